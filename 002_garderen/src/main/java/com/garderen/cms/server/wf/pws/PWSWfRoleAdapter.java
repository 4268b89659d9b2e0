/*
 * Exposes an authorization-service role as a workflow role. exists and load query the role bundle
 * through the Authz service obtained from CMSServerHomeFactory; load caches the bundle, and its
 * name then keys the lookups of the role's users and groups. Users and groups are turned into
 * workflow entities through WfEngine, so load must run before getName, getUsers or getGroups.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.AuthzUserBundleFlags;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfRoleBundle;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfRoleAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

public class PWSWfRoleAdapter extends PWSWfResourceAdapter
    implements IWfRoleAdapter {
  /**
   * Role bundle fetched by load() with only the name flag set; getName, getUsers and getGroups
   * dereference it, so they fail until load succeeds.
   */
  private AuthzRoleBundle mRole = null;
  private static final ContextLogger log =
      LoggingManager.getContextLogger(PWSWfRoleAdapter.class);

  public PWSWfRoleAdapter() {
  }

  public WfEntityBundle newBundle() {
    return new WfRoleBundle();
  }

  public boolean exists(Environ env, WfId id)
      throws CMSException, RemoteException {
    if (log.isDebugEnabled()) {
      log.debug("exists(id=" + id + ")");
    }

    Authz authz = null;
    try {
      authz = CMSServerHomeFactory.getAuthz();
      AuthzRoleBundleFlags flags = new AuthzRoleBundleFlags();
      // Existence depends only on whether getRoleBundle throws. A remote error (EJBException)
      // propagates, any other Throwable reads as absent, and a null return still counts as existing.
      authz.getRoleBundle(id.getId(), flags);
    }
    catch (javax.ejb.EJBException re) {
      throw re;
    }
    catch (Throwable ae) {
      return false;
    }

    return true;
  }

  /**
   * Every Throwable, including the WF_ERROR raised for a null bundle, passes through
   * CMSException.getOne before leaving this method.
   */
  public void load() throws CMSException, RemoteException {
    if (log.isDebugEnabled()) {
      log.debug("load(id=(" + getId() + ")");
    }

    Authz authz = null;
    try {
      authz = CMSServerHomeFactory.getAuthz();
      AuthzRoleBundleFlags flags = new AuthzRoleBundleFlags();
      flags.setName();
      mRole = authz.getRoleBundle(getId().getId(), flags);

      if (mRole == null) {
        MsgObject mo = SWfPWSMsg.getMsgObject("22",
                                              getId().getId(),
                                              getClass().getName());
        throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
      }
    }
    catch (Throwable ae) {
      throw CMSException.getOne(this, ae);
    }
  }

  public String getName() throws CMSException, RemoteException {
    return mRole.getName();
  }

  /**
   * Requests only user IDs and resolves each through WfEngine.getUser. When the service returns
   * null, the result is null rather than an empty array, so callers must check for both.
   */
  public WfUser[] getUsers()
      throws CMSException, RemoteException {
    WfUser[] users = null;
    AuthzUserBundle[] userBundles = null;
    Authz authz = null;
    try {
      authz = CMSServerHomeFactory.getAuthz();
      AuthzUserBundleFlags flags = new AuthzUserBundleFlags();
      flags.setId();
      userBundles = authz.getUserBundlesForRole(mRole.getName(), flags);
    }
    catch (Throwable ae) {
      throw CMSException.getOne(this, ae);
    }
    if (userBundles != null) {
      users = new WfUser[userBundles.length];
      for (int i = 0; i < userBundles.length; i++) {
        users[i] = WfEngine.getUser(new WfId(userBundles[i].getId()));
      }
    }
    return users;
  }

  /**
   * Asks only for group names, because each workflow group is identified by its name (not an ID)
   * when resolved through WfEngine.getGroup. A null reply from the service gives a null result.
   */
  public WfGroup[] getGroups()
      throws CMSException, RemoteException {
    WfGroup[] groups = null;
    AuthzGroupBundle[] authGroups = null;
    Authz authz = null;
    try {
      authz = CMSServerHomeFactory.getAuthz();
      AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
      flags.setName();
      authGroups = authz.getGroupBundlesForRole(mRole.getName(), flags);

    }
    catch (Throwable ae) {
      throw CMSException.getOne(this, ae);
    }
    if (authGroups != null) {
      groups = new WfGroup[authGroups.length];
      for (int i = 0; i < authGroups.length; i++) {
        groups[i] = WfEngine.getGroup(new WfId(authGroups[i].getName()));
      }
    }
    return groups;
  }
}
