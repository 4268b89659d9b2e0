/*
 * Holds one display view association for a site content type: an owner reference, a provider name
 * and content type, a multi-item flag, and references to the single-item and multi-item display
 * views. SiteContentTypeData finds and removes these associations by the pair of provider name and
 * provider content type. Every field is set through a plain setter with no checks.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteContentTypeRef;

import java.io.Serializable;

/**
 * DisplayViewAssoc data class.<br>
 * This object links a site content type to the single-item and multi-item
 * display views used for a provider's content type.
 */
public class SiteDisplayViewAssocData  extends DataObject implements Serializable {
    private AppObjectId id;
    private SiteContentTypeRef siteContentTypeRef;
    private String providerName;
    private String providerContentType;
    /**
     * This flag is false unless setMultiItem changes it.
     */
    private boolean multiItem = false;
    private ManagedObjectVCMRef singleItemDisplayViewId;
    private ManagedObjectVCMRef multiItemDisplayViewId;
     
    
    /**
     * Each new instance turns on change tracking and sets USER as its default change context
     * before any setter is called.
     */
    public SiteDisplayViewAssocData() {
    	super();
    	setChangeTracking(true);
	  setDefaultChangeContext(ChangeContext.USER);
	}

	public AppObjectId getId() {
		return id;
	}
	
	public void setId(AppObjectId id) {
		this.id = id;
	}
	
	public SiteContentTypeRef getSiteContentTypeRef() {
		return siteContentTypeRef;
	}
	
	public void setSiteContentTypeRef(SiteContentTypeRef siteContentTypeRef) {
		this.siteContentTypeRef = siteContentTypeRef;
	}
	
	public String getProviderName() {
		return providerName;
	}
	
	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}
	
	public String getProviderContentType() {
		return providerContentType;
	}
	
	public void setProviderContentType(String providerContentType) {
		this.providerContentType = providerContentType;
	}
	
	public boolean getMultiItem() {
		return multiItem;
	}
	
	public void setMultiItem(boolean multiItem) {
		this.multiItem = multiItem;
	}
	
	public ManagedObjectVCMRef getSingleItemDisplayViewId() {
		return singleItemDisplayViewId;
	}
	
	public void setSingleItemDisplayViewId(ManagedObjectVCMRef singleItemDisplayViewId) {
		this.singleItemDisplayViewId = singleItemDisplayViewId;
	}
	
	public ManagedObjectVCMRef getMultiItemDisplayViewId() {
		return multiItemDisplayViewId;
	}
	
	public void setMultiItemDisplayViewId(ManagedObjectVCMRef multiItemDisplayViewId) {
		this.multiItemDisplayViewId = multiItemDisplayViewId;
	}
	
 }
