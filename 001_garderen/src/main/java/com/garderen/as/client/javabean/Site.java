package com.garderen.as.client.javabean;

import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.IJobDetail;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteFormatAssocData;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.SiteTrackedProp;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A Site managed object. Most operations delegate to the Site ops.
 * 
 * @see ManagedObject
 */
public class Site extends SiteBase implements Serializable {
  private final static ContextLogger log = LoggingManager.getContextLogger(Site.class);

  /**
   * Specifies the maximum length allowed for the name attribute.
   */
  public final static int NAME_MAXIMUM = 75;

  /**
   * Specifies the maximum length allowed for the furlName attribute.
   */
  public final static int FURL_NAME_MAXIMUM = 225;

  /**
   * Registers a deployable object with this Site.
   * 
   * @param guid the GUID to register.
   * 
   * @exception ApplicationException
   * @exception ValidationException
   */
  public void addDeployableObject(final GUID guid) throws ApplicationException, ValidationException {
    // Unlike most instance calls, this passes the Site object itself rather than a SiteRef.
    getLocalOps().addDeployableObject(this, guid);
  }

  /**
   * Cancels a set of Deployment Jobs.
   * 
   * @param jobId an array of <code>ObjectIds</code> representing the
   *          <code>ObjectIds</code> of Deployment Jobs.
   * 
   * @return the <code>ObjectIds</code> of the canceled Deployment Jobs.
   * 
   * @throws ApplicationException
   * @throws ValidationException
   */
  public ObjectId[] cancelJobs(final ObjectId[] jobId) throws ApplicationException, ValidationException {
    // A fresh SiteRef is built from this Site on every call. The ops layer receives a reference
    // rather than the object, so unsaved changes on this instance are not part of the request.
    return getLocalOps().cancelJobs(new SiteRef(this), jobId);
  }

  /**
   * Clears the cache of cached Sites.
   * 
   * @exception ApplicationException
   * @exception ValidationException
   */
  public static void clearCache() throws ApplicationException, ValidationException {
    // This is static and not tied to this Site, so it clears the cache for all Sites.
    getLocalOps().clearCache();
  }

  /**
   * Creates a Deployment Job and returns the <code>ObjectId</code> of the newly
   * created Job.
   * <p>
   * Use <code>launchJob</code> to start processing the Job. Use
   * <code>getJobData</code> to learn the current state of the Job.
   * 
   * @param jobDef a Job Definition containing all required information about
   *          the Deployment Job.
   * 
   * @return the <code>ObjectId</code> of the Job.
   * 
   */
  public ObjectId createJob(IJobDefinition jobDef) throws ApplicationException, ValidationException {
    // Creating a Job does not start it. launchJob must be called with the returned id.
    return getLocalOps().createJob(new SiteRef(this), jobDef);
  }

  /**
   * Retrieves all Sites as an IPagingList.
   * 
   * @return an IPagingList of Sites.
   * 
   * @throws ApplicationException
   * 
   * @see IPagingList
   */
  public static IPagingList findAll() throws ApplicationException {
    // The arguments to findAll are the exclude-templates flag, the templates flag, and the request
    // parameters. This form includes templates and passes no request parameters.
    return getLocalOps().findAll(false, false, null);
  }

  /**
   * Retrieves all Sites possibly excluding Sites that are also Templates, as an
   * IPagingList.
   * 
   * @param excludeTemplates if <code>true</code>, then do not include
   *          Templates.
   * 
   * @return an IPagingList of Sites.
   * 
   * @throws ApplicationException
   * 
   * @see IPagingList
   */
  public static IPagingList findAll(final Boolean excludeTemplates) throws ApplicationException {
    // The Boolean is passed through unchanged, so its null handling is decided by the ops call.
    return getLocalOps().findAll(excludeTemplates, false, null);
  }

  /**
   * Retrieves all Sites possibly excluding Sites that are also Templates, as an
   * IPagingList.
   * 
   * @param excludeTemplates if <code>true</code>, then do not include
   *          Templates.
   * @param rp the request parameters of the user.
   * 
   * @return a PagingList of Sites.
   * 
   * @throws ApplicationException
   * 
   * @see IPagingList
   */
  public static IPagingList findAll(final Boolean excludeTemplates, final RequestParameters rp) throws ApplicationException {
    return getLocalOps().findAll(excludeTemplates, false, rp);
  }

  /**
   * Retrieves all Business Object references associated with this Site.
   * 
   * @param doStatusCheck whether to check the status of the objects.
   * 
   * @return an array of Business Object references.
   * 
   * @throws ApplicationException
   * @throws ValidationException
   */
  public ManagedObjectVCMRef[] findAllBusinessObjects(boolean doStatusCheck) throws ApplicationException, ValidationException {
    return getLocalOps().findAllBusinessObjects(new SiteRef(this), doStatusCheck);
  }

  /**
   * This override routes the reference search through the Site ops, keyed by a ref to this Site.
   */
  @Override
  public ManagedObjectVCMRef[] findAllReferences(boolean doStatusCheck) throws ApplicationException, ValidationException {
    return getLocalOps().findAllReferences(new SiteRef(this), doStatusCheck);
  }

  /**
   * Returns all Site Templates as an <code>IPagingList</code>.
   * 
   * @return an IPagingList of Sites.
   * 
   * @throws ApplicationException
   */
  public static IPagingList findAllTemplates() throws ApplicationException {
    // Setting the second flag to true selects Site Templates, with exclude-templates left false so
    // the two flags do not conflict.
    return getLocalOps().findAll(false, true, null);
  }

  /**
   * Returns all Site Templates as an <code>IPagingList</code>.
   * 
   * @param rp the request parameters of the user.
   * @return an IPagingList of Sites.
   * 
   * @throws ApplicationException
   */
  public static IPagingList findAllTemplates(final RequestParameters rp) throws ApplicationException {
    // This is the same template query as above, but carries the user's request parameters.
    return getLocalOps().findAll(false, true, rp);
  }

  /**
   * Retrieves the Site with the specified Channel as the equivalent Channel.
   * 
   * @param channelRef the ChannelRef of a Channel.
   * 
   * @return the Site associated with the specified Channel.
   * 
   * @throws ApplicationException
   * @throws ValidationException
   * 
   * @see ChannelRef
   */
  public static Site findByChannel(ChannelRef channelRef) throws ApplicationException, ValidationException {
    return getLocalOps().findByChannel(channelRef);
  }

  /**
   * Retrieves the Site with the specified SiteRef.
   * 
   * @param siteRef the SiteRef of a Site.
   * 
   * @return the Site with the specified SiteRef.
   * 
   * @throws ApplicationException
   * @throws ValidationException
   * 
   * @see SiteRef
   */
  public static Site findById(final SiteRef siteRef) throws ApplicationException, ValidationException {
    // This goes through the generic ManagedObject lookup rather than the Site ops. The cast
    // assumes the ref resolves to a Site.
    return (Site) ManagedObject.findById(siteRef);
  }

  /**
   * Retrieves the Site with the specified name.
   * 
   * @param name the name of a Site.
   * 
   * @return the Site with the specified name.
   * 
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static Site findByName(final String name) throws ApplicationException, ValidationException {
    return getLocalOps().findByName(name);
  }

  /**
   * Looks for a Site with the specified SiteURL and returns it.
   * 
   * @param siteUrl the SiteURL to match.
   * 
   * @return a Site found that matches the specified SiteURL.
   * 
   * @throws ApplicationException
   */
  public static Site findBySiteUrl(final String siteUrl) throws ApplicationException {
    return getLocalOps().findBySiteUrl(siteUrl);
  }

  /**
   * Retrieves a List of SiteRefs of the Sites associated with the
   * ContentInstance specified by the ManagedObjectVCMRef.
   * 
   * @param contentInstanceRef ManagedObjectVCMRef for the ContentInstance.
   * 
   * @return List of Sites for the specified ContentInstance.
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static List findSiteRefsByAssociatedManagedObjectVCMRef(final ManagedObjectVCMRef contentInstanceRef) throws ApplicationException, ValidationException {
    return getLocalOps().findSiteRefsByAssociatedManagedObjectVCMRef(contentInstanceRef);
  }

  /**
   * Retrieves a List of SiteRefs that have the specified ContentType.
   * 
   * @param contentTypeRef the ContentTypeRef.
   * 
   * @return the list of Sites with a ContentTypeRef.
   * 
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static List findSiteRefsByContentType(final ContentTypeRef contentTypeRef) throws ApplicationException, ValidationException {
    return getLocalOps().findSiteRefsByContentType(contentTypeRef);
  }

  /**
   * Returns the Deployment status of a managed object to this Site.
   * 
   * @param vcmRef the managed object to be queried for status information.
   * 
   * @return the status of the object for this Site.
   * 
   * @throws ApplicationException
   * @throws ValidationException
   */
  public PublishedStatus getDeploymentStatus(final ManagedObjectVCMRef vcmRef) throws ApplicationException, ValidationException {
    return getLocalOps().getDeploymentStatus(new SiteRef(this), vcmRef);
  }

  /**
   * Returns the Deployment status of an object to this Site.
   * 
   * @param objId the object to be queried for status information.
   * 
   * @return the status of the object for this Site.
   * 
   * @throws ApplicationException
   * @throws ValidationException
   */
  public PublishedStatus getDeploymentStatus(final ObjectId objId) throws ApplicationException, ValidationException {
    return getLocalOps().getDeploymentStatus(new SiteRef(this), objId);
  }

  /**
   * Returns detailed information on a set of Jobs.
   * 
   * @param jobId an array of Deployment Job <code>ObjectIds</code>.
   * 
   * @return a IPagingList of Jobs.
   * 
   * @throws ApplicationException
   * @throws ValidationException
   */
  public IPagingList getJobData(final ObjectId[] jobId) throws ApplicationException, ValidationException {
    return getLocalOps().getJobData(new SiteRef(this), jobId);
  }

  /**
   * Returns the <code>ObjectIds</code> for all Deployment Jobs of a specific
   * type and state.
   * 
   * @param type an array of JobTypes.
   * @param state an array of JobStates.
   * 
   * @return a IPagingList of Job <code>ObjectIds</code>.
   * 
   * @throws ApplicationException
   * @throws ValidationException
   * 
   * @see JobState
   */
  public IPagingList getJobIds(final JobType[] type, final JobState[] state) throws ApplicationException, ValidationException {
    return getLocalOps().getJobIds(new SiteRef(this), type, state);
  }

  /**
   * Returns the policy used by the current environment for publishing managed
   * objects to the specified site
   * 
   * @param siteRef the SiteRef of a Site.
   * 
   * @return the <code>PublishPolicy</code> of the Site.
   * 
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static PublishPolicy getPublishPolicy(final SiteRef siteRef) throws ApplicationException, ValidationException {
    return getLocalOps().getPublishPolicy(siteRef);
  }

  /**
   * Returns the number of Sites within an environment.
   * 
   * @return the number of Sites within an environment.
   * 
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static int getSiteCount() throws ApplicationException, ValidationException {
    return getLocalOps().getSiteCount();
  }

  /**
   * Retrieves a Site's name. Returns the Site name for a SiteRef.
   * 
   * @param siteRef the SiteRef of a Site.
   * 
   * @return the name of a Site.
   * 
   * @throws ApplicationException
   * @throws ValidationException
   * 
   * @see SiteRef
   */
  public static String getSiteName(final SiteRef siteRef) throws ApplicationException, ValidationException {
    return getLocalOps().getSiteName(siteRef);
  }

  /**
   * Returns the unApprovedContentPolicy.
   * 
   * @return the unApprovedContentPolicy.
   * 
   * @throws ApplicationException
   */
  public String getUnapprovedContentPolicy() throws ApplicationException {
    return getLocalOps().getUnapprovedContentPolicy();
  }

  /**
   * Returns whether publishing dates are ignored by default.
   * 
   * @return the default for ignoring publishing dates.
   * 
   * @throws ApplicationException
   */
  public boolean ignorePublishDatesDefault() throws ApplicationException {
    return getLocalOps().ignorePublishDatesDefault();
  }

  /**
   * Returns the Auto-Prune indicator.
   * 
   * @return returns <code>true</code> if Pruning jobs should be automatically
   *         created; otherwise, <code>false</code> if the Pruning jobs should
   *         not be automatically created.
   * 
   * @throws ApplicationException
   */
  public boolean isAutoprune() throws ApplicationException {
    return getLocalOps().isAutoprune();
  }

  /**
   * Returns information on whether this Site is Publishing Date Sensitive.
   * 
   * @return <code>true</code> if the specified Site is Publishing Date
   *         Sensitive; otherwise, <code>false</code> if the specified Site is
   *         not Publishing Date Sensitive.
   * 
   * @throws ApplicationException
   * @throws ValidationException
   */
  public boolean isDateSensitive() throws ApplicationException, ValidationException {
    return getLocalOps().isDateSensitive(new SiteRef(this));
  }

  /**
   * Signals a Job for processing. Does not return a value. Check the state of
   * the Job for its current status.
   * 
   * @param jobId the <code>ObjectId</code> of the job to launch.
   * 
   * @throws ApplicationException
   * @throws ValidationException
   */
  public void launchJob(ObjectId jobId) throws ApplicationException, ValidationException {
    // This returns as soon as the Job is signalled. Its progress has to be read back through
    // getJobData or getJobIds.
    getLocalOps().launchJob(new SiteRef(this), jobId);
  }

  /**
   * Releases a set of Deployment Jobs.
   * 
   * @param jobId an array of <code>ObjectIds</code> of Deployment Jobs.
   * 
   * @return the <code>ObjectId</code> of the released Deployment Jobs.
   * 
   * @throws ApplicationException
   * @throws ValidationException
   */
  public ObjectId[] releaseJobs(final ObjectId[] jobId) throws ApplicationException, ValidationException {
    // The returned ids are those actually released, which may be fewer than were passed in.
    return getLocalOps().releaseJobs(new SiteRef(this), jobId);
  }

  /**
   * Sorts the Site's StageAssociations.
   * 
   * @exception AuthorizationException
   * @exception ApplicationException
   * @exception ValidationException
   */
  public void sortStageAssocs() throws AuthorizationException, ApplicationException, ValidationException {
    // This passes the Site object itself, as addDeployableObject does, rather than a SiteRef.
    getLocalOps().sortStageAssocs(this);
  }

  /**
   * Undoes a Job for the specified stage.
   * 
   * @param jobId the <code>ObjectId</code> of a Job.
   * @param stageName the name of the stage.
   * 
   * @throws ApplicationException
   * @throws ValidationException
   */
  public void undoJob(final ObjectId jobId, final String stageName) throws ApplicationException, ValidationException {
    getLocalOps().undoJob(new SiteRef(this), jobId, stageName);
  }

  /**
   * Checks a Job to see if it is valid for processing.
   * 
   * @param jobDef a Job Definition containing all required information about
   *          the Deployment Job.
   * 
   * @return <code>JobDetail</code> of the Job depending on the result of
   *         validation.
   * 
   * @throws ApplicationException
   * @throws ValidationException
   */
  public IJobDetail validateJob(IJobDefinition jobDef) throws ApplicationException, ValidationException {
    // Validation returns a job detail describing the result, separate from createJob, so a
    // definition can be checked without creating a Job.
    return getLocalOps().validateJob(new SiteRef(this), jobDef);
  }

  /**
   * Creates a new instance of this Object. Call create() to persist the Object.
   * 
   * @return a new Object.
   * @throws ApplicationException
   */
  public static Site newInstance() throws ApplicationException {
    // The returned Site exists only in memory until create() is called.
    return SiteBase.newInstance();
  }

  @Override
  public ObjectTypeRef getObjectTypeRef() throws ApplicationException {
    // The instance form delegates to the static one, so both always agree.
    return getTypeObjectTypeRef();
  }

  /**
   * Static version for type invariant code.
   * 
   * @return ObjectTypeRef
   */
  public static ObjectTypeRef getTypeObjectTypeRef() {
    // The type id is a fixed constant, so every call yields an equal ref. Being static, it lets
    // type-level code get the Site type without an instance.
    return new ObjectTypeRef("SITE00000000000000000000000000000000TYPE");
  }

  @Override
  protected Class getLogicInterface() {
    // Binds this managed object type to ISiteOps as its logic interface.
    return ISiteOps.class;
  }

  @Override
  protected Class getDataObjectClass() {
    // Binds this managed object type to SiteData as its data object class.
    return SiteData.class;
  }

  /**
   * Determine the Site to have localized data changes.
   * 
   * @return true if Site has localized data changes, false otherwise.
   */
  public boolean hasLocalizedDataChanges() {
    // only dirty properties
    return (hasChanges(SiteTrackedProp.LOCALIZED_DATA)
            || hasChanges(SiteTrackedProp.LOCALIZED_DATA_LOCALE)
            || hasChanges(SiteTrackedProp.LOCALIZED_DATA_REQUIRED)
            || hasChanges(SiteTrackedProp.LOCALIZED_DATA_ACTIVE)
            || hasChanges(SiteTrackedProp.LOCALIZED_DATA_DEFAULT)
            || hasChanges(SiteTrackedProp.LOCALIZED_DATA_NAME) 
            || hasChanges(SiteTrackedProp.LOCALIZED_DATA_FURL_NAME));
  }

  /**
   * Determine the Site to have format data changes.
   * 
   * @return true if the Site to have format data changes, false otherwise.
   */
  public boolean hasFormatDataChanges() {
    // only dirty properties
    return (hasChanges(SiteTrackedProp.FORMAT_ASSOC_DATA)
        || hasChanges(SiteTrackedProp.FORMAT_ASSOC_DATA_FORMATID)
        || hasChanges(SiteTrackedProp.FORMAT_ASSOC_DATA_ACTIVE)
        || hasChanges(SiteTrackedProp.FORMAT_ASSOC_DATA_DEFAULT));
  }

  /**
   * Determine the Site to have segment profile data changes.
   * 
   * @return true if the Site has segment profile data changes, false otherwise.
   */
  public boolean hasSegmentProfileDataChanges() {
    // only dirty properties
    return (hasChanges(SiteTrackedProp.SEGMENTPROFILE_ASSOC_DATA) || hasChanges(SiteTrackedProp.SEGMENTPROFILE_ASSOC_DATA_SEGMENTPROFILEID));
  }

  /**
   * Sets the Site's furlName.
   * 
   * @param furlName the Site's furlName.
   */
  @Override
  public void setFurlName(String furlName) {
    // The furlName is written to the map's metadata, not to the Site data object that
    // getLocalizedData reads from.
    getMap().getMetaData().setFurlName(furlName);
  }

  /**
   * Returns the Site's furlName.
   * 
   * @return the Site's furlName.
   * 
   * @throws ApplicationException
   */
  @Override
  public String getFurlName() throws ApplicationException {
    // This returns the managed furlName only. For per-locale fallback, use
    // getFurlName(AsLocaleRef).
    return getManagedFurlName(); // get mgd furlName
  }

  /**
   * Gets a list of all of the supported locales.
   * 
   * @return the supported locales.
   */
  public List<AsLocaleRef> getSupportedLocales() {
    SiteLocalizedData[] localizedData = getData().getLocalizedData();
    // The capacity is the number of localized entries. That is exact here and an upper bound for
    // the filtered lists below. The loop keeps the order of the localized data array, and
    // duplicate locales are not removed.
    ArrayList<AsLocaleRef> locales = new ArrayList<AsLocaleRef>(localizedData.length);
    for (SiteLocalizedData localizedDatum : localizedData) {
      locales.add(localizedDatum.getLocale());
    }
    return locales;
  }

  /**
   * Gets a list of all of the required locales.
   * 
   * @return the required locales.
   */
  public List<AsLocaleRef> getRequiredLocales() {
    SiteLocalizedData[] localizedData = getData().getLocalizedData();
    ArrayList<AsLocaleRef> locales = new ArrayList<AsLocaleRef>(localizedData.length);
    for (SiteLocalizedData localizedDatum : localizedData) {
      // Only entries flagged required are kept. If none are required, the result is an empty list,
      // not null.
      if (localizedDatum.getRequired()) {
        locales.add(localizedDatum.getLocale());
      }
    }
    return locales;
  }

  /**
   * Gets a list of all of the active locales.
   * 
   * @return the active locales.
   */
  public List<AsLocaleRef> getActiveLocales() {
    SiteLocalizedData[] localizedData = getData().getLocalizedData();
    ArrayList<AsLocaleRef> locales = new ArrayList<AsLocaleRef>(localizedData.length);
    for (SiteLocalizedData localizedDatum : localizedData) {
      // Only entries flagged active are kept. Active and required are checked separately, so a
      // locale can appear in either list, both, or neither.
      if (localizedDatum.getActive()) {
        locales.add(localizedDatum.getLocale());
      }
    }
    return locales;
  }

  /**
   * Gets a list of the format ids associated with the Site.
   * 
   * @return the supported formats.
   */
  public List<ManagedObjectVCMRef> getSupportedFormats() {
    SiteFormatAssocData[] formatData = getData().getFormatData();
    // Format ids come back in the order of the format data array, one per association, with no
    // de-duplication.
    ArrayList<ManagedObjectVCMRef> formats = new ArrayList<ManagedObjectVCMRef>(formatData.length);
    for (SiteFormatAssocData formatDatum : formatData) {
      formats.add(formatDatum.getFormatId());
    }
    return formats;
  }

  /**
   * The caching settings of this site (those of its data).
   */
  public com.garderen.ext.templating.cache.CachingDetail getCachingDetail() throws ApplicationException {
    return getData().getCachingDetail();
  }

  /**
   * The Site's name, from its data (what it is stored under, as a channel's is).
   */
  @Override
  public String getName() throws ApplicationException {
    return getData().getName();
  }

  /**
   * Gets the site name for a locale, falling back to the Site's name.
   * 
   * @param locale
   * @return the localized name, or the Site's name if none is set.
   * @throws ApplicationException
   */
  public String getName(AsLocaleRef locale) throws ApplicationException {
    // A locale with no localized data, or one whose localized name is empty, falls back to the
    // Site's own name. A localized name is used only when it is non-empty.
    SiteLocalizedData localizedData = getData().getLocalizedData(locale);
    String localizedName = localizedData == null ? null : localizedData.getName();
    return !StringUtil.isEmpty(localizedName) ? localizedName : getName();
  }

  /**
   * Gets a furl name for the specified locale
   * 
   * @param locale
   * @return the first non-empty of the localized furlName, the furlName, the
   *         localized name and the name.
   * @throws ApplicationException
   */
  public String getFurlName(AsLocaleRef locale) throws ApplicationException {
    // use localized furlName
    SiteLocalizedData localizedData = getData().getLocalizedData(locale);
    // Fallback order is localized furlName, then the Site's managed furlName, then the localized
    // name, then the Site's name. An empty value counts the same as a missing one. For example, if
    // the locale's furlName is empty, the managed furlName is "news" and the localized name is
    // "Nachrichten", the result is "news". A locale with no localized data skips both localized
    // steps.
    String furlName = localizedData == null ? null : localizedData.getFurlName();
    if (!StringUtil.isEmpty(furlName)) {
      return furlName; // use localized mgd furlName
    }
    // This calls the no-argument override, which reads the managed furlName and not the localized
    // data. Keep it separate from the locale lookup above, or the fallback order changes.
    furlName = getFurlName();
    if (!StringUtil.isEmpty(furlName)) {
      return furlName; // use mgd furlName
    }
    // The localized name is tried only after both furlNames. A Site with no furlName at all still
    // gets a furl from its localized or plain name.
    furlName = localizedData == null ? null : localizedData.getName();
    if (!StringUtil.isEmpty(furlName)) {
      return furlName; // use localized name
    }
    // This is the last resort and is not checked for emptiness, so an empty Site name is returned
    // as it is.
    return getName(); // use name
  }

  /**
   * Returns the Site's multilingual flag. Note: The multilingual flag is set
   * automatically by the localized data. If the site has localized data, then
   * it's considered multilingual.
   * 
   * @return the Site's multilingual data.
   */
  @Override
  public boolean getMultilingual() {
    // Multilingual is computed rather than stored: a null or zero-length localized data array
    // means false. setMultilingual is a no-op so the flag cannot disagree with the localized data.
    SiteLocalizedData[] localizedData = getData().getLocalizedData();
    return localizedData != null && localizedData.length > 0;
  }

  /**
   * Has no effect; the multilingual flag is derived from the localized data.
   * If the site has localized data, then it's considered multilingual.
   * 
   * @param multilingual the Site's multilingual data.
   */
  @Override
  public void setMultilingual(boolean multilingual) {
    // multilingual is derived from the localized data
  }

  /**
   * Returns the logical path of the Site.
   * 
   * @return String.
   */
  @Override
  public String getLogicalPath() {
    // This override only delegates. It pairs with setLogicalPath, which ignores its argument, so a
    // Site's logical path cannot be changed through this class.
    return super.getLogicalPath();
  }

  /**
   * Sets the logical path of the Site. Setting the logical path has no effect
   * on the Site.
   * 
   * @param logicalPath the logical path.
   */
  @Override
  public void setLogicalPath(String logicalPath) {
  }

  /**
   * Retrieves all the SITES that are associated with the specified User.
   * 
   * @param user the user name.
   * @return Set<ManagedObjectVCMRef> - The ref of the user Site.
   * 
   * @throws AuthorizationException
   * @throws ValidationException
   * @throws ApplicationException
   */
  public static Set<ManagedObjectVCMRef> findByUser(final String user) throws AuthorizationException, ValidationException, ApplicationException {
    // The user is identified by name only, and results are returned as a Set, so no Site ref
    // appears twice.
    return getLocalOps().findByUser(user);
  }

  /**
   * Looks for all objects that are associated with the locale and have the
   * same furl.
   * 
   * @param furlName
   * @param locale
   * @return the objects using the furl name.
   * @throws ApplicationException
   * @throws AuthorizationException
   * @throws ValidationException
   */
  @SuppressWarnings("unchecked")
  public static List<ManagedObjectVCMRef> findFurlUsage(String furlName, AsLocaleRef locale) throws ApplicationException, AuthorizationException, ValidationException {
    // Usage is scoped to one locale, so the same furlName under a different locale is not reported
    // here.
    return getLocalOps().findFurlUsage(furlName, locale);
  }

  /**
   * Returns the objects other than the given Site that use the FURL name with
   * the passed in locale.
   * 
   * @param siteRef the object being checked; excluded from the result.
   * @param furlName
   * @param locale
   * @return the other furl users; empty if the furl is available.
   * @throws ApplicationException
   * @throws AuthorizationException
   * @throws ValidationException
   */
  @SuppressWarnings("unchecked")
  public static List<ManagedObjectVCMRef> checkFurlAvailability(ManagedObjectVCMRef siteRef, String furlName, AsLocaleRef locale) throws ApplicationException, AuthorizationException,
      ValidationException {
    // The lookup result is changed in place, so this method returns the same list that
    // findFurlUsage produced, minus the checked object. remove() drops only the first entry equal
    // to siteRef, using the ref's equals(). A null siteRef removes nothing, so every user of the
    // furl is reported. A null list is passed back as null, not as an empty list.
    List<ManagedObjectVCMRef> furlUsers = findFurlUsage(furlName, locale);
    if (siteRef != null && furlUsers != null) {
      furlUsers.remove(siteRef);
    }
    return furlUsers;
  }

  /**
   * Determines if the site is publish stage sensitive. A site is publish stage
   * sensitive if its publish policy is custom and it contains eligible content
   * types.
   * 
   * @return true if the site is publish stage sensitive, false otherwise.
   * @throws ApplicationException
   * @throws AuthorizationException
   * @throws ValidationException
   */
  public boolean isPublishStageSensitive() throws ApplicationException, AuthorizationException, ValidationException {
    // The && short-circuits, so the remote check for eligible content types runs only when the
    // stored publish policy is custom. Swapping the operands would add a server call for every
    // non-custom Site.
    return getData().getPublishPolicy().isCustom() && getLocalOps().hasCustomEligibleContentTypes(new SiteRef(this));
  }

  /**
   * Determine if the site has site url data changes.
   * 
   * @return true if has site url data changed, false otherwise.
   */
  public boolean hasSiteUrlDataChanges() {
    // only dirty properties
    return (hasChanges(SiteTrackedProp.SITE_URL_DATA) || hasChanges(SiteTrackedProp.SITE_URL_DATA_ID) || hasChanges(SiteTrackedProp.SITE_URL_DATA_URL) || hasChanges(SiteTrackedProp.SITE_URL_DATA_DISPLAY_NAME));
  }

  /**
   * Determine if the site has site provider data changes.
   * 
   * @return true if has site provider data changed, false otherwise.
   */
  public boolean hasSiteProviderDataChanges() {
    // only dirty properties
    return (hasChanges(SiteTrackedProp.SITE_PROVIDER_DATA) || hasChanges(SiteTrackedProp.SITE_PROVIDER_DATA_ID) || hasChanges(SiteTrackedProp.SITE_PROVIDER_DATA_PROVIDER_NAME));
  }
}
