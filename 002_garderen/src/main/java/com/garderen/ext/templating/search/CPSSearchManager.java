/*
 * Builds a content and static-file search from a CPSSearchCriteria, runs it, and turns the paged
 * backend hits into one page of CPSSearchResult objects. executeSearch first calls
 * executeVCMSearch, which turns each search term into a string or date filter, or into NOT text
 * appended to the keyword query, and scopes everything to the current site. It then restores the
 * backend offset cached for this site and session, and populateSearchResults over-fetches windows
 * of hits. Each hit is kept only if it passes a channel check and the subclass hooks
 * isUserAuthorisedToViewCI and getContextualUrl. The fields vcmStartIndex, notOperator and
 * advSearchChannels carry state from the query step into result processing, so executeVCMSearch
 * must run before populateSearchResults on the same instance.
 */
package com.garderen.ext.templating.search;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeFilter;
import com.garderen.as.client.common.DateFilter;
import com.garderen.as.client.common.FQAttributeDefinitionData;
import com.garderen.as.client.common.SearchFilter;
import com.garderen.as.client.common.SearchFilterSet;
import com.garderen.as.client.common.SearchMgmtAttr;
import com.garderen.as.client.common.SearchOperator;
import com.garderen.as.client.common.SearchQueryData;
import com.garderen.as.client.common.SearchResult;
import com.garderen.as.client.common.SearchResultMetaData;
import com.garderen.as.client.common.SortFilter;
import com.garderen.as.client.common.StringFilter;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.ext.templating.cache.ChannelChildrenTable;
import com.garderen.ext.templating.cache.IObjectCache;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.VgnExtTemplatingObject;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.StaticFileLinkPrinterUtil;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SearchUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public abstract class CPSSearchManager
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(CPSSearchManager.class);
  /**
   * Name of the result metadata entry whose Double value becomes each result's relevance; hits
   * without it get relevance 0.
   */
  private static final String DOC_WEIGHT_STR = "DocWeight";
  private static final String URL_PATH_PREFIX_RESOURCE_NAME = "static_file";
  /**
   * Over-fetch factor for the first window of backend hits: with pageSize 10 the first window
   * spans 20 hits from vcmStartIndex.
   */
  private static final int TWICE = 2;
  /**
   * Only this exact sort value selects a descending sort on last-modified time; any other value
   * leaves the backend's order.
   */
  private static final String SORT_BY_MODIFIED_DATE = "lastModifiedDate";
  /**
   * Operator labels are compared case-insensitively against each term's operator: the "Could
   * contain" pair routes filters to the OR list, the "Does not contain" pair to the NOT list, and
   * anything else to the AND list.
   */
  private static final String OPERATOR_CONTAINS = "Contains";
  private static final String OPERATOR_CONTAINS_PHRASE = "Contains phrase";
  private static final String OPERATOR_DOES_NOT_CONTAIN = "Does not contain";
  private static final String OPERATOR_DOES_NOT_CONTAIN_PHRASE = "Does not contain phrase";
  private static final String OPERATOR_COULD_CONTAIN = "Could contain";
  private static final String OPERATOR_COULD_CONTAIN_PHRASE = "Could contain phrase";

  /**
   * Term names are matched case-sensitively against these system attribute names; a term name
   * containing a dot is handled as a content type name followed by an attribute name.
   */
  private static final String SYSTEM_ATTR_CHANNEL = "Channel";
  private static final String SYSTEM_ATTR_PLACEMENT_PATH = "PlacementPath";
  private static final String SYSTEM_ATTR_CREATION_TIME = "CreationTime";
  private static final String SYSTEM_ATTR_CREATOR = "Creator";
  private static final String SYSTEM_ATTR_LAST_MODIFIER = "LastModifier";
  private static final String SYSTEM_ATTR_LAST_MODIFIED_TIME = "LastModTime";
  private static final String SYSTEM_ATTR_TAXONOMY = "Taxonomy";
  /**
   * One hour in milliseconds; each write of the per-session offset map renews its cache lifetime
   * to this value.
   */
  public static final long FS_OBJECT_CACHE_LIFETIME = 3600000L;
  private static final String INDEX_SEPERATOR = "-";
  /**
   * Offset into the backend result list where the next window starts. It is restored from the
   * cache, advanced once for each hit that completes an iteration in processQueryResults, and
   * stored for the following page.
   */
  private int vcmStartIndex = 0;
  /**
   * Becomes true once any term uses a "Does not contain" operator; processQueryResults then
   * accepts content in any channel, not only in advSearchChannels.
   */
  private boolean notOperator = false;

  /**
   * Maps the positive operator labels to StringFilter query ops; both phrase labels map to the
   * same op, so AND versus OR for a phrase comes only from which list the filter lands in. The
   * lookup is exact, so a term's operator must match a key's case to get a non-null op.
   */
  private static Map opMap = new HashMap(6);

  static
  {
    opMap.put("Contains", StringFilter.QueryOp.CONCEPT_MATCH_ALL );
    opMap.put("Contains phrase", StringFilter.QueryOp.CONCEPT_MATCH_PHRASE);
    opMap.put("Could contain", StringFilter.QueryOp.CONCEPT_MATCH_ANY);
    opMap.put("Could contain phrase", StringFilter.QueryOp.CONCEPT_MATCH_PHRASE);
  }

  /**
   * Stays null until a Channel term is resolved, then holds the content management ids of the
   * matched channels. Whether it is null switches processQueryResults between a site-membership
   * check and a channel-list check.
   */
  private List advSearchChannels = null;

  /**
   * The query runs first, the cached offset is restored next, and only then are results populated,
   * because populateSearchResults reads vcmStartIndex and the channel state that the first two
   * steps set.
   */
  public CPSSearchResults executeSearch( CPSSearchCriteria criteria ) throws ApplicationException, ValidationException, RemoteException, AuthorizationException
  {
    IPagingList searchResults = executeVCMSearch( criteria );

    // One offset map is kept per site and session, for example "siteA-abc123".
    String cacheKey = criteria.getCurrentSite() + "-" + criteria.getSessionId();
    //This is startIndex used for the federated search
    int fsStartIndex = criteria.getStartIndex();
    // The method works by side effect on vcmStartIndex; when the cache has no entry for this start
    // index, the field keeps its current value.
    getVCMStartIndexFromCache(cacheKey, fsStartIndex);
    return populateSearchResults( searchResults, criteria.getPermissions(),
                                            criteria.getCurrentSite(), fsStartIndex, criteria.getPageSize(), 
                                            cacheKey );
    
  }
  
  /**
   * Collects filters in three lists while walking the terms, appends the NOT text to the keyword,
   * then merges the OR and AND filters into a single filter set that is the only set added to the
   * query.
   */
  public IPagingList executeVCMSearch(CPSSearchCriteria criteria ) throws ApplicationException, ValidationException 
  {
    if( logger.isDebugEnabled() ) logger.debug("CPSSearchManager: Entering into the executeVCMSearch()");
    SearchQuery query = new SearchQuery();
    List andedFiltersList = new ArrayList();
    List oredFiltersList = new ArrayList();
    List notFiltersList = new ArrayList();
    // Becomes a content-type filter set when a dotted term names a known type; otherwise it is
    // created later as an all-content set, and channel, site and other filters are added to
    // whichever set it is.
    SearchFilterSet allContentFilterSet = null;
    String[] taxonomyIds;
    SearchQueryData queryData = query.getData();
    StringBuffer queryText = new StringBuffer();
    // The search covers content instances and static files alike, which is why processQueryResults
    // handles both kinds of object.
    queryData.setSearchType(SearchTypeEnum.CONTENT_PLUS_STATICFILE);
    if( criteria.getKeyword() != null )
    {
      queryText.append( criteria.getKeyword() );
    }
    
    Site site = ContentUtil.getSiteByName( criteria.getCurrentSite() );
    CPSSearchSortOrder cpsSearchSortOrder= criteria.getSortOrder();
    String sortOrderStr= cpsSearchSortOrder != null ? cpsSearchSortOrder.getSortOrder() : null;
    SortFilter sortFilter = null;
    // The null check on the sort order object comes first, so sortOrderStr is only dereferenced
    // when an order was given.
    if( cpsSearchSortOrder != null && sortOrderStr.equals(SORT_BY_MODIFIED_DATE) )
    {
      //means sort by Date LastMod
      sortFilter = new SortFilter( SearchMgmtAttr.LAST_MOD_TIME );
      sortFilter.setDescending( true );
    }

    if( criteria.getSearchTerms() != null && criteria.getSearchTerms().length > 0 )
    {
      CPSSearchTerm[] searchTerms = criteria.getSearchTerms();

      for( int termsIndex=0; termsIndex < searchTerms.length; termsIndex++ )
      {
        SearchFilter sTermFilter = new SearchFilter();
        String[] values = searchTerms[termsIndex].getValues();

        String termName = searchTerms[termsIndex].getName();
          String termOperator=searchTerms[termsIndex].getOperator();
          SearchOperator sOp = null;
        // Terms default to the AND list with SearchOperator.AND; only the two operator families
        // below change this.
        List searchfiltersList = andedFiltersList;
        if(termOperator.equalsIgnoreCase(CPSSearchManager.OPERATOR_COULD_CONTAIN) || termOperator.equalsIgnoreCase(CPSSearchManager.OPERATOR_COULD_CONTAIN_PHRASE))
        {
            sOp = SearchOperator.OR;
            searchfiltersList = oredFiltersList;
        }else if(termOperator.equalsIgnoreCase(CPSSearchManager.OPERATOR_DOES_NOT_CONTAIN) || termOperator.equalsIgnoreCase(CPSSearchManager.OPERATOR_DOES_NOT_CONTAIN_PHRASE))
        {
            // sOp is left null for negated terms, and the dotted-attribute branch reads that null
            // as its sign to write NOT text instead of a filter.
            searchfiltersList = notFiltersList;
            notOperator = true;
        }else
            sOp = SearchOperator.AND;
        
        // Terms whose value array is null, or whose first value is null, are skipped without any
        // error.
        if(values != null && values[0] != null){
          if( termName.equals( SYSTEM_ATTR_CHANNEL ) )
          {
            if(values.length >0)
            {
                // Resolution also records the matched channels in advSearchChannels, which turns
                // on channel-list filtering of results.
                String[] channels = resolveChannels( site, values );

              for(int i=0; i<channels.length; i++)
              {
            	// Each channel becomes its own filter, so under "Could contain" any one channel
            	// can match, while under the AND operators each is added as a separate AND filter.
            	searchfiltersList.add(getFilter(SearchMgmtAttr.CHANNEL, termOperator, new String[] {channels[i]}));
              }
            }
            else
              displayErrorMessage("235",null);
          }
          else if( termName.equals( SYSTEM_ATTR_PLACEMENT_PATH ) )
          {
            if(values.length >0)
            {
          	// Placement paths are always searched as phrases: "Contains" is upgraded to "Contains
          	// phrase" and "Could contain" to "Could contain phrase", while the "Does not contain"
          	// labels pass through unchanged.
          	if(termOperator.equalsIgnoreCase(CPSSearchManager.OPERATOR_CONTAINS))
          	  {
          		termOperator=CPSSearchManager.OPERATOR_CONTAINS_PHRASE;
          	  }
          	else if(termOperator.equalsIgnoreCase(CPSSearchManager.OPERATOR_COULD_CONTAIN))
          	{
          		termOperator=CPSSearchManager.OPERATOR_COULD_CONTAIN_PHRASE;
          	}
          	for(int i=0; i<values.length; i++)
          	{
          			searchfiltersList.add(getFilter(SearchMgmtAttr.PLACEMENT_PATH, termOperator,new String[] {values[i]}));
          	}
            }
            else
              displayErrorMessage("233",null);
          }
          else if( termName.equals( SYSTEM_ATTR_CREATION_TIME ) )
          {
            // A date range needs exactly two values, a begin and an end, each parsed by
            // convertString2Date; any other count raises an error.
            if( values.length == 2 )
            {
              Date beginDate = convertString2Date( values[0] );
              Date endDate =convertString2Date( values[1] );
              DateFilter df = new DateFilter(SearchMgmtAttr.CREATION_TIME).valueInRange(beginDate, endDate);
              searchfiltersList.add( df );
            }
            else
              displayErrorMessage("239",null);
          }
          else if( termName.equals( SYSTEM_ATTR_CREATOR ) )
          {
            if(values.length >0)
            {
            	// Unlike channels and paths, all creator values go into one filter, so a single
            	// filter can match any of them.
            	searchfiltersList.add(getFilter(SearchMgmtAttr.CREATOR, termOperator, values));
            }
            else
              displayErrorMessage("241",null);
          }
          else if( termName.equals( SYSTEM_ATTR_LAST_MODIFIER ) )
          {
            if(values.length >0 )
            {
            	searchfiltersList.add(getFilter(SearchMgmtAttr.LAST_MODIFIER, termOperator, values));
            }
            else
              displayErrorMessage("243",null);
          }
          else if( termName.equals( SYSTEM_ATTR_TAXONOMY ) )
          {
            if( values.length > 0 )
            {
              // Each taxonomy path is converted to an id, and one filter is added per id.
              taxonomyIds = getTaxanomyIds(values);
              for( int i=0; i < taxonomyIds.length; i++ )
              {
            	  searchfiltersList.add(getFilter(SearchMgmtAttr.TAXONOMY, termOperator, new String[] {taxonomyIds[i]}));
              }
            }
            else
              displayErrorMessage("237",null);
          }
          else if( termName.equals( SYSTEM_ATTR_LAST_MODIFIED_TIME ) )
          {
            if( values.length == 2 )
            {
              Date beginDate = convertString2Date( values[0] );
              Date endDate = convertString2Date( values[1] );
              DateFilter df = new DateFilter(SearchMgmtAttr.LAST_MOD_TIME).valueInRange(beginDate, endDate);
              searchfiltersList.add( df );
            }
            else
              displayErrorMessage("239",null);
          }
          else if( termName != null && termName.indexOf("." ) !=-1 )
          {
            // split the dotted term name into content type and attribute parts
            int tempPos = 0;
            // Example: "Article.body" gives tempPos 7 and adds "Article"; the loop sets firstPos
            // to 8, finds no further dot searching from 9, adds "body" and stops. The first part
            // names the content type and the last part names the attribute.
            int firstPos = 0;
            ArrayList strCTTypes = new ArrayList();
            if( values.length > 0 )
            {
              tempPos = termName.indexOf(".", firstPos );

              strCTTypes.add( termName.substring( firstPos, tempPos ) );
              while( tempPos < termName.length() )
              {
                firstPos = tempPos + 1;
                tempPos = termName.indexOf( ".", firstPos + 1 );
                if( tempPos == -1)
                {
                  strCTTypes.add( termName.substring( firstPos, termName.length() ) );
                  break;
                }
                strCTTypes.add( termName.substring( firstPos, tempPos ) );
              }
            }

            // Only the first name part is looked up as a type; any middle parts are ignored.
            ContentType contentType = (ContentType)ContentUtil.getObjectTypeByName( (String)strCTTypes.get(0) );
            boolean searchAttrNameFound = false;
          
            
            if( contentType != null )
            {
              // Looks among the filter sets already in the query for a content-instance set whose
              // first object type equals this type's name, ignoring case, and reuses it if found;
              // otherwise a new set for the type is created.
              SearchFilterSet[] sfSets = queryData.getFilterSet();

              boolean filterSetExists = false;
              if( ( sfSets != null) && ( sfSets.length > 0 ) )
              {
                for (SearchFilterSet tempctSFSet : sfSets) {
                    if (tempctSFSet.isCiFilterSet() && tempctSFSet.getObjectType()[0].equalsIgnoreCase(contentType.getData().getName())) {
                        filterSetExists = true;
                        allContentFilterSet = tempctSFSet;
                        break;
                    }
                }
              }

              if( !filterSetExists )
              {
                allContentFilterSet = SearchFilterSet.asCIFilterSet( contentType.getData().getName() );
              }

              // Only user-searchable attributes of the type are considered, and the last name part
              // must equal an attribute definition's name exactly.
              FQAttributeDefinitionData[] fqAttrs = SearchQuery.getUserSearchableAttributeDefinitions( contentType );
              for( int innerLevel=0; innerLevel < fqAttrs.length; innerLevel++)
              {
                FQAttributeDefinitionData attrData = fqAttrs[innerLevel];
                AttributeDefinitionData attrDefData = attrData.getAttributeDefinition();
                String searchAttrName = (String)strCTTypes.get( strCTTypes.size() - 1);

                //verify whether searchAttrName Exists..for now using the name check...
                if( searchAttrName.equals( attrDefData.getName() ) )
                {
                  //here it means we found the corresponding Attribute and the
                  //respective ObjectType as well
                  searchAttrNameFound = true;
                  
                  // With one value the attribute gets a substring filter joined by sOp. For a
                  // negated term it instead appends NOT text to the query, for example the value
                  // draft gives " NOT (draft)".
                  if( values.length  == 1 )
                  {
                	  if( sOp == null )
                	  { // this means it is a MINUS operation
                		  queryText.append( " NOT" ).append(" ").append("(").append(values[0]).append(")");
                	  }
                	  else
                		  allContentFilterSet.addSearchAttributeFilter( new StringFilter( attrData.getNamePath() ).SubStringMatchAny( new String[] {values[0]} ), sOp );
                  }
                  else if( values.length == 2 )
                  {
                    // With two values the attribute gets a date range filter on its name path.
                    Date beginDate = convertString2Date( values[0] );
                    Date endDate = convertString2Date( values[1] );
                    sTermFilter.setValue1( beginDate );
                    sTermFilter.setValue2( endDate );
                    DateFilter df= new DateFilter( attrData.getNamePath() ).valueInRange(beginDate, endDate);
                    allContentFilterSet.addSearchAttributeFilter( df, sOp );
                  }
                  break;
                }
              }
              // A dotted term whose attribute name matches no searchable attribute of the type
              // raises an error.
              if( !searchAttrNameFound )
              {
                displayErrorMessage("406",null);
              }
            }
            else
              displayErrorMessage("253",null);
            
          }
          else
            displayErrorMessage("251",termName);
        }      
      }
    }
    // The site filter is always added to the AND list, so every query is limited to the current
    // site, and the merge loops below always leave allContentFilterSet non-null.
    andedFiltersList.add(new StringFilter(SearchMgmtAttr.SITE).exactMatchAny( new String[]{site.getId().getId()} ));
    // NOT entries are strings built by getFilter, so they are appended to the keyword text rather
    // than added as filters.
    Iterator filterIterator = notFiltersList.iterator();
    while(filterIterator.hasNext())
      queryText.append(filterIterator.next());
    
    // The query text is set only after the NOT strings have been appended, so negations become
    // part of the keyword query.
    queryData.setQueryText(queryText.toString());
    
    // OR filters are added before AND filters; if no dotted term created a set, an all-content set
    // is created lazily on the first filter.
    filterIterator = oredFiltersList.iterator();
    while(filterIterator.hasNext()){     
    	if (allContentFilterSet == null)
    	{
    		allContentFilterSet = SearchFilterSet.asAllContentFilterSet();
    	}
      allContentFilterSet.addSearchAttributeFilter((AttributeFilter)filterIterator.next(), SearchOperator.OR);
    }
    filterIterator = andedFiltersList.iterator();
    while(filterIterator.hasNext()){
    	if (allContentFilterSet == null)
    	{
    		allContentFilterSet = SearchFilterSet.asAllContentFilterSet();
    	}
      allContentFilterSet.addSearchAttributeFilter((AttributeFilter)filterIterator.next(), SearchOperator.AND);
    }

    // The sort filter goes on the same set as the filters; that set cannot be null here because of
    // the site filter.
    if( sortFilter != null )
    	allContentFilterSet.addSortFilter( sortFilter );

    queryData.addFilterSet( allContentFilterSet );

    if( logger.isDebugEnabled()){
    	logger.debug("CPSSearchManager: Exiting the executeVCMSearch()");
      logger.debug("Query data set = "+ query.toString());
    }
    // The returned paging list is what populateSearchResults reads through subList windows.
    return  query.execute();
  }
  
  /**
   * Returns an array the same length as values; a lookup failure for any path raises an error, so
   * one bad path ends the whole search.
   */
  private String[] getTaxanomyIds(String[] values) throws ApplicationException
  {
    String[] taxonomyIds = new String[values.length];
    for (int i = 0; i < values.length; i++)
    {
        try
        {    
            taxonomyIds[i] = SearchUtil.getTaxonomyIdsBasedOnPath( values[i] );
        }
        catch ( ApplicationException e )
        {
            displayErrorMessage("238",values[i]);
        }
    }
    return taxonomyIds;
  }

  /**
   * Copies the name array into a list, the form that getAllMatchingSubChannels takes.
   */
  private List getList( String[] chanNames )
  {
    List chanList = new ArrayList();
    for( int i=0; i< chanNames.length; i++ )
    {
      chanList.add( chanNames[i] );
    }
    return chanList;
  }

  /**
   * Searches under the site's home channel for subchannels matching the given names, and raises an
   * error when none match. Two different ids are kept: getId() values are returned for the query
   * filters, while content management ids go into advSearchChannels, which processQueryResults
   * compares against each result's channel references.
   */
  private String[] resolveChannels(Site site, String[] channelNames ) throws ApplicationException, ValidationException
  {
    String[] channels = new String[ channelNames.length ];
    List subchannels = null;

      Channel ch = site.getHomeChannel();
    subchannels = getAllSubChannels( ch, getList(channelNames) );
    if( subchannels == null || subchannels.size() ==0)
    {
      displayErrorMessage("236",channelNames[0]);
    }

    	// The list is created once and then appended to, so several Channel terms add to the same
    	// list.
    	if(advSearchChannels==null)
    	advSearchChannels = new ArrayList();

    for( int i=0; i< subchannels.size(); i++ )
    {
      channels[i] = ((Channel)subchannels.get(i)).getId().getId();
      advSearchChannels.add( ((Channel)subchannels.get(i)).getContentManagementId().getId() );
    }
    return channels;
  }
  
  /**
   * Returns a query-text String for the "Does not contain" labels and a StringFilter for all other
   * labels, so callers must keep the two kinds in separate lists. For example, values {"a","b"}
   * give " NOT (a,b:X OR X:a,b)", where X is the attribute's string form.
   */
  private Object getFilter(SearchMgmtAttr attr, String termOperator, String[] values)
  {
	  if(termOperator.equalsIgnoreCase(CPSSearchManager.OPERATOR_DOES_NOT_CONTAIN) || termOperator.equalsIgnoreCase(CPSSearchManager.OPERATOR_DOES_NOT_CONTAIN_PHRASE))
	  {
	      StringBuffer csvs = new StringBuffer();
	      for(int i=0; i<values.length; i++)
	      {
	    	  csvs.append(values[i]);
	    	  if(i<(values.length-1))
	    		  csvs.append(","); 
	      }
	      return new StringBuffer(" NOT").append(" ").append("(").append(csvs).append(":").append(attr.toString()).append(" OR ").append(attr.toString()).append(":").append(csvs).append(")").toString();
	  }
	  else
		  return new StringFilter(attr.toString(),(StringFilter.QueryOp)opMap.get(termOperator), values);
  }

  /**
   * populateSearchResults returns the CPSSearchResults object, which also contains the result data.
   * @param searchResults
   * @param permissionsList
   * @param siteName
   * @param fedStartIndex
   * @param pageSize
   * @param cacheKey
   * @throws ApplicationException
   * @throws ValidationException
   * @throws RemoteException
   * @throws AuthorizationException
   */
  protected CPSSearchResults populateSearchResults( IPagingList searchResults, 
                                                  String[] permissionsList, String siteName,
                                                  int fedStartIndex, int pageSize, String cacheKey ) 
                                                  throws ApplicationException, ValidationException,
                                                  RemoteException, AuthorizationException
  {
    if( logger.isDebugEnabled() ) logger.debug("CPSSearchManager: Entering into the populateSearchResults() for site: " +  siteName + " page size: " + pageSize  );
    // Over fetch the search results
    int sizeMultiplier = TWICE;
    // Example: pageSize 10 with vcmStartIndex 30 gives a first window of backend hits from 30 to
    // 50.
    int endSearchIndex =  sizeMultiplier * pageSize + vcmStartIndex;
   
    List permissions = Arrays.asList( permissionsList );
    List subList = searchResults.subList( vcmStartIndex, endSearchIndex );
    List tempSubList= new ArrayList();
    CPSSearchResults cpsSearchResults = new CPSSearchResults();
    ArrayList processedResults = new ArrayList();
    ArrayList nextProcessedList = new ArrayList();

    // An empty first window returns a no_results status with a count of 0 and leaves the offset
    // cache untouched.
    if( subList == null || subList.size() == 0 )
    {
      if( logger.isDebugEnabled()) logger.debug( "CPSSearchManager: No matching results were found" );
      CPSSearchResults failureResults = new CPSSearchResults();
      failureResults.setSearchResults(  null );
      failureResults.setStatusCode("no_results");
      failureResults.setTotalResultCount( 0 );
      return failureResults;
    }
    else
    {
      ArrayList formatsList = null;
      // When this setting is "true" (any case), only the default format is considered, so each
      // content instance yields at most one URL per channel.
      String showResultsOneForEachFormat = SysUtil.getConfigVal("dpm.search.connector.def.fmt.results.only", "false" );
      // This config variable controlls the search to return only default format CI with single search result
      if( showResultsOneForEachFormat.equalsIgnoreCase("true"))  
      {
        formatsList = new ArrayList();
        formatsList.add( "default" );
      }
      else
      {
        formatsList = getRegisteredFormats();
      }
      Site site = ContentUtil.getSiteByName( siteName );

      //here we are intentionally trying to get pageSize + 1 recors from the backend so that we will know whether or not there are more
      //than pageSize records available.
      int totalRecordsToProcess = pageSize + 1;
      processedResults = processQueryResults( site, formatsList, subList, permissions, totalRecordsToProcess );

      //searchResults is available for access so let's continue with Over fetching until either we have processed all
      //searchResults or pageSize+1 processed results have been accumulated.
      int startPos = endSearchIndex + 1;
      int endPos = endSearchIndex;
      int vcmSearchResultsSize = searchResults.size();
      int processedResultsSize = processedResults.size();

      while( processedResultsSize < pageSize + 1 && vcmSearchResultsSize > endPos )
      {
        endPos = startPos + pageSize;
        tempSubList = searchResults.subList( startPos, endPos );
        if( tempSubList == null || tempSubList.size() == 0)
        {
          break;
        }
        // Each call is capped at the number of results still needed, pageSize -
        // processedResultsSize + 1.
        nextProcessedList = processQueryResults( site, formatsList, tempSubList, permissions, pageSize - processedResultsSize + 1 );
        processedResults.addAll( nextProcessedList );
        startPos = startPos + 1 + pageSize;
        processedResultsSize = processedResults.size();
      }

      int processedSize = processedResults.size();
      CPSSearchResult[] results = null;
      // Steps back one from the position that the processQueryResults calls reached before that
      // position is cached for the next page.
      vcmStartIndex--;
      // Total result count = results of the earlier pages plus the results processed here
      int numOfPagesProcessed = fedStartIndex/ pageSize;
      cpsSearchResults.setTotalResultCount( processedSize + numOfPagesProcessed * pageSize );
      
      // A next-page entry is cached only when more than pageSize results were found. Example:
      // fedStartIndex 20 with pageSize 10 stores the offset under the key "30"; otherwise nothing
      // is stored.
      if( processedSize > pageSize )
      {
          // if the actual processed results are more than the pagesize requested by the user then let's set results 
          // size equal to the pageSize and update the next fedStartIndex in the cache.
    	  results = new CPSSearchResult[ pageSize ];
    	  // assuming that the fedStartIndex is a multiple of the pagesize.
    	  putVCMStartIndexIntoCache(cacheKey, fedStartIndex + pageSize);
      }
      else
      {
    	//The total processed results are less than the requested pageSize
          results = new CPSSearchResult[ processedSize ];
      }
      CPSSearchResult[] searchResultArray = new CPSSearchResult[0];
      if( processedResults != null )
      {
        // The returned array holds every entry of processedResults, so its length equals
        // processedSize.
        searchResultArray =  (CPSSearchResult[] )processedResults.toArray( searchResultArray );
      }
        
      cpsSearchResults.setSearchResults( searchResultArray );
      cpsSearchResults.setStatusCode( "success" );
      return cpsSearchResults;
    }
  }
  
  
  
  /**
   * getVCMStartIndexFromCache is called before the search results are populated.
   * This method gets the stored vcmStartIndex from the cache that is mapped to the fedStartIndex.
   * @param cacheKey
   * @param fedStartIndex
   * @throws ApplicationException
   */
  private void getVCMStartIndexFromCache( String cacheKey, int fedStartIndex) throws ApplicationException
  {
    // The cached map is keyed by the federated start index as a string. A non-zero entry becomes
    // vcmStartIndex; a zero entry removes the whole map for this site and session; a missing entry
    // changes nothing.
    IObjectCache cache = SysUtil.getObjectCache();
    Map fedCache = (Map) cache.getSimpleObject( cacheKey );
    if (fedCache != null)
    {
    	Integer index = (Integer)fedCache.get(Integer.toString(fedStartIndex));
    	if(index !=null)
    	{
    		if(index.intValue()!=0)
    		{
    			this.vcmStartIndex = index.intValue();
    		}
    		else
    		{
    			//means this is the last record, hence we can clear the cache 
    			cache.removeSimpleObject( cacheKey );
    		}
    	}
    }
    if( logger.isDebugEnabled() )
    	logger.debug("CPSSearchManager: Setting the VCMStartIndex from the cache for the current page whose federated search fedStartIndex is  "
    			+ fedStartIndex +" : " + this.vcmStartIndex);
  }
  
  /**
   * putVCMStartIndexIntoCache() is called while populating the search results. This method stores the VCMStartIndex
   * into cache which is pointing to the fedStartingIndex of the next page.
   * @param cacheKey
   * @param nextFedStartIndex
   * @throws ApplicationException
   */
  private void putVCMStartIndexIntoCache(String cacheKey, int nextFedStartIndex) throws ApplicationException
  {
    // Creates the map on first use, adds the current vcmStartIndex under the next page's start
    // index, and writes the map back so the one-hour lifetime is renewed on every call.
    IObjectCache cache = SysUtil.getObjectCache();
    Map fedCache = (Map) cache.getSimpleObject( cacheKey );
    if( fedCache == null )
    {
        fedCache = new LinkedHashMap();
    }
    if( logger.isDebugEnabled() )
      logger.debug("CPSSearchManager: Putting the VCMStartIndex into the cache for the next page with federated search startIndex of - " 
    		  + nextFedStartIndex +" : " + this.vcmStartIndex);
    fedCache.put(Integer.toString(nextFedStartIndex), this.vcmStartIndex);
    cache.putSimpleObject(cacheKey, fedCache, FS_OBJECT_CACHE_LIFETIME);
  }
  
  /**
   * processQueryResults returns the populated search results as a list of CPSSearchResult objects.
   * @param site
   * @param formatsList
   * @param subList
   * @param permissions
   * @param totalRecordsToProcess
   * @throws ApplicationException
   * @throws ValidationException
   * @throws RemoteException
   * @throws AuthorizationException
   */
  private ArrayList processQueryResults( Site site, ArrayList formatsList, List subList, List permissions, int totalRecordsToProcess ) 
            throws ApplicationException, ValidationException, RemoteException, AuthorizationException
  {
    // The limit counts results built, not hits read, and a content instance can produce several
    // results (one per URL) in one step. Example: with a limit of 1, a hit yielding 3 URLs adds 3
    // results, so the returned list can exceed the limit.
    if( logger.isDebugEnabled()) logger.debug("CPSSearchManager: Entering into the processQueryResults() for site: " + site + " subList size: " + subList.size() );
    ManagedObject mo = null;
    ArrayList searchResultsList = new ArrayList();
    ArrayList urlArray = new ArrayList();
    int urlArraySize = 0;
    float relevance;
    String sfUrl;
    Iterator iterator = subList.iterator(); 
    while( iterator.hasNext() && totalRecordsToProcess > 0)
    {
      SearchResult sResult = (SearchResult)iterator.next();
      relevance = 0.0f;
      SearchResultMetaData[] sMd = sResult.getMetaData();
      // When several metadata entries carry the DocWeight name, the last one wins.
      for( int cntr = 0; cntr < sMd.length; cntr++ )
      {
        if( sMd[cntr].getName().equals( DOC_WEIGHT_STR ) )
        {

          Double value = (Double)sMd[ cntr ].getValue();
          relevance = value.floatValue();
        }
      }
      mo = sResult.getManagedObject();
      // Each continue skips the vcmStartIndex increment at the bottom of the loop, so hits that
      // produce nothing in this way do not advance the stored offset.
      if (mo == null)
      {
        continue;
      }
      
      // A static file yields exactly one result, with its name as both title and description and
      // no last-modified date; if its link cannot be built, the error is logged and the file is
      // skipped.
      if( mo instanceof StaticFile )
      {
        StaticFile sf = (StaticFile)mo;
        try
        {
          sfUrl = StaticFileLinkPrinterUtil.buildStaticFileLink( sf.getPlacementPath(), null );
          if( logger.isDebugEnabled() ) logger.debug("Failed to build the StaticFile Link :" + sfUrl);
        }
        catch( Exception e )
        {
          MsgObject msg = CustomerMsg.getMsgObject( "com.garderen.ext.templating.TemplatingJavaMsgs", "252", sf.getContentManagementId().getId() );
          logger.error( msg.localize() );
          continue;
        }
        CPSSearchResult sfileResultObject = new CPSSearchResult();
        sfileResultObject.setAuthor( sf.getCreator() );
        sfileResultObject.setDescription( sf.getName() );
        sfileResultObject.setLastModifiedDate( null );
        sfileResultObject.setRelevance( relevance );
        sfileResultObject.setUrl( sfUrl );
        sfileResultObject.setTitle( sf.getName() );
        searchResultsList.add( sfileResultObject );
        totalRecordsToProcess--;
      }
      else if( !( mo instanceof VgnExtTemplatingObject ) )
      {
        ContentInstance ci = (ContentInstance)mo;
        ChannelRef[] channelRef = ci.getChannelAssociations();
       
        if( channelRef != null )
        {
            String homeChannelId = site.getData().getHomeChannelId().getId();
            for(int channelRefIndex=0; channelRefIndex<channelRef.length; channelRefIndex++)
            {
                ManagedObjectVCMRef channelVCMRef = channelRef[channelRefIndex].asManagedObjectVCMRef();
                String tempChannelId = channelVCMRef.getId();
                boolean found = false;
                
                //If this is not the advancedSearch then do really weed out Content associated to the current Site
                if( (advSearchChannels == null ) || ( notOperator ) || ( advSearchChannels.contains(tempChannelId)) )
                {
                  
                  // Without a channel term, content is accepted only through the site's home
                  // channel or a channel whose site has the current site's content management id.
                  if( advSearchChannels == null )
                  {
                   
                    if( channelRef[channelRefIndex].getId().equals( homeChannelId ) )
                    {
                      found = true;
                    }
                    else if( channelBelongsToCurrentSite( tempChannelId, site.getContentManagementId().getId() ) ) 
                    {
                      //not the home channel, so check whether the channel belongs to the current site
                      found = true;                                                                                    
                    }  
                  }
                  // When a channel term was given, no site check is made for the qualifying
                  // channel.
                  if( found || advSearchChannels != null )
                  {
                      String ciId = ci.getObjectType().getId().getId();
                      String siteId = site.getId().getId();
                      Template template = null;
                      Template templateForDefaultFormat = null;
                      // One template is looked up per format for this site and content type. The
                      // default format's template is remembered, and a later format whose template
                      // has the same content management id is skipped. Because
                      // getRegisteredFormats appends "default" last when it is missing, no format
                      // before it can be skipped.
                      for( int i=0; i < formatsList.size(); i++ )
                      {
                          template = ContentUtil.findTemplateBySpecificSiteCTFormat( siteId, ciId, (String)formatsList.get( i ) );
                          if( template != null )
                          {
                              if( formatsList.get(i).equals("default") )
                              {
                                  templateForDefaultFormat = template;
                              }
                              else if( (templateForDefaultFormat != null) && templateForDefaultFormat.getContentManagementId().getId().equals(template.getContentManagementId().getId()) )
                              {
                                //this means that the current template is the same as the 
                                //default format template - we have to skip this template and hence the search result
                                continue;
                              }
                              // Authorization and URL building are left to the subclass; a null
                              // URL drops only that format.
                              if (isUserAuthorisedToViewCI( template, permissions) )
                              {
                                String tempUrl = getContextualUrl( ci.getContentManagementId().getId(),
                                                                            site, template, (String)formatsList.get( i ), tempChannelId );
                                if( tempUrl != null )
                                    urlArray.add( tempUrl );
                                else if( logger.isDebugEnabled() ) logger.debug("CPSSearchManager: proper url has not been formed for this CI-> " + 
                                        ci.getContentManagementId().getId() + " with this format -> " + formatsList.get( i ).toString() );
                              }
                          }
                          else if( logger.isDebugEnabled() ) logger.debug("CPSSearchManager: no template is associated for this CI->" + 
                                  ci.getContentManagementId().getId() + "+ with this format ->" + formatsList.get(i).toString());
                      }
                      // With a channel term, the first resolved channel that matches ends the
                      // loop. Without one, every qualifying channel adds URLs, so content in two
                      // site channels gives results for both.
                      if( (advSearchChannels != null) && advSearchChannels.contains(tempChannelId) )
                        break; // here we can break this loop since we have got the url for this CI with this channel.
                    }
                }
            }
        }

        // Content with no URL is skipped and does not advance vcmStartIndex.
        if( (urlArray != null) && (urlArray.size() ==0 ) ) 
          continue;

        urlArraySize = urlArray.size();
        // Each URL becomes a separate result carrying the same author, title, description and
        // relevance.
        for( int cntr = 0; cntr < urlArraySize; cntr++ )
        {
          CPSSearchResult cpsSearchResultObject = new CPSSearchResult();
          cpsSearchResultObject.setAuthor( CPSSearchAttributeMapper.getAuthor( ci ) );
          cpsSearchResultObject.setDescription( CPSSearchAttributeMapper.getDescription( ci ) );
          cpsSearchResultObject.setLastModifiedDate( null );
          cpsSearchResultObject.setRelevance( relevance );
          cpsSearchResultObject.setUrl( (String)urlArray.get( cntr ) );
          cpsSearchResultObject.setTitle( CPSSearchAttributeMapper.getTitle( ci ) );
          searchResultsList.add( cpsSearchResultObject );
          totalRecordsToProcess--;
        }
      }
      urlArray.clear();
      // Counts each hit that completed processing, which is the offset that populateSearchResults
      // later caches.
      vcmStartIndex++;
    }
    if( logger.isDebugEnabled() ) logger.debug("CPSSearchManager: Exiting from the processQueryResults() with results count: " +  searchResultsList.size());
    return searchResultsList;
  } 
   
  /**
   * This method will return true if the channel passed to the method belongs to the currentSiteId.
   * @param chanId
   * @param currentSiteId
   * @throws ApplicationException
   * @throws ValidationException
   */
  private boolean channelBelongsToCurrentSite( String chanId, String currentSiteId ) throws ApplicationException, ValidationException
  {
    boolean belongs = false;
      
    // Compares the content management id of the channel's own site with that of the current site.
    Site site = ContentUtil.getSiteByChannel( chanId );
    if( currentSiteId.equals( site.getContentManagementId().getId() ) )
    {
            belongs = true;
    }
    return belongs;
  }

  /**
   * Delegates the name match to ContentUtil, starting from the given channel's content management
   * id.
   */
  public static List getAllSubChannels(Channel c, List chanNames)  throws ApplicationException, ValidationException
  {
    return ContentUtil.getAllMatchingSubChannels( c.getContentManagementId().getId(), chanNames );
  }

  public static void getAllSubChannels(Channel c, Set subChannels)  throws ApplicationException, ValidationException
  {
    // Collects every descendant channel of c, at any depth, into the given set.
    getSubChannelHierarchy(c.getContentManagementId().getId(),subChannels);
  }

  /**
   * All direct children at a level are added before the method recurses into each of them; the set
   * drops duplicates by its own equality, and the recursion depth equals the depth of the channel
   * tree.
   */
  private static void getSubChannelHierarchy(String id,Set subChannels) throws ApplicationException
  {
    List<String> channels = ChannelChildrenTable.getInstance().getSubChannels(id);
    for(String chId : channels)
    {
    	subChannels.add(ContentUtil.getManagedObject(new ManagedObjectVCMRef(chId)));
    }
    for(String chId : channels)
    {
    	 getSubChannelHierarchy(chId,subChannels);
    }
  }

  /**
   * Copies the registered formats and appends "default" when none of them equals it ignoring case.
   * Example: ["pdf","print"] becomes ["pdf","print","default"].
   */
  private ArrayList getRegisteredFormats() throws ApplicationException, ValidationException
  {
    String regFormats[] = LinkBuilder.getRegisteredFormats();
    ArrayList formatsList = new ArrayList();
    boolean containsDefault = false;
    for( int cntr = 0; cntr < regFormats.length; cntr++ )
    {
      if( regFormats[cntr].equalsIgnoreCase( "default" ) )
        containsDefault = true;
      formatsList.add( regFormats[cntr] );
    }
    if( !containsDefault )
      formatsList.add( "default" );
    return formatsList;
  }

  /**
   * Takes the first comma-separated token, then the last "="-separated piece of that token, and
   * reads it as epoch milliseconds. Example: "time=1000,zone=x" becomes "time=1000", then "1000",
   * giving Date(1000). An input with no tokens gives the current date, and a non-numeric piece
   * throws NumberFormatException.
   */
  private Date convertString2Date( String calanderString)
  { 
    StringTokenizer sTokenizer = new StringTokenizer( calanderString, ",");    
    String tempString = null;
    if( sTokenizer.hasMoreTokens() )
    {
      tempString = sTokenizer.nextToken();
    }
    
    if( tempString != null)
    {  
      sTokenizer = new StringTokenizer( tempString, "=");
      while(sTokenizer.hasMoreTokens())
      {
        tempString = sTokenizer.nextToken();
      }
      return new Date(new Long(tempString).longValue());
    }
    else
      return new Date();
  }

  /**
   * Builds the bundle message with the optional argument, logs it with a CPSSearchException as the
   * cause, and throws ApplicationException, so it never returns normally and callers reach no code
   * after it.
   */
  private void displayErrorMessage(String messageStr, Object obj) throws ApplicationException
  {
    MsgObject msg = null;
    if (messageStr != null)
    {
      if (obj != null)
        msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", messageStr,obj);            
      else
        msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", messageStr);                
    }
    CPSSearchException se = new CPSSearchException(SysUtil.getMessage(messageStr, obj) );
    logger.error(msg.localize(), se);
    throw ApplicationException.getOne( CPSSearchManager.class, msg, new VgnException(msg) );

  }

  /**
   * Subclass hook that decides whether the given permissions allow viewing content rendered by
   * this template; a false result drops that format's URL.
   */
  protected abstract boolean isUserAuthorisedToViewCI(Template template, List permissions);
  /**
   * Subclass hook that builds the URL for a content instance in a given format and channel;
   * returning null omits that format from the results.
   */
  protected abstract String getContextualUrl(String ciId, Site site, Template template, String format, String channelId);
}
