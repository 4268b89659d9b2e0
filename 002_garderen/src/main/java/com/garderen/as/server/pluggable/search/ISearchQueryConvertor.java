/*
 * Declares a converter set up for one object type and search type. It turns a search operator and
 * each filter kind into a query fragment string through overloaded convertToQueryStub methods, and
 * getData returns a further string. None of its methods declares checked exceptions.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.common.DateFilter;
import com.garderen.as.client.common.NumericFilter;
import com.garderen.as.client.common.ObjectIdFilter;
import com.garderen.as.client.common.SearchOperator;
import com.garderen.as.client.common.SortFilter;
import com.garderen.as.client.common.StringFilter;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.javabean.ObjectType;

public abstract interface ISearchQueryConvertor
{
  /**
   * Takes a single ObjectType, where ISearchAttributeMapper.initialize takes an array.
   */
  public abstract void initialize(ObjectType objectType, SearchTypeEnum searchType);

  public abstract String convertToQueryStub(SearchOperator operator);

  public abstract String convertToQueryStub(StringFilter filter);

  public abstract String convertToQueryStub(NumericFilter filter);

  public abstract String convertToQueryStub(ObjectIdFilter filter);

  public abstract String convertToQueryStub(DateFilter filter);

  public abstract String convertToQueryStub(SortFilter filter);

  public abstract String getData();
}
