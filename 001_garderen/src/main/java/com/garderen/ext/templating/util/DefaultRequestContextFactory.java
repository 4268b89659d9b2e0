package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * This class creates the DefaultRequestContext object for Extensions JSP tags
 * in initializeRequest, which executes the chain of resolvers in order to
 * populate the RequestContext properties based on the request URL
 */

@SuppressWarnings("deprecation")
public class DefaultRequestContextFactory implements IRequestContextFactory
{
    private static ContextLogger logger = 
        LoggingManager.getContextLogger(DefaultRequestContextFactory.class);
    
    /** 
     * initializeRequest for the pageContext and store it in 
     * the servletRequest attributes.
     */
    @Override
    public RequestContext initializeRequest(PageContext pageContext, boolean canRedirect)
        throws ApplicationException
    {
    	// Session values are restored before the resolver chain runs, so the resolvers see them.
    	// Preview requests never read the session here.
    	DefaultRequestContext requestContext = new DefaultRequestContext(pageContext);
    	
    	// Don't change any state for the portal requests from inside the CM...no populate session
    	if (!requestContext.isPreview() && requestContext.isPortalRequest())
    	{
			requestContext.populateContextFromSession();
    	}
        
		// A resolver failure is rethrown from here, so nothing is stored in the request attributes
		// for that request.
		initializeResolverChain(pageContext, requestContext);

        if (logger.isDebugEnabled()) logger.debug("Setting RequestContext attribute: " + requestContext);

        // This key must match the one getCurrentRequestContext reads. Later tags in the same
        // request reuse this object instead of running the resolvers again.
        pageContext.getRequest().setAttribute("com.garderen.extensions.page.requestContext",
                                              requestContext);
        
        // Write out the beginning of page trace log
        ContextLogger traceLog = SysUtil.getPageTraceLogger();
        if (traceLog.isDebugEnabled())
        {
            traceLog.debug("============================================================================");
            HttpServletRequest req = requestContext.getRequest();
            if (req != null)
            {
                // The trace key is the URI plus the query string when there is one, e.g.
                // "/a/b?x=1". It is built only when page-trace debug is on.
                StringBuffer msgKey = new StringBuffer(req.getRequestURI());
                if (req.getQueryString() != null)
                {
                    msgKey.append("?");
                    msgKey.append(req.getQueryString());
                }
                String msg = SysUtil.getMessage("601", msgKey.toString());
                traceLog.debug(msg);
            }
            traceLog.debug("============================================================================");
        }
        return requestContext;
    }
    
    /** 
     * initializeRequest for the given writer, request time and locale. 
     */
    public RequestContext initializeRequest(PrintWriter out, Date requestTime,Locale locale)
        throws ApplicationException
    {
    	// No resolver chain runs for this variant. The context carries only the writer, the time
    	// and the locale.
    	DefaultRequestContext requestContext = new DefaultRequestContext(out, requestTime,locale);
 
        return requestContext;
    }
    
    /** 
	 * getRc for the pageContext. An existing RequestContext in the request
	 * attributes is reloaded, otherwise a new one is initialized; the result
	 * is bound to the given pageContext and stored in the request attributes.
	 */
    @Override
    public RequestContext getCurrentRequestContext(PageContext pageContext)
    {        
        ServletRequest request = pageContext.getRequest();  	
        Object obj = request.getAttribute("com.garderen.extensions.page.requestContext");
        Object newObj = null;
        
        if (obj != null)
            if (logger.isDebugEnabled()) logger.debug("Found RequestContext attribute: " + obj);
       
        try
		{
			if (obj == null)
			{
				// initializeRequest already stores the new context under the attribute. The
				// setAttribute further down writes the same object again.
				newObj = initializeRequest(pageContext, false);
			}
			else
			{
				newObj = RequestUtil.reload(obj);
			}
		} 
        catch (ApplicationException e)
		{
        	// On failure newObj stays null and null is returned. An existing attribute is left in
        	// place.
        	logger.error(e.getMessage(), e);
		}
 
        // Whatever reload returns must be a DefaultRequestContext, or this cast throws
        // ClassCastException.
        DefaultRequestContext rc = (DefaultRequestContext)newObj;
  
        // A stored context can hold the page context of an earlier page in the same request, so it
        // is always rebound to the caller's one.
        if (rc != null)
        {            
            // Have to reset the RequestContext's page context before returning
        	
        	rc.setPageContext(pageContext);
            
        }
        
        // Check to see if the object has been replaced
        if (newObj != null && newObj != obj)
        {
            if (logger.isDebugEnabled())
            	
            	if (obj != null)
            		
            		logger.debug("Replacing RequestContext attribute: " + obj);
                
            // This is an identity check. The attribute is rewritten only when a new object was
            // created or reload returned a different instance.
            pageContext.getRequest().setAttribute("com.garderen.extensions.page.requestContext", newObj);
        }   	    	
    	    	
    	return rc;    	

    }
    

    @Override
    public RequestContext getCurrentRequestContext(PrintWriter out, Date requestTime, Locale locale)
    {
        RequestContext obj = null;
     
        try
		{
			obj = initializeRequest(out, requestTime,locale);

		} 
        catch (ApplicationException applicationError)
		{

        	logger.error("Unable to initialize RequestContext", applicationError);
			// The cause's stack trace goes to the caller's writer, so the failure shows in that
			// output. null is returned.
			applicationError.getCausedByException().printStackTrace(out);

			obj =  null;
		}
 
    	return obj;    	
    	
    }


    /**
     * Runs the resolver chain on the RequestContext and, for portal requests,
     * stores the resolved values in the session.
     */

    private static void initializeResolverChain(PageContext pageContext, RequestContext rc) throws ApplicationException
    {
        try
        {
        	
        	if (logger.isDebugEnabled())
        	{
                logger.debug("Executing resolver chain");
        	}
        	
        	// Try to get the resolver chain component from the Spring application context
        	
        	ServletContext servletContext = (pageContext != null) ? pageContext.getServletContext() : null;
        	RequestContextModifier resolverChain = null;
        	if (servletContext != null) 
        	{
				WebApplicationContext wctx = WebApplicationContextUtils
						.getWebApplicationContext(servletContext);
				if (wctx != null && wctx.containsBean("vgnExtResolverChain"))
				{
					resolverChain = (ResolverChain) wctx.getBean("vgnExtResolverChain");
				}
        	}

			// The default chain is used when there is no servlet context, no Spring web
			// application context or no vgnExtResolverChain bean in it.
			if (resolverChain == null)
			{
				logger.warn("No configured resolvers found. Fallback to default resolver chain");
				
				// Fall back on the existing DefaultResolverChain implementation and use this to populate the requestContext
				
				resolverChain = new DefaultResolverChain();					
			}
			else
			{			
	        	if (logger.isDebugEnabled())
	        	{
	                logger.info("Found resolver chain in spring config.");
	        	}
			}
          
			resolverChain.populate(rc);
 
        }
        catch (ApplicationException ex)
        {
        	logger.error("Unable to initialize RequestContext", ex);
        	throw ex;
        }
        
        // The request attribute wins over the context's VAP menu item id. An empty string counts
        // as absent, and nothing is written to the session.
        String portalMenuItemId = (String)rc.getRequest().getAttribute("epi_menuItemID");
		portalMenuItemId = (portalMenuItemId != null) ? portalMenuItemId : rc.getVapMenuItemId();
		
		// Stick some info in the session in case this is a portlet
		if ((portalMenuItemId != null) && (!portalMenuItemId.equals("")))
		{
			// getSession() creates a session when none exists.
			HttpSession session = rc.getRequest().getSession();
            session.setAttribute("vgnextoid", rc.getRequestOIDString());
            session.setAttribute("vgnextchannel", rc.getRequestChannelId());
            session.setAttribute("vgnextpath", rc.getRequestPath());
            session.setAttribute("vgnextfmt", rc.getFormat());
            // The resolver chain must have set a locale by now, or this throws
            // NullPointerException.
            session.setAttribute("vgnextlocale", rc.getLocale().toString());
            session.setAttribute("epi_menuItemID",portalMenuItemId);
		}
		
	}


}
