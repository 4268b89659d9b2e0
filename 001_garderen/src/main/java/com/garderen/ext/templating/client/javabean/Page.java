/*
 * Models a page content instance tied to one channel: the channel's id is stored in the
 * ChannelVCMID attribute, and formats, components, regions and SEO fields are kept in content
 * relations and attributes. Static finders build queries on the page content type and run them
 * through QueryManager. create resolves the site default format, builds the instance and commits
 * it; saveChannelPage rebuilds the formats relation before committing. Pre-update handling records
 * removed components, regions, templates and themes in instance fields, and handlePostUpdate then
 * acts on them. Persistence handlers keep the channel's page reference and status in step, and
 * channel handlers copy ACL, groups and status to the page.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelInactiveFormatAssocData;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteFormatAssocData;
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
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.event.AsPostPersistenceEvent;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.ext.templating.client.javabean.util.FeatureBean;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RenderUtil;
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

The Page class is a JavaBean object that represents an instance of Content Type VgnExtPage. The Page content-
type has the following relations:

** PageComponents

The PageComponents relation has the following attributes:

RegionName
(String) - Indicates the name of the region associated with the page
ContentComponentID
(String) - Indicates the id of the content component associated to the page

 */
public class Page extends ContentComponentContainer implements VgnExtTemplatingBusinessObject
{
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(Page.class);
	static final long serialVersionUID = 1L;
	/**
	 * Name of the content type these objects are instances of; getContentTypeRef does not use it
	 * and resolves the type from the fixed object id instead.
	 */
	public static final String CONTENT_TYPE_NAME = "VgnExtPage";
	/**
	 * Attribute holding the id of the channel this page belongs to. setId, getId, findById and
	 * findByIds all key on it, so a page and its channel share one id string, and code elsewhere
	 * in the class finds the channel by wrapping the page id in a reference.
	 */
	public static final String ATTR_ID = "ChannelVCMID";

	
	/**
	 * Attribute names used in the rows of the formats relation. updatePageFormats writes the
	 * channel id under Formats as each row's parent key, and the template, theme and layout
	 * finders query on TemplateID, ThemeId and PageLayout.
	 */
	public static final String ATTR_FORMAT_PARENT_ID = "Formats";
	public static final String ATTR_FORMAT_NAME = "FormatName";
	public static final String ATTR_FORMAT_TEMPLATE_ID = "TemplateID";
	public static final String ATTR_CONTENT_COMPONENT_PARENT_ID = "ContentComponents";
	/**
	 * getContentComponents reads RegionName and ContentComponentID from each PageComponents row.
	 * setRegion writes RegionID into PageRegions rows, and findByRegion queries on it.
	 */
	public static final String ATTR_REGION_NAME = "RegionName";
	public static final String ATTR_REGION_ID = "RegionID";
	public static final String ATTR_CONTENT_COMPONENT_ID = "ContentComponentID";
	public static final String ATTR_REGIONS_PAGEREGIONID = "PageRegionID";
	public static final String ATTR_REGIONS_PAGEID = "Regions";
	public static final String ATTR_REGIONS_SEQUENCE_ID = "sequenceId";
	public static final String ATTR_FORMAT_THEME_ID = "ThemeId";
	public static final String ATTR_FORMAT_PAGE_LAYOUT = "PageLayout";	

	/**
	 * PageFormats holds one row per format of the page, PageComponents one row per
	 * region-to-component pairing, and PageRegions one row per region added through setRegion.
	 */
	public static final String RELATION_TOP = "Page";
	public static final String RELATION_FORMATS = "PageFormats";
	public static final String RELATION_COMPONENTS = "PageComponents";
	public static final String RELATION_PAGE_REGIONS = "PageRegions";
	
	//caching attributes
	public static final String ATTR_TTL = "TTL";
		    
    /**
     * Caching attributes written into each format row by updatePageFormats. isPageOverridesCaching
     * treats a non-null TTL on any format row as an override of the site caching.
     */
    public static final String ATTR_STALE_PAGE_POLICY = "StalePagePolicy";
	

	public static final String ATTR_TIME_ZONE = "TimeZone";
	public static final String ATTR_LOCALE = "Locale";

	// SEO attributes
	public static final String ATTR_META_TITLE = "MetaTitle";
	/**
	 * SEO attributes stored on the page itself. The locale-taking getters fall back to these
	 * values when PageHelper returns no localized entry for the requested locale.
	 */
	public static final String ATTR_META_DESCRIPTION = "MetaDescription";
	public static final String ATTR_META_KEYWORDS = "MetaKeywords";
	 	
    //Responsive Options attributes
	public static final String RELATION_PAGE_REGION_RESPONSIVE_OPTIONS = "RegionResponsiveOptionAssoc";
	/**
	 * Names of the responsive options relation and its attributes, handed to the container base
	 * class through the overridden accessors at the end of this class.
	 */
	public static final String ATTR_PAGE_REGION_RESPONSIVE_OPTIONS = "options";
	public static final String ATTR_PAGE_REGION_RESPONSIVE_OPTIONS_ID = "optionId";
	public static final String ATTR_PAGE_REGION_RESPONSIVE_OPTIONS_SITE_ID = "optionSiteId";	
    
    // Saved page features of a format
    public static String ATTR_SAVED_FEATURE = "SavedFeature";

    /**
     * Fixed object id of the page content type; getContentTypeRef builds the type reference
     * straight from it, so no lookup by name is needed.
     */
    private static final String appObjID = "2119c16755589f00VgnVCM1000002d01130a____";
    /**
     * Filled by getDefaultProjectPath on its first successful read and shared by every Page
     * instance. Reads and writes happen only inside that static synchronized method.
     */
    private static String defaultProjectPath = null;
    /**
     * Cache for getName. Nothing else in the class assigns it, so once computed the name is kept
     * for the life of this instance, even if the channel is renamed later.
     */
    private String displayName = null;
    /**
     * Filled lazily by getParentSite from the page's channel and reused on later calls. It stays
     * null when no site is found, so a later call tries the lookup again.
     */
    private SiteRef parentSiteRef = null;
    /**
     * Template ids used by the stored formats but absent after the update. findDeletedAssociations
     * fills it during pre-update, handlePostUpdate reads its size, and updateSiteAssociations
     * empties it.
     */
    private java.util.HashSet listOfDisassociatedTemplates;
    /**
     * Maps a region name to the set of component ids removed from that region. addRemovedComponent
     * fills it during pre-update, and modifyLogicalPathForRemovedComponents empties it after the
     * update.
     */
    private Map removedComponents = new HashMap();
    /**
     * Regions present in the stored page but missing from this version, collected by
     * extractRemovedRegionInfo while the update is prepared.
     */
    private List removedRegions = new ArrayList();

    
    /**
     * Theme ids used by the stored formats that no format of this version still uses.
     * findDeletedAssociations fills it, and updateSiteAssociations prunes site associations with
     * it.
     */
    private HashSet listOfDisassociatedThemes;
    
	/**
	 * A new reference is built from the fixed object id on every call. The finders use it to
	 * target the page type, and createInstance and setRegion use it to reach the content type
	 * definition.
	 */
	public static com.garderen.as.client.common.ref.ContentTypeRef getContentTypeRef() throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
	{
		return new ContentTypeRef(appObjID);
	}

	/**
	 * Returns the same reference as getContentTypeRef. A ValidationException is wrapped in an
	 * ApplicationException, since this override declares only the latter.
	 */
	public com.garderen.as.client.common.ref.ObjectTypeRef getObjectTypeRef() throws com.garderen.as.client.exception.ApplicationException
	{
		ObjectTypeRef otRef = null;
		try
		{
			otRef = Page.getContentTypeRef();
		}
		catch (ValidationException ve)
		{
			logger.error("Page.getObjectTypeRef - ValidationException occured while retrieving the page content type ref= " + ve);
			throw ApplicationException.getOne(this, ve);
		}
		return otRef;
	}

	/**
	 * Returns the default project path for the Page object.
	 */
	public static synchronized String getDefaultProjectPath()
			throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("Entering Page.getDefaultProjectPath");
		}

		try
		{
			// The content type is consulted only while the cache is null. A remote failure is
			// rethrown before anything is stored, so the cache stays null and the next call
			// retries the lookup.
			if (defaultProjectPath == null)
			{
				ContentType ct = getContentTypeRef().getContentType();
				defaultProjectPath = ct.getData().getDefaultFullPath();
			}
		}
		catch (java.rmi.RemoteException e)
		{
			// log the exception and rethrow
			logger.error("Remote Exception: "
					+ SysUtil.convertExceptionToString(e));
			throw SysUtil.getApplicationException(Page.class, e);
		}

		if (logger.isDebugEnabled())
		{
			logger.debug("Got default project path: " + defaultProjectPath);
		}
		return defaultProjectPath;
	}

	/**
	 * Returns a Page object by searching on its id
	 */
	public static Page findById(String id)
			throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException
	{
		// The single id goes through findByIds. Zero results give null, and so does more than one
		// page for the same channel id, instead of an arbitrary pick.
		List results = Page.findByIds(new String[] { id }).asList();

		Page page = null;
		if (results.size() == 1)
		{
			page = (Page) results.get(0);
		}

		return page;
	}

	/**
	 * Returns the Page objects matching any of the given channel VCM Ids
	 * 
	 * @param ids
	 *            channel VCM Ids
	 */
	public static IPagingList findByIds(String[] ids)
			throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("Entering Page.findByIds");
		}
		ContentInstanceDBQuery query = new ContentInstanceDBQuery(
				Page.getContentTypeRef());
		ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
		// Match-any turns the equality checks added per id into an OR. For example, ids A and B
		// give ChannelVCMID = A OR ChannelVCMID = B, and each page that matches either one is
		// returned.
		wc.setMatchAny(true);

		for (int i = 0; i < ids.length; i++)
		{
			wc.checkAttribute(ATTR_ID,
					com.garderen.util.StringQueryOp.EQUAL, ids[i]);
		}
		query.setWhereClause(wc);

		IPagingList results = com.garderen.as.client.javabean.QueryManager
				.execute(query);
		if (logger.isDebugEnabled())
		{
			logger.debug("Leaving Page.findByIds. Found " + results.size()
					+ "pages");
		}
		return results;
	}

	/**
	 * Returns the managed objects of the pages that use the given template.
	 * 
	 * @param templateId
	 *            Template id search string
	 */
	public static IPagingList findByTemplateId(String templateId)
			throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException
	{
		// The matching pages are fetched with only the top relation, then each page's managed
		// object is retrieved one by one. Three matching pages cost one query plus three
		// retrievals. A remote failure during any retrieval aborts the whole call.
		IPagingList results = findReadOnlyObjectsByTemplate(templateId);
		int numPages = results.asList().size();
		Object[] mo = null;
		try
		{
			if (numPages > 0)
			{
				mo = new Object[numPages];

				for (int i = 0; i < numPages; i++)
				{
					mo[i] = ((Page) results.get(i)).getContentManagementId()
							.retrieveManagedObject();
				}
			}
		}
		catch (java.rmi.RemoteException re)
		{
			logger
					.error("Page.findByTemplateId - Remote Exception occured while\tretrieving the managed object =\t "
							+ re);
			logger.error("Remote Exception: "
					+ SysUtil.convertExceptionToString(re));
			throw SysUtil.getApplicationException(Page.class, re);
		}
		return new ArrayPagingList(mo);
	}

	/**
	 * Returns the pages that use the given template as read only objects,
	 * loading only the top relation.
	 * 
	 * @param templateId
	 *            Template id search string
	 */
	public static IPagingList findReadOnlyObjectsByTemplate(String templateId)
			throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException
	{
		ContentInstanceDBQuery query = new ContentInstanceDBQuery(
				Page.getContentTypeRef());
		ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
		// The template id is stored on format rows, so a page matches when any of its format rows
		// carries the given template id.
		wc.checkAttribute(ATTR_FORMAT_TEMPLATE_ID,
				com.garderen.util.StringQueryOp.EQUAL, templateId);
		query.setWhereClause(wc);
		RequestParameters rpTopOnly = new RequestParameters(true);
		return com.garderen.as.client.javabean.QueryManager.execute(
				(com.garderen.as.client.common.Query) query, rpTopOnly);
	}

	/**
	 * Returns a list of all pages associated with template id The list contain
	 * read-only object
	 * 
	 */
	public static IPagingList findAllPagesByTemplateId(String templateId)
			throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException
	{
		// Runs the same template query with the same request parameters as
		// findReadOnlyObjectsByTemplate and returns the result list unchanged.
		ContentInstanceDBQuery query = new ContentInstanceDBQuery(
				Page.getContentTypeRef());
		ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
		wc.checkAttribute(ATTR_FORMAT_TEMPLATE_ID,
				com.garderen.util.StringQueryOp.EQUAL, templateId);
		query.setWhereClause(wc);
		RequestParameters rp = new RequestParameters(true);
		IPagingList results = com.garderen.as.client.javabean.QueryManager
				.execute(query, rp);		
		return results;
	}

	/**
	 * Returns all of the Page objects in the repository
	 */
	public static IPagingList findAll()
			throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("Entering Page.findAll");
		}
		// No where clause is set, so the query returns every instance of the page content type.
		ContentInstanceDBQuery query = new ContentInstanceDBQuery(
				Page.getContentTypeRef());

		IPagingList results = com.garderen.as.client.javabean.QueryManager
				.execute(query);
		if (logger.isDebugEnabled())
		{
			logger.debug("Leaving Page.findAll. Found " + results.size()
					+ "pages");
		}
		return results;
	}

	/**
	 * Returns the Page that contains the given component, if exactly one does
	 */
	public static ContentComponentContainer findByContentComponent(String ccId)	throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException
	{
		Page page = null;
		ContentInstanceDBQuery query = new ContentInstanceDBQuery(
				Page.getContentTypeRef());
		ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
		// The component id is compared as a managed-object reference, not as plain text. The
		// result is null unless exactly one page holds the component.
		wc.checkAttribute(ATTR_CONTENT_COMPONENT_ID,
				com.garderen.util.StringQueryOp.EQUAL, new ManagedObjectVCMRef(
						ccId));
		query.setWhereClause(wc);
				
		List results = com.garderen.as.client.javabean.QueryManager
				.execute(query).asList();
		if (results.size() == 1)
		{
			page = (Page) results.get(0);
		}
		return page;
	}

	/**
	 * Returns all of the Page objects that contain the given region
	 */
	public static IPagingList findByRegion(String regionId)
			throws com.garderen.as.client.exception.ValidationException,
			com.garderen.as.client.exception.ApplicationException 
	{		
		ContentInstanceDBQuery query = new ContentInstanceDBQuery(Page.getContentTypeRef());		
		ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
		// Matches pages whose PageRegions rows carry the region id, as written by setRegion. The
		// request parameters ask for the top relation only, so the child rows of the pages are not
		// loaded with the results.
		wc.checkAttribute(ATTR_REGION_ID,
				com.garderen.util.StringQueryOp.EQUAL, new ManagedObjectVCMRef(
						regionId));		
		query.setWhereClause(wc);		
		RequestParameters rpTopOnly = new RequestParameters();
		rpTopOnly.setTopRelationOnly(true);		
		return com.garderen.as.client.javabean.QueryManager.execute(
				(com.garderen.as.client.common.Query) query, rpTopOnly);
	}
	
	
	/**
	 * Creates a Instance of the Page Object with default format name
	 * 
	 */
	public static Page create(String channelVCMId)
			throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException
	{
		return create(channelVCMId, null);
	}

	/**
	 * Creates a Instance of the Page Object with given template and default format name
	 * 
	 */
	public static Page create(String channelVCMId, String templateId)
			throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException
	{
		// Theme and page layout are passed as null, so applyForFormat receives no theme or layout
		// for the new format.
		return create(channelVCMId, templateId, null, null);
	}

	/**
	 * Creates an instance of the page with given format and template
	 * Commit the page instance
	 * 
	 */
	public static Page create(String channelVCMId, String templateId, String themeId, String pageLayoutId)
			throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException
	{
		try
		{
			if (logger.isDebugEnabled())
				logger.debug("In create method of Page for channel"
						+ channelVCMId);

			String defaultFormatName = null;

			// The site's default format association decides the name of the new page's single
			// format. When the site has none, the system format is attached to the channel and its
			// name is used instead.
			SiteFormatAssocData formatAssocData = getDefaultFormatForSite(channelVCMId);
			// If site has a format associated, use that format as Page's format
			// otherwise use system format
			if (formatAssocData != null)
			{
				// If the default format object cannot be found, defaultFormatName stays null, and
				// createInstance then rejects the call with a validation error.
				ManagedObject defaultFormat = PresentationFormat
						.findByContentManagementId(formatAssocData.getFormatId());
				if (defaultFormat != null)
				{
					defaultFormatName = defaultFormat.getName();
				}
			}
			else
			{
				// assiocate system format to the channel
				PageHelper.associateSystemFormatToChannel(channelVCMId);
				// Name used for the system format that the preceding helper call attached to the
				// channel.
				defaultFormatName = "default";
			}

			// createInstance validates the inputs and builds the object without saving it; this
			// method adds the commit, and only for a non-null result.
			Page page = createInstance(channelVCMId, defaultFormatName,
					templateId, themeId, pageLayoutId);

			if (page != null)
			{
                page.commit();
			}

			return page;
		}
		catch (java.rmi.RemoteException e)
		{
			logger.error("Remote Exception: "
					+ SysUtil.convertExceptionToString(e));
			throw SysUtil.getApplicationException(Page.class, e);
		}

	}

	/**
	 * Creates an instance of the page with given format and template This
	 * method does not commit the page instance
	 * 
	 */
	public static Page createInstance(String channelVCMId,
			String defaultFormatName, String templateId, String themeId,
			String pageLayoutId) throws
			com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException
	{
		try
		{
			if (logger.isDebugEnabled())
				logger.debug("In createInstance method of Page for channel"
						+ channelVCMId);

			// Both the format name and the template id are required. An empty value for either
			// raises a validation error before any object is created.
			if (StringUtil.isEmpty(defaultFormatName))
			{
				MsgObject msg = com.garderen.util.CustomerMsg.getMsgObject(
						"com.garderen.ext.templating.TemplatingJavaMsgs", "779");
				throw com.garderen.as.client.exception.ValidationException
						.getOne(ASErrorCode.UNKNOWN, null, msg);
			}

			if (StringUtil.isEmpty(templateId))
			{
				MsgObject msg = com.garderen.util.CustomerMsg.getMsgObject(
						"com.garderen.ext.templating.TemplatingJavaMsgs", "780");
				throw com.garderen.as.client.exception.ValidationException
						.getOne(ASErrorCode.UNKNOWN, null, msg);
			}

			ContentType ct = Page.getContentTypeRef().getContentType();
			// A new, unsaved instance is made through the content type definition. Setting the
			// channel id is what ties it to its channel.
			Page page = (Page) ct.newInstance();

			page.setId(channelVCMId);
			// PageHelper adds the page's single format with its template, theme and layout ids.
			page.applyForFormat(defaultFormatName, templateId, themeId, pageLayoutId);
						
			return page;
		}
		catch (java.rmi.RemoteException e)
		{
			logger.error("Remote Exception: "
					+ SysUtil.convertExceptionToString(e));
			throw SysUtil.getApplicationException(Page.class, e);
		}
	}

	
	/**
	 * Update the Page Format
		 */
	private static Page updatePageFormats(
			List<FormatAssociation> pageFormatAssociationsList,
			String channelVCMId) throws
			com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException,
			com.garderen.as.client.exception.AuthorizationException
	{
		if (logger.isDebugEnabled())
			logger.debug("In updatePageFormats of Page for channel"
					+ channelVCMId);

		// Validation with channel
		String siteDefaultFormatId = null;
		FormatAssociation defaultFormatRow = null;
		String defaultTemplateId = null;
		String defaultFormatId = null;
		String defaultFormatName = null;
		
		// Validation runs only when a channel id and a non-empty list are given. The site must
		// have a default format, and the list must hold a row for that format; either gap raises a
		// validation error.
		if (!StringUtil.isEmpty(channelVCMId)
				&& pageFormatAssociationsList != null
				&& pageFormatAssociationsList.size() > 0)
		{
			SiteFormatAssocData defaultFormatData = getDefaultFormatForSite(channelVCMId);
			
			if (defaultFormatData == null)
			{
				if (logger.isDebugEnabled())
					logger
							.debug("Site does not have the default format associated");
				MsgObject msg = com.garderen.util.CustomerMsg.getMsgObject(
						"com.garderen.ext.templating.TemplatingJavaMsgs", "785");
				throw com.garderen.as.client.exception.ValidationException
						.getOne(ASErrorCode.UNKNOWN, null, msg);
			}
			else
			{
				siteDefaultFormatId = defaultFormatData.getFormatId().getId();
			}

			// For example, if the site default format id is F1 and the list has rows for F1 and
			// F2, the F1 row becomes the default row, and its id, name and template are checked
			// below.
			defaultFormatRow = getDefaultFormatRow(pageFormatAssociationsList,
					siteDefaultFormatId);
			
			if (defaultFormatRow == null)
			{
				MsgObject msg = com.garderen.util.CustomerMsg.getMsgObject(
						"com.garderen.ext.templating.TemplatingJavaMsgs", "75");
				throw com.garderen.as.client.exception.ValidationException
						.getOne(ASErrorCode.UNKNOWN, null, msg);
			}

		}

		// defaultFormatRow is non-null only after the validation block above has run, so these
		// checks are skipped when the list is empty or the channel id is missing.
		if (defaultFormatRow != null)
		{
			defaultFormatId = defaultFormatRow.getFormatId();
			defaultTemplateId = defaultFormatRow.getTemplateId();
			defaultFormatName= defaultFormatRow.getName();
			
			if (StringUtil.isEmpty(defaultFormatId)
					|| StringUtil.isEmpty(defaultFormatName))
			{
				MsgObject msg = com.garderen.util.CustomerMsg.getMsgObject(
						"com.garderen.ext.templating.TemplatingJavaMsgs", "779");
				throw com.garderen.as.client.exception.ValidationException
						.getOne(ASErrorCode.UNKNOWN, null, msg);
			}

			if (StringUtil.isEmpty(defaultTemplateId))
			{
				MsgObject msg = com.garderen.util.CustomerMsg.getMsgObject(
						"com.garderen.ext.templating.TemplatingJavaMsgs", "780");
				throw com.garderen.as.client.exception.ValidationException
						.getOne(ASErrorCode.UNKNOWN, null, msg);
			}
		}

		// An existing page for the channel is reused. Otherwise a new unsaved one is built from
		// the default row's template, theme and layout. With neither a page nor a default row,
		// null is returned and nothing is saved.
		Page page = Page.findById(channelVCMId);
		
		if (page == null)
        {
			if (defaultFormatRow != null)
			{
				// The default row's template must exist before a new page can be built with it; a
				// missing template raises an application error.
				Template template = (Template) Template.findByContentManagementId(new ManagedObjectVCMRef(defaultTemplateId));
		
				if (template == null)
				{
					MsgObject msg = com.garderen.util.CustomerMsg.getMsgObject(
							"com.garderen.ext.templating.TemplatingJavaMsgs", "781");
					throw com.garderen.as.client.exception.ApplicationException
							.getOne(ASErrorCode.UNKNOWN, null, msg);
				}
				String themeId = defaultFormatRow.getThemeId();
				String pageLayoutId = defaultFormatRow.getPageLayoutId();
                page = Page.createInstance(channelVCMId, defaultFormatName,  template.getId(), themeId, pageLayoutId);
			}
        }

		if (page == null)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("Channel page not found to update presentation details");
				
			}
			return null;
		}

		// Each row with a template id becomes a new formats-relation row. Rows with an empty
		// template id are skipped, so those formats are not carried over to the page.
		ArrayList pageFormatsList = new ArrayList();
		if (pageFormatAssociationsList != null
				&& pageFormatAssociationsList.size() > 0)
		{

			Iterator formatAssocIterator = pageFormatAssociationsList.iterator();

			while (formatAssocIterator.hasNext())
			{
				FormatAssociation obj = (FormatAssociation) formatAssocIterator.next();

				String templateId = obj.getTemplateId();
				if (!StringUtil.isEmpty(templateId))
				{
					// An unknown template id aborts the update with an application error before
					// setRelations runs, so the page's formats are left as they were.
					Template template = (Template) Template.findByContentManagementId(new ManagedObjectVCMRef(templateId));
					if (template == null)
					{
						MsgObject msg = com.garderen.util.CustomerMsg
								.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "781");
						throw com.garderen.as.client.exception.ApplicationException
								.getOne(ASErrorCode.UNKNOWN, null, msg);
					}

					ContentRelationInstance pageFormat = new ContentRelationInstance(
							Page.getContentTypeRef());
					// Each new row stores the channel id as its parent key, along with the format
					// name, the template's id and the theme and layout ids taken from the
					// association.
					pageFormat.setAttributeValue(ATTR_FORMAT_PARENT_ID,
							channelVCMId);
					String formatName = obj.getName();
					pageFormat.setAttributeValue(ATTR_FORMAT_NAME, formatName);
					pageFormat.setAttributeValue(ATTR_FORMAT_TEMPLATE_ID,
							template.getId());
					
					pageFormat.setAttributeValue(ATTR_FORMAT_THEME_ID,obj.getThemeId());
					pageFormat.setAttributeValue(ATTR_FORMAT_PAGE_LAYOUT,obj.getPageLayoutId());
                    
					// retrieve caching details for the page format(stored in memory)
					CachingDetail cachingDetail = obj.getCachingDetail();
					
					// Set caching details if available
		            if (!StringUtil.isEmpty(cachingDetail))
		            {
			            // TTL and stale-page policy are written only when present. The TTL is
			            // stored as its XML text, and the policy value is stored as given.
			            if (!StringUtil.isEmpty(cachingDetail.getTtl()))
			            {
			                pageFormat.setAttributeValue(ATTR_TTL, cachingDetail.getTtl().toXML());
			            }
			            if (!StringUtil.isEmpty(cachingDetail.getStalePageReturnPolicy()))
			            {
			                pageFormat.setAttributeValue(ATTR_STALE_PAGE_POLICY, cachingDetail.getStalePageReturnPolicy());
			            }
		
		            }
		            // The saved page features of the association are copied onto every kept row as
		            // given.
		            pageFormat.setAttributeValue(ATTR_SAVED_FEATURE,obj.getPageFeatures());
					pageFormatsList.add(pageFormat);
				}

				
			}
		}

		// The formats relation is replaced with the rows built above. An empty or null association
		// list yields an empty array.
		AttributedObject[] attributeObjectArray = new AttributedObject[pageFormatsList.size()];
		attributeObjectArray = (AttributedObject[]) pageFormatsList
				.toArray(attributeObjectArray);

		// set page formats
		page.setRelations(Page.RELATION_FORMATS, attributeObjectArray);

		return page;
	}

	/**
     * Save's the pageFormat Details along with SEO attributes  
     */
	public static void saveChannelPage(
			List<FormatAssociation> pageFormatAssociationsList,
			String channelVCMId, String title, String keywords,
			String description) throws
			com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException,
			com.garderen.as.client.exception.AuthorizationException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("In saveChannelPage of Page for channel"
					+ channelVCMId);
		}
		// page page attributes
		Page page = Page.updatePageFormats(pageFormatAssociationsList, channelVCMId);			
		// Nothing is saved when there is no page, since updatePageFormats may return null.
		if (page == null)
		{
			return;
		}
		page.setAttributeValue(ATTR_META_TITLE, title);
		page.setAttributeValue(ATTR_META_DESCRIPTION, description);
		page.setAttributeValue(ATTR_META_KEYWORDS, keywords);
		
		page.commit();
	}
		
	/**
     * Save's the pageFormat Details along with SEO attributes  
     */
	public static void saveChannelPage(
			List<FormatAssociation> pageFormatAssociationsList,
			String channelVCMId, Map<String, Map<String, Map<String, String>>> seoMetadata) throws
			com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException,
			com.garderen.as.client.exception.AuthorizationException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("In saveChannelPage of Page for channel with Format associations and SEO meta data"
					+ channelVCMId);
		}
		// Formats are rebuilt first, then PageHelper applies the nested SEO map to the same
		// unsaved page. The commit happens only if a page comes back.
		Page page = Page.updatePageFormats(pageFormatAssociationsList,
				channelVCMId);
		// page SEO attributes
		page = (Page) PageHelper.updateContainerWithSeoMetaData(page, seoMetadata);
		if (page != null)
		{			
			page.commit();
		}
	}
	

	/**
	 * Linear scan that returns the first row whose format id equals the given id, or null when
	 * there is no match or the list is null or empty. defaultFormatId must not be null, since
	 * equals is called on it.
	 */
	public static FormatAssociation getDefaultFormatRow(
			List<FormatAssociation> formatsList, String defaultFormatId)
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("In getDefaultFormatRow of Page for the defaultFormatId"
					+ defaultFormatId);
		}

		FormatAssociation defaultFormatRow = null;
		if (formatsList != null && formatsList.size() > 0)
		{
			Iterator formatsIterator = formatsList.iterator();
			while (formatsIterator.hasNext())
			{
				FormatAssociation formatRow = (FormatAssociation) formatsIterator.next();
				String formatId = formatRow.getFormatId();
				if (defaultFormatId.equals(formatId))
				{
					defaultFormatRow = formatRow;
					break;
				}
			}
		}

		return defaultFormatRow;
	}
	

	/**
	 * Resolves the channel, then its site, and returns the first site format association flagged
	 * as default. The result is null when the channel id is empty or no association carries the
	 * flag.
	 */
	public static SiteFormatAssocData getDefaultFormatForSite(String channelVCMId)	throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("In getDefaultFormatForSite of Page for channel"
					+ channelVCMId);
		}

		SiteFormatAssocData formatAssocData = null;
		if (!StringUtil.isEmpty(channelVCMId))
		{
			Channel channel = Channel
					.findByContentManagementId(new ManagedObjectVCMRef(
							channelVCMId));
			// The site comes from the channel's data, so the channel for this id must exist.
			SiteRef siteRef = channel.getData().getSiteRef();

			Site site = siteRef.getSite();
			SiteFormatAssocData[] formatAssocDataArray = site.getData()
					.getFormatData();
			if (formatAssocDataArray.length > 0)
			{
				for (int i = 0; i < formatAssocDataArray.length; i++)
				{
					if (formatAssocDataArray[i].getDefault())
					{
						// set the return value and jump from this method
						formatAssocData = formatAssocDataArray[i];
						break;
					}
				}

			}
		}

		return formatAssocData;

	}
    
	/**
	 * Event Handler for post create operations for this object type.
	 */
	public void handlePostCreate(AsPostPersistenceEvent event)
			throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException
	{
		// After the superclass handler has run, the channel is pointed at this page and its
		// approval status is aligned with the page.
		super.handlePostCreate(event);
		updateChannelFromPage((Page) event.getManagedObject(), false);
	}

	/**
	 * Event Handler for Pre create operations for this object type.
	 * 
	 * Removes an equivalent existing page, validates the formats and
	 * templates, adds the page content type and channel to the site's
	 * associations channel and copies the channel's ACL to the page.
	 */
	public void handlePreCreate(AsPrePersistenceEvent event)
			throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException
	{
		// The superclass handler runs first. Then an equivalent page for the same channel is
		// removed, and formats and template delivery types are checked before any association is
		// added.
		super.handlePreCreate(event);
		deletePageIfAlreadyExists();
		validateFormat();
		validateTemplateAssoc();
		// The page content type and the associations channel are added to this page's associations
		// only when that channel is found.
		Channel assocChannel = getAssociationsChannel(true, true);
		if (assocChannel != null)
		{
			HashSet contentTypeAssociations = new HashSet();
			contentTypeAssociations.add(Page.getContentTypeRef().getId()
					.toString());

			if (contentTypeAssociations.size() > 0)
			{
				addContentTypeAssociations(contentTypeAssociations);
				addChannelAssociation(new ChannelRef(assocChannel));
			}
		}
		// A page may not carry an unpublish date; creation is rejected with a validation error
		// when one is set.
		if (this.getUnpublishDate() != null)
		{
			throw ValidationException
					.getOne(
							ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR,
							this,
							com.garderen.util.CustomerMsg
									.getMsgObject(
											"com.garderen.ext.templating.TemplatingJavaMsgs", "155"));
		}
		// Copy the ACL of the page's channel to the page
		try {

            Channel channel = null;
            // The page id is the channel id, so the channel is found by wrapping the page id in a
            // reference. A missing object, or one that is not a channel, raises a validation
            // error.
            ManagedObjectVCMRef chMoVCMRef = new ManagedObjectVCMRef(this.getId());
            ManagedObject mo = chMoVCMRef.retrieveManagedObject();
			if (mo != null && mo instanceof Channel) {
				channel = (Channel) mo;
			}
			else
			{
				MsgObject msg = com.garderen.util.CustomerMsg
				.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "73");
				throw ValidationException.getOne(
						ASErrorCode.UNKNOWN, this.getId(), msg);
			}
			// Copies the channel's ACL to the page, with channel capability names mapped to page
			// ones by getPageCapabilities.
			updateACLList(channel,this);
		} catch (RemoteException e) {
			logger.error("Remote Exception: "
					+ SysUtil.convertExceptionToString(e));
			throw SysUtil.getApplicationException(Page.class, e);
		}
	
	}

	/**
     * set caching related information for the given format. 
     * <code>CachingDetail</code> 
	 * @param formatName specify the format name/null. If passed null value, it will take the site's default
	 * format.
     * @param cachingDetail specify the <code>CachingDetail</code> object
     * @throws ApplicationException
     * 
     */
	public void setCachingDetail(String formatName, CachingDetail cachingDetail) throws ApplicationException
	{
		// Format lookup, including the rule that a null name means the site default format, is
		// done by PageHelper.
		PageHelper.setCachingDetail(this, formatName, cachingDetail);
	}


		/**
     get the caching details for the given format
     * @param formatName specify the format name/null. If pass null value, it will take the site's default
	 * format.
     * @return the <code>CachingDetail</code> object for the given format or null if not found
     * @throws ApplicationException
     */
	public CachingDetail getCachingDetail(String formatName)
			throws ApplicationException
	{
		// Lookup and the null-name default rule are done by PageHelper.
		return PageHelper.getCachingDetail(this, formatName);
	}
	
	private AttributedObject getPageFormatRelation(String formatName)
			throws ApplicationException
	{       
		return PageHelper.getPageFormatRelation(this,formatName);	
	}

	// If a page already exists for this channel, has no content components,
	// only the site default format, and the same template for it as this
	// page, the existing page is deleted.
	private void deletePageIfAlreadyExists() throws ApplicationException,
			AuthorizationException, ValidationException
	{
		// Reads the stored page for this channel id. If none exists, there is nothing to replace
		// and the method returns.
		Page page = Page.findById(getId());
		if (page != null)
		{
			String defaultFormat = ContentUtil
					.getSiteDefaultFormatForMO(this);
			Template template = ContentUtil.getTemplateForFormat(page,
					defaultFormat);
			if (template != null)
			{  // Check if Page has any Content components associated 
				// Direct and region components are merged into one map only to test for emptiness.
				// Any component at all keeps the old page in place.
				HashMap contentComponentMap = new HashMap();
				contentComponentMap.putAll(page.getContentComponents());		
				contentComponentMap.putAll(page.getAllRegionComponents());				
				if (contentComponentMap.size() == 0)
				{// Check if only the Site level Default Format is associated to the
					// existing page
					String defaultFormatTemplateId = null;
					Format[] existingPageFormats = page
							.getFormats();
					// The old page must have exactly one format, named like the site default
					// format; otherwise the method returns without deleting anything.
					if (existingPageFormats.length == 1
							&& existingPageFormats[0].getName().equals(
									defaultFormat))
					{
						defaultFormatTemplateId = existingPageFormats[0]
								.getTemplateId();
					}
					else
						return;

					Format[] currentPageFormats = this
							.getFormats();
					String currentPageDefaultFormatTemplateId = null;
					// Finds this page's template for the default format. For example, if the old
					// page's default format uses template T1 and this page's default format also
					// uses T1, the old page is removed; a different template, or no default format
					// on this page, keeps it.
					for (int i = 0; i < currentPageFormats.length; i++)
					{
						Format format = currentPageFormats[i];
						if (format.getName().equals(defaultFormat))
						{
							currentPageDefaultFormatTemplateId = format
									.getTemplateId();
							break;
						}
					}
					if (currentPageDefaultFormatTemplateId != null
							&& currentPageDefaultFormatTemplateId
									.equals(defaultFormatTemplateId))
					{
						// Delete the existing page
						if (logger.isDebugEnabled())
						{
							logger.debug("Deleting page " + getName());
						}
						page.remove();
					}

				}

			}
		}
	}

	/**
	 * Validates that the template of each format has the same delivery type
	 * as the parent site.
	 */
	private void validateTemplateAssoc() throws ApplicationException,
			AuthorizationException, ValidationException
	{
		// The site's application instance name is read once and each format's template is checked
		// against it.
		String siteAppInstanceName = getParentSite()
				.getData().getAppInstanceName();
		Format[] formats = getFormats();
		for (int i = 0; i < formats.length; i++)
		{
			String templateId = formats[i].getTemplateId();
			// Formats whose template cannot be found are skipped here rather than reported.
			Template template = Template.findById(templateId);
			if (template != null)
				//Validating the template making sure it is the same delivery type as site
				validateTemplateAssoc(template, siteAppInstanceName);
		}
	}

	
	/**
	 * Runs before the update is stored. It checks formats, loads the stored version of the page,
	 * and records what was removed so that handlePostUpdate can clean up afterwards.
	 */
	public void handlePreUpdate(AsPrePersistenceEvent event)
			throws ApplicationException, AuthorizationException,
			ValidationException
	{
		super.handlePreUpdate(event);
		validateFormat();
		// The stored version is read before the update is written, so it still holds the old
		// components and regions for the comparisons at the end.
		Page dbPage = Page.findById(getId());
		// Fills the disassociated template and theme sets by comparing stored and current formats.
		findDeletedAssociations();
		// Same rule as at creation: an update that sets an unpublish date is rejected.
		if (this.getUnpublishDate() != null)
		{
			throw ValidationException
					.getOne(
							ASErrorCode.MGD_OBJ_PRE_UPDATE_ERROR,
							this,
							com.garderen.util.CustomerMsg
									.getMsgObject(
											"com.garderen.ext.templating.TemplatingJavaMsgs", "155"));
		}
		// Record the components and regions removed since the stored version
		extractRemovedComponentInfo(dbPage);
		extractRemovedRegionInfo(dbPage);
	}

	/**
	 * Event Handler for post delete operations for this object type.
	 */
	public void handlePostDelete(AsPostPersistenceEvent event)
			throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException
	{
		super.handlePostDelete(event);
		// With the delete flag the channel's page reference is cleared and the channel is
		// committed.
		updateChannelFromPage((Page) event.getManagedObject(), true);
	}

	// Find content components that were removed from regions. This will
	// involves looping through the existing content components for the version
	// of this persisted in the database, and comparing it to the new version.
	private void extractRemovedComponentInfo(Page dbPage)
			throws ApplicationException, AuthorizationException,
			ValidationException
	{
		// FIRST generate a list of all of the content components that were
		// removed from the page
		Map dbContentComponents = dbPage.getContentComponents();
		// A component whose region now holds another component also counts as removed. For
		// example, stored header=C1 and current header=C2 records C1 as removed from header.
		Map contentComponents = this.getContentComponents();
		Iterator dbContentComponentsIterator = dbContentComponents.keySet()
				.iterator();
		while (dbContentComponentsIterator.hasNext())
		{
			String dbRegion = (String) dbContentComponentsIterator.next();
			String dbComponent = (String) dbContentComponents.get(dbRegion);
			String component = (String) contentComponents.get(dbRegion);
			// A region missing from the current map yields null here, which records its stored
			// component as removed.
			if (component == null || !component.equals(dbComponent))
			{
				addRemovedComponent(dbRegion, dbComponent);
			}
		}
		// Then the components removed from region component lists
		Map dbRegionContentComponents = dbPage.getAllRegionComponents();
		// Region component lists are compared item by item with List.contains, which relies on
		// RegionComponent.equals.
		Map regionContentComponents = this.getAllRegionComponents();
		Iterator dbRegionContentComponentsIterator = dbRegionContentComponents
				.keySet().iterator();
		while (dbRegionContentComponentsIterator.hasNext())
		{
			String dbRegion = (String) dbRegionContentComponentsIterator.next();
			List dbRegionComponentList = (List) dbRegionContentComponents
					.get(dbRegion);
			List regionComponentList = (List) regionContentComponents
					.get(dbRegion);
			Iterator dbRegionComponentIterator = dbRegionComponentList
					.iterator();
			while (dbRegionComponentIterator.hasNext())
			{
				RegionComponent dbRegionComponent = (RegionComponent) dbRegionComponentIterator
						.next();
				// When the region has no list in the current version, every stored component of
				// that region is recorded as removed.
				if (regionComponentList != null
						&& regionComponentList.contains(dbRegionComponent))
				{
					continue;
				}
				addRemovedComponent(dbRegion, dbRegionComponent
						.getContentComponentId());
			}
		}
	}

	// Find regions that were removed . This will
	// involves looping through the existing regions for the version
	// of this persisted in the database, and comparing it to the new version.
	private void extractRemovedRegionInfo(Page dbPage)
			throws ApplicationException, AuthorizationException,
			ValidationException
	{
			// Each stored region that the current list does not contain, by Region.equals, is
			// recorded as removed.
			List dbRegions = dbPage.getRegions();
			List regions = this.getRegions();
			Iterator dbContentComponentsIterator = dbRegions.iterator();
			           	
			while (dbContentComponentsIterator.hasNext())
			{
				Region dbRegion = (Region) dbContentComponentsIterator.next();
				if (dbRegion == null || !regions.contains(dbRegion))
				{
					addRemovedRegion(dbRegion);					
				}
			}
			
	}
	

	
	private void addRemovedRegion(Region dbRegion){		
		this.removedRegions.add(dbRegion);
	}

	public List getRegions() throws ApplicationException
	{
			return PageHelper.getRegions(this);
	}
	
	public List getRegionIds() throws ApplicationException
	{
			return PageHelper.getRegionIds(this);
	}
	
	
	/**
	 * The region types come from the template of the given format; an empty format name resolves
	 * to the site default format first.
	 */
	public Map<String, RegionType> getAllConfiguredRegionTypes(String format) throws ApplicationException
	{
		Template template = getTemplateForFormat(format);
		
		return PageHelper.getAllConfiguredRegionTypes(this, template);		
	}
		  
	public RegionType getRegionType(String format, String regionName) throws ApplicationException
	{
		// Region names missing from the configured map yield RegionType.UNCONFIGURED, so this
		// method does not return null.
		Map<String, RegionType> allRegionTypes = getAllConfiguredRegionTypes(format);		
		
		RegionType regionType = allRegionTypes.get(regionName);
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
		// The set for a region is created on first use. As a set, it drops duplicate ids, so a
		// component recorded twice for one region is moved once.
		Set removedRegionComponents = (Set) removedComponents.get(removedRegionName);
		if (removedRegionComponents == null)
		{
			removedRegionComponents = new HashSet();
			removedComponents.put(removedRegionName, removedRegionComponents);
		}
		removedRegionComponents.add(removedContentComponent);
	}

	/*
	 * Finds the templates and themes removed from the page during page update and store the ids of them in
	 * litsof..Templates and listof..Themes
	 */
	private void findDeletedAssociations() throws ApplicationException,
			ValidationException, AuthorizationException
	{

		// Reads the stored version again by content management id to get the formats as they were
		// before this update.
		Page page = (Page) ManagedObject
				.findByContentManagementId(this.getContentManagementId());
		
		Format[] formats = page.getFormats();
		Format[] formatsAfterUpdate = getFormats();
		boolean exists = false;
		listOfDisassociatedTemplates = new HashSet();
		listOfDisassociatedThemes = new HashSet();
		// A stored template counts as disassociated when no format after the update uses it. For
		// example, stored templates T1 and T2 with updated template T2 gives T1.
		if (formatsAfterUpdate.length != 0)
		{
			for (int i = 0; i < formats.length; i++)
			{
				for (int k = 0; k < formatsAfterUpdate.length; k++)
				{
					exists = false;
					if (formats[i].getTemplateId().equals(
							formatsAfterUpdate[k].getTemplateId()))
					{
						exists = true;
						break;
					}
				}
				if (!exists)
				{
					listOfDisassociatedTemplates.add(formats[i].getTemplateId());
					
				}
			}
		}
		else
		{
			//this else case is used to consider if all of the formats are disassociated then all of the formats from the DB needs to be considered
			for (int i = 0; i < formats.length; i++)
			{
				listOfDisassociatedTemplates.add(formats[i].getTemplateId());
			}
		}
		
		// Theme ids of the stored formats, minus those still used, give the disassociated themes.
		// removeAll acts on the values of a map built just for this call, so no page data changes.
		Map dbFormatThemeMap = page.getThemesForFormats();
		Map formatThemeMap = getThemesForFormats();
		Collection ThemeIds = formatThemeMap.values();
		Collection dbThemeIds = dbFormatThemeMap.values();
		dbThemeIds.removeAll(ThemeIds);
		listOfDisassociatedThemes.addAll(dbThemeIds);
	}

	private static void updateChannelFromPage(Page page,
			boolean delete)
			throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException
	{
		// A null page is logged as a warning and ignored.
		if (page == null)
		{
			logger.warn("Unable to Update Channel from page. Page is Null");
			return;
		}
		if (logger.isDebugEnabled())
		{
			logger
					.debug("Updating Channel from page "
							+ page.getContentManagementId().getId());
		}
		try
		{
			// The page id is the channel id, so the channel is looked up directly. A missing
			// channel is logged and nothing is changed.
			Channel assocChannel = Channel
					.findByContentManagementId(new ManagedObjectVCMRef(page
							.getId()));
			if (assocChannel == null)
			{
				logger.warn("  Unable to find Channel for Page "
						+ page.getId());
				return;
			}
			if (logger.isDebugEnabled())
			{
				logger.debug("  Channel->Page Reference for Channel  "
						+ assocChannel.getData().getName());
			}
			// On delete the reference is cleared unconditionally and the channel status is left as
			// it is.
			if (delete)
			{
				assocChannel.getData().setPageRef(null);
				assocChannel.commit();
				if (logger.isDebugEnabled())
				{
					logger.debug("  Channel->page reference removed and committed");
				}
			}
			else
			{
				boolean channelModified = false;
				ManagedObjectStatus channelStatus = assocChannel
						.getManagedObjectStatus();
				ManagedObjectStatus pageStatus = page
						.getManagedObjectStatus();
				String currentPageRef = assocChannel.getData().getPageRef();
				// The page reference is set only when a page is stored for the channel and the
				// channel does not already point at this page's id.
				Page currentPage = Page.findById(assocChannel
						.getContentManagementId().getId());
				if (currentPage != null
						&& (currentPageRef == null || !page
								.getContentManagementId().getId().equals(
										currentPageRef)))
				{
					assocChannel.getData().setPageRef(
							page.getContentManagementId().getId());
					channelModified = true;
				}
				// When the reference changed, the channel is approved only if the page is
				// approved. Otherwise the channel status is moved to match an approved or
				// unapproved page; for example, an approved page with an unapproved channel
				// approves the channel.
				if (channelModified)
				{
					if (pageStatus.isApproved())
					{
						assocChannel
								.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
						channelModified = true;
					}
				}
				else
				{
					if (pageStatus.isApproved()
							&& !channelStatus.isApproved())
					{
						assocChannel
								.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
						channelModified = true;
					}
					else if (pageStatus.isUnapproved()
							&& !channelStatus.isUnapproved())
					{
						assocChannel
								.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
						channelModified = true;
					}
				}
				// Changes are committed first, and then the channel is touched with the
				// deployment-dirty flag. Neither happens when nothing changed.
				if (channelModified)
				{
					assocChannel.commit();
					TouchRequestParameters trp = new TouchRequestParameters();
					trp.setMakeDeploymentDirty(true);
					assocChannel.touch(trp);
					if (logger.isDebugEnabled())
					{
						logger.debug("  Channel updated from page and committed");
					}
				}
			}
		}
		finally
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("Done Updating Channel from page "
						+ page.getContentManagementId().getId());
			}
		}
	}

	public void handlePostUpdate(AsPostPersistenceEvent event)
			throws ApplicationException, AuthorizationException,
			ValidationException
	{
		// The cleanup below runs only when the site has site content type data and the page still
		// has formats or has lost a template or theme.
		SiteContentType sct = SiteContentType.findBySite(new SiteRef(
				getParentSite()));
		// When the condition fails, the superclass update handler is skipped as well.
		if ((getFormats().length > 0
				|| listOfDisassociatedTemplates.size() > 0 || listOfDisassociatedThemes
				.size() > 0)
				&& sct != null)
		{
			super.handlePostUpdate(event);
			deletePageIfNoAssociations();
			// remove references to deleted/detached component -- update them to be part of the recycle bin. 
			modifyLogicalPathForRemovedComponents();
		}
		// Syncing the channel's page reference and status happens regardless of the condition
		// above.
		updateChannelFromPage((Page) event.getManagedObject(), false);
	}

	/**
	 * Runs after the update is stored, using the ids that extractRemovedComponentInfo recorded
	 * during pre-update.
	 */
	private void modifyLogicalPathForRemovedComponents() throws ApplicationException,
			AuthorizationException, ValidationException
	{
		// move removed components to /VgnExtTemplating/System/DeletedComponents
		if (removedComponents != null && removedComponents.size() > 0)
		{
			Iterator removedComponentsIterator = removedComponents.keySet()
					.iterator();
			while (removedComponentsIterator.hasNext())
			{
				String region = (String) removedComponentsIterator.next();
				Set componentSet = (Set) removedComponents.get(region);
				ManagedObject mo = null;
				try
				{
					Iterator componentIterator = componentSet.iterator();
					while (componentIterator.hasNext())
					{
						// Each removed component is loaded and moved to the deleted-components
						// path, then committed. Components that cannot be found, or are already on
						// that path, are left alone.
						mo = (new ManagedObjectVCMRef((String)componentIterator.next()))
								.retrieveManagedObject();
						if (mo != null && !mo.getLogicalPath().equals("/VgnExtTemplating/System/DeletedComponents"))
						{							
							mo.setLogicalPath("/VgnExtTemplating/System/DeletedComponents");							
							mo.commit();	
						}
					}
				}
				catch (java.rmi.RemoteException re)
				{
					throw SysUtil.getApplicationException(this, re);
				}
			}
			// The record map is cleared only after every region has been processed; a remote
			// failure part way leaves the records in place.
			removedComponents.clear();
		}
	}

	// Find the first template associations
	private static boolean isTemplateAssociationFound(String channelId)
			throws ApplicationException, AuthorizationException,
			ValidationException
	{
		// Returns true as soon as any format of the channel's page has a non-null template id; it
		// returns false when there is no page or no such format.
		boolean channelHasTemplateAssociated = false;
		Page page = Page.findById(channelId);

		if (page != null)
		{
			Format[] formats = page.getFormats();
			for (int j = 0; j < formats.length; j++)
			{
				String templateId = formats[j].getTemplateId();
				if (templateId != null)
				{
					channelHasTemplateAssociated = true;
					break;
				}
			}
		}

		return channelHasTemplateAssociated;
	}

	/**
	 * If the associations channel is not published, removes the site
	 * associations of the disassociated templates and themes that are no
	 * longer used by any page of the site, then deletes the page if it has
	 * no formats left.
	 */

	private void updateSiteAssociations() throws ValidationException,
			ApplicationException, AuthorizationException
	{
		// The associations channel is looked up without being created.
		Site parentSite = getParentSite();
		Channel assocChannel = getAssociationsChannel(parentSite, false, false);

		if (assocChannel != null)
		{
			// Check if the channel is published or not
			boolean isPublished = DeploymentUtil.isPublished(assocChannel
					.getContentManagementId().getObjectId());

			// Site associations are pruned only while the associations channel is unpublished. The
			// page-deletion check further down runs in either case once that channel exists.
			if (!isPublished)
			{
				if (listOfDisassociatedTemplates != null)
				{
					Iterator it = listOfDisassociatedTemplates.iterator();
					while (it.hasNext())
					{
						String templateId = (String) it.next();
						Template template = Template
								.findById(templateId);
						// A template's site association is removed only when no page and no
						// content-instance page of the site still uses it. The last argument to
						// these checks is false for templates and true for themes.
						if (!Template.hasSitePageAssociations(templateId,
								parentSite, false)
								&& !Template.hasSiteContentInstancePageAssociations(
										templateId, parentSite, false))
							template.removeSiteAssociations(parentSite);
					}
					// The sets are emptied after processing, so the same ids are not handled again
					// on a later call.
					listOfDisassociatedTemplates.clear();
				}

				if (listOfDisassociatedThemes != null)
				{
					Iterator it = listOfDisassociatedThemes.iterator();
					while (it.hasNext())
					{
						String themeId = (String) it.next();
						Theme theme = (Theme) ContentUtil.getManagedObject(new ManagedObjectVCMRef(themeId));
						if (!Template.hasSitePageAssociations(themeId,
								parentSite, true)
								&& !Template.hasSiteContentInstancePageAssociations(
										themeId, parentSite, true))
							removeSiteAssociationsForThemes(theme, parentSite);
					}
					listOfDisassociatedThemes.clear();
				}
			}
			// Runs whether or not the channel is published, provided the associations channel
			// exists.
			deletePageIfNoAssociations();
		}

	}

	private void deletePageIfNoAssociations() throws ValidationException,
			ApplicationException, AuthorizationException
	{
		Format[] formats=new Format[0];
		formats = getFormats();
		// A page left with no formats is removed, except a published one, for which a validation
		// error is raised instead.
		if (formats.length == 0 )
		{
			if (DeploymentUtil.isPublished(this.getContentManagementId()
					.getObjectId()))
			{
				MsgObject msg = com.garderen.util.CustomerMsg
						.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "742");

				throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, msg);
			}
			else
			{
				// Removes the stored copy found by id, not this in-memory object.
				Page page = findById(getId());
				page.remove();
			}
		}
	}
	
	
	public static void handleChannelPreDelete(AsPrePersistenceEvent ppe)throws ApplicationException, AuthorizationException, ValidationException
	{
		// Removing a channel first removes its page, if one is stored for it.
		Channel channel = (Channel) ppe.getManagedObject();
		Page page = Page.findById(channel.getContentManagementId().toString());
		if (page != null)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("Deleting page " + page.getName());
			}
			page.remove();
		}
	}
	
	
	
	/**
	 * This method handles on updates of channel objects. It updates the
	 * ACL list, authorized groups and status of the page when corresponding
	 * channel is updated.
	 * 
	 */
	public static void handleChannelPostUpdate(AsPostPersistenceEvent ppe)
			throws ApplicationException, AuthorizationException,
			ValidationException
	{
		Channel channel = (Channel) ppe.getManagedObject();
		Page page = Page.findById(channel.getContentManagementId().toString());
		if (page != null) {
			/**
			 * User should have write capability on the page to update the page
			 * objects
			 */
			if (!Authorization.isAuthorized(new ManagedObjectVCMRef[] {page.getContentManagementId()}, new Capability[] {Capabilities.VGNEXTPAGE_WRITE}))
				return;
			// Without write capability on the page, the channel change is not mirrored and the
			// method returns quietly. A single pageModified flag lets one commit cover every
			// change below.
			boolean pageModified = false;
			// ACL and authorized groups are copied only when the channel flags them as modified.
			if (channel.isAclModified()) {
				updateACLList(channel, page);
				pageModified = true;
			}
			if (channel.isAuthorizedGroupsModified()) {
				updateAuthorizedGroups(channel, page);
				pageModified = true;
			}
			// Status flows from channel to page: an approved channel approves the page, and an
			// unapproved channel unapproves it; otherwise the page keeps its status.
			ManagedObjectStatus channelStatus = channel
					.getManagedObjectStatus();
			ManagedObjectStatus pageStatus = page.getManagedObjectStatus();
			if (channelStatus.isApproved() && !pageStatus.isApproved()) {
				page.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
				pageModified = true;
			} else if (channelStatus.isUnapproved()
					&& !pageStatus.isUnapproved()) {
				page.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
				pageModified = true;
			}
			if (pageModified)
				page.commit();
		}

	}

	private static void updateAuthorizedGroups(Channel channel, Page page)
			throws ApplicationException, AuthorizationException,
			ValidationException {

		// The groups are read from the channel before the permission check.
		String authorizationGroups[] = ObjectOpener
				.getAuthorizedGroups(channel);

		ManagedObjectVCMRef channelVCMRef = channel.getContentManagementId();		
		ManagedObjectVCMRef[] channelVCMRefs = new ManagedObjectVCMRef[1];
		channelVCMRefs[0] = channelVCMRef;
		// Copying groups requires security-write capability on the channel. Without it an
		// application error is thrown, and the page keeps its groups.
		boolean isAuthorizedToUpdateACL = Authorization.isAuthorized(
				channelVCMRefs, CapabilityDefinition.SECURITYWRITE);
		if (isAuthorizedToUpdateACL) {
			page.setAuthorizedGroups(authorizationGroups);
		} else {
			throw ApplicationException.getOne(
					ASErrorCode.AUTHORIZATION_ERROR, Page.class,
					CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "157"));
		}
	}

	private static void updateACLList(Channel channel, Page page)
			throws ApplicationException, AuthorizationException,
			ValidationException {

		// Builds one page entry per channel entry, with the same agent and mapped granted and
		// revoked capabilities, then replaces the page's ACL as a whole. Nothing is committed
		// here.
		AccessControlList aclList = ContentManagementOps.getAcl(channel
				.getContentManagementId());
		AccessControlEntry[] channelEntries = aclList.getEntries();
		ArrayList pageAccessControlList = new ArrayList();
		Capability[] pageGrantedCapabilityList = null;
		Capability[] pageRevokedCapabilityList = null;
		AccessControlEntry channelEntry = null;
		AccessControlEntry pageEntry = null;

		for (int i = 0; i < channelEntries.length; i++) {
			channelEntry = channelEntries[i];
			pageGrantedCapabilityList = getPageCapabilities(channelEntry
					.getGrantedCapabilities());
			pageRevokedCapabilityList = getPageCapabilities(channelEntry
					.getRevokedCapabilities());

			pageEntry = new AccessControlEntry();
			pageEntry.setGrantedCapabilities(pageGrantedCapabilityList);
			pageEntry.setRevokedCapabilities(pageRevokedCapabilityList);

			// The agent is shared unchanged, so the page grants and revokes to the same principals
			// as the channel.
			pageEntry.setAgent(channelEntry.getAgent());

			pageAccessControlList.add(pageEntry);
		}
		AccessControlEntry[] pageAccessControlEntries = (AccessControlEntry[]) pageAccessControlList
				.toArray(new AccessControlEntry[pageAccessControlList.size()]);

		AccessControlList pageAclList = new AccessControlList();
		pageAclList.setEntries(pageAccessControlEntries);
		page.setAcl(pageAclList);
	}

	private static Capability[] getPageCapabilities(
			Capability[] channelCapabilities) throws ApplicationException,
			ValidationException {

		ArrayList pageCapabilityList = new ArrayList();
		Capability pageCapability = null;
		String pagePrefix = null;
		try {
			// The page type's capability prefix is fetched once per call. A remote failure becomes
			// an application error, and no capability is mapped.
			pagePrefix = Page.getContentTypeRef().getContentType()
					.getTypeCapabilityPrefix();
		} catch (RemoteException re) {
			MsgObject mo = ClientJavaBeanMsg.getMsgObject("4");
			throw ApplicationException.getOne(Page.class, mo, re);
		}
		for (int j = 0; j < channelCapabilities.length; j++) {

			pageCapability = new Capability(channelCapabilities[j]
					.getApplicationName(), channelCapabilities[j].getName());
			if (logger.isDebugEnabled())
				logger.debug(" got the capabiility.." + pageCapability.getName());

			// Names are matched without regard to case. Channel read, channel write and delete are
			// renamed to the prefix, an underscore, and then the READ capability's name, the
			// literal WRITE, or the DELETE capability's name respectively. Any other capability
			// keeps its application name and name unchanged.
			if (pageCapability.getName().equalsIgnoreCase(
					Capabilities.CHANNEL_READ.getName())) {
				pageCapability.setName(pagePrefix + "_"
						+ Capabilities.READ.getName());
			} else if (pageCapability.getName().equalsIgnoreCase(
					Capabilities.CHANNEL_WRITE.getName())) {
				pageCapability.setName(pagePrefix + "_"
						+ "WRITE");
			} else if (pageCapability.getName().equalsIgnoreCase(
					Capabilities.DELETE.getName())) {
				pageCapability.setName(pagePrefix + "_"
						+ Capabilities.DELETE.getName());
			}

			pageCapabilityList.add(pageCapability);
		}
		return (Capability[]) pageCapabilityList
				.toArray(new Capability[pageCapabilityList.size()]);

	}

   	private void setId(String id) throws com.garderen.as.client.exception.ApplicationException
	{
		// Private, and called in the class only from createInstance, so the channel binding is set
		// when the instance is built.
		setAttributeValue(ATTR_ID, id);
	}

	
	public String getId() throws com.garderen.as.client.exception.ApplicationException
	{
		return (String) getAttributeValue(ATTR_ID);
	}

	
	public HashMap<String, FeatureBean> getPageFeaturesForFormat(String formatName)
	throws com.garderen.as.client.exception.ApplicationException
	{
		return  PageHelper.getPageFeaturesForFormat(this, formatName);
	
	}

	public HashMap<String, FeatureBean> getEnabledFeatures(String formatName)
	throws com.garderen.as.client.exception.ApplicationException
	{
		return  PageHelper.getEnabledFeatures(this, formatName);		
	}
	
	public HashMap<String, FeatureBean> getEnabledActiveFeatures(String formatName)
	throws com.garderen.as.client.exception.ApplicationException
	{
		return  PageHelper.getEnabledActiveFeatures(this, formatName);		
	}

	private void setMetaTitle(String metatitle) throws com.garderen.as.client.exception.ApplicationException
	{
		setAttributeValue(ATTR_META_TITLE, metatitle);
	}
	public String getMetaTitle() throws ApplicationException
	{
		return (String) getAttributeValue(ATTR_META_TITLE);
	}	
	
	public String getMetaTitle(String locale) throws ApplicationException
      {
          // Returns the localized title when PageHelper has an entry for the locale, and the
          // page-level title otherwise. An entry whose title is null still returns null rather
          // than falling back.
          Map<String,LocalizedSeoEntry> localizedSeoMap = PageHelper.getLocalizedSeoEntry(this, locale);           
          LocalizedSeoEntry localizedSeoEntry = localizedSeoMap.get(locale);
          String metaTitle = null;
          
          if(localizedSeoEntry != null) 
          {
              metaTitle = localizedSeoEntry.getMetaTitle();
          }
          else
          {
              metaTitle = getMetaTitle();
          }
          return metaTitle;
      }
	
	private void setMetaDescription(String metadescription) throws com.garderen.as.client.exception.ApplicationException
	{
		setAttributeValue(ATTR_META_DESCRIPTION, metadescription);
	}
	public String getMetaDescription() throws ApplicationException
	{
		return (String) getAttributeValue(ATTR_META_DESCRIPTION);
	}	
	
	public String getMetaDescription(String locale) throws ApplicationException
      {         
          // Same lookup as the title: the localized description when an entry exists, else the
          // page-level value.
          Map<String,LocalizedSeoEntry> localizedSeoMap = PageHelper.getLocalizedSeoEntry(this, locale);           
          LocalizedSeoEntry localizedSeoEntry = localizedSeoMap.get(locale);
          String metaDesc = null;
          
          if(localizedSeoEntry != null) 
          {
              metaDesc = localizedSeoEntry.getMetaDescription();
          }
          else
          {
              metaDesc = getMetaDescription();
          }
          return metaDesc;
          
      }

	private void setMetaKeywords(String metakeywords) throws com.garderen.as.client.exception.ApplicationException
	{
	    setAttributeValue(ATTR_META_KEYWORDS, metakeywords);
	}
		
	public String getMetaKeywords() throws ApplicationException
	{
        return (String) getAttributeValue(ATTR_META_KEYWORDS);
	}	
	
	public String getMetaKeywords(String locale) throws ApplicationException
	  {
	      
	      // Same lookup as the title: the localized keywords when an entry exists, else the
	      // page-level value.
	      Map<String,LocalizedSeoEntry> localizedSeoMap = PageHelper.getLocalizedSeoEntry(this, locale);           
	      LocalizedSeoEntry localizedSeoEntry = localizedSeoMap.get(locale);
	      String metaKeywords = null;
	      
	      if(localizedSeoEntry != null) 
	      {
	          metaKeywords = localizedSeoEntry.getMetaKeywords();
	      }
	      else
	      {
	          metaKeywords = getMetaKeywords();
	      }
	      return metaKeywords;	      
	  }

	public String getRegionsRelationName()
	{
		// Regions and region components share the PageRegions relation, so this accessor and the
		// static one below return the same name.
		return RELATION_PAGE_REGIONS;
	}
	
	/**
	 * Returns the name of the page regions relation for content instances.
	 */
	public static String getRegionContentComponentsRelationName()
	{
		// Static variant for callers that have no Page instance.
		return RELATION_PAGE_REGIONS;
	}
		
	/**
	 * Returns the actual template object associated with that page with the
	 * given format name.
	 */
	public Template getTemplateForFormat(String formatName)
			throws ApplicationException
	{
		// Delegates with the consider-default flag set to true; PageHelper.getFormat decides what
		// that flag changes.
		return getTemplateForFormat(formatName, true);
	}
	
	public Theme getThemeForFormat(String formatName)
	throws ApplicationException
	{
		return getThemeForFormat(formatName, true);
	}
	
	public PageLayout getPageLayoutForFormat(String formatName)
	throws ApplicationException
	{
		return getPageLayoutForFormat(formatName, true);
	}
		
	/**
	 * Returns the actual template object associated with that page with the
	 * given format name. NOTE: If format name is empty (null or 0 chars) the
	 * default format set at the site level is used.
	 */

	public Template getTemplateForFormat(String formatName, boolean considerDefaultTemplate) throws ApplicationException
	{
		// The id lookup swaps an empty format name for the site default format. A null id is then
		// handed to ContentUtil.getTemplate as it is.
		String templateId = getTemplateIdForFormat(formatName, considerDefaultTemplate);
		return ContentUtil.getTemplate(templateId);
	}

	public Theme getThemeForFormat(String formatName, boolean considerDefaultFormat) throws ApplicationException
	{
		String themeId = getThemeIdForFormat(formatName, considerDefaultFormat);
		
		// A null or blank theme id yields null without a lookup; otherwise the theme is fetched
		// through ContentUtil's managed-object lookup.
		if(themeId==null||themeId.trim().equals(""))
		{
			return null;
		}
		else
		{
			ManagedObjectVCMRef vcmref = new ManagedObjectVCMRef(themeId);
			return (Theme) ContentUtil.getManagedObject(vcmref);
		}
	}

	public PageLayout getPageLayoutForFormat(String formatName, boolean considerDefaultFormat) throws ApplicationException
	{
		String pageLayoutId = getPageLayoutIdForFormat(formatName, considerDefaultFormat);
		
		// Same rule as for themes: a null or blank layout id gives null, and any other id is
		// looked up.
		if(pageLayoutId==null||pageLayoutId.trim().equals(""))
		{
			return null;
		}
		else
		{
			ManagedObjectVCMRef vcmref = new ManagedObjectVCMRef(pageLayoutId);
			return (PageLayout) ContentUtil.getManagedObject(vcmref);
		}
	}
	
	public String getTemplateIdForFormat(String formatName, boolean considerDefaultTemplate) throws ApplicationException
	{
		// An empty format name is replaced by the site default format name, so null resolves to
		// whichever format the site marks as default. The result is null when no format matches.
		if (StringUtil.isEmpty(formatName))
		{
			formatName = ContentUtil.getSiteDefaultFormatForMO(this);
		}
		String templateId = null;
		Format format = getFormat(formatName, considerDefaultTemplate);
		if (format != null)
		{
			templateId = format.getTemplateId();
		}
		return templateId;
	}
	
	public String getThemeIdForFormat(String formatName, boolean considerDefaultFormat) throws ApplicationException
	{
		if (StringUtil.isEmpty(formatName))
		{
			formatName = ContentUtil.getSiteDefaultFormatForMO(this);
		}
		
		String themeId = null;
		Format format = getFormat(formatName, considerDefaultFormat);
		if (format != null)
		{
			themeId = format.getThemeId();
		}
		return themeId;
	}
	
	public String getPageLayoutIdForFormat(String formatName, boolean considerDefaultFormat) throws ApplicationException
	{
		if (StringUtil.isEmpty(formatName))
		{
			formatName = ContentUtil.getSiteDefaultFormatForMO(this);
		}
		
		String pageLayoutId = null;
		Format format = getFormat(formatName, considerDefaultFormat);
		if (format != null)
		{
			pageLayoutId = format.getPageLayoutId();
		}
		return pageLayoutId;
	}
	
	public Format getFormat(String formatName, boolean considerDefaultTemplate) throws ApplicationException
	{
		// Format resolution, including the consider-default flag, lives in PageHelper; the theme,
		// layout and template id getters all go through here.
		return PageHelper.getFormat(this, formatName, considerDefaultTemplate);
	}

	/**
	 * Returns false; the page is not an internal object.
	 */
	protected boolean isInternal()
	{
		return false;
	}

	public void applyForFormat(String newFormatName,String templateId, String themeId, String pageLayoutId) throws ApplicationException
	{
		// PageHelper adds or updates the named format with the given template, theme and layout;
		// createInstance relies on this to give a new page its first format.
		PageHelper.applyForFormat(this, newFormatName, templateId, themeId, pageLayoutId);	
	}
	
	public void setPageFeaturesForFormat(String newFormatName, String pageFeatures)
	throws com.garderen.as.client.exception.ApplicationException
	{
	
		PageHelper.setPageFeaturesForFormat(this, newFormatName, pageFeatures);	
	}	
	
	
	public void setTemplateForFormat(String newFormatName, String templateId)
	throws com.garderen.as.client.exception.ApplicationException
	{
	
		PageHelper.setTemplateForFormat(this, newFormatName, templateId);	
	}
	
	public void setThemeForFormat(String newFormatName, String themeId) throws com.garderen.as.client.exception.ApplicationException
	{
		PageHelper.setThemeForFormat(this, newFormatName, themeId);
	}
	
	public void setPageLayoutForFormat(String newFormatName, String pageLayoutId) throws com.garderen.as.client.exception.ApplicationException
	{
		PageHelper.setPageLayoutForFormat(this, newFormatName, pageLayoutId);		
	}

	public boolean removeFormat(String formatName, String templateId) throws com.garderen.as.client.exception.ApplicationException
	{
		// Removal goes through PageHelper by format name alone.
		return PageHelper.removeFormat(this, formatName);
	}
	

	

	/**
	 * Returns the VCM name of this content type object's page components
	 * relation.
	 */
	protected String getContentComponentsRelationName()
	{
		return RELATION_COMPONENTS;
	}

	/**
	 * Returns the VCM name of this content type object's page formats relation.
	 */
	protected static String getPageFormatsRelationName()
	{
		return RELATION_FORMATS;
	}

	/**
	 * Returns the content components that relate to this page. The relationship
	 * is returned as a map with the region names as the keys and the content
	 * component IDs as the value.
	 */
	public HashMap getContentComponents() throws ApplicationException
	{
		// One map entry per PageComponents row, keyed by region name. When two rows share a region
		// name, the later row's component wins.
		HashMap components = new HashMap();
		AttributedObject[] relations = getRelations(RELATION_COMPONENTS);
		if (relations != null)
		{
			for (int i = 0; i < relations.length; i++)
			{
				String regionName = (String) relations[i].getAttribute(
						ATTR_REGION_NAME).getValue();
				String componentId = (String) relations[i].getAttribute(
						ATTR_CONTENT_COMPONENT_ID).getValue();
				components.put(regionName, componentId);
			}
		}
		return components;
	}

	/**
	 * Returns the components associated with the page regions, both direct
	 * page components and those of the page's regions. The relationship is
	 * returned as a map with the region names as the keys and content
	 * component IDs contained in the regions as the value.
	 */
	public HashMap<String, List> getAllRegionContentComponents()
			throws ApplicationException
	{
		// Each direct component row becomes a one-element list under its region name. Then each
		// region referenced by the page puts its component list under the region's own name,
		// replacing any direct entry with that name.
		HashMap<String, List> allRegionComponents = new HashMap<String, List>();
		AttributedObject[] relations = getRelations(RELATION_COMPONENTS);
		List<String> components = null;
		
		if (relations != null)
		{
			for (int i = 0; i < relations.length; i++)
			{
				components = new ArrayList<String>();
				String regionName = (String) relations[i].getAttribute(
						ATTR_REGION_NAME).getValue();
				String componentId = (String) relations[i].getAttribute(
						ATTR_CONTENT_COMPONENT_ID).getValue();
				components.add(componentId);
				allRegionComponents.put(regionName, components);
			}
		}

		// Get content components associated with repeatable regions
		List<String> regions = getRegionIds();
		if (regions != null)
		{
			// Region ids come from PageHelper, and regions that cannot be loaded are skipped.
			for (String regionId : regions)
			{
				Region region = ((Region) ContentUtil.getManagedObject(new ManagedObjectVCMRef(
						regionId)));
				if (region != null)
				{
					List<String> regComps = region.getContentComponents();
					// Adding to the map
					allRegionComponents.put(region.getName(), regComps);
				}
			}
		}
		return allRegionComponents;
	}
	
	public Map<String, List<ManagedObjectVCMRef>> getAllRegionContentComponents(boolean includeTranslations) throws ApplicationException
	{
		return PageHelper.getAllRegionComponents(this, includeTranslations);
	}

	/**
	 * Override the <code>ManagedObject.getName()</code> method to provide the
	 * name of the page as the Name of the Channel + content type name.
	 */
	public synchronized String getName() throws ApplicationException
	{
		// Composed as the channel name, a space, and the content type display name; a channel
		// named Home gives Home followed by a space and the type's display name. Any failure falls
		// back to the superclass name, which is cached as well.
		if (displayName == null)
		{
		try
		{
			Channel channel = Channel
					.findByContentManagementId(new ManagedObjectVCMRef(getId()));
			displayName = channel.getData().getName();
			displayName = displayName + " ";
			ContentTypeRef ctRef = Page.getContentTypeRef();
			ContentType ct = ctRef.getContentType();
			displayName = displayName + ct.getData().getDisplayName();
		}
		catch (Exception e)
		{
			displayName = super.getName();
			}
		}
		return displayName;
	}

	public void addRegionAssociations(Region region)
			throws ApplicationException, AuthorizationException,
			ValidationException
	{
		// The site name comes from the parent site, which throws when the page's channel has no
		// site.
		String siteName = getParentSite().getName();
		addRegionAssociations(region, true, siteName);
	}

	// --------------------------------------------------------------
	// Following are the overridden methods of
	// ContentComponentContainer
	// --------------------------------------------------------------

	public Site getParentSite() throws ApplicationException,
			AuthorizationException, ValidationException
	{
		try
		{
			// The site is resolved once through the page's channel and kept as a reference. The
			// site object itself is fetched from that reference on each call. When no site is
			// found an application error is thrown, and the next call tries again.
			if (parentSiteRef == null)
			{
				Channel channel = Channel
						.findByContentManagementId(new ManagedObjectVCMRef(
								this.getId()));
				if (channel != null)
				{
					Site parentSite = ContentUtil.getSiteByChannel(channel);
					if (parentSite != null)
					{
						parentSiteRef = new SiteRef(parentSite);
					}
				}
			}

			if (parentSiteRef == null)
			{
				MsgObject msg = com.garderen.util.CustomerMsg.getMsgObject(
						"com.garderen.ext.templating.TemplatingJavaMsgs", "79", "VgnExtPage", this
								.getId());
				throw ApplicationException.getOne(null, this, msg);
			}
			return parentSiteRef.getSite();
		}
		catch (java.rmi.RemoteException e)
		{
			logger.error("Remote Exception: "
					+ SysUtil.convertExceptionToString(e));
			throw SysUtil.getApplicationException(this, e);
		}
	}

	// This method will load up the templates and content components that need
	// to be assoicated with the site. And it will call
	// any additional associations that it may have specfic to it's self like
	// pages to refer to content instances and external items.
	protected SiteAssociations getRequiredAssociations()
			throws ApplicationException, AuthorizationException,
			ValidationException
	{
		
		// Collects this page and each template of its formats that can be found as containers,
		// lets the shared container logic compute their associations, and then adds the content
		// instance page and external item page content types.
		SiteAssociations siteAssocs = new SiteAssociations();

		// Get the content components associations of this page
		ArrayList contentComponentContainers = new ArrayList();
		contentComponentContainers.add(this);							
		Format[] formats = getFormats();
		String[] templateIds = new String[formats.length];
		for (int i = 0; i < formats.length; i++)
		{
			templateIds[i] = formats[i].getTemplateId();
		}
		
		String siteAppInstanceName = getParentSite()
				.getData().getAppInstanceName();
		ArrayList templates = new ArrayList(templateIds.length);
		for (int i = 0; i < templateIds.length; i++)
		{
			// Templates that cannot be found are logged and left out. Found ones are checked
			// against the site's delivery type, which can abort the call with a validation error.
			Template template = Template.findById(templateIds[i]);

			if (template != null)
			{
				if (logger.isDebugEnabled())
					logger.debug(" Adding the Template to the list of objects to be associated to the Site : "
									+ template.getName());
				templates.add(template);
				// Validating the template making sure it is the same delivery
				// type as site
				validateTemplateAssoc(template, siteAppInstanceName);

			}
			else
			// Log warning
			{
				if (logger.isWarnEnabled())
					logger.warn(" The Page: " + this.getName()
							+ " Format point to a non existing Template ::  "
							+ templateIds[i]);
			}
		}
		contentComponentContainers.addAll(templates);
		siteAssocs.addAll(ContentComponentContainer.getRequiredAssociations(contentComponentContainers));

		// Add content type association for ContentInstancePage and
		// ExternalItemPage
		siteAssocs.getContentTypeAssociations().add(
				ContentInstancePage.getContentTypeRef().getId());
		// Both content types are added even when the page has no formats.
		siteAssocs.getContentTypeAssociations().add(
				ExternalItemPage.getContentTypeRef().getId());

		return siteAssocs;
	}

	protected static void validateTemplateAssoc(Template template,
			String appInstanceName) throws ApplicationException,
			ValidationException
	{
		//Validating the template making sure it is the same delivery type as site
		String deliveryType = SysUtil.getAppInstanceValue(appInstanceName, "delivery.type");
		// A template is rejected when the two sides disagree: the instance's delivery type equals
		// vap70 but the template is not of the VAP type, or the delivery type differs from vap70
		// and the template is of the VAP type.
		boolean isVAPAppInstance = "vap70".equals(deliveryType);
		// template type 1 is a VAP template
		if ((isVAPAppInstance && template.getType() != RenderUtil.TEMPLATE_TYPE_VAP ) ||
		    (!isVAPAppInstance && template.getType() == RenderUtil.TEMPLATE_TYPE_VAP))
		{
			MsgObject msg = CustomerMsg.getMsgObject(
					"com.garderen.ext.templating.TemplatingJavaMsgs", "78", template.getName(), template.getTypeString(), deliveryType);
			throw ValidationException.getOne(
					ASErrorCode.INVALID_PARAMETER, template, msg);
		}
	
	}
	
	private List getRegionRefs() throws ApplicationException
	{
		// Wraps each region returned by getRegions in a reference, keeping the same order.
		List regionRefs = new ArrayList();
		List regions = getRegions();
		Iterator regionIterator = regions.iterator();
		while (regionIterator.hasNext())
		{
			Region region = (Region) regionIterator.next();
			regionRefs.add(new ManagedObjectVCMRef(region));
		}
		return regionRefs;
	}

	/**
	 * Returns the configured content components of the given region, or null
	 * if the region is not found
	 * 
	 * @param regionId
	 *            region VCM id
	 */
	public List getRegionComponents(String regionId) throws RemoteException, ApplicationException
	{
	    List regionComponents = null;
	    // Null when the region cannot be loaded; otherwise the region's configured components are
	    // returned.
	    Region region = ((Region) ContentUtil.getManagedObject(new ManagedObjectVCMRef(regionId)));
	    regionComponents = region != null ? region.getConfiguredContentComponents() : null;
	    return regionComponents;
	}

	private boolean isAttribValuesEqual(Object ob1, Object ob2)
	{
		if (ob1 == null && ob2 == null)
		{
			return true;
		}
		else if (ob1 == null)
		{
			return false;
		}
		return ob1.equals(ob2);
	}

	private void throwAuthorizationError(String capabilitiesRequired)
			throws com.garderen.as.client.exception.AuthorizationException
	{
		MsgObject mo = com.garderen.as.server.common.auth.ServerCommonAuthMsg
				.getMsgObject("1", new String[] { capabilitiesRequired });

		throw new com.garderen.as.client.exception.AuthorizationException(
				ASErrorCode.AUTHORIZATION_ERROR, this, mo);
	}

	public void setRegion(Region region) throws ValidationException, ApplicationException
	{
		RelationData[] relData = null;
		RelationData regionRel = null;
		try
		{
			// The PageRegions relation definition is found among the children of the page type's
			// top relation.
			relData = getContentTypeRef().getContentType().getData().getTopRelation().getChildren();
		}
		catch (RemoteException e)
		{
			logger.error("Page.setRegion - RemoteException occured while retrieving the content type : " + e);
			logger.error("Remote Exception: "
					+ SysUtil.convertExceptionToString(e));
			throw SysUtil.getApplicationException(Page.class, e);
		}
		if (relData != null)
		{
			for (RelationData aRegionRelData : relData)
			{
				if (aRegionRelData.getName().equals(Page.RELATION_PAGE_REGIONS))
				{
					regionRel = aRegionRelData;
					break;
				}
			}
		}
		ManagedObjectVCMRef regionRefId = null;
		// Existing rows are copied and one row holding the region's id is appended. The relation
		// is then replaced with the longer list, so calling this twice with the same region adds
		// two rows.
		AttributedObject[] configuredRelations = getRelations(regionRel.getName());
		List configuredRegionsList = new ArrayList();

		if (configuredRelations != null && configuredRelations.length > 0)
		{
			// Copying to the new list
			configuredRegionsList = new ArrayList(Arrays
					.asList(configuredRelations));
		}
		regionRefId = region.getContentManagementId();		
		if (regionRefId != null)
		{
			ContentRelationInstance CCRelInst = new ContentRelationInstance(
					Page.getContentTypeRef());
			CCRelInst.setAttributeValue(ATTR_REGION_ID,
					region.getContentManagementId().getId());
			configuredRegionsList.add(CCRelInst);
		}

		ContentRelationInstance[] cri = (ContentRelationInstance[]) configuredRegionsList
				.toArray(new ContentRelationInstance[configuredRegionsList
						.size()]);
		setRelations(regionRel.getName(), (AttributedObject[]) cri);
	}
	
	public static IPagingList findByTheme(String themeId)
	throws com.garderen.as.client.exception.ApplicationException,
	com.garderen.as.client.exception.ValidationException
	{
		ContentInstanceDBQuery query = new ContentInstanceDBQuery(
				Page.getContentTypeRef());
		ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
		// Theme ids are compared as references against the ThemeId attribute of format rows; only
		// the top relation is requested.
		wc.checkAttribute(ATTR_FORMAT_THEME_ID,
				com.garderen.util.StringQueryOp.EQUAL, new ManagedObjectVCMRef(themeId));
		query.setWhereClause(wc);
		RequestParameters rpTopOnly = new RequestParameters();
		rpTopOnly.setTopRelationOnly(true);
		return com.garderen.as.client.javabean.QueryManager.execute(
				(com.garderen.as.client.common.Query) query, rpTopOnly);
	}

	
	public static IPagingList findByPageLayout(String pageLayoutId)
	throws com.garderen.as.client.exception.ApplicationException,
	com.garderen.as.client.exception.ValidationException
	{
			ContentInstanceDBQuery query = new ContentInstanceDBQuery(
					Page.getContentTypeRef());
			ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
			// Same pattern as findByTheme, matching the PageLayout attribute of format rows.
			wc.checkAttribute(ATTR_FORMAT_PAGE_LAYOUT,
					com.garderen.util.StringQueryOp.EQUAL, new ManagedObjectVCMRef(pageLayoutId));
			query.setWhereClause(wc);
			RequestParameters rpTopOnly = new RequestParameters();
			rpTopOnly.setTopRelationOnly(true);
			return com.garderen.as.client.javabean.QueryManager.execute(
					(com.garderen.as.client.common.Query) query, rpTopOnly);
	}
	
	/**
	 * Gets all of the Themes Associations made for this Page .
	 * 
	 * @return The list of Themes for the page.
	 * 
	 * @throws ApplicationException
	 */
	public List getAllThemes(boolean getFromCache) throws ApplicationException
	{
		// Formats with blank theme ids are skipped. getFromCache chooses between ContentUtil's
		// cached lookup and a direct find, and a theme used by two formats appears twice in the
		// list.
		List themes = new ArrayList();
		List formats = PageHelper.getAllFormats(this);
		for (Iterator iterator = formats.iterator(); iterator.hasNext();) {
			Format tempFormat = (Format) iterator.next();
			String themeVCMId = tempFormat.getThemeId();
			if (themeVCMId != null && !themeVCMId.trim().equals("")) {
				ManagedObjectVCMRef themeVCMRef = new ManagedObjectVCMRef(
						themeVCMId);

                if (logger.isDebugEnabled())
                    logger.debug("The Theme VCM Id is : " + themeVCMId);
				themes.add(getFromCache
						? ContentUtil.getManagedObject(themeVCMRef)
						: ContentUtil.findManagedObjectByVCMRef(themeVCMRef));
			}
						
		}
		return themes;
	}
	
	public List getAllThemes()
	throws ApplicationException
	{
		return getAllThemes(true);
	}
	
	/**
	 * Get the Map of all the Theme VCMIDS used by pages for All formats.
	 * 
	 * @return The Map of format names to the Theme VCMIds used by the page.
	 * 
	 * @throws ApplicationException
	 */
	private Map getThemesForFormats()
	throws ApplicationException
	{
		// Maps each format name to its theme id, leaving out formats with a null or empty theme
		// id. findDeletedAssociations builds one of these for the stored version and one for the
		// current version.
		Map formatThemeMap = new HashMap();
		List formatsList = PageHelper.getAllFormats(this);
		Iterator formatsIterator = formatsList.iterator();
		while (formatsIterator.hasNext())
		{
			Format format = (Format) formatsIterator.next();
			if(format.getThemeId()!=null && !format.getThemeId().equals("")){
				formatThemeMap.put(format.getName(), format.getThemeId());
			}
		}
		return formatThemeMap;
	}
	
	/**
	 * Gets all of the Page Layout Associations made for this page
	 * 
	 * @return The list of Pagelayouts for this page
	 * 
	 * @throws ApplicationException
	 */
	public List getAllPageLayouts() throws ApplicationException
	{
		
		List pageLayouts = new ArrayList();
		List formats = PageHelper.getAllFormats(this);
		for (Iterator iterator = formats.iterator(); iterator.hasNext();) {
			Format tempFormat = (Format) iterator.next();			
			String pageLayoutVCMId = tempFormat.getPageLayoutId();
			if (pageLayoutVCMId != null && !pageLayoutVCMId.trim().equals("")) {
				ManagedObjectVCMRef pageLayoutVCMRef = new ManagedObjectVCMRef(pageLayoutVCMId);
	            if (logger.isDebugEnabled())
	                logger.debug("The PageLayout VCM Id is : " + pageLayoutVCMId);
	
	            // Unlike getAllThemes, layouts that fail to load are skipped rather than added.
	            ManagedObject mo = ContentUtil
						.getManagedObject(pageLayoutVCMRef);
	            if (mo != null)
	            {
	                pageLayouts.add(mo);
	            }
			}
		}		
		return pageLayouts;		
	}
	
	private Map getPageLayoutsForFormats() throws ApplicationException {
		// Maps each format name to its layout id. Only null ids are left out, so an empty string
		// is kept.
		Map formatPageLayoutMap = new HashMap();
		List formatsList = PageHelper.getAllFormats(this);
		Iterator formatsIterator = formatsList.iterator();
		while (formatsIterator.hasNext()) {
			Format format = (Format) formatsIterator.next();
			if (format.getPageLayoutId()!= null) {
				formatPageLayoutMap.put(format.getName(), format
						.getPageLayoutId());
			}
		}

		return formatPageLayoutMap;

	}

	
	public List<FormatAssociation> listFormatAssociations(String channelVCMId) throws ApplicationException, AuthorizationException, ValidationException {

		
		FormatAssociation formatAssocBean;
		List<FormatAssociation> pageFormatAssociations = new ArrayList<FormatAssociation>();

		String formatName;
		// An empty list is returned when the channel cannot be loaded.
		ManagedObjectVCMRef channelRef = new ManagedObjectVCMRef(channelVCMId);
		Channel currentChannel = (Channel) ContentUtil.getManagedObject(channelRef);

		if (currentChannel != null) {
			ChannelData channelData = currentChannel.getData();
			ChannelInactiveFormatAssocData[] channelInactiveFormatAssocData = channelData.getInactiveFormatData();
			// collect the inactive formats of the channel

			List<String> inActiveFormatsList = new ArrayList<String>();
			// Ids of the formats the channel marks as inactive, used to set each bean's status
			// below.
			for (ChannelInactiveFormatAssocData formatAssocData : channelInactiveFormatAssocData) 
			{
				inActiveFormatsList.add(formatAssocData.getFormatId().getId());
			}

			Format[] channelAssocFormats = this.getFormats();

			for (Format format : channelAssocFormats) {

				formatAssocBean = new FormatAssociation();
				formatName = format.getName();
				formatAssocBean.setName(formatName);
				formatAssocBean.setTemplateId(format.getTemplateId());
				formatAssocBean.setThemeId(format.getThemeId());
				formatAssocBean.setPageLayoutId(format.getPageLayoutId());
				formatAssocBean.setCachingDetail(format.getCachingDetail());
				formatAssocBean.setPageFeatures(format.getPageFeatures());
				// The format id comes from the first presentation format with this name. When no
				// format has the name, the id stays null.
				List formatDetailsList = PresentationFormat.findByName(formatName)
						.asList();

				String formatId = null;
				if (formatDetailsList != null && formatDetailsList.size() > 0) {
					PresentationFormat presentationFormat = (PresentationFormat) formatDetailsList.get(0);
					formatId = presentationFormat.getContentManagementId().getId();
				}
							
				// The status is true when the format's id is in the channel's inactive list.
				formatAssocBean.setStatus(inActiveFormatsList.contains(formatId));
				formatAssocBean.setFormatId(formatId);
						
				pageFormatAssociations.add(formatAssocBean);
			}
		}
		return pageFormatAssociations;

	}
	
	private static List<Map<String, String>> getAllSiteFomats(Site site) throws ApplicationException {
		// Builds one map per site format association, holding its id, name, default flag as text
		// and display name.
		SiteFormatAssocData[] formatData = site.getData().getFormatData();
		List<Map<String, String>> siteFormats = new ArrayList<Map<String, String>>();
		for (SiteFormatAssocData formatDatum : formatData) {
			Map<String, String> map = new HashMap<String, String>();
			PresentationFormat presentationFormat = (PresentationFormat) ContentUtil.getManagedObject(formatDatum.getFormatId());
			if (presentationFormat != null) {
				map.put("formatId", formatDatum.getFormatId().getId());
				map.put("formatName", presentationFormat.getName());
				map.put("isDefault", String.valueOf(formatDatum.getDefault()));
				map.put("formatDisplayName", presentationFormat.getDisplayName());
			}															
			// The map is added even when the format object cannot be loaded, so the list keeps one
			// entry per association, some of them empty.
			siteFormats.add(map);
		}				
		return siteFormats;
	}

    public static Map<String, Object> getPresentationDetails(Site site) throws RemoteException, ApplicationException, AuthorizationException, ValidationException, ConfigException
    {
    	// Assembles the presentation settings of a site into one map: site formats, the HPD flag,
    	// a publish flag, default template, layout and theme ids, shared theme, template and
    	// layout lists, and the site caching detail.
    	Map<String, Object> presentationDataMap = new HashMap<String, Object>();       
        // All site formats 
        presentationDataMap.put("allFormats", getAllSiteFomats(site));
        
        presentationDataMap.put("hpdEnabled", ConfigUtil.isHpdEnabled());

        // publishEnabled is set to false for every site.
        presentationDataMap.put("publishEnabled", false);

        
        ManagedObjectVCMRef defaultTemplate = site.getData().getDefaultTemplate();
        if (defaultTemplate != null) {        	
            presentationDataMap.put("siteDefaultTemplateId",defaultTemplate.getId());
        }
        
        ManagedObjectVCMRef defaultLayout = site.getData().getDefaultLayout();
        if (defaultLayout != null) {
        	presentationDataMap.put("defaultLayoutId",defaultLayout.getId());
        }
        
        ManagedObjectVCMRef defaultTheme = site.getData().getDefaultTheme();
        if (defaultTheme != null) {
        	presentationDataMap.put("defaultThemeId",defaultTheme.getId());
        }
        
        // Shared themes info
        Channel sharedThemesChannel = SiteAssociationHelper.getSharedThemesChannel(site, false);
        // The keys for shared themes, templates and layouts are added only when the matching
        // shared channel exists; a missing channel leaves the key out rather than adding an empty
        // list.
        if (sharedThemesChannel != null) {
            ManagedObjectVCMRef[] sharedThemes = sharedThemesChannel.getContentAssociations();
            List<Map<String, String>> sharedThemesList = new ArrayList<Map<String, String>>();
            for (ManagedObjectVCMRef sharedTheme : sharedThemes) {
            	Map<String, String> map = new HashMap<String, String>();
            	ManagedObject theme = ContentUtil.getManagedObject(sharedTheme);
                map.put("id",theme.getContentManagementId().getId());
                map.put("name", theme.getName());
                sharedThemesList.add(map);
            }
            
            presentationDataMap.put("sharedThemes",sharedThemesList);
         }
        
        // Shared templates info
        Channel sharedTemplatesChannel = SiteAssociationHelper.getSharedTemplatesChannel(site, false);
        if (sharedTemplatesChannel != null) {
            ManagedObjectVCMRef[] sharedTemplates = sharedTemplatesChannel.getContentAssociations();
            List<Map<String, String>> sharedTemplatesList = new ArrayList<Map<String, String>>();
            for (ManagedObjectVCMRef sharedTemplate : sharedTemplates) {
            	Map<String, String> map = new HashMap<String, String>();
            	Template template = (Template) ContentUtil.getManagedObject(sharedTemplate);
            	String siteAppInstName = site.getData().getAppInstanceName();
            	// Shared templates are listed only when they load and are valid for the site's
            	// application instance. Each entry carries the TTL as XML when set, and the
            	// stale-page policy.
            	boolean isValidTemplate = template != null && template.isValidTemplate(template.getType(), siteAppInstName);
            	if(isValidTemplate){
	                map.put("id",template.getContentManagementId().getId());
	                map.put("name", template.getName());
	                CachingDetail cachingDetail = template.getCachingDetail();
	                if (cachingDetail != null) {
	                    if (cachingDetail.getTtl() != null)
	                    	map.put("ttl", cachingDetail.getTtl().toXML());

	                    map.put("serveStale", cachingDetail.getStalePageReturnPolicy());

	                }
	                sharedTemplatesList.add(map);
            	}
            }
            
            presentationDataMap.put("sharedTemplates", sharedTemplatesList);

        }

        // Shared pagelayout info
        Channel sharedPageLayoutsChannel = SiteAssociationHelper.getSharedPageLayoutsChannel(site, false);
        if (sharedPageLayoutsChannel != null) {
            ManagedObjectVCMRef[] sharedPageLayouts = sharedPageLayoutsChannel.getContentAssociations();         
            List<Map<String, String>> sharedPageLayoutsList = new ArrayList<Map<String, String>>();
            for (ManagedObjectVCMRef sharedPageLayout : sharedPageLayouts) {
            	Map<String, String> map = new HashMap<String, String>();
            	ManagedObject pageLayout = ContentUtil.getManagedObject(sharedPageLayout);
                map.put("id",pageLayout.getContentManagementId().getId());
                map.put("name", pageLayout.getName());
                sharedPageLayoutsList.add(map);
            }
            
            presentationDataMap.put("sharedPageLayouts", sharedPageLayoutsList);

        }

        // Site caching is added as a nested map with the TTL as XML, when present, and the
        // stale-page policy.
        CachingDetail siteCachingDetail = site.getData().getCachingDetail();
        if (siteCachingDetail != null) {
            Map<String, Object> caching = new HashMap<String, Object>();
            if (siteCachingDetail.getTtl() != null)
            	caching.put("ttl", siteCachingDetail.getTtl().toXML());

            caching.put("serveStale", siteCachingDetail.getStalePageReturnPolicy());

            presentationDataMap.put("siteCachingDetail", caching);

        }

        return presentationDataMap;
	}
	
	/** Whether a format of the page has a TTL, or a component in its regions has a ttl. */
	private static boolean isPageOverridesCaching(Page pg) throws ApplicationException
	{
		// Returns true at the first format row with a TTL.
		AttributedObject[] formats = pg.getRelations(RELATION_FORMATS);
		for (int i = 0; formats != null && i < formats.length; i++)
		{
			if (formats[i].getAttributeValue(ATTR_TTL) != null)
				return true;
		}
		// Otherwise every component in every region is loaded and its TTL is checked, so the cost
		// grows with the number of components on the page.
		for (List componentIds : pg.getAllRegionContentComponents().values())
		{
			for (Object componentId : componentIds)
			{
				ManagedObject component = ContentUtil.getManagedObject(new ManagedObjectVCMRef((String) componentId));
				if (component != null && component.getAttributeValue(ContentComponent.ATTR_TTL) != null)
					return true;
			}
		}
		return false;
	}

	public static List<Page> queryPageList(List<Channel> channelList) throws ApplicationException, ValidationException
	{
		List<Page> pageList = new ArrayList();
		// A null channel list yields an empty result without running a query.
		if(channelList == null)
		{
			return pageList;
		}
		ContentInstanceDBQuery query = new ContentInstanceDBQuery(Page.getContentTypeRef());
		ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
    	// Match-any turns the equality check added per channel into an OR, so one query fetches
    	// the pages of every channel in the list.
    	wc.setMatchAny(true);
		for (Channel channel : channelList) {
			wc.checkAttribute(ATTR_ID, StringQueryOp.EQUAL, channel.getContentManagementId() );
		}
		query.setWhereClause(wc);
		AsObjectRequestParameters rp = new RequestParameters(false);
		// Only pages whose formats or region components carry their own TTL are kept.
		for (Iterator iterator = QueryManager.execute(query, rp).asList().iterator(); iterator.hasNext();) {
			Page pg = (Page) iterator.next();
			// keep only pages that override caching
			if(isPageOverridesCaching(pg))
			{
				pageList.add(pg);				
			}
		}
		return pageList;
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ext.templating.client.javabean.ContentComponentContainer#getRegionResponsiveOptionsRelationName()
	 */
	@Override
	public String getRegionResponsiveOptionsRelationName()
	{
		// These overrides give the container base class the page's relation and attribute names
		// for responsive options.
		return Page.RELATION_PAGE_REGION_RESPONSIVE_OPTIONS;
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ext.templating.client.javabean.ContentComponentContainer#getResponsiveOptionIdAttributeName()
	 */
	@Override
	public String getResponsiveOptionIdAttributeName()
	{
		return Page.ATTR_PAGE_REGION_RESPONSIVE_OPTIONS_ID;
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ext.templating.client.javabean.ContentComponentContainer#getResponsiveOptionSiteIdAttributeName()
	 */
	@Override
	public String getResponsiveOptionSiteIdAttributeName()
	{
		return Page.ATTR_PAGE_REGION_RESPONSIVE_OPTIONS_SITE_ID;
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ext.templating.client.javabean.ContentComponentContainer#getResponsiveOptionOptionsAttributeName()
	 */
	@Override
	public String getResponsiveOptionOptionsAttributeName()
	{
		return Page.ATTR_PAGE_REGION_RESPONSIVE_OPTIONS;
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ext.templating.client.javabean.ContentComponentContainer#setResponsiveOptionsForRegion(java.lang.String, java.lang.String, java.util.List)
	 */
	@Override
	public void setResponsiveOptionsForRegion(String regionId, String siteId,
			List<ContainerRegionResponsiveOptions> responsiveOptionsList)
			throws ApplicationException, ValidationException
	{
		// Storage of the region's responsive options for the given site is done by PageHelper on
		// this page.
		PageHelper.setResponsiveOptionsForRegion(this, regionId, siteId, responsiveOptionsList);
	}
}
