/*
 * Supplies a query string rendered through the given search query convertor.
 */
package com.garderen.as.client.common;

import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;

import java.io.Serializable;

public interface ISearchQueryComponent extends Serializable {
  public String getQuery(ISearchQueryConvertor convertor);
}
