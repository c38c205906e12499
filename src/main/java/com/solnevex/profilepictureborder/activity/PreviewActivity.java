/*
 * Shows one image file, handed over in the launching intent, as three preview tabs. onCreate
 * decodes the file once and gives the same bitmap to three PreviewFragment instances, each built
 * with a different integer mode. It then binds the pager to the tab strip. onResume sets up the
 * banner again every time the screen comes back to the foreground.
 */
package com.solnevex.profilepictureborder.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solnevex.profilepictureborder.R;
import com.solnevex.profilepictureborder.customAd.CustomBanner;

import app.adapter.TabPagerAdapter;

import app.compat.ActionClickListener;
import androidx.appcompat.app.AppCompatActivity;

import fragment.PreviewFragment;

import java.io.File;
import java.io.IOException;

import ui.WindowHelper;

public class PreviewActivity extends AppCompatActivity {

    public Bitmap bitmap;
    public File imageFile;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    @Override
    public final void onResume() {
        // Setup runs on every resume, not only once in onCreate, so the layout must contain a
        // CustomBanner with id customBanner.
        super.onResume();
        CustomBanner customBanner = findViewById(R.id.customBanner);
        customBanner.setupBanner(this);
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        WindowHelper.setupWindow(getWindow().getDecorView(), this);
        setContentView(R.layout.activity_preview);
        super.onCreate(savedInstanceState);
        viewPager = findViewById(R.id.previewViewPager);
        tabLayout = findViewById(R.id.previewTabLayout);
        Toolbar toolbar = findViewById(R.id.previewToolbar);
        toolbar.setNavigationOnClickListener(new ActionClickListener(8, this));

        // The "imageUrl" extra must hold a File, because it is read as a Serializable and cast.
        imageFile = (File) getIntent().getSerializableExtra("imageUrl");

        try {
            // The bitmap stays null in two cases: decodeStream returns null for data it cannot
            // decode, and an IOException such as a missing file is only printed. In both cases
            // every fragment receives null.
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(imageFile)));

        } catch (IOException e) {
            e.printStackTrace();
        }

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 1);

        // Each fragment gets the same Bitmap reference and differs only in its integer argument.
        pagerAdapter.addFragment(new PreviewFragment(1, bitmap), "Instagram");
        pagerAdapter.addFragment(new PreviewFragment(0, bitmap), "Facebook");
        pagerAdapter.addFragment(new PreviewFragment(2, bitmap), "WhatsApp");

        viewPager.setAdapter(pagerAdapter);
        // The tab strip creates its tabs from the adapter's page titles, so the adapter must be
        // set on the pager first.
        tabLayout.setupWithViewPager(viewPager);
    }
}
