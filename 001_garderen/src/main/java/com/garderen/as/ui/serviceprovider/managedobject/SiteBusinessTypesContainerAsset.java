/*
 * Presents the business entries of one site as a container node in the service-provider asset
 * tree. Children are loaded on demand by querying SiteBusiness records for the held site and
 * wrapping each one as a SiteBusinessContainerAsset whose parent is this node. Lookups by id
 * instead rebuild a single child from its VCM reference. Label, descendant and toolbar calls are
 * forwarded to a ContainerBase built in the constructor from this node and its parent. The node
 * has a fixed id, which SiteContainerAsset checks before creating it.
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
        implements IServiceProviderContainerAsset {
    public static final String TYPE_NAME = "SiteBusinessTypes";
    /**
     * Fixed id of this node; SiteContainerAsset.getContainerChildById compares incoming ids with
     * it to decide whether to build this container instead of retrieving a channel.
     */
    public static final String CONTAINER_ID = "SITE_BUSINESS_TYPES";
    private Site site;
    /**
     * Helper for the generic container lookups. It is set once in the constructor and then used by
     * getChildByLabel, getDescendantById, getDescendantIdPathFromLabelPath and
     * getToolbarTemplateSpecifications.
     */
    private ContainerBase containerBase = null;

    public SiteBusinessTypesContainerAsset(IHierarchicalObject parent, Site site) {
        super(parent);
        containerBase = new ContainerBase(this, parent);
        this.site = site;
    }

    protected String getTypeName(RequestParameters requestParameters)
            throws SPFException
    {
        return TYPE_NAME;
    }

    public String getId()
            throws SPFException
    {
        return CONTAINER_ID;
    }

    public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) {
        MsgObject msg = ServiceProviderSiteMsg.getMsgObject("1", null);

        // The attribute pairs the localized generic label name with the localized site message as
        // its value, both in the request's locale, and is marked sortable.
        ExtendedAttribute labelAttr = new ExtendedAttribute(ServiceProviderAssetBase.LABEL_ATTRIBUTE_NAME
                .localize(requestParameters.getLocale()), msg.localize(requestParameters
                .getLocale()));
        labelAttr.setSortable(true);
        return labelAttr;
    }

    public IPagingList getAllChildren(RequestParameters requestParameters)
            throws SPFException {
        // Container children come first and non-container children second in the spanning list, so
        // paging walks the site business entries before anything else.
        return new SpanningPagingList(new IPagingList[] { getContainerChildren(requestParameters), getNonContainerChildren(requestParameters) });
    }

    public IPagingList getContainerChildren(RequestParameters reqParams)
            throws SPFException {
        try {
            SiteBusiness siteBusiness = null;
            ArrayList objList = new ArrayList();
            IPagingList siteBusinessObjects = null;

            // Every call queries again and nothing is cached, so the result reflects the store at
            // call time.
            siteBusinessObjects = SiteBusiness.findBySite(new SiteRef(this.site));

            // A null query result is treated as having no entries and still yields an
            // ArrayPagingList, built from an empty array.
            if (siteBusinessObjects != null) {
                Iterator it = siteBusinessObjects.asList().iterator();
                while (it.hasNext()) {
                    siteBusiness = (SiteBusiness) it.next();
                    SiteBusinessContainerAsset siteBusinessContainer = new SiteBusinessContainerAsset((IHierarchicalObject) this, siteBusiness);
                    objList.add(siteBusinessContainer);
                }
            }
            return new ArrayPagingList(objList.toArray());
        } catch (Exception e) {
            // Any failure, including a class cast on an unexpected element, is reported as
            // asset-not-found with the underlying exception attached.
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg.getMsgObject("69"), e);
        }
    }

    public IPagingList getNonContainerChildren(RequestParameters requestParameters)
            throws SPFException {
        return new ArrayPagingList(null);
    }

    public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters) {
        return null;
    }

    public ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters)
            throws SPFException
    {
        try
        {
            // Four column attributes are built, each with an empty value; the order of these adds
            // is the order returned to the caller.
            ArrayList extendedAttributes = new ArrayList();
            extendedAttributes.add(new ExtendedAttribute(ServiceProviderCommonMsg.getMsgObject("25").localize(requestParameters.getLocale()), ""));
            extendedAttributes.add(new ExtendedAttribute(ServiceProviderCommonMsg.getMsgObject("26").localize(requestParameters.getLocale()), ""));
            extendedAttributes.add(new ExtendedAttribute(ServiceProviderCommonMsg.getMsgObject("27").localize(requestParameters.getLocale()), ""));
            extendedAttributes.add(new ExtendedAttribute(ServiceProviderCommonMsg.getMsgObject("29").localize(requestParameters.getLocale()), ""));

            return (ExtendedAttribute[]) extendedAttributes.toArray(new ExtendedAttribute[0]);
        }
        catch (Exception e) {
            // Failures while localizing are reported as a fatal error rather than asset-not-found.
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderManagedObjectMsg.getMsgObject("65"), e);
        }
    }

    public IServiceProviderContainerAsset getContainerChildById(String assetId, RequestParameters requestParameters)
            throws SPFException {
        try {
            SiteBusinessContainerAsset siteBusinessContainer = null;
            // The asset id is parsed as a VCM reference; an id that cannot be parsed or retrieved
            // throws inside the try and surfaces as asset-not-found.
            ManagedObjectVCMRef siteBusinessVCMRef = new ManagedObjectVCMRef(assetId);
            SiteBusiness siteBusiness = (SiteBusiness) siteBusinessVCMRef.asManagedObjectRef().retrieveManagedObject();
            // When retrieval yields null, the method returns null rather than throwing.
            if (siteBusiness != null) {
                siteBusinessContainer = new SiteBusinessContainerAsset((IHierarchicalObject) this, siteBusiness);
            }
            return siteBusinessContainer;
        } catch (Exception e) {
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg.getMsgObject("72"), e);
        }
    }

    public IServiceProviderAsset getNonContainerChildById(String assetId, RequestParameters requestParameters)
            throws SPFException {
        return null;
    }

    public IServiceProviderAsset getChildById(String assetId, RequestParameters requestParameters)
            throws SPFException {
        // getNonContainerChildById always returns null, so lookup by id goes straight to the
        // container path.
        return getContainerChildById(assetId, requestParameters);
    }

    public IServiceProviderAsset getChildByLabel(String assetLabel, RequestParameters requestParameters)
            throws SPFException {
        return this.containerBase.getChildByLabel(assetLabel, requestParameters);
    }

    public IServiceProviderAsset getDescendantById(String assetId, RequestParameters requestParameters)
            throws SPFException {
        return this.containerBase.getDescendantById(assetId, requestParameters);
    }

    public String getDescendantIdPathFromLabelPath(String labelPath, RequestParameters requestParameters)
            throws SPFException {
        return this.containerBase.getDescendantIdPathFromLabelPath(labelPath, requestParameters);
    }

    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters)
            throws SPFException {
        return this.containerBase.getToolbarTemplateSpecifications(requestParameters);
    }
}
