/*
 * Comparator for sorting mixed collections. Null comes last, then anything that is not
 * AttributeData, and AttributeData values are ordered by their attribute definition's ordering
 * number. A definition that is missing or fails to load counts as Integer.MAX_VALUE, so that value
 * sorts after defined ones.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;

import java.util.Comparator;

public class AttributeDataOrderComparator implements Comparator {
    /**
     * Sorts nulls and non-AttributeData objects last, the rest by the ordering of their
     * attribute definitions; a missing definition sorts last.
     */
    @Override
    public int compare(Object a, Object b) throws ClassCastException {

        int NEGATIVE = -1;
        int POSITIVE = 1;
        int ZERO = 0;

        // we sort nulls last
        if (a == null) {
            return (b == null) ? ZERO : POSITIVE;
        }
        if (b == null) {
            return NEGATIVE;
        }

        // we sort all non-AttributeDatas last
        if (!(a instanceof AttributeData)) {
            return (b instanceof AttributeData) ? POSITIVE : ZERO;
        }
        if (!(b instanceof AttributeData)) {
            return NEGATIVE;
        }

        // AttributeData, sort by ordering index
        AttributeData aAttributeData = (AttributeData) a;
        AttributeDefinitionData aAttrDef = null;

        // getAttributeDefinition may load the definition through the object type. A failure is
        // treated the same as having no definition.
        try {
            aAttrDef = aAttributeData
                .getAttributeDefinition();
        } catch (ApplicationException ae) {
            aAttrDef = null;
        }

        AttributeData bAttributeData = (AttributeData) b;
        AttributeDefinitionData bAttrDef = null;
        try {
            bAttrDef = bAttributeData
                    .getAttributeDefinition();
        } catch (ApplicationException ae) {
            bAttrDef = null;
        }

        // Example: orderings 2 and 5 give 2 < 5, so the result is -1. A missing definition becomes
        // MAX_VALUE and ties with a real ordering of MAX_VALUE.
        int aOrder = (aAttrDef == null) ? Integer.MAX_VALUE : aAttrDef
                .getOrdering();
        int bOrder = (bAttrDef == null) ? Integer.MAX_VALUE : bAttrDef
                .getOrdering();

        if (aOrder == bOrder) {
            return ZERO;
        }

        // Comparing the values instead of subtracting them avoids int overflow. For example,
        // MAX_VALUE minus -1 would wrap around to a negative number.
        return aOrder < bOrder ? NEGATIVE : POSITIVE;

    }
}
