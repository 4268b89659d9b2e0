/*
 * Renders one named content region of a requested page or template as a JSP tag and, in the
 * management CDS, wraps it with a floating in-context editing menu. doStartTag swaps in the
 * current page context and records the region name. It then uses the scope and the type of the
 * primary requested object to choose between renderRegion, a placeholder box and a plain message,
 * and doEndTag clears the region name again. renderRegion looks up the component assigned to the
 * region and lets displayInContextEditing print the menu and an opening div. It then renders the
 * content through RenderUtil and prints the closing div. The menu entries are HTML and inline
 * JavaScript strings built by the static and private builders, which read the tag attributes and
 * the inherited requestContext.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.QueryContentComponent;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.ContentRefEntry;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * requestContext, pageContext, printString, getRequest, includeMenuJS and inMgmtCDS are not
 * declared here and come from TagUtil or its ancestors; every method below relies on
 * requestContext being set before the tag runs.
 */
public class ContentRegionTagSupport extends TagUtil {

    /**
     * Logger
     */
    private static final ContextLogger LOG = LoggingManager
            .getContextLogger(ContentRegionTagSupport.class);

    /**
     * The region name is the key for PageUtil.getContentReferenceByRegionName, is stored in
     * requestContext for the duration of the tag, and is written into the create, remove, picker
     * and cache URLs.
     */
    private String name = null;

    /**
     * Only the exact value "template" marks a template scoped region; doStartTag and
     * displayInContextEditing treat any other value as page scoped.
     */
    private String scope = "template";

    /**
     * Comma separated content type names; getEligibleTypes splits it for counting, while the
     * builders paste the raw string into the spfOT and vgnextEligibleContentTypes parameters.
     */
    private String types = null;

    /**
     * Only the exact string "true" enables the editing menu; "TRUE", "yes" or any other value
     * turns it off for this tag.
     */
    private String displayInContextEditing = "true";

    /**
     * Passed through unchanged, together with jsp and ttl, to RenderUtil.renderRegionContent; this
     * class never reads them itself.
     */
    private String xsl = null;

    private String jsp = null;

    public String getXsl() {
        return xsl;
    }

    public void setXsl(String xsl) {
        this.xsl = xsl;
    }

    public String getJsp() {
        return jsp;
    }

    /**
     * Cache time-to-live attribute, handed as a string to RenderUtil.renderRegionContent without
     * parsing here.
     */
    private String ttl = null;

    public void setJsp(String jsp) {
        this.jsp = jsp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    /**
     * The bean property is named displayInContextEdit, so a tag attribute of that name fills the
     * displayInContextEditing field.
     */
    public String getDisplayInContextEdit() {
        return displayInContextEditing;
    }

    public void setDisplayInContextEdit(String displayInContextEditing) {
        this.displayInContextEditing = displayInContextEditing;
    }

    /**
     * Builds the onclick script for an empty region that has exactly one eligible type, so types
     * holds a single name and becomes spfOT directly. When a session key exists it wins over the
     * parent object id. For example, with key k1 and region main the URL ends
     * "...sessionKey=k1&com.garderen.extensions.page.attributeName=main" and the script then marks
     * the opener dirty. Without a key but with a parent id, the script instead sets the pickup URL
     * variables.
     */
    private String buildNewComponentJS(String sessionKey,
            String parentObjectOIDString) throws ApplicationException {
        StringBuffer s = new StringBuffer();
        s.append("SimplePopwin('");
        s.append("/AppConsole/secure/taskCreateContentInstance.do?spfOT=");
        s.append(types);
        s.append("&spfProjId=");
        // The project path comes from the components.defaultpath setting, falling back to the
        // built-in path, and is encoded because it is placed inside a query string.
        s.append(SysUtil.encodeData(SysUtil.getConfigVal(
                "components.defaultpath", "/VgnExtTemplating/System/ContentComponents"), LOG));
        // propertiesClose is sent only with a session key, so the popup behaves differently when
        // opened from a session-keyed editor.
        if (sessionKey != null) {
            s.append("&propertiesClose=true");
            s.append("&");
            s.append("com.garderen.extensions.page.sessionKey");
            s.append("=");
            s.append(sessionKey);
        } else if (parentObjectOIDString != null) {
            s.append("&");
            s.append("com.garderen.extensions.page.parentObject");
            s.append("=");
            s.append(parentObjectOIDString);
        }
        s.append("&");
        s.append("com.garderen.extensions.page.attributeName");
        s.append("=");
        // Here the region name is appended as given, unlike the pickup URL part below, which
        // encodes it.
        s.append(getName());
        s.append("', 'Create', '', '640', '500'); ");
        if (sessionKey != null) {
            s.append("parent.opener.setDirty(true);");
        } else if (parentObjectOIDString != null) {
            // Non-COE mode, set up the pickup URL for the new component
            s.append("vgnExtNewComponentAdded=true;");
            s.append("vgnExtCmaSidePickupURL='");
            s.append("/vgn-ext-templating-cma/secure/page/pickupNewComponent.jsp");
            s.append("?");
            s.append("vgnextoid");
            s.append("=");
            // getPrimaryRequestedObject is non-null on this branch, because
            // displayInContextEditing only sets parentObjectOIDString from a requested object with
            // a content management id.
            s.append(requestContext.getPrimaryRequestedObject()
                    .getContentManagementId().getId());
            // "&amp;" is used because the script ends up inside an HTML onclick attribute, and the
            // browser decodes it to "&" before running the script.
            s.append("&amp;");
            s.append("regionName");
            s.append("=");
            String encodedName = SysUtil.encodeData(getName(), LOG);
            s.append(encodedName);
            s.append("&amp;");
            s.append("returnURL");
            s.append("=");
            String currentLink = requestContext.getCurrentLink();
            String encodedLink = SysUtil.encodeData(currentLink, LOG);
            s.append(encodedLink);
            s.append("';");
        }
        return s.toString();
    }

    public String getTtl() {
        return ttl;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    /**
     * Builds the script that opens the region picker, used when zero or two or more types are
     * eligible. The list is consulted only for emptiness, and the raw types string is what is
     * sent. Unlike buildNewComponentJS, it adds no dirty or pickup script itself; callers append
     * that after it.
     */
    private String buildRegionPickerPopupJS(String sessionKey,
            String parentObjectOIDString, List eligibleTypes)
            throws ApplicationException {
        StringBuffer s = new StringBuffer();
        s.append("SimplePopwin('");
        s.append("/vgn-ext-templating-cma/secure/RegionPicker.jsp?");
        s.append("spfProjId=");
        s.append(SysUtil.encodeData(SysUtil.getConfigVal(
                "components.defaultpath", "/VgnExtTemplating/System/ContentComponents"), LOG));
        if (sessionKey != null) {
            s.append("&");
            s.append("com.garderen.extensions.page.sessionKey");
            s.append("=");
            s.append(sessionKey);
        } else if (parentObjectOIDString != null) {
            s.append("&");
            s.append("com.garderen.extensions.page.parentObject");
            s.append("=");
            s.append(parentObjectOIDString);
        }
        // With no types attribute the list is empty and the parameter is left out, so the picker
        // receives no type restriction.
        if (!eligibleTypes.isEmpty()) {
            s.append("&");
            // The value is the comma separated list of content types
            s.append("vgnextEligibleContentTypes");
            s.append("=");
            s.append(types);
        }
        s.append("&");
        s.append("com.garderen.extensions.page.attributeName");
        s.append("=");
        // The region name is encoded here because it is the last value inside the single quoted
        // popup URL.
        String name = SysUtil.encodeData(getName(), LOG);
        s.append(name);
        s.append("', 'Create', '', '640', '500'); ");
        return s.toString();
    }

    /**
     * Produces only the pickup part that buildNewComponentJS adds in its non-session branch. It
     * sets the page variables vgnExtNewComponentAdded and vgnExtCmaSidePickupURL, with the same
     * "&amp;" separators for the same reason. Callers check getPrimaryRequestedObject for null
     * before calling, since its id is dereferenced here.
     */
    private String buildNonCOEModeJS() throws ApplicationException {
        StringBuffer s = new StringBuffer();
        s.append("vgnExtNewComponentAdded=true;");
        s.append("vgnExtCmaSidePickupURL='");
        s.append("/vgn-ext-templating-cma/secure/page/pickupNewComponent.jsp");
        s.append("?");
        s.append("vgnextoid");
        s.append("=");
        s.append(requestContext.getPrimaryRequestedObject()
                .getContentManagementId().getId());
        s.append("&amp;");
        s.append("regionName");
        s.append("=");
        String encodedName = SysUtil.encodeData(getName(), LOG);
        s.append(encodedName);
        s.append("&amp;");
        s.append("returnURL");
        s.append("=");
        String currentLink = requestContext.getCurrentLink();
        String encodedLink = SysUtil.encodeData(currentLink, LOG);
        s.append(encodedLink);
        s.append("';");
        return s.toString();
    }

    /**
     * The component reference string is used twice, as the spfAId parameter and as the popup
     * window name, so each component opens in its own named window. propertiesClose is added only
     * in session mode.
     */
    static String buildCMAViewerJS(String sessionKey, String vcmRefString) {
        StringBuffer s = new StringBuffer();
        s.append("SimplePopwin('");
        s.append("/AppConsole/secure/cmaViewer.do?spfAId=");
        s.append(vcmRefString);
        if (sessionKey != null) {
            s.append("&propertiesClose=true");
        }
        s.append("', '");
        s.append(vcmRefString);
        s.append("', '', '640', '500'); ");
        return s.toString();
    }

    /**
     * Prints the closing tag for the outer div that buildEditMenu opens and leaves open, so the
     * rendered region content sits inside that bordered div. It checks inMgmtCDS again so that
     * nothing is closed where nothing was opened.
     */
    void closeInContextEditing() throws ApplicationException, IOException {
        if (inMgmtCDS(requestContext)) {
            printString("</div>");
        }
    }

    /**
     * Prints the editing menu for the region and returns whether the menu was printed, so
     * renderRegion knows whether to close the wrapper div later. It returns false only for a
     * template scoped region in a page preview that is empty or holds a component other than a
     * query content component. Outside the management CDS it prints nothing but still returns
     * true, and closeInContextEditing then prints nothing either, through its own inMgmtCDS check.
     */
    private boolean displayInContextEditing(String vcmRefString)
            throws ApplicationException, IOException, ValidationException,
            AuthorizationException {
        boolean inManagementCDS = inMgmtCDS(requestContext);
        String parentObjectOIDString = null;
        if (LOG.isDebugEnabled()) {
            LOG
                    .debug("ContentRegionTagSupport.displayInContextEditing: vcmRefString = "
                            + vcmRefString);
            LOG
                    .debug("ContentRegionTagSupport.displayInContextEditing: inManagementCDS = "
                            + inManagementCDS);
        }
        if (inManagementCDS) {
            ManagedObject requestedObject = requestContext
                    .getPrimaryRequestedObject();
            boolean isTemplateScopedRegion = scope.equals("template");
            // Anything that is not a Template counts as a page preview, including a null requested
            // object.
            boolean isPagePreview = !(requestedObject instanceof Template);
            ContentComponent cc = null;

            // A template scoped region without content shows no in context
            // editing menu in a page preview.
            if (vcmRefString == null) {
                if (isTemplateScopedRegion && isPagePreview)
                    return false;
            } else {
                // A template scoped region with content shows the menu in a
                // page preview only when the assigned content component is a
                // query content component.
                cc = (ContentComponent) new ManagedObjectVCMRef(vcmRefString)
                        .retrieveManagedObject();
                if (!(cc instanceof QueryContentComponent)
                        && isTemplateScopedRegion && isPagePreview) {
                    return false;
                }
            }
            // parentObjectOIDString stays null when there is no requested object or it has no
            // content management id; the builders then add neither a session nor a parent
            // parameter if the session key is null too.
            if (requestedObject != null
                    && requestedObject.getContentManagementId() != null) {
                parentObjectOIDString = requestedObject
                        .getContentManagementId().getId();
            }

            HttpServletRequest request = getRequest();
            String sessionKey = requestContext.getSessionKey();
            StringBuffer s = new StringBuffer();
            // A flag on the request keeps common.js from being included more than once when
            // several regions render in the same request.
            if (!isCommonJSIncluded(request)) {
                s
                        .append("<script type=\"text/javascript\" src=\"/vgn-ext-templating/scripts/common/common.js\"></script>");
                setCommonJSIncluded(request);
            }
            doPickupScript();
            includeMenuJS(request, s);
            // Eligible types drive the choice between direct creation (exactly one type) and the
            // region picker (zero or several).
            List eligibleTypes = getEligibleTypes();
            String[] createNewOnClickUrls = null;
            String[] ctdNames = null;
            StringBuffer editOnClick = new StringBuffer();
            StringBuffer resetOnClick = new StringBuffer();
            StringBuffer removeOnClick = new StringBuffer();
            StringBuffer refreshOnClick = new StringBuffer();
            boolean resetNeeded = false;
            boolean removeNeeded = false;
            boolean editNeeded = false;
            boolean refreshNeeded = false;
            // Stays false unless the region has content outside a template-in-preview case, which
            // leaves the clear cache entry disabled.
            boolean isPublished = false;

            if (vcmRefString != null) {
                // Build the Create Content entries when a non-template object
                // shows a query content component in this region.
                if (!(requestedObject instanceof Template)) {
                    if (cc instanceof QueryContentComponent) {
                        QueryContentComponent qcc = (QueryContentComponent) cc;
                        // The query component's own type list, not the tag's types attribute,
                        // decides which Create Content entries appear.
                        List listTypes = qcc.getContentTypeList();
                        // case 1: no content types are selected for this
                        // query component.
                        if (listTypes == null || listTypes.isEmpty()) {
                            // Without a type list there is one generic create URL and ctdNames
                            // stays null, so buildEditMenu shows a single Create Content row with
                            // the generic tooltip.
                            createNewOnClickUrls = new String[1];
                            HashMap termsMap = qcc.getInitialValuesMap(null);
                            createNewOnClickUrls[0] = createNewOnClickUrl(
                                    requestContext, termsMap, null);
                        }
                        // case 2: some content types are selected for this
                        // query component.
                        else {
                            // Both arrays are sized to the list, but names that ContentUtil cannot
                            // resolve are skipped without advancing i, leaving trailing nulls. For
                            // example, [A, X, B] with X unknown gives names [A, B, null], and
                            // countEntries reports 2.
                            int size = listTypes.size();
                            createNewOnClickUrls = new String[size];
                            ctdNames = new String[size];
                            int i = 0;
                            Iterator iterator = listTypes.iterator();
                            while (iterator.hasNext()) {
                                String xmlName = (String) iterator.next();
                                ObjectType ot = ContentUtil
                                        .getObjectTypeByName(xmlName);
                                if (ot == null)
                                    continue;
                                ctdNames[i] = ot.getName();
                                // Each type gets its own initial values from the query component,
                                // so each create URL can carry different channel, taxonomy or
                                // attribute terms.
                                HashMap termsMap = qcc.getInitialValuesMap(xmlName);
                                createNewOnClickUrls[i] = createNewOnClickUrl(
                                        requestContext, termsMap, xmlName);
                                i++;
                            }
                        }
                    }
                }
                // A template scoped region gets no edit options in a page
                // preview.
                if (isTemplateScopedRegion && isPagePreview) {
                    // we don't show the edit button.
                } else {
                    // With content present, edit opens the component viewer, and remove, reset and
                    // clear cache act on the region's assignment.
                    editNeeded = true;
                    editOnClick.append(buildCMAViewerJS(sessionKey,
                            vcmRefString));
                    editOnClick.append("return false;");
                    refreshNeeded = true;
                    removeNeeded = true;
                    removeOnClick.append(buildRemoveLink(sessionKey,
                            requestContext, getName()));
                    // Reset, which reopens the region picker, is offered unless exactly one type
                    // is eligible; types="A,B" gives 2 and shows it, and no types attribute gives
                    // 0 and shows it too.
                    if (eligibleTypes.size() != 1) {
                        resetNeeded = true;
                        resetOnClick.append(buildRegionPickerPopupJS(
                                sessionKey, parentObjectOIDString,
                                eligibleTypes));
                        // A session-keyed editor is marked dirty; otherwise the pickup variables
                        // are set, but only when there is a requested object whose id
                        // buildNonCOEModeJS can read.
                        if (sessionKey != null) {
                            resetOnClick.append("parent.opener.setDirty(true);");
                        } else if (requestContext
                                .getPrimaryRequestedObject() != null) {
                            resetOnClick.append(buildNonCOEModeJS());
                        }
                        resetOnClick.append("return false;");
                    }
                    // This is a bare URL, not a script; buildEditMenu wraps it in a
                    // confirmClearCache call.
                    refreshOnClick.append(buildCacheRefreshLink(requestContext,
                            getName()));
                }
            } else {
                // An empty region always gets the edit entry, which either creates a component
                // directly or opens the picker.
                editNeeded = true;
                // The two tests together mean exactly one eligible type.
                if (!eligibleTypes.isEmpty() && eligibleTypes.size() < 2) {
                    editOnClick.append(buildNewComponentJS(sessionKey,
                            parentObjectOIDString));
                    editOnClick.append("return false;");
                } else {
                    editOnClick.append(buildRegionPickerPopupJS(sessionKey,
                            parentObjectOIDString, eligibleTypes));
                    if (sessionKey != null) {
                        editOnClick.append("parent.opener.setDirty(true);");
                    } else if (requestContext
                            .getPrimaryRequestedObject() != null) {
                        editOnClick.append(buildNonCOEModeJS());
                    }
                    editOnClick.append("return false;");
                }
            }
            if (isTemplateScopedRegion && isPagePreview) {
                // we do not enable the clear cache menu option.
            } else {
                // Publication is checked only for an assigned component, because the clear cache
                // entry depends on it.
                ObjectId objId = null;
                if (vcmRefString != null) {
                    objId = new ObjectId(vcmRefString);
                    isPublished = DeploymentUtil.isPublished(objId);
                }
            }
            // A Page is replaced by its requested channel only for buildEditMenu, which then picks
            // the page CSS class through its Channel branch; parentObjectOIDString was already
            // taken from the Page.
            if (requestedObject instanceof Page) {
                requestedObject = requestContext.getRequestedChannel();
            }
            s.append(buildEditMenu(requestedObject, createNewOnClickUrls,
                    ctdNames, editNeeded, editOnClick.toString(), resetNeeded,
                    resetOnClick.toString(), removeNeeded, removeOnClick
                            .toString(), refreshNeeded, refreshOnClick
                            .toString(), requestContext.getLocale(),
                    isPublished, requestContext.isPortalRequest()));
            // The menu is printed before the region content, so the opened outer div must be
            // closed by closeInContextEditing after rendering.
            s.append("<br/>\n");
            printString(s.toString());
        }
        return true;
    }

    /**
     * Builds the onclick script for the Remove entry: a confirmComponentRemove call with the
     * localized message for key 263, the remove action URL and a flag. The URL identifies the
     * target by pageKey when a session key exists, otherwise by Template id or Page id, and by
     * region name alone for any other object. The final argument is true only in session mode. For
     * example, with no key and Page P1 and region main it yields
     * "...removeComponent.do?vgnRegionName=main&vgnPageId=P1',false);return false;".
     */
    public static String buildRemoveLink(String sessionKey,
            RequestContext requestContext, String name)
            throws ApplicationException, ValidationException,
            AuthorizationException {
        StringBuffer s = new StringBuffer();
        s.append("confirmComponentRemove(");
        s.append("'");
        s
                .append(SysUtil.getMessage(requestContext.getLocale(),
                        "263"));
        s.append("'");
        s.append(",'");
        String jspAddress = "/vgn-ext-templating-cma/secure/removeComponent.do";
        s.append(jspAddress);
        s.append("?");
        ManagedObject mo = requestContext.getPrimaryRequestedObject();
        s.append("vgnRegionName");
        s.append("=");
        s.append(name);
        if (sessionKey != null) {
            s.append("&");
            s.append("pageKey");
            s.append("=");
            s.append(sessionKey);
        } else if (mo instanceof Template) {
            s.append("&");
            s.append("vgnTemplateId");
            s.append("=");
            s.append(((Template) mo).getId());
        } else if (mo instanceof Page) {
            s.append("&");
            s.append("vgnPageId");
            s.append("=");
            s.append(((Page) mo).getId());
        }
        s.append("'");
        if (sessionKey != null) {
            s.append(",true");
        } else {
            s.append(",false");
        }
        s.append(");");
        s.append("return false;");
        return s.toString();
    }

    /**
     * Returns only a URL, which buildEditMenu passes to confirmClearCache. For a Page P1 in site
     * S1 and region main it is
     * "/vgn-ext-templating-cma/secure/cache/clearCache.jsp?vgnRegionName=main&vgnPageId=P1&vgnSiteId=S1";
     * the object id is left out for other types and the site id when there is no current site.
     */
    public static String buildCacheRefreshLink(RequestContext requestContext,
            String name) throws ApplicationException, ValidationException,
            AuthorizationException {
        StringBuffer s = new StringBuffer();
        String jspAddress = "/vgn-ext-templating-cma/secure/cache/clearCache.jsp";
        s.append(jspAddress + "?");
        ManagedObject mo = requestContext.getPrimaryRequestedObject();
        s.append("vgnRegionName");
        s.append("=");
        s.append(name);
        if (mo instanceof Template) {
            s.append("&");
            s.append("vgnTemplateId");
            s.append("=");
            s.append(((Template) mo).getId());
        } else if (mo instanceof Page) {
            s.append("&");
            s.append("vgnPageId");
            s.append("=");
            s.append(((Page) mo).getId());
        }
        if (requestContext.getCurrentSite() != null) {
            s.append("&");
            s.append("vgnSiteId");
            s.append("=");
            s.append(requestContext.getCurrentSite().getId().getId());
        }
        return s.toString();
    }

    /**
     * Assembles the menu markup: the region bug icon, a hidden absolutely positioned div that
     * appears on hover, and a table with rows in a fixed order of Edit, Create Content, Reset,
     * Remove and Clear Cache, each row present only when its flag or URLs say so. A freshly
     * generated id suffixes every element id, so several regions on one page get distinct menus.
     * The outer div opened first is left open here and closed by closeInContextEditing.
     */
    static String buildEditMenu(ManagedObject requestedObject,
            String[] createNewOnClickUrls, String[] ctdNames,
            boolean editNeeded, String editOnClick, boolean resetNeeded,
            String resetOnClick, boolean removeNeeded, String removeOnClick,
            boolean refreshNeded, String refreshOnClick, Locale locale,
            boolean isPublished, boolean isPortalRequest)
            throws ApplicationException {
        StringBuffer s = new StringBuffer();
        String editString = SysUtil.getMessage(
                locale, "23");
        String resetString = SysUtil.getMessage(
                locale, "46");
        String removeString = SysUtil.getMessage(
                locale, "262");
        String refreshString = SysUtil.getMessage(
                locale, "119");
        String createContentString = SysUtil.getMessage(
                locale, "VGN_EXT_PICETS_CREATE_CONTENT");
        String createContentTooltipString = SysUtil
                .getMessage(locale, "159");

        String portletZIndexChangeScriptString = "";
        String portletZIndexResetScriptString = "";
        // One generated id is shared by all element ids in this menu, which keeps the show and
        // hide calls of the rows pointing at their own menu.
        String id = AppObjectId.generateNew().toString();
        String topId = "top_" + id;

        // Only portal requests raise and restore the outer div's z-index on hover; elsewhere the
        // handlers are empty strings.
        if (isPortalRequest) {
            portletZIndexChangeScriptString = "changeZIndex('" + topId
                    + "');cancelEvent();";
            portletZIndexResetScriptString = "resetZIndex('" + topId
                    + "');cancelEvent();";
        }

        String divClassName = "";

        // Callers pass a Channel for page requests, so the three branches map to page, template
        // and content menu styles.
        if (requestedObject instanceof Channel) {
            divClassName = "vgn-ext-ice-page-floatee-menu-outer-table";
        } else if (requestedObject instanceof Template) {
            divClassName = "vgn-ext-ice-template-floatee-menu-outer-table";
        } else {
            divClassName = "vgn-ext-ice-content-floatee-menu-outer-table";
        }

        String bannerMenuId = "bannerMenu_" + id;
        String topMenuId = "topMenu_" + id;
        String regionBugId = "regionBug_" + id;
        String regionBugImgPath = "/vgn-ext-templating/regionbug.gif";
        // This declaration is emitted again for every menu on the page.
        s.append("<SCRIPT> var origZIndex = 0; </SCRIPT> ");
        s
                .append("<div id=\""
                        + topId
                        + "\" style=\"border:solid white 0px; LEFT: 5px; TOP: 5px; POSITION: relative;\" onmouseover=\""
                        + portletZIndexChangeScriptString
                        + "\" onmouseout=\""
                        + portletZIndexResetScriptString
                        + "\"> ");
        s.append("<a id=\"" + regionBugId + "\" ");
        s.append("onmouseover=\"showEditMenu('" + topMenuId + "','"
                + regionBugId + "','" + topId + "');\" ");
        s.append("onmouseout=\"MM_changeProp('" + topId + "','','"
                + "style.borderColor','white');hideEditMenu('" + topMenuId
                + "','" + regionBugId + "','" + topId + "');\">");
        s.append("<img src=\"" + regionBugImgPath + "\" alt=\"" + editString
                + "\"  title=\"" + editString + "\" ");
        s
                .append("width=\"17\" height=\"14\" hspace=\"1\" border=\"0\" align=\"absmiddle\" /> ");
        s.append("</a>");
        s.append("<layer id=\"" + bannerMenuId + "\"> ");
        s.append("<div id=\""
                + topMenuId
                + "\" nowrap=\"nowrap\" "
                + "style=\"Z-INDEX: 2; WIDTH: 120px;"
                + "VISIBILITY: hidden;POSITION: absolute; TOP: 10px;LEFT: 10px;\" ");
        s.append("onmouseover=\"showEditMenu('" + topMenuId + "','"
                + regionBugId + "','" + topId + "');\" ");
        s.append("onmouseout=\"hideEditMenu('" + topMenuId + "','"
                + regionBugId + "','" + topId + "');\"> ");
        s.append("<table class=\"" + divClassName
                + "\" cellpadding=\"0\" cellspacing=\"0\">");

        // The click script is inserted inside a double quoted attribute, which is why the builders
        // use single quotes and "&amp;" in their scripts.
        if (editNeeded) {
            String subMenuRowId = topMenuId + "_TR" + "_Edit";
            String editImgId = "editImg_" + id;
            String editImgPath = "/vgn-ext-templating/edit.gif";
            s.append("<tr id=\""
                    + subMenuRowId
                    + "\" class=\"vgn-ext-ice-floatee-menu-row\" onmouseover=\"MM_changeProp('"
                    + subMenuRowId
                    + "','','className','vgn-ext-ice-floatee-menu-row-selected');\" onmouseout=\"MM_changeProp('"
                    + subMenuRowId
                    + "','','className','vgn-ext-ice-floatee-menu-row');\">");

            s.append("<td style=\"white-space: nowrap\">");
            s
                    .append("<a class=vgn-ext-ice-edit-menu-link href=\"javascript:;\" ");
            s
                    .append("onmouseover=\"MM_changeProp('"
                            + topId
                            + "','','style.borderColor','red')\" onmouseout=\"MM_changeProp('"
                            + topId + "','','style.borderColor','white');\" ");
            s.append("onclick=\"" + editOnClick + "\"> ");
            s
                    .append("<img id=\""
                            + editImgId
                            + "\" src=\""
                            + editImgPath
                            + "\" width=\"16\" height=\"16\" vAlign=\"bottom\" ");
            s
                    .append("alt=\""
                            + editString
                            + "\" title=\""
                            + editString
                            + "\" style=\"margin-left:7px; margin-right:-8px; margin-bottom:-4px\" border=\"0\"/>");
            s.append("<font class=\"vgn-ext-ice-menu-link-text\">");
            s.append(editString);
            s.append("</font>");
            s.append("</a>");
            s.append("<br/>");
            s.append("</td>");
            s.append("</tr>");
        }
        // Entries are counted with countEntries, so nulls left by unresolved types are ignored,
        // and a null or empty array shows no Create Content row.
        if (countEntries(createNewOnClickUrls) > 0) {
            String toolTip = SysUtil.getMessage(
                    locale, "122");
            int length = countEntries(createNewOnClickUrls);
            int ctdLength = 0;
            if (ctdNames != null) {
                ctdLength = countEntries(ctdNames);
            }
            // A single resolved type gives a direct row titled with the type name; one generic URL
            // with no names (ctdLength 0) falls to the else branch with the generic tooltip and no
            // submenu.
            boolean isSingleCTD = (length == 1) && (ctdLength == 1);

            // handle the cases where only one new content type is eligible for
            // creation.
            if (isSingleCTD) {
                String subMenuRowId = topMenuId + "_TR" + "_Create";
                // Menu Item
                s
                        .append("<tr id=\""
                                + subMenuRowId
                                + "\" class=\"vgn-ext-ice-floatee-menu-row\" onmouseover=\"MM_changeProp('"
                                + subMenuRowId
                                + "','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('"
                                + subMenuRowId
                                + "','','className','vgn-ext-ice-floatee-menu-row')\">");
                // Menu Item Link
                s.append("<td style=\"white-space: nowrap\">");
                s
                        .append("<a class=vgn-ext-ice-edit-menu-link href=\"javascript:;\" ");
                s.append("alt=\"" + createContentTooltipString + " "
                        + ctdNames[0] + "\" title=\""
                        + createContentTooltipString + " " + ctdNames[0] + "\" ");
                s
                        .append("onmouseover=\"MM_changeProp('"
                                + topId
                                + "','','style.borderColor','white')\" ");
                s.append("onclick=\"" + createNewOnClickUrls[0] + "\"> ");
                // Menu Item Image
                s
                        .append("<img src=\"/vgn-ext-templating/icon_reset.gif\" ");
                s.append("alt=\"" + createContentTooltipString + " "
                        + ctdNames[0] + "\" title=\""
                        + createContentTooltipString + " " + ctdNames[0] + "\" ");
                s
                        .append("style=\"margin-left:10px; margin-right:-5px\" border=\"0\"/>");
                // Menu Item Text
                s.append("<font class=\"vgn-ext-ice-menu-link-text\">");
                s.append(createContentString);
                s.append("</font>");
                s.append("</a>");
                s.append("<br/>");
                s.append("</td>");
                s.append("</tr>");
            }
            // handle the cases where multiple new content types are eligible to
            // add
            // to this region.
            else {
                StringBuffer subMenu = new StringBuffer("");
                StringBuffer onMouseOver = new StringBuffer("MM_changeProp('"
                        + topId + "','','style.borderColor','white')");
                StringBuffer onMouseOut = null;
                // If more than one content type eligible, create a sub menu
                // for the content types.
                if (ctdLength > 1) {
                    String subMenuBannerId = "ContentTypesBanner" + id;
                    String subMenuTopId = "ContentTypesTop" + id;
                    onMouseOver = new StringBuffer("MM_changeProp('"
                            + subMenuTopId + "','','style.visibility'"
                            + ",'visible')");
                    onMouseOut = new StringBuffer("MM_changeProp('"
                            + subMenuTopId + "','','style.visibility'"
                            + ",'hidden')");
                    subMenu.append("<layer id=\"" + subMenuBannerId + "\"> ");
                    subMenu.append("<div id=\"" + subMenuTopId
                                    + "\" nowrap=\"nowrap\" "
                                    + "style=\"Z-INDEX: 2; WIDTH: 130px;"
                                    + "VISIBILITY: hidden;POSITION: absolute; "
                                    + "TOP: 12px;LEFT: 90px;\"");
                    subMenu.append("onmouseover=\"MM_changeProp('" + subMenuTopId
                            + "','','style.visibility','visible')\" ");
                    subMenu.append("onmouseout=\"MM_changeProp('" + subMenuTopId
                            + "','','style.visibility','hidden')\"> ");
                    subMenu
                            .append("<table class=\""
                                    + divClassName
                                    + "\" cellpadding=\"0\" cellspacing=\"0\">");
                    // Only the counted prefix is iterated, so names and URLs at the same index
                    // belong together as filled by the caller.
                    for (int i = 0; i < ctdLength; i++) {
                        String subMenuRowId = subMenuTopId + "_TR_CTD"
                                + Integer.toString(i);
                        subMenu
                                .append("<tr id=\""
                                        + subMenuRowId
                                        + "\" class=\"vgn-ext-ice-floatee-menu-row\" onmouseover=\"MM_changeProp('"
                                        + subMenuRowId
                                        + "','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('"
                                        + subMenuRowId
                                        + "','','className','vgn-ext-ice-floatee-menu-row')\">");

                        // Menu Item Link
                        subMenu.append("<td style=\"white-space: nowrap\">");
                        subMenu
                                .append("<a class=vgn-ext-ice-edit-menu-link href=\"javascript:;\" ");
                        subMenu.append("alt=\"" + createContentTooltipString
                                + " " + ctdNames[i] + "\" title=\""
                                + createContentTooltipString + " " + ctdNames[i]
                                + "\" ");
                        subMenu.append("onmouseover=\"\"");
                        subMenu.append("onclick=\"" + createNewOnClickUrls[i]
                                + "\"> ");
                        // Menu Item Image
                        subMenu
                                .append("<img src=\"/vgn-ext-templating/icon_reset.gif\" ");
                        subMenu.append("alt=\"" + createContentTooltipString
                                + " " + ctdNames[i] + "\" title=\""
                                + createContentTooltipString + " " + ctdNames[i]
                                + "\" ");
                        subMenu
                                .append("style=\"margin-left:10px;margin-right:-5px;white-space:nowrap;\" border=\"0\"/>");

                        // Menu Item Text
                        subMenu.append("<font class=\"vgn-ext-ice-menu-link-text\">");
                        subMenu.append(ctdNames[i]);
                        subMenu.append("</font>");
                        subMenu.append("</a>");
                        subMenu.append("<br/>");
                        subMenu.append("</td>");
                        subMenu.append("</tr>");
                    }
                    subMenu.append("</table>");
                    subMenu.append("</div>");
                    subMenu.append("</layer>");
                }

                // The row id matches the single type case, since only one of the two branches
                // runs.
                String subMenuRowId = topMenuId + "_TR" + "_Create";
                // Menu Item
                s
                        .append("<tr id=\""
                                + subMenuRowId
                                + "\" class=\"vgn-ext-ice-floatee-menu-row\" onmouseover=\"MM_changeProp('"
                                + subMenuRowId
                                + "','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('"
                                + subMenuRowId
                                + "','','className','vgn-ext-ice-floatee-menu-row')\">");
                // Menu Item Link
                s.append("<td style=\"white-space: nowrap\">");
                s
                        .append("<a class=vgn-ext-ice-edit-menu-link href=\"javascript:;\" ");
                s.append("alt=\"" + toolTip + "\" title=\"" + toolTip
                        + "\" ");
                // Without a submenu the mouseover only resets the border colour, and no mouseout
                // handler is written.
                s.append("onmouseover=\"" + onMouseOver + "\" ");
                if (onMouseOut != null) {
                    s.append("onmouseout=\"" + onMouseOut + "\" ");
                }
                s.append("onclick=\"" + createNewOnClickUrls[0] + "\"> ");
                // Menu Item Image
                s.append("<img src=\"/vgn-ext-templating/icon_reset.gif\" ");
                s.append("alt=\"" + toolTip + "\" title=\"" + toolTip
                        + "\" ");
                s
                        .append("style=\"margin-left:10px; margin-right:-5px\" border=\"0\"/>");
                // Menu Item Text
                s.append("<font class=\"vgn-ext-ice-menu-link-text\">");
                s.append(createContentString);
                s.append("</font>");
                s.append("</a>");
                // The submenu layer is written inside the Create Content cell, so its absolute
                // position is taken relative to that row.
                s.append(subMenu.toString());
                s.append("<br/>");
                s.append("</td>");
                s.append("</tr>");

            }
        }
        // The reset script was assembled by displayInContextEditing and is inserted unchanged.
        if (resetNeeded) {
            String subMenuRowId = topMenuId + "_TR" + "_Reset";
            s
                    .append("<tr id=\""
                            + subMenuRowId
                            + "\" class=\"vgn-ext-ice-floatee-menu-row\" onmouseover=\"MM_changeProp('"
                            + subMenuRowId
                            + "','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('"
                            + subMenuRowId
                            + "','','className','vgn-ext-ice-floatee-menu-row')\">");
            s.append("<td style=\"white-space: nowrap\">");
            s
                    .append("<a class=vgn-ext-ice-edit-menu-link href=\"javascript:;\" ");
            s
                    .append("onmouseover=\"MM_changeProp('"
                            + topId
                            + "','','style.borderColor','white')\" ");
            s.append("onclick=\"" + resetOnClick + "\"> ");
            s.append("<img src=\"/vgn-ext-templating/icon_reset.gif\" ");
            s
                    .append("alt=\"" + resetString + "\" title=\""
                            + resetString + "\" ");
            s
                    .append("style=\"margin-left:10px; margin-right:-5px\" border=\"0\"/>");
            s.append("<font class=\"vgn-ext-ice-menu-link-text\">");
            s.append(resetString);
            s.append("</font>");
            s.append("</a>");
            s.append("<br/>");
            s.append("</td>");
            s.append("</tr>");
        }

        if (removeNeeded) {
            String subMenuRowId = topMenuId + "_TR" + "_Remove";
            s
                    .append("<tr id=\""
                            + subMenuRowId
                            + "\" class=\"vgn-ext-ice-floatee-menu-row\" onmouseover=\"MM_changeProp('"
                            + subMenuRowId
                            + "','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('"
                            + subMenuRowId
                            + "','','className','vgn-ext-ice-floatee-menu-row')\">");
            s.append("<td style=\"white-space: nowrap\">");
            s
                    .append("<a class=vgn-ext-ice-edit-menu-link href=\"javascript:;\" ");
            s
                    .append("onmouseover=\"MM_changeProp('"
                            + topId
                            + "','','style.borderColor','white')\" ");
            s.append("onclick=\"" + removeOnClick + "\"> ");
            s
                    .append("<img src=\"/vgn-ext-templating/icon_reset.gif\" ");
            s
                    .append("alt=\"" + removeString + "\" title=\""
                            + removeString + "\" ");
            s
                    .append("style=\"margin-left:10px; margin-right:-5px\" border=\"0\"/>");
            s.append("<font class=\"vgn-ext-ice-menu-link-text\">");
            s.append(removeString);
            s.append("</font>");
            s.append("</a>");
            s.append("<br/>");
            s.append("</td>");
            s.append("</tr>");
        }

        // The clear cache option is enabled only for published objects
        if (refreshNeded) {
            if (isPublished) {
                // printing it in enabled mode
                String subMenuRowId = topMenuId + "_TR" + "_ClearCache";
                s
                        .append("<tr id=\""
                                + subMenuRowId
                                + "\" class=\"vgn-ext-ice-floatee-menu-row\" onmouseover=\"MM_changeProp('"
                                + subMenuRowId
                                + "','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('"
                                + subMenuRowId
                                + "','','className','vgn-ext-ice-floatee-menu-row')\">");
                s.append("<td style=\"white-space: nowrap\">");
                s
                        .append("<a class=vgn-ext-ice-edit-menu-link href=\"javascript:;\" ");
                s
                        .append("onmouseover=\"MM_changeProp('"
                                + topId
                                + "','','style.borderColor','white')\" ");
                // The localized message for key 106 and the refresh URL become the two single
                // quoted arguments of confirmClearCache.
                s.append("onclick=\"confirmClearCache('"
                        + SysUtil.getMessage(locale,
                                "106"));
                s.append("','" + refreshOnClick + "');\"> ");
                s
                        .append("<img src=\"/vgn-ext-templating/icon_reset.gif\" ");

                s
                        .append("alt=\"" + refreshString + "\" title=\""
                                + refreshString + "\" ");
                s
                        .append("style=\"margin-left:10px; margin-right:-5px\" border=\"0\"/>");
                s.append("<font class=\"vgn-ext-ice-menu-link-text\">");
                s.append(refreshString);
                s.append("</font>");
                s.append("</a>");
                s.append("</td>");
                s.append("</tr>");
            } else {
                // printing it in disabled mode
                String subMenuRowId = topMenuId + "_TR" + "_ClearCache";
                s.append("<tr id=\"" + subMenuRowId + "\">");
                s.append("<td style=\"white-space: nowrap\">");
                s.append("<span class=vgn-ext-ice-floatee-menu-disabled-link>");
                s
                        .append("<img style=\"margin-right: 4px\" src=\"/vgn-ext-templating/icon_reset.gif\"/>");
                s.append(refreshString);
                s.append("</span>");
                s.append("</td>");
                s.append("</tr>");
            }
        }
        // Closes the menu table, the hidden menu div and the layer; the outer div opened at the
        // top stays open.
        s.append("</table>");
        s.append("</div>");
        s.append("</layer>");
        return s.toString();
    }

    /**
     * Renders the region's assigned component and, when editing is requested, surrounds it with
     * the menu and wrapper div. The parameter is overwritten with the result of
     * displayInContextEditing, so the closing div is printed only when the menu and its opening
     * div were printed. Each checked failure is rethrown as a JspException with a localized
     * message, and only IO and application failures are logged first.
     */
    void renderRegion(boolean displayInContextEditing) throws JspException {

        try {
            boolean isEditMenuBuilt = true;
            ContentRefEntry contentRefEntry = PageUtil
                    .getContentReferenceByRegionName(requestContext, getName());
            ManagedObjectVCMRef regionVCMRef = contentRefEntry
                    .getComponentVCMRef();
            if (displayInContextEditing) {
                // A reference that no longer resolves to a managed object is treated as an empty
                // region for the menu and is also passed as null to the renderer; without editing
                // the reference goes to the renderer unchanged.
                if (ContentUtil.getManagedObject(regionVCMRef) == null) {
                    regionVCMRef = null;
                }
                String regionVCMRefString = regionVCMRef != null ? regionVCMRef
                        .getId()
                        : null;
                displayInContextEditing = displayInContextEditing(regionVCMRefString);
            }
            // Rendering happens between the opening and closing parts of the menu wrapper, which
            // is why the order of these three steps matters.
            RenderUtil.renderRegionContent(requestContext, regionVCMRef,
                    getName(), getXsl(), getJsp(), getTtl());
            if (displayInContextEditing && isEditMenuBuilt) {
                closeInContextEditing();
            }
        } catch (IOException ioex) {
            LOG.error(requestContext.getMessage("24"),
                    ioex);
            throw new JspException(requestContext.getMessage("24"), ioex);
        } catch (ApplicationException appEx) {
            LOG.error(requestContext.getMessage("25"),
                    appEx);
            throw new JspException(requestContext.getMessage("25"), appEx);
        } catch (ValidationException e) {
            // Validation failures use their own message key and are not logged here, while
            // authorization failures reuse the application error key.
            throw new JspException(requestContext.getMessage("26"), e);
        } catch (AuthorizationException e) {
            throw new JspException(requestContext.getMessage("25"), e);
        }
    }

    /**
     * Handles the start of the tag and always returns SKIP_BODY, so the tag body is never
     * evaluated. Template scoped regions are rendered for any content instance. Page scoped
     * regions render in a Page, show a hover placeholder in a Template and show a message
     * elsewhere in the management CDS. A primary object that is not a content instance only gets a
     * message naming the requested channel.
     */
    public int doStartTag() throws JspException {

        // setPageContext returns the previous page context, which is put back however the method
        // ends.
        PageContext pc = requestContext.setPageContext(pageContext);
        try {
            // The region name stays set in requestContext until doEndTag clears it, so code
            // running during rendering can read it.
            requestContext.setRegionName(getName());
            ManagedObject mo = requestContext.getPrimaryRequestedObject();
            // For requests whose primary object is not a content instance,
            // only a message is shown in the management CDS.
            if (mo instanceof ContentInstance) {
                ContentInstance ci = (ContentInstance) requestContext
                        .getPrimaryRequestedObject();

                // Editing is off when the attribute is not "true" or when a vgnextnoice request
                // parameter is present with any value, even an empty one.
                boolean displayInContextEditing = "true"
                        .equals(this.displayInContextEditing)
                        && requestContext.getParameter("vgnextnoice") == null;

                // Template scoped regions are always rendered.
                if (scope.equals("template")) {
                    renderRegion(displayInContextEditing);
                } else {
                    // Page scoped region: placeholder in a template, content
                    // in a page.
                    if (ci instanceof Template) {
                        // This placeholder is printed without an inMgmtCDS check, so a template
                        // rendered outside the management CDS shows it as well.
                        StringBuffer s = new StringBuffer();
                        HttpServletRequest request = getRequest();
                        includeMenuJS(request, s);
                        // A fresh id pairs the outer dashed div with the text div it shows and
                        // hides, so several placeholders on one page do not interfere.
                        String id = AppObjectId.generateNew().toString();
                        String divId = "id_" + id;
                        String textId = "textid_" + id;
                        s
                                .append("<div id=\""
                                        + divId
                                        + "\" style=\"border:dashed red 1px; height:100%\" ");
                        s
                                .append("onmouseover=\"MM_changeProp('"
                                        + textId
                                        + "','','style.visibility','visible')\" ");
                        s
                                .append("onmouseout=\"MM_changeProp('"
                                        + textId
                                        + "','','style.visibility','hidden')\" >");
                        s
                                .append("<div id=\""
                                        + textId
                                        + "\" style=\"position:relative; visibility:hidden; font-family:arial; font-size:11px; padding:3px; background-color:#dedede;\" >");
                        s.append(requestContext.getMessage("52"));
                        s.append("</div>");
                        s.append("</div>");
                        printString(s.toString());
                    } else if (ci instanceof Page) {
                        renderRegion(displayInContextEditing);
                    } else {
                        // this is not a template scoped region and the
                        // requested object is neither a template nor a page.
                        if (inMgmtCDS(requestContext)) {
                            printString("<div style=\"font-family:verdana,arial; font-size:11px; padding:3px; background-color:#dedede;\" >");
                            // Portal requests get the message for key 53 and all others the one
                            // for key 52.
                            if (requestContext.isPortalRequest()) {
                                printString(requestContext
                                        .getMessage("53"));
                            } else {
                                printString(requestContext
                                        .getMessage("52"));
                            }

                            printString("</div>");
                        }
                    }
                }
            } else {
                if (inMgmtCDS(requestContext)) {
                    printString("<div style=\"font-family:verdana,arial; font-size:11px; padding:3px; background-color:#dedede;\" >");
                    // The message for key 64 is filled with the requested channel's name, so a
                    // requested channel must exist here.
                    MsgObject msg = CustomerMsg
                            .getMsgObject(
                                    "com.garderen.ext.templating.TemplatingJavaMsgs",
                                    "64",
                                    new String[] {requestContext
                                            .getRequestedChannel().getData()
                                            .getName()});
                    requestContext.printMsg(msg);
                    printString("</div>");
                }
                // This return runs inside the try, so the finally block still restores the
                // previous page context.
                return SKIP_BODY;
            }
        } catch (ApplicationException ae) {
            LOG.error(requestContext.getMessage("25"), ae);
            throw new JspException(requestContext.getMessage("25"), ae);
        } finally {
            // The previous page context is put back even when an exception is thrown, so a
            // surrounding tag keeps its own context.
            requestContext.setPageContext(pc);
        }
        return SKIP_BODY;
    }

    /**
     * StringTokenizer drops empty tokens and keeps surrounding spaces, so "A,,B" gives [A, B], ""
     * gives an empty list and " A" stays " A". A null types attribute also gives an empty list,
     * which callers treat as no eligible types.
     */
    private List getEligibleTypes() {
        List typesList = new ArrayList();
        if (types == null)
            return typesList;
        StringTokenizer tokenizer = new StringTokenizer(types,
                                                        ",");
        while (tokenizer.hasMoreTokens()) {
            String type = tokenizer.nextToken();
            typesList.add(type);
        }
        return typesList;
    }

    /**
     * Returns the number of filled entries packed at the front of the array. Null gives 0.
     */
    private static int countEntries(String[] entries) {
        int count = 0;
        if (entries != null) {
            // Counting stops at the first null, so {a, b, null, c} gives 2 even though c is set.
            while (count < entries.length && entries[count] != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Clearing the region name set in doStartTag leaves requestContext without a region once the
     * tag ends, and EVAL_PAGE lets the rest of the JSP continue.
     */
    public int doEndTag() {
        requestContext.setRegionName(null);
        return EVAL_PAGE;
    }

    /**
     * Creates a new url string used to invoke the Create Content popup window.
     * @param requestContext
     *            The request context.
     * @param termsMap
     *            The initial attribute values.
     * @param contentTypeXmlName
     *            OT attribute of the content instance to create.
     * @return A <code>String</code> representing the url used to invoke the
     *         Create Content popup in the cma.
     * @throws ApplicationException
     * @throws ValidationException
     */
    public static String createNewOnClickUrl(RequestContext requestContext,
            HashMap termsMap, String contentTypeXmlName)
            throws ApplicationException, ValidationException {
        // The query parameters are built in this order:
        // spfOT: content type, left out when no content type is given.
        // spfChannelId, spfTaxId, spfProjId: taken from the terms map.
        // spfAttributes: the remaining terms as key^value pairs joined by ^.
        // spfSiteId: site of the requested channel when neither a content
        // type nor a channel is given.
        // spfJSName: JS function to invoke after the content is created.
        // spfMask: action bar mask.
        StringBuffer queryParameters = new StringBuffer("");
        // The first parameter appended gets "?" and every later one "&"; each block below repeats
        // this test so that any subset of parameters produces a well-formed query.
        boolean isFirstParameter = true;
        boolean isChannelParameterAdded = false;
        // For example, type Article with an empty terms map gives
        // "?spfOT=Article&spfJSName=refreshParent&spfMask=00000".
        if (contentTypeXmlName != null) {
            if (isFirstParameter) {
                queryParameters.append("?");
                isFirstParameter = false;
            } else {
                queryParameters.append("&");
            }
            queryParameters.append("spfOT=");
            queryParameters.append(contentTypeXmlName);
        }

        if (termsMap != null && !termsMap.isEmpty()) {
            // Work on a shallow copy, since keys are removed below.
            HashMap tempMap = (HashMap) termsMap.clone();
            // A Channel key with a null value means the requested channel; a non-null value is
            // looked up through Channel.findById and its content management id is used. The key is
            // removed only when an id was found; otherwise it stays and is sent among the
            // spfAttributes.
            if (tempMap.containsKey("Channel")) {
                String channelId = (String) tempMap.get("Channel");
                if (channelId == null) {
                    Channel channel = requestContext
                            .getRequestedChannel();
                    channelId = channel.getContentManagementId().getId();
                } else {
                    channelId = Channel.findById(
                            new ChannelRef(channelId))
                            .getContentManagementId().getId();
                }
                if (channelId != null) {
                    if (isFirstParameter) {
                        queryParameters.append("?");
                        isFirstParameter = false;
                    } else {
                        queryParameters.append("&");
                    }
                    queryParameters.append("spfChannelId=");
                    queryParameters.append(channelId);
                    isChannelParameterAdded = true;
                    tempMap.remove("Channel");
                }
            }
            // Taxonomy and ProjectPath values are used as given and removed, so they do not
            // reappear in spfAttributes.
            String classificationId = (String) tempMap.get("Taxonomy");
            if (classificationId != null) {
                if (isFirstParameter) {
                    queryParameters.append("?");
                    isFirstParameter = false;
                } else {
                    queryParameters.append("&");
                }
                queryParameters.append("spfTaxId=");
                queryParameters.append(classificationId);
                // delete the TAXONOMY value entry from map
                tempMap.remove("Taxonomy");
            }
            String projectId = (String) tempMap.get("ProjectPath");
            if (projectId != null) {
                if (isFirstParameter) {
                    queryParameters.append("?");
                    isFirstParameter = false;
                } else {
                    queryParameters.append("&");
                }
                queryParameters.append("spfProjId=");
                queryParameters.append(projectId);
                // delete the PROJECTPATH value entry from map
                tempMap.remove("ProjectPath");
            }
            // The leftover terms are flattened as key^value pairs joined by ^, for example {Title:
            // News, Author: Ann} gives "Title^News^Author^Ann". The pair order follows HashMap
            // iteration and is not fixed.
            if (!tempMap.isEmpty()) {
                if (isFirstParameter) {
                    queryParameters.append("?");
                    isFirstParameter = false;
                } else {
                    queryParameters.append("&");
                }
                queryParameters.append("spfAttributes=");
                Iterator iterator = tempMap.keySet().iterator();
                boolean isFirst = true;
                while (iterator.hasNext()) {
                    String keyName = (String) iterator.next();
                    if (!isFirst) {
                        queryParameters.append("^");
                    }
                    queryParameters.append(keyName);
                    queryParameters.append("^");
                    queryParameters.append((String) tempMap
                            .get(keyName));
                    isFirst = false;
                }
            }
        }
        // Only a URL with neither a content type nor a channel gets a site. This happens for the
        // generic create entry of a query component without a type list, and it needs the
        // requested channel to belong to a site.
        if (!isChannelParameterAdded && (contentTypeXmlName == null)) {
            // No content type and no channel given: supply the site of the
            // currently requested channel.
            Channel channel = requestContext.getRequestedChannel();
            Site site = ContentUtil.getSiteByChannel(channel
                    .getContentManagementId().getId());
            String siteId = site.getContentManagementId().getId();
            if (isFirstParameter) {
                queryParameters.append("?");
                isFirstParameter = false;
            } else {
                queryParameters.append("&");
            }
            queryParameters.append("spfSiteId=");
            queryParameters.append(siteId);
        }

        // JS Name Parameter:
        if (isFirstParameter) {
            queryParameters.append("?");
            isFirstParameter = false;
        } else {
            queryParameters.append("&");
        }
        queryParameters.append("spfJSName=");
        queryParameters.append("refreshParent");

        // Mask Parameter:
        if (isFirstParameter) {
            queryParameters.append("?");
            isFirstParameter = false;
        } else {
            queryParameters.append("&");
        }
        queryParameters.append("spfMask=");
        queryParameters.append("00000");

        // The returned script already ends in "return false;", so buildEditMenu writes it straight
        // into an onclick attribute without adding anything.
        return "SimplePopwin('"
                + "/vgn-ext-templating-cma/secure/iceContentCreate.do"
                + queryParameters.toString()
                + "','CreateContent', '', '800', '600'); "
                + "return false;";
    }
}
