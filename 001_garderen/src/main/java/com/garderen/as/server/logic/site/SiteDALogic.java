package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteBusiness;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.server.logic.common.ManagedObjectDALogic;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

/**
 * Contains the data adapter logic for a Site.
 */
public class SiteDALogic extends ManagedObjectDALogic {
		
	/**
	 * Number of root channels
	 */
	private static int MAX_CHANNEL_CONTAINER = 4;
	
	/**
	 * HOME = 0
	 */
	private static int HOME = 0;
	
	/**
	 * UNASSIGNED_CONTENT = 1
	 */
	private static int UNASSIGNED_CONTENT = 1;
	
	/**
	 * ARCHIVED_CONTENT = 2
	 */
	private static int ARCHIVED_CONTENT = 2;
	
	/**
	 * APPLICATION_ASSETS = 3
	 */
	private static int APPLICATION_ASSETS = 3;
	
    /**
     * @see com.garderen.as.server.logic.common.ManagedObjectDALogic#ManagedObjectDALogic
     */
    public SiteDALogic(Site site) {
        super(site);
    }
   
    /**
     * Gets the managed object site as a site.
     * 
     * @return Site, the site object.
     */
    protected Site getSite() {
        return (Site) getManagedObject();
    }
    
    /**
     * Propagates the authorized groups from a site to its association objects
     * and, when inheriting recursively, to its root channels.
     *
     * @param inheritanceLevel The inheritance level that should be applied to
     *                         the inherited attributes on the Channel (i.e.
     *                         it has the same meaning as the inheritance
     *                         level on the Channel).
     *
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    public void propagateAuthorizedGroups(InheritanceLevelType inheritanceLevel)
    	             throws ApplicationException, AuthorizationException,
                             ValidationException {
	    // Nothing is propagated unless the site's authorized groups were changed, so a call with
	    // any inheritance level does nothing otherwise. A null inheritanceLevel only fails once
	    // this check passes.
	    if (getSite().isAuthorizedGroupsModified()) {
    		// Association objects get the new groups on every change, before the recursive check,
    		// so they stay in step even when channels are left alone.
    		propagateAuthorizedGroupToSiteAssociationObjects();

	    	    // only propagate to default channels when inheriting recursively
    		if (inheritanceLevel.equals(
    				InheritanceLevelType.INHERIT_ALL_RECURSIVELY)) {
                propagateAuthorizedGroupToDefaultChannels(inheritanceLevel);
	    	}
	    }
    }
    
    /**
     * When authorized group list is modified,
     * all the site association objects to include
     * the new group.
     * Note: current implementation does not include content type class folders' authorized groups.
     * 
     *@throws ApplicationException
     *@throws ValidationException
     *@throws AuthorizationException
     */
    private void propagateAuthorizedGroupToSiteAssociationObjects()
    	throws ApplicationException, AuthorizationException,
    	       ValidationException {
    	SiteRef siteRef = new SiteRef(getSite().getId());
		// The group array is read once and the same array is written to every association object
		// below.
		String[] daGroups = ObjectOpener.getAuthorizedGroups(getSite());

    	//set to SiteContentType (since only one object, use findBySite)
   	    SiteContentType siteContentType = SiteContentType.findBySite(siteRef);
    	// A null result means the site has no content type object, and that step is skipped.
    	if (siteContentType != null) {
    	    siteContentType.setAuthorizedGroups(daGroups);
    	    siteContentType.commit();
    	}

    	//set to SiteBusinessRoles..
    	IPagingList pagingList = SiteBusiness.findBySite(siteRef);
    	// A null paging list means there are no business roles to update.
    	if (pagingList != null) {
    	    Iterator siteBusinessListIterator = pagingList.asList().iterator();
    	    while(siteBusinessListIterator.hasNext()) {
    	        SiteBusiness siteBusiness = 
    	            (SiteBusiness)siteBusinessListIterator.next();
    	        siteBusiness.setAuthorizedGroups(daGroups);
    	        // Each role is committed on its own, so an exception here stops the loop and
    	        // leaves the remaining roles unvisited.
    	        siteBusiness.commit();
    	    }
    	}
    }
    
    /**
     * When authorized group propagation is on,
     * the default channels of the site should have the same user groups
     * as just defined on the site object.
     * 
     * @param inheritanceLevel inheritanceLevel
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    private void propagateAuthorizedGroupToDefaultChannels(
    		InheritanceLevelType inheritanceLevel)
	        throws ApplicationException, AuthorizationException,
	               ValidationException {
    	Site site = getSite();
    	SiteData siteData = site.getData();

        String[] daGroups = ObjectOpener.getAuthorizedGroups(getSite());
        // The four index constants (0 to 3) must stay distinct and below MAX_CHANNEL_CONTAINER, or
        // a slot is overwritten or out of bounds.
        ManagedObjectVCMRef[] vcmRefs =
            new ManagedObjectVCMRef[MAX_CHANNEL_CONTAINER];

        try {
            // Each root channel id must be non-null. A NullPointerException is not caught by the
            // RemoteException handler below.
            vcmRefs[HOME] = siteData.getHomeChannelId().asManagedObjectVCMRef();
            vcmRefs[UNASSIGNED_CONTENT] =
                siteData.getUnassignedContentChannelId().asManagedObjectVCMRef();
            vcmRefs[ARCHIVED_CONTENT] =
                siteData.getArchivedContentChannelId().asManagedObjectVCMRef();
            vcmRefs[APPLICATION_ASSETS] =
                siteData.getApplicationAssetsChannelId().asManagedObjectVCMRef();

            // All four root channels are fetched in one lookup, not one call per channel.
            IPagingList channelPagingList =
                ManagedObject.findByContentManagementIds(vcmRefs);
            List channelList = channelPagingList.asList();

            Iterator it = channelList.iterator();
            while (it.hasNext()) {
                ManagedObject mo = (ManagedObject)it.next();
                mo.setAuthorizedGroups(daGroups);
                // The inheritance level is set on each channel together with its groups, so a
                // single commit writes both.
                ObjectOpener.setInheritanceLevel(mo, inheritanceLevel);
                mo.commit();
            }
        } catch (RemoteException e) {
                // Only RemoteException is rewrapped, with the cause kept. Application,
                // authorization and validation exceptions from commit pass through unchanged.
                MsgObject mo = ServerLogicSiteMsg.getMsgObject("35");
                throw ApplicationException.getOne(SiteDALogic.class, mo, e);

        }
    }
    
}
