/*
 * Acts as the service-provider root for sites. Its single container child is the Site object-type
 * container, and it resolves asset ids to the matching asset wrappers. Record ids and static-file
 * ids are loaded along separate paths, and failures surface as ASSET_NOT_FOUND_ERROR.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.repository.CRStaticFile;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;

public class SiteServiceProvider extends ManagedObjectServiceProviderBase{

	public IPagingList getContainerChildren(RequestParameters reqParams)
	throws SPFException
	{
		try {
			// Always a one-element list. If the Site type cannot be resolved in the child's
			// constructor, the failure is reported as ASSET_NOT_FOUND_ERROR.
			return new ArrayPagingList(
			new SiteObjectTypeContainerAsset[] { new SiteObjectTypeContainerAsset(
			this)});
		}
		catch(Exception e) {
		throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this,
		ServiceProviderManagedObjectMsg
		.getMsgObject("69"), e);
		}
		
	}

    /**
     * Resolves sites, channels, content instances and static files by id.
     */
	public IServiceProviderAsset getDescendantById(String assetId, RequestParameters requestParameters) throws SPFException {
	    // Stays null for "SITE_BUSINESS_TYPES", for ids that are neither records nor static files,
	    // and for records that are not a Site, Channel or ContentInstance.
	    IServiceProviderAsset asset = null;
	    try {
	        if (!assetId.equals("SITE_BUSINESS_TYPES")) {
	            if (ObjectIdUtil.isRecord(assetId)) {
	                com.garderen.as.client.common.RequestParameters rp = new com.garderen.as.client.common.RequestParameters();
	                // Only the top relation is loaded, which is enough to pick the wrapper type.
	                rp.setTopRelationOnly(true);
	                ManagedObject mo = ManagedObject
	                .findByContentManagementId(
	                        new ManagedObjectVCMRef(assetId),rp);
	                // The runtime class decides the wrapper: Site gives a site container, Channel
	                // gives a channel container, and ContentInstance gives an association asset.
	                if (mo instanceof Site)
	                    asset = new SiteContainerAsset(this, (Site) mo);
	                else if (mo instanceof Channel)
	                    asset = new ChannelContainerAsset(this, (Channel) mo);
	                else if (mo instanceof ContentInstance)
	                    asset = new ContentInstanceAssociationAsset(this, mo);
	            }
	            else if (ObjectIdUtil.isStaticFile(assetId)) {
	                // Static files are read as a CMS bundle with the CRStaticFile bundle flags,
	                // not through the managed-object lookup.
	                StaticFileBundle sfBundle = (StaticFileBundle) ConfigUtil.getCMS().getBundle(
	                        new ObjectId(assetId), CRStaticFile.BUNDLE_FLAGS);
	                asset = new StaticFileAssociationAsset(this, new CRStaticFile(sfBundle));
	            }
	        }
	        return asset;
	    } catch (Exception e) {
	            // Every failure, including the NullPointerException from a null assetId, is
	            // reported as ASSET_NOT_FOUND_ERROR.
	            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this,
	                    ServiceProviderManagedObjectMsg
	                        .getMsgObject("72"),
	                    e);
	    }
	}
	
	@Override
	public boolean isPropertyPageButtonVisible() throws SPFException{
		// Hides the property page button for this provider.
		return false;
	}
}
