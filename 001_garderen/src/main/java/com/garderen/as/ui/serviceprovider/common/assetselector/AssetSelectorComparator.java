/*
 * Orders AssetSelectorAsset objects by the string each one builds in getSortValue, and reverses
 * that order when built for a descending sort. The container sorts its children with it, so each
 * child's values must be filled in before sorting.
 */
package com.garderen.as.ui.serviceprovider.common.assetselector;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Comparator for AssetSelectorAsset objects
 */
public class AssetSelectorComparator implements Comparator, Serializable {

	private boolean isAscending;
	
	/**
	 * Constructor. 
	 * @param isSortAscending
	 */
	public AssetSelectorComparator(boolean isSortAscending) {
		this.isAscending = isSortAscending;
	}
	
	/**
	 * Compares two objects.
	 */
	public int compare(Object object, Object object1)
	{
		int ret = 0;
		AssetSelectorAsset refAsset = null;
		AssetSelectorAsset refAsset1 = null;
		if (object != null && object1 != null)
		{
			refAsset = (AssetSelectorAsset) object;
			refAsset1 = (AssetSelectorAsset) object1;
			String valAsset = refAsset.getSortValue();
			String valAsset1 = refAsset1.getSortValue();
			if (valAsset != null && valAsset1 != null)
			{
				ret = (valAsset).compareTo(valAsset1);
				// A null argument leaves ret at 0. Negating flips the sign, e.g. compareTo
				// returning -1 for "a..." against "b..." becomes 1 in a descending sort.
				if (!this.isAscending)
					ret = ret * -1;
			}
		}
		return ret;
	}
	
}
