/*
 * Covers two view helpers. AnimationInvalidator is checked by running a 100 ms animator on an
 * action bar's container and looking for an invalidate of the overlay layout. ViewTagKeyWithMode
 * is checked as exercised here: a last argument of 28 writes the framework property, while
 * Integer.MAX_VALUE keeps the value in a view tag and an accessibility delegate.
 */
package viewcompat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.view.View;

import app.compat.ActionBarImpl;
import app.compat.ActionBarListener;
import app.compat.ActionModeImplTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewCompatLibraryTest {
    @Test
    public void animationFramesInvalidateTheContainersParent() {
        ActionBarImpl bar = ActionModeImplTest.newBar();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(100);
        animator.addUpdateListener(new AnimationInvalidator(bar.containerView, new ActionBarListener(bar)));
        // Clearing the flag first means only invalidations from animation frames count.
        shadowOf(bar.overlayLayout).clearWasInvalidated();
        animator.start();
        // Idling 200 ms runs past the 100 ms duration, so update frames have fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shadowOf(bar.overlayLayout).wasInvalidated());
    }

    @Test
    public void tagKeyUsesTheFrameworkFromItsSdkAndTheViewTagBelow() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The value lands in the framework's accessibility pane title.
        new ViewTagKeyWithMode(1, 0, CharSequence.class, 8, 28).setValue(view, "Filters");
        assertEquals("Filters", view.getAccessibilityPaneTitle());
        ViewTagKeyWithMode focusable = new ViewTagKeyWithMode(0, 0, Boolean.class, 0, 28);
        focusable.setValue(view, true);
        assertEquals(true, focusable.getValue(view));
        assertTrue(view.isScreenReaderFocusable());

        int key = androidx.core.R.id.tag_accessibility_heading;
        // The tag key comes from androidx.core. With Integer.MAX_VALUE, the value is kept in the
        // tag and delegate rather than the framework, so isAccessibilityHeading stays false.
        ViewTagKeyWithMode heading = new ViewTagKeyWithMode(3, key, Boolean.class, 0, Integer.MAX_VALUE);
        assertNull(heading.getValue(view));
        heading.setValue(view, null); // null reads as false: unchanged, no delegate
        assertNull(view.getAccessibilityDelegate());
        heading.setValue(view, true);
        DelegateAdapter adapter = (DelegateAdapter) view.getAccessibilityDelegate();
        assertEquals(true, heading.getValue(view));
        assertFalse(view.isAccessibilityHeading());
        heading.setValue(view, false);
        // Setting false keeps the same compat delegate inside the adapter.
        assertSame(adapter.compatDelegate, ((DelegateAdapter) view.getAccessibilityDelegate()).compatDelegate);
        view.setTag(key, "text");
        // A tag value of the wrong type reads back as null rather than throwing.
        assertNull(heading.getValue(view));
    }
}
