/*
 * Keeps entries chained in insertion order, using the start, end, size and entry links of its base
 * class, plus a HashMap from key to entry so getEntry is a direct lookup. putIfAbsent appends and
 * indexes a new entry in one step, and remove runs the base removal before dropping the key from
 * the map.
 */
package linkedmap;

import java.util.HashMap;

/* loaded from: classes.dex */
public final class OrderedCache extends IterableEntryMap {
    public final HashMap map = new HashMap();

    @Override // linkedmap.IterableEntryMap
    public final MapEntry getEntry(Object obj) {
        return (MapEntry) this.map.get(obj);
    }

    @Override // linkedmap.IterableEntryMap
    public final Object remove(Object obj) {
        Object removed = super.remove(obj);
        this.map.remove(obj);
        return removed;
    }

    // Appends the entry only when the key is absent; otherwise returns the existing value.
    public final Object putIfAbsent(Object obj, Object obj2) {
        MapEntry existing = getEntry(obj);
        if (existing != null) {
            return existing.value;
        }
        HashMap hashMap = this.map;
        MapEntry entry = new MapEntry(obj, obj2);
        this.size++;
        MapEntry end = this.end;
        if (end == null) {
            this.start = entry;
        } else {
            end.next = entry;
            entry.previous = end;
        }
        this.end = entry;
        hashMap.put(obj, entry);
        return null;
    }
}
