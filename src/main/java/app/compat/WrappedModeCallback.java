package app.compat;

import androidx.appcompat.view.ActionMode;

/**
 * The callback an ActionBarImpl starts its modes with: the appcompat action mode callback.
 */
public interface WrappedModeCallback extends ActionMode.Callback {
}
