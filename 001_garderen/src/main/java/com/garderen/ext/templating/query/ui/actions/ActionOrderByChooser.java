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

/**
 * Handles returning URIs to resolve Chooser screens.
 *
 */
public class ActionOrderByChooser implements UIAction
{
    private static final ContextLogger logger = 
          LoggingManager.getContextLogger(ActionOrderByChooser.class);


    /**
     * A convience method that launches a chooser. The main purpose of this
     * for us is to setup the input parameters.
     *
     * @param InRequestContext The RequestContext.
     * @return A String containing the URI.
     * @throws ApplicationException Something went wrong.
     */
    public String invoke(RequestContext InRequestContext)
        throws ApplicationException
    {
        HttpServletRequest request = InRequestContext.getRequest();

        QueryBean qb = QueryBuilderUtils.getQueryBean(request);
        String uri = null;

        // note that we are not actually setting the node here
        String nodeIdString = request.getParameter("nodeId");
        
        // Without a nodeId the chooser URI stays null, and that null is still stored on the
        // request below. A non-numeric nodeId makes parseInt throw NumberFormatException.
        if (nodeIdString != null && !nodeIdString.equals(""))
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("ActionChooser:invoke: editing node id: "+nodeIdString);
            }
            int searchParamId = Integer.parseInt(nodeIdString);

            uri = QueryBuilderUtils.getChooserURIAndSetupChooserRequest(
                    request, qb, searchParamId);
        }

        // allows us to push a URL to use as origin
        if (request.getAttribute("com.garderen.chooser.suppress.uri.push")==null)
        {
            // Unless a caller set the suppress attribute, the builder page is pushed on the stack
            // so the chooser has a page to return to.
            String backToStr = UIUtils.buildLink(
                    request, 
                    request.getContextPath(),
                    "/secure/queryBuilder/queryBuilder.jsp",
                    null);
            UIUtils.pushPageOnStack(request, backToStr);
            if (logger.isDebugEnabled())
            {
                logger.debug("ActionChooser:invoke: pushed URL: "+backToStr);
            }
        }
        
        // make sure an active session exists
        VgnSessionMgr.setupActiveSession(request);
        // If setting up the active session leaves no key, null or empty, a new session is created
        // and the key is read again.
        String sessionKey = VgnSessionMgr.getSessionKey(request);
        if (sessionKey==null || sessionKey.equals(""))
        {
            // need to make a new session
            VgnSessionMgr.createSession(request, true);
            sessionKey = VgnSessionMgr.getSessionKey(request);
        }

        request.setAttribute("com.garderen.chooser.uri", uri);
        // Marks this chooser request as an order-by selection. The same chooser page is returned
        // in every case.
        request.setAttribute("com.garderen.chooser.orderby", Boolean.TRUE);

        return request.getContextPath()+"/secure/queryBuilder/choosers/chooser.jsp";
    }

}
