package com.garderen.as.apps.beangen;

import com.garderen.as.client.javabean.ObjectType;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Set of object types kept in insertion order, where two types count as the same when their id
 * strings match, whatever equals says.
 */
public class ObjectTypeSet extends AbstractSet<ObjectType>
{
    private Set<String> idSet = new HashSet<String>();
    private Collection<ObjectType> objectTypes = new ArrayList<ObjectType>();
    
    public ObjectTypeSet()
    {
        super();
    }

    /**
     * Compares the element to be added with the elements in this collection to 
     * determine if the object is already contained in the collection. If the 
     * object is not contained, adds the object to this collection.
     * 
     * @param ot The object type that will be added to the collection.
     * @return True if the element was added to the collection, false
     *         if the element was already in the collection. 
     */
    public boolean add(ObjectType ot)
    {
        // ot must not be null; the id string is the only key compared.
        String id = ot.getData().getId().getId();
        if (idSet.contains(id))
        {
            return false;
        }
        // The id is recorded so a later type with the same id is rejected.
        idSet.add(id);
        return objectTypes.add(ot);
    }

    /* (non-Javadoc)
     * @see java.util.AbstractCollection#iterator()
     */
    @Override
    public Iterator<ObjectType> iterator()
    {
        final Iterator<ObjectType> it = objectTypes.iterator();
        return new Iterator<ObjectType>()
        {
            private ObjectType last;

            public boolean hasNext()
            {
                return it.hasNext();
            }

            public ObjectType next()
            {
                last = it.next();
                return last;
            }

            public void remove()
            {
                it.remove();
                idSet.remove(last.getData().getId().getId());
            }
        };
    }

    /* (non-Javadoc)
     * @see java.util.AbstractCollection#size()
     */
    @Override
    public int size()
    {
        return objectTypes.size();
    }

}
