/*
 * Checks that LazyValue returns ConstantSupplier's value and runs a source only on the first
 * get().
 */
package app.ads;

import static org.junit.Assert.*;

import lazy.LazyValue;

import org.junit.Test;

public class ConstantSupplierTest {
    @Test
    public void lazyValueGivesTheSuppliersOneComputedOnce() {
        LazyValue value = new LazyValue(ConstantSupplier.INSTANCE);
        assertEquals("1", value.get());
        // The one-element array lets the lambda increment a captured counter.
        int[] calls = {0};
        LazyValue counted = new LazyValue(() -> "v" + ++calls[0]);
        assertEquals("v1", counted.get());
        assertEquals("v1", counted.get());
        assertEquals(1, calls[0]);
    }
}
