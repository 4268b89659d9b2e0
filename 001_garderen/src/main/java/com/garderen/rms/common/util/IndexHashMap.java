/*
 * Keeps a parallel ArrayList of keys in first-insertion order beside the HashMap entries, so
 * getKey and indexOfKey map between positions and keys. Put, putAll, remove and clear each update
 * both structures to keep them in step.
 */
package com.garderen.rms.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * HashMap that also keeps its keys in insertion order so they can be
 * looked up by index.
 */
public class IndexHashMap extends HashMap
{
	protected ArrayList list_;

	public IndexHashMap()
	{
		super();
		list_ = new ArrayList();
	}


	public IndexHashMap(int inInitialCapacity)
	{
		super(inInitialCapacity);
		list_ = new ArrayList(inInitialCapacity);
	}


	public IndexHashMap(int inInitialCapacity, float inLoadFactor)
	{
		super(inInitialCapacity, inLoadFactor);
		list_ = new ArrayList(inInitialCapacity);
	}

	public IndexHashMap(Map inMap)
	{
		super(inMap);
		// The index order here follows this map's keySet iteration, not the order of inMap.
		list_ = new ArrayList(Math.max(11, inMap.size() * 2));
		list_.addAll(keySet());
	}


	public Object clone()
	{
		// Entries are copied in this map's index order, so the copy keeps the same index order.
		IndexHashMap ihm = new IndexHashMap();
		Iterator iter = list_.iterator();
		Object key;
		while ( iter.hasNext() )
		{
			key = iter.next();
			ihm.put(key, get(key));
		}
		return ihm;
	}

	public void clear()
	{
		super.clear();
		list_.clear();
	}

	public Object put(Object inKey, Object inValue)
	{
		Object obj = super.put(inKey, inValue);
		// The check leaves a re-put key at its old index. contains is a linear scan, so adding a
		// key costs time in proportion to the key count.
		if ( !list_.contains(inKey) )
		{
			list_.add(inKey);
		}
		return obj;
	}

	public void putAll(Map inMap)
	{
		super.putAll(inMap);
		Iterator iter = inMap.keySet().iterator();
		Object obj;
		while ( iter.hasNext() )
		{
			obj = iter.next();
			if ( !list_.contains(obj) )
			{
				list_.add(obj);
			}
		}
	}

	public Object remove(Object inKey)
	{
		Object obj = super.remove(inKey);
		int index = list_.indexOf(inKey);
		if ( index != -1 )
		{
			// Later keys shift down one index: removing b from [a,b,c] moves c to index 1.
			list_.remove(index);
		}
		return obj;
	}

	public Object getKey(int inIndex)
	{
		// An index outside 0 to size-1 makes ArrayList.get throw IndexOutOfBoundsException.
		return list_.get(inIndex);
	}

	public int indexOfKey(Object inElem)
	{
		return list_.indexOf(inElem);
	}
}
