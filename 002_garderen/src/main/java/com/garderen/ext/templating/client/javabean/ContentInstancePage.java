package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.server.event.AsPostPersistenceEvent;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.ext.templating.client.javabean.util.FeatureBean;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.StringQueryOp;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p/>
 * A page is an instance of the content type ContentInstancePage.
 */

public class ContentInstancePage extends AbstractItemPage {

  /**
   * A handle for logging
   */
  private static final ContextLogger LOGGER = LoggingManager.getContextLogger(ContentInstancePage.class);

  public static final String ATTR_CIPAGE_ID = "CIPageID";
  public static final String ATTR_SITE_ID = "SiteID";
  public static final String ATTR_CONTENT_INSTANCE_ID = "ContentInstanceID";
  public static final String ATTR_META_TITLE = "MetaTitle";
  public static final String ATTR_META_DESCRIPTION = "MetaDescription";
  public static final String ATTR_META_KEYWORDS = "MetaKeywords";
  public static final String RELATION_PAGE_FORMATS = "PageFormats";
  public static final String ATTR_FORMAT_PARENT_ID = "Formats";
  public static final String ATTR_FORMAT_NAME = "FormatName";
  public static final String ATTR_FORMAT_TEMPLATE_ID = "TemplateID";
  public static final String ATTR_TTL = "TTL";
  public static final String ATTR_STALE_PAGE_POLICY = "StalePagePolicy";
  public static final String ATTR_FORMAT_THEME_ID = "ThemeId";
  public static final String ATTR_FORMAT_PAGE_LAYOUT = "PageLayout";
  public static final String RELATION_PAGE_REGIONS = "PageRegions";
  public static final String ATTR_PAGE_REGION_ID = "CIPageRegionID";
  public static final String ATTR_REGIONS_SEQUENCE_ID = "sequenceId";
  public static final String ATTR_REGION_PARENT_ID = "Regions";
  public static final String ATTR_REGION_ID = "RegionID";
  public static final String CONTENT_TYPE_NAME = "VgnExtContentInstancePage";
  public static String ATTR_SAVED_FEATURE = "SavedFeature";

  /**
   * Holds template ids the stored page used and the edited page no longer does. It is filled in
   * pre-update and read by the post-update guard. Being a set, it holds each id once.
   */
  private Set disassociatedTemplates = new HashSet();
  /**
   * Filled during pre-update with regions dropped from the page. It may contain nulls.
   */
  private List removedRegions = new ArrayList();
  /**
   * Lazily built by getName and then kept for the life of this instance.
   */
  private String displayName = null;

  private static final String appObjID = "e32a05b77af2b110VgnVCM100000f50215ac____";
  /**
   * Shared by all instances and set once by getDefaultProjectPath under the class lock.
   */
  private static String defaultProjectPath = null;

  /**
   * Theme ids dropped by the current edit. They are collected alongside disassociatedTemplates
   * during pre-update.
   */
  private HashSet listOfDisassociatedThemes = new HashSet();


  /**
   * default empty constructor. This should never be called
   * by a custom application.
   */
  public ContentInstancePage() {
  }

  /**
   * sets the id of the ContentInstance that this page is for. There
   * is a onetoone mapping between contentinstances and pages.
   *
   * @param contentInstanceVCMID This param takes content manager ID of the
   *                             content instance.
   * @throws ApplicationException
   */
  private void setContentInstanceId(String contentInstanceVCMID) throws ApplicationException {
    setAttributeValue(ATTR_CONTENT_INSTANCE_ID, contentInstanceVCMID);
  }

  /**
   * Sets the site ID.
   *
   * @param siteVCMID
   * @throws ApplicationException
   */
  private void setSiteId(String siteVCMID) throws ApplicationException {
    setAttributeValue(ATTR_SITE_ID, siteVCMID);
  }

  /**
   * Returns the site ID.
   *
   * @return site VCM Id
   * @throws ApplicationException
   */
  public String getSiteId() throws ApplicationException {
    return (String) getAttributeValue(ATTR_SITE_ID);
  }

  /**
   * Returns the content instance ID.
   *
   * @return ContentInstance VCM ID
   * @throws ApplicationException
   */
  public String getContentInstanceId() throws ApplicationException {
    return (String) getAttributeValue(ATTR_CONTENT_INSTANCE_ID);
  }

  /**
   * Returns the ID of this object.
   * If two ContentInstancePage objects have the same ID, they represent
   * the same CIPage record.
   *
   * @throws ApplicationException
   */
  public String getItemId() throws ApplicationException {
    return getContentInstanceId();
  }

  public String getId() throws ApplicationException {
    return (String) getAttributeValue(ATTR_CIPAGE_ID);
  }

  public HashMap<String, FeatureBean> getPageFeaturesForFormat(String formatName) throws ApplicationException {
    return PageHelper.getPageFeaturesForFormat(this, formatName);
  }

  public HashMap<String, FeatureBean> getEnabledFeatures(String formatName) throws ApplicationException {
    return PageHelper.getEnabledFeatures(this, formatName);
  }

  public HashMap<String, FeatureBean> getEnabledActiveFeatures(String formatName) throws ApplicationException {
    return PageHelper.getEnabledActiveFeatures(this, formatName);
  }

  /**
   * Sets the <META>TITLE</META> HTML tag for this page.
   *
   * @throws ApplicationException
   */
  private void setMetaTitle(String metatitle) throws ApplicationException {
    setAttributeValue(ATTR_META_TITLE, metatitle);
  }

  /**
   * Returns the <META>TITLE</META> HTML tag for this page.
   *
   * @return
   * @throws ApplicationException
   */
  public String getMetaTitle() throws ApplicationException {
    return (String) getAttributeValue(ATTR_META_TITLE);
  }

  /**
   * Sets the meta description.
   *
   * @param metadescription
   * @throws ApplicationException
   */
  private void setMetaDescription(String metadescription) throws ApplicationException {
    setAttributeValue(ATTR_META_DESCRIPTION, metadescription);
  }

  /**
   * gets the meta descritpion.
   *
   * @return
   * @throws ApplicationException
   */
  public String getMetaDescription() throws ApplicationException {
    return (String) getAttributeValue(ATTR_META_DESCRIPTION);
  }

  /**
   * Sets the meta keywords.
   *
   * @param metakeywords
   * @throws ApplicationException
   */
  private void setMetaKeywords(String metakeywords) throws ApplicationException {
    setAttributeValue(ATTR_META_KEYWORDS, metakeywords);
  }

  /**
   * gets the meta keywords
   *
   * @return the meta-keywords
   * @throws ApplicationException
   */
  public String getMetaKeywords() throws ApplicationException {
    return (String) getAttributeValue(ATTR_META_KEYWORDS);
  }

  /**
   * gets the name of the relation whose child is the CCPageFormat objects
   *
   * @return returns formats relation name
   */
  public static String getPageFormatsRelationName() {
    return RELATION_PAGE_FORMATS;
  }

  /**
   * gets the name of the relation whose child is the region CCPageRegion objects
   *
   * @return returns page regions relation name
   */
  public static String getRegionContentComponentsRelationName() {
    return RELATION_PAGE_REGIONS;
  }


  /**
   * returns the site object the the content instance page belongs to.
   *
   * @return the parent site object
   * @throws ApplicationException
   */
  public Site getParentSite() throws ApplicationException {
    SiteRef siteRef = new SiteRef(getSiteId());
    try {
      // RemoteException is logged and rethrown as ApplicationException, so callers only handle the
      // declared exception.
      return siteRef.getSite();
    } catch (RemoteException e) {
      LOGGER.error("Remote Exception: " + SysUtil.convertExceptionToString(e));
      throw SysUtil.getApplicationException(this, e);
    }
  }

  /**
   * takes a region and associates the command additional associations(Site,ContentTypes) to the page
   *
   * @param region
   * @throws ApplicationException
   */
  public void addRegionAssociations(Region region) throws ApplicationException, AuthorizationException, ValidationException {
    // Uses the parent site's name. A site that cannot be resolved ends here with an
    // ApplicationException from getParentSite.
    String siteName = this.getParentSite().getName();
    addRegionAssociations(region, true, siteName);
  }

  /**
   * returns the name of the relation holding directly attached content components.
   *
   * @return always null for a top level page
   */
  protected String getContentComponentsRelationName() {
    /*
    a top level ContentInstancePage (not page region) (i.e., this class) can not currently have any
    components attached directly
     */
    return null;
  }

  /**
   * May be overwritten to get CCs from a pageRegions
   * A top level ContentInstancePage (i.e., this class) can not currently have any
   * components attached directly
   *
   * @return a collection of ContentInstance objects for each page format.<br>
   *         <br>
   *         The key used to retrieve the collection is the format's name.
   *         Each collection consists of ContentInstance objects.
   * @throws ApplicationException
   */
  public HashMap getContentComponents() throws ApplicationException {
    // Always a new empty map, so callers may fill it without affecting the page.
    return new HashMap(0);
  }

  /**
   * returns the all the configured components for all the formats in the page.
   * The outer map has an entry for all the configured formats of the page.
   * The key to the outer map is the format name and the value is a map containing
   * all the region components.
   * The inner map key is in the format [regionCodedName, sequence number]
   * and the value is the content component for that position.
   */
  public Map getAllRegionComponents() throws ApplicationException {
    return PageHelper.getAllRegionComponents(this);
  }

  /**
   * returns a hashmap containing all configured region contentcomponents in the page across all formats.
   * This is an aggregation of the list of components in a region across all formats.
   *
   * @throws ApplicationException
   */
  public HashMap<String, List> getAllRegionContentComponents() throws ApplicationException {
    HashMap allRegionComponents = new HashMap();
    List<String> regions = this.getRegionIds();
    Region region = null;
    List regComps = null;

    // A null region id list gives an empty map.
    if (regions != null) {
      // For each region get a list of components configured in it.
      for (String regionId : regions) {
        region = (Region) ContentUtil.getManagedObject(new ManagedObjectVCMRef(regionId));

        // Retrieve the contentComponents from across the formats for this region
        regComps = region.getContentComponents();
        // Keyed by region name, so when two regions share a name only the later list is kept.
        allRegionComponents.put(region.getName(), regComps);
      }
    }

    return (allRegionComponents);

  }

  /**
   * returns the Region objects (not CCRegions) attached to page
   *
   * @return
   * @throws ApplicationException
   */
  public List getRegions() throws ApplicationException {
    return PageHelper.getRegions(this);
  }

  /**
   * returns the VCM-Ids of the Region objects (not CCRegions) attached to page
   *
   * @return list of regionIds
   * @throws ApplicationException
   */
  public List getRegionIds() throws ApplicationException {
    return PageHelper.getRegionIds(this);
  }

  /**
   * This method returns all the configured regions in the page along with the type.
   * The returned map has all the configured region names as the key and the region type
   * configured as the value. The value is one of the RegionType class members.
   *
   * @param site
   * @param format
   * @return
   * @throws ValidationException
   * @throws ApplicationException
   */
  public Map<String, RegionType> getAllConfiguredRegionTypes(Site site, String format) throws ValidationException, ApplicationException {
    Template template = this.getTemplateForFormat(format);
    // The site-level mapping is consulted only when the page has no template for the format and a
    // site is given. The site-less getRegionType overload therefore never reaches it.
    if ((null == template) && (null != site)) {
		//If still get no template ,try find out from the SiteCtFormatMap object
		ContentInstance ci = ContentInstance.findByContentManagementId(new ManagedObjectVCMRef(this.getContentInstanceId()));
		// The content instance's object type id is the content type key for the site mapping
		// lookup.
		String contentTypeId = ci.getObjectTypeRef().getId();
		template = SiteCTFormatMap.findTemplateBySiteCTFormat(site.getId().toString(),contentTypeId,format);
	}
    return PageHelper.getAllConfiguredRegionTypes(this, template);
  }

  /**
   * This is a method as a convenience which takes just the format name
   * but not site.
   */
  public RegionType getRegionType(String format, String regionName) throws ApplicationException, ValidationException {
    return getRegionType(null, format, regionName);
  }

  /**
   * returns the region type of the given region name in given format of page.
   * possible values are REGION_TYPE_SINGLE & REGION_TYPE_MULTI.
   *
   * @param site
   * @param format
   * @param regionName
   * @return
   * @throws ApplicationException
   * @throws ValidationException
   */
  public RegionType getRegionType(Site site, String format, String regionName) throws ApplicationException, ValidationException {
    Map<String, RegionType> allRegionTypes = getAllConfiguredRegionTypes(site, format);
    RegionType regionType = allRegionTypes.get(regionName);
    // A region name missing from the configured map reports UNCONFIGURED, never null.
    if (regionType == null) {
      regionType = RegionType.UNCONFIGURED;
    }
    return regionType;

  }

  /**
   * returns the cipage with the specified appobjid or null
   *
   * @param id of the page
   * @return page found using the id provided
   * @throws ApplicationException
   * @throws AuthorizationException
   * @throws ValidationException
   */
  public static ContentInstancePage findById(String id) throws ApplicationException, AuthorizationException, ValidationException {
    IPagingList results = findByIds(new String[]{id});
    ContentInstancePage ciPage = null;
    // Zero matches and more than one match both give null.
    if (results.size() == 1) {
      ciPage = (ContentInstancePage) results.get(0);
    }
    return ciPage;
  }

  /**
   * returns list of pages with the specified CIPageIds.
   *
   * @param ids the list of CIPageIds to search on
   * @return list of pages whose ids are specified.
   * @throws ApplicationException
   * @throws AuthorizationException
   * @throws ValidationException
   */
  public static IPagingList findByIds(String[] ids) throws ApplicationException, AuthorizationException, ValidationException {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Entering Page.findByIds");
    }
    // Get the query object
    ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
    // Create the where clause using the ids
    ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
    // matchAny turns the id conditions into alternatives, so one query returns every listed page.
    // Example: ids {P1, P2} return both pages.
    wc.setMatchAny(true);
    for (int i = 0; i < ids.length; i++) {
      wc.checkAttribute(ATTR_CIPAGE_ID, StringQueryOp.EQUAL, ids[i]);
    }
    // execute the query
    query.setWhereClause(wc);
    IPagingList results = QueryManager.execute(query);
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Leaving Page.findByIds. Found " + results.size() + "pages");
    }
    return results;
  }


  /**
   * returns list of pages with the specified contentinstanceid
   *
   * @param contentInstanceVCMID takes id of CI
   * @return list of pages found using the id
   * @throws ApplicationException
   * @throws AuthorizationException
   * @throws ValidationException
   */
  public static IPagingList findByContentInstanceId(String contentInstanceVCMID) throws ApplicationException, AuthorizationException, ValidationException {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Entering Page.findByIds");
    }
    ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
    ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
    wc.setMatchAny(true);
    // Several pages can match one content instance, so callers receive the whole list and iterate
    // over it.
    wc.checkAttribute(ATTR_CONTENT_INSTANCE_ID, StringQueryOp.EQUAL, contentInstanceVCMID);
    query.setWhereClause(wc);
    IPagingList results = QueryManager.execute(query);
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Leaving Page.findByIds. Found " + results.size() + "pages");
    }
    return results;
  }


  /**
   * returns list of page objects for a specific site
   *
   * @param siteAppObjId
   * @return IPagingList of pages
   * @throws ApplicationException
   * @throws AuthorizationException
   * @throws ValidationException
   */
  public static IPagingList findBySiteId(String siteAppObjId) throws ApplicationException, AuthorizationException, ValidationException {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Entering Page.findByIds");
    }
    // Get the query object
    ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
    // Create the where clause using the AppObjIds
    ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
    wc.setMatchAny(true);
    wc.checkAttribute(ATTR_SITE_ID, StringQueryOp.EQUAL, siteAppObjId);
    // execute the query
    query.setWhereClause(wc);
    IPagingList results = QueryManager.execute(query);
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Leaving Page.findByIds. Found " + results.size() + "pages");
    }
    return results;
  }

  /**
   * returns find by both Site ID and Content Instance ID instead of doing
   * separately.
   *
   * @param siteAppObjId
   * @param contentInstanceVCMID
   * @return ContentInstancePage object
   * @throws ApplicationException
   * @throws AuthorizationException
   * @throws ValidationException
   */
  public static ContentInstancePage findBySiteAndContentInstanceId(String siteAppObjId, String contentInstanceVCMID)
      throws ApplicationException, AuthorizationException, ValidationException {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Entering ContentInstancePage.findBySiteAndContentInstanceId");
    }
    // Get the query object
    ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
    // Create the where clause using the AppObjIds
    ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
    // matchAny is left unset here, unlike in the single-condition finders, so the site and
    // content-instance conditions both have to hold.
    wc.checkAttribute(ATTR_SITE_ID, StringQueryOp.EQUAL, siteAppObjId);
    wc.checkAttribute(ATTR_CONTENT_INSTANCE_ID, StringQueryOp.EQUAL, contentInstanceVCMID);
    // execute the query
    query.setWhereClause(wc);
    List<ContentInstancePage> results = QueryManager.execute(query).asList();
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("LeavingContentInstancePage.findBySiteAndContentInstanceId. Found " + results.size()
          + ".");
    }
    // Only the first match is returned, or null when there is none.
    return (results.size() == 0 ? null : results.get(0));
  }

  /**
   * returns list of pages that the specified region is attached to
   *
   * @param regionVCMID VCM id of the region
   * @return list of pages
   * @throws ValidationException
   * @throws ApplicationException
   */
  public static IPagingList findByRegion(String regionVCMID) throws ValidationException, ApplicationException {
    ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
    ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
    // The region id is compared as a ManagedObjectVCMRef, whereas the site and template finders
    // compare plain strings.
    wc.checkAttribute(ATTR_REGION_ID, StringQueryOp.EQUAL, new ManagedObjectVCMRef(regionVCMID));
    query.setWhereClause(wc);
    ContentInstancePage ciPage = null;
    // With top-relation-only parameters the results carry only their top-level attributes.
    RequestParameters rpTopOnly = new RequestParameters(true);
    return QueryManager.execute(query, rpTopOnly);
  }

  /**
   * Returns list of ContentInstancePage objects that use a given Template Id
   *
   * @param templateId The template ID from which the pages need to be resolved.
   * @return IPagingList having list of all ContentInstancePage objects that
   *         have this template associated with it.
   * @throws ApplicationException     If any exception in the flow of execution.
   * @throws AuthorizationException   If does not have permission to view the content item.
   * @throws ValidationException
   */
  public static IPagingList findAllPagesByTemplateId(String templateId) throws ApplicationException, AuthorizationException, ValidationException {
    return findAllPagesBySiteAndTemplateId(null, templateId);
  }

  /**
   * Returns list of ContentInstancePage objects that use a given Site and Template VCM Id
   *
   * @param siteId     site appobj id
   * @param templateId template appobj id
   * @return IPagingList having list of all ContentInstancePage objects that
   *         have template associated with it. If site is specified, then filtered for the site
   * @throws ApplicationException     If any exception in the flow of execution.
   * @throws AuthorizationException   If does not have permission to view the content item.
   * @throws ValidationException
   */
  public static IPagingList findAllPagesBySiteAndTemplateId(String siteId, String templateId) throws ApplicationException,
      AuthorizationException, ValidationException {
    IPagingList results = null;
    // With both filters null this returns an empty list without querying, rather than every page.
    if (siteId == null && templateId == null) {
      results = new ArrayPagingList(new ContentInstancePage[0]);
    } else {
      // Get the query object hierarchy
      ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
      // Create the where clause
      ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
      // Now add the siteId and templateId into the where clause
      if (siteId != null) {
        // Each filter is added only when it is given, so a null siteId searches the pages of all
        // sites.
        wc.checkAttribute(ATTR_SITE_ID, StringQueryOp.EQUAL, siteId);
      }
      if (templateId != null) {
        wc.checkAttribute(ATTR_FORMAT_TEMPLATE_ID, StringQueryOp.EQUAL, templateId);
      }
      query.setWhereClause(wc);
      // Now make top level request parameters
      AsObjectRequestParameters rp = new RequestParameters(true);
      results = QueryManager.execute(query, rp);
    }
    return results;
  }


  /**
   * returns the contenttyperef for ContentInstancePage
   *
   * @return contenttyperef
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static ContentTypeRef getContentTypeRef() throws ApplicationException, ValidationException {
    // Every finder in this class queries the content type identified by this id.
    return new ContentTypeRef(appObjID);
  }

  /**
   * Gets the Default Project path from the ContentInstancePage ContentType. It returns the
   * full path.
   *
   * @return
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static synchronized String getDefaultProjectPath() throws ApplicationException, ValidationException {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Entering ContentInstancePage.getDefaultProjectPath");
    }
    try {
      // Loaded once and then shared by every caller, since the static synchronized method guards
      // the lazy load. A null default path is fetched again on each call.
      if (defaultProjectPath == null) {
        ContentType ct = getContentTypeRef().getContentType();
        defaultProjectPath = ct.getData().getDefaultFullPath();
      }
    } catch (RemoteException e) {
      LOGGER.error("Remote Exception: " + SysUtil.convertExceptionToString(e));
      throw SysUtil.getApplicationException(ContentInstancePage.class, e);
    }
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Got default project path: " + defaultProjectPath);
    }
    return defaultProjectPath;
  }

  /**
   * returns the objecttyperef of the object
   *
   * @return objecttyperef
   * @throws ApplicationException
   */
  public ObjectTypeRef getObjectTypeRef() throws ApplicationException {
    ObjectTypeRef otRef = null;

    try {
      otRef = getContentTypeRef();
    } catch (ValidationException ve) {
      LOGGER.error(
          "ContentInstancePage.getObjectTypeRef - ValidationException occured while retrieving the ContentInstancePage content type ref= " +
              ve);
      // A ValidationException from building the content type ref is rethrown as
      // ApplicationException to fit this signature.
      throw ApplicationException.getOne(this, ve);
    }
    return otRef;
  }

  /**
   * creates new page object and commits. Takes CI VCMId, siteId, templateId, themeId and pageLayoutId
   *
   * @param contentInstanceVCMID
   * @param siteId
   * @param templateId
   * @param themeId
   * @param pageLayoutId
   * @return new page
   * @throws ApplicationException
   * @throws ValidationException
   * @throws AuthorizationException
   */
  public static ContentInstancePage create(String contentInstanceVCMID, String siteId, String templateId, String themeId, String pageLayoutId)
      throws ApplicationException, ValidationException, AuthorizationException {

    ContentType ct = null;
    try {
      ct = getContentTypeRef().getContentType();
    } catch (RemoteException e) {
      LOGGER.error("Remote Exception: " + SysUtil.convertExceptionToString(e));
      throw SysUtil.getApplicationException(ContentInstancePage.class, e);
    }
    ContentInstancePage ciPage = (ContentInstancePage) ct.newInstance();

    // Set the content item and site associations
    ciPage.setContentInstanceId(contentInstanceVCMID);
    ciPage.setSiteId(siteId);

    // Without a template the page is committed with no format. With one, the format is named
    // "default", the same name the getters fall back to when given a null format.
    if (templateId != null) {
      ciPage.applyForFormat("default", templateId, themeId, pageLayoutId);
    }
    // The attributes and the optional format are set before the single commit. The page is then
    // re-read so the caller gets the committed state.
    ciPage.commit();

    // re-retrieve the committed page
    ciPage = (ContentInstancePage) ciPage.getManagedObjectRef().retrieveManagedObject();
    return ciPage;
  }

  /**
   * call above create with null values for theme and page layout.
   *
   * @param contentInstanceVCMID
   * @param siteId
   * @param templateId
   * @return
   * @throws ApplicationException
   * @throws ValidationException
   * @throws AuthorizationException
   */
  public static ContentInstancePage create(String contentInstanceVCMID, String siteId, String templateId)
      throws ApplicationException, ValidationException, AuthorizationException {
    // The theme and page layout are left null.
    return create(contentInstanceVCMID, siteId, templateId, null, null);
  }

  /**
   * applies template to a new format or updates template on existing format
   *
   * @param newFormatName
   * @param templateId
   * @throws ApplicationException
   */
  public void applyForFormat(String newFormatName, String templateId, String themeId, String pageLayoutId)
      throws ApplicationException {
    PageHelper.applyForFormat(this, newFormatName, templateId, themeId, pageLayoutId);
  }

  /**
   * applies template on existing format
   *
   * @param formatName
   * @param templateId
   * @throws ApplicationException
   */
  public void setTemplateForFormat(String formatName, String templateId)
      throws ApplicationException {
    PageHelper.setTemplateForFormat(this, formatName, templateId);
  }

  /**
   * Sets the feature bean Map on the Page
   * - creates a relation to CCPageFormat with the FeatureBeanData object data
   * - sets the featureData object on the CCFormat relation
   * returns page thats retrieved form the commit
   * format must exist previously (i.e. in the format page) before this action is used
   *
   * @throws ApplicationException
   */
  public void setPageFeaturesForFormat(String newFormatName, String pageFeatures)
      throws ApplicationException {
    PageHelper.setPageFeaturesForFormat(this, newFormatName, pageFeatures);
  }

  /**
   * Sets the theme on the Page
   * - creates a relation to CCPageFormat
   * - sets the theme attribute on the CCFormat relation
   * returns page thats retrieved from the commit
   * format must exist previously (i.e. in the format page) before this action is used
   *
   * @param newFormatName
   * @param themeId
   * @throws ApplicationException
   */
  public void setThemeForFormat(String newFormatName, String themeId)
      throws ApplicationException {
    PageHelper.setThemeForFormat(this, newFormatName, themeId);
  }

  /**
   * Sets the pagelayout on the Page
   * - creates a relation to CCPageFormat
   * - sets the pagelayout attribute on the CCFormat relation
   * returns page thats retrieved from the commit
   * format must exist previously (i.e. in the format page) before this action is used
   *
   * @param newFormatName
   * @param pageLayoutId
   * @throws ApplicationException
   */
  public void setPageLayoutForFormat(String newFormatName, String pageLayoutId)
      throws ApplicationException {
    PageHelper.setPageLayoutForFormat(this, newFormatName, pageLayoutId);
  }

  /**
   * removes the format corresponding to the formatname from the page.
   *
   * @param formatName
   * @param templateId
   * @return true if format removed, false otherwise
   * @throws ApplicationException
   */
  public boolean removeFormat(String formatName, String templateId) throws ApplicationException {
    return PageHelper.removeFormat(this, formatName);
  }

  /**
   * gets the name of the contentinstance page object
   *
   * @return name of the page, which would be the name of the CI, plus the content type tag
   * @throws ApplicationException
   */
  public synchronized String getName() throws ApplicationException {
    // Cached per instance after the first call, so a later rename of the content instance is not
    // picked up. Example: content instance "Home" and content type display name "Page" give "Home
    // Page".
    if (displayName == null) {
      try {
        ContentInstance contentInstance =
            ContentInstance.findByContentManagementId(
                new ManagedObjectVCMRef(getContentInstanceId()), RequestParameters.getImmutableInstanceTopRelationOnly());
        displayName = contentInstance.getName();
        displayName = displayName + " ";
        ContentTypeRef ctRef = getContentTypeRef();
        ContentType ct = ctRef.getContentType();
        displayName = displayName + ct.getData().getDisplayName();
      }
      catch (Exception e) {
        // Any failure, including a missing content instance, falls back to the superclass name,
        // and that fallback is cached as well.
        displayName = super.getName();
      }
    }
    return displayName;
  }

  /**
   * return the template associated with a format name.
   *
   * @param formatName
   * @return the Template object for the format name
   * @throws ApplicationException
   */
  public Template getTemplateForFormat(String formatName) throws ApplicationException {
    return getTemplateForFormat(formatName, true);
  }

  /**
   * return the template associated with a format name.
   *
   * @param formatName
   * @return the Template object for the format name
   * @throws ApplicationException
   */
  public Template getTemplateForFormat(String formatName, boolean considerDefaultTemplate) throws ApplicationException {
    try {
      String templateId = getTemplateIdForFormat(formatName, considerDefaultTemplate);
      return Template.findById(templateId);
    } catch (ValidationException vex) {
      LOGGER.error("Validation Exception: " + SysUtil.convertExceptionToString(vex));
      throw SysUtil.getApplicationException(this, vex);
    } catch (AuthorizationException aex) {
      LOGGER.error("Authorization Exception: " + SysUtil.convertExceptionToString(aex));
      throw SysUtil.getApplicationException(this, aex);
    }
  }

  /**
   * return the template VCM ID associated with a format name.
   *
   * @param formatName
   * @return the Template VCM ID for the format name
   * @throws ApplicationException
   */
  public String getTemplateIdForFormat(String formatName, boolean considerDefaultTemplate) throws ApplicationException {
    if (formatName == null) {
      // A null format name means "default", which matches the format that create sets up.
      formatName = "default";
    }
    String templateId = null;
    // considerDefaultTemplate is passed through to PageHelper.getFormat unchanged. A missing
    // format yields a null id.
    Format format = getFormat(formatName, considerDefaultTemplate);
    if (format != null) {
      templateId = format.getTemplateId();
    }
    return templateId;
  }

  /**
   * returns the CCFormat that is associated with a particular format name.
   *
   * @param formatName
   * @return CCFormat associated with the specified format name.
   * @throws ApplicationException
   */
  public Format getFormat(String formatName, boolean considerDefaultTemplate) throws ApplicationException {
    return PageHelper.getFormat(this, formatName, considerDefaultTemplate);
  }

  /**
   * returns list of CCPageFormat objects.
   *
   * @return
   */
  public List getAllFormats() throws ApplicationException {
    return PageHelper.getAllFormats(this);
  }

  /**
   * returns format to template mapping for this page
   *
   * @return map containing formats corresponding to templates
   * @throws ApplicationException
   */
  private Map getTemplatesForFormats() throws ApplicationException {
    Map formatTemplateMap = new HashMap();

    List formatsList = getAllFormats();

    Iterator formatsIterator = formatsList.iterator();

    while (formatsIterator.hasNext()) {
      Format format = (Format) formatsIterator.next();
      // Formats with a null or blank template id are left out. Keys are format names, so there is
      // at most one entry per format.
      if (format.getTemplateId() != null && format.getTemplateId().trim().length() != 0) {
        formatTemplateMap.put(format.getName(), format.getTemplateId());
      }
    }

    return formatTemplateMap;
  }

  /**
   * returns format to theme mapping for this page
   *
   * @return map containing formats corresponding to themes
   * @throws ApplicationException
   */
  private Map getThemesForFormats() throws ApplicationException {
    Map formatThemeMap = new HashMap();

    List formatsList = getAllFormats();

    Iterator formatsIterator = formatsList.iterator();

    while (formatsIterator.hasNext()) {
      Format format = (Format) formatsIterator.next();
      // Null or blank theme ids are left out, as for templates.
      if (format.getThemeId() != null && format.getThemeId().trim().length() != 0) {
        formatThemeMap.put(format.getName(), format.getThemeId());
      }
    }

    return formatThemeMap;
  }


  /**
   * returns format to page layout mapping for this page
   *
   * @return map containing formats corresponding to page layouts
   * @throws ApplicationException
   */
  private Map getPageLayoutsForFormats() throws ApplicationException {
    Map formatPageLayoutMap = new HashMap();

    List formatsList = getAllFormats();

    Iterator formatsIterator = formatsList.iterator();

    while (formatsIterator.hasNext()) {
      Format format = (Format) formatsIterator.next();
      // Null or blank page layout ids are left out, as for templates.
      if (format.getPageLayoutId() != null && format.getPageLayoutId().trim().length() != 0) {
        formatPageLayoutMap.put(format.getName(), format.getPageLayoutId());
      }
    }

    return formatPageLayoutMap;
  }

  /**
   * process associations which this page required and return them.
   *
   * @return list of assoications required for this page
   * @throws ApplicationException
   * @throws AuthorizationException
   * @throws ValidationException
   */
  protected SiteAssociations getRequiredAssociations() throws ApplicationException, AuthorizationException, ValidationException {
    SiteAssociations siteAssocs = new SiteAssociations();
    ArrayList contentComponentContainers = new ArrayList();

    // Add pages and there components
    contentComponentContainers.add(this);

    // Add templates and their components
    List formatList = this.getAllFormats();
    ArrayList templateIds = new ArrayList(formatList.size());
    Iterator formatIterator = formatList.iterator();
    while (formatIterator.hasNext()) {
      String templateId = ((Format) formatIterator.next()).getTemplateId();
      // Formats without a template contribute no id.
      if (templateId != null) {
        templateIds.add(templateId);
      }
    }

    // Get the templates associated with the page
    this.getParentSite().getData().getAppInstanceName();
    ArrayList templates = new ArrayList(templateIds.size());
    Iterator templateIterator = templateIds.iterator();
    while (templateIterator.hasNext()) {
      // Template ids that no longer resolve are skipped, not treated as errors.
      Template template = Template.findById((String) templateIterator.next());
      if (template != null) {
        templates.add(template);
      }
    }

    // add templates
    contentComponentContainers.addAll(templates);

    // collect the required associations
    siteAssocs.addAll(ContentComponentContainer.getRequiredAssociations(contentComponentContainers));

    return siteAssocs;
  }

  /**
   * handles post create
   */
  public void handlePostCreate(AsPostPersistenceEvent event)
      throws ApplicationException, AuthorizationException, ValidationException {
    super.handlePostCreate(event);
  }

  /**
   * handles pre create
   *
   * @param event
   * @throws ApplicationException
   * @throws AuthorizationException
   * @throws ValidationException
   */
  public void handlePreCreate(AsPrePersistenceEvent event)
      throws ApplicationException, AuthorizationException, ValidationException {

    super.handlePreCreate(event);
    // Format validation runs after the superclass pre-create and before the association channel is
    // read.
    validateFormat();

    // Associations are added only when an association channel exists. In that case the page's own
    // content type and that channel are both recorded.
    Channel assocChannel = this.getAssociationsChannel(true, true);
    if (assocChannel != null) {
      HashSet contentTypeAssociations = new HashSet();
      contentTypeAssociations.add(getContentTypeRef().getId().toString());

      if (contentTypeAssociations.size() > 0) {
        this.addContentTypeAssociations(contentTypeAssociations);
        this.addChannelAssociation(new ChannelRef(assocChannel));
      }
    }
  }

  public void handlePreUpdate(AsPrePersistenceEvent event)
      throws ApplicationException, AuthorizationException, ValidationException {
    super.handlePreUpdate(event);
    // Validation runs before the stored copy is loaded, so an invalid format stops the update
    // before any diffing.
    validateFormat();
    // Loads the stored copy of this page before the update is persisted. The diffs below compare
    // it with the in-memory edits, so this lookup has to stay in the pre-update handler and cannot
    // move to post-update.
    ContentInstancePage dbContentInstancePage = findById(getId());
    // this call determines whether any associations has been removed or not
    findDeletedAssociations(dbContentInstancePage);
    // Runs after the template and theme diff. It records regions that the stored page had and the
    // edited page no longer has.
    extractRemovedRegionInfo(dbContentInstancePage);
  }

  public void handlePostUpdate(AsPostPersistenceEvent event)
      throws ApplicationException, AuthorizationException, ValidationException {

    SiteContentType sitecontentType = SiteContentType.findBySite(new SiteRef(getParentSite()));
    // only if the associations exists or there are associations deleted then call the below mentioned method
    if ((getAllFormats().size() > 0 || disassociatedTemplates.size() > 0) && sitecontentType != null) {
      // The superclass post-update runs only when the site has a SiteContentType and the page
      // either still has formats or has just lost a template. A page with no formats and no
      // removed templates skips it.
      super.handlePostUpdate(event);
      updateSiteAssociations();
    }
    // The content instance status is synced on every update, whatever the guard above decided.
    updateCiFromPage((ContentInstancePage) event.getManagedObject());
  }

  private static void updateCiFromPage(ContentInstancePage page)
      throws ApplicationException, AuthorizationException, ValidationException {
    try {
      // A null page or a content instance that cannot be found only logs a warning and returns. No
      // exception is raised.
      if (page == null) {
        LOGGER.warn("Unable to Update ContentInstance from ContentInstancePage. ContentInstancePage is null.");
        return;
      }

      ContentInstance ci = ContentInstance.findByContentManagementId(
          new ManagedObjectVCMRef(page.getContentInstanceId()));
      if (ci == null) {
        LOGGER.warn("  Unable to find Channel for Page " + page.getId());
        return;
      }

      boolean ciModified = false;

      ManagedObjectStatus ciStatus = ci.getManagedObjectStatus();
      ManagedObjectStatus pageStatus = page.getManagedObjectStatus();

      // Approval is checked first and mirrored onto the content instance. A page that is neither
      // approved nor unapproved leaves the content instance as it is. When both statuses already
      // agree, nothing is committed.
      if (pageStatus.isApproved() && !ciStatus.isApproved()) {
        ci.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
        ciModified = true;
      } else if (pageStatus.isUnapproved() && !ciStatus.isUnapproved()) {
        ci.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
        ciModified = true;
      }

      if (ciModified) {
        // Commit comes before the touch, so the touch applies to the stored status change.
        ci.commit();

        // Touch the instance to make sure the deployment is dirty
        TouchRequestParameters trp = new TouchRequestParameters();
        trp.setMakeDeploymentDirty(true);
        ci.touch(trp);

        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("ContentInstance updated from ContentInstancePage and committed");
        }
      }

    } catch (Throwable t) {
      // Every failure, including Errors and the Validation or Authorization exceptions raised
      // above, reaches callers as an ApplicationException.
      throw ApplicationException.getOne(ContentInstancePage.class, t);
    }
  }


  /**
   * Delete Page before content
   *
   * @throws ValidationException
   * @throws AuthorizationException
   * @throws ApplicationException
   */
  public static void handleContentInstancePreDelete(AsPrePersistenceEvent event)
      throws ValidationException, AuthorizationException, ApplicationException {
    ContentInstance contentInstance = (ContentInstance) event.getManagedObject();
    IPagingList pagingList = findByContentInstanceId(contentInstance.getContentManagementId().getId());
    boolean isPublished = false;
    // Pages are removed one at a time until a published one is found. Pages earlier in the list
    // are already removed when the loop stops, and later ones are left untouched.
    for (Iterator ciPageIterator = pagingList.asList().iterator(); ciPageIterator.hasNext();) {
      ContentInstancePage ciPage = (ContentInstancePage) ciPageIterator.next();
      // Published state is checked by the page's own object id, not by the content instance's.
      isPublished = DeploymentUtil.isPublished(ciPage.getContentManagementId().getObjectId());
      if (isPublished) break;
      ciPage.remove();
    }
    if (isPublished) {
      // A single published page vetoes the content instance deletion with a ValidationException.
      MsgObject mo = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "735");
      throw ValidationException.getOne(ASErrorCode.UNKNOWN, contentInstance, mo);
    }
  }

  public static void handleContentInstancePreUpdate(AsPrePersistenceEvent event)
      throws ValidationException, ApplicationException, AuthorizationException {

    // Handle deleting the ContentInstancePages corresponding to any sites
    // that the ContentInstance has had its channel associations removed from.
    ContentInstance contentInstance = (ContentInstance) event.getManagedObject();

    // If the the channel associations weren't modified just return
    if (!contentInstance.isChannelAssociationsModified()) {
      return;
    }

    // Get the existing ContentInstancePages for the ContentInstance.
    // If there are none, just return
    IPagingList pagingList = findByContentInstanceId(contentInstance.getContentManagementId().getId());
    if (pagingList.size() == 0) {
      return;
    }

    // Get the ContentInstance before any modifications are committed
    ContentInstance dbContentInstance = ContentInstance.findByContentManagementId((contentInstance).getContentManagementId());

    // First get the old channel associations of the CI before any updates
    IPagingList existingChannelAssocsList = dbContentInstance.getAssociatedChannels(RequestParameters.getImmutableInstanceTopRelationOnly());

    // Get the channel associations after the update
    IPagingList channelAssocsList = contentInstance.getAssociatedChannels(RequestParameters.getImmutableInstanceTopRelationOnly());

    // Get lists of channels
    List oldChannelAssocs = existingChannelAssocsList.asList();
    // The stored content instance supplies the channel list from before the update, and the event
    // object supplies the list after it.
    List newChannelAssocs = channelAssocsList.asList();

    // Generate set of removed channel associations
    List removedChannelAssocs = new ArrayList(oldChannelAssocs);
    // These are the channels present before the update and absent after it. removeAll relies on
    // Channel equality.
    removedChannelAssocs.removeAll(newChannelAssocs);

    // Create a list of site IDs from the removed channels. Any sites that are both in the
    // removed list as well as the new (updated) association list are not necessarily
    // being removed, so need to eliminate them from the removed list.
    Set removedSiteAssocsList = new HashSet();

    // Get a list of the removed Site associations
    for (Iterator channelIterator = removedChannelAssocs.iterator(); channelIterator.hasNext();) {
      Channel channel = (Channel) channelIterator.next();
      // Null channels, and channels whose site resolves to null, contribute no site.
      if (channel != null) {
        ChannelData channelData = channel.getData();
        SiteRef siteRef = channelData.getSiteRef();

        try {
          Site site = siteRef.getSite();
          if (site != null) {
            String siteAppObjId = site.getId().toString();
            removedSiteAssocsList.add(siteAppObjId);
          }
        } catch (RemoteException e) {
          LOGGER.error(
              "ContentInstancePage.handleContentInstancePreUpdate - RemoteException occured while retrieving the site : " +
                  e);
          throw SysUtil.getApplicationException(ContentInstancePage.class, e);
        }
      }
    }

    // Get a list of the Site associations remaining
    for (Iterator channelIterator = newChannelAssocs.iterator(); channelIterator.hasNext();) {
      // A site stays if any remaining channel still belongs to it. Example: old channels A (site
      // S1) and B (site S2), new channels B and C (site S1). A is removed, so S1 is collected,
      // then C puts S1 back, and no page is deleted.
      Channel channel = (Channel) channelIterator.next();

      if (channel != null) {
        ChannelData channelData = channel.getData();
        SiteRef siteRef = channelData.getSiteRef();

        try {
          Site site = siteRef.getSite();
          if (site != null) {
            String siteAppObjId = site.getId().toString();

            // If the site appears in the remaining channel list, then
            // it is not really being removed.
            removedSiteAssocsList.remove(siteAppObjId);
          }
        } catch (RemoteException e) {
          LOGGER.error(
              "ContentInstancePage.handleContentInstancePreUpdate - RemoteException occured while retrieving the site : " +
                  e);
          throw SysUtil.getApplicationException(ContentInstancePage.class, e);
        }
      }  // if channel
    } // while channel iterator

    // Only the elements that were actually removed still remain
    for (Iterator siteIterator = removedSiteAssocsList.iterator(); siteIterator.hasNext();) {
      String siteAppObjId = (String) siteIterator.next();
      // One page is expected per site and content instance. Only the first match is removed, and a
      // site without a page is skipped.
      ContentInstancePage ciPage = ContentInstancePage.findBySiteAndContentInstanceId(siteAppObjId,
          (contentInstance).getContentManagementId().getId());
      if (ciPage != null) {
        ciPage.remove();
      }
    } // while removed sites
  }

  private void updateSiteAssociations() throws ValidationException, ApplicationException, AuthorizationException {
    Site parentSite = getParentSite();

    Channel assocChannel = this.getAssociationsChannel(parentSite, false, false);
    if (assocChannel != null) {

      boolean isPublished = DeploymentUtil.isPublished(assocChannel.getContentManagementId().getObjectId());

      if (!isPublished) {
        if (disassociatedTemplates != null) {
          for (Iterator it = disassociatedTemplates.iterator(); it.hasNext();) {
            String templateId = (String) it.next();
            Template template = Template.findById(templateId);
            if (!PageHelper.hasOtherReferencesInSite(template.getContentManagementId(), new ManagedObject[]{this}, getParentSite())) {
              // remove site associations
              template.removeSiteAssociations(parentSite);
            }
          }

          disassociatedTemplates.clear();
        }
        if (listOfDisassociatedThemes != null) {
          for (Iterator it = listOfDisassociatedThemes.iterator(); it.hasNext();) {
            String themeId = (String) it.next();
            Theme theme = (Theme) ContentUtil.getManagedObject(new ManagedObjectVCMRef(themeId));
            if (!Template.hasSitePageAssociations(themeId, parentSite, true) &&
                !Template.hasSiteContentInstancePageAssociations(themeId, parentSite, true)) {
              // remove site associations
              removeSiteAssociationsForThemes(theme, parentSite);
            }
          }

          listOfDisassociatedThemes.clear();
        }
        // if there are no format associations delete the page object
        deletePageIfNoAssociations();
      }
    }
  }

  /**
   * this method goes through each of the regions attached to the page and extracts the rgions removed and adds them to an internal list
   */
  private void extractRemovedRegionInfo(ContentInstancePage dbContentInstancePage) throws ApplicationException {
    List dbRegions = dbContentInstancePage.getRegions();

    List regions = getRegions();

    for (Iterator dbRegionsIterator = dbRegions.iterator(); dbRegionsIterator.hasNext();) {
      Region dbRegion = (Region) dbRegionsIterator.next();

      // contains relies on Region equality. A null stored region is recorded as removed too, so
      // removedRegions may hold nulls.
      if (dbRegion == null || !regions.contains(dbRegion)) {
        addRemovedRegion(dbRegion);
      }
    }
  }

  protected void removeSiteAssociations() throws ApplicationException, AuthorizationException, ValidationException {
    PageHelper.removeSiteAssociations(this);
  }


  /**
   * this method adds the disassociated region to a list of removed regions
   */
  private void addRemovedRegion(Region dbRegion) {
    removedRegions.add(dbRegion);
  }


  /**
   * this method goes through all the associations(such as templates)
   * and figures out which of them got removed
   */
  private void findDeletedAssociations(ContentInstancePage dbContentInstancePage) throws ApplicationException, ValidationException, AuthorizationException {

    // first find deleted Templates
    Map dbFormatTemplateMap = dbContentInstancePage.getTemplatesForFormats();
    Map formatTemplateMap = this.getTemplatesForFormats();

    Collection TemplateIds = formatTemplateMap.values();

    Collection dbTemplateIds = dbFormatTemplateMap.values();

    // that would be the difference
    dbTemplateIds.removeAll(TemplateIds);

    // add it to the list of disassociations
    this.disassociatedTemplates.addAll(dbTemplateIds);

    // now find deleted themes
    Map dbFormatThemeMap = dbContentInstancePage.getThemesForFormats();
    Map formatThemeMap = this.getThemesForFormats();

    Collection ThemeIds = formatThemeMap.values();

    Collection dbThemeIds = dbFormatThemeMap.values();

    // that would be the difference
    dbThemeIds.removeAll(ThemeIds);

    // Themes are diffed the same way as templates. A theme counts as removed only when no format
    // of the edited page still uses it, and the set collapses duplicates when several stored
    // formats shared one theme.
    listOfDisassociatedThemes.addAll(dbThemeIds);

  }


  /**
   * Gets a List of VCMRef for all the regions on the page
   *
   * @return a List of ManagedObjectVCMRef objects for all the regions
   * @throws ApplicationException If there was an exception when accessing the regions
   */
  private List getRegionRefs() throws ApplicationException {
    List regionRefs = new ArrayList();
    List regions = this.getRegions();
    Region region = null;
    for (Iterator regionIterator = regions.iterator(); regionIterator.hasNext();) {
      region = (Region) regionIterator.next();
      regionRefs.add(new ManagedObjectVCMRef(region));
    }

    return regionRefs;
  }


  /**
   * If a page object is not associated with any format object then
   * the page object doesn't have any meaning in life, hence go ahead
   * and delete the page object.
   */
  private void deletePageIfNoAssociations() throws ValidationException, ApplicationException, AuthorizationException {
    List formats = this.getAllFormats();
    if (formats.size() == 0) {
      ContentInstancePage ciPage = ContentInstancePage.findById(this.getId());
      ciPage.remove();
    }

  }

  /**
   * returns the relation to CCFormat matching the format specified
   * returns empty array if there is no match of CCFormat
   *
   * @param formatName the name of the format
   * @return AttributedObject of the matching CCFormat
   */
  private AttributedObject getPageFormatRelation(String formatName) throws ApplicationException {
    return PageHelper.getPageFormatRelation(this, formatName);
  }


  /**
   * saves caching values in an attributedobject
   *
   * @param cachingDetail
   */
  public void setCachingDetail(String formatName, CachingDetail cachingDetail) throws ApplicationException {
    PageHelper.setCachingDetail(this, formatName, cachingDetail);
  }

  /**
   * Retrieves the CachingDetail bean from the CCFormat relation based on formatName.
   *
   * @param formatName
   * @return cachingDetail from the page model
   * @throws ApplicationException
   */
  public CachingDetail getCachingDetail(String formatName) throws ApplicationException {
    return PageHelper.getCachingDetail(this, formatName);
  }

  /**
   * <p/>
   * Adds association to a region to a ContentInstancePage. A page can
   * be made up of multiple regions but they all do not have to be picked up
   * at the same time.
   *
   * @param region object of the Region to be associated.
   * @throws com.garderen.as.client.exception.ValidationException
   *          Error in the validation process
   * @throws com.garderen.as.client.exception.ApplicationException
   *          error in the application
   */
  public void setRegion(Region region) throws ValidationException, ApplicationException {
    // resources to keep track of the configured and new relations.
    ContentRelationInstance[] cri;
    // Relation name: PageRegions
    RelationData regionRel = null;
    // Child relations of the content type's top relation
    RelationData[] relData;
    // Retrieve the child relations of the content type
    try {
      // The PageRegions relation is found by name among the content type's top-level child
      // relations.
      relData = getContentTypeRef().getContentType().getData().getTopRelation().getChildren();
    } catch (RemoteException e) {
      LOGGER.error("ContentInstancePage.setRegion - RemoteException occured while retrieving the content type : " +
          e);
      throw SysUtil.getApplicationException(ContentInstancePage.class, e);
    }

    if (relData != null) {
      for (RelationData aRegionRelData : relData) {
        if ((aRegionRelData).getName().equals(RELATION_PAGE_REGIONS)) {
          regionRel = aRegionRelData;
          break;
        }
      }
    }
    ManagedObjectVCMRef regionRefId = null;
    AttributedObject[] configuredRelations = getRelations(regionRel.getName());
    List configuredRegionsList = new ArrayList();
    if (configuredRelations != null && configuredRelations.length > 0) {
      // Arrays.asList gives a fixed-size list, so the relations are copied into an ArrayList
      // before the new one is appended. Existing region relations are kept, and a region that is
      // already present is appended again, not merged.
      configuredRegionsList = new ArrayList(Arrays.asList(configuredRelations));
    }
    regionRefId = region.getContentManagementId();
    // A region with no content management id adds nothing, but the existing relations are still
    // written back.
    if (regionRefId != null) {
      ContentRelationInstance CCRelInst = new ContentRelationInstance(getContentTypeRef());
      CCRelInst.setAttributeValue(ATTR_REGION_ID, region.getContentManagementId().getId());
      // Every existing relation must be a ContentRelationInstance, or the array conversion below
      // throws ArrayStoreException.
      configuredRegionsList.add(CCRelInst);
    }
    // Now extract teh results now.
    cri = (ContentRelationInstance[]) configuredRegionsList.toArray(new ContentRelationInstance[configuredRegionsList.size()]);
    // Set the region relations
    setRelations((regionRel).getName(), cri);
  }

  /**
   * findByTemplate method
   *
   * @param templateId Id of the Template
   * @return List of ContentInstancePages
   * @throws com.garderen.as.client.exception.ApplicationException
   *          Error in the application
   * @throws com.garderen.as.client.exception.AuthorizationException
   *          User not authorized, exception.
   * @throws com.garderen.as.client.exception.ValidationException
   *          this will be id exception.
   */
  public static IPagingList findByTemplateId(String templateId) throws ApplicationException, AuthorizationException, ValidationException {

    // Now get the list
    IPagingList results = findReadOnlyObjectsByTemplate(templateId);
    int numPages = results.asList().size();
    Object[] mo = null;
    try {
      if (numPages > 0) {
        // If we have any then build an array
        mo = new Object[numPages];
        for (int i = 0; i < numPages; i++) {
          // Each top-relation-only result is reloaded through its content management id, so the
          // returned list holds full objects in query order.
          mo[i] = ((ContentInstancePage) results.get(i)).getContentManagementId().retrieveManagedObject();
        }
      }
    } catch (RemoteException re) {
      LOGGER.error("ContentInstancePage.findByTemplateId - Remote Exception occured while" +
          "\tretrieving the managed object =\t " + re);
      MsgObject mso = ClientJavaBeanMsg.getMsgObject("4");
      throw ApplicationException.getOne(ManagedObject.class, mso, re);
    }
    return new ArrayPagingList(mo);
  }

  public static IPagingList findReadOnlyObjectsByTemplate(String templateId) throws ApplicationException, AuthorizationException, ValidationException {
    ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
    ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
    wc.checkAttribute(ATTR_FORMAT_TEMPLATE_ID, StringQueryOp.EQUAL, templateId);
    query.setWhereClause(wc);
    // Top-relation-only parameters keep this query light. findByTemplateId reloads the full
    // objects afterwards.
    AsObjectRequestParameters rpTopOnly = new RequestParameters(true);
    return QueryManager.execute(query, rpTopOnly);
  }

  /**
   * Return the list of the pages for the theme.
   *
   * @param themeId
   * @return List
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static IPagingList findByTheme(String themeId) throws ApplicationException, ValidationException {

    ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
    ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
    // The theme id is compared as a ManagedObjectVCMRef.
    wc.checkAttribute(ATTR_FORMAT_THEME_ID, StringQueryOp.EQUAL, new ManagedObjectVCMRef(themeId));
    query.setWhereClause(wc);
    RequestParameters rpTopOnly = new RequestParameters();
    rpTopOnly.setTopRelationOnly(true);
    return QueryManager.execute(query, rpTopOnly);
  }

  /**
   * Return the list of the pages for the pageLayout.
   *
   * @param pageLayoutId
   * @return List
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static IPagingList findByPageLayout(String pageLayoutId) throws ApplicationException, ValidationException {

    ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
    ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
    // The page layout id is compared as a ManagedObjectVCMRef.
    wc.checkAttribute(ATTR_FORMAT_PAGE_LAYOUT, StringQueryOp.EQUAL, new ManagedObjectVCMRef(pageLayoutId));
    query.setWhereClause(wc);
    RequestParameters rpTopOnly = new RequestParameters();
    rpTopOnly.setTopRelationOnly(true);
    return QueryManager.execute(query, rpTopOnly);
  }


  /**
   * Test if this object can be external accessed
   *
   * @return true if this class is internal, else false if it can be exposed
   */
  protected boolean isInternal() {
    return false;
  }

  public Theme getThemeForFormat(String formatName) throws ApplicationException {

    return getThemeForFormat(formatName, true);
  }

  public Theme getThemeForFormat(String formatName, boolean considerDefaultFormat) throws ApplicationException {
    String themeId = getThemeIdForFormat(formatName, considerDefaultFormat);
    // A null or blank theme id gives null without a lookup.
    if (themeId != null && !(themeId == null || themeId.trim().equals(""))) {
      ManagedObjectVCMRef vcmref = new ManagedObjectVCMRef(themeId);
      return (Theme) ContentUtil.getManagedObject(vcmref);
    }

    return null;
  }

  /**
   * return the theme VCM ID associated with a format name.
   *
   * @param formatName
   * @return the theme VCM ID for the format name
   * @throws ApplicationException
   */
  public String getThemeIdForFormat(String formatName, boolean considerDefaultFormat) throws ApplicationException {
    if (formatName == null) {
      formatName = "default";
    }
    String themeId = null;
    Format format = getFormat(formatName, considerDefaultFormat);
    if (format != null) {
      themeId = format.getThemeId();
    }
    return themeId;
  }

  /**
   * Get all the themes associated with the page.
   *
   * @return List of ManagedObject
   * @throws ApplicationException
   * @see ManagedObject
   */
  public List getAllThemes(boolean getFromCache) throws ApplicationException {
    List themes = new ArrayList();
    List formats = PageHelper.getAllFormats(this);
    for (Iterator itForamtIt = formats.iterator(); itForamtIt.hasNext();) {
      Format tempFormat = (Format) itForamtIt.next();
      // The Theme VCM Id
      String themeVCMId = tempFormat.getThemeId();
      // if the Theme VCM Id is null or empty then continue and dont do anything.
      if (themeVCMId == null || themeVCMId.trim().equals("")) {
        continue;
      }

      ManagedObjectVCMRef themeVCMRef = new ManagedObjectVCMRef(themeVCMId);// Theme VCM ref of the theme
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("The Theam VCM Id is : " + themeVCMId);
      }
      // getFromCache selects ContentUtil.getManagedObject over findManagedObjectByVCMRef, and the
      // no-argument overload uses the former. A theme shared by several formats appears once for
      // each format, in format order.
      themes.add((getFromCache ? ContentUtil.getManagedObject(themeVCMRef) : ContentUtil.findManagedObjectByVCMRef(themeVCMRef)));
    }
    return themes;
  }

  /**
   * Get all the themes associated with the page.
   *
   * @return List of ManagedObject
   * @throws ApplicationException
   * @see ManagedObject
   */
  public List getAllThemes() throws ApplicationException {
    return getAllThemes(true);
  }

  public PageLayout getPageLayoutForFormat(String formatName) throws ApplicationException {

    return getPageLayoutForFormat(formatName, true);
  }

  public PageLayout getPageLayoutForFormat(String formatName, boolean considerDefaultFormat) throws ApplicationException {
    String pageLayoutId = getPageLayoutIdForFormat(formatName, considerDefaultFormat);
    // A null or blank page layout id gives null without a lookup.
    if (pageLayoutId != null && !(pageLayoutId == null || pageLayoutId.trim().equals(""))) {
      ManagedObjectVCMRef vcmref = new ManagedObjectVCMRef(pageLayoutId);
      return (PageLayout) ContentUtil.getManagedObject(vcmref);
    }

    return null;
  }

  /**
   * return the page layout VCM ID associated with a format name.
   *
   * @param formatName
   * @return the page layout VCM ID for the format name
   * @throws ApplicationException
   */
  public String getPageLayoutIdForFormat(String formatName, boolean considerDefaultFormat) throws ApplicationException {
    if (formatName == null) {
      formatName = "default";
    }
    String pageLayoutId = null;
    Format format = getFormat(formatName, considerDefaultFormat);
    if (format != null) {
      pageLayoutId = format.getPageLayoutId();
    }
    return pageLayoutId;
  }


  /**
   * Get all the PageLayouts associated with the page.
   *
   * @return List of ManagedObject
   * @throws ApplicationException
   * @see ManagedObject
   */
  public List getAllPageLayouts() throws ApplicationException {
    List pageLayouts = new ArrayList();
    List formats = PageHelper.getAllFormats(this);
    for (Iterator itForamtIt = formats.iterator(); itForamtIt.hasNext();) {
      Format tempFormat = (Format) itForamtIt.next();
      // The PageLayout VCM Id
      String pageLayoutVCMId = tempFormat.getPageLayoutId();
      // if the PageLayout VCM Id is null or empty then continue and dont do anything.
      if (pageLayoutVCMId == null
          || pageLayoutVCMId.trim().equals("")) {
        continue;
      }

      ManagedObjectVCMRef pageLayoutVCMRef = new ManagedObjectVCMRef(pageLayoutVCMId);// VCM ref of the page layout
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("The PageLayout VCM Id is : " + pageLayoutVCMId);
      }
      // The same rules as in getAllThemes apply: blank ids are skipped, duplicates are kept, and
      // the lookup always goes through getManagedObject.
      pageLayouts.add(ContentUtil.getManagedObject(pageLayoutVCMRef));
    }
    return pageLayouts;
  }

}
