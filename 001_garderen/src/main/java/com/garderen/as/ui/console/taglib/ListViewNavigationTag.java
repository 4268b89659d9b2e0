/*
 * Handles a list-view navigation request. It reads the list state from spf-prefixed request
 * parameters into a ListViewBean, hands the bean to ListViewNavigationManager, optionally flags a
 * pagination reset, and dispatches to the page named by spfForwardUrl. The forward URL is split
 * into a context, which is its first path segment, and the remaining path. A target ending in the
 * list-view navigation page itself is refused. Servlet and I/O failures during dispatch are
 * rethrown as ApplicationException with console message 50.
 */
package com.garderen.as.ui.console.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.console.ConsoleMsg;
import com.garderen.as.ui.console.ListViewBean;
import com.garderen.as.ui.console.ListViewNavigationManager;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ListViewNavigationTag
  extends VgnTagSupport
{
  private static ContextLogger log = LoggingManager.getContextLogger(ListViewNavigationTag.class.getName());
  
  public int doStartLogic(VgnActionErrors errors)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    try
    {
      HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
      // The bean is built and stored before anything is dispatched, so a bad parameter stops the
      // request before any forward happens.
      ListViewNavigationManager.putListViewIntoSession(populateListViewBean(request), request);
      // The comparison ignores case, so "true" and "True" both set the attribute; an absent
      // parameter leaves it unset.
      if ((request.getParameter("spfResetPagination") != null) && (request.getParameter("spfResetPagination").toUpperCase().equals("TRUE"))) {
        request.setAttribute("spfResetPagination", Boolean.TRUE);
      }
      // Boolean.valueOf is true only for "true" in any case. A missing spfRedirect therefore
      // passes true then false as the last two arguments, and spfRedirect=true passes false then
      // true.
      ContextUtils.dispatch(getForwardContextFromTagRequest(request), getForwardPathFromTagRequest(request), pageContext.getServletContext(), request, (HttpServletResponse)pageContext.getResponse(), !Boolean.valueOf(request.getParameter("spfRedirect")).booleanValue(), Boolean.valueOf(request.getParameter("spfRedirect")).booleanValue());
    }
    catch (ServletException ex)
    {
      MsgObject msg = ConsoleMsg.getMsgObject("50", ex.getMessage());
      throw ApplicationException.getOne(this, msg, ex);
    }
    catch (IOException ex)
    {
      MsgObject msg = ConsoleMsg.getMsgObject("50", ex.getMessage());
      throw ApplicationException.getOne(this, msg, ex);
    }
    return 0;
  }
  
  private ListViewBean populateListViewBean(HttpServletRequest request)
  {
    ListViewBean lvb = new ListViewBean(request.getLocale());
    lvb.setServiceProviderId(request.getParameter("spfSPId"));
    lvb.setName(request.getParameter("spfIN"));
    lvb.setLogicalPath(request.getParameter("spfLP"));
    lvb.setLogicalLabelPath(request.getParameter("spfLPL"));
    lvb.setRootPath(request.getParameter("spfRP"));
    lvb.setRootLabelPath(request.getParameter("spfRPL"));
    lvb.setSortColumn(request.getParameter("spfSC"));
    lvb.setSortOrder(request.getParameter("spfSO"));
    // spfCP must hold a decimal integer; a missing or non-numeric value makes Integer.parseInt
    // throw NumberFormatException, which this class does not catch.
    lvb.setCurrentPage(Integer.parseInt(request.getParameter("spfCP")));
    return lvb;
  }
  
  private String getForwardPathFromTagRequest(HttpServletRequest request)
  {
    String context = getForwardContextFromTagRequest(request);
    // The context prefix is cut off by its length. For example, "/app/secure/list.jsp" gives
    // context "/app" and path "/secure/list.jsp".
    String path = request.getParameter("spfForwardUrl").substring(context.length());
    // Forwarding back to the navigation page is rejected with an unchecked exception carrying
    // localized message 70, after that message is logged at debug level.
    if (path.endsWith("/secure/common/spf/listViewNavigation.jsp"))
    {
      MsgObject mo = ConsoleMsg.getMsgObject("70");
      log.debug(mo);
      throw new RuntimeException(mo.localize());
    }
    return path;
  }
  
  private String getForwardContextFromTagRequest(HttpServletRequest request)
  {
    // Returns "/" plus the first non-empty segment, because the tokenizer skips leading slashes. A
    // URL with no segment makes nextToken throw NoSuchElementException.
    StringTokenizer st = new StringTokenizer(request.getParameter("spfForwardUrl"), "/");
    return "/" + st.nextToken();
  }
}
