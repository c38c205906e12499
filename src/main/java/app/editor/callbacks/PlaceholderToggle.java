/*
 * A Glide request listener that shows the editor's placeholder view when a load fails and hides it
 * when a bitmap arrives. As in BitmapTarget, the kind selects how the EditActivity is reached from
 * the stored target: directly, through a RewardAdListener's activity, or through a DialogAction's
 * TabSelectionHandler payload. Both callbacks return false, so Glide still passes the result or
 * the failure on to its target.
 */
package app.editor.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.actions.DialogAction;
import app.ads.RewardAdListener;

import com.solnevex.profilepictureborder.activity.EditActivity;

public final class PlaceholderToggle implements RequestListener {
    public final int kind;
    public final Object target;

    public PlaceholderToggle(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target loadTarget, DataSource dataSource, boolean firstResource) {
        // Every kind just hides the placeholder, and the cast requires the request to load a
        // Bitmap.
        switch (kind) {
            case 0:
                Bitmap bitmap = (Bitmap) resource;
                hide();
                break;
            case 1:
                Bitmap bitmap2 = (Bitmap) resource;
                hide();
                break;
            default:
                Bitmap bitmap3 = (Bitmap) resource;
                hide();
                break;
        }
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target loadTarget, boolean firstResource) {
        // A failed load makes the placeholder visible again, so it stands in for the missing
        // picture until a later load succeeds and hide removes it.
        switch (kind) {
            case 0:
                EditActivity editActivity = (EditActivity) target;
                editActivity.placeholderView.setVisibility(View.VISIBLE);
                break;
            case 1:
                RewardAdListener listener = (RewardAdListener) target;

                EditActivity listenerActivity = (EditActivity) listener.activity;
                listenerActivity.placeholderView.setVisibility(View.VISIBLE);
                break;
            default:
                DialogAction action = (DialogAction) target;
                TabSelectionHandler tabSelectionHandler = (TabSelectionHandler) action.payload;
                tabSelectionHandler.activity.placeholderView.setVisibility(View.VISIBLE);
                break;
        }
        return false;
    }

    public final void hide() {
        // The target must match the kind or the cast throws ClassCastException. Any kind other
        // than 0 or 1 expects a DialogAction.
        switch (kind) {
            case 0:
                EditActivity editActivity = (EditActivity) target;
                editActivity.placeholderView.setVisibility(View.GONE);
                break;
            case 1:
                RewardAdListener listener = (RewardAdListener) target;
                EditActivity listenerActivity = (EditActivity) listener.activity;
                listenerActivity.placeholderView.setVisibility(View.GONE);
                break;
            default:
                DialogAction action = (DialogAction) target;
                TabSelectionHandler tabSelectionHandler = (TabSelectionHandler) action.payload;
                tabSelectionHandler.activity.placeholderView.setVisibility(View.GONE);
                break;
        }
    }
}
