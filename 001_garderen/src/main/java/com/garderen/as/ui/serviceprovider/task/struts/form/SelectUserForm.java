package com.garderen.as.ui.serviceprovider.task.struts.form;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

/**
 * The user selection page of a task reassignment: search terms, the users picked, and where
 *  the page was opened from (a console list or a task property page, and which page).
 */
public class SelectUserForm extends ActionForm
{
	private String lastName;
	private String firstName;
	private String userName;
	private ArrayList selectedUsers = new ArrayList();
	private boolean isFromConsoleList;
	private boolean isFromPropertiesPage;
	private String taskPropertyPageId;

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

	public ArrayList getSelectedUsers()
	{
		return selectedUsers;
	}

	public void setSelectedUsers(ArrayList selectedUsers)
	{
		this.selectedUsers = selectedUsers;
	}

	public boolean getIsFromConsoleList()
	{
		return isFromConsoleList;
	}

	public void setIsFromConsoleList(boolean isFromConsoleList)
	{
		this.isFromConsoleList = isFromConsoleList;
	}

	public boolean getIsFromPropertiesPage()
	{
		return isFromPropertiesPage;
	}

	public void setIsFromPropertiesPage(boolean isFromPropertiesPage)
	{
		this.isFromPropertiesPage = isFromPropertiesPage;
	}

	public String getTaskPropertyPageId()
	{
		return taskPropertyPageId;
	}

	public void setTaskPropertyPageId(String taskPropertyPageId)
	{
		this.taskPropertyPageId = taskPropertyPageId;
	}
}
