package com.garderen.as.server.logic.importexport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * A linked list of PathedEntry objects kept sorted by path. Iteration and size expose the distinct
 * ids of all entries rather than the entries themselves. Any element that is not a PathedEntry
 * fails the cast in compare.
 */
public class OrderedPathedList 
    extends LinkedList
{
    private boolean allowDups_ = false;

    public OrderedPathedList (boolean allowDups) { allowDups_ = allowDups; }

    /**
     * Inserts the entry in path order; an entry with an equal path
     * is rejected unless duplicates are allowed.
     */
    public boolean add (Object obj) {

        boolean rc = true;

        int i = 0;
        // super.size() and get(i) count entries, while this class's size() counts ids. When
        // duplicates are allowed, an entry with an equal path is inserted before the existing one.
        for (; i < super.size(); i++)
        {
            int comp = compare (obj, get(i));
            if (comp < 0) 
              break;
            else if (comp == 0) {
                if (allowDups_ == false)
                    rc = false;
                break;
            }
        }

        if (rc)
            super.add (i, obj);
        return rc;
    }

    /**
     * Returns true if at least one element was inserted. A rejected duplicate does not stop the
     * rest.
     */
    public boolean addAll (Collection c) {
        boolean changed = false;
        Iterator iter = c.iterator();
        while(iter.hasNext()) {
            changed |= add(iter.next());
        }
        return changed;
    }

    /**
     * The iterator runs over a fresh copy of the ids, so removing through it leaves this list
     * unchanged.
     */
    public Iterator iterator() {
        return flatten().iterator();
     }
    
    /**
     * Returns the number of distinct ids over all PathedEntry's in the list.
     */
    public int size() {
        // Each call rebuilds the flattened id list, so its cost grows with the total number of
        // ids.
        return flatten().size();
    }

    protected int compare (Object a, Object b)
      {
        return( ((PathedEntry)a).getPath().compareTo(((PathedEntry)b).getPath()) );
      }
    
    private ArrayList flatten() {
        ArrayList al = new ArrayList();
        Iterator iter = super.iterator();
        // gather up the ids from all nodes, pruning out dups
        while(iter.hasNext()) {
            Iterator iter2 = ((PathedEntry)iter.next()).getIds().iterator();
            Object o;
            while(iter2.hasNext()) {
                // Duplicates are detected with equals on the ids, and the first occurrence in path
                // order is kept.
                if(!al.contains(o = iter2.next())) {
                    al.add(o) ;
                }
            }
        }
        return al;
    }
}
