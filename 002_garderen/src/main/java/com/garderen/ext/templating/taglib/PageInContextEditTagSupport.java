/*
 * Writes, from a JSP tag, an editing control for the object a page request is showing, but only
 * when the inherited inMgmtCDS check passes and no vgnextnomenu parameter is present. doStartTag
 * points the shared requestContext at this tag's page context, calls displayInContextEditing when
 * a primary requested object exists, and restores the previous page context afterwards.
 * displayInContextEditing sorts the target into a channel (a requested Page is swapped for its
 * channel), a template or other content. When DHTML is "true" it writes a hover menu of edit,
 * copy/paste, create, open-template, publish, approve, workflow, refresh and cache-clear rows;
 * otherwise it writes one edit link. The cache-clear rows come from the two buildHtmlForCacheClear
 * overloads and buildQueryStringForCacheClear, and all output goes through printString in the
 * order written, so markup opened in one step is often closed several steps later.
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
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * Extends TagUtil, which supplies requestContext, pageContext, printString, getRequest and the
 * script-inclusion helpers used here. The only state the instance keeps itself is the DHTML
 * attribute.
 */
public class PageInContextEditTagSupport extends TagUtil
{
  /**
   * Used for the portal-root debug line and also handed to SysUtil.encodeData when the approve
   * link is built.
   */
  private static final ContextLogger LOG = LoggingManager.getContextLogger(PageInContextEditTagSupport.class);

  /**
   * The unsupported attribute always reads back as an empty string, and its setter stores nothing,
   * so setting it has no effect on the output.
   */
  public String getUnsupported() { return ""; }

  public void setUnsupported(String uns) {
  }

  /**
   * Tag attribute that selects the rendering mode. Only the exact, case-sensitive value "true",
   * which is also the default, selects the hover menu. Any other non-null value, such as "TRUE" or
   * "false", gives the single edit link.
   */
  private String DHTML = "true";
  public String getDHTML() { return DHTML; }

  public void setDHTML(String dhtml)
  {
    DHTML = dhtml;
  }



  /**
   * Throws the checked exceptions of the lookups it makes; doStartTag wraps them. The approval
   * flag, actualVcmId and the published check all read the primary requested object. Most other
   * ids read targetObject. The two differ when a Page is requested, because targetObject then
   * becomes its channel.
   */
  void displayInContextEditing()
    throws ApplicationException, ValidationException, AuthorizationException
  {
    HttpServletRequest request = getRequest();
    // A missing User-Agent header counts as non-MSIE. The flag only picks the pixel offsets, the
    // floatee width and the sign of the menu's top position further down.
    boolean isIEBrowser = request.getHeader("User-Agent") != null && request.getHeader("User-Agent").indexOf("MSIE") != -1;

    String noMenuFlag = requestContext.getParameter("vgnextnomenu");
    // With vgnextnomenu present, or outside the context accepted by inMgmtCDS, the method writes
    // nothing at all.
    if ((inMgmtCDS(requestContext)) && (noMenuFlag == null))
    {
      // When preview XML is present, the method returns before any output, including common.js.
      String previewXML = requestContext.getPreviewXML();
      if (previewXML != null)
      {
        return;
      }

      // The included flag is kept on the request, so several such tags on one page print the
      // common.js script element only once. The flag must be set right after printing, or a later
      // tag would include the script again.
      if (!isCommonJSIncluded(request)) {
        printString("<script type=\"text/javascript\" src=\"/vgn-ext-templating/scripts/common/common.js\"></script>");
        setCommonJSIncluded(request);
      }
      // Runs for every request that reaches this point, even one where the target id turns out
      // null and nothing else is written.
      doPickupScript();

      ManagedObject targetObject = requestContext.getPrimaryRequestedObject();

      // Read before the Page swap below, so for a page request it reflects the page's own status,
      // not its channel's. It later drives both the publish and the approve rows.
      boolean isStatusApproved = targetObject.getManagedObjectStatus().isApproved();

      // A requested Page is replaced by the requested channel. From here on the Channel branches
      // handle pages, and the Page test in the create-content condition sees the swapped object.
      if ((targetObject instanceof Page))
      {
        targetObject = requestContext.getRequestedChannel();
      }

      // If the target has no content-management id, nothing beyond the scripts above is written.
      String targetVcmRefString = targetObject.getContentManagementId().getId();

      if (targetVcmRefString != null)
      {
        // One popup script, with the target id used both in the query and as the window name, at
        // 800 by 600. Each edit row and the plain edit link reuse it.
        String editJS = "SimplePopwin('/AppConsole/secure/cmaViewer.do?spfAId=" + targetVcmRefString + "&propertiesClose=true', '" + targetVcmRefString + "', '', '800', '600'); return false;";

        String contentTypeName = null;
        String contentTypeXMLName = null;
        ObjectType objectType = null;

        // The target's type is looked up again by its name. getName feeds the create link's title,
        // and the data name is sent as spfOT when new content is created.
        objectType = ContentUtil.getObjectTypeByName(targetObject.getObjectType().getData().getName());
        contentTypeName = objectType.getName();
        contentTypeXMLName = objectType.getData().getName();

        if (DHTML.equals("true"))
        {
          String configString = null;

          // Primary object id, taken before the swap. For a page request this is the page id while
          // targetVcmRefString is the channel id. Publish and start-workflow use this value.
          String actualVcmId = requestContext.getPrimaryRequestedObject().getContentManagementId().getId();

          // Site and channel may both be null. Their ids then stay null, and a null site or
          // channel forces the publish row to its disabled form.
          Site site = requestContext.getCurrentSite();
          String siteVCMId = null;
          if (site != null) siteVCMId = site.getContentManagementId().getId();

          Channel channel = requestContext.getRequestedChannel();
          String channelVCMId = null;
          if (channel != null) channelVCMId = channel.getContentManagementId().getId();

          LinkSpec editBugLinkSpec = requestContext.getCurrentLinkSpec();
          String editBugHTML = null;
          String imagePrefix = null;
          boolean isPortalRequest = requestContext.isPortalRequest();
          // Vertical offset in pixels of the menu relative to the floatee, chosen per target kind
          // and browser, minus a little for portal requests.
          int topPixel = 0;

          boolean hasTemplateComponents = false;
          boolean hasPageComponents = false;

          // The channel id is used to find a Page. Its content components set hasPageComponents,
          // while the request's template sets hasTemplateComponents. Both flags later choose which
          // cache-clear rows are live.
          if ((targetObject instanceof Channel)) {
            imagePrefix = "page";
            configString = requestContext.getMessage("15");
            Page page = Page.findById(targetObject.getContentManagementId().getId());
            int pageCCsize = page.getContentComponents().size();
            if (pageCCsize > 0) hasPageComponents = true;
            int templateCCsize = requestContext.getTemplateForRequest().getContentComponents().size();
            if (templateCCsize > 0) hasTemplateComponents = true;
            // Example: a channel in an MSIE browser on a portal request gives 268 - 9 = 259, and
            // elsewhere a non-portal request gives 265.
            topPixel = isIEBrowser ? 268 : 265;
            if (isPortalRequest) topPixel -= 9;
          } else if ((targetObject instanceof Template)) {
            imagePrefix = "template";
            configString = requestContext.getMessage("65");
            int size = ((Template)targetObject).getContentComponents().size();
            if (size > 0) hasTemplateComponents = true;
            topPixel = isIEBrowser ? 183 : 180;
            if (isPortalRequest) topPixel -= 6; 
          }
          else
          {
            // Plain content sets neither component flag. The content cache-clear branch does not
            // read them.
            imagePrefix = "content";
            configString = requestContext.getMessage("15");
            topPixel = isIEBrowser ? 234 : 231;
            if (isPortalRequest) topPixel -= 9; 
          }

          // Each branch above sets one of the three prefixes, so exactly one of the following ifs
          // matches. It picks the message key for the floatee label and the matching gumball
          // image.
          String key = "";
          String bgImg = "";

          if (imagePrefix.equals("page")) {
            key = "176";
            bgImg = "Edit_blue.PNG";
          }
          if (imagePrefix.equals("template")) {
            key = "177";
            bgImg = "Edit_red.PNG";
          }
          if (imagePrefix.equals("content")) {
            key = "178";
            bgImg = "Edit_green.PNG";
          }

          // The vgnextnoice parameter toggles the floatee. When it is present, the link is built
          // without it. When it is absent, the link adds vgnextnoice=1. So the floatee's second
          // line always links to the same page in the opposite state.
          if (requestContext.getParameter("vgnextnoice") != null) {
            editBugLinkSpec.removeAttribute("vgnextnoice");

            // In this state the width is a fixed 140px, the label carries no hover handlers and
            // the area element at the end is skipped. Nothing in the floatee then opens the menu.
            StringBuffer sbFloatee = new StringBuffer();
            sbFloatee.append("<DIV id=floatblock style=\"BORDER-RIGHT: gray 2px solid; BACKGROUND-IMAGE: url(/vgn-ext-templating/cps_floatie.PNG); MARGIN: 3px; WIDTH: 140px; BORDER-BOTTOM: gray 2px solid\">");
            sbFloatee.append("<DIV id=vgn-ext-ice-gumball style=\"MARGIN-TOP: -5px; FLOAT: left; BACKGROUND-IMAGE: url(/vgn-ext-templating/" + bgImg + "); MARGIN-LEFT: -5px; WIDTH: 34px; POSITION: relative; HEIGHT: 34px\"></DIV>");
            sbFloatee.append("<DIV id=floatline1 style=\"PADDING-BOTTOM: 1px; MARGIN-LEFT: 30px\">");
            sbFloatee.append("<span class=\"vgn-ext-ice-floatee-text-off\">" + requestContext.getMessage(key));
            sbFloatee.append("<IMG style=\"MARGIN-TOP: -5px;\" height=18 alt=\"\" src=\"/vgn-ext-templating/toolbar_menu_indicator.gif\" width=7></SPAN></DIV>");
            sbFloatee.append("<DIV class=vgn-ext-ice-floatee-line id=floatline2 style=\"PADDING-BOTTOM: 2px; MARGIN-LEFT: 30px; PADDING-TOP: 2px\"><IMG height=9 src=\"/vgn-ext-templating/editing_off.gif\" width=8>");
            // The string ends with the floatblock and floatline2 DIVs, the A and the span still
            // open. They are closed by the fixed closing tags printed right after editBugHTML.
            sbFloatee.append("<A href=" + LinkBuilder.buildLink(editBugLinkSpec, requestContext, false, true) + "><span class=\"vgn-ext-ice-floatee-text\">" + requestContext.getMessage("180"));

            editBugHTML = sbFloatee.toString();
          }
          else
          {
            editBugLinkSpec.setAttribute("vgnextnoice", "1");

            StringBuffer sbFloatee = new StringBuffer();
            // MSIE gets a 140px floatee and other browsers 138px.
            int floateeWidth = isIEBrowser ? 140 : 138;
            sbFloatee.append("<DIV id=floatblock style=\"BORDER-RIGHT: gray 2px solid; BACKGROUND-IMAGE: url(/vgn-ext-templating/cps_floatie.PNG); MARGIN: 3px; WIDTH: " + floateeWidth + "px; BORDER-BOTTOM: gray 2px solid\">");
            sbFloatee.append("<DIV id=vgn-ext-ice-gumball style=\"MARGIN-TOP: -5px; FLOAT: left; BACKGROUND-IMAGE: url(/vgn-ext-templating/" + bgImg + "); MARGIN-LEFT: -5px; WIDTH: 34px; POSITION: relative; HEIGHT: 34px\"></DIV>");
            sbFloatee.append("<DIV id=floatline1 style=\"PADDING-BOTTOM: 1px; MARGIN-LEFT: 30px\">");
            // The label hover shows the menu at minus topPixel and hides it at plus topPixel.
            // Example: content in a non-MSIE, non-portal request passes '-231px' and '231px'.
            sbFloatee.append("<span onmouseover=\"resetFloateeMenuSize();showFloateeMenu('menu', '-" + topPixel + "px');\" onmouseout=\"hideFloateeMenu('menu', '" + topPixel + "px');\" class=\"vgn-ext-ice-floatee-text\">" + requestContext.getMessage(key));
            sbFloatee.append("<IMG style=\"MARGIN-TOP: -5px;\" height=18 alt=\"\" src=\"/vgn-ext-templating/toolbar_menu_indicator.gif\" width=7></SPAN></DIV>");
            sbFloatee.append("<DIV class=vgn-ext-ice-floatee-line id=floatline2 style=\"PADDING-BOTTOM: 2px; MARGIN-LEFT: 30px; PADDING-TOP: 2px\"><IMG height=9 src=\"/vgn-ext-templating/check.gif\" width=8>");
            sbFloatee.append("<A href=" + LinkBuilder.buildLink(editBugLinkSpec, requestContext, false, true) + "><span class=\"vgn-ext-ice-floatee-text\">" + requestContext.getMessage("179"));

            editBugHTML = sbFloatee.toString();
          }

          // The refresh link is the current link with vgnextrefresh=1 added.
          LinkSpec refreshLinkSpec = requestContext.getCurrentLinkSpec();
          refreshLinkSpec.setAttribute("vgnextrefresh", "1");

          String context = request.getContextPath();
          String currentPath = request.getPathInfo();
          if (currentPath==null){
        	  currentPath=request.getServletPath();   
          }
          if (currentPath.startsWith("/")){
                /* Include the root context in the path when the current context is the one
                 * defined by the "portal.http.root" system property. */
              String portalRoot = System.getProperty("portal.http.root");
              if (LOG.isDebugEnabled()) {
                LOG.debug("Portal root:"+portalRoot+", context: "+context);
              }
              if (portalRoot != null && portalRoot.equals(context)){
                if (currentPath.indexOf("/site")==-1){
                  currentPath = "/site" + currentPath;
                }
              }
          }
         

          // Portal requests build the refresh link with template type 1.
          if (isPortalRequest) refreshLinkSpec.setTemplateType(1);

          // Both inherited helpers write their output before any menu markup is printed.
          includeMenuJS(request);
          includeCreateContentCallbackJS();

          // This outer div wraps the menu and the floatee and is closed at the very end of the
          // method.
          printString("<div id=\"vgn-div-float-bottom-left\">\n");
          printString("\n");
          printString("<!--EDIT BELOW CODE TO YOUR OWN MENU-->\n");
          // The div start tag is left open, so the style and handlers printed next become its
          // attributes. The published lookup in between prints nothing.
          printString("<div id=\"menu\" nowrap=\"true\" class=\"vgn-ext-ice-floatee-menu-outer-div\"");

          // Checks the primary requested object, which is the page rather than its channel on page
          // requests. The result decides whether the cache-clear rows are live or greyed out.
          ObjectId objId = new ObjectId(requestContext.getPrimaryRequestedObject().getContentManagementId().getId());
          //Checks whether the requested object is published
          boolean isPublished = DeploymentUtil.isPublished(objId);
          // MSIE places the hidden menu at a negative top and other browsers at a positive one,
          // while both use the same show and hide values. Example: a template, non-portal, gives
          // top -183px on MSIE and 180px elsewhere.
          if (isIEBrowser) {
            printString("style=\"  top: -" + topPixel + "px;\" ");
          } else {
            printString("style=\"  top: " + topPixel + "px;\" ");
          }
          printString(" onmouseover=\"showFloateeMenu('menu', '-" + topPixel + "px');\" onmouseout=\"hideFloateeMenu('menu', '" + topPixel + "px');\">\n");

          // The header table's class and heading message follow the target kind. Its td and table
          // stay open until the rows below are finished.
          if ((targetObject instanceof Channel))
          {
            printString("<table id=\"floateetable\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"140\" class=\"vgn-ext-ice-page-floatee-menu-outer-table\" ><tbody><tr><td nowrap=\"true\" width=\"100%\">");
            printString("<DIV id=\"floateeheadertab\" class=vgn-ext-ice-floatee-page-menu-header>");
            printString(requestContext.getMessage("VGN_EXT_PICETS_PAGE_VIEW"));
          } else if ((targetObject instanceof Template))
          {
            printString("<table id=\"floateetable\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"140\" class=\"vgn-ext-ice-template-floatee-menu-outer-table\" ><tbody><tr><td nowrap=\"true\" width=\"100%\">");
            printString("<DIV id=\"floateeheadertab\" class=vgn-ext-ice-floatee-template-menu-header>");
            printString(requestContext.getMessage("VGN_EXT_PICETS_TEMPLATE_VIEW"));
          }
          else
          {
            printString("<table id=\"floateetable\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"140\" class=\"vgn-ext-ice-content-floatee-menu-outer-table\" ><tbody><tr><td nowrap=\"true\" width=\"100%\">");
            printString("<DIV id=\"floateeheadertab\" class=vgn-ext-ice-floatee-content-menu-header>");
            printString(requestContext.getMessage("VGN_EXT_PICETS_CONTENT_VIEW"));
          }

          printString("</DIV>");

          // Inner table that holds every menu row. It is closed right after the cache-clear rows.
          printString("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");

          if ((targetObject instanceof Channel))
          {
            // copyJS and pasteJS concatenate the ObjectId itself, relying on its string form,
            // unlike editJS, which uses getId(). The paste popup receives the current channel.
            String copyJS = "copyManagedObject('" + targetObject.getContentManagementId() + "');return false;";
            String pasteJS = "SimplePopwin('/vgn-ext-templating-cma/secure/channelPagePasteOptions.do?currentChannelId=" + targetObject.getContentManagementId() + "','Paste','','800','600');return false;";
            // Every row follows the same pattern: MM_changeProp swaps the row class on hover, and
            // a click first hides the menu div and then runs the row's action.
            printString("<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_editpage\" onmouseover=\"MM_changeProp('floatee_menu_TR_editpage','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_editpage','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
            printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); " + editJS + "\" class=\"vgn-ext-ice-floatee-menu-link\">");
            printString("<span class=\"vgn-ext-ice-menu-link-text\">");
            printString(requestContext.getMessage("VGN_EXT_PICETS_EDIT_PAGE"));
            printString("</span>");
            printString("</a><br/>\n");
            printString("</td></tr>\n");
            printString("<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_copypage\" onmouseover=\"MM_changeProp('floatee_menu_TR_copypage','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_copypage','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
            printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); " + copyJS + "\" class=\"vgn-ext-ice-floatee-menu-link\">");
            printString("<span class=\"vgn-ext-ice-menu-link-text\">");
            printString(requestContext.getMessage("VGN_EXT_PICETS_COPY_PAGE"));
            printString("</span>");
            printString("</a><br/>\n");
            printString("</td></tr>\n");
            printString("<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_pastepage\" onmouseover=\"MM_changeProp('floatee_menu_TR_pastepage','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_pastepage','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
            printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); " + pasteJS + "\" class=\"vgn-ext-ice-floatee-menu-link\">");
            printString("<span class=\"vgn-ext-ice-menu-link-text\">");
            printString(requestContext.getMessage("VGN_EXT_PICETS_PASTE_PAGE"));
            printString("</span>");
            printString("</a><br/>\n");

            printString("</td></tr>\n");
            printString("<tr class=\"vgn-ext-ice-floatee-hr-row\"><td nowrap>\n");
            printString("<span class=\"vgn-ext-ice-floatee-menu-hr-span\"><img name=\"floateemenuseparator\" src=\"/vgn-ext-templating/spacer.gif\" class=\"vgn-ext-ice-floatee-menu-hr\" align=\"middle\"></span><br/>\n");
            printString("</td></tr>\n");
          }
          else if ((targetObject instanceof Template))
          {
            printString("<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_edittemplate\" onmouseover=\"MM_changeProp('floatee_menu_TR_edittemplate','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_edittemplate','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
            printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); " + editJS + "\" class=\"vgn-ext-ice-floatee-menu-link\">");
            printString("<span class=\"vgn-ext-ice-menu-link-text\">");
            printString(requestContext.getMessage("VGN_EXT_PICETS_EDIT_TEMPLATE"));
            printString("</span>");
            printString("</a><br/>\n");
            printString("</td></tr>\n");
          }
          else
          {
            printString("<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_editcontent\" onmouseover=\"MM_changeProp('floatee_menu_TR_editcontent','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_editcontent','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
            printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); " + editJS + "\" class=\"vgn-ext-ice-floatee-menu-link\">");
            printString("<span class=\"vgn-ext-ice-menu-link-text\">");
            printString(requestContext.getMessage("VGN_EXT_PICETS_EDIT_CONTENT"));
            printString("</span>");
            printString("</a><br/>\n");
            printString("</td></tr>\n");
          }

          String spfJSName = "refreshWithNewUrl";
          String spfMask = "00000";

          // Built for every target but printed only for plain content. The spfChannelId part is
          // omitted when there is no channel. The popup window name is the target's string form,
          // and spfJSName names refreshWithNewUrl to the create page.
          String createNewContent = "SimplePopwin('/vgn-ext-templating-cma/secure/iceContentCreate.do?spfOT=" + contentTypeXMLName + "&spfJSName=" + spfJSName + (channelVCMId != null ? "&spfChannelId=" + channelVCMId : "") + "&spfMask=" + spfMask + " ', '" + targetObject + "', '', '800', '600'); return false;";

          String createContentAltMessage = requestContext.getMessage("159");

          // Only plain content gets the create row and the separator after it.
          if ((!(targetObject instanceof Template)) && 
            (!(targetObject instanceof Channel)) && 
            (!(targetObject instanceof Page))) {
            printString("<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_createcontent\" onmouseover=\"MM_changeProp('floatee_menu_TR_createcontent','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_createcontent','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");

            printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); " + createNewContent + "\" alt=\" " + createContentAltMessage + " " + contentTypeName + " \" title=\" " + createContentAltMessage + " " + contentTypeName + " \" class=\"vgn-ext-ice-floatee-menu-link\">");

            printString("<span class=\"vgn-ext-ice-menu-link-text\">");
            printString(requestContext.getMessage("VGN_EXT_PICETS_CREATE_CONTENT"));
            printString("</span>");
            printString("</a><br/>\n");
            printString("</td></tr>\n");
            printString("<tr class=\"vgn-ext-ice-floatee-hr-row\"><td nowrap>\n");
            printString("<span class=\"vgn-ext-ice-floatee-menu-hr-span\"><img name=\"floateemenuseparator\" src=\"/vgn-ext-templating/spacer.gif\" class=\"vgn-ext-ice-floatee-menu-hr\" align=\"middle\"></span><br/>\n");
            printString("</td></tr>\n");
          }

          // Channels and content get an open-template row when the request has a template. The
          // link points at the template's id within the current channel, and the window name
          // includes the target id, so each target opens its own preview window.
          if (!(targetObject instanceof Template))
          {
            LinkSpec linkSpec = new LinkSpec();

            Template template = requestContext.getTemplateForRequest();

            if (template != null)
            {
              linkSpec.setOid(template.getContentManagementId().getId());
              linkSpec.setChannelId(channelVCMId);

              String open_template_window = "TEMPLATE_PREVIEW_WINDOW" + targetVcmRefString;

              String editTemplateJS = "SimplePopwin('" + LinkBuilder.buildLink(linkSpec, requestContext, false, true) + "', '" + open_template_window + "', '', '800', '600'); return false;";

              printString("<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_opentemplate\" onmouseover=\"MM_changeProp('floatee_menu_TR_opentemplate','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_opentemplate','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
              printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); " + editTemplateJS + "\" class=\"vgn-ext-ice-floatee-menu-link\">");
              printString("<span class=\"vgn-ext-ice-menu-link-text\">");
              printString(requestContext.getMessage("VGN_EXT_PICETS_OPEN_TEMPLATE"));
              printString("</span>");
              printString("</a><br />\n");
              printString("</td></tr>\n");
            }
          }

          // && binds before ||, so this reads as (a template whose type is not 1) or no channel or
          // no site. Example: a type-1 template with both site and channel present goes to the
          // else branch.
          if (((targetObject instanceof Template)) && (((Template)targetObject).getType() != 1) || 
            (channel == null) || (site == null))
          {
            printString("<tr class=\"vgn-ext-ice-floatee-menu-row\"><td nowrap>\n");
            printString("<span class=\"vgn-ext-ice-floatee-menu-disabled-link\">");
            printString(requestContext.getMessage("VGN_EXT_PICETS_PUBLISH"));
            printString("</span>");
            printString("<br />\n");
          }
          else
          {
            // All three flags start true, and only the Channel branch below overwrites them. Every
            // other target therefore keeps them true.
            boolean associatedChannelApproved = true;
            boolean associatedChannelisPublished = true;
            boolean associatedChannelisInProcess = true;

            PublishedStatus chanDeploymentStatus = null;
            String publishJobVgnContentType = "content";
            String publishContent = actualVcmId;

            // For a channel, the channel's deployment status in the site and its approval are
            // read. The publish job type and the id to publish switch from the content defaults to
            // the channel.
            if ((targetObject instanceof Channel))
            {
              chanDeploymentStatus = site.getDeploymentStatus(channel.getContentManagementId());
              associatedChannelisPublished = chanDeploymentStatus.isPublished();
              associatedChannelisInProcess = chanDeploymentStatus.isInProcess();
              associatedChannelApproved = channel.getManagedObjectStatus().isApproved();

              publishJobVgnContentType = "channelnorecursion";
              publishContent = channelVCMId;
            }

            String channelNotApproved = requestContext.getMessage("81");

            // Deployment status of the primary requested object, which is the page on page
            // requests.
            PublishedStatus deploymentStatus = site.getDeploymentStatus(requestContext.getPrimaryRequestedObject().getContentManagementId());

            // Publish is live when the primary object is approved and neither published nor in
            // process. Example: an approved, unpublished, idle content item gets a live link.
            if ((isStatusApproved) && 
              (!deploymentStatus.isPublished()) && 
              (!deploymentStatus.isInProcess()))
            {
              printString("<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_publish\" onmouseover=\"MM_changeProp('floatee_menu_TR_publish','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_publish','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
              printString("<a href=\"#\" onClick=\"MM_changeProp('menu','','style.visibility','hidden'); publishManagedObject('" + associatedChannelApproved + "','" + publishContent + "','" + siteVCMId + "', '" + channelVCMId + "', '" + channelNotApproved + "','" + publishJobVgnContentType + "' );\" class=\"vgn-ext-ice-floatee-menu-link\">");
              printString("<span class=\"vgn-ext-ice-menu-link-text\">");
              printString(requestContext.getMessage("VGN_EXT_PICETS_PUBLISH"));
              printString("</span>\n");
              printString("</a>");
              printString("<br />\n");
            }
            else if ((associatedChannelisPublished) || (associatedChannelisInProcess))
            {
              printString("<tr class=\"vgn-ext-ice-floatee-menu-row\"><td nowrap>\n");
              printString("<span class=\"vgn-ext-ice-floatee-menu-disabled-link\">");
              printString(requestContext.getMessage("VGN_EXT_PICETS_PUBLISH"));
              printString("</span>");
              printString("<br />\n");
            }
            else
            {
              printString("<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_publish\" onmouseover=\"MM_changeProp('floatee_menu_TR_publish','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_publish','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
              printString("<a href=\"#\" onClick=\"MM_changeProp('menu','','style.visibility','hidden'); publishManagedObject('" + associatedChannelApproved + "','" + publishContent + "','" + siteVCMId + "', '" + channelVCMId + "', '" + channelNotApproved + "','" + publishJobVgnContentType + "' );\" class=\"vgn-ext-ice-floatee-menu-link\">");
              printString("<span class=\"vgn-ext-ice-menu-link-text\">");
              printString(requestContext.getMessage("VGN_EXT_PICETS_PUBLISH"));
              printString("</span>\n");
              printString("</a>");
              printString("<br />\n");
            }
          }

          // Closes the td and row that whichever publish branch ran left open.
          printString("</td></tr>\n");

          // Approve is live only when the primary object is unapproved. It passes the target id
          // (the channel's id on page requests) and the encoded current link.
          if (!isStatusApproved)
          {
            printString("<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_approve\" onmouseover=\"MM_changeProp('floatee_menu_TR_approve','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_approve','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
            printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); approveManagedObject('" + targetVcmRefString + "', '" + SysUtil.encodeData(requestContext.getCurrentLink(), LOG) + "')\" class=\"vgn-ext-ice-floatee-menu-link\">");
            printString("<span class=\"vgn-ext-ice-menu-link-text\">");
            printString(requestContext.getMessage("VGN_EXT_PICETS_APPROVE"));
            printString("</span>\n");
            printString("</a>");
            printString("<br />\n");
          }
          else
          {
            printString("<tr class=\"vgn-ext-ice-floatee-menu-row\"><td nowrap>\n");
            printString("<span class=\"vgn-ext-ice-floatee-menu-disabled-link\">");
            printString(requestContext.getMessage("VGN_EXT_PICETS_APPROVE"));
            printString("</span>");
            printString("<br />\n");
          }

          // Closes the approve row opened by either branch.
          printString("</td></tr>\n");

          printString("<tr class=\"vgn-ext-ice-floatee-hr-row\"><td nowrap>\n");
          printString("<span class=\"vgn-ext-ice-floatee-menu-hr-span\"><img name=\"floateemenuseparator\" src=\"/vgn-ext-templating/spacer.gif\" class=\"vgn-ext-ice-floatee-menu-hr\" align=\"middle\"></span><br/>\n");
          printString("</td></tr>\n");

          printString("<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_startwfl\" onmouseover=\"MM_changeProp('floatee_menu_TR_startwfl','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_startwfl','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");

          // Start-workflow acts on actualVcmId, so on page requests it targets the page, not its
          // channel.
          printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); startProcessOnManagedObject('" + actualVcmId + "');\" class=\"vgn-ext-ice-floatee-menu-link\">");

          printString("<span class=\"vgn-ext-ice-menu-link-text\">");
          printString(requestContext.getMessage("VGN_EXT_PICETS_STARTWFL"));
          printString("</span>");
          printString("</a><br />\n");
          printString("</td></tr>\n");
          printString("<tr class=\"vgn-ext-ice-floatee-hr-row\"><td nowrap>\n");
          printString("<span class=\"vgn-ext-ice-floatee-menu-hr-span\"><img name=\"floateemenuseparator\" src=\"/vgn-ext-templating/spacer.gif\" class=\"vgn-ext-ice-floatee-menu-hr\" align=\"middle\"></span><br/>\n");
          printString("</td></tr>\n");

          printString("<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_refresh\" onmouseover=\"MM_changeProp('floatee_menu_TR_refresh','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_refresh','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
          // Reloads the window at the refresh link carrying vgnextrefresh=1. This call passes
          // false as the last buildLink argument, where the other calls pass true.
          printString("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); window.location.href =  '" + LinkBuilder.buildLink(refreshLinkSpec, requestContext, false, false) + "';\" class=\"vgn-ext-ice-floatee-menu-link\">");

          printString("<span class=\"vgn-ext-ice-menu-link-text\">");
          printString(requestContext.getMessage("VGN_EXT_PICETS_REFRESH"));
          printString("</span>");
          printString("</a><br />\n");
          printString("</td></tr>\n");
          printString("<tr class=\"vgn-ext-ice-floatee-hr-row\"><td nowrap>\n");
          printString("<span class=\"vgn-ext-ice-floatee-menu-hr-span\"><img name=\"floateemenuseparator\" src=\"/vgn-ext-templating/spacer.gif\" class=\"vgn-ext-ice-floatee-menu-hr\" align=\"middle\"></span><br/>\n");
          printString("</td></tr>\n");

          printString("<tr class=\"vgn-ext-ice-floatee-menu-row\"><td nowrap>\n");

          // Label row, keyed "109", printed above the cache-clear rows.
          printString("<SPAN class=vgn-ext-ice-floatee-menu-label>" + requestContext.getMessage("109") + "</SPAN></BR>");

          printString("</td></tr>\n");

          // Cache-clear rows are live only when the primary object is published. Otherwise the
          // else branch prints the same labels greyed out.
          if (isPublished){ 

            String queryString = null;
            String alertMessage = null;
            String optionString = null;

            // objectId is the target's id, which is the channel's id on page requests. templateId
            // uses the template's getId(), and siteId uses site.getId().getId(), rather than the
            // content-management ids used elsewhere. Either is null when absent.
            String objectId = targetObject.getContentManagementId().getId();
            String templateId = requestContext.getTemplateForRequest() == null ? null : requestContext.getTemplateForRequest().getId();
            String siteId = site == null ? null : site.getId().getId();

            // A template gets one row, live with only the template id when it has content
            // components.
            if ((targetObject instanceof Template)) {
              if (hasTemplateComponents)
              {
                queryString = buildQueryStringForCacheClear(templateId, null, null, null);
                alertMessage = requestContext.getMessage("108");
                optionString = requestContext.getMessage("116");
                printString(buildHtmlForCacheClear(queryString, alertMessage, optionString, "templateregions"));
              }
              else
              {
                optionString = requestContext.getMessage("116");
                printString(buildHtmlForCacheClear(optionString));
              } 
            }
            else if ((targetObject instanceof Channel)) {
              if (hasPageComponents)
              {
                queryString = buildQueryStringForCacheClear(null, objectId, siteId, null);
                alertMessage = requestContext.getMessage("107");
                optionString = requestContext.getMessage("113");
                printString(buildHtmlForCacheClear(queryString, alertMessage, optionString, "pageregions"));
              }
              else
              {
                optionString = requestContext.getMessage("113");
                printString(buildHtmlForCacheClear(optionString));
              }

              // The all-regions row is live when either flag is set. Example: template components
              // but no page components give a greyed page-regions row and a live all-regions row
              // with template, page and site ids.
              if ((!hasTemplateComponents) && (!hasPageComponents))
              {
                optionString = requestContext.getMessage("114");
                printString(buildHtmlForCacheClear(optionString));
              }
              else
              {
                queryString = buildQueryStringForCacheClear(templateId, objectId, siteId, null);
                alertMessage = requestContext.getMessage("117");
                optionString = requestContext.getMessage("114");
                printString(buildHtmlForCacheClear(queryString, alertMessage, optionString, "allregions"));
              } 
            }
            else {
              // Content gets one all-regions row with template, site and content instance ids, and
              // no page id.
              queryString = buildQueryStringForCacheClear(templateId, null, siteId, objectId);
              alertMessage = requestContext.getMessage("118");
              optionString = requestContext.getMessage("115");
              printString(buildHtmlForCacheClear(queryString, alertMessage, optionString, "allregions"));
            }
          }
          else
          {
            // Same labels as the published case, all greyed out; a channel still gets two rows.
            String optionString = null;
            if ((targetObject instanceof Template)) {
              optionString = requestContext.getMessage("116");
              printString(buildHtmlForCacheClear(optionString));
            }
            else if ((targetObject instanceof Channel)) {
              optionString = requestContext.getMessage("113");
              printString(buildHtmlForCacheClear(optionString));
              optionString = requestContext.getMessage("114");
              printString(buildHtmlForCacheClear(optionString));
            } else {
              optionString = requestContext.getMessage("115");
              printString(buildHtmlForCacheClear(optionString));
            }
          }

          // Closes the inner row table, then the outer header td, row and table and the menu div.
          printString("</table>");

          printString("</td></tr></tbody></table></div>\n");
          // The floatee follows the menu. The fixed closing tags after it end the span, A and two
          // DIVs its string left open.
          printString(editBugHTML);

          printString("</SPAN></A></DIV></DIV>");
          // Inside the lt IE 7 conditional comment, the gumball's background is swapped for an
          // AlphaImageLoader filter on the same bgImg. BackgroundImageCache is then enabled, with
          // any error from that call ignored.
          printString("<!--[if lt IE 7]>\n");
          printString("<script defer type=\"text/javascript\">\n");
          printString("var pencilIcon=document.getElementById(\"vgn-ext-ice-gumball\");\n");
          printString("if(pencilIcon) {\n");
          printString("pencilIcon.style.background=\"none\";\n");
          printString("pencilIcon.style.filter=\"progid:DXImageTransform.Microsoft.AlphaImageLoader(src='/vgn-ext-templating/" + bgImg + "', sizingMethod='scale')\";");
          printString("}\n");
          printString("try {\n");
          printString("document.execCommand(\"BackgroundImageCache\", false, true);\n");
          printString("} catch(err) { }\n");
          printString("</script>\n");
          printString("<![endif]-->\n");
          printString("\n");

          // The hover area is written only in the normal state, which matches the floatee label
          // having hover handlers only then.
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
        else
        {
          String editString = requestContext.getMessage("14");
          String configString = requestContext.getMessage("15");
          String editItemLinkHtml = "<img alt=\"" + editString + "\" title=\"" + editString + "\" border=\"0\" src=\"/" + "vgn-ext-templating" + "/edit_new.gif\" style=\"vertical-align:middle\" />" + "<span style=\"font : 10px Arial, Helvetica, sans-serif;margin-left:0px;text-decoration : none;color : #000000;margin-left:2px\">" + configString + "</span>";

          printString("<a href=\"#\" onClick=\"");
          printString(editJS);
          printString("\">");
          printString(editItemLinkHtml);
          printString("</a>");
          printString("<br/>\n");
        }
      }
    }
  }

  /**
   * Returns 0, the value of Tag.SKIP_BODY, so the tag body is never evaluated. Nothing is written
   * when there is no primary requested object.
   */
  @Override
  public int doStartTag()
    throws JspException
  {
    // The page context returned here is put back in finally, so the shared requestContext points
    // at its former page context even when rendering fails.
    PageContext pc = requestContext.setPageContext(pageContext);
    try {
      ManagedObject mo = requestContext.getPrimaryRequestedObject();
      if (mo != null)
        displayInContextEditing();
    }
    catch (ApplicationException e) {
      // All three handlers wrap the cause in a JspException with the message keyed "19". The last
      // also catches runtime exceptions such as a null id chain.
      throw new JspException(requestContext.getMessage("19"), e);
    }
    catch (ValidationException e)
    {
      throw new JspException(requestContext.getMessage("19"), e);
    }
    catch (Exception e)
    {
      throw new JspException(requestContext.getMessage("19"), e);
    }
    finally
    {
      requestContext.setPageContext(pc);
    }

    return 0;
  }

  /**
   * Builds one live cache-clear row. A click hides the menu and calls cacheRefresh with the query
   * string and message as single-quoted script arguments, and the label comes after a reset icon
   * whose alt and title use the message keyed "46".
   */
  private String buildHtmlForCacheClear(String queryString, String message, String optionString, String optionKey)
  {
    StringBuffer htmlForClearCacheOption = new StringBuffer();
    String resetString = requestContext.getMessage("46");
    // optionKey names the row. Example: "pageregions" gives the id floatee_menu_TR_pageregions,
    // which the hover handlers use.
    htmlForClearCacheOption.append("<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"floatee_menu_TR_" + optionKey + "\" onmouseover=\"MM_changeProp('floatee_menu_TR_" + optionKey + "','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('floatee_menu_TR_" + optionKey + "','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>\n");
    htmlForClearCacheOption.append("<a href=\"#\" onclick=\"MM_changeProp('menu','','style.visibility','hidden'); cacheRefresh(");
    htmlForClearCacheOption.append("'");
    htmlForClearCacheOption.append(queryString);
    htmlForClearCacheOption.append("','");
    htmlForClearCacheOption.append(message);
    htmlForClearCacheOption.append("')\" class=\"vgn-ext-ice-floatee-menu-link\">");
    htmlForClearCacheOption.append("<img src=\"/vgn-ext-templating/icon_reset.gif\" alt=\"" + resetString + "\" title=\"" + resetString + "\" style=\"margin-right:4px;\" border=\"0\"/>");
    htmlForClearCacheOption.append("<span class=\"vgn-ext-ice-menu-link-text\">");
    htmlForClearCacheOption.append(optionString);
    htmlForClearCacheOption.append("</span>");
    htmlForClearCacheOption.append("</a><br />\n");
    htmlForClearCacheOption.append("</td></tr>\n");

    return htmlForClearCacheOption.toString();
  }

  /**
   * Builds parameters in a fixed order: template, page, content instance, site. Null arguments are
   * skipped, and when all four are null the result is empty. Example: (null, "p", "s", null) gives
   * "vgnPageId=p&vgnSiteId=s".
   */
  private String buildQueryStringForCacheClear(String templateId, String pageId, String siteName, String contentInstanceId)
    throws ApplicationException
  {
    StringBuffer queryString = new StringBuffer();
    if (templateId != null) {
      queryString.append("vgnTemplateId");
      queryString.append("=");
      queryString.append(templateId);
    }
    if (pageId != null) {
      // Only the page parameter checks for something before it, and it looks only at templateId.
      if (templateId != null) {
        queryString.append("&");
      }
      queryString.append("vgnPageId");
      queryString.append("=");
      queryString.append(pageId);
    }
    // The content-instance and site parameters are always preceded by &. Example: ("t", null, "s",
    // "c") gives "vgnTemplateId=t&vgnContentInstanceId=c&vgnSiteId=s", and (null, null, "s", "c")
    // gives "&vgnContentInstanceId=c&vgnSiteId=s".
    if (contentInstanceId != null) {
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
   * Builds a greyed-out cache-clear row: the same reset icon and label inside a disabled-link
   * span, with no id, hover handlers or click action.
   */
  private String buildHtmlForCacheClear(String option)
  {
    StringBuffer htmlForClearCacheOption = new StringBuffer();
    String resetString = requestContext.getMessage("46");
    htmlForClearCacheOption.append("<tr class=\"vgn-ext-ice-floatee-menu-row\"><td nowrap>\n");
    htmlForClearCacheOption.append("<span class=\"vgn-ext-ice-floatee-menu-disabled-link\">");

    htmlForClearCacheOption.append("<img src=\"/vgn-ext-templating/icon_reset.gif\" alt=\"" + resetString + "\" title=\" " + resetString + "\" style=\"MARGIN-RIGHT: 4px\" border=\"0\"/>");
    htmlForClearCacheOption.append(option);
    htmlForClearCacheOption.append("</span><br />");
    htmlForClearCacheOption.append("</td></tr>");

    return htmlForClearCacheOption.toString();
  }
}
