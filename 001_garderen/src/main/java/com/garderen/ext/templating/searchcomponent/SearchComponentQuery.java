package com.garderen.ext.templating.searchcomponent;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.SearchQuery;

/**
 * Interface which can provide details about the SearchQuery.
 *
 */
public interface SearchComponentQuery {

	/**
	 * Returns the SearchQuery associated to the specified content.
	 * @param content
	 * @param searchSites
	 * @param orderResults
	 * @return
	 * @throws ApplicationException
	 */
	public SearchQuery getSearchQuery(String content, String searchSites, String orderResults) throws ApplicationException ;
	
	/**
	 * 
	 * @param content
	 * @param params
	 * @return
	 * @throws ApplicationException
	 */
	public SearchQuery getSearchQuery(String content, SearchComponentQueryParameters params) throws ApplicationException;
}
