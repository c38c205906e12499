/*
 * Runs a support-library action mode for ActionBarImpl, bound to the bar's shared contextView and
 * a MenuBuilder. The menu reports clicks and mode changes back here, and they go to the current
 * ActionMode.Callback. Title, subtitle and custom view are read from and written to
 * owner.contextView. finish() ends the mode only while owner.actionMode points to this instance,
 * and invalidate() is guarded the same way. After finish() runs, callback is null and later menu
 * events are ignored.
 */
package app.compat;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;

public final class ActionModeImpl extends ActionMode implements MenuBuilder.Callback {
    public final Context context;
    public final MenuBuilder menu;
    public ActionMode.Callback callback;
    public WeakReference customViewRef;
    public final ActionBarImpl owner;

    /**
     * The WrappedModeCallback is stored as the callback; menu events reach it through the
     * MenuBuilder.Callback methods below.
     */
    public ActionModeImpl(
            ActionBarImpl owner, Context context, WrappedModeCallback callback) {
        super();
        this.owner = owner;
        this.context = context;
        this.callback = callback;
        MenuBuilder builder = new MenuBuilder(context);
        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items go into the bar when there is space
        // unless they say otherwise.
        builder.setDefaultShowAsAction(1);
        this.menu = builder;
        // Registers this mode as the menu's callback, so item selection and mode changes come to
        // onMenuItemSelected and onMenuModeChange.
        this.menu.setCallback(this);
    }

    @Override
    public void finish() {
        ActionBarImpl bar = this.owner;
        if (bar.actionMode != this) {
            return;
        }

        // While the bar is hidden, destruction is deferred: the mode and its callback are handed
        // to the owner instead of calling onDestroyActionMode now.
        if (bar.hidden) {
            bar.deferredMode = this;
            bar.deferredCallback = this.callback;
        } else {
            this.callback.onDestroyActionMode(this);
        }

        // With callback cleared, later item clicks return false and mode changes are ignored.
        this.callback = null;
        bar.animateToMode(false);
        ActionBarContextView contextView = bar.contextView;
        contextView.closeMode();

        bar.overlayLayout.setHideOnContentScrollEnabled(bar.hideOnContentScroll);
        // With actionMode cleared, repeat calls to finish() and invalidate() return at once, so
        // invalidate never reaches the cleared callback.
        bar.actionMode = null;
    }

    @Override
    public View getCustomView() {
        // A weak reference, so the mode does not keep the view alive; the result is null when no
        // view was set or it was collected.
        WeakReference ref = this.customViewRef;
        return ref != null ? (View) ref.get() : null;
    }

    @Override
    public MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // Builds a new inflater on each call, bound to the mode's context.
        return new SupportMenuInflater(this.context);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        ActionMode.Callback current = this.callback;
        if (current != null) {
            return current.onActionItemClicked(this, item);
        }
        return false;
    }

    @Override
    public CharSequence getSubtitle() {
        return this.owner.contextView.getSubtitle();
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        ActionMode.Callback current = this.callback;
        if (current == null) {
            return;
        }
        invalidate();
        this.owner.contextView.showOverflowMenu();
    }

    @Override
    public CharSequence getTitle() {
        return this.owner.contextView.getTitle();
    }

    @Override
    public void invalidate() {
        if (this.owner.actionMode != this) {
            return;
        }
        MenuBuilder builder = this.menu;
        // Item-changed dispatch is held while onPrepareActionMode edits the menu; the finally
        // restarts it even if the callback throws, so the menu never stays suppressed.
        builder.stopDispatchingItemsChanged();

        try {
            this.callback.onPrepareActionMode(this, builder);
        } finally {
            builder.startDispatchingItemsChanged();
        }

    }

    @Override
    public boolean isTitleOptional() {
        return this.owner.contextView.isTitleOptional();
    }

    @Override
    public void setCustomView(View view) {
        this.owner.contextView.setCustomView(view);
        this.customViewRef = new WeakReference((Object) view);
    }

    @Override
    public void setSubtitle(int resId) {
        // The string comes from the owner's context resources, not the mode's own context.
        String subtitle = this.owner.context.getResources().getString(resId);
        this.setSubtitle((CharSequence) subtitle);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        this.owner.contextView.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(int resId) {
        String title = this.owner.context.getResources().getString(resId);
        this.setTitle((CharSequence) title);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.owner.contextView.setTitle(title);
    }

    @Override
    public void setTitleOptionalHint(boolean titleOptional) {
        // The superclass keeps the hint, and the context view is updated so the display follows
        // it.
        super.setTitleOptionalHint(titleOptional);
        this.owner.contextView.setTitleOptional(titleOptional);
    }
}
