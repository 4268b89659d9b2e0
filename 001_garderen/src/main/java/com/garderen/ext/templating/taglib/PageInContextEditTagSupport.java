/*
 * Renders the in-context editing controls for the requested object as a JSP tag that writes HTML
 * and JavaScript into the page. doStartTag swaps the tag's page context into the shared
 * requestContext and calls displayInContextEditing, which renders only in a management delivery
 * context with no preview XML and no no-menu parameter. In that case it writes either a plain edit
 * link or a floating menu, depending on the DHTML attribute. The floating menu's entries, its
 * offsets and its colour come from whether the target is a channel, a template or other content.
 * The two buildHtmlForCacheClear helpers and buildQueryStringForCacheClear build the
 * cache-clearing rows, and doEndTag resets DHTML so the next use starts from its default.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Class Name : PageInContextEditTagSupport
 * <P>
 * Description: Provides In Context Editing and Preview functionality. Reads all required parameters from the request context and constructs
 * the pop-up link to the Content Management page
 * </P>
 */
public class PageInContextEditTagSupport extends TagUtil {

  /**
   * Used for the debug output of the portal root, and passed to SysUtil.encodeData when the
   * approve link is built.
   */
  private static final ContextLogger LOG = LoggingManager.getContextLogger(PageInContextEditTagSupport.class);

  // Accepts the "unsupported" tag attribute and ignores it.
  public String getUnsupported() {
    return "";
  }

  public void setUnsupported(String uns) {
    // nop
  }

  /**
   * Whether or not this tag will be rendered in DHTML form
   */
  private String DHTML = "true";

  public String getDHTML() {
    return DHTML;
  }

  /**
   * Specifies whether or not this tag will be rendered in DHTML form
   * 
   * @param dhtml choose tag style if required. Default tag styling is DHTML
   */
  public void setDHTML(String dhtml) {
    // The value is not checked. Only the exact string "true" selects the floating menu, and
    // doEndTag puts the field back to "true" after each use of the tag.
    this.DHTML = dhtml;
  }

  /**
   * Writes all markup through printString in one pass, so the order of the calls is the order of
   * the HTML in the page. It returns without output unless inMgmtCDS(requestContext) is true, the
   * vgnextnomenu parameter is absent and getPreviewXML returns null. The element ids it writes
   * ("menu", "floatblock", "vgn-ext-ice-gumball") are fixed strings.
   */
  void displayInContextEditing() throws ApplicationException, ValidationException, AuthorizationException {
    HttpServletRequest request = getRequest();
    String userAgent = request.getHeader("User-Agent");
    // A missing User-Agent header counts as a browser other than MSIE. The flag changes the menu
    // offsets, the block width and the sign of the menu's top style further down.
    boolean isIEBrowser = userAgent != null && userAgent.indexOf("MSIE") != -1;
    String noMenuFlag = requestContext.getParameter("vgnextnomenu");
    if (this.inMgmtCDS(requestContext) && noMenuFlag == null) {
      String previewXML = requestContext.getPreviewXML();
      // No controls are written while preview XML is present.
      if (previewXML == null) {
        // add common js
        if (!isCommonJSIncluded(request)) {
          printString(TemplatingUtil.getCommonJs());
          setCommonJSIncluded(request);
        }

        // add pickup.js
        doPickupScript();
        // The rest of the method calls methods on this object without a null check; doStartTag
        // only calls here when it is non-null.
        ManagedObject targetObject = requestContext.getPrimaryRequestedObject();

        // Approval is read from the primary object before a Page is swapped for its channel.
        // Publish and Approve therefore reflect the page or content item itself, not the channel.
        boolean isStatusApproved = targetObject.getManagedObjectStatus().isApproved();

        // A Page target becomes its requested channel. The branches below then handle page
        // requests through the Channel case, with the page looked up again from the channel's id.
        if (targetObject instanceof Page) {
          targetObject = requestContext.getRequestedChannel();
        }
        // This id comes from the target after the swap, so for pages it is the channel's id. When
        // it is null, only the scripts written above are emitted.
        String targetVcmRefString = targetObject.getContentManagementId().getId();
        // editJS uses the id both as the spfAId query value and as the pop-up window name. Every
        // Edit entry and the plain link reuse this same script.
        if (targetVcmRefString != null) {
          /*
           * Context URL's
           */
          String editJS = "SimplePopwin('/AppConsole/secure/cmaViewer.do" + "?spfAId=" + targetVcmRefString
              + "&propertiesClose=true', '" + targetVcmRefString + "', '', '800', '600'); return false;";

          String contentTypeName = null;
          String contentTypeXMLName = null;
          ObjectType objectType = null;
          // The type is looked up by the name of the target's type, which is the channel's type
          // for pages. Its name and its data name feed only the Create Content entry.
          objectType = ContentUtil.getObjectTypeByName(targetObject.getObjectType().getData().getName());
          contentTypeName = objectType.getName();
          contentTypeXMLName = objectType.getData().getName();
          // Any DHTML value other than "true" writes one anchor with an icon and message "15", and
          // no menu.
          if (!DHTML.equals("true")) {
            String editString = requestContext.getMessage("14");
            String configString = requestContext.getMessage("15");
            String editItemLinkHtml = "<img alt=\"" + editString + "\" title=\"" + editString
                + "\" border=\"0\" src=\"" + SysUtil.getViewerContext()
                + "/legacy/images/edit_new.gif\" style=\"vertical-align:middle\" />"
                + "<span style=\"font : 10px Arial, Helvetica, sans-serif;margin-left:0px;text-decoration : none;color : #000000;margin-left:2px\">"
                + configString + "</span>";
            printString("<a href=\"#\" onClick=\"");
            printString(editJS);
            printString("\">");
            printString(editItemLinkHtml);
            printString("</a>");
            printString("<br/>\n");
          } else {
            // Link Floatee
            String configString = null;
            // Unlike targetVcmRefString, this is always the primary object's id, even after the
            // page-to-channel swap. It is the default publish target and the argument for starting
            // a workflow.
            String actualVcmId = requestContext.getPrimaryRequestedObject().getContentManagementId().getId();
            Site site = requestContext.getCurrentSite();
            String siteVCMId = null;
            // Site and channel may be null. Both are only dereferenced here behind these checks,
            // and a null one later disables Publish.
            if (site != null)
              siteVCMId = site.getContentManagementId().getId();
            Channel channel = requestContext.getRequestedChannel();
            String channelVCMId = null;
            if (channel != null)
              channelVCMId = channel.getContentManagementId().getId();
            // The current link spec is changed in place to build the link that turns in-context
            // editing off or on.
            LinkSpec editBugLinkSpec = requestContext.getCurrentLinkSpec();
            String editBugHTML = null;
            String imagePrefix = null;
            boolean isPortalRequest = requestContext.isPortalRequest();
            int topPixel = 0;
            boolean hasTemplateComponents = false;
            boolean hasPageComponents = false;
            // Sets the colour prefix, the label key, the component flags and the vertical offset
            // for one of three cases: channel (page), template, or any other content.
            if (targetObject instanceof Channel) {
              // Page
              imagePrefix = "page";
              configString = requestContext.getMessage("15");
              Page page = Page.findById(targetObject.getContentManagementId().getId());
              // These flags only matter when the object is published. They decide whether the
              // page, template or all-region cache rows get an active link.
              int pageCCsize = page.getContentComponents().size();
              if (pageCCsize > 0)
                hasPageComponents = true;
              int templateCCsize = requestContext.getTemplateForRequest().getContentComponents().size();
              if (templateCCsize > 0)
                hasTemplateComponents = true;
              // Example for a page: with MSIE the offset is 268, otherwise 265. A portal request
              // takes off 9, giving 259 or 256.
              topPixel = isIEBrowser ? 268 : 265;
              if (isPortalRequest)
                topPixel -= 9;
            } else {
              if (targetObject instanceof Template) {
                // Template
                imagePrefix = "template";
                configString = requestContext.getMessage("65");
                int size = ((Template)targetObject).getContentComponents().size();
                if (size > 0)
                  hasTemplateComponents = true;
                // Templates sit higher: 183 with MSIE or 180 otherwise, minus 6 for portal
                // requests.
                topPixel = isIEBrowser ? 183 : 180;
                if (isPortalRequest)
                  topPixel -= 6;
              } else {
                // Content
                imagePrefix = "content";
                configString = requestContext.getMessage("15");
                // Other content: 234 with MSIE or 231 otherwise, minus 9 for portal requests.
                topPixel = isIEBrowser ? 234 : 231;
                if (isPortalRequest)
                  topPixel -= 9;
              }
            }

            // Each prefix maps to one message key for the block's label and one background image.
            // Page maps to "176" and the blue image, template to "177" and red, and content to
            // "178" and green.
            String key = "";
            String bgImg = "legacy/images/";
            if (imagePrefix.equals("page")) {
              key = "176";
              bgImg += "Edit_blue.PNG";
            }
            if (imagePrefix.equals("template")) {
              key = "177";
              bgImg += "Edit_red.PNG";
            }
            if (imagePrefix.equals("content")) {
              key = "178";
              bgImg += "Edit_green.PNG";
            }

            // When vgnextnoice is present, the link removes it, so clicking turns editing back on.
            // The block shows the editing_off icon and message "180", and it has no hover
            // handlers.
            if (requestContext.getParameter("vgnextnoice") != null) {
              editBugLinkSpec.removeAttribute("vgnextnoice");
              StringBuffer sbFloatee = new StringBuffer();
              // add outer html
              sbFloatee.append("<DIV id=floatblock style=\"BORDER-RIGHT: gray 2px solid; BACKGROUND-IMAGE: url("
                  + SysUtil.getViewerContext() + "/legacy/images/cps_floatie.PNG); MARGIN: 3px; WIDTH: 140px; BORDER-BOTTOM: gray 2px solid\">");
              sbFloatee.append("<DIV id=vgn-ext-ice-gumball style=\"MARGIN-TOP: -5px; FLOAT: left; BACKGROUND-IMAGE: url("
                  + SysUtil.getViewerContext() + "/" + bgImg
                  + "); MARGIN-LEFT: -5px; WIDTH: 34px; POSITION: relative; HEIGHT: 34px\"></DIV>");
              sbFloatee.append("<DIV id=floatline1 style=\"PADDING-BOTTOM: 1px; MARGIN-LEFT: 30px\">");
              sbFloatee.append("<span class=\"vgn-ext-ice-floatee-text-off\">" + requestContext.getMessage(key));
              sbFloatee.append("<IMG style=\"MARGIN-TOP: -5px;\" height=18 alt=\"\" src=\"" + SysUtil.getViewerContext()
                  + "/legacy/images/toolbar_menu_indicator.gif\" width=7></SPAN></DIV>");
              sbFloatee
                  .append("<DIV class=vgn-ext-ice-floatee-line id=floatline2 style=\"PADDING-BOTTOM: 2px; MARGIN-LEFT: 30px; PADDING-TOP: 2px\"><IMG height=9 src=\""
                      + SysUtil.getViewerContext() + "/legacy/images/editing_off.gif\" width=8>");
              // buildLink is called with the link spec after it was changed above, so the href
              // carries the toggled vgnextnoice state.
              sbFloatee.append("<A href=" + LinkBuilder.buildLink(editBugLinkSpec, requestContext, false, true) + ">");
              sbFloatee.append("<span class=\"vgn-ext-ice-floatee-text\">" + requestContext.getMessage("180"));
              // The block is left open (span, anchor and two divs). It is written after the menu,
              // and the closing tags are written right after it.
              editBugHTML = sbFloatee.toString();
            } else {
              // Otherwise the link adds vgnextnoice=1 to turn editing off. The block shows the
              // check icon and message "179".
              editBugLinkSpec.setAttribute("vgnextnoice", "1");
              // add outer html
              StringBuffer sbFloatee = new StringBuffer();
              // The block is 140px wide with MSIE and 138px otherwise. The other branch always
              // uses 140px.
              int floateeWidth = isIEBrowser ? 140 : 138;
              sbFloatee.append("<DIV id=floatblock style=\"BORDER-RIGHT: gray 2px solid; BACKGROUND-IMAGE: url("
                  + SysUtil.getViewerContext() + "/legacy/images/cps_floatie.PNG); MARGIN: 3px; WIDTH: " + floateeWidth
                  + "px; BORDER-BOTTOM: gray 2px solid\">");
              sbFloatee.append("<DIV id=vgn-ext-ice-gumball style=\"MARGIN-TOP: -5px; FLOAT: left; BACKGROUND-IMAGE: url("
                  + SysUtil.getViewerContext()
                  + "/"
                  + bgImg
                  + "); MARGIN-LEFT: -5px; WIDTH: 34px; POSITION: relative; HEIGHT: 34px\"></DIV>");
              sbFloatee.append("<DIV id=floatline1 style=\"PADDING-BOTTOM: 1px; MARGIN-LEFT: 30px\">");
              // Hovering the label shows the menu at the negative offset and hides it at the
              // positive one. For example, a non-portal page viewed in MSIE passes '-268px' and
              // '268px'.
              sbFloatee.append("<span onmouseover=\"resetFloateeMenuSize();showFloateeMenu('menu', '-" + topPixel + "px');\" onmouseout=\""
                  + "hideFloateeMenu('menu', '" + topPixel + "px');\" class=\"vgn-ext-ice-floatee-text\">" + requestContext.getMessage(key));
              sbFloatee.append("<IMG style=\"MARGIN-TOP: -5px;\" height=18 alt=\"\" src=\"" + SysUtil.getViewerContext()
                  + "/legacy/images/toolbar_menu_indicator.gif\" width=7></SPAN></DIV>");
              sbFloatee
                  .append("<DIV class=vgn-ext-ice-floatee-line id=floatline2 style=\"PADDING-BOTTOM: 2px; MARGIN-LEFT: 30px; PADDING-TOP: 2px\"><IMG height=9 src=\""
                      + SysUtil.getViewerContext() + "/legacy/images/check.gif\" width=8>");
              sbFloatee.append("<A href=" + LinkBuilder.buildLink(editBugLinkSpec, requestContext, false, true) + ">");
              sbFloatee.append("<span class=\"vgn-ext-ice-floatee-text\">" + requestContext.getMessage("179"));
              editBugHTML = sbFloatee.toString();

            }
            /*
             * Link Refresh
             */
            LinkSpec refreshLinkSpec = requestContext.getCurrentLinkSpec();
            // The refresh link is the current link plus vgnextrefresh=1, and it is used by the
            // Refresh entry further down.
            refreshLinkSpec.setAttribute("vgnextrefresh", "1");

            // Find current page URI
            String context = request.getContextPath();
            String currentPath = request.getPathInfo();
            if (currentPath == null) {
              currentPath = request.getServletPath();
            }
            if (currentPath.startsWith("/")) {
              String portalRoot = System.getProperty("portal.http.root");
              if (LOG.isDebugEnabled()) {
                LOG.debug("Portal root:" + portalRoot + ", context: " + context);
              }
              if ((portalRoot != null) && (portalRoot.equals(context)) && (currentPath.indexOf("/site") == -1)) {
                currentPath = "/site" + currentPath;
              }
            }

            // if portal request, set template to 1 otherwise go with the defaults
            if (isPortalRequest) {
              // Only portal requests change the template type of the refresh link; otherwise its
              // existing type is kept.
              refreshLinkSpec.setTemplateType(RenderUtil.TEMPLATE_TYPE_VAP);
            }

            // Include JS to show our menu
            includeMenuJS(request);
            includeCreateContentCallbackJS();

            printString("<div id=\"vgn-div-float-bottom-left\">\n");
            printString("\n");
            printString("<!--EDIT BELOW CODE TO YOUR OWN MENU-->\n");
            printString("<div id=\"menu\" nowrap=\"true\" class=\"vgn-ext-ice-floatee-menu-outer-div\"");
            // The published state is read for the primary object's id, even when the target was
            // swapped to the channel. It decides whether the cache-clear rows have active links.
            ObjectId objId = new ObjectId(requestContext.getPrimaryRequestedObject().getContentManagementId().getId());
            boolean isPublished = DeploymentUtil.isPublished(objId);

            // With MSIE the top offset is written as negative, and otherwise as positive, using
            // the same number.
            if (isIEBrowser) {
              printString("style=\"  top: -" + topPixel + "px;\" ");
            } else {
              printString("style=\"  top: " + topPixel + "px;\" ");
            }

            printString(" onmouseover=\"showFloateeMenu('menu', '-" + topPixel + "px');\" onmouseout=\"hideFloateeMenu('menu', '" + topPixel
                + "px');\">\n");

            // The outer table's CSS class and the header message follow the same three-way split
            // as the offsets.
            if (targetObject instanceof Channel) {
              printString(
                  "<table id=\"floateetable\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"140\" class=\"vgn-ext-ice-page-floatee-menu-outer-table\" ><tbody><tr><td nowrap=\"true\" width=\"100%\">");

              printString("<DIV id=\"floateeheadertab\" class=vgn-ext-ice-floatee-page-menu-header>");
              printString(requestContext.getMessage("VGN_EXT_PICETS_PAGE_VIEW"));
            } else {
              if (targetObject instanceof Template) {
                printString(
                    "<table id=\"floateetable\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"140\" class=\"vgn-ext-ice-template-floatee-menu-outer-table\" ><tbody><tr><td nowrap=\"true\" width=\"100%\">");
                printString("<DIV id=\"floateeheadertab\" class=vgn-ext-ice-floatee-template-menu-header>");
                printString(requestContext.getMessage("VGN_EXT_PICETS_TEMPLATE_VIEW"));
              } else {
                printString(
                    "<table id=\"floateetable\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"140\" class=\"vgn-ext-ice-content-floatee-menu-outer-table\" ><tbody><tr><td nowrap=\"true\" width=\"100%\">");
                printString("<DIV id=\"floateeheadertab\" class=vgn-ext-ice-floatee-content-menu-header>");
                printString(requestContext.getMessage("VGN_EXT_PICETS_CONTENT_VIEW"));
              }
            }
            printString("</DIV>");
            printString("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");

            // Channel targets get Edit, Copy and Paste entries followed by a separator. Templates
            // and content get only an Edit entry, labelled by type.
            if (targetObject instanceof Channel) {
              /*
               * Edit, copy and paste page
               */
              String copyJS = "copyManagedObject('" + targetObject.getContentManagementId() + "');return false;";
              // copyJS and pasteJS concatenate the content management id object itself, not its
              // getId() string, so their text comes from that object's string conversion.
              String pasteJS = "SimplePopwin('/vgn-ext-templating-cma/secure/channelPagePasteOptions.do?currentChannelId="
                  + targetObject.getContentManagementId() + "','Paste','','800','600');return false;";

              printString(
                  "<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_editpage\" onmouseover=\"MM_changeProp('floatee_menu_TR_editpage','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_editpage','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
              printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); " + editJS
                  + "\" class=\"vgn-ext-ice-floatee-menu-link\">");
              printString("<span class=\"vgn-ext-ice-menu-link-text\">");
              printString(requestContext.getMessage("VGN_EXT_PICETS_EDIT_PAGE"));
              printString("</span>");
              printString("</a><br/>\n");
              printString("</td></tr>\n");

              printString(
                  "<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_copypage\" onmouseover=\"MM_changeProp('floatee_menu_TR_copypage','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_copypage','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
              printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); " + copyJS
                  + "\" class=\"vgn-ext-ice-floatee-menu-link\">");
              printString("<span class=\"vgn-ext-ice-menu-link-text\">");
              printString(requestContext.getMessage("VGN_EXT_PICETS_COPY_PAGE"));
              printString("</span>");
              printString("</a><br/>\n");
              printString("</td></tr>\n");
              printString(
                  "<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_pastepage\" onmouseover=\"MM_changeProp('floatee_menu_TR_pastepage','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_pastepage','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
              printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); " + pasteJS
                  + "\" class=\"vgn-ext-ice-floatee-menu-link\">");
              printString("<span class=\"vgn-ext-ice-menu-link-text\">");
              printString(requestContext.getMessage("VGN_EXT_PICETS_PASTE_PAGE"));
              printString("</span>");
              printString("</a><br/>\n");
              printString("</td></tr>\n");
              printString("<tr class=\"vgn-ext-ice-floatee-hr-row\"><td nowrap>\n");
              printString("<span class=\"vgn-ext-ice-floatee-menu-hr-span\"><img name=\"floateemenuseparator\" src=\""
                  + SysUtil.getViewerContext() + "/spacer.gif\" class=\"vgn-ext-ice-floatee-menu-hr\" align=\"middle\"></span><br/>\n");
              printString("</td></tr>\n");
            } else {
              if (targetObject instanceof Template) {
                printString(
                    "<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_edittemplate\" onmouseover=\"MM_changeProp('floatee_menu_TR_edittemplate','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_edittemplate','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
                printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); " + editJS
                    + "\" class=\"vgn-ext-ice-floatee-menu-link\">");
                printString("<span class=\"vgn-ext-ice-menu-link-text\">");
                printString(requestContext.getMessage("VGN_EXT_PICETS_EDIT_TEMPLATE"));
                printString("</span>");
                printString("</a><br/>\n");
                printString("</td></tr>\n");
              } else {
                printString(
                    "<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_editcontent\" onmouseover=\"MM_changeProp('floatee_menu_TR_editcontent','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_editcontent','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
                printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); " + editJS
                    + "\" class=\"vgn-ext-ice-floatee-menu-link\">");
                printString("<span class=\"vgn-ext-ice-menu-link-text\">");
                printString(requestContext.getMessage("VGN_EXT_PICETS_EDIT_CONTENT"));
                printString("</span>");
                printString("</a><br/>\n");
                printString("</td></tr>\n");
              }
            }
            /*
             * Create New Content
             */
            String spfJSName = "refreshWithNewUrl"; // refreshes the parent
            // refreshWithNewUrl names the callback the create pop-up uses to refresh the page that
            // opened it. The mask is sent unchanged as spfMask.
            String spfMask = "00000";
            // The channel id is added only when a channel exists. The window name is the string
            // conversion of targetObject.
            String createNewContent = "SimplePopwin('/vgn-ext-templating-cma/secure/iceContentCreate.do?spfOT=" + contentTypeXMLName
                + "&spfJSName=" + spfJSName + (channelVCMId != null ? "&spfChannelId=" + channelVCMId : "") + "&spfMask=" + spfMask + "', '" + targetObject
                + "', '', '800', '600'); return false;";

            String createContentAltMessage = requestContext.getMessage("159");

            // Create Content is offered only for content targets, that is, when the target is
            // neither a template nor a channel.
            if (!(targetObject instanceof Template) && !(targetObject instanceof Channel) && !(targetObject instanceof Page)) {

              printString(
                  "<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_createcontent\" onmouseover=\"MM_changeProp('floatee_menu_TR_createcontent','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_createcontent','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
              printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); " + createNewContent + "\" alt=\" "
                  + createContentAltMessage + " " + contentTypeName + " \" title=\" " + createContentAltMessage + " " + contentTypeName
                  + " \" class=\"vgn-ext-ice-floatee-menu-link\">");
              printString("<span class=\"vgn-ext-ice-menu-link-text\">");
              printString(requestContext.getMessage("VGN_EXT_PICETS_CREATE_CONTENT"));
              printString("</span>");
              printString("</a><br/>\n");
              printString("</td></tr>\n");
              printString("<tr class=\"vgn-ext-ice-floatee-hr-row\"><td nowrap>\n");
              printString("<span class=\"vgn-ext-ice-floatee-menu-hr-span\"><img name=\"floateemenuseparator\" src=\""
                  + SysUtil.getViewerContext() + "/spacer.gif\" class=\"vgn-ext-ice-floatee-menu-hr\" align=\"middle\"></span><br/>\n");
              printString("</td></tr>\n");
            }

            /*
             * Open Template
             */
            if (!(targetObject instanceof Template)) {
              // Open Template is written for every target except a template, and only when the
              // request resolves a template. The link points at that template within the current
              // channel.
              LinkSpec linkSpec = new LinkSpec();
              Template template = requestContext.getTemplateForRequest();
              if (template != null) {
                linkSpec.setOid(template.getContentManagementId().getId());
                linkSpec.setChannelId(channelVCMId);
                // The window name includes the target id, so each target gets its own template
                // preview window.
                String open_template_window = "TEMPLATE_PREVIEW_WINDOW" + targetVcmRefString;
                String editTemplateJS = "SimplePopwin('" + LinkBuilder.buildLink(linkSpec, requestContext, false, true) + "', '"
                    + open_template_window + "', '', '800', '600'); return false;";
                printString(
                    "<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_opentemplate\" onmouseover=\"MM_changeProp('floatee_menu_TR_opentemplate','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_opentemplate','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
                printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); " + editTemplateJS
                    + "\" class=\"vgn-ext-ice-floatee-menu-link\">");
                printString("<span class=\"vgn-ext-ice-menu-link-text\">");
                printString(requestContext.getMessage("VGN_EXT_PICETS_OPEN_TEMPLATE"));
                printString("</span>");
                printString("</a><br />\n");
                printString("</td></tr>\n");
              }
            }

            /*
             * Publish
             */
            // are we allowed to publish at all?
            if (targetObject instanceof Template && ((Template)targetObject).getType() != RenderUtil.TEMPLATE_TYPE_VAP || channel == null || site == null) {
              // Reached when the condition above holds. By Java precedence it reads: (a template
              // whose type is not VAP) or no channel or no site. Publish is then shown as grey
              // text with no link.
              printString("<tr class=\"vgn-ext-ice-floatee-menu-row\"><td nowrap>\n");
              printString("<span class=\"vgn-ext-ice-floatee-menu-disabled-link\">");
              printString(requestContext.getMessage("VGN_EXT_PICETS_PUBLISH"));
              printString("</span>");
              printString("<br />\n");
            } else {
              // Associated channel is initialised to be approved and published
              // unless it is tested otherwise
              boolean associatedChannelApproved = true;
              // For non-channel targets these stay true, so the second publish test (channel not
              // published and not in process) can never pass for them.
              boolean associatedChannelisPublished = true;
              boolean associatedChannelisInProcess = true;
              PublishedStatus chanDeploymentStatus = null;

              String publishJobVgnContentType = "content";
              String publishContent = actualVcmId;
              // For a channel target, the job publishes the channel without recursion, and the
              // channel's own approval and deployment state are read from the site.
              if (targetObject instanceof Channel) {
                chanDeploymentStatus = site.getDeploymentStatus(channel.getContentManagementId());
                associatedChannelisPublished = chanDeploymentStatus.isPublished();
                associatedChannelisInProcess = chanDeploymentStatus.isInProcess();
                associatedChannelApproved = channel.getManagedObjectStatus().isApproved();
                publishJobVgnContentType = "channelnorecurse";
                publishContent = channelVCMId;
              }
              // This message is passed to the client-side publish function along with the approval
              // flag.
              String channelNotApproved = requestContext.getMessage("81");

              /**
               * Determine publish status
               * 
               */
              PublishedStatus deploymentStatus = site.getDeploymentStatus(requestContext.getPrimaryRequestedObject().getContentManagementId());
              // Publish is active when the primary object is approved and neither published nor in
              // process. The deployment status is looked up for the primary object, not the
              // swapped target.
              if (isStatusApproved && !deploymentStatus.isPublished() && !deploymentStatus.isInProcess()) {
                printString(
                    "<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_publish\" onmouseover=\"MM_changeProp('floatee_menu_TR_publish','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_publish','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
                printString("<a href=\"#\" onClick=\"MM_changeProp('menu','','style.visibility','hidden'); publishManagedObject('"
                    + associatedChannelApproved + "','" + publishContent + "','" + siteVCMId + "', '" + channelVCMId + "', '"
                    + channelNotApproved + "','" + publishJobVgnContentType + "' );\" class=\"vgn-ext-ice-floatee-menu-link\">");
                printString("<span class=\"vgn-ext-ice-menu-link-text\">");
                printString(requestContext.getMessage("VGN_EXT_PICETS_PUBLISH"));
                printString("</span>\n");
                printString("</a>");
                printString("<br />\n");
              } else if (!associatedChannelisPublished && !associatedChannelisInProcess) {
                // The other way to get an active Publish is when the channel (only for channel
                // targets) is neither published nor in process, even if the primary object is
                // already published.
                printString(
                    "<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_publish\" onmouseover=\"MM_changeProp('floatee_menu_TR_publish','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_publish','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
                printString("<a href=\"#\" onClick=\"MM_changeProp('menu','','style.visibility','hidden'); publishManagedObject('"
                    + associatedChannelApproved + "','" + publishContent + "','" + siteVCMId + "', '" + channelVCMId + "', '"
                    + channelNotApproved + "','" + publishJobVgnContentType + "' );\" class=\"vgn-ext-ice-floatee-menu-link\">");
                printString("<span class=\"vgn-ext-ice-menu-link-text\">");
                printString(requestContext.getMessage("VGN_EXT_PICETS_PUBLISH"));
                printString("</span>\n");
                printString("</a>");
                printString("<br />\n");
              } else {
                // Neither condition holds, so the entry is written disabled.
                printString("<tr class=\"vgn-ext-ice-floatee-menu-row\"><td nowrap>\n");
                printString("<span class=\"vgn-ext-ice-floatee-menu-disabled-link\">");
                printString(requestContext.getMessage("VGN_EXT_PICETS_PUBLISH"));
                printString("</span>");
                printString("<br />\n");
              }
            }
            // Closes the Publish row on all three paths.
            printString("</td></tr>\n");

            // Approve is active only while the primary object is not approved; otherwise it is
            // written disabled.
            if (!isStatusApproved) {
              printString(
                  "<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_approve\" onmouseover=\"MM_changeProp('floatee_menu_TR_approve','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_approve','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
              // The current link is encoded before it goes into the approve call inside the quoted
              // JavaScript argument.
              printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); approveManagedObject('"
                  + targetVcmRefString + "', '" + SysUtil.encodeData(requestContext.getCurrentLink(), LOG) + "')\" class=\"vgn-ext-ice-floatee-menu-link\">");
              printString("<span class=\"vgn-ext-ice-menu-link-text\">");
              printString(requestContext.getMessage("VGN_EXT_PICETS_APPROVE"));
              printString("</span>\n");
              printString("</a>");
              printString("<br />\n");
            } else {
              printString("<tr class=\"vgn-ext-ice-floatee-menu-row\"><td nowrap>\n");
              printString("<span class=\"vgn-ext-ice-floatee-menu-disabled-link\">");
              printString(requestContext.getMessage("VGN_EXT_PICETS_APPROVE"));
              printString("</span>");
              printString("<br />\n");
            }
            printString("</td></tr>\n");
            /**
             * Horizontal rule.
             */
            printString("<tr class=\"vgn-ext-ice-floatee-hr-row\"><td nowrap>\n");
            printString("<span class=\"vgn-ext-ice-floatee-menu-hr-span\"><img name=\"floateemenuseparator\" src=\""
                + SysUtil.getViewerContext() + "/spacer.gif\" class=\"vgn-ext-ice-floatee-menu-hr\" align=\"middle\"></span><br/>\n");
            printString("</td></tr>\n");
            /*
             * Start Workflow
             */
            printString(
                "<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_startwfl\" onmouseover=\"MM_changeProp('floatee_menu_TR_startwfl','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_startwfl','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
            // The workflow starts on the primary object's id, whatever the target became after the
            // swap.
            printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); startProcessOnManagedObject('" + actualVcmId
                + "');\" class=\"vgn-ext-ice-floatee-menu-link\">");
            printString("<span class=\"vgn-ext-ice-menu-link-text\">");
            printString(requestContext.getMessage("VGN_EXT_PICETS_STARTWFL"));
            printString("</span>");
            printString("</a><br />\n");
            printString("</td></tr>\n");
            /**
             * Horizontal rule.
             */
            printString("<tr class=\"vgn-ext-ice-floatee-hr-row\"><td nowrap>\n");
            printString("<span class=\"vgn-ext-ice-floatee-menu-hr-span\"><img name=\"floateemenuseparator\" src=\""
                + SysUtil.getViewerContext() + "/spacer.gif\" class=\"vgn-ext-ice-floatee-menu-hr\" align=\"middle\"></span><br/>\n");
            printString("</td></tr>\n");
            /*
             * Refresh
             */
            printString(
                "<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_refresh\" onmouseover=\"MM_changeProp('floatee_menu_TR_refresh','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_refresh','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
            // buildLink is called here with false as its last argument, while the toggle and
            // template links pass true.
            printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); window.location.href =  '"
                + LinkBuilder.buildLink(refreshLinkSpec, requestContext, false, false) + "';\" class=\"vgn-ext-ice-floatee-menu-link\">");
            printString("<span class=\"vgn-ext-ice-menu-link-text\">");
            printString(requestContext.getMessage("VGN_EXT_PICETS_REFRESH"));
            printString("</span>");
            printString("</a><br />\n");
            printString("</td></tr>\n");

            /*
             * Horizontal rule.
             */
            printString("<tr class=\"vgn-ext-ice-floatee-hr-row\"><td nowrap>\n");
            printString("<span class=\"vgn-ext-ice-floatee-menu-hr-span\"><img name=\"floateemenuseparator\" src=\""
                + SysUtil.getViewerContext() + "/spacer.gif\" class=\"vgn-ext-ice-floatee-menu-hr\" align=\"middle\"></span><br/>\n");
            printString("</td></tr>\n");
            /*
             * Clear Cache Header
             */
            printString("<tr class=\"vgn-ext-ice-floatee-menu-row\"><td nowrap>\n");
            // Message "109" labels the cache-clear group that follows.
            printString("<SPAN class=vgn-ext-ice-floatee-menu-label>" + requestContext.getMessage("109") + "</SPAN></BR>");
            printString("</td></tr>\n");
            // Only published objects get active cache-clear links. Unpublished ones get the same
            // labels as disabled rows from the one-argument buildHtmlForCacheClear.
            if (isPublished) {
              String queryString = null;
              String alertMessage = null;
              String optionString = null;
              String objectId = targetObject.getContentManagementId().getId();
              // The template and site ids may be null, and buildQueryStringForCacheClear then
              // leaves those parameters out.
              String templateId = requestContext.getTemplateForRequest() == null ? null : requestContext.getTemplateForRequest().getId();
              String siteId = site == null ? null : site.getId().getId();
              if (targetObject instanceof Template) {
                if (hasTemplateComponents) {
                  // A template with components clears by template id alone, producing
                  // "vgnTemplateId=T".
                  queryString = buildQueryStringForCacheClear(templateId, null, null, null);
                  alertMessage = requestContext.getMessage("108");
                  optionString = requestContext.getMessage("116");
                  printString(buildHtmlForCacheClear(queryString, alertMessage, optionString, "templateregions"));
                } else {
                  optionString = requestContext.getMessage("116");
                  printString(buildHtmlForCacheClear(optionString));
                }
              } else if (targetObject instanceof Channel) {
                if (hasPageComponents) {
                  // A page with components clears its page regions, giving for example
                  // "vgnPageId=P&vgnSiteId=S".
                  queryString = buildQueryStringForCacheClear(null, objectId, siteId, null);
                  alertMessage = requestContext.getMessage("107");
                  optionString = requestContext.getMessage("113");
                  printString(buildHtmlForCacheClear(queryString, alertMessage, optionString, "pageregions"));
                } else {
                  optionString = requestContext.getMessage("113");
                  printString(buildHtmlForCacheClear(optionString));
                }
                // The all-regions row is active when either the page or its template has
                // components. Example: "vgnTemplateId=T&vgnPageId=P&vgnSiteId=S".
                if (hasTemplateComponents || hasPageComponents) {
                  queryString = buildQueryStringForCacheClear(templateId, objectId, siteId, null);
                  alertMessage = requestContext.getMessage("117");
                  optionString = requestContext.getMessage("114");
                  printString(buildHtmlForCacheClear(queryString, alertMessage, optionString, "allregions"));
                } else {
                  optionString = requestContext.getMessage("114");
                  printString(buildHtmlForCacheClear(optionString));
                }
              } else {
                // content managed object
                queryString = buildQueryStringForCacheClear(templateId, null, siteId, objectId);
                // Content clears all regions, for example
                // "vgnTemplateId=T&vgnContentInstanceId=C&vgnSiteId=S".
                alertMessage = requestContext.getMessage("118");
                optionString = requestContext.getMessage("115");
                printString(buildHtmlForCacheClear(queryString, alertMessage, optionString, "allregions"));
              }
            } else {
              // Unpublished objects show the same number of rows per type: one for templates, two
              // for channels and one for content.
              String optionString = null;
              if (targetObject instanceof Template) {
                optionString = requestContext.getMessage("116");
                printString(buildHtmlForCacheClear(optionString));
              } else if (targetObject instanceof Channel) {
                optionString = requestContext.getMessage("113");
                printString(buildHtmlForCacheClear(optionString));
                optionString = requestContext.getMessage("114");
                printString(buildHtmlForCacheClear(optionString));
              } else {
                optionString = requestContext.getMessage("115");
                printString(buildHtmlForCacheClear(optionString));
              }
            }
            // end floatee
            printString("</table>");
            // Closes the menu's inner table, the outer table and the menu div, and the open
            // floating block follows.
            printString("</td></tr></tbody></table></div>\n");
            // end of floatee
            printString(editBugHTML);
            // These closing tags match the span, anchor and two divs left open in editBugHTML.
            printString("</SPAN></A></DIV></DIV>");
            // ie gumball png fix
            printString("<!--[if lt IE 7]>\n");
            // Inside a conditional comment, only versions of MSIE before 7 run this script. It
            // replaces the block's background image with an alpha image filter and turns on
            // background image caching.
            printString("<script defer type=\"text/javascript\">\n");
            printString("var pencilIcon=document.getElementById(\"vgn-ext-ice-gumball\");\n");
            printString("if(pencilIcon) {\n");
            printString("pencilIcon.style.background=\"none\";\n");
            printString("pencilIcon.style.filter=\"progid:DXImageTransform.Microsoft.AlphaImageLoader(src='" + SysUtil.getViewerContext() + "/"
                + bgImg + "', sizingMethod='scale')\";");
            printString("}\n");
            printString("try {\n");
            printString("document.execCommand(\"BackgroundImageCache\", false, true);\n");
            printString("} catch(err) { }\n");
            printString("</script>\n");
            printString("<![endif]-->\n");
            /**
             * Create the invisible map that shows/hides the menu. Don't do this if they've turned off the pencil.
             */
            printString("\n");
            // The hover area that shows or hides the menu is written only while editing is not
            // switched off by vgnextnoice.
            if (requestContext.getParameter("vgnextnoice") == null) {
              printString("<area shape=\"rect\" ");
              printString(" coords=\"-1,-6,120,22\" ");
              printString("href=\"#\" onmouseover=\"MM_changeProp('menu','','style.visibility','visible')\" onmouseout=\"MM_changeProp('menu','','style.visibility','hidden')\"/>\n");
            }
            printString("\n");
            printString("<!--END OF EDIT-->\n");
            printString("</div>\n");
            printString("\n");
          }
        }
      }
    }
  }

  @Override
  public int doStartTag() throws JspException {
    // The tag's page context is swapped in for rendering and put back afterwards, also when an
    // exception is rethrown.
    PageContext pc = requestContext.setPageContext(this.pageContext);
    try {
      // Nothing is written when there is no primary object.
      ManagedObject mo = requestContext.getPrimaryRequestedObject();
      if (mo != null) {
        displayInContextEditing();
      }
    } catch (ApplicationException e) {
      // Every failure, checked or not, is wrapped in a JspException carrying message "19" with the
      // original as its cause.
      throw new JspException(requestContext.getMessage("19"), e);
    } catch (ValidationException e) {
      throw new JspException(requestContext.getMessage("19"), e);
    } catch (Exception e) {
      throw new JspException(requestContext.getMessage("19"), e);
    } finally {
      requestContext.setPageContext(pc);
    }
    // Any body of the tag is never evaluated.
    return Tag.SKIP_BODY;
  }

  public int doEndTag() throws JspException {
    // Resets DHTML because JSP containers may reuse a tag handler instance, and a value set on one
    // use would otherwise carry over to the next.
    resetTagAttributes();
    return Tag.EVAL_PAGE;
  }

  private void resetTagAttributes() {
    this.DHTML = "true";
  }

  /**
   * Builds one active cache-clear row. optionKey makes the row id unique for the hover handlers,
   * and the row's link calls cacheRefresh with the query string and the alert message. The strings
   * are inserted without escaping, inside single-quoted JavaScript arguments.
   */
  private String buildHtmlForCacheClear(String queryString, String message, String optionString, String optionKey) {
    StringBuffer htmlForClearCacheOption = new StringBuffer();
    String resetString = requestContext.getMessage("46");
    htmlForClearCacheOption.append("<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_" + optionKey
        + "\" onmouseover=\"MM_changeProp('floatee_menu_TR_" + optionKey + "','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_"
        + optionKey + "','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
    // The menu is hidden before cacheRefresh runs, the same as for the other menu entries.
    htmlForClearCacheOption.append("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); cacheRefresh(");
    htmlForClearCacheOption.append("'");
    htmlForClearCacheOption.append(queryString);
    htmlForClearCacheOption.append("','");
    htmlForClearCacheOption.append(message);
    htmlForClearCacheOption.append("')\" class=\"vgn-ext-ice-floatee-menu-link\">");
    htmlForClearCacheOption.append("<img src=\"" + SysUtil.getViewerContext() + "/legacy/images/icon_reset.gif\" alt=\"" + resetString + "\" title=\"" + resetString + "\" style=\"margin-right:4px;\" border=\"0\"/>");
    htmlForClearCacheOption.append("<span class=\"vgn-ext-ice-menu-link-text\">");
    htmlForClearCacheOption.append(optionString);
    htmlForClearCacheOption.append("</span>");
    htmlForClearCacheOption.append("</a><br />\n");
    htmlForClearCacheOption.append("</td></tr>\n");
    return htmlForClearCacheOption.toString();
  }

  /**
   * Joins the non-null arguments as name=value pairs in this order: template, page, content
   * instance, site. With all four null the result is an empty string.
   */
  private String buildQueryStringForCacheClear(String templateId, String pageId, String siteName, String contentInstanceId) throws ApplicationException {
    StringBuffer queryString = new StringBuffer();
    if (templateId != null) {
      queryString.append("vgnTemplateId");
      queryString.append("=");
      queryString.append(templateId);
    }
    if (pageId != null) {
      // An ampersand goes before the page id only when a template id came first, so a query with
      // only a page id starts with "vgnPageId=".
      if(templateId != null)
        queryString.append("&");
      queryString.append("vgnPageId");
      queryString.append("=");
      queryString.append(pageId);
    }
    if (contentInstanceId != null) {
      // The content and site pairs always start with an ampersand. For example, template T, site S
      // and content C give "vgnTemplateId=T&vgnContentInstanceId=C&vgnSiteId=S".
      queryString.append("&");
      queryString.append("vgnContentInstanceId");
      queryString.append("=");
      queryString.append(contentInstanceId);
    }
    if (siteName != null) {
      queryString.append("&");
      queryString.append("vgnSiteId");
      queryString.append("=");
      queryString.append(siteName);
    }

    return queryString.toString();
  }

  /**
   * Builds the disabled form of a cache-clear row: the same reset icon and label, but a span with
   * the disabled-link class and no link or row id.
   */
  private String buildHtmlForCacheClear(String option) {
    StringBuffer htmlForClearCacheOption = new StringBuffer();
    String resetString = requestContext.getMessage("46");
    htmlForClearCacheOption.append("<tr class=\"vgn-ext-ice-floatee-menu-row\"><td nowrap>\n");
    htmlForClearCacheOption.append("<span class=\"vgn-ext-ice-floatee-menu-disabled-link\">");
    htmlForClearCacheOption.append("<img src=\"" + SysUtil.getViewerContext() + "/legacy/images/icon_reset.gif\" alt=\"" + resetString + "\" title=\" " + resetString + "\" style=\"MARGIN-RIGHT: 4px\" border=\"0\"/>");
    htmlForClearCacheOption.append(option);
    htmlForClearCacheOption.append("</span><br />");
    htmlForClearCacheOption.append("</td></tr>");
    return htmlForClearCacheOption.toString();
  }
}
