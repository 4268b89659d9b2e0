package com.garderen.as.ui.serviceprovider.role.struts.logic;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AuthzCapabilities;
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

/**
 * Group and role-assignment operations against the authz engine. Each public method fetches the
 * IAuthzOps on first use and keeps it for later calls on this instance.
 */
public class GroupLogic
{

    // PRIVATE MEMBERS
    private IAuthzOps mAuthzOps = null;

    ///////////////////////////////////////////////////////////////////////////
    //  METHOD: findGroups(String groupName)
    //
    //  PURPOSE:
    //    This getter method does not require any specific capabilities.
    //    It returns an array of authz group bundles given the caller's
    //    wildcard for the name of the group.
    //  INPUTS
    //    groupName - String containing the group name wildcard.
    //  RETURNS
    //    AuthzGroupBundle[] containing the group's logic info
    ///////////////////////////////////////////////////////////////////////////
    public AuthzGroupBundle[]
        findGroups(String groupName)
            throws ApplicationException
    {
        if (mAuthzOps == null)
        {
            init();
        }

        // get the group information from the authz engine
        AuthzGroupBundleFlags agbf = new AuthzGroupBundleFlags();
        // Only the name is requested, so the returned bundles carry names and no other group data.
        agbf.setName();
        AuthzGroupBundle[] groups = new AuthzGroupBundle[0];
        // A null pattern returns an empty array without querying the engine. init() has already
        // run, though, so a config failure still throws for null.
        if (groupName == null)
        {
            return groups;
        }

        try
        {
            // call authzOps to get groups and return the result
            groups = mAuthzOps.getGroupBundles(groupName, agbf);
        }
        catch (AuthzException ae)
        {   // trans the exception
            throw ApplicationException.getOne(this, ae);
        }

        return groups;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  METHOD: getGroup(String groupName)
    //
    //  PURPOSE:
    //    This getter method does not require any specific capabilities.
    //    It returns a group bundle given the group's exact name
    //  INPUTS
    //    groupName - String containing the group ID in question.
    //  RETURNS
    //    AuthzGroupBundle containing the group's logic info
    ///////////////////////////////////////////////////////////////////////////
    public AuthzGroupBundle
        getGroup(String groupName)
            throws ApplicationException
    {
        if (mAuthzOps == null)
        {
            init();
        }

        // get the group information from the authz engine
        AuthzGroupBundleFlags agbf = new AuthzGroupBundleFlags();
        agbf.setName();
        // This placeholder is always replaced by the engine's bundle or left behind by the thrown
        // exception.
        AuthzGroupBundle group = new AuthzGroupBundle();
        try
        {
            // call authzOps to get the group and return the result
            group = mAuthzOps.getGroupBundle(groupName, agbf);
        }
        catch (AuthzException ae)
        {   // trans the exception
            throw ApplicationException.getOne(this, ae);
        }

        return group;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  METHOD: getGroupBean(String groupName)
    //
    //  PURPOSE:
    //    This getter method gets a group bean containing info about
    //    the requested group. It requires the "ROLE_READ" capability.
    //  INPUTS
    //    groupName - String containing the group ID in question.
    //  RETURNS
    //    GroupBean containing the group's logic info
    ///////////////////////////////////////////////////////////////////////////
    public GroupBean
        getGroupBean(String groupName)
            throws ApplicationException, AuthorizationException
    {
        // Initialize the IAuthzOps if not already initialized
        if (mAuthzOps == null)
        {
            init();
        }

        // finally!!! authorization check! make sure user has
        // the required capability
        Capability[] requiredCaps =
            {CapabilityLogic.ROLE_READ};

        // Shares this instance's ops object, so the capability check does not repeat the config
        // lookup.
        CapabilityLogic capsLogic = new CapabilityLogic(mAuthzOps);
        // The check comes before any group or role data is read. Without ROLE_READ the caller gets
        // AuthorizationException with message "14".
        if (!capsLogic.hasCapabilities(requiredCaps))
        {   // user does not have required capabilities, package an
            // authorization exception and throw it.

            MsgObject mo = ServiceProviderRoleLogicMsg.getMsgObject("14");

            throw new AuthorizationException(
                ASErrorCode.AUTHORIZATION_ERROR,
                this, mo);
        }

        // we have an authorized user, call authzOps to get group info
        // and packages it into a group bean. Supply name and description.
        AuthzGroupBundle groupBundle = getGroup(groupName);

        // Name and description are requested because both are shown for the group's roles.
        AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
        arbf.setName();
        arbf.setDescription();
        AuthzRoleBundle[] roles = null;
        try
        {   // get the roles for the group
            // The roles are looked up by the groupName argument, not by the name on the fetched
            // bundle.
            roles = mAuthzOps.getRoleBundlesForGroup(groupName, arbf);
        }
        catch (AuthzException ae)
        {   // trans the exception
            throw ApplicationException.getOne(this, ae);
        }

        GroupBean group = new GroupBean();

        // set properties
        group.setName(groupBundle.getName());
        group.setRoles(roles);

        return group;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  METHOD: updateRoleAssignments(GroupBean group)
    //
    //  PURPOSE:
    //    This method receives the Struts state bean that has been updated by
    //    the user in the Struts applet. It requires the "ROLE_WRITE" and
    //    "MANAGE_ROLES" capabilities. It adds and removes role assignments
    //    of the group so that they match the state bean.
    //  INPUTS
    //    GroupBean containing the current assignments
    //  RETURNS
    //
    ///////////////////////////////////////////////////////////////////////////
    public void
        updateRoleAssignments(GroupBean group)
            throws ApplicationException, AuthorizationException
    {
        // Set only when a role is actually added or removed, so an unchanged sheet skips the cache
        // flush.
        boolean flush = false;
        // Initialize the IAuthzOps if not already initialized
        if (mAuthzOps == null)
        {
            init();
        }

        // finally!!! authorization check! make sure user has
        // the required capability
        Capability[] requiredCaps =
            {CapabilityLogic.ROLE_WRITE, AuthzCapabilities.MANAGE_ROLES};

        // Both ROLE_WRITE and MANAGE_ROLES are required. Without them, message "8" names the group
        // and nothing is changed.
        CapabilityLogic capsLogic = new CapabilityLogic(mAuthzOps);
        if (!capsLogic.hasCapabilities(requiredCaps))
        {   // user does not have required capabilities, package an
            // authorization exception and throw it.

            MsgObject mo =
                ServiceProviderRoleLogicMsg.getMsgObject("8", group.getName());

            throw new AuthorizationException(
                ASErrorCode.AUTHORIZATION_ERROR,
                this, mo);
        }

        // we have an authorized user, call authzOps to get role info
        AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
        // Only names are needed, because roles are matched by name below.
        arbf.setName();

        try
        {   // get the roles for the group
            AuthzRoleBundle[] currentRoleBundles =
                mAuthzOps.getRoleBundlesForGroup(group.getName(), arbf);

            // get the current roles assigned to the group
            ArrayList currentRoleList =
                new ArrayList(currentRoleBundles.length);

            // add them to arrayList for easy comparison to state roles
            for (int i = 0; i < currentRoleBundles.length; i++)
            {   // add the role to the list for easy comparison
                // Roles are compared as name strings with equals, not as bundles.
                currentRoleList.add(currentRoleBundles[i].getName());
            }

            // next handle the Struts state bean, and get its roles
            AuthzRoleBundle[] stateRoleBundles = group.getRoles();
            ArrayList stateRoleList = new ArrayList(stateRoleBundles.length);

            // add them to arrayList for easy comparison to current roles
            for (int i = 0; i < stateRoleBundles.length; i++)
            {   // add the role to the list for easy comparison
                stateRoleList.add(stateRoleBundles[i].getName());
            }

            // Works out the difference by name. For current {A, B} and state {B, C}, A is removed,
            // C is assigned and B is left alone. A name repeated in the state bean and missing
            // from the group is assigned once per repetition.
            Iterator currentRoles = currentRoleList.iterator();
            while (currentRoles.hasNext())
            {  // group currently possesses this role, but in state bean
                // it has had this role taken away, so call
                // authzOps to remove role
                String currentRole = (String)currentRoles.next();

                if (!stateRoleList.contains(currentRole))
                {
                    mAuthzOps.removeRoleFromGroup(group.getName(),currentRole);
                    flush = true;
                }
            }

            Iterator stateRoles = stateRoleList.iterator();
            while (stateRoles.hasNext())
            {
                // group has been assigned a role in state bean, but does not
                // currently have that role so call authzOps to add role
                String stateRole = (String)stateRoles.next();
                if (!currentRoleList.contains(stateRole))
                {
                    mAuthzOps.assignRoleToGroup(group.getName(), stateRole);
                    flush = true;
                }
            }

            // The flush runs only after all changes succeed. If an engine call throws midway,
            // changes made before it stay applied and the flush is skipped.
            if (flush == true)
            { // now that changes are committed we must flush the user cache
                mAuthzOps.flushUserCache();
            }
        }
        catch (AuthzException ae)
        {   // trans the exception
            // Write failures carry EJB_ERROR, while the read methods above translate without an
            // explicit code.
            throw ApplicationException.getOne(
                ASErrorCode.EJB_ERROR,
                this,
                ae);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //  METHOD: init()
    //
    //  PURPOSE:
    //    Init method will initialize IAuthzOps object
    //  INPUT
    //    void
    //  RETURNS
    //    void
    ///////////////////////////////////////////////////////////////////////////
    private void init()
        throws ApplicationException
    {
        try {
            // get the authzOps from the config util object
            mAuthzOps = ConfigUtil.getAuthzOps();
        }
        catch (ConfigException ce)
        {
            // failed to get needed service package application exception
            // and throw it

            Throwable t = ce.getCausedByException();

            // Same wrapping as CapabilityLogic.init: EJB_ERROR, message "2" and the
            // ConfigException's underlying cause.
            throw ApplicationException.getOne(
                ASErrorCode.EJB_ERROR,
                this,
                ServiceProviderRoleLogicMsg.getMsgObject("2"),
                t);
        }
    }
}
