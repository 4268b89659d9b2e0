/*
 * Prepares the authorization store for whichever user Authz reports as current. install runs its
 * steps in a fixed order: install Authz if it is not installed yet, create the ADMINISTRATOR
 * capability if it is missing, and create a "VCM Administrator" role granting only that capability
 * if no role has that name. It then gives that role to the current user if they lack it and
 * flushes that user's cache. Each step checks before it creates, so a repeated call finds what the
 * earlier call made and skips creating it.
 */
package com.garderen.config.server.dao;

import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.server.common.ConfigServerHomeFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

public class AuthorizationDao
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(AuthorizationDao.class);


    public static void install() throws ConfigException
    {      
        try {
            Authz authz = ConfigServerHomeFactory.getAuthz();
            // The same user is the installer here, and later receives the role and has their cache
            // flushed.
            String user = authz.getCurrentUser();
            if (!authz.isInstalled()) {
                authz.install(user);
            }
            Capability[] _caps = authz.getCapabilities();
            // The capabilities are copied into a list only so that contains can test for
            // membership. contains uses equals, so the check depends on how Capability compares to
            // the constant.
            ArrayList capabilities = new ArrayList(_caps.length);
            for (int i=0; i < _caps.length; i++) {
                capabilities.add(_caps[i]);
            }
            if (!capabilities.contains(Capabilities.ADMINISTRATOR)) {
                authz.createCapability(Capabilities.ADMINISTRATOR);
            }
            
            // Now create a new role.
            AuthzRoleBundleFlags flags =  new AuthzRoleBundleFlags();
            flags.setAll();
            AuthzRoleBundle[] rs = authz.getRoleBundles(flags);
            ArrayList roles = new ArrayList(rs.length);
            for (int i=0; i < rs.length; i++) {
                roles.add(rs[i].getName());
            }
            // Roles are matched by name only. An existing role with this name is kept as it is,
            // whatever capabilities it grants.
            if (!roles.contains("VCM Administrator")) {
                AuthzRoleBundle r = new AuthzRoleBundle();
                r.setName("VCM Administrator");
                Capability[] caps = new Capability[1];
                caps[0] = Capabilities.ADMINISTRATOR;
                r.setGrantedCapabilities(caps);
                
                authz.createRole(r);
            }
            
            try {          
                //assign the new role to the current user if they don't have it
                boolean hasRole = false;
                // Only the name is requested for the user's roles, because the loop below compares
                // names alone.
                flags =  new AuthzRoleBundleFlags();
                flags.setName();
                AuthzRoleBundle[] userRoles = authz.getRoleBundlesForUser(user, flags);
                for (int i=0; i < userRoles.length; i++) {
                    if (userRoles[i].getName().equals("VCM Administrator")) {
                        hasRole = true;
                        break;
                    }
                }
                
                if (!hasRole) {
                    // A failed assignment is logged as a warning. Install still finishes
                    // and flushes the cache.
                    try {
                        authz.assignRoleToUser(user, "VCM Administrator");
                    } catch (AuthzException ae) {
                        logger.warn("Unable to assign VCM Administrator to " + user, ae);
                    }
                }
                
            } catch (AuthzException ae) {
                // An Authz failure while reading the user's roles stops install before the cache
                // flush. A failed assignment is already caught inside and never reaches this
                // point.
                throw new ConfigException("Failed to install auth tables properly", ae);
            } catch (Exception ce) {
                throw new ConfigException("Failed to install auth tables properly", ce);
            }
            authz.flushUserCache(user);
        } catch (AuthzException ae) {
            throw new ConfigException("Failed to install auth tables properly", ae);
        } catch (Exception ce) {
            // Any non-Authz failure in the outer steps is wrapped without the install message.
            throw new ConfigException(ce);
        }
    }
}
