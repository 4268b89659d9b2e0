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
import com.garderen.ext.templating.cache.CachingDetail;

import java.util.List;

/**
 * Provides methods for setting of a new Site's attributes.
 *
 */
public interface ISiteInitializer extends IManagedObjectInitializer {

	/**
	 * Sets the Site description for the Site.
	 *
	 * @param description A string used as a description.
	 */
	public void setDescription(String description);
    
    /**
     * Sets the Site name for the Site.
     *
     * @param name A string used as a name.
     */
    public void setName(String name);
	
	/**
	 * Sets the wrapper spec. Wrapper Spec is an ID string that can be interpreted as desired by a JSP
	 * developer.
	 * 
	 * @param wrapperSpec Wrapper spec.
	 */
	public void setWrapperSpec(String wrapperSpec);
	/**
	 * Defines the application instance name. Sites that use the same application instance name (setAppInstanceName), 
	 * Site identifier (setPropertyValue), and cache prefix (setPropertyValue) can potentially share SQL and page 
	 * caching resources.
	 * 
	 * @see ISiteInitializer#setAppInstanceName(String)
	 * @see ISiteInitializer#setTtl(String)
	 *
	 * @param appInstanceName A string to use as value.
	 */
    public void setAppInstanceName(String appInstanceName);
	/**
	 * Sets cachingDetail object.
	 *
	 * @param cachingDetail CachingDetail object.
	 */
    public void setCachingDetail(CachingDetail cachingDetail);
	/**
	 * Sets the default Theme for a new Site.
	 *
	 * @param defaultTheme the {@code ManagedObjectVCMRef} for a new Site.
	 */
	public void setDefaultTheme(ManagedObjectVCMRef defaultTheme);

	/**
	 * Sets the default Layout template for a new Site.
	 *
	 * @param defaultLayout the {@code ManagedObjectVCMRef} for a new Site.
	 */
	public void setDefaultLayout(ManagedObjectVCMRef defaultLayout);

	/**
	 * Sets the default Template for a new Site.
	 *
	 * @param defaultTemplate the {@code ManagedObjectVCMRef} for a new Site.
	 */
	public void setDefaultTemplate(ManagedObjectVCMRef defaultTemplate);

	/**
	 * Sets the delivery URL scheme {@code ManagedObjectVCMRef} for a new Site.
	 *
	 * @param deliveryUrlScheme the delivery URL scheme reference.
	 */
	public void setDeliveryUrlScheme(ManagedObjectVCMRef deliveryUrlScheme);
	
	/**
	 * Sets the descriptor XML
	 *
	 * @param descriptorXml Descriptor XML string.
	 */
	public void setDescriptorXml(String descriptorXml);
	
	/**
	 * Sets the site format associations for a new Site as an array of SiteFormatAssocData entries.
	 */
	public void setFormatData(SiteFormatAssocData[] formatData);
	
	/**
	 * Sets localized data for a new Site as an array of SiteLocalizedData entries.
	 */
	public void setLocalizedData(SiteLocalizedData[] localizedData);
	
	/**
	 * Sets the mgmt URL scheme {@code ManagedObjectVCMRef} for a new Site.
	 *
	 * @param mgmtUrlScheme the mgmt URL scheme reference.
	 */
	public void setMgmtUrlScheme(ManagedObjectVCMRef mgmtUrlScheme);

	/**
	 * Specifies the providers under which the new Site will be deployed. The {@code providers} list must contain at less
	 * one {@code SiteProviderData} element.
	 *
	 * @param providers A {@code List} containing objects of {@code SiteProvider}.
	 * @see com.garderen.as.client.common.SiteProviderData
	 */
	public void setProviders(List<SiteProviderData> providers);

	/**
	 * Defines the behavior of the Site when it is transitioned to new and/or promoted providers.
	 *
	 * @param publishPolicy
	 * @see com.garderen.as.client.common.PublishPolicy
	 */
	public void setPublishPolicy(PublishPolicy publishPolicy);
	
	/**
     * Sets the region responsive options for a new Site.
     *
     * @param regionResponsiveOptions the {@code ManagedObjectVCMRef} for a new Site.
     */
	public void setRegionResponsiveOptions(ManagedObjectVCMRef regionResponsiveOptions);
	
	/**
     * Sets the responsive options for a new Site.
     *
     * @param responsiveOptions the {@code ManagedObjectVCMRef} for a new Site.
     */
	public void setResponsiveOptions(ManagedObjectVCMRef responsiveOptions);
	
	/**
	 * Sets the segment profile associations for a new Site as an array of
	 * SiteSegmentProfileAssocData entries.
	 */
	public void setSegmentProfileData(SiteSegmentProfileAssocData[] segmentProfileData);
	
	/**
	 * Sets URL of the site.
	 *
	 * @param siteUrl A {@code String} containing a local Site URL.
	 * @see com.garderen.as.client.common.AssetProviderPropertyName
	 */
	public void setSiteUrl(String siteUrl);

    /**
     * Sets a list of base URLs for the site.
     *
     * @param siteUrls A base URL for the site, each with a 'DefaultURL' property.
     * @see com.garderen.as.client.common.AssetProviderPropertyName
     */
    public void setSiteUrls(List<SiteUrlData> siteUrls);
	
	/**
	 * Sets the stage associations for a new Site as an array of SiteStageAssocData entries.
	 */
	public void setStageAssocs(SiteStageAssocData[] stageAssocs);

	/**
     * Sets the stalePagePolicy property. This determines what to do with static page files that are no longer used by overlays,
     * for example a page file for English that is live, but then has a translation for Japanese created. The especific meaning 
     * of each accepted value follows:
     * <ul>
     * <li>{@code MOVE_TO_ARCHIVE} - Stale content is moved to a workarea named as below, deleting any stale content that 
     *     already exists in such a workarea.<p><code>
     *     &lt;parent objid&gt;/.webcenter/.archive/&lt;current unique id&gt;</code></li><br> 
     *     For example, <code>0i3h6s7ok.webcenter/.archive/181i6s7tv.n80</code><br>
     *     Note that <code>&lt;current unique id&gt;</code> is a unique id that is generated every time a page is 
     *     staged or published and groups pages that were staged together.</li> 
     * <li>{@code MARK} - As an alternative to deleting stale content, a unique string can be added to the stale content's file 
     * extension so that it does not conflict with new content deploying for the same URI. This allows you to keep the older versions 
     * available in case you need to rollback changes they appear with a special extension in named as below: (default) <br> 
     * <code>&lt;current unique id&gt;.webcenter</code><br> 
     * For example, <code>181i6s7tv.n80.webcenter</code><br> 
     * You can replace the suffix above with a custom one by setting the staticfile property <b>stalecontent.suffix</b> (see below).</b>
     * <li>{@code DELETE} - Stale content is deleted. With staticfile property <b>purge.stalecontent.periodhours</b> you can 
     * set an additional periodic cleanup window (expressed in hours) to delete stale content. You may use purging to complement 
     * the default persistence (warning: for sites with a lot of pages there may be performance degradation if the purge interval 
     * is not defined properly). You can set a value of 0 to disable purging.  
     * this value must always be a multiple of the checkStaticPropertyChanges job interval (defined in the Job Definitions section 
     * of System Administration and set for 60, by default). Anything that is not a multiple of the staticfile property 
     * <i>checkStaticPropertyChanges</i> (re)sets the value to the next highest multiple. 
     * For example, You can specify 2 to (re)set to another value, but 3 is powered up to 60 </i></li>
     * </ul>
     * @param stalePagePolicy
     */
	public void setStalePagePolicy(String stalePagePolicy);
	
	/**
	 * Sets the "template" flag of a new Site.
	 */
	public void setTemplate(boolean template);
	
	/**
	 * Sets the template spec string for a new Site.
	 */
	public void setTemplateSpec(String templateSpec);
	
	/**
     * Sets the thumbnail for a new Site.
     *
     * @param thumbnail the {@code ManagedObjectVCMRef} for a new Site.
     */
	public void setThumbnail(ManagedObjectVCMRef thumbnail);

	/**
	 * The time to live (TTL) is the length of time in minutes that Site data streams are cached.
     *
	 * @param ttl Time to live string.
	 */
	public void setTtl(String ttl);
	
	/**
	 * Sets the "under construction" flag of a new Site.
	 */
	public void setUnderConstruction(boolean underConstruction);
	
	/**
	 * Specifies workflow deploy id (<code>VCMGUID</code>). 
	 * @param wfDeployId {@code VCMGUID} workflow deploy id object  
	 */
	public void setWfDeployId(VCMGUID wfDeployId);
}
