package com.garderen.as.ui.serviceprovider.search;

import com.garderen.as.client.common.SearchResult;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.repository.CRStaticFile;
import com.garderen.as.ui.serviceprovider.common.AssetAdapterPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.common.StaticFileQuery;
import com.garderen.cms.client.common.StaticFileWhereClause;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.QueryOps;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This is a customized <code>IPagingList</code> implementation, which adapts
 * an inner <code>List</code> of <code>SearchResult</code> objects 
 * into a <code>List</code> of <code>StaticFileSearchResultAsset</code> (Content
 * Repository static file) and/or <code>ManagedObjectSearchResultAsset</code> (other 
 * managed asset) objects.
 */
public class AssetSearchResultPagingList extends AssetAdapterPagingList {

	/**
	 * Creates a new AssetSearchResultPagingList object for the provided 
	 * IPagingList and parent IHierarchicalObject.
	 *
	 * @param pagingList the nonnull pagingList (consisting of 
	 * SearchResult objects)
	 * @param parent the non-null IHierarchicalObject parent
	 */
	public AssetSearchResultPagingList(IPagingList pagingList,
		IHierarchicalObject parent) {

		super(pagingList, parent);
	}

	/**
	 * Returns a page of static files and/or managed objects corresponding to
	 * the underlying page of search results.
	 *
	 * @param page the nonnull page from the inner IPagingList
	 * @return the nonnull corresponding page of modified search results
	 * @throws ApplicationException if there was a problem adapting the page
	 */
	protected List adaptPage(List page) throws ApplicationException {

		// Output keeps the order of the input page but can be shorter. Results with no managed
		// object are left out, and so are static files the query does not return.
		ArrayList adaptedPage = new ArrayList();
		
		try {

		     // If it's a staticFile managedObject, then we do an 
		     // expensive staticFile query for all the static files we 
		     // have, instead of doing an expensive query per static file. 
		     Iterator it = page.iterator();
		     // The first pass gathers the ids of every static file on the page, so one query
		     // covers them all instead of one query per file.
		     Vector sFBObjectIdList = new Vector();
		     while (it.hasNext()) {
			SearchResult searchResult = (SearchResult)it.next();
			ManagedObject mo = searchResult.getManagedObject();

			if (mo == null) {
			   continue;
			}

			ObjectId cmsId = new ObjectId(mo.getContentManagementId().
			    getId());
			if (mo instanceof StaticFile) {
			   sFBObjectIdList.add(cmsId);
			}
		     }                

		     Hashtable bundleList = new Hashtable();
		     // No query is made when the page holds no static files.
		     if (sFBObjectIdList.size() != 0) {

			CMS cms = ConfigUtil.getCMS();
			QueryOps queryOps = cms.getQueryOps();
			try {
			   StaticFileQuery sfQuery = new StaticFileQuery();
			   sfQuery.setReturns(CRStaticFile.BUNDLE_FLAGS); 
			   StaticFileWhereClause sfClause = new StaticFileWhereClause();
			   // Match-any joins the id checks with OR, so a file is returned if it equals any
			   // collected id.
			   sfClause.setMatchAny(true); 

			   Enumeration enu = sFBObjectIdList.elements();
			   while (enu.hasMoreElements()) {
			      sfClause.checkId(ObjectQueryOp.EQUAL, 
				       (ObjectId)enu.nextElement());
			   }                          

			   sfQuery.setWhereClause(sfClause);
			   // The row limit equals the number of ids asked for.
			   CMSObjectBundle[] staticFileBundleArray;
			   try {
			      staticFileBundleArray = queryOps.
			        runObjectQuery(sfQuery, sFBObjectIdList.size());
			   } finally {
			      queryOps.closeObjectQuery();
			   }

			   for (int k = 0; k < staticFileBundleArray.length; k++) {
			      // Keyed by bundle id. The lookup below depends on that id equaling the ObjectId
			      // built from the managed object's content management id.
			      bundleList.put(staticFileBundleArray[k].getId(), 
				      staticFileBundleArray[k]);
			   }
			} finally {
			   queryOps.remove();
			}
		   }

		   // The second pass walks the page again in its original order and builds the assets.
		   it = page.iterator();
		   while (it.hasNext()) {

			SearchResult searchResult = (SearchResult)it.next();
			ManagedObject mo = searchResult.getManagedObject();

			if (mo == null) {
			   continue;
			}

			ObjectId cmsId = new ObjectId(mo.getContentManagementId().
			    getId());

			if (mo instanceof StaticFile) {
			   if (bundleList.containsKey(cmsId)) {
			      StaticFileBundle sfb = (StaticFileBundle)
				bundleList.get(cmsId);
			      adaptedPage.add(new StaticFileSearchResultAsset(
				(IHierarchicalObject)getContext(), 
				new CRStaticFile(sfb)));
			   }
			}
			else {
			   adaptedPage.add(new ManagedObjectSearchResultAsset(
			      (IHierarchicalObject)getContext(), mo));
			}
		     }
		} catch (Exception e) {
			// Any failure in either pass, including a failed cast, is reported as search message
			// "3".
			MsgObject mo = SearchMsg.getMsgObject("3");
			throw ApplicationException.getOne(this, mo, e);
		}       
			
		return adaptedPage;
	}
	
	/**
	 * Assets are created in adaptPage, so this always returns null.
	 * 
	 * @param parent the parent IHierarchicalObject
	 * @param object the object to adapt
	 * @return always null
	 * @throws SPFException never thrown here
	 */
	protected IServiceProviderAsset createAssetFor(IHierarchicalObject parent, 
		Object object) throws SPFException {
	  return null;
	}
}
