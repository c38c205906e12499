package collections;

import java.util.Collection;

/* loaded from: classes.dex */
public abstract class IterableSizeUtils {
    // Size of a collection, or a default capacity of 10 when the size is not known.
    public static final int sizeOf(Iterable iterable) {
        if (iterable instanceof Collection) {
            return ((Collection) iterable).size();
        }
        // Only a capacity hint for unsized iterables, not a count.
        return 10;
    }

    protected IterableSizeUtils() {
    }
}
