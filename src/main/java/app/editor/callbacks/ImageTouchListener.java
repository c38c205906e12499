/*
 * Moves and scales the photo by rebuilding the activity's matrix on each touch event. A first
 * finger saves the current matrix and point, and a second finger saves the spacing and midpoint.
 * Each move then applies the offset or scale since that moment to the saved copy. All of this
 * state lives in the EditActivity, so the listener and the activity share it.
 */
package app.editor.callbacks;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.solnevex.profilepictureborder.activity.EditActivity;

/**
 * Drag (one finger) and pinch (two fingers) of the editor's photo, kept in the activity's matrix.
 * Modes: 0 none, 1 drag, 2 zoom.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    public final int kind;
    public final EditActivity activity;
    /**
     * Finger spacing when the pinch began.
     */
    public float startSpacing;

    public ImageTouchListener(int kind, EditActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView image = (ImageView) view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The first touch goes on from the picture as fitted into the view.
                if (image.getScaleType() != ImageView.ScaleType.MATRIX) {
                    activity.matrix.set(image.getImageMatrix());
                    image.setScaleType(ImageView.ScaleType.MATRIX);
                }
                // Each move starts from this copy with the total offset since the down, so a drag
                // does not add up its own earlier steps.
                activity.savedMatrix.set(activity.matrix);
                activity.prev.set(event.getX(), event.getY());
                activity.mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = EditActivity.spacing(event);
                // At a spacing of 10 or less, the mode stays 1, so two fingers almost on one spot
                // do not start a zoom.
                if (startSpacing > 10f) {
                    activity.savedMatrix.set(activity.matrix);
                    // Fingers at (100, 200) and (300, 400) give a pivot of (200, 300).
                    activity.mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    activity.mode = 2;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; the moves of a finger still down change
                // nothing until the next down.
                activity.mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (activity.mode == 1) {
                    activity.matrix.set(activity.savedMatrix);
                    activity.matrix.postTranslate(event.getX() - activity.prev.x, event.getY() - activity.prev.y);
                } else if (activity.mode == 2 && EditActivity.spacing(event) > 10f) {
                    // Fingers 100 apart at the start and 150 apart now give a factor of 1.5 about
                    // the midpoint.
                    float factor = EditActivity.spacing(event) / startSpacing;
                    activity.matrix.set(activity.savedMatrix);
                    activity.matrix.postScale(factor, factor, activity.mid.x, activity.mid.y);
                }
                break;
        }
        // The matrix is applied after every event; returning true takes the whole stream, so later
        // moves keep arriving.
        image.setImageMatrix(activity.matrix);
        return true;
    }
}
