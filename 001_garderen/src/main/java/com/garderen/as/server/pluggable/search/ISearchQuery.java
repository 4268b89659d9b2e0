/*
 * Single-method contract that runs a SearchQuery bean with the request's RequestParameters and
 * returns SearchResults; no checked exceptions other than ApplicationException and
 * ValidationException can escape it.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.server.logic.search.SearchResults;

public interface ISearchQuery {
  public SearchResults execute(SearchQuery searchQuery, RequestParameters requestParameters)
      throws ApplicationException, ValidationException;
}
