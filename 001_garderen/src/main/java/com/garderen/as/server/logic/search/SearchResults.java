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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class SearchResults manages search results for SearchQuery objects.
 * 
 */
public class SearchResults implements Serializable {
  /**
   * Kept fixed so serialized instances stay compatible while the fields are unchanged.
   */
  private static final long serialVersionUID = -3638228967279634431L;

  /**
   * Shared empty SearchResult array.
   */
  private static final SearchResult[] EMPTY_SEARCHRESULT_ARRAY = new SearchResult[0];

  /**
   * Shared empty ManagedObject array.
   */
  private static final ManagedObject[] EMPTY_MANAGEDOBJECT_ARRAY = new ManagedObject[0];

  /**
   * Shared empty list.
   */
  private static final ArrayList EMPTY_ARRAYLIST = new ArrayList(0);

  /**
   * Constructor for SearchResults.
   */
  public SearchResults() {
    // Starts with empty results, a zero total and default parameters, so no field is null.
    searchResults = EMPTY_SEARCHRESULT_ARRAY;
    totalSize = 0;
    requestParameters = new RequestParameters();
  }

  /**
   * Constructor for SearchResults.
   * 
   * @param searchResults SearchResult[]
   * @param totalSize int
   * @param requestParameters RequestParameters
   */
  public SearchResults(SearchResult[] searchResults, int totalSize,
      RequestParameters requestParameters) {
    setSearchResults(searchResults);
    setTotalSize(totalSize);
    setRequestParameters(requestParameters);
  }

  /**
   * Constructor for SearchResults.
   * 
   * @param managedObjs ManagedObject[]
   * @param totalSize int
   * @param requestParameters RequestParameters
   */
  public SearchResults(ManagedObject managedObjs[], int totalSize,
      RequestParameters requestParameters) {
    setSearchResults(managedObjs);
    setTotalSize(totalSize);
    setRequestParameters(requestParameters);
  }

  /**
   * Return SearchResults based on passed boolean argument. true returns the SearchResults without
   * a database lookup. false returns the SearchResult with a database lookup.
   * 
   * @param loadFromSearchEngine boolean
   * @throws ApplicationException if there is a problem.
   * @throws ValidationException if there is a problem.
   * @return SearchResult[]
   */
  public SearchResult[] getSearchResults(boolean loadFromSearchEngine)
      throws ApplicationException, ValidationException {
    if (loadFromSearchEngine) {
      // Returned as stored; entries may still lack their ManagedObject.
      return searchResults;
    }
    return getSearchResults();
  }

  /**
   * Returns all search results from the database.
   * 
   * @throws ApplicationException if there is a problem.
   * @throws ValidationException if there is a problem.
   * @return SearchResult[]
   */
  public SearchResult[] getSearchResults() throws ApplicationException, ValidationException {

    // separate refs into object refs and VCM refs and then lookup the corresponding server objects
    ArrayList refList = new ArrayList(searchResults.length); // list of refOfObject references
    ArrayList vcmRefList = new ArrayList(searchResults.length); // list of references to vcm managed
                                                                // objects that are not static files
    ArrayList vcmRefSFList = new ArrayList(searchResults.length); // list of references to vcm
                                                                  // managed static files

    List refObjList = null; // list of server objects loaded by object references
    List vcmRefObjList = new ArrayList(searchResults.length); // list of server objects loaded by
                                                              // vcm references

    for (int i = 0; i < searchResults.length; i++) {
      // Results that already hold a ManagedObject are not looked up. A null reference is skipped,
      // and references of any other type are ignored.
      if (!searchResults[i].hasManagedObject()) {
        IManagedObjectRef ref = searchResults[i].getManagedObjectRef();
        // ref is a real reference to an object (OID) from search engine, but server object is not
        // loaded yet
        if (ref != null) {
          if (ref instanceof ManagedObjectRef) {
            refList.add(ref);
          }
          else // must be ManagedObjectVCMRef, else something is wrong with search engine or
                // implementation
          if (ref instanceof ManagedObjectVCMRef) {
            String GUID = ((ManagedObjectVCMRef) ref).getId();
            // Check whether the reference points to a static file
            try {
              // Static-file and other VCM references are collected apart and loaded by separate
              // lookups.
              if (ObjectIdUtil.isStaticFile(GUID)) {
                vcmRefSFList.add(ref);
              }
              else {
                vcmRefList.add(ref);
              }
            }
            catch (CMSException e) {
              // A failure while classifying the id aborts the whole load as a ValidationException
              // with CMS_ERROR.
              throw ValidationException.getOne(ASErrorCode.CMS_ERROR, SearchResults.class, e);
            }
          }
        }
      }
    }

    ManagedObjectRef refs[] = (ManagedObjectRef[]) refList
        .toArray(new ManagedObjectRef[refList.size()]);

    // When no id references were collected, the database call is skipped and the shared empty list
    // stands in, so the later loops need no null check.
    if (refs.length > 0) {
      RequestParameters rps = getRequestParameters().clone();
      // The range is widened to everything so a single call returns every referenced object
      // instead of one page.
      rps.setBeginEndIndex(0, Integer.MAX_VALUE); // GET ALL results from database
      refObjList = ManagedObject.findByIds(refs, rps).asList(); // run find operation to load server
                                                                // objects
    }
    else {
      // dont return null, so that there is no need to check for null later.
      refObjList = EMPTY_ARRAYLIST;
    }

    ManagedObjectVCMRef vcmRefs[] = (ManagedObjectVCMRef[]) vcmRefList
        .toArray(new ManagedObjectVCMRef[vcmRefList.size()]);
    ManagedObjectVCMRef vcmSFRefs[] = (ManagedObjectVCMRef[]) vcmRefSFList
        .toArray(new ManagedObjectVCMRef[vcmRefSFList.size()]);

    vcmRefObjList.addAll(loadObjectsFromMOVCMRef(vcmRefs));
    vcmRefObjList.addAll(loadObjectsFromMOVCMRef(vcmSFRefs));

    // Each unresolved result is matched by linear scan: first against objects found by id, using
    // their ref, then against VCM objects, using the content management id. The first match wins.
    // The array is updated in place and returned, so a later call only revisits results that are
    // still unresolved.
    for (int i = 0; i < searchResults.length; i++) { // run across all search results and populate
                                                     // their ManagedObject.
      if (!searchResults[i].hasManagedObject()) {
        for (int j = 0; j < refObjList.size(); j++) {
          ManagedObject managedObj = (ManagedObject) refObjList.get(j);
          if (managedObj != null
              && managedObj.getManagedObjectRef().equals(searchResults[i].getManagedObjectRef())) {
            // means we found a server object referenced by this search result
            searchResults[i].setManagedObject(managedObj);
            break;
          }
        }
        if (!searchResults[i].hasManagedObject()) {
          for (int j = 0; j < vcmRefObjList.size(); j++) {
            ManagedObject managedObj = (ManagedObject) vcmRefObjList.get(j);
            if (managedObj != null
                && managedObj.getContentManagementId().equals(searchResults[i].getManagedObjectRef())) {
              // means we found a server object referenced by this search result
              searchResults[i].setManagedObject(managedObj);
              break;
            }
          }
          if (searchResults[i].hasManagedObject())
            continue;
          // A result with no match ends with a null ManagedObject.
          searchResults[i].setManagedObject(null);
        }
      }
    }

    return searchResults;
  }

  private List loadObjectsFromMOVCMRef(ManagedObjectVCMRef[] vcmRefs) throws ValidationException,
      ApplicationException {
    List vcmRefObjList;
    // An empty array skips the lookup and returns the shared empty list.
    if (vcmRefs.length > 0) {
      RequestParameters rps = getRequestParameters().clone();
      rps.setBeginEndIndex(0, Integer.MAX_VALUE); // GET ALL results from database
      vcmRefObjList = ManagedObject.findByContentManagementIds(vcmRefs, rps).asList(); // run find
                                                                                        // factory
                                                                                        // operation
                                                                                        // to load
                                                                                        // server
                                                                                        // objects
    }
    else {
      // dont return null, so that there is no need to check for null later.
      vcmRefObjList = EMPTY_ARRAYLIST;
    }
    return vcmRefObjList;
  }

  /**
   * Sets the search results, skipping null entries.
   * 
   * @param searchResults SearchResult[]
   */
  protected void setSearchResults(SearchResult searchResults[]) {
    // null is treated as empty and null entries are dropped, so the stored length can be smaller
    // than the array passed in and than totalSize.
    if (searchResults == null) {
      searchResults = EMPTY_SEARCHRESULT_ARRAY;
    }
    // remove all null entries so we can really pretend they don't exist
    ArrayList searchResultList = new ArrayList(searchResults.length);
    for (int i = 0; i < searchResults.length; i++) {
      if (searchResults[i] != null)
        searchResultList.add(searchResults[i]);
    }
    this.searchResults = (SearchResult[]) searchResultList
        .toArray(new SearchResult[searchResultList.size()]);
  }

  /**
   * Sets SearchResults built directly from the given ManagedObjects.
   * 
   * @param managedObjs ManagedObject[]
   */
  protected void setSearchResults(ManagedObject[] managedObjs) {
    if (managedObjs == null) {
      managedObjs = EMPTY_MANAGEDOBJECT_ARRAY;
    }
    // remove all null entries so we can really pretend they don't exist
    ArrayList searchResultList = new ArrayList(managedObjs.length);
    for (int i = 0; i < managedObjs.length; i++) {
      if (managedObjs[i] != null) {
        SearchResult searchResult = new SearchResult();
        searchResult.setManagedObject(managedObjs[i]);
        // The ref is set to the object's content management id, so each result carries both the
        // object and its VCM reference.
        searchResult.setManagedObjectRef(managedObjs[i].getContentManagementId());
        searchResultList.add(searchResult);
      }
    }
    this.searchResults = (SearchResult[]) searchResultList
        .toArray(new SearchResult[searchResultList.size()]);
  }

  /**
   * Returns the total size.
   * 
   * @return int
   */
  public int getTotalSize() {
    return totalSize;
  }

  /**
   * Sets the total size.
   * 
   * @param totalSize int
   */
  protected void setTotalSize(int totalSize) {
    this.totalSize = totalSize;
  }

  /**
   * Returns the request parameters.
   * 
   * @return RequestParameters
   */
  public RequestParameters getRequestParameters() {
    return requestParameters;
  }

  /**
   * Sets the request parameters.
   * 
   * @param requestParameters RequestParameters
   */
  protected void setRequestParameters(RequestParameters requestParameters) {
    if (requestParameters != null) {
      // A null argument gets default parameters, so getRequestParameters never returns null.
      this.requestParameters = requestParameters.clone();
    }
    else {
      this.requestParameters = new RequestParameters();
    }
  }

  /**
   * The search results.
   */
  private SearchResult[] searchResults;

  /**
   * The total size of the search results.
   */
  private int totalSize;

  /**
   * The request parameters.
   */
  private RequestParameters requestParameters;
}
