/*
 * Runs the home screen: it parses the bundled appdata.json into one CategoryFragment per category,
 * shown as tabs over a ViewPager. On every resume it sets up the banner and may ask for media
 * permissions. On API 33 and up it needs READ_MEDIA_IMAGES and POST_NOTIFICATIONS; lower levels
 * need storage access. Three flags coordinate the prompts across resumes: permissionRequested
 * stops automatic requests once an answer arrives, openedSettings marks a trip to the app settings
 * page, and pendingSettingsCheck turns that trip into a fresh check on a later resume. A denial
 * with no rationale to show switches to a custom dialog instead of the system prompt.
 */
package com.solnevex.profilepictureborder.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.solnevex.profilepictureborder.R;
import com.solnevex.profilepictureborder.customAd.CustomBanner;
import com.solnevex.profilepictureborder.model.RingModel;

import app.editor.callbacks.DialogButtonListener;
import app.editor.callbacks.DialogExitListener;
import app.editor.callbacks.MenuClickListener;
import app.editor.callbacks.PageChangeListener;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.TabPagerAdapter;

import androidx.activity.result.contract.ActivityResultContracts;

import fragment.CategoryFragment;

import handler.ResultHandler;

import ui.WindowHelper;

import java.io.IOException;
import java.io.InputStream;

public class HomeActivity extends AppCompatActivity {

    // =======================================================
    // Static Constants
    // =======================================================
    public static final int DEFAULT_TAB = 0;


    // =======================================================
    // Fields - UI Components
    // =======================================================
    public ViewPager framesPager;
    public TabLayout tabLayout;
    public RelativeLayout creationLayout;
    public TabPagerAdapter pagerAdapter;
    public AppCompatImageView settingButton;
    /**
     * Set when any answer to request code 123 arrives. While it is true and no settings check is
     * pending, onResume does not prompt.
     */
    public boolean permissionRequested = false;
    /**
     * Set by onResume after a return from settings. It makes the next resume check again, and that
     * check clears it.
     */
    public boolean pendingSettingsCheck = false;
    /**
     * Set by openAppSettings before the settings page opens, and cleared whenever onResume runs a
     * check.
     */
    public boolean openedSettings = false;

    // =======================================================
    // Activity Lifecycle Methods
    // =======================================================
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        WindowHelper.setupWindow(getWindow().getDecorView(), this);
        setContentView(R.layout.activity_home_screen);
        super.onCreate(savedInstanceState);
        framesPager = findViewById(R.id.framesViewPager);
        tabLayout = findViewById(R.id.tabLayout);
        creationLayout = findViewById(R.id.creation);

        settingButton = findViewById(R.id.img_setting);

        creationLayout.setOnClickListener(new MenuClickListener(this,0));
        settingButton.setOnClickListener(new MenuClickListener(this,1));
        RingModel appData = null;


        try {
            Gson gson = new Gson();
            String json = null;
            try {
                // Same reading as in the editor: available() sizes the buffer and one read fills
                // it. On failure json stays null, so Gson yields null.
                InputStream is = getAssets().open("appdata.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();

            }
            appData = gson.fromJson(json, RingModel.class);

        } catch (Exception ex) {

            ex.printStackTrace();

        }


        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 0);


        // Each category becomes one fragment titled with its category name, in data order.
        for (int i = 0; i < appData.getData().size(); i++) {
            pagerAdapter.addFragment(new CategoryFragment(this, appData.getData().get(i)), appData.getData().get(i).getCatName());
        }
        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's page titles.
        framesPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(framesPager);
        framesPager.setOnPageChangeListener(new PageChangeListener());
    }

    // =======================================================
    // onResume - Control Dialog Timing
    // =======================================================
    @Override
    public final void onResume() {
        super.onResume();

        CustomBanner nativeAds = findViewById(R.id.customBanner);
        // The banner is set up again on every resume, not only the first.
        nativeAds.setupBanner(this);

        // Runtime permissions exist only from API 23, so below it no prompt is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check permissions again unless the request was already answered
            if (!permissionRequested || pendingSettingsCheck) {
                // Trace of the flags. On the first resume permissionRequested is false, so a check
                // runs. After an answer it is true, and later resumes skip the check. On the
                // return from settings openedSettings is true, so the check is skipped and the
                // block below sets pendingSettingsCheck. The check then runs on the following
                // resume and clears both flags.
                pendingSettingsCheck = false;
                openedSettings = false;
                checkPermissions(false); // request permissions
            }
        }
        // This also runs below API 23. When the check above did run, it has just cleared
        // openedSettings, so this fires only on a resume that skipped the check.
        if (openedSettings) {
            pendingSettingsCheck = true; // user went to settings → re-check on return
        }
    }


    // =======================================================
    // Permission Handling
    // =======================================================
    public final void checkPermissions(boolean permissionRequestBoolean) {
        // Passing false asks through the system prompt; passing true shows the custom dialog
        // instead. Either way, the method returns early when the permissions for this API level
        // are already held, and both prompts use request code 123.
        String[] storagePermissions =
                {
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                };

        String[] imagePermissions = {
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.POST_NOTIFICATIONS
        };
        // On API 33 and up, both permissions must be held to skip the prompt. Holding only one
        // still requests both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check both READ_MEDIA_IMAGES and POST_NOTIFICATIONS
            boolean hasImages = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
            boolean hasNotifications = ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;

            if (hasImages && hasNotifications) {
                return; // ✅ all granted
            }
            if (!permissionRequestBoolean) {
                // Request directly when dialog not needed
                ActivityCompat.requestPermissions(this, imagePermissions, 123);
            } else {
                // Show rationale dialog only if needed
                final AlertDialog.Builder builder =
                        new AlertDialog.Builder(this,
                                R.style.AppAlertDialogExit);
                final LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View dialog = li.inflate(R.layout.dilog_permition, null);
                builder.setView(dialog);
                // Not cancelable, so a back press or an outside tap does not close the dialog.
                // DialogButtonListener receives dialog1 along with modes 0 and 1 here.
                builder.setCancelable(false);
                final AlertDialog dialog1 = builder.create();
                dialog1.show();
                final TextView dcvtRequest = dialog.findViewById(R.id.tvExit);
                final ImageView dcviRequestClose = dialog.findViewById(R.id.ivClose);

                (dialog.findViewById(R.id.btnRateUs)).setOnClickListener(new DialogButtonListener(this, dialog1,0));
                (dcvtRequest).setOnClickListener(new DialogExitListener(0,this));
                dcviRequestClose.setOnClickListener(new DialogButtonListener(this, dialog1,1));
            }

        } else {
            // Below API 33 only the write grant is checked for the early return, although the
            // request asks for both storage permissions.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return; // ✅ all granted
            }
            if (!permissionRequestBoolean) {
                // Request directly when dialog not needed
                ActivityCompat.requestPermissions(this, storagePermissions, 123);
            } else {
                // Show rationale dialog only if needed
                final AlertDialog.Builder builder =
                        new AlertDialog.Builder(this,
                                R.style.AppAlertDialogExit);
                final LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View dialog = li.inflate(R.layout.dilog_permition, null);
                builder.setView(dialog);
                builder.setCancelable(false);
                final AlertDialog dialog1 = builder.create();
                dialog1.show();
                final TextView dcvtRequest = dialog.findViewById(R.id.tvExit);
                final ImageView dcviRequestClose = dialog.findViewById(R.id.ivClose);

                (dialog.findViewById(R.id.btnRateUs)).setOnClickListener(new DialogButtonListener(this, dialog1,2));
                (dcvtRequest).setOnClickListener(new DialogExitListener(1,this));
                dcviRequestClose.setOnClickListener(new DialogButtonListener(this, dialog1,3));
            }
        }
    }

    // =======================================================
    // Activity Result Launcher
    // =======================================================
    public final ActivityResultLauncher<String> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new ResultHandler(14, this)
    );

    // =======================================================
    // Permission Result Handling
    // =======================================================
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 matches both requestPermissions calls in checkPermissions. An empty result array,
        // which the system delivers when a request is interrupted, is ignored.
        if (requestCode == 123 && grantResults.length > 0) {
            // Any answer stops the automatic requests on resume, so a plain denial is not asked again.
            permissionRequested = true;
            // Only the first result is examined. A denial for which no rationale would be shown
            // counts as permanent, and the dialog takes over.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                    permissions[0])) {
                // Permission denied with "Never ask again"
                permissionRequested = true;
                // Passing true takes the dialog branch. If the permissions were granted in the
                // meantime, checkPermissions returns without showing anything.
                checkPermissions(true);
            }
        }
    }
    /**
     * Takes the activity as a parameter. It sets openedSettings before leaving, and onResume turns
     * that into pendingSettingsCheck on the return.
     */
    public static void openAppSettings(HomeActivity context) {
        context.openedSettings = true;
        // The package: Uri opens this app's own details page in system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This class does not override onActivityResult, so the return is picked up through
        // onResume and the flags rather than through request code 111.
        context.startActivityForResult(intent, 111);
    }

    @Override
    public final void onBackPressed() {

        super.onBackPressed();

    }
}
