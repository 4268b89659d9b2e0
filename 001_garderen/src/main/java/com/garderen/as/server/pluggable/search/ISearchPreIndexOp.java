/*
 * Callback contract of init and handlePreIndexOp, the latter given a ContentItem and a
 * SearchIndexItem, a HashMap it can modify in place.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentItem;

public interface ISearchPreIndexOp {
  public void init();
  public void handlePreIndexOp(ContentItem contentItem, SearchIndexItem indexItem) throws ApplicationException;
}
