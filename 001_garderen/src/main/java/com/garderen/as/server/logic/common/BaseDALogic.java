/*
 * Base for data access logic objects that hold one subject object and build the default access
 * control list for a new item. getDefaultAcl starts from an empty list, applies inheritance from
 * the parent ACL supplied by the subclass, then adds an entry granting the current CMS user the
 * subclass's creator capabilities. Subclasses supply the parent ACL, the parent authorized groups,
 * the creator capabilities and the group setter, while isFullAclInherited and
 * propagateAuthorizedGroups are hooks defaulting to false and a no-op. Configuration,
 * authorization, remote and CMS failures are rethrown as the application's own exception types.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

public abstract class BaseDALogic
  implements IDALogic
{
  /**
   * Set by the constructor and replaceable through setObject; no null check is made.
   */
  private Object object = null;
  
  public BaseDALogic(Object object)
  {
    setObject(object);
  }
  
  protected void setObject(Object object)
  {
    this.object = object;
  }
  
  protected Object getObject()
  {
    return this.object;
  }
  
  /**
   * Final so every subclass gets the same order of steps.
   */
  public final AccessControlList getDefaultAcl()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    AccessControlList acl = new AccessControlList();
    // The result must be reassigned, because full inheritance returns a cloned parent ACL instead
    // of the empty list; the creator entry is added afterwards so it lands in the list that is
    // actually returned.
    acl = applyAclInheritance(getParentAcl(), acl);
    grantCreatorAce(acl);
    return acl;
  }
  
  private void grantCreatorAce(AccessControlList acl)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    try
    {
      // An empty array returns before any CMS lookup, so no creator entry is added and no
      // configuration or remote call is made.
      Capability[] granted = getCreatorCapabilities();
      // The new entry only grants; nothing is revoked.
      Capability[] revoked = new Capability[0];
      if (granted.length == 0) {
        return;
      }
      CMS myCMS = ConfigUtil.getCMS();
      String currUser = null;
      // The current user comes from the CMS authorization operations and may raise a
      // RemoteException or CMSException.
      currUser = myCMS.getAuthzOps().getCurrentUser();
      AuthzAgent currUserAsAgent = AuthzAgent.createAsUser(currUser);
      AccessControlEntry newAce = new AccessControlEntry(currUserAsAgent, granted, revoked);
      
      acl.addEntry(newAce);
    }
    catch (ConfigException e)
    {
      throw ApplicationException.getOne(this, e);
    }
    catch (AuthzException e)
    {
      throw new AuthorizationException(this, e);
    }
    catch (RemoteException e)
    {
      // Remote failures get their own message id "15" with BaseDALogic.class as the source, unlike
      // the other catches, which pass this.
      MsgObject mo = ServerLogicCommonMsg.getMsgObject("15");
      throw ApplicationException.getOne(BaseDALogic.class, mo, e);
    }
    catch (CMSException e)
    {
      throw ApplicationException.getOne(this, e);
    }
  }
  
  public abstract Capability[] getCreatorCapabilities()
    throws ApplicationException, AuthorizationException, ValidationException;
  
  /**
   * Copies the parent's groups onto this object through the subclass setter, with no merge.
   */
  public final void inheritParentAuthorizedGroups()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    setAuthorizedGroups(getParentAuthorizedGroups());
  }
  
  protected abstract void setAuthorizedGroups(String[] authorizedGroups)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  protected abstract String[] getParentAuthorizedGroups()
    throws ApplicationException, AuthorizationException, ValidationException;
  
  protected abstract AccessControlList getParentAcl()
    throws ApplicationException, AuthorizationException, ValidationException;
  
  /**
   * Subclasses return true to take a full copy of the parent ACL instead of only its authorized
   * groups.
   */
  protected boolean isFullAclInherited()
  {
    return false;
  }
  
  /**
   * Three cases: with no parent the child gets the all-user project read entry; with a parent and
   * full inheritance a clone of the parent replaces the child; otherwise only the parent's
   * authorized groups are set on the child.
   */
  private AccessControlList applyAclInheritance(AccessControlList parentAcl, AccessControlList childAcl)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    AccessControlList acl = childAcl;
    if (parentAcl != null) {
      if (isFullAclInherited()) {
        acl = DelegateToRoleUtil.cloneACL(parentAcl);
      } else {
        // Fetches the parent groups through a separate subclass call, independent of the ACL
        // already obtained.
        DelegateToRoleUtil.setAuthorizedGroups(acl, getParentAuthorizedGroups());
      }
    } else {
      acl.addEntry(CapabilityLogic.getAllUserProjReadAce());
    }
    return acl;
  }
  
  /**
   * Default does nothing; subclasses override it to push groups down to lower levels.
   */
  public void propagateAuthorizedGroups(InheritanceLevelType inheritanceLevel)
    throws ApplicationException, AuthorizationException, ValidationException
  {}
}
