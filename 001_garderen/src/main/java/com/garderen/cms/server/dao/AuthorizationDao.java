/*
 * Brings the authorization store to a known baseline: it installs the authorization tables if they
 * are absent, creates any missing capabilities from the Capabilities constants, and creates six
 * named "VCM" roles with fixed capability sets. It then gives the chosen user the "VCM
 * Administrator" and "Authorization Administrator" roles and flushes that user's cache. Each step
 * first reads what already exists and only adds what is missing, so calling install again on a
 * partly set-up store fills the gaps. Existing capabilities and roles are never changed. Every
 * call goes through the single Authz handle from CMSServerHomeFactory, and uninstall hands removal
 * to the same service.
 */
package com.garderen.cms.server.dao;

import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

/**
 * Holds only static methods; the logger is its only state.
 */
public class AuthorizationDao
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(AuthorizationDao.class);

  /**
   * A null username falls back to the service's current user, and that name is used for every role
   * assignment and the cache flush below.
   */
  public static void install(String username) throws CMSException {
    Authz authz = null;
    try {
      String user = username;
      authz = CMSServerHomeFactory.getAuthz();
      if (user == null) {
        user = authz.getCurrentUser();
      }
      // Only table creation is skipped when already installed; the capability, role and assignment
      // steps below still run, so an existing install can be topped up.
      if (!(authz.isInstalled())) {
        logger.debug("No authorization tables detected; installing Authorization.");
        authz.install(user);
      } else {
        logger.debug("Authorization tables detected; NOT installing Authorization.");
      }

      // The array is copied into a list so that contains can be used; matching depends on
      // Capability.equals between the returned objects and the constants.
      Capability[] existingCaps = authz.getCapabilities();
      ArrayList capabilities = new ArrayList(existingCaps.length);

      for (int i = 0; i < existingCaps.length; ++i)
        capabilities.add(existingCaps[i]);

      // Each block creates one capability only if it is absent, in the order written; adding a new
      // capability means adding another block here.
      if (!(capabilities.contains(Capabilities.ADMINISTRATOR)))
      {
        authz.createCapability(Capabilities.ADMINISTRATOR);
      }

      if (!(capabilities.contains(Capabilities.READ)))
      {
        authz.createCapability(Capabilities.READ);
      }

      if (!(capabilities.contains(Capabilities.MODIFY)))
      {
        authz.createCapability(Capabilities.MODIFY);
      }

      if (!(capabilities.contains(Capabilities.MODIFY_ACL)))
      {
        authz.createCapability(Capabilities.MODIFY_ACL);
      }

      if (!(capabilities.contains(Capabilities.MODIFY_TAX_ASSOCS)))
      {
        authz.createCapability(Capabilities.MODIFY_TAX_ASSOCS);
      }

      if (!(capabilities.contains(Capabilities.DELETE)))
      {
        authz.createCapability(Capabilities.DELETE);
      }

      if (!(capabilities.contains(Capabilities.PROMOTE_AND_DEMOTE)))
      {
        authz.createCapability(Capabilities.PROMOTE_AND_DEMOTE);
      }

      if (!(capabilities.contains(Capabilities.DEPLOY_AND_UNDEPLOY)))
      {
        authz.createCapability(Capabilities.DEPLOY_AND_UNDEPLOY);
      }

      if (!(capabilities.contains(Capabilities.ADD)))
      {
        authz.createCapability(Capabilities.ADD);
      }

      if (!(capabilities.contains(Capabilities.CREATE_ROOT_PROJECT)))
      {
        authz.createCapability(Capabilities.CREATE_ROOT_PROJECT);
      }

      if (!(capabilities.contains(Capabilities.CREATE_PROJECT)))
      {
        authz.createCapability(Capabilities.CREATE_PROJECT);
      }

      if (!(capabilities.contains(Capabilities.CREATE_RECORD)))
      {
        authz.createCapability(Capabilities.CREATE_RECORD);
      }

      if (!(capabilities.contains(Capabilities.CREATE_RECORD_SOURCE)))
      {
        authz.createCapability(Capabilities.CREATE_RECORD_SOURCE);
      }

      if (!(capabilities.contains(Capabilities.CREATE_STATIC_FILE)))
      {
        authz.createCapability(Capabilities.CREATE_STATIC_FILE);
      }

      if (!(capabilities.contains(Capabilities.CREATE_FILE_SOURCE)))
      {
        authz.createCapability(Capabilities.CREATE_FILE_SOURCE);
      }

      if (!(capabilities.contains(Capabilities.CREATE_TAXONOMY)))
      {
        authz.createCapability(Capabilities.CREATE_TAXONOMY);
      }

      if (!(capabilities.contains(Capabilities.CREATE_OBJECT_GROUP)))
      {
        authz.createCapability(Capabilities.CREATE_OBJECT_GROUP);
      }

      if (!(capabilities.contains(Capabilities.SNAPSHOT_CONTENT)))
      {
        authz.createCapability(Capabilities.SNAPSHOT_CONTENT);
      }

      if (!(capabilities.contains(Capabilities.MODIFY_DEPLOYMENT_TYPES)))
      {
        authz.createCapability(Capabilities.MODIFY_DEPLOYMENT_TYPES);
      }

      if (!(capabilities.contains(Capabilities.PURGE_AND_RESTORE)))
      {
        authz.createCapability(Capabilities.PURGE_AND_RESTORE);
      }

      if (!(capabilities.contains(Capabilities.RESYNCH_OPERATIONS)))
      {
        authz.createCapability(Capabilities.RESYNCH_OPERATIONS);
      }

      if (!(capabilities.contains(Capabilities.SYSTEM_OPERATIONS)))
      {
        authz.createCapability(Capabilities.SYSTEM_OPERATIONS);
      }

      if (!(capabilities.contains(Capabilities.PWS_ADMINISTRATOR)))
      {
        authz.createCapability(Capabilities.PWS_ADMINISTRATOR);
      }

      if (!(capabilities.contains(Capabilities.CREATE_WORKFLOW_DEFINITION)))
      {
        authz.createCapability(Capabilities.CREATE_WORKFLOW_DEFINITION);
      }

      if (!(capabilities.contains(Capabilities.IMPORT_WF_DEFINITION)))
      {
        authz.createCapability(Capabilities.IMPORT_WF_DEFINITION);
      }

      if (!(capabilities.contains(Capabilities.MANAGE_WF_PROCESS)))
      {
        authz.createCapability(Capabilities.MANAGE_WF_PROCESS);
      }

      if (!(capabilities.contains(Capabilities.CANCEL_WF_PROCESS)))
      {
        authz.createCapability(Capabilities.CANCEL_WF_PROCESS);
      }

      if (!(capabilities.contains(Capabilities.REASSIGN_WF_ACTIVITY)))
      {
        authz.createCapability(Capabilities.REASSIGN_WF_ACTIVITY);
      }

      if (!(capabilities.contains(Capabilities.MANAGE_WF_ACTIVITY)))
      {
        authz.createCapability(Capabilities.MANAGE_WF_ACTIVITY);
      }

      if (!(capabilities.contains(Capabilities.CANCEL_WF_ACTIVITY)))
      {
        authz.createCapability(Capabilities.CANCEL_WF_ACTIVITY);
      }

      if (!(capabilities.contains(Capabilities.REGISTER_WF_PROGRAM)))
      {
        authz.createCapability(Capabilities.REGISTER_WF_PROGRAM);
      }

      if (!(capabilities.contains(Capabilities.MODIFY_WF_TIMEOUT)))
      {
        authz.createCapability(Capabilities.MODIFY_WF_TIMEOUT);
      }

      if (!(capabilities.contains(Capabilities.MODIFY_WF_PAYLOAD)))
      {
        authz.createCapability(Capabilities.MODIFY_WF_PAYLOAD);
      }

      if (!(capabilities.contains(Capabilities.CREATE_WF_PAYLOAD)))
      {
        authz.createCapability(Capabilities.CREATE_WF_PAYLOAD);
      }

      if (!(capabilities.contains(Capabilities.EXPORT_PACKAGE)))
      {
        authz.createCapability(Capabilities.EXPORT_PACKAGE);
      }

      if (!(capabilities.contains(Capabilities.IMPORT_PACKAGE)))
      {
        authz.createCapability(Capabilities.IMPORT_PACKAGE);
      }

      if (!(capabilities.contains(Capabilities.PREFERENCES_MANAGE)))
      {
        authz.createCapability(Capabilities.PREFERENCES_MANAGE);
      }

      if (!(capabilities.contains(Capabilities.PROD_FEATURE_SHARE)))
      {
        authz.createCapability(Capabilities.PROD_FEATURE_SHARE);
      }

      // Only role names are read from the returned bundles, so the flags are set up with setName
      // alone.
      AuthzRoleBundleFlags flags = new AuthzRoleBundleFlags();
      flags.setName();

      AuthzRoleBundle[] roleBundles = authz.getRoleBundles(flags);

      // Role presence is checked by exact, case-sensitive name, unlike capabilities, which are
      // compared as objects.
      ArrayList roleNameList = new ArrayList(roleBundles.length);

      for (int j = 0; j < roleBundles.length; ++j) {
        roleNameList.add(roleBundles[j].getName());
      }

      // A role is created only when no role of that name exists; an existing role keeps whatever
      // capabilities it has, even if they differ from the list here.
      if (!(roleNameList.contains("VCM Administrator"))) {
        AuthzRoleBundle bundle = new AuthzRoleBundle();
        bundle.setName("VCM Administrator");
        ArrayList caps = new ArrayList();
        caps.add(Capabilities.ADMINISTRATOR);
        bundle.setGrantedCapabilities((Capability[])caps.toArray(new Capability[caps.size()]));

        authz.createRole(bundle);
      }

      // Gets seven capabilities; the Contributor role below is a subset of these, holding just the
      // first three.
      if (!(roleNameList.contains("VCM User"))) {
        AuthzRoleBundle bundle = new AuthzRoleBundle();
        bundle.setName("VCM User");
        ArrayList caps = new ArrayList();
        caps.add(Capabilities.CREATE_PROJECT);
        caps.add(Capabilities.CREATE_RECORD);
        caps.add(Capabilities.CREATE_STATIC_FILE);
        caps.add(Capabilities.SNAPSHOT_CONTENT);
        caps.add(Capabilities.PURGE_AND_RESTORE);
        caps.add(Capabilities.CREATE_TAXONOMY);
        caps.add(Capabilities.CREATE_WORKFLOW_DEFINITION);
        bundle.setGrantedCapabilities((Capability[])caps.toArray(new Capability[caps.size()]));

        authz.createRole(bundle);
      }

      if (!(roleNameList.contains("VCM Contributor"))) {
        AuthzRoleBundle bundle = new AuthzRoleBundle();
        bundle.setName("VCM Contributor");
        ArrayList caps = new ArrayList();
        caps.add(Capabilities.CREATE_PROJECT);
        caps.add(Capabilities.CREATE_RECORD);
        caps.add(Capabilities.CREATE_STATIC_FILE);
        bundle.setGrantedCapabilities((Capability[])caps.toArray(new Capability[caps.size()]));

        authz.createRole(bundle);
      }

      // Gets the full set of workflow process, activity, timeout and payload capabilities, but not
      // definition creation or import, which go to Workflow Author.
      if (!(roleNameList.contains("VCM Workflow Requester"))) {
        AuthzRoleBundle bundle = new AuthzRoleBundle();
        bundle.setName("VCM Workflow Requester");
        ArrayList caps = new ArrayList();
        caps.add(Capabilities.MANAGE_WF_PROCESS);
        caps.add(Capabilities.CANCEL_WF_PROCESS);
        caps.add(Capabilities.REASSIGN_WF_ACTIVITY);
        caps.add(Capabilities.MANAGE_WF_ACTIVITY);
        caps.add(Capabilities.CANCEL_WF_ACTIVITY);
        caps.add(Capabilities.MODIFY_WF_TIMEOUT);
        caps.add(Capabilities.MODIFY_WF_PAYLOAD);
        caps.add(Capabilities.CREATE_WF_PAYLOAD);
        bundle.setGrantedCapabilities((Capability[])caps.toArray(new Capability[caps.size()]));

        authz.createRole(bundle);
      }

      // Gets only two capabilities, a subset of the Workflow Requester set.
      if (!(roleNameList.contains("VCM Workflow Participant"))) {
        AuthzRoleBundle bundle = new AuthzRoleBundle();
        bundle.setName("VCM Workflow Participant");
        ArrayList caps = new ArrayList();
        caps.add(Capabilities.MANAGE_WF_ACTIVITY);
        caps.add(Capabilities.MODIFY_WF_PAYLOAD);
        bundle.setGrantedCapabilities((Capability[])caps.toArray(new Capability[caps.size()]));

        authz.createRole(bundle);
      }

      if (!(roleNameList.contains("VCM Workflow Author"))) {
        AuthzRoleBundle bundle = new AuthzRoleBundle();
        bundle.setName("VCM Workflow Author");
        ArrayList caps = new ArrayList();
        caps.add(Capabilities.CREATE_WORKFLOW_DEFINITION);
        caps.add(Capabilities.IMPORT_WF_DEFINITION);
        bundle.setGrantedCapabilities((Capability[])caps.toArray(new Capability[caps.size()]));

        authz.createRole(bundle);
      }

      AuthzRoleBundleFlags userFlags = new AuthzRoleBundleFlags();
      userFlags.setName();

      // These are the user's roles after any role creation above, so a role created in this call
      // appears here only if it was already assigned.
      AuthzRoleBundle[] userBundles = authz.getRoleBundlesForUser(user, userFlags);

      boolean hasCmsAdminRole = false;
      boolean hasAuthAdminRole = false;
      // Only the two administrator names set a flag; any other role is ignored. For example, a
      // user holding just "VCM User" leaves both flags false, so both assignments below run.
      for (int k = 0; k < userBundles.length; ++k) {
        String roleName = userBundles[k].getName();
        if ("VCM Administrator".equals(roleName)) {
          hasCmsAdminRole = true;
        } else if ("Authorization Administrator".equals(roleName)) {
          hasAuthAdminRole = true;
        }

      }

      // Each assignment has its own try, so an AuthzException on one is logged and does not stop
      // the other or the cache flush. Any other Throwable still reaches the outer catch.
      try
      {
        if (!(hasCmsAdminRole)) {
          authz.assignRoleToUser(user, "VCM Administrator");
        }
      }
      catch (AuthzException ae)
      {
        logger.debug("Unable to assign VCM Administrator to " + user);
      }
      try
      {
        // "Authorization Administrator" is not created in this method; if that role is missing,
        // the AuthzException raised is logged and install goes on.
        if (!(hasAuthAdminRole)) {
          authz.assignRoleToUser(user, "Authorization Administrator");
        }
      }
      catch (AuthzException ae)
      {
        logger.debug("Unable to assign Authorization Administrator to " + user);
      }
      // Runs after the assignments so that later lookups for this user see the roles just added.
      authz.flushUserCache(user);
    } catch (Throwable t) {
      // Any Throwable, including Errors, is wrapped in a CMSException and rethrown. Whatever was
      // created before the failure stays in place, and a later call skips it.
      logger.debug("Unable to complete authorization component install");
      throw CMSException.getOne(AuthorizationDao.class, t);
    }
  }

  /**
   * Never throws: any failure, including one while getting the Authz handle, is printed to
   * standard error and swallowed, so callers cannot tell whether removal happened.
   */
  public static void uninstall()
  {
    Authz authz = null;

    try {
      authz = CMSServerHomeFactory.getAuthz();

      authz.uninstall();
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }
}
