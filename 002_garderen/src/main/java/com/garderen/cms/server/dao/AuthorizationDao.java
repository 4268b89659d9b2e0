/*
 * Prepares the authorization service for the CMS and can also remove it again. install obtains an
 * Authz handle from CMSServerHomeFactory and runs the service's base install if it is not yet
 * present. It then creates each listed CMS capability and six named roles that are missing, grants
 * VCM Administrator and Authorization Administrator to one user, and flushes that user's cache.
 * Each step checks existing state first, so install can be rerun and only adds what is absent.
 * uninstall calls the service's uninstall on a new handle and does not throw on failure.
 */
package com.garderen.cms.server.dao;

import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

/**
 * An object of this type is responsible for performing data access operations
 * on authorization-related data. In particular, operations include:
 * <ul>
 * <li>installing CMS capabilities and roles</li>
 * <li>granting CMS roles to an administrative user</li>
 * </ul>
 */
public class AuthorizationDao
{
	/**
	 * The one and only logger associated with this object type, which
	 * <i>should</i> be used for all logging activity by this object.
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(AuthorizationDao.class);

	/**
	 * Calling this method will cause the Authorization object store to be
	 * prepared for use in the CMS. All capabilities will be installed in the
	 * authorization database as well as the standard set of authorization
	 * roles. Optionally, the caller may supply a user name that will be granted
	 * the administrator roles installed with this method. If the user name
	 * supplied to this method is <code>null</code>, the current user of the
	 * authorization service will be granted those roles.
	 */
	public static void install(String username) throws CMSException
	{
		Authz authz = null;

		try
		{
			// username is copied to a local so that a null argument can be replaced by the
			// service's current user; every later install, lookup and grant uses this local.
			String user = username;
			authz = CMSServerHomeFactory.getAuthz();

			if (user == null)
			{
				user = authz.getCurrentUser();
			}

			// The base install runs only when isInstalled reports false, and it is given the same
			// user. On an installed store this step is skipped, but the CMS additions below still
			// run.
			if (authz.isInstalled() == false)
			{
				logger.debug("No authorization tables detected; installing Authorization.");
				authz.install(user);
			}
			else
			{
				logger.debug("Authorization tables detected; NOT installing Authorization.");
			}

			// Add CMS-specific capabilities...
			Capability[] capArray = authz.getCapabilities();
			// The existing capabilities are copied into a list only so that contains, which
			// compares elements with equals, can be used. The snapshot is taken once, so
			// capabilities created below are not re-read.
			ArrayList capabilities = new ArrayList(capArray.length);
			for (int i = 0; i < capArray.length; i++)
			{
				capabilities.add(capArray[i]);
			}

			// Each block below creates one capability only if the snapshot lacks it. For example,
			// if READ and DELETE already exist, those two are skipped and all the others that are
			// absent are created. A capability added to CMSCapabilities is installed only if it
			// gets its own block here.
			if (!capabilities.contains(CMSCapabilities.CMS_ADMINISTRATOR))
			{
				authz.createCapability(CMSCapabilities.CMS_ADMINISTRATOR);
			}

			if (!capabilities.contains(CMSCapabilities.READ))
			{
				authz.createCapability(CMSCapabilities.READ);
			}

			if (!capabilities.contains(CMSCapabilities.MODIFY))
			{
				authz.createCapability(CMSCapabilities.MODIFY);
			}

			if (!capabilities.contains(CMSCapabilities.MODIFY_ACL))
			{
				authz.createCapability(CMSCapabilities.MODIFY_ACL);
			}

			if (!capabilities.contains(CMSCapabilities.MODIFY_TAX_ASSOCS))
			{
				authz.createCapability(CMSCapabilities.MODIFY_TAX_ASSOCS);
			}

			if (!capabilities.contains(CMSCapabilities.DELETE))
			{
				authz.createCapability(CMSCapabilities.DELETE);
			}

			if (!capabilities.contains(CMSCapabilities.PROMOTE_AND_DEMOTE))
			{
				authz.createCapability(CMSCapabilities.PROMOTE_AND_DEMOTE);
			}

			if (!capabilities.contains(CMSCapabilities.DEPLOY_AND_UNDEPLOY))
			{
				authz.createCapability(CMSCapabilities.DEPLOY_AND_UNDEPLOY);
			}

			if (!capabilities.contains(CMSCapabilities.ADD))
			{
				authz.createCapability(CMSCapabilities.ADD);
			}

			if (!capabilities.contains(CMSCapabilities.CREATE_ROOT_PROJECT))
			{
				authz.createCapability(CMSCapabilities.CREATE_ROOT_PROJECT);
			}

			if (!capabilities.contains(CMSCapabilities.CREATE_PROJECT))
			{
				authz.createCapability(CMSCapabilities.CREATE_PROJECT);
			}

			if (!capabilities.contains(CMSCapabilities.CREATE_RECORD))
			{
				authz.createCapability(CMSCapabilities.CREATE_RECORD);
			}

			if (!capabilities.contains(CMSCapabilities.CREATE_RECORD_SOURCE))
			{
				authz.createCapability(CMSCapabilities.CREATE_RECORD_SOURCE);
			}

			if (!capabilities.contains(CMSCapabilities.CREATE_STATIC_FILE))
			{
				authz.createCapability(CMSCapabilities.CREATE_STATIC_FILE);
			}

			if (!capabilities.contains(CMSCapabilities.CREATE_FILE_SOURCE))
			{
				authz.createCapability(CMSCapabilities.CREATE_FILE_SOURCE);
			}

			if (!capabilities.contains(CMSCapabilities.CREATE_TAXONOMY))
			{
				authz.createCapability(CMSCapabilities.CREATE_TAXONOMY);
			}

			if (!capabilities.contains(CMSCapabilities.CREATE_OBJECT_GROUP))
			{
				authz.createCapability(CMSCapabilities.CREATE_OBJECT_GROUP);
			}

			if (!capabilities.contains(CMSCapabilities.SNAPSHOT_CONTENT))
			{
				authz.createCapability(CMSCapabilities.SNAPSHOT_CONTENT);
			}

			if (!capabilities.contains(CMSCapabilities.MODIFY_DEPLOYMENT_TYPES))
			{
				authz.createCapability(CMSCapabilities.MODIFY_DEPLOYMENT_TYPES);
			}

			if (!capabilities.contains(CMSCapabilities.PURGE_AND_RESTORE))
			{
				authz.createCapability(CMSCapabilities.PURGE_AND_RESTORE);
			}

			if (!capabilities.contains(CMSCapabilities.RESYNCH_OPERATIONS))
			{
				authz.createCapability(CMSCapabilities.RESYNCH_OPERATIONS);
			}

			if (!capabilities.contains(CMSCapabilities.SYSTEM_OPERATIONS))
			{
				authz.createCapability(CMSCapabilities.SYSTEM_OPERATIONS);
			}

			if (!capabilities.contains(CMSCapabilities.PWS_ADMINISTRATOR))
			{
				authz.createCapability(CMSCapabilities.PWS_ADMINISTRATOR);
			}

			if (!capabilities.contains(CMSCapabilities.CREATE_WORKFLOW_DEFINITION))
			{
				authz.createCapability(CMSCapabilities.CREATE_WORKFLOW_DEFINITION);
			}

			if (!capabilities.contains(CMSCapabilities.IMPORT_WF_DEFINITION))
			{
				authz.createCapability(CMSCapabilities.IMPORT_WF_DEFINITION);
			}

			if (!capabilities.contains(CMSCapabilities.MANAGE_WF_PROCESS))
			{
				authz.createCapability(CMSCapabilities.MANAGE_WF_PROCESS);
			}
			if (!capabilities.contains(CMSCapabilities.CANCEL_WF_PROCESS))
			{
				authz.createCapability(CMSCapabilities.CANCEL_WF_PROCESS);
			}
			if (!capabilities.contains(CMSCapabilities.REASSIGN_WF_ACTIVITY))
			{
				authz.createCapability(CMSCapabilities.REASSIGN_WF_ACTIVITY);
			}
			if (!capabilities.contains(CMSCapabilities.MANAGE_WF_ACTIVITY))
			{
				authz.createCapability(CMSCapabilities.MANAGE_WF_ACTIVITY);
			}
			if (!capabilities.contains(CMSCapabilities.CANCEL_WF_ACTIVITY))
			{
				authz.createCapability(CMSCapabilities.CANCEL_WF_ACTIVITY);
			}
			if (!capabilities.contains(CMSCapabilities.REGISTER_WF_PROGRAM))
			{
				authz.createCapability(CMSCapabilities.REGISTER_WF_PROGRAM);
			}
			if (!capabilities.contains(CMSCapabilities.MODIFY_WF_TIMEOUT))
			{
				authz.createCapability(CMSCapabilities.MODIFY_WF_TIMEOUT);
			}
			if (!capabilities.contains(CMSCapabilities.MODIFY_WF_PAYLOAD))
			{
				authz.createCapability(CMSCapabilities.MODIFY_WF_PAYLOAD);
			}
			if (!capabilities.contains(CMSCapabilities.CREATE_WF_PAYLOAD))
			{
				authz.createCapability(CMSCapabilities.CREATE_WF_PAYLOAD);
			}
			if (!capabilities.contains(CMSCapabilities.EXPORT_PACKAGE))
			{
				authz.createCapability(CMSCapabilities.EXPORT_PACKAGE);
			}
			if (!capabilities.contains(CMSCapabilities.IMPORT_PACKAGE))
			{
				authz.createCapability(CMSCapabilities.IMPORT_PACKAGE);
			}
			if (!capabilities.contains(CMSCapabilities.PREFERENCES_MANAGE))
			{
				authz.createCapability(CMSCapabilities.PREFERENCES_MANAGE);
			}
			if (!capabilities.contains(CMSCapabilities.PROD_FEATURE_SHARE))
			{
				authz.createCapability(CMSCapabilities.PROD_FEATURE_SHARE);
			}

			// Create roles and assign capabilities
			AuthzRoleBundleFlags flags = new AuthzRoleBundleFlags();
			// setName is called on the flags before the fetch, and only getName is read from each
			// returned bundle, so existing roles are matched by name alone.
			flags.setName();

			AuthzRoleBundle[] roleBundles = authz.getRoleBundles(flags);
			ArrayList roleNameList = new ArrayList(roleBundles.length);
			for (int i = 0; i < roleBundles.length; i++)
			{
				roleNameList.add(roleBundles[i].getName());
			}

			// A role is created only when no existing role has that name. An existing role with
			// the name keeps whatever capabilities it already has, even if they differ from the
			// list below. All capabilities were created above, so each one granted here exists
			// when createRole runs. READ, MODIFY and DELETE are among the created capabilities
			// that none of these roles grant.
			if (!roleNameList.contains("VCM Administrator"))
			{
				AuthzRoleBundle bundle = new AuthzRoleBundle();
				bundle.setName("VCM Administrator");
				ArrayList caps = new ArrayList();
				caps.add(CMSCapabilities.CMS_ADMINISTRATOR);
				// The list is converted to a typed array for setGrantedCapabilities. This role
				// receives the single CMS_ADMINISTRATOR capability.
				bundle.setGrantedCapabilities((Capability[])caps.toArray(new Capability[caps.size()]));
				authz.createRole(bundle);
			}

			// VCM User grants seven capabilities, which include all three granted by VCM
			// Contributor below.
			if (!roleNameList.contains("VCM User"))
			{
				AuthzRoleBundle bundle = new AuthzRoleBundle();
				bundle.setName("VCM User");
				ArrayList caps = new ArrayList();
				caps.add(CMSCapabilities.CREATE_PROJECT);
				caps.add(CMSCapabilities.CREATE_RECORD);
				caps.add(CMSCapabilities.CREATE_STATIC_FILE);
				caps.add(CMSCapabilities.SNAPSHOT_CONTENT);
				caps.add(CMSCapabilities.PURGE_AND_RESTORE);
				caps.add(CMSCapabilities.CREATE_TAXONOMY);
				caps.add(CMSCapabilities.CREATE_WORKFLOW_DEFINITION);
				bundle.setGrantedCapabilities((Capability[])caps.toArray(new Capability[caps.size()]));
				authz.createRole(bundle);
			}

			if (!roleNameList.contains("VCM Contributor"))
			{
				AuthzRoleBundle bundle = new AuthzRoleBundle();
				bundle.setName("VCM Contributor");
				ArrayList caps = new ArrayList();
				caps.add(CMSCapabilities.CREATE_PROJECT);
				caps.add(CMSCapabilities.CREATE_RECORD);
				caps.add(CMSCapabilities.CREATE_STATIC_FILE);
				bundle.setGrantedCapabilities((Capability[])caps.toArray(new Capability[caps.size()]));
				authz.createRole(bundle);
			}

			// VCM Workflow Requester grants eight workflow capabilities, including both of the
			// ones granted by VCM Workflow Participant.
			if (!roleNameList.contains("VCM Workflow Requester"))
			{
				AuthzRoleBundle bundle = new AuthzRoleBundle();
				bundle.setName("VCM Workflow Requester");
				ArrayList caps = new ArrayList();
				caps.add(CMSCapabilities.MANAGE_WF_PROCESS);
				caps.add(CMSCapabilities.CANCEL_WF_PROCESS);
				caps.add(CMSCapabilities.REASSIGN_WF_ACTIVITY);
				caps.add(CMSCapabilities.MANAGE_WF_ACTIVITY);
				caps.add(CMSCapabilities.CANCEL_WF_ACTIVITY);
				caps.add(CMSCapabilities.MODIFY_WF_TIMEOUT);
				caps.add(CMSCapabilities.MODIFY_WF_PAYLOAD);
				caps.add(CMSCapabilities.CREATE_WF_PAYLOAD);
				bundle.setGrantedCapabilities((Capability[])caps.toArray(new Capability[caps.size()]));
				authz.createRole(bundle);
			}

			if (!roleNameList.contains("VCM Workflow Participant"))
			{
				AuthzRoleBundle bundle = new AuthzRoleBundle();
				bundle.setName("VCM Workflow Participant");
				ArrayList caps = new ArrayList();
				caps.add(CMSCapabilities.MANAGE_WF_ACTIVITY);
				caps.add(CMSCapabilities.MODIFY_WF_PAYLOAD);
				bundle.setGrantedCapabilities((Capability[])caps.toArray(new Capability[caps.size()]));
				authz.createRole(bundle);
			}

			// Among the roles created here, only this one grants IMPORT_WF_DEFINITION.
			// CREATE_WORKFLOW_DEFINITION is also granted by VCM User.
			if (!roleNameList.contains("VCM Workflow Author"))
			{
				AuthzRoleBundle bundle = new AuthzRoleBundle();
				bundle.setName("VCM Workflow Author");
				ArrayList caps = new ArrayList();
				caps.add(CMSCapabilities.CREATE_WORKFLOW_DEFINITION);
				caps.add(CMSCapabilities.IMPORT_WF_DEFINITION);
				bundle.setGrantedCapabilities((Capability[])caps.toArray(new Capability[caps.size()]));
				authz.createRole(bundle);
			}

			// Determine what roles this user already has and add
			// any roles not already in the collection.
			AuthzRoleBundleFlags arbflags = new AuthzRoleBundleFlags();
			arbflags.setName();

			// The user's current roles are fetched once, with the same name-only flag setup. The
			// loop sets each flag on an exact, case-sensitive name match. For example, a user
			// holding only VCM Administrator ends with the first flag true and the second false,
			// so only the Authorization Administrator grant is attempted below.
			AuthzRoleBundle[] bundles = authz.getRoleBundlesForUser(user, arbflags);
			boolean has_CMS_ADMINISTRATOR_ROLE = false;
			boolean has_AUTH_ADMIN_ROLE_NAME = false;
			String roleName = null;
			for (int i = 0; i < bundles.length; i++)
			{
				roleName = bundles[i].getName();
				if ("VCM Administrator".equals(roleName))
				{
					has_CMS_ADMINISTRATOR_ROLE = true;
				}
				else if (("Authorization Administrator").equals(roleName))
				{
					has_AUTH_ADMIN_ROLE_NAME = true;
				}
			}

			// Each grant has its own try, so an AuthzException from one does not stop the other
			// grant or the cache flush. Such a failure is logged only at debug level, and install
			// still returns normally. Authorization Administrator is not among the roles this
			// method creates.
			try
			{
				if (!has_CMS_ADMINISTRATOR_ROLE)
				{
					authz.assignRoleToUser(user, "VCM Administrator");
				}
			}
			catch (AuthzException ae)
			{
				logger.debug("Unable to assign VCM Administrator to " + user);
			}

			try
			{
				if (!has_AUTH_ADMIN_ROLE_NAME)
				{
					authz.assignRoleToUser(user, "Authorization Administrator");
				}
			}
			catch (AuthzException ae)
			{
				logger.debug("Unable to assign Authorization Administrator to " + user);
			}

			// Flushing comes last, after every capability, role and grant change. If anything
			// earlier in the try throws, the flush is skipped.
			authz.flushUserCache(user);
		}
		catch (Throwable ae)
		{
			// Any Throwable from the steps above ends up here, including a failure in getAuthz. It
			// is logged and passed to CMSException.getOne, and that result is thrown, so callers
			// only see CMSException. AuthzException from the two grants never reaches this handler
			// because those grants catch it themselves.
			logger.debug("Unable to complete authorization component install");
			throw CMSException.getOne(AuthorizationDao.class, ae);
		}
	}

	/**
	 * Uninstalls Authorization by calling the uninstall feature on the
	 * server. Any failure is printed rather than thrown.
	 */
	public static void uninstall()
	{
		Authz authz = null;

		try
		{
			// getAuthz and uninstall share one try. A failure in either is printed by
			// printStackTrace and the method returns normally, so callers cannot tell from the
			// return whether the uninstall happened.
			authz = CMSServerHomeFactory.getAuthz();
			authz.uninstall();
		}
		catch (Throwable ae)
		{
			ae.printStackTrace();
		}
	}
}
