package com.garderen.ext.templating.link;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.logic.render.link.RenderLinkPrinter;
import com.garderen.ext.templating.cache.rules.IInvalidationRule;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Static helpers that collect link parameters and hand link building to the configured modifier,
 * printer and link stem plugins.
 */
public class LinkBuilder {

    private static final ContextLogger LOG = LoggingManager
            .getContextLogger(LinkBuilder.class);

    /** The default URI fragment that invokes the templating engine */
    public static final String DEFAULT_LINK_URI_FRAG = "/v/index.jsp";
    /** the default webapp for the templating app */
    public static final String DEFAULT_TEMPLATING_WEBAPP = "/vgn-ext-templating";

    /** HTTP request attribute name that refers to an objectID */
    public static final String OID_LINK_PARAMETER = "vgnextoid";
    /** HTTP request attribute name that refers to a path to content */
    public static final String PATH_LINK_PARAMETER = "vgnextpath";
    /** HTTP request attribute name that refers to a channel */
    public static final String CHANNEL_LINK_PARAMETER = "vgnextchannel";
    /** HTTP request attribute name that refers to the requested MIME type */
    public static final String FORMAT_LINK_PARAMETER = "vgnextfmt";
    /** HTTP request attribute name that refers to a search keyword */
    public static final String KEYWORD_LINK_PARAMETER = "vgnextkeyword";
    /** HTTP request attribute name that tells ICE to skip on this page */
    public static final String DISABLE_ICE = "vgnextnoice";
    /** HTTP request attribute name that disables the menu on this page */
    public static final String DISABLE_MENU = "vgnextnomenu";
    /** HTTP request attribute name that tells the page cache to refresh its cache */
    public static final String REFRESH_CACHE = "vgnextrefresh";

    /** the default webapp for the portal */
    public static final String DEFAULT_PORTAL_WEBAPP_CONTEXT = "/portal";
    /** URI fragment to find the portal IDC rendering servlet */
    public static final String PORTAL_LINK_SERVLET = "binary/link";
    /** Context parameter to store the menu item id in the portal */
    public static final String PORTAL_MENU_ITEM_ID = "epi_menuItemID";
    /** Context parameter to store the menu item id in the portal for 7.0 and higher */
    public static final String PORTAL_70_MENU_ITEM_ID = "menuitem.";
    /** configuration key listing the registered formats */
    public static final String REGISTERED_FORMATS = "formats.registered.formats";
    /** site parameter for href's going to other instances */
    public static final String VAP_SITE_NAME = "site";

    /**
     * Being a nested class, the rules are looked up only when emitChannelDependencies is first
     * called, not when LinkBuilder loads.
     */
    private static class RuleHelper {
        /** invalidation rule used when depending on channels */
        private static IInvalidationRule channelUpdateRule;
        private static IInvalidationRule channelDeleteRule;
        
        static {
            // set up inv rule pair for navigation attrs 
            // if we have these we don't need the oid dependency to catch attr change
            String ruleSetName = "ChannelNav.breadcrumb"; // combined update/delete
            ArrayList<String> candidateTypeList = new ArrayList<String>(1);
            candidateTypeList.add("Channel");
            String ruleName = "navAttrs";
            // The update rule is looked up under the rule name "navAttrs"; the delete rule is
            // looked up with no rule name.
            channelUpdateRule = RenderUtil.lookupRule(ruleSetName, "U", "Inst", candidateTypeList, ruleName);
            channelDeleteRule = RenderUtil.lookupRule(ruleSetName, "D", "Inst", candidateTypeList, null);
        }
        
        static void emitChannelDependencies(RequestContext requestContext, String channelId, String oid) {
            // Both rules must be found to use rule-based channel dependencies. If either is
            // missing, the link falls back to a plain dependency on the object id.
            if (channelUpdateRule != null && channelDeleteRule != null) {
                requestContext.addRenderingDependency(channelUpdateRule.getDependency(null, channelId));
                requestContext.addRenderingDependency(channelDeleteRule.getDependency(null, channelId));
            } else {
                requestContext.addRenderingDependency(oid);
            }
        }

    } // end RuleHelper
    
    
    
    
    /**
     * Returns the registered formats to pass to the client This method reads
     * the formats from the config manager and returns them in an array after
     * truncating any long names.
     * 
     * @throws ApplicationException
     * @return The registered formats as String[]
     */
    public static String[] getRegisteredFormats()
            throws ApplicationException {
        // Without the config key, an empty array is returned.
        String formatsString = SysUtil.getConfigVal(
                LinkBuilder.REGISTERED_FORMATS, null);
        ArrayList formatsList = new ArrayList();
        if (formatsString != null) {
            // Space and comma both separate tokens, and empty tokens are dropped: "html, xml,,wml"
            // yields html, xml, wml.
            StringTokenizer tokenizer = new StringTokenizer(formatsString,
                    " ,");
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                // Names longer than 20 characters are logged and cut to their first 20. A
                // 26-letter name keeps only its first 20 letters.
                if (token.length() > 20) {
                    LinkBuilder.LOG.warn(token
                            + " "
                            + SysUtil.getMessage(Locale.getDefault(),
                                    "76"));
                    token = token.substring(0, 20);
                }
                formatsList.add(token);
            }
        }
        String[] formats = new String[formatsList.size()];
        formats = (String[]) (String[]) formatsList.toArray(formats);

        return formats;
    }

    /**
     * Returns the string that contains the comma separated list of attribute
     * names to preserve: the link parameters followed by the configured
     * preserve attributes.
     * 
     * @throws ApplicationException
     * @return the comma separated attribute names
     * 
     */
    public static String getPreservedAttrNames()
            throws ApplicationException {

        // The four link parameters always come first, e.g.
        // "vgnextoid,vgnextpath,vgnextchannel,vgnextfmt". Configured attributes are appended
        // verbatim after one more comma.
        StringBuffer buffer = new StringBuffer();
        //	We preserve vgnextoid, vgnextpath, vgnextchannel and
        // vgnextfmt by default
        buffer.append(LinkBuilder.OID_LINK_PARAMETER);
        buffer.append(",");
        buffer.append(LinkBuilder.PATH_LINK_PARAMETER);
        buffer.append(",");
        buffer.append(LinkBuilder.CHANNEL_LINK_PARAMETER);
        buffer.append(",");
        buffer.append(LinkBuilder.FORMAT_LINK_PARAMETER);

        String preserveAttributes = SysUtil.getPreserveAttributes();
        if (preserveAttributes != null) {
            buffer.append(",");
            buffer.append(preserveAttributes);
        }
        return buffer.toString();
    }

    /**
     * This method provides all the information needed to build up a link in
     * the templating engine.
     * 
     * @return Hashtable
     * 
     * @param linkSpec -
     *            all the information needed to build up a link in the
     *            templating engine
     */
    public static Hashtable getLinkAttributes(LinkSpec linkSpec) {
        Hashtable requestParams = new Hashtable();
        // Null or empty spec fields are left out of the table rather than stored as empty values.
        if (linkSpec.getOid() != null && !linkSpec.getOid().equals("")) {
            requestParams.put(LinkBuilder.OID_LINK_PARAMETER, linkSpec
                    .getOid());
        }
        if (linkSpec.getChannelId() != null
                && !linkSpec.getChannelId().equals("")) {
            requestParams.put(LinkBuilder.CHANNEL_LINK_PARAMETER,
                    linkSpec.getChannelId());
        }
        if (linkSpec.getPath() != null && !linkSpec.getPath().equals("")) {
            requestParams.put(LinkBuilder.PATH_LINK_PARAMETER, linkSpec
                    .getPath());
        }
        if (linkSpec.getFormatName() != null
                && !linkSpec.getFormatName().equals("")) {
            requestParams.put(LinkBuilder.FORMAT_LINK_PARAMETER, linkSpec
                    .getFormatName());
        }
        // Added last, so an attribute under a link parameter name replaces the value set above.
        // Hashtable rejects null keys and values, so the attribute map must hold none.
        if (linkSpec.getAttributes() != null) {
            requestParams.putAll(linkSpec.getAttributes());
        }

        return requestParams;
    }

    /**
     * This call passes the command to the plugin that actually modifies the link
     * spec before it is printed. Do any final changes here before the final
     * href is determined
     * 
     * @param linkSpec
     * @throws ApplicationException 
     */
    private static void processLinkSpecModifierPlugin(LinkSpec linkSpec, RequestContext requestContext) throws ApplicationException {
        // The modifier implementation is looked up on every call under "link.builder.impl", with
        // DefaultLinkSpecModifier passed as the default class.
        LinkSpecModifier linkSpecModifier = (LinkSpecModifier) SysUtil
                .getImplInstance("link.builder.impl",
                        DefaultLinkSpecModifier.class);
        linkSpecModifier.populate(linkSpec, requestContext);
    }
    
    /**
     * Returns the link printer to use for the request: a render link printer
     * for render requests, otherwise the link printer configured for the
     * current site's application instance.
     * 
     * @throws ApplicationException
     * @return LinkPrinter -- the link printer
     * @param requestContext
     * 
     */
    public static LinkPrinter getLinkPrinter(RequestContext requestContext)
            throws ApplicationException {
        LinkPrinter linkPrinter = null;

        // Check to see if the URL is for a render or not.
        if (requestContext.isRenderRequest()) {
            // Render requests always get a new RenderLinkPrinter; the site's application instance
            // is not consulted.
            linkPrinter = new RenderLinkPrinter();
        } else {
            Site currSite = requestContext.getCurrentSite();
            String appInstanceName = null;
            if (currSite != null) {
                // With no current site, a null instance name is passed to the printer lookup.
                appInstanceName = currSite.getData().getAppInstanceName();
            }
            linkPrinter = SysUtil
                    .getCurrentAppInstanceLinkPrinterImpl(appInstanceName);
        }
        return linkPrinter;
    }

    
    /**
     * This call passes the command to the plugin that actually prints the
     * link. The purpose of this call is flexible at this point, allowing
     * advanced developers to specify that their own plugin to the link printing
     * logic can be used.
     * 
     * @throws ApplicationException
     * @return String -- the printed URL
     * @param requestContext
     * 
     */
    private static String processLinkPrinterPlugin(LinkSpec linkSpec,
            RequestContext requestContext, boolean generateFull)
            throws ApplicationException {

        LinkPrinter linkPrinter = getLinkPrinter(requestContext);
        return linkPrinter.printLink(linkSpec, requestContext, generateFull);
    }

    /**
     * This call passes the command to the plugin that actually prints the
     * link.  This call does not have a requestContext parameter
     * and therefore meant for non-render server only.
     * 
     * @throws ApplicationException
     * @return String -- the printed URL
     * 
     */
    private static String processLinkPrinterPlugin(LinkSpec linkSpec,
            boolean generateFull)
            throws ApplicationException {

        LinkPrinter linkPrinter = null;
        String appInstanceName = null;
        // The override flag forces the render printer even though no request context is present.
        if (linkSpec.isOverrideLinkPrinterForRender()) {
            linkPrinter = new RenderLinkPrinter();
        } else {
            // The current site object is preferred over the site name; with neither, a null
            // instance name is passed.
            if (linkSpec.getCurrentSite() != null) {
                appInstanceName = linkSpec.getCurrentSite().getData()
                        .getAppInstanceName();
            } else if (linkSpec.getSiteName() != null) {
                Site site = ContentUtil.getSiteByName(linkSpec
                        .getSiteName());
                appInstanceName = site.getData().getAppInstanceName();
            }
            linkPrinter = SysUtil
                    .getCurrentAppInstanceLinkPrinterImpl(appInstanceName);
        }
        return linkPrinter.printLink(linkSpec, generateFull);
    }

    /**
     * This method returns to the user the currently executing URL.<br />
     * This method does not return the current VGN path.
     * 
     * This method returns the linkspec from the request context.
     * @param requestContext
     * @return LinkSpec -- the currently printed URL's LinkSpec
     * @throws ApplicationException 
     */
    public static LinkSpec getCurrentLink(RequestContext requestContext)
            throws ApplicationException {
        LinkSpec spec = new LinkSpec();

        spec.setOid(requestContext.getRequestOIDString());
        spec.setPath(requestContext
                .getParameter(LinkBuilder.PATH_LINK_PARAMETER));
        if (requestContext.getRequestChannelId() != null) {
            spec.setChannelId(requestContext.getRequestChannelId().getId());
        }
        //	Recheck the format provided.
        spec.setFormat(requestContext.getFormat());

        // For portal requests, a missing requested OID is replaced by the requested channel's
        // content management id.
        if (requestContext.isPortalRequest()) {
            //	Set the template type for portal requests
            spec.setTemplateType(1);
            if (requestContext.getRequestOIDString() == null) {
                spec.setOid(requestContext.getRequestedChannel()
                        .getContentManagementId().getId());
            } else if (spec.getOid() == null) {
                spec.setOid(requestContext.getRequestOIDString());
            }
        }

        Enumeration params = requestContext.getRequest().getParameterNames();
        while (params.hasMoreElements()) {
            String paramName = (String) params.nextElement();
            // Special parameters are kept out of the attributes, so the ones set above are not
            // copied a second time. vgnextPreviewXML and vgnextContentType are not carried into
            // the link at all.
            if (!LinkBuilder.isSpecialParameter(paramName)) {
                spec.setAttribute(paramName, requestContext
                        .getParameter(paramName));
            }
        }
        return spec;
    }

    /**
     * Checks to see if the request parameter is special
     * or not. 
     * 
     * @param paramName
     *            verify the parameter name
     * @return true or false
     */
    public static boolean isSpecialParameter(String paramName) {
        // paramName must be non-null. Only these six names are special; others such as
        // vgnextkeyword pass through as attributes.
        return paramName
                .equals(LinkBuilder.OID_LINK_PARAMETER)
                || paramName
                        .equals(LinkBuilder.PATH_LINK_PARAMETER)
                || paramName
                        .equals(LinkBuilder.CHANNEL_LINK_PARAMETER)
                || paramName
                        .equals(LinkBuilder.FORMAT_LINK_PARAMETER)
                || paramName
                        .equals("vgnextPreviewXML")
                || paramName
                        .equals("vgnextContentType");
    }

    /**
     * Returns the link stem only -- the link stem uses the link spec to build up
     * the appropriate link stem for all phases (cached website, preview website, 
     * render website) based upon the defaultFilesourceOnly and secure flag being 
     * set to true or false
     * 
     * @param linkSpec -- the LinkSpec for which to get the link stem
     * @param requestContext -- the current request context
     * @param generateFull -- true - generates a full link and false only host or site name component where do not need full URL.
     * @return -- the linkstem
     * @throws ApplicationException
     */
    public static String getLinkStem(LinkSpec linkSpec,
            RequestContext requestContext, boolean generateFull)
            throws ApplicationException {
        
        ILinkStemBuilder linkStemBuilder = null;
        linkStemBuilder = (ILinkStemBuilder) SysUtil
            .getInstanceOf(
                    SysUtil.getLinkStemBuilderImpl(),
                    DefaultLinkStemBuilder.class);
        // Returns null when no link stem builder instance could be obtained.
        if(linkStemBuilder != null){
            return linkStemBuilder.getLinkStem(linkSpec, requestContext, generateFull);
        }
        return null;
    }

    /**
     * Returns the link to a page, offsite page, or media object, based on the
     * spec passed in.
     * 
     * @param linkSpec -
     *            the linkspec for which we want a link to be built
     * @param requestContext
     * @return String -- the printed link (fully qualified if appropriate)
     * 
     * @throws ApplicationException
     */
    public static String buildLink(LinkSpec linkSpec,
            RequestContext requestContext, boolean trackLink,
            boolean generateFull) throws ApplicationException {

        // Runs first, so the oid, placement path and other fields read below already reflect the
        // modifier's changes.
        processLinkSpecModifierPlugin(linkSpec, requestContext);
        
        // dynamic linkPrinter --- have dependency on channel
        // if the item is a Channel's OID
        String oid = linkSpec.getOid();
        ManagedObjectVCMRef ref = (oid != null) ? new ManagedObjectVCMRef(
                linkSpec.getOid()) : null;
        ManagedObject obj = (ref != null) ? ContentUtil.getManagedObject(ref)
                : null;

        // A channel target adds dependencies only when the object being rendered is a
        // ContentComponent that does not suppress channel dependencies. A null rendered object
        // fails the instanceof test and adds nothing.
        if (obj != null && obj instanceof Channel) {
            // get the rendered object (might be null)
            ManagedObject mo = requestContext.getRenderedManagedObject();

            if (mo instanceof ContentComponent) {
                ContentComponent cc = (ContentComponent) mo;
                
                // if the component suppresses dependencies for the channel, we don't register it
                // this method is checking the instance's renderer's derivesFromChannel behavior
                if (!cc.suppressChannelContextualDependencies()) {

                    // We have the channel oid, rather than monkey with inv rules
                    // to find the named landmark object, lets just dep on the channel instance
                    Channel ch = ((Channel) obj);
                    String id = ch.getId().getId();
                    
                    RuleHelper.emitChannelDependencies(requestContext, id, oid);
                }

            }

        } else if (obj != null) {
            // we don't currently know what we need for dep's with links back
            // to appdata objects.
            if (SysUtil.linkPrinterAddsManagedObjectDependencies()) {
                // Non-channel targets get an oid dependency only when the configuration asks for
                // it.
                requestContext.addRenderingDependency(oid);
            }
        }

        // Check to see if the name of the item is a Static File Type
        if (obj instanceof StaticFile) {
            StaticFile sf = (StaticFile) obj;

            // If it is, get the path name and return that to the user
            return PageUtil.getStaticFilePath(sf, requestContext, false);
        }

        // Check to see if the Placement Path is set, then use this to get the
        // static
        // file path
        if (linkSpec.getPlacementPath() != null) {
            return PageUtil.getStaticFilePath(linkSpec.getPlacementPath(),
                    requestContext, linkSpec.isDefaultFileSourceOnly(), false);
        }

        // Possibility 2: The item is a Page Template, VOS Object, etc. (We
        // have the ID,
        // we are not looking up
        // a static object)
        return processLinkPrinterPlugin(linkSpec, requestContext,
                generateFull);
    }

    /**
     * Returns the link to a target based on the spec passed in.
     * This method does not have a requestContext parameter
     * and therefore meant for non-render server only.   
     * 
     * @param linkSpec -
     *            the linkSpec for which we want a link to be built
     * @param generateFull -
     *            true - genrate a full href false - only host and site name
     * @return String -- the printed link (fully qualified if appropriate)
     * 
     * @throws ApplicationException
     */
    public static String buildLink(LinkSpec linkSpec, boolean trackLink,
            boolean generateFull) throws ApplicationException {
        // Skips the modifier plugin and dependency tracking, since there is no request context to
        // read or record them in.
        return processLinkPrinterPlugin(linkSpec, generateFull);
    }
}
