/*
 * Prepares the content repository form for its first display. It marks the request as new, copies
 * the propertyPageId request parameter into the form, and sets an empty RequestParameters object
 * as a request attribute. The copied page id is what ContentRepositoryBrowserAction later uses to
 * find the property page in the session. The forward is always "contentRepositoryForm".
 */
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

public class PayloadRenderBrowserAction extends SPFAction {
    /**
     * Name of the request parameter whose value, null if absent, becomes the form's property page
     * id.
     */
    public static final String PROPERTY_PAGE_KEY = "propertyPageId";

    /*
     * 
     * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction#doPerform(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse, ActionErrors)
     */
    @Override
    public void doPerform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response,
        ActionErrors errors)
        throws
            ApplicationException,
            ValidationException,
            AuthorizationException,
            IOException,
            ServletException {
        ContentRepositoryForm cReposForm = (ContentRepositoryForm) form;
        request.setAttribute("isNew", "true");
        //get property page id
        String pPageId = request.getParameter(PROPERTY_PAGE_KEY);
        cReposForm.setPropertyPageId(pPageId);
        RequestParameters reqParams = new RequestParameters();
        // A freshly constructed RequestParameters is exposed under "reqParams"; no field of it is
        // set here.
        request.setAttribute("reqParams", reqParams);

    }

    @Override
    public ActionForward getActionForward(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response) {
        // Fixed forward; nothing set in doPerform changes the destination.
        return mapping.findForward("contentRepositoryForm");

    }

}
