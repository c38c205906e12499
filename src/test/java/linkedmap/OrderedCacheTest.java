/*
 * Checks OrderedCache as an insertion-ordered linked map. putIfAbsent keeps the first value and
 * returns it on a duplicate. remove returns the value once and null after that. A re-added key
 * joins the end of the chain from start to end.
 */
package linkedmap;

import static org.junit.Assert.*;

import org.junit.Test;

public class OrderedCacheTest {
    @Test
    public void putIfAbsentKeepsFirstValueAndInsertionOrder() {
        OrderedCache cache = new OrderedCache();
        assertNull(cache.putIfAbsent("a", 1));
        assertNull(cache.putIfAbsent("b", 2));
        assertNull(cache.putIfAbsent("c", 3));
        assertEquals(1, cache.putIfAbsent("a", 9));
        assertEquals(1, cache.getEntry("a").value);
        // The duplicate put of "a" does not grow the size.
        assertEquals(3, cache.size);

        assertEquals(2, cache.remove("b"));
        assertNull(cache.remove("b"));
        assertNull(cache.getEntry("b"));
        assertEquals(1, cache.remove("a"));
        cache.putIfAbsent("a", 4);
        // After b and a are removed and a is re-added, the chain runs c then a, so a has lost its
        // first place.
        assertEquals("c", cache.start.key);
        assertEquals("a", cache.start.next.key);
        assertSame(cache.start, cache.end.previous);
        assertNull(cache.end.next);
        assertEquals(2, cache.size);
    }
}
