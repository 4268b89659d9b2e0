package com.garderen.ext.templating.link;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.logic.render.link.RenderLinkPrinter;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.cache.rules.IInvalidationRule;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.PresentationFormat;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.URLScheme;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LinkBuilder {
    
    /**
     * Logger
     */
    private static final ContextLogger LOG = LoggingManager.getContextLogger(LinkBuilder.class);
    
    public static final String DEFAULT_LINK_URI_FRAG = "/v/index.jsp";
    public static final String DEFAULT_TEMPLATING_WEBAPP = "/vgn-ext-templating";
    
    public final static String OID_LINK_PARAMETER = "vgnextoid";
    public final static String PATH_LINK_PARAMETER = "vgnextpath";
    public final static String CHANNEL_LINK_PARAMETER = "vgnextchannel";
    public final static String SITENAME_LINK_PARAMETER = "vgnextsitename";
    public final static String SITENAME_LINK_ATTRIBUTE = "x-vgn-wem-site";
    public final static String FORMAT_LINK_PARAMETER = "vgnextfmt";
    public final static String FORMAT_LINK_ATTRIBUTE = "x-vgn-wem-format";
    public final static String LOCALE_LINK_PARAMETER = "vgnextlocale";
    public final static String LOCALE_LINK_ATTRIBUTE = "x-vgn-wem-locale";
    public static final String APPINSTANCE_NAME_PARAMETER = "appInstanceName";
    public final static String KEYWORD_LINK_PARAMETER = "vgnextkeyword";

    // Toggle to enable or disable In-Context
    public final static String DISABLE_ICE = "vgnextnoice";

    // Toggle to enable or disable the WYSIWYGMenu for In-Context editing
    public final static String DISABLE_MENU = "vgnextnomenu";

    // Toggle to enable or disable caching
    public final static String REFRESH_CACHE = "vgnextrefresh";

    public final static String DEFAULT_PORTAL_WEBAPP_CONTEXT = "/portal";
    
    public static final String PORTAL_LINK_SERVLET = "binary/link";
    
    public static final String PORTAL_MENU_ITEM_ID = "epi_menuItemID";
    public static final String PORTAL_70_MENU_ITEM_ID = "menuitem.";
    
    public static final String REGISTERED_FORMATS = "formats.registered.formats";
    public static final String VAP_SITE_NAME = "site";
    
    private static class RuleHelper {    
        private static IInvalidationRule channelUpdateRule = null;
        private static IInvalidationRule channelDeleteRule = null;
        
        static {
            // Runs once, on first use of RuleHelper, so the rules are looked up a single time and
            // kept for the life of the class.
            String ruleSetName = "ChannelNav.breadcrumb";
            ArrayList<String> candidateTypeList = new ArrayList<String>(1);
            candidateTypeList.add("Channel");
            channelUpdateRule = RenderUtil.lookupRule(ruleSetName, "U", "Inst", candidateTypeList, "navAttrs");
            channelDeleteRule = RenderUtil.lookupRule(ruleSetName, "D", "Inst", candidateTypeList, null);
        }
        
        /**
         * Emits dependencies to help us artificially invalidate the page when the channel
         * containing this linked resource is changed in any way or is deleted.
         * This could either be a channel rename or moving the CI(the linked resource)
         * to a different point in the hierarchy
         * @param requestContext
         * @param channelId
         */
        static void emitChannelDependencies(RequestContext requestContext, String channelId, String oid) {

            // Both channel rules must have been found; if either is missing the page depends only
            // on the oid, so a channel rename or move no longer invalidates it.
            if(channelUpdateRule != null && channelDeleteRule != null) {
                
                requestContext.addRenderingDependency(channelUpdateRule.getDependency(null, channelId));
                requestContext.addRenderingDependency(channelDeleteRule.getDependency(null, channelId));
            } else {
                requestContext.addRenderingDependency(oid);
            }
        }
    }         
    
    /**
     * Returns all the registered presentation formats
     * @return
     * @throws ApplicationException
     * @throws ValidationException
     */
    public static String[] getRegisteredFormats() throws ApplicationException,
            ValidationException {
        IPagingList formatPagingList = PresentationFormat.findAll();
        List<PresentationFormat> formatList = formatPagingList.asList();
        ArrayList<String> formatsList = new ArrayList<String>();
        for (PresentationFormat pFormat : formatList) {
            formatsList.add(pFormat.getName());
        }
        // An empty format list gives an empty array, not null.
        String[] formats = new String[formatsList.size()];
        return formatsList.toArray(formats);
    }

    /**
     * Returns a comma-delimited list of attribute names that are to be 
     * included into url, when requesting a new page, for instance "vgnextoid,vgnextpath"
     */
    public static String getPreservedAttrNames() throws ApplicationException {
        // Fixed order, e.g. "vgnextoid,vgnextpath,vgnextchannel,vgnextfmt", followed by any
        // configured preserved attributes after a comma.
        StringBuilder buffer = new StringBuilder();
        buffer.append(OID_LINK_PARAMETER);
        buffer.append(",");
        buffer.append(PATH_LINK_PARAMETER);
        buffer.append(",");
        buffer.append(CHANNEL_LINK_PARAMETER);
        buffer.append(",");
        buffer.append(FORMAT_LINK_PARAMETER);

        // Get the attributes to preserve from system properties
        String preserveAttributes = SysUtil.getPreserveAttributes();
        if (preserveAttributes != null) {
            buffer.append(",");
            buffer.append(preserveAttributes);
        }

        return buffer.toString();
    }

    /**
     * Converts the Link spec into a hashtable of attribute name-value pairs.
     * 
     * @param linkSpec
     * @return
     */
    public static Hashtable<String, String> getLinkAttributes(LinkSpec linkSpec) {
        // Hashtable rejects null keys and values, so this variant throws NullPointerException if
        // the spec's attributes map holds a null.
        return new Hashtable<String, String>(getLinkAttributesMap(linkSpec));
    }

    public static Map<String, String> getLinkAttributesMap(LinkSpec linkSpec) {
        Map<String, String> requestParams = new HashMap<String, String>();

        if (!StringUtil.isEmpty(linkSpec.getOid())) {
            requestParams.put(OID_LINK_PARAMETER, linkSpec.getOid());
        }
        if (!StringUtil.isEmpty(linkSpec.getChannelId())) {
            requestParams.put(CHANNEL_LINK_PARAMETER, linkSpec.getChannelId());
        }
        if (!StringUtil.isEmpty(linkSpec.getPath())) {
            requestParams.put(PATH_LINK_PARAMETER, linkSpec.getPath());
        }
        if (!StringUtil.isEmpty(linkSpec.getFormatName())) {
            requestParams.put(FORMAT_LINK_PARAMETER, linkSpec.getFormatName());
        }
        if (!StringUtil.isEmpty(linkSpec.getExternalItemId())) {
            requestParams.put("xId", linkSpec.getExternalItemId());
        }
        if (!StringUtil.isEmpty(linkSpec.getExternalParentId())) {
            requestParams.put("pxId", linkSpec.getExternalParentId());
        }
        if (!StringUtil.isEmpty(linkSpec.getLocale())) {
            requestParams.put(LinkBuilder.LOCALE_LINK_PARAMETER,linkSpec.getLocale());
        }

        // Added last, so an attribute with the same name as a standard parameter, such as
        // vgnextoid, replaces the value taken from the dedicated field.
        if (linkSpec.getAttributesMap() != null) {
            requestParams.putAll(linkSpec.getAttributesMap());
        }
        
        return requestParams;
    }

    /**
     * Delegates the linkSpec processing to the LinkSpecModifier plugin implementation
     * 
     * @param linkSpec
     * @param requestContext
     */
    private static void processLinkSpecModifierPlugin(LinkSpec linkSpec,
            RequestContext requestContext) throws ApplicationException {
        // Get the configured link spec modifier implementation
        LinkSpecModifier linkSpecModifier = (LinkSpecModifier) SysUtil.getImplInstance("link.builder.impl",
                        DefaultLinkSpecModifier.class);
        // Modify the linkSpec, based on the request context.
        if (requestContext != null) {
            // Without a request context the spec is left unmodified.
            linkSpecModifier.populate(linkSpec, requestContext);
        }
    }

    /**
     * helper function that returns the link-printer based on 
     * the request type and the URL scheme of the current site
     * (in linkSpec)
     * 
     * @param linkSpec
     * @param requestContext
     * @return
     * @throws ApplicationException
     */
    public static LinkPrinter getLinkPrinter(RequestContext requestContext, LinkSpec linkSpec) throws ApplicationException {
        LinkPrinter linkPrinter = null;
        
        Site currSite = linkSpec.getCurrentSite();
        
        // if preview mode then we override link printer
        if (requestContext != null && requestContext.isRenderRequest() || linkSpec.isOverrideLinkPrinterForRender()){
            linkPrinter = new RenderLinkPrinter();
        } else if ("1".equals(linkSpec.getAttribute("vgnRender"))) {
            linkPrinter = new DefaultLinkPrinter();
        } else {
            linkPrinter = new DefaultLinkPrinter();
            String oid = linkSpec.getOid();
            ManagedObject object = ContentUtil.getManagedObject(new ManagedObjectVCMRef(oid));

            //creating link printers only if needed
            if (object instanceof Template || linkSpec.getChannelId() == null) {
                return linkPrinter;
            } else {
                // get the linkPrinter based on the URL scheme setting for the application   
                if (currSite != null) {
                    
                    String appInstanceName = currSite.getData().getAppInstanceName();
                    String siteName = currSite.getData().getName();
                    URLScheme.ResolutionStyle style = FurlUtil.getResolutionStyle(currSite);
                    // A null printer from any branch makes processLinkPrinterPlugin log a warning
                    // and return null instead of a link.
                    switch (style) {
                        case FURL_LEGACY_RESOLUTION_STYLE:
                            linkPrinter = SysUtil.getCurrentAppInstanceLinkPrinterImpl(appInstanceName);
                            break;
                        
                        case FURL_CANONICAL_RESOLUTION_STYLE:
                        case FURL_MIXED_RESOLUTION_STYLE:
                            linkPrinter = CanonicalLinkPrinterUtil.getLinkPrinter(requestContext);
                            break;
                        case FURL_CUSTOM_RESOLUTION_STYLE:
                            LinkPrinter customLinkPrinter = FurlUtil.getCustomLinkPrinter(siteName);  
                            if (customLinkPrinter != null) {
                                linkPrinter = customLinkPrinter;
                            }
                            
                            break;
                    }
                }
            }
        }

        return linkPrinter;
    }

    /**
     * helper function that returns the printed link
     * @param linkSpec
     * @param generateFull
     * @return
     * @throws ApplicationException
     */
    private static String processLinkPrinterPlugin(LinkSpec linkSpec, RequestContext requestContext, boolean generateFull) throws ApplicationException {
        // Order matters: resolveChannel picks a fallback channel under linkSpec.getCurrentSite(),
        // so the site must be resolved first; setSiteByResolvedChannel then replaces that site
        // with the channel's own site; format and locale are checked against this final site, so
        // moving them earlier would test them against the wrong site.
        resolveSite(linkSpec, requestContext);
        resolveChannel(linkSpec, requestContext); 
        setSiteByResolvedChannel(linkSpec);
        resolveFormat(linkSpec, requestContext);
        resolveLocale(linkSpec, requestContext);
        
        // Get the link printer for this link spec
        LinkPrinter linkPrinter = getLinkPrinter(requestContext, linkSpec);
        
        // if linkPrinter is null return null
        if(linkPrinter == null) {
            LOG.warn(" Encountered Error while fetching the LinkPrinter");
            return null;
        }
        
        // Runs after all resolution steps so it compares the resolved site, format and locale with
        // the request's values.
        checkIfCrossEnvironmentLink(linkSpec, requestContext);
        // return the printed link
        return linkPrinter.printLink(linkSpec, requestContext, generateFull);
    }
    
    /**
     * checks if the link is a cross-environment link and 
     * sets the linkspec 
     * @param linkSpec
     * @param requestContext
     */
    private static void checkIfCrossEnvironmentLink(LinkSpec linkSpec,
            RequestContext requestContext) throws ApplicationException {
        
        // Without a request there is nothing to compare against, and the flag is left as it was.
        if (linkSpec == null || requestContext == null) {
            return;
        }
        boolean crossEnvironment = false;
        // Check site
        if(linkSpec.getCurrentSite() != null && requestContext.getCurrentSite() != null) {
            String linkSpecSiteFurlName = FurlUtil.getSiteFurlName(linkSpec.getCurrentSite(), linkSpec.getLocale());
            String requestSiteFurlName = FurlUtil.getSiteFurlName(requestContext.getCurrentSite(), requestContext.getLocale());
            if (!linkSpecSiteFurlName.equals(requestSiteFurlName)) {
                crossEnvironment = true;
            }
        }
        // Check presentation format
        if (linkSpec.getFormatName() != null && !linkSpec.getFormatName().equals(requestContext.getFormatName())) {
            crossEnvironment = true;
        }
        // Check locale
        if (linkSpec.getLocale() != null && requestContext.getLocale() != null && !linkSpec.getLocale().equals(requestContext.getLocale().toString())) {
            crossEnvironment = true;
        }
        // The flag is only ever set here, never cleared, so a spec already marked stays marked.
        if(crossEnvironment) {
            linkSpec.setCrossEnvironmentLink(true);
        }
    }
    
    /**
     * set the link site as per the linkSpec channelId
     * @param linkSpec
     */
    private static void setSiteByResolvedChannel(LinkSpec linkSpec) throws ApplicationException{
        if(linkSpec.getChannelId()!= null ) {
                try{
                    // The channel's site overrides whatever resolveSite chose; on
                    // ValidationException the earlier site is kept.
                    Site siteByChannel = ContentUtil.getSiteByChannel(linkSpec.getChannelId());
                    if(siteByChannel != null){
                        linkSpec.setCurrentSite(siteByChannel);
                        linkSpec.setSiteName(siteByChannel.getFurlName());
                    }
                } catch (ValidationException vaexp){
                    LOG.warn("Encountered ValidationException while ");
                }
        }
    }

    /**
     * Sets the format in LinkSpec to the appropriate one as per 
     * the current site
     * 
     * @param linkSpec
     * @param requestContext
     * @throws ApplicationException
     */
    private static void resolveFormat(LinkSpec linkSpec,
            RequestContext requestContext) throws ApplicationException {
        // format already set
        if(!StringUtil.isEmpty(linkSpec.getFormatName())) {
            // A format already on the spec always wins, even if the site does not activate it.
            return; 
        }
        String format = null;
        if(requestContext != null) {
            format = requestContext.getFormatName();
        }
        // The request format is used only if active for the link's site, otherwise the site
        // default; without a site the request format is taken unchecked.
        if(linkSpec.getCurrentSite() != null) {
            if (!StringUtil.isEmpty(format)) {
                if(!ContentUtil.isFormatActiveForSite(linkSpec.getCurrentSite(),format)) {
                    format = ContentUtil.getDefaultFormatForSite(linkSpec.getCurrentSite());
                }
            } else { 
                format = ContentUtil.getDefaultFormatForSite(linkSpec.getCurrentSite());
            }
        }
        if (format != null) {
            linkSpec.setFormat(format);
        }
    }

    /**
     * Sets the locale in link spec as per 
     * the current site and its locale support.
     * Changes to be made in linkspec only if 
     * link site is multilingual
     * @param linkSpec
     * @param requestContext
     * @throws ApplicationException
     */
    private static void resolveLocale(LinkSpec linkSpec,
            RequestContext requestContext) throws ApplicationException {
        
        // locale already set
        if(!StringUtil.isEmpty(linkSpec.getLocale())) {
            return; 
        }
        
        // changes to be made only if link site is multilingual
        Site targetSite = linkSpec.getCurrentSite(); 
        // Locales are only added for multilingual target sites; other links carry no locale.
        if(targetSite == null || !targetSite.getMultilingual()) {
            return;
        }
        
        Site currentSite = null;
        Locale locale = null;
        if(requestContext != null) {
            currentSite = requestContext.getCurrentSite();
            locale = requestContext.getLocale();
        }
        AsLocale targetSiteDefaultLocale = ContentUtil.getDefaultLocaleForSite(targetSite); 
        // transitioning from a non-multilingual site to a multilingual site
        if(currentSite != null && !currentSite.getMultilingual() && targetSite.getMultilingual()) {
            locale = (targetSiteDefaultLocale != null)?targetSiteDefaultLocale.getJavaLocale():null;
        }
        
        // A locale not active on the target site is replaced by the site default, or dropped if
        // there is none.
        if (locale != null) {
            if(!ContentUtil.isLocaleActiveForSite(targetSite, locale)) {
                locale = (targetSiteDefaultLocale != null)?targetSiteDefaultLocale.getJavaLocale():null;
            }
        } else {
            locale = (targetSiteDefaultLocale != null)?targetSiteDefaultLocale.getJavaLocale():null;
        } 
        
        if (locale != null) {
            linkSpec.setLocale(locale.toString());
        }
    }

    /**
     * Sets the channel in link spec to 
     * appropriate one as per the current site
     * 
     * @param linkSpec
     * @throws ApplicationException 
     */
    private static void resolveChannel(LinkSpec linkSpec, RequestContext requestContext) throws ApplicationException {
        Channel channel = null;
        
        // An already-set channel object wins; only its id is copied into the spec.
        if(linkSpec.getCurrentChannel() != null) {
            linkSpec.setChannelId(linkSpec.getCurrentChannel().getContentManagementId().getId());
            return; 
        }
        
        // An id that resolves to a channel is kept as is, with no check that the linked object
        // belongs to it.
        if (!StringUtil.isEmpty(linkSpec.getChannelId())) {
            ManagedObject channelObj = ContentUtil.getManagedObject(new ManagedObjectVCMRef(linkSpec.getChannelId()));
            channel = (channelObj instanceof Channel) ? (Channel)channelObj : null;
            if(channel != null) {
                linkSpec.setCurrentChannel(channel);
                return;
            }
        }
        
        ManagedObject managedObject = ContentUtil.getManagedObject(new ManagedObjectVCMRef(linkSpec.getOid()));        
        Map<String, String> requestParams = getLinkAttributesMap(linkSpec);
        
        // Channels and objects whose type is named "VgnExtTemplate" skip channel derivation; any
        // other object found here is cast to ContentInstance.
        if(managedObject != null && !(managedObject instanceof Channel) && !"VgnExtTemplate".equals(managedObject.getObjectType().getData().getName())){
            // managedObject is not a channel
            ContentInstance contentInstance = (ContentInstance)managedObject;
            
            // if channel path is request param, check that the CI is associated with that channel
            if (requestParams.containsKey(LinkBuilder.PATH_LINK_PARAMETER)) {
                String vgnextpath = requestParams.get(LinkBuilder.PATH_LINK_PARAMETER);
                channel = MapperUtil.findChannelByPath(vgnextpath);
                if (!isCIAssociatedToChannel(channel, contentInstance)) {
                    // Clearing both fields keeps a channel that the instance does not belong to
                    // from reaching the link printer.
                    linkSpec.setCurrentChannel(null);
                    linkSpec.setChannelId(null);
                    channel = null;
                }
            }
            
            // if channel id is request param, check if it is present in the ci associated channel list
            if (channel == null && requestParams.containsKey(LinkBuilder.CHANNEL_LINK_PARAMETER)) {
                String vgnextchannel = requestParams.get(LinkBuilder.CHANNEL_LINK_PARAMETER);
                ManagedObject managedObj = ContentUtil.getManagedObject(new ManagedObjectVCMRef(vgnextchannel));
                if (managedObj instanceof Channel) {
                    channel = (Channel)managedObj;
                    if (!isCIAssociatedToChannel(channel, contentInstance)) {
                        linkSpec.setCurrentChannel(null);
                        linkSpec.setChannelId(null);
                        channel = null;
                    }
                }
            }
            
            // If no channelId is found then pick first channel associated to CI which has same site as link spec site
            if (channel == null){
                String format = null;
                String locale = null;
                
                // Get the locale
                if (!StringUtil.isEmpty(linkSpec.getLocale())) {
                    locale = linkSpec.getLocale();
                } else if (requestContext != null && requestContext.getLocale() != null) {
                    locale = requestContext.getLocale().toString();
                }
                
                // Get the presentation format
                if (!StringUtil.isEmpty(linkSpec.getFormatName())) {
                    format = linkSpec.getFormatName();
                } else if (requestContext != null && !StringUtil.isEmpty(requestContext.getFormat())) {
                    format = requestContext.getFormat();
                }
                
                // Uses the spec's locale and format when set, otherwise the request's values, so
                // the chosen channel can vary with the request.
                channel = ContentUtil.getFirstQualifiedChannelUnderHomeByContentInstance(linkSpec.getCurrentSite(), 
                        contentInstance, 
                        format, 
                        locale);
            }
        }
        // Channel and channel id are always written together so the two fields stay in step.
        if (channel != null) {
            linkSpec.setCurrentChannel(channel);
            linkSpec.setChannelId(channel.getContentManagementId().getId());
        }
        
    }

    /**
     * Returns the printed link based on the specified link spec
     * 
     * @param linkSpec
     * @return
     * @throws ApplicationException
     */
    private static String processLinkPrinterPlugin(LinkSpec linkSpec, boolean generateFull) throws ApplicationException {
        // call the other method
        return processLinkPrinterPlugin(linkSpec, null, generateFull);
    }

    /**
     * Builds a link spec from the parameters of the current request.
     * 
     * @param requestContext
     * @return
     * @throws ApplicationException
     */
    public static LinkSpec getCurrentLink(RequestContext requestContext) throws ApplicationException {
        LinkSpec spec = new LinkSpec();
        

        // Update the link spec attributes with passed in attributes
        spec.setOid(requestContext.getParameter(OID_LINK_PARAMETER));
        spec.setPath(requestContext.getParameter(PATH_LINK_PARAMETER));
        spec.setChannelId(requestContext.getParameter(CHANNEL_LINK_PARAMETER));
        spec.setFormat(requestContext.getParameter(FORMAT_LINK_PARAMETER));
        spec.setLocale(requestContext.getParameter(LinkBuilder.LOCALE_LINK_PARAMETER));

        // Portal requests always use template type 1; with no requested oid the link points at the
        // requested channel, replacing any vgnextoid parameter.
        if (requestContext.isPortalRequest()) {
            spec.setTemplateType(RenderUtil.TEMPLATE_TYPE_VAP);
            if (requestContext.getRequestOIDString() == null) {
                spec.setOid(requestContext.getRequestedChannel().getContentManagementId().getId());
            } else if (spec.getOid() == null) {
                spec.setOid(requestContext.getRequestOIDString());
            }
        }

        Enumeration params = requestContext.getRequest().getParameterNames();

        // Loop through the request parameters and add them to the map
        while (params.hasMoreElements()) {
            String paramName = (String) params.nextElement();

            // Special parameters already sit in dedicated fields; copying them into attributes as
            // well would let them override those fields later in getLinkAttributesMap.
            if (!isSpecialParameter(paramName)) {
                spec.setAttribute(paramName, requestContext.getParameter(paramName));
            }
        }

        return spec;
    }

    /**
     * paramName must not be null; matching is case-sensitive, and vgnextnoice, vgnextnomenu and
     * vgnextrefresh are not special, so they are kept as attributes.
     */
    public static boolean isSpecialParameter(String paramName) {
        return paramName.equals(OID_LINK_PARAMETER) || 
               paramName.equals(PATH_LINK_PARAMETER) ||
               paramName.equals(CHANNEL_LINK_PARAMETER) || 
               paramName.equals(FORMAT_LINK_PARAMETER) || 
               paramName.equals("vgnextPreviewXML") || 
               paramName.equals("vgnextContentType") ||
               paramName.equals(LinkBuilder.LOCALE_LINK_PARAMETER);
    }

    /**
     * Returns the link stem for the linkspec, using the
     * configured link stem builder.
     * 
     * @param linkSpec
     * @return
     * @throws ApplicationException
     */
    public static String getLinkStem(LinkSpec linkSpec, RequestContext requestContext, boolean generateFull) throws ApplicationException {
        ILinkStemBuilder linkStemBuilder = (ILinkStemBuilder) SysUtil.getInstanceOf(SysUtil.getLinkStemBuilderImpl(),
                DefaultLinkStemBuilder.class);
        // With no builder instance the stem is null.
        if (linkStemBuilder != null) {
            return linkStemBuilder.getLinkStem(linkSpec, requestContext, generateFull);
        }
        return null;
    }

    /**
     * Builds the context sensitive link based on linkspec.
     * 
     * @param linkSpec
     * @return
     * @throws ApplicationException
     */
    public static String buildLink(LinkSpec linkSpec, RequestContext requestContext, boolean trackLink, boolean generateFull) throws ApplicationException {
        // process the modifiable spec
        processLinkSpecModifierPlugin(linkSpec, requestContext);

        ManagedObject obj = resolveOid(linkSpec, requestContext);
        
        // No object: a placement path is looked up as a static file path, otherwise no link is
        // built.
        if (obj == null) {
            String placementPath = linkSpec.getPlacementPath();
            
            if (!StringUtil.isEmpty(placementPath)) {
                // we were given a placement path but no corresponding static file was found
                return PageUtil.getStaticFilePath(placementPath, requestContext, linkSpec.isDefaultFileSourceOnly(), false);
            }
            return null;
        } else if (obj instanceof StaticFile) {
            StaticFile sf = (StaticFile) obj;
            return PageUtil.getStaticFilePath(sf, requestContext, false);
        } else if (obj instanceof Template) {
            return (new DefaultLinkPrinter()).printLink(linkSpec, requestContext, generateFull);
        }
        
        // otherwise, invoke the printLink() method of LinkPrinters
        return processLinkPrinterPlugin(linkSpec, requestContext, generateFull);
    }

    /**
     * Builds the context sensitive link based on linkSpec.
     * 
     * @param linkSpec
     * @return
     * @throws ApplicationException
     */
    public static String buildLink(LinkSpec linkSpec, boolean trackLink, boolean generateFull) throws ApplicationException {
        return buildLink(linkSpec, null, trackLink, generateFull);
    }

	private static boolean isCIAssociatedToChannel(Channel channel, ContentInstance ci) throws ApplicationException {
		boolean isValid = false;
		// A null channel counts as not associated; channels are matched by ChannelRef equality.
		if (channel != null) {
			Channel ch = null;
			ChannelRef chRef = null;
			try {
				List chList = ci.getAssociatedChannels(new RequestParameters()).asList();
				if (chList != null){
					for (Iterator iterator = chList.iterator(); iterator.hasNext();) {
						Object chObject = iterator.next();
						ch = (Channel) chObject;
						chRef = new ChannelRef(ch);
						if (chRef.equals(new ChannelRef(channel))){
							isValid = true;
							break;
						}
					}
				}
			} catch (ValidationException ve) {
				// Checked lookup failures are rethrown wrapped in ApplicationException rather than
				// treated as no association.
				throw ApplicationException.getOne(LinkBuilder.class, ve);
			} catch (AuthorizationException ve) {
				throw ApplicationException.getOne(LinkBuilder.class, ve);
			}
		}
		return isValid;
	}
	
	private static void resolveSite(LinkSpec linkSpec, RequestContext requestContext) throws ApplicationException {
	    Site site = null;
	    
        // if we already have a site in the link spec,site id or name, use it
        String siteId = linkSpec.getSiteId();
        // Site precedence: site id, the spec's current site, site name, channel's site, then the
        // request's site.
        if (siteId != null) {
            site = (Site)ContentUtil.findManagedObjectByVCMRef(new ManagedObjectVCMRef(siteId));
            if (site != null) {
                linkSpec.setCurrentSite(site);
                // Returning early here leaves the site name on the spec unchanged.
                return;
            }
        }

        site = linkSpec.getCurrentSite();
        if (site == null) {
            site = ContentUtil.getSiteByName(linkSpec.getSiteName());
        }
        
        // if there's a channel id set as per by spec, use it.
        if (site == null && (linkSpec.getChannelId() != null)) {
            try {
                site = ContentUtil.getSiteByChannel(linkSpec.getChannelId());
            } catch(Exception e) {
                // Failing to find the site by channel is only logged, so the request's site can
                // still be used.
                LOG.warn("Error while retrieving the site name by channelId : " + linkSpec.getChannelId(), e);
            }
        }
        
        // use the current site on this request
        if (site == null && requestContext != null) {
            site = requestContext.getCurrentSite();
        }
        
        if (site != null) {
            linkSpec.setSiteName(site.getFurlName());
            linkSpec.setCurrentSite(site);
        }
	}
	
    /**
     * Tries to determine the vgnextoid parameter based on the OID
     * LinkSpec attribute (vgnextoid param). 
     * 
     * @param linkSpec
     * @return the ManagedObject found for the OID, or null, if a ManagedObject couldn't be determined.
     * @throws ApplicationException
     */
    private static ManagedObject resolveOid(LinkSpec linkSpec, RequestContext requestContext) throws ApplicationException {
        
        // Get all the passed in request parameters
        Map<String, String> requestParams = getLinkAttributesMap(linkSpec);
        String vgnextoid = linkSpec.getOid();

        ManagedObject managedObject = null;
        
        // If vgnextoid is empty then fall back to the link attributes
        if (StringUtil.isEmpty(vgnextoid) && requestParams.containsKey(LinkBuilder.OID_LINK_PARAMETER)) {
            vgnextoid = requestParams.get(LinkBuilder.OID_LINK_PARAMETER);
        }
        
        // Now retrieve the managed object based on the OID (if we have one).
        if (StringUtil.isEmpty(vgnextoid) || !GUID.isValid(vgnextoid)) {
            return null;
        }
        managedObject = ContentUtil.getManagedObject(new ManagedObjectVCMRef(vgnextoid));

        if (managedObject != null) {
            // Templates are returned before any dependency is emitted or site set.
            if (managedObject instanceof Template) {
                // Templates are returned as is, without resolving channel or site
                return managedObject;
            } else if (managedObject instanceof Channel) {
                linkSpec.setCurrentChannel((Channel)managedObject);
                linkSpec.setChannelId(vgnextoid);
                // get the site name from channel
                try {
                    Site site = ContentUtil.getSiteByChannel(vgnextoid);
                    if (site != null) {
                        linkSpec.setCurrentSite(site);
                        linkSpec.setSiteName(site.getFurlName());
                    }
                } catch(ValidationException vaexp) {
                    LOG.warn("Error while retrieving the site name by channelId : " + linkSpec.getChannelId(), vaexp);
                }
                
                // Channel dependencies are emitted only while a ContentComponent is being rendered
                // and it does not suppress channel-contextual dependencies.
                if (requestContext != null) {
                    ManagedObject mo = requestContext.getRenderedManagedObject();
                    if (mo instanceof ContentComponent) {
                        ContentComponent cc = (ContentComponent)mo;
                        if(!cc.suppressChannelContextualDependencies()) {
                            Channel ch = (Channel)managedObject;
                            String id = ch.getId().getId();
                            RuleHelper.emitChannelDependencies(requestContext, id, vgnextoid);
                        }
                    }
                }        
                
            } else {
                
                // emit a dependency for invalidation
                if (requestContext != null) {
                    // Lets the rendered page be invalidated when the linked object changes.
                    requestContext.addRenderingDependency(vgnextoid);
                }
                
                // if linkspec contains any locale set , get the translated manged object and set 
                // primary object name
                ManagedObject translatedManagedObject = ContentUtil.getTranslation(managedObject,ContentUtil.getLocaleFromString(linkSpec.getLocale())); 
                
                // Without a translation for the spec's locale, the primary object name is left as
                // it was.
                if(translatedManagedObject != null) {
                    linkSpec.setPrimaryObjectName(translatedManagedObject.getFurlName());
                }
                
            }
        }
        
        return managedObject;        
    }
	
}
