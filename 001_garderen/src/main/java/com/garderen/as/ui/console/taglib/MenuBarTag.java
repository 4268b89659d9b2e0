/*
 * Renders the standard console menu bar. It builds the item map with MenuBarBuilder for the
 * request locale, exposes the templateItems, overflowItems and underflowItems lists as request
 * attributes, and includes renderMenuBar.jsp to draw them. Servlet and I/O failures are rethrown
 * as ApplicationException with console message 51, while exceptions from the build pass through.
 */
package com.garderen.as.ui.console.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.console.ConsoleMsg;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;

public class MenuBarTag
  extends ListViewSupport
{
  private static final String SPF_RENDER_JSP = "/secure/renderMenuBar.jsp";
  /**
   * Public size limit for overflow menus, equal to the literal 20 that MenuBarBuilder uses as its
   * child cap.
   */
  public static final int OVERFLOW_MENU_SIZE = 20;
  
  public int doStartLogic(VgnActionErrors errors)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    try
    {
      RequestParameters requestParameters = new RequestParameters();
      requestParameters.setLocale(pageContext.getRequest().getLocale());
      MenuBarBuilder menuBarBuilder = new MenuBarBuilder();
      HashMap assetMap = menuBarBuilder.buildMenuBar(requestParameters);
      
      pageContext.getRequest().setAttribute("templateItems", assetMap.get("templateItems"));
      pageContext.getRequest().setAttribute("overflowItems", assetMap.get("overflowItems"));
      pageContext.getRequest().setAttribute("underflowItems", assetMap.get("underflowItems"));
      // The attributes must be set before this include, because the rendered page reads them from
      // the request.
      pageContext.include("/secure/renderMenuBar.jsp");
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
    return 0;
  }
}
