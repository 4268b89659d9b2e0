/*
 * Deletes the managed objects currently selected in the request by handing their references
 * straight to the deletion logic.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.managedobject.struts.logic.ManagedObjectLogic;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ManagedObjectDeleteAction extends SPFImmediateAction
{
	@Override
	public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
			throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
	{
		// The selection is read as managed-object references rather than plain object IDs. It is
		// passed on with no check here for a null or empty selection, and exceptions from the
		// deletion propagate unchanged.
		ManagedObjectLogic.deleteSelectedObjects(CMSActionUtils.getSelectedObjectVCMRefs(request));
	}
}
