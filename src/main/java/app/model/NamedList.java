/*
 * Pairs a name with a list of items in final fields; the list is stored exactly as passed.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NamedList {
    public static final int EMPTY = 0;
    public final String name;
    public final List items;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public NamedList(String name, List items) {
        this.name = name;
        this.items = items;
    }
}
