/*
 * Reads and changes user data in the authorization service for the role screens. It finds users,
 * loads one user with their roles, makes a user's assigned roles match a given set, and lists a
 * user's capabilities and groups. Each public method that talks to the service first calls init if
 * mAuthzOps is still null, so the first such call fetches the IAuthzOps from ConfigUtil and later
 * calls reuse it. getUserBean and updateRoleAssignments first check capabilities through
 * CapabilityLogic and throw AuthorizationException when any are missing. Most AuthzException
 * failures are rethrown wrapped in ApplicationException.
 */
package com.garderen.as.ui.serviceprovider.role.struts.logic;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.role.RoleMsg;
import com.garderen.authz.IAuthComponent;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzGlobals;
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
import java.util.Iterator;

/**
 * Business logic for user related access
 * This class uses the baco IAuthzOps interface.
 */

public class UserLogic {

  public int getLDAPMaxSearchResults() throws ApplicationException {
    IAuthComponent authComp = AuthzGlobals.getCurComponent();
    try {
      // The configured limit comes back as a string, so a null or non-numeric value makes parsing
      // fail; that failure is wrapped with message "79".
      return Integer.parseInt(authComp.getLDAPMaxSearchResults());

    }
    catch (Exception e) {
      MsgObject mo = RoleMsg.getMsgObject("79");
      throw ApplicationException.getOne(this, mo, e);
    }
  }
  
  /**
   * Null until init runs, then shared by every later call on this instance.
   */
  private IAuthzOps mAuthzOps = null;				// authz operations


	/**
	 * A null argument leaves that field unset in the filter, so it does not narrow the search.
	 */
	public AuthzUserBundle[] findUsers(String lastName, String
			firstName, String userName) throws ApplicationException {

		if (mAuthzOps == null) {
			init();
		}

		AuthzUserBundle filter = new AuthzUserBundle();
		if (lastName != null) {
			filter.setLastName(lastName);
		}
		if (firstName != null) {
			filter.setFirstName(firstName);
		}
		if (userName != null) {
			filter.setId(userName);		
		}

		// we need the bundle flags
		// we need all the info we get from find as we don't do a get
		AuthzUserBundleFlags aubf = new AuthzUserBundleFlags();
		aubf.setId();
		aubf.setFirstName();
		aubf.setLastName();

		AuthzUserBundle[] users = new AuthzUserBundle[0];
		try {
			// The limit is read from the current component on each search, so a bad setting fails
			// the search with an ApplicationException.
			users = mAuthzOps.getUserBundles(filter, aubf, getLDAPMaxSearchResults());
		} catch (AuthzException ae) {
			throw ApplicationException.getOne(this, ae);
		}

		return users;
	}

	/**
	 * Returns the first match or null when nothing is found, because the result count is capped at
	 * 1.
	 */
	public AuthzUserBundle getUser(String userName) throws
	ApplicationException {

		if (mAuthzOps == null) {
			init();
		}

		// we need the bundle flags
		// we need all the info we get from find as we don't do a get
		AuthzUserBundleFlags aubf = new AuthzUserBundleFlags();
		aubf.setId();
		aubf.setFirstName();
		aubf.setLastName();

		AuthzUserBundle[] users = new AuthzUserBundle[0];
		try {
			users = mAuthzOps.getUserBundles(userName, aubf, 1);
		} catch (AuthzException ae) {
			throw ApplicationException.getOne(this, ae);
		}

		AuthzUserBundle userBundle = null;
		if (users.length > 0) {
			userBundle = users[0];
		}

		return userBundle;
	}
	

	/**
	 * Needs only ROLE_READ, unlike updateRoleAssignments, which needs write and manage
	 * capabilities.
	 */
	public UserBean getUserBean(String userName) throws ApplicationException, AuthorizationException {

		if (mAuthzOps == null) {
			init();
		}

		// we need the following capabilities to read userBeans:
		// read roles
		Capability requiredCaps[] = { CapabilityLogic.ROLE_READ };
		CapabilityLogic capsLogic = new CapabilityLogic(mAuthzOps);
		if (!capsLogic.hasCapabilities(requiredCaps)) {
			MsgObject mo = ServiceProviderRoleLogicMsg.getMsgObject("15");
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
		}

		// we need everything (except description) in the user bundle
		AuthzUserBundle userBundle = getUser(userName);

		AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
		arbf.setName();
		arbf.setDescription();

		AuthzRoleBundle[] roles = null;

		// get the roles of the user
		try {
			// Roles come from a separate call with names and descriptions, while the user's id and
			// names come from getUser.
			roles = mAuthzOps.getRoleBundlesForUser(userName, arbf);
		} catch (AuthzException ae) {
			throw ApplicationException.getOne(this, ae);
		}

		UserBean user = new UserBean();
		user.setId(userBundle.getId());
		user.setFirstName(userBundle.getFirstName());
		user.setLastName(userBundle.getLastName());
		user.setRoles(roles);

		return user;	
	}

	/**
	 * Works on role names only and changes just the difference between the two lists. For example,
	 * current roles {A, B} and bean roles {B, C} remove A, assign C and leave B as it is.
	 */
	public void updateRoleAssignments(UserBean user) throws ApplicationException, AuthorizationException {

		if (mAuthzOps == null) {
			init();
		}

		// we need the following capabilities to update roles for a user:

		//	write role	
		//	manage roles

		Capability requiredCaps[] = { CapabilityLogic.ROLE_WRITE, AuthzCapabilities.MANAGE_ROLES };
		CapabilityLogic capsLogic = new CapabilityLogic(mAuthzOps);
		if (!capsLogic.hasCapabilities(requiredCaps)) {
			MsgObject mo = ServiceProviderRoleLogicMsg.getMsgObject("9", user.getId());
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);                        
		}

		// we need only the role names
		AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
		arbf.setName();

		try {
			// Fails here before any change if the caller's bundle lookup throws, so nothing is
			// modified in that case.
			AuthzRoleBundle[] currentRoleBundles = mAuthzOps.getRoleBundlesForUser(user.getId(), arbf);
			ArrayList currentRoleList = new ArrayList(currentRoleBundles.length);
			for (int i=0; i<currentRoleBundles.length; i++) {
				currentRoleList.add(currentRoleBundles[i].getName());
			}

			AuthzRoleBundle[] stateRoleBundles = user.getRoles();
			ArrayList stateRoleList = new ArrayList(stateRoleBundles.length);
			for (int i=0; i<stateRoleBundles.length; i++) {
				stateRoleList.add(stateRoleBundles[i].getName());
			}


			// remove roles that are not part of the state any more
			Iterator currentRoles = currentRoleList.iterator();
			while (currentRoles.hasNext()) {
				String currentRole = (String)currentRoles.next();
				if (!stateRoleList.contains(currentRole)) {
					// Removals run before additions, and each call is sent to the service at once.
					mAuthzOps.removeRoleFromUser(user.getId(), currentRole);
				}
			}

			// add roles that are in the state but not yet assigned to the user
			Iterator stateRoles = stateRoleList.iterator();
			while (stateRoles.hasNext()) {
				String stateRole = (String)stateRoles.next();
				if (!currentRoleList.contains(stateRole)) {
					mAuthzOps.assignRoleToUser(user.getId(), stateRole);
				}
			}

			// Clears the user's cached authorization data so later reads see the new assignments.
			mAuthzOps.flushUserCache(user.getId());
		}
		catch (AuthzException ae) {
			// A failure partway through leaves any earlier removals or assignments in place, since
			// nothing here undoes them.
			throw ApplicationException.getOne(ASErrorCode.EJB_ERROR, this, ae);	
		}
	}


	public Capability[] getUserCapabilities(String userName) throws ApplicationException {

		if (mAuthzOps == null) {
			init();
		}

		Capability[] caps = new Capability[0];

		try {
			// The cache is flushed first so the capabilities reflect recent role changes rather
			// than cached ones.
			mAuthzOps.flushUserCache(userName);
			caps = mAuthzOps.getCapabilitiesForUser(userName);
		} catch (AuthzException ae) {
			throw ApplicationException.getOne(this, ae);
		}
		return caps;
	}


	public AuthzGroupBundle[] getUserGroups(String userName) throws ApplicationException {

		if (mAuthzOps == null) {
			init();
		}

		AuthzGroupBundleFlags agbf = new AuthzGroupBundleFlags();
		// Only group names are requested.
		agbf.setName();

		AuthzGroupBundle[] groups = new AuthzGroupBundle[0];

		try {
			groups = mAuthzOps.getGroupBundlesForUser(userName, agbf);
		} catch (AuthzException ae) {
			throw ApplicationException.getOne(this, ae);
		}
		return groups;
	}


	private void init() throws ApplicationException {

		try {
			mAuthzOps = ConfigUtil.getAuthzOps();
		} catch (ConfigException ce) {
			// The ConfigException's cause is passed on, not the ConfigException itself, and
			// mAuthzOps stays null, so the next call tries init again.
			Throwable t = ce.getCausedByException();
			throw ApplicationException.getOne(ASErrorCode.EJB_ERROR, this, ServiceProviderRoleLogicMsg.getMsgObject("2"), t);
		}
	}
}
