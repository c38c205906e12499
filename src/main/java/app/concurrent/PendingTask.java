package app.concurrent;

/**
 * Carries the activity that a task posted to the UI thread works on.
 */
public final class PendingTask {
    public final Object target;

    public PendingTask(Object target) {
        this.target = target;
    }
}
