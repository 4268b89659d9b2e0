package com.garderen.ext.templating.searchcomponent;

import com.garderen.as.client.common.SearchResult;
import com.garderen.as.client.common.ref.IManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.ExternalItemPage;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Given a SearchQuery, the methods in this class executes it and returns the search results
 * It can also execute the search query and give back only some of the results .
 *
 */
public class DefaultSearchComponentQueryExecutor implements
		SearchComponentQueryExecutor {

	private static ContextLogger LOG = LoggingManager.getContextLogger(DefaultSearchComponentQueryExecutor.class);
	private static String DESCRIPTION = "description";

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ext.templating.searchcomponent.SearchComponentQueryExecutor#execute(com.garderen.as.client.javabean.SearchQuery)
	 */
	@Override
	public List<SearchComponentResult> execute(SearchQuery searchQuery) throws ApplicationException {
		//1. Execute the query and retreive results.
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method execute() with searchQuery : " + searchQuery);
		}

		// -1 is the value the two-argument execute reads as "no limit", so the whole paging list
		// is converted.
		List<SearchComponentResult> results = execute(searchQuery, -1);
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method execute() with results : " + results);
		}
		
		return results;
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ext.templating.searchcomponent.SearchComponentQueryExecutor#execute(com.garderen.as.client.javabean.SearchQuery, int)
	 */
	@Override
	public List<SearchComponentResult> execute(SearchQuery searchQuery, int maxNoOfResults) throws ApplicationException {
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method execute() with searchQuery : " + searchQuery+ ", maxNoOfResults : " + maxNoOfResults);
		}
		
		List<SearchComponentResult> results = null;
		
		IPagingList result = null;
		// Any failure while running the query, slicing it or building the results is rethrown as
		// an ApplicationException made by SysUtil with the query as context.
		try {
			//Find the actual result.
			result = searchQuery.execute();
			//Form a list of the resuls. 
			List<SearchResult> list = (maxNoOfResults == -1) ? result.asList(): result.subList(0,maxNoOfResults-1);
			//Fill up the SearchResults population the custom objects.
			results = fillInResults(searchQuery, list);
		} catch (Exception e) {
			//Throw an exception back
			throw SysUtil.getApplicationException(searchQuery, e);
		}
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method execute() with results : " + results);
		}
		
		return results;
	}

	/* (non-Javadoc)
	 * @see com.garderen.ext.templating.searchcomponent.SearchComponentQueryExecutor#execute(com.garderen.as.client.javabean.SearchQuery, int, int)
	 */
	@Override
	public List<SearchComponentResult> execute(SearchQuery searchQuery,
			int startIndex, int endIndex) throws ApplicationException {
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method execute() with searchQuery : " + searchQuery+ ", startIndex : " + startIndex+", endIndex : " + endIndex);
		}
		
		IPagingList result = null;
		
		List<SearchComponentResult> results = null;
		
		try {
			//Find the actual result.
			result = searchQuery.execute();
			
			List<SearchResult> list = null;
			
			// A negative startIndex ignores endIndex and returns every result. Otherwise subList
			// gets endIndex - 1 as its second argument, e.g. startIndex 10 and endIndex 20 pass 10
			// and 19.
			if (startIndex < 0 ){
				list = result.asList();
			}
			else{
				list = result.subList(startIndex, endIndex-1);
			}
			
			//Fill up the SearchResults population the custom objects.
			results = fillInResults(searchQuery, list);
			
			//Every result carries the size of the whole paging list.
			int totalNumberOfResults = result.size();
			// Only results kept by fillInResults get the total, but items skipped there still
			// count in it.
			for (SearchComponentResult sResult : results) {
				sResult.setTotalNumberOfResults(totalNumberOfResults);
			}
			
		} catch (Exception e) {
			//Throw an exception back
			throw SysUtil.getApplicationException(searchQuery, e);
		}
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method execute() with results : " + results);
		}
		
		return results;
	}
	
	
	/**
	 * Fills in the results by populating the required values in the custom object and returns a list of all the custom objects.
	 * @param searchQuery
	 * @param pagingRS
	 * @throws Exception
	 */
	private List<SearchComponentResult> fillInResults(SearchQuery searchQuery, List<SearchResult> pagingRS) throws Exception{
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method fillInResults with pagingRS: " + pagingRS);
		}
		
		SearchComponentResult compResult = null;
		
		ManagedObject mo = null;
	
		String description = null;

		// The query text is read once and copied into every result as its keyword.
		String keyword = searchQuery.getData().getQueryText();
		
		List<SearchComponentResult> results = new ArrayList<SearchComponentResult>();
		
		for (SearchResult sResult : pagingRS) {
		
			compResult = new SearchComponentResult();
			
			mo = null;
				
			IManagedObjectRef moRef = sResult.getManagedObjectRef();
			//Find the managed object associated to the  sResult.	
			if (ManagedObjectRef.class.isAssignableFrom(moRef.getClass())){
				mo = ContentUtil.getManagedObject((ManagedObjectRef)moRef); 
			}
			else if(ManagedObjectVCMRef.class.isAssignableFrom(moRef.getClass())){
				mo = ContentUtil.getManagedObject((ManagedObjectVCMRef)moRef); 
			}
			
			// Page-type hits are replaced by the object found through a VCM reference: a Page by
			// its own id, a ContentInstancePage by its item id, an ExternalItemPage by its
			// external content connection id. Everything after this reads the replacement object,
			// not the page.
			if (mo instanceof Page){
				Page page = (Page)mo;
				String id = page.getId();
				mo = ContentUtil.findManagedObjectByVCMRef(new ManagedObjectVCMRef(id));
			}
			else if (mo instanceof ContentInstancePage){
				ContentInstancePage page = (ContentInstancePage)mo;
				String itemId = page.getItemId();
				mo = ContentUtil.findManagedObjectByVCMRef(new ManagedObjectVCMRef(itemId));
			}
			else if (mo instanceof ExternalItemPage){
				ExternalItemPage page = (ExternalItemPage) mo;
				// The external item id is taken before mo is replaced, because only the page
				// carries it.
				compResult.setExternalItemId(page.getItemId());
				String eccId = page.getExternalContentConnectionId();
				mo = ContentUtil.findManagedObjectByVCMRef(new ManagedObjectVCMRef(eccId));
				
			}
			// A result whose managed object, or a page's replacement object, cannot be found is
			// dropped, so the returned list can be shorter than pagingRS.
			if (mo == null){
				if (LOG.isDebugEnabled()) {
					LOG.debug("Skipping the search result : " + sResult + " as the mo doesnt exist");
				}
				continue;
			}
			compResult.setManagedObject(mo);
			
			compResult.setOid(mo.getContentManagementId().getId());
				
			compResult.setName(mo.getName());
			
			compResult.setKeyWord(keyword);
		
			description = (String)mo.getAttributeValue(DESCRIPTION);
			
			// The summary stays null when the description attribute is null or empty.
			if (!TemplatingUtil.isNullOrEmpty(description)){
				compResult.setSummary(description);
			}
			
			// Only ContentType object types give a thumbnail; for other types it stays null.
			if (mo.getObjectType() instanceof ContentType){
				ContentType ct = (ContentType)mo.getObjectType();
				compResult.setThumbnail(ct.getData().getIconPath());
			}	
			results.add(compResult);
		}
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method fillInResults() with results : " + results);
		}
		
		return results;
	}

}
