/*
 * Adapts a workflow role to a role held in the Authz service. The role id's string is used as the
 * Authz role name, and every query obtains Authz through CMSServerHomeFactory.getAuthz(). load()
 * fetches the role bundle with only its name requested and caches it. getName() reloads before
 * reading, and getUsers() and getGroups() both go through getName(), so each of those calls makes
 * a fresh role lookup before its own query. Authz failures reach callers as CMSException.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.authz.client.AuthzErrorCode;
import com.garderen.authz.client.AuthzException;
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
import com.garderen.cms.client.common.WfEntityId;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfRoleBundle;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfRoleAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class PWSWfRoleAdapter extends PWSWfResourceAdapter
		implements IWfRoleAdapter
{
	private static final ContextLogger log = LoggingManager
			.getContextLogger(PWSWfRoleAdapter.class);

	/**
	 * Written only by load(). It holds null before the first load and after a load in which Authz
	 * returned no role.
	 */
	private AuthzRoleBundle mAuthzRoleBundle = null;

	/**
	 * Reloads on every call instead of reusing the cached bundle, so a role that has vanished from
	 * Authz shows up here as a CMSException.
	 */
	private AuthzRoleBundle getAuthzRoleBundle() throws CMSException
	{
		load();
		return(mAuthzRoleBundle);
	}

	public WfEntityBundle newBundle()
	{
		return(new WfRoleBundle());
	}

	public WfRoleId getId() throws CMSException
	{
		return(WfRoleId.getOne(super.getId()));
	}

	/**
	 * A null id, or one whose isNull() is true, reports false without calling Authz. An
	 * AuthzException reports false when the role is not found and is otherwise rethrown as a
	 * CMSException.
	 */
	public boolean exists(Environ env, WfEntityId id) throws CMSException
	{
		if (log.isDebugEnabled())
		{
			log.debug("exists(id=" + id + ")");
		}

		try
		{
			if (id == null || id.isNull())
			{
				return(false);
			}
			else
			{
				Authz authz = CMSServerHomeFactory.getAuthz();
				AuthzRoleBundleFlags flags = new AuthzRoleBundleFlags();
				flags.setName();
				AuthzRoleBundle roleBundle = 
						authz.getRoleBundle(id.getId(), flags);
				return(roleBundle != null);
			}
		}
		catch (AuthzException e)
		{
			if (e.getErrorCode() == AuthzErrorCode.NOT_FOUND)
			{
				return(false);
			}
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Calls are serialized on this adapter. Only the name field is requested from Authz. A null
	 * bundle means the role is absent and becomes a WF_ERROR CMSException whose message carries
	 * the role name and this class's name.
	 */
	public synchronized void load() throws CMSException
	{
		if (log.isDebugEnabled())
		{
			log.debug("load(id=" + "(" + getId() + ")");
		}

		try
		{
			Authz authz = CMSServerHomeFactory.getAuthz();
			String roleName = getId().getId();
			AuthzRoleBundleFlags flags = new AuthzRoleBundleFlags();
			flags.setName();
			mAuthzRoleBundle = authz.getRoleBundle(roleName, flags);
			if (mAuthzRoleBundle == null)
			{
				MsgObject mo = SWfPWSMsg.getMsgObject(
						"22", roleName, 
						this.getClass().getName());
				throw(CMSException.getOne(CMSErrorCode.WF_ERROR,this,mo));
			}
		}
		catch (AuthzException e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Returns the name reported by the freshly loaded Authz bundle, not the id string that was
	 * used to look it up.
	 */
	public String getName() throws CMSException
	{
		return(getAuthzRoleBundle().getName());
	}

	/**
	 * Users are identified by their Authz id, while getGroups() identifies groups by name. A role
	 * with no users gives null, not an empty array, so callers must check for null.
	 */
	public WfUserId[] getUsers() throws CMSException
	{
		try
		{
			Authz authz = CMSServerHomeFactory.getAuthz();
			String roleName = getName();
			AuthzUserBundleFlags flags = new AuthzUserBundleFlags();
			flags.setId();
			AuthzUserBundle[] userBundles = 
					authz.getUserBundlesForRole(roleName,flags);
			if ( userBundles == null || userBundles.length == 0)
			{
				return(null);
			}
			else
			{
				WfUserId[] users = new WfUserId[userBundles.length];
				for (int i = 0; i < userBundles.length; ++i)
				{
					users[i] = WfUserId.getOne(
							new WfId(userBundles[i].getId()));
				}
				return(users);
			}
		}
		catch (AuthzException e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Same shape as getUsers(): one role lookup through getName(), then one group query. No groups
	 * gives null.
	 */
	public WfGroupId[] getGroups() throws CMSException
	{
		try
		{
			Authz authz = CMSServerHomeFactory.getAuthz();
			String roleName = getName();
			AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
			flags.setName();
			AuthzGroupBundle[] groupBundles =
					authz.getGroupBundlesForRole(roleName,flags);
			if ( groupBundles == null || groupBundles.length == 0)
			{
				return(null);
			}
			else
			{
				WfGroupId[] groups = new WfGroupId[groupBundles.length];
				for (int i = 0; i < groupBundles.length; ++i)
				{
					groups[i] = WfGroupId.getOne(
							new WfId(groupBundles[i].getName()));
				}
				return(groups);
			}
		}
		catch (AuthzException e)
		{
			throw CMSException.getOne(this, e);
		}
	}
}
