/*
 * Records a page view against a managed object, building each request's tracking data only once.
 * The ClientInfo is made from the requested channel and the current site. The visitor id is the
 * profile's current user name. Both are cached as request attributes under fixed names, so later
 * calls in the same request reuse them. A static block sets the visitor ID mechanisms once when
 * the class loads. track is the only public entry point, and it does nothing for a null object.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.ext.templating.profile.IProfile;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class CASUtil
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(CASUtil.class);
    
    private static String ATTR_NAME_CLIENT_INFO = "com.garderen.ext.client.info";
    private static String ATTR_NAME_VISITOR_ID = "com.garderen.ext.visitor.id";
    
    /**
     * Any exception here is logged without its cause and then swallowed, so the class still loads
     * even when the visitor ID mechanisms could not be set.
     */
    static
    {
        try
        {
        ClientInfo.setVisitorIdMechanisms(
                ConfigUtil.getASEventLoggingComponent().getVisitorIDMechanisms());
        }
        catch (Exception ex)
        {
            logger.error("Error initializing visitor ID mechanisms");
        }
    }
    
    private static ClientInfo getClientInfo(RequestContext requestContext) 
        throws ApplicationException 
    {
        
        ClientInfo clientInfo = 
            (ClientInfo)RequestUtil.reload(
                    requestContext.getRequest().getAttribute(ATTR_NAME_CLIENT_INFO));
                    
    
        // The attribute is absent on the first call in a request, so the ClientInfo is built here
        // and stored for later calls to reuse.
        if (clientInfo == null)
        {
            Channel channel = requestContext.getRequestedChannel();
            ChannelRef cRef = null;
            // If the channel or the site is not resolved, its ref stays null and the ClientInfo is
            // built with that null ref.
            if (channel != null)
                cRef = new ChannelRef(channel.getId().getId());
            Site currentSite = requestContext.getCurrentSite();
            SiteRef siteRef = null;
            if (currentSite != null)
                siteRef =  new SiteRef( currentSite.getId().getId());
            
            clientInfo = new ClientInfo(requestContext.getRequest(),
                cRef, siteRef, "");
                
            requestContext.getRequest().setAttribute(ATTR_NAME_CLIENT_INFO, clientInfo);                    
        }
        else
        {
            RequestUtil.reload(clientInfo);
        }
        
        return clientInfo;
    }

    private static String getVisitorId(RequestContext requestContext) 
        throws ApplicationException 
    {
        String visitorId = 
            (String)requestContext.getRequest().getAttribute(ATTR_NAME_VISITOR_ID);
        // If the profile's user name is null, storing null leaves the attribute unset, so the
        // profile is asked again on the next call.
        if (visitorId == null)
        {
            IProfile profile = requestContext.getProfile();
            String userId = profile.getCurrentUserName();
            visitorId = userId;
            
            requestContext.getRequest().setAttribute(ATTR_NAME_VISITOR_ID, visitorId);                
        }
        
        return visitorId;
    }
    
    
    /**
     * A convenience method used to track pageviews against a managed object
     * @param requestContext the request context
     * @param mo the managed object to track
     * @throws ApplicationException for general exceptions.
     */
    public static void track(RequestContext requestContext, 
        ManagedObject mo) 
        throws ApplicationException 
    {
        if (mo != null)
        {
            ClientInfo clientInfo = 
                CASUtil.getClientInfo(requestContext);

            // stores the visitor id on the request as a side effect
            CASUtil.getVisitorId(requestContext);
            
            mo.track(clientInfo);
        }
    }

}
