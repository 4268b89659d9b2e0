/*
 * Runs the delete menu command immediately, with no hierarchy browser step, passing the ids of
 * every category selected in the request to TaxonomyCategoryDeleteLogic.
 */
package com.garderen.as.ui.serviceprovider.taxonomy.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.taxonomy.struts.logic.TaxonomyCategoryDeleteLogic;
import com.garderen.as.ui.spf.URLAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Strut action to handle the delete menu command.
 */
public class TaxonomyCategoryDeleteAction extends SPFImmediateAction {
	
	/**
	 * Returns nothing; any failure from the delete logic propagates as one of the declared
	 * exceptions.
	 */
	public void doPerform(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response,ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException 
	{
		String[] strSelectedIds =  URLAction.getSelectedIdsFromRequest( request );
		// A new logic instance per call, so no state carries over between requests.
		TaxonomyCategoryDeleteLogic taxLogic = new TaxonomyCategoryDeleteLogic();
		taxLogic.deleteCategory(strSelectedIds);
	}

}
