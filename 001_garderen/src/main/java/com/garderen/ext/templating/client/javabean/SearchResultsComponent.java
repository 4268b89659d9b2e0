package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.api.beangen.ContentBeanMethod;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.TemplatingConstants;
import com.garderen.ext.templating.searchcomponent.SearchComponentConfig;
import com.garderen.ext.templating.searchcomponent.SearchComponentQuery;
import com.garderen.ext.templating.searchcomponent.SearchComponentQueryExecutor;
import com.garderen.ext.templating.searchcomponent.SearchComponentQueryParameters;
import com.garderen.ext.templating.searchcomponent.SearchComponentResult;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.TemplatingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Use this content component to execute a search query and paginate the results as requested. The number of search
 * results displayed per page and the maximum number of results are read from the component's configuration.
 */
public class SearchResultsComponent
  extends SearchComponent
{
  /** The number of search results displayed per page. */
  private Integer resultsPerPage;
  /** The current request's page number the site visitor wants to view */
  private int pageNumber;
  /** A map whose keys are items (table/attribute pairs) used in search expressions */
  private Map searchCustomExpMap;

  /**
   * This field holds one value per instance and is rewritten on each call to
   * getMaxNoOfResults.
   */
  private int maxNoOfResults = 0;

  /** Constructs a Search Results Component. */
  public SearchResultsComponent()
  {
    // Default the number of results per page.
    resultsPerPage = TemplatingConstants.DEFAULT_RESULTS_PER_PAGE;
    // Default to the first page.
    pageNumber = 1;
  }

  /**
   * Returns the time to live (TTL) for cache; always 0 for this component.
   */
  @Override
  public long getTTL()
    throws ApplicationException
  {
    return 0;
  }

  /**
   * Returns the current page number the component is on, under the current search. This getter is called
   * when a JSP accesses the <code>pageNumber</code> property of this component.
   */
  @ContentBeanMethod
  public int getPageNumber()
  {
    return this.pageNumber;
  }

  /**
   * Returns <code>searchCustomExpMap</code>, which is a map used to collect a list of items (table/attribute pairs),
   * which are later displayed on the search results page. This getter is called when a JSP accesses the
   * <code>customExpr</code> property of this component.
   *
   *  @see #getCompQueryParameters(RequestContext)
   */
  @ContentBeanMethod
  public Map getCustomExpr()
  {
    return searchCustomExpMap;
  }

  /**
   * Returns the maximum number of search results the user is allowed to view.
   * 
   * @return  maxNoOfResults; 0 means there's no limit to the number of results.
   */
  @ContentBeanMethod
  public int getMaxNoOfResults()
    throws ApplicationException
  {
    // The configured attribute is expected to hold an Integer; the cast fails on any other type.
    Integer max;
    if (getAttributeValue(SearchComponentConfig.ATTRIBUTE_MAX_RESULTS) != null)
    {
      max = (Integer) getAttributeValue(SearchComponentConfig.ATTRIBUTE_MAX_RESULTS);
      maxNoOfResults = max.intValue();
    } else
    {
      maxNoOfResults = 0;
    }
    return maxNoOfResults;
  }

  /**
   * Returns the number of search results that are displayed per page, as configured on the component, or the
   * default if it is not configured.
   */
  @ContentBeanMethod
  public Integer getResultsPerPage()
    throws ApplicationException
  {
    // A configured value replaces the field. The constructor default survives only while the
    // attribute is unset.
    if (getAttributeValue(SearchComponentConfig.ATTRIBUTE_RESULTS_PER_PAGE) != null)
    {
      resultsPerPage = (Integer) getAttributeValue(SearchComponentConfig.ATTRIBUTE_RESULTS_PER_PAGE);
    }
    return resultsPerPage;
  }

  /**
   * Returns a list of search component results (SearchComponentResult objects) from a given request context.
   *
   * @param rc - the RequestContext object that contains important request information
   * @return A list of SearchComponentResult objects
   * @throws ApplicationException
   * @throws ValidationException
   * @throws AuthorizationException
   *
   * @see com.garderen.ext.templating.util.RequestContext
   * @see com.garderen.ext.templating.util.RequestUtil
   * @see SearchComponentQueryExecutor
   */
  @ContentBeanMethod
  public List<SearchComponentResult> getResults(RequestContext rc)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    List<SearchComponentResult> searchComponentResults = null;
    
    String xml = (String)this.getAttributeValue(SearchComponentConfig.ATTRIBUTE_CONTENT_QUERY);
    int maxResults = getMaxNoOfResults();
    //Initialize the various beans to retrieve data 
    SearchComponentQuery defaultSearchComponentQuery = SearchComponentConfig.getSearchComponentQuery();
    SearchComponentQueryExecutor searchComponentQueryExecutor = SearchComponentConfig.getSearchComponentQueryExecutor();
    // This call also stores the configured value in the resultsPerPage field as a side effect.
    Integer resultsPerPage = getResultsPerPage();

    // A missing or non-integer page parameter falls back to the first page.
    if (StringUtil.isInt(rc.getParameter(SearchComponentConfig.RP_PAGE_NO)))
    {
      pageNumber = Integer.valueOf(rc.getParameter(SearchComponentConfig.RP_PAGE_NO)).intValue();
    } else
    {
      pageNumber = 1;
    }

    // The parameters are built before the query because getSearchQuery takes them as input.
    SearchComponentQueryParameters searchQueryParameters = getCompQueryParameters(rc);
    SearchQuery searchQuery = defaultSearchComponentQuery.getSearchQuery(xml, searchQueryParameters);

    /* customExpressions used to collect list of items (table/attribute pair),
    so that it can be later displayed on the search results page. */
    searchCustomExpMap = searchQueryParameters.getCustomExpMap();

    if (resultsPerPage != null)
    {
      // The window is taken from the page number, for example page 3 at 10 per page gives
      // startIndex 20 and endIndex 30.
      int startIndex=(pageNumber-1)*resultsPerPage.intValue();
      int endIndex=pageNumber*resultsPerPage.intValue();
      // A maxResults of 0 means no cap. Otherwise the window is clipped, so with a cap of 25 the
      // example above ends at 25.
      if(maxResults!=0 && maxResults < endIndex){
       endIndex= maxResults;
      }
        
      if (endIndex <= startIndex)
      {
        searchComponentResults = new ArrayList<SearchComponentResult>();
      } else
      {
        searchComponentResults = searchComponentQueryExecutor.execute(searchQuery,startIndex,endIndex);
      }
    } else
    {
      searchComponentResults = (maxResults!=0)?searchComponentQueryExecutor.execute(searchQuery):searchComponentQueryExecutor.execute(searchQuery,maxResults);
    }

    return searchComponentResults;
  }

  /**
   * This method is used to get the search parameters to be set into the search query.
   * @param rc Request context from where the various request parameters are read into the query parameters object.  
   * @return Object containing various query parameters.
   * @throws ApplicationException
   */
  private SearchComponentQueryParameters getCompQueryParameters(RequestContext rc)
    throws ApplicationException
  {
    Channel channel;
    String siteNamesCSV = null;

    Locale currentLocale = rc.getLocale();
    channel = rc.getRequestedChannel();
    String searchBoundary = (String) getAttributeValue(SearchComponentConfig.ATTRIBUTE_BOUNDARY);
    SearchComponentQueryParameters searchParameters = new SearchComponentQueryParameters();
    //Create various search query parameters and set to the SearchComponentQueryParameters bean
    searchParameters.setKeyword(TemplatingUtil.basicHtmlEscape(rc.getParameter(SearchComponentConfig.RP_KEYWORD)));
    searchParameters.setSearchOrder((String) getAttributeValue(SearchComponentConfig.ATTRIBUTE_ORDER_RESULTS));
    searchParameters.setRequestParamMap(rc.getRequest().getParameterMap());
    searchParameters.setRequestAttrMap(RequestUtil.getRequestAttributesMap(rc));

    // Only the current-site boundary, compared without regard to case, limits the search to a
    // site. Any other or empty boundary leaves the site list null.
    if (!TemplatingUtil.isNullOrEmpty(searchBoundary))
    {
      if (searchBoundary.equalsIgnoreCase(SearchComponentConfig.BOUNDARY_VALUE_CURRENT_SITE))
      {
        // When the request has no current site, the site list also stays null.
        siteNamesCSV = rc.getCurrentSite() != null ? rc.getCurrentSite().getName() : null;
      }
    }

    searchParameters.setSearchSitesCSV(siteNamesCSV);
    /* Checks for whether the current locale is set or not. If yes then this is set into the search parameter. */
    if (currentLocale != null)
    {
      searchParameters.setLocale(currentLocale);
    }
    /* Reads the channelId from the channel and set into the search parameter. */
    if (channel != null)
    {
      searchParameters.setCurrentChannel(channel.getId().getId());
    }

    return (searchParameters);
  }

  /**
   * Tells the framework all of the search request parameters that must be provided by a request in order to get
   * search results.
   *
   * @param rc - the RequestContext object that contains important request information
   * @return A HashSet containing the request parameter names for search results
   */
  @Override
  public Collection<String> getRequiredRequestParameterNames(RequestContext rc)
    throws ApplicationException
  {
    // These three parameters are always required. The display view's own parameters are added
    // next, and the HashSet drops any duplicates.
    Collection<String> requiredRequestParameterNames = new HashSet<String>(Arrays.asList(new String[]{"vgnextchannel", "vgnextkeyword", "vgnextoid"}));
    addDisplayViewRequiredRequestParameterNames(requiredRequestParameterNames);
    return requiredRequestParameterNames;
  }

}
