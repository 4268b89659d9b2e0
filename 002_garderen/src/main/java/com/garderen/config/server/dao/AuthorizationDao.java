/*
 * Sets up the authorization store for CMS use and gives the calling user administrator rights,
 * working only through the Authz service from ConfigServerHomeFactory. Steps run in a fixed order:
 * install the authorization tables if they are not installed, create the CMS administrator
 * capability if absent, create an administrator role bundle that grants only that capability if
 * absent, give the current user that role, and flush that user's cache. Each step checks before it
 * creates, so running install again on a prepared store creates nothing new. Authz and other
 * failures are rethrown as ConfigException.
 */
package com.garderen.config.server.dao;

import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.server.common.ConfigServerHomeFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

/**
* For CMS specific authorization setup
*
*/
public class AuthorizationDao
{
    /**
     * Used only to log a failed role assignment.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(AuthorizationDao.class);

    /**
    * Handle the installation tasks for authorization tables
    * 
    */
    public static void install() throws ConfigException
    {
        try
        {
            Authz authz = ConfigServerHomeFactory.getAuthz();
            // The user is read once, so the install, role lookup, assignment and cache flush all
            // act on the same account.
            String user = authz.getCurrentUser();

            //get status of initial install
            if (!authz.isInstalled())
            {
                authz.install(user);
            }

            // Get Capability Instances
            Capability[] _caps = authz.getCapabilities();
            // The capabilities are copied into a list only so that contains can test membership,
            // which depends on Capability equality with the constant.
            ArrayList capabilities = new ArrayList(_caps.length);
            for (int i = 0; i < _caps.length; ++i)
            {
                capabilities.add(_caps[i]);
            }
            if (!capabilities.contains(CMSCapabilities.CMS_ADMINISTRATOR))
            {
                authz.createCapability(CMSCapabilities.CMS_ADMINISTRATOR);
            }

            // Process Role Bundles
            AuthzRoleBundleFlags flags = new AuthzRoleBundleFlags();
            // Every flag is set so that all bundles are fetched; only their names are used, and
            // contains compares them case-sensitively with the literal.
            flags.setAll();
            AuthzRoleBundle[] rs = authz.getRoleBundles(flags);
            ArrayList roles = new ArrayList(rs.length);
            for (int i = 0; i < rs.length; ++i)
            {
                roles.add(rs[i].getName());
            }
            if (!roles.contains("VCM Administrator"))
            {
                AuthzRoleBundle r = new AuthzRoleBundle();
                r.setName("VCM Administrator");
                // The new bundle grants exactly one capability, the one ensured above, so that
                // capability step must run first.
                Capability[] caps = new Capability[1];
                caps[0] = CMSCapabilities.CMS_ADMINISTRATOR;
                r.setGrantedCapabilities(caps);
                authz.createRole(r);
            }

            // Assign Role Bundle to User
            try
            {
                boolean hasRole = false;
                flags = new AuthzRoleBundleFlags();
                // Only the name flag is requested because the loop compares nothing else.
                flags.setName();
                AuthzRoleBundle[] userRoles = authz.getRoleBundlesForUser(user, flags);
                for (int i = 0; i < userRoles.length; ++i)
                {
                    // The loop stops at the first bundle whose name matches.
                    if (userRoles[i].getName().equals("VCM Administrator"))
                    {
                        hasRole = true;
                        break;
                    }
                }
                if (!hasRole)
                {
                    try
                    {
                        // A failed assignment is logged as a warning; install still finishes
                        // and flushes the user cache.
                        authz.assignRoleToUser(user, "VCM Administrator");
                    }
                    catch (AuthzException ae)
                    {
                        logger.warn("Unable to assign VCM Administrator to " + user, ae);
                    }
                }
            }
            catch (AuthzException ae)
            {
                // A failed role lookup stops install before the cache flush; only a failed
                // assignment call is tolerated.
                throw new ConfigException("Failed to install auth tables properly", ae);
            }
            catch (Exception ce)
            {
                throw new ConfigException("Failed to install auth tables properly", ce);
            }

            //Flush the user cache
            authz.flushUserCache(user);
        }
        catch (AuthzException ae)
        {
            throw new ConfigException("Failed to install auth tables properly", ae);
        }
        catch (Exception ce)
        {
            // Any other failure is wrapped without a message of its own.
            throw new ConfigException(ce);
        }
    }
}
