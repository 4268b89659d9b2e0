package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.util.UrlUtils;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * A struts action used for approving managedObjects from the job detail report.
 */
public class JobReportApproveAction extends SPFImmediateAction
{
    /**
     * Return the action forward for this action.
     * 
     * @param mapping
     *            An ActionMapping class that will be used by the Action class to select the
     *            next JSP to forward to (based on which ActionForward name/path is
     *            specified).
     * @param form
     *            The ActionForm class that will be used by the Action class for data
     *            interchange between the View class and Action class.
     * @param request
     *            The HTTP request we are processing.
     * @param response
     *            The HTTP response we are processing.
     * @return The ActionForward determined by this Action.
     */
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response)
    {
        // When doPerform marked the report dirty, rewrites the path on the returned forward so its
        // query string carries vgnJobReportDirty=true. JobReportDetailAction reads that parameter
        // to mark the form dirty.
        ActionForward af = getImmediateActionForward(request);
        if (request.getAttribute(JobReportAction.REQ_PARAM_DIRTY_FORM) != null)
        {
            af.setPath(UrlUtils.replaceParameterInQueryString(af.getPath(),
                    JobReportAction.REQ_PARAM_DIRTY_FORM, Boolean.TRUE.toString()));
        }

        return af;
    }

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
            AuthorizationException, IOException, ServletException
    {
        // With no selection, nothing is approved and no dirty flag is set.
        String[] ids = URLAction.getSelectedIdsFromRequest(request);
        if (ids != null && ids.length > 0)
        {
            for (int i = 0; i < ids.length; i++)
            {
                // cycle through the selected managedObjects .
                ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(new ObjectId(
                        ids[i])));
                // Each object is committed on its own. If one fails partway through, the objects
                // before it stay approved.
                mo.setManagedObjectStatus(ManagedObjectStatus.APPROVED);

                // update the object.
                mo.commit();
            }
            // mark the job report as dirty
            request.setAttribute(JobReportAction.REQ_PARAM_DIRTY_FORM, Boolean.TRUE.toString());
        }

    }
}
