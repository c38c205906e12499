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
        EditActivity a = activity;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The first touch goes on from the picture as fitted into the view.
                if (image.getScaleType() != ImageView.ScaleType.MATRIX) {
                    a.matrix.set(image.getImageMatrix());
                    image.setScaleType(ImageView.ScaleType.MATRIX);
                }
                a.savedMatrix.set(a.matrix);
                a.prev.set(event.getX(), event.getY());
                a.mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = EditActivity.spacing(event);
                if (startSpacing > 10f) {
                    a.savedMatrix.set(a.matrix);
                    a.mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    a.mode = 2;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                a.mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (a.mode == 1) {
                    a.matrix.set(a.savedMatrix);
                    a.matrix.postTranslate(event.getX() - a.prev.x, event.getY() - a.prev.y);
                } else if (a.mode == 2 && EditActivity.spacing(event) > 10f) {
                    float factor = EditActivity.spacing(event) / startSpacing;
                    a.matrix.set(a.savedMatrix);
                    a.matrix.postScale(factor, factor, a.mid.x, a.mid.y);
                }
                break;
        }
        image.setImageMatrix(a.matrix);
        return true;
    }
}
