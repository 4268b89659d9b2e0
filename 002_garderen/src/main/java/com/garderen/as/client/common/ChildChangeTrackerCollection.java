package com.garderen.as.client.common;

import java.util.Collection;
import java.util.Iterator;

/**
 * ChildChangeTrackerCollection is a wrapper Collection class that 
 * tracks changes made to a Collection & notifies a parent IChangeTracker
 * that a element was added or deleted from that Collection.
 */
public class ChildChangeTrackerCollection implements Collection {
    
    /**
     * All three fields are non-null after the public constructor and are never reassigned.
     */
    private IChangeTracker _parentChangeTracker = null;
    private Collection _childCollection = null;
    private ITrackedProp _changeToTrack = null;
    
    /**
    * Constructor for a ChildChangeTrackerCollection. Takes a parent tracker, 
    * a collection to operate on, and the property for the parent to track.
    * @param parentChangeTracker the parent IChangeTracker that will track 
    * the changes that happen in this collection.
    * @param childCollection the child collection to wrap.
    * @param changeToTrack the property for the parent to track when 
    * operations happen that affect the children.
    */
    public ChildChangeTrackerCollection(IChangeTracker parentChangeTracker,
        Collection childCollection, ITrackedProp changeToTrack) {
        
        if(parentChangeTracker == null) {
            throw new IllegalArgumentException(
                "parentChangeTracker can not be null");            
        }
        if(childCollection == null) {
            throw new IllegalArgumentException(
                "childCollection can not be null");            
        }
        if(changeToTrack == null) {
            throw new IllegalArgumentException(
                "changeToTrack can not be null");            
        }
        _parentChangeTracker = parentChangeTracker;
        _childCollection = childCollection;
        _changeToTrack = changeToTrack;
    }
    
    /**
     * Default Constructor for ChildChangeTrackerCollection.
     */
    private ChildChangeTrackerCollection() {}

    /**
     * Get the parent IChangeTracker for this object.
     * @return the parent IChangeTracker for this object.
     */
    public IChangeTracker getParentChangeTracker() {
        return _parentChangeTracker;
    }
    
    /**
     * Get the child Collection for this object.
     * @return the child Collection for this object.
     */
    public Collection getChildCollection() {
        return _childCollection;
    }
    
    /**
     * Get the property that the parent tracks.
     * @return the property that the parent tracks.
     */
    public ITrackedProp getChangeToTrack() {
        return _changeToTrack;
    }

    public int size() {
        return _childCollection.size();
    }

    public boolean isEmpty() {
        return _childCollection.isEmpty();
    }

    public boolean contains(Object o) {
        return _childCollection.contains(o);
    }

    /**
     * Returns the wrapped collection's own iterator, so removing through it changes the children
     * without telling the parent.
     */
    public Iterator iterator() {
        return _childCollection.iterator();
    }

    public Object[] toArray() {
        return _childCollection.toArray();
    }

    public Object[] toArray(Object a[]) {
        return _childCollection.toArray(a);
    }

    /**
     * Tracker children are registered with the parent first. The change is then reported before
     * the add runs and whether or not the add changes anything, so adding a duplicate to a wrapped
     * set still marks the property changed.
     */
    public boolean add(Object o) {
        if(o instanceof IChangeTracker) {
            _parentChangeTracker.addChildChangeTracker((IChangeTracker)o);            
        }
        _parentChangeTracker.trackChange(_changeToTrack);
        return _childCollection.add(o);
    }

    /**
     * The change is reported even when o was not present, and a tracker is unregistered even if it
     * was never added.
     */
    public boolean remove(Object o) {
        if(o instanceof IChangeTracker) {
            _parentChangeTracker.removeChildChangeTracker((IChangeTracker) o);
        }
        _parentChangeTracker.trackChange(_changeToTrack);
        return _childCollection.remove(o);
    }

    public boolean containsAll(Collection c) {
        return _childCollection.containsAll(c);
    }

    public boolean addAll(Collection c) {
        // A null c skips registration, but trackChange still runs and null is handed on to the
        // wrapped addAll.
        if(c != null) {
            Iterator itr = c.iterator();
            while(itr.hasNext()) {
                Object o = itr.next();
                if(o instanceof IChangeTracker) {
                    _parentChangeTracker.
                        addChildChangeTracker((IChangeTracker)o);
                }                
            }
        }        
        _parentChangeTracker.trackChange(_changeToTrack);
        return _childCollection.addAll(c);
    }

    public boolean removeAll(Collection c) {
        // Every tracker in c is unregistered, including ones that were not children.
        if(c != null) {
            Iterator itr = c.iterator();
            while(itr.hasNext()) {
                Object o = itr.next();
                if(o instanceof IChangeTracker) {
                    _parentChangeTracker.
                        removeChildChangeTracker((IChangeTracker)o);
                }
            }
        }        
        _parentChangeTracker.trackChange(_changeToTrack);
        return _childCollection.removeAll(c);
    }

    public boolean retainAll(Collection c) {
        // Takes a snapshot before retaining, so afterwards any snapshot element no longer
        // contained is known to be removed and gets unregistered. Unlike add and remove, a change
        // is reported only when retainAll returns true.
        Object[] currentChildren = _childCollection.toArray();
        if(_childCollection.retainAll(c)) {
            for(int i = 0; i < currentChildren.length; i++) {
                if(!_childCollection.contains(currentChildren[i])) {
                    if(currentChildren[i] instanceof IChangeTracker) {
                        _parentChangeTracker.
                            removeChildChangeTracker(
                            (IChangeTracker)currentChildren[i]);
                    }
                }                   
            }        
            _parentChangeTracker.trackChange(_changeToTrack);
            return true;
        } else {
            return false;
        }   
    }

    public void clear() {
        // Every tracker child is unregistered before the wrapped collection is emptied, because
        // clearing first would leave nothing to iterate.
        Iterator itr = this.iterator();
        while(itr.hasNext()) {
            Object o = itr.next();
            if(o instanceof IChangeTracker) {
                _parentChangeTracker.
                    removeChildChangeTracker((IChangeTracker)o);
            }
        }        
        _parentChangeTracker.trackChange(_changeToTrack);
        _childCollection.clear();        
    }

    /**
     * Check for object equality with the _childCollection 
     * member.
     */
    public boolean equals(Object o) {
        // Equality and hash code are those of the wrapped collection, so a wrapper compares equal
        // to the collection it holds.
        return _childCollection.equals(o);
    }

    /**
     * Get the hash code for the _childCollection member.
     */
    public int hashCode() {
        return _childCollection.hashCode();
    }    
}
