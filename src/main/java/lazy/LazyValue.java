package lazy;

import functions.ValueSource;

/**
 * A value computed by its source on the first get() and kept; later calls return the same value.
 */
public final class LazyValue {
    private ValueSource source;
    private Object value;

    public LazyValue(ValueSource source) {
        this.source = source;
    }

    public synchronized Object get() {
        if (this.source != null) {
            this.value = this.source.getValue();
            // Dropped once used, so it runs only once.
            this.source = null;
        }
        return this.value;
    }
}
