package com.garderen.as.server.logic.importexport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * An export bucket that keeps each element once, in the order first added. Adding an element
 * already present (by equals) is rejected.
 */
public class UniqueArrayList
    extends ArrayList
{
    public boolean add (Object obj) {
        if (contains(obj))
            return false;
        return super.add(obj);
    }

    /**
     * Returns true if at least one element was added.
     */
    public boolean addAll (Collection c) {
        boolean changed = false;
        Iterator iter = c.iterator();
        while (iter.hasNext()) {
            changed |= add(iter.next());
        }
        return changed;
    }
}
