/*
 * Holds a group search: the name typed, the groups found and the ids the user selected, each set
 * and read through plain accessors.
 */
package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.authz.client.AuthzGroupBundle;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class FindGroupForm extends ActionForm
{
	private String groupName;
	private AuthzGroupBundle[] groups;
	private String[] selectedGroups;


	public String getGroupName()
	{
		return groupName;
	}

	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}

	public AuthzGroupBundle[] getGroups()
	{
		return groups;
	}

	public void setGroups(AuthzGroupBundle[] groups)
	{
		this.groups = groups;
	}

	public String[] getSelectedGroups()
	{
		return selectedGroups;
	}

	public void setSelectedGroups(String[] selectedGroups)
	{
		this.selectedGroups = selectedGroups;
	}

	/**
	 * Returns null, so any search name, including an empty one, passes.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		// no validation
		return null;
	}

	/**
	 * Clears nothing, so each field keeps its value until a setter replaces it.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
	}

}
