package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.e1_2;

/**
 * Image load listener that toggles the progress view of a theme row (variant 0) or a frame row
 * (any other variant).
 */
public final class ProgressImageListener implements s2.e_2 {
    public final int variant;
    public final e1_2 holder;

    /**
     * The holder must be a ThemeViewHolder when variant is 0 and a FrameViewHolder otherwise, or
     * the casts below throw.
     */
    public ProgressImageListener(e1_2 holder, int variant) {
        this.variant = variant;
        this.holder = holder;
    }

    @Override
    public void a(Object resource, Object model, t2.f_2 target, c2.a_2 dataSource, boolean isFirstResource) {
        switch (this.variant) {
            case 0: {
                hideProgress();
                break;
            }
            default: {
                hideProgress();
            }
        }
    }

    @Override
    public void b() {
        switch (this.variant) {
            case 0: {
                ((ThemeViewHolder)this.holder).progressBar.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                ((FrameViewHolder)this.holder).progress.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideProgress() {
        switch (this.variant) {
            case 0: {
                ((ThemeViewHolder)this.holder).progressBar.setVisibility(View.GONE);
                break;
            }
            default: {
                ((FrameViewHolder)this.holder).progress.setVisibility(View.GONE);
            }
        }
    }
}
