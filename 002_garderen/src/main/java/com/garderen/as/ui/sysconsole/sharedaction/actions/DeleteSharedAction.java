package com.garderen.as.ui.sysconsole.sharedaction.actions;

import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.sysconsole.sharedaction.beans.SharedActionBean;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.RedirectingActionForward;

/**
 * Provides the ability to delete shared actions
 */
public class DeleteSharedAction extends AbstractSharedAction
{

    /** The ContextLogger for this class */
    private static final ContextLogger log = LoggingManager.getContextLogger(DeleteSharedAction.class);

    /**
     * Name of the request header holding the referring page, which this action redirects back to.
     */
    protected static final String REFERRER_HEADER = "Referer";

    /**
     * <p> Override this method to implement the action's core functionality. </p>
     *
     * @param mapping The ActionMapping used to get to this action
     * @param form The form bean for this action
     * @param request The current request
     * @param response The current response
     * @param errors Any errors which occured are placed in this ActionErrors object
     * @throws ApplicationException When an error occurs in the ApplicationServer
     * @throws ValidationException When validation fails
     * @throws AuthorizationException When an authorization error occurs
     * @throws IOException When an any file I/O error occurs
     * @throws ServletException When a servlet processing error occurs
     */
    public void doPerform(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response, final ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {

        final String agentType = request.getParameter("sharedActionAgentType");
        final String agentName = request.getParameter("sharedActionAgentName");
        // Only features belonging to the posted agent are candidates. A checked id outside this
        // list is ignored and never deleted.
        List<ProductivityFeature> oldFeatures = findByAgent(agentType, agentName);
        List<ProductivityFeature> newFeatures = new ArrayList<ProductivityFeature>(oldFeatures.size());

        // This is null when no box was ticked. In that case nothing is deleted and every feature
        // is kept.
        String[] checkItems = request.getParameterValues("checkItem");

        for (ProductivityFeature feature : oldFeatures)
        {
            boolean checked = false;
            if (checkItems != null)
            {
                for (String checkItem : checkItems)
                {
                    // Ids are matched as plain strings, case-sensitively.
                    if (feature.getId().getId().equals(checkItem))
                    {
                        checked = true;
                        break;
                    }
                }
            }
            if (checked)
            {
                // Deleted features are left out of newFeatures, so the list built below shows what
                // remains without a second lookup.
                feature.delete();
            }
            else
            {
                newFeatures.add(feature);
            }
        }

        List<SharedActionBean> beans = new ArrayList<SharedActionBean>(newFeatures.size());
        for (ProductivityFeature feature : newFeatures)
        {
            beans.add(new SharedActionBean(feature, request.getLocale()));
        }

        // Set request attributes
        request.setAttribute("sharedActionAgentType", agentType);
        request.setAttribute("sharedActionAgentName", agentName);
        // getActionForward redirects, so these request attributes do not reach the page that
        // follows. That page must rebuild its list.
        request.setAttribute("sharedActionList", beans);

    }

    /**
     * This method should be overridden if you do not want to forward to the default action forward 
     * (determined by the global forward mapping feature).
     * 
     * @param mapping the ActionMapping used to get to this action
     * @param form the form bean for this action
     * @param request the current request
     * @param response the current response
     * @return ActionForward to which this action forwards to
     */
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // Get the referrer header
        final String referrerUrl = request.getHeader(REFERRER_HEADER);

        // Redirect back to the referring page when it belongs to this server, otherwise to the list page
        RedirectingActionForward raf = new RedirectingActionForward();
        // The referrer is used only when it is an absolute http or https URL whose host equals
        // this request's server name. The port is not compared.
        if (isSameHostUrl(referrerUrl, request))
        {
            raf.setPath(referrerUrl);
        }
        else
        {
            raf.setPath(URI.create(request.getRequestURL().toString()).resolve(ListSharedAction.REFRESH_URL).toString());
        }

        return raf;
    }

    /**
     * Returns false for a null or unparsable URL, a relative reference, a non-http(s) scheme, or a
     * URL with no host. The host comparison ignores case.
     */
    private static boolean isSameHostUrl(final String url, final HttpServletRequest request)
    {
        if (url == null)
        {
            return false;
        }
        try
        {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            // A relative reference such as "/x.do" has a null scheme and is rejected here.
            if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")))
            {
                return false;
            }
            return uri.getHost() != null && uri.getHost().equalsIgnoreCase(request.getServerName());
        }
        catch (URISyntaxException e)
        {
            return false;
        }
    }
}
