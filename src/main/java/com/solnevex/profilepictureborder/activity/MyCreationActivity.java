/*
 * Shows saved creations in a two-column grid, read once in onCreate from a Profile Border folder.
 * The folder's location depends on the API level and on whether external storage is mounted. If
 * the folder is missing, unreadable or empty, the empty-state text is shown instead. onResume sets
 * up the banner each time the screen returns.
 */
package com.solnevex.profilepictureborder.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevex.profilepictureborder.R;
import com.solnevex.profilepictureborder.customAd.CustomBanner;

import app.compat.ActionClickListener;
import androidx.appcompat.app.AppCompatActivity;

import app.adapter.MediaAdapter;

import java.io.File;

import ui.WindowHelper;

public class MyCreationActivity extends AppCompatActivity {

    // =======================================================
    // Fields
    // =======================================================
    public RecyclerView creationsRecycler;
    public MediaAdapter creationsAdapter;
    public TextView emptyStateView;
    public File profileDir;

    // =======================================================
    // Activity Lifecycle Methods
    // =======================================================
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        WindowHelper.setupWindow(getWindow().getDecorView(), this);
        setContentView(R.layout.activity_my_creation);
        super.onCreate(savedInstanceState);

        creationsRecycler = findViewById(R.id.myCreationRecyclerView);
        emptyStateView = findViewById(R.id.emptyState);
        LinearLayout nativeAds = findViewById(R.id.nativeads);
        Toolbar creationToolbar = findViewById(R.id.myCreationToolbar);

        creationToolbar.setNavigationOnClickListener(new ActionClickListener(7,this));


        // ----- Set up Profile Directory -----
        final String state = Environment.getExternalStorageState();
        // On API 29 and up, the app's own external files folder is used when storage is mounted,
        // else internal files. Below 29, public Pictures/Profile Border is used when mounted,
        // falling back to the storage root if building that path throws, else internal files.
        // Every branch assigns the path.
        String profileDirPath;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                profileDirPath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "Profile Border";
            } else {
                profileDirPath = getFilesDir() + File.separator + "Profile Border";
            }
        } else {
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                try {
                    profileDirPath = Environment.getExternalStorageDirectory() + File.separator + "Pictures" +
                            File.separator + "Profile Border";
                } catch (Exception e) {
                    profileDirPath = Environment.getExternalStorageDirectory() + File.separator + "Profile Border";
                }
            } else {
                profileDirPath = getFilesDir() + File.separator + "Profile Border";
            }
        }

        // The folder is read only here, so files saved later appear only when the activity is
        // created again.
        profileDir = new File(profileDirPath);

        // ----- Check if Directory Exists and Load Files -----
        if (profileDir.exists() && profileDir.listFiles() != null) {
            File[] creations = profileDir.listFiles();
            if (creations.length > 0) {
                // Every entry is passed to the adapter unfiltered, including subdirectories and
                // non-image files.
                creationsAdapter = new MediaAdapter(this, creations);
                GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
                creationsRecycler.setAdapter(creationsAdapter);
                creationsRecycler.setLayoutManager(layoutManager);
            } else {
                emptyStateView.setVisibility(View.VISIBLE);
            }
        } else {
            emptyStateView.setVisibility(View.VISIBLE);
        }
    }

    // =======================================================
    // onResume - Banner Ad Setup
    // =======================================================
    @Override
    public final void onResume() {
        super.onResume();

        CustomBanner nativeAds = findViewById(R.id.customBanner);
        // The banner is set up again on every resume.
        nativeAds.setupBanner(this);
    }


        @Override
        public final void onBackPressed() {
            finish();
        }
}
