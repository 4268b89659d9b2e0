/*
 * Creates, updates and removes the built-in authorization roles during installation and upgrades.
 * Each role gets a fixed list of capabilities plus a stored string of action codes. The assign*
 * methods and init all end in initRole calls: initRole looks the role up through the shared static
 * IAuthzOps, then either creates it or unions the new capabilities into what it already holds, and
 * writes the matching ExtendedRole record. The first pass runs through init, which binds the ops
 * from the CMS object, builds six base roles, gives the current user the administrator role and
 * deletes the VCM_ROLES names. Later methods refresh the ops from ConfigUtil when it offers one;
 * the create* methods register capability definitions through AuthorizationManager; any failure
 * surfaces as ConfigException and stops the remaining steps of that call.
 */
package com.garderen.as.install.console;

import com.garderen.as.client.common.ExtendedRoleData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtendedRole;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.InstallMsg;
import com.garderen.as.server.common.auth.AuthorizationManager;
import com.garderen.as.server.logic.role.RoleConstants;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AuthzErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.ArrayUtil;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The RolesInit will assign the default roles and capabilities to the install
 * user.
 * 
 */
public class RolesInit implements IConsoleInit {
	/**
	 * These names are the keys used to look roles up in the authorization store and to find their
	 * ExtendedRole records. Changing a value makes initRole create a second role under the new
	 * name while the old one stays in place. getCapabilitiesForPresnRole matches its argument
	 * against the two presentation names with case ignored.
	 */
	public static final String ROLE_APPLICATION_ADMINISTRATOR = "Application Administrator";
	public static final String ROLE_DEVELOPER = "Developer";				// i18n-ok
	public static final String ROLE_KNOWLEDGE_MANAGER = "Knowledge Manager";		// i18n-ok
	public static final String ROLE_CONTENT_SUPERVISOR = "Content Supervisor";	// i18n-ok
	public static final String ROLE_CONTENT_CONTRIBUTOR = "Content Contributor";	// i18n-ok
	public static final String ROLE_LOB_MGR = "Line of Business Manager";		// i18n-ok
	public static final String ROLE_PRESENTATION_MANAGER = "Presentation Manager";
	public static final String ROLE_PRESENTATION_CONTRIBUTOR = "Presentation Contributor";

	/**
	 * Role names that init deletes after building the base roles; removeRoles skips any that are
	 * not present, so a name that was never created costs only a lookup.
	 */
	private static final String[] VCM_ROLES = new String[] { "PWS Administrator",
			"VCM Administrator", "VCM Contributor", "VCM User",
			"VCM Workflow Administrator", "VCM Workflow Author",
			"VCM Workflow Participant", "VCM Workflow Requester" };
	/**
	 * Static, so every instance shares one reference, and whichever method ran last decides which
	 * ops object later calls use. init sets it from the CMS object; most other assign methods
	 * overwrite it with ConfigUtil's ops when that is non-null and keep the old value otherwise. A
	 * method on an instance that never ran init depends on ConfigUtil or an earlier instance
	 * having set it, because a null here throws NullPointerException at the first call through it.
	 */
	private static IAuthzOps mAuthzOps = null;
	/**
	 * Only init sets this. While it is true, initRole deletes any existing role before recreating
	 * it, so on the same instance every later assign call would replace whole roles with its own
	 * capability list plus the defaults, instead of adding to them.
	 */
	private boolean mOverwrite = false;

	/**
	 * initialization task to create roles and capabilities.
	 */
	@Override
	public void init(CMS cmsObject, boolean overWrite,
			AppSvcsComponent asComp) throws ConfigException {
		// Stored before any role work because initRole reads it on every call.
		mOverwrite = overWrite;

		// save a reference to the authz ops
		try {
			mAuthzOps = cmsObject.getAuthzOps();
		} catch (Exception ex) {
			// Any exception from getAuthzOps, checked or unchecked, is wrapped here, so role work
			// never starts without an ops object.
			throw new ConfigException(ex);
		}
		// assign capabilities to the install user's roles
		initRoles();
		// remove obsolete ones
		removeRoles(VCM_ROLES);
	}

	/**
	 * Initialize the built-in roles.
	 */
	private void initRoles() throws ConfigException {
		// The administrator role is the only call in the class passing excludeDefault as true, so
		// it receives these three capabilities and not RoleConstants.DEFAULT_CAPABILITIES. An
		// existing administrator role still keeps whatever it already holds, because the update
		// path unions rather than replaces.
		initRole(
				ROLE_APPLICATION_ADMINISTRATOR,
				InstallMsg.getMsgObject("36").localize(),
				new Capability[] { Capabilities.MANAGE_ADMINISTRATOR,
						Capabilities.PWS_ADMINISTRATOR,
						Capabilities.ADMINISTRATOR },
				InstallMsg.getMsgObject("43").localize(), true);

		// re-assign the administrator role to the current user
		try {
			// Runs only after the administrator role exists, since the initRole call above has
			// just created or updated it; the current user is fetched separately for each of the
			// two calls. If removal or assignment throws, the method stops here: the five roles
			// below are neither created nor updated, and init never reaches removeRoles.
			mAuthzOps.removeRoleFromUser(mAuthzOps.getCurrentUser(),
					ROLE_APPLICATION_ADMINISTRATOR);
			// immediately assign the role to the user
			mAuthzOps.assignRoleToUser(mAuthzOps.getCurrentUser(),
					ROLE_APPLICATION_ADMINISTRATOR);
		} catch (AuthzException ae) {
			// Only AuthzException is caught here. It is logged with the role name and rethrown as
			// ConfigException with AUTHZ_ERROR, the same way initRole reports its own
			// authorization failures.
			MsgObject mo = InstallMsg.getMsgObject("32",
					ROLE_APPLICATION_ADMINISTRATOR);
			ConsoleInit.logError(mo, ae);
			throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR,
					mo.localize(), ae);
		}

		// Developer and the four roles after it use the four-argument form, so each is also
		// granted RoleConstants.DEFAULT_CAPABILITIES. The last argument replaces the role's stored
		// action codes on every run, while capabilities only accumulate.
		initRole(
				ROLE_DEVELOPER,
				InstallMsg.getMsgObject("37").localize(),
				new Capability[] { Capabilities.CHANNEL_READ,
						Capabilities.CATEGORY_READ, Capabilities.CONTENT_READ,
						Capabilities.CONTENT_TYPE_DELETE,
						Capabilities.CONTENT_TYPE_READ,
						Capabilities.CONTENT_TYPE_WRITE,
						Capabilities.OBJECT_TYPE_READ,
						Capabilities.OBJECT_TYPE_WRITE,
						Capabilities.PROJECT_DELETE,
						Capabilities.PROJECT_READ, Capabilities.PROJECT_WRITE,
						Capabilities.ROLE_DELETE, Capabilities.ROLE_READ,
						Capabilities.ROLE_WRITE, Capabilities.SITE_READ,
						Capabilities.STATIC_FILE_READ,
						Capabilities.WORKBENCH_READ,
						Capabilities.WORKFLOW_DEF_DELETE,
						Capabilities.WORKFLOW_DEF_WRITE,
						Capabilities.WORKFLOW_DEF_READ,
						Capabilities.WORKFLOW_SUPERVISOR,
						Capabilities.MANAGE_ROLES,
						Capabilities.MANAGE_CAPABILITIES, Capabilities.ADD,
						Capabilities.CANCEL_WF_ACTIVITY,
						Capabilities.CANCEL_WF_PROCESS,
						Capabilities.CREATE_PROJECT,
						Capabilities.CREATE_RECORD,
						Capabilities.CREATE_RECORD_SOURCE,
						Capabilities.CREATE_ROOT_PROJECT,
						Capabilities.CREATE_STATIC_FILE,
						Capabilities.CREATE_WF_PAYLOAD,
						Capabilities.CREATE_WORKFLOW_DEFINITION,
						Capabilities.DELETE,
						Capabilities.DEPLOY_AND_UNDEPLOY,
						Capabilities.IMPORT_WF_DEFINITION,
						Capabilities.MANAGE_WF_ACTIVITY,
						Capabilities.MANAGE_WF_PROCESS, Capabilities.MODIFY,
						Capabilities.MODIFY_ACL,
						Capabilities.MODIFY_WF_PAYLOAD,
						Capabilities.MODIFY_WF_TIMEOUT,
						Capabilities.PROMOTE_AND_DEMOTE, Capabilities.READ,
						Capabilities.REASSIGN_WF_ACTIVITY,
						Capabilities.REGISTER_WF_PROGRAM,
						Capabilities.SNAPSHOT_CONTENT,
						Capabilities.OBJECT_LABEL_DELETE,
						Capabilities.OBJECT_LABEL_READ,
						Capabilities.OBJECT_LABEL_WRITE },
				InstallMsg.getMsgObject("44").localize());
		// Each call here is independent. A role that already exists keeps the capabilities it was
		// given earlier, and this list is unioned into them. Removing an entry from this array
		// therefore does not take it away from an installed role unless init runs with overwrite
		// set.
		initRole(
				ROLE_KNOWLEDGE_MANAGER,
				InstallMsg.getMsgObject("38").localize(),
				new Capability[] { Capabilities.CHANNEL_DELETE,
						Capabilities.CHANNEL_READ, Capabilities.CHANNEL_WRITE,
						Capabilities.CATEGORY_DELETE,
						Capabilities.CATEGORY_READ,
						Capabilities.CATEGORY_WRITE, Capabilities.CONTENT_READ,
						Capabilities.CONTENT_TYPE_DELETE,
						Capabilities.CONTENT_TYPE_READ,
						Capabilities.CONTENT_TYPE_WRITE,
						Capabilities.MODIFY_CHANNEL_ASSOC,
						Capabilities.PROJECT_DELETE,
						Capabilities.PROJECT_READ, Capabilities.PROJECT_WRITE,
						Capabilities.SITE_READ, Capabilities.STATIC_FILE_READ,
						Capabilities.WORKBENCH_READ,
						Capabilities.WORKFLOW_DEF_READ,
						Capabilities.WORKFLOW_SUPERVISOR,
						Capabilities.MANAGE_CAPABILITIES, Capabilities.ADD,
						Capabilities.CANCEL_WF_ACTIVITY,
						Capabilities.CANCEL_WF_PROCESS,
						Capabilities.CREATE_PROJECT,
						Capabilities.CREATE_RECORD,
						Capabilities.CREATE_RECORD_SOURCE,
						Capabilities.CREATE_ROOT_PROJECT,
						Capabilities.CREATE_WF_PAYLOAD, Capabilities.DELETE,
						Capabilities.DEPLOY_AND_UNDEPLOY,
						Capabilities.MANAGE_WF_ACTIVITY,
						Capabilities.MANAGE_WF_PROCESS, Capabilities.MODIFY,
						Capabilities.MODIFY_ACL,
						Capabilities.MODIFY_TAX_ASSOCS,
						Capabilities.MODIFY_WF_PAYLOAD,
						Capabilities.MODIFY_WF_TIMEOUT,
						Capabilities.PROMOTE_AND_DEMOTE, Capabilities.READ,
						Capabilities.REASSIGN_WF_ACTIVITY,
						Capabilities.SNAPSHOT_CONTENT,
						Capabilities.OBJECT_LABEL_DELETE,
						Capabilities.OBJECT_LABEL_READ,
						Capabilities.OBJECT_LABEL_WRITE },
				InstallMsg.getMsgObject("45").localize());
		// Content Supervisor's list already holds the twelve DSX_MEDIA entries that
		// getWMMCapabilities returns. On a role built by this call, assignWMMCapabilities
		// therefore adds nothing new, though its merge and write still run.
		initRole(
				ROLE_CONTENT_SUPERVISOR,
				InstallMsg.getMsgObject("39").localize(),
				new Capability[] { Capabilities.APPROVE,
						Capabilities.CHANNEL_DELETE, Capabilities.CHANNEL_READ,
						Capabilities.CHANNEL_WRITE, Capabilities.CATEGORY_READ,
						Capabilities.CONTENT_READ,
						Capabilities.CONTENT_TYPE_READ,
						Capabilities.MODIFY_CHANNEL_ASSOC,
						Capabilities.OBJECT_TYPE_READ,
						Capabilities.PROJECT_DELETE,
						Capabilities.PROJECT_READ, Capabilities.PROJECT_WRITE,
						Capabilities.SITE_PUBLISH, Capabilities.SITE_READ,
						Capabilities.STATIC_FILE_DELETE,
						Capabilities.STATIC_FILE_READ,
						Capabilities.STATIC_FILE_WRITE,
						Capabilities.WORKBENCH_READ,
						Capabilities.WORKFLOW_DEF_READ,
						Capabilities.WORKFLOW_SUPERVISOR, Capabilities.ADD,
						Capabilities.CANCEL_WF_ACTIVITY,
						Capabilities.CANCEL_WF_PROCESS,
						Capabilities.CREATE_PROJECT,
						Capabilities.CREATE_RECORD,
						Capabilities.CREATE_RECORD_SOURCE,
						Capabilities.CREATE_ROOT_PROJECT,
						Capabilities.CREATE_STATIC_FILE,
						Capabilities.CREATE_WF_PAYLOAD, Capabilities.DELETE,
						Capabilities.DEPLOY_AND_UNDEPLOY,
						Capabilities.MANAGE_WF_ACTIVITY,
						Capabilities.MANAGE_WF_PROCESS, Capabilities.MODIFY,
						Capabilities.MODIFY_ACL,
						Capabilities.MODIFY_TAX_ASSOCS,
						Capabilities.MODIFY_WF_PAYLOAD,
						Capabilities.MODIFY_WF_TIMEOUT,
						Capabilities.PROMOTE_AND_DEMOTE, Capabilities.READ,
						Capabilities.REASSIGN_WF_ACTIVITY,
						Capabilities.SNAPSHOT_CONTENT,
						Capabilities.OBJECT_LABEL_DELETE,
						Capabilities.OBJECT_LABEL_READ,
						Capabilities.OBJECT_LABEL_WRITE,
						Capabilities.DSX_MEDIA_IMAGE_READ,
						Capabilities.DSX_MEDIA_IMAGE_WRITE,
						Capabilities.DSX_MEDIA_IMAGE_DELETE,
						Capabilities.DSX_MEDIA_VIDEO_READ,
						Capabilities.DSX_MEDIA_VIDEO_WRITE,
						Capabilities.DSX_MEDIA_VIDEO_DELETE,
						Capabilities.DSX_MEDIA_PODCAST_READ,
						Capabilities.DSX_MEDIA_PODCAST_WRITE,
						Capabilities.DSX_MEDIA_PODCAST_DELETE,
						Capabilities.DSX_MEDIA_RIACOMPONENT_READ,
						Capabilities.DSX_MEDIA_RIACOMPONENT_WRITE,
						Capabilities.DSX_MEDIA_RIACOMPONENT_DELETE },
				InstallMsg.getMsgObject("46").localize());
		// Content Contributor also holds the twelve DSX_MEDIA entries. It lacks entries the
		// supervisor gets, such as APPROVE, CHANNEL_WRITE and SITE_PUBLISH.
		initRole(
				ROLE_CONTENT_CONTRIBUTOR,
				InstallMsg.getMsgObject("40").localize(),
				new Capability[] { Capabilities.CHANNEL_READ,
						Capabilities.CATEGORY_READ, Capabilities.CONTENT_READ,
						Capabilities.CONTENT_TYPE_READ,
						Capabilities.MODIFY_CHANNEL_ASSOC,
						Capabilities.PROJECT_READ, Capabilities.SITE_READ,
						Capabilities.STATIC_FILE_READ,
						Capabilities.STATIC_FILE_WRITE, Capabilities.ADD,
						Capabilities.CREATE_RECORD,
						Capabilities.CREATE_RECORD_SOURCE,
						Capabilities.CREATE_STATIC_FILE,
						Capabilities.CREATE_WF_PAYLOAD, Capabilities.DELETE,
						Capabilities.DEPLOY_AND_UNDEPLOY,
						Capabilities.MANAGE_WF_ACTIVITY,
						Capabilities.MANAGE_WF_PROCESS, Capabilities.MODIFY,
						Capabilities.MODIFY_ACL,
						Capabilities.MODIFY_TAX_ASSOCS,
						Capabilities.MODIFY_WF_PAYLOAD,
						Capabilities.PROMOTE_AND_DEMOTE, Capabilities.READ,
						Capabilities.SNAPSHOT_CONTENT,
						Capabilities.OBJECT_LABEL_DELETE,
						Capabilities.OBJECT_LABEL_READ,
						Capabilities.OBJECT_LABEL_WRITE,
						Capabilities.DSX_MEDIA_IMAGE_READ,
						Capabilities.DSX_MEDIA_IMAGE_WRITE,
						Capabilities.DSX_MEDIA_IMAGE_DELETE,
						Capabilities.DSX_MEDIA_VIDEO_READ,
						Capabilities.DSX_MEDIA_VIDEO_WRITE,
						Capabilities.DSX_MEDIA_VIDEO_DELETE,
						Capabilities.DSX_MEDIA_PODCAST_READ,
						Capabilities.DSX_MEDIA_PODCAST_WRITE,
						Capabilities.DSX_MEDIA_PODCAST_DELETE,
						Capabilities.DSX_MEDIA_RIACOMPONENT_READ,
						Capabilities.DSX_MEDIA_RIACOMPONENT_WRITE,
						Capabilities.DSX_MEDIA_RIACOMPONENT_DELETE },
				InstallMsg.getMsgObject("47").localize());
		// Among the roles built in this method, LOB Manager is the only one given SECURITY_READ,
		// SECURITY_WRITE, SITE_DELETE and SITE_WRITE.
		initRole(
				ROLE_LOB_MGR,
				InstallMsg.getMsgObject("41").localize(),
				new Capability[] { Capabilities.APPROVE,
						Capabilities.CHANNEL_DELETE, Capabilities.CHANNEL_READ,
						Capabilities.CHANNEL_WRITE, Capabilities.CATEGORY_READ,
						Capabilities.CONTENT_READ,
						Capabilities.CONTENT_TYPE_READ,
						Capabilities.MODIFY_CHANNEL_ASSOC,
						Capabilities.OBJECT_TYPE_READ,
						Capabilities.PROJECT_DELETE,
						Capabilities.PROJECT_READ, Capabilities.PROJECT_WRITE,
						Capabilities.SECURITY_READ,
						Capabilities.SECURITY_WRITE, Capabilities.SITE_DELETE,
						Capabilities.SITE_PUBLISH, Capabilities.SITE_READ,
						Capabilities.SITE_WRITE, Capabilities.STATIC_FILE_DELETE,
						Capabilities.STATIC_FILE_READ,
						Capabilities.STATIC_FILE_WRITE,
						Capabilities.WORKBENCH_READ,
						Capabilities.WORKFLOW_DEF_READ,
						Capabilities.WORKFLOW_SUPERVISOR, Capabilities.ADD,
						Capabilities.CANCEL_WF_ACTIVITY,
						Capabilities.CANCEL_WF_PROCESS,
						Capabilities.CREATE_PROJECT,
						Capabilities.CREATE_RECORD,
						Capabilities.CREATE_RECORD_SOURCE,
						Capabilities.CREATE_ROOT_PROJECT,
						Capabilities.CREATE_STATIC_FILE,
						Capabilities.CREATE_WF_PAYLOAD, Capabilities.DELETE,
						Capabilities.DEPLOY_AND_UNDEPLOY,
						Capabilities.MANAGE_WF_ACTIVITY,
						Capabilities.MANAGE_WF_PROCESS, Capabilities.MODIFY,
						Capabilities.MODIFY_ACL,
						Capabilities.MODIFY_TAX_ASSOCS,
						Capabilities.MODIFY_WF_PAYLOAD,
						Capabilities.MODIFY_WF_TIMEOUT,
						Capabilities.PROMOTE_AND_DEMOTE, Capabilities.READ,
						Capabilities.REASSIGN_WF_ACTIVITY,
						Capabilities.SNAPSHOT_CONTENT,
						Capabilities.OBJECT_LABEL_DELETE,
						Capabilities.OBJECT_LABEL_READ,
						Capabilities.OBJECT_LABEL_WRITE },
				InstallMsg.getMsgObject("48").localize());
	}

	/**
	 * Create and set capabilities to a role. If the role exists, then merge
	 * the capabilities and overwrite the codes.
	 * 
	 * @param roleName
	 *            - the name of the role
	 * @param description
	 *            - the user's description of the role
	 * @param grantedCaps
	 *            - the set of capabilities to be auto assigned to the role
	 * @param actions
	 *            - the UI codes to be assigned to this role
	 */
	private void initRole(String roleName, String description,
			Capability[] grantedCaps, String actions) throws ConfigException {
		// Delegates with excludeDefault false, so every call through this overload also grants
		// RoleConstants.DEFAULT_CAPABILITIES. Every initRole call in the class except the
		// administrator one goes through here.
		initRole(roleName, description, grantedCaps, actions, false);
	}

	/**
	 * Create and set capabilities to a role. If the role exists, then merge
	 * the capabilities and overwrite the codes. <br>
	 * If excludeDefault is true, then the default capabilities are not added
	 * to grantedCaps.
	 * 
	 * @param roleName
	 *            - the name of the role
	 * @param description
	 *            - the user's description of the role
	 * @param grantedCaps
	 *            - the set of capabilities to be auto assigned to the role
	 * @param actions
	 *            - the UI codes to be assigned to this role
	 */
	private void initRole(String roleName, String description,
			Capability[] grantedCaps, String actions, boolean excludeDefault)
			throws ConfigException {
		// Starts as an empty bundle and is replaced by the stored bundle only when the role is
		// found. In the create path its name, description and capabilities are filled in before
		// createRole.
		AuthzRoleBundle theRole = new AuthzRoleBundle();
		// Chooses between the create and update branches below, and is cleared again when
		// overwrite deletes the role.
		boolean roleExists = false;
		try {
			// if the role exists, we want to extract its data to overwrite
			AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
			// Requests every part of the stored bundle, so the update branch edits a full copy of
			// the role's current data before writing it back with setRoleBundle.
			arbf.setAll();
			// The assignment inside the condition records the lookup result even when it is false.
			// A NOT_FOUND error from this check leaves roleExists false, so the role is treated as
			// absent and created below.
			if (roleExists = mAuthzOps.isRoleValid(roleName)) {
				theRole = mAuthzOps.getRoleBundle(roleName, arbf);
			}
		} catch (AuthzException ae) {
			// Only NOT_FOUND is tolerated. Any other code is logged with the role name and ends
			// initRole with AUTHZ_ERROR before anything is written.
			AuthzErrorCode aec = (AuthzErrorCode) ae.getErrorCode();
			if (!aec.equals(AuthzErrorCode.NOT_FOUND)) {
				MsgObject mo = InstallMsg.getMsgObject("35", roleName);
				ConsoleInit.logError(mo, ae);
				throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR,
						mo.localize(), ae);
			}
		}

		// Overwrite deletes both the authorization role and its ExtendedRole record, so the create
		// branch below rebuilds the role from this call's capabilities and defaults alone;
		// capabilities granted earlier are lost. Deletion and creation are separate calls, so a
		// failure in between leaves the role absent until a later run creates it again.
		if (mOverwrite && roleExists) {
			try {
				MsgObject mo = InstallMsg.getMsgObject("31", roleName);
				ConsoleInit.logInfo(mo);
				mAuthzOps.deleteRole(roleName);
				ExtendedRole eRole = ExtendedRole.findByRoleName(roleName);
				// findByRoleName can return null when no record was ever written for this role;
				// the removal is then skipped rather than failing.
				if (eRole != null) {
					eRole.remove();
				}
				// Cleared so that the create branch runs next, even though the role existed on
				// entry.
				roleExists = false;
			} catch (AuthzException ae) {
				MsgObject mo = InstallMsg.getMsgObject("34", roleName);
				ConsoleInit.logError(mo, ae);
				throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR,
						mo.localize(), ae);
			} catch (AuthorizationException ae) {
				MsgObject mo = InstallMsg.getMsgObject("34", roleName);
				ConsoleInit.logError(mo, ae);
				throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR,
						mo.localize(), ae);
			} catch (ApplicationException ae) {
				// Application and validation failures map to UNKNOWN, while the two authorization
				// exception types map to AUTHZ_ERROR. All four log the same message key with the
				// role name, and the create and update branches below follow the same mapping with
				// their own keys.
				MsgObject mo = InstallMsg.getMsgObject("34", roleName);
				ConsoleInit.logError(mo, ae);
				throw new ConfigException(ConfigErrorCode.UNKNOWN,
						mo.localize(), ae);
			} catch (ValidationException ve) {
				MsgObject mo = InstallMsg.getMsgObject("34", roleName);
				ConsoleInit.logError(mo, ve);
				throw new ConfigException(ConfigErrorCode.UNKNOWN,
						mo.localize(), ve);
			}
		}

		// include the default auto-assign capabilities unless excluded
		Capability[] roleCaps = grantedCaps;
		// Unless the caller opted out, the defaults are unioned in here, before the branch, so
		// both a new role and an updated one receive them. For example, a one-entry list holding
		// ARCHIVE reaches the store as ARCHIVE plus every default.
		if (!excludeDefault) {
			roleCaps = mergeCapabilities(roleCaps,
					RoleConstants.DEFAULT_CAPABILITIES);
		}

		// The role is created in the authorization store first and its ExtendedRole record is
		// committed second. If the commit fails, the role stays created without action codes; a
		// later run then takes the update branch, finds no record and creates one.
		if (!roleExists) {
			try {
				MsgObject mo = InstallMsg.getMsgObject("29", roleName);
				ConsoleInit.logInfo(mo);

				// After an overwrite delete, theRole still holds the bundle fetched above. Only
				// name, description and granted capabilities are reset here, and any other data in
				// that bundle goes to createRole as fetched.
				theRole.setName(roleName);
				theRole.setDescription(description);
				theRole.setGrantedCapabilities(roleCaps);

				// create the role
				mAuthzOps.createRole(theRole);

				// assign the codes to the role
				ExtendedRole eRole = new ExtendedRole();
				// A fresh ExtendedRole supplies the data object that receives the name and action
				// codes; that name is what findByRoleName matches on later runs and on overwrite.
				ExtendedRoleData eRoleData = eRole.getData();
				eRoleData.setName(roleName);
				eRoleData.setActionsHTML(actions);
				eRole.setData(eRoleData);
				eRole.commit();
			} catch (AuthzException ae) {
				MsgObject mo = InstallMsg.getMsgObject("32", roleName);
				ConsoleInit.logError(mo, ae);
				throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR,
						mo.localize(), ae);
			} catch (AuthorizationException ae) {
				MsgObject mo = InstallMsg.getMsgObject("32", roleName);
				ConsoleInit.logError(mo, ae);
				throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR,
						mo.localize(), ae);
			} catch (ApplicationException ae) {
				MsgObject mo = InstallMsg.getMsgObject("32", roleName);
				ConsoleInit.logError(mo, ae);
				throw new ConfigException(ConfigErrorCode.UNKNOWN,
						mo.localize(), ae);
			} catch (ValidationException ve) {
				MsgObject mo = InstallMsg.getMsgObject("32", roleName);
				ConsoleInit.logError(mo, ve);
				throw new ConfigException(ConfigErrorCode.UNKNOWN,
						mo.localize(), ve);
			}
		} else {
			try {
				// Update path: description and action codes are overwritten with this call's
				// values, while capabilities only grow because the union below keeps every stored
				// entry.
				MsgObject mo = InstallMsg.getMsgObject("30", roleName);
				ConsoleInit.logInfo(mo);

				// update the role description
				theRole.setDescription(description);
				// combine the capability list
				Capability[] existingCaps = theRole.getGrantedCapabilities();
				// Unions the stored capabilities with this call's list, defaults included. For
				// example, stored {READ, ADD} merged with {ADD, ARCHIVE} gives the three entries
				// READ, ADD and ARCHIVE, so repeating the same call changes nothing.
				theRole.setGrantedCapabilities(mergeCapabilities(existingCaps,
						roleCaps));
				// apply the role changes
				mAuthzOps.setRoleBundle(roleName, theRole);

				// assign the codes to the role
				ExtendedRole eRole = ExtendedRole.findByRoleName(roleName);
				// A role created outside this class, or one whose record commit failed on an
				// earlier run, has no ExtendedRole yet, so one is made here instead of failing.
				if (eRole == null) {
					eRole = new ExtendedRole();
				}
				ExtendedRoleData eRoleData = eRole.getData();
				eRoleData.setName(roleName);
				eRoleData.setActionsHTML(actions);
				eRole.setData(eRoleData);
				eRole.commit();
			} catch (AuthzException ae) {
				MsgObject mo = InstallMsg.getMsgObject("33", roleName);
				ConsoleInit.logError(mo, ae);
				throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR,
						mo.localize(), ae);
			} catch (AuthorizationException ae) {
				MsgObject mo = InstallMsg.getMsgObject("33", roleName);
				ConsoleInit.logError(mo, ae);
				throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR,
						mo.localize(), ae);
			} catch (ApplicationException ae) {
				MsgObject mo = InstallMsg.getMsgObject("33", roleName);
				ConsoleInit.logError(mo, ae);
				throw new ConfigException(ConfigErrorCode.UNKNOWN,
						mo.localize(), ae);
			} catch (ValidationException ve) {
				MsgObject mo = InstallMsg.getMsgObject("33", roleName);
				ConsoleInit.logError(mo, ve);
				throw new ConfigException(ConfigErrorCode.UNKNOWN,
						mo.localize(), ve);
			}
		}
	}

	/**
	 * Combines two Capability arrays into a single array. A set is used then
	 * transferred back to the array.
	 */
	private Capability[] mergeCapabilities(Capability[] caps1,
			Capability[] caps2) {
		// Sizes the set for the case of no overlap between the two arrays. A null array in either
		// argument throws NullPointerException on its length.
		int combinedLength = caps1.length + caps2.length;
		HashSet combinedSet = new HashSet(combinedLength);
		// Both inputs are only read, never written, so one array can be passed for several roles,
		// as assignCPSCapabilitiesFor105to160Upgrade does.
		combinedSet.addAll(Arrays.asList(caps1));
		combinedSet.addAll(Arrays.asList(caps2));

		// The result follows HashSet iteration order, not input order, and equal capabilities
		// collapse into one. For example, {READ, ADD} with {ADD, DELETE} yields a three-element
		// array.
		return (Capability[]) combinedSet.toArray(new Capability[0]);
	}

	/**
	 * Removes roles from the system
	 */
	public void removeRoles(String[] roles) throws ConfigException {
		String roleName = null;
		// Each name is checked before deletion, so absent roles are skipped; with VCM_ROLES that
		// means at most eight deletions. Unlike the overwrite path in initRole, only the
		// authorization role is deleted here and no ExtendedRole record is touched.
		for (int i = 0; i < roles.length; i++) {
			roleName = roles[i];
			try {
				if (mAuthzOps.isRoleValid(roleName)) {
					MsgObject mo = InstallMsg.getMsgObject("31", roleName);
					ConsoleInit.logInfo(mo);
					mAuthzOps.deleteRole(roleName);
				}
			} catch (AuthzException ae) {
				// A NOT_FOUND from either the check or the delete counts as already removed and
				// moves on to the next name. Any other code logs and throws, which leaves the
				// remaining names in place.
				if (ae.getErrorCode().equals(AuthzErrorCode.NOT_FOUND)) {
					continue;
				}
				MsgObject mo = InstallMsg.getMsgObject("34", roleName);
				ConsoleInit.logError(mo, ae);
				throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR,
						mo.localize(), ae);
			}
		}
	}
	
	/**
	 * Returns a new array on each call, so callers may change it. The two inline-link methods
	 * below grant these six entries to four roles.
	 */
	public static Capability[] getInlineLinkCapabilities() {
		return new Capability[] {
				Capabilities.LINKSETTINGS_READ,
				Capabilities.LINKSETTINGS_WRITE,
				Capabilities.MEDIASETTINGS_READ,
				Capabilities.MEDIASETTINGS_WRITE,
				Capabilities.WINDOWFEATURES_READ,
				Capabilities.WINDOWFEATURES_WRITE };
	}
	
	/**
	 * Grants the six inline-link entries to Content Supervisor and Content Contributor. Because
	 * initRole creates a missing role, either one would be built here with just these six entries
	 * plus the defaults.
	 */
	public void assignInlineLinkCapabilities() throws ConfigException {
		// A null from ConfigUtil leaves the previously bound ops in use; the same refresh step
		// opens most methods below.
		IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
		if (localAuthzOps != null)
			mAuthzOps = localAuthzOps;
		initRole(ROLE_CONTENT_SUPERVISOR,
				InstallMsg.getMsgObject("39").localize(),
				getInlineLinkCapabilities(),
				InstallMsg.getMsgObject("46").localize());
		initRole(ROLE_CONTENT_CONTRIBUTOR,
				InstallMsg.getMsgObject("40").localize(),
				getInlineLinkCapabilities(),
				InstallMsg.getMsgObject("47").localize());
	}

	/**
	 * Works like the method above, but for the two presentation roles. It does not call
	 * isRoleValid first, so a missing presentation role is created with only the inline-link
	 * entries and the defaults.
	 */
	public void assignInlineLinkCapabToPresnRoles() throws ConfigException {
		IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
		if (localAuthzOps != null)
			mAuthzOps = localAuthzOps;
		initRole(ROLE_PRESENTATION_MANAGER, InstallMsg
						.getMsgObject("52")
						.localize(), getInlineLinkCapabilities(), InstallMsg
						.getMsgObject("54")
						.localize());
		initRole(ROLE_PRESENTATION_CONTRIBUTOR, InstallMsg
						.getMsgObject("53")
						.localize(), getInlineLinkCapabilities(), InstallMsg
						.getMsgObject("55")
						.localize());
	}
	
	/**
	 * These twelve DSX_MEDIA entries are the same ones Content Supervisor and Content Contributor
	 * already receive in initRoles.
	 */
	public static Capability[] getWMMCapabilities(){
		return new Capability[] {
				Capabilities.DSX_MEDIA_IMAGE_READ,
				Capabilities.DSX_MEDIA_IMAGE_WRITE,
				Capabilities.DSX_MEDIA_IMAGE_DELETE,
				Capabilities.DSX_MEDIA_VIDEO_READ,
				Capabilities.DSX_MEDIA_VIDEO_WRITE,
				Capabilities.DSX_MEDIA_VIDEO_DELETE,
				Capabilities.DSX_MEDIA_PODCAST_READ,
				Capabilities.DSX_MEDIA_PODCAST_WRITE,
				Capabilities.DSX_MEDIA_PODCAST_DELETE,
				Capabilities.DSX_MEDIA_RIACOMPONENT_READ,
				Capabilities.DSX_MEDIA_RIACOMPONENT_WRITE,
				Capabilities.DSX_MEDIA_RIACOMPONENT_DELETE };
	}
	/**
	 * The twelve entries of getWMMCapabilities followed by six VGNEXTMEDIAIMAGE and
	 * VGNEXTMEDIAVIDEO entries, eighteen in all. This is its own literal, so an entry added to
	 * getWMMCapabilities does not appear here.
	 */
	public static Capability[] getWMMCapabilitiesForPresentationRoles(){
		return new Capability[] {
				Capabilities.DSX_MEDIA_IMAGE_READ,
				Capabilities.DSX_MEDIA_IMAGE_WRITE,
				Capabilities.DSX_MEDIA_IMAGE_DELETE,
				Capabilities.DSX_MEDIA_VIDEO_READ,
				Capabilities.DSX_MEDIA_VIDEO_WRITE,
				Capabilities.DSX_MEDIA_VIDEO_DELETE,
				Capabilities.DSX_MEDIA_PODCAST_READ,
				Capabilities.DSX_MEDIA_PODCAST_WRITE,
				Capabilities.DSX_MEDIA_PODCAST_DELETE,
				Capabilities.DSX_MEDIA_RIACOMPONENT_READ,
				Capabilities.DSX_MEDIA_RIACOMPONENT_WRITE,
				Capabilities.DSX_MEDIA_RIACOMPONENT_DELETE  ,
				Capabilities.VGNEXTMEDIAIMAGE_DELETE,
				Capabilities.VGNEXTMEDIAIMAGE_READ ,
				Capabilities.VGNEXTMEDIAIMAGE_WRITE ,
				Capabilities.VGNEXTMEDIAVIDEO_DELETE ,
				Capabilities.VGNEXTMEDIAVIDEO_READ  ,
				Capabilities.VGNEXTMEDIAVIDEO_WRITE
				};
	}


	
	/**
	 * Grants the twelve DSX_MEDIA entries to the two content roles. Roles built by initRoles come
	 * out unchanged, while roles lacking the entries gain them.
	 */
	public void assignWMMCapabilities() throws ConfigException {
		IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
		if (localAuthzOps != null)
			mAuthzOps = localAuthzOps;
		initRole(ROLE_CONTENT_SUPERVISOR,
				InstallMsg.getMsgObject("39").localize(),
				getWMMCapabilities(),
				InstallMsg.getMsgObject("46").localize());
		
		
		initRole(ROLE_CONTENT_CONTRIBUTOR,
				InstallMsg.getMsgObject("40").localize(),
				getWMMCapabilities(),
				InstallMsg.getMsgObject("47").localize());
	}
	
	/**
	 * Touches a presentation role only when isRoleValid reports it present, so unlike most assign
	 * methods here it never creates a missing role.
	 */
	public void assignWMMCapabToPresentationRoles() throws ConfigException {
		IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
		if (localAuthzOps != null)
			mAuthzOps = localAuthzOps;
		
		// The inner catch lets a NOT_FOUND from the manager check fall through to the contributor
		// check. initRole reports its own failures as ConfigException, so the AuthzException
		// handlers here only see errors from isRoleValid.
		try {
			try {
				if (mAuthzOps.isRoleValid(ROLE_PRESENTATION_MANAGER)) {
					initRole(ROLE_PRESENTATION_MANAGER, InstallMsg
							.getMsgObject("52")
							.localize(), getWMMCapabilitiesForPresentationRoles(), InstallMsg
							.getMsgObject("54")
							.localize());
				}
			} catch (AuthzException ae) {
				// Any other code is rethrown to the outer handler, which logs it and wraps it.
				if (!ae.getErrorCode().equals(AuthzErrorCode.NOT_FOUND)) {
					throw ae;
				}
			}
			
			// This check sits outside the inner try, so a NOT_FOUND here skips straight to the
			// outer catch.
			if (mAuthzOps.isRoleValid(ROLE_PRESENTATION_CONTRIBUTOR)) {
				initRole(ROLE_PRESENTATION_CONTRIBUTOR, InstallMsg
						.getMsgObject("53")
						.localize(), getWMMCapabilitiesForPresentationRoles(), InstallMsg
						.getMsgObject("55")
						.localize());
			}			

		} catch (AuthzException ae) {
			// A NOT_FOUND ends the method quietly; other codes become ConfigException with
			// AUTHZ_ERROR.
			if(!ae.getErrorCode().equals(AuthzErrorCode.NOT_FOUND)) {
				MsgObject mo = InstallMsg.getMsgObject("30", ROLE_PRESENTATION_MANAGER);
				ConsoleInit.logError(mo, ae);
				throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR, mo.localize(), ae);
			} else {
				// ignore role not found exceptions
			}
		}
		
	}	
	
	/**
	 * Both steps union into existing roles, so outside overwrite mode their order does not change
	 * the final capability sets. A failure in the first step skips the second.
	 */
	public void assignCPSCapabilitiesForUpgrade() throws ConfigException {
		assignCPSCapsFor80181Upgrade();
		assignCPSCapsFor8185Upgrade();
	}
	
	/**
	 * Grants the three capabilities that createCPSCapsFor8185Upgrade registers. The manager gets
	 * all three; the contributor gets only PRESENTATION_EDIT.
	 */
	public void assignCPSCapsFor8185Upgrade() throws ConfigException {
		IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
		if (localAuthzOps != null)
			mAuthzOps = localAuthzOps;
		initRole(ROLE_PRESENTATION_MANAGER, InstallMsg.getMsgObject(
				"52").localize(),
				new Capability[] {
						//below are the 8185 presentation assignments
						Capabilities.PRESENTATION_DESIGN, 
						Capabilities.PRESENTATION_EDIT,
						Capabilities.COMPONENT_TEMPLATE_CREATE },
				InstallMsg.getMsgObject(
						"54")
						.localize());
		
		initRole(ROLE_PRESENTATION_CONTRIBUTOR, InstallMsg
				.getMsgObject(
						"53")
				.localize(), new Capability[] {
				//below are the 8185 presentation assignments
				Capabilities.PRESENTATION_EDIT },
				InstallMsg
						.getMsgObject(
								"55")
						.localize());		
		
	}	
	
	/**
	 * The manager gets read, write and delete on the VGNEXTFEATURE and VGNEXTWEBQUERY entries,
	 * while the contributor gets only their read entries. Both roles get all six search component
	 * entries.
	 */
	public void assignCPSCapsFor80181Upgrade() throws ConfigException {
		IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
		if (localAuthzOps != null)
			mAuthzOps = localAuthzOps;
		initRole(ROLE_PRESENTATION_MANAGER, InstallMsg.getMsgObject(
				"52").localize(),
				new Capability[] {
						Capabilities.VGNEXTFEATURE_DELETE,
						Capabilities.VGNEXTFEATURE_READ,
						Capabilities.VGNEXTFEATURE_WRITE,
						Capabilities.VGNEXTWEBQUERY_DELETE,
						Capabilities.VGNEXTWEBQUERY_READ,
						Capabilities.VGNEXTWEBQUERY_WRITE,

						Capabilities.VGN_EXT_SEARCH_RESULTS_COMPONENT_DELETE,
						Capabilities.VGN_EXT_SEARCH_RESULTS_COMPONENT_WRITE,
						Capabilities.VGN_EXT_SEARCH_RESULTS_COMPONENT_READ,
						Capabilities.VGN_EXT_SEARCH_TOOLBAR_COMPONENT_DELETE,
						Capabilities.VGN_EXT_SEARCH_TOOLBAR_COMPONENT_READ,
						Capabilities.VGN_EXT_SEARCH_TOOLBAR_COMPONENT_WRITE },
				InstallMsg.getMsgObject(
						"54")
						.localize());
		
		initRole(ROLE_PRESENTATION_CONTRIBUTOR, InstallMsg
				.getMsgObject(
						"53")
				.localize(), new Capability[] {
				Capabilities.VGNEXTFEATURE_READ,
				Capabilities.VGNEXTWEBQUERY_READ,

				Capabilities.VGN_EXT_SEARCH_RESULTS_COMPONENT_DELETE,
				Capabilities.VGN_EXT_SEARCH_RESULTS_COMPONENT_WRITE,
				Capabilities.VGN_EXT_SEARCH_RESULTS_COMPONENT_READ,
				Capabilities.VGN_EXT_SEARCH_TOOLBAR_COMPONENT_DELETE,
				Capabilities.VGN_EXT_SEARCH_TOOLBAR_COMPONENT_READ,
				Capabilities.VGN_EXT_SEARCH_TOOLBAR_COMPONENT_WRITE },
				InstallMsg
						.getMsgObject(
								"55")
						.localize());
	}
	
	/**
	 * Registers five capability definitions before either role is given them. createCapabilities
	 * does not use mAuthzOps, so it runs before the ops refresh without depending on it.
	 */
	public void createCPSRolesAndCapabilities() throws ConfigException {
		Capability[] cpsCapabilities = new Capability[]{
				Capabilities.PRESENTATION, 
				Capabilities.PRESENTATION_DESIGN, 
				Capabilities.PRESENTATION_EDIT,
				Capabilities.PRESENTATION_INTEGRATION,
				Capabilities.COMPONENT_TEMPLATE_CREATE};
		createCapabilities(cpsCapabilities);
		IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
		if (localAuthzOps != null)
			mAuthzOps = localAuthzOps;
		// The manager's list mixes content-management rights with presentation rights and includes
		// all five capabilities registered just above. As elsewhere, the defaults are merged in
		// and an existing role keeps its current capabilities.
		initRole(ROLE_PRESENTATION_MANAGER, InstallMsg.getMsgObject(
				"52").localize(),
				new Capability[] {
						// content management assignments
						Capabilities.APPROVE,
						Capabilities.CHANNEL_DELETE,
						Capabilities.CHANNEL_READ,
						Capabilities.CHANNEL_WRITE,
						Capabilities.CATEGORY_READ,
						Capabilities.CONTENT_READ,
						Capabilities.CONTENT_TYPE_DELETE,
						Capabilities.CONTENT_TYPE_READ,
						Capabilities.CONTENT_TYPE_WRITE,
						Capabilities.MODIFY_CHANNEL_ASSOC,
						Capabilities.OBJECT_TYPE_READ,
						Capabilities.OBJECT_TYPE_WRITE,
						Capabilities.PROJECT_DELETE,
						Capabilities.PROJECT_READ,
						Capabilities.PROJECT_WRITE,
						Capabilities.ROLE_DELETE,
						Capabilities.ROLE_READ,
						Capabilities.ROLE_WRITE,
						Capabilities.ROLE_DELETE,
						Capabilities.SECURITY_READ,
						Capabilities.SECURITY_WRITE,
						Capabilities.SITE_DELETE,
						Capabilities.SITE_PUBLISH,
						Capabilities.SITE_READ,
						Capabilities.SITE_WRITE,
						Capabilities.STATIC_FILE_DELETE,
						Capabilities.STATIC_FILE_READ,
						Capabilities.STATIC_FILE_WRITE,
						Capabilities.WORKBENCH_READ,
						Capabilities.WORKFLOW_DEF_DELETE,
						Capabilities.WORKFLOW_DEF_WRITE,
						Capabilities.WORKFLOW_DEF_READ,
						Capabilities.WORKFLOW_SUPERVISOR,
						Capabilities.MANAGE_ROLES,
						Capabilities.MANAGE_CAPABILITIES,
						Capabilities.ADD,
						Capabilities.CANCEL_WF_ACTIVITY,
						Capabilities.CANCEL_WF_PROCESS,
						Capabilities.CREATE_PROJECT,
						Capabilities.CREATE_RECORD,
						Capabilities.CREATE_RECORD_SOURCE,
						Capabilities.CREATE_ROOT_PROJECT,
						Capabilities.CREATE_STATIC_FILE,
						Capabilities.CREATE_WF_PAYLOAD,
						Capabilities.CREATE_WORKFLOW_DEFINITION,
						Capabilities.DELETE,
						Capabilities.DEPLOY_AND_UNDEPLOY,
						Capabilities.IMPORT_WF_DEFINITION,
						Capabilities.MANAGE_WF_ACTIVITY,
						Capabilities.MANAGE_WF_PROCESS,
						Capabilities.MODIFY,
						Capabilities.MODIFY_ACL,
						Capabilities.MODIFY_TAX_ASSOCS,
						Capabilities.MODIFY_WF_PAYLOAD,
						Capabilities.MODIFY_WF_TIMEOUT,
						Capabilities.PROMOTE_AND_DEMOTE,
						Capabilities.READ,
						Capabilities.REASSIGN_WF_ACTIVITY,
						Capabilities.REGISTER_WF_PROGRAM,
						Capabilities.SNAPSHOT_CONTENT,
						Capabilities.OBJECT_LABEL_DELETE,
						Capabilities.OBJECT_LABEL_READ,
						Capabilities.OBJECT_LABEL_WRITE,
						
						// presentation assignments
						Capabilities.VGNEXTDISPLAYVIEW_DELETE,
						Capabilities.VGNEXTDISPLAYVIEW_READ,
						Capabilities.VGNEXTDISPLAYVIEW_WRITE,
						Capabilities.VGNEXTTEMPLATE_DELETE,
						Capabilities.VGNEXTTEMPLATE_READ,
						Capabilities.VGNEXTTEMPLATE_WRITE,
						Capabilities.VGNEXTPAGE_DELETE,
						Capabilities.VGNEXTPAGE_READ, 
						Capabilities.VGNEXTPAGE_WRITE,
						Capabilities.VGNEXTSITECTFORMATMAP_READ,
						Capabilities.VGNEXTSITECTFORMATMAP_WRITE,
						Capabilities.VGNEXTSITECTFORMATMAP_DELETE,
						Capabilities.VGNEXTCHANNELNAVCOMPONENT_DELETE,
						Capabilities.VGNEXTCHANNELNAVCOMPONENT_READ,
						Capabilities.VGNEXTCHANNELNAVCOMPONENT_WRITE,
						Capabilities.VGNEXTCONTENTSELECTCOMPONENT_DELETE,
						Capabilities.VGNEXTCONTENTSELECTCOMPONENT_READ,
						Capabilities.VGNEXTCONTENTSELECTCOMPONENT_WRITE,
						Capabilities.VGNEXTMULTISELECT_DELETE,
						Capabilities.VGNEXTMULTISELECT_READ,
						Capabilities.VGNEXTMULTISELECT_WRITE,
						Capabilities.VGNEXTIMAGE_DELETE,
						Capabilities.VGNEXTIMAGE_READ,
						Capabilities.VGNEXTIMAGE_WRITE,
						Capabilities.VGNEXTQUERY_DELETE,
						Capabilities.VGNEXTQUERY_READ, 
						Capabilities.VGNEXTQUERY_WRITE,
						Capabilities.VGNEXTTEXTBLOCK_DELETE,
						Capabilities.VGNEXTTEXTBLOCK_READ,
						Capabilities.VGNEXTTEXTBLOCK_WRITE,
						Capabilities.VGN_EXT_SEARCH_RESULTS_COMPONENT_DELETE,
						Capabilities.VGN_EXT_SEARCH_RESULTS_COMPONENT_WRITE,
						Capabilities.VGN_EXT_SEARCH_RESULTS_COMPONENT_READ,
						Capabilities.VGN_EXT_SEARCH_TOOLBAR_COMPONENT_DELETE,
						Capabilities.VGN_EXT_SEARCH_TOOLBAR_COMPONENT_READ,
						Capabilities.VGN_EXT_SEARCH_TOOLBAR_COMPONENT_WRITE ,
						
						Capabilities.VGNEXTTHEME_WRITE , 
						Capabilities.VGNEXTTHEME_READ, 
						Capabilities.VGNEXTTHEME_DELETE,
						Capabilities.VGNEXTREGIONLAYOUT_WRITE,
						Capabilities.VGNEXTREGIONLAYOUT_READ,
						Capabilities.VGNEXTREGIONLAYOUT_DELETE,
						Capabilities.VGNEXTREGION_WRITE,
						Capabilities.VGNEXTREGION_READ,
						Capabilities.VGNEXTREGION_DELETE,
						Capabilities.VGNEXTPAGELAYOUT_WRITE,
						Capabilities.VGNEXTPAGELAYOUT_READ,
						Capabilities.VGNEXTPAGELAYOUT_DELETE,
						Capabilities.VGNEXTCONTENTINSTANCEPAGE_WRITE,
						Capabilities.VGNEXTCONTENTINSTANCEPAGE_READ,
						Capabilities.VGNEXTCONTENTINSTANCEPAGE_DELETE,
						Capabilities.CLEARCACHECONTENTTYPE_DELETE,
						Capabilities.CLEARCACHECONTENTTYPE_READ,
						Capabilities.CLEARCACHECONTENTTYPE_WRITE,
						
						Capabilities.OBJECT_INSPECTOR , 
						
						Capabilities.PRESENTATION,
						Capabilities.CATEGORY_WRITE,
	                    Capabilities.CATEGORY_DELETE,
	                    Capabilities.VGNEXTFRIENDLYURL_READ,
	                    Capabilities.VGNEXTFRIENDLYURL_WRITE,
	                    Capabilities.VGNEXTFRIENDLYURL_DELETE,
	                    Capabilities.VGNEXTFEATURE_DELETE,
	                    Capabilities.VGNEXTFEATURE_READ,
	                    Capabilities.VGNEXTFEATURE_WRITE,
	                    Capabilities.VGNEXTWEBQUERY_DELETE,
	                    Capabilities.VGNEXTWEBQUERY_READ,
	                    Capabilities.VGNEXTWEBQUERY_WRITE,

						Capabilities.PRESENTATION_EDIT, 
						Capabilities.PRESENTATION_DESIGN, 
						Capabilities.PRESENTATION_INTEGRATION,
						Capabilities.COMPONENT_TEMPLATE_CREATE,
						
						Capabilities.VGNAUDIENCE_READ,
						Capabilities.VGNAUDIENCE_WRITE,
						Capabilities.VGNAUDIENCE_DELETE,
						Capabilities.VGNSEGMENT_READ,
						Capabilities.VGNSEGMENT_WRITE,
						Capabilities.VGNSEGMENT_DELETE,
						Capabilities.VGNEXTFORMAT_READ,
						Capabilities.VGNEXTFORMAT_WRITE,
						Capabilities.VGNEXTFORMAT_DELETE,
						Capabilities.VGNEXTURLSCHEME_READ,
						Capabilities.VGNEXTURLSCHEME_WRITE,
						Capabilities.VGNEXTURLSCHEME_DELETE,
						
						Capabilities.VGNEXTRESPONSIVEOPTIONS_DELETE,
						Capabilities.VGNEXTRESPONSIVEOPTIONS_READ,
						Capabilities.VGNEXTRESPONSIVEOPTIONS_WRITE,
						Capabilities.VGNEXTPRESENTATIONPROPERTYGROUP_DELETE,
						Capabilities.VGNEXTPRESENTATIONPROPERTYGROUP_READ,
						Capabilities.VGNEXTPRESENTATIONPROPERTYGROUP_WRITE,
						Capabilities.VGNEXTPRESENTATIONRESOURCE_DELETE,
						Capabilities.VGNEXTPRESENTATIONRESOURCE_READ,
						Capabilities.VGNEXTPRESENTATIONRESOURCE_WRITE,	
						
						Capabilities.VGN_EXT_EXTERNAL_CONTENT_SELECT_COMPONENT_READ,
						Capabilities.VGN_EXT_EXTERNAL_CONTENT_SELECT_COMPONENT_WRITE,
						Capabilities.VGN_EXT_EXTERNAL_CONTENT_SELECT_COMPONENT_DELETE,
						
		                Capabilities.VGNEXTWIDGETCOMPONENT_READ,
		                Capabilities.VGNEXTWIDGETCOMPONENT_WRITE,
		                Capabilities.VGNEXTWIDGETCOMPONENT_DELETE,
		                
		                Capabilities.VGNEXTPAGESEARCHRESULTSCOMPONENT_READ,
		                Capabilities.VGNEXTPAGESEARCHRESULTSCOMPONENT_WRITE,
		                Capabilities.VGNEXTPAGESEARCHRESULTSCOMPONENT_DELETE,
		                Capabilities.VGNEXTSIGNINCOMPONENT_READ,
		                Capabilities.VGNEXTSIGNINCOMPONENT_WRITE,
		                Capabilities.VGNEXTSIGNINCOMPONENT_DELETE		                

		},
				InstallMsg.getMsgObject(
						"54")
						.localize());
		
		// Of the five registered capabilities, the contributor gets only PRESENTATION_EDIT and
		// PRESENTATION_INTEGRATION. It has read-only access to templates, display views, page
		// layouts, region layouts and themes, but may write pages and regions.
		initRole(ROLE_PRESENTATION_CONTRIBUTOR, InstallMsg
				.getMsgObject(
						"53")
				.localize(), new Capability[] {
				// content management assignments
				Capabilities.APPROVE,
				Capabilities.CHANNEL_DELETE,
				Capabilities.CHANNEL_READ,
				Capabilities.CHANNEL_WRITE,
				Capabilities.CATEGORY_DELETE,
				Capabilities.CATEGORY_READ,
				Capabilities.CATEGORY_WRITE,
				Capabilities.CONTENT_READ,
				Capabilities.CONTENT_TYPE_READ,
				Capabilities.MODIFY_CHANNEL_ASSOC,
				Capabilities.PROJECT_DELETE,
				Capabilities.PROJECT_WRITE,
				Capabilities.PROJECT_READ,
				Capabilities.SITE_READ,
				Capabilities.STATIC_FILE_READ,
				Capabilities.STATIC_FILE_WRITE,
				Capabilities.ADD,
				Capabilities.CREATE_RECORD,
				Capabilities.CREATE_RECORD_SOURCE,
				Capabilities.CREATE_STATIC_FILE,
				Capabilities.CREATE_WF_PAYLOAD,
				Capabilities.DELETE,
				Capabilities.DEPLOY_AND_UNDEPLOY,
				Capabilities.MANAGE_WF_ACTIVITY,
				Capabilities.MANAGE_WF_PROCESS,
				Capabilities.MODIFY,
				Capabilities.MODIFY_ACL,
				Capabilities.MODIFY_TAX_ASSOCS,
				Capabilities.MODIFY_WF_PAYLOAD,
				Capabilities.PROMOTE_AND_DEMOTE,
				Capabilities.READ,
				Capabilities.SNAPSHOT_CONTENT,
				Capabilities.CREATE_PROJECT,
				Capabilities.CREATE_ROOT_PROJECT,
				Capabilities.OBJECT_LABEL_DELETE,
				Capabilities.OBJECT_LABEL_READ,
				Capabilities.OBJECT_LABEL_WRITE,
				
				// presentation assignments
				Capabilities.VGNEXTDISPLAYVIEW_READ,
				Capabilities.VGNEXTPAGE_DELETE,
				Capabilities.VGNEXTPAGE_READ,
				Capabilities.VGNEXTPAGE_WRITE,
				Capabilities.VGNEXTTEMPLATE_READ,
				Capabilities.VGNEXTCHANNELNAVCOMPONENT_DELETE,
				Capabilities.VGNEXTCHANNELNAVCOMPONENT_READ,
				Capabilities.VGNEXTCHANNELNAVCOMPONENT_WRITE,
				Capabilities.VGNEXTCONTENTSELECTCOMPONENT_DELETE,
				Capabilities.VGNEXTCONTENTSELECTCOMPONENT_READ,
				Capabilities.VGNEXTCONTENTSELECTCOMPONENT_WRITE,
				Capabilities.VGNEXTMULTISELECT_DELETE,
				Capabilities.VGNEXTMULTISELECT_READ,
				Capabilities.VGNEXTMULTISELECT_WRITE,
				Capabilities.VGNEXTIMAGE_DELETE,
				Capabilities.VGNEXTIMAGE_READ,
				Capabilities.VGNEXTIMAGE_WRITE,
				Capabilities.VGNEXTQUERY_DELETE,
				Capabilities.VGNEXTQUERY_READ,
				Capabilities.VGNEXTQUERY_WRITE,
				Capabilities.VGNEXTTEXTBLOCK_DELETE,
				Capabilities.VGNEXTTEXTBLOCK_READ,
				Capabilities.VGNEXTTEXTBLOCK_WRITE,
				Capabilities.VGN_EXT_SEARCH_RESULTS_COMPONENT_DELETE,
				Capabilities.VGN_EXT_SEARCH_RESULTS_COMPONENT_WRITE,
				Capabilities.VGN_EXT_SEARCH_RESULTS_COMPONENT_READ,
				Capabilities.VGN_EXT_SEARCH_TOOLBAR_COMPONENT_DELETE,
				Capabilities.VGN_EXT_SEARCH_TOOLBAR_COMPONENT_READ,
				Capabilities.VGN_EXT_SEARCH_TOOLBAR_COMPONENT_WRITE ,
				
				Capabilities.VGNEXTREGIONLAYOUT_READ, 
				Capabilities.VGNEXTREGION_WRITE, 
				Capabilities.VGNEXTREGION_READ,
				Capabilities.VGNEXTREGION_DELETE, 
				Capabilities.VGNEXTPAGELAYOUT_READ, 
				Capabilities.VGNEXTTHEME_READ,
				Capabilities.VGNEXTCONTENTINSTANCEPAGE_DELETE,
				Capabilities.VGNEXTCONTENTINSTANCEPAGE_READ, 
				Capabilities.VGNEXTCONTENTINSTANCEPAGE_WRITE ,
				Capabilities.CLEARCACHECONTENTTYPE_DELETE,
				Capabilities.CLEARCACHECONTENTTYPE_READ,
				Capabilities.CLEARCACHECONTENTTYPE_WRITE,
				
				Capabilities.VGNEXTSITECTFORMATMAP_READ,
				Capabilities.VGNEXTFRIENDLYURL_DELETE,
				Capabilities.VGNEXTFRIENDLYURL_READ,
				Capabilities.VGNEXTFRIENDLYURL_WRITE,
                Capabilities.VGNEXTFEATURE_READ,
                Capabilities.VGNEXTWEBQUERY_READ,
                Capabilities.SITE_PUBLISH,
                
                Capabilities.PRESENTATION_EDIT,
				Capabilities.PRESENTATION_INTEGRATION,
				
				Capabilities.VGNEXTPRESENTATIONPROPERTYGROUP_DELETE,
				Capabilities.VGNEXTPRESENTATIONPROPERTYGROUP_READ,
				Capabilities.VGNEXTPRESENTATIONPROPERTYGROUP_WRITE,
				Capabilities.VGNEXTPRESENTATIONRESOURCE_DELETE,
				Capabilities.VGNEXTPRESENTATIONRESOURCE_READ,
				Capabilities.VGNEXTPRESENTATIONRESOURCE_WRITE,
				
				Capabilities.VGN_EXT_EXTERNAL_CONTENT_SELECT_COMPONENT_READ,
				Capabilities.VGN_EXT_EXTERNAL_CONTENT_SELECT_COMPONENT_WRITE,
				Capabilities.VGN_EXT_EXTERNAL_CONTENT_SELECT_COMPONENT_DELETE,
				
                Capabilities.VGNEXTWIDGETCOMPONENT_READ,
                Capabilities.VGNEXTWIDGETCOMPONENT_WRITE,
                Capabilities.VGNEXTWIDGETCOMPONENT_DELETE,
                
                Capabilities.VGNEXTPAGESEARCHRESULTSCOMPONENT_READ,
                Capabilities.VGNEXTPAGESEARCHRESULTSCOMPONENT_WRITE,
                Capabilities.VGNEXTPAGESEARCHRESULTSCOMPONENT_DELETE,
                Capabilities.VGNEXTSIGNINCOMPONENT_READ,
                Capabilities.VGNEXTSIGNINCOMPONENT_WRITE,
                Capabilities.VGNEXTSIGNINCOMPONENT_DELETE
		             },
				InstallMsg
						.getMsgObject(
								"55")
						.localize());
	}
	
	/**
	 * Uses a fresh AuthorizationManager rather than mAuthzOps, so it works before any ops are
	 * bound, and every exception is wrapped in ConfigException. It only registers the
	 * capabilities; no role holds them until an initRole call names them.
	 */
	public void createCapabilities(Capability[] cpsCapabilities) throws ConfigException{
		AuthorizationManager authzMgr = new AuthorizationManager();
		try{
	    authzMgr.createCapabilities(cpsCapabilities);
		}catch (Exception e) {
        throw new ConfigException(e);
		}
	}
	
	/**
	 * Registers the three capabilities without granting them; assignCPSCapsFor8185Upgrade grants
	 * the same three.
	 */
	public void createCPSCapsFor8185Upgrade() throws ConfigException{
		Capability[] cpsCapabilities = new Capability[]{
                //below are the 8185 presentation assignments
                Capabilities.PRESENTATION_DESIGN, 
				Capabilities.PRESENTATION_EDIT,
				Capabilities.COMPONENT_TEMPLATE_CREATE};
		createCapabilities(cpsCapabilities);
	}
	
	/**
	 * Registers PRESENTATION_INTEGRATION only. Methods such as
	 * assignCPSCapabilitiesFor851010500Upgrade and getCapabilitiesForPresnRole give it to roles.
	 */
	public void createCPSCapsFor85105Upgrade() throws ConfigException{
		Capability[] cpsCapabilities = new Capability[]{
                //below are the 85105 presentation assignments
                Capabilities.PRESENTATION_INTEGRATION};
		createCapabilities(cpsCapabilities);
	}	
	
	/**
	 * Registers the three VGNEXTLOCALIZEDDESCRIPTOR capabilities that
	 * assignLocalizedMetadataCapabilitiesFor160to162Upgrade grants to five roles.
	 */
	public void createCapsFor160162Upgrade() throws ConfigException{
		Capability[] cpsCapabilities = new Capability[]{
				//below are the 160162 assignments
                Capabilities.VGNEXTLOCALIZEDDESCRIPTOR_DELETE,
                Capabilities.VGNEXTLOCALIZEDDESCRIPTOR_READ,
                Capabilities.VGNEXTLOCALIZEDDESCRIPTOR_WRITE};
		createCapabilities(cpsCapabilities);
	}	
	
	/**
	 * Both presentation roles receive the same six VGN_EXT_SOCIAL entries, and a missing role is
	 * created with them.
	 */
	public void assignVcaCapabilities() throws ConfigException{
		IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
		if (localAuthzOps != null)
			mAuthzOps = localAuthzOps;
		initRole(ROLE_PRESENTATION_MANAGER, InstallMsg.getMsgObject(
				"52").localize(), new Capability[] {
	                //The following are the capabilities for VCA
                    Capabilities.VGN_EXT_SOCIAL_APPLICATION_COMPONENT_DELETE,
                    Capabilities.VGN_EXT_SOCIAL_APPLICATION_COMPONENT_READ,
                    Capabilities.VGN_EXT_SOCIAL_APPLICATION_COMPONENT_WRITE,
                    Capabilities.VGN_EXT_SOCIAL_SERVICES_COMPONENT_DELETE,
                    Capabilities.VGN_EXT_SOCIAL_SERVICES_COMPONENT_READ,
                    Capabilities.VGN_EXT_SOCIAL_SERVICES_COMPONENT_WRITE 
	                },
				InstallMsg.getMsgObject(
						"54")
						.localize());
		
		initRole(ROLE_PRESENTATION_CONTRIBUTOR, InstallMsg
				.getMsgObject(
						"53")
				.localize(), new Capability[] {
                    Capabilities.VGN_EXT_SOCIAL_APPLICATION_COMPONENT_DELETE,
                    Capabilities.VGN_EXT_SOCIAL_APPLICATION_COMPONENT_READ,
                    Capabilities.VGN_EXT_SOCIAL_APPLICATION_COMPONENT_WRITE,
                    Capabilities.VGN_EXT_SOCIAL_SERVICES_COMPONENT_DELETE,
                    Capabilities.VGN_EXT_SOCIAL_SERVICES_COMPONENT_READ,
                    Capabilities.VGN_EXT_SOCIAL_SERVICES_COMPONENT_WRITE
                },
				InstallMsg
						.getMsgObject(
								"55")
						.localize());	    
	}
	
	/**
	 * Registers ARCHIVE first, then grants it to the presentation manager alone, and only when
	 * that role exists; the contributor never gets it here. A NOT_FOUND from the check is ignored,
	 * and other codes become AUTHZ_ERROR.
	 */
	public void createAndAssignArchiveCapabilities() throws ConfigException{
		createArchiveCapabilities();
		IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
		if (localAuthzOps != null)
			mAuthzOps = localAuthzOps;
		try {
			if (mAuthzOps.isRoleValid(ROLE_PRESENTATION_MANAGER)) {
				initRole(ROLE_PRESENTATION_MANAGER, InstallMsg
						.getMsgObject("52")
						.localize(), new Capability[] { Capabilities.ARCHIVE }, InstallMsg
						.getMsgObject("54")
						.localize());
			}
		} catch (AuthzException ae) {
			if(!ae.getErrorCode().equals(AuthzErrorCode.NOT_FOUND)) {
				MsgObject mo = InstallMsg.getMsgObject("30", ROLE_PRESENTATION_MANAGER);
				ConsoleInit.logError(mo, ae);
				throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR, mo.localize(), ae);
			} else {
				// ignore role not found exceptions
			}
		}
	}
	
	/**
	 * Same steps as createCapabilities for the single ARCHIVE entry, with the same wrapping of
	 * every exception.
	 */
	private void createArchiveCapabilities() throws ConfigException {
		Capability[] cpsCapabilities = new Capability[]{
                //below are the archive capabilities
                Capabilities.ARCHIVE};		
		AuthorizationManager authzMgr = new AuthorizationManager();
		try{
	    authzMgr.createCapabilities(cpsCapabilities);
		}catch (Exception e) {
        throw new ConfigException(e);
		}
	}	
	
	/**
	 * Builds a presentation role's list from a 13-entry common part. "Presentation Contributor",
	 * in any letter case, returns the common part joined with the 13 action-input entries by
	 * ArrayUtil.combine. "Presentation Manager" returns 13 common entries plus 15 manager extras
	 * plus 13 action-input entries, 41 in list order. Any other string, or null because
	 * equalsIgnoreCase(null) is false, returns just the 13 common entries.
	 */
	public static Capability[] getCapabilitiesForPresnRole(String presentationRole) {
		Capability[] commonCapsArray = new Capability[] {
				// presentation common assignments
				Capabilities.PRESENTATION_EDIT, 
				Capabilities.PRESENTATION_INTEGRATION,
				
				Capabilities.SEGMENTPROFILE_READ,
				Capabilities.SEGMENTPROFILE_WRITE,
				Capabilities.SEGMENTPROFILE_DELETE,
				
				Capabilities.VGNTARGETINGRULE_READ,
				Capabilities.VGNTARGETINGRULE_WRITE,
				
				Capabilities.TEASERCOMPONENT_READ,
	            Capabilities.TEASERCOMPONENT_WRITE,
	            Capabilities.TEASERCOMPONENT_DELETE,
	            
	            Capabilities.CAMPAIGNCOMPONENT_READ,
	            Capabilities.CAMPAIGNCOMPONENT_WRITE,
				Capabilities.CAMPAIGNCOMPONENT_DELETE
				};
		
		
		
		// The contributor case returns early, so none of the manager extras below reach it,
		// including VGNTARGETINGRULE_DELETE, which the common part leaves out.
		if(ROLE_PRESENTATION_CONTRIBUTOR.equalsIgnoreCase(presentationRole)) {
			Capability[] presContCapsArray = ArrayUtil.combine(commonCapsArray,
					getPresentationContributorCTCapabilities());
			return presContCapsArray;
		}

		// A growable copy of the common array, so the extras can be appended without touching the
		// literal.
		List<Capability> capabilities = new ArrayList<Capability>(Arrays.asList(commonCapsArray));		

		if (ROLE_PRESENTATION_MANAGER.equalsIgnoreCase(presentationRole)) {
			Capability[] presMgrCapsArray = new Capability[] {
					// extra presentation manager assignments
					Capabilities.PRESENTATION_DESIGN,					
					Capabilities.COMPONENT_TEMPLATE_CREATE,
					
					Capabilities.VGNAUDIENCE_READ,
					Capabilities.VGNAUDIENCE_WRITE,
					Capabilities.VGNAUDIENCE_DELETE,
					Capabilities.VGNSEGMENT_READ, 
					Capabilities.VGNSEGMENT_WRITE, 
					Capabilities.VGNSEGMENT_DELETE,
					Capabilities.VGNEXTFORMAT_READ, 
					Capabilities.VGNEXTFORMAT_WRITE,
					Capabilities.VGNEXTFORMAT_DELETE, 
					Capabilities.VGNEXTURLSCHEME_READ,
					Capabilities.VGNEXTURLSCHEME_WRITE,
					Capabilities.VGNEXTURLSCHEME_DELETE,
					
					Capabilities.VGNTARGETINGRULE_DELETE
					};
					
			// Appends in order and keeps any duplicates; equal entries collapse only later, in
			// initRole's merge.
			capabilities.addAll(Arrays.asList(presMgrCapsArray));			
			
			
			capabilities.addAll(Arrays.asList(getPresentationManagerCTCapabilities()));
		}

		// Sized exactly, so toArray fills and returns this array rather than allocating another.
		Capability[] arr = new Capability[capabilities.size()];
		arr = capabilities.toArray(arr);
		return arr;
	}
	
	/**
	 * Gives each presentation role its list from getCapabilitiesForPresnRole, creating the role if
	 * it is missing.
	 */
	public void assignCapabToPresnRoles() throws ConfigException {
		IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
		if (localAuthzOps != null)
			mAuthzOps = localAuthzOps;
		
		initRole(ROLE_PRESENTATION_MANAGER, InstallMsg.getMsgObject(
				"52").localize(),
				getCapabilitiesForPresnRole(ROLE_PRESENTATION_MANAGER),
				InstallMsg.getMsgObject(
						"54")
						.localize());
		
		initRole(ROLE_PRESENTATION_CONTRIBUTOR, InstallMsg
				.getMsgObject(
						"53")
				.localize(), getCapabilitiesForPresnRole(ROLE_PRESENTATION_CONTRIBUTOR),
				InstallMsg
						.getMsgObject(
								"55")
						.localize());		
		
	}	
	
	/**
	 * The manager gets read, write and delete on the VGN_EXT_EXTERNAL_ITEM_PAGE and
	 * EXTERNAL_CONTENT_CONNECTION entries; the contributor gets all three item-page entries but
	 * only read on connections. The five base non-administrator roles gain connection read, and
	 * LOB Manager also gets write and delete. Application Administrator is not touched.
	 */
	public void assignExternalCapabilities() throws ConfigException {
		
		IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
		if (localAuthzOps != null)
			mAuthzOps = localAuthzOps;
		
		initRole(ROLE_PRESENTATION_MANAGER, InstallMsg.getMsgObject(
				"52").localize(),
				new Capability[] {
						// below are extra capabilities for external connections
						Capabilities.VGN_EXT_EXTERNAL_ITEM_PAGE_READ, 
						Capabilities.VGN_EXT_EXTERNAL_ITEM_PAGE_WRITE, 
						Capabilities.VGN_EXT_EXTERNAL_ITEM_PAGE_DELETE, 
						
						Capabilities.EXTERNAL_CONTENT_CONNECTION_READ, 
						Capabilities.EXTERNAL_CONTENT_CONNECTION_WRITE,
						Capabilities.EXTERNAL_CONTENT_CONNECTION_DELETE 
				
				},
				InstallMsg.getMsgObject(
						"54")
						.localize());
		
		initRole(ROLE_PRESENTATION_CONTRIBUTOR, InstallMsg
				.getMsgObject(
						"53")
				.localize(), new Capability[] {
				// below are the extra capabilities for external connections
				Capabilities.VGN_EXT_EXTERNAL_ITEM_PAGE_READ,
				Capabilities.VGN_EXT_EXTERNAL_ITEM_PAGE_WRITE,
				Capabilities.VGN_EXT_EXTERNAL_ITEM_PAGE_DELETE,
				
				Capabilities.EXTERNAL_CONTENT_CONNECTION_READ
				},
				InstallMsg
						.getMsgObject(
								"55")
						.localize());
		
		// also add the connection read capability to the other built-in roles
		initRole(ROLE_DEVELOPER,
				InstallMsg.getMsgObject(
						"37").localize(),
				new Capability[] {Capabilities.EXTERNAL_CONTENT_CONNECTION_READ},
				InstallMsg.getMsgObject(
						"44").localize());
		initRole(ROLE_KNOWLEDGE_MANAGER,
				InstallMsg.getMsgObject(
						"38")
						.localize(), new Capability[]{Capabilities.EXTERNAL_CONTENT_CONNECTION_READ},
				InstallMsg.getMsgObject(
						"45")
						.localize());
		initRole(ROLE_CONTENT_SUPERVISOR,
				InstallMsg.getMsgObject(
						"39").localize(), new Capability[]{Capabilities.EXTERNAL_CONTENT_CONNECTION_READ},
				InstallMsg.getMsgObject(
						"46")
						.localize());
		initRole(ROLE_CONTENT_CONTRIBUTOR,
				InstallMsg.getMsgObject(
						"40").localize(), new Capability[]{Capabilities.EXTERNAL_CONTENT_CONNECTION_READ},
				InstallMsg.getMsgObject(
						"47").localize());
		// LOB Manager also gets write and delete on connections
		initRole(ROLE_LOB_MGR,
				InstallMsg.getMsgObject("41")
						.localize(),
				new Capability[]{Capabilities.EXTERNAL_CONTENT_CONNECTION_READ,
						Capabilities.EXTERNAL_CONTENT_CONNECTION_WRITE, Capabilities.EXTERNAL_CONTENT_CONNECTION_DELETE },
				InstallMsg
						.getMsgObject("48")
						.localize());
	}
	
	/**
	 * Both presentation roles get identical read, write and delete rights on the five component
	 * families listed. Nothing is checked first, so missing roles are created.
	 */
	public void assignExternalComponentsCapabilities85008510() throws ConfigException {
		IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
		if (localAuthzOps != null)
			mAuthzOps = localAuthzOps;
		
		initRole(ROLE_PRESENTATION_MANAGER, InstallMsg.getMsgObject(
				"52").localize(),
				new Capability[] {
				// Web content management components
				Capabilities.VGNEXTTARGETEDCONTENTCOMPONENT_READ, 
				Capabilities.VGNEXTTARGETEDCONTENTCOMPONENT_WRITE, 
				Capabilities.VGNEXTTARGETEDCONTENTCOMPONENT_DELETE,
				
				Capabilities.VGNEXTFACETEDSEARCHCOMPONENT_READ, 
				Capabilities.VGNEXTFACETEDSEARCHCOMPONENT_WRITE, 
				Capabilities.VGNEXTFACETEDSEARCHCOMPONENT_DELETE, 

				Capabilities.VGNEXTSHOPPINGCARTCOMPONENT_READ, 
				Capabilities.VGNEXTSHOPPINGCARTCOMPONENT_WRITE, 
				Capabilities.VGNEXTSHOPPINGCARTCOMPONENT_DELETE,
				
				Capabilities.VGN_EXTERNAL_SEARCH_RESULTS_COMPONENT_READ, 
				Capabilities.VGN_EXTERNAL_SEARCH_RESULTS_COMPONENT_WRITE, 
				Capabilities.VGN_EXTERNAL_SEARCH_RESULTS_COMPONENT_DELETE,
				
				Capabilities.VGNEXTEXTERNALCONTENTLISTCOMPONENT_READ, 
				Capabilities.VGNEXTEXTERNALCONTENTLISTCOMPONENT_WRITE, 
				Capabilities.VGNEXTEXTERNALCONTENTLISTCOMPONENT_DELETE

				},
				InstallMsg.getMsgObject(
						"54")
						.localize());
		
		initRole(ROLE_PRESENTATION_CONTRIBUTOR, InstallMsg
				.getMsgObject(
						"53")
				.localize(), new Capability[] {
				// Web content management components
				Capabilities.VGNEXTTARGETEDCONTENTCOMPONENT_READ, 
				Capabilities.VGNEXTTARGETEDCONTENTCOMPONENT_WRITE, 
				Capabilities.VGNEXTTARGETEDCONTENTCOMPONENT_DELETE, 
				
				Capabilities.VGNEXTFACETEDSEARCHCOMPONENT_READ, 
				Capabilities.VGNEXTFACETEDSEARCHCOMPONENT_WRITE, 
				Capabilities.VGNEXTFACETEDSEARCHCOMPONENT_DELETE,
				
				Capabilities.VGNEXTSHOPPINGCARTCOMPONENT_READ, 
				Capabilities.VGNEXTSHOPPINGCARTCOMPONENT_WRITE, 
				Capabilities.VGNEXTSHOPPINGCARTCOMPONENT_DELETE,

				Capabilities.VGN_EXTERNAL_SEARCH_RESULTS_COMPONENT_READ, 
				Capabilities.VGN_EXTERNAL_SEARCH_RESULTS_COMPONENT_WRITE, 
				Capabilities.VGN_EXTERNAL_SEARCH_RESULTS_COMPONENT_DELETE,
				
				Capabilities.VGNEXTEXTERNALCONTENTLISTCOMPONENT_READ, 
				Capabilities.VGNEXTEXTERNALCONTENTLISTCOMPONENT_WRITE, 
				Capabilities.VGNEXTEXTERNALCONTENTLISTCOMPONENT_DELETE
				},
				InstallMsg
						.getMsgObject(
								"55")
						.localize());		
	}
	
	/**
	 * Connection grants run before component grants; a failure in the first skips the second.
	 */
	public void assignCapabilitiesFor85008510Patch() throws ConfigException{
		assignExternalCapabilities();
		assignExternalComponentsCapabilities85008510();
	}
	
	/**
	 * The manager also gains the three VGNEXTRESPONSIVEOPTIONS entries; otherwise the two lists
	 * match.
	 */
	public void assignCPSCapabilitiesFor851010500Upgrade() throws ConfigException {
		IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
		if (localAuthzOps != null)
			mAuthzOps = localAuthzOps;
		initRole(ROLE_PRESENTATION_MANAGER, InstallMsg.getMsgObject(
				"52").localize(),
				new Capability[] {
						Capabilities.PRESENTATION_INTEGRATION, 
						
		                Capabilities.VGNEXTMEDIAIMAGE_DELETE,
		                Capabilities.VGNEXTMEDIAIMAGE_READ,
		                Capabilities.VGNEXTMEDIAIMAGE_WRITE,
		                Capabilities.VGNEXTMEDIAVIDEO_DELETE,
		                Capabilities.VGNEXTMEDIAVIDEO_READ,
		                Capabilities.VGNEXTMEDIAVIDEO_WRITE , 
		                Capabilities.VGNEXTRESPONSIVEOPTIONS_DELETE,
		                Capabilities.VGNEXTRESPONSIVEOPTIONS_READ,
		                Capabilities.VGNEXTRESPONSIVEOPTIONS_WRITE,
		                Capabilities.VGNEXTPRESENTATIONRESOURCE_DELETE,
		                Capabilities.VGNEXTPRESENTATIONRESOURCE_READ,
		                Capabilities.VGNEXTPRESENTATIONRESOURCE_WRITE
		},
				InstallMsg.getMsgObject(
						"54")
						.localize());
		
		initRole(ROLE_PRESENTATION_CONTRIBUTOR, InstallMsg
				.getMsgObject(
						"53")
				.localize(), new Capability[] {
				Capabilities.PRESENTATION_INTEGRATION, 
				
	                Capabilities.VGNEXTMEDIAIMAGE_DELETE,
	                Capabilities.VGNEXTMEDIAIMAGE_READ,
	                Capabilities.VGNEXTMEDIAIMAGE_WRITE ,
	                Capabilities.VGNEXTMEDIAVIDEO_DELETE,
	                Capabilities.VGNEXTMEDIAVIDEO_READ,
	                Capabilities.VGNEXTMEDIAVIDEO_WRITE,
	                Capabilities.VGNEXTPRESENTATIONRESOURCE_DELETE,
	                Capabilities.VGNEXTPRESENTATIONRESOURCE_READ,
	                Capabilities.VGNEXTPRESENTATIONRESOURCE_WRITE
	                },
				InstallMsg
						.getMsgObject(
								"55")
						.localize());	
		
	}
	
	
	/**
	 * Component grants run before the widget and action-input grants, and each step refreshes the
	 * shared ops itself.
	 */
	public void assignCPSCapsFor105160Upgrade() throws ConfigException {
        assignExternalComponentsCapabilities105to160();
        assignCPSCapabilitiesFor105to160Upgrade();
    }
	
	/**
	 * Both roles get the same six entries: the VGN_EXT_EXTERNAL_CONTENT_SELECT_COMPONENT and
	 * VGNEXTPRESENTATIONPROPERTYGROUP rights.
	 */
	private void assignExternalComponentsCapabilities105to160() throws ConfigException {
		IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
		if (localAuthzOps != null)
			mAuthzOps = localAuthzOps;
		
		initRole(ROLE_PRESENTATION_MANAGER, InstallMsg.getMsgObject(
				"52").localize(),
				new Capability[] {
                Capabilities.VGN_EXT_EXTERNAL_CONTENT_SELECT_COMPONENT_READ,
                Capabilities.VGN_EXT_EXTERNAL_CONTENT_SELECT_COMPONENT_WRITE,
                Capabilities.VGN_EXT_EXTERNAL_CONTENT_SELECT_COMPONENT_DELETE,
                
                Capabilities.VGNEXTPRESENTATIONPROPERTYGROUP_DELETE,
                Capabilities.VGNEXTPRESENTATIONPROPERTYGROUP_READ,
                Capabilities.VGNEXTPRESENTATIONPROPERTYGROUP_WRITE
		},
				InstallMsg.getMsgObject(
						"54")
						.localize());
		
		initRole(ROLE_PRESENTATION_CONTRIBUTOR, InstallMsg
				.getMsgObject(
						"53")
				.localize(), new Capability[] {
                Capabilities.VGN_EXT_EXTERNAL_CONTENT_SELECT_COMPONENT_READ,
                Capabilities.VGN_EXT_EXTERNAL_CONTENT_SELECT_COMPONENT_WRITE,
                Capabilities.VGN_EXT_EXTERNAL_CONTENT_SELECT_COMPONENT_DELETE,
                
                Capabilities.VGNEXTPRESENTATIONPROPERTYGROUP_DELETE,
                Capabilities.VGNEXTPRESENTATIONPROPERTYGROUP_READ,
                Capabilities.VGNEXTPRESENTATIONPROPERTYGROUP_WRITE
		},
				InstallMsg
						.getMsgObject(
								"55")
						.localize());	
	}

    /**
     * ArrayUtil.combine joins the three widget entries with the 13 action-input entries. The one
     * result serves both roles, since initRole only reads its argument and builds new arrays from
     * it.
     */
    public void assignCPSCapabilitiesFor105to160Upgrade() throws ConfigException {
        IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
        if (localAuthzOps != null)
            mAuthzOps = localAuthzOps;
        Capability[] widgetCompCaps = new Capability[] {
                Capabilities.VGNEXTWIDGETCOMPONENT_READ,  
                Capabilities.VGNEXTWIDGETCOMPONENT_WRITE, 
                Capabilities.VGNEXTWIDGETCOMPONENT_DELETE
        };
        Capability[] capabilities = ArrayUtil.combine(widgetCompCaps, getActionInputsCapabilities());
        initRole(ROLE_PRESENTATION_MANAGER, InstallMsg.getMsgObject(
                "52").localize(),
                capabilities,
                InstallMsg.getMsgObject("54")
                    .localize()
                );
        initRole(
                ROLE_PRESENTATION_CONTRIBUTOR, 
                InstallMsg.getMsgObject("53").localize(), 
                capabilities,
                InstallMsg.getMsgObject("55").localize()
                );      
    }
    
    /**
     * Both roles get identical VGNEXTPAGESEARCHRESULTSCOMPONENT and VGNEXTSIGNINCOMPONENT rights.
     */
    public void assignCPSCapabilitiesFor160to162Upgrade() throws ConfigException {
		IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
		if (localAuthzOps != null)
			mAuthzOps = localAuthzOps;
		initRole(ROLE_PRESENTATION_MANAGER, InstallMsg.getMsgObject(
				"52").localize(),
				new Capability[] {
                Capabilities.VGNEXTPAGESEARCHRESULTSCOMPONENT_READ,
                Capabilities.VGNEXTPAGESEARCHRESULTSCOMPONENT_WRITE,
                Capabilities.VGNEXTPAGESEARCHRESULTSCOMPONENT_DELETE,
                Capabilities.VGNEXTSIGNINCOMPONENT_READ,
                Capabilities.VGNEXTSIGNINCOMPONENT_WRITE,
                Capabilities.VGNEXTSIGNINCOMPONENT_DELETE                
		},
				InstallMsg.getMsgObject(
						"54")
						.localize());
		
		initRole(ROLE_PRESENTATION_CONTRIBUTOR, InstallMsg
				.getMsgObject(
						"53")
				.localize(), new Capability[] {
                    Capabilities.VGNEXTPAGESEARCHRESULTSCOMPONENT_READ,
                    Capabilities.VGNEXTPAGESEARCHRESULTSCOMPONENT_WRITE,
                    Capabilities.VGNEXTPAGESEARCHRESULTSCOMPONENT_DELETE,
                    Capabilities.VGNEXTSIGNINCOMPONENT_READ,
                    Capabilities.VGNEXTSIGNINCOMPONENT_WRITE,
                    Capabilities.VGNEXTSIGNINCOMPONENT_DELETE
		},
				InstallMsg
						.getMsgObject(
								"55")
						.localize());	
	}
    
    /**
     * The same three VGNEXTLOCALIZEDDESCRIPTOR entries go to five roles in turn; Developer and
     * Content Contributor are not among them.
     */
    public void assignLocalizedMetadataCapabilitiesFor160to162Upgrade() throws ConfigException {
		IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
		if (localAuthzOps != null)
			mAuthzOps = localAuthzOps;		
				
		initRole(ROLE_PRESENTATION_MANAGER, InstallMsg.getMsgObject(
				"52").localize(),
				new Capability[] {
				// LOCALIZED METADATA
                Capabilities.VGNEXTLOCALIZEDDESCRIPTOR_DELETE,
                Capabilities.VGNEXTLOCALIZEDDESCRIPTOR_READ,
                Capabilities.VGNEXTLOCALIZEDDESCRIPTOR_WRITE
		},
				InstallMsg.getMsgObject(
						"54")
						.localize());
		
		initRole(ROLE_PRESENTATION_CONTRIBUTOR, InstallMsg
				.getMsgObject(
						"53")
				.localize(), new Capability[] {
				// LOCALIZED METADATA
				Capabilities.VGNEXTLOCALIZEDDESCRIPTOR_DELETE,                
				Capabilities.VGNEXTLOCALIZEDDESCRIPTOR_READ,
				Capabilities.VGNEXTLOCALIZEDDESCRIPTOR_WRITE
		},
				InstallMsg
						.getMsgObject(
								"55")
						.localize());
		
		initRole(ROLE_KNOWLEDGE_MANAGER,
				InstallMsg.getMsgObject(
						"38")
						.localize(), new Capability[]{
				// LOCALIZED METADATA				
				Capabilities.VGNEXTLOCALIZEDDESCRIPTOR_DELETE,
                Capabilities.VGNEXTLOCALIZEDDESCRIPTOR_READ,
                Capabilities.VGNEXTLOCALIZEDDESCRIPTOR_WRITE
				},
				InstallMsg.getMsgObject(
						"45")
						.localize());
		initRole(ROLE_CONTENT_SUPERVISOR,
				InstallMsg.getMsgObject(
						"39").localize(), new Capability[]{
				// LOCALIZED METADATA				
				Capabilities.VGNEXTLOCALIZEDDESCRIPTOR_DELETE,
                Capabilities.VGNEXTLOCALIZEDDESCRIPTOR_READ,
                Capabilities.VGNEXTLOCALIZEDDESCRIPTOR_WRITE
				},
				InstallMsg.getMsgObject(
						"46")
						.localize());
		initRole(ROLE_LOB_MGR,
				InstallMsg.getMsgObject("41")
						.localize(),
				new Capability[]{
				// LOCALIZED METADATA				
				Capabilities.VGNEXTLOCALIZEDDESCRIPTOR_DELETE,
				Capabilities.VGNEXTLOCALIZEDDESCRIPTOR_READ,
				Capabilities.VGNEXTLOCALIZEDDESCRIPTOR_WRITE},
				InstallMsg
						.getMsgObject("48")
						.localize());
	}
    
    /**
     * Each of the five non-presentation base roles other than the administrator receives the
     * action-input list through its own getter. The calls run in order, and the first failure
     * stops the rest.
     */
    public void assignSystemContentTypeCapabilities() throws ConfigException {
		IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
		if (localAuthzOps != null)
			mAuthzOps = localAuthzOps;		
		
		//developer
		initRole(ROLE_DEVELOPER, InstallMsg.getMsgObject(
				"37").localize(),
				getDeveloperCTCapabilities(),
				InstallMsg.getMsgObject(
						"44")
						.localize());
		
		//knowledge Manager
		initRole(ROLE_KNOWLEDGE_MANAGER, InstallMsg
				.getMsgObject(
						"38")
				.localize(), getKnowledgeManagerCTCapabilities(),
				InstallMsg
						.getMsgObject(
								"45")
						.localize());	
		
		//ContentSupervisor
		initRole(ROLE_CONTENT_SUPERVISOR, InstallMsg
				.getMsgObject(
						"39")
				.localize(), getContentSupervisorCTCapabilities(),
				InstallMsg
						.getMsgObject(
								"46")
						.localize());		

		//ContentContributor
		initRole(ROLE_CONTENT_CONTRIBUTOR, InstallMsg
				.getMsgObject(
						"40")
				.localize(), getContentContributorCTCapabilities(),
				InstallMsg
						.getMsgObject(
								"47")
						.localize());	
		
		//Line of Business Manager
		initRole(ROLE_LOB_MGR, InstallMsg
				.getMsgObject(
						"41")
				.localize(), getLOBCTCapabilities(),
				InstallMsg
						.getMsgObject(
								"48")
						.localize());		
	}
    
    /**
     * Each of these per-role getters returns getActionInputsCapabilities. An entry added there
     * therefore reaches these five roles, both presentation roles through
     * getCapabilitiesForPresnRole, and the roles of assignCPSCapabilitiesFor105to160Upgrade.
     */
    private Capability[] getDeveloperCTCapabilities() {
    	return getActionInputsCapabilities();
    }   
    
    private Capability[] getKnowledgeManagerCTCapabilities() {
    	return getActionInputsCapabilities();
    }
    
    private Capability[] getContentSupervisorCTCapabilities() {
    	return getActionInputsCapabilities();
    }
    
    private Capability[] getContentContributorCTCapabilities() {
    	return getActionInputsCapabilities();
    }
    
    private Capability[] getLOBCTCapabilities() {
    	return getActionInputsCapabilities();
    }    
    
    /**
     * Static, unlike the five getters above, because the static getCapabilitiesForPresnRole calls
     * it.
     */
    private static Capability[] getPresentationContributorCTCapabilities() {
    	return getActionInputsCapabilities();
    }
    
    private static Capability[] getPresentationManagerCTCapabilities() {
    	return getActionInputsCapabilities();
    } 
        
    /**
     * Thirteen entries, rebuilt on each call so callers never share one array; only the
     * VGNACTIONINPUTS family includes a delete entry.
     */
    private static Capability[] getActionInputsCapabilities() {
        return new Capability[] {
                Capabilities.VGNACTIONINPUTS_READ,
                Capabilities.VGNACTIONINPUTS_WRITE,
                Capabilities.VGNACTIONINPUTS_DELETE,

                
                Capabilities.VGNACTIONOPTIONS_READ,
                Capabilities.VGNACTIONOPTIONS_WRITE,
                
                Capabilities.VGNASYNCHRONOUSACTIONOPTIONS_READ,
                Capabilities.VGNASYNCHRONOUSACTIONOPTIONS_WRITE,

                Capabilities.VGNPAGEWIDGETOPTIONS_READ,
                Capabilities.VGNPAGEWIDGETOPTIONS_WRITE,
                
                Capabilities.VGNSETPUBLISHDATEACTIONOPTIONS_READ,
                Capabilities.VGNSETPUBLISHDATEACTIONOPTIONS_WRITE,
                
                Capabilities.VGNTRANSLATIONACTIONOPTIONS_READ,
                Capabilities.VGNTRANSLATIONACTIONOPTIONS_WRITE
                
        };
    }
    
	/**
	 * Delegates without change, so it grants the same lists as
	 * assignSystemContentTypeCapabilities.
	 */
	public void assignSystemContentTypeCapabilitiesFor105160Upgrade()
			throws ConfigException {
		assignSystemContentTypeCapabilities();
	}

	
}
