/*
 * Keeps the access-control state of one object across a users tab and a groups tab: the per-user
 * and per-group ACL beans, the selected names, the default capability lists, the selected tab and
 * a new-object flag. Lookups and updates scan the ACL arrays and match ids case-insensitively. The
 * usersInit and groupsInit flags record whether either side has been loaded.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.authz.client.Capability;

import java.io.Serializable;
import java.util.ArrayList;

public class UsersGroupsDataBean implements Serializable
    {
    public static final String ACL_USERS = "ACLUsers";
    public static final String ACL_GROUPS = "ACLGroups";
    private String[] selectedUsers = null;
    private String[] selectedGroups = null;
    private ArrayList defaultUsersCapabilities = new ArrayList();
    private ArrayList defaultGroupsCapabilities = new ArrayList();
    /**
     * Set to true only by setACLUsers with an array and by setDefaultUsersCapabilities; nothing in
     * this class sets it back to false.
     */
    private boolean usersInit = false;
    private boolean groupsInit = false;
    private boolean isNewObject = false;
    private String selectedTab = null;
    private UserACLDataBean[] ACLUsers = null;
    private GroupACLDataBean[] ACLGroups = null;

    public UsersGroupsDataBean()
        {
        }

    public UserACLDataBean[] getACLUsers()
        {
        return ACLUsers;
        }

    public void setACLUsers(UserACLDataBean[] ACLUsers)
        {
        this.ACLUsers = ACLUsers;
        usersInit = true;
        }

    public void setACLUsers(ArrayList usersACL)
        {
        // Unlike the array overload, this one leaves usersInit unchanged; an empty list gives a
        // zero-length array.
        ACLUsers = (UserACLDataBean[]) usersACL.toArray(new UserACLDataBean[usersACL.size()]);
        }

    public GroupACLDataBean[] getACLGroups()
        {
        return ACLGroups;
        }

    public void setACLGroups(GroupACLDataBean[] ACLGroups)
        {
        this.ACLGroups = ACLGroups;
        groupsInit = true;
        }

    /**
     * Like the ArrayList user overload, this leaves groupsInit unchanged.
     */
    public void setACLGroups(ArrayList groupsACL)
        {
        ACLGroups = (GroupACLDataBean[]) groupsACL.toArray(new GroupACLDataBean[groupsACL.size()]);
        }

    /**
     * Precondition: ACLUsers must have been set, since the loop reads its length. Returns the
     * first bean whose userId equals username ignoring case, so "Alice" finds a bean stored as
     * "alice"; returns null when none matches.
     */
    public UserACLDataBean getACLUser(String username)
        {
        for (int i = 0;i < ACLUsers.length;i++)
            {
            if (ACLUsers[i].getUserId().equalsIgnoreCase(username))
                return ACLUsers[i];
            }
        return null;
        }

    public GroupACLDataBean getACLGroup(String groupname)
        {
        for (int i = 0;i < ACLGroups.length;i++)
            {
            if (ACLGroups[i].getGroupId().equalsIgnoreCase(groupname))
                return ACLGroups[i];
            }
        return null;
        }

    public void setACLUser(String username,Capability[] granted,Capability[] denied)
        {
        // Only the first case-insensitive match is updated, then the loop stops; an unknown
        // username changes nothing. Each list is replaced, and a null array clears it.
        for (int i = 0;i < ACLUsers.length;i++)
            {
            if (ACLUsers[i].getUserId().equalsIgnoreCase(username))
                {
                ACLUsers[i].setGrantedCapabilities(granted);
                ACLUsers[i].setDeniedCapabilities(denied);
                break;
                }
            }
        }

    public void setACLGroup(String groupname,Capability[] granted,Capability[] denied)
        {
        for (int i = 0;i < ACLGroups.length;i++)
            {
            // Same rule as setACLUser, applied to group ids.
            if (ACLGroups[i].getGroupId().equalsIgnoreCase(groupname))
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

    public void setSelectedUsers(String[] selectedUsers)
        {
        this.selectedUsers = selectedUsers;
        }

    public String[] getSelectedGroups()
        {
        return selectedGroups;
        }

    public void setSelectedGroups(String[] selectedGroups)
        {
        this.selectedGroups = selectedGroups;
        }

    public ArrayList getDefaultGroupsCapabilities()
        {
        return defaultGroupsCapabilities;
        }

    public void setDefaultGroupsCapabilities(ArrayList groupsCapabilities)
        {
        // The caller's list is stored as is, so later changes to it show through
        // getDefaultGroupsCapabilities.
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
     * Same case-insensitive scan as getACLUser, reporting only whether a match exists; ACLUsers
     * must be non-null.
     */
    public boolean hasUser(String username)
        {
        for (int i = 0;i < ACLUsers.length;i++)
            {
            if (ACLUsers[i].getUserId().equalsIgnoreCase(username))
                return true;
            }
        return false;
        }

    public boolean hasGroup(String groupname)
        {
        for (int i = 0;i < ACLGroups.length;i++)
            {
            if (ACLGroups[i].getGroupId().equalsIgnoreCase(groupname))
                return true;
            }
        return false;
        }

    public String getSelectedTab()
        {
        return selectedTab;
        }

    public void setSelectedTab(String selectedTab)
        {
        this.selectedTab = selectedTab;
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
