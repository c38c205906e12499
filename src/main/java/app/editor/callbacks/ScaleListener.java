/*
 * Turns pinch-scale gestures into zoom for one of two targets, chosen by mode. Mode 0 casts the
 * target to EditActivity, multiplies its scale field by the gesture factor, and applies the result
 * to importedImage on both axes. Any other mode casts the target to GestureCropImageView and calls
 * postScale around its mMidPntX and mMidPntY.
 */
package app.editor.callbacks;

import android.view.KeyEvent;
import android.view.ScaleGestureDetector;

import com.solnevex.profilepictureborder.activity.EditActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public int mode;
    /**
     * Its type must match mode, because onScale casts it without checking.
     */
    public final KeyEvent.Callback target;

    public ScaleListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public ScaleListener(EditActivity task) {
        this(task, 0);
    }

    public ScaleListener(GestureCropImageView task) {
        this(task, 1);
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        int x = this.mode;
        boolean handled;
        switch (x) {
            case 0: {
                EditActivity activity = (EditActivity) this.target;
                float scaleFactor = detector.getScaleFactor();
                // accumulated scale is kept between 0.1 and 10
                float newScale = activity.scale = Math.max(0.1F, Math.min(activity.scale *= scaleFactor, 10.0F));
                activity.importedImage.setScaleX(newScale);
                activity.importedImage.setScaleY(activity.scale);
                handled = true;
                break;
            }
            default: {
                GestureCropImageView view = (GestureCropImageView) this.target;
                view.postScale(detector.getScaleFactor(), view.mMidPntX, view.mMidPntY);
                handled = true;
            }
        }

        // Both branches return true, which tells the detector the gesture was consumed so the next
        // factor is measured from this point.
        return handled;
    }
}
