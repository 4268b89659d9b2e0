/*
 * Delegating profile. setRequestContext records the current site's app instance name. On the first
 * call, it picks a runtime IProfile class, instantiates it by reflection, and passes the request
 * context on to it. Per-user calls go to that delegate. Catalog calls go to WSClient with the
 * recorded app instance name and return null on any failure. A failed instantiation sets badProxy,
 * after which setRequestContext returns immediately.
 */
package com.garderen.ext.templating.profile;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.portal.webservice.WSClient;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class VAPProfile implements IProfile
{
    IProfile vapRuntimeProxy = null;
    /**
     * The name of the intended runtime profile implementation.
     */
    private static final String VAP45_RUNTIME_PROFILE = "com.garderen.ext.templating.profile.VAPRuntimeProfile";
    private static final String VAP70_RUNTIME_PROFILE = "com.garderen.ext.templating.profile.VAP70RuntimeProfile";
    private static final String VAP70_PROPERTY = "com.garderen.ext.templating.portal.version";
    private static final String IS_VAP70 = "7.0";
    /**
     * Refreshed from the current site on each loadRuntimeProxy call that has a request. It keeps
     * its previous value when the site is null or the lookup fails, and is null before the first
     * success.
     */
    private String appInstanceName;
    
    private static ContextLogger LOG = LoggingManager.getContextLogger(VAPProfile.class);

    /**
     * Once set to true, later calls neither retry creating the delegate nor pass it a new context.
     */
    private boolean badProxy = false;

    public void setRequestContext(RequestContext requestContext)
    {
        this.loadRuntimeProxy(requestContext);
    }

    private void loadRuntimeProxy(RequestContext requestContext)
    {
        if (badProxy)
        {
            return;
        }
        try {
            if ( (requestContext != null) && (requestContext.getRequest() != null) )
            { //get the current appInstanceName
                 Site site = requestContext.getCurrentSite();
                 if ( site != null ) {
                      appInstanceName = SysUtil.getDefaultAppInstanceNameIfNull(site);
                 }
            }
        } catch (ApplicationException ae) {
             LOG.error("AppInstance could not be obtained from request context " + ae.getMessage());
        }
        if (vapRuntimeProxy == null)
        {
            // Selection example: when SysUtil.isVAP70 is true, the VAP70 class is used. For a
            // non-portal request where the portal class below cannot be loaded, DefaultProfile is
            // used. In every other case, including a null request, the VAP45 name is kept.
            String runtimeClass = VAP45_RUNTIME_PROFILE;
            if ( (requestContext != null) && (requestContext.getRequest() != null)) {
                 boolean isVAP70 = SysUtil.isVAP70(appInstanceName);
                 if ( isVAP70 ) {
                      runtimeClass = VAP70_RUNTIME_PROFILE;
                 } else {
                     if ( !requestContext.isPortalRequest())  //If not portal context, ie just redirector and you are configured for vap, then use default
                     { 
                         try { 
                             // The class is loaded only as a probe; ClassNotFoundException is the
                             // sole signal that switches the choice to DefaultProfile.
                             Class.forName("com.epicentric.common.website.SessionUtils");
                         } catch (ClassNotFoundException cnfe) {
                             //A CNF on the portal class means that this is not a portal request, instantiate DefaultProfile
                             LOG.error("VAP profile is configured, but not within portal so instatiate DefaultProfile.class.  This could just be for the redirector.");
                             runtimeClass = "com.garderen.ext.templating.profile.DefaultProfile"; 
                         }
                     }
                 }
            }
            try
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("Instantiating '" + runtimeClass + "'");
                }
                Class runtimeClazz = Class.forName(runtimeClass);
                if (runtimeClazz != null)
                {
                    // newInstance needs a public no-argument constructor; any Throwable, including
                    // a failed cast to IProfile, is caught below and marks the delegate as bad.
                    vapRuntimeProxy = (IProfile) runtimeClazz.newInstance();
                }
                else
                {
                    LOG.error("The class could not be instantiated, Class returned null");
                }
            }
            catch (Throwable e)
            {
                LOG.error("Error in instantiating " + runtimeClass + " " + e.getMessage(), e);
                badProxy = true;
            }
        }
        // The delegate receives the context on every call, not just when it is created, so
        // VAP70RuntimeProfile repeats its include each time.
        if (vapRuntimeProxy != null)
        {
            vapRuntimeProxy.setRequestContext(requestContext);
        }

    }

    public String getCurrentUserName() throws ApplicationException
    {

        // Requires setRequestContext to have created the delegate first; until then
        // vapRuntimeProxy is null.
        return vapRuntimeProxy.getCurrentUserName();
    }

    public Object getAttribute(String profileAttr)
    {
        return vapRuntimeProxy.getAttribute(profileAttr);
    }

    public String[] getSegments() throws ApplicationException
    {
        return vapRuntimeProxy.getSegments();
    }

    public String[] getGroups() throws ApplicationException
    {
        return vapRuntimeProxy.getGroups();
    }

    public String[] getAllSegmentNames()
    {

        String[] allSegmentNames = null;
        try
        {
            // Calls the web service operation with appInstanceName, which may still be null. On
            // failure, only the exception message is logged and null is returned.
            allSegmentNames = WSClient.getMultipleItems("getAllSegmentNames", appInstanceName);
        }
        catch (Exception e)
        {
            LOG.error("Error in getting all of the segment names " + e.getMessage());
        }
        return allSegmentNames;
    }

    public String[] getAllGroupNames()
    {
        String[] allGroupNames = null;
        try
        {
            allGroupNames = WSClient.getMultipleItems("getAllGroupNames", appInstanceName);
        }
        catch (Exception e)
        {
            LOG.error("Error in getting all of the group names " + e.getMessage());
        }
        return allGroupNames;
    }

    public String[] getAllProfileAttributeNames()
    {
        String[] attNames = null;
        try
        {
            attNames = WSClient.getMultipleItems("getUserAttributeNames", appInstanceName);
        }
        catch (Exception e)
        {
            LOG.error("Error in getting the user attributes " + e.getMessage());
        }
        return attNames;
    }

    public String getAttributeType(String profileAttr)
    {
        String attType = null;
        try
        {
            // The attribute name is passed to the "getAttributeType" operation as a one-element
            // parameter array.
            String[] params = {profileAttr};
            attType = (String) WSClient.getSingleItem("getAttributeType", params, appInstanceName);
        }
        catch (Exception e)
        {
            LOG.error("Error in getting the attribute type " + e.getMessage());
        }
        return attType;
    }
}
