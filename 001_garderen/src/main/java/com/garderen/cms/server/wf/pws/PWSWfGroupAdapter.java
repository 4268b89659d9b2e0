/*
 * Backs a workflow group with a group from the Authz service, passing the entity id's value to
 * Authz as the group id. load fetches the group bundle with only its name requested, and getName
 * reloads before each read. getRoles, getUsers and getSubgroups each query Authz by that name, map
 * the results to workflow ids and return null rather than an empty array. getManager finds the
 * user whose Manager attribute holds the group name and allows at most one such user.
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
import com.garderen.cms.client.common.WfGroupBundle;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfGroupAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Hashtable;

public class PWSWfGroupAdapter extends PWSWfResourceAdapter implements IWfGroupAdapter
{
    private static final ContextLogger log               = LoggingManager.getContextLogger(PWSWfGroupAdapter.class);
    /**
     * Authz user attribute that getManager matches against the group name.
     */
    private static final String        ATTRNAME_MANAGER  = "Manager";
    /**
     * Bundle from the last load; only its name is requested.
     */
    private AuthzGroupBundle           mAuthzGroupBundle = null;

    public PWSWfGroupAdapter()
    {
        mAuthzGroupBundle = null;
    }

    /**
     * Reloads on every call, so each getName costs one Authz lookup.
     */
    private AuthzGroupBundle getAuthzGroupBundle() throws CMSException
    {
        load();
        return mAuthzGroupBundle;
    }

    @Override
    public WfEntityBundle newBundle()
    {
        return new WfGroupBundle();
    }

    @Override
    public WfGroupId getId() throws CMSException
    {
        return WfGroupId.getOne(super.getId());
    }

    @Override
    public boolean exists(Environ env, WfEntityId id) throws CMSException
    {
        if (log.isDebugEnabled())
        {
            log.debug("exists(id=" + id + ")");
        }

        // Only a NOT_FOUND AuthzException becomes false, so other failures propagate. A null id, or
        // one with a null value, is never looked up.
        try
        {
            if (id == null || id.isNull())
                return false;

            Authz authz = CMSServerHomeFactory.getAuthz();

            AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
            flags.setName();

            // Only the name is requested, enough to test presence; a null bundle also counts as
            // absent.
            AuthzGroupBundle groupBundle = authz.getGroupBundle(id.getId(), flags);
            return groupBundle != null;
        }
        catch (AuthzException e)
        {
            if (e.getErrorCode() == AuthzErrorCode.NOT_FOUND)
                return false;
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Catches Throwable, so runtime exceptions and errors from Authz all surface as CMSException.
     */
    @Override
    public synchronized void load() throws CMSException
    {
        if (log.isDebugEnabled())
        {
            log.debug("load(id=" + getId() + ")");
        }

        try
        {
            Authz authz = CMSServerHomeFactory.getAuthz();
            AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
            flags.setName();
            mAuthzGroupBundle = authz.getGroupBundle(getId().getId(), flags);
        }
        catch (Throwable e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    @Override
    public String getName() throws CMSException
    {
        return getAuthzGroupBundle().getName();
    }

    /**
     * Makes two Authz calls: getName reloads the group, then the roles are fetched by its name.
     * Role ids are built from role names, and no roles gives null, so callers must test for null
     * rather than for a zero length.
     */
    @Override
    public WfRoleId[] getRoles() throws CMSException
    {
        try
        {
            Authz authz = CMSServerHomeFactory.getAuthz();
            String groupName = getName();
            AuthzRoleBundleFlags flags = new AuthzRoleBundleFlags();
            flags.setName();
            AuthzRoleBundle roleBundles[] = authz.getRoleBundlesForGroup(groupName, flags);

            if (roleBundles == null || roleBundles.length == 0)
            {
                return null; // no assigned roles
            }
            // Filled index by index, so the ids keep the order Authz returned.
            WfRoleId roles[] = new WfRoleId[roleBundles.length];

            for (int i = 0; i < roleBundles.length; i++)
            {
                roles[i] = WfRoleId.getOne(new WfId(roleBundles[i].getName()));
            }
            return roles;
        }
        catch (AuthzException e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Only user ids are requested, and each workflow user id is built from a bundle's id rather
     * than from a name; no users gives null.
     */
    @Override
    public WfUserId[] getUsers() throws CMSException
    {
        try
        {
            Authz authz = CMSServerHomeFactory.getAuthz();

            String groupName = getName();
            AuthzUserBundleFlags flags = new AuthzUserBundleFlags();
            flags.setId();
            AuthzUserBundle userBundles[] = authz.getUserBundlesForGroup(groupName, flags);

            if (userBundles == null || userBundles.length == 0)
            {
                return null; // no assigned users
            }

            WfUserId users[] = new WfUserId[userBundles.length];
            for (int i = 0; i < userBundles.length; i++)
            {
                users[i] = WfUserId.getOne(new WfId(userBundles[i].getId()));
            }
            return users;
        }
        catch (AuthzException e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Subgroups are fetched by this group's name and each subgroup id is built from a bundle's
     * name; no subgroups gives null.
     */
    @Override
    public WfGroupId[] getSubgroups() throws CMSException
    {
        try
        {
            Authz authz = CMSServerHomeFactory.getAuthz();

            String groupName = getName();
            AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
            flags.setName();
            AuthzGroupBundle groupBundles[] = authz.getGroupBundlesForGroup(groupName, flags);

            if (groupBundles == null || groupBundles.length == 0)
            {
                return null; // no subgroups
            }
            WfGroupId groups[] = new WfGroupId[groupBundles.length];

            for (int i = 0; i < groupBundles.length; i++)
            {
                groups[i] = WfGroupId.getOne(new WfId(groupBundles[i].getName()));
            }
            return groups;
        }
        catch (AuthzException e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Finds the users whose Manager attribute holds this group's name: none gives null, one gives
     * its id, two or more fail with INVALID_STATE. A single match with a null or empty id also
     * gives null.
     */
    @Override
    public WfUserId getManager() throws CMSException
    {
        try
        {
            Authz authz = CMSServerHomeFactory.getAuthz();

            String groupName = getName();
            // One attribute, so capacity 1; its value array holds only the group name.
            Hashtable<String, String[]> attrs = new Hashtable<String, String[]>(1);
            attrs.put(ATTRNAME_MANAGER, new String[]
            { groupName });

            AuthzUserBundleFlags flags = new AuthzUserBundleFlags();
            flags.setId();
            AuthzUserBundle userBundles[] = authz.getUserBundlesWithAttributes(attrs, flags);

            if (userBundles == null || userBundles.length == 0)
                return null;

            if (userBundles.length != 1) // should be uniquely defined
            {
                MsgObject mo = SWfPWSMsg.getMsgObject("14", groupName);
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
            }

            String userId = userBundles[0].getId();
            if (userId == null || userId.isEmpty())
                return null;
            else
                return WfUserId.getOne(new WfId(userId));
        }
        catch (AuthzException e)
        {
            throw CMSException.getOne(this, e);
        }
    }
}
