package app.compat;

/**
 * Ties animation listeners to the action bar whose container they redraw.
 */
public final class ActionBarListener {
    public final ActionBarImpl actionBar;

    public ActionBarListener(ActionBarImpl actionBar) {
        this.actionBar = actionBar;
    }
}
