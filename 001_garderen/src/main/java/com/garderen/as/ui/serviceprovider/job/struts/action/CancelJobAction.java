package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Cancels the job dialog.  This action removes the job forms from the
 * session and closes the window.
 */
public class CancelJobAction extends JobActionBase
{
    /**
     * Gets the action forward to the new page
     *
     * @param mapping Current mapping
     * @param form Current form
     * @param request Current http servlet request
     * @param response Current http servlet response
     * @return The action forward
     */
    public ActionForward getActionForward (ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
    {
        // Passes false here, while a launched job in CreateJobAction passes true.
        WindowControlBean.createReloadBean(request, false);
        return mapping.findForward(MAPPING_WINDOW_CLOSE);
    }

    /**
     * Removes the job forms from the session
     *
     * @param mapping Current mapping
     * @param form Current form
     * @param request Current http servlet request
     * @param response Current http servlet response
     * @param errors the errors
     * @exception ApplicationException indicates an application-level error
     * @exception ValidationException indicates an validation error failure
     * @exception AuthorizationException indicates an authorization error
     * @exception IOException indicates an I/O error
     */
    public void doPerform (ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
 		HttpServletResponse response,
		ActionErrors errors)
    throws ApplicationException, ValidationException, AuthorizationException,IOException, ServletException
    {
        try
        {
            // Any exception while clearing the session is ignored, so the window still closes.
            VgnSession vgnSession = VgnSessionMgr.getSession(request, true);
            if (vgnSession != null)
            {
                // These keys must match the ones CreateJobAction reads. Otherwise a stale job form
                // would carry into the next job dialog.
                vgnSession.removeAttribute("vgnPublishFormSession");
                vgnSession.removeAttribute("vgnAdvancedJobSettingsForm");                
            }
        }
        catch (Exception e)
        {}
    }
}
