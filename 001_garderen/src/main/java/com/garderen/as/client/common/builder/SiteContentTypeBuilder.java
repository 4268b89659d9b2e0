package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteDisplayViewAssocData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SiteContentType;

/**
 * Builder for SiteContentType. It keeps no state and forwards each value to
 * SiteContentTypeCreator. That creator records each setter call, so even a null passed here
 * replaces the source object's value.
 */
public class SiteContentTypeBuilder extends ManagedObjectBuilder 
	implements ISiteContentTypeInitializer
{

	/**
	 * Kept fixed so that previously serialized builders stay deserializable.
	 */
	private static final long serialVersionUID = -1679250101125475306L;

	/**
	 * Must return a SiteContentTypeCreator, because getObjectCreator casts to that type.
	 */
	protected SiteContentTypeCreator constructObjectCreator()
	{
	    return new SiteContentTypeCreator();
	}
	
	protected SiteContentTypeCreator getObjectCreator()
	{
		return (SiteContentTypeCreator) super.getObjectCreator();
	}	
	
	/**
	 * Get the source object of the ManagedObjectCreator to be created
	 * 
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public SiteContentType getSourceManagedObject()
	throws ApplicationException, ValidationException
	{
		return (SiteContentType) getObjectCreator().getSourceManagedObject();
	}	
	
	/**
	 * Create persistent data for the {@link com.garderen.as.client.javabean.SiteContentType} bean
	 *
	 * @return a persistent object
	 * @exception ApplicationException
	 * @exception ValidationException
	 * @exception AuthorizationException
	 */
	public SiteContentType build()
	throws ApplicationException, AuthorizationException, ValidationException
	{
		// Only narrows the inherited result to SiteContentType.
		return (SiteContentType) super.build();
	}	
	
	/**
	 * Set the ChannelDescriptorId attribute
	 * 
	 * @param channelDescriptorId ContentTypeRef 
	 */
	public void setChannelDescriptorId(ContentTypeRef channelDescriptorId)
	{	
		getObjectCreator().setChannelDescriptorId(channelDescriptorId);				
	}
	
	/**
	 * Set the ChannelLocaleDescriptorId attribute
	 * 
	 * @param channelLocaleDescriptorId ContentTypeRef 
	 */	
	public void setChannelLocaleDescriptorId(ContentTypeRef channelLocaleDescriptorId)
	{
		getObjectCreator().setChannelLocaleDescriptorId(channelLocaleDescriptorId);				
	}
	
	/**
	 * Set the SiteDescriptorId attribute
	 * 
	 * @param siteDescriptorId ContentTypeRef 
	 */
	public void setSiteDescriptorId(ContentTypeRef siteDescriptorId)
	{
		getObjectCreator().setSiteDescriptorId(siteDescriptorId);				
	}	
	
	/**
	 * Set the SiteLocaleDescriptorId attribute
	 * 
	 * @param siteLocaleDescriptorId ContentTypeRef 
	 */
	public void setSiteLocaleDescriptorId(ContentTypeRef siteLocaleDescriptorId)
	{
		getObjectCreator().setSiteLocaleDescriptorId(siteLocaleDescriptorId);				
	}
	
	/**
	 * Set the array of {@link com.garderen.as.client.common.SiteContentTypeAssocData} 
	 * assocs to content types
	 *
	 * @param contentTypeAssocs Array of SiteContentTypeAssocData objects
	 */
	public void setContentTypeAssocs(SiteContentTypeAssocData[] contentTypeAssocs)
	{
	    // The array is forwarded by reference, without a copy.
	    getObjectCreator().setContentTypeAssocs(contentTypeAssocs);		
	}
	
	/**
	 * Set the array of {@link com.garderen.as.client.common.SiteDisplayViewAssocData} 
	 * assocs to display views
	 *
	 * @param displayViewAssoc Array of SiteDisplayViewAssocData objects
	 */
	public void setDisplayViewAssocs(SiteDisplayViewAssocData[] displayViewAssoc)
	{
	    getObjectCreator().setDisplayViewAssocs(displayViewAssoc);		
	}



}
