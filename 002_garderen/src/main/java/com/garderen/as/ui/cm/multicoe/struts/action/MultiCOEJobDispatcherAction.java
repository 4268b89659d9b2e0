/*
 * Sends a multi-COE field's selected asset to the site job dispatcher. doPerform finds the content
 * instance through three request parameters: the session key, the property page key and the asset
 * id. It stores the instance's management id in the request attribute vcmId, which
 * getActionForward turns into a dispatcher URL and then removes. If any lookup step fails, a
 * FinderError validation error is thrown, and the error forward closes the window.
 */
package com.garderen.as.ui.cm.multicoe.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.ui.cm.multicoe.MultiCOEUtils;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.util.CustomerMsg;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MultiCOEJobDispatcherAction extends SPFAction
{
    /* (non-Javadoc)
     * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction#getActionForward(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
                                          HttpServletRequest request, HttpServletResponse response)
    {
        // Builds the forward to selectedSiteJobDispatcher in the /jobsp context, passing the id
        // through spfAId.
        VgnActionForward vaf = new VgnActionForward();

        // vcmId is set by doPerform earlier in the same request.
        String vcmId = (String) request.getAttribute("vcmId"); //$NON-NLS-1$
        request.getParameter("assetId");  //$NON-NLS-1$

        StringBuffer sb = new StringBuffer();
        sb.append("/secure/selectedSiteJobDispatcher.do"); //$NON-NLS-1$
        sb.append("?spfAId="); //$NON-NLS-1$
        sb.append(vcmId);
        // Appends a fixed spfMask value that names the doReloadAsset step.
        sb.append("&spfMask=000000^doReloadAsset"); //$NON-NLS-1$

        vaf.setPath(sb.toString());
        vaf.setContext("/jobsp");  //$NON-NLS-1$

        // Removes the attribute once it is in the URL, so it does not stay on the request.
        request.removeAttribute("vcmId"); //$NON-NLS-1$
        return vaf;
    }

    /* (non-Javadoc)
     * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.apache.struts.action.ActionErrors)
     */
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                          HttpServletResponse response, ActionErrors errors)
        throws ApplicationException, ValidationException, AuthorizationException, IOException,
            ServletException
    {
        String assetSelectorId = request.getParameter("assetId"); //$NON-NLS-1$
        String vgnSessionKey = request.getParameter("vgnSessionKey"); //$NON-NLS-1$
        String propertyPageKey = request.getParameter("propertyPageKey"); //$NON-NLS-1$

        // Passing false looks up an existing session without creating one, so an unknown or
        // missing key gives null and leads to FinderError.
        VgnSession session = VgnSessionMgr.getSession(request, vgnSessionKey, false);
        PropertyPage page = null;

        if (session != null)
        {
            // The property page is stored in the session under the key sent with the request.
            page = (PropertyPage) session.getAttribute(propertyPageKey);
        }

        if (page != null)
        {
            // Obtain the field's userObject
            MultiCOEUserObject userObject = MultiCOEUtils.getMultiCOEUserObject(request, page);
            if (userObject != null)
            {
                // The assetId parameter picks which of the user object's content instances to
                // dispatch.
                ContentInstance ci = userObject.getContentInstance(assetSelectorId);

                // An instance with no management id has no id to send to the dispatcher, so it is
                // rejected like a failed lookup.
                if (ci.getContentManagementId() == null)
                {
                    throw ValidationException.getOne(ASErrorCode.FINDER_ERROR, this,
                            (CustomerMsg.getMsgObject("FinderError"))); //$NON-NLS-1$
                }

                request.setAttribute("vcmId", ci.getContentManagementId().getId()); //$NON-NLS-1$
            }
            else
            {
                // A missing user object gives the same FinderError as a missing page or session,
                // so the caller cannot tell which step failed.
                throw ValidationException.getOne(ASErrorCode.FINDER_ERROR, this,
                        (CustomerMsg.getMsgObject("FinderError"))); //$NON-NLS-1$
            }
        }
        else
        {
            throw ValidationException.getOne(ASErrorCode.FINDER_ERROR, this,
                    (CustomerMsg.getMsgObject("FinderError"))); //$NON-NLS-1$
        }
    }

    /* (non-Javadoc)
     * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction#getDefaultErrorActionForward()
     */
    protected ActionForward getDefaultErrorActionForward()
    {
        // On error, the popup goes to the window-close page in /AppConsole, not to the job
        // dispatcher.
        VgnActionForward af = new VgnActionForward();
        af.setContext("/AppConsole");  //$NON-NLS-1$
        af.setPath("/secure/common/windowClose.jsp"); //$NON-NLS-1$
        return af;
    }
}
