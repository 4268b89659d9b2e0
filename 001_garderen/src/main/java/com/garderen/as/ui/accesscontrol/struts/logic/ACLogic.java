package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemBean;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 
 * Encapsulates common access control business logic
 * 
 */
public abstract class ACLogic {
  
  // Authz Ops
  protected static IAuthzOps mAuthzOps = null;

  /**
   * Returns all capabilities associated with a managed object.
   * 
   * @param objectRef -
   * 		   vcmid of a managed object
   * @return - a Capabilities array for the managed object
   */
  public static Capability[] getObjectCapabilityForManagedObject(ManagedObjectVCMRef objectRef)
		  throws ApplicationException {
	Capability[] capabilities;
	
	// retrieve all the capabilities of the managed object
	try {
	  // Only remote failures are mapped, to message "64". The capabilities are returned exactly as
	  // the managed object supplies them.
	  ManagedObject obj = objectRef
			.retrieveManagedObject();
	  capabilities = obj.getAllCapabilities();

	} catch (RemoteException re) {
	  MsgObject mo = AccessControlMsg.getMsgObject("64");
	  throw ApplicationException.getOne(ACLogic.class, mo, re);
	}

	return capabilities;
  }
  
  /**
   * 
   * Get a list of capabilities from Authz
   * 
   * @return all capabilities except DELEGATE_TO_ROLE
   * @throws ApplicationException 
   */
  public static Capability[] getAllCapabilities() 
      throws ApplicationException {
    if (mAuthzOps == null) {
      getAuthzOps();
    }
	
	Capability[] allCaps = new Capability[0];
	
	// retrieve all the capabilities
	try {
	  // The handle was set just above, or getAuthzOps threw before reaching this line.
	  allCaps = mAuthzOps.getCapabilities();
	  
	} catch (AuthzException ae) {
	  throw ApplicationException.getOne(ACLogic.class, ae);
	}

    // remove the AUTH_DELEGATE_TO_ROLE from the list of capabilities
    Capability[] filteredCaps = filterCapabilities(allCaps);
    
	return filteredCaps;
  }

  /**
   * Filters the capabilities. This method is called from the getAllCapabilities
   * method.
   * 
   * @param capabilities: Entire set of capabilities. 
   * @return: An updated set of capabilities.
   */
  public static Capability[] filterCapabilities(Capability[] capabilities) {
    // The list is a new copy, so the caller's array is left unchanged. ArrayList.remove matches by
    // equals, and the remaining capabilities keep their order.
    Capability delegateToRole = CapabilityLogic.AUTH_DELAGATE_TO_ROLE;
    ArrayList capsList = new ArrayList(Arrays.asList(capabilities));
    
    // remove the DELEGATE_TO_ROLE from the list of capabilities
    for (int i = 0; i < capsList.size(); i++) {
      capsList.remove(delegateToRole);
    }
    
    Capability[] caps = (Capability[]) capsList
	.toArray(new Capability[capsList.size()]);  

    return caps;
  }
 
  /**
   *     
   * Builds a list of authorized users based on the users contained in the
   * specified data bean
   * 
   * @param usersGroupsDataBean - Users and groups data bean
   * @return - list of the user data beans
   */
  public static ArrayList getSelectedUsers(UsersGroupsDataBean usersGroupsDataBean) {
    // A null user array gives an empty list. A null bean throws NullPointerException.
    UserACLDataBean[] users = usersGroupsDataBean.getACLUsers();
    ArrayList usersList = new ArrayList();
    
    if (users != null) {
      for (int i = 0; i < users.length; i++) {
        UserACLDataBean user = users[i];
        usersList.add(user);
      }
    }
    
    return usersList;
  }
  
  /**
   *     
   * Builds a list of authorized groups based on the groups contained in the
   * specified data bean
   * 
   * @param usersGroupsDataBean - Users and groups data bean
   * @return - list of the group data beans
   */
  public static ArrayList getSelectedGroups(UsersGroupsDataBean usersGroupsDataBean) {
    // A null group array gives an empty list. A null bean throws NullPointerException.
    GroupACLDataBean[] groups = usersGroupsDataBean.getACLGroups();
    ArrayList groupList = new ArrayList();
    
    if (groups != null) {
      for (int i = 0; i < groups.length; i++) {
        GroupACLDataBean group = groups[i];
        groupList.add(group);
      }
    }
    
    return groupList;
  }
  
  /**
   * Merges the workspace and object ACLs. 
   * 
   * @param acl - ACL to merge
   * @param projectItemBean - Project Item Bean
   * @param isNewObject - whether the object is new
   * @return - Merged ACLs.
   */
  public static AccessControlList mergeACL(AccessControlList acl, ProjectItemBean projectItemBean, boolean isNewObject)
        throws RemoteException, CMSException, ConfigException {
    // bundle workspace ACL , include ACL object attributes
    ObjectId objectId = new ObjectId(projectItemBean.getId());
    // The workspace bundle is read with DelegateToRoleUtil.BUNDLE_FLAGS, and its ACL serves as the
    // default.
    CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle(objectId, DelegateToRoleUtil.BUNDLE_FLAGS);
    AccessControlList defaultACL = bundle.getAcl();
    
    // Calculate new ACLs
    
    // If new object, append the workspace AuthzEntries to the object's entries
    if (isNewObject) {
      // Object is new, just use the workspace ACL
      if (acl == null) return defaultACL;
      
      // Add the workspace ACL entries to the selected ACL
      acl = mergeACLEntries(acl, defaultACL);
    }
    // Object is old, but no new sub object DA was selected, so just use default
    else if (acl == null) {
      // An existing object with no selected ACL gets the workspace ACL. An existing object with a
      // selected ACL keeps it, without workspace entries.
      return defaultACL;
    }

    // For a new object, mergeACLEntries changed the given ACL in place, and it now also holds the
    // workspace entries.
    return acl;
  }
  
  /**
   * Returns a default object ACL based on the selected user and group list.
   * 
   * @param usersGroupsDataBean - User Group data bean
   * @return - object ACL list based on the user and group selection list.
   */
  public static AccessControlList getObjectACL(UsersGroupsDataBean usersGroupsDataBean) {
      AccessControlList controlList = null;
      
      // build ACL
      controlList = buildControlList(getSelectedUsers(usersGroupsDataBean), getSelectedGroups(usersGroupsDataBean));
      
      return controlList;
  }
   
  /**
   * Builds ACL entries list.
   * 
   * @param selectedUsers - ArrayList of selected users
   * @param selectedGroups - ArrayList of selected groups
   * @return - ACL list built from default user and group ACLs
   */
  private static AccessControlList buildControlList(ArrayList selectedUsers, ArrayList selectedGroups) {
      // Build the Express ACL
      AccessControlList controlList = new AccessControlList();  
      
      // build the ACL entries for users the access entry
      for (int i=0; i < selectedUsers.size(); i++) {
        // User entries are added before group entries. Each bean's granted and denied capabilities
        // become a single entry for that agent.
        UserACLDataBean current = (UserACLDataBean) selectedUsers.get(i);
        AuthzAgent agent = AuthzAgent.createAsUser(current.getUserId());
        AccessControlEntry entry = new AccessControlEntry();
        entry.setAgent(agent);
        entry.addGrantedCapabilities(current.getGrantedCapabilities());
        entry.addRevokedCapabilities(current.getDeniedCapabilities());
        controlList.addEntry(entry);
            
      }  
      
      // build the ACL entries for group entries
      for (int i=0; i < selectedGroups.size(); i++) {
        GroupACLDataBean current = (GroupACLDataBean) selectedGroups.get(i);
        // The group id is the agent name that getAclGroups stored, so it is used directly as the
        // group name.
        AuthzAgent agent = AuthzAgent.createAsGroup(current.getGroupId());
        AccessControlEntry entry = new AccessControlEntry();
        entry.setAgent(agent);
        entry.addGrantedCapabilities(current.getGrantedCapabilities());
        entry.addRevokedCapabilities(current.getDeniedCapabilities());
        controlList.addEntry(entry);
      }
          
      return controlList;      
  }
  
  /**
   * Update the ACL by removing the DELEGATE_TO_ROLE 
   * 
   * @param acl - ACL containing object authorized capabilities.
   * @param groupName - Group name
   * @return - Updated ACL
   */
  public static AccessControlList removeDA(AccessControlList acl, 
      String groupName) {
    // The ACL is changed in place and returned. Only the first entry matched by name, ignoring
    // case, is handled.
    AccessControlEntry[] initialEntries = acl.getEntries();
    AccessControlEntry delegateEntry;
    
    // check if the group has DELEGATE_TO_ROLE
    delegateEntry = ACGroupLogic.hasDelegateToRoleCapability(groupName, initialEntries);
 
    // keep the entry only if it has other capabilities
    if (delegateEntry != null) {
        // More than one grant, or any revoke, means the entry carries other rights, so it is kept
        // without DELEGATE_TO_ROLE. Otherwise the whole entry is dropped.
        if ((delegateEntry.getGrantedCapabilities().length > 1) || 
            (delegateEntry.getRevokedCapabilities().length > 0)) {
            // This removes every entry for the agent, so it must run before the edited entry is
            // added back. If the order were swapped, the re-added entry would be removed as well.
            acl.removeEntriesForAgent(delegateEntry.getAgent());

            // remove the delegate capability from the entry
            delegateEntry.removeGrantedCapability(AuthzCapabilities.DELEGATE_TO_ROLE);
            acl.addEntry(delegateEntry);
        } else {
            acl.removeEntriesForAgent(delegateEntry.getAgent());
        }
    } 
      
    return acl;
  }
   
  /**
   * 
   * Gets an instance Authz Ops
   *
   */
  protected static IAuthzOps getAuthzOps() throws ApplicationException {
	try {
	  // This stores the handle in the shared static field that the other methods check before use.
	  mAuthzOps = ConfigUtil.getAuthzOps();
	} catch (ConfigException ce) {
		// A config failure reports its cause under EJB_ERROR with message "2". Any other failure
		// uses message "65".
		Throwable t = ce.getCausedByException();
		throw ApplicationException.getOne(ASErrorCode.EJB_ERROR, 
				ACGroupLogic.class, AccessControlMsg.getMsgObject(
				"2"), t);
    } catch (Exception e) {
	  //Unable to get an instance of Authz Ops
	  MsgObject mo = AccessControlMsg.getMsgObject("65");
	  throw ApplicationException.getOne(ACUserLogic.class, mo, e);
    }
   
    return mAuthzOps;
  }
   
  /**
   * 
   * Adds entries from the second controlList to the first
   * 
   * @param acl - Initial ACL
   * @param defaultACL - The ACL that is being merged
   * @return AccessControlList - Merged ACL
   */
  public static AccessControlList mergeACLEntries(AccessControlList acl, AccessControlList defaultACL) {
      // The acl argument is changed in place and returned; defaultACL is only read. Default
      // entries are appended after the existing ones.
      AccessControlEntry[] defaultEntries = defaultACL.getEntries();
      
      for(int i= 0; i < defaultEntries.length; i++) {
          // Add entries from defaultACL to ACL
          acl.addEntry(defaultEntries[i]);
      }
      
      return acl;
  }

}
