package com.garderen.as.ui.serviceprovider.common.assettable;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Class to compare objects to an other for sorting.
 */
public class AssetTableComparator implements Comparator, Serializable {
    // field for indicating if compare is ascending or descending
    private boolean isAscending;

    /**
     * Constructor for AssetTableComparator
     * 
     * @param isSortAscending
     *            indicates direction of sort
     */
    public AssetTableComparator(boolean isSortAscending) {
        isAscending = isSortAscending;
    }

    /**
     * Method compare.
     * 
     * @param object
     *            object to be viewed as the first element in the comparison
     * @param object1
     *            object to be viewed as the second element in the comparison
     * @return int returns an integer indicating whether the first element is
     *         less than, equal to, or greater than the second element
     * @see java.util.Comparator#compare(Object, Object)
     */
    public int compare(Object object, Object object1) {
        int ret = 0;
        AssetTableServiceProviderAsset refAsset = null;
        AssetTableServiceProviderAsset refAsset1 = null;

        // A null argument, or a null sort value on either side, gives 0. In a TreeMap, 0 means the
        // two keys count as the same entry.
        if (object != null && object1 != null) {
            // Only AssetTableServiceProviderAsset instances are accepted. Anything else throws
            // ClassCastException.
            refAsset = (AssetTableServiceProviderAsset) object;
            refAsset1 = (AssetTableServiceProviderAsset) object1;

            String valAsset = refAsset.getSortValue();
            String valAsset1 = refAsset1.getSortValue();

            if (valAsset != null && valAsset1 != null) {
                // Ordering is case-sensitive and by character code, so "Zeta" comes before
                // "alpha".
                ret = valAsset.compareTo(valAsset1);
                if (!isAscending) {
                    ret *= -1;
                }
            }
        }
        return ret;
    }
}
