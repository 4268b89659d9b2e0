/*
 * Adapts an authorization-service group to the workflow group interface, using the group's name as
 * its workflow id. load fetches the group bundle with its name and caches it in mAuthzGroup. Every
 * query method asks Authz by that cached name, so load must come first. Roles, users, subgroups
 * and the manager found that way are turned into workflow entities through WfEngine. getUsers and
 * getSubgroups return null rather than an empty array when nothing is found.
 */
package com.garderen.cms.server.wf.pws;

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
import com.garderen.cms.client.common.WfGroupBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfGroupAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Hashtable;

public class PWSWfGroupAdapter extends PWSWfResourceAdapter implements
        IWfGroupAdapter {

    /**
     * Set by load; the query methods rely on its name.
     */
    private AuthzGroupBundle mAuthzGroup = null;

    private static final ContextLogger log = LoggingManager
            .getContextLogger(PWSWfGroupAdapter.class);

    /**
     * User attribute whose value names the group a user manages, as searched by getManager.
     */
    private static final String ATTRNAME_MANAGER = "Manager";

    @Override
    public WfEntityBundle newBundle() {
        return new WfGroupBundle();
    }

    /**
     * Existence is judged by whether the group bundle can be fetched. Any Throwable, including one
     * from a null id, yields false. env is not used.
     */
    public boolean exists(Environ env, WfId id) throws CMSException,
            RemoteException {
        if (log.isDebugEnabled()) {
            log.debug("exists(id=" + id + ")");
        }
        Authz authz = null;
        try {
            authz = CMSServerHomeFactory.getAuthz();
            AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
            authz.getGroupBundle(id.getId(), flags);
            return true;
        } catch (Throwable ae) {
            return false;
        }
    }

    public void load() throws CMSException, RemoteException {
        if (log.isDebugEnabled()) {
            log.debug("load(id=" + getId() + ")");
        }
        Authz authz = null;
        try {
            authz = CMSServerHomeFactory.getAuthz();
            AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
            flags.setName();
            mAuthzGroup = authz.getGroupBundle(getId().getId(), flags);
        } catch (Throwable ae) {
            throw CMSException.getOne(this, ae);
        }
    }

    @Override
    public String getName() throws CMSException, RemoteException {
        return mAuthzGroup.getName();
    }

    /**
     * Returns null only when Authz returns null, and an empty array when the group has no roles.
     * Roles are looked up by WfId built from each role's name.
     */
    public WfRole[] getRoles() throws CMSException, RemoteException {
        WfRole[] roles = null;
        AuthzRoleBundle[] roleBundles = null;

        Authz authz = null;
        try {
            authz = CMSServerHomeFactory.getAuthz();
            AuthzRoleBundleFlags flags = new AuthzRoleBundleFlags();
            flags.setName();
            roleBundles = authz.getRoleBundlesForGroup(mAuthzGroup.getName(),
                    flags);

        } catch (Throwable ae) {
            throw CMSException.getOne(this, ae);
        }

        if (roleBundles != null) {
            roles = new WfRole[roleBundles.length];
            for (int i = 0; i < roleBundles.length; i++) {
                roles[i] = WfEngine.getRole(new WfId(roleBundles[i].getName()));
            }
        }

        return roles;
    }

    /**
     * Only AuthzException is converted to CMSException here; other failures propagate unchanged.
     */
    public WfUser[] getUsers() throws CMSException, RemoteException {
        ArrayList usersList = new ArrayList();
        Authz authz = null;
        try {
            authz = CMSServerHomeFactory.getAuthz();
            AuthzUserBundleFlags userFlag = new AuthzUserBundleFlags();
            // clearAll followed by setAll requests every user attribute.
            userFlag.clearAll();
            userFlag.setAll();
            AuthzUserBundle[] users = authz.getUserBundlesForGroup(
                    mAuthzGroup.getName(), userFlag);
            // Users are mapped by their Authz id, unlike subgroups and roles, which are mapped by
            // name.
            for (int i = 0; i < users.length; i++) {
                usersList.add(WfEngine.getUser(new WfId(users[i].getId())));
            }
        } catch (AuthzException ae) {
            throw CMSException.getOne(this, ae);
        }
        if (usersList.size() > 0) {
            return (WfUser[]) ((WfUser[]) usersList
                    .toArray(new WfUser[usersList.size()]));
        }

        return null;
    }

    /**
     * Returns null when the group has no subgroups.
     */
    public WfGroup[] getSubgroups() throws CMSException, RemoteException {
        ArrayList subgroupList = new ArrayList();
        Authz authz = null;
        try {
            authz = CMSServerHomeFactory.getAuthz();
            AuthzGroupBundleFlags groupFlags = new AuthzGroupBundleFlags();
            groupFlags.setName();
            AuthzGroupBundle[] subgroups = authz.getGroupBundlesForGroup(
                    mAuthzGroup.getName(), groupFlags);
            for (int i = 0; i < subgroups.length; i++) {
                subgroupList.add(WfEngine.getGroup(new WfId(subgroups[i]
                        .getName())));
            }
        } catch (AuthzException ae) {
            throw CMSException.getOne(this, ae);
        }

        if (subgroupList.size() > 0) {
            return (WfGroup[]) ((WfGroup[]) subgroupList
                    .toArray(new WfGroup[subgroupList.size()]));
        }
        return null;
    }

    /**
     * Finds users whose Manager attribute equals this group's name. Exactly one match with a
     * non-empty id gives that user. No match, or a single match with an empty id, gives null.
     */
    public WfUser getManager() throws CMSException, RemoteException {
        AuthzUserBundle[] userBundles = null;
        Hashtable ht = new Hashtable();
        String[] values = new String[1];
        values[0] = mAuthzGroup.getName();
        ht.put(ATTRNAME_MANAGER, values);

        Authz authz = null;
        try {
            authz = CMSServerHomeFactory.getAuthz();
            AuthzUserBundleFlags flags = new AuthzUserBundleFlags();
            flags.setId();
            userBundles = authz.getUserBundlesWithAttributes(ht, flags);
        } catch (Throwable ae) {
            throw CMSException.getOne(this, ae);
        }

        if (userBundles != null) {
            if (userBundles.length == 1) {
                String userId = userBundles[0].getId();
                if (userId.length() > 0) {
                    return WfEngine.getUser(new WfId(userId));
                }
            } else if (userBundles.length > 1) {
                // configuration error
                MsgObject mo = SWfPWSMsg.getMsgObject("14", mAuthzGroup
                        .getName());
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
            }
        }

        return null;
    }

}
