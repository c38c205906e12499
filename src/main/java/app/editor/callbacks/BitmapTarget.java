/*
 * Takes a bitmap loaded by Glide and puts it into the editor's photo view. The kind chosen at
 * construction tells how to reach the EditActivity from the stored source: directly, through a
 * RewardAdListener's activity, or through a DialogAction whose payload is a TabSelectionHandler.
 */
package app.editor.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.actions.DialogAction;
import app.ads.RewardAdListener;

import com.solnevex.profilepictureborder.activity.EditActivity;

public final class BitmapTarget extends CustomTarget<Bitmap> {
    public final int kind;
    public final Object source;

    public BitmapTarget(int kind, Object source) {
        super();
        this.kind = kind;
        this.source = source;
    }

    /**
     * Does nothing, so the photo view keeps showing the last bitmap set by showBitmap when Glide
     * clears this target.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {

    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        // Every kind takes the same path, and the per-kind difference lives only in showBitmap.
        switch (kind) {
            case 0:
                showBitmap((Bitmap) obj);
                break;
            case 1:
                showBitmap((Bitmap) obj);
                break;
            default:
                showBitmap((Bitmap) obj);
                break;
        }
    }
    public final void showBitmap(Bitmap bitmap) {
        // The source must match the kind or the cast throws ClassCastException. Kind 2, or any
        // value other than 0 and 1, falls to the DialogAction branch.
        switch (kind) {
            case 0:
                EditActivity editActivity = (EditActivity) source;
                editActivity.photoView.setImageBitmap(bitmap);
                break;
            case 1:
                RewardAdListener listener = (RewardAdListener) source;
                ((EditActivity) listener.activity).photoView.setImageBitmap(bitmap);
                break;
            default:
                DialogAction action = (DialogAction) source;
                ((TabSelectionHandler) action.payload).activity.photoView.setImageBitmap(bitmap);
                break;
        }
    }
}
