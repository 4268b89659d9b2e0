package com.garderen.as.server.pluggable.search.autonomy;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.IAttributeFilter;
import com.garderen.as.client.common.ISearchQueryComponent;
import com.garderen.as.client.common.ObjectIdFilter;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchFilterSet;
import com.garderen.as.client.common.SearchMgmtAttr;
import com.garderen.as.client.common.SearchOperator;
import com.garderen.as.client.common.SearchQueryData;
import com.garderen.as.client.common.SearchResult;
import com.garderen.as.client.common.SearchResultMetaData;
import com.garderen.as.client.common.SortFilter;
import com.garderen.as.client.common.StringFilter;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.pluggable.CommonPluggableMsg;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.logic.search.SearchResults;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.as.server.pluggable.search.AbstractSearchQuery;
import com.garderen.as.server.pluggable.search.ISearchAttributeMapper;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;
import com.garderen.cms.client.common.CMSException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.search.autonomy.AutonomyClient;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.XmlString;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Turns search specifications into Autonomy ACI query strings made of &Name=value pairs. It runs
 * them through AutonomyClient and turns the XML hits into SearchResults.
 */
public class AutonomyQuery extends AbstractSearchQuery<AutonomyProperties> 
{
        private static ContextLogger logger = LoggingManager.getContextLogger(AutonomyQuery.class);
        private static final String AUTN_HIT = "autn:hit";
        private static final String AUTN_REFERENCE = "autn:reference";
        private static final String AUTN_DOCWEIGHT = "autn:weight";
        private static final String AUTN_TOTAL_HITS = "autn:totalhits";
        private static final String AUTN_DOCUMENT = "DOCUMENT";
        private static final String CONTENT_TYPE_FNAME = "vcmSys-type";
        private static final String DREREFERENCE = "DREREFERENCE";
        
        protected static final String DEFAULT_CONV_CLASS = "AutonomyQuery$AutonomyConvertorImpl";
        /**
         * Brackets and a space used to wrap the user's text and the generated keyword text before
         * they are ANDed together.
         */
        public static final String BR_ST = "(";
        public static final String BR_END = ")";
        public static final String NBSP = " ";
        
       
        public AutonomyQuery (AutonomyProperties properties)
        { 
          super(properties);
        }
        
        protected StringBuilder newQuery() 
        { 
                return new StringBuilder();
        }

        /**
         * q must be the StringBuilder made by newQuery. Any other object throws
         * ClassCastException.
         */
        private StringBuilder getQuery(Object q) 
        { 
                return (StringBuilder) q;
        }
        
        protected String getDefaultMapperClass()
        {
                return "AutonomyAttributeMapper";
        }
         
        protected ISearchAttributeMapper getAttributeMapper()
        {
                return new AutonomyAttributeMapper(getProperties());
        }
        
        
        protected String getDefaultConvertorClass() 
        { 
                return "AutonomyQueryConvertor";
        }
          
        protected ISearchQueryConvertor getQueryConvertor()
        {
                return new AutonomyQueryConvertor(getProperties());
        }
        
        private AutonomyClient client = null;
        /**
         * The client is created on first use and then reused by this instance.
         */
        protected AutonomyClient getClient()
        {
                if(client == null)
                  client = new AutonomyClient(getProperties());
                return client;
        }
       
        
        /**
         * filter set based query
         *
         * @param data search specification
         * @param parms request parameters
         *
         * @return query in whatever object format is specific to the search engine
         *
         * @exception ValidationException invalid input parameters specified by the search specification
         * @exception ApplicationException unexpected exception unrelated to input parameters validation
         */
        protected Object translateFilterSetQuery(SearchQueryData data, final RequestParameters parms)
                throws ValidationException, ApplicationException
        { 
                if(logger.isDebugEnabled())
                        logger.debug("Running in filter set mode: Number of Filter Sets are > "+data.getFilterSet().length);

                SearchFilterSet[] filterSet = data.getFilterSet();
                ISearchQueryConvertor conv = null;
                ISearchAttributeMapper mapper = null;

                // One slot more than there are filter sets, as the comment below explains. The
                // loop fills only slots 0 to length-1.
                int strLength = filterSet.length + 1;
                String[] fieldTextArray   = new String[strLength];
                String[] sortTextArray    = new String[strLength];
                String[] keyWordArray     = new String[strLength];

                boolean hasMultiFilterSets = (filterSet.length > 1);

                int finalType = getSearchTypeForQuery(filterSet);
                boolean autoHint = false;
                
                // Gather conditions from each FilterSet first; account for
                // 1 extra entry in the array for ContentType.
                for (int i = 0; i < filterSet.length; i++)
                { 
                  SearchFilterSet cur = filterSet[i];
                  
                  String mapperClass = cur.getAttributeMapperClassName();
                  String convClass = cur.getQueryConvertorClassName();

                  String interfaceName = "ISearchAttributeMapper";
                  try 
                  { 
                          // interfaceName is updated between the two lookups, so the error message
                          // names whichever interface failed to load.
                          mapper = (ISearchAttributeMapper)getInterfaceImpl(mapperClass, getDefaultMapperClass());
                          /*
                           * Since AS is the one that sets the mapper/convertor class names,
                           * the following steps can be merged into one for efficiency.
                           */
                          interfaceName = "ISearchQueryConvertor";
                          conv = (ISearchQueryConvertor)getInterfaceImpl(convClass, getDefaultConvertorClass());
                          
                  } 
                  catch (Exception e)
                  { 
                          MsgObject mo = CommonPluggableMsg.getMsgObject("1", interfaceName);
                          // Any exception from either lookup is reported as CLASS_NOT_FOUND_ERROR,
                          // with the original exception as the cause.
                          throw ApplicationException.getOne(ASErrorCode.CLASS_NOT_FOUND_ERROR, this, mo, e);
                  }
                  String[] query = null;
                  // Each filter set goes down exactly one path: a single or multiple content type,
                  // static files only, or every content type plus static files.
                  if (cur.isCiFilterSet())
                  { 
                        query = mapAndConvertContentFilter(cur, mapper, conv, finalType,hasMultiFilterSets, autoHint);
                  }
                  else if(cur.isSfFilterSet())
                  {
                           query = mapAndConvertSFFilterSet(cur, mapper, conv, finalType, autoHint);
                  }
                  else
                  { 
                          query = mapAndConvertAllContentSet(cur, mapper, conv, finalType, autoHint);
                  }
                  // Each mapAndConvert method returns three strings in this fixed order: field
                  // text, keyword text, sort text.
                  fieldTextArray[i] = query[0];
                  keyWordArray[i]   = query[1];
                  sortTextArray[i]  = query[2];
                
                } // end of for loop

                String keyWord = data.getQueryText(); // get the Text if there is any!
                String genQueryText = StringUtil.stringTokens(keyWordArray, getListSeparator());
                // When hinting is on, the user's text and the generated keyword text are both put
                // in brackets and joined with AND and spaces, for example "(a) AND (b)". If the
                // user gave no text, the generated text is used alone.
                if(autoHint && this.isValid(genQueryText))
                {
                        if( this.isValid(keyWord) ) 
                                keyWord = BR_ST + keyWord + BR_END + NBSP + SearchOperator.AND.toString() + NBSP + BR_ST + genQueryText + BR_END;
                        else
                                keyWord = genQueryText;
                }

                // "*" asks the engine to match every document when no keyword text is left.
                if(!this.isValid(keyWord)) keyWord = "*"; // else default to all fields
                // Filter sets are joined with OR, so a document matches when any one of them
                // matches. The operator text comes from the convertor of the last filter set in
                // the loop.
                String fieldText = StringUtil.stringTokens(fieldTextArray, SearchOperator.OR.getQuery(conv));
                
                String sortText = StringUtil.stringTokens(sortTextArray, getListSeparator());
                
                String[] printTextArray = translatePrintFieldArray(data);
                String printText = StringUtil.stringTokens(printTextArray, ",");

                if (logger.isDebugEnabled())
                        logger.debug("Query being submitted to search engine isText= "+keyWord+"FieldText="+fieldText+"Sort = "+sortText+"PrintFields = "+printText);
                
                StringBuilder query = newQuery();
                
                // A literal '&' would end the value and start a new ACI parameter, so it is turned
                // into a space. The same is done to the field text below.
                query.append("&Text=").append(keyWord.replace('&', ' '));
                
                if (this.isValid(fieldText)) query.append("&FieldText=").append(fieldText.replace('&', ' '));
                if (this.isValid(sortText))  query.append("&sort=").append(sortText);
                if (this.isValid(printText)) query.append("&PrintFields=").append(printText);
                
                setPagingParams(parms, query);
                // DATABASEMATCH limits the search to the index set in the properties. The same
                // line ends assembleQuery.
                query.append("&DATABASEMATCH=").append(this.getProperties().getIndex());
                return query;
        } // translateFilterSetQuery


        /**
         * map and convert a generalized content search with no object type
         * specified.
         *
         */
        protected String[] mapAndConvertAllContentSet (SearchFilterSet cur,
                                                       ISearchAttributeMapper mapper,
                                                       ISearchQueryConvertor conv,
                                                       int finalType, boolean autoHint)
          throws ValidationException, ApplicationException
        { 
                String[] query = new String[3];
                ObjectType objectType = null; // means StaticFile + Installed ContentTypes
                mapper.initialize(null,SearchTypeEnum.CONTENT_PLUS_STATICFILE);

                IAttributeFilter[] filters = cur.getAttributeFilters();
                for (int j = 0; j < filters.length; j++)
                     filters[j].mapAttributes(mapper);

                // The attributes are mapped on the original set before it is cloned, and the
                // convertor only works on the copy.
                SearchFilterSet clone = (SearchFilterSet) cur.clone();
                conv.initialize(objectType, SearchTypeEnum.CONTENT_PLUS_STATICFILE);

                if (autoHint && clone.isOptimizable())
                {
                    query[0] = clone.getFieldTextQuery(conv);
                    query[1] = clone.getTextQuery(conv);
                }
                else
                {
                    query[0] = clone.getQuery(conv);
                    // getData is read after getQuery has run the convertor over the set, so it
                    // reflects that conversion.
                    query[1] = conv.getData();
                }
                // Sort specifiers come from the original set, so the filters added to the copy
                // never affect sorting.
                query[2] = getSortSpecifiers(cur, conv);
                return query;
        }

        /** map and convert a Static File Search Filter set.
         *  A filter matching the StaticFile type name is added to a copy
         *  of the filter set before it is converted.
         */
        
        protected String[] mapAndConvertSFFilterSet (SearchFilterSet cur,
                                                     ISearchAttributeMapper mapper,
                                                     ISearchQueryConvertor conv,
                                                     int finalType, boolean autoHint)
          throws ValidationException, ApplicationException
        {
          String[] query = new String[3];
          ObjectType objectType = StaticFile.getTypeObjectTypeRef().getObjectType() ;
          mapper.initialize(new ObjectType[] { objectType }, SearchTypeEnum.STATICFILE);
          IAttributeFilter[] filters = cur.getAttributeFilters();
          for (int j = 0; j < filters.length; j++)
            filters[j].mapAttributes(mapper);
          
          // get a copy of the filterset and add a filter for static file
          StringFilter sfFilter = new  StringFilter("vcmSys-typeName", StringFilter.QueryOp.valueOf("MATCH"), new String[] {"StaticFile"});
          // The type filter goes onto a copy so the caller's filter set is left unchanged. It is
          // ANDed, which limits hits to static files.
          SearchFilterSet cloned = (SearchFilterSet) cur.clone();
          cloned.addSearchAttributeFilter(sfFilter, SearchOperator.AND);
          
          conv.initialize(objectType, SearchTypeEnum.STATICFILE);
           
          if (autoHint && cloned.isOptimizable())
          {
             query[0] = cloned.getFieldTextQuery(conv);
             query[1] = cloned.getTextQuery(conv);
          }
          else
          {
             query[0] = cloned.getQuery(conv);
             query[1] = conv.getData();
          } 
          query[2] = getSortSpecifiers(cur, conv);
          return query;
        }
        

        private static boolean needQualify (SearchFilterSet cur)
        {
                ISearchQueryComponent[] queryComps = cur.getQueryComponents();
                boolean isQualified = true;
                if (queryComps.length != 0)
                {
                        // If we cannot figure out the grouping, only use specified search type.
                        try
                        {
                                IAttributeFilter attrFilter = (IAttributeFilter)queryComps[0];
                                isQualified = !(attrFilter instanceof StringFilter) ||
                                                !(((IAttributeFilter)attrFilter).getAttribute().equalsIgnoreCase("vcmSys-placementPath"));
                                SearchOperator op = null;
                                for (int j = 1; j < queryComps.length; j++)
                                {
                                    ISearchQueryComponent comp = queryComps[j];
                                    if (comp instanceof SortFilter)
                                      return isQualified;

                                    op = (SearchOperator)comp;
                                    j++;
                                    attrFilter = (IAttributeFilter)queryComps[j];
                                    boolean nonPplPathFilter = !(attrFilter.getAttribute().equalsIgnoreCase("vcmSys-placementPath"));
                                    isQualified = (op == SearchOperator.AND) ? (isQualified && nonPplPathFilter) : (isQualified || nonPplPathFilter);
                                }
                        }
                        catch (Exception e)
                        {
                                if (logger.isDebugEnabled())
                                    logger.debug("Malformed FilterSet: ",e);
                                isQualified = true;
                        }
                }
                return isQualified;
        }



        /**
         * special method to map and convert a filter set when only one object type
         * is specified. in this case we will pass the most narrow object type
         * metadata to Autonomy since there is a basic heuristic that most of the time the
         * information is better evaluated with more data
         *
         */
        
        protected String[] mapAndConvertContentFilter (SearchFilterSet cur,
                                                                        ISearchAttributeMapper mapper,
                                                                        ISearchQueryConvertor conv,
                                                                        int finalType,
                                                                        boolean hasMultipleFilterSets, boolean autoHint)
          throws ValidationException, ApplicationException
        {
          // Note: We are checking if object type length is 1 to make 
          // sure that the field text query is not "ftq_searchscope":Type1 AND
          // "ftq_searchscope":Type2 AND .... In such case if we are passing
          // metadata to Autonomy, it won't be translated to a single field text
          // specifier query
          if (cur.getObjectType().length != 1)
          {
            // Note that at this moment we don't have mixed mode so Object type must be content
            // Otherwise, we will assume there is another workflow.
            return mapAndConvertMultiTypeSet(cur, mapper, conv, finalType, hasMultipleFilterSets);
          }

          ContentType cType = null;
          String[] query = new String[3];
          String cTypeName = cur.getObjectType()[0];
          if ((cTypeName != null))
          {
              cType = (ContentType)ContentType.findByName(cTypeName);
              if(cType==null)
              {
                MsgObject mo = ServerPluggableMsg.getMsgObject("24", new String[] { cTypeName });
                // A type name that does not resolve is reported as an invalid parameter with
                // message "24".
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
              }
          }

          mapper.initialize(new ObjectType[] { cType }, SearchTypeEnum.CONTENT);
          IAttributeFilter[] filters = cur.getAttributeFilters();
          for (int j = 0; j < filters.length; j++)
            filters[j].mapAttributes(mapper);
         
          //  now add the filter for content type
          ObjectIdFilter objIdFilter = new ObjectIdFilter("vcmSys-type");
          // Restricts hits to the single named content type by its GUID, ANDed with the user's
          // filters.
          objIdFilter.equalsAny(new GUID[]{new GUID(cType.getId())});
          
          SearchFilterSet clone = (SearchFilterSet) cur.clone();
          clone.addSearchAttributeFilter(objIdFilter, SearchOperator.AND);
          conv.initialize(cType, SearchTypeEnum.CONTENT);
          if(autoHint && clone.isOptimizable())
          { 
            query[0] = clone.getFieldTextQuery(conv);
            query[1] = clone.getTextQuery(conv);
          }
          else
          {
            query[0] = clone.getQuery(conv);
            query[1] = conv.getData();
          } 
          query[2] = getSortSpecifiers(cur, conv);
          return query;
        }

        /**
         * used by mapAndConvertContentFilter to map and convert
         * multiple object types if allowed by ("Object Type, OR") in the specified
         * filter set
         */
        
        
        protected String[] mapAndConvertMultiTypeSet (SearchFilterSet cur,
                                                      ISearchAttributeMapper mapper,
                                                      ISearchQueryConvertor conv,
                                                      int finalType,
                                                      boolean hasMultipleFilterSets)
          throws ValidationException, ApplicationException
        {
                String[] cTypeName = cur.getObjectType();
                ContentType[] cType = new ContentType[cTypeName.length];
                String[] query = new String[3];

                for (int i = 0; i < cTypeName.length ; i++)
                {
                   // Every name has to resolve. The first unknown name throws, and no partial
                   // query is built.
                   cType[i] = (ContentType)ContentType.findByName(cTypeName[i]);
                   if(cType[i]==null)
                   {
                     MsgObject mo = ServerPluggableMsg.getMsgObject("24", new String[] { cTypeName[i] });
                     throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
                   }
                }
                mapper.initialize((ObjectType[])cType, SearchTypeEnum.CONTENT);
                IAttributeFilter[] filters = cur.getAttributeFilters();
                for (int j = 0; j < filters.length; j++)
                     filters[j].mapAttributes(mapper);
                
                GUID[] cTypeGuids = new GUID[cTypeName.length];
                for (int i = 0; i < cType.length; i++)
                    cTypeGuids[i] = cType[i].getId();

                // Create a filter set from the original and add to that
                SearchFilterSet clone = cur;
                // A non-empty type list becomes one equalsAny filter, so a hit may be any of the
                // listed types. An empty list instead requires only that vcmSys-type exists, which
                // means any content item.
                if (cTypeName.length != 0)
                {
                  ObjectIdFilter objIdFilter = new ObjectIdFilter("vcmSys-type");
                  objIdFilter.equalsAny(cTypeGuids);
                  clone = (SearchFilterSet) cur.clone();
                  clone.addSearchAttributeFilter(objIdFilter, SearchOperator.AND);
                }
                else // same as ALL Content
                {
                  clone = (SearchFilterSet) cur.clone();
                  clone.addSearchAttributeFilter(new StringFilter("vcmSys-type").exists());
                }
                
                // The convertor gets no single object type here because the set can span several
                // types.
                conv.initialize(null, SearchTypeEnum.CONTENT);
                query[0] = clone.getQuery(conv);
                query[1] = conv.getData();
                query[2] = getSortSpecifiers(cur, conv);

                return query;
        }
         /**
          * assemble pieces of the original query elements into a
          * query in whatever object form that is specific to the
          * search engine
          *
          * @param textSpecifiers 2D array with each 1D array representing specifiers of a single token with no spaces
          * @param fieldSpecifiers 2D array with each 1D array representing specifiers of a single token with no spaces
          * @param sortSpecifiers 1D Array of field names with +- prefix controlling the sort order
          * @param printSpecifiers 1D Array of field names to be printed. In order.
          * @param parms request parameters
          * @return query in whatever object format is specific to the search engine
          * @exception ValidationException invalid input parameters specified by the search specification
          * @exception ApplicationException unexpected exception unrelated to input parameters validation
          */
        protected StringBuilder assembleQuery(SearchTypeEnum searchType,
                                                            String[][] textSpecifiers,
                                                            String[][] fieldSpecifiers,
                                                            String[] sortSpecifiers,
                                                            String[] printSpecifiers,
                                                            final RequestParameters parms)
                throws ApplicationException, ValidationException
        {
          StringBuilder query = null;
          // Returns null, not an empty query, when there is neither text nor field criteria.
          // Callers must handle that.
          if ((textSpecifiers.length == 0) && (fieldSpecifiers.length == 0))
          {
                  logger.debug("No search criteria has been specified.");
                  return query;
          }

          query = newQuery();
          // Text is always sent, with "*" standing for every document when only field criteria are
          // given.
          String queryText = "*"; // default to everything
          if (textSpecifiers.length > 0)
          {
               queryText = createSpecifierLogicalExpr(textSpecifiers);
          }
          
          query.append("&Text=").append(queryText.replace('&', ' '));
          
          if(fieldSpecifiers.length > 0) 
          {
            String fieldText = createSpecifierLogicalExpr(fieldSpecifiers);
            query.append("&FieldText=").append(fieldText.replace('&', ' '));
          }
          
          if (sortSpecifiers.length > 0)
          {
               String sortText = StringUtil.stringTokens(sortSpecifiers, getListSeparator());
               query.append("&Sort=").append(sortText);
          }

          if (printSpecifiers.length > 0)
          {
               String printText = StringUtil.stringTokens(printSpecifiers, ",");
               query.append("&PrintFields=").append(printText);
          }
          setPagingParams(parms, query);
          query.append("&DATABASEMATCH=").append(this.getProperties().getIndex());
          return query;
        }
       
        protected void setPagingParams(RequestParameters parms, StringBuilder query) throws ValidationException
        { 
                query.append("&AnyLanguage=true");
                query.append("&OutputEncoding=UTF8");
                query.append("&MINTERMLENGTH=1");
                query.append("&TotalResults=true");
                
                //allows exact phrase search with quotes
                query.append("&Combine=Simple");
                
                // validatePageSize may return a different RequestParameters, and only that
                // returned value is used for the indexes.
                parms = validatePageSize(parms);
                int beginIndex = parms.getBeginListIndex();
                int endIndex =   parms.getEndListIndex();
                
                // convert to 1-based positions; Integer.MAX_VALUE is passed through unchanged
                int start       = (beginIndex == Integer.MAX_VALUE ) ? (beginIndex) : (beginIndex+1);
                int maxResults  = (endIndex == Integer.MAX_VALUE ) ? (endIndex):(endIndex+1);
                
                query.append("&Start=").append(start); // starts with 1
                query.append("&MaxResults=").append(maxResults);
        }
        
         /**
          * execute the query in whatever object form that is specific to the
          * underlying search engine
          *
          * @param q query to be executed by the search engine
          * @param parms request parameters
          * @return SearchResults result of the search
          * @exception ValidationException invalid input parameters specified by the search specification
          * @exception ApplicationException unexpected exception unrelated to input parameters validation
          */
        protected SearchResults executeQuery(Object q, final RequestParameters parms, HashSet returnMetaData)
                throws ApplicationException, ValidationException
        { 
                StringBuilder query = getQuery(q);

                String queryText =  query.toString();
                
                // this is the list of search results objects that we get out of the autonomy hits
                ArrayList resultList = new ArrayList();
                
                // this var will contain the total number of hits , separate from page size
                int totalHits = 0;
                
                long time1=0, time2=0;
                if (logger.isDebugEnabled())
                 { time1 = System.currentTimeMillis();
                   logger.debug("Executing autonomy query: " + queryText);
                 }
                   
                String searchresult= getClient().search(queryText);
                 
                if (logger.isDebugEnabled())
                 { time2 = System.currentTimeMillis();
                   logger.debug("Query execution time : " + (time2-time1) + " milliseconds to complete");
                 }
               
                // error handling
                if (searchresult == null || searchresult.equals(""))
                { 
                  MsgObject mo =  ServerPluggableMsg.getMsgObject("2");
                      throw ApplicationException.getOne(ASErrorCode.AUTONOMY_ERROR, this, mo,null);

               }
                
                XmlString xmlResponse = new XmlString(searchresult);
                
                // get(0) throws if the reply has no response element.
                String response =  ((Element)xmlResponse.getElements("response").get(0)).getTextContent();
                
                // An engine-side error is logged as a warning and turned into an empty result
                // instead of an exception.
                if (response != null && response.equals("ERROR"))
                {
                  // log the error message and return an empty result
                  String errMsg  =  ((Element)xmlResponse.getElements("errorstring").get(0)).getTextContent();
                  MsgObject mo = ServerPluggableMsg.getMsgObject("88", new String[]{errMsg});
                  logger.warn(mo);
                    return new SearchResults();
                }
              
                   
                // get the total number of hits object per ACIO document
                totalHits = getTotalHits(xmlResponse);

                // Hits are handled in the order the engine returned them, which is the order of
                // the final result array.
                List<Element> acioHitList = xmlResponse.getElements(AUTN_HIT);
              
                Iterator it1 = acioHitList.iterator();
                
                while(it1.hasNext())
                  {
                      
                      Element acioHit = (Element)it1.next();
                     
                      
                      // create a search result object out of the ACIO hit   
                      SearchResult sResult = processHit(acioHit,returnMetaData);
                     

                      // processHit returns null for nodes that are not hits and for hits without a
                      // valid reference, and those are skipped.
                      if (sResult != null)
                      { 
                              // Every result carries the engine's total hit count, not the size of
                              // this page. Hits without a usable reference are dropped, so the
                              // page can be shorter than MaxResults while the total stays the
                              // same.
                              SearchResultMetaData totalhits = new SearchResultMetaData();
                              totalhits.setName("TotalResults");
                              totalhits.setValue(totalHits);
                              sResult.addMetaData(totalhits);

                              // add this search object to the list
                              
                              resultList.add(sResult);
                              
                         }
                   }
              
              // Since we are not using Autonomy paging and paging ourselves
              // totalHits is the number of hits as returned by Autonomy
              
              SearchResult[] results = (SearchResult[]) resultList.toArray((SearchResult[]) new SearchResult[resultList.size()]);
              SearchResults searchResults = new SearchResults(results, totalHits, parms);
              return searchResults;
    }
       
       // process a single hit
       protected SearchResult processHit(Element acioHit, HashSet returnMetaData)throws ApplicationException, ValidationException
          { 
          SearchResult searchResult = null;
          String strNodeName = acioHit.getNodeName();
  
          // Check if the hit row contains
          // an autonomy hit
          if (strNodeName != null && strNodeName.equals(AUTN_HIT))
          {
                // get the hit VCM Id off the document reference field
                  ManagedObjectVCMRef ref = getHitVCMRecordId(acioHit);
        
                  if (ref != null)
                  {
                          // Instantiate a new Search Object
                          searchResult = new SearchResult();
                          searchResult.setManagedObjectRef(ref);
                          Double docWeight = getHitDocWeight(acioHit);
                          
                          // DocWeight metadata is added only when the hit carries a weight.
                          if(docWeight != null)
                          {
                                SearchResultMetaData weight = new SearchResultMetaData();
                                weight.setName("DocWeight");
                                weight.setValue(docWeight);
                                searchResult.addMetaData(weight);
                          }
                          // check if the user has specified document fields
                          // to return as part of his query
                          // even if specified fields are not valid,
                          // retrieveFields below will be returning null values anyway
                          // returnMetaData is the list of fields the user is looking for
                          // returnMetaData will be null if he has not specified
                          // any fields
      
                          if (returnMetaData != null && returnMetaData.size() > 0)
                          {
                                  // get a map of all the fields that are in the document reference
                                  // here the keys are the names of the field names as specified by the user
                                  // the values are the ones returned from Autonomy
                                  Map fieldMap = retrieveFields(acioHit);
                                  // add the fields that have user-specified field names
                            // Note about ContentType field: we send the 
                            // right autonomy name, but we want the map to 
                           // use ContentType as the key
                        addMetaData(fieldMap, returnMetaData, searchResult);

                          }   // end if returnMetaData
                  
                    } //     if (ref != null)
            }  //      if (strNodeName.equals(AUTN_HIT))
          else
          { 
            // If the node is not autn:hit, ignore it
            // Another possible node name is autn:warning
            // Which is autonomy saying the request took too long
            // So we are returning a subset of the results
            // (specifically the most relevant ones within the time frame)
            // We are not doing any special treawtment for these, nor do
            // we save them somewhere for later
            if(logger.isDebugEnabled())
            { logger.debug( strNodeName + " can not be processed as an " + AUTN_HIT); 
              if ("autn:warning".equals(strNodeName))
                logger.debug(" Warning returned by Autonomy: " + acioHit.getNodeName());
            }
          }
          
          return searchResult;
    }
       
       
    protected ManagedObjectVCMRef getHitVCMRecordId(Element acioHit)
            throws ApplicationException
    {
    
            ManagedObjectVCMRef ref = null;
            String acioHitVCMRecordId = getChildText(acioHit, AUTN_REFERENCE,"0", false); 
            if(acioHitVCMRecordId != null)
            { 
              // check if the reference string can be turned into a managedObject
              // ref.
              try
              {
                // A reference that cannot be parsed makes this hit yield null instead of failing
                // the whole search.
                ref = new ManagedObjectVCMRef(acioHitVCMRecordId);  
              }
              catch (Exception e)
              { // cannot create a ref. 
                logger.debug( "Cannot construct a managed object vcm reference from id " +  acioHitVCMRecordId) ;
                ref = null;
              }
            }
            else
            {
              logger.debug("This dre hit contains no DREREFERENCE field");
            }
    
            return ref;
    }
    
    protected Double getHitDocWeight(Element acioHit)
    {
      Double docWeight = null;
      String acioHitWeight = getChildText(acioHit, AUTN_DOCWEIGHT,"0", false); 
              
      if(acioHitWeight != null)
      { 
          // Non-numeric weight text throws NumberFormatException here, since it is not caught.
          docWeight = Double.valueOf(acioHitWeight);  
       }
      
      return docWeight;
    }
    
        
      protected Map retrieveFields(Element acioHit)
      { /*Retrieve all fields for now
        */
        
        Map retMap = new HashMap();
        NodeList acioDocList = acioHit.getElementsByTagName(AUTN_DOCUMENT);
        
        for (int i = 0; i < acioDocList.getLength(); i++)
        {
            Element acioDoc = (Element)acioDocList.item(i);
            if(acioDoc != null)
               {

               // getElementsByTagName with the * returns all child nodes
               NodeList finalle = acioDoc.getElementsByTagName("*");
               for (int k = 0; k < finalle.getLength(); k++)
                 {
                    Node regions = finalle.item(k);
                    String key = regions.getNodeName();

                    // text content is enough and it will return an empty
                    // string if blank so that we minimize the numbers of nodes
                    // necessary for us to get the entire text content
                    // but if the text content is null
                    // its returned as null
                    String value = regions.getTextContent();
                    // map name is same as Field Text name
            // this is because ACIO adds an _<Numeral> to the end of
            // field name to differentiate them
            // But we want one DRE field to correspond to one Autonomy Field
            // So all Autonomy fields with _<Numeral> appended to them
            // are collected under the name without the suffix
                    String canonicalName = key;
                    int underScore = -1;
                    if(key != null && value != null)
                      {
                      // ACIO tells repeated values apart by adding _<numeral> to the field name.
                      // Everything from the first underscore on is cut off, so "VCMSYS-CHANNEL_2"
                      // gives "VCMSYS-CHANNEL". Only the three multi-valued fields and the
                      // reference field use this shortened name. Every other field is stored under
                      // its full key, suffix and all, and a later duplicate key overwrites an
                      // earlier one.
                      underScore = key.indexOf("_");
                      canonicalName = (underScore != -1) ? key.substring(0,underScore) : key;
                              if ( canonicalName.equalsIgnoreCase("vcmSys-channel") || canonicalName.equalsIgnoreCase("vcmSys-site")
                                      || canonicalName.equalsIgnoreCase("vcmSys-taxonomy"))
                              {
                                // Values are appended in document order, so index 0 of the list is
                                // the field's first value. That is the same value getSortText
                                // sorts on through "_0".
                                ArrayList listVal = (ArrayList)retMap.get(canonicalName);
                                if(listVal == null)
                                listVal = new ArrayList();
                                listVal.add(value);
                                retMap.put(canonicalName, listVal);
                              }
                              else if(canonicalName.equalsIgnoreCase(DREREFERENCE))
                              {
                                // The reference is stored under the identifier name, the reverse
                                // of the mapping done in getGUIDFieldSpecifier.
                                retMap.put("vcmSys-identifier".toUpperCase(),value);
                              }
                              else
                          {
                            retMap.put(key,value);
                          }
                          }
                   }
               } // end if acioDoc = null
            else if(logger.isDebugEnabled())
            {
              //Shouldn't even be here
              logger.debug( "Unexpected error : DOCUMENT entry is null");
            }
          }
        // Keys not covered by the special cases keep the case and suffix that Autonomy returned.
        return retMap;
      }
       
    protected void addMetaData (Map fieldMap, HashSet expectedFields, SearchResult searchResult)
            throws ValidationException
    {
      // Each requested name is processed once, since the names come from a set.
      Iterator iter = expectedFields.iterator();
      String strField = null;
      Object autonomyValues = null;

      while(iter.hasNext())
      {
        strField = (String)iter.next();
        if(strField.equals("ContentType"))
        {
          // ContentType is a special case.
          // use key "vcmSys-type"
          autonomyValues = fieldMap.get("vcmSys-type".toUpperCase());
          addField(strField, autonomyValues, false, false, searchResult);
        }
        else
        {
          // Lookups use the upper-cased field name because that is the form the keys have in the
          // map built by retrieveFields. A list value means the field was collected as
          // multi-valued.
          autonomyValues = fieldMap.get(strField.toUpperCase());
          if(autonomyValues instanceof ArrayList)
          {
            addField(strField, autonomyValues, true, false, searchResult);
          }
          else
          {
            // The search management attribute's data type decides whether the raw string is turned
            // into a Date.
            boolean isDateField = getDataType(SearchMgmtAttr.getInstance(strField)).isDate();
            addField(strField, autonomyValues, false, isDateField, searchResult);
          }
        }
      }
    }
  
    protected void addField(String fieldName, Object fieldValue, boolean isArrayField,
                            boolean isDateField, SearchResult searchResult)   throws ValidationException
    {
      SearchResultMetaData srmObject = new SearchResultMetaData();
      srmObject.setName(fieldName);
      
      if(fieldValue != null)
      {
        if(isArrayField)
        {
          //cast the generic object value to an array list
          ArrayList listValue = (ArrayList)fieldValue;
          //add the array list as the string array value
          srmObject.setValue((String[])listValue.toArray(new String[listValue.size()]));
        }
        else
        {
          if(isDateField)
          {
            String strValue = (String)fieldValue;
            
            //add the date object
            srmObject.setValue(new Date(new Long(strValue).longValue()));
          }
          else
          {
            srmObject.setValue(fieldValue);
                  }
          }
        }
        else if (fieldName.equals("ContentType"))
        {
                // special handling of static files
                // Static file does not have the field content type
                // so the string filter finds out if this is a static file by 
                // getting the vcm ref, this omission is forced by the need for efficiency
            try
                {
                  if ( ObjectIdUtil.isStaticFile(((ManagedObjectVCMRef) searchResult.getManagedObjectRef()).getId()))
                  {
                srmObject.setName("StaticFile");
                  } 
                }
                catch (CMSException e)
                { 
                  throw ValidationException.getOne(ASErrorCode.CMS_ERROR, AutonomyQuery.class, e);
                }
              }
          else if(logger.isDebugEnabled())
          { logger.debug( " Null value returned from Autonomy for the field " + fieldName + " of ManagedObjectVCMRef : " + ((ManagedObjectVCMRef)searchResult.getManagedObjectRef()).getId());
          }
        // An entry is added for every requested field, even when it has no value, so callers
        // always see each name they asked for.
        searchResult.addMetaData(srmObject);
    }  
    
    /**
     * translate the list of the desired print elements into printable stuff that is specific to Autonomy
     * @return String array list of printable elements as specified by the search specification
     */
    
  protected String[] translatePrintFieldArray(SearchQueryData data)
  { 
    HashSet returnMetaData = data.getReturnAttributes();
    ArrayList printFieldsList = new ArrayList();


    if (returnMetaData != null)
    {
      Iterator it = returnMetaData.iterator();
      String strField = "";

      // the dre fields determine the autonomy fields to be returned
        while(it.hasNext())
      {
        strField = (String)it.next();
        if(strField.equals("ContentType"))
        {
                // ContentType is a special case.
                // use key "vcmSys-type"
                strField = "vcmSys-type";
        }
        if(isArrayField(SearchMgmtAttr.getInstance(strField)))
        {
          // This means it is an array and Autonomy will give
          // a search specifier of form <FieldName_<nmeral.
          // This accounts for multiple values in saved in a field.
          // So we need to append * to the field name to capture all these
          // values
          strField = strField + "_*";
        }
        // Array fields get "_*" so that all the numbered copies are printed, for example
        // vcmSys-channel becomes vcmSys-channel_*. When no return attributes are given, the result
        // is empty and no PrintFields parameter is sent.
        printFieldsList.add(strField);
      }
    }
    
    return (String[])printFieldsList.toArray(new String[printFieldsList.size()]);
  }
 
  protected int getTotalHits (XmlString xmlResponse )
          throws ApplicationException
  { 
  
          // get(0) throws if the reply has no totalhits element, and parseInt throws
          // NumberFormatException on text that is not a number. Only null text gets the dedicated
          // AUTONOMY_ERROR.
          String acioTotalHits =  ((Element)xmlResponse.getElements("autn:totalhits").get(0)).getTextContent();
          
                 int totalHits=0;
                 
                 if(acioTotalHits != null)
                 { 
                   totalHits = Integer.parseInt(acioTotalHits);    
                   }
                 
                 else 
                 { // shouldn't even be here
                   MsgObject mo = ServerPluggableMsg.getMsgObject("32");
                   throw ApplicationException.getOne(ASErrorCode.AUTONOMY_ERROR, this, mo,null);
                 }
                 
                 return totalHits;
  }
        

  protected String[] convertTextSpecifier(String[] tokens, boolean contentOnly)
  {
    if (contentOnly)
    { for (int i = 0; i < tokens.length; i++)
      {
        // Changes the array in place and returns the same array: "cat" becomes "cat:DRECONTENT".
        tokens[i] = tokens[i] + ":" + "DRECONTENT";
      }
    }
    return tokens;
  }


  protected String[] getDateFieldSpecifier(String field, Date date1, Date date2)
  {
          String specifier;
          
          if(date2 == null) //EQUAL
          { specifier = "EQUAL{" + date1.getTime() + "}" + ":" + field;
          }
          else
          { // RANGE
                  // Dates are sent as milliseconds since the epoch. date1 must not be null: 1000
                  // ms and 2000 ms on field f give "NRANGE{1000,2000}:f".
                  specifier = "NRANGE{" + date1.getTime() + "," + date2.getTime() + "}" + ":" + field;
          }
          
          return new String[] {specifier};
    }

    
  protected  String[] getNumberFieldSpecifier(String field, Number number1, Number number2)
  {
                String specifier;
                if(number2 == null) //EQUAL
                        specifier = "EQUAL{" + number1 + "}" + ":" + field;
                else
                        specifier = "NRANGE{" + number1 + "," + number2 + "}" + ":" + field;

                return new String[] {specifier};
        }

    
      protected  String[] getGUIDFieldSpecifier(String field, GUID id1, GUID id2)
      {
                  // The VCM identifier is held in Autonomy's reference field, so a match on the
                  // identifier has to target DREREFERENCE.
                  if (field.equals("vcmSys-identifier"))
                  {
                    field = "DREREFERENCE";
                  }
                  String specifier;
                  
                  if(id2 == null) // MATCH
                    { specifier = "MATCH{" + id1.getId() + "}" + ":" + field;
                    }
                    else
                    { // Range inclusive of boundaries whatever
                      specifier = "ARANGE{" + id1.getId() + "," + id2.getId() + "}" + ":" + field;
                    }

                return new String[] {specifier};
        }

    protected  String[] getStringFieldSpecifier(String field, String str1, String str2,
                boolean applyStemming)
                     throws ValidationException
    {
                String[] specifiers;
                if (str2 == null)
                {
                        // A single value is split into tokens, and each token becomes its own
                        // specifier. One extra TERM specifier lists all the tokens together:
                        // tokens t1 and t2 on field f give "t1:f", "t2:f" and "TERM{t1,t2}:f".
                        String[] tokens = StringUtil.tokenize(str1);
                        // A value that yields no tokens is rejected with message "18".
                        if (tokens.length == 0)
                        {
                                MsgObject mo = ServerPluggableMsg.getMsgObject("18");
                                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
                        }
                        specifiers = new String[tokens.length + 1];
            for (int i = 0; i < tokens.length; i++)
            {
                specifiers[i] = tokens[i] + ":" + field;
            }
            specifiers[tokens.length] = "TERM{" + StringUtil.stringTokens(tokens,",") + "}:" + field;
           
                } 
        else 
                {
                        // For a range, both bounds must be non-blank. Either blank bound gets the
                        // same message "18".
                        if (str1.trim().length() == 0)
                        {
                                MsgObject mo = ServerPluggableMsg.getMsgObject("18");
                                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
                        }
                        if (str2.trim().length() == 0)
                        {
                                MsgObject mo = ServerPluggableMsg.getMsgObject("18");
                                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
                        }
                        else // RANGE
                        {
                                specifiers = new String[] {"ARANGE{" + str1 + "," + str2 + "}" + ":" + field};
                        }
                }
    
                return specifiers;
    }    

  protected String getSortText(DataType dataType, boolean descending, String field, boolean arrayField)
  {
    String sortType;
    // Dates sort numerically because they are stored as epoch milliseconds.
    if (dataType.isNumerical() || dataType.isDate())
    {
       sortType = ((descending) ? "numberdecreasing" : "numberincreasing");
    }
    else
    {
       sortType = ((descending) ? "reversealphabetical" : "alphabetical");
    }
    if(arrayField)
      field = field + "_0"; // sort on the first value of an array field
    return field + ":" + sortType;
  }

  protected void onStaticFileWithoutObjectType(ArrayList fieldTextList) throws ValidationException
  {
      // Adds a single-specifier row that limits hits to static files by type name.
      fieldTextList.add(new String[] {"MATCH{StaticFile}:" + "vcmSys-typeName"});
  }

  protected void onContentTypeWithoutObjectType(ArrayList fieldTextList) throws ValidationException
  {
    // Adds a row that requires only that a content type field is present, so any content item
    // matches.
    fieldTextList.add(new String[] {"EXISTS{}:vcmSys-type"});
  }
    
  protected String getListSeparator()
  {
           // In a URL query string '+' decodes to a space, so list items end up space-separated on
           // the Autonomy side.
           return "+";
  }

  protected String getOROperator()
  {
           return "+";
  }

  protected String getANDOperator()
  {
           // Decodes to " AND " in the query string. The OR operator above decodes to a single
           // space.
           return "+AND+";
  }

  protected String toArrayField(String field)
  {
    // Matches every numbered copy of a multi-valued field, as in translatePrintFieldArray.
    return field + "_*";
  }
}
