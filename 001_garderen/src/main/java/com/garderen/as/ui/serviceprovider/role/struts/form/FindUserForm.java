package com.garderen.as.ui.serviceprovider.role.struts.form;

import org.apache.struts.action.ActionForm;

/**
 * Holds the user search terms: last name, first name and user name.
 */
public class FindUserForm extends ActionForm
{
	private String lastName;
	private String firstName;
	private String userName;

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}
}
