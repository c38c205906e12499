/*
 * Verifies how PreviewActivity shows one picture under three profile tabs, both on first setup and
 * after the activity is recreated. open writes a 160x320 PNG with three colour bands to the cache
 * dir and passes the File as the "imageUrl" extra. showsEachProfile then selects each tab in turn,
 * fetches its page through HomeActivityTest.page, and inspects the RoundedBitmapDrawable in the
 * avatar view along with the cover's visibility.
 */
package com.solnevex.profilepictureborder.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import org.robolectric.RuntimeEnvironment;

import com.solnevex.profilepictureborder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    private static ActivityController<PreviewActivity> open() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A tall picture: red top quarter, green middle half, blue bottom quarter.
        int[] pixels = new int[160 * 320];
        // Pixels are row-major with 160 per row. Indexes below 160*80 are rows 0-79 (red), indexes
        // below 160*240 are rows 80-239 (green), and the rest are rows 240-319 (blue).
        for (int i = 0; i < pixels.length; i++) pixels[i] = i < 160 * 80 ? Color.RED : i < 160 * 240 ? Color.GREEN : Color.BLUE;
        File picture = new File(context.getCacheDir(), "Tall.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG at quality 100 keeps the band colours free of compression loss.
            Bitmap.createBitmap(pixels, 160, 320, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Robolectric.buildActivity(PreviewActivity.class,
                new Intent(context, PreviewActivity.class).putExtra("imageUrl", picture)).setup();
    }

    @Test
    public void showsThePictureAsEachProfileShowsIt() throws Exception {
        showsEachProfile(open().get());
    }

    @Test
    public void recreatedPreviewShowsTheSameTabs() throws Exception {
        // recreate() destroys and rebuilds the activity, so the same checks prove the bitmap and
        // tabs come back after a configuration change.
        showsEachProfile(open().recreate().get());
    }

    private static void showsEachProfile(PreviewActivity preview) {
        assertNotNull(preview.bitmap);

        String[] titles = {"Instagram", "Facebook", "WhatsApp"};
        int[] covers = {View.GONE, View.VISIBLE, View.VISIBLE};
        // Tab 0 (Instagram) has a circular avatar and no cover. Tab 1 (Facebook) has a circular
        // avatar with a cover. Tab 2 (WhatsApp) has a non-circular avatar with a cover.
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], preview.tabLayout.getTabAt(i).getText().toString());
            preview.tabLayout.getTabAt(i).select();
            // Selecting a tab changes the pager page; idling lets that settle before the page
            // fragment is fetched.
            shadowOf(Looper.getMainLooper()).idle();
            View page = HomeActivityTest.page(preview, preview.viewPager, i).getView();
            RoundedBitmapDrawable shown = (RoundedBitmapDrawable) ((ImageView) page.findViewById(R.id.previewAvatar)).getDrawable();
            assertEquals(i < 2, shown.isCircular());
            if (i == 2) {
                // WhatsApp must show the decoded bitmap object itself, not a cropped copy.
                assertSame(preview.bitmap, shown.getBitmap());
            } else {
                // The round avatars get the centre square, so its top and bottom edges are the middle's green.
                assertEquals(160, shown.getBitmap().getWidth());
                assertEquals(160, shown.getBitmap().getHeight());
                // Worked example: the centre square of a 160x320 image spans rows 80-239, which is
                // exactly the green band. Rows 0 and 159 of the crop are therefore green, whereas
                // a crop anchored at the top would start red.
                assertTrue(EditActivityTest.near(shown.getBitmap().getPixel(80, 0), Color.GREEN));
                assertTrue(EditActivityTest.near(shown.getBitmap().getPixel(80, 159), Color.GREEN));
            }
            assertEquals(covers[i], page.findViewById(R.id.previewCover).getVisibility());
        }
    }
}
