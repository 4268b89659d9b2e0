/*
 * Contract for running a SearchQuery and turning its hits into SearchComponentResult objects: all
 * of them, a limited number, or a start-to-end window.
 */
package com.garderen.ext.templating.searchcomponent;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.SearchQuery;

import java.util.List;

/**
 * Common interface for executing the SearchQuery and returning the results.
 *
 */
public interface SearchComponentQueryExecutor {

	public List<SearchComponentResult> execute(SearchQuery searchQuery) throws ApplicationException;
	
	/**
	 * In DefaultSearchComponentQueryExecutor, a maxNoOfResults of -1 returns every result.
	 */
	public List<SearchComponentResult> execute(SearchQuery searchQuery,int maxNoOfResults) throws ApplicationException;
	
	public List<SearchComponentResult> execute(SearchQuery searchQuery,int startIndex, int endIndex) throws ApplicationException;
	
}
