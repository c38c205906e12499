/*
 * Provides a process-wide holder for the "com.google.android.gms.signin" shared preferences,
 * created lazily under a static lock so concurrent first calls build only one instance.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import java.util.Objects;

public final class SignInPrefs {
    public static final ReentrantLock staticLock = new ReentrantLock();
    public static SignInPrefs instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    public SignInPrefs(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static SignInPrefs getInstance(Context context) {
        Objects.requireNonNull(context);
        ReentrantLock reentrantLock = staticLock;
        reentrantLock.lock();
        try {
            if (instance == null) {
                // Keeping the application context means the singleton does not hold on to an
                // activity passed by the first caller.
                instance = new SignInPrefs(context.getApplicationContext());
            }
            SignInPrefs signInPreferences = instance;
            // The lock is released before returning, and on any throwable the catch releases it
            // and rethrows.
            reentrantLock.unlock();
            return signInPreferences;
        } catch (Throwable th) {
            reentrantLock.unlock();
            throw th;
        }
    }
}
