/*
 * Tests the rewarded-ad dialog that unlocks a pro frame from Home. setUp starts FramesServer and
 * HomeActivity and discards Home's first started intent. tapProFrame waits for the first page's
 * grid, taps position 2 and returns the dialog found by tag. closed idles, asserts the dialog is
 * gone and returns the frames stored under pref_key_watch_bundle_ads. The Ad subclass plays show,
 * optional reward and dismiss in one call, so the dialog's whole reward path runs synchronously.
 */
package watchad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.solnevex.profilepictureborder.R;
import com.solnevex.profilepictureborder.activity.EditActivity;
import com.solnevex.profilepictureborder.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cdn.FramesServer;
import helper.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdDialogTest {
    /** A loaded rewarded ad made here (the stand-in SDK never fills): shown, maybe rewarded, closed. */
    static class Ad extends RewardedAd {
        /**
         * Decides whether show grants the reward before dismissing.
         */
        final boolean reward;
        FullScreenContentCallback callback;
        boolean shown;
        Ad(boolean reward) { this.reward = reward; }
        @Override public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            shown = true;
            // Shown comes first, then the reward, then dismissal, so the dialog already holds the
            // reward when it closes.
            callback.onAdShowedFullScreenContent();
            if (reward) listener.onUserEarnedReward(null);
            callback.onAdDismissedFullScreenContent();
        }
    }

    HomeActivity home;

    @Before
    public void setUp() {
        FramesServer.start();
        home = Robolectric.setupActivity(HomeActivity.class);
        shadowOf(home).getNextStartedActivity(); // Home's permission request
    }

    /**
     * Each idle advances the looper clock by 50 ms.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); }

    /** Taps Home's pro frame Love/3.png; its dialog shows. */
    RewardedAdDialog tapProFrame() {
        RecyclerView grid = (RecyclerView) home.pagerAdapter.getItem(0).getView();
        // Polls up to 100 times (5 s of looper time) until the grid has bound position 2.
        for (int i = 0; i < 100 && grid.findViewHolderForAdapterPosition(2) == null; i++) idle();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        RewardedAdDialog dialog = (RewardedAdDialog) home.getSupportFragmentManager().findFragmentByTag("Watch Video Ads");
        assertTrue(dialog.getDialog().isShowing());
        // The title names the tapped frame's category.
        assertEquals("Unlock Love Style", ((TextView) dialog.rootView.findViewById(R.id.tvTitle)).getText().toString());
        return dialog;
    }

    /** The dialog has closed; answers the frames stored as unlocked. */
    String closed(RewardedAdDialog dialog) {
        idle();
        assertFalse(dialog.isAdded());
        // An empty string means nothing was unlocked.
        return new PrefsHelper(home).preferences.getString("pref_key_watch_bundle_ads", "");
    }

    void assertLocked(RewardedAdDialog dialog) {
        assertEquals("", closed(dialog));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void watchAdNeedsNetworkAndNoFillUnlocksNothing() {
        RewardedAdDialog dialog = tapProFrame();
        ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        // With no active network, the watch tap only toasts and leaves the dialog open.
        network.setActiveNetworkInfo(null);
        View watch = dialog.rootView.findViewById(R.id.tvWatchAd);
        watch.performClick();
        assertEquals("No internet connection !", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());

        network.setActiveNetworkInfo(connected);
        watch.performClick();
        // With the network back, the dialog swaps its info for the loading view. Once idle, it has
        // closed with nothing stored and nothing started.
        assertEquals(View.VISIBLE, dialog.rootView.findViewById(R.id.rl_loading_pager).getVisibility());
        assertEquals(View.GONE, dialog.rootView.findViewById(R.id.llVideoAdInfoContainer).getVisibility());
        assertLocked(dialog);

        dialog = tapProFrame();
        // Declining closes the dialog with nothing unlocked.
        dialog.rootView.findViewById(R.id.tvNothanks).performClick();
        assertLocked(dialog);
    }

    @Test
    public void onlyARewardUnlocksTheFrameAndOpensIt() {
        RewardedAdDialog dialog = tapProFrame();
        // After the close button, a later load is ignored and the ad is never shown.
        dialog.closeImage.performClick();
        Ad ad = new Ad(true);
        new RewardAdLoadCallback(dialog).onAdLoaded(ad);
        assertFalse(ad.shown);

        dialog = tapProFrame();
        // An ad dismissed without a reward unlocks nothing and opens no editor.
        new RewardAdLoadCallback(dialog).onAdLoaded(new Ad(false));
        assertLocked(dialog);

        dialog = tapProFrame();
        new RewardAdLoadCallback(dialog).onAdLoaded(new Ad(true));
        // A reward stores the frame path, closes the dialog and starts EditActivity with the
        // frame's server address in EXTRA_STREAM.
        assertEquals("Love/3.png", closed(dialog));
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("http://cdn.example/DPFrames/Love/3.png", edit.getStringExtra(Intent.EXTRA_STREAM));
    }
}
