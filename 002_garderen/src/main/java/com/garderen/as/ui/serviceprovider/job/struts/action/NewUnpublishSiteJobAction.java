/*
 * Starts an unpublish job for a selected site. The site id is the selected id from the request
 * rather than a path element. The site id, the site type and the unpublish action are stored as
 * request attributes before the inherited new-object flow runs.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.spf.URLAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 *  Creates a new Job defintion from a site context.
 */
public class NewUnpublishSiteJobAction extends NewJobAction {

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
        throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
        String id = URLAction.getSelectedIdFromRequest(request);
        // The selected id itself is the site id, and it is stored unchecked before super.doPerform
        // reads the same request.
        request.setAttribute(SITE_ID,id);
        request.setAttribute(TYPE, SITE);
        request.setAttribute(ACTION, DEMOTE);
        super.doPerform(mapping, form, request, response, errors);
    }
}
