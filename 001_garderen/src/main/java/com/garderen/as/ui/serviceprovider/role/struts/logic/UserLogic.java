/*
 * Looks up directory users and reads or changes their role assignments through an IAuthzOps handle
 * that is fetched lazily. Every public method except getLDAPMaxSearchResults first calls init()
 * while the handle is still null. A UserLogic therefore needs no setup: it fetches its handle on
 * first use and keeps it from then on. Role reads and writes are gated by capability checks made
 * through CapabilityLogic on the same handle, and AuthzException failures from the handle are
 * rethrown as ApplicationException.
 */
package com.garderen.as.ui.serviceprovider.role.struts.logic;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.role.RoleMsg;
import com.garderen.authz.Capabilities;
import com.garderen.authz.IAuthComponent;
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

public class UserLogic {

    /**
     * Reads the search cap from the current authorization component as a string and parses it. A
     * non-numeric value or any other failure becomes an ApplicationException carrying the original
     * cause. findUsers passes this number on as its result limit.
     */
    public int getLDAPMaxSearchResults() throws ApplicationException
    {
        IAuthComponent authComp = AuthzGlobals.getCurComponent();

        try
        {
            return Integer.parseInt(authComp.getLDAPMaxSearchResults());
        }
        catch (Exception e)
        {
            MsgObject mo = RoleMsg.getMsgObject("79");
            throw ApplicationException.getOne(this, mo, e);
        }
    }

    /**
     * Stays null until init() succeeds. Because each public method checks it and calls init()
     * first, a failed init leaves it null and the next call tries again.
     */
    private IAuthzOps mAuthzOps = null;
    
    public UserLogic() 
    {
    }

    /**
     * Only the non-null arguments are set on the filter bundle, so a null argument puts no
     * constraint on that field. The flags ask for id, first name and last name only. The result
     * count is capped by getLDAPMaxSearchResults, which is read again on every call.
     */
    public AuthzUserBundle[] findUsers(String lastName, String firstName, String userName)
        throws ApplicationException
    {
        if (mAuthzOps == null)
            init();
                                        
        AuthzUserBundle filter = new AuthzUserBundle();

        if (lastName != null)
            filter.setLastName(lastName);

        if (firstName != null)
            filter.setFirstName(firstName);

        if (userName != null)    
            filter.setId(userName);

        AuthzUserBundleFlags aubf = new AuthzUserBundleFlags();
        aubf.setId();
        aubf.setFirstName();
        aubf.setLastName();
        
        AuthzUserBundle[] users = new AuthzUserBundle[0];
        try
        {
            users = mAuthzOps.getUserBundles(filter,aubf,getLDAPMaxSearchResults());
        }
        catch(AuthzException ae)
        {
            throw ApplicationException.getOne(this, ae);
        }

        return users;
    }

    /**
     * Queries by user id with a limit of one and returns the first bundle, or null when no user
     * matched. Only the id and the names are filled in.
     */
    public AuthzUserBundle getUser(String userName)
        throws ApplicationException
    {
        if (mAuthzOps == null)
            init();
                                
        AuthzUserBundleFlags aubf = new AuthzUserBundleFlags();
        aubf.setId();
        aubf.setFirstName();
        aubf.setLastName();

        AuthzUserBundle[] users = new AuthzUserBundle[0];
        try
        {
            users = mAuthzOps.getUserBundles(userName,aubf,1);
        }
        catch(AuthzException ae)
        {
            throw ApplicationException.getOne(this, ae);
        }  
        
        AuthzUserBundle userBundle = null;
        if (users.length > 0)
        {
            userBundle = users[0];
        }
        return userBundle;                
    }

    /**
     * Requires ROLE_READ for the caller before any lookup. It then combines the user's id and
     * names from getUser with the user's roles, each role carrying only its name and description.
     */
    public UserBean getUserBean(String userName)
        throws ApplicationException, AuthorizationException
    {
        if (mAuthzOps == null)
            init();
                
        Capability[] requiredCaps = {
            Capabilities.ROLE_READ
        };
        CapabilityLogic capsLogic = new CapabilityLogic(mAuthzOps);
        if (!capsLogic.hasCapabilities(requiredCaps))
        {
            MsgObject mo = ServiceProviderRoleLogicMsg.getMsgObject("15");
            throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this,mo);
        }
        
        AuthzUserBundle userBundle = getUser(userName);
        
        AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
        arbf.setName();
        arbf.setDescription();

        AuthzRoleBundle[] roles = null;
        try
        {
            roles = mAuthzOps.getRoleBundlesForUser(userName,arbf);
        }
        catch (AuthzException ae)
        {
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
     * Makes the user's stored roles match user.getRoles() by name. Roles that are stored but
     * absent from the bean are removed first, then bean roles not yet stored are assigned. For
     * example, stored {A, B} and bean {B, C} removes A, assigns C and leaves B alone. Both
     * ROLE_WRITE and MANAGE_ROLES are required.
     */
    public void updateRoleAssignments(UserBean user)
        throws ApplicationException, AuthorizationException
    {
        if (mAuthzOps == null)
            init();

        Capability[] requiredCaps = {            
            Capabilities.ROLE_WRITE,            
            Capabilities.MANAGE_ROLES
        };        
        CapabilityLogic capsLogic = new CapabilityLogic(mAuthzOps);
        if (!capsLogic.hasCapabilities(requiredCaps))
        {
            MsgObject mo = ServiceProviderRoleLogicMsg.getMsgObject("9",user.getId());
            throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this,mo);
        }

        // Only role names are fetched, because the comparison below uses names alone.
        AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
        arbf.setName();
        try
        {
            AuthzRoleBundle[] currentRoleBundles = mAuthzOps.getRoleBundlesForUser(user.getId(),arbf);
            ArrayList currentRoleList = new ArrayList(currentRoleBundles.length);        
            for (int i = 0; i < currentRoleBundles.length; i++)
            {
                currentRoleList.add(currentRoleBundles[i].getName());
            }
            
            AuthzRoleBundle[] stateRoleBundles = user.getRoles();
            ArrayList stateRoleList = new ArrayList(stateRoleBundles.length);
            for (int i = 0; i < stateRoleBundles.length; i++)
            {
                stateRoleList.add(stateRoleBundles[i].getName());
            }

            Iterator currentRoles = currentRoleList.iterator();
            while (currentRoles.hasNext())
            {
                String currentRole = (String)currentRoles.next();
                if (!stateRoleList.contains(currentRole))
                    mAuthzOps.removeRoleFromUser(user.getId(),currentRole);
            }

            Iterator stateRoles = stateRoleList.iterator();
            while (stateRoles.hasNext())
            {
                String stateRole = (String)stateRoles.next();
                if (!currentRoleList.contains(stateRole))
                    mAuthzOps.assignRoleToUser(user.getId(),stateRole);
            }
            // Flushed after the changes so that later reads of this user's authorization data see
            // the new assignments. An AuthzException partway through skips the flush but leaves
            // the earlier removals or assignments in place.
            mAuthzOps.flushUserCache(user.getId());
        }
        catch (AuthzException ae)
        {
            throw ApplicationException.getOne(ASErrorCode.EJB_ERROR, this, ae);
        }
    }

    /**
     * Flushes the user's cache before asking for capabilities, so the result reflects role changes
     * such as those made by updateRoleAssignments.
     */
    public Capability[] getUserCapabilities(String userName)
        throws ApplicationException
    {
        if (mAuthzOps == null)
            init();
                                
        Capability[] caps = new Capability[0];
        try
        {
            mAuthzOps.flushUserCache(userName);
            caps = mAuthzOps.getCapabilitiesForUser(userName);
        }
        catch (AuthzException ae)
        {
            throw ApplicationException.getOne(this, ae);
        }
        return caps;
    }

    /**
     * Returns the groups the user belongs to, with only their names filled in.
     */
    public AuthzGroupBundle[] getUserGroups(String userName)
        throws ApplicationException
    {
        if (mAuthzOps == null)
            init();
            
        AuthzGroupBundleFlags agbf = new AuthzGroupBundleFlags();
        agbf.setName();

        AuthzGroupBundle[] groups = new AuthzGroupBundle[0];
        try
        {
            groups = mAuthzOps.getGroupBundlesForUser(userName,agbf);
        }
        catch (AuthzException ae)
        {
            throw ApplicationException.getOne(this, ae);
        }

        return groups;
    }

    /**
     * Fetches the handle from ConfigUtil. On ConfigException, the underlying cause is attached to
     * the ApplicationException rather than the ConfigException itself.
     */
    private void init()
        throws ApplicationException
    {
        try
        {
            mAuthzOps = ConfigUtil.getAuthzOps();
        }
        catch (ConfigException ce)
        {
            Throwable t = ce.getCausedByException();
            throw ApplicationException.getOne(ASErrorCode.EJB_ERROR, this, ServiceProviderRoleLogicMsg.getMsgObject("2"),t);
        }
    }
}
