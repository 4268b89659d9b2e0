/*
 * Adapts a paging list of sites into SPF container assets for a hierarchical UI. size answers with
 * the count of all sites from Site.getSiteCount instead of asking the wrapped list. adaptPage
 * turns each Site of a fetched page into a SiteContainerAsset carrying a filled
 * ListViewRecordBundle. createAssetFor builds a bare asset without a bundle. Both methods take the
 * asset's parent from getContext(), cast to IHierarchicalObject.
 */
package com.garderen.as.ui.serviceprovider.managedobject.helper;

import com.garderen.as.client.common.ManagedObjectQueryProp;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.ui.serviceprovider.common.AssetAdapterPagingList;
import com.garderen.as.ui.serviceprovider.common.ListViewRecordBundle;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.managedobject.SiteContainerAsset;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.javabean.Record;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SiteObjectTypeContainerAssetPagingList extends
		AssetAdapterPagingList {
	private static final ContextLogger logger = LoggingManager.getContextLogger(SiteObjectTypeContainerAssetPagingList.class);

	public SiteObjectTypeContainerAssetPagingList(
			IPagingList pagingList,
			IHierarchicalObject parent) {
		super(pagingList, parent);
	}

	public int size() throws ApplicationException {
		try {
			logger.debug("invoking SiteObjectTypeContainerAssetPagingList.size()");
			// A ValidationException from the count is rethrown as an ApplicationException with
			// INVALID_PARAMETER and the original as its cause.
			return Site.getSiteCount();
		} catch (ValidationException ve) {
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
					this, ve);
		}
	}

	/**
	 * Adapts a paged list of sites returned from the AS into container assets.
	 */
	protected List adaptPage(List page) throws ApplicationException {
		// Every element of the page has to be a Site; any other type fails the cast below and ends
		// in the catch block.
		List assetList = new ArrayList();
		try {
			Iterator iter = page.iterator();
			while (iter.hasNext()) {
				Site site = (Site) iter.next();
				// The metadata supplies the name, the object type display name and the publish
				// status; the other bundle fields are read from the Site itself.
				ManagedObjectMetaData metaData = ObjectOpener.getMap(site)
						.getMetaData();

				ListViewRecordBundle rb = new ListViewRecordBundle();
				rb.setId(site.getContentManagementId().getObjectId());
				rb.setName(metaData.getName());
				// Every site row gets Record.TYPE as its object type, whatever the site's own
				// metadata says.
				rb.setObjectType(Record.TYPE);
				rb.setCreationTime(site.getCreationTime());
				rb.setCreator(site.getCreator());
				rb.setLastModTime(site.getLastModTime());
				rb.setLastModifier(site.getLastModifier());
				rb.setAcl(ObjectOpener.getAcl(site));

				rb.setStatus(site.getManagedObjectStatus().toString());
				rb.setObjectTypeDisplayName((String) metaData
						.getOutOfBoxValue(ManagedObjectQueryProp.OBJECT_TYPE_DISPLAY_NAME));
				rb.setPublishStatusCode(metaData.getPublishStatus());

				// The parent is the list's context, not a value passed in, so every asset in the
				// page shares one parent.
				assetList.add(new SiteContainerAsset(
						(IHierarchicalObject) getContext(), site, rb));
			}
			return assetList;

		} catch (Exception e) {
			MsgObject mo = ServiceProviderManagedObjectMsg
					.getMsgObject("108");
			throw ApplicationException.getOne(this, mo, e);
		}
	}

	/**
	 * Wraps a site in an SPF container asset (does not transfer the data,
	 * just makes the SPF proxy).
	 */
	protected IServiceProviderAsset createAssetFor(IHierarchicalObject parent,
			Object object) throws SPFException {

		// The parent argument is not used; the context is the parent, as in adaptPage.
		Site site = (Site) object;
		SiteContainerAsset asset = new SiteContainerAsset(
				(IHierarchicalObject) getContext(), site);
		return asset;
	}

}
