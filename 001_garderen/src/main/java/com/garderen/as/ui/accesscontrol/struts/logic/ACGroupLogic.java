package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.AuthzErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 
 * Encapsulates access control business logic for user groups
 * 
 */
public class ACGroupLogic extends ACLogic {

  /**
   * 
   * Finds a list of user groups matching the specified user group name
   * 
   * @param groupName - user group name
   * @return - user group information list
   * @throws ApplicationException
   */
  public static AuthzGroupBundle[] findGroups(String groupName) throws ApplicationException {
    // The Authz ops handle is a static field in ACLogic and is fetched on first use. getAuthzOps
    // throws ApplicationException if it cannot obtain one, so past this point the handle is set.
    if (mAuthzOps == null) {
      getAuthzOps();
    }
    // use Authz Bundle Flags to set which attributes to be set
    AuthzGroupBundleFlags agbf = new AuthzGroupBundleFlags();
    // Only the name attribute is requested, so the returned bundles carry just the group name.
    agbf.setName();
    
    AuthzGroupBundle[] groups = new AuthzGroupBundle[0];
    // A null name returns the empty array without asking Authz, so callers can always iterate the
    // result.
    if (groupName == null) return groups;

    try {
      groups = mAuthzOps.getGroupBundles(groupName, agbf);
      
    } catch (AuthzException ae) {
      // Authz errors are wrapped as they are. Any other failure, remote ones included, is reported
      // with message "66" and the searched name.
      throw ApplicationException.getOne(ACGroupLogic.class, ae);
    } catch (Exception e) {
		MsgObject mo =
			AccessControlMsg.getMsgObject("66", groupName);
		throw ApplicationException.getOne(ACGroupLogic.class, mo, e);
    }
    
    return groups;
  }

  /**
   * 
   * Get user group information based on user group name
   * 
   * @param groupName - user group name
   * @return - user group information, or null if the group does not exist
   * @throws ApplicationException
   */
  public static AuthzGroupBundle getGroup(String groupName) throws ApplicationException {
    if (mAuthzOps == null) {
      getAuthzOps();
    }
     
    // use Authz Bundle Flags to set which attributes to be set
    AuthzGroupBundleFlags agbf = new AuthzGroupBundleFlags();
    agbf.setName();
    
	AuthzGroupBundle group = new AuthzGroupBundle();
	
	try {
      group = mAuthzOps.getGroupBundle(groupName, agbf);
	} catch (AuthzException ae) {
	  // A missing group is not an error here. It yields null, so callers can drop entries for
	  // groups that no longer exist. Every other Authz error code is rethrown.
	  if (ae.getErrorCode() == AuthzErrorCode.NOT_FOUND) {
		//For non-existent user groups
		group = null;
	  }
	  else {
	    throw ApplicationException.getOne(ACGroupLogic.class, ae);
	  }
	}
    
    return group;
  }

 
  /**
   * 
   * Get a list of user groups for the specified object based on its vcmref
   * 
   * @param objRef - managed object vcmref
   * @return - user group list
   * @throws ApplicationException
   */
  public static GroupACLDataBean[] getGroups(ManagedObjectVCMRef objRef)
      throws ApplicationException {
	try {
      AccessControlList initialACL = new AccessControlList();
      
      // retrieve an ACL for the ManagedObjectVCMRef
	  initialACL = ContentManagementOps.getAcl(objRef);
      // This stays empty when the object has no ACL, so this overload never returns null.
      GroupACLDataBean[] groups = new GroupACLDataBean[0];
      
      // get the list of groups from the ACL
      if (initialACL != null) {
		groups = getAclGroups(initialACL);
      }
      
      return groups;
	} catch (AuthorizationException ae) {
		throw ApplicationException.getOne(ACGroupLogic.class, ae);
	}
  }
  

  /**
   * 
   * Returns a list of user groups for the specified object based on its objectId
   * 
   * @param id - object id
   * @return - user group list, or null if the object has no ACL
   * @throws ApplicationException
   */
  public static GroupACLDataBean[] getGroups(ObjectId id) throws ApplicationException {
	try {
      // retrieve the CMSObjectBundle
      CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
      flags.setAcl();
      // Only the ACL attribute is requested in the bundle.
      CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle(id, flags);
      // Unlike the VCMRef overload, an object without an ACL makes this return null, not an empty
      // array.
      AccessControlList initialACL = new AccessControlList();
      
      // check if the bundle has an ACL
      if (!(bundle.hasAcl())) return null;
      
      // get the AccessControlList
      initialACL = bundle.getAcl();
      
      // get the list of groups from the ACL
      return getAclGroups(initialACL);
	} catch (CMSException se) {
	  throw ApplicationException.getOne(ACLogic.class, se);  
	} catch (RemoteException re) {
	  MsgObject mo = AccessControlMsg.getMsgObject("64");
	  throw ApplicationException.getOne(ACLogic.class, mo, re);
	} catch (ConfigException ce) {
	  throw ApplicationException.getOne(ACLogic.class, ce);
	}
  }

  /**
   * 
   * Returns a list of user groups for the specified workflow process
   * 
   * @param id - workflow process id
   * @return - user group list, or null if the process is missing or has no ACL
   * @throws ApplicationException
   */
  public static GroupACLDataBean[] getGroups(WfId id) throws ApplicationException {
	try {
      WfProcess process = ConfigUtil.getWfOps().getProcess(id);
      if (process == null) return null;

      WfProcessBundleFlags flags = new WfProcessBundleFlags();
      flags.setAcl();
      WfProcessBundle bundle = process.getBundle(flags);

      if (!(bundle.hasAcl())) return null;

      return getAclGroups(bundle.getAcl());
	} catch (CMSException se) {
	  throw ApplicationException.getOne(ACLogic.class, se);
	} catch (RemoteException re) {
	  MsgObject mo = AccessControlMsg.getMsgObject("64");
	  throw ApplicationException.getOne(ACLogic.class, mo, re);
	} catch (ConfigException ce) {
	  throw ApplicationException.getOne(ACLogic.class, ce);
	}
  }
    
  /**
   * 
   * Gets a list of user groups based on the access control list
   * 
   * @param aclList - an access control list
   * @return - a user groups list
   */
  public static GroupACLDataBean[] getAclGroups(AccessControlList aclList)
    throws ApplicationException {
	// get all the entries in the ACL
	  AccessControlEntry[] entries = aclList.getEntries();
      ArrayList groups = new ArrayList();
      String groupName = null;
      
	try {
	  // build the group data beans
      for (int i=0; i<entries.length; i++) {
		// Only group agents are listed; user entries are skipped. An entry whose single grant is
		// DELEGATE_TO_ROLE and which has no revokes is also left out. An entry that has
		// DELEGATE_TO_ROLE plus other rights is kept with all of its grants.
		if (entries[i].getAgent().isGroup()) {
		  // skip entries that only grant the DELEGATE_TO_ROLE capability
          if ( !((entries[i].getRevokedCapabilities().length == 0) && 
            (entries[i].getGrantedCapabilities().length == 1) && 
              (entries[i].isGranted(AuthzCapabilities.DELEGATE_TO_ROLE)))) {
		    // get the group name
            groupName = entries[i].getAgent().getName();
            // Each group entry costs one Authz lookup. Groups that Authz no longer knows are
            // dropped, except ALL_USERS, which is kept even though its bundle is null.
            AuthzGroupBundle groupBundle = ACGroupLogic.getGroup(groupName);
            
            // add only existing groups or the all users group
		    if ((groupBundle != null) || (groupName.equals(AuthzConstants.ALL_USERS))) { 
	          // add GroupACLDataBean to groups list
              GroupACLDataBean data = new GroupACLDataBean();
              data.setGroupId(groupName);
              // This may be null, for ALL_USERS.
              data.setGroupBundle(groupBundle);
	          data.setGrantedCapabilities(entries[i].getGrantedCapabilities());
              data.setDeniedCapabilities(entries[i].getRevokedCapabilities());
              groups.add(data);
            }
		  }
        }
      }
      
      // copy the groups ArrayList into an array
	  GroupACLDataBean[] newGroups = new GroupACLDataBean[groups.size()];
      // Bean order follows the ACL entry order.
      newGroups = (GroupACLDataBean[])groups.toArray(newGroups);
      
      return newGroups;
	} catch (ApplicationException ae) {
	  // The ApplicationException from getGroup is wrapped again under this class.
	  throw ApplicationException.getOne(ACGroupLogic.class, ae);  
	}
  }
    
  /**
   * Finds the entry of the group that has the delegate to role capability.
   * 
   * @param groupName - user group name
   * @param entries - agent ACL entries
   * @return - the matching entry, or null if there is none
   */
  protected static AccessControlEntry hasDelegateToRoleCapability (String groupName, 
      AccessControlEntry[] entries) {
	// A null entry array gives null rather than an exception.
	if (entries == null) return null;
    
	for (int i=0; i < entries.length; i++) {
      // Names are compared ignoring case. The first matching entry is returned, and later entries
      // for the same name are not examined.
      if (entries[i].isGranted(AuthzCapabilities.DELEGATE_TO_ROLE) && 
          entries[i].getAgent().getName().equalsIgnoreCase(groupName)) {
      	return entries[i];
	  }
    }
      return null;
  }

  /**
   * Returns a sorted array of authorized groups of the specified VCMRef.
   * 
   * @param objRef - managed object vcmref
   * @return - an authorized group array
   * @throws ApplicationException
   */
  public static String[] getSelectedGroups(ManagedObjectVCMRef objRef)
    throws ApplicationException {
      
	ArrayList authorizedGroups = new ArrayList();

	try {
	  // get the ACL for the objRef
      AccessControlList initialACL = new AccessControlList();
	  initialACL = ContentManagementOps.getAcl(objRef);
 
	  // collect the agents that have the DELEGATE_TO_ROLE capability
      if (initialACL != null) {
        AccessControlEntry[] entries = initialACL.getEntries();
      
        for (int i=0; i < entries.length; i++) {
          // Every agent granted DELEGATE_TO_ROLE is collected by name, users as well as groups.
          // Duplicate names are kept.
          if (entries[i].isGranted(AuthzCapabilities.DELEGATE_TO_ROLE)) {
            authorizedGroups.add(entries[i].getAgent().getName());
          }
        }
      }
      
	} catch (AuthorizationException ae) {
	  throw ApplicationException.getOne(ACGroupLogic.class, ae);
	}
	
	// sort the groups list
	Collections.sort(authorizedGroups);
	
    // Names are sorted in natural String order, which is case-sensitive. An object without an ACL
    // gives an empty array.
    return (String[])authorizedGroups.toArray(new String[0]);
  }
  
}
