/*
 * Handles clicks in the watch-ad dialog, with one listener per clickable view told apart by its
 * action code. The close icon records that the user closed before dismissing. The heading,
 * no-thanks and pro views just dismiss. The watch-ad button checks connectivity, swaps the info
 * view for a loading view and starts a rewarded ad load whose callback acts on the same dialog.
 */
package watchad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.rewarded.RewardedAd;


import network.NetworkHelper;

/* loaded from: classes.dex */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * 0 is the close icon, 1 to 3 only call dismiss(), and any other value is the watch-ad button.
     */
    public final int action;
    public final RewardedAdDialog fragment;

    public DialogClickListener(RewardedAdDialog rewardedAdDialog, int action) {
        this.action = action;
        this.fragment = rewardedAdDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RewardedAdDialog rewardedAdDialog = this.fragment;
                // Set before dismiss() so that a load callback arriving later sees the close and does
                // not show the ad.
                rewardedAdDialog.isUserClosed = true;
                rewardedAdDialog.dismiss();
                return;
            case 1:
                this.fragment.dismiss();
                return;
            case 2:
                this.fragment.dismiss();
                return;
            case 3:
                this.fragment.dismiss();
                return;
            default:
                // Watch-ad button: starts loading the rewarded ad when a network is available.
                Context context = this.fragment.context;
                int networkStatus = NetworkHelper.status;
                ConnectivityManager connectivityManager = null;
                try {
                    connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                } catch (Exception unused) {
                }
                // Counts as connected whenever an active network exists; whether that network
                // reaches the internet is not tested.
                boolean isConnected = connectivityManager.getActiveNetworkInfo() != null;
                RewardedAdDialog rewardedAdDialog2 = this.fragment;
                if (!isConnected) {
                    // When offline nothing is loaded, and the dialog stays open after a short
                    // toast.
                    Toast.makeText(rewardedAdDialog2.context, "No internet connection !", 0).show();
                    return;
                }
                rewardedAdDialog2.isAdLoading = false;
                // Visibility 0 is VISIBLE and 8 is GONE, so the loading pager replaces the ad
                // info. The close icon stays shown so the user can still leave, which sets
                // isUserClosed for the load callback.
                rewardedAdDialog2.rootView.findViewById(com.solnevex.profilepictureborder.R.id.rl_loading_pager).setVisibility(0);
                rewardedAdDialog2.rootView.findViewById(com.solnevex.profilepictureborder.R.id.llVideoAdInfoContainer).setVisibility(8);
                rewardedAdDialog2.closeImage.setVisibility(0);
                // The callback holds this dialog and reads isUserClosed only once loading
                // finishes.
                RewardedAd.load(rewardedAdDialog2.context, rewardedAdDialog2.videoId, new AdRequest.Builder().build(), new RewardAdLoadCallback(rewardedAdDialog2));
                return;
        }
    }
}
