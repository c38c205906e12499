/*
 * On every animation frame, redraws the parent of the container view held by the listener's action
 * bar. The action bar object must be an ActionBarImpl for the cast to succeed.
 */
package viewcompat;

import android.animation.ValueAnimator;
import android.view.View;

import app.compat.ActionBarListener;
import app.compat.ActionBarImpl;

/* loaded from: classes.dex */
public final class AnimationInvalidator implements ValueAnimator.AnimatorUpdateListener {
    public final ActionBarListener holder;
    public final View view;

    public AnimationInvalidator(View view, ActionBarListener actionBarListener) {
        this.holder = actionBarListener;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((View) ((ActionBarImpl) this.holder.actionBar).containerView.getParent()).invalidate();
    }
}
