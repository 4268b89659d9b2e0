/*
 * Array-backed iterator base: subclasses build a List in init and pass it to setList, which copies
 * it into an array, and next walks that array with an index starting at 0. A null or empty list
 * stores null, which hasNext treats as having no elements.
 */
package com.garderen.as.client.common.workflow;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.List;

/**
 * An iterator loop using the contents of a list as iterator values 
 *
 */
public abstract class WfIteratorList <T extends WfIteratorList.Properties, S extends Serializable> 
        extends WfIteratorBase<T, S> {
    
    public static class Properties extends WfIteratorBase.Properties {
        
    }
    
    private S [] list = null;
    
    public S [] getList() {
        return list;
    }
    
    /**
     * The array's component type is the runtime class of the first element, so ["a","b"] becomes a
     * String[2]; a later element not of that class makes toArray throw ArrayStoreException. The
     * index is left as it is.
     */
    protected void setList(List<S> list) { 
        if ((list!= null) && !list.isEmpty()) {
            this.list = list.toArray((S[])Array.newInstance((list.iterator().next()).getClass(), list.size()));
        } else {
            this.list = null;
        }
    }
    
    protected void setIndex(int index) {
        this.index = index;
    }
    
    public int getIndex() {
        return index;
    }
    
    private int index = 0;
    
    
    public S next() {
        assertHasNext();
        S element = getList()[getIndex()]; 
        setIndex(getIndex() + 1);
        return element;
    }

    /**
     * The null check covers the null-or-empty case stored by setList.
     */
    public boolean hasNext() {
        return (getList()!=null) && (getIndex() < getList().length);
    }

    

}
