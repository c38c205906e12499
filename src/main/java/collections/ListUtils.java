/*
 * Drains a sequence into a new ArrayList, then returns a shared empty list for zero items, a
 * singleton list for one, or the filled ArrayList for two or more.
 */
package collections;

import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

/* loaded from: classes.dex */
public abstract class ListUtils extends IterableSizeUtils {
    public static final List toList(Sequence sequence) {
        ArrayList arrayList = new ArrayList();
        List list = arrayList;
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        // Only sizes 0 and 1 are swapped out, and the singleton result cannot be modified.
        int size = list.size();
        if (size != 0) {
            if (size == 1) {
                list = Collections.singletonList(list.get(0));
            }
        } else {
            list = EmptyList.INSTANCE;
        }
        return list;
    }
}
