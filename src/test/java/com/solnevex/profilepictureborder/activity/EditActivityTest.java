/*
 * Drives EditActivity under Robolectric against the local frames server. Covers frame loading and
 * tab switching, a rewarded pro frame, picking, cropping, moving and pinching a photo, filters,
 * rotation, pinch-scale limits, colour tint, preview and save. Asynchronous work is awaited by
 * polling the main looper through until, which fails the test after 300 rounds. Colour checks go
 * through near, which tolerates small decoding shifts. The photos are generated red-and-blue JPEGs
 * written to the cache directory.
 */
package com.solnevex.profilepictureborder.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.callbacks.ScaleListener;
import app.filters.ImageFilter;
import app.helpers.FilterHelper;
import cdn.FramesServer;

import com.solnevex.profilepictureborder.R;
import com.solnevex.profilepictureborder.model.Datum;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the editor as Home's grid does for the free frame Love/1.png. */
    private EditActivity open() throws Exception {
        FramesServer.start();
        // Grants both the newer and the older storage read permission before the activity is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE");
        // The extras match what Home's grid sends: the category name and the frame's image URL on
        // the frames server.
        EditActivity a = Robolectric.buildActivity(EditActivity.class, new Intent(context, EditActivity.class)
                .putExtra("Name", "Love").putExtra(Intent.EXTRA_STREAM, "http://cdn.example/DPFrames/Love/1.png")).setup().get();
        // The frame image and the filter strip both load asynchronously, so the editor is returned
        // only once both exist.
        until(() -> a.photoView.getDrawable() != null && a.filterRecycler.getAdapter() != null);
        return a;
    }

    private static void until(BooleanSupplier done) throws Exception {
        // Each round advances the main looper by 20 ms of looper time and sleeps 10 ms of real
        // time for background threads. There are at most 300 rounds before the final assertion
        // decides.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A real JPEG photo: red left half, blue right half. */
    private File photo(int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        android.graphics.Canvas left = new android.graphics.Canvas(b);
        // The clip limits the red fill to the left half, so the right half stays blue.
        left.clipRect(0, 0, w / 2, h);
        left.drawColor(Color.RED);
        File f = new File(context.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // JPEG at quality 90 is lossy, which is why pixel checks use near instead of exact
            // equality.
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** The photo as uCrop hands it back; waits for the filter strip made from it. */
    private void setPhoto(EditActivity a) throws Exception {
        RecyclerView.Adapter strip = a.filterRecycler.getAdapter();
        // Fakes uCrop's answer with request code 69 and uCrop's output-URI extra pointing at a 50
        // by 50 photo.
        a.onActivityResult(69, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(photo(50, 50))));
        // A new adapter object on the strip shows that the thumbnails were rebuilt from the photo.
        until(() -> a.filterRecycler.getAdapter() != strip);
    }

    /** Waits until the frame view shows the ring of that colour. */
    private static void frameIs(EditActivity a, int rgb) throws Exception {
        // Samples pixel (150, 15), taken as a point on the ring. The drawable is read again each
        // round because a frame change swaps it.
        until(() -> near(((BitmapDrawable) a.photoView.getDrawable()).getBitmap().getPixel(150, 15), rgb));
    }

    /** An opaque pixel of about that colour (decoding may shift it a little). */
    static boolean near(int c, int rgb) {
        // Requires full opacity and a summed RGB difference below 30. For example, 250,5,5 against
        // pure red 255,0,0 differs by 15 and passes.
        return Color.alpha(c) == 255 && Math.abs(Color.red(c) - Color.red(rgb)) + Math.abs(Color.green(c) - Color.green(rgb)) + Math.abs(Color.blue(c) - Color.blue(rgb)) < 30;
    }

    private static void tapFrame(EditActivity a, int position) throws Exception {
        // The holder exists only after the strip has laid out that position.
        until(() -> a.framesRecycler.findViewHolderForAdapterPosition(position) != null);
        // The click goes to the item's setFrameImagesR child, not to the item root.
        a.framesRecycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.setFrameImagesR).performClick();
    }

    @Test
    public void framesLoadAndTabsSwapTheStrip() throws Exception {
        EditActivity a = open();
        // 0xE91E63 is the colour expected for Love/1.png, the frame that open passes in. Once it
        // shows, the placeholder must be hidden.
        frameIs(a, 0xE91E63);
        assertEquals(View.GONE, a.placeholderView.getVisibility());
        tapFrame(a, 1);
        frameIs(a, 0xF44336);

        // Three tabs are expected. Selecting the second one switches the frame adapter's items to
        // the Nature category.
        assertEquals(3, a.tabLayout.getTabCount());
        a.tabLayout.getTabAt(1).select();
        assertEquals("Nature", ((Datum) a.frameAdapter.items).getCatName());
        tapFrame(a, 0);
        frameIs(a, 0x4CAF50);
    }

    @Test
    public void proFrameInTheStripIsAppliedOnceRewarded() throws Exception {
        EditActivity a = open();
        // Position 2 is a pro frame, so tapping it opens the rewarded-ad dialog instead of
        // applying the frame.
        tapFrame(a, 2);
        shadowOf(Looper.getMainLooper()).idle();
        watchad.RewardedAdDialog dialog = (watchad.RewardedAdDialog) a.getSupportFragmentManager().findFragmentByTag("Watch Video Ads");
        // A not-rewarded result keeps the first frame. A rewarded result applies the pro frame and
        // stores its path in the watch-bundle preference.
        dialog.rewardHelper.onNotRewarded();
        frameIs(a, 0xE91E63);
        dialog.rewardHelper.onRewarded();
        frameIs(a, 0x9C27B0);
        assertEquals("Love/3.png", new helper.PrefsHelper(a).preferences.getString("pref_key_watch_bundle_ads", ""));
    }

    @Test
    public void photoIsPickedCroppedAndMoved() throws Exception {
        EditActivity a = open();
        // The start's storage request (code 1), once granted, opens the picker as well.
        a.onRequestPermissionsResult(1, EditActivity.storagePermissions, new int[]{0, 0});
        assertEquals(SelectImageActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Tapping the add view starts the picker again, this time with fromPhoto set.
        a.addImageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SelectImageActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("fromPhoto", false));
        // Returns a 1600 by 1200 photo, after which the activity is expected to start uCrop on it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(1600, 1200))));

        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        // Builds uCrop from the intent the activity started and feeds its real result back, so the
        // crop actually runs.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(a).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Bitmap cropped = BitmapFactory.decodeFile(new File(a.getCacheDir(), "crop.jpeg").getPath());
        // The crop comes out square at 1000 px, and the red-left, blue-right split survives,
        // sampled well inside each half.
        assertEquals(1000, cropped.getWidth());
        assertEquals(1000, cropped.getHeight());
        assertNotNull(a.imageUri);
        Bitmap shownPhoto = ((BitmapDrawable) a.importedImage.getDrawable()).getBitmap();
        assertSame(a.bitmap, shownPhoto);
        assertTrue(near(shownPhoto.getPixel(100, 500), Color.RED));
        assertTrue(near(shownPhoto.getPixel(900, 500), Color.BLUE));

        float[] before = new float[9], after = new float[9];
        // A one-finger drag from (10,10) to (40,50) should translate the matrix by 30 and 40.
        touch(a, MotionEvent.ACTION_DOWN, 10, 10);
        a.matrix.getValues(before);
        touch(a, MotionEvent.ACTION_MOVE, 40, 50);
        touch(a, MotionEvent.ACTION_UP, 40, 50);
        a.matrix.getValues(after);
        assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] + 40, after[Matrix.MTRANS_Y], 0.01);

        // A second pointer moves from x=150 to x=250 while the first stays at 50. The finger
        // spacing grows from 100 to 200, so the matrix scale doubles.
        touch(a, MotionEvent.ACTION_DOWN, 50, 50);
        touch(a, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 150, 50);
        touch(a, MotionEvent.ACTION_MOVE, 50, 50, 250, 50);
        a.matrix.getValues(before);
        assertEquals(after[Matrix.MSCALE_X] * 2, before[Matrix.MSCALE_X], 0.01);
        // The image view must show the same matrix that the activity keeps.
        assertEquals(a.matrix, a.importedImage.getImageMatrix());
    }

    /**
     * Builds a MotionEvent from x,y pairs, one pointer per pair with ids 0, 1 and so on, and
     * dispatches it to the imported image view. Times and meta fields are zero.
     */
    private static void touch(EditActivity a, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        a.importedImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void filtersNeedAPhotoThenApplyToIt() throws Exception {
        EditActivity a = open();
        // The strip holds one item per filter even before any photo is chosen.
        assertEquals(FilterHelper.loadFilters(context).size(), a.filterRecycler.getAdapter().getItemCount());
        // Without a photo, the filter button only shows a toast, and the strip stays hidden.
        a.findViewById(R.id.cn_filter).performClick();
        assertEquals("Please Select Picture for Apply Filter", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.filterRecycler.getVisibility());

        setPhoto(a);
        a.findViewById(R.id.cn_filter).performClick();
        assertEquals(View.VISIBLE, a.filterRecycler.getVisibility());
        until(() -> a.filterRecycler.findViewHolderForAdapterPosition(0) != null);
        View grey = a.filterRecycler.findViewHolderForAdapterPosition(0).itemView;
        Bitmap thumbnail = ((BitmapDrawable) ((android.widget.ImageView) grey.findViewById(R.id.thumbnail)).getDrawable()).getBitmap();
        // The first filter is expected to turn the red half to a grey of about 76 and the blue
        // half to about 29, both in the thumbnail and in the applied image.
        assertTrue(near(thumbnail.getPixel(2, thumbnail.getHeight() / 2), Color.rgb(76, 76, 76)));
        grey.performClick();
        Bitmap shown = ((BitmapDrawable) a.importedImage.getDrawable()).getBitmap();
        // The filtered result is a new bitmap 999 px wide, not the stored photo bitmap.
        assertEquals(999, shown.getWidth());
        assertNotSame(a.bitmap, shown);
        assertTrue(near(shown.getPixel(100, 500), Color.rgb(76, 76, 76)));
        assertTrue(near(shown.getPixel(900, 500), Color.rgb(29, 29, 29)));
    }

    @Test
    public void everyFilterChangesThePictureAndKeepsTheSource() {
        Bitmap source = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.rgb(200, 120, 40));
        for (ImageFilter filter : FilterHelper.loadFilters(context)) {
            // Each filter must change the sampled pixel of an orange-brown source. The filter's
            // name is the failure message.
            assertNotEquals(filter.name, source.getPixel(1, 1), filter.apply(source).getPixel(1, 1));
        }
        // After every filter has run, the source pixel is unchanged, so filters are expected to
        // return new bitmaps.
        assertEquals(Color.rgb(200, 120, 40), source.getPixel(1, 1));
    }

    @Test
    public void seekBarTurnsTheFrame() throws Exception {
        EditActivity a = open();
        a.findViewById(R.id.cn_rotate).performClick();
        assertEquals(View.VISIBLE, a.rotateSeekBar.getVisibility());
        // Each pair is a seek-bar progress and the expected rotation: 0 to 100 maps onto -360 to
        // 360 degrees. Progress 51 would give 7.2 linearly, but exactly 7 is expected, so the
        // angle ends up a whole number.
        int[][] cases = {{0, -360}, {25, -180}, {50, 0}, {51, 7}, {100, 360}};
        for (int[] c : cases) {
            a.rotateSeekBar.setProgress(c[0]);
            assertEquals(c[1], a.photoView.getRotation(), 0);
        }
    }

    @Test
    public void pinchScaleIsKeptBetweenATenthAndTen() throws Exception {
        EditActivity a = open();
        ScaleListener listener = new ScaleListener(a);
        // Each case is a start scale, a gesture factor and the expected view scale. 4 times 3
        // clamps to 10, 0.5 times 0.01 clamps to 0.1, and 1 times 2 gives 2.
        float[][] cases = {{4, 3, 10}, {0.5f, 0.01f, 0.1f}, {1, 2, 2}};
        for (float[] c : cases) {
            a.scale = c[0];
            // An anonymous detector fixes the gesture's scale factor, so onScale can be called
            // directly.
            listener.onScale(new ScaleGestureDetector(a, listener) {
                @Override
                public float getScaleFactor() {
                    return c[1];
                }
            });
            assertEquals(c[2], a.importedImage.getScaleX(), 0.001);
            assertEquals(c[2], a.importedImage.getScaleY(), 0.001);
        }
    }

    @Test
    public void colourPickerStartsLightPinkAndTintsTheFrame() throws Exception {
        EditActivity a = open();
        // The picker dialog is accepted without changes, so its initial colour, light pink,
        // becomes the frame's colour filter.
        a.findViewById(R.id.cn_color).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int pink = context.getColor(R.color.lightPink);
        assertEquals(pink, ((PorterDuffColorFilter) a.photoView.getColorFilter()).getColor());
    }

    @Test
    public void previewNeedsAPhotoThenOpensTheSnapshot() throws Exception {
        EditActivity a = open();
        // Without a photo, the preview button only shows a toast and starts nothing.
        a.previewImage.performClick();
        assertEquals("Image is Not Selected", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        setPhoto(a);
        a.previewImage.performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        // The snapshot file is passed as a Serializable extra and lies at DP Border/MyFrame.jpeg
        // in the cache directory. The top bar is visible once it has been taken.
        File snapshot = (File) preview.getSerializableExtra("imageUrl");
        assertEquals(new File(a.getCacheDir(), "DP Border/MyFrame.jpeg"), snapshot);
        assertNotNull(BitmapFactory.decodeFile(snapshot.getPath()));
        assertEquals(View.VISIBLE, a.topBar.getVisibility());
        PreviewActivity shown = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        assertEquals(3, shown.tabLayout.getTabCount());
        Bitmap picture = shown.bitmap;
        // The preview's bitmap keeps red left of centre and blue right of it, sampled at two
        // fifths and three fifths of its width.
        assertTrue(near(picture.getPixel(picture.getWidth() * 2 / 5, picture.getHeight() / 2), Color.RED));
        assertTrue(near(picture.getPixel(picture.getWidth() * 3 / 5, picture.getHeight() / 2), Color.BLUE));
    }

    @Test
    public void saveNeedsAPhotoThenStoresAJpegInMyCreations() throws Exception {
        EditActivity a = open();
        // The no-photo toast appears only after the main looper runs.
        a.saveLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Image is Not Selected", ShadowToast.getTextOfLatestToast());

        setPhoto(a);
        a.saveLayout.performClick();
        // Saving finishes asynchronously and ends with this toast. The saved file is registered
        // with the media scanner, and the first scanned path is checked.
        until(() -> "Image saved in Profile Border".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.bottomBar.getVisibility());
        String path = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        assertNotNull(BitmapFactory.decodeFile(path));
        // MyCreationActivity reads the folder of the saved file and lists exactly that one image.
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(new File(path).getParentFile(), creations.profileDir);
        assertEquals(1, creations.creationsAdapter.getItemCount());
    }
}
