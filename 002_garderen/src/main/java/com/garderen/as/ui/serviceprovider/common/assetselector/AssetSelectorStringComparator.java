package com.garderen.as.ui.serviceprovider.common.assetselector;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Class to compare objects to an other for sorting, using their string forms.
 */
public class AssetSelectorStringComparator implements Comparator, Serializable {
    // field for indicating if compare is ascending or descending
    private boolean isAscending;

    /**
     * Constructor for AssetSelectorStringComparator
     * @param isSortAscending indicates direction of sort
     */
    public AssetSelectorStringComparator(boolean isSortAscending) {
        isAscending = isSortAscending;
    }

    /**
     * @param object to be viewed as the first element in the comparison
     * @param object1 to be viewed as the second element in the comparison
     * @return returns an integer indicating whether the first element is
     *         less than, equal to, or greater than the second element
     */
    public int compare(Object object, Object object1) {
        int ret = 0;
        // Works on any object type because it uses toString(). There is no cast, so no
        // ClassCastException.
        if (object != null && object1 != null) {
            String valAsset = object.toString();
            String valAsset1 = object1.toString();
            // This guards against toString() returning null. In that case, as with null arguments,
            // the result is 0.
            if (valAsset != null && valAsset1 != null) {
                ret = valAsset.compareTo(valAsset1);
                if (!isAscending) {
                    // Negating reverses the order for a descending sort.
                    ret *= -1;
                }
            }
        }
        return ret;
    }
}
