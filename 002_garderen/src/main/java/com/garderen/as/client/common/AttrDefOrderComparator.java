package com.garderen.as.client.common;

import java.util.Comparator;

/**
 * Orders attribute definitions by getOrdering(), ascending. Nulls and other object types go last.
 */
public class AttrDefOrderComparator implements Comparator {
    /**
     * Sorts nulls and non-AttributeDefinitionData objects last, the rest by ordering index.
     */
    @Override
    public int compare(Object a, Object b) throws ClassCastException {
        int NEGATIVE = -1;
        int POSITIVE = 1;
        int ZERO = 0;

        // we sort nulls last
        if (a == null) {
            return b == null ? ZERO : POSITIVE;
        }
        if (b == null) {
            return NEGATIVE;
        }

        // we sort all non-AttributeDefinitionDatas last
        if (!(a instanceof AttributeDefinitionData)) {
            return b instanceof AttributeDefinitionData ? POSITIVE : ZERO;
        }
        if (!(b instanceof AttributeDefinitionData)) {
            return NEGATIVE;
        }

        // attributedefs, sort by ordering index
        AttributeDefinitionData aAttrDef = (AttributeDefinitionData) a;
        AttributeDefinitionData bAttrDef = (AttributeDefinitionData) b;

        int aOrder = aAttrDef.getOrdering();
        int bOrder = bAttrDef.getOrdering();

        if (aOrder == bOrder) {
            return ZERO;
        }

        // Compares instead of subtracting, so extreme orderings such as Integer.MIN_VALUE against
        // MAX_VALUE cannot overflow the sign.
        return aOrder < bOrder ? NEGATIVE : POSITIVE;
    }
}
