package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.ui.spf.ButtonURLAction;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Holds the ids of the roles picked on the role selection page.
 */
public class SelectRoleForm extends ActionForm
{
	private String[] selectedRoles;

	public String[] getSelectedRoles()
	{
		return selectedRoles;
	}

	public void setSelectedRoles(String[] selectedRoles)
	{
		this.selectedRoles = selectedRoles;
	}

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		// The selection is taken from the request ids (the role list's selectors), and no errors are ever reported.
		selectedRoles = ButtonURLAction.getSelectedIdsFromRequest(request);
		return null;
	}
}
