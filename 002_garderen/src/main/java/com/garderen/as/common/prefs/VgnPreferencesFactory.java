/*
 * Builds java.util.prefs roots that are backed by a remote preferences web service. Both root
 * methods hand the static VgnPreferences class a port binder before they return a node.
 * getPrefsWSBinder looks the binder up once and caches it in the static wsBinder_. It tries the
 * configured host and port first, then the HOSTPORT system property, then the locator's embedded
 * address. If every lookup fails, the cache stays null and the lookup runs again on the next call.
 */
package com.garderen.as.common.prefs;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.prefs.Preferences;
import java.util.prefs.PreferencesFactory;

import javax.xml.rpc.ServiceException;

public class VgnPreferencesFactory implements PreferencesFactory
{
    /**
     * System property key whose value is used as "host:port"; it is read only when the
     * configuration lookup throws ConfigException.
     */
    public final static String HOSTPORT = "com.garderen.as.common.prefs.VgnPreferences.host";
    
    protected static ContextLogger log = LoggingManager.getContextLogger(VgnPreferencesFactory.class);
    
    /**
     * Shared by all factory instances; null means no binder has been located yet or every lookup
     * failed.
     */
    protected static VgnPreferencesWS_PortType wsBinder_ = null;

    public Preferences systemRoot()
    {
        VgnPreferences.setPrefsWSBinder(getPrefsWSBinder());
        return VgnPreferences.systemRoot;
    }
    
    public Preferences userRoot()
    {
        String user = null;
        try 
        {
            // Any exception here is logged at info level and treated as an unknown user, which
            // then maps to "<anonymous>".
            user = ConfigUtil.getAuthzOps().getCurrentUser();
        }
        catch(Exception ex) 
        {
            log.info(VgnPreferencesMsg.getMsgObject(
                        VgnPreferencesMsg.ERR_IDENTIFY_USER, ex.getLocalizedMessage()));
        }
        if (user == null)
            user = "<anonymous>";
        return userRoot(user);
    }
    
    public Preferences userRoot(String user)
    {
        VgnPreferences.setPrefsWSBinder(getPrefsWSBinder());
        // Each call builds a new node with a null parent and an empty name, so user roots are not
        // cached per user.
        return new VgnPreferences(null, "", user);
    }
    
    protected VgnPreferencesWS_PortType getPrefsWSBinder()
    {
        if (wsBinder_ == null)
        {
            String hostport = null;
            String lookupVia = null;
            
            try
            {
                lookupVia = "as.cfg";
                
                VMCComponent vmcComp = ConfigUtil.getASComponent().getVMCComponent();                
                String host = vmcComp.getVCMHost();
                String port = vmcComp.getVCMPort();
                // For example, host web1 and port 8080 give "web1:8080".
                hostport = host + ":" + port;                
            }
            catch (ConfigException ex)
            {
                // No configuration available; fall back to the system property
                lookupVia = "system property";
                // Only ConfigException leads here; any other exception from the configuration
                // lookup propagates to the caller.
                hostport = System.getProperty(HOSTPORT);
            }
            
            
            if (hostport != null)
            {
                if (log.isDebugEnabled())
                    log.debug("Locating VgnPreferencesWS service via "+lookupVia+"("+hostport+")");               
                
                String url = "http://"+hostport+"/VgnPreferencesWS/services/VgnPreferencesWS";

                try
                {
                    // Failures below are only logged at debug level and leave wsBinder_ null, so
                    // the embedded lookup is tried next.
                    wsBinder_ = 
                        new VgnPreferencesWS_ServiceLocator().getVgnPreferencesWS(new URL(url));
                }
                catch (ServiceException ex)
                {
                    if (log.isDebugEnabled())
                        log.debug("Problem locating service: "+ex.getLocalizedMessage());
                }
                catch (MalformedURLException ex)
                {
                    if (log.isDebugEnabled())
                        log.debug("Problem creating the URL object ("+url+"): "+ex.getLocalizedMessage());
                }
            }
            
            // Also reached when the system property was unset, because hostport is then null.
            if (wsBinder_ == null)
            {
                try
                {
                    if (log.isDebugEnabled())
                        log.debug("Locating VgnPreferencesWS service via EMBEDDED settings.");               
                
                    wsBinder_ = 
                        new VgnPreferencesWS_ServiceLocator().getVgnPreferencesWS();
                }
                catch (ServiceException ex)
                {
                    if (log.isDebugEnabled())
                        log.debug("Problem locating service:: "+ex.getLocalizedMessage());
                }
            }
        }
        // May be null if all three lookups failed.
        return wsBinder_;
    }
}
