/*
 * Builds an ActionBarImpl on appcompat's toolbar decor layout and drives an ActionModeImpl through
 * its life. It starts the mode, sets its title, subtitle and custom view, clicks an item and
 * invalidates. It then finishes twice, and finally finishes a mode while the bar is hidden. A
 * shared calls list records the callback's order.
 */
package app.compat;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.solnevex.profilepictureborder.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionModeImplTest {
    /** A bar on appcompat's own decor layout: overlay, container, context view. */
    public static ActionBarImpl newBar() {
        Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ActionBarOverlayLayout overlay = (ActionBarOverlayLayout) LayoutInflater.from(ctx)
                .inflate(androidx.appcompat.R.layout.abc_screen_toolbar, null);
        // Zero specs mean unspecified sizes, so the layout runs its measure pass before the bar
        // uses its children.
        overlay.measure(0, 0);
        return new ActionBarImpl(ctx, overlay, overlay.findViewById(androidx.appcompat.R.id.action_bar_container),
                (ActionBarContextView) overlay.findViewById(androidx.appcompat.R.id.action_context_bar));
    }

    /** Makes a mode the bar's current one, as an action bar starts it. */
    static ActionModeImpl start(ActionBarImpl bar, WrappedModeCallback cb) {
        ActionModeImpl mode = new ActionModeImpl(bar, bar.contextView.getContext(), cb);
        // The callback must accept creation. The test callback adds item 7 to the mode's menu
        // here.
        assertTrue(cb.onCreateActionMode(mode, mode.menu));
        bar.actionMode = mode;
        // This runs onPrepareActionMode, which gives the first "prepare" in calls.
        mode.invalidate();
        bar.contextView.initForMode(mode);
        bar.animateToMode(true);
        return mode;
    }

    @Test
    public void modeRunsOnTheContextViewAndFinishesOnce() {
        ActionBarImpl bar = newBar();
        // Set so that after finish the overlay can be checked for hide-on-scroll.
        bar.hideOnContentScroll = true;
        List<String> calls = new ArrayList<>();
        WrappedModeCallback cb = new WrappedModeCallback() {
            public boolean onCreateActionMode(ActionMode m, Menu menu) { menu.add(0, 7, 0, "Share"); return true; }
            public boolean onPrepareActionMode(ActionMode m, Menu menu) { calls.add("prepare"); return false; }
            public boolean onActionItemClicked(ActionMode m, MenuItem item) { calls.add("click " + item.getItemId()); return true; }
            public void onDestroyActionMode(ActionMode m) { calls.add("destroy"); }
        };
        ActionModeImpl mode = start(bar, cb);
        assertEquals(View.VISIBLE, bar.contextView.getVisibility());
        mode.setTitle("Picked");
        mode.setSubtitle(R.string.app_name);
        View custom = new View(bar.context);
        mode.setCustomView(custom);
        assertEquals("Picked", bar.contextView.getTitle());
        assertEquals(bar.context.getString(R.string.app_name), mode.getSubtitle());
        assertSame(custom, mode.getCustomView());
        assertTrue(mode.getMenu().performIdentifierAction(7, 0));
        mode.invalidate();
        // Trace: start's invalidate adds "prepare", the item-7 action adds "click 7", and the
        // invalidate just above adds another "prepare".
        assertEquals(List.of("prepare", "click 7", "prepare"), calls);

        mode.finish();
        // The second finish must add nothing, so "destroy" stays at index 3 and the size stays 4.
        mode.finish();
        assertEquals("destroy", calls.get(3));
        assertEquals(4, calls.size());
        assertNull(bar.actionMode);
        assertEquals(View.GONE, bar.contextView.getVisibility());
        assertTrue(bar.overlayLayout.isHideOnContentScrollEnabled());
        // Once finished, the menu no longer routes item 7 to the callback.
        assertFalse(mode.getMenu().performIdentifierAction(7, 0));

        // While the bar is hidden the destroy waits on the bar.
        ActionModeImpl hiddenMode = start(bar, cb);
        bar.hidden = true;
        hiddenMode.finish();
        // Start adds one "prepare", making 5. Finish adds no "destroy" while the bar is hidden.
        assertEquals(5, calls.size());
        // The bar keeps the mode and its callback, so the destroy can run later.
        assertSame(hiddenMode, bar.deferredMode);
        assertSame(cb, bar.deferredCallback);
    }
}
