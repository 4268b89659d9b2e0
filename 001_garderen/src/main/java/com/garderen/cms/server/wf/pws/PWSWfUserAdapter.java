package com.garderen.cms.server.wf.pws;

import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityId;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfUserBundle;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.persist.WfRolePersistor;
import com.garderen.cms.server.wf.IWfUserAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;

/**
 * User adapter backed by Authz. The resource id is itself the user name, so load() only checks
 * that Authz still knows the user.
 */
public class PWSWfUserAdapter extends PWSWfResourceAdapter
		implements IWfUserAdapter
{
	/**
	 * Logging category for this class
	 */
	private static final ContextLogger log = LoggingManager
			.getContextLogger(PWSWfUserAdapter.class);

	/**
	 * the name of the User (or, the null String if there isn't one)
	 * PRECONDITION: if the null String, then unknown
	 * INVARIANT: if not the null String, then not null and not empty
	 * INVARIANT: a reference to this member IS NOT EXPOSED
	 */
	private String mUserName = null;
	
    /**
     * This method returns true if a specific User exists.
     * @param env the CMS Server environment
     * @param id the User ID in the CMS Server
     * @return true if the User exists, false otherwise.
     */
	public boolean exists(Environ env, WfEntityId id) throws CMSException
	{
		if (log.isDebugEnabled())
		{
			log.debug("exists(id=" + id + ")");
		}
		try
		{
			// A null or null-valued id reports false without calling Authz. An AuthzException is
			// rethrown as a CMSException, as the role adapter does for any but a missing role.
			if (id == null || id.isNull())
			{
				return(false);
			}
			else
			{
				Authz authz = CMSServerHomeFactory.getAuthz();
				return(authz.isUserValid(id.getId()));
			}
		}
		catch (AuthzException e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	/** 
     * This method loads the Resource into the Java memory.
     * @throws CMSException if the Resource cannot not be loaded.
     */
	public synchronized void load() throws CMSException
	{
		if (log.isDebugEnabled())
		{
			log.debug("load(id=" + "(" + getId() + ")");
		}
		// mUserName is assigned only when the user exists. Otherwise a WF_ERROR with message "22"
		// is thrown and the previous value is left unchanged.
		if (exists(getEnv(), getId()) )
		{
			mUserName = getId().getId();
		}
		else
		{
			MsgObject mo = SWfPWSMsg.getMsgObject(
					"22", getId(), 
					this.getClass().getName());
			throw(CMSException.getOne(
				CMSErrorCode.WF_ERROR, this, mo));
		}
	}

    /**
     * This method returns the name of the User.
     * @return the name of the User.
     * @throws CMSException
     */
	public String getName() throws CMSException
	{
		// Reloads on every call, so each call costs an Authz validity check and throws once the
		// user is gone.
		load();
		return(mUserName);
	}

    /**
     * This method return a new bundle for this specific Resource
     * @return a new WfEntityBundle object.
     */
	public WfEntityBundle newBundle()
	{
		return(new WfUserBundle());
	}

    /**
     * This method retrieves the Resource ID.
     * @return the Resource ID.
     * @throws CMSException
     */
	public WfUserId getId() throws CMSException
	{
		return(WfUserId.getOne(super.getId()));
	}

    /**
     * This method returns the User's roles.
     * @return the User's roles.
     * @throws CMSException
     */
	public WfRoleId[] getRoles() throws CMSException
	{
		try
		{
			Authz authz = CMSServerHomeFactory.getAuthz();
			// env is used below to keep only the roles that WfRolePersistor finds.
			Environ env = getEnv();
			String userName = getName();
			AuthzRoleBundleFlags flags = new AuthzRoleBundleFlags();
			flags.setName();
			AuthzRoleBundle[] roleBundles = 
					authz.getRoleBundlesForUser(userName,flags);
			if ( roleBundles == null || roleBundles.length == 0)
			{
				return(null);
			}
			else
			{
				List<WfRoleId> roles = new ArrayList<WfRoleId>();
				for (AuthzRoleBundle roleBundle : roleBundles)
				{
					WfRoleId roleId = WfRoleId.getOne(
							new WfId(roleBundle.getName()));
					// Roles that Authz reports but WfRolePersistor.exists() rejects are dropped.
					// For example, 3 Authz roles with 1 rejected return an array of 2.
					if (WfRolePersistor.exists(env,roleId))
					{
						roles.add(roleId);
					}
				}
				// If every role was dropped, the result is null, the same as when Authz returns
				// none.
				if (roles.size() <= 0)
				{
					return(null);
				}
				else
				{
					return(roles.toArray(new WfRoleId[roles.size()]));
				}
			}
		}
		catch (AuthzException e)
		{
			throw CMSException.getOne(this, e);
		}
	}

    /** 
     * This method returns the User's Groups.
     * @return the User's Groups.
     * @throws CMSException
     */
	public WfGroupId[] getGroups() throws CMSException
	{
		try
		{
			Authz authz = CMSServerHomeFactory.getAuthz();
			String userName = getName();
			AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
			flags.setName();
			AuthzGroupBundle[] groupBundles =
					authz.getGroupBundlesForUser(userName, flags);
			// Returns null, not an empty array, when the user belongs to no groups.
			if ( groupBundles == null || groupBundles.length == 0)
			{
				return(null);
			}
			else
			{
				WfGroupId[] groups = new WfGroupId[groupBundles.length];
				
				for (int i = 0; i < groupBundles.length; ++i)
				{
					// Groups are wrapped by name, the same way as in the role adapter.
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

	/**
	 * {@inheritDoc}
	 */
	public AuthzUserBundle getAuthzUser() throws CMSException
	{
		// Only the id is set, and it is set to the user name. Every other field keeps the
		// AuthzUserBundle default.
		AuthzUserBundle bundle = new AuthzUserBundle();
		bundle.setId(getName());
		return(bundle);
	}

}
