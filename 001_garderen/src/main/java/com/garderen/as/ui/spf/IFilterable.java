/*
 * Declares the filter criteria an object supports; ContainerBase returns null.
 */
package com.garderen.as.ui.spf;

public interface IFilterable {
    public FilterCriterion[] getFilterCriteria(RequestParameters parms);
}
