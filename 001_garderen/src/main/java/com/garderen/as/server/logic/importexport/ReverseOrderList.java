package com.garderen.as.server.logic.importexport;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * An export bucket that keeps each element once and iterates them in the reverse of the order
 * they were added, so an object found later by the reference walk is written before the objects
 * that led to it.
 */
public class ReverseOrderList
    extends LinkedList
{
    public boolean add (Object obj) {
        if (contains(obj))
            return false;
        super.addFirst(obj);
        return true;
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
