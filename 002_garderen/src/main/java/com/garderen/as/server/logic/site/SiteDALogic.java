/*
 * Pushes a site's authorized groups out to the objects tied to that site, but only when the site
 * reports its groups as modified. In that case propagateAuthorizedGroups updates the site's
 * SiteContentType and SiteBusiness records, and for INHERIT_ALL_RECURSIVELY it also updates the
 * four default channels and sets their inheritance level. Each target is changed and committed on
 * its own, using a groups array read from the site through ObjectOpener.
 */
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

public class SiteDALogic extends ManagedObjectDALogic {
    /**
     * Array size and slot indexes for the default channel refs: home 0, unassigned 1, archived 2
     * and application assets 3 fill all 4 slots.
     */
    private static int MAX_CHANNEL_CONTAINER=4;
    private static int HOME=0;
    private static int UNASSIGNED_CONTENT=1;
    private static int ARCHIVED_CONTENT=2;
    private static int APPLICATION_ASSETS=3;

    public SiteDALogic(Site dao) {
        super(dao);
    }

    protected Site getSite() {
        return (Site)getManagedObject();
    }

    public void propagateAuthorizedGroups(InheritanceLevelType inheritanceLevel)
            throws ApplicationException, AuthorizationException, ValidationException {
        // inheritanceLevel is read only when the groups were modified, and it must then be
        // non-null because equals is called on it.
        if(this.getSite().isAuthorizedGroupsModified()) {
            this.propagateAuthorizedGroupToSiteAssociationObjects();
            if(inheritanceLevel.equals(InheritanceLevelType.INHERIT_ALL_RECURSIVELY)) {
                this.propagateAuthorizedGroupToDefaultChannels(inheritanceLevel);
            }

        }
    }

    private void propagateAuthorizedGroupToSiteAssociationObjects()
            throws ApplicationException, AuthorizationException, ValidationException {
        SiteRef siteRef=new SiteRef(this.getSite());
        // The groups are read once, and that same array is set on every association object below.
        String[] daGroups=ObjectOpener.getAuthorizedGroups(this.getSite());
        SiteContentType siteContentType=SiteContentType.findBySite(siteRef);
        // A site without a SiteContentType is skipped here, and the SiteBusiness pass still runs.
        if(siteContentType!=null) {
            siteContentType.setAuthorizedGroups(daGroups);
            siteContentType.commit();
        }

        IPagingList pagingList=SiteBusiness.findBySite(siteRef);
        if(pagingList!=null) {
            Iterator siteBusinessListIterator=pagingList.asList().iterator();

            while(siteBusinessListIterator.hasNext()) {
                SiteBusiness siteBusiness=(SiteBusiness)siteBusinessListIterator.next();
                siteBusiness.setAuthorizedGroups(daGroups);
                siteBusiness.commit();
            }
        }

    }

    private void propagateAuthorizedGroupToDefaultChannels(InheritanceLevelType inheritanceLevel)
            throws ApplicationException, AuthorizationException, ValidationException {
        Site site=this.getSite();
        SiteData siteData=site.getData();
        String[] daGroups=ObjectOpener.getAuthorizedGroups(this.getSite());
        ManagedObjectVCMRef[] vcmRefs=new ManagedObjectVCMRef[MAX_CHANNEL_CONTAINER];

        try {
            vcmRefs[HOME]=siteData.getHomeChannelId().asManagedObjectVCMRef();
            vcmRefs[UNASSIGNED_CONTENT]=siteData.getUnassignedContentChannelId().asManagedObjectVCMRef();
            vcmRefs[ARCHIVED_CONTENT]=siteData.getArchivedContentChannelId().asManagedObjectVCMRef();
            vcmRefs[APPLICATION_ASSETS]=siteData.getApplicationAssetsChannelId().asManagedObjectVCMRef();
            // All four channels are fetched in one batch call, and each returned channel gets the
            // site's groups and the given inheritance level before its own commit.
            IPagingList channelPagingList=ManagedObject.findByContentManagementIds(vcmRefs);
            List channelList=channelPagingList.asList();
            Iterator it=channelList.iterator();

            while(it.hasNext()) {
                ManagedObject mo=(ManagedObject)it.next();
                mo.setAuthorizedGroups(daGroups);
                ObjectOpener.setInheritanceLevel(mo,inheritanceLevel);
                mo.commit();
            }
        } catch(RemoteException e) {
            MsgObject mo=ServerLogicSiteMsg.getMsgObject("35");
            throw ApplicationException.getOne(SiteDALogic.class,mo,e);
        }

    }
}
