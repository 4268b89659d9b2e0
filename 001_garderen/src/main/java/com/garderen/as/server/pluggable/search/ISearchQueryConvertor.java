/*
 * Converts each kind of search filter or operator into a provider query fragment, one
 * convertToQueryStub overload per filter type. Most overloads return a String. The suggest and
 * label overloads return a Map from names to string arrays, and they alone may throw
 * authorization, application or validation exceptions. initialize and getData bracket the
 * conversions with state the implementation holds.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.common.DateFilter;
import com.garderen.as.client.common.LabelDomainFilter;
import com.garderen.as.client.common.LabelFilter;
import com.garderen.as.client.common.LanguageFilter;
import com.garderen.as.client.common.NumericFilter;
import com.garderen.as.client.common.ObjectIdFilter;
import com.garderen.as.client.common.SearchOperator;
import com.garderen.as.client.common.SearchQueryData;
import com.garderen.as.client.common.SortFilter;
import com.garderen.as.client.common.StringFilter;
import com.garderen.as.client.common.SuggestFilter;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;

import java.util.Map;

public interface ISearchQueryConvertor {
  /**
   * Only this method receives the ObjectType and SearchTypeEnum, so any conversion that depends on
   * them relies on it having been called first.
   */
  public void initialize(ObjectType objType, SearchTypeEnum searchType);

  public String convertToQueryStub(SearchOperator searchOperator);

  public String convertToQueryStub(StringFilter stringFilter);

  public String convertToQueryStub(NumericFilter numFilter);

  public String convertToQueryStub(ObjectIdFilter objIdFilter);

  public String convertToQueryStub(DateFilter dateFilter);

  public String convertToQueryStub(SortFilter sortFilter);

  public String convertToQueryStub(LanguageFilter langFilter);

  /**
   * Takes no arguments, so what it returns comes from state held by the implementation rather than
   * from any single filter.
   */
  public String getData();

  /**
   * Alone among the overloads it also receives the whole SearchQueryData, not just its own filter.
   */
  public Map<String, String[]> convertToQueryStub(SuggestFilter suggestFilter, SearchQueryData searchQueryData)
      throws AuthorizationException, ApplicationException, ValidationException;

  public Map<String, String[]> convertToQueryStub(LabelFilter labelFilter)
      throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Returns a String and declares no exceptions, unlike the Map-returning LabelFilter overload
   * just above.
   */
  public String convertToQueryStub(LabelDomainFilter labelDomainFilter);
}
