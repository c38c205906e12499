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
import androidx.fragment.app.a_2;

import com.google.android.gms.internal.ads.aq;

import bottomsheet.BottomSheetFragment;

import helpers.RewardHelper;

import logging.Logger;

/* loaded from: classes.dex */
public class RewardedAdDialog extends BottomSheetFragment {
    /**
     * Always 0.
     */
    public static final int CONTAINER_ID_NONE;
    public Context context;
    public ImageView closeImage;
    public boolean isAdLoading;
    public boolean isUserClosed;
    /**
     * Matches the "VideoAds" tag used by RewardAdLoadCallback.
     */
    public final String logTag = "VideoAds";
    public aq rewardedAd;
    public RewardHelper rewardHelper;
    public View rootView;
    public String title;
    public String videoId;

    @Override // bottomsheet.BottomSheetFragment
    public final void F() {
        Bundle bundle = this.o;
        // Without arguments, videoId and title stay null. A missing "name" key gives the title
        // "Unlock null".
        if (bundle != null) {
            this.videoId = bundle.getString("adMobVideoId");
            this.title = "Unlock " + bundle.getString("name");
        }
        this.h0 = false;
        Dialog dialog = this.m0;
        if (dialog != null) {
            // Not cancelable, so back presses and outside taps do not dismiss the sheet; only the
            // buttons close it.
            dialog.setCancelable(false);
        }
        // The listener reads rootView's measured height, so rootView must be inflated before the
        // dialog shows.
        this.m0.setOnShowListener(new BottomSheetShowListener(this));
        ((TextView) this.rootView.findViewById(com.solnevex.profilepictureborder.R.id.tvTitle)).setText(this.title);
        ImageView imageView = (ImageView) this.rootView.findViewById(com.solnevex.profilepictureborder.R.id.ivCloseVideoAdsProcess);
        this.closeImage = imageView;
        // The action codes must match DialogClickListener's switch. Code 4 reaches its default
        // watch-ad branch.
        imageView.setOnClickListener(new DialogClickListener(this, 0));
        this.rootView.findViewById(com.solnevex.profilepictureborder.R.id.tvHeading).setOnClickListener(new DialogClickListener(this, 1));
        this.rootView.findViewById(com.solnevex.profilepictureborder.R.id.tvNothanks).setOnClickListener(new DialogClickListener(this, 2));
        this.rootView.findViewById(com.solnevex.profilepictureborder.R.id.llPro).setOnClickListener(new DialogClickListener(this, 3));
        this.rootView.findViewById(com.solnevex.profilepictureborder.R.id.tvWatchAd).setOnClickListener(new DialogClickListener(this, 4));
    }

    public final void showWatchAd(FragmentManager fragmentManager, String str) {
        try {
            fragmentManager.getClass();
            a_2 transaction = new a_2(fragmentManager);
            transaction.e(0, this, "Watch Video Ads", 1);
            // The IllegalStateException thrown here is caught below and only logged, so the dialog
            // is then not shown.
            if (!transaction.h) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            transaction.g = true;
            transaction.i = null;
            transaction.d(true);
        } catch (IllegalStateException e10) {
            Logger.d("ABSDIALOGFRAG", "Exception" + e10);
        }
    }

    @Override // bottomsheet.BottomSheetFragment
    public final void C(Bundle bundle) {
    }

    @Override // bottomsheet.BottomSheetFragment
    public final void onCancel(DialogInterface dialogInterface) {
    }

    @Override // bottomsheet.BottomSheetFragment
    public final void u(Context context) {
        super.u(context);
        // Kept for the click listener and the load callback, which cast it to Activity.
        this.context = context;
    }

    @Override // bottomsheet.BottomSheetFragment, androidx.fragment.app.Fragment
    public final void v(Bundle bundle) {
        super.v(bundle);
        // The log text is built only when FragmentManager logging at that level is enabled.
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 0, 2131952687");
        }
        this.f0 = 0;
        this.g0 = com.solnevex.profilepictureborder.R.style.bottomDialog;
    }

    @Override // bottomsheet.BottomSheetFragment, androidx.fragment.app.Fragment
    public final View w(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(com.solnevex.profilepictureborder.R.layout.watch_ad_dialog, viewGroup, false);
        this.rootView = inflate;
        // Reset on every view creation so a close from an earlier showing does not stop the ad
        // being shown.
        this.isUserClosed = false;
        return inflate;
    }

    static {
        CONTAINER_ID_NONE = 0;
    }
}
