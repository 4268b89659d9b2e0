/*
 * Prepares the generic value chooser for one query node. When a nodeId is posted, it asks
 * QueryBuilderUtils for that node's chooser URI, which also sets up the chooser request. It then
 * pushes the builder page unless suppressed, makes sure a session exists, and stores the URI for
 * chooser.jsp.
 */
package com.garderen.ext.templating.query.ui.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.ext.templating.query.ui.QueryBean;
import com.garderen.ext.templating.query.ui.QueryBuilderUtils;
import com.garderen.ext.templating.ui.UIAction;
import com.garderen.ext.templating.ui.UIUtils;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

public class ActionChooser implements UIAction
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(ActionChooser.class);

  public String invoke(RequestContext context)
    throws ApplicationException
  {
    HttpServletRequest request = context.getRequest();

    QueryBean queryBean = QueryBuilderUtils.getQueryBean(request);

    String uri = null;

    String nodeIdString = request.getParameter("nodeId");
    // With no nodeId, or an empty one, uri stays null and the chooser URI attribute set below is
    // null.
    if (nodeIdString != null && !nodeIdString.equals(""))
    {
      if (logger.isDebugEnabled()) { logger.debug("ActionChooser:invoke: editing node id: " + nodeIdString); }

      // A non-numeric nodeId makes parseInt throw NumberFormatException, which is not caught here.
      int nodeId = Integer.parseInt(nodeIdString);
      uri = QueryBuilderUtils.getChooserURIAndSetupChooserRequest(request, queryBean, nodeId);
    }

    //push url on stack
    if (request.getAttribute("com.garderen.chooser.suppress.uri.push") == null)
    {
      String previousUri = UIUtils.buildLink(request, request.getContextPath(), "/secure/queryBuilder/queryBuilder.jsp", null);
      UIUtils.pushPageOnStack(request, previousUri);
      if (logger.isDebugEnabled()) { logger.debug("ActionChooser:invoke: pushed URL: " + previousUri); }
    }

    //setup the session by checking if we already have a session. If we do, then we use that
    //session instead of creating a new one.
   
    VgnSessionMgr.setupActiveSession(request);
    String sessionKey = VgnSessionMgr.getSessionKey(request);
    if ((sessionKey == null) || (sessionKey.equals("")))
    {
      VgnSessionMgr.createSession(request, true);
      sessionKey = VgnSessionMgr.getSessionKey(request);
    }

    request.setAttribute("com.garderen.chooser.uri", uri);

    return request.getContextPath() + "/secure/queryBuilder/choosers/chooser.jsp";
  }
}
