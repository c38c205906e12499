package linkedmap;

/**
 * Entries in a doubly linked chain from start to end, in the order they were added.
 */
public class IterableEntryMap {
    public MapEntry start;
    public MapEntry end;
    public int size;

    // Walks the chain for the key.
    public MapEntry getEntry(Object key) {
        MapEntry entry = this.start;
        while (entry != null && !entry.key.equals(key)) {
            entry = entry.next;
        }
        return entry;
    }

    // Unlinks the key's entry and returns its value, or null when the key is absent.
    public Object remove(Object key) {
        MapEntry entry = getEntry(key);
        if (entry == null) {
            return null;
        }
        this.size--;
        if (entry.previous != null) {
            entry.previous.next = entry.next;
        } else {
            this.start = entry.next;
        }
        if (entry.next != null) {
            entry.next.previous = entry.previous;
        } else {
            this.end = entry.previous;
        }
        entry.next = null;
        entry.previous = null;
        return entry.value;
    }
}
