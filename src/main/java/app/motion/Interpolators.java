/*
 * Provides shared interpolator instances and two helpers that turn an animation fraction into a
 * value.
 */
package app.motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class Interpolators {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Maps fraction from the window [startFraction, endFraction] onto [startValue, endValue] and
     * clamps outside it; for example, (0, 100, 0.2, 0.6, 0.4) lies halfway through the window and
     * gives 50.
     */
    public static float mapRange(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) {
            return startValue;
        }
        if (fraction > endFraction) {
            return endValue;
        }
        return ((fraction - startFraction) / (endFraction - startFraction)) * (endValue - startValue) + startValue;
    }

    /**
     * Rounds the scaled span before adding the start; for example, fraction 0.25 from 10 to 20
     * gives round(2.5) = 3, plus 10, which is 13.
     */
    public static int lerpInt(float fraction, int startValue, int endValue) {
        return Math.round(fraction * (endValue - startValue)) + startValue;
    }
}
