/*
 * Holds a set of filter criteria keyed by criterion name, so adding a criterion whose name is
 * already present replaces the earlier one. Two filters are equal when their name-to-criterion
 * maps are equal.
 */
package com.garderen.as.ui.spf;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;

public class Filter implements Serializable {
    private HashMap filterCriteria = new HashMap();

    public Filter() {
    }

    public Collection getFilterCriteria() {
        // Returns the map's live values view in hash order, not a copy.
        return filterCriteria.values();
    }

    public FilterCriterion getFilterCriterion(String name) {
        return (FilterCriterion) filterCriteria.get(name);
    }

    public void addFilterCriterion(FilterCriterion filterCriterion) {
        filterCriteria.put(filterCriterion.getName(), filterCriterion);
    }

    public boolean equals(Object that) {
        if ((that == null) || !(that instanceof Filter)) {
            return false;
        }
        Filter thatFilter = (Filter) that;
        return filterCriteria.equals(thatFilter.filterCriteria);
    }

    public int hashCode() {
        int hashCode = 0;
        // All empty filters are equal and hash to 0, which keeps hashCode consistent with equals.
        if (filterCriteria != null && filterCriteria.size() > 0) {
            hashCode = filterCriteria.hashCode();
        }
        return hashCode;
    }
}
