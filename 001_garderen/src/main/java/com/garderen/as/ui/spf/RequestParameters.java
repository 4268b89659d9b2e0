/*
 * Carries the settings of one list request: locale, sort criterion and direction, filter, an
 * opaque user object and toolbar template names. It starts with the JVM default locale, an empty
 * criterion, ascending order, a new Filter and no templates, and equality and hashing look only at
 * the filter.
 */
package com.garderen.as.ui.spf;

import java.io.Serializable;
import java.util.Locale;

public class RequestParameters implements Serializable {

	private Locale locale = Locale.getDefault();
	private String sortCriterion = "";
	private boolean sortAscending = true;
	private Filter filter = new Filter();
	private Object userObject = null;
	private String[] toolbarTemplateNames = new String[0];

	public RequestParameters() { }

	public Locale getLocale() {
		return locale;
	}
	public void setLocale(Locale locale) {
		this.locale = locale;
	}
	public Object getUserObject() {
		return userObject;
	}
	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}
	public String getSortCriterion() {
		return sortCriterion;
	}
	public void setSortCriterion(String sortCriterion) {
		this.sortCriterion = sortCriterion;
	}
	public boolean isSortAscending() {
		return sortAscending;
	}
	public void setSortAscending(boolean sortAscending) {
		this.sortAscending = sortAscending;
	}
	public Filter getFilter() {
		return filter;
	}
	public void setFilter(Filter filter) {
		this.filter = filter;
	}
	public String[] getToolbarTemplateNames() {
		return toolbarTemplateNames;
	}
	public void setToolbarTemplateNames(String[] toolbarTemplateNames) {
		this.toolbarTemplateNames = toolbarTemplateNames;
	}
	/**
	 * Locale, sorting, user object and toolbar names are ignored. A null filter counts as equal to
	 * a filter whose criteria are null or empty, so two instances differ only when one side is
	 * null and the other's criteria are non-empty, or both filters exist and Filter.equals is
	 * false.
	 */
	public boolean equals(Object that) {
		if (that==null || !(that instanceof RequestParameters) ) {
			return false;
		}
        RequestParameters rp = (RequestParameters)that;
        if ((filter == null && rp.filter != null
            && rp.filter.getFilterCriteria() != null
            && rp.filter.getFilterCriteria().size() > 0) ||
            (filter != null && rp.filter == null
            && filter.getFilterCriteria() != null
            && filter.getFilterCriteria().size() > 0)) {
            return false;
        }
		if (filter != null && rp.filter != null &&
			!this.filter.equals(rp.filter))
		{
			return false;
		}
        return true;
	}
    public int hashCode() {
		// Derived from the filter alone; a null filter hashes to 0.
		int hashCode = 0;
		if(filter != null) {
			hashCode = filter.hashCode();
		}
		return(hashCode);	
	}
}
