/*
 * When the bottom sheet dialog appears, finds its sheet frame, makes the frame as tall as the
 * dialog fragment's root view and expands the sheet, so the whole layout is visible at once.
 */
package watchad;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;


/* loaded from: classes.dex */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final RewardedAdDialog fragment;

    public BottomSheetShowListener(RewardedAdDialog rewardedAdDialog) {
        this.fragment = rewardedAdDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int containerId = RewardedAdDialog.CONTAINER_ID_NONE;
        RewardedAdDialog rewardedAdDialog = this.fragment;
        rewardedAdDialog.getClass();
        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        if (layoutParams != null) {
            // Uses the root view's height from its last measure pass, so the sheet matches the
            // inflated layout.
            layoutParams.height = rewardedAdDialog.rootView.getMeasuredHeight();
        }
        frameLayout.setLayoutParams(layoutParams);
        // Expanded rather than collapsed to a peek height, so the sheet opens at the full height
        // just set.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
