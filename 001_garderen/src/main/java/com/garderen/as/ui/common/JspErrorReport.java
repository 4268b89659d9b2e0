package com.garderen.as.ui.common;

import com.garderen.as.common.util.StringUtil;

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
 * The model for the error detail page. Encapsulates the stack trace, error message, session information, request parameter, header, and cookie information 
 * All this information is available within this class.
 */
public class JspErrorReport implements Serializable
{
    /**
     * Session key attribute isndie request indicating that this JspErrorReport object is inside the request
     */
    public static final String SESSION_KEY = JspErrorReport.class.getName();

    /**
     * Store all stack trace information
     */
    private String stackTrace;

    /**
     * Store all Error message
     */
    private String errorMessage;

    /**
     * Session information.
     */
    private String sessionInfo;

    /**
     * Request parameter names/values
     */
    private HashMap requestParameters;

    /**
     * Request header names/values
     */
    private HashMap requestHeaders;

    /**
     * Used for cookies.
     */
    private HashMap cookies;

    /**
     * Create a JspErrorReport object. If you have a request associated you can set it during constructing this object. You need to 
     * already have on handy throwable object which minimally, should be able to access its stack trace with out any problems.
     * @param t Throwable
     * @param request HttpServletRequest
     */
    public JspErrorReport(Throwable t, HttpServletRequest request)
    {
        super();

        // With a null throwable, errorMessage stays null and stackTrace holds a localized
        // placeholder instead of a trace.
        if (t != null)
        {
            setStackTrace(t);
            setErrorMessage(t);
        }
        else
            this.stackTrace = UiCommonMsg.getMsgObject(UiCommonMsg.REPORT_NO_STACK_TRACE).localize();

        // Without a request, sessionInfo and all three maps stay null, so readers of the getters
        // must handle null.
        if (request != null)
        {
            setSessionInfo(request);
            setRequestParameters(request);
            setRequestHeaders(request);
            setCookies(request);
        }
    }

    /**
     * Get the stack trace 
     * @return String
     */
    public String getStackTrace()
    {
        return stackTrace;
    }

    /**
     * Get the error message 
     * @return String
     */
    public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * Return the session information 
     * @return String
     */
    public String getSessionInfo()
    {
        return sessionInfo;
    }

    /**
     * Request parameter names and values 
     * @return HashMap
     */
    public HashMap getRequestParameters()
    {
        return requestParameters;
    }

    /**
     * Request header names and values 
     * @return HashMap
     */
    public HashMap getRequestHeaders()
    {
        return requestHeaders;
    }

    /**
     * Cookie's set in the request
     * @return HashMap
     */
    public HashMap getcookies()
    {
        return cookies;
    }

    /**
     * Extract the stack trace from throwable.
     * @param t Throwable 
     */
    private void setStackTrace(Throwable t)
    {
        StringWriter writer = new StringWriter();
        // printStackTrace also writes the "Caused by" chain, so the stored text covers nested
        // causes.
        t.printStackTrace(new PrintWriter(writer));
        stackTrace = writer.toString();
    }

    /**
     * Set the error message related to the throwable
     * @param t Throwable 
     */
    private void setErrorMessage(Throwable t)
    {
        // Falls back to the direct cause's message only when the throwable's own message is null
        // or empty. Only one level of cause is checked, and if that message is also null,
        // errorMessage stays null.
        if (!StringUtil.isEmpty(t.getMessage()))
        {
            errorMessage = t.getMessage();
        }
        else if (t.getCause() != null)
        {
            errorMessage = t.getCause().getMessage();
        }
    }

    /**
     * Get the session information only if the session Id is not null. If the reuestd session ID is null then there is no valid session information available.
     * If there is a session ID requested then find out what we can find out in this request related to the session e.g., is the session ID valid, was it passed
     * from a cookie, was it passed from the URL, or was it somewhere else.
     * @param request HttpServletRequest 
     */
    private void setSessionInfo(HttpServletRequest request)
    {
        String sessionId = request.getRequestedSessionId();

        // A null requested id means the client sent no session id at all.
        if (sessionId == null)
        {
            sessionInfo = UiCommonMsg.getMsgObject(UiCommonMsg.REPORT_NO_SESSION_ID).localize();
        }
        else
        {
            // Validity is checked before the source, so an invalid id is reported only as invalid,
            // without saying where it came from.
            if (request.isRequestedSessionIdValid())
            {
                if (request.isRequestedSessionIdFromCookie())
                {
                    sessionInfo = UiCommonMsg.getMsgObject(UiCommonMsg.REPORT_SESSION_ID_FROM_COOKIE, sessionId).localize();
                }
                else if (request.isRequestedSessionIdFromURL())
                {
                    sessionInfo = UiCommonMsg.getMsgObject(UiCommonMsg.REPORT_SESSION_ID_FROM_URL, sessionId).localize();
                }
                else
                {
                    sessionInfo = UiCommonMsg.getMsgObject(UiCommonMsg.REPORT_SESSION_ID_FROM_UNKNOWN, sessionId).localize();
                }
            }
            else
            {
                sessionInfo = UiCommonMsg.getMsgObject(UiCommonMsg.REPORT_INVALID_SESSION_ID).localize();
            }
        }
    }

    /**
     * Extract the list of request parameters
     * @param request HttpServletRequest 
     */
    private void setRequestParameters(HttpServletRequest request)
    {
        Enumeration paramNames = request.getParameterNames();

        // The map is created only when there is at least one name. A request with no parameters
        // leaves requestParameters null rather than empty, and the loop below never reaches put on
        // a null map.
        if (paramNames.hasMoreElements())
            requestParameters = new HashMap();

        while (paramNames.hasMoreElements())
        {
            String paramName = (String) paramNames.nextElement();
            String paramValues[] = request.getParameterValues(paramName);
            // Every value is stored as a mutable ArrayList, even for a single-valued parameter;
            // for example, a=1 is stored as a -> [1].
            ArrayList paramValueList = new ArrayList(Arrays.asList(paramValues));
            requestParameters.put(paramName, paramValueList);
        }
    }

    /**
     * Extract the header information from request
     * @param request HttpServletRequest 
     */
    private void setRequestHeaders(HttpServletRequest request)
    {
        Enumeration headerNames = request.getHeaderNames();

        // As with parameters, the map stays null when the request has no headers.
        if (headerNames.hasMoreElements())
            requestHeaders = new HashMap();

        while (headerNames.hasMoreElements())
        {
            String headerName = (String) headerNames.nextElement();
            Enumeration headerValues = request.getHeaders(headerName);

            ArrayList headerValueList = new ArrayList();

            while (headerValues.hasMoreElements())
            {
                headerValueList.add(headerValues.nextElement());
            }

            // A header name whose value enumeration is empty is left out of the map.
            if (headerValueList.size() > 0)
            {
                requestHeaders.put(headerName, headerValueList);
            }
        }

    }

    /**
     * Extract all the cookie information that was set in the request
     * @param request HttpServletRequest 
     */
    private void setCookies(HttpServletRequest request)
    {
        Cookie [] cookies = request.getCookies();

        // getCookies returns null when the request carries no cookies, so the map is left null in
        // that case too.
        if (cookies != null && cookies.length > 0)
        {
            this.cookies = new HashMap(cookies.length);

            for (int i = 0; i < cookies.length; i++)
            {
                // Cookies that share a name collapse into one entry, and the last one in the array
                // wins.
                this.cookies.put(cookies[i].getName(), cookies[i].getValue());
            }
        }

    }
}
