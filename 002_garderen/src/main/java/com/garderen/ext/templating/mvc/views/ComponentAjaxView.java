/*
 * Writes a div whose vgnextasyncurl attribute holds the component fetch URL built by
 * ComponentAsyncView, with a loading image inside it. The component's id and type attributes are
 * added only when in-context editing is allowed, the application instance matches, and the context
 * is in the management CDS.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentSelectComponent;
import com.garderen.ext.templating.mvc.util.MVCUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;

import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.util.HtmlUtils;

/**
 * Renders a placeholder div whose content is loaded asynchronously from the component URL.
 * 
 */
public class ComponentAjaxView extends ComponentAsyncView {

  private static final String imagesPath = "/vgn-ext-templating";
  
  public void render(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception {
    
    RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);
    ManagedObject mo = requestContext.getRenderedManagedObject();

    String componentUrl = buildComponentUrl(requestContext);
     
    // Check if we are in display in context edit mode.
    boolean displayInContextEdit = MVCUtil.isDisplayInContextEdit(request) && MVCUtil.isAppInstanceValidForEdit(requestContext);
    
    PrintWriter out = response.getWriter();
     
    boolean renderMgmtAttributes = (displayInContextEdit && requestContext.inMgmtCDS());
    StringBuilder strbuf = new StringBuilder();

    strbuf.append("<div");
    
    if (renderMgmtAttributes) {
      strbuf.append("  class=\"");
      strbuf.append("vgn-ext-component");
      strbuf.append("\" ");
      strbuf.append("vgnextcomponentid");
      strbuf.append("=");
      strbuf.append("\"");
      strbuf.append(mo.getContentManagementId().getId());
      strbuf.append("\" ");
      strbuf.append("vgnextxmlname");
      strbuf.append("=");
      strbuf.append("\"");
      strbuf.append(mo.getObjectType().getData().getName());
      strbuf.append("\"");
      // Only ContentSelectComponent objects get isDynamicSelectItem, written as "true" or "false".
      if (mo instanceof ContentSelectComponent) 
      {           
          strbuf.append(" ");
          strbuf.append("isDynamicSelectItem");
          strbuf.append("=");
          strbuf.append("\"");
          strbuf.append(((ContentSelectComponent) mo).isDynamicContentSelect());
          strbuf.append("\"");
      }    
    }
    strbuf.append(" ");
    strbuf.append("vgnextasyncurl");
    strbuf.append("=");
    strbuf.append("\"");
    // The URL is HTML-escaped because its '&' separators would otherwise be read as entity starts
    // inside the attribute. For example, "?a=1&b=2" is written as "?a=1&amp;b=2".
    strbuf.append(HtmlUtils.htmlEscape(componentUrl));
    strbuf.append("\"");
    strbuf.append(">");

    strbuf.append("<img src=\"");
    strbuf.append(imagesPath).append("/loading.gif").append("\"").append(" height=\"18\" width=\"20\" alt=\"loading...\"/>");
    strbuf.append("</div>");
    
    out.write(strbuf.toString());	
  }

}
