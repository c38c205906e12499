package core;

import android.app.Activity;

public final class ActivityHelper {
    /**
     * Called just before the app closes itself: its task goes to the back first, so closing
     * does not flash another of its screens.
     */
    public static void prepareExit(Activity activity) {
        activity.moveTaskToBack(true);
    }
}
