/*
 * Deletes the objects selected in a listing and, when that fails, picks where the browser goes
 * next. doPerform passes the selected references from the request straight to ManagedObjectLogic.
 * getErrorActionForward sends application errors to the console failure page. Other errors send
 * the browser back to the referring page, except that a referrer in the portal context is rerouted
 * through the list-view navigation page. That navigation URL is rebuilt from the spf request
 * parameters named by the constants.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.common.util.UrlUtils;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.managedobject.struts.logic.ManagedObjectLogic;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TemplateDeleteAction extends SPFImmediateAction
{

    private static final ContextLogger LOG = LoggingManager.getContextLogger(TemplateDeleteAction.class);

    /**
     * Target list page, passed to the navigation page as the forward URL value.
     */
    public static final String LISTVIEW_JSP_PATH = "/vgn-ext-templating-cma/secure/console/list_view.jsp";

    public static final String NAVIGATION_JSP_PATH = "/secure/common/spf/listViewNavigation.jsp";

    public static final String AMPERSAND = "&";

    public static final String EQUALS = "=";

    public static final String QUESTION_MARK = "?";

    /**
     * Request parameter names; the spf ones are copied into the navigation URL and FORWARD_CONTEXT
     * supplies the redirect context.
     */
    protected static final String FORWARD_CONTEXT = "spfForwardContext";

    protected static final String FORWARD_URL = "spfForwardUrl";

    protected static final String SPF_CTX = "spfCtx";

    protected static final String SPF_CP = "spfCP";

    protected static final String SPF_SPID = "spfSPId";

    protected static final String SPF_LP = "spfLP";

    public TemplateDeleteAction()
    {
        super();
    }

    public void doPerform( ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response,
            ActionErrors errors ) throws ApplicationException, ValidationException,
            AuthorizationException, IOException, ServletException
    {
        // call the ManagedObjectLogic to delete the selected objects
        ManagedObjectLogic.deleteSelectedObjects(CMSActionUtils.getSelectedObjectVCMRefs(request));

    }

    /**
     * With no errors, the forward passed in is returned unchanged.
     */
    public ActionForward getErrorActionForward( ActionForward afCurrent,
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response,
            ActionErrors errors )
    {
        ActionForward result = afCurrent;
        if ((errors != null) && (!errors.empty()))
        {
            // get redirects
            Iterator it = errors
                    .get("com.garderen.as.client.exception.ApplicationException");
            // Any error stored under the ApplicationException class name takes priority and routes
            // to the console failure forward, without looking at the referrer.
            if (it.hasNext())
            {
                // We had an app exception so we want to make sure we are
                // forwarding
                // properly.
                result = getConsoleActionFailure();
            }
            else
            {
                // Context and path come from the Referer header, so other errors return the user
                // to the page that submitted the delete.
                String fullPath = request.getHeader("Referer");
                String context = UrlUtils.getContextFromURL(fullPath);
                String path = UrlUtils.getPathFromURL(fullPath, context);
                try
                {
                    // Only a referrer in the portal context is rerouted. With spfCtx=a, spfCP=b,
                    // spfSPId=c and spfLP=d, the path becomes
                    // "/secure/common/spf/listViewNavigation.jsp?spfCtx=a&spfForwardUrl=/vgn-ext-templating-cma/secure/console/list_view.jsp&spfCP=b&spfSPId=c&spfLP=d".
                    // Values are concatenated as they arrive, and an absent one appears as the
                    // text null.
                    if (context.equals(SysUtil.getVAPPortalContext()))
                    {
                        // forward to the list view through the navigation page
                        context = request.getParameter(FORWARD_CONTEXT);

                        path = NAVIGATION_JSP_PATH + QUESTION_MARK + SPF_CTX + EQUALS
                                + request.getParameter(SPF_CTX) + AMPERSAND + FORWARD_URL + EQUALS
                                + LISTVIEW_JSP_PATH + AMPERSAND + SPF_CP + EQUALS
                                + request.getParameter(SPF_CP) + AMPERSAND + SPF_SPID + EQUALS
                                + request.getParameter(SPF_SPID) + AMPERSAND + SPF_LP + EQUALS
                                + request.getParameter(SPF_LP);
                    }
                }
                catch (ApplicationException ae)
                {
                    // If the portal context cannot be read, the error is only logged and the
                    // referrer's own context and path are kept.
                    LOG.error(ae.getMsgObject());
                }

                // If either the context or the path is null, for example when spfForwardContext is
                // absent, the forward passed in stays the result.
                if ((context != null) && (path != null))
                {
                    result = ContextUtils.createRedirectForward(context, path);
                }
            }
        }
        return result;
    }
}
