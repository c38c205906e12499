/*
 * Drives the image picker against rows inserted into the MediaStore images table. setUp adds five
 * 10-byte entries in two albums plus one zero-size entry, and gives each a 4x4 PNG stream. open
 * grants the given permissions, starts SelectImageActivity with the extras and idles the main
 * looper. The tests cover album browsing, selection limits that depend on the "type" extra, the
 * single-pick result under "fromPhoto", and the EasyPermissions reaction to a denial. row forces a
 * full-screen measure and layout first, because a recycler binds no view holders until it is laid
 * out.
 */
package com.solnevex.profilepictureborder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnevex.profilepictureborder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {
    private static final String IMAGES = "android.permission.READ_MEDIA_IMAGES";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the content URIs of entries 0-4 by index; they are used to check album covers and the
     * picked result.
     */
    private final Uri[] uris = new Uri[5];

    /**
     * Sets _id to i+1 and date_modified to 100-i, so a lower i means a newer entry. bucket_id is
     * the album name's hashCode, which gives one bucket per album name.
     */
    private void insert(int i, String album, long size) {
        ContentValues v = new ContentValues();
        v.put("_id", i + 1);
        v.put("bucket_id", album.hashCode());
        v.put("bucket_display_name", album);
        v.put("relative_path", album + "/");
        v.put("_size", size);
        v.put("date_modified", 100 - i);
        v.put("mime_type", "image/jpeg");
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        // Only indexes 0-4 fit the array; entry 5 gets a stream but no slot.
        if (i < 5) uris[i] = uri;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Each URI gets its own stream supplier, so the resolver can open any entry and thumbnails
        // can decode.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
    }

    @Before
    public void setUp() {
        // newest first: DCIM 0..2, Pictures 3..4, an empty file that is never listed
        for (int i = 0; i < 5; i++) insert(i, i < 3 ? "DCIM" : "Pictures", 10);
        // Entry 5 sits in DCIM with _size 0. The counts below (DCIM 3, All 5) show it is left out.
        insert(5, "DCIM", 0);
    }

    private SelectImageActivity open(Intent extras, String... granted) {
        shadowOf(app).grantPermissions(granted);
        Intent intent = new Intent(app, SelectImageActivity.class).putExtras(extras);
        SelectImageActivity a = Robolectric.buildActivity(SelectImageActivity.class, intent).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays out at exactly 1080x1920 before looking up position i, so holders exist
     * for every row on that screen. It throws NullPointerException if position i still has no
     * holder.
     */
    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void browsesAlbumsSelectsAndRemoves() throws Exception {
        // Both media permissions are granted up front, so no permission request holds up loading.
        SelectImageActivity a = open(new Intent(), IMAGES, "android.permission.READ_MEDIA_VIDEO");
        a.findViewById(R.id.linAlbum).performClick();
        idle();
        assertEquals(View.VISIBLE, a.rvFolderList.getVisibility());
        String[][] albums = {{"All", "5"}, {"DCIM", "3"}, {"Pictures", "2"}};
        // Expected covers: entry 4 for "All", entry 0 for DCIM and entry 3 for Pictures.
        Uri[] covers = {uris[4], uris[0], uris[3]};
        for (int i = 0; i < 3; i++) {
            View r = row(a.rvFolderList, i);
            assertEquals(albums[i][0], text(r, R.id.txtAudioName));
            assertEquals(albums[i][1], text(r, R.id.txtTotalAudios));
            assertEquals(covers[i], a.imageDirsList.get(i).getUri());
            ImageView cover = r.findViewById(R.id.img);
            // Covers load off the main flow, so this polls up to 100 times, idling and sleeping 50
            // ms, for about 5 s at most, until a drawable appears.
            for (int n = 0; n < 100 && cover.getDrawable() == null; n++) {
                idle();
                Thread.sleep(50);
            }
            assertNotNull(cover.getDrawable());
        }
        // Opening the Pictures row (index 2) hides the album layout and narrows the grid to that
        // album's 2 images.
        row(a.rvFolderList, 2).findViewById(R.id.llMain).performClick();
        assertEquals(View.GONE, a.albumLayout.getVisibility());
        assertEquals(View.VISIBLE, a.imageRecycler.getVisibility());
        assertEquals(2, a.imageRecycler.getAdapter().getItemCount());
        // back goes to the album list first, then leaves
        a.findViewById(R.id.imgBack).performClick();
        assertEquals(View.VISIBLE, a.albumLayout.getVisibility());
        assertEquals(View.VISIBLE, a.rvFolderList.getVisibility());
        assertEquals(View.GONE, a.imageRecycler.getVisibility());
        // isFinishing stays false, which shows the first back press was handled inside the
        // activity.
        assertTrue(!a.isFinishing());

        // linMain switches to the all-images grid of 5.
        a.findViewById(R.id.linMain).performClick();
        assertEquals(5, a.imageRecycler.getAdapter().getItemCount());
        row(a.imageRecycler, 0).performClick();
        // Rows 0 and 3 make two picks; the label and the imgCheck mark on row 3 reflect them.
        row(a.imageRecycler, 3).performClick();
        assertEquals(View.VISIBLE, a.ll_selections.getVisibility());
        assertEquals("Image (2)", a.countTV.getText().toString());
        assertEquals(View.VISIBLE, row(a.imageRecycler, 3).findViewById(R.id.imgCheck).getVisibility());
        a.nextCard.performClick();
        // With the default type, two picks are too few. After a third pick (row 4), next raises no
        // toast and the activity stays open.
        assertEquals("Please select at list 3 images..!", ShadowToast.getTextOfLatestToast());
        row(a.imageRecycler, 4).performClick();
        ShadowToast.reset();
        a.nextCard.performClick();
        assertNull(ShadowToast.getLatestToast());
        assertTrue(!a.isFinishing());

        // removing from the strip unmarks the image in the grid; a second tap unpicks
        row(a.recyclerView, 1).findViewById(R.id.cardRemove).performClick();
        // The picks were 0, 3 and 4. Removing the strip's item 1 (grid row 3) leaves two, which
        // matches both the label and the strip adapter, and row 3 loses its check.
        assertEquals("Image (2)", a.countTV.getText().toString());
        assertEquals(2, a.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, row(a.imageRecycler, 3).findViewById(R.id.imgCheck).getVisibility());
        // Tapping the picked rows 0 and 4 again unpicks them; with nothing picked, the selection
        // bar hides.
        row(a.imageRecycler, 0).performClick();
        row(a.imageRecycler, 4).performClick();
        assertEquals(View.GONE, a.ll_selections.getVisibility());
        // In the all-images view, back finishes the activity directly.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void otherTypesTakeTwoToFourImages() {
        // type 2 sets the allowed range to two to four picks.
        SelectImageActivity a = open(new Intent().putExtra("type", 2), IMAGES);
        String[] toasts = {"Minimum 2 images you can select..!", null, null, null, "Maximum 4 images you can select..!"};
        // Each round adds one pick and then taps next. One pick is below the minimum, two to four
        // pass without a toast, and five draw the maximum message.
        for (int i = 0; i < 5; i++) {
            row(a.imageRecycler, i).performClick();
            // Resetting after the pick means only a toast from the next tap can be read.
            ShadowToast.reset();
            a.nextCard.performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(!a.isFinishing());
    }

    @Test
    public void fromTheEditorReturnsTheTappedImage() {
        SelectImageActivity a = open(new Intent().putExtra("fromPhoto", true), IMAGES);
        row(a.imageRecycler, 1).performClick();
        // With fromPhoto, a single tap returns at once: RESULT_OK with the tapped entry's URI (row
        // 1 is entry 1) as the data, and the activity finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(uris[1], shadowOf(a).getResultIntent().getData());
        assertTrue(a.isFinishing());
    }

    @Test
    public void permanentDenialOffersTheSettingsScreen() {
        // No permission is granted, so setup requests READ_MEDIA_IMAGES.
        SelectImageActivity a = open(new Intent());
        assertEquals(IMAGES, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // With no rationale flag set, the denial counts as permanent, and the activity starts
        // EasyPermissions' settings dialog holder for a result.
        a.onRequestPermissionsResult(0, new String[]{IMAGES}, new int[]{PackageManager.PERMISSION_DENIED});
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(16061, next.requestCode);
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), next.intent.getComponent().getClassName());
    }

    @Test
    public void deniedWithRationaleShowsTheRationaleOnly() {
        // With the rationale flag set, the request first shows EasyPermissions' rationale
        // fragment, and a later denial starts no settings screen.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(IMAGES, true);
        SelectImageActivity a = open(new Intent());
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("RationaleDialogFragmentCompat"));
        a.onRequestPermissionsResult(0, new String[]{IMAGES}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
