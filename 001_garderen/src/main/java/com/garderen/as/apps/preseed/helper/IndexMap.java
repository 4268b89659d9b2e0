package com.garderen.as.apps.preseed.helper;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Purpose: Hold a collection of indexes
 * Index columns are in ascending order of their ordinal position
 */
public class IndexMap {
   	
	/**
	 * The outer key is the index name. Each value is a map from ordinal position, as a string, to
	 * that column's IndexInfo.
	 */
	private SortedMap indexMap;

	/**
	 * Orders ordinal position keys by numeric value: shorter digit strings first, then as text.
	 */
	private static final Comparator ORDINAL_ORDER = new Comparator() {
		public int compare(Object a, Object b) {
			String ordinalA = (String) a;
			String ordinalB = (String) b;
			if (ordinalA.length() != ordinalB.length()) {
				return ordinalA.length() - ordinalB.length();
			}
			return ordinalA.compareTo(ordinalB);
		}
	};
		
	public IndexMap() {
		indexMap = new TreeMap();
	}
	
	/**
	 * @param indexInfo
	 */
	public void add(IndexInfo indexInfo) {
		
		SortedMap newElement = null;
		
		// All columns with the same index name go into one inner map.
		if(indexMap.containsKey(indexInfo.getIndexName())) {
			newElement = (TreeMap) indexMap.get(indexInfo.getIndexName());
		} else {
			newElement = new TreeMap(ORDINAL_ORDER);
			indexMap.put(indexInfo.getIndexName(), newElement);
		}
		
		// A second entry with the same index name and position replaces the first.
		newElement.put(""+indexInfo.getOrdinalPosition(), indexInfo); //$NON-NLS-1$
	}
	
	public int size() {
		return indexMap.size();
	}
	
	/**
	 * @param indexName
	 * @return
	 */
	public SortedMap getIndexByName(String indexName) {
		// Returns null for an unknown name. Otherwise it returns the live inner map, not a copy.
		return (TreeMap) indexMap.get(indexName);
	}

	/**
	 * @param indexName
	 * @return the first IndexInfo of the named index
	 */
	public IndexInfo getFirstIndexElement(String indexName) {
		// The name must be present and its map non-empty, or this throws.
		SortedMap index = (TreeMap) indexMap.get(indexName);
		String firstElementKey = (String) index.firstKey();
		IndexInfo firstElement = (IndexInfo) index.get(firstElementKey);
		return firstElement;
	}
	
	public Set keySet() {
		return indexMap.keySet();
	}
}
