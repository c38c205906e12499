package app.compat;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * An action bar that hosts action modes: while a mode is on, its context view stands in for the
 * bar's own content. Holds at most one current mode in actionMode.
 */
public final class ActionBarImpl {
    public final Context context;
    public final ActionBarOverlayLayout overlayLayout;
    public final View containerView;
    public final ActionBarContextView contextView;
    public boolean hidden;
    public boolean hideOnContentScroll;
    public ActionModeImpl actionMode;
    // A mode finished while the bar was hidden, and the callback still owed its destroy call.
    public ActionModeImpl deferredMode;
    public ActionMode.Callback deferredCallback;

    public ActionBarImpl(Context context, ActionBarOverlayLayout overlayLayout, View containerView,
                         ActionBarContextView contextView) {
        this.context = context;
        this.overlayLayout = overlayLayout;
        this.containerView = containerView;
        this.contextView = contextView;
    }

    // Shows the context view for a mode, hides it when the mode ends.
    public void animateToMode(boolean toActionMode) {
        this.contextView.setVisibility(toActionMode ? View.VISIBLE : View.GONE);
    }
}
