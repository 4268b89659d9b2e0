/*
 * Collects six site content type attributes and applies them to a managed object's
 * SiteContentTypeData in initProperties. Each setter stores a value and raises a matching "is set"
 * flag. During initProperties the superclass properties are handled first; then, for each
 * attribute, the code copies either the caller's value or the source object's value into the
 * target data, and writes that data back to the target. getObjectType pins the object type to the
 * site content type entry before handing off to the superclass.
 */
package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.SiteDisplayViewAssocData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SiteContentType;

/**
 * Implements the same initializer interface as SiteContentTypeBuilder, so each of the builder's
 * setters has a matching setter here that records the value for later use.
 */
public class SiteContentTypeCreator extends ManagedObjectCreator 
	implements ISiteContentTypeInitializer
{

	private static final long serialVersionUID = 2477862020463709577L;
	
	/**
	 * A flag tells "never set" apart from "set to null". Calling a setter with null still raises
	 * the flag, so the null then replaces the source object's value instead of falling back to it.
	 */
	private boolean isSetChannelDescriptorId = false;
    private boolean isSetChannelLocaleDescriptorId = false;
    private boolean isSetSiteDescriptorId = false;
    private boolean isSetSiteLocaleDescriptorId = false;
    private boolean isSetContentTypeAssocs = false;
    private boolean isSetDisplayViewAssocs = false;
    
    /**
     * These values are read only when their flag is true, or when the source data is null. In the
     * second case an unset field gives null to the target.
     */
    private ContentTypeRef channelDescriptorId = null;
    private ContentTypeRef channelLocaleDescriptorId = null;
    private ContentTypeRef siteDescriptorId = null;
    private ContentTypeRef siteLocaleDescriptorId = null;
    private SiteContentTypeAssocData[] contentTypeAssocs = null;
    private SiteDisplayViewAssocData[] displayViewAssocs = null;
    
    /**
     * Set the ChannelDescriptorId attribute
     * 
     * @param channelDescriptorId ContentTypeRef 
     */
    public void setChannelDescriptorId(ContentTypeRef channelDescriptorId)
    {
        isSetChannelDescriptorId = true;
        this.channelDescriptorId = channelDescriptorId;
    }
    
    /**
     * Set the ChannelLocaleDescriptorId attribute
     * 
     * @param channelLocaleDescriptorId ContentTypeRef 
     */
    public void setChannelLocaleDescriptorId(ContentTypeRef channelLocaleDescriptorId)
    {
        isSetChannelLocaleDescriptorId = true;
        this.channelLocaleDescriptorId = channelLocaleDescriptorId;
    }
    
    /**
     * Set the SiteDescriptorId attribute
     * 
     * @param siteDescriptorId ContentTypeRef 
     */
    public void setSiteDescriptorId(ContentTypeRef siteDescriptorId)
    {
        isSetSiteDescriptorId = true;
        this.siteDescriptorId = siteDescriptorId;
    }
    
    /**
     * Set the SiteLocaleDescriptorId attribute
     * 
     * @param siteLocaleDescriptorId ContentTypeRef 
     */
    public void setSiteLocaleDescriptorId(ContentTypeRef siteLocaleDescriptorId)
    {
        isSetSiteLocaleDescriptorId = true;
        this.siteLocaleDescriptorId = siteLocaleDescriptorId;
    }
	
    /**
	 * Set the array of {@link com.garderen.as.client.common.SiteContentTypeAssocData} 
	 * assocs to content types
	 *
	 * @param contentTypeAssocs Array of SiteContentTypeAssocData objects
	 */
	public void setContentTypeAssocs(SiteContentTypeAssocData[] contentTypeAssocs)
	{
	    // The array reference is stored as given, not copied. Changes the caller makes to the
	    // array before initProperties runs are therefore seen in the target.
	    this.isSetContentTypeAssocs = true;
	    this.contentTypeAssocs = contentTypeAssocs;
	}
	
	/**
	 * Set the array of {@link com.garderen.as.client.common.SiteDisplayViewAssocData} 
	 * assocs to display views
	 *
	 * @param displayViewAssocs Array of SiteDisplayViewAssocData objects
	 */
	public void setDisplayViewAssocs(SiteDisplayViewAssocData[] displayViewAssocs) 
	{
	    this.isSetDisplayViewAssocs = true;
	    this.displayViewAssocs = displayViewAssocs;
	}
    
    /**
     * The type is looked up by name and set again on every call. This overwrites any object type
     * set earlier, so this creator always reports the site content type.
     */
    public ObjectType getObjectType() throws ApplicationException, ValidationException {
    	setObjectType(ObjectType.findByName(AsObjectType.SITECONTENTTYPE.getName()));
        return super.getObjectType();
    }
    
    /**
     * Both objects must be SiteContentType instances, or the casts below throw ClassCastException.
     * The source may carry null data, which each init method allows for.
     */
    protected void initProperties(ManagedObject sourceManagedObject,
            ManagedObject targetManagedObject) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        // initialize properties defined in the superclass
        super.initProperties(sourceManagedObject, targetManagedObject);
        
        // initialize custom properties
        SiteContentType source = (SiteContentType) sourceManagedObject;
        SiteContentType target = (SiteContentType) targetManagedObject;

        SiteContentTypeData sourceSiteContentTypeData = 
            source.getData();
        // The target data must not be null, because every init method calls a setter on it.
        SiteContentTypeData targetSiteContentTypeData = 
            target.getData();    

        // Each init method writes a different attribute, so their order here does not change the
        // result.
        this.initChannelLocaleDescriptorId(sourceSiteContentTypeData, targetSiteContentTypeData);
        this.initChannelDescriptorId(sourceSiteContentTypeData, targetSiteContentTypeData);
        this.initSiteDescriptorId(sourceSiteContentTypeData, targetSiteContentTypeData);
        this.initSiteLocaleDescriptorId(sourceSiteContentTypeData, targetSiteContentTypeData);
        this.initContentTypeAssocs(sourceSiteContentTypeData, targetSiteContentTypeData);
        this.initDisplayViewAssocs(sourceSiteContentTypeData, targetSiteContentTypeData);
        
        // The data object is written back explicitly rather than relying on the earlier getData
        // call to have returned a live reference.
        target.setData(targetSiteContentTypeData);
    }

    protected void initChannelDescriptorId(SiteContentTypeData sourceSiteContentTypeData, SiteContentTypeData targetSiteContentTypeData)
    {

	   	// For example, if setChannelDescriptorId was never called and the source data has a
	   	// channel descriptor, that descriptor is copied. If the setter was called, even with null,
	   	// the caller's value wins. If nothing was set and the source data is null, the target gets
	   	// null.
	   	targetSiteContentTypeData.setChannelDescriptorId (
	   	    this.isSetChannelDescriptorId == false 
	   	        && sourceSiteContentTypeData != null
	   	            ? sourceSiteContentTypeData.getChannelDescriptorId()
	   	            : this.channelDescriptorId );     	
    }
    
    protected void initChannelLocaleDescriptorId(SiteContentTypeData sourceSiteContentTypeData, SiteContentTypeData targetSiteContentTypeData)
    {

	   	targetSiteContentTypeData.setChannelLocaleDescriptorId (
	   	    this.isSetChannelLocaleDescriptorId == false 
	   	        && sourceSiteContentTypeData != null
	   	            ? sourceSiteContentTypeData.getChannelLocaleDescriptorId()
	   	            : this.channelLocaleDescriptorId );     	
    }
    
    protected void initSiteDescriptorId(SiteContentTypeData sourceSiteContentTypeData, SiteContentTypeData targetSiteContentTypeData)
    {

	   	targetSiteContentTypeData.setSiteDescriptorId (
	   	    this.isSetSiteDescriptorId == false 
	   	        && sourceSiteContentTypeData != null
	   	            ? sourceSiteContentTypeData.getSiteDescriptorId()
	   	            : this.siteDescriptorId );     	
    }
    
    protected void initSiteLocaleDescriptorId(SiteContentTypeData sourceSiteContentTypeData, SiteContentTypeData targetSiteContentTypeData)
    {

	   	targetSiteContentTypeData.setSiteLocaleDescriptorId (
	   	    this.isSetSiteLocaleDescriptorId == false 
	   	        && sourceSiteContentTypeData != null
	   	            ? sourceSiteContentTypeData.getSiteLocaleDescriptorId()
	   	            : this.siteLocaleDescriptorId );     	
    }

    protected void initContentTypeAssocs(SiteContentTypeData sourceSiteContentTypeData, SiteContentTypeData targetSiteContentTypeData)
    {

	   	// Uses the same source-or-caller rule as the descriptor attributes. An explicitly set null
	   	// or empty array replaces the source's content type associations rather than merging with
	   	// them.
	   	targetSiteContentTypeData.setContentTypeAssocs (
	   	    this.isSetContentTypeAssocs == false 
	   	        && sourceSiteContentTypeData != null
	   	            ? sourceSiteContentTypeData.getContentTypeAssocs()
	   	            : this.contentTypeAssocs );     	
    }
    
    protected void initDisplayViewAssocs(SiteContentTypeData sourceSiteContentTypeData, SiteContentTypeData targetSiteContentTypeData)
    {
        
        // Uses the same rule for display view associations. Nothing is merged, so a set array
        // fully replaces the source's entries.
        targetSiteContentTypeData.setDisplayViewAssocs (
           this.isSetDisplayViewAssocs == false 
               && sourceSiteContentTypeData != null
                   ? sourceSiteContentTypeData.getDisplayViewAssocs()
                   : this.displayViewAssocs );       
    }


}
