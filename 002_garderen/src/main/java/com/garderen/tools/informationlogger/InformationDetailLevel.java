/*
 * Three fixed detail levels, BASIC, DETAIL and ALL, are ordered by a number that the private
 * constructor gives out in creation order. readResolve keeps deserialized copies identical to
 * these constants.
 */
package com.garderen.tools.informationlogger;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class InformationDetailLevel implements Comparable, Serializable {
    public static final InformationDetailLevel BASIC = new InformationDetailLevel("BASIC");
    public static final InformationDetailLevel DETAIL = new InformationDetailLevel("DETAIL");
    public static final InformationDetailLevel ALL = new InformationDetailLevel("ALL");
    private static final InformationDetailLevel[] INFDETLEVEL_ARRAY = new InformationDetailLevel[] { BASIC, DETAIL, ALL };
    public static final List INFORMATIONDETAILLEVELS = Collections.unmodifiableList(Arrays.asList(INFDETLEVEL_ARRAY));
    /**
     * No initializer, so declaring it after the constants does not reset it: the three constructor
     * calls leave it at 3.
     */
    private static int count;
    private final String name;
    private final int number;

    private InformationDetailLevel(String nm) {
        this.name = nm;
        // Pre-increment numbers BASIC 1, DETAIL 2 and ALL 3, which fixes their order in compareTo.
        this.number = ++count;
    }

    public String getName() {
        return this.name;
    }

    public int getNumber() {
        return this.number;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public int compareTo(Object o) {
        // The difference of numbers is negative, zero or positive, e.g. BASIC against ALL gives 1
        // - 3 = -2.
        return this.getNumber() - ((InformationDetailLevel) o).getNumber();
    }

    /**
     * Swaps a deserialized instance for the constant with the same name, so == comparisons keep
     * working. An unknown name returns the copy itself.
     */
    private Object readResolve() {
        for (int i = 0; i < INFDETLEVEL_ARRAY.length; i++) {
            if (INFDETLEVEL_ARRAY[i].name.equals(this.name)) {
                return INFDETLEVEL_ARRAY[i];
            }
        }
        return this;
    }
}
