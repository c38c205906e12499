/*
 * Builds a per-property description of an animation from an animator resource or a list of
 * animators. For each ObjectAnimator it stores the property's value holders in values. It also
 * stores the delay, duration, interpolator and repeat settings as an AnimationTiming in timings,
 * with both maps keyed by property name. Platform interpolators are swapped for the androidx
 * fast-out and linear-out curves. Equality and hashing use only timings, so two specs with equal
 * timings but different values compare equal.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class MotionSpec {
    public final SimpleArrayMap timings = new SimpleArrayMap();
    public final SimpleArrayMap values = new SimpleArrayMap();

    public static MotionSpec fromResource(Context context, int id) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            // A set contributes only its direct children; a nested set among them fails the
            // ObjectAnimator check in fromAnimators.
            if (animator instanceof AnimatorSet) {
                return fromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator == null) {
                return null;
            }
            ArrayList animators = new ArrayList();
            animators.add(animator);
            return fromAnimators(animators);
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
            return null;
        }
    }

    /**
     * The whole list is rejected with IllegalArgumentException at the first animator that is not
     * an ObjectAnimator.
     */
    public static MotionSpec fromAnimators(ArrayList animators) {
        MotionSpec motionSpec = new MotionSpec();
        int size = animators.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) animators.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            String propertyName = objectAnimator.getPropertyName();
            PropertyValuesHolder[] values = objectAnimator.getValues();
            SimpleArrayMap valueMap = motionSpec.values;
            // When two animators target the same property, the later one replaces the earlier in
            // both maps.
            valueMap.put(propertyName, values);
            String propertyName2 = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // Accelerate-decelerate or no interpolator becomes fast-out-slow-in, accelerate
            // becomes fast-out-linear-in, and decelerate becomes linear-out-slow-in; any other
            // interpolator is kept.
            if ((interpolator instanceof AccelerateDecelerateInterpolator) || interpolator == null) {
                interpolator = Interpolators.fastOutSlowInInterpolator;
            } else if (interpolator instanceof AccelerateInterpolator) {
                interpolator = Interpolators.fastOutLinearInInterpolator;
            } else if (interpolator instanceof DecelerateInterpolator) {
                interpolator = Interpolators.linearOutSlowInInterpolator;
            }
            AnimationTiming timing = new AnimationTiming(startDelay, duration, interpolator);
            // Repeat settings are copied after construction, since the AnimationTiming constructor
            // takes only delay, duration and interpolator.
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            motionSpec.timings.put(propertyName2, timing);
        }
        return motionSpec;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionSpec)) {
            return false;
        }
        return this.timings.equals(((MotionSpec) obj).timings);
    }

    public final int hashCode() {
        return this.timings.hashCode();
    }

    public final String toString() {
        return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
