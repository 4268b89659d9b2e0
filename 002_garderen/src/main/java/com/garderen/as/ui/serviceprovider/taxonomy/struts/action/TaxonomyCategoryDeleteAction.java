package com.garderen.as.ui.serviceprovider.taxonomy.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.taxonomy.struts.logic.TaxonomyCategoryDeleteLogic;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * <p/>
 * An Action that deletes Taxonomy Categories.
 */
public class TaxonomyCategoryDeleteAction extends SPFImmediateAction
{
    /**
     *
     * @param mapping - the ActionMapping used to select this instance
     * @param form - the optional ActionForm bean for this request (or null)
     * @param request - the HTTP request we are processing
     * @param response - the HTTP response we are creating
     * @param errors - the ActionErrors object used to store errors
     */
    public void doPerform(ActionMapping mapping, ActionForm form,
	                  HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
	    throws ApplicationException, com.garderen.as.client.exception.ValidationException,
	    com.garderen.as.client.exception.AuthorizationException, java.io.IOException,
	    javax.servlet.ServletException
    {
	// All selected category ids are passed on as read from the request; handling of none selected
	// is left to the delete logic.
	String[] strSelectedIds = com.garderen.as.ui.spf.URLAction.getSelectedIdsFromRequest(request);
	TaxonomyCategoryDeleteLogic taxLogic = new TaxonomyCategoryDeleteLogic();
	// Deletes the categories in the same request, with no confirmation step in this action.
	taxLogic.deleteCategory(strSelectedIds);
    }
}
