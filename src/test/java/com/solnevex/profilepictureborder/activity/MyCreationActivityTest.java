/*
 * Checks the saved-creations screen against JPEG files written into the app's external files
 * folder "Profile Border". setUp marks external storage mounted and resolves that folder. Each
 * test then starts MyCreationActivity and reads its recycler, its empty-state view and the preview
 * intent that the first item starts. Only the first test creates the folder and fills it, so the
 * second test finds no creations.
 */
package com.solnevex.profilepictureborder.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.adapter.CreationViewHolder;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    File folder;

    /**
     * Writes a 40x40 solid green bitmap as a JPEG at quality 90 into dir/name and returns the
     * file. JPEG is lossy, so the caller compares colours with EditActivityTest.near rather than
     * with exact equality.
     */
    static File jpeg(File dir, String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GREEN);
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        folder = new File(context.getExternalFilesDir(null), "Profile Border");
    }

    @Test
    public void savedCreationsShowInTwoColumnsAndOpenInPreview() throws IOException {
        folder.mkdirs();
        jpeg(folder, "a.jpeg");
        jpeg(folder, "b.jpeg");
        MyCreationActivity creations = Robolectric.setupActivity(MyCreationActivity.class);
        // Runs any work the activity posted to the main thread before the adapter and layout
        // manager are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = creations.creationsRecycler;
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, creations.emptyStateView.getVisibility());

        // Position 0 is looked up without a manual measure and layout, which relies on
        // setupActivity having already laid out the grid.
        CreationViewHolder first = (CreationViewHolder) grid.findViewHolderForAdapterPosition(0);
        // Reads the pixel at the centre (20, 20) of the 40x40 image; it must still be green, which
        // shows the item displays the decoded file.
        assertTrue(EditActivityTest.near(((BitmapDrawable) first.creationImage.getDrawable()).getBitmap().getPixel(20, 20), Color.GREEN));
        first.creationImage.performClick();
        android.content.Intent preview = shadowOf(creations).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The extra carries a File, a Serializable, and it must equal the first entry the
        // activity's profileDir lists.
        assertEquals(creations.profileDir.listFiles()[0], preview.getSerializableExtra("imageUrl"));
    }

    @Test
    public void noCreationsShowsEmptyState() {
        MyCreationActivity creations = Robolectric.setupActivity(MyCreationActivity.class);
        assertEquals(View.VISIBLE, creations.emptyStateView.getVisibility());
        // With no files the adapter is never set, so it reads null rather than an empty adapter.
        assertNull(creations.creationsRecycler.getAdapter());
    }
}
