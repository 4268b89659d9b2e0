package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.ContentRepositoryForm;
import com.garderen.as.ui.spf.RequestParameters;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>Action</strong>  that controls
 * the workflow select payload items icon view page.
 *
 */

public class PayloadRenderBrowserAction extends SPFAction
{
    /**
     * Property page identifier key
     */
    public static final String PROPERTY_PAGE_KEY = "propertyPageId";

    //
    // Public Methods
    //

    /**
     * Prepares the content repository browser: stores the property page id
     * in the form and puts fresh request parameters on the request.
     */
    public void doPerform(ActionMapping mapping,
                          ActionForm form,
                          HttpServletRequest request,
                          HttpServletResponse response,
                          ActionErrors errors)
        throws ApplicationException,
               ValidationException,
               AuthorizationException,
               IOException, ServletException
    {
        // This is the same form type that ContentRepositoryBrowserAction reads on OK and Apply.
        ContentRepositoryForm cReposForm = (ContentRepositoryForm)form;
        request.setAttribute("isNew", "true");

        //Store the property page id in the form
        String pPageId = request.getParameter(PROPERTY_PAGE_KEY);

        // Save the property page id into the action form so that the
        // OK and Apply operations are able to set the list of Objects
        // back onto the Payload page.
        cReposForm.setPropertyPageId(pPageId);
        // A fresh RequestParameters is used, with no locale or user object. VersionSheet sets both
        // under the same key.
        RequestParameters reqParams = new RequestParameters();
        request.setAttribute("reqParams", reqParams);
    }

    public ActionForward getActionForward(ActionMapping mapping,
                                          ActionForm form,
                                          HttpServletRequest request,
                                          HttpServletResponse response)
    {
        // This always uses the same forward. Button commands are handled by
        // ContentRepositoryBrowserAction.
        return mapping.findForward("contentRepositoryForm");
    }
}
