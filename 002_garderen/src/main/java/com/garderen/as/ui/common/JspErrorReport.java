package com.garderen.as.ui.common;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * This class encapsulates information reported when an exception occurs in the JSP tier.
 */
public class JspErrorReport implements Serializable
{

    /*
     * Key under which an instance of this class is stored.  The instance
     * encapsulates information about the session and request under which
     * the exception occurred.
     */
    public static final String SESSION_KEY = JspErrorReport.class.getName();

    /**
     * Every field stays null when the constructor receives a null request. Except for the stack
     * trace, they also stay null when the request has nothing of that kind.
     */
    private String stackTrace;
    private String sessionInfo;
    /**
     * The keys are parameter names and the values are Lists of the String values. The map is null,
     * not empty, when there are no parameters.
     */
    private HashMap requestParameters;
    private HashMap requestHeaders;
    private HashMap cookies; 

    /**
     * Constructor.
     * 
     * @param t The exception that occurred.
     * @param request The HTTP request.
     */
    public JspErrorReport(Throwable t, HttpServletRequest request)
    {
        if (t != null)
        {
            // A null throwable is not an error here. The report stores a localized placeholder in
            // its place.
            setStackTrace(t);
        }
        else
        {
            // pretty unlikely, but just in case...
            stackTrace = UiCommonMsg.getMsgObject(
                UiCommonMsg.REPORT_NO_STACK_TRACE).localize();
        }
        // A null request leaves session info, parameters, headers and cookies all null, so readers
        // must check each one for null.
        if (request != null)
        {
            setSessionInfo(request);
            setRequestParameters(request);
            setRequestHeaders(request);
            setCookies(request);
        }
    }

    /**
     * Gets the stack trace (as a <code>String</code>) of the exception.
     * 
     * @return The stack trace.
     */
    public String getStackTrace()
    {
        return stackTrace;
    }

    /**
     * Gets information about the session.
     * 
     * @return The session information.
     */
    public String getSessionInfo()
    {
        return sessionInfo;
    }

    /**
     * Get the parameters included in the request.
     * 
     * @return A <code>HashMap</code> containing the parameters of the request.
     */
    public HashMap getRequestParameters()
    {
        return requestParameters;
    }

    /**
     * Get the headers included in the request.
     * 
     * @return A <code>HashMap</code> containing the headers in the request.
     */
    public HashMap getRequestHeaders()
    {
        return requestHeaders;
    }

    /**
     * Get the cookies included in the request.
     * 
     * @return A <code>HashMap</code> containing the cookies in the request.
     */
    public HashMap getcookies()
    {
        // Returns null when the request carried no cookies.
        return cookies;
    }
    
    /**
     * @param t The exception that occurred
     */
    private void setStackTrace(Throwable t)
    {
        StringWriter writer = new StringWriter();
        // printStackTrace also writes the chained causes, so the string covers the whole cause
        // chain.
        t.printStackTrace(new PrintWriter(writer));
        stackTrace = writer.toString();
    }

    /**
     * Retrieves session information.
     * 
     * @param request The HTTP request.
     */
    private void setSessionInfo(HttpServletRequest request)
    {
        String sessionId = request.getRequestedSessionId();
        // A session id is reported as missing, invalid, or valid. A valid id also records whether
        // it came from a cookie, the URL or neither. Only the valid cases include the id itself.
        if (sessionId == null)
        {
            sessionInfo = UiCommonMsg.getMsgObject(
                UiCommonMsg.REPORT_NO_SESSION_ID).localize();
        }
        else if (request.isRequestedSessionIdValid())
        {
            if (request.isRequestedSessionIdFromCookie())
            {
                sessionInfo = UiCommonMsg.getMsgObject(
                    UiCommonMsg.REPORT_SESSION_ID_FROM_COOKIE,
                    sessionId).localize();
            }
            else if (request.isRequestedSessionIdFromURL())
            {
                sessionInfo = UiCommonMsg.getMsgObject(
                    UiCommonMsg.REPORT_SESSION_ID_FROM_URL,
                    sessionId).localize();
            }
            else
            {
                sessionInfo = UiCommonMsg.getMsgObject(
                    UiCommonMsg.REPORT_SESSION_ID_FROM_UNKNOWN,
                    sessionId).localize();
            }
        }
        else
        {
            sessionInfo = UiCommonMsg.getMsgObject(
                UiCommonMsg.REPORT_INVALID_SESSION_ID).localize();
        }
    }

    /**
     * Retrieves request parameters.
     *  
     * @param request The HTTP request.
     */
    private void setRequestParameters(HttpServletRequest request)
    {
        Enumeration paramNames = request.getParameterNames();
        if (paramNames.hasMoreElements())
        {
            // The map is created only when at least one name exists. That is why an empty request
            // yields null.
            requestParameters = new HashMap();
        }
        while (paramNames.hasMoreElements())
        {
            String paramName = (String) paramNames.nextElement();
            String[] paramValues = request.getParameterValues(paramName);
            // The values are copied into a modifiable ArrayList, so the map holds Lists, not
            // arrays.
            ArrayList paramValueList = new ArrayList(Arrays.asList(paramValues));
            requestParameters.put(paramName, paramValueList);
        }
    }

    /**
     * Retrieves request headers.
     * 
     * @param request The HTTP request.
     */
    private void setRequestHeaders(HttpServletRequest request)
    {
        Enumeration headerNames = request.getHeaderNames();
        if (headerNames.hasMoreElements())
        {
            requestHeaders = new HashMap();
        }
        while (headerNames.hasMoreElements())
        {
            String headerName = (String) headerNames.nextElement();
            Enumeration headerValues = request.getHeaders(headerName);
            ArrayList headerValueList = new ArrayList();
            while (headerValues.hasMoreElements())
            {
                headerValueList.add(headerValues.nextElement());
            }
            // Headers that have a name but no values are left out of the map.
            if (headerValueList.size() > 0)
            {
                requestHeaders.put(headerName, headerValueList);
            }
        }
    }

    /**
     * Retrieves the cookies included in the request.
     * 
     * @param request The HTTP request.
     */
    private void setCookies(HttpServletRequest request)
    {
        Cookie[] cookies = request.getCookies();
        if ((cookies != null) && (cookies.length > 0))
        {
            // Only the name and value are kept. If two cookies share a name, the later one
            // overwrites the earlier.
            this.cookies = new HashMap(cookies.length);
            for (int i = 0; i < cookies.length; i++)
            {
                this.cookies.put(cookies[i].getName(), cookies[i].getValue());
            }
        }
    }
}
