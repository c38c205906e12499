package linkedmap;

/**
 * One key and value in the chain of an IterableEntryMap.
 */
public final class MapEntry {
    public final Object key;
    public final Object value;
    public MapEntry next;
    public MapEntry previous;

    public MapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
