package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

/**
 * Entry point a search provider implements. Administration, indexing and querying each get their
 * own object, and each getter takes the SearchProperties to build it from. Any of the four calls
 * can fail with an authorization, validation or application error.
 */
public interface ISearchFactory {
  /*
   * This method returns a set of property name-values implemented by factory of the search provider
   */
  public SearchProperties getSearchProperties()
      throws AuthorizationException, ValidationException, ApplicationException;

  /*
   * This method returns an object which implements methods to administer the search engine.
   */
  public ISearchAdmin getSearchAdmin(SearchProperties props)
      throws AuthorizationException, ValidationException, ApplicationException;

  /*
   * This method returns an object which implements methods to index items with their meta data.
   */
  public ISearchIndex getSearchIndex(SearchProperties props)
      throws AuthorizationException, ValidationException, ApplicationException;

  /*
   * This method returns an object which implements methods to query the searchable items from the
   * search engine.
   */
  public ISearchQuery getSearchQuery(SearchProperties props)
      throws AuthorizationException, ValidationException, ApplicationException;
}
