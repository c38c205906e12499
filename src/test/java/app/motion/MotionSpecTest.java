/*
 * Exercises MotionSpec built from an animator resource and from lists of ObjectAnimators, plus two
 * Interpolators helpers. Timings are keyed by property name and read back as AnimationTiming.
 * Platform interpolators are expected to be replaced by shared fast-out instances. Equality and
 * hash code follow the timings, not the animated values.
 */
package app.motion;

import static org.junit.Assert.*;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MotionSpecTest {
    @Test
    public void specFromAnimatorResource() {
        MotionSpec spec = MotionSpec.fromResource(RuntimeEnvironment.getApplication(), android.R.animator.fade_in);
        // The fade_in animator animates alpha, so its timing sits under that name, and its
        // platform interpolator is expected to map to fastOutLinearIn.
        AnimationTiming alpha = (AnimationTiming) spec.timings.get("alpha");
        assertTrue(alpha.duration > 0);
        assertSame(Interpolators.fastOutLinearInInterpolator, alpha.interpolator);
        assertEquals(1, spec.values.size());
        // Resource id 0 gives null rather than an exception.
        assertNull(MotionSpec.fromResource(RuntimeEnvironment.getApplication(), 0));
    }

    @Test
    public void specFromAnimatorsSwapsInterpolatorsAndComparesTimings() {
        View target = new View(RuntimeEnvironment.getApplication());
        ObjectAnimator fade = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
        ObjectAnimator grow = ObjectAnimator.ofFloat(target, "scaleX", 0f, 2f);
        grow.setInterpolator(new AccelerateInterpolator());
        grow.setRepeatCount(2);
        // fade keeps the default interpolator and is expected to get fastOutSlowIn. grow's
        // AccelerateInterpolator maps to fastOutLinearIn, and its repeat count of 2 is carried
        // over.
        MotionSpec spec = MotionSpec.fromAnimators(new ArrayList<>(List.of(fade, grow)));
        assertSame(Interpolators.fastOutSlowInInterpolator, ((AnimationTiming) spec.timings.get("alpha")).interpolator);
        AnimationTiming scale = (AnimationTiming) spec.timings.get("scaleX");
        assertSame(Interpolators.fastOutLinearInInterpolator, scale.interpolator);
        assertEquals(2, scale.repeatCount);

        // Other values, same timings: equal.
        ObjectAnimator grow2 = ObjectAnimator.ofFloat(target, "scaleX", 1f, 5f);
        grow2.setInterpolator(new AccelerateInterpolator(3f));
        grow2.setRepeatCount(2);
        // The list order, the end values and the accelerate factor of 3 all differ here, yet the
        // specs compare equal with equal hash codes, so these are expected not to count.
        MotionSpec same = MotionSpec.fromAnimators(new ArrayList<>(List.of(grow2, fade.clone())));
        assertEquals(spec, same);
        assertEquals(spec.hashCode(), same.hashCode());
        grow2.setDuration(1);
        // A duration of one millisecond on scaleX is enough to make the specs unequal.
        assertNotEquals(spec, MotionSpec.fromAnimators(new ArrayList<>(List.of(grow2, fade))));
        // A plain ValueAnimator, which is not an ObjectAnimator, is rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> MotionSpec.fromAnimators(new ArrayList<>(List.of(ValueAnimator.ofInt(0, 1)))));
    }

    @Test
    public void mapRangeClampsAndLerpIntRounds() {
        // mapRange maps the fraction window 0.2 to 0.6 onto 0 to 100, so 0.4 lies halfway and
        // gives 50. Fractions below or above the window clamp to 0 and 100.
        assertEquals(50f, Interpolators.mapRange(0, 100, 0.2f, 0.6f, 0.4f), 1e-4f);
        assertEquals(0f, Interpolators.mapRange(0, 100, 0.2f, 0.6f, 0.1f), 0f);
        assertEquals(100f, Interpolators.mapRange(0, 100, 0.2f, 0.6f, 0.9f), 0f);
        // Halfway between 10 and 15 is 12.5, which is expected to round to 13. A fraction of 0
        // returns the start value, 10.
        assertEquals(13, Interpolators.lerpInt(0.5f, 10, 15));
        assertEquals(10, Interpolators.lerpInt(0f, 10, 15));
    }
}
