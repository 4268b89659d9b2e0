package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.PagingList;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Arrays;
import java.util.List;

/**
 *  SearchResultPagingList is an implementation of the 
 *  com.garderen.as.client.javabean.PagingList class that performs 
 *  a query when required to do so.  Each request for a range of objects
 *  or for the size runs the query again with the requested paging index.
 */
public class SearchResultPagingList extends PagingList {

   // Constants

   private static ContextLogger log = LoggingManager.getContextLogger(SearchResultPagingList.class);

   // Private member variables

   private com.garderen.as.server.logic.search.SearchQueryOpsLogic searchLogic;
   private com.garderen.as.client.javabean.SearchQuery query;
   private RequestParameters reqParams;

   // Public methods

   /**
    * Constructs an SearchResultPagingList.
    *
    * @param searchLogic 	the logic bean that creates this PagingList.
    * @param query 	the query that generated this PagingList.
    * @param reqParams 	the RequestParameters object that describes sort parameters, filters, and paging information.
    */
   public SearchResultPagingList(com.garderen.as.server.logic.search.SearchQueryOpsLogic searchLogic, 
									 com.garderen.as.client.javabean.SearchQuery query, 
									 com.garderen.as.client.common.RequestParameters reqParams) {
      // query is kept by reference, so changes made to it later show up in later page requests.
      this.searchLogic = searchLogic;
      this.query = query;
      if (reqParams != null) {
         // Cloning keeps the setBeginEndIndex calls below from changing the caller's object. A
         // null argument gets a fresh RequestParameters instead.
         this.reqParams = (RequestParameters)reqParams.clone();
      } else {
         this.reqParams = new RequestParameters();
      }
   }

   /**
    * Get objects in the current index range for the SearchResultPagingList object.
    *
    * @param beginIndex 	the starting index of the range of objects for which to get Business Objects in the current list.
    * @param endIndex 	the ending index of the range of objects for which to get Business Objects in the current list.
    * @return List
    * @exception ApplicationException 	see product documentation.
    */
   public List subList(int beginIndex, int endIndex) throws ApplicationException {
      try {
         // Each call overwrites the range on the shared reqParams and runs the query again.
         // Nothing is cached, so two calls always cost two queries.
         reqParams.setBeginEndIndex(beginIndex, endIndex);
         com.garderen.as.server.logic.search.SearchResults results = searchLogic.executeQuery(query, reqParams);
         // The query's own flag decides between returning raw search engine results and loading
         // managed objects from the repository.
         return Arrays.asList(results.getSearchResults(query.getData().isLoadFromSearchEngine()));
      } catch (com.garderen.as.client.exception.ValidationException e) {
         com.garderen.util.MsgObject mo = com.garderen.as.server.logic.search.ServerLogicSearchMsg.getMsgObject("6",
																												 e.getMessage());
         throw ApplicationException.getOne(this, mo, e);      
      }
   }

   /**
    * Get the size of the current SearchResultPagingList object.
    *
    * @return int
    * @exception ApplicationException 	see product documentation.
    */
   public int size() throws ApplicationException {
      try {
         // Range 0..0 is enough here, because only the total count is read from the results.
         reqParams.setBeginEndIndex(0, 0);
         com.garderen.as.server.logic.search.SearchResults results = searchLogic.executeQuery(query, reqParams);
         return results.getTotalSize();
      } catch (com.garderen.as.client.exception.ValidationException e) {
         com.garderen.util.MsgObject mo = com.garderen.as.server.logic.search.ServerLogicSearchMsg.getMsgObject("7",
																												 e.getMessage());
         throw ApplicationException.getOne(this, mo, e);
      }
   }

   /**
    * Get all objects in the current SearchResultPagingList object.
    *
    * @return List
    * @exception ApplicationException 	see product documentation.
    */
   @Override
   public List asList() throws ApplicationException {
      // This asks for everything in one query, up to Integer.MAX_VALUE-1.
      return subList(0, Integer.MAX_VALUE-1);
   }

}
