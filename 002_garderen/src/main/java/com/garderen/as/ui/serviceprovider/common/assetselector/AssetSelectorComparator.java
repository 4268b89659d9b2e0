package com.garderen.as.ui.serviceprovider.common.assetselector;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Class to compare objects to an other for sorting.
 */
public class AssetSelectorComparator implements Comparator, Serializable {
    // field for indicating if compare is ascending or descending
    private boolean isAscending;

    /**
     * Constructor for AssetSelectorComparator
     * 
     * @param isSortAscending
     *            indicates direction of sort
     */
    public AssetSelectorComparator(boolean isSortAscending) {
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
        AssetSelectorAsset refAsset = null;
        AssetSelectorAsset refAsset1 = null;

        // If either argument is null, the result is 0, so the two are treated as equal.
        if (object != null && object1 != null) {
            // Anything that is not an AssetSelectorAsset throws ClassCastException here.
            refAsset = (AssetSelectorAsset) object;
            refAsset1 = (AssetSelectorAsset) object1;

            String valAsset = refAsset.getSortValue();
            String valAsset1 = refAsset1.getSortValue();

            if (valAsset != null && valAsset1 != null) {
                // String.compareTo is case-sensitive and goes by character codes, so "B" sorts
                // before "a" and "10" before "9".
                ret = valAsset.compareTo(valAsset1);
                if (!isAscending) {
                    // compareTo returns a character or length difference, so negating it cannot
                    // overflow.
                    ret *= -1;
                }
            }
        }
        return ret;
    }
}
