/*
 * A settings screen that shows the installed version name and four rows: feedback by email, the
 * store rating page, sharing the app, and the privacy page. onCreate binds every row to this
 * activity's onClick, which picks an action by view id and launches an external intent for it.
 * Failures are printed, except for the store link, which shows a toast when no app can open it.
 * onResume sets up the banner again each time the screen returns.
 */
package com.solnevex.profilepictureborder.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solnevex.profilepictureborder.R;
import com.solnevex.profilepictureborder.application.MyApplication;
import com.solnevex.profilepictureborder.customAd.CustomBanner;

import app.compat.ActionClickListener;
import androidx.appcompat.app.AppCompatActivity;

import ui.WindowHelper;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView versionTV;
    public ImageView backIV;
    public LinearLayout feedbackLL, rateUsLL, shareAppLL, privacyLL;

    @Override
    public void onClick(View view) {
        MyApplication application;
        int id = view.getId();
        if (id == R.id.llFeedback) {
            try {
                String[] strArr = new String[1];
                strArr[0] = "feedback@mail.example";
                // A SENDTO intent with a mailto Uri limits the chooser to email apps, with the
                // subject and body filled in and the chooser titled from send_email.
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", strArr[0], (String) null));
                intent.putExtra("android.intent.extra.SUBJECT", "Profile Border Feedback");
                intent.putExtra("android.intent.extra.TEXT", "Write your feedback here");
                startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.llRateUs) {
            application = MyApplication.instance;
            // The market scheme opens the store listing for this app's own package name.
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
            intent2.setFlags(268468224);
            try {
                startActivity(intent2);
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(this, getString(R.string.google_play_msg), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.llShareApp) {
            application = MyApplication.instance;
            try {
                Intent intent3 = new Intent("android.intent.action.SEND");
                // The shared text joins the app name with the store web link for this package, and
                // the plain text type lets any text receiver handle it.
                intent3.putExtra("android.intent.extra.TEXT", getString(R.string.app_name) + " : Photo Editor : https://play.google.com/store/apps/details?id=" + getPackageName());
                intent3.setType("text/plain");
                // This share is sent without a chooser, and any launch failure is only printed.
                startActivity(intent3);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (id == R.id.llPrivacy) {
            try {
                Intent intent4 = new Intent("android.intent.action.VIEW");
                // The privacy page opens through a VIEW intent, and a failure such as having no
                // browser is only printed.
                intent4.setData(Uri.parse("https://policy.example/privacy/home"));
                startActivity(intent4);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        WindowHelper.setupWindow(getWindow().getDecorView(), this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings_activity);
        versionTV = findViewById(R.id.tvversion);
        backIV = findViewById(R.id.ivbackpress);
        feedbackLL = findViewById(R.id.llFeedback);
        rateUsLL = findViewById(R.id.llRateUs);
        shareAppLL = findViewById(R.id.llShareApp);
        privacyLL = findViewById(R.id.llPrivacy);
        try {
            // The label shows the version name from the package manager. If the lookup fails, the
            // exception is only printed and the label keeps its layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionTV.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        feedbackLL.setOnClickListener(this);
        rateUsLL.setOnClickListener(this);
        shareAppLL.setOnClickListener(this);
        privacyLL.setOnClickListener(this);
        // The back icon gets ActionClickListener with argument 10.
        backIV.setOnClickListener(new ActionClickListener(10, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The layout must contain a CustomBanner with id customBanner, because setup is repeated
        // on every resume.
        CustomBanner customBanner = findViewById(R.id.customBanner);
        customBanner.setupBanner(this);
    }

    @Override
    public final void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home item goes through the same back handling as the hardware back button.
        // The result of the superclass call is returned for every item.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
