/*
 * Builds and caches, per locale, a map from each authorization role name to the localized actions
 * HTML stored on its extended role. getActionHtml asks load for the locale's map. On first use of
 * a locale, load fills that map by querying the role bundles, looking up each role's extended data
 * and localizing its HTML through a bean. The single shared instance holds the cache, and load and
 * refresh synchronize on it, so after a refresh the next request for each locale rebuilds its map.
 */
package com.garderen.as.ui.console.rbhp;

import com.garderen.as.client.common.ExtendedRoleData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtendedRole;
import com.garderen.as.common.util.JavaBeanLocalizer;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.util.UtilMsg;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Locale;

public class RoleBasedHomePageManager
{
    /**
     * Keyed by Locale.toString(), so "en_US" and "en" get separate maps; each value maps a role
     * name to its HTML, which may be null.
     */
    private HashMap localizedRoleActions = new HashMap();
    
    /**
     * Created eagerly when the class loads, so getInstance never builds it and every caller shares
     * one cache.
     */
    private static RoleBasedHomePageManager manager = new RoleBasedHomePageManager();
    
    // Singleton 
    public synchronized static RoleBasedHomePageManager getInstance()
    {
        return manager;
    }
    
    // Singleton 
    private RoleBasedHomePageManager()
    {
    }
    
    
    public String getActionHtml(String roleName, Locale locale)  throws SPFException
    {
        HashMap actions = load(locale);
        
        // Returns null when the role has no extended role or no role bundle of that name was
        // returned.
        return (String)actions.get(roleName);
    }
    
    
    
    private synchronized HashMap load(Locale locale) throws SPFException
    {   
        HashMap actions = (HashMap)localizedRoleActions.get(locale.toString());
                    
        // Load up the localized actions.  This is lazy loaded so that when a locale is used
        // for the first time, the lookup for the role specific action is done and cached.
        try
        {
            // The map is cached only after every role has been processed, so a failure thrown
            // partway leaves no entry and the next call retries the whole load.
            if (actions == null)
            {
                actions = new HashMap();
                
                IAuthzOps authzOps = ConfigUtil.getCMS().getAuthzOps();
                
                // Retrieve all the roles
                AuthzRoleBundleFlags flags = new AuthzRoleBundleFlags();
                flags.setName();
                
                AuthzRoleBundle[] roleBundles = authzOps.getRoleBundles(flags);
                
                for (int i = 0; i < roleBundles.length; i++)
                {
                    String roleName = roleBundles[i].getName();
                    
                    ExtendedRole role = ExtendedRole.findByRoleName(roleName);
                    
                    // Roles without an extended role are skipped, while roles whose data is null
                    // are still stored, with whatever the localizer leaves in the bean for null
                    // HTML.
                    if (role != null)
                    {
                        String actionHtml = null;
                        ExtendedRoleData data = role.getData();
                        
                        if (data != null)
                        {
                            actionHtml = data.getActionsHTML();
                        }
                        
                        // Wrap the value in a bean for JavaBeanLocalizer
                        RoleBasedHomePageBean bean = new RoleBasedHomePageBean();
                        bean.setHtml(actionHtml);
                        
                        // Localize the values
                        try
                        {
                            JavaBeanLocalizer jbl = new JavaBeanLocalizer(null);
                            jbl.setRecursive(false);
                            jbl.localizeJavaBean(bean, locale);
                        }
                        catch (ClassNotFoundException ex)
                        {
                            // A missing class during localization aborts the whole load as a fatal
                            // error with UtilMsg message "6".
                            MsgObject msg = UtilMsg.getMsgObject("6", ex.getMessage());
                            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, ex);
                        }
                        
                        // Add the value to the hash map
                        actions.put(roleName, bean.getHtml());
                    }
                }
                
                // Cache the lookup so we don't look it up again
                localizedRoleActions.put(locale.toString(), actions);
            }
        }
        catch (ConfigException ex)
        {
            // Each failure is rethrown as an SPFException with the same message key, and the error
            // code depends on the cause: AuthzException gives AUTHENTICATION_ERROR,
            // ValidationException gives VALIDATION_ERROR, and the config, CMS, remote and
            // application failures give FATAL_ERROR.
            MsgObject msg = RoleBasedHomePageMsg.getMsgObject(RoleBasedHomePageMsg.ERR_LOADING_ROLE_BASED_HOME_PAGE_ACTIONS);
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, ex);
        }
        catch (CMSException ex)
        {
            MsgObject msg = RoleBasedHomePageMsg.getMsgObject(RoleBasedHomePageMsg.ERR_LOADING_ROLE_BASED_HOME_PAGE_ACTIONS);
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, ex);
        }
        catch (RemoteException ex)
        {
            MsgObject msg = RoleBasedHomePageMsg.getMsgObject(RoleBasedHomePageMsg.ERR_LOADING_ROLE_BASED_HOME_PAGE_ACTIONS);
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, ex);
        }
        catch (AuthzException ex)
        {
            MsgObject msg = RoleBasedHomePageMsg.getMsgObject(RoleBasedHomePageMsg.ERR_LOADING_ROLE_BASED_HOME_PAGE_ACTIONS);
            throw SPFException.getOne(SPFErrorCode.AUTHENTICATION_ERROR, this, msg, ex);
        }
        catch (ValidationException ex)
        {
            MsgObject msg = RoleBasedHomePageMsg.getMsgObject(RoleBasedHomePageMsg.ERR_LOADING_ROLE_BASED_HOME_PAGE_ACTIONS);
            throw SPFException.getOne(SPFErrorCode.VALIDATION_ERROR, this, msg, ex);
        }
        catch (ApplicationException ex)
        {
            MsgObject msg = RoleBasedHomePageMsg.getMsgObject(RoleBasedHomePageMsg.ERR_LOADING_ROLE_BASED_HOME_PAGE_ACTIONS);
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, ex);
        }
        
        return actions;
        
    }
    
    // Reset the cached actions.
    public synchronized void refresh() 
    {
        // Replaces the map rather than clearing it, and takes the same lock as load, so a load in
        // progress finishes before the reset and its locale is loaded again on the next request.
        localizedRoleActions = new HashMap();
    }
}
