/*
 * Collects optional site property values and copies them onto a Site's SiteData, taking each value
 * either from a source site or from what the caller set here. Each setter stores a value and
 * raises a matching isSet flag. initProperties later runs one init method per property, and each
 * uses the source value only when its flag is still false and a source exists. An explicit set
 * therefore wins over the source, even when the value set is null. Setters must be called before
 * initProperties, which reads the fields once and writes the finished SiteData back onto the
 * target.
 */
package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.SiteData;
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
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.cache.CachingDetail;

import java.util.List;

/**
 * Name, description and wrapper spec use flags and values inherited from the superclass chain;
 * every other site property has its own flag and value pair declared below.
 */
public class SiteCreator extends ManagedObjectCreator implements
		ISiteInitializer {
	
	private static final long serialVersionUID = 2477862020463709577L;
	/**
	 * One flag per property, false until its setter runs. The flag, not the value, decides whether
	 * the source's value is replaced, so a property can be deliberately cleared to null.
	 */
	private boolean isSetDeliveryUrlScheme = false;
	private boolean isSetAppInstanceName = false;
	private boolean isSetCachingDetail = false;
	private boolean isSetDefaultLayout = false;
	private boolean isSetDefaultTemplate = false;
	private boolean isSetDefaultTheme = false;
	private boolean isSetDescriptorXml = false;
	private boolean isSetFormatData = false;
	private boolean isSetLocalizedData = false;
	private boolean isSetMgmtUrlScheme = false;
	private boolean isSetProviders = false;
	private boolean isSetPublishPolicy = false;
	private boolean isSetResponsiveOptions = false;
	private boolean isSetSegmentProfileData = false;
	private boolean isSetSiteUrl = false;
	private boolean isSetSiteUrls = false;
	private boolean isSetStageAssocs = false;
	private boolean isSetStalePagePolicy = false;
	private boolean isSetTemplate = false;
	private boolean isSetTemplateSpec = false;
	private boolean isSetThumbnail = false;
	private boolean isSetTtl = false;
	private boolean isSetUnderConstruction = false;
	private boolean isSetWfDeployId = false;
	private boolean isSetRegionResponsiveOptions = false;
	/**
	 * Values handed to the setters, kept as given. Unset ones stay null, or false for the two
	 * boolean properties, and are what the target receives when there is no source site.
	 */
	private ManagedObjectVCMRef deliveryUrlScheme = null;
	private String appInstanceName = null;
	private CachingDetail cachingDetail = null;
	private ManagedObjectVCMRef defaultLayout = null;
	private ManagedObjectVCMRef defaultTemplate = null;
	private ManagedObjectVCMRef defaultTheme = null;
	private String descriptorXml = null;
	private SiteFormatAssocData[] formatData = null;
	private SiteLocalizedData[] localizedData = null;
	private ManagedObjectVCMRef mgmtUrlScheme = null;
	private List<SiteProviderData> providers = null;
	private PublishPolicy publishPolicy = null;
	private SiteSegmentProfileAssocData[] segmentProfileData = null;
	private ManagedObjectVCMRef responsiveOptions = null;
	private String siteUrl = null;
	private List<SiteUrlData> siteUrls = null;
	private SiteStageAssocData[] stageAssocs = null;
	private String stalePagePolicy = null;
	private boolean template = false;
	private String templateSpec = null;
	private ManagedObjectVCMRef thumbnail = null;
	private String ttl = null;
	private boolean underConstruction = false;
	private VCMGUID wfDeployId = null;
	private ManagedObjectVCMRef regionResponsiveOptions = null;
	
	/**
	 * Starts with every flag false, so a creator with no setter calls takes every site property
	 * from the source.
	 */
	public SiteCreator() {
	}
	
	/**
	 * Like every setter here, this marks the property as set, so initAppInstanceName uses this
	 * value instead of the source site's, even if it is null.
	 */
	public void setAppInstanceName(String appInstanceName) {
		this.isSetAppInstanceName = true;
		this.appInstanceName = appInstanceName;
	}
	
	public void setCachingDetail(CachingDetail cachingDetail) {
		this.isSetCachingDetail = true;
		this.cachingDetail = cachingDetail;
	}
	
	public void setDefaultTheme(ManagedObjectVCMRef defaultTheme) {
		this.isSetDefaultTheme = true;
		this.defaultTheme = defaultTheme;
	}
	
	public void setDefaultLayout(ManagedObjectVCMRef defaultLayout) {
		this.isSetDefaultLayout = true;
		this.defaultLayout = defaultLayout;
	}
	
	public void setDefaultTemplate(ManagedObjectVCMRef defaultTemplate) {
		this.isSetDefaultTemplate = true;
		this.defaultTemplate = defaultTemplate;
	}
	
	public void setDescriptorXml(String descriptorXml) {
		this.isSetDescriptorXml = true;
		this.descriptorXml = descriptorXml;
	}

	public void setDeliveryUrlScheme(ManagedObjectVCMRef deliveryUrlScheme) {
		this.isSetDeliveryUrlScheme = true;
		this.deliveryUrlScheme = deliveryUrlScheme;
	}
	
	public void setFormatData(SiteFormatAssocData[] formatData) {
		this.isSetFormatData = true;
		this.formatData = formatData;
	}

	public void setLocalizedData(SiteLocalizedData[] localizedData) {
		this.isSetLocalizedData = true;
		this.localizedData = localizedData;
	}
	
	public void setMgmtUrlScheme(ManagedObjectVCMRef mgmtUrlScheme) {
		this.isSetMgmtUrlScheme = true;
		this.mgmtUrlScheme = mgmtUrlScheme;
	}
	
	public void setProviders(List<SiteProviderData> providers) {
		this.isSetProviders = true;
		this.providers = providers;
	}

	public void setPublishPolicy(PublishPolicy publishPolicy) {
		this.isSetPublishPolicy = true;
		this.publishPolicy = publishPolicy;
	}
	
	public void setRegionResponsiveOptions(ManagedObjectVCMRef regionResponsiveOptions) {
		this.isSetRegionResponsiveOptions = true;
		this.regionResponsiveOptions = regionResponsiveOptions;
	}
	
	public void setResponsiveOptions(ManagedObjectVCMRef responsiveOptions) {
		this.isSetResponsiveOptions = true;
		this.responsiveOptions = responsiveOptions;
	}
	
	public void setSegmentProfileData(SiteSegmentProfileAssocData[] segmentProfileData) {
		this.isSetSegmentProfileData = true;
		this.segmentProfileData = segmentProfileData;
	}
	
	public void setSiteUrl(String siteUrl) {
		this.isSetSiteUrl = true;
		this.siteUrl = siteUrl;
	}
	
	public void setSiteUrls(List<SiteUrlData> siteUrls) {
		this.isSetSiteUrls = true;
		this.siteUrls = siteUrls;
	}

	public void setStageAssocs(SiteStageAssocData[] stageAssocs) {
		this.isSetStageAssocs = true;
		this.stageAssocs = stageAssocs;
	}
	
	public void setStalePagePolicy(String stalePagePolicy) {
		this.isSetStalePagePolicy = true;
		this.stalePagePolicy = stalePagePolicy;
	}
	
	/**
	 * Because template is a primitive, only the flag tells an explicit false apart from never
	 * calling this. setTemplate(false) still overrides a source site whose template is true.
	 */
	public void setTemplate(boolean template) {
		this.isSetTemplate = true;
		this.template = template;
	}
	
	public void setTemplateSpec(String templateSpec) {
		this.isSetTemplateSpec = true;
		this.templateSpec = templateSpec;
	}
	
	public void setThumbnail(ManagedObjectVCMRef thumbnail) {
		this.isSetThumbnail = true;
		this.thumbnail = thumbnail;
	}
	
	public void setTtl(String ttl) {
		this.isSetTtl = true;
		this.ttl = ttl;
	}

	public void setUnderConstruction(boolean underConstruction) {
		this.isSetUnderConstruction = true;
		this.underConstruction = underConstruction;
	}
	
	public void setWfDeployId(VCMGUID wfDeployId) {
		this.isSetWfDeployId = true;
		this.wfDeployId = wfDeployId;
	}
	
	/**
	 * Stores the type found under the SITE name on every call, overwriting any earlier
	 * setObjectType, before handing off to the base getter.
	 */
	public ObjectType getObjectType() throws ApplicationException, ValidationException {
		setObjectType(ObjectType.findByName(AsObjectType.SITE.getName()));
		return super.getObjectType();
	}
	
	/**
	 * Used to initialize the properties of the target object with those from the given source object.
	 * @param sourceManagedObject The source from which to clone properties, a type of Site.
	 * @param targetManagedObject The object to clone the properties, a type of Site.
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 */
	protected void initProperties(ManagedObject sourceManagedObject, ManagedObject targetManagedObject) 
		throws ApplicationException, AuthorizationException, ValidationException {
		// The base class copies its own properties first, before any site data is touched.
		super.initProperties(sourceManagedObject, targetManagedObject);
		// Both objects must be Site instances or the casts throw ClassCastException. The source
		// may be null, but the target may not, since its data is read below.
		Site source = (Site) sourceManagedObject;
		Site target = (Site) targetManagedObject;
		// A null source gives null sourceData, which makes every init method fall back to this
		// creator's values.
		SiteData sourceData = (source != null ? source.getData() : null);
		SiteData targetData = target.getData();
		// A target with no data yet gets a fresh SiteData, which is attached only when setData
		// runs at the end.
		if (targetData == null) {
			targetData = new SiteData();
		}
		// Name, description and wrapper spec are written into the SiteData here, decided by the
		// inherited flags rather than site-specific ones.
		initName(sourceData, targetData);
		initDescription(sourceData, targetData);
		initWrapperSpec(sourceData, targetData);
		initAppInstanceName(sourceData, targetData);
		initCachingDetail(sourceData, targetData);
		initDefaultLayout(sourceData, targetData);
		initDefaultTemplate(sourceData, targetData);
		initDefaultTheme(sourceData, targetData);
		initDescriptorXml(sourceData, targetData);
		initDeliveryUrlScheme(sourceData, targetData);
		initFormatData(sourceData, targetData);
		initLocalizedData(sourceData, targetData);
		initMgmtUrlScheme(sourceData, targetData);
		initProviders(sourceData, targetData);
		initPublishPolicy(sourceData, targetData);
		initRegionResponsiveOptions(sourceData, targetData);
		initResponsiveOptions(sourceData, targetData);
		initSegmentProfileData(sourceData, targetData);
		initSiteUrl(sourceData, targetData);
		initSiteUrls(sourceData, targetData);
		initStageAssocs(sourceData, targetData);
		initStalePagePolicy(sourceData, targetData);
		initTemplate(sourceData, targetData);
		initTemplateSpec(sourceData, targetData);
		initThumbnail(sourceData, targetData);
		initTtl(sourceData, targetData);
		initUnderConstruction(sourceData, targetData);
		initWfDeployId(sourceData, targetData);
		// Writes the data back; without this, a SiteData created above would never reach the
		// target.
		target.setData(targetData);
	}
	
	protected void initName(SiteData sourceData, SiteData targetData) {
		// Worked case for every init method: with no setName call and a source named A, the target
		// gets A. After setName(B) it gets B. With no source and no setName call, it gets
		// this.name as it currently stands.
		targetData.setName(!isSetName && sourceData != null ? sourceData.getName() : this.name);
	}
	
	protected void initDescription(SiteData sourceData, SiteData targetData) {
		targetData.setDescription(!isSetDescription && sourceData != null ? sourceData.getDescription() : this.description);
	}
	
	protected void initWrapperSpec(SiteData sourceData, SiteData targetData) {
		targetData.setWrapperSpec(!isSetWrapperSpec && sourceData != null ? sourceData.getWrapperSpec() : this.wrapperSpec);
	}
	
	protected void initAppInstanceName(SiteData sourceData, SiteData targetData) {
		targetData.setAppInstanceName(!isSetAppInstanceName && sourceData != null ? sourceData.getAppInstanceName() : this.appInstanceName);
	}
	
	protected void initCachingDetail(SiteData sourceData, SiteData targetData) throws ApplicationException {
		// Only this init method declares ApplicationException. Its body throws nothing itself, but
		// the clause lets an override throw it, and initProperties already declares it.
		targetData.setCachingDetail(!isSetCachingDetail && sourceData != null ? sourceData.getCachingDetail() : this.cachingDetail);
	}
	
	protected void initDefaultLayout(SiteData sourceData, SiteData targetData) {
		targetData.setDefaultLayout(!isSetDefaultLayout && sourceData != null ? sourceData.getDefaultLayout() : this.defaultLayout);
	}
	
	protected void initDefaultTemplate(SiteData sourceData, SiteData targetData) {
		targetData.setDefaultTemplate(!isSetDefaultTemplate && sourceData != null ? sourceData.getDefaultTemplate() : this.defaultTemplate);
	}
	
	protected void initDefaultTheme(SiteData sourceData, SiteData targetData) {
		targetData.setDefaultTheme(!isSetDefaultTheme && sourceData != null ? sourceData.getDefaultTheme() : this.defaultTheme);
	}
	
	protected void initDeliveryUrlScheme(SiteData sourceData, SiteData targetData) {
		targetData.setDeliveryUrlScheme(!isSetDeliveryUrlScheme && sourceData != null ? sourceData.getDeliveryUrlScheme() : this.deliveryUrlScheme);
	}
	
	protected void initDescriptorXml(SiteData sourceData, SiteData targetData) {
		targetData.setDescriptorXml(!isSetDescriptorXml && sourceData != null ? sourceData.getDescriptorXml() : this.descriptorXml);
	}
	
	protected void initFormatData(SiteData sourceData, SiteData targetData) {
		// Whichever array is chosen is passed to the target as a reference; this method makes no
		// copy of its own.
		targetData.setFormatData(!isSetFormatData && sourceData != null ? sourceData.getFormatData() : this.formatData);
	}

	protected void initLocalizedData(SiteData sourceData, SiteData targetData) {
		targetData.setLocalizedData(!isSetLocalizedData && sourceData != null ? sourceData.getLocalizedData() : this.localizedData);
	}
	
	protected void initMgmtUrlScheme(SiteData sourceData, SiteData targetData) {
		targetData.setMgmtUrlScheme(!isSetMgmtUrlScheme && sourceData != null ? sourceData.getMgmtUrlScheme() : this.mgmtUrlScheme);
	}
	
	protected void initProviders(SiteData sourceData, SiteData targetData) {
		// The same rule applies to lists: an empty list or null passed to setProviders counts as
		// set and replaces the source's providers.
		targetData.setProviders(!isSetProviders && sourceData != null ? sourceData.getProviders() : this.providers);
	}
	
	protected void initPublishPolicy(SiteData sourceData, SiteData targetData) {
		targetData.setPublishPolicy(!isSetPublishPolicy && sourceData != null ? sourceData.getPublishPolicy() : this.publishPolicy);
	}

	protected void initRegionResponsiveOptions(SiteData sourceData, SiteData targetData) {
		targetData.setRegionResponsiveOptions(!isSetRegionResponsiveOptions && sourceData != null ? sourceData.getRegionResponsiveOptions() : this.regionResponsiveOptions);
	}
	
	protected void initResponsiveOptions(SiteData sourceData, SiteData targetData) {
		targetData.setResponsiveOptions(!isSetResponsiveOptions && sourceData != null ? sourceData.getResponsiveOptions() : this.responsiveOptions);
	}

	protected void initSegmentProfileData(SiteData sourceData, SiteData targetData) {
		targetData.setSegmentProfileData(!isSetSegmentProfileData && sourceData != null ? sourceData.getSegmentProfileData() : this.segmentProfileData);
	}
	
	protected void initSiteUrl(SiteData sourceData, SiteData targetData) {
		// siteUrl and siteUrls are decided independently, so setting one leaves the other to come
		// from the source.
		targetData.setSiteUrl(!isSetSiteUrl && sourceData != null ? sourceData.getSiteUrl() : this.siteUrl);
	}
	
	protected void initSiteUrls(SiteData sourceData, SiteData targetData) {
		targetData.setSiteUrls(!isSetSiteUrls && sourceData != null ? sourceData.getSiteUrls() : this.siteUrls);
	}
	
	protected void initStageAssocs(SiteData sourceData, SiteData targetData) {
		targetData.setStageAssocs(!isSetStageAssocs && sourceData != null ? sourceData.getStageAssocs() : this.stageAssocs);
	}
	
	protected void initStalePagePolicy(SiteData sourceData, SiteData targetData) {
		targetData.setStalePagePolicy(!isSetStalePagePolicy && sourceData != null ? sourceData.getStalePagePolicy() : this.stalePagePolicy);
	}
	
	protected void initTemplate(SiteData sourceData, SiteData targetData) {
		targetData.setTemplate(!isSetTemplate && sourceData != null ? sourceData.getTemplate() : this.template);
	}
	
	protected void initTemplateSpec(SiteData sourceData, SiteData targetData) {
		targetData.setTemplateSpec(!isSetTemplateSpec && sourceData != null ? sourceData.getTemplateSpec() : this.templateSpec);
	}
	
	protected void initThumbnail(SiteData sourceData, SiteData targetData) {
		targetData.setThumbnail(!isSetThumbnail && sourceData != null ? sourceData.getThumbnail() : this.thumbnail);
	}
	
	protected void initTtl(SiteData sourceData, SiteData targetData) {
		targetData.setTtl(!isSetTtl && sourceData != null ? sourceData.getTtl() : this.ttl);
	}
	
	protected void initUnderConstruction(SiteData sourceData, SiteData targetData) {
		// With neither a source nor a setUnderConstruction call, the target receives false, the
		// field's initial value.
		targetData.setUnderConstruction(!isSetUnderConstruction && sourceData != null ? sourceData.getUnderConstruction() : this.underConstruction);
	}
	
	protected void initWfDeployId(SiteData sourceData, SiteData targetData) {
		// With a source site and no setWfDeployId call, the target carries the source's id; with
		// neither, it gets null.
		targetData.setWfDeployId(!isSetWfDeployId && sourceData != null ? sourceData.getWfDeployId() : this.wfDeployId);
	}
	
}
