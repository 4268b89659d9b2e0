/*
 * Holds the ACL editing state for one object: the user and group entries, the selected users and
 * groups, default capabilities for each side, the chosen tab and a new-object flag. The usersInit
 * and groupsInit flags record whether each side has been filled. Only the array setters and the
 * default-capabilities setters raise these flags. Lookups by name are case-insensitive and scan
 * the arrays in order, returning the first match.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.authz.client.Capability;

import java.io.Serializable;
import java.util.ArrayList;

public class UsersGroupsDataBean implements Serializable
{
	public final static String ACL_USERS = "ACLUsers";
	public final static String ACL_GROUPS = "ACLGroups";

	private String[] selectedUsers; 
	private String[] selectedGroups;

	private ArrayList defaultUsersCapabilities; 
	private ArrayList defaultGroupsCapabilities;
	/**
	 * Once set, these flags stay true, since no method here sets them back to false.
	 */
	private boolean usersInit;
	private boolean groupsInit;
	
	private boolean isNewObject;
	
	private String selectedTab;
	
	private UserACLDataBean[] ACLUsers;
	private GroupACLDataBean[] ACLGroups;

	public UsersGroupsDataBean()
	{
		selectedUsers = null;
		selectedGroups = null;

		defaultUsersCapabilities = new ArrayList();
		defaultGroupsCapabilities = new ArrayList();
		usersInit = false;
		groupsInit = false;
		isNewObject = false;
		selectedTab = null;
		ACLUsers = null;
		ACLGroups = null;
	}

	public UserACLDataBean[] getACLUsers()
	{
		return ACLUsers;
	}

	public void setACLUsers(UserACLDataBean[] TheACLUsers)
	{
		ACLUsers = TheACLUsers;
		usersInit = true;
	}

	/**
	 * Unlike the array overload, this one copies the list into a new array and leaves usersInit
	 * unchanged.
	 */
	public void setACLUsers(ArrayList TheACLUsers)
	{
		ACLUsers = (UserACLDataBean[]) TheACLUsers.toArray(new UserACLDataBean[TheACLUsers.size()]);
	}

	public GroupACLDataBean[] getACLGroups()
	{
		return ACLGroups;
	}

	public void setACLGroups(GroupACLDataBean[] TheACLGroups)
	{
		ACLGroups = TheACLGroups;
		groupsInit = true;
	}

	/**
	 * Like the user overload, this leaves groupsInit unchanged.
	 */
	public void setACLGroups(ArrayList TheACLGroups)
	{
		ACLGroups = (GroupACLDataBean[]) TheACLGroups.toArray(new GroupACLDataBean[TheACLGroups.size()]);
	}

	/**
	 * ACLUsers must be set before this is called, and each entry needs a non-null user id.
	 * Matching uses equalsIgnoreCase, so asking for "Admin" finds an entry stored as "admin".
	 * Returns null when nothing matches.
	 */
	public UserACLDataBean getACLUser(String username)
	{
		for(int i = 0; i < ACLUsers.length; i++)
		{
			if(ACLUsers[i].getUserId().equalsIgnoreCase(username))
			{
				return (ACLUsers[i]);
			}
		}

		return(null);
	}

	public GroupACLDataBean getACLGroup(String groupname)
	{
		for (int i = 0; i < ACLGroups.length; i++)
		{
			if (ACLGroups[i].getGroupId().equalsIgnoreCase(groupname))
			{
				return (ACLGroups[i]);
			}
		}

		return (null);
	}

	/**
	 * Replaces both capability lists of the first matching user only. An unknown name changes
	 * nothing and reports nothing.
	 */
	public void setACLUser(String username, Capability[] granted, Capability[] denied)
	{
		for(int i = 0; i < ACLUsers.length; i++)
		{
			if (ACLUsers[i].getUserId().equalsIgnoreCase(username))
			{
				ACLUsers[i].setGrantedCapabilities(granted);
				ACLUsers[i].setDeniedCapabilities(denied);
				break;
			}
		}
	}

	public void setACLGroup(String groupname, Capability[] granted, Capability[] denied)
	{
		for(int i = 0; i < ACLGroups.length; i++)
		{
			if(ACLGroups[i].getGroupId().equalsIgnoreCase(groupname))
			{
				ACLGroups[i].setGrantedCapabilities(granted);
				ACLGroups[i].setDeniedCapabilities(denied);
				break;
			}
		}
	}

	public String[] getSelectedUsers()
	{
		return selectedUsers;
	}

	public void setSelectedUsers(String[] users)
	{
		selectedUsers = users;
	}

	public String[] getSelectedGroups()
	{
		return selectedGroups;
	}

	public void setSelectedGroups(String[] groups)
	{
		selectedGroups = groups;
	}

	public ArrayList getDefaultGroupsCapabilities()
	{
		return defaultGroupsCapabilities;
	}

	/**
	 * Stores the caller's list itself, not a copy, and marks the group side as set.
	 */
	public void setDefaultGroupsCapabilities(ArrayList groupsCapabilities)
	{
		defaultGroupsCapabilities = groupsCapabilities;
		groupsInit = true;
	}

	public ArrayList getDefaultUsersCapabilities()
	{
		return defaultUsersCapabilities;
	}

    public void setDefaultUsersCapabilities(ArrayList arrList)
    {
		defaultUsersCapabilities = arrList;
		usersInit = true;
	}

	public boolean isUsersInit()
	{
		return usersInit;
	}

	public boolean isGroupsInit()
	{
		return groupsInit;
	}

	/**
	 * Uses the same case-insensitive scan as getACLUser, reporting only whether a match exists.
	 */
	public boolean hasUser(String username)
	{
		for (int i = 0; i < ACLUsers.length; i++) 
		{
			if(ACLUsers[i].getUserId().equalsIgnoreCase(username))
			{
				return(true);
			}
		}

		return(false);
	}

	public boolean hasGroup(String groupname) 
	{
		for (int i = 0; i < ACLGroups.length; i++)
		{
			if (ACLGroups[i].getGroupId().equalsIgnoreCase(groupname)) 
			{
				return(true);
			}
		}

		return(false);
	}

	public String getSelectedTab()
	{
		return selectedTab;
	}
	
	public void setSelectedTab(String tabNumber)
	{
		selectedTab = tabNumber;
	}

	
	public boolean isNewObject()
	{
		return isNewObject;
	}
	
	public void setNewObject(boolean newObject)
	{
		isNewObject = newObject;
	}
}
