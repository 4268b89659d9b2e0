/*
 * Backs the role management pages by reading and changing roles through the IAuthzOps handle from
 * ConfigUtil, which getAuthzOps fetches again on every call. Each public write path first checks
 * the caller's capabilities with CapabilityLogic and throws AuthorizationException before any
 * server change. createRole makes a bare role and then hands off to updateRole, which renames if
 * needed, stores description and capabilities, then syncs group assignments, user assignments and
 * the ExtendedRole record in that order. A flushed flag is passed through those steps so the whole
 * user cache is flushed at most once per update, with per-user flushes only when no full flush
 * happened. Authz, validation and config failures are rethrown as ApplicationException carrying an
 * ASErrorCode.
 */
package com.garderen.as.ui.serviceprovider.role.struts.logic;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ExtendedRoleData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtendedRole;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.console.rbhp.RoleBasedHomePageManager;
import com.garderen.as.ui.serviceprovider.role.RoleMsg;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.AuthzUserBundleFlags;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * RoleLogic for role management actions.
 * Logic class implementing role oriented action for the management pages.
 */
public class RoleLogic 
{
  /**
   * Wraps a ConfigException in ApplicationException so callers deal with one checked type; nothing
   * is cached here, so each use asks ConfigUtil again.
   */
  private IAuthzOps getAuthzOps() throws ApplicationException
  {
    try
    {
      return ConfigUtil.getAuthzOps();
    }
    catch (ConfigException e)
    {
      throw ApplicationException.getOne(this,e);
    }
  }
  
  /**
   * Get a specific role by name.
   * @param roleName String role name
   * @return AuthzRoleBundle role
   * @throws ApplicationException
   */
  public AuthzRoleBundle getRole(String roleName) throws ApplicationException
  {
    AuthzRoleBundle result = null;
    // The flags choose which bundle fields the server fills; only name and description are
    // requested, not granted capabilities.
    AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
    arbf.setName();
    arbf.setDescription();
    try
    {
      result = getAuthzOps().getRoleBundle(roleName,arbf);
    }
    catch (AuthzException ae)
    {
      throw ApplicationException.getOne(ASErrorCode.EJB_ERROR,this,ae);
    }
    return result;
  }
  
  /**
   * Get all the roles from the server.
   * @return AuthzRoleBundle[] list of all roles
   * @throws ApplicationException
   */
  public AuthzRoleBundle[] getRoles() throws ApplicationException
  {
    AuthzRoleBundle[] results = null;
    // Same flags as getRole, so the list carries names and descriptions only.
    AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
    arbf.setName();
    arbf.setDescription();  
    try
    {
      results = getAuthzOps().getRoleBundles(arbf);
    }
    catch (AuthzException ae)
    {
      // Any AuthzException here is reported with key "4", the constant named for retrieval failing
      // due to auth.
      throw ApplicationException.getOne(ASErrorCode.EJB_ERROR, this, ServiceProviderRoleLogicMsg.getMsgObject("4"), ae);
    }   
    return results;
  }
  
  /**
   * Get a specific Role from the server.
   * @param roleName String role name
   * @return RoleBean role bean representing the role
   * @throws ApplicationException
   * @throws AuthorizationException
   */
  public RoleBean getRoleBean(String roleName) throws ApplicationException, AuthorizationException
  {
    // Reading one role needs ROLE_READ; without it key "16" (the role bean message) is thrown as
    // AuthorizationException.
    Capability[] requiredCaps = new Capability[]{Capabilities.ROLE_READ};
    CapabilityLogic capsLogic = new CapabilityLogic(getAuthzOps());
    if (!capsLogic.hasCapabilities(requiredCaps))
    {
      MsgObject mo = ServiceProviderRoleLogicMsg.getMsgObject("16");
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
    }
    
    RoleBean stateBean = new RoleBean();
    AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
    arbf.setName();
    arbf.setDescription();
    // Unlike getRole, granted capabilities are requested because the bean exposes them.
    arbf.setGrantedCapabilities();
    
    // Users are fetched with id and names, groups with name only, enough for the page and for the
    // later id and name diffs.
    AuthzUserBundleFlags aubf = new AuthzUserBundleFlags();
    aubf.setId();
    aubf.setLastName();
    aubf.setFirstName();
    
    AuthzGroupBundleFlags agbf = new AuthzGroupBundleFlags();
    agbf.setName();
    
    AuthzRoleBundle roleBundle = null;
    AuthzUserBundle[] userBundles = null;
    AuthzGroupBundle[] groupBundles = null;
    AppObjectId eRoleId = null;
    String actionsHTML = null;
    
    try
    {
      roleBundle = getAuthzOps().getRoleBundle(roleName,arbf);
      userBundles = getAuthzOps().getUserBundlesForRole(roleName,aubf);
      groupBundles = getAuthzOps().getGroupBundlesForRole(roleName,agbf);
      //look for existing extended role.
      ExtendedRole eRole = ExtendedRole.findByRoleName(roleName);
      // An extended role is optional; when none exists the bean keeps a null extended role id and
      // null actionsHTML, which later makes updateExtendedRole create a new record instead of
      // loading one.
      if (eRole != null) 
      {
        eRoleId = eRole.getId();
        actionsHTML = eRole.getData().getActionsHTML();        
      }
    }
    catch (AuthzException ae)
    {
      throw ApplicationException.getOne(ASErrorCode.EJB_ERROR,this,ae);
    }
    catch (ValidationException ve)
    {
      // A ValidationException from the extended role lookup is reported as object not found.
      throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR,this,ve);
    }    
    
    // The role name doubles as its id, so id and name start equal; updateRole treats any later
    // difference between them as a rename request.
    stateBean.setId(roleBundle.getName());
    stateBean.setName(stateBean.getId()); //rename possible, so this is ok
    stateBean.setDescription(roleBundle.getDescription());
    stateBean.setCapabilities(roleBundle.getGrantedCapabilities());
    stateBean.setUsers(userBundles);
    stateBean.setGroups(groupBundles);
    stateBean.setActionsHTML(actionsHTML);
    stateBean.setExtendedRoleId(eRoleId);
    return stateBean;
  }
  
  /**
   * Create a new role on the server.
   * @param role RoleBean new role to create.
   * @throws ApplicationException
   * @throws AuthorizationException
   */
  public void createRole(RoleBean role) throws ApplicationException,
                                               AuthorizationException
  {
    // Creating needs both ROLE_WRITE and MANAGE_ROLES; the denial message key "10" carries the
    // role name.
    Capability[] requiredCaps = new Capability[]{Capabilities.ROLE_WRITE,
                                                 Capabilities.MANAGE_ROLES};
    CapabilityLogic capsLogic = new CapabilityLogic(getAuthzOps());
    if (!capsLogic.hasCapabilities(requiredCaps))
    {
      MsgObject mo = ServiceProviderRoleLogicMsg.getMsgObject("10",
                                                              role.getName());
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR,
                                                   this, mo);
      
    }     
    String name = role.getName();
    AuthzRoleBundle bundle = new AuthzRoleBundle();
    bundle.setName(name);
    bundle.setDescription(role.getDescription());
    Capability[] capabs = role.getCapabilities();
    boolean checkAdmincaps = false;
    // Scans the requested capabilities for one named ADMINISTRATOR, case-insensitively, so
    // "Administrator" also matches; expects a non-null array with non-null entries.
    for(int i=0; i<capabs.length; i++)
    {
      if (capabs[i].getName().equalsIgnoreCase("ADMINISTRATOR"))
      {
        checkAdmincaps = true;
        break;
      }
    }
    try
    {
      if(checkAdmincaps) {
        // Any AuthzException from this check is mapped to RoleMsg key "78" while keeping the
        // original error code.
        getAuthzOps().checkCapability(Capabilities.MANAGE_ADMINISTRATOR);
      }
    }
    catch(AuthzException ae)
    {
      MsgObject mo = RoleMsg.getMsgObject("78");
      throw ApplicationException.getOne(ae.getErrorCode(), this, mo, ae);
    }
    try
    {
      // The role is created with only name and description; capabilities, users, groups and
      // extended data are applied by updateRole afterward, so if that call fails the role already
      // exists.
      getAuthzOps().createRole(bundle);
    }
    catch (AuthzException ae)
    {
       throw ApplicationException.getOne(ASErrorCode.EJB_ERROR,this,ae);
    }

    // With id equal to name, updateRole skips its rename branch; it repeats the capability checks
    // before writing.
    role.setId(name); //update bean with id
    updateRole(role);
  }
  
  /**
   * Update a role on the server.
   * 
   * @param role RoleBean role to update
   * @throws ApplicationException
   * @throws AuthorizationException
   */
  public void updateRole(RoleBean role) throws ApplicationException,
                                               AuthorizationException
  {
    
    // Same capability pair as createRole; the denial message key "11" carries the role name.
    Capability[] requiredCaps = new Capability[]{Capabilities.ROLE_WRITE,
                                                 Capabilities.MANAGE_ROLES};
    CapabilityLogic capsLogic = new CapabilityLogic(getAuthzOps());
    if (!capsLogic.hasCapabilities(requiredCaps))
    {
      MsgObject mo = ServiceProviderRoleLogicMsg.getMsgObject("11",
                                                            role.getName());
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR,
                                                   this, mo);
      
    }      
    AuthzRoleBundle roleBundle = null;
    AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
    // All fields are requested because the whole bundle is written back by setRoleBundle below.
    arbf.setAll();
    //rename first if necessary;
    if (!role.getId().equals(role.getName()))
    {
      try
      {
        getAuthzOps().renameRole(role.getId(), role.getName());
        roleBundle = getAuthzOps().getRoleBundle(role.getName(), arbf);
      }
      catch (AuthzException ae)
      {
        throw ApplicationException.getOne(ASErrorCode.EJB_ERROR,this,ae);
      }
      role.setId(role.getName());
    }
    // roleBundle is still null exactly when no rename happened.
    if (roleBundle == null)
    {
      //not renamed, so we don't have the bundle yet, but we still
      //need to modify it...Get it now.
      try
      {
        roleBundle = getAuthzOps().getRoleBundle(role.getId(), arbf);
      }
      catch (AuthzException ae)
      {
        throw ApplicationException.getOne(ASErrorCode.EJB_ERROR,this,ae);
      }
    }
    //roleBundle has the role in local var.
    //granting the administrator capability requires the right to manage administrators
    if (hasAdministratorCapability(role.getCapabilities())
        && !hasAdministratorCapability(roleBundle.getGrantedCapabilities()))
    {
      try
      {
        getAuthzOps().checkCapability(Capabilities.MANAGE_ADMINISTRATOR);
      }
      catch(AuthzException ae)
      {
        MsgObject mo = RoleMsg.getMsgObject("78");
        throw ApplicationException.getOne(ae.getErrorCode(), this, mo, ae);
      }
    }
    //if the permissions/capabilities have changed, we need to remember
    //to flush the user cache
    boolean flushed = false;
    // Compared before the bundle is overwritten; the same capabilities in another order count as
    // unchanged. The comparison sorts both arrays in place, so the bean's and the bundle's
    // capability arrays are reordered by this call.
    boolean flush = !compareCapabilities(role.getCapabilities(),roleBundle.getGrantedCapabilities());
    //now go ahead and change the other parts.
    roleBundle.setName(role.getName());
    roleBundle.setDescription(role.getDescription());
    roleBundle.setGrantedCapabilities(role.getCapabilities());
    try
    {
      getAuthzOps().setRoleBundle(role.getName(), roleBundle);
      // The whole user cache is flushed only when capabilities changed; flushed records that so
      // later steps skip their own flushes.
      if (flush)
      {
        getAuthzOps().flushUserCache();
        flushed = true;
      }
    }
    catch (AuthzException ae)
    {
      throw ApplicationException.getOne(ASErrorCode.EJB_ERROR,this,ae);
    }
    // Groups run before users so that a full flush caused by a group change makes the per-user
    // flushes unnecessary.
    flushed = updateRoleGroups(role,flushed);
    updateRoleUsers(role,flushed);
    // The extended record is written last, once the role holds its final name.
    updateExtendedRole(role);
  }

  /**
   * Delete roles on the server.
   * @param roleNames String[] of role names to delete.
   * @throws ApplicationException
   * @throws AuthorizationException
   */
  public void deleteRoles(String[] roleNames) throws ApplicationException, AuthorizationException
  {
    // A null or empty list returns before any capability check or server call.
    if (roleNames == null || roleNames.length == 0)
      return;
    Capability[] requiredCaps = new Capability[]{Capabilities.ROLE_DELETE,
                                                 Capabilities.MANAGE_ROLES};
    CapabilityLogic capsLogic = new CapabilityLogic(getAuthzOps());
    if (!capsLogic.hasCapabilities(requiredCaps))
    {
      MsgObject mo = null;
      // One name picks the singular message "12", several the plural "13".
      if (roleNames.length == 1)
        mo = ServiceProviderRoleLogicMsg.getMsgObject("12");
      else
        mo = ServiceProviderRoleLogicMsg.getMsgObject("13");
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR,
                                                   this, mo);
      
    }      
    
    try
    {
      for (int i = 0; i < roleNames.length; i++)
      {
        // Each role is deleted and then its extended record removed; a failure stops the loop with
        // earlier roles already deleted and skips the flush and refresh below.
        getAuthzOps().deleteRole(roleNames[i]);
        //delete extended role as well;
        ExtendedRole eRole = ExtendedRole.findByRoleName(roleNames[i]);
        
        if (eRole != null)
        {
          eRole.remove();
        }
      }
      // One full flush covers all deleted roles, followed by a refresh of the role-based home page
      // manager.
      getAuthzOps().flushUserCache();
      RoleBasedHomePageManager.getInstance().refresh();
    }
    catch(AuthzException ae)
    {
      throw ApplicationException.getOne(ASErrorCode.EJB_ERROR,this,ae);
    }
    catch (AuthorizationException ae)
    {
      // An AuthorizationException from removing an extended record reaches callers as
      // ApplicationException, not as the AuthorizationException thrown by the check above.
      throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR,this,ae);      
    }
    catch (ValidationException ve)
    {
      throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,this,ve);      
    }
    
  }
  
  /**
   * Update the user role assignments to the provided role.
   * @param role
   * @throws ApplicationException
   */
  private void updateRoleUsers(RoleBean role, boolean flushed)
    throws ApplicationException
  {
    //USER MODIFICATIONS
    AuthzUserBundleFlags aubf = new AuthzUserBundleFlags();
    // Only user ids are needed, since the sync below compares id lists.
    aubf.setId();
    try
    {
      // Computes a set difference of ids: current {a, b} and wanted {b, c} remove a, assign c and
      // leave b alone; ArrayList.contains is linear, so cost grows with the product of both sizes.
      AuthzUserBundle[] currentUserBundles = getAuthzOps().getUserBundlesForRole(role.getId(), aubf);
      ArrayList currentUserList = new ArrayList(currentUserBundles.length);
      for(int i = 0; i < currentUserBundles.length; i++)
        currentUserList.add(currentUserBundles[i].getId());
      AuthzUserBundle[] stateUserBundles = role.getUsers();
      ArrayList stateUserList = new ArrayList(stateUserBundles.length);
      for(int i = 0; i < stateUserBundles.length; i++)
        stateUserList.add(stateUserBundles[i].getId());
      //remove first, then assign
      Iterator currentUsers = currentUserList.iterator();
      // Removals run before assignments, each against the role's current id.
      while (currentUsers.hasNext())
      {
        String currentUser = (String) currentUsers.next();
        if (!stateUserList.contains(currentUser))
        {
          getAuthzOps().removeRoleFromUser(currentUser, role.getId());
          // A single user is flushed only when no full flush happened earlier in this update.
          if (!flushed)
          {
            getAuthzOps().flushUserCache(currentUser);
          }
        }
      }
      Iterator stateUsers = stateUserList.iterator();
      while (stateUsers.hasNext())
      {
        String stateUser = (String) stateUsers.next();
        if (!currentUserList.contains(stateUser))
        {
          getAuthzOps().assignRoleToUser(stateUser, role.getId());
          if (!flushed)
          {
            getAuthzOps().flushUserCache(stateUser);
          }
        }
      }
    }
    catch (AuthzException ae)
    {
      throw ApplicationException.getOne(ASErrorCode.EJB_ERROR,this,ae);
    }
  }

  /**
   * Update the group role assignments to the provided role.
   * @param role
   * @return true if the user cache has been flushed
   * @throws ApplicationException
   */
  private boolean updateRoleGroups(RoleBean role, boolean flushed)
  throws ApplicationException
  {  
    // Set when any group assignment is removed or added.
    boolean flush = false;
    //GROUP modifications
    AuthzGroupBundleFlags agbf = new AuthzGroupBundleFlags();
    agbf.setName();
    try
    {  
      // Groups are matched by name, the only field requested.
      AuthzGroupBundle[] currentGroupBundles = getAuthzOps().getGroupBundlesForRole(role.getId(), agbf);
      ArrayList currentGroupList = new ArrayList(currentGroupBundles.length);
      for(int i = 0; i < currentGroupBundles.length; i++)
          currentGroupList.add(currentGroupBundles[i].getName());
      AuthzGroupBundle[] stateGroupBundles = role.getGroups();
      ArrayList stateGroupList = new ArrayList(stateGroupBundles.length);
      for(int i = 0; i < stateGroupBundles.length; i++)
      {
        stateGroupList.add(stateGroupBundles[i].getName());
      }
      //remove first, then assign
      Iterator currentGroups = currentGroupList.iterator();
      while (currentGroups.hasNext())
      {
          String currentGroup = (String)currentGroups.next();
          // A group assigned now but absent from the bean loses the role.
          if (!stateGroupList.contains(currentGroup))
          {
            getAuthzOps().removeRoleFromGroup(currentGroup, role.getId());  
            flush = true;            
          }
      }
      Iterator stateGroups = stateGroupList.iterator();
      while (stateGroups.hasNext())
      {
        String stateGroup = (String)stateGroups.next();
        // A group in the bean but not yet assigned gains the role.
        if (!currentGroupList.contains(stateGroup))
        {
          getAuthzOps().assignRoleToGroup(stateGroup, role.getId());
          flush = true;
        }
      }          
      // Any group change flushes the whole cache once, unless the capability step already did.
      if (flush && !flushed)
      {
        getAuthzOps().flushUserCache();
        flushed = true;
      }
    }
    catch (AuthzException ae)
    {
      throw ApplicationException.getOne(ASErrorCode.EJB_ERROR,this,ae);
    }
    // Returns true if this or an earlier step flushed, which tells updateRoleUsers to skip
    // per-user flushes.
    return flushed;
  }  
  
  private void updateExtendedRole(RoleBean role)
    throws ApplicationException
  {
    ExtendedRole eRole = null;
    AppObjectId eRoleId = role.getExtendedRoleId();
    // A null id means no record was found when the bean was loaded, so a new one is made;
    // otherwise the existing record is loaded and a ValidationException is reported as object not
    // found.
    if (eRoleId == null)
    {
      eRole = new ExtendedRole();
    }
    else 
    {
      try
      {
        eRole = ExtendedRole.findById(eRoleId);
      }
      catch (ValidationException ve)
      {
        throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR,this,ve);        
      }
    }
    ExtendedRoleData eRoleData = eRole.getData();
    // The record is keyed by the role id, which equals the new name after any rename, so the
    // record follows renames.
    eRoleData.setName(role.getId());
    eRoleData.setActionsHTML(role.getActionsHTML());
    eRole.setData(eRoleData);
    try
    {
      // Changes are persisted only on commit; the home page manager is refreshed only after it
      // succeeds.
      eRole.commit();
    }
    catch (AuthorizationException ae)
    {
      throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR,this,ae);        
    }
    catch (ValidationException ve)
    {
      throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,this,ve);        
    }
    RoleBasedHomePageManager.getInstance().refresh();
  }

  /**
   * A null array or null entries count as no ADMINISTRATOR capability; the name match ignores
   * case.
   */
  private boolean hasAdministratorCapability(Capability[] caps)
  {
    if (caps == null)
      return false;
    for (int i = 0; i < caps.length; i++)
    {
      if (caps[i] != null && "ADMINISTRATOR".equalsIgnoreCase(caps[i].getName()))
        return true;
    }
    return false;
  }

  /**
   * Two nulls are equal, one null is not, and different lengths are not; otherwise both arrays are
   * sorted and compared element by element, so [B, A] and [A, B] are equal.
   */
  private boolean compareCapabilities(Capability[] caps1, Capability[] caps2)
  {
    if (caps1 == null)
    {
      if (caps2 == null)
        return true;
      return false;
    }
    if (caps2 == null)
      return false;
    if (caps1.length != caps2.length)
      return false;
    //sort so that a different order alone doesn't count as a change.
    Arrays.sort(caps1);
    Arrays.sort(caps2);    
    return Arrays.equals(caps1, caps2);
  }
}
