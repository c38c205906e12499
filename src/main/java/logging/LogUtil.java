package logging;

import android.util.Log;

/**
 * The app's debug log: one default tag, or a tag given by the caller.
 */
public final class LogUtil {
    public static final String TAG = "ProfileBorder";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logWithTag(String tag, String message) {
        Log.d(tag, message);
    }
}
