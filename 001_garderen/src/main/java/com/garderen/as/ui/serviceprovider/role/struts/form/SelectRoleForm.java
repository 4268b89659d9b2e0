package com.garderen.as.ui.serviceprovider.role.struts.form;

import org.apache.struts.action.ActionForm;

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
}
