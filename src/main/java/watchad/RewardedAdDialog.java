/*
 * Bottom sheet dialog fragment that offers to unlock a named item by watching a rewarded ad.
 * onCreateView inflates the layout and clears isUserClosed. onViewCreated then reads the ad unit
 * id and item name from the arguments, makes the dialog non-cancelable and gives each clickable
 * view a DialogClickListener. Those listeners and the load callback share its fields context,
 * rootView, closeImage, isUserClosed and rewardedAd. showWatchAd adds it through a fragment
 * transaction.
 */
package watchad;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.rewarded.RewardedAd;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import helpers.RewardHelper;

import logging.LogUtil;

/* loaded from: classes.dex */
public class RewardedAdDialog extends BottomSheetDialogFragment {
    public static final int CONTAINER_ID_NONE;
    public Context context;
    public ImageView closeImage;
    public boolean isAdLoading;
    /**
     * True once the close icon is tapped, after which the load callback skips showing the ad.
     * onCreateView resets it to false.
     */
    public boolean isUserClosed;
    public final String logTag = "VideoAds";
    public RewardedAd rewardedAd;
    /**
     * Set by the ad's reward listener; read when the ad closes.
     */
    public boolean rewarded;
    public RewardHelper rewardHelper;
    public View rootView;
    public String title;
    public String videoId;

    @Override // BottomSheetDialogFragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Without arguments, videoId and title keep their earlier values, which are null on a new
        // instance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.videoId = bundle.getString("adMobVideoId");
            this.title = "Unlock " + bundle.getString("name");
        }
        // Both the fragment and its dialog are non-cancelable, so back presses and outside taps do
        // not close the sheet. Only the dismiss calls in the listeners and load callback close it.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        dialog.setOnShowListener(new BottomSheetShowListener(this));
        ((TextView) this.rootView.findViewById(com.solnevex.profilepictureborder.R.id.tvTitle)).setText(this.title);
        ImageView imageView = (ImageView) this.rootView.findViewById(com.solnevex.profilepictureborder.R.id.ivCloseVideoAdsProcess);
        // Kept in closeImage so that the watch-ad click can show it while the ad loads.
        this.closeImage = imageView;
        imageView.setOnClickListener(new DialogClickListener(this, 0));
        this.rootView.findViewById(com.solnevex.profilepictureborder.R.id.tvHeading).setOnClickListener(new DialogClickListener(this, 1));
        this.rootView.findViewById(com.solnevex.profilepictureborder.R.id.tvNothanks).setOnClickListener(new DialogClickListener(this, 2));
        this.rootView.findViewById(com.solnevex.profilepictureborder.R.id.llPro).setOnClickListener(new DialogClickListener(this, 3));
        this.rootView.findViewById(com.solnevex.profilepictureborder.R.id.tvWatchAd).setOnClickListener(new DialogClickListener(this, 4));
    }

    public final void showWatchAd(FragmentManager fragmentManager, String str) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Added under the tag "Watch Video Ads" and put on the back stack, so a back press
            // pops it.
            transaction.add(this, "Watch Video Ads");
            if (!transaction.isAddToBackStackAllowed()) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            transaction.addToBackStack(null);
            // Lets the commit go through after the host has saved its state. Any
            // IllegalStateException from the transaction is logged instead, and the dialog is then
            // not shown.
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e10) {
            LogUtil.logWithTag("ABSDIALOGFRAG", "Exception" + e10);
        }
    }

    @Override // BottomSheetDialogFragment
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override // BottomSheetDialogFragment
    public final void onCancel(DialogInterface dialogInterface) {
    }

    @Override // BottomSheetDialogFragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override // BottomSheetDialogFragment, androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applies the bottomDialog theme with the normal style before the dialog is created.
        setStyle(STYLE_NORMAL, com.solnevex.profilepictureborder.R.style.bottomDialog);
    }

    @Override // BottomSheetDialogFragment, androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(com.solnevex.profilepictureborder.R.layout.watch_ad_dialog, viewGroup, false);
        this.rootView = inflate;
        this.isUserClosed = false;
        return inflate;
    }

    static {
        CONTAINER_ID_NONE = 0;
    }
}
