/*
 * Renders the in-context editing controls for one named content region of a page or template when
 * the request runs in management mode, and decides whether the tag body reaches the output.
 * doStartTag binds the tag's page context into the shared RequestContext and checks the scope
 * against the primary requested object. When they fit, it looks up the region's component
 * reference and calls displayInContextEditing, which builds an edit menu whose onclick scripts
 * open create, picker, viewer, remove and cache-refresh popups. The body is always buffered, and
 * doEndTag writes it only when the scope matches the requested object, then restores the attribute
 * defaults. Request attributes make the shared JavaScript print only once per request, however
 * many region tags a page holds.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.QueryContentComponent;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.ContentRefEntry;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class ContentRegionInContextEditTagSupport extends BodyTagSupport
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(ContentRegionInContextEditTagSupport.class);

    /**
     * Region name: it selects the region's content reference and is sent as the attribute name to
     * every popup.
     */
    private String name = null;
    /**
     * Either "template" or "page"; any other value makes doStartTag render nothing and, in
     * management mode, makes doEndTag drop the body.
     */
    private String scope = "template";
    /**
     * Comma-separated content type names, split by getEligibleTypes and also copied unsplit into
     * the popup URLs.
     */
    private String types = null;
    private String ttl = null;

    /**
     * Request attribute key marking that floatingMenu.js has already been written for this
     * request.
     */
    private static final String MENU_JS = "com.garderen.ext.templating.menujs";

    public String getName()
    {
        return name;
    }

    public void setName(String string)
    {
        name = string;
    }

    public String getScope()
    {
        return scope;
    }

    public void setScope(String string)
    {
        scope = string;
    }

    public String getTypes()
    {
        return types;
    }

    public void setTypes(String string)
    {
        types = string;
    }

    /**
     * Builds the onclick script for an empty region with exactly one eligible type, opening the
     * content-instance creation popup for the types string in the default component project. A
     * session key wins over the parent OID, so only one of them goes into the URL. With a session
     * key the opener is then marked dirty. Otherwise, when a parent OID is given, globals are set
     * so the page can pick the new component up from pickupNewComponent.jsp with this object's id,
     * the encoded region name and the encoded current link.
     */
    private String buildNewComponentJS(String sessionKey, String parentObjectOIDString) throws ApplicationException
    {
        StringBuffer s = new StringBuffer();
        s.append("SimplePopwin('");
        s.append("/AppConsole/secure/taskCreateContentInstance.do");
        s.append("?spfOT=");
        s.append(types);
        s.append("&spfProjId=");
        // The project path comes from the components.defaultpath setting, falling back to the
        // built-in path, and is URL-encoded through SysUtil.
        s.append(SysUtil.encodeData(SysUtil.getConfigVal("components.defaultpath", "/VgnExtTemplating/System/ContentComponents"), logger));
        if (sessionKey != null)
        {
            s.append("&propertiesClose=true");
            s.append("&");
            s.append("com.garderen.extensions.page.sessionKey");
            s.append("=");
            s.append(sessionKey);
        }
        else if (parentObjectOIDString != null)
        {
            s.append("&");
            s.append("com.garderen.extensions.page.parentObject");
            s.append("=");
            s.append(parentObjectOIDString);
        }
        s.append("&");
        s.append("com.garderen.extensions.page.attributeName");
        s.append("=");
        s.append(getName());
        s.append("', 'Create', '', '640', '500'); ");

        if (sessionKey != null)
            s.append("parent.opener.setDirty(true);");
        else if (parentObjectOIDString != null)
        {
            s.append("vgnExtNewComponentAdded" + "=true;");
            s.append("vgnExtCmaSidePickupURL" + "='");
            s.append("/vgn-ext-templating-cma/secure/page/pickupNewComponent.jsp");
            s.append("?");
            s.append("vgnextoid");
            s.append("=");
            // The primary requested object is not null here, because displayInContextEditing only
            // sets a parent OID from a non-null requested object that has an id.
            s.append(requestContext.getPrimaryRequestedObject().getContentManagementId().getId());
            s.append("&amp;");
            s.append("regionName");
            s.append("=");
            String encodedName = SysUtil.encodeData(getName(), logger);
            s.append(encodedName);
            s.append("&amp;");
            s.append("returnURL");
            s.append("=");
            String currentLink = requestContext.getCurrentLink();
            String encodedLink = SysUtil.encodeData(currentLink, logger);
            s.append(encodedLink);
            s.append("';");
        }

        return s.toString();
    }

    /**
     * Builds the onclick script that opens RegionPicker.jsp to choose or replace a region's
     * component, with the same choice as buildNewComponentJS of session key over parent OID. The
     * raw types string is passed only when at least one type was parsed: types "a,b" yields
     * vgnextEligibleContentTypes=a,b. No pickup or dirty-flag script is added here; callers append
     * it.
     */
    private String buildRegionPickerPopupJS(String sessionKey, String parentObjectOIDString, List eligibleTypes) throws ApplicationException
    {
        StringBuffer s = new StringBuffer();

        s.append("SimplePopwin('");
        s.append("/vgn-ext-templating-cma/secure/RegionPicker.jsp");
        s.append("?spfProjId=");
        s.append(SysUtil.encodeData(SysUtil.getConfigVal("components.defaultpath", "/VgnExtTemplating/System/ContentComponents"), logger));
        if (sessionKey != null)
        {
            s.append("&");
            s.append("com.garderen.extensions.page.sessionKey");
            s.append("=");
            s.append(sessionKey);
        }
        else if (parentObjectOIDString != null)
        {
            s.append("&");
            s.append("com.garderen.extensions.page.parentObject");
            s.append("=");
            s.append(parentObjectOIDString);
        }
        if (!eligibleTypes.isEmpty())
        {
            s.append("&");
            s.append("vgnextEligibleContentTypes");
            s.append("=");
            s.append(types);
        }
        s.append("&");
        s.append("com.garderen.extensions.page.attributeName");
        s.append("=");
        s.append(getName());
        s.append("', 'Create', '', '640', '500'); ");

        return s.toString();
    }

    /**
     * Constructs the JavaScript code when the tag is running in a non COE mode.
     * @return The constructed JavaScript code sting
     * @throws ApplicationException if fails
     */
    private String buildNonCOEModeJS() throws ApplicationException
    {
        StringBuffer s = new StringBuffer();
        s.append("vgnExtNewComponentAdded" + "=true;");
        s.append("vgnExtCmaSidePickupURL" + "='");
        s.append("/vgn-ext-templating-cma/secure/page/pickupNewComponent.jsp");
        s.append("?");
        s.append("vgnextoid");
        s.append("=");
        // Callers reach this only with no session key and a non-null primary requested object,
        // which this id lookup needs; the script is the same as the parent-OID tail of
        // buildNewComponentJS.
        s.append(requestContext.getPrimaryRequestedObject().getContentManagementId().getId());
        s.append("&amp;");
        s.append("regionName");
        s.append("=");
        String encodedName = SysUtil.encodeData(getName(), logger);
        s.append(encodedName);
        s.append("&amp;");
        s.append("returnURL");
        s.append("=");
        String currentLink = requestContext.getCurrentLink();
        String encodedLink = SysUtil.encodeData(currentLink, logger);
        s.append(encodedLink);
        s.append("';");
        return s.toString();
    }

    /**
     * construct the script that will be laoded right after the page (component) is
     * submitted to the CMA.
     * @throws ApplicationException
     */
    protected void doPickupScript() throws ApplicationException
    {
        // Without a session key the general page utilities script is printed. With one, only a
        // ContentComponentContainer gets the COE script, preceded by the Referer header stored as
        // a JavaScript variable.
        String sessionKey = requestContext.getSessionKey();
        if (sessionKey == null)
        {
            // In non COE case, use the default pickup script
            printString(TemplatingUtil.getPageUtilsJs());
        }
        else
        {
            ManagedObject mo = requestContext.getPrimaryRequestedObject();

            if (mo instanceof ContentComponentContainer)
            {
                printString("<script language=\"JavaScript1.2\">");
                // A missing Referer header becomes the text "null" through String.valueOf, so
                // escapeJsString never receives null; the escaping keeps quotes or angle brackets
                // in the header from ending the literal or the script element.
                printString("var refererURI = '" + escapeJsString(String.valueOf(requestContext.getRequest().getHeader("Referer"))) + "';");
                printString("</script>");
                printString("<script type=\"text/javascript\" src=\"" + "/vgn-ext-templating-cma/scripts/coePageUtils.js" + "\"></script>");
            }
        }
    }

    /**
     * Escapes a value for use inside a single- or double-quoted JavaScript string literal.
     */
    private static String escapeJsString(String value)
    {
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == 0x2028 || c == 0x2029)
            {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++)
                    sb.append('0');
                sb.append(hex);
            }
            else
                sb.append(c);
        }
        return sb.toString();
    }

    /**
     * @return Returns the ttl.
     */
    public String getTtl()
    {
        return ttl;
    }

    /**
     * @param ttl The ttl to set.
     */
    public void setTtl(String ttl)
    {
        this.ttl = ttl;
    }

    /**
     * Writes the edit menu for one region, given the reference id of its component, or null when
     * the region is empty; nothing is written outside management mode. The shared JavaScript is
     * added first. The menu options are then chosen from whether the region is filled, its scope,
     * the requested object's type and the eligible types, and the finished markup is printed in
     * one piece.
     */
    void displayInContextEditing(String vcmRefString) throws ApplicationException, IOException, ValidationException, AuthorizationException
    {

        boolean inManagementCDS = inMgmtCDS(requestContext);
        String parentObjectOIDString = null;

        if (logger.isDebugEnabled())
        {
            logger.debug("ContentRegionTagSupport.displayInContextEditing: vcmRefString = " + vcmRefString);
            logger.debug("ContentRegionTagSupport.displayInContextEditing: inManagementCDS = " + inManagementCDS);
        }

        if (inManagementCDS)
        {
            ManagedObject requestedObject = requestContext.getPrimaryRequestedObject();

            // A template-scoped region seen while a Page (any non-Template) is previewed belongs
            // to the template, so it normally gets no controls.
            boolean isTemplateScopedRegion = scope.equals("template");
            boolean isPagePreview = !(requestedObject instanceof Template); /* If the requested object is a Page, then it is a page preview */

            ContentComponent cc = null;

            if (vcmRefString == null) // check  if the region is empty
            {
                if (isTemplateScopedRegion && isPagePreview)
                {
                    return;
                }
            }
            else // check if the region has a QueryContentComponent
            {
                // The cast expects the reference to point to a ContentComponent. A template-scoped
                // region in page preview still gets a menu when it holds a QueryContentComponent,
                // and then only the create-new entries built below are offered.
                cc = (ContentComponent) new ManagedObjectVCMRef(vcmRefString).retrieveManagedObject();
                if (!(cc instanceof QueryContentComponent) && isTemplateScopedRegion && isPagePreview)
                {
                    return;
                }
            }
            /* Set the oid string */
            if (requestedObject != null && requestedObject.getContentManagementId() != null)
            {
                parentObjectOIDString = requestedObject.getContentManagementId().getId();
            }

            HttpServletRequest request = getRequest();
            String sessionKey = requestContext.getSessionKey();

            StringBuffer s = new StringBuffer();

            // isCommonJSIncluded returns true while the common script is still unwritten, so the
            // first region tag in a request emits it and then marks the request.
            if (isCommonJSIncluded(request))
            {
                s.append(TemplatingUtil.getCommonJs());
                setCommonJSIncluded(request);
            }

            // The pickup script is printed at once while s is printed at the end, so the pickup
            // script reaches the output ahead of the common and menu scripts.
            doPickupScript();

            if (!isMenuJSIncluded(request))
            {
                s.append("<script src=\"" + SysUtil.getViewerContext() + "/legacy/scripts/floatingMenu.js\"></script>");
                setMenuJSIncluded(request);
            }
            List eligibleTypes = getEligibleTypes();

            // Filled only for a QueryContentComponent shown on a page, with one create URL per
            // content type that it lists.
            String[] createNewOnClickUrls = null;
            String[] ctdNames = null;

            StringBuffer editOnClick = new StringBuffer();
            StringBuffer resetOnClick = new StringBuffer();
            StringBuffer removeOnClick = new StringBuffer();
            StringBuffer refreshOnClick = new StringBuffer();

            // Each flag enables one menu entry and its matching onclick script; isPublished stays
            // false for empty regions and for template-scoped regions in page preview.
            boolean resetNeeded = false;
            boolean removeNeeded = false;
            boolean refreshNeeded = false;
            boolean editNeeded = false;
            boolean isPublished = false;

            if (vcmRefString != null) // if the region contains a component
            {
                if (!(requestedObject instanceof Template) && // The requestedObject is a page
                        cc instanceof QueryContentComponent) // The cc is a QueryContentComponent
                    {
                        QueryContentComponent qcc = (QueryContentComponent) cc;
                        List listTypes = qcc.getContentTypeList();
                        // With listed types, each one found by name gets its display name and a
                        // creation URL seeded from the query's initial values for that type, so
                        // two listed types give two URLs. With no list, a single URL is built with
                        // no type.
                        if (listTypes != null && !listTypes.isEmpty())
                        {
                            int size = listTypes.size();
                            createNewOnClickUrls = new String[size];
                            ctdNames = new String[size];
                            int i = 0;
                            for (Iterator iterator = listTypes.iterator(); iterator.hasNext();)
                            {
                                String xmlName = (String) iterator.next();
                                ObjectType ot = ContentUtil.getObjectTypeByName(xmlName);
                                if (ot == null) // Ignore types not found as a general rule.
                                    continue;
                                ctdNames[i] = ot.getName();
                                HashMap termsMap = qcc.getInitialValuesMap(xmlName);
                                createNewOnClickUrls[i] = ContentRegionTagSupport.createNewOnClickUrl(requestContext, termsMap, xmlName);
                                i++;
                            }
                        }
                        else
                        {
                            createNewOnClickUrls = new String[1];
                            HashMap termsMap = qcc.getInitialValuesMap(null);
                            createNewOnClickUrls[0] = ContentRegionTagSupport.createNewOnClickUrl(requestContext, termsMap, null);
                        }
                    }

                // Add edit options unless this is a page preview of a template-scoped region
                if (!isTemplateScopedRegion || !isPagePreview)
                {
                    // Edit opens the component in the viewer, and remove and cache refresh are
                    // always offered along with it.
                    editNeeded = true;
                    editOnClick.append(ContentRegionTagSupport.buildCMAViewerJS(sessionKey, vcmRefString));
                    editOnClick.append("return false;");
                    refreshNeeded = true;
                    removeNeeded = true;
                    removeOnClick.append(ContentRegionTagSupport.buildRemoveLink(sessionKey, requestContext, getName()));
                    // Skip the reset option if there is only one eligible type
                    if (eligibleTypes.size() != 1)
                    {
                        resetNeeded = true;
                        // Reset reopens the region picker and is followed by the same dirty-flag
                        // or pickup script used when an empty region is filled.
                        resetOnClick.append(buildRegionPickerPopupJS(sessionKey, parentObjectOIDString, eligibleTypes));
                        // If it is in COE
                        if (sessionKey != null)
                            resetOnClick.append("parent.opener.setDirty(true);");
                        // If not in COE
                        else if (requestContext.getPrimaryRequestedObject() != null)
                            resetOnClick.append(buildNonCOEModeJS());
                        resetOnClick.append("return false;");
                    }
                    refreshOnClick.append(ContentRegionTagSupport.buildCacheRefreshLink(requestContext, getName()));
                }
            }
            else
            // if the region does not contain a component
            {
                // Exactly one eligible type goes straight to the creation popup for that type,
                // while zero or several open the picker: types "a" creates directly, but "a,b" or
                // no types opens the picker.
                if (!eligibleTypes.isEmpty() && eligibleTypes.size() < 2)
                {
                    editOnClick.append(buildNewComponentJS(sessionKey, parentObjectOIDString));
                    editOnClick.append("return false;");
                }
                else // no eligible types, or two or more
                {
                    editOnClick.append(buildRegionPickerPopupJS(sessionKey, parentObjectOIDString, eligibleTypes));
                    /* If it is in COE */
                    if (sessionKey != null)
                        editOnClick.append("parent.opener.setDirty(true);");
                    /* If not in COE */
                    else if (requestContext.getPrimaryRequestedObject() != null)
                        editOnClick.append(buildNonCOEModeJS());
                    editOnClick.append("return false;");
                }
                // An empty region that gets this far always has an edit entry, which acts as its
                // fill action.
                editNeeded = true;
            }

            // Check publish status unless this is a page preview of a template-scoped region
            if (!isTemplateScopedRegion || !isPagePreview)
            {
                ObjectId objId = null;
                if (vcmRefString != null)
                {
                    objId = new ObjectId(vcmRefString);
                    // Publish status is looked up by the component's id.
                    isPublished = DeploymentUtil.isPublished(objId);
                }
            }

            if (requestedObject instanceof Page)
            {
                // For a Page, the menu is built against the requested channel instead of the page.
                requestedObject = requestContext.getRequestedChannel();

            }

            s.append(ContentRegionTagSupport.buildEditMenu(requestedObject, createNewOnClickUrls, ctdNames, // if null, just one option
                    editNeeded, editOnClick.toString(), resetNeeded, resetOnClick.toString(), removeNeeded, removeOnClick.toString(), refreshNeeded, refreshOnClick.toString(), requestContext.getLocale(), isPublished, requestContext.isPortalRequest()));

            s.append("<br/>\n");
            // Everything buffered in s, including the once-per-request scripts, is printed as one
            // string.
            printString(s.toString());
        }
    }

    /**
     * Looks up the region's content reference by name and passes its component id, or null when
     * the reference holds no component, to displayInContextEditing. Checked exceptions become
     * JspExceptions with a localized message: IO failures, validation failures and application or
     * authorization failures each use their own message key.
     */
    void renderInContextEditing() throws JspException
    {
        try
        {
            ContentRefEntry contentRefEntry = PageUtil.getContentReferenceByRegionName(requestContext, getName());
            ManagedObjectVCMRef regionVCMRef = contentRefEntry.getComponentVCMRef();

            String regionVCMRefString = (regionVCMRef != null ? regionVCMRef.getId() : null);
            displayInContextEditing(regionVCMRefString);
        }
        catch (IOException ioex)
        {
            throw new JspException(requestContext.getMessage("24"), ioex);
        }
        catch (ApplicationException appEx)
        {
            throw new JspException(requestContext.getMessage("25"), appEx);
        }
        catch (ValidationException e)
        {
            throw new JspException(requestContext.getMessage("26"), e);
        }
        catch (AuthorizationException e)
        {
            throw new JspException(requestContext.getMessage("25"), e);
        }
    }

    /**
     * In management mode without vgnextnoice, writes the buffered body only when the scope matches
     * the requested object: "template" for a Template, "page" for anything else. Otherwise the body
     * is dropped. Outside it, the body is written as it is.
     */
    public int doEndTag() throws JspException
    {
        try
        {
            if (inMgmtCDS(requestContext)
                    && requestContext.getParameter("vgnextnoice") == null)
            {
                ManagedObject mo = requestContext.getPrimaryRequestedObject();
                if ((scope.equals("template") && mo instanceof Template)
                        || (scope.equals("page") && !(mo instanceof Template)))
                {
                    // A buffered body goes to the enclosing writer, otherwise output goes to the
                    // page's current writer; the closing div is written in both cases.
                    JspWriter out = bodyContent != null ? getPreviousOut() : pageContext.getOut();
                    if (bodyContent != null)
                        out.print(bodyContent.getString());
                    out.print("\n");
                    out.print("</div>");
                }
            }
            else if (bodyContent != null)
                getPreviousOut().print(bodyContent.getString());
        }
        catch(Exception ioex)
        {
            throw new JspException(requestContext.getMessage("24"), ioex);
        }
        // Defaults are restored after each end tag, because the JSP container may reuse this
        // handler for a later tag occurrence with other attributes.
        resetTagAttributes();
        return EVAL_PAGE;
    }

    private void resetTagAttributes()
    {
        name = null;
        types = null;
        ttl = null;
        scope = "template";
    }

    /**
     * Binds this tag's page context into the request context and restores the previous one in
     * finally, even if rendering throws. In management mode without vgnextnoice, template scope
     * always renders the controls and page scope renders them for a Page. For other objects that
     * are not ContentComponentContainers, page scope prints a portal or non-portal notice instead.
     * The body is always buffered so that doEndTag can decide whether to write it.
     */
    public int doStartTag() throws JspException
    {
        PageContext pc = requestContext.setPageContext(pageContext);
    
        try
        {
            if (inMgmtCDS(requestContext) && requestContext.getParameter("vgnextnoice") == null)
            {
                ManagedObject mo = requestContext.getPrimaryRequestedObject();
                if (scope.equals("template") ||
                        scope.equals("page") && mo instanceof Page)
                    renderInContextEditing();
                else if (scope.equals("page") && !(mo instanceof ContentComponentContainer))
                {
                    if (requestContext.isPortalRequest())
                    {
                        printString(requestContext.getMessage("53"));
                    }
                    else
                    {
                        printString(requestContext.getMessage("52"));
                    }
                }
            }
        }
        catch (ApplicationException e)
        {
            throw new JspException(requestContext.getMessage("25"), e);
        }
        finally
        {
            requestContext.setPageContext(pc);
        }
        return EVAL_BODY_BUFFERED;
    }

    /* Return a list of Strings representing the xmlNames of all the eligible content types. */
    private List getEligibleTypes()
    {
        // Null gives an empty list. StringTokenizer drops empty tokens and does not trim, so
        // "a,,b" yields [a, b] and "a, b" yields [a, " b"].
        List typesList = new ArrayList();
        if (types == null)
            return typesList;
        StringTokenizer tokenizer = new StringTokenizer(types, ",");
        while (tokenizer.hasMoreTokens())
        {
            String type = tokenizer.nextToken();
            typesList.add(type);
        }
        return typesList;
    }

    private boolean isMenuJSIncluded(HttpServletRequest request)
    {
        return request.getAttribute(MENU_JS) != null;
    }

    private void setMenuJSIncluded(HttpServletRequest request)
    {
        request.setAttribute(MENU_JS, "true");
    }

    PageContext pageContext = null;
    RequestContext requestContext = null;

    /**
     * The container calls this before doStartTag. It stores the page context and fetches the
     * request's shared RequestContext, which every other method here relies on.
     */
    public void setPageContext(PageContext pc)
    {
        pageContext = pc;
        requestContext = PageUtil.getCurrentRequestContext(pc);
    }

    protected void printString(String s) throws ApplicationException
    {
        // Output goes through the RequestContext, not straight to the tag's JspWriter.
        requestContext.printString(s);
    }

    protected HttpServletRequest getRequest()
    {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        return request;
    }

    protected boolean inMgmtCDS(RequestContext requestContext) throws ApplicationException
    {
        // Delegates to the request context; because the method is protected, subclasses may
        // override the management-mode check.
        return requestContext.inMgmtCDS();
    }

    /**
     * Returns true when the common JavaScript has not yet been written for this request.
     */
    protected boolean isCommonJSIncluded(HttpServletRequest request)
    {
        return request.getAttribute("com.garderen.ext.templating.outputjs") == null;
    }

    protected void setCommonJSIncluded(HttpServletRequest request)
    {
        request.setAttribute("com.garderen.ext.templating.outputjs", "true");
    }

}
