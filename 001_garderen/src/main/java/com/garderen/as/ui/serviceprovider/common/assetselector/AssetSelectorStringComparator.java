/*
 * Compares any two objects by their toString values in natural String order, and negates the
 * result for a descending sort. printValues uses it in ascending order for its TreeMap.
 */
package com.garderen.as.ui.serviceprovider.common.assetselector;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Comparator for String objects
 */
public class AssetSelectorStringComparator implements Comparator, Serializable {

	private boolean isAscending;
	
	/**
	 * Constructor. 
	 * @param isSortAscending
	 */
	public AssetSelectorStringComparator(boolean isSortAscending) {
		this.isAscending = isSortAscending;
	}
	
	/**
	 * Compares two objects.
	 */
	public int compare(Object object, Object object1)
	{
		int ret = 0;
		if (object != null && object1 != null)
		{
			String valAsset = object.toString();
			String valAsset1 = object1.toString();
			if (valAsset != null && valAsset1 != null)
			{
				// Because a TreeMap treats a result of 0 as equal keys, duplicate strings collapse
				// into one, e.g. {"b","a","b"} keeps only a and b.
				ret = (valAsset).compareTo(valAsset1);
				if (!this.isAscending)
					ret = ret * -1;
			}
		}
		return ret;
	}
	
}
