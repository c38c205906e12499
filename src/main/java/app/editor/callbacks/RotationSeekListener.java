/*
 * Turns seek bar movement into a rotation of the editor's photo view.
 */
package app.editor.callbacks;

import android.widget.SeekBar;

import com.solnevex.profilepictureborder.activity.EditActivity;

public final class RotationSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditActivity activity;

    public RotationSeekListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0..100 maps to -360..360 degrees, 50 being upright.
        int heading = progress <= 50
                ? -360 * (50 - progress)
                : 360 * (progress - 50);
        // Integer division truncates toward zero, so the steps come out as whole degrees. Progress
        // 51 gives 360/50 = 7 and progress 49 gives -7, while 0 and 100 reach exactly -360 and
        // 360.
        activity.photoView.setRotation(heading / 50);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
