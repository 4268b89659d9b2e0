package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

/**
 * Data holder for a site's settings plus an ordered list of stage associations. Every association
 * stored through the typed adders and setters gets this object as its parent data before it is
 * stored.
 */
public class SiteBaseData extends ApplicationObjectData implements java.io.Serializable
{

/**
*<azzy:methodModifier modifier="public"/>
**/
	public SiteBaseData() {
		super();
	}

	
	
	private String _name;
	
	private String _description;
	
	private ChannelRef _homeChannelId;
	
	private ChannelRef _unassignedContentChannelId;
	
	private ChannelRef _archivedContentChannelId;
	
	private ChannelRef _applicationAssetsChannelId;
	
	private VCMGUID _wfDeployId;
	
	private PublishPolicy _publishPolicy;
	
	private String _siteUrl;
	
	private String _appInstanceName;
	
	/**
	 * Defaults to false. getTemplate cannot tell this default apart from an explicit false, so
	 * callers check hasTemplate to see whether a value was ever given.
	 */
	private boolean _template = false;
	
	/**
	 * True once setTemplate has run, even when it set false. Nothing in this class sets it back to
	 * false.
	 */
	private boolean _has_template;
	
	private String _ttl;
	
	private String _stalePagePolicy;
	
	/**
	 * Raw list. The typed methods only put SiteStageAssocData here, but setStageAssocsCollection
	 * can store any object. setStageAssocsCollection replaces the list instead of clearing it, so
	 * a list obtained earlier from getStageAssocsCollection keeps the old contents.
	 */
	private java.util.ArrayList _stageAssocsList = new java.util.ArrayList();
	
	private boolean _underConstruction;
	
	/**
	 * Set by setUnderConstruction and cleared by deleteUnderConstruction. It tells an explicit
	 * false apart from a value that was never given.
	 */
	private boolean _has_underConstruction;
	
	private String _templateSpec;
	
	private ManagedObjectVCMRef _defaultTemplate;
	
	private ManagedObjectVCMRef _defaultTheme;
	
	private ManagedObjectVCMRef _defaultLayout;
	
	private ManagedObjectVCMRef _thumbnail;
	
	private String _wrapperSpec;
	
	private ManagedObjectVCMRef _mgmtUrlScheme;
	
	private ManagedObjectVCMRef _deliveryUrlScheme;
	
	private String _descriptorXml;
	
	private ManagedObjectVCMRef _responsiveOptions;
	
	private ManagedObjectVCMRef _regionResponsiveOptions;
	/**
	*<azzy:methodNamePrefix set="both" >add</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param vStageAssocs the value to add to the StageAssocsList field
	*@exception IndexOutOfBoundsException if there is a problem accessing the list.
	*/
	public void addStageAssocs(
				com.garderen.as.client.common.SiteStageAssocData vStageAssocs) 
				throws java.lang.IndexOutOfBoundsException {
		// The parent is set before the add. A null argument throws NullPointerException here and
		// leaves the list unchanged.
		vStageAssocs.setParentData(this);
		_stageAssocsList.add (vStageAssocs);
	}

	/**
	*<azzy:methodNamePrefix set="both" >add</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param vStageAssocs the value to add to the StageAssocsList field
	*@param index specifies the location of the value to set.
	*@exception IndexOutOfBoundsException if there is a problem accessing the list.
	*/
	public void addStageAssocs(
				int index, 
				com.garderen.as.client.common.SiteStageAssocData vStageAssocs) 
				throws java.lang.IndexOutOfBoundsException {
		// The parent is set before the insert. An index outside 0..size makes ArrayList throw
		// after the element already points at this object.
		vStageAssocs.setParentData(this);
		_stageAssocsList.add (index, vStageAssocs);
	}

	/**
	*<azzy:methodNamePrefix set="both" >clear</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*/
	public void clearStageAssocs() {
		// Only empties the list. The removed associations keep whatever parent data they had.
		_stageAssocsList.clear();
	}

	/**
	*<azzy:methodNamePrefix set="both" >delete</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*/
	public void deleteUnderConstruction() {
		// Clears only the flag. _underConstruction keeps its last value, so getUnderConstruction
		// can still return true after this call.
		_has_underConstruction= false;
	}

	/**
	*<azzy:methodNamePrefix set="both" >enumerate</azzy:methodNamePrefix>
	*<azzy:methodDomainObject />
	*<azzy:methodModifier modifier="public"/>
	*/
	public java.util.Enumeration enumerateStageAssocs() {
		// Wraps a live iterator over the list. Changing the list while enumerating makes the
		// ArrayList iterator throw ConcurrentModificationException.
		return new com.garderen.exolab.castor.util.IteratorEnumeration(_stageAssocsList.iterator());
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return String
	*/
	public java.lang.String getAppInstanceName() {
		return _appInstanceName;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return ChannelRef
	*/
	public com.garderen.as.client.common.ref.ChannelRef getApplicationAssetsChannelId() {
		return _applicationAssetsChannelId;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return ChannelRef
	*/
	public com.garderen.as.client.common.ref.ChannelRef getArchivedContentChannelId() {
		return _archivedContentChannelId;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return ManagedObjectVCMRef
	*/
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef getDefaultLayout() {
		return _defaultLayout;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return ManagedObjectVCMRef
	*/
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef getDefaultTemplate() {
		return _defaultTemplate;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return ManagedObjectVCMRef
	*/
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef getDefaultTheme() {
		return _defaultTheme;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return ManagedObjectVCMRef
	*/
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef getDeliveryUrlScheme() {
		return _deliveryUrlScheme;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return String
	*/
	public java.lang.String getDescription() {
		return _description;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return String
	*/
	public java.lang.String getDescriptorXml() {
		return _descriptorXml;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return ChannelRef
	*/
	public com.garderen.as.client.common.ref.ChannelRef getHomeChannelId() {
		return _homeChannelId;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return ManagedObjectVCMRef
	*/
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef getMgmtUrlScheme() {
		return _mgmtUrlScheme;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return String
	*/
	public java.lang.String getName() {
		return _name;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return PublishPolicy
	*/
	public com.garderen.as.client.common.PublishPolicy getPublishPolicy() {
		return _publishPolicy;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return ManagedObjectVCMRef
	*/
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef getRegionResponsiveOptions() {
		return _regionResponsiveOptions;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return ManagedObjectVCMRef
	*/
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef getResponsiveOptions() {
		return _responsiveOptions;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return String
	*/
	public java.lang.String getSiteUrl() {
		return _siteUrl;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param index
	*@return SiteStageAssocData
	*@exception IndexOutOfBoundsException if there is a problem accessing the list.
	*/
	public com.garderen.as.client.common.SiteStageAssocData getStageAssocs(
				int index) 
				throws java.lang.IndexOutOfBoundsException {
	// check bounds for index
		if (index < 0 || index > _stageAssocsList.size()) {
			throw new IndexOutOfBoundsException();
		}

		// Throws ClassCastException for an element stored through setStageAssocsCollection that is
		// not a SiteStageAssocData.
		return (com.garderen.as.client.common.SiteStageAssocData) _stageAssocsList.get(index);
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return SiteStageAssocData[]
	*/
	public com.garderen.as.client.common.SiteStageAssocData[] getStageAssocs() {
		int size = _stageAssocsList.size();
		// Builds a new array on every call, and an empty list gives a zero-length array, never
		// null. The elements themselves are shared, so changing one changes the stored
		// association.
		com.garderen.as.client.common.SiteStageAssocData[] mArray = new com.garderen.as.client.common.SiteStageAssocData[size];
		for (int index = 0; index < size; index++) {
			// Throws ClassCastException if setStageAssocsCollection stored an object of another
			// type.
			mArray[index] = (com.garderen.as.client.common.SiteStageAssocData) _stageAssocsList.get(index);
		}
		return mArray;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*@return Collection
	*/
	public java.util.Collection getStageAssocsCollection() {
		// Returns the backing list itself, not a copy. Objects added through it skip
		// setParentData.
		return _stageAssocsList;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return int
	*/
	public int getStageAssocsCount() {
		return _stageAssocsList.size();
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return String
	*/
	public java.lang.String getStalePagePolicy() {
		return _stalePagePolicy;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return boolean
	*/
	public boolean getTemplate() {
		return _template;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return String
	*/
	public java.lang.String getTemplateSpec() {
		return _templateSpec;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return ManagedObjectVCMRef
	*/
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef getThumbnail() {
		return _thumbnail;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return String
	*/
	public java.lang.String getTtl() {
		return _ttl;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return ChannelRef
	*/
	public com.garderen.as.client.common.ref.ChannelRef getUnassignedContentChannelId() {
		return _unassignedContentChannelId;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return boolean
	*/
	public boolean getUnderConstruction() {
		return _underConstruction;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return VCMGUID
	*/
	public com.garderen.as.client.common.VCMGUID getWfDeployId() {
		return _wfDeployId;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return String
	*/
	public java.lang.String getWrapperSpec() {
		return _wrapperSpec;
	}

	/**
	*<azzy:methodNamePrefix set="both" >has</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return boolean
	*/
	public boolean hasTemplate() {
		// Tells an explicit false from the default false.
		return _has_template;
	}

	/**
	*<azzy:methodNamePrefix set="both" >has</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return boolean
	*/
	public boolean hasUnderConstruction() {
		// Stays true from setUnderConstruction until deleteUnderConstruction runs.
		return _has_underConstruction;
	}

	/**
	*<azzy:methodNamePrefix set="both" >remove</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param vStageAssocs the value to remove from the StageAssocsList field
	*/
	public boolean removeStageAssocs(
				com.garderen.as.client.common.SiteStageAssocData vStageAssocs) {
		// Uses equals and removes only the first match. Returns false when nothing matched. The
		// parent data of the removed element is left as it was.
		boolean removed = _stageAssocsList.remove(vStageAssocs);
		return removed;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param appInstanceName the value to set to the AppInstanceName field
	*@return void
	*/
	public void setAppInstanceName(
				java.lang.String appInstanceName) {
		this._appInstanceName = appInstanceName;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param applicationAssetsChannelId the value to set to the ApplicationAssetsChannelId field
	*@return void
	*/
	public void setApplicationAssetsChannelId(
				com.garderen.as.client.common.ref.ChannelRef applicationAssetsChannelId) {
		this._applicationAssetsChannelId = applicationAssetsChannelId;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param archivedContentChannelId the value to set to the ArchivedContentChannelId field
	*@return void
	*/
	public void setArchivedContentChannelId(
				com.garderen.as.client.common.ref.ChannelRef archivedContentChannelId) {
		this._archivedContentChannelId = archivedContentChannelId;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param defaultLayout the value to set to the DefaultLayout field
	*@return void
	*/
	public void setDefaultLayout(
				com.garderen.as.client.common.ref.ManagedObjectVCMRef defaultLayout) {
		this._defaultLayout = defaultLayout;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param defaultTemplate the value to set to the DefaultTemplate field
	*@return void
	*/
	public void setDefaultTemplate(
				com.garderen.as.client.common.ref.ManagedObjectVCMRef defaultTemplate) {
		this._defaultTemplate = defaultTemplate;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param defaultTheme the value to set to the DefaultTheme field
	*@return void
	*/
	public void setDefaultTheme(
				com.garderen.as.client.common.ref.ManagedObjectVCMRef defaultTheme) {
		this._defaultTheme = defaultTheme;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param deliveryUrlScheme the value to set to the DeliveryUrlScheme field
	*@return void
	*/
	public void setDeliveryUrlScheme(
				com.garderen.as.client.common.ref.ManagedObjectVCMRef deliveryUrlScheme) {
		this._deliveryUrlScheme = deliveryUrlScheme;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param description the value to set to the Description field
	*@return void
	*/
	public void setDescription(
				java.lang.String description) {
		this._description = description;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param descriptorXml the value to set to the DescriptorXml field
	*@return void
	*/
	public void setDescriptorXml(
				java.lang.String descriptorXml) {
		this._descriptorXml = descriptorXml;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param homeChannelId the value to set to the HomeChannelId field
	*@return void
	*/
	public void setHomeChannelId(
				com.garderen.as.client.common.ref.ChannelRef homeChannelId) {
		this._homeChannelId = homeChannelId;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param mgmtUrlScheme the value to set to the MgmtUrlScheme field
	*@return void
	*/
	public void setMgmtUrlScheme(
				com.garderen.as.client.common.ref.ManagedObjectVCMRef mgmtUrlScheme) {
		this._mgmtUrlScheme = mgmtUrlScheme;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param name the value to set to the Name field
	*@return void
	*/
	public void setName(
				java.lang.String name) {
		this._name = name;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param publishPolicy the value to set to the PublishPolicy field
	*@return void
	*/
	public void setPublishPolicy(
				com.garderen.as.client.common.PublishPolicy publishPolicy) {
		this._publishPolicy = publishPolicy;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param regionResponsiveOptions the value to set to the RegionResponsiveOptions field
	*@return void
	*/
	public void setRegionResponsiveOptions(
				com.garderen.as.client.common.ref.ManagedObjectVCMRef regionResponsiveOptions) {
		this._regionResponsiveOptions = regionResponsiveOptions;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param responsiveOptions the value to set to the ResponsiveOptions field
	*@return void
	*/
	public void setResponsiveOptions(
				com.garderen.as.client.common.ref.ManagedObjectVCMRef responsiveOptions) {
		this._responsiveOptions = responsiveOptions;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param siteUrl the value to set to the SiteUrl field
	*@return void
	*/
	public void setSiteUrl(
				java.lang.String siteUrl) {
		this._siteUrl = siteUrl;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param index
	*@param vStageAssocs an value to set to the StageAssocsList field.
	*@exception IndexOutOfBoundsException if there is a problem accessing the list.
	*/
	public void setStageAssocs(
				int index, 
				com.garderen.as.client.common.SiteStageAssocData vStageAssocs) 
				throws java.lang.IndexOutOfBoundsException {

		if (index >= 0 && index < _stageAssocsList.size()) {
			vStageAssocs.setParentData(this);
			_stageAssocsList.set(index, vStageAssocs);
		}
		else {
			throw new IndexOutOfBoundsException();
		}
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param stageAssocsArray
	*/
	public void setStageAssocs(
				com.garderen.as.client.common.SiteStageAssocData[] stageAssocsArray) {
		//-- clear array list
		_stageAssocsList.clear();
		// The list is already empty at this point. A null array leaves it empty. A null element at
		// position k leaves only the first k entries.
		for (int i = 0; i < stageAssocsArray.length; i++) {
			stageAssocsArray[i].setParentData(this);
			_stageAssocsList.add(stageAssocsArray[i]);
		}
		return;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*@param pCollection
	*/
	public void setStageAssocsCollection(
				java.util.Collection pCollection) {
			// Fills a new list and swaps it in at the end, so an exception during iteration leaves
			// the old list in place. A null collection throws NullPointerException before anything
			// changes.
			java.util.ArrayList aList = new java.util.ArrayList();
			java.util.Iterator it = pCollection.iterator();
			Object obj;
			while(it.hasNext()){
				obj = it.next();
				// Only ApplicationObjectData elements get a parent link. Other objects are stored
				// as given, and the typed getters later fail on them with ClassCastException.
				if(obj instanceof ApplicationObjectData)
				{((ApplicationObjectData) obj).setParentData(this);}				
				aList.add(obj);
			}
			_stageAssocsList = aList;

	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param stalePagePolicy the value to set to the StalePagePolicy field
	*@return void
	*/
	public void setStalePagePolicy(
				java.lang.String stalePagePolicy) {
		this._stalePagePolicy = stalePagePolicy;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param template the value to set to the Template field
	*@return void
	*/
	public void setTemplate(
				boolean template) {
		this._template = template;
		// Marks the value as given even when template is false. hasTemplate depends on this.
		this._has_template= true;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param templateSpec the value to set to the TemplateSpec field
	*@return void
	*/
	public void setTemplateSpec(
				java.lang.String templateSpec) {
		this._templateSpec = templateSpec;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param thumbnail the value to set to the Thumbnail field
	*@return void
	*/
	public void setThumbnail(
				com.garderen.as.client.common.ref.ManagedObjectVCMRef thumbnail) {
		this._thumbnail = thumbnail;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param ttl the value to set to the Ttl field
	*@return void
	*/
	public void setTtl(
				java.lang.String ttl) {
		this._ttl = ttl;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param unassignedContentChannelId the value to set to the UnassignedContentChannelId field
	*@return void
	*/
	public void setUnassignedContentChannelId(
				com.garderen.as.client.common.ref.ChannelRef unassignedContentChannelId) {
		this._unassignedContentChannelId = unassignedContentChannelId;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param underConstruction the value to set to the UnderConstruction field
	*@return void
	*/
	public void setUnderConstruction(
				boolean underConstruction) {
		this._underConstruction = underConstruction;
		// Marks the value as given even when false. deleteUnderConstruction is the only method
		// that clears this flag again.
		this._has_underConstruction= true;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param wfDeployId the value to set to the WfDeployId field
	*@return void
	*/
	public void setWfDeployId(
				com.garderen.as.client.common.VCMGUID wfDeployId) {
		this._wfDeployId = wfDeployId;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param wrapperSpec the value to set to the WrapperSpec field
	*@return void
	*/
	public void setWrapperSpec(
				java.lang.String wrapperSpec) {
		this._wrapperSpec = wrapperSpec;
	}
}
