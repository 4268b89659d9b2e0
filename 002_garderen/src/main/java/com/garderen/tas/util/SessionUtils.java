/*
 * Shares attributes under a common "vgn.tas." attribute prefix between the central web application
 * (the root context or "/AppConsole") and other web applications. Inside the central context,
 * values are copied directly between request and session. From any other context, the methods make
 * a cross-context include of "/vgnTASRetrieve" or "/vgnTASSet" into "/AppConsole", and the
 * remote-path request attribute tells the included request which operation is wanted. Before a
 * session-set include can happen, setCookieCache must raise the update flag. writeImageLogic
 * raises the image-pass flag that getSessionSetImage consumes to emit a hidden image whose URL
 * isSessionSetImage later recognises.
 */
package com.garderen.tas.util;

import com.garderen.as.tas.TASMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SessionUtils
{

    private static final ContextLogger LOG = LoggingManager.getContextLogger(SessionUtils.class);

    /**
     * Returns null when nothing has stored a cache on this request; VAPUserNameCallback treats
     * null as "no cache" and so as needing authentication.
     */
    public static Set getCookieCache(HttpServletRequest request)
    {
        //check the request for cookie cache
        return (Set)request.getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.cookie.cache");

    }

    /**
     * Besides storing the set, this raises the update flag, without which
     * postDataToRemoteSessionRequest copies nothing. Any failure is logged and not rethrown, so
     * callers see no error.
     */
    public static void setCookieCache ( Set cookies, HttpServletRequest request )
    {
        try {
            request.setAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.cookie.cache", cookies);
            request.setAttribute("tas-update-flag", "true");
        }
        catch (Exception e) {
            MsgObject msg = TASMsg.getMsgObject(1 + "");
            LOG.error(msg, e);
        }
    }


    /**
     * Accepts the path with or without a leading slash; pullDataFromDefaultSession sets the
     * slashed form "/vgnTASRetrieve" before its include. A missing attribute (null) gives false.
     */
    public static boolean isSessionRetrievalRequest(HttpServletRequest request)
    {
        String path = (String)request.getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.remote.path");
        String pathWithSlash  = "/vgnTASRetrieve";

        if ( "vgnTASRetrieve".equals(path) || pathWithSlash.equals(path))
        {
            return true;
        }

        return false;
    }

    /**
     * Matches the remote path that postDataToRemoteSessionRequest sets as "/vgnTASSet" before
     * including into the central context.
     */
    public static boolean isSessionSetRequest(HttpServletRequest request)
    {
        String path = (String)request.getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.remote.path");
        String pathWithSlash  = "/vgnTASSet";

        if ( "vgnTASSet".equals(path) || pathWithSlash.equals(path))
        {
            return true;
        }

        return false;
    }

    /**
     * Unlike the two checks above, this reads the real request path, which is how the URL built by
     * getSessionSetImage arrives. When the servlet is mapped exactly to /vgnTASSet, getPathInfo is
     * null and getServletPath returns "/vgnTASSet", hence the fallback.
     */
    public static boolean isSessionSetImage(HttpServletRequest request)
    {
        String path = request.getPathInfo();
        String pathWithSlash  = "/vgnTASSet";

        if (path == null)
        {
            path = request.getServletPath();
        }

        if ( "vgnTASSet".equals(path) || pathWithSlash.equals(path))
        {
            return true;
        }

        return false;
    }




    /*---------------------------------------------------------------------------------
                               Retrieving Objects from the session and injecting
     ---------------------------------------------------------------------------------*/

    // Pull session object from the DefaultCentral session to request
    public static void pullDataFromDefaultSession(HttpServletRequest request, HttpServletResponse response) throws RemoteDataException
    {
       if (LOG.isTraceEnabled())
        LOG.trace("Entered the method pullDataFromDefaultSession() with request URL : " + request.getRequestURL());

        // Uses the include-aware context path, so during an include into "/AppConsole" this
        // reports "/AppConsole" rather than the caller's context.
        String localContextFromRequest = getContextPath(request);
        if (LOG.isDebugEnabled())
            LOG.debug("Local context from request : " + localContextFromRequest);


        // In the central context, each prefixed session attribute is copied onto the request only
        // when the request has no value of its own. For example, session x=A with request x=B
        // leaves B on the request.
        if ( isDefaultWebApp(request) || "/AppConsole".equals(localContextFromRequest))
        {
            String name = null;
            Object value = null;
            Object reqValue = null;
            // getSession() creates a session when none exists, so this branch can start an empty
            // session.
            Enumeration e = request.getSession().getAttributeNames();

            while (e.hasMoreElements()){
                name = (String) e.nextElement();
                if (name.startsWith("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.")){

                    value = request.getSession().getAttribute(name);
                    reqValue = request.getAttribute(name);
                    if (value != null && reqValue == null){

                        if (LOG.isDebugEnabled())
                            LOG.debug("PULL_DATA_FROM_SESSION: Putting "+ name +"="+ value +" into request");
                        request.setAttribute(name, value);
                    }

                }
            }
        }
        else  // pull the data from default central to the session from the current context
        {
            //get the data from the recorder context
            ServletContext thisContext = RemoteDataHandler.getInstance().getServletContext();
            // getContext returns null when the container refuses cross-context access or has no
            // such context; that case is raised as error "12".
            ServletContext centralContext = thisContext.getContext("/AppConsole");
            if (null == centralContext)
            {
                throw new RemoteDataException("12", "Default context not available", "", null);
            }

            LOG.trace ("Do a request dispatcher include into the central context to store the session data" );

            String remotePath = "/vgnTASRetrieve";
            RequestDispatcher disp = centralContext.getRequestDispatcher(remotePath);

            if (null == disp)
            {
                // A null dispatcher is reported as error "13".
                throw new RemoteDataException("13", "Cross contexts disabled", "", null);
            }

            try
            {
                // The included request in the central context finds this attribute and takes the
                // retrieval branch. The finally block removes it so later code in this context
                // does not see a stale path.
                request.setAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.remote.path", remotePath);
                disp.include(request, response);
            }
            catch (Exception e)
            {
                // A failed include is only logged here, and the method returns normally with
                // nothing copied.
                MsgObject msg = TASMsg.getMsgObject(1 + "");
                LOG.error(msg, e);
            }
            finally
            {
                request.removeAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.remote.path");
            }
        }
       if (LOG.isTraceEnabled())
         LOG.trace("Exit method pullDataFromDefaultSession() with request URL : " + request.getRequestURL());
    }

    //  Post the session data from the session set image request to the session in the current context
    public static void postDataToSessionFromImage(HttpServletRequest request, HttpServletResponse response) throws RemoteDataException
    {
        // Delegates entirely to CookieHandler, which reads the session data carried by the image
        // request.
        CookieHandler.setSessionDataFromRequest(request, response);
    }


    /**
     * During an include, "javax.servlet.include.context_path" holds the target's context while
     * getContextPath() still returns the caller's. For example, "/shop" including
     * "/AppConsole/vgnTASRetrieve" sees "/AppConsole" here.
     */
    public static String getContextPath(HttpServletRequest request)
    {
        String contextPath = (String) request.getAttribute("javax.servlet.include.context_path");
        if (contextPath == null)
            contextPath = request.getContextPath();
        return contextPath;
    }

    public static void postDataToRemoteSessionRequest(HttpServletRequest request, HttpServletResponse response) throws RemoteDataException
    {
       if (LOG.isTraceEnabled())
        LOG.trace("Entered the method postDataToRemoteSessionRequest() with request URL : " + request.getRequestURL());
        String localContextFromRequest = getContextPath(request);
        // Only the literal "true" set by setCookieCache enables copying; otherwise neither branch
        // does anything.
        String isSet = (String)request.getAttribute("tas-update-flag");

        // In the central context, each request attribute under the narrower "vgn.tas.session."
        // prefix overwrites the session value of the same name.
        if ( isDefaultWebApp(request) || "/AppConsole".equals(localContextFromRequest))
        {
            if ("true".equals(isSet))
            {

                HttpSession session =  request.getSession();
                String name = null;
                Object value = null;
                Enumeration e = request.getAttributeNames();

                while (e.hasMoreElements()){
                    name = (String) e.nextElement();
                    if (name.startsWith("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.")){

                        value = request.getAttribute(name);
                        if (LOG.isDebugEnabled())
                          LOG.debug("PUT_DATA_TO_SESSION: putting "+ name +"="+ value +" into session " + session.getId() + ", new: " + session.isNew());
                        session.setAttribute(name, value);
                    }
                }
            }
        }
        else  // post the data from the current context to the session in default central
        {
            if ("true".equals(isSet))
            {
                //get the data from the recorder context
                ServletContext thisContext = RemoteDataHandler.getInstance().getServletContext();
                ServletContext centralContext = thisContext.getContext("/AppConsole");

                if (null == centralContext)
                {
                    throw new RemoteDataException("12", "Default context not available", "", null);
                }

                LOG.trace ("Do a request dispatcher include into the central context to store the session data" );

                // The included request carries this path, so isSessionSetRequest is true in the
                // central context, which then runs the first branch of this method.
                String remotePath = "/vgnTASSet";
                RequestDispatcher disp = centralContext.getRequestDispatcher(remotePath);

                if (null == disp)
                {
                    throw new RemoteDataException("13", "Cross contexts disabled", "", null);
                }

                try
                {
                    request.setAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.remote.path", remotePath);
                    disp.include(request, response);
                }
                catch (Exception e)
                {
                    MsgObject msg = TASMsg.getMsgObject(1 + "");
                    LOG.error(msg, e);
                    // Unlike pullDataFromDefaultSession, a failed include here is rethrown as
                    // error "1" after logging.
                    throw new RemoteDataException("1","","",e);
                }
                finally
                {
                    request.removeAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.remote.path");
                }
            }
        }
       if (LOG.isTraceEnabled())
         LOG.trace("Exit method postDataToRemoteSessionRequest() with request URL : " + request.getRequestURL());
    }


    public static boolean isDefaultWebApp(HttpServletRequest request)
    {
        String localContext = getContextPath(request);
        // The servlet API reports the root context as ""; "/" is accepted as well.
        if ("/".equals(localContext) || "".equals(localContext))
        {
            return true;
        }
        return false;
    }



    /*---------------------------------------------------------------------------------
         * Logic to write the session set image
     ---------------------------------------------------------------------------------*/


    public static String getSessionSetImage( HttpServletRequest request, Set cookies )
    {
        if (LOG.isTraceEnabled())
            LOG.trace("Entered method getSessionSetImage() with request URL : " + request.getRequestURL());

        String imageHtml = null;

        // The flag must be a Boolean (writeImageLogic stores Boolean.TRUE), and removing it below
        // makes each raised flag yield at most one image.
        Boolean doPostImage = (Boolean) request.getAttribute("tas-image-pass-flag");
        if (doPostImage != null && doPostImage)
        {
            String queryString = CookieHandler.buildQueryString(cookies);
            // With nothing to send, no image is produced and null is returned.
            if (queryString == null)
                return null;

            // Example: context "/shop" and query "abc" give "/shop/vgnTASSet?session_data=abc",
            // which isSessionSetImage matches.
            String imageSrc = getContextPath(request)
            + "/"+"vgnTASSet"+"?"+ "session_data" + "=" + queryString ;

            Object ssoUserName = request.getSession().getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.sso.user.name");
            if (ssoUserName != null)
            {
                // The SSO user name is URL-encoded so characters such as '&' or '=' in the name
                // cannot split into extra parameters.
                imageSrc  = imageSrc + "&sso_user_name=" +
                                              encodeParameter(String.valueOf(ssoUserName)) ;
            }

            // The whole URL is escaped, so "&" between parameters becomes "&amp;", which the
            // browser decodes back before requesting the image.
            imageHtml = "<img src=\"" + escapeAttribute(imageSrc) + "\" width=\"0\" height=\"0\" border=\"0\">" ;

            if (LOG.isDebugEnabled())
                LOG.debug ("Setting sessionSetImage to [" + imageHtml + "]");

            request.removeAttribute("tas-image-pass-flag");
        }

        if (LOG.isTraceEnabled())
            LOG.trace("Exit method getSessionSetImage() with Image HTML : " + imageHtml + ", for request URL : " + request.getRequestURL());
        return imageHtml;

    }

    /**
     * UTF-8 is a charset every Java platform must support, so the fallback that returns the raw
     * value is not reached in practice.
     */
    private static String encodeParameter(String value)
    {
        try
        {
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            return value;
        }
    }

    /**
     * Replaces the five HTML-significant characters. For example, a&b"c becomes a&amp;b&quot;c,
     * keeping the value inside the double-quoted src attribute.
     */
    private static String escapeAttribute(String value)
    {
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Checks whether the request comes through VAP
    */

    private static boolean isRequestFromVAP( HttpServletRequest request )
    {
        if (LOG.isTraceEnabled())
            LOG.trace("Entered method isRequestFromVAP() with request url : " + request.getRequestURL() );

        boolean isRequestFromVAP = false;
        // Compares the session's class name as a string, so the wrapper class needs no
        // compile-time dependency.
        if (request.getSession().getClass().getName().equals("com.garderen.portal.website.internal.HttpSessionWrapper"))
        {
            LOG.debug("Incoming http request from VAP, return true");
            isRequestFromVAP = true;
        }

        else if (request.getAttribute("vgn_proxy_user") != null)
        {
            // Only consulted when the proxy user attribute is present; other server types leave
            // the result false.
            int serverType = ServerTypes.getServerType();

            // 1 and 2 are the tomcat and sunone server types
            if (serverType == 1 || serverType == 2)
            {
                LOG.debug("Incoming http request from VAP, and the preview server is tomcat or sunone");
                isRequestFromVAP = true;
            }
            if (LOG.isTraceEnabled())
                LOG.trace("Server type : " + serverType + ", isRequestFromVAP : " + isRequestFromVAP );
        }
        if (LOG.isTraceEnabled())
            LOG.trace("Exit method isRequestFromVAP() with isRequestFromVAP : " + isRequestFromVAP);
        return isRequestFromVAP;
    }


    /**
     * Raises the image-pass flag and calls getSessionSetImage at once, which consumes the flag.
     * The HTML goes to the output stream, and if the response already used its writer,
     * getOutputStream throws IllegalStateException and the writer is used instead. Any other
     * failure becomes RemoteDataException "1".
     */
    protected static void writeImageLogic (HttpServletRequest request,
                        HttpServletResponse response, Set cookies) throws RemoteDataException
    {
        if (LOG.isTraceEnabled())
            LOG.trace(" Entered writeImageLogic() :" + request.getRequestURI());

        request.setAttribute("tas-image-pass-flag", Boolean.TRUE);
        String sessionSetImage = SessionUtils.getSessionSetImage(request, cookies);

        if (LOG.isTraceEnabled())
            LOG.trace(" session SetImage is : " + sessionSetImage);


        // A null or empty image string means nothing is written to the response.
        if (!RemoteDataUtils.isNullOrEmpty(sessionSetImage))
        {
            try{
                OutputStream out = null;
                try {
                    out = response.getOutputStream();
                    out.write(sessionSetImage.getBytes());
                    out.close();
                }
                catch(IllegalStateException illState)
                {
                    if (LOG.isDebugEnabled())
                    LOG.debug(" Caught IllegalStateException; Writing sessionSetImage here");
                    PrintWriter writer = response.getWriter();
                    if (sessionSetImage != null) writer.print(sessionSetImage);
                    writer.flush();
                }
            }
            catch (Exception e) {
                MsgObject msgObject = TASMsg.getMsgObject(1 +"", e.getMessage());
                LOG.error(msgObject, e);
                throw new RemoteDataException("1","","",e);
            }
        }
    if (LOG.isTraceEnabled())
        LOG.trace(" Exit writeImageLogic() for url : " +request.getRequestURI());
    }
}
