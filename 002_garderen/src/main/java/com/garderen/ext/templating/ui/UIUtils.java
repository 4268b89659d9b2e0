/*
 * Static helpers for controller-style JSP pages: they build links and hidden inputs that carry a
 * per-request working-object key, keep a session-held working object and page stack under that
 * key, forward or include across servlet contexts, and dispatch actions. getWorkingObjectKey reads
 * the key from a request attribute or parameter, or else generates one and stores it as an
 * attribute so every later link and input in the same request shares it. processRequest loads the
 * named UIAction, runs it with the request's LegacyRequestContext and returns the URI to forward
 * to, falling back to a local referer, or to the error page with the exception left in the
 * session.
 */
package com.garderen.ext.templating.ui;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.LegacyRequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.util.GUID;

import java.io.IOException;
import java.net.URL;
import java.util.Stack;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class UIUtils {
    final static public String ACTION_CLASS = "actionclass";
    final static public String LAST_ERROR = "com.garderen.ui.last.error";
    final static public String ERROR_PAGE_URI = "/secure/common/errorPage.jsp";
    final static public String CONTROLLER_URI = "/secure/common/controller.jsp";
    final static public String REFERER_URL = "com.garderen.ui.referer.url";
    final static public String WORKING_OBJECT_KEY = "com.garderen.working.object.key";
    final static public String REQUEST_CONTEXT = "com.garderen.request.context";
    final static public String DO_CLIENT_REDIRECT = "com.garderen.request.do.client.redirect";
    final static public String LOGIN_SCRIPT = "/common/login.jsp";

    /**
     * processRequest reads this field back by ACTION_CLASS when the form is posted to the
     * controller page.
     */
    public static void buildActionHiddenFormInput(JspWriter writer, Class actionClass) throws IOException {
        writer.write("<input type=\"hidden\" name=\"" + ACTION_CLASS + "\" value=\"" + actionClass.getName() + "\"/>");

    }

    /**
     * Attributes win over parameters, which lets code override a submitted value by setting an
     * attribute; returns null when neither is present.
     */
    public static Object getRequestObject(HttpServletRequest request, String key) {
        Object obj = request.getAttribute(key);
        if (obj == null) {
            obj = request.getParameter(key);
        }
        return obj;
    }

    /**
     * imageFile should start with "/", e.g. "/ctx" + "/img/a.gif" gives "/ctx/img/a.gif".
     */
    public static String getPath(HttpServletRequest request, String imageFile) {
        return (request.getContextPath() + imageFile);
    }

    /**
     * Gets the actual page stack
     *
     * @param request the request
     * @return the stack
     */
    static Stack getWorkingObjectPageStack(HttpServletRequest request) {
        // request.getSession() creates a session if none exists. The stack is stored under key +
        // "_pagestack", so each working-object key has its own stack. It is stored as soon as it
        // is created so later pushes persist.
        HttpSession session = request.getSession();
        String key = getWorkingObjectKey(request);
        Stack stack = (Stack) session.getAttribute(key + "_pagestack");
        if (stack == null) {
            stack = new Stack();
            session.setAttribute(key + "_pagestack", stack);
        }
        return stack;
    }

    /**
     * Pushes a page on the stack
     *
     * @param request the request
     * @param uri     the page to push
     */
    public static void pushPageOnStack(HttpServletRequest request, String uri) {
        Stack stack = getWorkingObjectPageStack(request);
        stack.push(uri);
    }

    /**
     * Pops the page from the stack
     *
     * @param pageContext the context
     * @return the page to display
     */
    public static String popPageOffStack(PageContext pageContext) {
        Stack stack = getWorkingObjectPageStack((HttpServletRequest) pageContext.getRequest());
        // Throws EmptyStackException when nothing was pushed under this request's key, so pops
        // must be paired with earlier pushes.
        String uri = (String) stack.pop();
        return uri;
    }

    public static Object getWorkingObject(HttpServletRequest request) {
        HttpSession session = request.getSession();
        String key = getWorkingObjectKey(request);
        // A request without the key parameter or attribute gets a freshly generated key, so it
        // finds nothing here and gets null.
        return session.getAttribute(workingObjectSessionKey(key));
    }

    public static void setWorkingObject(HttpServletRequest request, Object obj) {
        HttpSession session = request.getSession();
        String key = getWorkingObjectKey(request);
        // The object is found again only by later requests that carry the same key, as produced by
        // buildLink, buildActionLink or buildWorkingObjectInput.
        session.setAttribute(workingObjectSessionKey(key), obj);
    }

    /**
     * Session attribute name under which the working object for the given key is kept.
     */
    private static String workingObjectSessionKey(String key) {
        // For example, key "k1" gives "com.garderen.working.object.key.k1".
        return WORKING_OBJECT_KEY + "." + key;
    }

    public static void buildWorkingObjectInput(PageContext pageContext, JspWriter writer) throws IOException {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        String key = getWorkingObjectKey(request);
        // Posting this field back lets the next request read the same key through getRequestObject
        // and reach the same session object.
        writer.write("<input type=\"hidden\" name=\"" + WORKING_OBJECT_KEY + "\" value=\"" + escapeHtmlAttribute(key) + "\"/>");
    }

    public static String getWorkingObjectKey(HttpServletRequest request) {
        // The attribute, when set, must be a String, or this cast throws ClassCastException.
        String key = (String) getRequestObject(request, WORKING_OBJECT_KEY);
        if (key == null) {
            try {
                key = GUID.generateString();
            }
            catch (Exception e) {
                key = "xyz"; // couldn't get the Guid rnd
            }
            request.setAttribute(WORKING_OBJECT_KEY, key);  // save it in case the code generates multiple links
        }
        return key;
    }


    public static String buildLink(HttpServletRequest request, String context, String relUri, String queryString) {
        // A null context means the current web application's context path.
        String actualContext = context;
        if (context == null) {
            actualContext = request.getContextPath();
        }

        String uri = actualContext + relUri;

        // getWorkingObjectKey never returns null, so "?" is always added and the "&" before
        // queryString always follows it. For example, "/ctx" + "/a.jsp" with "x=1" gives
        // "/ctx/a.jsp?com.garderen.working.object.key=<key>&x=1".
        String workingKey = getWorkingObjectKey(request);
        if (workingKey != null) {
            uri = uri + "?" + WORKING_OBJECT_KEY + "=" + workingKey;
        }
        if (queryString != null) {
            // queryString is appended unencoded and should be name=value pairs without a leading
            // "?" or "&".
            uri = uri + "&"
                    + queryString;
        }

        return uri;
    }

    public static String buildActionLink(HttpServletRequest request, String context, Class actionClass, String queryString) {
        String actualContext = context;
        if (context == null) {
            actualContext = request.getContextPath();
        }

        // Every action link targets the controller page, where processRequest reads ACTION_CLASS.
        String uri = actualContext + CONTROLLER_URI;
        if (actionClass != null) {
            // With an action class present, the class name takes the "?" and the query string
            // follows with "&".
            uri += "?" + ACTION_CLASS + "=" + actionClass.getName();
            if (queryString != null) {
                uri = uri + "&" + queryString;
            }
        }
        else {
            if (queryString != null) {
                uri = uri + "?" + queryString;
            }
        }

        String workingKey = getWorkingObjectKey(request);
        // The key is never null, so "?" is used only when nothing was appended yet. For example,
        // no action class with "x=1" gives
        // ".../controller.jsp?x=1&com.garderen.working.object.key=<key>".
        if (workingKey != null) {
            if (actionClass == null && queryString == null) {
                uri += "?";
            }
            else {
                uri += "&";
            }
            uri += WORKING_OBJECT_KEY + "=" + workingKey;
        }

        return uri;
    }

    /**
     * Forwards to a URI that may belong to another web application. A leading "/" path is resolved
     * with getContext, and its first segment is dropped because the dispatcher wants a path inside
     * that context: "/other/page.jsp" dispatches "/page.jsp", and "/other" dispatches "/". When
     * getContext returns null, the current context is kept but the segment is still dropped.
     * Relative URIs are passed through unchanged.
     */
    public static void contextIndependentJSPForward(PageContext pageContext, String uri) throws IOException, ServletException {
        ServletContext servletContext = pageContext.getServletContext();
        if (uri != null && uri.startsWith("/")) {
            ServletContext newCtx = servletContext.getContext(uri);
            if (newCtx != null) {
                servletContext = newCtx;
            }
            int pos = uri.indexOf("/", 1);
            if (pos > 0) {
                uri = uri.substring(pos);
            }
            else {
                uri = "/";
            }
        }
        RequestDispatcher dispatcher = servletContext.getRequestDispatcher(uri);
        dispatcher.forward(pageContext.getRequest(), pageContext.getResponse());
    }

    /**
     * Same path rules as contextIndependentJSPForward, but the target's output is included into
     * the current response.
     */
    public static void contextIndependentJSPInclude(PageContext pageContext, String uri) throws IOException, ServletException {
        ServletContext servletContext = pageContext.getServletContext();
        if (uri != null && uri.startsWith("/")) {
            ServletContext newCtx = servletContext.getContext(uri);
            if (newCtx != null) {
                servletContext = newCtx;
            }
            int pos = uri.indexOf("/", 1);
            if (pos > 0) {
                uri = uri.substring(pos);
            }
            else {
                uri = "/";
            }
        }
        RequestDispatcher dispatcher = servletContext.getRequestDispatcher(uri);
        dispatcher.include(pageContext.getRequest(), pageContext.getResponse());
    }

    public static String getReferer(HttpServletRequest request) {
        String refererURL = null;
        // An explicit REFERER_URL parameter, as written by buildRefererInput, wins over the
        // header, so the original referer survives a form POST.
        if ((refererURL = request.getParameter(REFERER_URL)) == null) {
            refererURL = request.getHeader("referer");
        }

        return refererURL;
    }

    public static String FQUrlToLocalUri(HttpServletRequest request, String url) throws ApplicationException {
        URL currentUrl = null;
        URL theUrl;
        try {
            theUrl = new URL(url);
            currentUrl = new URL(request.getRequestURL().toString());
        }
        catch (Exception e) {
            // A malformed URL is wrapped into an ApplicationException.
            throw SysUtil.getApplicationException(UIUtils.class, e);
        }
        if ((theUrl.getHost().equals(currentUrl.getHost())) && (theUrl.getProtocol().equals(currentUrl.getProtocol()))
                && (theUrl.getPort() == currentUrl.getPort()) && !(theUrl.getPath().equals(currentUrl.getPath()))) {
            return theUrl.getPath();
        }
        else {
            return null;
        }
    }

    /**
     * Null when there is no referer or it is not local to this request's server.
     */
    private static String getPreviousForwardableRequest(HttpServletRequest request) throws ApplicationException {
        String refererURL = getReferer(request);
        if (refererURL != null) {
            return FQUrlToLocalUri(request, refererURL);
        }
        else {
            return null;
        }
    }

    public static void buildRefererInput(PageContext pageContext, JspWriter out) throws IOException {
        String referer = getReferer((HttpServletRequest) pageContext.getRequest());
        if ((referer != null) && (referer.indexOf(LOGIN_SCRIPT) == -1 /* don't ever return the login page */)) {
            // The referer comes from the request, so it is escaped before going into the
            // attribute.
            out.println("<input type=\"hidden\" name=\"" + REFERER_URL + "\" value=\"" + escapeHtmlAttribute(referer) + "\"/>");
        }
    }

    /**
     * Escapes a request-supplied value for use inside a double-quoted HTML attribute.
     */
    private static String escapeHtmlAttribute(String value) {
        // A null value stays null, and string concatenation by a caller would then write "null".
        if (value == null) {
            return null;
        }
        // Each character is mapped once, so existing entities are escaped again: "&amp;" becomes
        // "&amp;amp;".
        StringBuilder escaped = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': escaped.append("&amp;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    public static String getErrorPage(HttpServletRequest request) {
        return (request.getContextPath() + ERROR_PAGE_URI);
    }

    public static LegacyRequestContext getRequestContext(PageContext pageContext) {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        // Created once per request and cached as an attribute, so every call in the same request
        // shares one context.
        LegacyRequestContext requestContext = (LegacyRequestContext) request.getAttribute(REQUEST_CONTEXT);
        if (requestContext == null) {
            requestContext = new LegacyRequestContext(pageContext, null);
            request.setAttribute(REQUEST_CONTEXT, requestContext);
        }
        return requestContext;
    }

    public static String processRequest(PageContext pageContext) {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        LegacyRequestContext requestContext = getRequestContext(pageContext);
        // Unlike getRequestObject, the parameter is checked before the attribute.
        String actionClass = request.getParameter(ACTION_CLASS);
        if (actionClass == null) {
            actionClass = (String) request.getAttribute(ACTION_CLASS);
        }
        if (actionClass != null) {
            try {
                // Loading without initialization keeps the class's static initializer from running
                // until it passes the UIAction check; newInstance then needs an accessible
                // no-argument constructor.
                Class theClass = Class.forName(actionClass, false, UIUtils.class.getClassLoader());
                // only instantiate classes that really are actions
                if (!UIAction.class.isAssignableFrom(theClass)) {
                    throw new ClassCastException(actionClass + " is not a " + UIAction.class.getName());
                }
                UIAction action = (UIAction) theClass.newInstance();
                String forwardURI = null;
                // A null result means "go back": the local referer path is used instead, and that
                // can itself be null when the referer is missing or points elsewhere.
                if ((forwardURI = action.invoke(requestContext)) == null) {
                    forwardURI = getPreviousForwardableRequest((HttpServletRequest) pageContext.getRequest());
                }
                return forwardURI;
            }
            catch (Exception e) {
                // keep the exception in the session for the error page
                HttpSession session = pageContext.getSession();
                session.setAttribute(LAST_ERROR, e);
                return getErrorPage((HttpServletRequest) pageContext.getRequest());
            }
        }
        else {
            HttpSession session = pageContext.getSession();
            // A request naming no action class also lands on the error page, with a synthetic
            // exception recorded.
            session.setAttribute(LAST_ERROR, new RuntimeException("No action class specified"));
            return getErrorPage((HttpServletRequest) pageContext.getRequest());
        }

    }

}
