/*
 * Presents a site content type's content type associations as a container node in the service
 * provider hierarchy, with one child asset per association and no sub-containers. The
 * SiteContentType passed to the constructor is cached and read on each child request, so children
 * are rebuilt as new SiteSupportContentTypeAsset objects every time rather than stored. Label and
 * descendant lookups and toolbar templates are delegated to a ContainerBase built from this asset
 * and its parent. getContainerButtons adds one button that opens a 600 by 600 window for adding
 * associations.
 */
package com.garderen.as.ui.serviceprovider.site;

import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.SpanningPagingList;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ContainerBase;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAssetBase;
import com.garderen.as.ui.spf.TargetWindow;
import com.garderen.util.MsgObject;

/**
 * Content types associated.
 */
public class SiteSupportContentTypesContainer extends
		ServiceProviderAssetTypeSpecificationBackedAsset implements
		IServiceProviderContainerAsset {
	/** 
	 * Name of this asset `s type.
	 */
	public static final String TYPE_NAME = "SiteContentType";
        
	/**
	 * Id of this container.
	 */
	public static final String CONTAINER_ID = "CONTENT_TYPES";
	
	/**
	 * The container known to this asset.
	 */
	private ContainerBase containerBase = null;
        
	/**
	 * Cached reference to the site content type to which this asset relates.
	 */
	private SiteContentType siteContentType = null;

	/**
	 * Constructor.
	 * @param parent The parent container of this asset.
	 * @param sct The underlying SiteContentType data bean to which this asset
	 * 			relates.
	 */
	public SiteSupportContentTypesContainer(IHierarchicalObject parent, 
			SiteContentType sct) {
		super(parent);
		// May be null; the child methods then report no children.
		siteContentType = sct;
        // Built after super(parent) so the delegate receives this asset and the same parent it was
        // given.
        this.containerBase = new ContainerBase(this, parent);
	}

	/*
	 * @see com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset#getTypeName(com.garderen.as.ui.spf.RequestParameters)
	 */
	protected String getTypeName(RequestParameters requestParameters)
			throws SPFException {
		// Ignores the request parameters; every instance reports the SiteContentType type name.
		return TYPE_NAME;
	}

	/*
	 * @see com.garderen.as.ui.spf.IServiceProviderContainerAsset#getId()
	 */
	public String getId() throws SPFException {
		// Fixed id, so every instance of this container has the id CONTENT_TYPES no matter which
		// site content type it wraps.
		return CONTAINER_ID;
	}

	/*
	 * @see com.garderen.as.ui.spf.IServiceProviderAsset#getLabelAttribute(com.garderen.as.ui.spf.RequestParameters)
	 */
	public ExtendedAttribute getLabelAttribute(
			RequestParameters requestParameters) {
		// The label value comes from site message key 3, localized to the request's locale, and is
		// stored under the shared label attribute name.
		MsgObject msg = ServiceProviderSiteMsg.getMsgObject("3", null);
		ExtendedAttribute labelAttr = new ExtendedAttribute(
                ServiceProviderAssetBase.LABEL_ATTRIBUTE_NAME.
                	localize(requestParameters.getLocale()), 
            msg.localize(requestParameters.getLocale()));
        labelAttr.setSortable(true);
        return labelAttr;
	}

	/**
	 * 	 
	 * @param requestParameters RequestParameters
	 * @return The site content type known to this asset.
	 */
	public SiteContentType getSiteContentType(
			RequestParameters requestParameters) {
		// Ignores the request parameters and returns the bean cached at construction, which may be
		// null.
		return siteContentType;
	}

	/*
	 * @see com.garderen.as.ui.spf.IServiceProviderContainerAsset#getAllChildren(com.garderen.as.ui.spf.RequestParameters)
	 */
	public IPagingList getAllChildren(RequestParameters requestParameters)
			throws SPFException {
		// Concatenates the container children, which are always empty, with the non-container
		// children, so the result holds just the association assets in index order.
		return new SpanningPagingList(new IPagingList[] {
				this.getContainerChildren(requestParameters),
	            this.getNonContainerChildren(requestParameters)} );
	}

	/*
	 * @see com.garderen.as.ui.spf.IServiceProviderContainerAsset#getFilterCriteria(com.garderen.as.ui.spf.RequestParameters)
	 */
	public FilterCriterion[] getFilterCriteria(
			RequestParameters requestParameters) {
		// Returns null rather than an empty array; no filter criteria are defined for this
		// container.
		return null;
	}

	/*
	 * @see com.garderen.as.ui.spf.IServiceProviderContainerAsset#getContainerChildren(com.garderen.as.ui.spf.RequestParameters)
	 */
	public IPagingList getContainerChildren(RequestParameters reqParams)
			throws SPFException {
		// Always an empty list, since no association is ever a container.
		return new ArrayPagingList(new IPagingList[] {});
	}

	/*
	 * @see com.garderen.as.ui.spf.IServiceProviderContainerAsset#getNonContainerChildren(com.garderen.as.ui.spf.RequestParameters)
	 */
	public IPagingList getNonContainerChildren(
			RequestParameters requestParameters) throws SPFException {
		// Starts as an empty array so a null site content type yields an empty list rather than
		// null.
		SiteSupportContentTypeAsset [] contentTypeAssets =
            new SiteSupportContentTypeAsset[0];
        SiteContentType siteContentType = null;
        siteContentType = getSiteContentType(requestParameters);
        if(siteContentType != null)
        {
        	SiteContentTypeData siteContentTypeData = 
        		siteContentType.getData();
        	int contentTypeCount = 
        		siteContentTypeData.getContentTypeAssocsCount();
        	// One asset per association in index order; with three associations the array holds
        	// assets built from associations 0, 1 and 2.
        	contentTypeAssets = 
        		new SiteSupportContentTypeAsset[contentTypeCount];
        	for(int ndx = 0; ndx < contentTypeCount; ndx++) {
        		contentTypeAssets[ndx] = 
        			new SiteSupportContentTypeAsset(this, 
        					siteContentTypeData.getContentTypeAssocs(ndx));
        	}
        }

        // The array, empty or filled, is wrapped in a paging list for the browser.
        return new ArrayPagingList(contentTypeAssets);

   }

	/*
	 * @see com.garderen.as.ui.spf.IServiceProviderContainerAsset#getContainerChildById(java.lang.String, com.garderen.as.ui.spf.RequestParameters)
	 */
	public IServiceProviderContainerAsset getContainerChildById(
			String assetId, RequestParameters requestParameters)
			throws SPFException {
		return null;
	}

	/*
	 * @see com.garderen.as.ui.spf.IServiceProviderContainerAsset#getNonContainerChildById(java.lang.String, com.garderen.as.ui.spf.RequestParameters)
	 */
	public IServiceProviderAsset getNonContainerChildById(String assetId,
			RequestParameters reqParams) throws SPFException {
        // Stays null when there is no cached site content type or when no association id equals
        // assetId.
        SiteSupportContentTypeAsset contentTypeAsset = null;
        /*
         * Retrieve the cached site content type.
         */
        SiteContentType siteContentType = null;
        siteContentType = getSiteContentType(reqParams);
        if(siteContentType != null) {
        	/*
        	 * Find the correct asset in the set of content type asset children
        	 * of the site content type.
        	 */
        	SiteContentTypeData siteContentTypeData = siteContentType.getData();
        	int contentTypeCount = 
        		siteContentTypeData.getContentTypeAssocsCount();
        	for(int ndx = 0; ndx < contentTypeCount; ndx++) {
        		SiteContentTypeAssocData assocData = 
        			siteContentTypeData.getContentTypeAssocs(ndx);
        		// The loop does not stop on a match, so if several associations share the id the
        		// last one is returned; a null assetId never matches.
        		if(assocData.getId().getId().equals(assetId)) {
        			contentTypeAsset = 
        				new SiteSupportContentTypeAsset(this, assocData);
        		}
        	}
        }
        return contentTypeAsset;	}

	/*
	 * @see com.garderen.as.ui.spf.IServiceProviderContainerAsset#getChildById(java.lang.String, com.garderen.as.ui.spf.RequestParameters)
	 */
	public IServiceProviderAsset getChildById(String assetId,
			RequestParameters requestParameters) throws SPFException {
		// Only non-container children exist, so lookup by id goes straight to the association
		// search.
		return getNonContainerChildById(assetId, requestParameters);
	}

	/*
	 * @see com.garderen.as.ui.spf.IServiceProviderContainerAsset#getChildByLabel(java.lang.String, com.garderen.as.ui.spf.RequestParameters)
	 */
	public IServiceProviderAsset getChildByLabel(String assetLabel,
			RequestParameters requestParameters) throws SPFException {
		   // Label, descendant and path lookups are handed to the ContainerBase created in the
		   // constructor.
		   return this.containerBase.getChildByLabel(assetLabel, 
		           requestParameters);
	}

	/*
	 * @see com.garderen.as.ui.spf.IServiceProviderContainerAsset#getDescendantById(java.lang.String, com.garderen.as.ui.spf.RequestParameters)
	 */
	public IServiceProviderAsset getDescendantById(String assetId,
			RequestParameters requestParameters) throws SPFException {
		   return this.containerBase.getDescendantById(assetId, 
		           requestParameters);
	}

	/*
	 * @see com.garderen.as.ui.spf.IServiceProviderContainerAsset#getDescendantIdPathFromLabelPath(java.lang.String, com.garderen.as.ui.spf.RequestParameters)
	 */
	public String getDescendantIdPathFromLabelPath(String labelPath,
			RequestParameters requestParameters) throws SPFException {
		   return this.containerBase.getDescendantIdPathFromLabelPath(
		           labelPath, requestParameters);	
		}

	/*
	 * @see com.garderen.as.ui.spf.ServiceProviderAssetBase#getContainerButtons(com.garderen.as.ui.spf.RequestParameters)
	 */
	public ButtonURLAction[] getContainerButtons(
			RequestParameters requestParameters) throws SPFException {
		 // A single add button whose image, text, disabled image and rollover image come from
		 // access control message keys, localized to the request.
		 ButtonURLAction[] buttons = new ButtonURLAction[1];
			 buttons[0] = new ButtonURLAction();
			 buttons[0].setImageURL(AccessControlMsg.getMsgObject("8").
					 localize(requestParameters.getLocale()));
			 buttons[0].setTextLabel(AccessControlMsg.getMsgObject("7").
					 localize(requestParameters.getLocale()));
			 
			 buttons[0].setDisabledImageURL(AccessControlMsg.getMsgObject("10").
					 localize(requestParameters.getLocale()));
			 buttons[0].setRolloverImageURL(AccessControlMsg.getMsgObject("9").
					 localize(requestParameters.getLocale()));
        // Action path the button posts to; its location string comes from site message key 47.
        buttons[0].setAction("/secure/addContentTypeAssociation.do");  
        buttons[0].setLocation(ServiceProviderSiteMsg.getMsgObject("47").localize(requestParameters.getLocale()));
	    // Zero means the button does not require any rows to be selected.
	    buttons[0].setMinSelectionRequired(0);
	    // The add dialog opens in a window named AddContentTypes, 600 by 600, with the last flag
	    // false.
	    TargetWindow addTargetWindow = 
	        new TargetWindow("AddContentTypes", 600, 600, false);
	    buttons[0].setTargetWindow(addTargetWindow);
	    return buttons;
	    	
	}
    
    /**
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getToolbarTemplateSpecifications(com.garderen.as.ui.spf.RequestParameters)
     */
    public com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification[] 
		getToolbarTemplateSpecifications(RequestParameters requestParameters)
		throws SPFException {
    	// Toolbar templates come from the shared ContainerBase, like the lookups above.
    	return containerBase.getToolbarTemplateSpecifications(requestParameters);
    }
    
	 /**
     * {@inheritDoc}
     */
    public boolean isPropertyPageButtonVisible() throws SPFException {
        // Reports the property page button as not visible for every instance.
        return false;
    }

}
