/*
 * Checks that SignInPrefs is a single process-wide instance backed by a named shared-preferences
 * file of the application.
 */
package app.signin;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInPrefsTest {
    @Test
    public void oneInstanceOnTheApplicationsPrefs() {
        // Clears the static instance so the test starts with nothing cached, whatever earlier
        // tests left behind.
        SignInPrefs.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        // Created through a wrapper context, yet a later call with the application returns the
        // same object, and its writes land in the application's preferences file.
        SignInPrefs prefs = SignInPrefs.getInstance(new ContextWrapper(app));
        assertSame(prefs, SignInPrefs.getInstance(app));
        prefs.prefs.edit().putString("account", "x").commit();
        assertEquals("x", app.getSharedPreferences("com.google.android.gms.signin", 0).getString("account", null));
    }
}
