/*
 * Removes site business type associations by passing the whole request to SiteBusinessLogic, with
 * no logic of its own.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.site.struts.logic.SiteBusinessLogic;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class RemoveBusinessTypeAssociationAction extends SPFImmediateAction {
	public RemoveBusinessTypeAssociationAction() {
	}

	public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
			throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
		// The request is the only input passed on, and exceptions from the call go straight up
		// unchanged.
		SiteBusinessLogic.removeSiteBusinessTypeAssociations(request);
	}

}
