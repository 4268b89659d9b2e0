package com.garderen.cms.server.wf.pws;

import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfUserBundle;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfUserAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * Workflow user adapter backed by Authz.
 */
public class PWSWfUserAdapter extends PWSWfResourceAdapter implements IWfUserAdapter
{
	//////////////////////////////////////////////////////////////////////
	// Private attributes

	/**
	 * User name. Set during call to load.
	 */
	private String mUserName = null;

	//////////////////////////////////////////////////////////////////////
	// Constants, logging

	private final static ContextLogger log =
			LoggingManager.getContextLogger(PWSWfUserAdapter.class);

	//////////////////////////////////////////////////////////////////////
	// Actions

	/**
	 * Returns whether a user exists with a given name.
	 */
	public boolean exists(
			Environ env, WfId id)
	throws CMSException, RemoteException
	{
		if (log.isDebugEnabled()) {
			log.debug("exists(id=" + id + ")");
		}

		// Get the Authz home
		Authz authz = null;
		try {
			authz = CMSServerHomeFactory.getAuthz();
			boolean result = authz.isUserValid(id.getId());
			return result;
		}
		catch (Throwable ae) {
			throw CMSException.getOne(this, ae)	;
		}
	}

	//////////////////////////////////////////////////////////////////////
	// Loading

	/**
	 * Loads information for this WF object from somewhere.  Thus method
	 * must be called so that attributes used by this object are set.
	 */
	public void load() throws CMSException, RemoteException
	{
		if (log.isDebugEnabled()) {
			log.debug("load(id=(" + getId() + ")");
		}

		if (exists(getEnv(), getId())) {
			mUserName = getId().getId();	
			return;
		} else {
			MsgObject mo = SWfPWSMsg.getMsgObject("22",
					getId().getId(), getClass().getName());

			throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
		}
	}

	@Override
	public String getName() throws CMSException, RemoteException
	{
		return mUserName;
	}

	@Override
	public WfEntityBundle newBundle()
	{
		return new WfUserBundle();
	}

	//////////////////////////////////////////////////////////////////////
	// Specific actions

	/**
	 * Returns the full list of roles to which this user has access.
	 */
	public WfRole[] getRoles() throws CMSException, RemoteException
	{
		WfRole roles[] = null;
		AuthzRoleBundle roleBundles[] = null;

		// Get the Authz home
		Authz authz = null;
		try {
			authz = CMSServerHomeFactory.getAuthz();
			AuthzRoleBundleFlags flags = new AuthzRoleBundleFlags();
			flags.setName();
			roleBundles = authz.getRoleBundlesForUser(mUserName, flags);
		}
		catch (Throwable ae) {
			throw CMSException.getOne(this, ae)	;
		}

		// Initial checks
		if (roleBundles != null) {
			ArrayList rolesList = new ArrayList();
			for (int i = 0; i < roleBundles.length; i++) {
				WfRole role = WfEngine.getRole(new WfId(roleBundles[i].getName()));
				if (role!=null)
					rolesList.add(role);
			}
			if (rolesList.size()>0)
				roles = (WfRole[]) rolesList.toArray(new WfRole[rolesList.size()]);
		}
		return roles;
	}

	/**
	 * Returns the full list of groups to which this user has access.
	 */
	public WfGroup[] getGroups() throws CMSException, RemoteException
	{
		WfGroup groups[] = null;
		AuthzGroupBundle authGroups[] = null;

		// Get the Authz home
		Authz authz = null;
		try {
			authz = CMSServerHomeFactory.getAuthz();
			AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
			flags.setName();
			authGroups = authz.getGroupBundlesForUser(mUserName, flags);
		}
		catch (Throwable ae) {
			throw CMSException.getOne(this, ae)	;
		}

		// Initial checks
		if (authGroups != null) {
			// Convert into WF groups
			groups = new WfGroup[authGroups.length];
			for (int i = 0; i < authGroups.length; i++) {
				groups[i] = WfEngine.getGroup(new WfId(authGroups[i].getName()));
			}
		}

		return groups;
	}

	//////////////////////////////////////////////////////////////////////
	// Compatibility

	/**
	 * Converts this WF user to an AuthzUserBundle.
	 */
	public AuthzUserBundle getAuthzUser() throws CMSException, RemoteException
	{
		AuthzUserBundle bundle = new AuthzUserBundle();
		bundle.setId(getName());
		return bundle;
	}

}
