/*
 * Models a templating page as a content instance tied to one channel: the page's ID attribute
 * holds that channel's VCMID, and its relations hold formats (each naming a template, theme and
 * page layout), top-level content components and regions. Static finders build content-instance
 * queries against the page content type, while most format, region, feature and caching accessors
 * hand off to PageHelper. Persistence handlers run the lifecycle: handlePreCreate validates the
 * page and copies the channel's ACL, and handlePreUpdate compares against the stored page to
 * record removed components, regions, templates and themes in instance fields. handlePostUpdate
 * then uses that recorded state, moving removed components aside. After create, update and delete
 * the owning channel's page reference and approval status are synchronised, and the channel-side
 * handlers push ACL, group and status changes back onto the page.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.Query;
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
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.event.AsPostPersistenceEvent;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.ext.templating.TemplatingConstants;
import com.garderen.ext.templating.cache.CachingDetail;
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

public class Page extends ContentComponentContainer
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(Page.class);
    static final long serialVersionUID = 1;
    /**
     * Content type name passed as an argument to message key 79 when getParentSite cannot resolve
     * a site for this page.
     */
    public static final String CONTENT_TYPE_NAME = "VgnExtPage";
    /**
     * Attribute holding the page's ID, which is the VCMID of the associated channel; setId, getId,
     * findByIds and the channel lookups all depend on this one-to-one mapping.
     */
    public static final String ATTR_ID = "ChannelVCMID";
    /**
     * Attribute names used on the format and content-component relations; the template, theme and
     * page-layout attributes are what findReadOnlyObjectsByTemplate, findByTheme and
     * findByPageLayout query on.
     */
    public static final String ATTR_FORMAT_PARENT_ID = "Formats";
    public static final String ATTR_FORMAT_NAME = "FormatName";
    public static final String ATTR_FORMAT_TEMPLATE_ID = "TemplateID";
    public static final String ATTR_CONTENT_COMPONENT_PARENT_ID = "ContentComponents";
    public static final String ATTR_REGION_NAME = "RegionName";
    public static final String ATTR_REGION_ID = "RegionID";
    public static final String ATTR_CONTENT_COMPONENT_ID = "ContentComponentID";
    public static final String ATTR_REGIONS_PAGEREGIONID = "PageRegionID";
    public static final String ATTR_REGIONS_PAGEID = "Regions";
    public static final String ATTR_REGIONS_SEQUENCE_ID = "sequenceId";
    public static final String ATTR_FORMAT_THEME_ID = "ThemeId";
    public static final String ATTR_FORMAT_PAGE_LAYOUT = "PageLayout";
    /**
     * Relation names: RELATION_COMPONENTS holds region-name to component-id pairs,
     * RELATION_FORMATS holds formats, and RELATION_PAGE_REGIONS holds region references that
     * setRegion appends to.
     */
    public static final String RELATION_TOP = "Page";
    public static final String RELATION_FORMATS = "PageFormats";
    public static final String RELATION_COMPONENTS = "PageComponents";
    public static final String RELATION_PAGE_REGIONS = "PageRegions";
    /**
     * Caching attributes on a format relation; the HPD caching authorization checks compare these
     * two values between the edited page and the stored page.
     */
    public static final String ATTR_TTL = "TTL";
    public static final String ATTR_STALE_PAGE_POLICY = "StalePagePolicy";
    public static final String ATTR_TIME_ZONE = "TimeZone";
    public static final String ATTR_LOCALE = "Locale";
    /**
     * Meta attributes read through the getters below; their setters are private.
     */
    public static final String ATTR_META_TITLE = "MetaTitle";
    public static final String ATTR_META_DESCRIPTION = "MetaDescription";
    public static final String ATTR_META_KEYWORDS = "MetaKeywords";
    public static String ATTR_SAVED_FEATURE = "SavedFeature";
    /**
     * Identifier of the page content type; getContentTypeRef builds every type reference, and
     * therefore every query in this class, from it.
     */
    private static final String appObjID = "2119c16755589f00VgnVCM1000002d01130a____";
    /**
     * Lazily filled by getDefaultProjectPath under the class lock and kept for the life of the
     * class.
     */
    private static String defaultProjectPath = null;
    /**
     * Cached display name built by getName; once set it is never recomputed for this instance.
     */
    private String displayName = null;
    /**
     * Cached reference to the site owning the page's channel, filled on the first successful
     * getParentSite call.
     */
    private com.garderen.as.client.common.ref.SiteRef parentSiteRef = null;
    /**
     * Template ids dropped by the current edit, filled by findDeletedAssociations during
     * handlePreUpdate and read by handlePostUpdate; it stays null until that pre-update step runs.
     */
    private HashSet  listOfDisassociatedTemplates;
    /**
     * Region name mapped to a Set of removed content-component ids, filled during handlePreUpdate
     * and emptied by modifyLogicalPathForRemovedComponents after post-update processing.
     */
    private Map      removedComponents = new HashMap();
    /**
     * Regions present on the stored page but absent from the edited page, as found by
     * extractRemovedRegionInfo.
     */
    private List     removedRegions = new ArrayList();
    /**
     * Theme ids dropped by the current edit, filled together with listOfDisassociatedTemplates in
     * findDeletedAssociations.
     */
    private HashSet  listOfDisassociatedThemes;

    public static ContentTypeRef getContentTypeRef()
    throws ApplicationException, ValidationException
    {
        // A new reference object is created on each call, so callers never share one instance.
        return new ContentTypeRef(appObjID);
    }

    /**
     * Instance form of getContentTypeRef; it converts the ValidationException into an
     * ApplicationException so that callers only need to handle ApplicationException.
     */
    public ObjectTypeRef getObjectTypeRef() throws ApplicationException
    {
        ObjectTypeRef otRef = null;
        try
        {
            otRef = getContentTypeRef();
        }
        catch (ValidationException ve)
        {
            logger.error("Page.getObjectTypeRef - ValidationException occured while retrieving the page content type ref= "+ve);
            throw ApplicationException.getOne(this, ve);
        }
        return otRef;
    }

    /**
     * Return the default project path that would be assigned to pages
     * created in this system.
     */
    public static synchronized String getDefaultProjectPath()
    throws ApplicationException, ValidationException
    {
        if (logger.isDebugEnabled())
            logger.debug("Entering Page.getDefaultProjectPath");

        try
        {
            // The null check and the assignment both run under the class lock because the method
            // is static synchronized, so concurrent first calls fetch the content type only once.
            // If the stored path is itself null, the next call fetches it again.
            if (defaultProjectPath == null)
            {
                ContentType ct =
                    getContentTypeRef().getContentType();

                defaultProjectPath =
                    ct.getData().getDefaultFullPath();
            }
        }
        catch (RemoteException e)
        {
     logger.error("Remote Exception: "+SysUtil.convertExceptionToString(e));
            throw SysUtil.getApplicationException (Page.class, e);
        }

        if (logger.isDebugEnabled())
            logger.debug("Got default project path: "+defaultProjectPath);

        return defaultProjectPath;
    }


    /**
     * Retrieve Page with Given VCMID.
     *
     * @param id VCMID of the Page to retrieve
     */
    public static Page findById(String id)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // Looks up a single id by reusing the multi-id query with a one-element array.
        IPagingList results = findByIds(new String[] {id});
        Page page = null;

        // Returns null both when nothing matches and when more than one page carries the same ID,
        // so callers cannot tell those two cases apart.
        if (results.size() == 1)
            page = (Page) results.get(0);

        return page;
    }

    /**
     * Retrieve Pages with the Given VCMIDs.
     *
     * @param ids array of VCMIDs of Pages to retrieve
     */
    public static IPagingList findByIds(String[] ids)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        if (logger.isDebugEnabled())
            logger.debug("Entering Page.findByIds");

        ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());

        ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
 // With match-any set, the equality checks added in the loop are ORed; for ids {A, B} the clause
 // matches pages whose ChannelVCMID equals A or equals B.
 wc.setMatchAny(true);

        for (int i=0; i<ids.length; i++)
        {
            wc.checkAttribute(Page.ATTR_ID, StringQueryOp.EQUAL, ids[i]);
        }

        query.setWhereClause(wc);

        IPagingList results = QueryManager.execute(query);

        if (logger.isDebugEnabled())
            logger.debug("Leaving Page.findByIds. Found "+results.size()+"pages");

        return results;
    }


    /**
     * Returns fully retrieved managed objects rather than the read-only query results: the query
     * finds pages using the template, and each page's content-management id is then resolved
     * again.
     */
    public static IPagingList findByTemplateId(String templateId)
    throws ApplicationException, AuthorizationException, ValidationException
    {
    IPagingList results = findReadOnlyObjectsByTemplate(templateId);
    Page tempPage = null;
    // asList().size() fixes the length of the array that the loop fills; mo stays null when no
    // page uses the template.
    int numPages = results.asList().size();
    Object[] mo = null;

  try
  {
   if (numPages > 0)
   {
   mo = new Object[numPages];
   for (int i = 0; i < numPages; i++)
   {
    tempPage = (Page) results.get(i);
    // Each page from the query is re-read through its management id, so the returned objects are
    // the full stored versions.
    mo[i] = tempPage.getContentManagementId().retrieveManagedObject();
   }
   }

  }
  catch (RemoteException re)
  {
   // The RemoteException is logged twice, once as a message and once as a full string, before
   // being converted to an ApplicationException.
   logger.error("Page.findByTemplateId - Remote Exception occured" +
    " while\tretrieving the managed object =\t " + re);
   logger.error("Remote Exception: "+SysUtil.convertExceptionToString(re));
   throw SysUtil.getApplicationException (Page.class, re);
  }
  return(new ArrayPagingList(mo));
    }

    public static IPagingList findReadOnlyObjectsByTemplate(String templateId)
    throws ApplicationException, AuthorizationException, ValidationException
    {
    // Matches pages whose format relations carry the given template id in the TemplateID
    // attribute.
    ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());

    ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
    wc.checkAttribute(Page.ATTR_FORMAT_TEMPLATE_ID,
     StringQueryOp.EQUAL, templateId);
    query.setWhereClause(wc);

    // Request parameters are built with the boolean constructor argument true and passed to
    // execute through the AsObjectRequestParameters overload.
    RequestParameters rpTopOnly = new RequestParameters(true);

    return QueryManager.execute((Query)query, (AsObjectRequestParameters)rpTopOnly);

    }

    public static IPagingList findAllPagesByTemplateId(String templateId)
    throws ApplicationException, AuthorizationException, ValidationException
    {
    // Builds the same template-id query as findReadOnlyObjectsByTemplate, also with
    // RequestParameters(true), but calls execute without the casts.
    ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());

    ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
    wc.checkAttribute(Page.ATTR_FORMAT_TEMPLATE_ID,
     StringQueryOp.EQUAL, templateId);
    query.setWhereClause(wc);

    RequestParameters rp = new RequestParameters(true);
    IPagingList results = QueryManager.execute(query, rp);
    return results;
    }

    /**
     * Retrieve All Pages
     */
    public static IPagingList findAll()
        throws ApplicationException, ValidationException
    {
        if (logger.isDebugEnabled())
            logger.debug("Entering Page.findAll");

        // No where clause is set, so every instance of the page content type is returned.
        ContentInstanceDBQuery query =
            new ContentInstanceDBQuery(getContentTypeRef());

       IPagingList results = QueryManager.execute(query);

        if (logger.isDebugEnabled())
            logger.debug("Leaving Page.findAll. Found "+results.size()+"pages");

        return results;
    }

    /**
     * Retrieve the Page that uses the Given ContentComponent.
     *
     * @param ccId VCMID of the ContentComponent
     */
    public static ContentComponentContainer findByContentComponent(String ccId)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        Page page = null;

        // The query matches on the component-id attribute of the components relation, compared
        // against a VCM reference built from ccId.
        ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());

        ContentInstanceWhereClause wc = new ContentInstanceWhereClause();

        wc.checkAttribute(Page.ATTR_CONTENT_COMPONENT_ID,
            StringQueryOp.EQUAL, new ManagedObjectVCMRef(ccId));

        query.setWhereClause(wc);

        RequestParameters rp = new RequestParameters();

        // Identity-only return modes keep the query result light; the full page is loaded
        // afterwards only if exactly one match is found.
        rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);

        rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);

        IPagingList results = QueryManager.execute((Query)query, (AsObjectRequestParameters)rp);

        // Zero or several matching pages both give a null result.
        if (results.size() == 1)
        {
            ManagedObject moPage = (ManagedObject) results.get(0);

            // Re-reads the matched object by its managed-object reference so that the caller gets
            // a full Page and not the identity-only query result.
            page = (Page) ManagedObject.findById(moPage.getManagedObjectRef());
        }

        return page;
    }


    /**
     * Retrieve Pages that have the Given Region.
     *
     * @param regionId VCMID of the Region
     */

    public static IPagingList findByRegion(String regionId)
        throws ValidationException, ApplicationException
    {
        ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());

        ContentInstanceWhereClause wc = new ContentInstanceWhereClause();

        // Matches on the region-id attribute of the page-regions relation.
        wc.checkAttribute(Page.ATTR_REGION_ID,
            StringQueryOp.EQUAL, new ManagedObjectVCMRef(regionId));

        query.setWhereClause(wc);

        RequestParameters rpTopOnly = new RequestParameters();

        // Only the top relation is requested, which limits how much of each matching page the
        // query returns.
        rpTopOnly.setTopRelationOnly(true);

        return QueryManager.execute((Query)query, (AsObjectRequestParameters)rpTopOnly);
    }


    /**
     * Create a new Page.
     *
     * @param channelVCMId VCMID of the Channel associated with the Page
     */

    public static Page create(String channelVCMId)
       throws ApplicationException, AuthorizationException, ValidationException
    {
        // Shorthand with no template; the page is created with no formats.
        return create(channelVCMId, null);
    }

    /**
     * Create a new Page.
     *
     * @param channelVCMId VCMID of the Channel associated with the Page
     * @param templateId   VCMID of the Template to use for the Page's "default" Format
     */

    public static Page create(String channelVCMId, String templateId)
       throws ApplicationException, AuthorizationException, ValidationException
    {
        // Shorthand with no default theme or page layout.
        return create(channelVCMId, templateId, null, null);
    }


    /**
     * Create a new Page.
     *
     * @param channelVCMId VCMID of the Channel associated with the Page
     * @param templateId   VCMID of the Template to use for the Page's "default" Format
     */

    public static Page create(String channelVCMId, String templateId, String defaultThemeId, String defaultPageLayoutId)
       throws ApplicationException, AuthorizationException, ValidationException
    {
        try
        {
            // Creates the instance through the page content type, then fills and commits it in one
            // call.
            ContentType ct = getContentTypeRef().getContentType();

            Page page = (Page) ct.newInstance();

            // The new page takes the channel's VCMID as its ID; handlePreCreate later rejects the
            // page unless that id resolves to a Channel.
            page.setId(channelVCMId);

            // With a template id, a format named "default" is created holding the template, theme
            // and layout ids; the theme and layout may be null.
            if (templateId != null)
                    page.applyForFormat("default", templateId, defaultThemeId, defaultPageLayoutId);

            page.commit();

            return page;
        }
        catch (RemoteException e)
        {
   logger.error("Remote Exception: "+SysUtil.convertExceptionToString(e));
            throw SysUtil.getApplicationException(Page.class, e);
        }
    }

    //update the parent channel's page reference and approval status from this page
    public void handlePostCreate(AsPostPersistenceEvent event)
    throws ApplicationException, AuthorizationException, ValidationException
    {
          // Runs the inherited post-create handling first, then points the page's channel at the
          // page and aligns the channel's approval status.
          super.handlePostCreate(event);

          updateChannelFromPage((Page)event.getManagedObject(), false);
    }

//pre creation checks for page
    public void handlePreCreate(AsPrePersistenceEvent event)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // Order matters: the caching authorization check runs before the deletion of a same-id
        // stored page, and the format and template validation run before site associations are
        // added and the channel ACL is copied.
        super.handlePreCreate(event);

        checkAuthzForHPDCachingInfoCreate();

        // Clears out a bare stored page with the same ID so that the new page can take its place;
        // see deletePageIfAlreadyExists for when that happens.
        deletePageIfAlreadyExists();

        validateFormat();

        validateTemplateAssoc();

        //add site dependencies if channel associations exist
        Channel assocChannel = null;
        // When an associations channel is found, the page content type id and that channel are
        // recorded as associations on this page.
        assocChannel = getAssociationsChannel(true, true);

        if( assocChannel != null )
        {
            HashSet contentTypeAssociations = new HashSet ();

            contentTypeAssociations.add(getContentTypeRef().getId().toString());

            if (contentTypeAssociations.size() > 0)
            {
                addContentTypeAssociations(contentTypeAssociations);
                addChannelAssociation(new ChannelRef(assocChannel));
            }
        }

      //validate - cannot create a page with unpublished date set
      if( this.getUnpublishDate() != null )
      {
          // A page may not be created with an unpublish date set; the create is rejected with
          // message key 155 under the pre-create error code.
          MsgObject msg = CustomerMsg.getMsgObject
            ("com.garderen.ext.templating.TemplatingJavaMsgs", "155");
          throw ValidationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, this, msg);
      }

        // the page id must be a channel; copy the channel's ACL list to this page
        try
        {
            Channel channel = null;

            // The page ID must resolve to a Channel object; a missing object or an object of
            // another type is reported with message key 73.
            ManagedObject mo = (new ManagedObjectVCMRef(getId())).retrieveManagedObject();
            if (mo == null || !(mo instanceof Channel))
            {
                //throw creation error
                MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "73");
                throw ValidationException.getOne(ASErrorCode.UNKNOWN, getId(), msg);
            }

            channel = (Channel) mo;

            // The page's ACL is replaced by one derived from the channel's ACL, with channel
            // capabilities renamed to page capabilities in getPageCapabilities.
            updateACLList(channel, this);
        }
  catch (RemoteException e)
  {
   logger.error("Remote Exception: "+SysUtil.convertExceptionToString(e));
            throw SysUtil.getApplicationException (Page.class, e);
  }

    }

    /**
     * Caching detail is stored per format; PageHelper performs the work on this page.
     */
    public void setCachingDetail(String formatName, CachingDetail cachingDetail)
        throws ApplicationException
    {
     PageHelper.setCachingDetail(this, formatName, cachingDetail);
    }

    public CachingDetail getCachingDetail(String formatName)
    throws ApplicationException
    {
     return(PageHelper.getCachingDetail(this, formatName));
    }

    /**
     * Returns the relation instance of the named format; the caching checks read TTL and
     * stale-page policy from it.
     */
    private AttributedObject getPageFormatRelation(String formatName)
    throws  ApplicationException
    {
     return (PageHelper.getPageFormatRelation(this, formatName));
    }

    //deletes the stored page if it has a default template, no regions/comps,
    //only the default format and the same default template as this page
    private void deletePageIfAlreadyExists()
        throws ApplicationException, AuthorizationException, ValidationException
    {
     // Looks up the stored page with this page's ID and removes it only if it has a default-format
     // template, no top-level or region components, exactly one format named "default", and the
     // same default template id as this new page.
     Page page = Page.findById(this.getId());
     if (page != null)
     {
      Template template = ContentUtil.getTemplateForFormat(page,
        "default");

      if (template != null)
      {
       // Both component maps are merged only to test emptiness; when the maps share keys, the
       // entries of the region map replace those of the top-level map.
       HashMap contentComponentMap = new HashMap();
       contentComponentMap.putAll(page.getContentComponents());
       contentComponentMap.putAll(page.getAllRegionComponents());
       if (contentComponentMap.size() == 0)
       {
         String defaultFormatTemplateId = null;
         Format []existingPageFormats = page.getFormats();
         // Example: stored page has formats {default: T1} and this page's default format uses T1,
         // so the stored page is removed; with formats {default, mobile}, or with a default
         // template T2, nothing is removed.
         if ((existingPageFormats.length == 1) &&
             (existingPageFormats[0].getName().equals("default")))
         {
          defaultFormatTemplateId = existingPageFormats[0].getTemplateId();

           Format[] currentPageFormats = this.getFormats();
           String currentPageDefaultFormatTemplateId = null;
           // Scans this page's formats for the first one named "default"; without one, the
           // template id stays null and no deletion happens.
           for(int i =0; i<currentPageFormats.length;i++)
           {
            Format format = (Format)currentPageFormats[i];

            if (format.getName().equals("default")) {
              currentPageDefaultFormatTemplateId = format.getTemplateId();
              break;
            }
            }

           if (currentPageDefaultFormatTemplateId != null &&
               currentPageDefaultFormatTemplateId.equals(defaultFormatTemplateId))
           {
            if (logger.isDebugEnabled()) {
              logger.debug("Deleting page " + this.getName());
            }
            // Removes the stored page with the same ID, not this new instance.
            page.remove();
           }
        }
       }
      }
     }
    }

   private void validateTemplateAssoc()
    throws  ApplicationException, AuthorizationException, ValidationException
    {
    // Every format's template is checked against the delivery type of the parent site's
    // application instance; a format whose template id finds no template is skipped.
    Site parentSite = getParentSite();
      String siteAppInstanceName = parentSite.getData().getAppInstanceName();
     //check the template that is being added
    Format []formats = getFormats();
    for (int i=0; i<formats.length; i++)
    {
     String templateId = formats[i].getTemplateId();
     Template template = Template.findById(templateId);
     if (template != null)
     {
      validateTemplateAssoc(template, siteAppInstanceName);
     }
    }

    }


    /** Pre update checks for the page.
     */
    public void handlePreUpdate(AsPrePersistenceEvent event)
        throws ApplicationException, AuthorizationException, ValidationException {
        // The stored page is read after validation and before any comparisons, and all the change
        // detection below compares this edited instance against it.
        super.handlePreUpdate(event);

        validateFormat();

    Page dbPage = Page.findById(getId());

    // Throws if the user lacks the HPD caching capability and any format's TTL or stale-page
    // policy differs from the stored page.
    checkAuthzForHPDCachingInfoUpdate(dbPage);

        // Fills the sets of disassociated templates and themes that handlePostUpdate checks.
        findDeletedAssociations();

        //validate - cannot update a page with unpublished date set
        if( this.getUnpublishDate() != null )
        {
            // Same unpublish-date rule as on create, reported with the pre-update error code.
            MsgObject msg = CustomerMsg.getMsgObject
              ("com.garderen.ext.templating.TemplatingJavaMsgs", "155");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_PRE_UPDATE_ERROR, this, msg);
        }

       // record the components and regions removed by this update

       extractRemovedComponentInfo(dbPage);
       // Both extraction steps add to instance state; removedComponents is consumed by
       // modifyLogicalPathForRemovedComponents during post-update.
       extractRemovedRegionInfo(dbPage);

    }

  /**
   * After deletion, the channel's page reference is cleared by updateChannelFromPage running in
   * delete mode.
   */
  public void handlePostDelete (AsPostPersistenceEvent event)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    super.handlePostDelete(event);

    updateChannelFromPage((Page)event.getManagedObject(), true);

  }

   /**
    * The first pass compares the top-level region-to-component maps; the second compares the
    * per-region component lists.
    */
   private void extractRemovedComponentInfo(Page page)
    throws ApplicationException, AuthorizationException, ValidationException{

     Map    pageMap = null;
     Map    editedMap = null;
     pageMap  = page.getContentComponents();
     editedMap = this.getContentComponents();

     Iterator pageIterator = pageMap.keySet().iterator();
     while ( pageIterator.hasNext())
     {
      String   regionName = (String) pageIterator.next();
      String   pageRegion = (String) pageMap.get(regionName);
      String   editedRegion = (String) editedMap.get(regionName);

      // Example: stored {header: C1}, edited {header: C2} records header → C1; stored {footer: C3}
      // with footer absent from the edit records footer → C3.
      if (  ( editedRegion == null ) || ( !editedRegion.equals(pageRegion) ) )
      {
        //the old component of this region was removed
         this.addRemovedComponent(regionName, pageRegion);
      }
     }

     //need to do the same for region components

     Map dbMap = page.getAllRegionComponents();
     Map pageRegionMap = this.getAllRegionComponents();

     Iterator regionsIterator = dbMap.keySet().iterator();
     while( regionsIterator.hasNext() )
     {
       String      regionName = (String) regionsIterator.next();
       List        dbRegionComponents = (List) dbMap.get(regionName);
       List        pageRegionComponents = (List) pageRegionMap.get(regionName);

       Iterator    dbComponentIterator = dbRegionComponents.iterator();
       while( dbComponentIterator.hasNext() )
       {
        RegionComponent dbComponent = (RegionComponent)dbComponentIterator.next();

        // A region missing entirely from the edited page counts every stored component of that
        // region as removed; otherwise only the components that are not contained in the edited
        // list are recorded.
        if ( ( pageRegionComponents == null ) ||
                !pageRegionComponents.contains(dbComponent) )
        {
         this.addRemovedComponent(regionName,
           dbComponent.getContentComponentId());
        }
       }
     }
  }

  private void extractRemovedRegionInfo(Page page)
  throws ApplicationException, AuthorizationException, ValidationException
  {
   List dbRegions = page.getRegions();
   List pageRegions = this.getRegions();

   Iterator dbIterator = dbRegions.iterator();
   while (dbIterator.hasNext())
   {
    Region region = (Region)dbIterator.next();

    // Each stored region not found in the edited page's region list is recorded; membership relies
    // on Region equality.
    if ((region == null) ||
          !pageRegions.contains(region))
      this.addRemovedRegion(region);
   }
  }

  private void addRemovedRegion(Region region)
  {
   this.removedRegions.add(region);
  }

  public java.util.List getRegions() throws ApplicationException
  {
    // Region and region-component lookups are done by PageHelper on this page.
    return PageHelper.getRegions(this);
  }

  /**
   * Get the ids of all {@link Region} instances associated with this {@link Page}
   *
   * @return The list of id(s) of all associated regions
   *
   * @throws ApplicationException on any error
   */
  public java.util.List getRegionIds() throws ApplicationException
  {
    return PageHelper.getRegionIds(this);
  }

  public Map<String, RegionType> getAllConfiguredRegionTypes(String format) throws  ApplicationException
  {
    // The region types come from the template resolved for the format, with the fallback to the
    // default template.
    final Template template = this.getTemplateForFormat(format);
    return PageHelper.getAllConfiguredRegionTypes(this, template);
  }

  public RegionType getRegionType(String format, String regionName) throws ApplicationException
  {
    final Map<String, RegionType> allRegionTypes = this.getAllConfiguredRegionTypes(format);
    RegionType regionType = allRegionTypes.get(regionName);
    // Region names with no configured type resolve to RegionType.UNCONFIGURED, so callers never
    // receive null.
    if(regionType == null)
    {
      regionType = RegionType.UNCONFIGURED;
    }
    return regionType;
  }

  public Map getAllRegionComponents() throws ApplicationException
  {
    return PageHelper.getAllRegionComponents(this);
  }

  private void addRemovedComponent(String removedRegionName,
    String removedContentComponent)
  {
    // Creates the region's set on first use; because it is a Set, the same component id recorded
    // twice for one region is stored once.
    Set removedRegionComponents = (Set) this.removedComponents.get(removedRegionName);
    if (removedRegionComponents == null)
    {
      removedRegionComponents = new HashSet();
      this.removedComponents.put(removedRegionName, removedRegionComponents);
    }
    removedRegionComponents.add(removedContentComponent);
  }

  private void findDeletedAssociations()
  throws ApplicationException, ValidationException, AuthorizationException
  {
    // Reads the stored copy of this page to compare its formats and themes against the edited
    // ones.
    Page page = (Page)ContentUtil.getManagedObject(this.getContentManagementId());
    Format []dbFormats = page.getFormats();
    Format []editedFormats = this.getFormats();
    boolean exists = false;
    this.listOfDisassociatedTemplates = new HashSet();
    this.listOfDisassociatedThemes = new HashSet();

    // When the edit leaves no formats, every stored template id is disassociated; otherwise a
    // stored template is disassociated only when no edited format uses the same template id.
    if(editedFormats.length != 0)
    {
         for (int i = 0; i < dbFormats.length; i++)
         {
              for ( int k = 0; k < editedFormats.length; k++ )
              {
                  // Example: stored formats default→T1 and mobile→T2, edited default→T1; T1 is
                  // found and skipped, T2 has no match and is added to
                  // listOfDisassociatedTemplates.
                  exists = false;
                  if ( dbFormats[i].getTemplateId().equals(editedFormats[k].getTemplateId() ))
                  {
                      exists = true;
                      break;
                  }
              }
              if (!exists)
                  this.listOfDisassociatedTemplates.add(dbFormats[i].getTemplateId());
         }
    }
    else
    {
     for (int i = 0; i < dbFormats.length; i++)
     {
      this.listOfDisassociatedTemplates.add(dbFormats[i].getTemplateId());
     }
    }

    Map dbFormatThemeMap = page.getThemesForFormats();
    Map FormatThemeMap = this.getThemesForFormats();

    Collection ThemeIds = FormatThemeMap.values();
    Collection dbThemeIds = dbFormatThemeMap.values();

    // values() is a view of a map built fresh by getThemesForFormats, so removeAll only changes
    // that temporary map; the stored theme ids still in use are dropped and those left are
    // disassociated.
    dbThemeIds.removeAll(ThemeIds);
    this.listOfDisassociatedThemes.addAll(dbThemeIds);
  }

  /***
   * updateChannelFromPage - Set the Page Reference on the Page's Channel and update the Channel's
   * approval status based on the status of the Page.
   *
   * @param page - Page to Update the Channel From
   * @param delete - Deleting the Page, and need to remove the Page Reference on the Channel
   */
  private static void updateChannelFromPage(Page page, boolean delete) throws ApplicationException, AuthorizationException, ValidationException
  {
     // A null page only logs a warning, and a page whose channel cannot be found returns early, so
     // neither case throws.
     if(page == null)
     {
        logger.warn("Unable to Update Channel from page. Page is Null");
        return;
     }

     if(logger.isDebugEnabled())
        logger.debug("Updating Channel from page " + page.getContentManagementId().getId());

     try
     {
        // The channel is found through the page ID, which holds the channel's VCMID.
        Channel assocChannel = (Channel)Channel.findByContentManagementId(new ManagedObjectVCMRef(page.getId()));

        if ( assocChannel == null ) {
           logger.warn("  Unable to find Channel for Page " + page.getId());
           return;
        }


        if(logger.isDebugEnabled())
           logger.debug("  Channel->Page Reference for Channel  " + assocChannel.getData().getName());

        if ( delete )
        {
           // On delete, the page reference is cleared and the channel is committed, without a
           // status change or touch.
           assocChannel.getData().setPageRef(null);
           assocChannel.commit();

           if(logger.isDebugEnabled())
           logger.debug("  Channel->page reference removed and committed");
        }
        else
        {
            boolean channelModified = false;
            ManagedObjectStatus channelStatus = assocChannel.getManagedObjectStatus();
            ManagedObjectStatus pageStatus    = page.getManagedObjectStatus();

           // Reference or Status has changed
           String currentPageRef = assocChannel.getData().getPageRef();

           // the page id is based on the channel id, so look up the stored page for the channel

           Page currentPage = Page.findById(assocChannel.getContentManagementId().getId());

           // The reference is rewritten only when a stored page exists for the channel and the
           // channel's current page reference is null or names another page.
           if ( currentPage != null &&
              ( currentPageRef == null || ! page.getContentManagementId().getId().equals(currentPageRef) ) )
           {
              assocChannel.getData().setPageRef(page.getContentManagementId().getId());
              channelModified = true;
           }

           // When the reference changed, the channel is approved if the page is approved, and is
           // otherwise committed with its status unchanged; when the reference did not change, the
           // channel's approved or unapproved status follows the page's.
           if ( channelModified )
           {
              // The Channel Reference, which is already updated is going to be persisted on the commit.
              // If the page is approved, the Channel is approved too.
              if(pageStatus.isApproved())
              {
                assocChannel.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
                channelModified = true;
              }
           } else {
              // Example: page approved, channel not approved → channel approved; page unapproved,
              // channel approved → channel unapproved; both already match → nothing changes and
              // nothing is committed.
              if(pageStatus.isApproved() && !channelStatus.isApproved() )
              {
                  assocChannel.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
                  channelModified = true;
              }
              else if(pageStatus.isUnapproved() && !channelStatus.isUnapproved())
              {
                  assocChannel.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
                  channelModified = true;
              }
           }

           if(channelModified)
           {
              // Commits the channel, then touches it with the deployment-dirty flag set so that
              // the channel is refreshed.
              assocChannel.commit();

              //touch the channel so that it is refreshed
             TouchRequestParameters trp = new TouchRequestParameters();
             trp.setMakeDeploymentDirty(true);

             assocChannel.touch(trp);


              if(logger.isDebugEnabled()) logger.debug("  Channel updated from page and committed");
           }
        }
     }
     finally
     {
      // Logs completion on every path, including early returns and exceptions.
      if(logger.isDebugEnabled()) logger.debug("Done Updating Channel from page " + page.getContentManagementId().getId());
     }
  }

    //resets the dependencies from the template to this page
    // necc. for site dependency updates
    public void handlePostUpdate(AsPostPersistenceEvent event)
        throws ApplicationException, AuthorizationException, ValidationException
    {
     // The post-update work that follows depends on handlePreUpdate having already filled
     // listOfDisassociatedTemplates and listOfDisassociatedThemes for this instance.
     SiteContentType sct = SiteContentType.findBySite(new SiteRef(this.getParentSite()));
     // the formats list would be 0 if only a page is associated with the site
     // and not any template
     // check if any existing associations have been removed
     // if yes, remove the association of template with site

     if (( this.getFormats().length > 0 ||
        this.listOfDisassociatedTemplates.size() > 0 ||
        this.listOfDisassociatedThemes.size() > 0
        ) && sct != null )
     {
        // Runs only when the site has a site content type and the page still has formats or lost a
        // template or theme; the inherited handling is followed by the possible deletion of a
        // format-less page and by moving removed components aside.
        super.handlePostUpdate(event);
        this.deletePageIfNoAssociations();
        modifyLogicalPathForRemovedComponents();
     }

    // The channel sync runs whether or not the block above ran.
    updateChannelFromPage((Page)event.getManagedObject(), false);

    }


    //moves the removed components to the deleted components folder
  private void modifyLogicalPathForRemovedComponents()
  throws ApplicationException, AuthorizationException, ValidationException
  {
   // Each removed component id is resolved and, unless it is already there, moved to the
   // deleted-components logical path and committed.
   if( (this.removedComponents != null) && (this.removedComponents.size() > 0))
   {
    Iterator removedComponentsIterator =
     this.removedComponents.keySet().iterator();
    while (removedComponentsIterator.hasNext())
    {
     String region = (String)removedComponentsIterator.next();
     Set componentSet = (Set)removedComponents.get(region);
     ManagedObject mo = null;
     try
     {
      Iterator componentIterator = componentSet.iterator();
      while(componentIterator.hasNext())
      {
       mo = (new ManagedObjectVCMRef((String)
        componentIterator.next())).retrieveManagedObject();
       // Components that no longer exist resolve to null and are skipped.
       if ((mo != null) && (!mo.getLogicalPath().equals(
        "/VgnExtTemplating/System/DeletedComponents")))
       {
        mo.setLogicalPath("/VgnExtTemplating/System/DeletedComponents");
        mo.commit();
       }
      }
     }
     catch(RemoteException re)
     {
      throw SysUtil.getApplicationException (this, re);
     }
    }
    // The map is cleared only after every region has been processed; a RemoteException leaves it
    // intact.
    this.removedComponents.clear();
   }
  }

    /**
     * Rejects a site update with message key 101 when the home channel or any of its subchannels
     * has a page with at least one format naming a template.
     */
    public static void handleSitePreUpdate(AsPrePersistenceEvent ppe)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        boolean channelHasTemplateAssociated = false;
        Site site = (Site)ppe.getManagedObject();

        // Check the home channel first
        Channel homeChannel = site.getHomeChannel();

        channelHasTemplateAssociated = isTemplateAssociationFound(homeChannel.getContentManagementId().getId());

        // Subchannels are only scanned if the home channel has none, and the scan stops at the
        // first channel with a template.
        if (!channelHasTemplateAssociated)
        {
            Channel[] channels = homeChannel.getAllSubchannels();

            for (int i=0; i<channels.length; i++)
            {
                channelHasTemplateAssociated = isTemplateAssociationFound(channels[i].getContentManagementId().getId());

                if (channelHasTemplateAssociated)
                    break;
            }
        }

        if (channelHasTemplateAssociated)
        {
            MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "101");
            throw ValidationException.getOne(ASErrorCode.UNKNOWN, site.getId(), msg);
        }
    }

    /**
     * Returns true as soon as one format of the channel's page has a non-null template id; it
     * returns false when the channel has no page or no format names a template.
     */
    private static boolean isTemplateAssociationFound(String channelId)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        boolean channelHasTemplateAssociated = false;

        Page page = Page.findById(channelId);
        if (page != null)
        {
            Format []formats = page.getFormats();

            //check for association between template and page
            for(int j=0;j<formats.length;j++)
            {
                String templateId = formats[j].getTemplateId();
                if(templateId!=null)
                {
                    channelHasTemplateAssociated =
                        true;

                    break;
                }
            }
        }

        return channelHasTemplateAssociated;
    }


    /**
     * Update site dependencies
     */
    private void updateSiteAssociations()
        throws ValidationException, ApplicationException, AuthorizationException
    {
        // Template and theme site associations are removed only while the associations channel is
        // not published, and only for ids with no remaining page or content-instance page
        // associations in the parent site.
        Site parentSite = this.getParentSite();
        Channel assocChannel = null;
        assocChannel = getAssociationsChannel(parentSite, false, false);

        if( assocChannel != null )
        {
            boolean bIsPublished = DeploymentUtil.isPublished(assocChannel.getContentManagementId().getObjectId());

            if (!bIsPublished)
            {
                if(this.listOfDisassociatedTemplates != null)
                {
                    String templateId;
                    Iterator it = listOfDisassociatedTemplates.iterator();
                    while (it.hasNext())
                    {
                        templateId = (String)it.next();
                        Template template = Template.findById(templateId);
                        // The final boolean argument is false for templates and true for themes,
                        // in the calls to both association checks.
                        if ((!Template.hasSitePageAssociations(templateId, parentSite, false)) &&
                                (!Template.hasSiteContentInstancePageAssociations(templateId, parentSite, false)))
                        {
                                template.removeSiteAssociations(parentSite);
                        }
                    }

                     //once all the formats are cleared, reset the list
                     this.listOfDisassociatedTemplates.clear();
                }
                if(this.listOfDisassociatedThemes != null)
                {
                    String themeId;
                    Iterator it = listOfDisassociatedThemes.iterator();
                    while (it.hasNext())
                    {
                        themeId = (String)it.next();
                        Theme theme = (Theme)ContentUtil.getManagedObject(new ManagedObjectVCMRef(themeId));
                        if ((!Template.hasSitePageAssociations(themeId, parentSite, true)) &&
                                (!Template.hasSiteContentInstancePageAssociations(themeId, parentSite, true)))
                        {
                                removeSiteAssociationsForThemes(theme, parentSite);
                        }
                    }

                     //once all the formats are cleared, reset the list
                     this.listOfDisassociatedThemes.clear();
                }

            }
            // Deletion of a format-less page is attempted whenever an associations channel exists,
            // whether or not it is published.
            deletePageIfNoAssociations();
        }
    }

    private void deletePageIfNoAssociations()
        throws ValidationException, ApplicationException, AuthorizationException
    {
        // With no formats left, a published page blocks the change with message key 742; an
        // unpublished one is removed by re-reading the stored page with the same ID.
        Format []formats = new Format[0];
        formats = getFormats();
        if (formats.length == 0)
        {
            if (DeploymentUtil.isPublished(this.getContentManagementId().getObjectId()))
            {
                MsgObject msg = CustomerMsg.getMsgObject ("com.garderen.ext.templating.TemplatingJavaMsgs", "742");
                throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, msg);
            }
            else
            {
                //delete the page
                Page page = findById(this.getId());
                page.remove();
            }

        }
    }

    /**
     * Test to see if there is a Page referencing the Channel.  If
     * there is and the Channel is being deleted, delete the Page.
     */
    public static void handleChannelPreDelete(AsPrePersistenceEvent ppe)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        Channel channel = (Channel)ppe.getManagedObject();
        // The page is looked up by the string form of the channel's content-management id.
        Page page = findById(channel.getContentManagementId().toString());

        if (page != null)
        {
         if (logger.isDebugEnabled()) {
           logger.debug("Deleting page " + page.getName());
         }
         // Removing the page before the channel is deleted keeps a page from outliving its
         // channel.
         page.remove();
        }
    }

    public static void handleChannelPostUpdate(AsPostPersistenceEvent ppe)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // Pushes channel changes onto the channel's page: ACL, authorized groups, and approved or
        // unapproved status.
        Channel channel = (Channel)ppe.getManagedObject();

        Page page = Page.findById(channel.getContentManagementId().toString());
        if(page != null)
        {
            boolean pageModified = false;
            // Each change sets pageModified, so the page is committed at most once, and only when
            // something changed.
            if(channel.isAclModified())
            {
                Page.updateACLList(channel, page);
                pageModified = true;
            }

            if(channel.isAuthorizedGroupsModified())
            {
                Page.updateAuthorizedGroups(channel, page);
                pageModified = true;
            }

            ManagedObjectStatus channelStatus = channel.getManagedObjectStatus();
            ManagedObjectStatus pageStatus    = page.getManagedObjectStatus();

            // Status mirrors updateChannelFromPage in the opposite direction: an approved channel
            // approves the page and an unapproved channel unapproves it.
            if(channelStatus.isApproved() && !pageStatus.isApproved() )
            {
                page.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
                pageModified = true;
            }
            else if(channelStatus.isUnapproved() && !pageStatus.isUnapproved())
            {
                page.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
                pageModified = true;
            }

            if(pageModified)
                page.commit();
        }

    }

    //if authorized to change ACL, then change else return error
    private static void updateAuthorizedGroups(Channel channel, Page page)
    throws ApplicationException, AuthorizationException, ValidationException
        {
            // Copies the channel's authorized groups to the page only if the caller holds
            // SECURITYWRITE on the channel; otherwise it throws with message key 157.
            String[] authorizationGroups = ObjectOpener.getAuthorizedGroups(channel);
            ManagedObjectVCMRef channelVCMRef = channel.getContentManagementId();
            ManagedObjectVCMRef [] channelVCMRefs = {channelVCMRef};
            boolean isAuthorizedToUpdateACL =
                Authorization.isAuthorized(
                    channelVCMRefs,
                    CapabilityDefinition.SECURITYWRITE);
                    if(isAuthorizedToUpdateACL )
                    {
                        page.setAuthorizedGroups(authorizationGroups);
                    }
                    else
                    {
                        throw ApplicationException.getOne(
                            ASErrorCode.AUTHORIZATION_ERROR,
                            Page.class,
                            CustomerMsg.getMsgObject( "com.garderen.ext.templating.TemplatingJavaMsgs", "157"));
                    }

    }

    private static void updateACLList(Channel channel, Page page)
    throws ApplicationException, AuthorizationException, ValidationException
    {
        // Builds a new ACL with one entry per channel entry, keeping the same agent and mapping
        // both the granted and the revoked capability lists.
        AccessControlList aclList = ContentManagementOps.getAcl(channel.getContentManagementId());
        AccessControlEntry[] channelEntries = aclList.getEntries();
        ArrayList pageAccessControlList = new ArrayList();
        Capability[] pageGrantedCapabilityList = null;
        Capability[] pageRevokedCapabilityList = null;
        AccessControlEntry channelEntry = null;
        AccessControlEntry pageEntry = null;

        for ( int i=0; i<channelEntries.length; i++ ) {
            channelEntry = channelEntries[i];

            pageGrantedCapabilityList = getPageCapabilities(channelEntry.getGrantedCapabilities());
            pageRevokedCapabilityList = getPageCapabilities(channelEntry.getRevokedCapabilities());

            pageEntry = new AccessControlEntry();
            pageEntry.setGrantedCapabilities(pageGrantedCapabilityList);
            pageEntry.setRevokedCapabilities(pageRevokedCapabilityList);
            pageEntry.setAgent(channelEntry.getAgent());

            pageAccessControlList.add(pageEntry);
        }

        //update the Page
        AccessControlEntry[] pageAccessControlEntries = (AccessControlEntry[])pageAccessControlList.toArray(new AccessControlEntry[pageAccessControlList.size()]);

        AccessControlList pageAclList = new AccessControlList();
        pageAclList.setEntries(pageAccessControlEntries);

        // The page's ACL is replaced as a whole; entries not present on the channel do not
        // survive.
        page.setAcl(pageAclList);
    }

    /**
     * Renames the channel read, write and delete capabilities to page capabilities formed from the
     * page type's capability prefix.
     */
    private static Capability[] getPageCapabilities(Capability[] channelCapabilities)
    throws ApplicationException, ValidationException
    {
        ArrayList pageCapabilityList = new ArrayList();
        Capability pageCapability = null;
        String pagePrefix = null;

        // Get the capability prefix of the Page content type
        try
        {
            // The prefix is read from the page content type on each call, once per capability
            // list.
            pagePrefix = Page.getContentTypeRef().getContentType().getTypeCapabilityPrefix();
        }
        catch ( RemoteException re )
        {
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("4");
            throw ApplicationException.getOne(Page.class, mo, re);
        }

        for(int j=0; j<channelCapabilities.length; j++)
        {
            pageCapability = new Capability(channelCapabilities[j].getApplicationName(), channelCapabilities[j].getName());
            if(logger.isDebugEnabled())
                logger.debug(" got the capabiility.." + pageCapability.getName());

            //map capability name
            if(pageCapability.getName().equalsIgnoreCase(CapabilityLogic.VCM_CHANNEL_READ_CAPABILITY.getName()))
                pageCapability.setName(pagePrefix + "_" + CMSCapabilities.READ.getName());

            else if(pageCapability.getName().equalsIgnoreCase(CapabilityLogic.VCM_CHANNEL_WRITE_CAPABILITY.getName()))
                pageCapability.setName(pagePrefix + "_" + "WRITE");

            else if(pageCapability.getName().equalsIgnoreCase(CapabilityLogic.VCM_DELETE_CAPABILITY.getName()))
                pageCapability.setName(pagePrefix + "_" + CMSCapabilities.DELETE.getName());

            // Capabilities that match none of the three names are copied with their names
            // unchanged.
            pageCapabilityList.add(pageCapability);
        }

        return (Capability[])pageCapabilityList.toArray(new Capability[pageCapabilityList.size()]);
    }


    private void setId(String id) throws ApplicationException
    {
        // Only create sets the ID, so it holds the channel VCMID from the moment the page is
        // created.
        setAttributeValue(Page.ATTR_ID, id);
    }

    public String getId() throws ApplicationException
    {
        return (String)getAttributeValue(Page.ATTR_ID);
    }

    public HashMap<String, FeatureBean> getPageFeaturesForFormat(String formatName) throws ApplicationException
    {
      // Feature lookups per format are done by PageHelper on this page.
      return PageHelper.getPageFeaturesForFormat(this, formatName);
    }


    public HashMap<String, FeatureBean> getEnabledFeatures(String formatName) throws ApplicationException
    {
      return PageHelper.getEnabledFeatures(this,formatName);
    }

    public HashMap<String, FeatureBean> getEnabledActiveFeatures(String formatName) throws ApplicationException
    {
      return PageHelper.getEnabledActiveFeatures(this,formatName);
    }

    private void setMetaTitle(String metatitle) throws ApplicationException {
        setAttributeValue(Page.ATTR_META_TITLE, metatitle);
    }


    public String getMetaTitle() throws ApplicationException {
        String metatitle = (String) getAttributeValue(Page.ATTR_META_TITLE);
        return metatitle;
    }

    private void setMetaDescription(String metadescription) throws ApplicationException {
        setAttributeValue(Page.ATTR_META_DESCRIPTION, metadescription);
    }


    public String getMetaDescription() throws ApplicationException {
        String metadescription = (String) getAttributeValue(Page.ATTR_META_DESCRIPTION);
        return metadescription;
    }

    private void setMetaKeywords(String metakeywords) throws ApplicationException {
        setAttributeValue(Page.ATTR_META_KEYWORDS, metakeywords);
    }

    public String getMetaKeywords() throws ApplicationException {
        String metakeywords = (String) getAttributeValue(Page.ATTR_META_KEYWORDS);
        return metakeywords;
    }


    public static String getRegionContentComponentsRelationName() {
        return RELATION_PAGE_REGIONS;
    }

    public Template getTemplateForFormat(String formatName) throws ApplicationException
  {
        // Falls back to the default template when the named format has none.
        return getTemplateForFormat(formatName,true);
    }

    public Theme getThemeForFormat(String formatName) throws ApplicationException
    {
        return  getThemeForFormat(formatName,true);
    }

    public PageLayout getPageLayoutForFormat(String formatName) throws ApplicationException
    {
        return  getPageLayoutForFormat(formatName,true);
    }

    public Template getTemplateForFormat(String formatName, boolean considerDefaultTemplate) throws ApplicationException
    {
        try
        {
            // ValidationException and AuthorizationException from the template lookup are logged
            // and converted, so callers only handle ApplicationException.
            String templateId = this.getTemplateIdForFormat(formatName,considerDefaultTemplate);
            return Template.findById(templateId);
        }
        catch (ValidationException vex)
        {
            logger.error("Validation Exception: "+SysUtil.convertExceptionToString(vex));
            throw SysUtil.getApplicationException (this, vex);
        }
        catch (AuthorizationException aex)
        {
            logger.error("Authorization Exception: "+SysUtil.convertExceptionToString(aex));
            throw SysUtil.getApplicationException (this, aex);
        }
    }

    public Theme getThemeForFormat(String formatName, boolean considerDefaultFormat) throws ApplicationException
    {
        String themeId = this.getThemeIdForFormat(formatName,considerDefaultFormat);
        // A null or blank theme id gives null rather than a lookup.
        if(themeId!=null && !themeId.trim().equals("") )
        {
           ManagedObjectVCMRef vcmref = new ManagedObjectVCMRef(themeId);
           return (Theme)ContentUtil.getManagedObject(vcmref);
        }
        else
        {
           return null;
        }
    }

    public PageLayout getPageLayoutForFormat(String formatName, boolean considerDefaultFormat) throws ApplicationException
    {
        // A null or blank layout id gives null rather than a lookup.
        String pageLayoutId = this.getPageLayoutIdForFormat(formatName,considerDefaultFormat);
        if(pageLayoutId!=null && !pageLayoutId.trim().equals("") )
        {
           ManagedObjectVCMRef vcmref = new ManagedObjectVCMRef(pageLayoutId);
           return (PageLayout)ContentUtil.getManagedObject(vcmref);
        }
        else
        {
           return null;
        }
    }

    public String getTemplateIdForFormat(String formatName, boolean considerDefaultTemplate) throws ApplicationException
    {
        // A null format name means "default"; the same rule holds for the theme and page-layout id
        // getters.
        if (formatName == null)
        {
            formatName = "default";
        }

        String templateId = null;

        // The boolean flag is passed to PageHelper.getFormat; a null format gives a null template
        // id.
        Format format = this.getFormat(formatName,considerDefaultTemplate);
            if (format != null)
            {
                templateId = format.getTemplateId();
            }

        return templateId;
    }
    
    public String getThemeIdForFormat(String formatName, boolean considerDefaultFormat) throws ApplicationException
    {
        if (formatName == null)
        {
            formatName = "default";
        }
        String themeId = null;
        Format format = this.getFormat(formatName,considerDefaultFormat);
        if (format != null)
        {
            themeId = format.getThemeId();
        }
        return themeId;
    }

    public String getPageLayoutIdForFormat(String formatName, boolean considerDefaultFormat) throws ApplicationException
    {
        if (formatName == null)
        {
            formatName = "default";
        }
        String pageLayoutId = null;
        Format format = this.getFormat(formatName,considerDefaultFormat);
        if (format != null)
        {
            pageLayoutId = format.getPageLayoutId();
        }
        return pageLayoutId;
    }

    public Format getFormat(String formatName, boolean considerDefaultTemplate) throws ApplicationException
    {
        // All format resolution, including the fallback controlled by the flag, is done by
        // PageHelper.
        return PageHelper.getFormat(this, formatName, considerDefaultTemplate);
    }

    protected boolean isInternal()
    {
        return false;
    }

    public void applyForFormat(String newFormatName, String templateId, String themeId, String pageLayoutId) throws ApplicationException
    {
        // Sets the template, theme and page-layout ids of the named format in one PageHelper call;
        // create uses it for the "default" format.
        PageHelper.applyForFormat(this, newFormatName, templateId, themeId, pageLayoutId);
    }

    public void setPageFeaturesForFormat(String newFormatName, String pageFeaturesList) throws ApplicationException
    {
        PageHelper.setPageFeaturesForFormat(this, newFormatName, pageFeaturesList);
    }

    public void setTemplateForFormat(String newFormatName, String templateId) throws ApplicationException
    {
        PageHelper.setTemplateForFormat(this, newFormatName, templateId);
    }

    public void setThemeForFormat(String newFormatName, String themeId) throws ApplicationException
    {
        PageHelper.setThemeForFormat(this, newFormatName, themeId);
    }

    public void setPageLayoutForFormat(String newFormatName, String pageLayoutId) throws ApplicationException
    {
        PageHelper.setPageLayoutForFormat(this, newFormatName, pageLayoutId);
    }

    public boolean removeFormat(String formatName, String templateId)
        throws ApplicationException
    {
       return PageHelper.removeFormat(this, formatName);
    }


    protected String getContentComponentsRelationName(){
        return RELATION_COMPONENTS;
    }

    protected static String getPageFormatsRelationName() {
        return RELATION_FORMATS;
    }

    /**
     * Builds region name → component id from the components relation; if two relations name the
     * same region, the one that comes later replaces the earlier.
     */
    public HashMap getContentComponents() throws ApplicationException
    {
        HashMap components = new HashMap();
        AttributedObject[] relations = getRelations(RELATION_COMPONENTS);

        if (relations != null)
        {
            for (int i=0;i<relations.length;i++)
            {
                String regionName = (String)relations[i].getAttribute(ATTR_REGION_NAME).getValue();
                String componentId  = (String)relations[i].getAttribute(ATTR_CONTENT_COMPONENT_ID).getValue();
                components.put(regionName, componentId);
            }
        }

        return components;
    }

    /** Retrieve ALL content component ids associated using Region Tags for both top level and regions
    *  key  RegionName
    *  value List - ContentComponent Ids
    */
    public HashMap<String, java.util.List> getAllRegionContentComponents() throws ApplicationException {
        // Top-level components become single-element lists keyed by region name, then each
        // configured region adds its own component list under its name.
        HashMap allRegionComponents = new HashMap();
        List components = null;

        //get top level components
        AttributedObject[] relations = getRelations(Page.RELATION_COMPONENTS);
        if (relations != null) {
            for ( int i=0;i<relations.length;i++ ) {
                components = new ArrayList();
                String regionName = (String)relations[i].getAttribute(Page.ATTR_REGION_NAME).getValue();
                String componentId  = (String)relations[i].getAttribute(Page.ATTR_CONTENT_COMPONENT_ID).getValue();
                components.add(componentId);

                allRegionComponents.put(regionName, components);
            }
        }

        List<String> regions = this.getRegionIds();
        if (regions != null) {
            for(String regionId : regions) {
                Region region = (Region)ContentUtil.getManagedObject(new ManagedObjectVCMRef(regionId));
                List<String> regComps = region.getContentComponents();

                // A Region whose name equals a top-level region name replaces that top-level
                // entry.
                allRegionComponents.put(region.getName(), regComps);
            }
        }

        return allRegionComponents;
    }

    //return name of the channel associated with this Page followed by the content type display name
    synchronized public String getName() throws ApplicationException {
        // Cached as "<channel name> <content type display name>"; any exception while building it,
        // including a missing channel, falls back to the inherited name, which is then cached too.
        if(displayName == null)
        {
            try {
                Channel channel= (Channel)Channel.findByContentManagementId(new ManagedObjectVCMRef(getId()));
                displayName = channel.getData().getName();
                displayName +=" ";
                ContentTypeRef ctRef = getContentTypeRef();
                ContentType ct = ctRef.getContentType();
                displayName += ct.getData().getDisplayName();
            }
            catch (Exception e)
            {
                displayName = super.getName();
            }
        }
        return displayName;
    }

    public void addRegionAssociations(Region region)  throws ApplicationException, AuthorizationException, ValidationException{
        // Region associations are added with the parent site's name.
        String siteName = getParentSite().getName();
        this.addRegionAssociations(region,true,siteName);
    }

    public Site getParentSite() throws ApplicationException, AuthorizationException, ValidationException {
        try
        {

            // Resolution goes page ID → channel → site, and only a found site is cached; an
            // unresolved site throws with message key 79 on each call.
            if(parentSiteRef == null)
            {

                Channel channel= (Channel)Channel.findByContentManagementId(new ManagedObjectVCMRef(getId()));
                if(channel != null)
                {
                    Site parentSite = ContentUtil.getSiteByChannel(channel);
                    if( parentSite != null )
                        parentSiteRef = new SiteRef(parentSite);
                }

            }
            if(parentSiteRef == null)
            {
                MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "79",Page.CONTENT_TYPE_NAME,this.getId());
                throw ApplicationException.getOne(null, this, msg);
            }
            // The site itself is fetched from the cached reference on each call.
            return parentSiteRef.getSite();

        }
        catch (RemoteException e) {
   logger.error("Remote Exception: "+SysUtil.convertExceptionToString(e));
            throw SysUtil.getApplicationException (this, e);
        }
    }


    /**
     * Collects this page plus the template of each of its formats, validating each template
     * against the site's delivery type, and hands them to the shared association builder. The
     * ContentInstancePage content type is always added to the associations as well.
     */
    protected SiteAssociations getRequiredAssociations()
        throws ApplicationException, AuthorizationException, ValidationException
    {
        SiteAssociations siteAssocs = new SiteAssociations();

        ArrayList contentComponentContainers = new ArrayList();
        contentComponentContainers.add(this);

        Format []formats = getFormats();
        String []templateIds = new String[formats.length];
        for(int i=0;i<formats.length;i++)
        {
            templateIds[i] = formats[i].getTemplateId();
        }

        Site parentSite = getParentSite();
        String siteAppInstanceName = parentSite.getData().getAppInstanceName();
        ArrayList templates = new ArrayList(templateIds.length);
        for(int i=0;i<templateIds.length;i++)
        {
            Template template = Template.findById(templateIds[i]);
            templates.add(template);
        validateTemplateAssoc(template, siteAppInstanceName);
        }
        contentComponentContainers.addAll(templates);

        siteAssocs.addAll(ContentComponentContainer.getRequiredAssociations(contentComponentContainers));
    siteAssocs.getContentTypeAssociations().add(ContentInstancePage.getContentTypeRef().getId());
        return siteAssocs;
    }

  protected static void validateTemplateAssoc(Template template, String appInstanceName)
  throws ApplicationException, ValidationException
  {
   // The delivery type comes from the "delivery.type" value of the site's application instance.
   String deliveryType = SysUtil.getAppInstanceValue(appInstanceName,
    "delivery.type");
   boolean isVAPAppInstance = false;
   // Templates of type code 1 are allowed only when the delivery type equals "vap70", and every
   // other type only when it does not; a mismatch raises message key 78.
   isVAPAppInstance =
    ("vap70".equals(deliveryType)) ? true: false;
   // throw error here if the template type does not fit the delivery type of the site
   if ((isVAPAppInstance && (template.getType() != 1)) ||
     (!isVAPAppInstance && (template.getType() == 1)))
   {
      MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "78", template.getName(), template.getTypeString(), deliveryType);
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, template, msg);

   }
  }

    //removes all the site associations for Page
    protected void removeSiteAssociations() throws ApplicationException,
                AuthorizationException, ValidationException
    {
      // Removal of all site associations is done by PageHelper on this page.
      PageHelper.removeSiteAssociations(this);
    }


    private List getRegionRefs() throws ApplicationException{
        // Wraps each region returned by getRegions in a VCM reference, keeping the same order.
        List regionRefs = new ArrayList();
        List regions = getRegions();
        Iterator regionIterator = regions.iterator();

        while (regionIterator.hasNext())
        {
            Region region = (Region)regionIterator.next();
            regionRefs.add(new ManagedObjectVCMRef(region));
        }

        return regionRefs;
    }

    public java.util.List getRegionComponents(String regionId)
        throws RemoteException, ApplicationException
    {
        // Returns null when the region id does not resolve, and the region's configured components
        // otherwise.
        Region region = (Region)ContentUtil.getManagedObject( new ManagedObjectVCMRef(regionId));
        List regionComponents =
            ( region != null ) ? region.getConfiguredContentComponents() : null;

    return  regionComponents ;
  }

 private void checkAuthzForHPDCachingInfoCreate()
 throws AuthorizationException, ApplicationException
 {
  boolean isUserAuthorizedToModify = false ;
  try
  {
   // The catch rethrows the AuthorizationException unchanged, so the authorization error still
   // reaches the caller.
   isUserAuthorizedToModify = Authorization.isAuthorized(
    new com.garderen.authz.client.Capability[] {
      TemplatingConstants.CAPABILITY_MODIFY_HPD_CACHING_INFO});
  }
  catch ( AuthorizationException ae)
  {
    throw ae;
  }

  // An unauthorized user may create a page only if the "default" format relation has neither TTL
  // nor stale-page policy set.
  if ((isUserAuthorizedToModify == false) &&
   ((isCachingDataForNewFormatModified("default")) == true))
  {
    this.throwAuthorizationError("MODIFY_HPD_CACHING_INFO");
  }
 }

 private void checkAuthzForHPDCachingInfoUpdate(Page dbPage)
  throws AuthorizationException, ApplicationException
 {
  boolean isUserAuthorizedToModify = false ;
  try
  {
   isUserAuthorizedToModify = Authorization.isAuthorized(
    new com.garderen.authz.client.Capability[] {
      TemplatingConstants.CAPABILITY_MODIFY_HPD_CACHING_INFO});
  }
  catch ( AuthorizationException ae)
  {
    throw ae;
  }

  // For an unauthorized user each format of the edited page is compared with the stored page; the
  // first difference throws.
  if (isUserAuthorizedToModify == false)
  {
   java.util.List formatsList = this.getFormatsAsList();

   for (int i=0; i< formatsList.size(); i++)
   {
    Format format = (Format) formatsList.get(i);
    if (isCachingDataForFormatModified(format.getName(), dbPage) == true)
    {
     this.throwAuthorizationError("MODIFY_HPD_CACHING_INFO");
    }
    }
   }
  }

 /**
  * For a format that already exists on the stored page, any change in TTL or stale-page policy
  * counts; example: edited TTL 60 against stored TTL 120 gives true. A format new to this edit
  * counts as modified only if it sets either value.
  */
 private boolean isCachingDataForFormatModified(String formatName, Page dbPage)
 throws ApplicationException
 {
  java.util.List dbFormatsList = dbPage.getFormatsAsList();

  for (int i=0; i< dbFormatsList.size(); i++)
  {
   Format dbFormat = (Format) dbFormatsList.get(i);
   if (formatName.equals(dbFormat.getName()))
   {
    AttributedObject relation = this.getPageFormatRelation(formatName);
    AttributedObject dbRelation = dbPage.getPageFormatRelation(formatName);
    if ((this.isAttribValuesEqual(relation.getAttributeValue(ATTR_TTL), dbRelation.getAttributeValue(ATTR_TTL)) == false) ||
      (this.isAttribValuesEqual(relation.getAttributeValue(ATTR_STALE_PAGE_POLICY), dbRelation.getAttributeValue(ATTR_STALE_PAGE_POLICY)) == false))
     return true;
    else
     return false;
   }
  }
  return this.isCachingDataForNewFormatModified(formatName);
 }

 private boolean isCachingDataForNewFormatModified(String formatName)
 throws ApplicationException
 {
  // True only if the format relation exists and at least one of the two caching attributes is
  // non-null.
  AttributedObject relation = this.getPageFormatRelation(formatName);

  if (relation != null  &&
    ((relation.getAttributeValue(ATTR_TTL) != null) ||
    (relation.getAttributeValue(ATTR_STALE_PAGE_POLICY) != null )))
   return true;
  else return false;
 }

 private boolean isAttribValuesEqual(Object ob1, Object ob2)
 {
  // Two nulls are equal; a null first value with a non-null second is unequal; otherwise equality
  // is decided by the first value's equals.
  if (ob1 == null && ob2 == null)
   return true;
  if (ob1 == null)
   return false;
  return ob1.equals(ob2);
 }

 private void throwAuthorizationError(String capabilitiesRequired)
  throws AuthorizationException
 {
  // Builds the authorization message with the required capability name as its single argument.
  MsgObject mo = ServerCommonAuthMsg.getMsgObject(
    "1",
    new String[] {capabilitiesRequired});
  throw new AuthorizationException(
    ASErrorCode.AUTHORIZATION_ERROR,
    this,
    mo);
 }
// All the overrides for relation management
   public void setRegion(Region region)
        throws ValidationException, ApplicationException
    {

        // Finds the page-regions relation among the content type's top-level child relations,
        // keeps the page's existing relations and appends one new relation instance holding the
        // region's id.
        com.garderen.as.client.common.RelationData[] relData = null;
        com.garderen.as.client.common.RelationData regionRel = null;

        //get Top Level Relations
        try
        {
            relData = getContentTypeRef().getContentType().getData().getTopRelation().getChildren();
        }
        catch (RemoteException e)
        {
            logger.error("Page.setRegion - RemoteException occured while retrieving the content type : "+e);
            logger.error("Remote Exception: "+SysUtil.convertExceptionToString(e));
            throw SysUtil.getApplicationException (Page.class, e);
        }

        if(relData != null) {
            for(RelationData aRegionRelData: relData) {
                // Matches the relation by the name from getRegionContentComponentsRelationName,
                // which is RELATION_PAGE_REGIONS.
                if(aRegionRelData.getName().equals(getRegionContentComponentsRelationName())) {
                    regionRel = aRegionRelData;
                    break;
                }
            }
        }

        ManagedObjectVCMRef regionRefId = null;
            AttributedObject[] configuredRelations = getRelations(regionRel.getName());

        List configuredRegionsList = new ArrayList();

        if ((configuredRelations != null) && (configuredRelations.length>0)){
            // The existing relations are copied into a new mutable list so that the new entry can
            // be appended.
            configuredRegionsList =  new ArrayList(Arrays.asList(configuredRelations));
        }

        regionRefId = region.getContentManagementId();
        // A region with no content-management id adds nothing, and the existing relations are
        // written back unchanged.
        if  (regionRefId != null)
            {
                ContentRelationInstance CCRelInst =
                    new ContentRelationInstance(getContentTypeRef());
                CCRelInst.setAttributeValue(ATTR_REGION_ID, region.getContentManagementId().getId());
                configuredRegionsList.add(CCRelInst);
            }

        ContentRelationInstance[] cri = (ContentRelationInstance[])(configuredRegionsList.toArray(
            new ContentRelationInstance[configuredRegionsList.size()]));

        // Replaces the whole relation set with the old entries plus the new one.
        this.setRelations(regionRel.getName(),cri);
    }

    public static IPagingList findByTheme(String themeId) throws ApplicationException, ValidationException
    {
        ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());

        ContentInstanceWhereClause wc = new ContentInstanceWhereClause();

        // Matches pages whose format relations reference the theme, returning only the top
        // relation of each page.
        wc.checkAttribute(Page.ATTR_FORMAT_THEME_ID,
                StringQueryOp.EQUAL, new ManagedObjectVCMRef(themeId));

        query.setWhereClause(wc);

        RequestParameters rpTopOnly = new RequestParameters();

        rpTopOnly.setTopRelationOnly(true);

        return QueryManager.execute(query, rpTopOnly);

    }


    public static IPagingList findByPageLayout(String pageLayoutId) throws ApplicationException, ValidationException
    {
        ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());

        ContentInstanceWhereClause wc = new ContentInstanceWhereClause();

        // Matches pages whose format relations reference the page layout, returning only the top
        // relation of each page.
        wc.checkAttribute(Page.ATTR_FORMAT_PAGE_LAYOUT,
                StringQueryOp.EQUAL, new ManagedObjectVCMRef(pageLayoutId));

        query.setWhereClause(wc);

        RequestParameters rpTopOnly = new RequestParameters();

        rpTopOnly.setTopRelationOnly(true);

        return QueryManager.execute((Query)query, (AsObjectRequestParameters)rpTopOnly);
    }

    public List getAllThemes(boolean getFromCache) throws ApplicationException
    {
        // Collects the theme of each format that has a non-blank theme id, so a theme shared by
        // two formats appears twice.
        List themes = new ArrayList();
        List formats = PageHelper.getAllFormats(this);
        for(Object format : formats) {
            Format tempFormat = (Format)format;
            String themeVCMId = tempFormat.getThemeId();

            if(themeVCMId!=null && !themeVCMId.trim().equals(""))
            {
               ManagedObjectVCMRef themeVCMRef = new ManagedObjectVCMRef(themeVCMId);
                if(logger.isDebugEnabled())logger.debug("The Theme VCM Id is : " + themeVCMId);
                // With getFromCache true the theme comes from ContentUtil.getManagedObject; with
                // false it comes from ContentUtil.findManagedObjectByVCMRef.
                themes.add(getFromCache?ContentUtil.getManagedObject(themeVCMRef):ContentUtil.findManagedObjectByVCMRef(themeVCMRef));
            }
        }
        return themes;
    }//end of getAllThemes().

    public List getAllThemes() throws ApplicationException
    {
        return getAllThemes(true);
    }

    private Map getThemesForFormats() throws ApplicationException
    {
        // Maps format name to theme id, skipping null and empty ids; findDeletedAssociations
        // compares two of these maps.
        Map formatThemeMap = new HashMap();
        List formatsList =  PageHelper.getAllFormats(this);
        for(Iterator formatsIterator = formatsList.iterator(); formatsIterator.hasNext();)
        {
            Format format = (Format)formatsIterator.next();
            if(format.getThemeId()!=null && !format.getThemeId().equals(""))
            {
                formatThemeMap.put(format.getName(), format.getThemeId());
            }
        }
        return formatThemeMap;
    }

    public List getAllPageLayouts() throws ApplicationException
    {
        // Same collection as getAllThemes but for page layouts, always using
        // ContentUtil.getManagedObject.
        List pageLayouts = new ArrayList();
        List formats = PageHelper.getAllFormats(this);
        for(Object format : formats) {
            Format tempFormat = (Format)format;
            String pageLayoutVCMId = tempFormat.getPageLayoutId();
            if(pageLayoutVCMId!=null && !pageLayoutVCMId.trim().equals(""))
            {
               ManagedObjectVCMRef pageLayoutVCMRef = new ManagedObjectVCMRef(pageLayoutVCMId);
               if(logger.isDebugEnabled())logger.debug("The PageLayout VCM Id is : " + pageLayoutVCMId);
                pageLayouts.add(ContentUtil.getManagedObject(pageLayoutVCMRef));
            }
        }
        return pageLayouts;
    }//end of getAllPageLayouts().

    private Map getPageLayoutsForFormats() throws ApplicationException
    {
        // Maps format name to page-layout id; unlike the theme map, only null ids are skipped, so
        // an empty id is kept.
        Map formatPageLayoutMap = new HashMap();
        List formatsList = PageHelper.getAllFormats(this);
        for(Iterator formatsIterator = formatsList.iterator(); formatsIterator.hasNext();)
        {
            Format format = (Format)formatsIterator.next();
            if(format.getPageLayoutId()!=null)
            {
                formatPageLayoutMap.put(format.getName(), format.getPageLayoutId());
            }
        }
        return formatPageLayoutMap;
    }    
}
