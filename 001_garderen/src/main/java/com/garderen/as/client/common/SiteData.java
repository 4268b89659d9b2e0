/*
 * Holds a site's editable properties on top of SiteBaseData and records which of them change. Most
 * setters pass the value to the superclass and then call trackChange with a SiteTrackedProp key;
 * some first compare the new value with the current one and do nothing when they are equal. Five
 * lists hold child records: localized data, format associations, segment-profile associations,
 * URLs and providers. Their add, set, remove and clear methods keep each list and its child change
 * trackers in step, and flag the matching property. postLoad clears root channel references that
 * are no longer available, and the descriptor is kept as XML and parsed back with a lazily found
 * content type ref.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** This class is the data class representation of the Site object and hold all the properties that
 *  are associated with a Site in the Vignette Content Management system. It also store objects 
 *  that are associated with the site */
public class SiteData extends SiteBaseData implements Serializable {
    /**
     * Cached content type ref used to parse the descriptor XML. It stays null until setDescriptor
     * or the lookup in getDescriptor fills it, and neither of them replaces a non-null value.
     */
    private ContentTypeRef descriptorCtRef = null;
    /**
     * Each element in these lists is registered with addChildChangeTracker while it is in the
     * list, and is unregistered with removeChildChangeTracker when removed or cleared.
     */
    private ArrayList<SiteLocalizedData> _siteLocalizedData;
    private ArrayList<SiteFormatAssocData> _siteFormatAssocData;
    private ArrayList<SiteSegmentProfileAssocData> _siteSegmentProfileAssocData;
    private ArrayList<SiteUrlData> _siteUrlData;
    private ArrayList<SiteProviderData> _siteProviderData;
    /**
     * Default constructor
     */
    public SiteData() {
      super();
      // These defaults go through this class's own overriding setters, so each also calls
      // trackChange. They run before change tracking is switched on at the end of the constructor.
      setUnderConstruction(false);
      setPublishPolicy(PublishPolicy.MANUAL);
      _siteLocalizedData = new ArrayList<SiteLocalizedData>();
      _siteFormatAssocData = new ArrayList<SiteFormatAssocData>();
      _siteSegmentProfileAssocData = new ArrayList<SiteSegmentProfileAssocData>();
      _siteUrlData = new ArrayList<SiteUrlData>();
      _siteProviderData = new ArrayList<SiteProviderData>();
      // turn tracking on
      setChangeTracking(true);
      setDefaultChangeContext(ChangeContext.USER);
    }

    /**
     * Sets whether the site will be used as a template.
     * @param b If true then this site will be used as a template.
     */
    public void setTemplate(Boolean b){
      // Unlike the primitive boolean overload further down, this overload calls no trackChange.
      super.setTemplate(b);
    }
    
    /**
     * A caller whose argument has static type ArrayList binds to this overload rather than the
     * Collection one below. As a result, no STAGE_ASSOCIATIONS change is recorded for that call.
     */
    public void setStageAssocsCollection(ArrayList pCollection){
      super.setStageAssocsCollection(pCollection);
    }
    
    /**
     * After the superclass load, checks the four root channel references against what still exists
     * and clears each one that does not. Clearing goes through the tracking setters, so each
     * cleared channel is also recorded as a change.
     */
    public void postLoad() throws ApplicationException{
      super.postLoad();
      //get well known channel references
      List<ChannelRef> rootChannelRefs = new ArrayList<ChannelRef>(4);
      if (getApplicationAssetsChannelId() != null) {
        rootChannelRefs.add(getApplicationAssetsChannelId());
      }
      if (getArchivedContentChannelId() != null) {
        rootChannelRefs.add(getArchivedContentChannelId());
      }
      if (getHomeChannelId() != null) {
        rootChannelRefs.add(getHomeChannelId());
      }
      if (getUnassignedContentChannelId() != null) {
        rootChannelRefs.add(getUnassignedContentChannelId());
      }
      //verify root channels exist
      if (!rootChannelRefs.isEmpty()) {
        try {
          ManagedObjectRef[] originalRefs = rootChannelRefs.toArray(new ManagedObjectRef[rootChannelRefs.size()]);
          // filterAvailableReferences returns the subset of the given refs that are still
          // available. The loop below reads that subset as the original array with some entries
          // dropped.
          ManagedObjectRef[] filteredRefs = ManagedObject.filterAvailableReferences(originalRefs);
          int iFiltered = 0;
          // Walks both arrays in step, advancing in filteredRefs only on a match. For example,
          // original [A, H, U] and filtered [A, U]: A matches and iFiltered becomes 1, H is
          // compared with U and is treated as missing, then U matches.
          for (int iOriginal = 0; iOriginal < originalRefs.length; ++iOriginal) {
            if (iFiltered < filteredRefs.length && originalRefs[iOriginal].equals(filteredRefs[iFiltered])) {
              ++iFiltered;
            }
            else {
              //null out root channels that are no longer available
              ManagedObjectRef missingRef = originalRefs[iOriginal];
              // The missing ref is matched against each root channel getter in turn, and only the
              // first getter that equals it is cleared by this branch.
              if (missingRef.equals(getApplicationAssetsChannelId())) {
                  setApplicationAssetsChannelId(null);
              }
              else if (missingRef.equals(getArchivedContentChannelId())) {
                  setArchivedContentChannelId(null);
              }
              else if (missingRef.equals(getHomeChannelId())) {
                  setHomeChannelId(null);
              }
              else if (missingRef.equals(getUnassignedContentChannelId())) {
                  setUnassignedContentChannelId(null);
              }
            }
          }
        }
        catch (ApplicationException e) {
          // Any of the three checked exceptions from the availability check is rethrown as an
          // ApplicationException carrying message "58", with the cause attached.
          MsgObject msg = ServerPersistMsg.getMsgObject("58");
          throw ApplicationException.getOne(this, msg, e);
        }
        catch (AuthorizationException e) {
          MsgObject msg = ServerPersistMsg.getMsgObject("58");
          throw ApplicationException.getOne(this, msg, e);
        }
        catch (ValidationException e) {
          MsgObject msg = ServerPersistMsg.getMsgObject("58");
          throw ApplicationException.getOne(this, msg, e);
        }
      }
    }

    /**
     * This method is used to get all of the stageAssociates simultaneously.
     * @return The collection of stageAssocs objects that this Site uses.
     */
  @ChildApplicationObjectDataAccessor
     public Collection getStageAssocsCollection(){      
        return super.getStageAssocsCollection();
    }

    /**
     * Used to add an element to the stageAssocs collection that is held by this Site.
     * @param vStageAssocs A SiteStageAssoc object representing one of the stageAssocs
     * that the Site should hold.
     */
    public void addStageAssocs(SiteStageAssocData vStageAssocs) throws IndexOutOfBoundsException{
      // The change is recorded only after the superclass call returns. If that call throws
      // IndexOutOfBoundsException, nothing is tracked.
      super.addStageAssocs(vStageAssocs);   
      trackChange(SiteTrackedProp.STAGE_ASSOCIATIONS);
    }
        
    /**
     * Used to add an element to the stageAssocs collection that is held by this Site.
     * @param vStageAssocs A SiteStageAssoc object representing one of the stageAssocs
     * that the Site should hold.
     * @param index The index where the supplied objected should be placed. 
     */
    public void addStageAssocs(int index, SiteStageAssocData vStageAssocs) throws IndexOutOfBoundsException{
     super.addStageAssocs(index, vStageAssocs);
     trackChange(SiteTrackedProp.STAGE_ASSOCIATIONS);
    }

    /**
     * Removes all of the stageAssocs from this Site.
     */
    public void clearStageAssocs(){
      super.clearStageAssocs();
      trackChange(SiteTrackedProp.STAGE_ASSOCIATIONS);
    }

    /**
     * This is used to remove an element from the stageAssocs collection that is held
     * by a site.
     * @param vStageAssocs A SiteStageAssoc object representing one of the stageAssocs
     * that the Site should hold.
     */
    public boolean removeStageAssocs(SiteStageAssocData vStageAssocs){
     // The change is recorded before the removal, and whether or not the element was actually in
     // the collection.
     trackChange(SiteTrackedProp.STAGE_ASSOCIATIONS);
     return super.removeStageAssocs(vStageAssocs);  
    }


  public void setApplicationAssetsChannelId(ChannelRef applicationAssetsChannelId) {
    super.setApplicationAssetsChannelId(applicationAssetsChannelId);
    trackChange(SiteTrackedProp.APPLICATION_ASSETS_CHANNEL);
  }

  public void setArchivedContentChannelId(ChannelRef archivedContentChannelId) {
    super.setArchivedContentChannelId(archivedContentChannelId);
    trackChange(SiteTrackedProp.ARCHIVED_CONTENT_CHANNEL);
  }

  public void setDefaultTemplate(ManagedObjectVCMRef defaultTemplate) {
      // Assigns and tracks only when the new ref differs from the current one. Setting the same
      // template again leaves the change set untouched, and the theme, layout, thumbnail and URL
      // scheme setters below behave the same way.
      if (!equals(defaultTemplate, super.getDefaultTemplate())){
          super.setDefaultTemplate(defaultTemplate);
          trackChange(SiteTrackedProp.DEFAULT_TEMPLATE);
      }
  }

  public void setDefaultTheme(ManagedObjectVCMRef defaultTheme) {
      if (!equals(defaultTheme, super.getDefaultTheme())){
          super.setDefaultTheme(defaultTheme);
          trackChange(SiteTrackedProp.DEFAULT_THEME);
      }
  }

  public void setDefaultLayout(ManagedObjectVCMRef defaultLayout) {
      if (!equals(defaultLayout, super.getDefaultLayout())){
          super.setDefaultLayout(defaultLayout);
          trackChange(SiteTrackedProp.DEFAULT_LAYOUT);
      }
  }

  public void setDescription(String description) {
    super.setDescription(description);
    trackChange(SiteTrackedProp.DESCRIPTION);
  }

  public void setHomeChannelId(ChannelRef homeChannelId) {
    super.setHomeChannelId(homeChannelId);
    trackChange(SiteTrackedProp.HOME_CHANNEL);
  }

  /**
   * Every call flags both the site NAME and ManagedObjectTrackedProp.FURL_NAME, even when the name
   * is unchanged.
   */
  public void setName(String name) {
    super.setName(name);
    trackChange(SiteTrackedProp.NAME);
    trackChange(ManagedObjectTrackedProp.FURL_NAME);
  }

  /**
   * Unlike the equality-guarded setters, this and the other plain setters record a change on every
   * call, including when the value does not change.
   */
  public void setPublishPolicy(PublishPolicy publishPolicy) {
    super.setPublishPolicy(publishPolicy);
    trackChange(SiteTrackedProp.PUBLISH_POLICY);
  }

  public void setSiteUrl(String siteUrl) {
    super.setSiteUrl(siteUrl);
    trackChange(SiteTrackedProp.SITE_URL);
  }

  public void setStageAssocs(int index, SiteStageAssocData vStageAssocs) throws IndexOutOfBoundsException{
    super.setStageAssocs(index, vStageAssocs);
    trackChange(SiteTrackedProp.STAGE_ASSOCIATIONS);
  }

  /**
   * Replaces the whole stage association list from an array and records one STAGE_ASSOCIATIONS
   * change.
   */
  public void setStageAssocs(SiteStageAssocData[] stageAssocsArray){
    super.setStageAssocs(stageAssocsArray);
      trackChange(SiteTrackedProp.STAGE_ASSOCIATIONS);
  }

  public void setStageAssocsCollection(Collection pCollection){
    super.setStageAssocsCollection(pCollection);
      trackChange(SiteTrackedProp.STAGE_ASSOCIATIONS);
  }

  /**
   * The primitive overload, and the only setTemplate that flags SiteTrackedProp.TEMPLATE.
   */
  public void setTemplate(boolean template) {
    super.setTemplate(template);
    trackChange(SiteTrackedProp.TEMPLATE);
  }

  public void setThumbnail(ManagedObjectVCMRef thumbnail) {
    if (!equals(thumbnail, super.getThumbnail())) {
      super.setThumbnail(thumbnail);
      trackChange(SiteTrackedProp.THUMBNAIL);
    }
  }

  public void setUnassignedContentChannelId(ChannelRef unassignedContentChannelId){
    super.setUnassignedContentChannelId(unassignedContentChannelId);
    trackChange(SiteTrackedProp.UNASSIGNED_CONTENT_CHANNEL);
  }

  public void setWfDeployId(VCMGUID wfDeployId){
    super.setWfDeployId(wfDeployId);
    trackChange(SiteTrackedProp.DEPLOYMENT_WORKFLOW);
  }

  public void setAppInstanceName(String appInstanceName) {
      // Compares the new name with the current one and only then assigns and tracks. Passing the
      // same name twice records a single change.
      if (!equals(appInstanceName, super.getAppInstanceName())) {
        super.setAppInstanceName(appInstanceName);
        trackChange(SiteTrackedProp.APP_INSTANCE_NAME);
      }
  }

  public void setTtl(String ttl) {
    super.setTtl(ttl);
    trackChange(SiteTrackedProp.TTL);
  }

  public void setStalePagePolicy(String stalePagePolicy) {
    if (stalePagePolicy != null) {
      // Normalizes any non-null policy to "1" or "0". For example, "1" stays "1", while "0",
      // "true" or "yes" all become "0". A null policy is passed through unchanged.
      stalePagePolicy = "1".equals(stalePagePolicy) ? "1" : "0";
    }
    super.setStalePagePolicy(stalePagePolicy);
    trackChange(SiteTrackedProp.STALE_PAGE_POLICY);
  }

  /**
   * A null cachingDetail changes nothing. Otherwise the TTL and the stale page policy are copied
   * through the tracking setters above.
   */
  public void setCachingDetail(CachingDetail cachingDetail) {
    if (cachingDetail != null) {
      CachingDetail.TTL ttl = cachingDetail.getTtl();
      if (ttl != null) {
        // If the detail has no TTL object, the stored TTL is left as it is. A TTL object whose
        // value is null clears the stored TTL. Any other TTL is stored as its XML form.
        if (ttl.getTtlValue() == null) {
          setTtl(null);
        }
        else {
          setTtl(ttl.toXML());
        }
      }
      // This runs whenever the detail is non-null. A null stale page policy in the detail
      // therefore overwrites the stored policy with null.
      setStalePagePolicy(cachingDetail.getStalePageReturnPolicy());
    }
  }

  /**
   * Builds a new CachingDetail on each call, so edits to the returned object do not reach this
   * site until they are passed back through setCachingDetail.
   */
  public CachingDetail getCachingDetail() throws ApplicationException {
    CachingDetail cachingDetail = new CachingDetail();

    // The TTL is stored as XML by setCachingDetail and parsed back here. A parse failure surfaces
    // as the declared ApplicationException.
    cachingDetail.setTtl(CachingDetail.TTL.createFromXML(getTtl()));
    cachingDetail.setStalePageReturnPolicy(getStalePagePolicy());

    return cachingDetail;
  }

  public boolean isUnderConstruction() {
      return super.getUnderConstruction();
      }

  public void setUnderConstruction(boolean b) {
      // If we modified the state of this flag..
      if (!hasUnderConstruction() || b != isUnderConstruction()){
          super.setUnderConstruction(b);
          trackChange(SiteTrackedProp.UNDER_CONSTRUCTION);
          }
      }

  public void setTemplateSpec(String spec) {
    super.setTemplateSpec(spec);
    trackChange(SiteTrackedProp.TEMPLATE_SPEC);
    }

  public void setWrapperSpec(String spec) {
    super.setWrapperSpec(spec);
    trackChange(SiteTrackedProp.WRAPPER_SPEC);
    }

  /**
   * Parses the stored descriptor XML into a ContentInstance. Returns null when the XML is empty,
   * when no content type ref can be found, or when importing fails.
   */
  public ContentInstance getDescriptor() {
    String descriptorXml = getDescriptorXml();
  
    if (StringUtil.isEmpty(descriptorXml)) {
      return null;
    }
  
    // lookup site descriptor content type ref from site content type lazily
    if (descriptorCtRef == null && getId() != null) {
      try {
        SiteContentType sct = SiteContentType.findBySite(new SiteRef(getId()));
        if (sct != null) {
          descriptorCtRef = sct.getData().getSiteDescriptorId();
        }
      }
      catch (ApplicationException e) {
        // ignore, return null
      }
      catch (ValidationException e) {
        // ignore, return null
      }
    }
  
    if (descriptorCtRef == null) {
      return null;
    }
  
    try {
      // The cached content type ref tells importXML which type to parse the XML as. All three
      // checked exceptions fall through to the final null return.
      return (ContentInstance) ManagedObject.importXML(descriptorCtRef, descriptorXml, false);
    }
    catch (ApplicationException e) {
      // ignore, return null
    }
    catch (AuthorizationException e) {
      // ignore, return null
    }
    catch (ValidationException e) {
      // ignore, return null
    }
  
    return null;
  }

  public void setDescriptor(ContentInstance descriptor) throws ApplicationException {
  
    // The descriptor's type ref is captured only if none is cached yet. After that, a descriptor
    // of another type is still parsed with the first ref found.
    if (descriptorCtRef == null) {
      descriptorCtRef = (descriptor == null) ? null : (ContentTypeRef) descriptor.getObjectTypeRef();
    }
  
    // A null descriptor clears the stored XML. A non-null one is stored as its XML form through
    // setDescriptorXml, which decides whether to track.
    setDescriptorXml(descriptor == null ? null : descriptor.toXML());
  }

  public String getDescriptorXml() {
      return super.getDescriptorXml();
  }

  public void setDescriptorXml(String descriptorXml) {
      // The comparison must read the old XML before super.setDescriptorXml overwrites it. The new
      // value is stored either way, but DESCRIPTOR is flagged only when the text differs.
      if (!StringUtil.equals(getDescriptorXml(), descriptorXml, true)) {
          trackChange(SiteTrackedProp.DESCRIPTOR);
      }
      super.setDescriptorXml(descriptorXml);
  }

  /**
   * Null is ignored. There is no duplicate check by locale, so several entries for one locale can
   * coexist: getLocalizedData(locale) returns the first, and removeLocalizedData removes them all.
   */
  public void addLocalizedData(SiteLocalizedData localizedData) {
    if (localizedData == null) {
      return;
    }
    _siteLocalizedData.add(localizedData);
    addChildChangeTracker(localizedData);
    trackChange(SiteTrackedProp.LOCALIZED_DATA);
    }

  public void setLocalizedData(SiteLocalizedData[] localizedData) {
    // clearLocalizedData already flags LOCALIZED_DATA if the old list was non-empty. Replacing two
    // entries with a null or empty array therefore still records one change, while replacing an
    // empty list with an empty array records none.
    clearLocalizedData();
    boolean trackChange = false;
    
    if (localizedData != null) {
      for (SiteLocalizedData localizedDatum : localizedData) {
        _siteLocalizedData.add(localizedDatum);
        addChildChangeTracker(localizedDatum);
        trackChange = true;
      }
    }
    if (trackChange) {
      trackChange(SiteTrackedProp.LOCALIZED_DATA);
    }
  }

  public void removeLocalizedData(AsLocaleRef locale) {
    boolean trackChange = false;
    // Removal goes through the iterator so the list can shrink while it is being traversed without
    // a ConcurrentModificationException. Each removed entry is also unregistered as a child
    // tracker.
    Iterator<SiteLocalizedData> iter = _siteLocalizedData.iterator();
    
    while (iter.hasNext()) {
      SiteLocalizedData data = iter.next();
      if (data.getLocale().equals(locale)) {
        iter.remove();
        removeChildChangeTracker(data);
        trackChange = true;
      }
    }
    if (trackChange) {
      trackChange(SiteTrackedProp.LOCALIZED_DATA);
    }
  }

  public SiteLocalizedData getLocalizedData(AsLocaleRef locale) {
    SiteLocalizedData localizedData = null;
    
    // Linear scan that returns the first entry whose locale equals the argument, or null if none
    // does.
    for (SiteLocalizedData data : _siteLocalizedData) {
      if (data.getLocale().equals(locale)) {
        localizedData = data;
        break;
      }
    }
    return localizedData;
  }

  public SiteLocalizedData[] getLocalizedData() {
    // Returns a new array, so changing its slots does not alter the list. The elements, though,
    // are the same child objects held here.
    return _siteLocalizedData.toArray(new SiteLocalizedData[_siteLocalizedData.size()]);
  }

  public void clearLocalizedData() {
    boolean trackChange = false;

      // Each child is unregistered before the list is emptied. The flag is set only when there was
      // at least one element, so clearing an empty list records no change.
      for (SiteLocalizedData data : _siteLocalizedData) {
        removeChildChangeTracker(data);
        trackChange = true;
      }
    
    _siteLocalizedData.clear();

    if (trackChange) {
      trackChange(SiteTrackedProp.LOCALIZED_DATA);
    }
  }


  /**
   * Format associations follow the same add, remove, get, clear and set pattern as localized data,
   * keyed by format id instead of locale.
   */
  public void addFormatData(SiteFormatAssocData formatData) {
    if (formatData == null) {
      return;
    }
    _siteFormatAssocData.add(formatData);
    addChildChangeTracker(formatData);
    trackChange(SiteTrackedProp.FORMAT_ASSOC_DATA);
  }

  /**
   * Every entry whose format id equals the argument is removed, and FORMAT_ASSOC_DATA is flagged
   * once if any entry was removed.
   */
  public void removeFormatData(ManagedObjectVCMRef formatId) {
    boolean trackChange = false;
    Iterator<SiteFormatAssocData> iter = _siteFormatAssocData.iterator();
    
    while (iter.hasNext()) {
      SiteFormatAssocData data = iter.next();
      if (data.getFormatId().equals(formatId)) {
        iter.remove();
        removeChildChangeTracker(data);
        trackChange = true;
      }
    }
    if (trackChange) {
      trackChange(SiteTrackedProp.FORMAT_ASSOC_DATA);
    }
  }

  public SiteFormatAssocData getFormatData(ManagedObjectVCMRef formatId) {
    SiteFormatAssocData formatAssocData = null;
    
    for (SiteFormatAssocData data : _siteFormatAssocData) {
      if (data.getFormatId().equals(formatId)) {
        formatAssocData = data;
        break;
      }
    }
    return formatAssocData;
  }

  public SiteFormatAssocData[] getFormatData() {
    return _siteFormatAssocData.toArray(new SiteFormatAssocData[_siteFormatAssocData.size()]);
  }

  public void clearFormatData() {
    boolean trackChange = false;

      for (SiteFormatAssocData data : _siteFormatAssocData) {
        removeChildChangeTracker(data);
        trackChange = true;
      }
  
    _siteFormatAssocData.clear();

    if (trackChange) {
      trackChange(SiteTrackedProp.FORMAT_ASSOC_DATA);
    }
  }

  public void setFormatData(SiteFormatAssocData[] formatDataArray) {
    // The list is cleared first, which untracks the old children, and is then filled from the
    // array. An empty or null array leaves the list empty.
    clearFormatData();
    boolean trackChange = false;
    
    if (formatDataArray != null) {
      for (SiteFormatAssocData formatDatum : formatDataArray) {
        _siteFormatAssocData.add(formatDatum);
        addChildChangeTracker(formatDatum);
        trackChange = true;
      }
    }
    if (trackChange) {
      trackChange(SiteTrackedProp.FORMAT_ASSOC_DATA);
    }
  }

  /**
   * The management and delivery URL scheme setters track only real changes, compared against the
   * current superclass value.
   */
  public void setMgmtUrlScheme(ManagedObjectVCMRef mgmtUrlScheme) {
    if (!equals(mgmtUrlScheme, super.getMgmtUrlScheme())){
      super.setMgmtUrlScheme(mgmtUrlScheme);
      trackChange(SiteTrackedProp.MGMT_URLSCHEME);
    }
  }

  public void setDeliveryUrlScheme(ManagedObjectVCMRef deliveryUrlScheme) {
    if (!equals(deliveryUrlScheme, super.getDeliveryUrlScheme())){
      super.setDeliveryUrlScheme(deliveryUrlScheme);
      trackChange(SiteTrackedProp.DELIVERY_URLSCHEME);
    }
  }


  /**
   * Segment-profile associations use the same list pattern as localized data, keyed by segment
   * profile id.
   */
  public void addSegmentProfileData(SiteSegmentProfileAssocData segmentProfileData) {
    if (segmentProfileData == null) {
      return;
    }
    _siteSegmentProfileAssocData.add(segmentProfileData);
    addChildChangeTracker(segmentProfileData);
    trackChange(SiteTrackedProp.SEGMENTPROFILE_ASSOC_DATA);
  }

  public void removeSegmentProfileData(ManagedObjectVCMRef segmentProfileId) {
    boolean trackChange = false;
    Iterator<SiteSegmentProfileAssocData> iter = _siteSegmentProfileAssocData.iterator();
    
    while (iter.hasNext()) {
      SiteSegmentProfileAssocData data = iter.next();
      // The match treats null ids as equal to each other. A null argument therefore removes only
      // entries with a null segment profile id, and a non-null argument removes only entries whose
      // id equals it.
      if ((data.getSegmentProfileId() == null && segmentProfileId == null) || (data.getSegmentProfileId() != null && data.getSegmentProfileId().equals(segmentProfileId))) {
        iter.remove();
        removeChildChangeTracker(data);
        trackChange = true;
      }
    }
    if (trackChange) {
      trackChange(SiteTrackedProp.SEGMENTPROFILE_ASSOC_DATA);
    }
  }

  /**
   * Uses the same null-aware match as removeSegmentProfileData and returns the first matching
   * entry, or null.
   */
  public SiteSegmentProfileAssocData getSegmentProfileData(ManagedObjectVCMRef segmentProfileId) {
    SiteSegmentProfileAssocData segmentProfileAssocData = null;
    
    for (SiteSegmentProfileAssocData data : _siteSegmentProfileAssocData) {
      if ((data.getSegmentProfileId() == null && segmentProfileId == null) || (data.getSegmentProfileId() != null && data.getSegmentProfileId().equals(segmentProfileId))) {
        segmentProfileAssocData = data;
        break;
      }
    }
    return segmentProfileAssocData;
  }

  public SiteSegmentProfileAssocData[] getSegmentProfileData() {
    return _siteSegmentProfileAssocData.toArray(new SiteSegmentProfileAssocData[_siteSegmentProfileAssocData.size()]);
  }

  public void clearSegmentProfileData() {
    boolean trackChange = false;

      for (SiteSegmentProfileAssocData data : _siteSegmentProfileAssocData) {
        removeChildChangeTracker(data);
        trackChange = true;
      }
      
    _siteSegmentProfileAssocData.clear();

    if (trackChange) {
      trackChange(SiteTrackedProp.SEGMENTPROFILE_ASSOC_DATA);
    }
  }

  /**
   * Replaces the whole segment-profile list. SEGMENTPROFILE_ASSOC_DATA is flagged by the clear
   * when old entries existed and again here when new ones are added.
   */
  public void setSegmentProfileData(SiteSegmentProfileAssocData[] segmentProfileDataArray) {
    clearSegmentProfileData();
    boolean trackChange = false;
    
    if (segmentProfileDataArray != null) {
      for (SiteSegmentProfileAssocData data : segmentProfileDataArray) {
        _siteSegmentProfileAssocData.add(data);
        addChildChangeTracker(data);
        trackChange = true;
      }
    }
    if (trackChange) {
      trackChange(SiteTrackedProp.SEGMENTPROFILE_ASSOC_DATA);
    }
  }

  /**
   * Both responsive option setters compare with the current value first and track only a real
   * change.
   */
  public void setResponsiveOptions(ManagedObjectVCMRef responsiveOptions) {
    if (!equals(responsiveOptions, super.getResponsiveOptions())) {
      super.setResponsiveOptions(responsiveOptions);
      trackChange(SiteTrackedProp.RESPONSIVE_OPTIONS);
    }
  }

  public void setRegionResponsiveOptions(ManagedObjectVCMRef regionResponsiveOptions) {
    if (!equals(regionResponsiveOptions, super.getRegionResponsiveOptions())) {
      super.setRegionResponsiveOptions(regionResponsiveOptions);
      trackChange(SiteTrackedProp.REGION_RESPONSIVE_OPTIONS);
    }
  }


  /**
   * Site URLs follow the same list pattern and are matched by URL string with the inherited equals
   * helper. Null URL records are ignored.
   */
  public void addSiteUrl(SiteUrlData url) {
    if (url == null) {
      return;
    }
    _siteUrlData.add(url);
    addChildChangeTracker(url);
    trackChange(SiteTrackedProp.SITE_URL_DATA);
  }

  /**
   * Clears, then adds each URL record from the list and registers it as a child tracker. A null
   * list simply leaves the site with no URLs.
   */
  public void setSiteUrls(List<SiteUrlData> urls) {
    clearSiteUrls();
    boolean trackChange = false;
    
    if (urls != null) {
      for (SiteUrlData urlDatum : urls) {
        _siteUrlData.add(urlDatum);
        addChildChangeTracker(urlDatum);
        trackChange = true;
      }
    }
    if (trackChange) {
      trackChange(SiteTrackedProp.SITE_URL_DATA);
    }
  }

  public void clearSiteUrls() {
    boolean trackChange = false;

      for (SiteUrlData data : _siteUrlData) {
        removeChildChangeTracker(data);
        trackChange = true;
      }

    _siteUrlData.clear();

    if (trackChange) {
      trackChange(SiteTrackedProp.SITE_URL_DATA);
    }
  }

  /**
   * Removes every record whose URL matches, so duplicate URLs all go at once.
   */
  public void removeSiteUrl(String url) {
    boolean trackChange = false;
    Iterator<SiteUrlData> iter = _siteUrlData.iterator();
    
    while (iter.hasNext()) {
      SiteUrlData data = iter.next();
      if (equals(data.getUrl(), url)) {
        iter.remove();
        removeChildChangeTracker(data);
        trackChange = true;
      }
    }
    if (trackChange) {
      trackChange(SiteTrackedProp.SITE_URL_DATA);
    }
  }

  /**
   * Returns the first record whose URL matches, or null if none does.
   */
  public SiteUrlData getSiteUrl(String url) {
    SiteUrlData siteUrlData = null;
    
    for (SiteUrlData data : _siteUrlData) {
      if (equals(data.getUrl(), url)) {
        siteUrlData = data;
        break;
      }
    }
    return siteUrlData;
  }

  public List<SiteUrlData> getSiteUrls() {
    // Copies the records into a new list, so adding to or removing from the result does not change
    // this site's URLs.
    ArrayList<SiteUrlData> urls = new ArrayList<SiteUrlData>(_siteUrlData.size());
      for (SiteUrlData url : _siteUrlData){
          urls.add(url);
      }
    return urls;
  }

  /**
   * Providers follow the same list pattern, keyed by provider name. Null provider records are
   * ignored.
   */
  public void addProvider(SiteProviderData provider) {
    if (provider == null) {
      return;
    }
    _siteProviderData.add(provider);
    addChildChangeTracker(provider);
    trackChange(SiteTrackedProp.SITE_PROVIDER_DATA);
  }

  /**
   * The old providers are cleared and untracked before the new ones are added and registered.
   */
  public void setProviders(List<SiteProviderData> providers) {
    
    clearProviders();
    boolean trackChange = false;
    
    if (providers != null) {
      for (SiteProviderData providerDatum : providers) {
        _siteProviderData.add(providerDatum);
        addChildChangeTracker(providerDatum);
        trackChange = true;
      }
    }
    if (trackChange) {
      trackChange(SiteTrackedProp.SITE_PROVIDER_DATA);
    }
  }

  public void clearProviders() {
    boolean trackChange = false;

      for (SiteProviderData data : _siteProviderData) {
        removeChildChangeTracker(data);
        trackChange = true;
      }

    _siteProviderData.clear();

    if (trackChange) {
      trackChange(SiteTrackedProp.SITE_PROVIDER_DATA);
    }
  }

  /**
   * Removes every provider whose name matches and flags SITE_PROVIDER_DATA once if any was
   * removed.
   */
  public void removeProvider(String providerName) {
    boolean trackChange = false;
    Iterator<SiteProviderData> iter = _siteProviderData.iterator();
    
    while (iter.hasNext()) {
      SiteProviderData data = iter.next();
      if (equals(data.getProviderName(), providerName)) {
        iter.remove();
        removeChildChangeTracker(data);
        trackChange = true;
      }
    }
    if (trackChange) {
      trackChange(SiteTrackedProp.SITE_PROVIDER_DATA);
    }
  }

  /**
   * Returns the first provider with a matching name, or null.
   */
  public SiteProviderData getProvider(String providerName) {
    SiteProviderData siteProviderData = null;
    
    for (SiteProviderData data : _siteProviderData) {
      if (equals(data.getProviderName(), providerName)) {
        siteProviderData = data;
        break;
      }
    }
    return siteProviderData;
  }

  public List<SiteProviderData> getProviders() {
    // Returns a new list holding the same provider objects, so structural changes to it do not
    // reach this site.
    ArrayList<SiteProviderData> providers = new ArrayList<SiteProviderData>(_siteProviderData.size());
      for (SiteProviderData provider : _siteProviderData){
          providers.add(provider);
      }
    return providers;
  }
}
