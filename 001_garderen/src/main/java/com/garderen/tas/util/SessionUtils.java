/*
 * Moves TAS session data between request attributes and the HTTP session, either directly in this
 * web application or by a cross-context include into the /AppConsole context.
 * pullDataFromDefaultSession copies stored values into the request, and
 * postDataToRemoteSessionRequest writes them back, but only after setCookieCache has raised the
 * "tas-update-flag" request attribute. In the remote case both methods set the remote-path request
 * attribute before the include, and isSessionRetrievalRequest and isSessionSetRequest read it to
 * tell which operation the included request performs. getContextPath and isDefaultWebApp decide
 * which of the two paths is taken.
 */
package com.garderen.tas.util;

import com.garderen.as.tas.TASMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Enumeration;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Public class to maintain the session, the utility methods are called during
 * filter's do filter method.
 *  
 */
public class SessionUtils
{

    private static final ContextLogger LOG = LoggingManager.getContextLogger(SessionUtils.class);


    /**
     * Returns the cookie cache stored in the current request
     *  
     */
    public static Set getCookieCache(HttpServletRequest request)
    {

        // Returns null when no cookie cache has been set on this request; callers such as
        // VAPUserNameCallback treat null as "no cache".
        return ((Set) request.getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.cookie.cache"));
    }

    /**
     * Sets the cookie cache into the current request. This method will be used
     * in the retrieving of the session from Content Central App CookieCache Tag
     * 
     * @param cookies
     * @param request
     */
    public static void setCookieCache(Set cookies, HttpServletRequest request)
    {

        try
        {
            // Setting the cache also raises "tas-update-flag", which
            // postDataToRemoteSessionRequest checks before writing anything back; without the flag
            // the new cache is never stored in the session.
            request.setAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.cookie.cache", cookies);
            request.setAttribute("tas-update-flag","true");

        }

        catch (Exception e)
        {
            // Failures are only logged, so the caller cannot tell whether the cache was stored.
            MsgObject msg = TASMsg.getMsgObject("1");
            LOG.error(msg, e);
        }
    }
    
    /**
     * Function to check whether the current request is to retrieve the
     * session from Content Central
     *  
     */
    public static boolean isSessionRetrievalRequest(HttpServletRequest request)
    {

        // This attribute is set by pullDataFromDefaultSession just before its include, so it is
        // only present inside the included call; a null value yields false.
        String rC = (String) request.getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.remote.path");
        String rAbsC = "/vgnTASRetrieve";

        // Both the relative and absolute forms match, e.g. "vgnTASRetrieve" and "/vgnTASRetrieve"
        // give true, "/vgnTASSet" gives false.
        if ("vgnTASRetrieve".equals(rC) || rAbsC.equals(rC))
        {

            return (true);
        }

        return (false);
    }

    /**
     * Function to check whether the current request is to set the session data
     * to content central
     *  
     */
    public static boolean isSessionSetRequest(HttpServletRequest request)
    {

        String rC = (String) request
                .getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.remote.path");
        String rAbsC = "/vgnTASSet";

        // Same test as isSessionRetrievalRequest, but for the path used by
        // postDataToRemoteSessionRequest.
        if ("vgnTASSet".equals(rC)
                || rAbsC.equals(rC))
        {

            return (true);
        }

        return (false);

    }

    /**
     * Function to check whether the current request is to set the session data
     * into requestion from the IMG
     *  
     */
    public static boolean isSessionSetImage(HttpServletRequest request)
    {

        // Unlike the two checks above, this reads the real request path rather than the include
        // attribute.
        String rC = request.getPathInfo();
        String rAbsC = "/vgnTASSet";

        if (rC == null)
        {

            // With no extra path info, the servlet path is used instead, e.g. a servlet mapped at
            // /vgnTASSet gives path info null and servlet path "/vgnTASSet", which matches.
            rC = request.getServletPath();
        }

        if("vgnTASSet".equals(rC) || rAbsC.equals(rC))
        {

            return (true);
        }

        return (false);

    }

    /**
     * Function to retrieve the session data from default context
     *  
     */
    public static void pullDataFromDefaultSession(HttpServletRequest request,
            HttpServletResponse response) throws RemoteDataException
    {
        if (LOG.isTraceEnabled())
        {
            LOG.trace("Entered the method pullDataFromDefaultSession() with request URL : " + 
                        request.getRequestURL());
        }

        String localContextFromRequest = getContextPath(request);
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Local context from request : " + localContextFromRequest);
        }
        // Data lives in /AppConsole only when this request runs neither in the root context, nor
        // in /AppConsole itself, nor on Wildfly; in every other case the session is read directly.
        if (!isDefaultWebApp(request) && !"/AppConsole".equals(localContextFromRequest) && 
                             !RemoteDataUtils.isWildfly())
        {

            ServletContext thisContext = RemoteDataHandler.getInstance()
                    .getServletContext();
            // getContext returns null when the container does not expose the other context, which
            // is reported as error "12".
            ServletContext centralContext = thisContext
                    .getContext("/AppConsole");

            if (centralContext == null) { throw new RemoteDataException("12",
                    "Default context not available", "", null); }

            LOG.trace("Do a request dispatcher include into the central context to store the session data");

            String remotePath  = "/vgnTASRetrieve";
            RequestDispatcher disp = centralContext.getRequestDispatcher(remotePath);
            // A missing dispatcher means cross-context dispatch is unavailable and is reported as
            // error "13".
            if (disp == null){
                throw new RemoteDataException("13",
                    "Cross contexts disabled", "", null); 
            }
            try
            {
                //Before calling the include, set the sub path information as request attribute
                //to use it on proxied web application's side
                request.setAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.remote.path", remotePath);
                // The include runs in /AppConsole with this same request and response, so anything
                // placed in request attributes there is visible here afterwards.
                disp.include(request, response);
            }
            catch (Exception e)
            {
                // Include failures are logged and swallowed here, so the request continues without
                // the data; postDataToRemoteSessionRequest rethrows instead.
                MsgObject msg = TASMsg.getMsgObject("1");
                LOG.error(msg, e);
            }
            finally
            {
                //Remove the request attribute after completing the request processing
                //in proxied web application
                request.removeAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.remote.path");
            }

        }
        else
        {
            String name = null;
            Object value = null;
            Object reqValue = null;

            // getSession() creates a session if none exists, so this branch never works on a null
            // session.
            Enumeration e = request.getSession().getAttributeNames();
            while (e.hasMoreElements())
            {

                name = (String) e.nextElement();
                // Only TAS attributes are copied; this prefix is wider than the ".session." prefix
                // that postDataToRemoteSessionRequest writes back.
                if (!name.startsWith("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas."))
                {
                    continue;
                }
                value = request.getSession().getAttribute(name);
                reqValue = request.getAttribute(name);

                // A value already present in the request wins, so the session never overwrites
                // request data.
                if ((value == null) || (reqValue != null))
                {
                    continue;
                }

                if (LOG.isDebugEnabled())
                {
                    LOG.debug("PULL_DATA_FROM_SESSION: Putting " + name + "="
                            + value + " into request");
                }

                request.setAttribute(name, value);
            }

        }
        if (LOG.isTraceEnabled())
        {
            LOG.trace("Exit method pullDataFromDefaultSession() with request URL : " + 
                        request.getRequestURL());
        }

    }

    /**
     * Function to post data to the session from the image
     *  
     */
    public static void postDataToSessionFromImage(HttpServletRequest request, 
                                                  HttpServletResponse response) 
                                                throws RemoteDataException
    {
        //Info from the qs
        CookieHandler.setSessionDataFromRequest(request,response);

    }

    /**
     * Returns the context path of an included request, or the request's own
     * context path otherwise
     */
    public static String getContextPath(HttpServletRequest request)
    {
        // During an include the container puts the target's context path here, so code included
        // into /AppConsole sees "/AppConsole" while getContextPath would return the caller's path.
        String contextPath = 
                (String) request.getAttribute("javax.servlet.include.context_path");
        if (contextPath == null)
        {
            contextPath = request.getContextPath();            
        }
        return contextPath;
    }

    /**
     * Function to place the session object into the request
     *  
     */
    public static void postDataToRemoteSessionRequest(HttpServletRequest request,
            HttpServletResponse response) throws RemoteDataException
    {

        if (LOG.isTraceEnabled())
        {
            LOG.trace("Entered the method postDataToRemoteSessionRequest() with request URL : " 
                        + request.getRequestURL());
        }

        String localContextFromRequest = getContextPath(request);
        // The flag is set by setCookieCache; any other value, including null, means nothing has
        // changed and nothing is written.
        String isSet = (String) request.getAttribute("tas-update-flag");

        if (!isDefaultWebApp(request) && !"/AppConsole".equals(localContextFromRequest) &&
                             !RemoteDataUtils.isWildfly() )
        {

            if("true".equals(isSet)){
                
                ServletContext thisContext = 
                    RemoteDataHandler.getInstance().getServletContext();
                ServletContext centralContext = 
                    thisContext.getContext("/AppConsole");

                if (centralContext == null) { throw new RemoteDataException("12",
                        "Default context not available", "", null); }

                LOG.trace("Do a request dispatcher include into the central context to store the session data");

                String remotePath  = "/vgnTASSet";            
                RequestDispatcher disp = centralContext.getRequestDispatcher(remotePath);
                if (disp == null){
                    throw new RemoteDataException("13",
                        "Cross contexts disabled", "", null); 
                }
                try
                {
                    //Before calling the include, set the sub path information as request attribute
                    //to use it on proxied web application's side
                    request.setAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.remote.path", remotePath);
                    disp.include(request, response);
                }
                catch (Exception e)
                {
                    MsgObject msg = TASMsg.getMsgObject("1");
                    LOG.error(msg, e);
                    // Unlike pullDataFromDefaultSession, a failed write is rethrown as
                    // RemoteDataException with code "1" after logging.
                    throw new RemoteDataException("1", "", "", e);
                }
                finally
                {
                    //Remove the request attribute after completing the request processing
                    //in proxied web application
                    request.removeAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.remote.path");
                }

            }

        }
        else
        {

            if("true".equals(isSet)){
                HttpSession session = request.getSession();
                String name = null;
                Object value = null;

                Enumeration e = request.getAttributeNames();
                while (e.hasMoreElements())
                {
                    name = (String) e.nextElement();
                    // Only ".session." attributes are stored, so request-only TAS attributes such
                    // as the remote path stay out of the session.
                    if (!name
                            .startsWith("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session."))
                    {
                        continue;
                    }

                    value = request.getAttribute(name);

                    if (LOG.isDebugEnabled())
                    {
                        LOG.debug("PUT_DATA_TO_SESSION: putting " + name + "=" + value
                                + " into session " + session.getId() + ", new: "
                                + session.isNew());
                    }
                    // Existing session values under the same name are replaced.
                    session.setAttribute(name, value);

                }
            }
        }
        if (LOG.isTraceEnabled())
        {
            LOG.trace("Exit method postDataToRemoteSessionRequest() with request URL : " + 
                        request.getRequestURL());
        }
    }

    /**
     * Function to check if the local context is root context
     *  
     */
    public static boolean isDefaultWebApp(HttpServletRequest request)
    {
        String localContext = getContextPath(request);
        // The servlet API reports the root context as ""; "/" is accepted as well.
        if (("".equals(localContext))
                || ("/".equals(localContext)))
        {

            return true;
        }

        return false;
    }

    /**
     * Function to check if the current request is from VAP
     *  
     */
    private static boolean isRequestFromVAP(HttpServletRequest request)
    {

        if (LOG.isTraceEnabled())
        {
            LOG.trace("Entered method isRequestFromVAP() with request url : " + 
                        request.getRequestURL());
        }

        boolean isRequestFromVAP = false;

        // A request counts as coming from VAP when its session is the portal's session wrapper
        // class, checked by exact class name.
        if (request.getSession().getClass().getName().equals(
                        "com.garderen.portal.website.internal.HttpSessionWrapper"))
        {
            LOG.debug("Incoming http request from VAP, return true");
            isRequestFromVAP = true;
        }
        else if (request.getAttribute("vgn_proxy_user") != null)
        {
            // The server type is fixed when ServerTypes is first loaded, from the system property
            // or the container's server info.
            int serverType = ServerTypes.getServerType();

            // Only plain Sun and Tomcat qualify; Tomcat 4.1 is reported as 21, not 2, so it yields
            // false here.
            if ((serverType == ServerTypes.SERVER_TYPE_SUN)
                    || (serverType == ServerTypes.SERVER_TYPE_TOMCAT))
            {
                LOG.debug("Incoming http request from VAP, "
                        + "and the preview server is tomcat or sunone");
                isRequestFromVAP = true;
            }
            if (LOG.isTraceEnabled())
            {
                LOG.trace("Server type : " + serverType + ", "
                            + "isRequestFromVAP : " + isRequestFromVAP);
            }
        }
        if (LOG.isTraceEnabled())
        {
            LOG.trace("Exit method isRequestFromVAP() with isRequestFromVAP : " + 
                        isRequestFromVAP);
        }
        return isRequestFromVAP;
    }

}
