/*
 * Presents the business records of one Site as a container node in a service provider asset
 * hierarchy. Children are rebuilt on each call: getContainerChildren queries the SiteBusiness
 * records for the Site given at construction and wraps each one in a SiteBusinessContainerAsset
 * whose parent is this container. getAllChildren joins those with a list of non-container
 * children, which this container never has. Id lookups build a single child from a managed object
 * reference, while label, descendant and toolbar lookups are handed to a ContainerBase made in the
 * constructor. Failures while querying or building attributes are rethrown as SPFException with a
 * message object.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteBusiness;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.SpanningPagingList;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.spf.ContainerBase;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAssetBase;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Iterator;

public class SiteBusinessTypesContainerAsset extends ServiceProviderAssetTypeSpecificationBackedAsset
implements IServiceProviderContainerAsset
{
    /**
     * Returned by getTypeName as the type name for every instance.
     */
    public final static String TYPE_NAME  = "SiteBusinessTypes";
    /**
     * Returned by getId, so every instance has this same id whichever site it wraps.
     */
    public final static String CONTAINER_ID   = "SITE_BUSINESS_TYPES";
    /**
     * The site whose business records become this container's children; set once in the
     * constructor and read on each getContainerChildren call.
     */
    private Site                     javaBeanSite;
    
    /**
     * Helper that the label, descendant and toolbar methods below delegate to.
     */
    private ContainerBase                                  containerBase     = null;

    // Constructor
    // Nb: a Site is passed in as it is used to populate this containers children
    public SiteBusinessTypesContainerAsset(IHierarchicalObject parent, Site site)
    {
        super(parent);
        // ContainerBase receives both this container and its parent, so the delegated lookups work
        // relative to this node.
        containerBase = new ContainerBase(this, parent);
        //JavaBean Site passed in to this container
        javaBeanSite = site;
    }

    @Override
    protected String getTypeName(RequestParameters requestParameters)
            throws SPFException
    {
        return TYPE_NAME;
    }

    @Override
    public String getId()
            throws SPFException
    {
        return CONTAINER_ID;
    }

    @Override
    public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters)
    {
        // The label text comes from site message "1", localized for the request's locale along
        // with the attribute name.
        MsgObject msg = ServiceProviderSiteMsg.getMsgObject("1", null);
        ExtendedAttribute labelAttr = new ExtendedAttribute(ServiceProviderAssetBase.LABEL_ATTRIBUTE_NAME.localize(requestParameters.getLocale()), msg.localize(requestParameters.getLocale()));
        // Marked sortable so the label column can be sorted where this container is listed.
        labelAttr.setSortable(true);
        return labelAttr;
    }

    public IPagingList getAllChildren(RequestParameters requestParameters)
            throws SPFException
    {
        // Both child lists are built eagerly, container children first, so a failing query throws
        // here before any paging. Because the non-container list is empty, the result holds only
        // the site's business containers.
        return new SpanningPagingList(new IPagingList[] {
                getContainerChildren(requestParameters), getNonContainerChildren(requestParameters)
        });
    }
    
    public IPagingList getContainerChildren(RequestParameters reqParams)
            throws SPFException
    {
        
        try
        {
            SiteBusiness siteBusiness = null;
            IPagingList siteBusinessObjects = null;
            ArrayList objList = new ArrayList();
            // Fetches the business records for the site wrapped in a SiteRef; a null result is
            // handled below and gives an empty list.
            siteBusinessObjects = SiteBusiness.findBySite(new SiteRef(javaBeanSite));
            if (siteBusinessObjects != null)
            {
                Iterator it = siteBusinessObjects.asList().iterator();
                while(it.hasNext())
                {
                    // The cast assumes findBySite yields SiteBusiness objects; a
                    // ClassCastException would be caught below.
                    siteBusiness = (SiteBusiness) it.next();
                    // Each child gets this container as its parent, which links it into the
                    // hierarchy under the site's business types.
                    SiteBusinessContainerAsset siteBusinessContainer = new SiteBusinessContainerAsset(this, siteBusiness);
                    objList.add(siteBusinessContainer);
                }
            }
            // With no records this wraps an empty array, so callers get an empty list rather than
            // null.
            return new ArrayPagingList(objList.toArray());
        }
        catch (Exception e)
        {
            // Any exception from the query, the cast or the child construction is reported as
            // asset-not-found with message "69" and the original cause.
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, 
            
            this, ServiceProviderManagedObjectMsg.getMsgObject("69"), e);
        }
    }

    public IPagingList getNonContainerChildren(RequestParameters requestParameters)
            throws SPFException
    {
        // Passes null because this container defines no non-container children.
        return new ArrayPagingList(null);
    }

    public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters)
    {
        // Returns null rather than an empty array, so callers must handle null to mean that no
        // filter criteria are offered.
        return null;
    }

    @Override
    public ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters)
            throws SPFException
    {
        ExtendedAttribute extendedAttribute = null;
        
        try
        {
            // Builds four attributes in a fixed order, each named by a localized common message
            // with an empty value.
            ArrayList extendedAttributes = new ArrayList();
            
            extendedAttribute = new ExtendedAttribute(
             ServiceProviderCommonMsg.getMsgObject("25").localize(requestParameters.getLocale()), "");            
            extendedAttributes.add(extendedAttribute);
            
            extendedAttribute = new ExtendedAttribute(
             ServiceProviderCommonMsg.getMsgObject("26").localize(requestParameters.getLocale()), "");            
            extendedAttributes.add(extendedAttribute);

            extendedAttribute = new ExtendedAttribute(
             ServiceProviderCommonMsg.getMsgObject("27").localize(requestParameters.getLocale()), "");            
            extendedAttributes.add(extendedAttribute);
            
            extendedAttribute = new ExtendedAttribute(
             ServiceProviderCommonMsg.getMsgObject("29").localize(requestParameters.getLocale()), "");            
            extendedAttributes.add(extendedAttribute);
       
            // Passing a typed empty array makes toArray return an ExtendedAttribute array, here of
            // length four.
            return (ExtendedAttribute[]) (ExtendedAttribute[]) extendedAttributes.toArray(new ExtendedAttribute[] {});
        }
        catch (Exception e)
        {
            // Any failure while localizing or building the attributes becomes a fatal SPFException
            // with message "65".
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, 
            
            this, ServiceProviderManagedObjectMsg.getMsgObject("65"), e);
        }
        
    }

    public IServiceProviderContainerAsset getContainerChildById(String assetId, RequestParameters requestParameters)
            throws SPFException
    {

        try
        {
            SiteBusinessContainerAsset siteBusinessContainer = null;
            // The asset id is read as a managed object reference; an unparsable id throws and is
            // reported below.
            ManagedObjectVCMRef siteBusinessVCMRef = new ManagedObjectVCMRef(assetId);
            // A retrieved object that is not a SiteBusiness causes a ClassCastException, which
            // becomes asset-not-found.
            SiteBusiness siteBusiness = (SiteBusiness) siteBusinessVCMRef.asManagedObjectRef().retrieveManagedObject();
            if (siteBusiness != null)
            {
                siteBusinessContainer = new SiteBusinessContainerAsset(this, siteBusiness);
            }

            // Returns null, not an exception, when the reference resolves to no object.
            return siteBusinessContainer;
        }
        catch (Exception e)
        {
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg
                    .getMsgObject("72"), e);
        }
   
    }



    public IServiceProviderAsset getNonContainerChildById(String assetId, RequestParameters requestParameters)
            throws SPFException
    {
        // Always null, because this container has no non-container children.
        return null;
    }

    public IServiceProviderAsset getChildById(String assetId, RequestParameters requestParameters)
            throws SPFException
    {
        // Searching container children alone is enough, since they are this container's only
        // children.
        return getContainerChildById(assetId, requestParameters);
    }

    public IServiceProviderAsset getChildByLabel(String assetLabel, RequestParameters requestParameters)
            throws SPFException
    {
        // Label matching is left to ContainerBase, which was given this container at construction.
        return containerBase.getChildByLabel(assetLabel, requestParameters);
    }

    public IServiceProviderAsset getDescendantById(String assetId, RequestParameters requestParameters)
            throws SPFException
    {
        return containerBase.getDescendantById(assetId, requestParameters);
    }

    public String getDescendantIdPathFromLabelPath(String labelPath, RequestParameters requestParameters)
            throws SPFException
    {
        return containerBase.getDescendantIdPathFromLabelPath(labelPath, requestParameters);
    }

    @Override
    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters)
            throws SPFException
    {
        return containerBase.getToolbarTemplateSpecifications(requestParameters);
    }
  
}
