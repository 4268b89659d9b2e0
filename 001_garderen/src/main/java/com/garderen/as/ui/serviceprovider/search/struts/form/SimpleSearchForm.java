package com.garderen.as.ui.serviceprovider.search.struts.form;

import org.apache.struts.action.ActionForm;

/**
 * The keyword search box: the query text, null when none was submitted.
 */
public class SimpleSearchForm extends ActionForm
{
	private String query;

	public String getQuery()
	{
		return query;
	}

	public void setQuery(String query)
	{
		this.query = query;
	}
}
