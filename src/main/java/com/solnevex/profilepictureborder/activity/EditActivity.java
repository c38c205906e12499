/*
 * Runs the frame editor for one profile photo. onCreate loads the incoming image with Glide, reads
 * the bundled appdata.json into category tabs and a horizontal frame list, and wires the bottom
 * options so that onClick shows one tool panel at a time. Importing a picture is a chain of
 * results: a storage grant under request code 1, or a direct call to pickImage, opens
 * SelectImageActivity under code 1. That result is sent to uCrop under code 69, and the cropped
 * file is decoded into bitmap and imageUri. Most listeners and tasks are constructed with a
 * reference to this activity, and all its fields are public.
 */
package com.solnevex.profilepictureborder.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.EditorCallback;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.solnevex.profilepictureborder.R;
import com.solnevex.profilepictureborder.model.Datum;
import com.solnevex.profilepictureborder.model.RingModel;
import com.yalantis.ucrop.UCropActivity;

import app.adapter.ThumbnailAdapter;
import app.adapter.MediaAdapter;

import app.editor.callbacks.ImageTouchListener;

import app.editor.callbacks.BitmapTarget;
import app.editor.callbacks.DeferredEditTask;
import app.editor.callbacks.EditClickListener;
import app.editor.callbacks.EditPermissionCallback;
import app.editor.callbacks.PlaceholderToggle;
import app.editor.callbacks.RotationSeekListener;
import app.editor.callbacks.ScaleListener;
import app.editor.callbacks.TabSelectionHandler;

import androidx.activity.result.contract.ActivityResultContracts;

import helper.PrefsHelper;

import app.ads.RewardAdListener;

import yuku.ambilwarna.AmbilWarnaDialog;

import task.ActionRunnable;

import ui.WindowHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The four bottom option buttons are handled here through onClick. Every other listener is a
 * separate object.
 */
public class EditActivity extends AppCompatActivity implements EditorCallback, View.OnClickListener {

    // =======================================================
    // Fields
    // =======================================================

    public EditActivity activity;
    public ImageView photoView, importedImage, previewImage;
    public Animation rotateAnimation;
    public String streamUri, name;
    /**
     * lightPinkColor is the colour the colour picker starts from. vignetteRes holds a drawable id
     * assigned in onCreate.
     */
    public int lightPinkColor, vignetteRes;
    public RecyclerView framesRecycler;
    public MediaAdapter frameAdapter;
    public ThumbnailAdapter filterAdapter;
    public TabLayout tabLayout;
    public View rootView;
    public Toolbar topBar;
    public RelativeLayout bottomBar, saveLayout;
    public ProgressBar placeholderView;
    /**
     * Both scale and lastScale start at 1.0, the unscaled size.
     */
    public float scale = 1.0f;
    /**
     * Holds the last cropped picture decoded in onActivityResult. onCreate shows it in
     * importedImage only if it is already non-null at that point.
     */
    public Bitmap bitmap;

    public SeekBar rotateSeekBar;
    public RecyclerView filterRecycler;
    public ImageView addImageView;
    /**
     * Set in onActivityResult after a crop succeeds. While it is null, onClick refuses to open the
     * filter panel.
     */
    public Uri imageUri;
    /**
     * Requested together under request code 1. onRequestPermissionsResult reads result indexes 0
     * and 1 in this order, write then read.
     */
    public static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    // =======================================================
    // Activity Lifecycle Methods
    // =======================================================

    static {
        // Runs when the class is initialised, before any instance exists. If the native library is
        // absent, class loading fails with UnsatisfiedLinkError and the activity cannot start.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        WindowHelper.setupWindow(getWindow().getDecorView(), this);
        setContentView(R.layout.activity_set_frame);
        super.onCreate(savedInstanceState);
        rootView = getWindow().getDecorView().getRootView();
        activity = this;

        // ----- Bundle Data -----
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras, because a null bundle makes this line throw. The
        // string read here is the Glide source used below.
        streamUri = bundle.getString(Intent.EXTRA_STREAM);
        bundle.getString("Name");

        // ----- Back Button Listener -----
        findViewById(R.id.img_back).setOnClickListener(new EditClickListener(this, 1));

        photoView = findViewById(R.id.setCircleFrame);
        addImageView = findViewById(R.id.addImage);
        previewImage = findViewById(R.id.preview);
// 🔹 Bottom option click listeners
        findViewById(R.id.cn_border).setOnClickListener(this);
        findViewById(R.id.cn_filter).setOnClickListener(this);
        findViewById(R.id.cn_color).setOnClickListener(this);
        findViewById(R.id.cn_rotate).setOnClickListener(this);

// 🔹 Initially: Border image + text selected, others not selected
        findViewById(R.id.FI_img_1).setSelected(true);
        findViewById(R.id.FI_text_1).setSelected(true);
        importedImage = findViewById(R.id.importedImage);
        framesRecycler = findViewById(R.id.setFramesRecyclerView);

        rotateSeekBar = findViewById(R.id.rotateSeekBar);
        filterRecycler = findViewById(R.id.filterImageRecycler);
        saveLayout = findViewById(R.id.save);
        topBar = findViewById(R.id.setFrameToolbar);
        bottomBar = findViewById(R.id.settingFrameLayout);
        placeholderView = findViewById(R.id.progressSeFrameActivity);
        filterRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        // Fixed size tells RecyclerView that adapter changes do not alter the list's own
        // dimensions, so it can skip relayout of the list itself.
        filterRecycler.setHasFixedSize(true);

        vignetteRes = R.drawable.vignette;

        tabLayout = findViewById(R.id.tabLayoutSetFrame);


        topBar.setNavigationOnClickListener(new EditClickListener(this, 2));

        lightPinkColor = ActivityCompat.getColor(this, R.color.lightPink);

        ScaleListener scaleListener = new ScaleListener(this);
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(this, scaleListener);


        // streamUri is the request's source. The resulting request is passed to its own into
        // call together with a BitmapTarget.
        com.bumptech.glide.RequestBuilder<Bitmap> request = Glide.with(this)
                .asBitmap()
                .listener(new PlaceholderToggle(0, this))
                .load(streamUri);
        request.into(new BitmapTarget(0, this));


        // Storage Permissions
        EditActivity activity = this.activity;
        // The prompt is shown only when none of write, read or manage storage is held, so holding
        // any one of the three skips it. Request code 1 routes the answer to
        // onRequestPermissionsResult, which opens the picker once both storage grants come back.
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission1 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED && permission1 != PackageManager.PERMISSION_GRANTED && permission2 != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(activity, storagePermissions, 1);

        // Animation
        rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        photoView.startAnimation(rotateAnimation);
        // A 1000 ms duration with a repeat count of 0 means the rotation plays once.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatMode(0);
        rotateAnimation.setRepeatCount(0);

        addImageView.setVisibility(View.VISIBLE);
        previewImage.setVisibility(View.VISIBLE);
        RingModel appData = null;
        try {
            Gson gson = new Gson();
            String json = null;
            try {
                // available() is taken as the full asset size, so the buffer is allocated at that
                // length and filled by a single read call.
                InputStream is = getAssets().open("appdata.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // If reading failed, json is still null here, and Gson returns null for null input,
            // which leaves appData null.
            appData = gson.fromJson(json, RingModel.class);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (bitmap != null) {
            importedImage.setImageBitmap(bitmap);
        }
        // One tab is added per category, in data-list order, so tab position i matches
        // appData.getData().get(i).
        for (int i = 0; i < appData.getData().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(appData.getData().get(i).getCatName()));
        }


        // TabLayout selects the first tab added, so the position is 0 whenever at least one
        // category exists, and the frame list is filled from the first category. With no tabs the
        // position is -1 and no frame adapter is set.
        if (tabLayout.getSelectedTabPosition() == 0) {
            Datum datum = appData.getData().get(0);
            RewardAdListener adListener = new RewardAdListener(this);
            frameAdapter = new MediaAdapter(this, datum, adListener, 3);
            framesRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            framesRecycler.setAdapter(frameAdapter);
        }

        // The handler is given the same parsed data the tabs were built from, so tab positions
        // line up with indexes into appData.getData().
        tabLayout.setOnTabSelectedListener(new TabSelectionHandler(this, appData));

        importedImage.setOnTouchListener(new ImageTouchListener(3, this));


        saveLayout.setOnClickListener(new EditClickListener(this, 3));

        addImageView.setOnClickListener(new EditClickListener(this, 4));

        rotateSeekBar.setOnSeekBarChangeListener(new RotationSeekListener(this));

        previewImage.setOnClickListener(new EditClickListener(this, 0));

        // Background thread task
        DeferredEditTask task = new DeferredEditTask(0, this);
        // Started only after every view and listener above is set up, and it runs on its own
        // thread rather than the main one.
        new Thread(task).start();
    }

    // =======================================================
    // Permission Result Handling
    // =======================================================

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The picker opens only for request code 1 with the first two results granted. Every
        // other result, whatever its code, shows the denial toast.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Index 1 is read without a length check, so this path needs two results. The
            // two-entry storagePermissions request supplies them.
            if (grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                pickImage(); // Open image picker
                return;
            }
        }
        Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_LONG).show();
    }

    /**
     * Both launchers are registered as field initialisers, which run before onCreate. The activity
     * result API requires registration before the activity is started, so registering later, for
     * example in a click handler, throws.
     */
    public final ActivityResultLauncher<String> savePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new EditPermissionCallback(this, 0)
    );

// Register a launcher for permission result

    public final ActivityResultLauncher<String> galleryPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new EditPermissionCallback(this, 1)
    );

    @Override
    public final void onBackPressed() {
        finish();
    }

    /**
     * Returns the distance in pixels between the first two pointers of a touch event: for example,
     * pointers at (0,0) and (3,4) give sqrt(9+16) = 5. The event needs at least two pointers, or
     * reading index 1 fails.
     */
    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * matrix starts as the identity and prev at (0,0). Touch mode starts at 0.
     */
    public final Matrix matrix = new Matrix();
    public final PointF prev = new PointF();
    public int mode = 0; // touch mode

    /**
     * First clears the selected state of all four icons and labels, so only the tapped option's
     * icon and label end up highlighted. Each case then shows its own panel and hides the others.
     */
    @Override
    public void onClick(View v) {
        findViewById(R.id.FI_img_1).setSelected(false);
        findViewById(R.id.FI_img_2).setSelected(false);
        findViewById(R.id.FI_img_3).setSelected(false);
        findViewById(R.id.FI_img_4).setSelected(false);

        findViewById(R.id.FI_text_1).setSelected(false);
        findViewById(R.id.FI_text_2).setSelected(false);
        findViewById(R.id.FI_text_3).setSelected(false);
        findViewById(R.id.FI_text_4).setSelected(false);
        switch (v.getId()) {

            // Border shows the category tabs together with the frame list.
            case R.id.cn_border:
                findViewById(R.id.FI_img_1).setSelected(true);
                findViewById(R.id.FI_text_1).setSelected(true);
                tabLayout.setVisibility(View.VISIBLE);
                rotateSeekBar.setVisibility(View.GONE);
                framesRecycler.setVisibility(View.VISIBLE);
                filterRecycler.setVisibility(View.GONE);
                break;

            case R.id.cn_filter:
                findViewById(R.id.FI_img_2).setSelected(true);
                findViewById(R.id.FI_text_2).setSelected(true);
                // Filters need a cropped picture. With none, the option is still highlighted, but
                // the panels stay as they were and a centred hint is shown instead.
                if (imageUri == null) {
                    {

                        Toast toast = Toast.makeText(getApplicationContext(), "Please Select Picture for Apply Filter", Toast.LENGTH_LONG);
                        toast.show();
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    }
                } else {
                    tabLayout.setVisibility(View.GONE);
                    rotateSeekBar.setVisibility(View.GONE);
                    framesRecycler.setVisibility(View.GONE);
                    filterRecycler.setVisibility(View.VISIBLE);
                }
                break;

            // Rotate shows only the seek bar, which RotationSeekListener observes.
            case R.id.cn_rotate:
                findViewById(R.id.FI_img_3).setSelected(true);
                findViewById(R.id.FI_text_3).setSelected(true);
                tabLayout.setVisibility(View.GONE);
                filterRecycler.setVisibility(View.GONE);
                rotateSeekBar.setVisibility(View.VISIBLE);
                framesRecycler.setVisibility(View.GONE);
                break;

            // Colour hides every panel and opens a picker that starts at lightPinkColor. The
            // PrefsHelper passed in is the listener that receives the picker's callbacks.
            case R.id.cn_color:
                findViewById(R.id.FI_img_4).setSelected(true);
                findViewById(R.id.FI_text_4).setSelected(true);
                findViewById(R.id.cn_color).setSelected(true);
                tabLayout.setVisibility(View.GONE);
                filterRecycler.setVisibility(View.GONE);
                rotateSeekBar.setVisibility(View.GONE);
                framesRecycler.setVisibility(View.GONE);
                AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(this, lightPinkColor, new PrefsHelper(this));
                colorPicker.getDialog().show();
                break;

        }
    }


    /**
     * savedMatrix starts as the identity and mid at (0,0).
     */
    public float lastScale = 1.0f;
    public final Matrix savedMatrix = new Matrix();
    public final PointF mid = new PointF();

    // Registers a saved image in the device's media store
    public final void addImageToGallery(String path) {
        // The new row records the given file path under _data with a JPEG MIME type. The file
        // itself is not copied, and the returned row Uri is not kept.
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("mime_type", "image/jpeg");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Opens SelectImageActivity with fromPhoto set. Its result arrives in onActivityResult under
     * request code 1, the first step of the import chain.
     */
    public final void pickImage() {
        Intent intent = new Intent(EditActivity.this, SelectImageActivity.class);
        intent.putExtra("fromPhoto", true);
        startActivityForResult(intent, 1);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the picker's result, and its data Uri becomes uCrop's input. When the picker
        // reports RESULT_OK, data must be non-null.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Uri uri = data.getData();

// Destination for cropped image
            Uri destinationUri = Uri.fromFile(new File(getCacheDir().getAbsolutePath(), "crop.jpeg"));

// Start uCrop
            Intent uCropIntent = new Intent();
            // The crop output is the fixed file crop.jpeg in the cache directory, so each crop
            // overwrites the previous one.
            Bundle options = new Bundle();
            options.putParcelable("com.yalantis.ucrop.InputUri", uri);
            options.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
            options.putFloat("com.yalantis.ucrop.AspectRatioX", 16); // 1:1 ratio
            options.putFloat("com.yalantis.ucrop.AspectRatioY", 16);
            // Limits the cropped result to 1000 pixels on each side.
            options.putInt("com.yalantis.ucrop.MaxSizeX", 1000);
            options.putInt("com.yalantis.ucrop.MaxSizeY", 1000);
            uCropIntent.setClass(this, UCropActivity.class);
            uCropIntent.putExtras(options);
            // 69 is the request code that the next branch matches to receive the cropped image.
            startActivityForResult(uCropIntent, 69);


        } else if (resultCode == RESULT_OK && requestCode == 69) {
            // Reads the output Uri back from the result extras. It points at the cache file chosen
            // above.
            final Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            try {
                // Decoding runs on the main thread. The one decoded bitmap is shown, kept in the
                // bitmap field and handed to ActionRunnable on a new thread, so all three hold the
                // same object.
                Bitmap bmp = BitmapFactory.decodeStream(getContentResolver().openInputStream(resultUri));
                importedImage.setImageBitmap(bmp);
                bitmap = bmp;
                // Setting imageUri here is what unlocks the filter option in onClick.
                imageUri = resultUri;
                int w = bitmap.getWidth(),
                        h = bitmap.getHeight();
                Thread t = new Thread(new ActionRunnable(this, 7, bmp));

                t.start();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (resultCode == 96) {
            // Result code 96 is handled whatever the request code was. It expects a Throwable
            // under this extra and shows that error's message.
            final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            Toast.makeText(this, "Crop failed: " + cropError.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
