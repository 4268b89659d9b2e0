/*
 * Deletes, in one immediate step, the sites whose ids are selected in the request. The actual
 * deletion is done by SiteLogic.deleteSites.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.site.struts.logic.SiteLogic;
import com.garderen.as.ui.spf.URLAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SiteDeleteAction extends SPFImmediateAction {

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
		SiteLogic logic = new SiteLogic();
		/*
		 * Find out if the request parameters contain the IDs of the site
		 * folders to be deleted.
		 */
		String[] sfIds = URLAction.getSelectedIdsFromRequest(request);
		// The id array is passed on exactly as read from the request. No null or empty check is
		// done here.
		logic.deleteSites(sfIds);
	}
}
