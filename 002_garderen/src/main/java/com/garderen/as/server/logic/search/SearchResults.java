package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchResult;
import com.garderen.as.client.common.ref.IManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.cms.client.common.CMSException;

import java.util.ArrayList;
import java.util.List;

/**
 * SearchResults is a class that contains the results returned by
 * search queries.
 * <b>Properties:</b>
 * <ul>
 * <li>
 * searchResults: SearchResult[] - an array of search results.
 * </li>
 * <li>
 * totalSize: int - the number of total search results.
 * see {@link RequestParameters#getBeginIndex()},
 * {@link RequestParameters#getEndIndex()}
 * </li>
 * <li>
 * requestParameters: RequestParameters - the request parameters that were
 * used to run the search.
 * </li>
 * </ul>
 */
public class SearchResults {
   private SearchResult[] searchResults;
   private int totalSize;
   private RequestParameters requestParameters;
   /**
    * These shared constants stand in for empty results. EMPTY_ARRAYLIST is shared by all instances
    * and is mutable, so it must only ever be read, never added to.
    */
   private static final SearchResult[] EMPTY_SEARCHRESULT_ARRAY = new SearchResult[0];
   private static final ManagedObject[] EMPTY_MANAGEDOBJECT_ARRAY = new ManagedObject[0];
   private static final ArrayList EMPTY_ARRAYLIST = new ArrayList(0);
	
   /*
    * Create an empty SearchResults object.
    */
   public SearchResults() {
      searchResults = EMPTY_SEARCHRESULT_ARRAY;
      totalSize = 0;
      requestParameters = new RequestParameters();
   }  
   
   /** Create an SearchResults bean containing the searchResults,
    * totalSize, and requestParameters.
    */
   public SearchResults(SearchResult[] searchResults, int totalSize, RequestParameters requestParameters) {
      // The setters drop null entries and clone the parameters, so this object never keeps the
      // caller's own RequestParameters.
      setSearchResults(searchResults);
      setTotalSize(totalSize);
      setRequestParameters(requestParameters);
   }   
   
   /** Create an SearchResults bean containing the managed objects as search results,
    * totalSize, and requestParameters.
    */
   public SearchResults(ManagedObject[] managedObjs, int totalSize, RequestParameters requestParameters) {
      setSearchResults(managedObjs);
      setTotalSize(totalSize);
      setRequestParameters(requestParameters);
   }   

   /**
    * Returns an array of SearchResult objects.
    * @param loadFromSearchEngine indicates that the search results should be returned
    *        as retrieved from the search engine, without loading their managed objects
    *        from the content repository.
    * @return an array of SearchResult objects.
    */
   public SearchResult[] getSearchResults(boolean loadFromSearchEngine) 
      throws ApplicationException, ValidationException {		
      // When true, the stored array comes back as-is with no repository loads. When false, entries
      // are filled in place.
      if (loadFromSearchEngine)
         return searchResults;
      else 
         return getSearchResults();
   }	  
   
   /**
    * Returns an array of SearchResult objects whose ManagedObject property is loaded
    * from the content repository for every search result that does not have one yet.
    * Results whose managed object cannot be found get a null ManagedObject.
    * @return an array of SearchResult objects.
    */
   public SearchResult[] getSearchResults() 
      throws ApplicationException, ValidationException {
      
      // Capacities use the result count as an upper bound, since each result lands in at most one
      // list.
      ArrayList refList = new ArrayList(searchResults.length);
      ArrayList vcmRefList = new ArrayList(searchResults.length);
      ArrayList vcmRefSFList = new ArrayList(searchResults.length);
      List refObjList = null, vcmRefObjList = new ArrayList(searchResults.length);
		 
      // Step 1, Allocate the search results based on ref type
      for (int i = 0; i < searchResults.length; i++) {
         // Results that already hold a managed object skip loading entirely. A null ref, or one of
         // neither known type, is never loaded and keeps no managed object.
         if (!searchResults[i].hasManagedObject()) {
            IManagedObjectRef ref = searchResults[i].getManagedObjectRef();
            if (ref != null) {
               if (ref instanceof ManagedObjectRef) {
                  refList.add(ref);
               } else if (ref instanceof ManagedObjectVCMRef) {
                  String GUID = ((ManagedObjectVCMRef)ref).getId();
                  try {
                     // Static-file GUIDs are loaded in a separate call from other VCM refs. If the
                     // check throws CMSException, the whole method fails before any loading.
                     if (ObjectIdUtil.isStaticFile(GUID)) {
                        vcmRefSFList.add(ref);					
                     } else {
                        vcmRefList.add(ref);
                     }					
                  } catch (CMSException e) {
                     throw ValidationException.getOne(ASErrorCode.CMS_ERROR, SearchResults.class, e);
                  }
               }
            }    				
         }			
      }
	 
      // Step 2, load managed objects from the MOREF
      ManagedObjectRef[] refs = (ManagedObjectRef[]) refList.toArray(new ManagedObjectRef[refList.size()]);
      if (refs.length > 0) {
         // A copy of the stored parameters is used, so this range change does not persist in this
         // instance's parameters. The range 0..Integer.MAX_VALUE asks for every id in one page.
         RequestParameters rps = (RequestParameters)getRequestParameters().clone();
         rps.setBeginEndIndex(0, Integer.MAX_VALUE);
         refObjList = ManagedObject.findByIds(refs, rps).asList();		 
      } else {
         refObjList = EMPTY_ARRAYLIST;
      }
	 
      // Step 3, load the ManagedObjects from the MOVCMREF
      ManagedObjectVCMRef[] vcmRefs = (ManagedObjectVCMRef[]) vcmRefList.toArray(new ManagedObjectVCMRef[vcmRefList.size()]);
      ManagedObjectVCMRef[] vcmSFRefs = (ManagedObjectVCMRef[]) vcmRefSFList.toArray(new ManagedObjectVCMRef[vcmRefSFList.size()]);
      // Both VCM lookups append to one list, and step 4 matches against it by content management
      // id.
      vcmRefObjList.addAll(loadObjectsFromMOVCMRef(vcmRefs));
      vcmRefObjList.addAll(loadObjectsFromMOVCMRef(vcmSFRefs));
	 
      // Step 4, Put the real managed objects into searchresult 
      for (int i = 0; i < searchResults.length; i++) {
         if (!searchResults[i].hasManagedObject()) {
		 
            // Matching is a linear scan, so n results against m loaded objects costs up to n×m
            // comparisons. The null checks skip null entries in the loaded lists.
            for (int j = 0; j < refObjList.size(); j++) {
               ManagedObject managedObj = (ManagedObject)refObjList.get(j);
               if (managedObj != null && 
                   managedObj.getManagedObjectRef().equals(searchResults[i].getManagedObjectRef())) {
                  searchResults[i].setManagedObject(managedObj);
                  break;
               } 
            }
		    
            // The VCM list is searched only when the MOREF pass found no match.
            if (!searchResults[i].hasManagedObject()) {
               for (int j = 0; j < vcmRefObjList.size(); j++) {
                  ManagedObject managedObj = (ManagedObject)vcmRefObjList.get(j);
                  if (managedObj != null && 
                      managedObj.getContentManagementId().equals(searchResults[i].getManagedObjectRef())) {
                     searchResults[i].setManagedObject(managedObj);
                     break;
                  } 
               }
		     
               if (!searchResults[i].hasManagedObject()) {
                  searchResults[i].setManagedObject(null);
               }
            }
         }			
      }

      // This returns the internal array, not a copy, so changes made by callers reach this object.
      return searchResults;
   }

   private List loadObjectsFromMOVCMRef(ManagedObjectVCMRef[] vcmRefs) 
      throws ValidationException, ApplicationException {
      List vcmRefObjList = null;
      // Empty input skips the finder call and returns the shared empty list.
      if (vcmRefs.length > 0) {
         RequestParameters rps = (RequestParameters)getRequestParameters().clone();
         rps.setBeginEndIndex(0, Integer.MAX_VALUE);
         vcmRefObjList = ManagedObject.findByContentManagementIds(vcmRefs, rps).asList();		 
      } else {
         vcmRefObjList = EMPTY_ARRAYLIST;
      }
      return vcmRefObjList;
   }
	
   protected void setSearchResults(SearchResult[] searchResults) {
      // A null array becomes empty and null entries are dropped, so the loops above need no
      // per-entry null checks.
      if (searchResults == null) {
         searchResults = EMPTY_SEARCHRESULT_ARRAY;
      }			
      ArrayList searchResultList = new ArrayList(searchResults.length);
      for (int i = 0; i < searchResults.length; i++) {
         if (searchResults[i] != null) {
            searchResultList.add(searchResults[i]);
         }
      }
      this.searchResults = (SearchResult[])searchResultList.toArray(new SearchResult[searchResultList.size()]);
		
   }
	
   /**
    * Each managed object is wrapped with its content management id as the ref. Null entries are
    * skipped.
    */
   protected void setSearchResults(ManagedObject[] managedObjs) {
      if (managedObjs == null) {
         managedObjs = EMPTY_MANAGEDOBJECT_ARRAY;
      }			
      ArrayList searchResultList = new ArrayList(managedObjs.length);
      for (int i = 0; i < managedObjs.length; i++) {
         if (managedObjs[i] != null) {				
            SearchResult searchResult = new SearchResult();
            searchResult.setManagedObject(managedObjs[i]);
            searchResult.setManagedObjectRef(managedObjs[i].getContentManagementId());
            searchResultList.add(searchResult);				
         }
      }
		
      this.searchResults = (SearchResult[])searchResultList.toArray(new SearchResult[searchResultList.size()]);
		
   }
	
   /** Get the total number of objects that match the query */
   public int getTotalSize()
   {
      return totalSize;
   }
	
   /**
    * This is not checked against the array length. It counts all matches, not just this page.
    */
   protected void setTotalSize(int totalSize)
   {
      this.totalSize = totalSize;
   }
	
   /** A copy of the request parameters used to run the query */
   public RequestParameters getRequestParameters()
   {
      return requestParameters;
   }
	
   protected void setRequestParameters(RequestParameters requestParameters) {
      if (requestParameters != null) {		
         // Cloning keeps later changes to the caller's parameters out of this object.
         this.requestParameters = (RequestParameters)requestParameters.clone();
      } else {	
         this.requestParameters = new RequestParameters();
      }			
   }
}
