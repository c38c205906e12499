/*
 * Holds the timing of one animated property. equals and hashCode read the same five fields, delay,
 * duration, repeat count, repeat mode and interpolator class, so timings equal by equals also hash
 * alike.
 */
package app.motion;

import android.animation.TimeInterpolator;

/**
 * Delay, duration, interpolator and repeat settings of one animated property. Equal timings have
 * the same numbers and interpolators of the same class.
 */
public final class AnimationTiming {
    public final long delay;
    public final long duration;
    public final TimeInterpolator interpolator;
    /**
     * The repeat fields can change after construction; doing so while the timing is a hash key
     * moves its hash.
     */
    public int repeatCount;
    public int repeatMode = 1;

    public AnimationTiming(long delay, long duration, TimeInterpolator interpolator) {
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    /**
     * A null interpolator on either side makes getClass throw here, and also in hashCode and
     * toString.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimationTiming)) {
            return false;
        }
        AnimationTiming other = (AnimationTiming) obj;
        return this.delay == other.delay && this.duration == other.duration
                && this.repeatCount == other.repeatCount && this.repeatMode == other.repeatMode
                && this.interpolator.getClass().equals(other.interpolator.getClass());
    }

    public final int hashCode() {
        // Each field is folded in with a factor of 31, so order counts: delay 1 with duration 2
        // usually hashes apart from delay 2 with duration 1.
        int result = Long.hashCode(this.delay) * 31 + Long.hashCode(this.duration);
        result = result * 31 + this.interpolator.getClass().hashCode();
        return (result * 31 + this.repeatCount) * 31 + this.repeatMode;
    }

    public final String toString() {
        return "{delay: " + this.delay + " duration: " + this.duration + " interpolator: "
                + this.interpolator.getClass() + " repeatCount: " + this.repeatCount + " repeatMode: " + this.repeatMode + "}";
    }
}
