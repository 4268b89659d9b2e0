/*
 * JSP tag that builds the enhanced menu bar for the request's locale and renders it by including a
 * fixed JSP, which reads the bean lists from request attributes.
 */
package com.garderen.as.ui.console.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.console.ConsoleMsg;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import javax.servlet.ServletException;

import org.apache.struts.action.ActionErrors;

public class EnhancedMenuBarTag extends MenuBarTag
{

  private static final String SPF_ENHANCED_RENDER_JSP = "/secure/renderEnhancedMenuBar.jsp";

  @Override
  public int doStartLogic(ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException
  {
    boolean useLegacyMenuBar = false;
    if (useLegacyMenuBar) 
    {
      return super.doStartLogic(errors);
    }
    
    // The locale is the one the servlet request reports for the client.
    Locale locale = pageContext.getRequest().getLocale();
    
    RequestParameters requestParameters = new RequestParameters();
    requestParameters.setLocale(locale);
    
    EnhancedMenuBarBuilder menuBarBuilder = new EnhancedMenuBarBuilder();
    // A new builder is made on each call; the builder's cache decides whether its lists are
    // rebuilt.
    HashMap assetMap = menuBarBuilder.buildMenuBar(requestParameters);
    
    
    try
    {
      // Only these three lists are set as request attributes; the enhancedTemplateItems entry in
      // the map is not.
      pageContext.getRequest().setAttribute("templateItems", assetMap.get("templateItems"));
      pageContext.getRequest().setAttribute("overflowItems", assetMap.get("overflowItems"));
      pageContext.getRequest().setAttribute("underflowItems", assetMap.get("underflowItems"));
      
      // The attributes must be set before the include so the included page can read them; include
      // failures are wrapped as ApplicationException.
      pageContext.include(SPF_ENHANCED_RENDER_JSP);
    }
    catch (ServletException ex)
    {
      MsgObject msg = ConsoleMsg.getMsgObject("51", ex.getMessage());
      throw ApplicationException.getOne(this, msg, ex);
    }
    catch (IOException ex)
    {
      MsgObject msg = ConsoleMsg.getMsgObject("51", ex.getMessage());
      throw ApplicationException.getOne(this, msg, ex);
    }

    // All output comes from the included page, so the tag body is skipped.
    return SKIP_BODY;
  }
}
