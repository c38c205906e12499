/*
 * Static pass-through to a View's state description, which the framework View has only from API
 * 30.
 */
package viewcompat;

import android.view.View;

import androidx.annotation.RequiresApi;

/**
 * The framework state description of API 30.
 */
@RequiresApi(30)
public final class StateDescriptionHelper {
    /**
     * Static calls only, so it cannot be instantiated.
     */
    private StateDescriptionHelper() {
    }

    public static CharSequence getStateDescription(View view) {
        return view.getStateDescription();
    }

    public static void setStateDescription(View view, CharSequence description) {
        view.setStateDescription(description);
    }
}
