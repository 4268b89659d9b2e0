package com.garderen.as.client.common;

import java.util.Collection;
import java.util.Iterator;

/**
 * This class provides a wrapper around a standard java.util.Collection class that handles tracking 
 * of changes made to the data in the collection.  The changes are tracked using a user-supplied
 * change to track through a user-supplied parent change tracker.
 *
 */
public class ChildChangeTrackerCollection implements Collection 
{

	/**
	 * The parent change tracker to use to track changes to the collection
	 */
	private IChangeTracker _parentChangeTracker = null;

	/**
	 * The standard java.util.Collection class this class wraps
	 */
	private Collection _childCollection = null;
	
	/**
	 * The change to track any time a change is made to the collection
	 */
	private ITrackedProp _changeToTrack = null;
	
	/**
	 * Constructor
	 * 
	 * @param parent The parent change tracker to use to track changes to the collection
	 * @param childCollection The standard java.util.Collection class this class wraps
	 * @param changeToTrack The change to track any time a change is made to the collection 
	 */
	public ChildChangeTrackerCollection( IChangeTracker parent, Collection childCollection, ITrackedProp changeToTrack )
	{
		// All three arguments are required because every mutating method uses the parent tracker
		// and the change to track without checking them again, and every query goes straight to
		// the wrapped collection.
		if( parent == null )
		{
			throw new IllegalArgumentException( "parentChangeTracker can not be null" );
		}
		
		if( childCollection == null )
		{
			throw new IllegalArgumentException( "childCollection can not be null" );
		}
		
		if( changeToTrack == null )
		{
			throw new IllegalArgumentException( "changeToTrack can not be null" );
		}
		
		_parentChangeTracker = parent;
		
		_childCollection = childCollection;
		
		_changeToTrack = changeToTrack;
	}
	
	/**
	 * Private Constructor
	 */
	private ChildChangeTrackerCollection()
	{
		
	}
	
	/**
	 * Gets the parent change tracker.
	 * 
	 * @return the parent change tracker
	 */
	public IChangeTracker getParentChangeTracker()
	{
		return _parentChangeTracker;
	}
	
	/**
	 * Gets the collection this wrapper is wrapping.
	 * 
	 * @return the collection this wrapper is wrapping
	 */
	public Collection getChildCollection()
	{
		return _childCollection;
	}
	
	/**
	 * Gets the change to track that was supplied to this wrapper.
	 * 
	 * @return the change to track that was supplied to this wrapper
	 */
	public ITrackedProp getChangeToTrack()
	{
		return _changeToTrack;
	}

	/**
	 * Remark: Delegates to the child collection
	 * @see java.util.Collection#size()
	 */
	public int size() 
	{
		return _childCollection.size();
	}

	/**
	 * Remark: Delegates to the child collection
	 * @see java.util.Collection#isEmpty()
	 */
	public boolean isEmpty() 
	{
		return _childCollection.isEmpty();
	}

	/**
	 * Remark: Delegates to the child collection
	 * @see java.util.Collection#contains(java.lang.Object)
	 */
	public boolean contains(Object o) 
	{
		return _childCollection.contains( o );
	}

	/**
	 * Remark: This delegates the iterator operation to the child collection.
	 * There is no way to track changes that are made to the list through 
	 * invoking operations directly on the iterator (e.g., add(), remove(), etc.)
	 * 
	 * @see java.util.Collection#iterator()
	 */
	public Iterator iterator() 
	{
		return _childCollection.iterator();
	}

	/**
	 * Remark: Delegates to the child collection
	 * @see java.util.Collection#toArray()
	 */
	public Object[] toArray() 
	{
		return _childCollection.toArray();
	}

	/**
	 * Remark: Delegates to the child collection
	 * @see java.util.Collection#toArray(java.lang.Object[])
	 */
	@SuppressWarnings("unchecked")
	public Object[] toArray( Object[] a ) 
	{
		return _childCollection.toArray( a );
	}

	/**
	 * Remark: If the object being added is a change tracker an attempt is made to 
	 * add it as a child of the parent change tracker. Additionally the changed to track
	 * this collection was constructed is added to the parent change tracker.
	 * @see java.util.Collection#add(java.lang.Object)
	 */
	public boolean add(Object o)
	{
		// Registration and trackChange both run before the wrapped add, so they happen even when
		// add returns false, for example when a Set already holds o, and even when the wrapped add
		// throws.
		if( o instanceof IChangeTracker )
		{
			// also add the change tracker o as a child of its parent change tracker
			_parentChangeTracker.addChildChangeTracker( (IChangeTracker)o );
		}
		
		// add the change to track this collection was constructed with to the change tracker
		// passed in on the constructor of this collection
		_parentChangeTracker.trackChange( _changeToTrack );
		return _childCollection.add( o );
	}

	/**
	 * Remark: If the object being removed is a change tracker an attempt is made to 
	 * remove that change tracker as as a child of the parent change tracker. Additionally the changed to track
	 * this collection was constructed is added to the parent change tracker.
	 * @see java.util.Collection#remove(java.lang.Object)
	 */
	public boolean remove(Object o) 
	{
		// The tracker is unregistered and the change is tracked whether or not o was actually in
		// the collection; the result of the wrapped remove is never consulted for either step.
		if( o instanceof IChangeTracker )
		{
			// remove the child change tracker o as a child of its parent change tracker 
			_parentChangeTracker.removeChildChangeTracker( (IChangeTracker)o );
		}

		// add the change to track this collection was constructed with to the change tracker
		// passed in on the constructor of this collection
		_parentChangeTracker.trackChange( _changeToTrack );
		return _childCollection.remove( o );
	}

	/**
	 * Remark: Delegates to the child collection
	 * @see java.util.Collection#containsAll(java.util.Collection)
	 */
	public boolean containsAll( Collection c ) 
	{
		return _childCollection.containsAll( c );
	}

	/**
	 * Remark: registers each change tracker in the specified collection as a child of the
	 * parent change tracker and tracks the change before delegating to the child collection
	 * 
	 * @see java.util.Collection#addAll(java.util.Collection)
	 */
	public boolean addAll( Collection c ) 
	{
		// A null or empty c registers nothing but still reaches trackChange below, so the parent
		// is marked changed even when no element is added.
		if( c != null )
		{
			Iterator itr = c.iterator();
			while( itr.hasNext() )
			{
				Object o = itr.next();
				if( o instanceof IChangeTracker )
				{
					// add the element to change tracker passed in on the constructor of this collection
					_parentChangeTracker.addChildChangeTracker( (IChangeTracker)o );
				}
			}
		}
		
		// add the change to track this collection was constructed with to the change tracker
		// passed in on the constructor of this collection
		_parentChangeTracker.trackChange( _changeToTrack );
		return _childCollection.addAll( c );
	}

	/**
	 * Remark: unregisters each change tracker in the specified collection from the
	 * parent change tracker and tracks the change before delegating to the child collection
	 * 
	 * @see java.util.Collection#removeAll(java.util.Collection)
	 */
	public boolean removeAll( Collection c )
	{
		// As in addAll, every tracker in c is unregistered, including ones this collection never
		// held, and the change is tracked whether or not anything is removed.
		if( c != null )
		{
			Iterator itr = c.iterator();
			while( itr.hasNext() )
			{
				Object o = itr.next();
				if( o instanceof IChangeTracker )
				{
					// remove the element from the change tracker passed in on the constructor of this collection
					_parentChangeTracker.removeChildChangeTracker( (IChangeTracker)o );
				}
			}
		}
		
		// add the change to track this collection was constructed with to the change tracker
		// passed in on the constructor of this collection
		_parentChangeTracker.trackChange( _changeToTrack );
		return _childCollection.removeAll( c );
	}

	/**
	 * @see java.util.Collection#retainAll(java.util.Collection)
	 */
	public boolean retainAll( Collection c ) 
	{
		// save the elements that are already in this collection
		Object[] currentChildren = _childCollection.toArray();
		
		// if the call to delegate to _childCollection.retainAll() changed the collection, then track all changes that were made
		if( _childCollection.retainAll( c ) )
		{
			// find elements that were removed from this collection and remove the relationships to 
			// their parent change tracker (for child change trackers only)
			for( int i=0; i < currentChildren.length; i++ )
			{
				// remove the relationship if the current child is no longer in the this collection
				if( _childCollection.contains( currentChildren[i] )== false  && currentChildren[i] instanceof IChangeTracker)
				{
					// remove the relationship only if the current child removed from this collection is a child change tracker
					_parentChangeTracker.removeChildChangeTracker( (IChangeTracker)currentChildren[i] );
				}
			}

			// add the change to track this collection was constructed with to the change tracker
			// passed in on the constructor of this collection
			_parentChangeTracker.trackChange( _changeToTrack );
			// The snapshot taken before the wrapped retainAll is the only record of which elements
			// left; an element present twice in the snapshot and now gone is unregistered once per
			// copy.
			return true;
		}
		
		// An unchanged collection records no change, unlike add, remove, addAll, removeAll and
		// clear, which track the change on every call.
		return false;
	}

	/**
	 * Remark: removes the relationships from this collection to its parent change tracker.  Additionally
	 * dirties its parent change tracker using the change to track this collection was constructed with.
	 * 
	 * @see java.util.Collection#clear()
	 */
	public void clear() 
	{
		// remove the relationships of the elements of this collection to 
		// their parent change tracker (for child change trackers only)
		Iterator itr = iterator();		
		// Trackers must be unregistered while the elements are still present, because after the
		// wrapped clear there is nothing left to iterate.
		while( itr.hasNext() )
		{
			Object o = itr.next();
			if( o instanceof IChangeTracker )
			{
				// remove the change tracker passed in on the constructor of this collection
				_parentChangeTracker.removeChildChangeTracker( (IChangeTracker)o );
			}
		}
		
		// add the change to track this collection was constructed with to the change tracker
		// passed in on the constructor of this collection
		_parentChangeTracker.trackChange( _changeToTrack );
		// The change is tracked even when the collection was already empty.
		_childCollection.clear();
	}

	/**
	 * Delegates to the equals() method of the underlying Collection
	 * @see java.util.Collection#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		// Equality and hash code come from the wrapped collection alone, so two wrappers over
		// equal contents are equal whatever parent tracker or change to track each holds.
		if( o instanceof ChildChangeTrackerCollection )
		{
			o = ((ChildChangeTrackerCollection)o)._childCollection;
		}
		return _childCollection.equals( o );
	}

	/**
	 * Delegates to the hashCode() method of the underlying Collection
	 * @see java.util.Collection#hashCode()
	 */
	public int hashCode() 
	{
		return _childCollection.hashCode();
	}
	
	
}
