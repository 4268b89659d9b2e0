package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteDisplayViewAssocData;
import com.garderen.as.client.common.ref.ContentTypeRef;

/**
 * Provides methods for setting of a new Site Template's attributes.
 *
 */
public interface ISiteContentTypeInitializer extends IManagedObjectInitializer {
	/**
	 * Sets the content type reference for the channel.
	 *
	 * @param channelDescriptorId content type reference
	 */
	public void setChannelDescriptorId(ContentTypeRef channelDescriptorId);
	/**
	 * Sets the content type reference for the site.
	 *
	 * @param siteDescriptorId content type reference
	 */
	public void setSiteDescriptorId(ContentTypeRef siteDescriptorId);
	/**
	 * Sets the content type reference for the channel.
	 *
	 * @param channelLocaleDescriptorId content type reference
	 */
	public void setChannelLocaleDescriptorId(ContentTypeRef channelLocaleDescriptorId); 
	/**
	 * Sets the content type reference for the site.
	 *
	 * @param siteLocaleDescriptorId content type reference
	 */
	public void setSiteLocaleDescriptorId(ContentTypeRef siteLocaleDescriptorId);
	/**
	 * Sets content type associations 
	 * @param contentTypeAssocs list of associations
	 */	
	public void setContentTypeAssocs(SiteContentTypeAssocData[] contentTypeAssocs);
	/**
	 * Sets display view associations 
	 * @param displayViewAssocs list of associations
	 */	
	public void setDisplayViewAssocs(SiteDisplayViewAssocData[] displayViewAssocs);
}
