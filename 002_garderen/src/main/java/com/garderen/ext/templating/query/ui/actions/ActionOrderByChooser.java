/*
 * Prepares a request for the modal chooser that picks an order-by expression for the query being
 * built, then returns the chooser page path to forward to. When a node id is supplied, the
 * query-builder utilities supply the chooser URI for that node and set up the chooser request.
 * Unless a request attribute suppresses it, the query builder page is pushed onto the page stack
 * as the previous page. It then makes sure a session exists and leaves the chooser URI and an
 * order-by flag in request attributes for the chooser page.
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

public class ActionOrderByChooser implements UIAction {

    private static final ContextLogger logger = LoggingManager.getContextLogger(ActionOrderByChooser.class);

    public ActionOrderByChooser() {
    }

    /**
     * This method invokes a modal chooser for choosing an order by expression.
     * 
     * @param requestContext
     *            the RequestContext that includes Request, Response, and PortalContext.
     * @return String forward URI
     * @see com.garderen.ext.templating.ui.UIAction#invoke(com.garderen.ext.templating.util.RequestContext)
     */
    public String invoke(RequestContext requestContext) throws ApplicationException {
        HttpServletRequest request = requestContext.getRequest();
        QueryBean queryBean = QueryBuilderUtils.getQueryBean(request);
        String uri = null;
        String nodeIdString = request.getParameter("nodeId");
        // An absent or empty nodeId leaves uri null, and that null is still stored below; a
        // non-numeric value makes parseInt throw NumberFormatException.
        if (nodeIdString != null && !nodeIdString.equals("")) {
            if (logger.isDebugEnabled()) {
                logger.debug("ActionChooser:invoke: editing node id: " + nodeIdString);
            }
            int nodeId = Integer.parseInt(nodeIdString);
            uri = QueryBuilderUtils.getChooserURIAndSetupChooserRequest(request, queryBean, nodeId);
        }
        // Any non-null value under this attribute skips pushing the query builder page.
        if (request.getAttribute("com.garderen.chooser.suppress.uri.push") == null) {
            String previousUri = UIUtils.buildLink(request, request.getContextPath(),
                    "/secure/queryBuilder/queryBuilder.jsp", null);
            UIUtils.pushPageOnStack(request, previousUri);
            if (logger.isDebugEnabled())
                logger.debug("ActionChooser:invoke: pushed URL: " + previousUri);
        }
        // make sure the session has been created
        VgnSessionMgr.setupActiveSession(request);
        String sessionKey = VgnSessionMgr.getSessionKey(request);
        // If setup still left no key, a session is created and the key is read again; this method
        // makes no further use of the key.
        if (sessionKey == null || sessionKey.equals("")) {
            VgnSessionMgr.createSession(request, true);
            sessionKey = VgnSessionMgr.getSessionKey(request);
        }
        request.setAttribute("com.garderen.chooser.uri", uri);
        // The flag tells the shared chooser page that this chooser is picking an order-by
        // expression.
        request.setAttribute("com.garderen.chooser.orderby", Boolean.TRUE);
        return request.getContextPath() + "/secure/queryBuilder/choosers/chooser.jsp";
    }
}
