/*
 * Checks each row of SettingsActivity by clicking it and reading the intent the shadow activity
 * recorded. The rows are the version label, a chooser wrapping a SENDTO mail intent, a market link
 * for this package, a text/plain share ending in the store path, the privacy page, and the back
 * button that finishes the activity. A second test turns on strict intent resolution, so the
 * market link finds no handler.
 */
package com.solnevex.profilepictureborder.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solnevex.profilepictureborder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void rowsStartFeedbackRateShareAndPrivacy() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        String pkg = settings.getPackageName();
        assertEquals("1.0", settings.versionTV.getText().toString());

        settings.feedbackLL.performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent sits in the chooser's EXTRA_INTENT. For a mailto URI, the
        // scheme-specific part is the address.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());

        settings.rateUsLL.performClick();
        assertEquals("market://details?id=" + pkg, shadowOf(settings).getNextStartedActivity().getDataString());

        settings.shareAppLL.performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals("text/plain", share.getType());
        // Only the ending is checked, so the share text may carry any wording before the package's
        // store path.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));

        settings.privacyLL.performClick();
        assertEquals("https://policy.example/privacy/home", shadowOf(settings).getNextStartedActivity().getDataString());

        settings.backIV.performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rateWithoutStoreShowsToast() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // checkActivities(true) makes startActivity fail when no activity resolves the intent. The
        // activity answers that failure with the google_play_msg toast.
        shadowOf(settings.getApplication()).checkActivities(true);
        settings.rateUsLL.performClick();
        assertEquals(settings.getString(R.string.google_play_msg), ShadowToast.getTextOfLatestToast());
    }
}
