/*
 * Checks how ListUtils turns a Kotlin sequence into a list depending on its length, and how
 * IterableSizeUtils estimates the size of an iterable.
 */
package collections;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

import org.junit.Test;

public class ListUtilsTest {
    @Test
    public void toListGivesSharedEmptySingletonOrArrayList() {
        // An empty sequence gives Kotlin's shared empty list, a single element gives an
        // unmodifiable list, and several elements give a mutable ArrayList.
        assertSame(CollectionsKt.emptyList(), ListUtils.toList(SequencesKt.emptySequence()));
        List one = ListUtils.toList(SequencesKt.sequenceOf("a"));
        assertEquals(List.of("a"), one);
        assertThrows(UnsupportedOperationException.class, () -> one.add("b"));
        List many = ListUtils.toList(SequencesKt.sequenceOf("a", "b", "c"));
        assertEquals(List.of("a", "b", "c"), many);
        assertTrue(many instanceof ArrayList);
    }

    @Test
    public void sizeOfCountsCollectionsAndHintsTenOtherwise() {
        List<String> list = List.of("a", "b", "c");
        assertEquals(3, IterableSizeUtils.sizeOf(list));
        // A lambda iterable is not a Collection, so it has no known size, and the hint of 10 is
        // returned instead.
        assertEquals(10, IterableSizeUtils.sizeOf(() -> list.iterator()));
    }
}
