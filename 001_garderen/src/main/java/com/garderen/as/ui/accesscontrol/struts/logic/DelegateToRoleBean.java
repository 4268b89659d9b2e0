package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.serviceprovider.role.RoleMsg;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.util.VgnLocale;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;

/**
 * JavaBean which models the Groups who have the capability to add role capabilites.
 */
public class DelegateToRoleBean implements Serializable
{
	// constants
    public static final int MAX_AUTHORIZED_GROUPS = 6;
    /**
     * Also the prefix of the session keys for this bean, followed by the object id or by
     * "NEW_ACL_OBJECT" plus the page session key.
     */
    public static final String DELEGATE_TO_ROLE = "delegateToRole";
	// data members
    private HashSet authorizedGroups = new HashSet();
    private HashSet initialAuthorizedGroups = new HashSet();
    private boolean modified = false;

    public DelegateToRoleBean() {}

    /**
     * Is the groups in the bean modified
     * @return the modified flag; false for a new bean until it is set
     */
    public boolean isModified()
    {
        return modified;
    }
    
    /***
     * Sets the the bean modified
     * @param modified
     */
    public void setModified(boolean modified)
    {
        this.modified = modified;
    } 
     
    /**
     * The authorized group names, sorted.
     * @return A string array of the authorized groups.
     */
    public String[] getAuthorizedGroups() 
    {
    	// Returns a new array in natural string order. Changing the array does not change the
    	// bean.
    	ArrayList list = new ArrayList(authorizedGroups);
    	Collections.sort(list);
        return (String[]) list.toArray(new String[]{});
    }

    /**
     * Adds authorized groups if MAX_AUTHORIZED_GROUPS is not exceeded, otherwise throws and adds none
     * @param authorizedGroups Authorized groups
     */
    public void setAuthorizedGroups(String[] authorizedGroups) throws ApplicationException
    {
        // The union is checked before anything is added, so the call adds all names or none. Names
        // already held count once: with 4 groups held, adding 3 new names (7) throws, while adding
        // 3 of which one is held (6) succeeds. A null array throws NullPointerException.
        HashSet temp = new HashSet(this.authorizedGroups);
        temp.addAll(new ArrayList(Arrays.asList(authorizedGroups)));
        if (temp.size() > MAX_AUTHORIZED_GROUPS)
        	throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, AccessControlMsg.getMsgObject("71"));
  
		for (int i=0; i<authorizedGroups.length; i++)
			this.authorizedGroups.add(authorizedGroups[i]);
    }

    /**
     * Removes this group name from the list of authorized groups.
     * @param request the current request, used for the locale
     * @param removedGroup The group to remove
     */
    public void removeGroup(HttpServletRequest request, String removedGroup)
    {
    	
		// All users appear under a localized label. That label is mapped back to ALL_USERS so the
		// stored entry is removed. Removing a name that is not held does nothing.
		if (removedGroup != null && removedGroup.equals(RoleMsg.getMsgObject("77").localize(VgnLocale.getLocale(request))))
			removedGroup = AuthzConstants.ALL_USERS;
    	authorizedGroups.remove(removedGroup);
    }
}
