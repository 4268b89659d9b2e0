/*
 * Names a filter and the string values it accepts. A name is required. Values stay null when the
 * criterion is built with the name alone, and setValues refuses an empty array, so values is
 * either null or has at least one element. Equality compares the name and the value arrays element
 * by element, in order.
 */
package com.garderen.as.ui.spf;

import java.io.Serializable;
import java.util.Arrays;

public class FilterCriterion implements Serializable {
    private String name;

    private String[] values;

    public FilterCriterion(String name) throws IllegalArgumentException {
        setName(name);
    }

    public FilterCriterion(String name, String[] values)
            throws IllegalArgumentException {
        setName(name);
        // Unlike setValues, this constructor also refuses a null array.
        if (values == null) {
            throw new IllegalArgumentException();
        }
        setValues(values);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) throws IllegalArgumentException {
        if (name == null) {
            throw new IllegalArgumentException();
        }
        this.name = name;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) throws IllegalArgumentException {
        // Null is accepted and clears the values; only a zero-length array is refused.
        if (values != null && values.length == 0) {
            throw new IllegalArgumentException();
        }
        this.values = values;
    }

    public boolean equals(Object that) {
        // If that is null or not an instance of FilterCriterion, it's not
        // equal.
        if ((that == null) || !(that instanceof FilterCriterion)) {
            return false;
        }
        FilterCriterion thatFC = (FilterCriterion) that;
        // Not equal if only one of the names is null
        if ((name == null && thatFC.name != null)
                || (name != null && thatFC.name == null)) {
            return false;
        }
        // Compares the names if they are not null
        if (name != null && thatFC.name != null && !name.equals(thatFC.name)) {
            return false;
        }
        // Names are the same so compare the value arrays.
        return Arrays.equals(getValues(), thatFC.getValues());
    }

    public int hashCode() {
        int hashCode = 0;
        if (name != null) {
            // XOR of the name and value hashes makes the hash independent of value order, which
            // stays consistent with the order-sensitive equals. Equal terms cancel, so values
            // {"a","a"} hash the same as no values.
            hashCode ^= name.hashCode();
        }
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (values[i] != null) {
                    hashCode ^= values[i].hashCode();
                }
            }
        }
        return hashCode;
    }
}
