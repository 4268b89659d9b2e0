/*
 * Orders asset table rows by comparing their sort value strings lexicographically and flips the
 * sign for descending order; a null row or a null sort value compares as equal to anything.
 */
package com.garderen.as.ui.serviceprovider.common.assettable;

import java.io.Serializable;
import java.util.Comparator;

public class AssetTableComparator implements Comparator, Serializable {
	private boolean isAscending;

	public AssetTableComparator(boolean isSortAscending) {
		this.isAscending = isSortAscending;
	}

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object object1, Object object2) {
		int ret = 0;
		AssetTableServiceProviderAsset refAsset = null;
		AssetTableServiceProviderAsset refAsset1 = null;
		if (object1 == null || object2 == null) {
			ret = 0;
		} else {
			refAsset = (AssetTableServiceProviderAsset) object1;
			refAsset1 = (AssetTableServiceProviderAsset) object2;
			String valAsset = refAsset.getSortValue();
			String valAsset1 = refAsset1.getSortValue();
			if (valAsset == null || valAsset1 == null) {
				ret = 0;
			} else {
				ret = valAsset.compareTo(valAsset1);
				// Negating reverses the order: comparing "a" to "b" gives a negative number, which
				// becomes positive when sorting descending.
				if (!isAscending) {
					ret *= -1;
				}
			}
		}
		return ret;
	}

}
