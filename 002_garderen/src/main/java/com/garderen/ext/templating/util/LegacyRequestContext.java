package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.ext.templating.cache.rules.IInvalidationRule;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.VgnExtTemplatingBusinessObject;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.link.RequestContextPopulator;
import com.garderen.ext.templating.link.SiteInfo;
import com.garderen.hpd.api.CachingContext;
import com.garderen.hpd.api.HPDException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

public class LegacyRequestContext extends RequestContext implements Serializable
{
	static final long serialVersionUID = 1;

	// These are names of cached items in the request
	public final static String CACHED_TEMPLATE = "com.garderen.extensions.page.cachedTemplate";
	public final static String PRIMARY_REQUESTED_OBJECT = "com.garderen.extensions.page.primaryRequestedObject";
	public final static String REQUESTED_CHANNEL = "com.garderen.extensions.page.channel";
	private final static String REQUESTED_SITE = "com.garderen.extensions.page.site";
	private String vapMenuItemId;

	/**
	 * The logger for RequestContext.
	 */
	private static ContextLogger LOG = LoggingManager.getContextLogger(LegacyRequestContext.class);

	// Object type names used when looking up invalidation rules
	static
	{
		// Each list holds the single type name passed to lookupExtRule together with the matching
		// entity type.
		sSiteTypeList.add("Site");
		sTemplateTypeList.add("VgnExtTemplate");
		sPageTypeList.add("VgnExtPage");
		sSiteCTFormatMapTypeList.add("VgnExtSiteCTFormatMap");
	}

	/**
	 * Create the RequestContext attached to the current Request, populate it,
	 * store it in the request and, where the selected template requires it,
	 * redirect to the proper location.
	 *
	 * @param pageContext The current page context.
	 * @param canRedirect True if the calling method can perform a redirect.
	 *
	 * @return The RequestContext used to handle the request.
	 */
	public static RequestContext initializeRequest(PageContext pageContext, boolean canRedirect) throws ApplicationException
	{
		Template template = null;
		String templateURI = null;

		if (LOG.isDebugEnabled()) LOG.debug("PageUtil.initializeRequest: Entering initializeRequest");

		// Initialize the request context...
		LegacyRequestContext curReqContext = new LegacyRequestContext(pageContext, null);

		/*
		 * For a portal request outside of preview, take the context values
		 * from the session.
		 */
		if(!curReqContext.isPreview() && curReqContext.isPortalRequest())
		{
			curReqContext.populateContextFromSession();
		}

		/* Initialize request context with other info */
		new RequestContextPopulator().populate(curReqContext);

		// The context is stored in the request before any redirect, so it stays in the request
		// whichever branch ends the method.
		pageContext.getRequest().setAttribute("com.garderen.extensions.page.requestContext", curReqContext);

		ContextLogger traceLog = SysUtil.getPageTraceLogger();
		if (traceLog.isDebugEnabled())
		{
			traceLog.debug("============================================================================");
			HttpServletRequest req = curReqContext.getRequest();
			if (req != null)
			{
				String msg = SysUtil.getMessage("601", req.getRequestURI() + "?" + req.getQueryString());
				traceLog.debug(msg);
			}
			traceLog.debug("============================================================================");
		}

		// Resolving the primary object first caches it in the request. When it is null, no
		// template is looked up and the context is returned without marking processing complete.
		ManagedObject mo = curReqContext.getPrimaryRequestedObject(); // cache primary obj
		if (mo != null)
		{
			if (LOG.isDebugEnabled()) LOG.debug("PageUtil.initializeRequest: Got a managed object:" + mo.getName());

			if ((template = curReqContext.getTemplateForRequest()) != null)
			{
				int templateType = template.getType();

				if (LOG.isDebugEnabled()) LOG.debug("PageUtil.initializeRequest: Got a template with type:" + templateType);

				/*
				 * In a portal request with a VAP template (type 1), make sure the
				 * template's menu item is the selected one. In a portal request
				 * without a VAP template, send the request to the templating
				 * context instead.
				 */
				if (curReqContext.isPortalRequest())
				{
					if (LOG.isDebugEnabled())
						LOG.debug("PageUtil.initializeRequest: Processing a portal request");

					if (templateType == 1)
					{
						templateURI = ((Template)template).getURIOrMenuItem();
						String selectedMenuItemId = templateURI;

						if (LOG.isDebugEnabled())
							LOG.debug("PageUtil.initializeRequest: It's a portal request AND we have a template of type VAP to use. Template URI is:" + templateURI);

						/*
						 * If the current menu item differs from the template's
						 * menu item, redirect to the template's menu item.
						 */
						String currentMenuItemId = RequestUtil.getParameter(curReqContext.getRequest(), "epi_menuItemID");
						// No redirect when the current menu item already matches. After one
						// redirect the parameter matches, so the next request goes on without
						// redirecting again.
						if (selectedMenuItemId != null &&
							!selectedMenuItemId.equals(currentMenuItemId))
						{
							LinkSpec spec = LinkBuilder.getCurrentLink(curReqContext);
							spec.setAttribute("epi_menuItemID", selectedMenuItemId);
							String uri = LinkBuilder.buildLink(spec, curReqContext, false, false);

							// Without a redirect, the request goes on with the current menu item
							// and processing is not marked complete.
							if (canRedirect)
							{
								if (LOG.isDebugEnabled())
									LOG.debug("PageUtil.initializeRequest: Redirecting to URI: " + uri);
								HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
								try
								{
									response.sendRedirect(uri);
								}
								catch (IOException ioEx)
								{
									throw SysUtil.getApplicationException(PageUtil.class, ioEx);
								}
								curReqContext.setProcessingComplete(true);
							}
							else
							{
								if (LOG.isDebugEnabled())
									LOG.debug("PageUtil.initializeRequest: Unable to redirect to URI: " + uri);
								if (LOG.isDebugEnabled())
									LOG.debug("PageUtil.initializeRequest: Defaulting to first portal menu item");
							}
						}
					}
					/*
					 * A portal request, but NO VAP template: redirect to the
					 * templating context, by script if a redirect isn't possible.
					 */
					else
					{
						if (LOG.isDebugEnabled())
							LOG.debug("PageUtil.initializeRequest: It's a portal request, but we don't have a VAP template.");
						LinkSpec spec = LinkBuilder.getCurrentLink(curReqContext);
						spec.setContext("/vgn-ext-templating");
						spec.setTemplateType(101);
						spec.setLinkUriFrag(templateURI);

						String uri = LinkBuilder.buildLink(spec, curReqContext, false, false);

						if (canRedirect)
						{
							if (LOG.isDebugEnabled())
								LOG.debug("PageUtil.initializeRequest: Redirecting to URI: " + uri);
							HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

							try
							{
								response.sendRedirect(uri);
							}
							catch (IOException ioEx)
							{
								throw SysUtil.getApplicationException(PageUtil.class, ioEx);
							}
						}
						else
						{
							
							// When the caller cannot redirect, the browser is sent to the same URI
							// by a script written to the page output.
							curReqContext.printString("<script language=\"Javascript\">");
							curReqContext.printString("window.location.href=\"" + uri + "\";");
							curReqContext.printString("</script>");
						}
						// Marked complete whether the redirect was sent or the script written, so
						// callers stop normal rendering.
						curReqContext.setProcessingComplete(true);
					}
				}
				/*
				 * Not a portal request but a VAP template: redirect to the link
				 * for the VAP template, keeping the current parameters.
				 */
				else if (templateType == 1)
				{
					if (LOG.isDebugEnabled())
						LOG.debug("PageUtil.initializeRequest: We have a VAP template, but not a portal request");

					LinkSpec spec = LinkBuilder.getCurrentLink(curReqContext);
					spec.setTemplateType(1);

					String link = LinkBuilder.buildLink(spec, curReqContext, false, true);

					HttpServletResponse response = (HttpServletResponse) curReqContext.getPageContext().getResponse();
					try
					{
						if (LOG.isDebugEnabled())
							LOG.debug("PageUtil.initializeRequest: Redirecting to URI: " + link);
						response.sendRedirect(link);
					}
					catch (IOException ioEx)
					{
						throw SysUtil.getApplicationException(PageUtil.class, ioEx);
					}

					// Processing is complete once the redirect has been sent. An IOException is
					// rethrown above before this line is reached.
					curReqContext.setProcessingComplete(true);
				}
			}
			else
			{
				if (LOG.isDebugEnabled())
					LOG.debug("PageUtil.initializeRequest: Got a managed object but no template.");
			}
		}

		return curReqContext;
	} //initializeRequest


	public LegacyRequestContext() {
		super();
		initProfile();
	}

	/**
	 * Constructor called by the initializeRequest() and a couple of other
	 * methods to help initialize request context variables
	 */
	public LegacyRequestContext(PageContext pageContext, Date requestTime)
	{
		super();

		// Save the current page context and the request time.
		this.pageContext = pageContext;

		// Use the current time if no request time is given.
		this.requestTime = requestTime != null ? requestTime : new Date();

		// The format is read from the request of this page context. This constructor does not call
		// initProfile.
		initFormat();
	}

	/**
	 * Initialize and validate the format parameter which may have been sent
	 * with a render request.
	 */
	private void initFormat() {
		String format = RequestUtil.getParameter(getRequest(), "vgnextfmt");

		if(LOG.isDebugEnabled()) LOG.debug(
				"RequestContext.initFormat: Initializing format to: " +
				format);

		// A missing or empty parameter leaves formatName unchanged.
		if(null == format || format.equals("")) return;

		/*
		 * Try to retrieve the format values from the config file. Validate
		 * them against the request parameter to prevent accidental or
		 * malicious XSS issues.
		 */
		try
		{
			String[] formats = LinkBuilder.getRegisteredFormats();
			if(null != formats && formats.length>0)
			{
				for(int i = 0; i < formats.length; i++)
				{
					// Only an exact, case-sensitive match with a registered format is taken. An
					// unknown value, or a failure to read the registered list, leaves formatName
					// unchanged.
					if(format.equals(formats[i]))
					{
						// Only a registered format is accepted.
						formatName = format;
						return;
					}
				}
			}
		}
		catch(java.lang.Throwable t)
		{
			LOG.debug("RequestContext.initFormat: Failed to read the formats from the config space: Format from request: "+format);
		}
	}

	/**
	 * Constructor for use without a page context; output goes to the given
	 * writer.
	 */
	public LegacyRequestContext(PrintWriter out, Date requestTime, Locale locale) {
		super();

		// Save the current page context and the request time.
		pageContext = null;
		altWriter = out;

		// Use the current time if no request time is given.
		this.requestTime = requestTime != null ? requestTime : new Date();
		this.locale = locale;

		// No request is read here, so formatName is not set from a request parameter.
		initProfile();
	}

	/**
	 * Should not be set except for with site objects
	 *
	 * @param site
	 * @throws ApplicationException
	 */
	@Override
	public void setCurrentSite(Site site) throws ApplicationException
	{
		// Recording the site also adds its dependency and sets the HPD defaults, the same as a
		// looked-up site.
		recordSiteInfo(site);
	}

	@Override
	public void update(RequestContext other)
	{
		// Merging a context into itself is skipped.
		if(other!=this)
		{
			// noCache only passes from the other context when it is true; this context is never
			// switched back to caching.
			if(other.isNoCache()) setNoCache(true);

			List otherCurRegionDeps = other.getRegionDependencies();
			if(null!= otherCurRegionDeps && otherCurRegionDeps.size()>0) addRegionDependencies(otherCurRegionDeps);
		}
	}

	/**
	 * Get the template that needs to be used for the current request. It can be
	 * gotten from the Page located in the current channel or by name. Once
	 * obtained, the template is cached in an attribute for the duration of the
	 * request.
	 *
	 * @return The template for the current request.
	 *
	 * @throws ApplicationException In case of any unexpected error.
	 */
	@Override
	public Template getTemplateForRequest() throws ApplicationException
	{
		boolean isRenderRequest = isRenderRequest();
		if(LOG.isDebugEnabled()) LOG.debug("RequestContext.getTemplateForRequest: Entering getTemplateForRequest");

		Template template;
		// See if we have the template cached.
		// RequestAttributes are always cached for the duration of the request...
		if ((template = (Template) getRequestAttribute(CACHED_TEMPLATE)) == null)
		{
			if(LOG.isDebugEnabled()) LOG.debug("RequestContext.getTemplateForRequest: template is null");
			// We don't have it, check if we have a managed object.
			ManagedObject mo = getPrimaryRequestedObject();
			ArrayList depList = new ArrayList();
			if (mo != null)
			{
				if(LOG.isDebugEnabled()) LOG.debug("RequestContext.getTemplateForRequest: got managed object: "+mo.getName());
				// Look up the requested channel so that it is cached in the request.
				getRequestedChannel();
				// If its a template, it has no associated format, just use it.
				if (mo instanceof Template) {
					template = (Template) mo;
				}
				else {
					VgnExtTemplatingBusinessObject bo =
						PageUtil.getFormatAssocForManagedObject(
							getCurrentSite(), mo);
					// Now given the formatAssoc, get the Template to be used
					String entityType = null;
					String dependency = null;
					if(bo != null){
						Format format = null;
						if(bo instanceof Page){
							Page page = (Page)bo;
							format = page.getFormat(formatName, true);
							if(SysUtil.isHPDInstalled(this)) {
								entityType = "VgnExtPage";
								IInvalidationRule rule = RenderUtil.lookupExtRule("U", "Inst",
										sPageTypeList, "pageAttrs");
								if (rule != null)
									dependency = rule.getDependency(entityType,
											page.getContentManagementId().getId());
							}
						}
						else if(bo instanceof SiteCTFormatMap){
							SiteCTFormatMap scfm = (SiteCTFormatMap)bo;
							format = scfm.getFormat(formatName);
							if(SysUtil.isHPDInstalled(this)) {
								entityType = "VgnExtSiteCTFormatMap";
								IInvalidationRule rule = RenderUtil.lookupExtRule("U", "Inst",
										sSiteCTFormatMapTypeList, "siteCTFmtMapAttrs");
								if (rule != null)
									dependency = rule.getDependency(entityType,
											scfm.getContentManagementId().getId());
							}
						}
						if(format!=null){
							CachingDetail cachingDetail = format.getCachingDetail();
							if (cachingDetail != null)
								overrideTTL = cachingDetail.getTtlMilliSecs();
							// The page or format-map dependency is kept only when a format was
							// found for formatName.
							if(dependency != null) depList.add(dependency);
						}
						template = PageUtil.getTemplateForFormat(format);
					}
				}
			}

			if(template!=null)
			{
				if(LOG.isDebugEnabled()) LOG.debug("RequestContext.getTemplateForRequest: got a template - adding it to dependency list");
				// Cache it for later use.
				getRequest().setAttribute(CACHED_TEMPLATE, template);

				/*
				 * If the template has a content mgmt ID, then add
				 * it as a rendering dependency.
				 */
				String dependency = null;
				if(template.getContentManagementId() != null)
				{
					// On a render request the template id itself is the dependency; otherwise a
					// rule-derived dependency is used, and only when HPD is installed and a rule
					// exists.
					if(isRenderRequest){
						dependency = template.getContentManagementId().getId();
					}
					else if(SysUtil.isHPDInstalled(this)){
						IInvalidationRule rule = RenderUtil.lookupExtRule("U", "Inst",
								sTemplateTypeList, "templateAttrs");
						if (rule != null)
							dependency = rule.getDependency("VgnExtTemplate",
									template.getContentManagementId().getId());
					}
					if(dependency != null)depList.add(dependency);
				}
				// A TTL already taken from the format caching detail wins; the template's own TTL
				// is used only when none was set before.
				if (overrideTTL == null)
				{
					CachingDetail cachingDetail = template.getCachingDetail();
					if (cachingDetail != null)
						overrideTTL = cachingDetail.getTtlMilliSecs();
				}
			}
			// Dependencies are added in one batch, after the template is cached.
			if(depList.size()>0)
				addRenderingDependencies(depList);
		}
		return template;

	} //getTemplateForRequest

	/**
	 * Get the ManagedObject to which the current request applies.
	 *
	 * Steps to find the Object - the primary object for the request
	 * 1) If request has a preview xml string
	 * 2) If request has an OID
	 * 3) Otherwise use the requested channel to get the page object
	 *
	 * Once you find the object, set it in the request so we don't have to find it over again
	 *
	 * @return the managed object
	 * @throws ApplicationException In case of an unexpected error.
	 **/
	@Override
	public ManagedObject getPrimaryRequestedObject() throws ApplicationException
	{
		if(LOG.isDebugEnabled()) LOG.debug("RequestContext.getPrimaryRequestedObject: Entering getPrimaryRequestedObject");

		String criticalDependency = null; // Hint for whether to demarcate as critical
		ManagedObject mo;
		// See if we have a managed object cached.
		if ((mo = (ManagedObject) getRequestAttribute(PRIMARY_REQUESTED_OBJECT)) == null)
		{
			// With HPD, vary the cache key on the query string.
			if (SysUtil.isHPDInstalled(this)){
				// Fetch CachingContext
				CachingContext cachingCtx = getCachingContext();
				// If a Cachingcontext exists
				if(cachingCtx != null) {
					getCachingContext().varyByQueryString(); 
				}
			}


			// Lookup order: preview XML first, then an OID, then the requested channel's page.
			// With preview XML but no content type name, no object is found and the other sources
			// are not tried.
			String previewXML = getPreviewXML();
			if (previewXML != null)
			{
				if(LOG.isDebugEnabled()) LOG.debug("RequestContext.getPrimaryRequestedObject: Using preview XML: "+previewXML);
				String contentTypeName = getPreviewContentTypeName();
				if (contentTypeName != null)
				{

					if(LOG.isDebugEnabled()) LOG.debug("RequestContext.getPrimaryRequestedObject: Using content type: "+contentTypeName);
					try{
						// Import it as a managed object
						ContentType type = (ContentType) ContentUtil.getObjectTypeByName(contentTypeName);
						mo = (ManagedObject) ManagedObject.importXML(new ContentTypeRef(type), previewXML, false);
					}
					catch (AuthorizationException authEx)
					{
						throw SysUtil.getApplicationException(this, authEx);
					}
					catch (ValidationException validationEx)
					{
						throw SysUtil.getApplicationException(this, validationEx);
					}
				}
			}
			else
			{
				// If we have a route with an OID, get the primary requested object from the client.
				ManagedObjectVCMRef vcmRef = getRequestOID();
				if (vcmRef != null)
				{
					if(LOG.isDebugEnabled()) LOG.debug("RequestContext.getPrimaryRequestedObject: Using OID: "+vcmRef);
					mo = ContentUtil.getManagedObject(vcmRef);
					/*
					 * If we were given a channel oid, then we need to render the page associated with
					 * that channel.
					 */
					if(mo != null)
					{
						if (mo instanceof Channel)
						{
							// A channel OID is rendered through its page: the object becomes the
							// channel's page, while the channel is cached as the requested
							// channel, its site is recorded, and the channel id becomes the
							// critical dependency.
							Channel c = (Channel)mo;
							ManagedObjectVCMRef channelVCMRef = c.getContentManagementId();
							criticalDependency = channelVCMRef.getId();
							ManagedObjectRef pageRef = PageUtil.buildManagedObjectRef("VgnExtPage", channelVCMRef.getId(), getLocale());
							mo = ContentUtil.getManagedObject(pageRef);
							// Cache the channel.
							getRequest().setAttribute(REQUESTED_CHANNEL, c);
							if(c.getContentManagementId()!=null) renderingDependenciesList.add(c.getContentManagementId().getId());

							// Now we can grab the site from the channel
							Site currentSite = ContentUtil.getSiteByChannel(c);
							// Cache the current site now too
							recordSiteInfo(currentSite);
						}
						else
						{
							criticalDependency = mo.getContentManagementId().getId();
						}
					}
				}
				else
				{
					Channel c =	this.getRequestedChannel();
					// Note, internally it also will already have set it on the request context
					if(null != c)
					{
						if(LOG.isDebugEnabled()) LOG.debug("RequestContext.getPrimaryRequestedObject: No OID found, found channel : "+c.getData().getName());
						// use the channel id to get the page for the channel
						ManagedObjectVCMRef channelVCMRef = c.getContentManagementId();
						ManagedObjectRef pageRef = PageUtil.buildManagedObjectRef("VgnExtPage", channelVCMRef.getId(), getLocale());
						mo = ContentUtil.getManagedObject(pageRef);
						criticalDependency = channelVCMRef.getId();  // use the channel as the basis for the dependency
					}
				}
			}
			// A null result is not cached, so every later call repeats the whole lookup, including
			// the HPD query-string step.
			if (mo != null)
			{
				// Cache it for later use.
				getRequest().setAttribute(PRIMARY_REQUESTED_OBJECT, mo);
				
				if(mo.getContentManagementId()!=null) {
					String primaryRequestedObjectID = mo.getContentManagementId().getId();
					renderingDependenciesList.add(primaryRequestedObjectID);
					// Fetch CachingContext
					if ((SysUtil.isHPDInstalled(this))){
						try {
							CachingContext cachingCtx = getCachingContext();
							// If a Cachingcontext exists
							if(null != cachingCtx && criticalDependency != null) {
								// Make the Page Object Critical
								String critDep = getDependencyName(criticalDependency);						
								// Only the critical dependency is marked critical: the channel id
								// when the object came from a channel, otherwise the object's own
								// id. The preview XML path never sets one.
								cachingCtx.makeCritical(critDep);
							}
						} catch (HPDException ex) {
							// Failing to mark the dependency critical is ignored
						}	
					}
				}

				if(mo.getObjectType().getContentManagementId()!=null) {
					renderingDependenciesList.add(mo.getObjectType().getContentManagementId().getId());
				}
			}
		}

		return mo;
	} //getPrimaryRequestedObject

	/**
	 * Get the channel of the current page. Remember, this context path may be
	 * deployed in multiple sites, so this channel could vary.
	 *
	 * @return The channel for the current request.
	 *
	 * @throws ApplicationException In case of an unexpected error.
	 */
	@Override
	public Channel getRequestedChannel() throws ApplicationException
	{
		if(LOG.isDebugEnabled()) LOG.debug("RequestContext.getRequestedChannel: Entering getRequestedChannel.");

		/*
		 * See if we have a channel cached, note that we may also have a page
		 * in the context, if so, get its channel.
		 */
		Channel channel;
		if ((channel = (Channel) getRequestAttribute(REQUESTED_CHANNEL)) == null)
		{
			// check to see if we can determine site
			Site currentSite = getCurrentSite();
			// First check if have a channel id specified.

			if (getRequestChannelId() != null)
			{
				if(LOG.isDebugEnabled()) LOG.debug("RequestContext.getRequestedChannel:channelid specified : "+getRequestChannelId().getId());
				// Look it up.
				channel = (Channel) ContentUtil.getManagedObject(getRequestChannelId());
			}
			if (channel == null && getRequestPath() != null)
			{
				if(LOG.isDebugEnabled()) LOG.debug("RequestContext.getRequestedChannel:path specified : "+getRequestPath());
				Site vcmSite = getCurrentSite();
				// A path is resolved only within a known site; with no site, lookup falls through
				// to the later steps.
				if (vcmSite != null)
					channel = ContentUtil.getChannelByPath(vcmSite, getRequestPath());
			}
			if (channel == null && getRequestOID() != null)
			{
				// We have an OID, get the primary requested object first
				ManagedObject mo = getPrimaryRequestedObject();
				// Now, based on the type of the object we find, we may be able to get the channel
				if(mo != null)
				{
					if (mo instanceof Page)
					{
						// When the OID named a channel, getPrimaryRequestedObject has already
						// cached that channel and swapped in its page, so the cached channel is
						// read back before any lookup by the page's id.
						channel = (Channel) getRequestAttribute(REQUESTED_CHANNEL);
						if (channel == null)
						{
							// Use the page's id to look up its channel.
							Page page = (Page) mo;
							// The page's id is used as the reference of its channel, matching how
							// pages are built from a channel id with
							// buildManagedObjectRef("VgnExtPage", ...).
							ManagedObjectVCMRef chanVCMRef = new ManagedObjectVCMRef(page.getId());
							// Look up the managed object and cast as channel
							channel = (Channel) ContentUtil.getManagedObject(chanVCMRef);
						}
					}
					else if ((mo instanceof ContentInstance) && !(mo instanceof Template))
					{
						if(LOG.isDebugEnabled()) LOG.debug("RequestContext.getRequestedChannel:no channel, looking for one on managedobject : "+mo.getName());
						/*
						 * Some other content instance (but not a template): with a path and
						 * no site, find the channel by path; otherwise take the first channel.
						 */
						if (getRequestPath() != null && getCurrentSite() == null)
						{
							if(LOG.isDebugEnabled()) LOG.debug("RequestContext.getRequestedChannel:Getting Channel using managedobject and channel path");
							channel = ContentUtil.getChannelByContentInstanceWithPath((ContentInstance) mo, getRequestPath());
						}
						else
						{
							channel = ContentUtil.getFirstChannelByContentInstance(getCurrentSite(), (ContentInstance) mo);
						}
					}
				}
			}
			/*
			 * In a portal request with no channel/resource info
			 * the channel will be found using the DefaultVCMChannel
			 * attribute of the Template.
			 */
			if(channel == null && isPortalRequest())
			{
				if (LOG.isDebugEnabled()) LOG.debug("RequestContext.getRequestedChannel:no channel, no managed object, in portal : ");
				String portalMenuItemId = getParameter("epi_menuItemID");
				Template template = null;
				// An empty or missing menu item id skips the template lookup, and the home channel
				// fallback applies.
				if(portalMenuItemId != null && !portalMenuItemId.equals(""))
				{
					template = ContentUtil.getFirstTemplateByURIOrMenuItem(portalMenuItemId);
				}
				if(template != null)
				{
					String defaultVCMChannel = (String)template.getAttributeValue("DefaultVCMChannel");
					Site site = getCurrentSite();
					if(site != null && defaultVCMChannel != null && !defaultVCMChannel.equals(""))
					{
						if (LOG.isDebugEnabled()) LOG.debug("RequestContext.getRequestedChannel:found Template: " + template.getName() + " Default Channel Path " + defaultVCMChannel);
						channel = ContentUtil.getChannelByPath(getCurrentSite(), defaultVCMChannel);
						// If the channel isn't found, the home channel is used below.
						if(channel != null && LOG.isDebugEnabled()) LOG.debug("RequestContext.getRequestedChannel:found Channel: " + channel.getData().getName());
					}
				}
			}
			if (channel == null)
			{
				if(LOG.isDebugEnabled()) LOG.debug("RequestContext.getRequestedChannel:couldn't find Channel - trying home channel of current site");
				// If we don't have a channel and we have a site, get the home channel for the site, okay to do this as last resort
				if (currentSite != null) {
					try {
						channel = currentSite.getHomeChannel();
					} catch (ValidationException valid) {
						throw SysUtil.getApplicationException(this, valid);
					}
				}
			}
			if (channel != null)
			{
				if(LOG.isDebugEnabled()) LOG.debug("RequestContext.getRequestedChannel:found Channel: "+channel.getData().getName());
				// Cache it for later use.
				getRequest().setAttribute(REQUESTED_CHANNEL, channel);

				if(channel !=null && channel.getContentManagementId()!=null) {
					renderingDependenciesList.add(channel.getContentManagementId().getId());
				}

				// The site is taken from the channel only when none was known at the start of this
				// lookup, and only a found site is recorded.
				if(currentSite == null) {
					// Now we can grab the site from the channel
					 currentSite = ContentUtil.getSiteByChannel(channel);
					// Cache the current site now too
					if(currentSite!=null) recordSiteInfo(currentSite);
				}

			}
		}

		return channel;

	} //getRequestedChannel

	/**
	 * Get the site based on the current site name.
	 *
	 * @return The current site
	 *
	 * @throws ApplicationException In case of an unexpected error.
	 */
	@Override
	public Site getCurrentSite() throws ApplicationException
	{

		if(LOG.isDebugEnabled()) LOG.debug("RequestContext.getCurrentSite: Entering getCurrentSite");

		// See if we have stashed away the site in the request
		Site site = (Site) getRequestAttribute(REQUESTED_SITE);
		if (site == null)
		{
			SiteInfo siteInfo = SysUtil.getSiteInfoImpl();
			// Get the vcm site name
			String vcmSiteName = siteInfo.getCurrentSiteName(this);
			if(LOG.isDebugEnabled()) LOG.debug("RequestContext.getCurrentSite: looking for site name: "+vcmSiteName);
			// With no site name nothing is cached, so every call resolves the site name again.
			if (vcmSiteName != null)
			{
				site = ContentUtil.getSiteByName(vcmSiteName);
				// Cache it for the duration of the request
				recordSiteInfo(site);
			}
		}
		return site;
	}

	/**
	 * Puts in the request attribute, adds a rendering dependency for it, and sets the defaults for the relevant HPD info
	 * @param site
	 * @throws ApplicationException
	 */
	private void recordSiteInfo(Site site) throws ApplicationException {
		// The attribute is written even for a null site, which leaves getCurrentSite to resolve
		// again on the next call.
		getRequest().setAttribute(REQUESTED_SITE, site);
		if (site != null)
		{
			// The site dependency is added only on render requests, while the HPD defaults are set
			// for every non-null site.
			if(site.getContentManagementId()!=null  && isRenderRequest()) {
				renderingDependenciesList.add(site.getContentManagementId().getId());
			}
			setSiteHPDDefaults(site);
		}
	}

	/**
	 * Caches the given channel as the requested channel.
	 * @param channel
	 */
	@Override
	public void setRequestedChannel(Channel channel)
	{
		this.getRequest().setAttribute(REQUESTED_CHANNEL, channel);
		if(LOG.isDebugEnabled()) LOG.debug("RequestContext.setRequestedChannel(): Setting channel: " + channel);
	}

	/**
	 * Caches the given object as the primary requested object and adds its
	 * rendering dependencies.
	 * @param mo
	 */
	@Override
	public void setPrimaryRequestedObject(ManagedObject mo) throws ApplicationException
	{
		// Cache it for the duration of the request
		getRequest().setAttribute(PRIMARY_REQUESTED_OBJECT, mo);
		if(mo!=null) 
		{
			if(mo.getContentManagementId()!=null) {
				String primaryRequestedObjectID = mo.getContentManagementId().getId();
				addRenderingDependency(primaryRequestedObjectID);
			}

			if(mo.getObjectType().getContentManagementId()!=null) {
				addRenderingDependency(mo.getObjectType().getContentManagementId().getId());
			}
		}
	}

	/**
	 * Caches the given template for the request and, for a VAP template,
	 * remembers its menu item id.
	 * @param template
	 */
	@Override
	public void setTemplateForRequest(Template template)
	{
		// Cache it for the duration of the request
		getRequest().setAttribute(CACHED_TEMPLATE, template);
		try {
			// vapMenuItemId changes only for a type 1 template; other templates keep the earlier
			// value.
			if (null != template && 1 == template.getType()) {
				vapMenuItemId = (String) template.getAttributeValue("JSPURIVAPMenuItem");
				}

		} catch (ApplicationException e) {

			if(LOG.isErrorEnabled()) LOG.error(" An error occured while getting vapMenuItemId ");
			// The template stays cached even when its menu item id cannot be read.
			vapMenuItemId = null;
		}
	}

	@Override
	public String getVapMenuItemId() {
		return vapMenuItemId;
	}

}
