/*
 * Declares one search operation: execute runs a SearchQuery with request parameters and returns
 * SearchResults, and signals failure only through ApplicationException or ValidationException.
 */
package com.garderen.as.server.pluggable;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.server.logic.search.SearchResults;

public abstract interface ISearchQuery
{
  public abstract SearchResults execute(SearchQuery searchQuery, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
}
