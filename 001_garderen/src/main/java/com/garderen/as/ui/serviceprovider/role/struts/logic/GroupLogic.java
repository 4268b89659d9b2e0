/*
 * Reads authorization groups and synchronizes the roles assigned to a group, all through one
 * lazily obtained IAuthzOps. getGroupBean checks ROLE_READ before building a GroupBean from the
 * group and its roles. updateRoleAssignments checks ROLE_WRITE and MANAGE_ROLES. It then compares
 * the roles stored on the server with the bean's roles by name, removing and assigning the
 * differences. The capability checks use a CapabilityLogic that shares this instance's IAuthzOps.
 */
package com.garderen.as.ui.serviceprovider.role.struts.logic;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Iterator;

public class GroupLogic {
	private IAuthzOps mAuthzOps = null;

	public AuthzGroupBundle[] findGroups(String groupName)
			throws ApplicationException {
		if (mAuthzOps == null) {
			init();
		}

		// Only setName is called on the flags, so the group bundles are requested with just the
		// name flag set.
		AuthzGroupBundleFlags agbf = new AuthzGroupBundleFlags();
		agbf.setName();

		AuthzGroupBundle[] groups = new AuthzGroupBundle[0];

		// A null name returns the empty array without a server call. init has already run, though,
		// so a configuration failure still throws.
		if (groupName == null) {
			return groups;
		}

		try {
			groups = mAuthzOps.getGroupBundles(groupName, agbf);
		} catch (AuthzException ae) {
			throw ApplicationException.getOne(this, ae);
		}

		return groups;
	}

	public AuthzGroupBundle getGroup(String groupName)
			throws ApplicationException {
		if (mAuthzOps == null) {
			init();
		}

		AuthzGroupBundleFlags agbf = new AuthzGroupBundleFlags();
		agbf.setName();

		AuthzGroupBundle group = new AuthzGroupBundle();

		try {
			group = mAuthzOps.getGroupBundle(groupName, agbf);
		} catch (AuthzException ae) {
			throw ApplicationException.getOne(this, ae);
		}

		return group;
	}

	public GroupBean getGroupBean(String groupName)
			throws ApplicationException, AuthorizationException {
		if (mAuthzOps == null) {
			init();
		}

		Capability[] requiredCaps = { Capabilities.ROLE_READ };
		// Passing mAuthzOps lets the check reuse the connection instead of looking it up again.
		CapabilityLogic capsLogic = new CapabilityLogic(mAuthzOps);

		if (!capsLogic.hasCapabilities(requiredCaps)) {
			MsgObject mo = ServiceProviderRoleLogicMsg
					.getMsgObject("14");

			throw new AuthorizationException(
					ASErrorCode.AUTHORIZATION_ERROR, this, mo);
		}

		// Runs only after the read check passes. The bean's name comes from this bundle, while the
		// roles are fetched with the name the caller gave.
		AuthzGroupBundle groupBundle = getGroup(groupName);

		// Name and description are both requested so the bean can show each role.
		AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
		arbf.setName();
		arbf.setDescription();

		AuthzRoleBundle[] roles = null;

		// Retrieve the roles assigned to this group
		try {
			roles = mAuthzOps.getRoleBundlesForGroup(groupName, arbf);
		} catch (AuthzException ae) {
			throw ApplicationException.getOne(this, ae);
		}

		GroupBean group = new GroupBean();

		group.setName(groupBundle.getName());
		group.setRoles(roles);

		return group;
	}

	public void updateRoleAssignments(GroupBean group)
			throws ApplicationException, AuthorizationException {

		// Set only when a role is removed or assigned, so the user cache is flushed only after a
		// real change.
		boolean flush = false;

		if (mAuthzOps == null) {
			init();
		}

		Capability[] requiredCaps = { Capabilities.ROLE_WRITE,
				Capabilities.MANAGE_ROLES };
		CapabilityLogic capsLogic = new CapabilityLogic(mAuthzOps);

		if (!capsLogic.hasCapabilities(requiredCaps)) {
			MsgObject mo = ServiceProviderRoleLogicMsg
					.getMsgObject(
							"8",
							group.getName());

			throw new AuthorizationException(
					ASErrorCode.AUTHORIZATION_ERROR, this, mo);
		}

		// Only names are needed, because the comparison below matches roles by name.
		AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
		arbf.setName();

		try {
			AuthzRoleBundle[] currentRoleBundles = mAuthzOps
					.getRoleBundlesForGroup(group.getName(), arbf);
			ArrayList currentRoleList = new ArrayList(
					currentRoleBundles.length);

			for (int i = 0; i < currentRoleBundles.length; i++) {
				currentRoleList.add(currentRoleBundles[i].getName());
			}

			// The bean must carry a non-null roles array, or the length read below throws
			// NullPointerException.
			AuthzRoleBundle[] stateRoleBundles = group.getRoles();
			ArrayList stateRoleList = new ArrayList(stateRoleBundles.length);

			for (int i = 0; i < stateRoleBundles.length; i++) {
				stateRoleList.add(stateRoleBundles[i].getName());
			}

			// Remove roles that aren't in the list to be persisted
			Iterator currentRoles = currentRoleList.iterator();

			// Example: the server has {A, B} and the bean has {B, C}. A is removed here, C is
			// assigned below, and the cache is flushed once.
			while (currentRoles.hasNext()) {
				String currentRole = (String) currentRoles.next();

				if (!stateRoleList.contains(currentRole)) {
					mAuthzOps.removeRoleFromGroup(group.getName(), currentRole);
					flush = true;
				}
			}

			// Assign roles to this group that are in the list to be persisted
			Iterator stateRoles = stateRoleList.iterator();

			// A name that appears twice in the bean and not on the server is assigned twice,
			// because currentRoleList is not updated during the loop.
			while (stateRoles.hasNext()) {
				String stateRole = (String) stateRoles.next();

				if (!currentRoleList.contains(stateRole)) {
					mAuthzOps.assignRoleToGroup(group.getName(), stateRole);
					flush = true;
				}
			}

			// If an AuthzException stops the loops partway, the changes already made stay and no
			// flush happens.
			if (flush) {
				mAuthzOps.flushUserCache();
			}
		} catch (AuthzException ae) {
			throw ApplicationException.getOne(
					ASErrorCode.EJB_ERROR, this, ae);
		}
	}

	/**
	 * Same lookup as CapabilityLogic.init: the cause of the ConfigException is wrapped as
	 * EJB_ERROR with message "2".
	 */
	private void init() throws ApplicationException {
		try {
			mAuthzOps = ConfigUtil.getAuthzOps();
		} catch (ConfigException ce) {
			Throwable t = ce.getCausedByException();

			throw ApplicationException
					.getOne(ASErrorCode.EJB_ERROR, this,
							ServiceProviderRoleLogicMsg
									.getMsgObject("2"),
							t);
		}
	}
}
