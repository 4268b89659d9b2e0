package com.garderen.as.server.pluggable.search.solr;

import static org.junit.Assert.assertEquals;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchFilterSet;
import com.garderen.as.client.common.SearchMgmtAttr;
import com.garderen.as.client.common.SearchQueryData;
import com.garderen.as.client.common.StringFilter;

import java.util.Map;
import java.util.Properties;

import org.junit.Test;

/**
 * The Solr query a filter-set search sends when its text box is left empty.
 */
public class SolrFilterSetQueryTest
{
  @Test
  public void anEmptyTextWithAFilterSearchesByTheFilterAlone() throws Exception
  {
    SearchQueryData data = new SearchQueryData();
    data.setQueryText("");
    SearchFilterSet filterSet = SearchFilterSet.asAllContentFilterSet();
    filterSet.addSearchAttributeFilter(
      new StringFilter(SearchMgmtAttr.CREATOR).exactMatchAny(new String[] { "admin" }));
    data.setFilterSet(new SearchFilterSet[] { filterSet });

    SolrQuery query = new SolrQuery(new SolrProperties(new Properties()));
    @SuppressWarnings("unchecked")
    Map<String, String[]> map = (Map<String, String[]>) query.translateFilterSetQuery(data,
      new RequestParameters());

    assertEquals("(vcmSys-creator:\"admin\")", map.get(SolrQuery.PARAM_QUERY_TEXT)[0]);
  }
}
