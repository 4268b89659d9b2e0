/*
 * Emits in-context editing controls for one named content region while the request context reports
 * inMgmtCDS and the vgnextnoice parameter is absent. doStartTag installs the tag's PageContext on
 * the shared RequestContext. It then picks, by scope and by the requested object, whether to
 * render the region. renderInContextEditing looks up the region's component reference and hands it
 * to displayInContextEditing. That method decides which menu actions apply, assembles their
 * onclick JavaScript from the build*JS helpers and ContentRegionTagSupport, and prints the scripts
 * and the edit menu. Request attributes keep the shared script includes to one copy per request,
 * and doEndTag writes the buffered body followed by a closing div.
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

/**
 * setPageContext must run before the other tag methods, because it is where requestContext is
 * obtained, and every rendering path reads requestContext.
 */
public class ContentRegionInContextEditTagSupport extends BodyTagSupport
{

	/**
	 * The logger
	 */
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(ContentRegionInContextEditTagSupport.class);

	/**
	 * Region name used to find this region's component reference in the current page or template.
	 * It is sent unencoded as the attributeName popup parameter and encoded with
	 * SysUtil.encodeData as regionName.
	 */
	private String name = null;

	/**
	 * Compared with equals against "template" and "page" only, so any other value makes doStartTag
	 * and doEndTag output nothing.
	 */
	private String scope = "template";

	/**
	 * Comma-separated content type names. getEligibleTypes splits them to choose between the
	 * create popup and the region picker, but the whole raw string is what goes into the spfOT and
	 * vgnextEligibleContentTypes parameters.
	 */
	private String types = null;

	private String ttl = null;

	/**
	 * Request attribute marking that the floating menu script has been written.
	 */
	private static final String MENU_JS ="com.garderen.ext.templating.menujs";

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getScope()
	{
		return scope;
	}

	public void setScope(String scope)
	{
		this.scope = scope;
	}

	public String getTypes()
	{
		return types;
	}

	public void setTypes(String types)
	{
		this.types = types;
	}

	/**
	 * Build JavaScript for launching a popup to create a new content component.
	 * 
	 * @param sessionKey
	 *            the page session key, or null if not previewing a page
	 * @param parentObjectOIDString
	 *            the parentObject OID string, or null if not require
	 * @return a JavaScript statement to launch a new popup window
	 */
	private String buildNewComponentJS(String sessionKey,
			String parentObjectOIDString) throws ApplicationException
	{
		// Opens the AppConsole create-content task for the types string, with spfProjId set to the
		// encoded components.defaultpath config value, using the given fallback path when none is
		// configured.
		StringBuffer s = new StringBuffer();
		s.append("SimplePopwin('");
		s.append("/AppConsole/secure/taskCreateContentInstance.do?spfOT=");
		s.append(types);
		s.append("&spfProjId=");
		String components = SysUtil.getConfigVal("components.defaultpath",
				"/VgnExtTemplating/System/ContentComponents");
		s.append(SysUtil.encodeData(components, logger));
		// A session key takes precedence over a parent OID, and only the session case adds
		// propertiesClose. With neither, the popup gets just the project and the attribute name.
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

		// add JavaScript to set the page dirty
		if (sessionKey != null)
		{
			s.append("parent.opener.setDirty(true);");
		}
		else if (parentObjectOIDString != null)
		{
			s.append("vgnExtNewComponentAdded=true;");
			s.append("vgnExtCmaSidePickupURL='");
			s.append("/vgn-ext-templating-cma/secure/page/pickupNewComponent.jsp");
			s.append("?");
			s.append("vgnextoid");
			s.append("=");
			s
					.append(requestContext.getPrimaryRequestedObject()
							.getContentManagementId().getId());
			s.append("&amp;");
			s.append("regionName");
			s.append("=");
			String encodedName = SysUtil.encodeData(getName(), logger);
			s.append(encodedName);
			s.append("&amp;");
			s.append("returnURL");
			s.append("=");
			String currentLink = ((RequestContext) requestContext)
					.getCurrentLink();
			String encodedLink = SysUtil.encodeData(currentLink, logger);
			s.append(encodedLink);
			s.append("';");
		}
		return s.toString();
	}

	/**
	 * Build JavaScript for launching a popup to pick a region type.
	 * 
	 * @param sessionKey
	 *            the page session key, or null if not previewing a page
	 * @param parentObjectOIDString
	 *            the parentObject OID string, or null if not require
	 * @return a JavaScript statement to launch a new popup window
	 */
	private String buildRegionPickerPopupJS(String sessionKey,
			String parentObjectOIDString, List eligibleTypes) throws ApplicationException
	{
		// Unlike buildNewComponentJS, this adds no propertiesClose flag and no dirty or pickup
		// script, so callers append those themselves.
		StringBuffer s = new StringBuffer();
		s.append("SimplePopwin('");
		s.append("/vgn-ext-templating-cma/secure/RegionPicker.jsp?spfProjId=");
		String components = SysUtil.getConfigVal("components.defaultpath",
				"/VgnExtTemplating/System/ContentComponents");
		s.append(SysUtil.encodeData(components, logger));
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
		// The raw types string is forwarded only when it yields at least one token. For example,
		// types ",," tokenizes to an empty list and produces no filter parameter.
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
	 * Build JavaScript for non preview mode.
	 */
	private String buildNonCOEModeJS() throws ApplicationException
	{
		// Sets page-level flags saying a component was added and where to pick it up: the pickup
		// JSP receives the requested object's id, the encoded region name and the encoded current
		// link as return URL. Both callers check that the primary requested object is non-null
		// first.
		StringBuffer s = new StringBuffer();
		// flag the new component and set the pickup URL
		s.append("vgnExtNewComponentAdded=true;");
		s.append("vgnExtCmaSidePickupURL='");
		s.append("/vgn-ext-templating-cma/secure/page/pickupNewComponent.jsp");
		s.append("?");
		s.append("vgnextoid");
		s.append("=");
		s
				.append(requestContext.getPrimaryRequestedObject()
						.getContentManagementId().getId());
		s.append("&amp;");
		s.append("regionName");
		s.append("=");
		String encodedName = SysUtil.encodeData(getName(), logger);
		s.append(encodedName);
		s.append("&amp;");
		s.append("returnURL");
		s.append("=");
		String currentLink = ((RequestContext) requestContext)
				.getCurrentLink();
		String encodedLink = SysUtil.encodeData(currentLink, logger);
		s.append(encodedLink);
		s.append("';");
		return s.toString();
	}

	/**
	 * Outputs a different script, depending whether COE or in the context of
	 * another viewer in AppConsole.
	 * 
	 * @throws ApplicationException
	 */
	protected void doPickupScript() throws ApplicationException
	{
		// Without a session key the plain page utilities are included. With one, only a
		// ContentComponentContainer gets the referer variable and the COE utilities; any other
		// object gets no script at all.
		String sessionKey = requestContext.getSessionKey();

		if (sessionKey == null)
		{
			printString("<script type=\"text/javascript\" src=\"/vgn-ext-templating/scripts/pageUtils.js\"></script>");
		}
		else
		{
			ManagedObject mo = requestContext.getPrimaryRequestedObject();
			if (mo instanceof ContentComponentContainer) // COE preview of page
			{
				printString("<script language=\"JavaScript1.2\">");
				// A missing Referer header turns into the text null through String.valueOf in
				// escapeJsString.
				printString("var refererURI = '"
						+ escapeJsString(requestContext.getRequest().getHeader(
								"Referer")) + "';");
				printString("</script>");
				printString("<script type=\"text/javascript\" src=\""
						+ "/vgn-ext-templating-cma/scripts/coePageUtils.js"
						+ "\"></script>");
			}
		}
	}

	/**
	 * Escapes a value for use inside a single-quoted JavaScript string.
	 */
	private static String escapeJsString(String value)
	{
		// Backslashes are doubled first, so the backslashes added by the later replacements are
		// not doubled again. '<' becomes \x3c so that a </script> inside the value cannot close
		// the script element. Example: a'b<c becomes a\'b\x3cc.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
				.replace("<", "\\x3c").replace("\n", "\\n").replace("\r", "\\r");
	}


	public String getTtl() {
		return ttl;
	}

	public void setTtl(String ttl) {
		this.ttl = ttl;
	}

	void displayInContextEditing(String vcmRefString)
			throws ApplicationException, IOException,
			ValidationException, AuthorizationException
	{
		// Nothing is printed unless inMgmtCDS holds.
		boolean inManagementCDS = inMgmtCDS(requestContext);
		String parentObjectOIDString = null;
		if (logger.isDebugEnabled())
		{
			logger.debug("ContentRegionTagSupport.displayInContextEditing: vcmRefString = "
					+ vcmRefString);
			logger.debug("ContentRegionTagSupport.displayInContextEditing: inManagementCDS = "
					+ inManagementCDS);
		}

		if (inManagementCDS)
		{

			ManagedObject requestedObject = requestContext
					.getPrimaryRequestedObject();
			// isPagePreview is also true when there is no requested object, since null is not an
			// instance of Template.
			boolean isTemplateScopedRegion = scope.equals("template");
			boolean isPagePreview = !(requestedObject instanceof Template);

            ContentComponent cc = null;
			// Early exits for a template-scoped region on a page preview. If it is empty, no menu
			// is shown. If it is filled, a menu is shown only when its component is a
			// QueryContentComponent.
			if (vcmRefString == null)
			{
				if (isTemplateScopedRegion && isPagePreview)
					return;
			}
			else
            {
                // The reference must resolve to a ContentComponent, otherwise the cast throws
                // ClassCastException.
                cc = (ContentComponent)new ManagedObjectVCMRef(vcmRefString).retrieveManagedObject();
    			if (!(cc instanceof QueryContentComponent) && (isTemplateScopedRegion && isPagePreview))
                    return;
            }

			if (requestedObject != null
					&& requestedObject.getContentManagementId() != null)
			{
				parentObjectOIDString = requestedObject
						.getContentManagementId().getId();
			}

			HttpServletRequest request = getRequest();

			String sessionKey = requestContext.getSessionKey();
			StringBuffer s = new StringBuffer();
			// isCommonJSIncluded returns true while the request attribute is still absent. The
			// first region tag in a request therefore adds common.js, and the attribute set here
			// stops later tags from adding it again.
			if (isCommonJSIncluded(request))
			{
				s.append("<script type=\"text/javascript\" src=\"/vgn-ext-templating/scripts/common/common.js\"></script>");
				setCommonJSIncluded(request);
			}

			// doPickupScript prints immediately, so its script comes before common.js and
			// floatingMenu.js, which stay buffered in s until the final print.
			doPickupScript();


			if (!isMenuJSIncluded(request))
			{
				s.append("<script src=\"/vgn-ext-templating/scripts/common/floatingMenu.js\"></script>");
				setMenuJSIncluded(request);
			}

	    	// Both arrays stay null unless a query component on a non-template request fills them,
	    	// and buildEditMenu receives them as they are.
	    	List eligibleTypes = getEligibleTypes();
	        String[] createNewOnClickUrls = null;
	        String[] ctdNames = null;
	        StringBuffer editOnClick = new StringBuffer();
	        StringBuffer resetOnClick = new StringBuffer();
	        StringBuffer removeOnClick = new StringBuffer();
	        StringBuffer refreshOnClick = new StringBuffer();
	        boolean resetNeeded = false;
	        boolean removeNeeded = false;
	        boolean refreshNeeded = false;
	        boolean editNeeded = false;
	        boolean isPublished = false;

			if (vcmRefString != null)
			{
                // A query component offers one create link per listed content type, each preset
                // with that type's initial values from getInitialValuesMap.
                if (!(requestedObject instanceof Template) && cc instanceof QueryContentComponent) {
                	QueryContentComponent qcc = (QueryContentComponent)cc;
                    List listTypes = qcc.getContentTypeList();
                    if (listTypes != null && !listTypes.isEmpty()) {
                        int size = listTypes.size();
                        // The arrays are sized to the list, but unknown types are skipped without
                        // advancing i, which leaves trailing nulls. For [a, x, b] with x unknown,
                        // ctdNames is [name of a, name of b, null].
                        createNewOnClickUrls = new String[size];
                        ctdNames = new String[size];
                        int i = 0;
                        Iterator iterator = listTypes.iterator();
                        while (iterator.hasNext()) {
                            String xmlName = (String)iterator.next();

                            ObjectType ot = ContentUtil.getObjectTypeByName(xmlName);
                            if (ot == null)
                                continue;
                            ctdNames[i] = ot.getName();
                            HashMap termsMap = qcc.getInitialValuesMap(xmlName);
                            createNewOnClickUrls[i] = ContentRegionTagSupport.createNewOnClickUrl(requestContext, termsMap,
                                    xmlName);
                            i++;
                        }
                    } else {
                        // With no listed types there is a single create link carrying no type, and
                        // ctdNames stays null.
                        createNewOnClickUrls = new String[1];
                        HashMap termsMap = qcc.getInitialValuesMap(null);
                        createNewOnClickUrls[0] = ContentRegionTagSupport.createNewOnClickUrl(requestContext, termsMap,
                                null);
                    }
                }
				// Edit, remove and refresh are offered unless this is a template region on a page
				// preview. A filled region reaches that case only with a query component, which
				// then gets create links alone.
				if (!isTemplateScopedRegion || !isPagePreview)
				{
					editNeeded = true;
					editOnClick.append(ContentRegionTagSupport.buildCMAViewerJS(sessionKey, vcmRefString));
	                editOnClick.append("return false;");

					// allow the component to be removed, reset and refreshed
					refreshNeeded = true;
					removeNeeded = true;
		            removeOnClick.append(ContentRegionTagSupport.buildRemoveLink(sessionKey, requestContext, getName()));
		            // Reset appears only when the types string does not give exactly one type
		            // (zero or several), and it opens the region picker.
		            if (eligibleTypes.size() != 1) {
			            resetNeeded = true;
			            resetOnClick.append(buildRegionPickerPopupJS(sessionKey, parentObjectOIDString, eligibleTypes));
			            // In a page session the opener is marked dirty; otherwise the pickup
			            // script is added when a primary requested object exists.
			            if (sessionKey != null) {
			                resetOnClick.append("parent.opener.setDirty(true);");
			            }
			            else {
			            	if (requestContext
			    
			    					.getPrimaryRequestedObject() != null)
			    				resetOnClick.append(buildNonCOEModeJS());
			            }
			            resetOnClick.append("return false;");
		            }

	                refreshOnClick.append(ContentRegionTagSupport.buildCacheRefreshLink(requestContext, getName()));
				}

			}
        	else
        	{
        		// For an empty region, exactly one eligible type opens the create popup for that
        		// type directly, while zero or several open the region picker. Edit is always
        		// offered for an empty region.
        		if (!eligibleTypes.isEmpty() && eligibleTypes.size() < 2) {
					editOnClick.append(buildNewComponentJS(sessionKey, parentObjectOIDString));
	                editOnClick.append("return false;");
        		}
        		else {
        			editOnClick.append(buildRegionPickerPopupJS(sessionKey, parentObjectOIDString, eligibleTypes));
		            if (sessionKey != null) {
		                editOnClick.append("parent.opener.setDirty(true);");
		            } else {
		            	if (requestContext
		    
		    					.getPrimaryRequestedObject() != null)
		    				editOnClick.append(buildNonCOEModeJS());
		    		}
		        	editOnClick.append("return false;");
        		}

        		editNeeded = true;
			}

            // Publication state is looked up only for a filled region that is editable here; in
            // every other case isPublished stays false.
            if (!isTemplateScopedRegion || !isPagePreview)
            {
            	ObjectId objId = null;
            	if (vcmRefString != null) {
	            	objId = new ObjectId(vcmRefString);
	            	isPublished = DeploymentUtil.isPublished(objId);
            	}
            }

            // The swap to the channel happens after every other use of the page object, so it
            // affects only the object given to buildEditMenu.
            if (requestedObject instanceof Page) {
            	// for pages, build the menu for the requested channel
              requestedObject = requestContext.getRequestedChannel();
            }

            s.append(ContentRegionTagSupport.buildEditMenu(requestedObject,
            		createNewOnClickUrls,
            		ctdNames,
            		editNeeded,
            		editOnClick.toString(),
            		resetNeeded,
            		resetOnClick.toString(),
                	removeNeeded,
                	removeOnClick.toString(),
                	refreshNeeded,
                	refreshOnClick.toString(),
                	requestContext.getLocale(),
                	isPublished,
                	requestContext.isPortalRequest()));

			s.append("<br/>\n");

			// The buffered scripts and the menu are printed together, followed by the line break.
			printString(s.toString());

		}

	}

	/**
	 * Inspects the current page or template passed into the current request for an enclosed region
	 * with the name of this tag.  If region is found, this
	 * method renders that region on screen for editing.
	 *
	 * @throws javax.servlet.jsp.JspException if there is an application exception in rendering the region
	 */
	void renderInContextEditing() throws JspException
	{

		try
		{
			// Get region reference of matching region name from current page/template
			ContentRefEntry contentRefEntry = PageUtil.getContentReferenceByRegionName(requestContext, getName());
			ManagedObjectVCMRef regionVCMRef = contentRefEntry.getComponentVCMRef();
			// A region without a component reference yields null, which displayInContextEditing
			// treats as an empty region.
			String regionVCMRefString = regionVCMRef != null ? regionVCMRef.getId() : null;

			displayInContextEditing(regionVCMRefString);


		}
		catch (IOException ioex)
		{
			// Each checked failure is wrapped with a message key: 24 for I/O, 25 for application
			// and authorization errors, 26 for validation.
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
		catch (AuthorizationException e) {
			throw new JspException(requestContext.getMessage("25"), e);
		}

	}

	public int doEndTag() throws JspException
	{
		try
		{
			// Same gating as doStartTag, but here page scope matches any object that is not a
			// Template, whereas doStartTag renders page scope only for a Page.
			if (inMgmtCDS(requestContext) && requestContext.getParameter("vgnextnoice") == null)
			{
				ManagedObject mo = requestContext.getPrimaryRequestedObject();
				if (((scope.equals("template") && mo instanceof Template) || (scope.equals("page") && !(mo instanceof Template))))
				{
					// The body was buffered because doStartTag returns EVAL_BODY_BUFFERED, so it
					// is written to the enclosing writer. Without body content the page writer is
					// used.
					JspWriter out = bodyContent != null ? getPreviousOut() : pageContext.getOut();
					if (bodyContent != null)
						out.print(bodyContent.getString());
					out.print("\n");
					out.print("</div>");
				}
			}
		}
		catch (Exception ioex)
		{
			// Any exception, runtime ones included, becomes a JspException with key 24.
			throw new JspException(requestContext.getMessage("24"), ioex);
		}
		return EVAL_PAGE;
	}

	public int doStartTag() throws JspException
	{
		// The tag's PageContext is installed on the shared RequestContext while rendering, and the
		// previous one is restored in finally, so the earlier context comes back even when
		// rendering fails.
		PageContext pc =  requestContext.setPageContext(pageContext);
		try
		{
			if (inMgmtCDS(requestContext)
			&& requestContext.getParameter("vgnextnoice") == null)
			{
				ManagedObject mo = requestContext.getPrimaryRequestedObject();
				// Template scope renders for any requested object; page scope renders only for a
				// Page. Page-scoped requests for objects that are not a ContentComponentContainer
				// print a notice instead: key 53 for portal requests, 52 otherwise.
				if (scope.equals("template") || (scope.equals("page") && mo instanceof Page))
				{
					renderInContextEditing();
				}
				else if (scope.equals("page") && !(mo instanceof ContentComponentContainer))
				{
					if (((RequestContext)requestContext).isPortalRequest())
						printString(requestContext.getMessage("53"));
					else
						printString(requestContext.getMessage("52"));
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
		// Buffering the body lets doEndTag emit it just before the closing div.
		return EVAL_BODY_BUFFERED;
	}
	
	
    private List getEligibleTypes()
    {
        List typesList = new ArrayList();
        if (types == null)
        {
            return typesList;
        }
        // StringTokenizer drops empty tokens but does not trim: "a,,b" gives [a, b], and "a, b"
        // gives [a, " b"].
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

	public void setPageContext(PageContext pageContext)
	{
		this.pageContext = pageContext;
		// requestContext is looked up again on every call, so a reused tag instance follows its
		// current page.
		requestContext = PageUtil.getCurrentRequestContext(pageContext);
	}
	
	protected void printString(String s) throws ApplicationException {
		((RequestContext)requestContext).printString(s);
	}
	
	protected HttpServletRequest getRequest() {
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		return request;
	}

	@SuppressWarnings("static-access")
	protected boolean inMgmtCDS(RequestContext requestContext)
			throws ApplicationException {
		return requestContext.inMgmtCDS();
	}
	

    protected boolean isCommonJSIncluded(HttpServletRequest request)
    {
    	return request.getAttribute("com.garderen.ext.templating.outputjs") == null;
    }

    protected void setCommonJSIncluded(HttpServletRequest request)
    {
    	request.setAttribute("com.garderen.ext.templating.outputjs", "true");
    }
}
