/*
 * Starts a publish job for a selected taxonomy. The selected id from the request is stored as the
 * site id, together with the taxonomy type and the publish action, and then the inherited
 * new-object flow runs on the same request.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class NewPublishTaxonomyJobAction extends NewJobAction {

	private static final ContextLogger logger = LoggingManager.getContextLogger(NewPublishTaxonomyJobAction.class);

	public NewPublishTaxonomyJobAction() {
	}

	public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
	    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
	    String id = URLAction.getSelectedIdFromRequest(request);
	    // The selected id is used as the site id, unlike the path-based job types. All three
	    // attributes are in place before super.doPerform reads them from this request.
	    request.setAttribute(SITE_ID,id);
	    request.setAttribute(TYPE, TAXONOMY);
	    request.setAttribute(ACTION, PROMOTE);
	    super.doPerform(mapping, form, request, response, errors);
	}
}
