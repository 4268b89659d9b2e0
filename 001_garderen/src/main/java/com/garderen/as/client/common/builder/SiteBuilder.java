package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.SiteFormatAssocData;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.SiteProviderData;
import com.garderen.as.client.common.SiteSegmentProfileAssocData;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.common.SiteUrlData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.cache.CachingDetail;

import java.util.List;

/**
 * Builder for Site objects. It keeps no state of its own: every setter forwards to the
 * SiteCreator, which holds the values until build() runs.
 */
public class SiteBuilder extends ManagedObjectBuilder 
	implements ISiteInitializer
{

	/**
	 * Kept fixed so that builders serialized earlier can still be deserialized. Changing it makes
	 * those instances unreadable.
	 */
	private static final long serialVersionUID = 8567571283747530611L;

	/**
	 * Must return a SiteCreator, because getObjectCreator casts to that type. Returning anything
	 * else makes every setter below fail with ClassCastException.
	 */
	protected SiteCreator constructObjectCreator()
	{
	    return new SiteCreator();
	}

	/**
	 * Narrows the inherited creator to SiteCreator so the site-specific setters can be called
	 * directly.
	 */
	protected SiteCreator getObjectCreator()
	{
		return (SiteCreator) super.getObjectCreator();
	}	
	
	/**
	 * Get the source object of the ManagedObjectCreator to be created
	 * 
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public Site getSourceManagedObject()
	throws ApplicationException, ValidationException
	{
		// The cast assumes the creator's source object is a Site.
		return (Site) getObjectCreator().getSourceManagedObject();
	}	
	
	/**
	 * Create persistent data for the {@link com.garderen.as.client.javabean.Site} bean
	 *
	 * @return a persistent object
	 * @exception ApplicationException
	 * @exception ValidationException 
	 * @exception AuthorizationException 
	 */
	public Site build()
	throws ApplicationException, AuthorizationException, ValidationException
	{
		// The object comes from the superclass build; this override only narrows the result to
		// Site.
		return (Site) super.build();
	}
	
    /**
     * Set the Description attribute
     * 
     * @param description String
     */
	public void setDescription(String description)
	{
		getObjectCreator().setDescription(description);
	}

	/**
     * Set the DescriptorXml
     * 
     * @param descriptorXml String
     */
    public void setDescriptorXml(String descriptorXml)
    {
        getObjectCreator().setDescriptorXml(descriptorXml);
    }
    
    /**
     * Set Name
     * 
     * @param name String
     */
    public void setName(String name)
    {
        getObjectCreator().setName(name);
    }
    
    /**
     * Set WrapperSpec
     * 
     * @param wrapperSpec String
     */
    public void setWrapperSpec(String wrapperSpec)
    {
        getObjectCreator().setWrapperSpec(wrapperSpec);
    }
    
    /**
     * Set AppInstanceName
     * 
     * @param appInstanceName String
     */
    public void setAppInstanceName(String appInstanceName)
    {
        getObjectCreator().setAppInstanceName(appInstanceName);
    }
    
	/**
	 * Set CachingDetail
	 * 
	 * @param cachingDetail CachingDetail
	 */
	public void setCachingDetail(CachingDetail cachingDetail)
	{
		getObjectCreator().setCachingDetail(cachingDetail);
	}
	
	/**
	 * Set DefaultTheme
	 * 
	 * @param defaultTheme ManagedObjectVCMRef
	 */
	public void setDefaultTheme(ManagedObjectVCMRef defaultTheme)
	{
		getObjectCreator().setDefaultTheme(defaultTheme);
	}
	
	/**
	 * Set DefaultLayout
	 * 
	 * @param defaultLayout ManagedObjectVCMRef
	 */
	public void setDefaultLayout(ManagedObjectVCMRef defaultLayout)
	{
		getObjectCreator().setDefaultLayout(defaultLayout);
	}
	
	/**
	 * Set DefaultTemplate
	 * 
	 * @param defaultTemplate ManagedObjectVCMRef
	 */
	public void setDefaultTemplate(ManagedObjectVCMRef defaultTemplate)
	{
		getObjectCreator().setDefaultTemplate(defaultTemplate);
	}
	
	/**
	 * Set DeliveryUrlScheme
	 * 
	 * @param deliveryURLSchema ManagedObjectVCMRef
	 */
	public void setDeliveryUrlScheme(ManagedObjectVCMRef deliveryURLSchema)
	{
		getObjectCreator().setDeliveryUrlScheme(deliveryURLSchema);
	}
	
	/**
	 * Set the array of {@link com.garderen.as.client.common.SiteFormatAssocData} 
	 * assocs to formats
	 *
	 * @param formatData Array of SiteFormatAssocData objects
	 */
	public void setFormatData(SiteFormatAssocData[] formatData)
	{
	    // The array is passed on as is, not copied here. Changes the caller makes to it later are
	    // not isolated by this builder.
	    getObjectCreator().setFormatData(formatData);		
	}
	
	/**
	 * Set the array of {@link com.garderen.as.client.common.SiteLocalizedData} 
	 * assocs to localized data
	 *
	 * @param localizedData Array of SiteLocalizedData objects
	 */
	public void setLocalizedData(SiteLocalizedData[] localizedData)
	{
	    getObjectCreator().setLocalizedData(localizedData);		
	}
	
	/**
	 * Set MgmtUrlScheme
	 * 
	 * @param mgmtUrlScheme ManagedObjectVCMRef
	 */
	public void setMgmtUrlScheme(ManagedObjectVCMRef mgmtUrlScheme)
	{
		getObjectCreator().setMgmtUrlScheme(mgmtUrlScheme);
	}
	
	/**
	 * Set the list of {@link com.garderen.as.client.common.SiteProviderData} 
	 * assocs to providers
	 *
	 * @param providers Set list of SiteProviderData objects
	 */
	public void setProviders(List<SiteProviderData> providers)
	{
		// The list is passed on by reference, like the arrays; no copy is made here.
		getObjectCreator().setProviders(providers);				
	}
	
	
	/**
	 * Set PublishPolicy
	 * 
	 * @param publishPolicy PublishPolicy
	 */
	public void setPublishPolicy(PublishPolicy publishPolicy)
	{
		getObjectCreator().setPublishPolicy(publishPolicy);
	}
	
	/**
	 * Set RegionResponsiveOptions
	 * 
	 * @param regionResponsiveOptions ManagedObjectVCMRef
	 */
	public void setRegionResponsiveOptions(ManagedObjectVCMRef regionResponsiveOptions)
	{
		getObjectCreator().setRegionResponsiveOptions(regionResponsiveOptions);
	}
	
	/**
	 * Set ResponsiveOptions
	 * 
	 * @param responsiveOptions ManagedObjectVCMRef
	 */
	public void setResponsiveOptions(ManagedObjectVCMRef responsiveOptions)
	{
		getObjectCreator().setResponsiveOptions(responsiveOptions);
	}

	
	/**
	 * Set the array of {@link com.garderen.as.client.common.SiteSegmentProfileAssocData} 
	 * assocs to segment profiles
	 *
	 * @param segmentProfileData Array of SiteSegmentProfileAssocData objects
	 */
	public void setSegmentProfileData(SiteSegmentProfileAssocData[] segmentProfileData)
	{
	    getObjectCreator().setSegmentProfileData(segmentProfileData);		
	}
	
	/**
     * Set the SiteUrl
     * 
     * @param url String
     */
    public void setSiteUrl(String url)
    {
        // Takes a single URL string, while setSiteUrls takes a list of SiteUrlData. Both are
        // simply forwarded to the creator.
        getObjectCreator().setSiteUrl(url);		
    }
    
	/**
	 * Set the list of {@link com.garderen.as.client.common.SiteUrlData} 
	 * assocs to site urls
	 *
	 * @param siteUrls Set list of SiteUrlData objects
	 */
	public void setSiteUrls(List<SiteUrlData> siteUrls)
	{
		getObjectCreator().setSiteUrls(siteUrls);				
	}
	
	/**
	 * Set the array of {@link com.garderen.as.client.common.SiteStageAssocData} 	 
	 * persisted to SiteStageAssocs 	 
	 * 	 
	 * @param stageAssocs Array of SiteStageAssocData objects	 
	 */	 
	 public void setStageAssocs(SiteStageAssocData[] stageAssocs)	 
	 {	 
	  	  getObjectCreator().setStageAssocs(stageAssocs);		  	 
	 } 
	
	/**
	 * Set the stalePagePolicy
	 * 
	 * @param stalePagePolicy String
	 */
	public void setStalePagePolicy(String stalePagePolicy)
	{
		getObjectCreator().setStalePagePolicy(stalePagePolicy);		
	}
	
	/**
	 * Set the flag indicating whether the managed object
	 * is a template
	 * 
	 * @param template boolean
	 */
	public void setTemplate(boolean template)
	{
		// Forwards the flag even when it is false; no default is applied here.
		getObjectCreator().setTemplate(template);				
	}

	/**
	 * Set the TemplateSpec
	 * 
	 * @param templateSpec String
	 */
	public void setTemplateSpec(String templateSpec)
	{
		getObjectCreator().setTemplateSpec(templateSpec);		
	}

	/**
	 * Set the Thumbnail
	 * 
	 * @param thumbnail ManagedObjectVCMRef
	 */
	public void setThumbnail(ManagedObjectVCMRef thumbnail)
	{
		getObjectCreator().setThumbnail(thumbnail);				
	}
	
    /**
     * Set the Ttl
     * 
     * @param ttl String
     */
    public void setTtl(String ttl)
    {
        getObjectCreator().setTtl(ttl);		
    }
    
	/**
	 * Set the flag indicating whether the site is 
	 * under construction
	 * 
	 * @param underConstruction boolean
	 */
	public void setUnderConstruction(boolean underConstruction)
	{
		getObjectCreator().setUnderConstruction(underConstruction);				
	}

	/**
	 * Set the WfDeployId
	 * 
	 * @param wfDeployId VCMGUID
	 */
	public void setWfDeployId(VCMGUID wfDeployId)
	{
		// No null check is made here; a null id is forwarded as is.
		getObjectCreator().setWfDeployId(wfDeployId);				
	}



}
