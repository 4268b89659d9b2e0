package com.garderen.ext.templating.taglib;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.TemplatingUtil;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * <b>ItemRegionTagSupport</b> is the tag class corresponding to the tag for
 * applying an Item template to a region.
 */
public class ItemRegionTagSupport extends TagUtil {

    /* private instance variables */
    private String xsl = null;

    private String jsp = null;

    /**
     * Only the exact, case-sensitive string "true" turns the editing menu on. Any other value,
     * including "TRUE" or null, turns it off. doEndTag resets the field to "true".
     */
    private String displayInContextEditing = "true";

    private String ttl = null;

    /* request attribute marking that the menu javascript was written */
    private static final String MENU_JS = "com.garderen.ext.templating.menujs";

    /**
     * Returns whether the region containing the items will be displayed in
     * context editing.
     * 
     * @return The flag as to whether the container should be displayed in the
     * Context Editing client.
     */
    public String getDisplayInContextEdit() {
	return displayInContextEditing;
    }

    /**
     * Sets whether the region containing the items is to be displayed in
     * context editing.
     * 
     * @param display The flag to set for displaying this region in the
     * Context Editing client.
     */
    public void setDisplayInContextEdit(String display) {
	displayInContextEditing = display;
    }

    /**
     * Get the value of the XSL template to be used to render the region.
     * 
     * @return The value specified for the xsl attribute.
     */
    public String getXsl() {
	return xsl;
    }

    /**
     * Get the value of the JSP template to be used to render the region.
     * 
     * @return The value specified for the jsp attribute.
     */
    public String getJsp() {
	return jsp;
    }

    /**
     * Get the value of the TTL to be used to render the region.
     * 
     * @return The value specified for the ttl attribute.
     */
    public String getTtl() {
	return ttl;
    }

    /**
     * Set the value of the XSL template to be used to render the region.
     * 
     * @param xsl The value of the xsl attribute.
     */
    public void setXsl(String xsl) {
	this.xsl = xsl;
    }

    /**
     * Set the value of the JSP template to be used to render the region.
     * 
     * @param jsp The value of the jsp attribute.
     */
    public void setJsp(String jsp) {
	this.jsp = jsp;
    }

    /**
     * Set the value of the TTL to be used to render the region.
     * 
     * @param ttl The value of the ttl attribute.
     */
    public void setTtl(String ttl) {
	this.ttl = ttl;
    }

    /**
     * Wraps the serving of Enable Context Edit for Region
     * 
     * @param vcmRefId The vcmRef ID of Asset being rendered
     */
    void displayInContextEditing(String vcmRefId)
	    throws ApplicationException, ValidationException,
	    AuthorizationException {
	// Both checks are needed: the request must be in the management CDS and the tag flag must be
	// "true".
	if (inMgmtCDS(this.requestContext)
		&& "true".equals(this.displayInContextEditing)) {
	    
	    // If a vgnextnoice parameter is present, with any value including empty, no menu is
	    // written. closeInContextEditing makes the same check.
	    if (this.requestContext.getParameter("vgnextnoice") != null)
		return;
	    String previewXML = this.requestContext.getPreviewXML();
	    // The menu is only built when the request carries no preview XML.
	    if (previewXML == null) {
		StringBuffer refreshOnClick = new StringBuffer();
		HttpServletRequest request = this.getRequest();
		// These request attributes keep the common script and floatingMenu.js from being written
		// more than once per request. This matters when several item regions appear on one page.
		if (!this.isCommonJSIncluded(request)) {
		    this.printString(TemplatingUtil.getCommonJs());
		    this.setCommonJSIncluded(request);
		}
		if (!this.isMenuJSIncluded(request)) {
		    this
			    .printString("<script src=\""
				    + SysUtil.getViewerContext()
				    + "/legacy/scripts/floatingMenu.js\"></script>");
		    this.setMenuJSIncluded(request);
		}
		
		// A non-null session key only adds propertiesClose=true to the edit popup URL.
		String sessionKey = this.requestContext.getSessionKey();
		// If vcmRefId is null, the scripts may still be written, but no menu or line break
		// follows.
		if (vcmRefId != null) {
		    StringBuffer s = new StringBuffer();
		    s.append("SimplePopwin('");
		    s.append("/AppConsole/secure/cmaViewer.do?spfAId="
			    + vcmRefId);
		    if (sessionKey != null)
			s.append("&propertiesClose=true");
		    s.append("', '");
		    s.append(vcmRefId);
		    s.append("', '', '800', '600'); return false;");
		    // This URL is only used when the item is published. buildEditMenu then puts it in the
		    // clear-cache confirmation.
		    refreshOnClick.append(buildCacheRefreshLink(vcmRefId));

		    // The publish check uses the primary requested object's id, not vcmRefId. doStartTag
		    // passes that same object's id.
		    ObjectId objId = new ObjectId(this.requestContext
			    .getPrimaryRequestedObject().getContentManagementId()
			    .getId());
		    this.printString(this.buildEditMenu(s.toString(),
			    refreshOnClick.toString(), this.requestContext
				    .getLocale(), DeploymentUtil
				    .isPublished(objId), this.requestContext
				    .isPortalRequest()));
		    this.printString("<br/>\n");
		}
	    }
	}
    }
    
    /*
     * To build clearCache link
     */
    private String buildCacheRefreshLink(String vcmRefId) throws ApplicationException {
	StringBuffer s = new StringBuffer();
	// Example: vcmRefId "abc" and site id "s1" give
	// /vgn-ext-templating-cma/secure/cache/clearCache.jsp?vgnContentInstanceId=abc&vgnSiteId=s1.
	// Both values are appended as they are.
	String jspAddress = "/vgn-ext-templating-cma/secure/cache/clearCache.jsp";
	s.append(jspAddress + "?");
	s.append("vgnContentInstanceId");
	s.append("=");
	s.append(vcmRefId);
	s.append("&");
	s.append("vgnSiteId");
	s.append("=");
	s.append(this.requestContext.getCurrentSite().getId().getId());
	return s.toString();

    }

    /**
     * Returns a String containing the JavaScript to display the FlashMenu for
     * Edit
     * 
     * @param editOnClick String javaScript for clicking on menu item
     * @param refreshOnClick String specifying the javaScript for clicking on
     * refresh menu item
     * @param defaultLocale The locale used for the menu messages
     * @param isPublished To determine is the content is published or not.
     * @param isPortalRequest Whether the request is a portal request
     * 
     * @return String containing the JavaScript to display the FlashMenu for
     * Edit
     */
    private String buildEditMenu(String editOnClick, String refreshOnClick,
	    Locale defaultLocale, boolean isPublished, boolean isPortalRequest)
	    throws ApplicationException, ValidationException {
	StringBuffer s = new StringBuffer();
	String editString = this.requestContext.getMessage("23");
	String createContentString = this.requestContext
		.getMessage("VGN_EXT_PICETS_CREATE_CONTENT");
	ManagedObject targetObject = this.requestContext
		.getPrimaryRequestedObject();
	String vcmRefString = targetObject.getContentManagementId().getId();
	Channel channel = this.requestContext.getRequestedChannel();
	String channelVCMId = null;
	// With no requested channel, channelVCMId stays null and spfChannelId is left out of the
	// create URL.
	if(channel != null){
		channelVCMId = channel.getContentManagementId().getId();
	}
	String contentTypeName = null;
    String contentTypeXMLName = null;
	ObjectType objectType = null;
	if (targetObject != null) {
	    objectType = ContentUtil.getObjectTypeByName(targetObject
		    .getObjectType().getData().getName());
	    contentTypeName = objectType.getName();
	    contentTypeXMLName = objectType.getData().getName();

	}

	String spfJSName = "refreshWithNewUrl";
	String spfMask = "00000";
	String createContentAltMessage = SysUtil.getMessage(defaultLocale, "159");
	String createNewContent = "SimplePopwin('/vgn-ext-templating-cma/secure/iceContentCreate.do?spfOT="
		+ contentTypeXMLName
		+ "&spfJSName="
		+ spfJSName
		+ (channelVCMId != null ? "&spfChannelId=" + channelVCMId : "")
		+ "&spfMask="
		+ spfMask
		+ "', '" + vcmRefString + "', '', '800', '600'); return false;";

	String refreshString = SysUtil.getMessage(defaultLocale, "119");
	
	// Z-index for portlets
	String portletZIndexChangeScriptString = "";
	String portletZIndexResetScriptString = "";

	// Each call gets a new id, so element ids stay unique when several menus are on one page. For
	// example, id X gives top_X, topMenu_X and topMenu_X_TR_Edit. Every script handler below
	// refers to these ids.
	String id = AppObjectId.generateNew().toString();
	String topId = "top_" + id;
	String bannerMenuId = "bannerMenu_" + id;
	String topMenuId = "topMenu_" + id;
	String regionBugId = "regionBug_" + id;
	String regionBugImgPath = SysUtil.getViewerContext()
		+ "/regionbug.gif";

	// The z-index handlers are only filled in for portal requests. Otherwise the onmouseover and
	// onmouseout attributes of the outer div are empty.
	if(isPortalRequest){		
		portletZIndexChangeScriptString = "changeZIndex('"+topId+"');cancelEvent();";
		portletZIndexResetScriptString = "resetZIndex('"+topId+"');cancelEvent();";
	}

	// This outer div is left open. closeInContextEditing writes its closing tag after the item
	// content has been rendered.
	s.append("<div id=\""
		+ topId
		+ "\" style=\"border:solid white 0px; LEFT: 5px; TOP: 5px; POSITION: relative;\""+
		" onmouseover=\""+portletZIndexChangeScriptString+"\""+
		" onmouseout=\""+portletZIndexResetScriptString+"\""+
		"> ");
	s.append("<a id=\"" + regionBugId + "\" ");
	s
		.append("onmouseover=\"showEditMenu('" + topMenuId + "','"
			+ regionBugId + "','" + topId + "');\" ");
	s.append("onmouseout=\"MM_changeProp('" + topId
		+ "','','style.borderColor','white');hideEditMenu('"
		+ topMenuId + "','" + regionBugId + "','" + topId + "');\">");
	s.append("<img src=\"" + regionBugImgPath + "\" alt=\"" + editString
		+ "\" ");
	s.append("width=\"17\" height=\"14\" hspace=\"1\" border=\"0\" "
		+ "align=\"absmiddle\" /> ");
	s.append("</a>");

	// The layer and the hidden topMenu div hold the floating menu. showEditMenu and hideEditMenu
	// switch it using the three ids.
	s.append("<layer id=\"" + bannerMenuId + "\"> ");
	s.append("<div id=\"" + topMenuId + "\" nowrap=\"nowrap\" ");
	s
		.append("style=\"Z-INDEX: 1; WIDTH: 120px;VISIBILITY: hidden;POSITION: absolute; TOP: 10px;LEFT: 10px;\""
			+ "");
	s
		.append("onmouseover=\"showEditMenu('" + topMenuId + "','"
			+ regionBugId + "','" + topId + "');\" ");
	s
		.append("onmouseout=\"hideEditMenu('" + topMenuId + "','"
			+ regionBugId + "','" + topId + "');\"> ");


	String editImgId = "editImg_" + id;
	String editImgPath = SysUtil.getViewerContext()
		+ "/legacy/images/edit.gif";

	
	s.append("<table class=\"vgn-ext-ice-content-floatee-menu-outer-table\" "+
			"cellpadding=\"0\" cellspacing=\"0\">");
	// Row ids follow the pattern topMenu_<id>_TR_<action>. The mouse handlers swap the row class
	// through this id.
	String subMenuRowId = topMenuId + "_TR" + "_Edit";
	s.append("<tr id=\""+subMenuRowId+"\" "+
			"class=\"vgn-ext-ice-floatee-menu-row\" "+ 
			"onmouseover=\"MM_changeProp('"+subMenuRowId+"','','className','vgn-ext-ice-floatee-menu-row-selected')\" "+
			"onmouseout=\"MM_changeProp('"+subMenuRowId+"','','className','vgn-ext-ice-floatee-menu-row')\">");
	
	s.append("<td style=\"white-space: nowrap\">");
	s.append("<a class=vgn-ext-ice-edit-menu-link href=\"javascript:;\" ");
	s.append("onmouseover=\"MM_changeProp('"+topId+"','','style.borderColor','red');\" ");
	s.append("onmouseout=\"MM_changeProp('"+topId+"','','style.borderColor','white');\" ");
	s.append("onclick=\""+editOnClick+"\"> ");
	
	s.append("<img id=\"" + editImgId + "\" src=\""
		+ editImgPath + "\" ");
	s.append("alt=\"" + editString + "\" ");
	s.append("style=\"margin-left:7px; margin-right:1px; margin-bottom:-4px\" "+
			"border=\"0\"/>");

	s.append("<font class=\"vgn-ext-ice-menu-link-text\">");
	s.append(editString);
	s.append("</font>");
	s.append("</a><br>");
	s.append("</td>");
	s.append("</tr>");

	
	
	subMenuRowId = topMenuId + "_TR" + "_CreateContent";
	s.append("<tr id=\""+subMenuRowId+"\" "+
			"class=\"vgn-ext-ice-floatee-menu-row\" "+ 
			"onmouseover=\"MM_changeProp('"+subMenuRowId+"','','className','vgn-ext-ice-floatee-menu-row-selected')\" "+
			"onmouseout=\"MM_changeProp('"+subMenuRowId+"','','className','vgn-ext-ice-floatee-menu-row')\">");

	s.append("<td style=\"white-space: nowrap\">");
	s.append("<a class=vgn-ext-ice-edit-menu-link href=\"javascript:;\" ");
	s.append("onmouseover=\"MM_changeProp('"+topId+
				"','','style.borderColor','red')\" ");
	s.append("onmouseout=\"MM_changeProp('"+topId+
			"','','style.borderColor','white')\" ");
	s.append("onclick=\""+createNewContent+"\"> ");
	
	s.append("<img src=\"" + SysUtil.getViewerContext()
		+ "/legacy/images/icon_reset.gif" + "\" ");
	s.append("alt=\""+createContentAltMessage+" "+contentTypeName+"\" ");
	s.append("style=\"margin-left:10px; margin-right:4px\" "+
			"border=\"0\"/>");
	
	s.append("<font class=\"vgn-ext-ice-menu-link-text\">");
	s.append(createContentString);
	s.append("</font>");
	s.append("</a><br>");
	s.append("</td>");
	s.append("</tr>");

	// A published item gets an active clear-cache row that asks for confirmation with message 106
	// before using the refresh URL. An unpublished item gets a disabled row with no handlers. Both
	// rows use the same _ClearCache id.
	if (isPublished) {
	    subMenuRowId = topMenuId + "_TR" + "_ClearCache";
	    s.append("<tr id=\""+subMenuRowId+"\" "+
				"class=\"vgn-ext-ice-floatee-menu-row\" "+ 
				"onmouseover=\"MM_changeProp('"+subMenuRowId+"','','className','vgn-ext-ice-floatee-menu-row-selected')\" "+
				"onmouseout=\"MM_changeProp('"+subMenuRowId+"','','className','vgn-ext-ice-floatee-menu-row')\">");

	    
	    s.append("<td style=\"white-space: nowrap\">");
		s.append("<a class=vgn-ext-ice-edit-menu-link href=\"javascript:;\" ");
		s.append("onmouseover=\"MM_changeProp('"+topId+"','','style.borderColor','white')\" ");
		// The message is placed inside a single-quoted script string.
		s.append("onclick=\"confirmClearCache('"+
				SysUtil.getMessage(defaultLocale, "106"));
	   s.append("','"+refreshOnClick+"');\"> ");
	   	   
	    s.append("<img src=\"" + SysUtil.getViewerContext()
		    + "/legacy/images/icon_reset.gif" + "\" ");
	    s.append("title=\"" + refreshString + "\" ");
	    s.append("style=\"margin-left:10px; margin-right:4px\" "+
				"border=\"0\"/>");
	    
	    s.append("<font class=\"vgn-ext-ice-menu-link-text\">");
		s.append(refreshString);
		s.append("</font>");
		s.append("</a>");	    
	    s.append("</td>");
	    s.append("</tr>");
	} else {

	    subMenuRowId = topMenuId + "_TR" + "_ClearCache";
	    s.append("<tr id=\""+subMenuRowId+"\">");
   
	    s.append("<td style=\"white-space: nowrap\">");
    
	    s.append("<span class=vgn-ext-ice-floatee-menu-disabled-link>");
	    
	    s.append("<img style=\"MARGIN-RIGHT: 4px\" src=\""+ 
	    							SysUtil.getViewerContext() + 
	    							"/legacy/images/icon_reset.gif" + "\"/>");
	    s.append(refreshString);
	    
	    s.append("</span>");
	    s.append("</td>");
	    s.append("</tr>");
	}
	   
	s.append("</table>");
	s.append("</div>");
	s.append("</layer>");
	return s.toString();
    }

    /**
     * Wraps up the serving for performing Enable Context Edit for Region
     */
    void closeInContextEditing() throws ApplicationException, IOException {
	if (inMgmtCDS(this.requestContext)
		&& "true".equals(this.displayInContextEditing)) {
	    if (this.requestContext.getParameter("vgnextnoice") != null)
		return;
	    // This closes the outer div opened by buildEditMenu. The mgmt-CDS, flag and vgnextnoice
	    // checks repeat those of displayInContextEditing.
	    this.printString("</div>\n");
	}
    }

    /*
     * Is the menu javascript included
     */
    private boolean isMenuJSIncluded(HttpServletRequest request) {
	// Only the presence of the attribute counts; its value is ignored.
	return request.getAttribute(MENU_JS) != null;
    }

    /*
     * To insert the menu javascript
     */
    private void setMenuJSIncluded(HttpServletRequest request) {
	request.setAttribute(MENU_JS, "true");
    }

    /**
     * Called when the tag is initiated. Renders the primary requested item,
     * wrapped in the in-context editing menu where applicable.
     * 
     * @return <b>SKIP_BODY</b>
     * @throws JspException JSP exception.
     */
    @Override
    public int doStartTag() throws JspException {
	try {
	    ManagedObject mo = this.requestContext
		    .getPrimaryRequestedObject();
	    if (null != mo) {
		// Handle if the item passed in is a template.
		if (mo instanceof Template
			&& inMgmtCDS(this.requestContext)) {
		    // In the management CDS, a Template or Page as the primary object is not rendered. A
		    // notice is shown in its place.
		    this
			    .printString("<div style=\"border:dashed red 1px; height:100%; font-family:verdana,arial; font-size:11px; padding:3px; background-color:#dedede;\" >");
		    this.printString(this.requestContext.getMessage("55"));
		    this.printString("</div>");
		} else if (mo instanceof Page
			&& inMgmtCDS(this.requestContext)) {
		    this
			    .printString("<div style=\"font-family:verdana,arial; font-size:11px; padding:3px; background-color:#dedede;\" >");
		    this.printString(this.requestContext.getMessage("54"));
		    this.printString("</div>");
		} else {
		    // No menu is written in preview. displayInContextEditing checks the flag and
		    // vgnextnoice itself.
		    if (!this.requestContext.isPreview()
			    && inMgmtCDS(this.requestContext)) {
			ManagedObjectVCMRef ref = mo.getContentManagementId();
			String idRef = ref.getId();
			this.displayInContextEditing(idRef);
		    }
		    // Render with this tag's page context, then restore the
		    // previous one
		    PageContext pc = this.requestContext
			    .setPageContext(this.pageContext);
		    try {
			RenderUtil.renderContentItem(this.requestContext, mo,
				this.getXsl(), this.getJsp(), this.getTtl());
		    } finally {
			this.requestContext.setPageContext(pc);
		    }

		    if (!this.requestContext.isPreview()
			    && inMgmtCDS(this.requestContext)) {
			this.closeInContextEditing();
		    }
		}
	    } else {
		// If there is no primary requested object, message 27 is written in place of content.
		this.printString(this.requestContext.getMessage("27"));
	    }
	} catch (IOException e) {
	    // Every failure is rethrown as a JspException with message 29, keeping the cause.
	    throw new JspException(this.requestContext.getMessage("29"), e);
	} catch (ApplicationException e) {
	    throw new JspException(this.requestContext.getMessage("29"), e);
	} catch (Exception e) {
	    throw new JspException(this.requestContext.getMessage("29"), e);
	}
	return SKIP_BODY;
    }

    /**
     * Is called when the end of the tag is reached.
     * 
     * @return <b>EVAL_PAGE</b>
     * @throws JspException JSP exception.
     */
    public int doEndTag() throws JspException {
	// Tag handlers may be reused by the container. Resetting keeps attributes from one use leaking
	// into the next.
	this.resetTagAttributes();
	return EVAL_PAGE;
    }

    /**
     * Is called to reset the tag attributes to release the tag handler.
     */
    private void resetTagAttributes() {
	this.xsl = null;
	this.jsp = null;
	this.displayInContextEditing = "true";
	this.ttl = null;
    }

}
