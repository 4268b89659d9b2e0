package com.garderen.ext.templating.util;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.el.ELContext;
import javax.el.VariableMapper;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.el.ExpressionEvaluator;
import javax.servlet.jsp.el.VariableResolver;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * This class provides a simple implementation of the PageContext
 * so that the JSP tag implementation can be tested at runtime
 * outside of a JSP environment.
 *
 */
public class SimplePageContext extends PageContext {
    /**
     * The page implementation class.
     */
    private Servlet servlet;

    /**
     * The servlet configuration object.
     */
    private ServletConfig config;

    /**
     * The servlet context object.
     */
    private ServletContext context;

    /**
     * The current request object.
     */
    private transient ServletRequest request;

    /**
     * The current response object.
     */
    private transient ServletResponse response;

    /**
     * The http session implementation (null if session not required).
     */
    private transient HttpSession session;

    /**
     * The JSP writer implementation.
     */
    private transient JspWriter out;

    /**
     * The attribute map.
     */
    private Hashtable attributes = new Hashtable();

    /**
     * Webapp relative URL to the error page (null if no error page).
     */
    private String errorPageURL;

    /**
     * Does the JSP page require a session?
     */
    private boolean needsSession;

    /**
     * The size of the JSP writer buffer.
     */
    private int bufferSize;

    /**
     * Is the JSP writer autoflushed?
     */
    private boolean autoFlush;

    /**
     * No-arg constructor.
     */
    public SimplePageContext() {
    }

    /**
     * Constructor for creating the new JSP pageContext
     *
     */
    public SimplePageContext(HttpServletRequest request, HttpServletResponse response) {
        // Unlike initialize, this registers no implicit objects. servlet and config stay null, and
        // bufferSize is 0 with autoFlush false.
        this.request = request;
        this.response = response;
        this.needsSession = true;
        this.errorPageURL = "";
        // getSession() with no argument creates a session if none exists, so this constructor
        // always has one.
        this.session = ((HttpServletRequest) request).getSession();
        this.context = session.getServletContext();
        this.out = new SimpleJspWriter(response);
    }

    /**
     * Maps this <code>PageContext</code> to the incoming
     * request, response, page, and so on so that it can be used. This
     * method also intializes the associated JSP writer.
     *
     * @param page The current JSP page
     * @param request The current request
     * @param response The corresponding response
     * @param errorPageURL Webapp relative URL to the error page to use (or
     *        null if no error page specified)
     * @param needsSession Does the page participate in an HTTP session?
     *        (Must be true to write a session attribute)
     * @param bufferSize The size of the output buffer
     * @param autoFlush True if the JSP writer should autoflush
     *
     * @exception IOException A buffered writer was requested
     * @exception IllegalStateException Session is not available and
     *        needsSession is true
     */
    public void initialize(Servlet page, ServletRequest request,
        ServletResponse response, String errorPageURL, boolean needsSession,
        int bufferSize, boolean autoFlush)
        throws IOException, IllegalStateException, IllegalArgumentException {
        // Save data for later
        this.servlet = page;
        this.config = page.getServletConfig();
        // page and its ServletConfig must be non-null. The context comes from the config,
        // replacing any value set by the constructor.
        this.context = config.getServletContext();
        this.needsSession = needsSession;
        this.errorPageURL = errorPageURL;
        this.bufferSize = bufferSize;
        this.autoFlush = autoFlush;

        // Initialize session and save it for later
        this.request = request;
        this.response = response;

        // A session is fetched only for HTTP requests that need one. Otherwise the field keeps its
        // previous value, which is null on a fresh instance.
        if (request instanceof HttpServletRequest && needsSession) {
            this.session = ((HttpServletRequest) request).getSession();
        }

        // A non-HTTP request with needsSession set cannot supply a session, so it always ends
        // here.
        if (needsSession && (session == null)) {
            throw new IllegalStateException("Session is not available");
        }

        // Initialize the writer
        out = new SimpleJspWriter(response, bufferSize, autoFlush);

        // Initialize the object attributes
        setAttribute(OUT, out);
        // Implicit objects go into page scope under the standard PageContext names, so
        // findAttribute sees them first.
        setAttribute(REQUEST, request);
        setAttribute(RESPONSE, response);

        // SESSION is bound only when a session exists, since Hashtable rejects null values.
        if (session != null) {
            setAttribute(SESSION, session);
        }

        setAttribute(PAGE, servlet);
        setAttribute(CONFIG, config);
        setAttribute(PAGECONTEXT, this);
        setAttribute(APPLICATION, context);
    }

    /**
     * Not supported; always throws <code>UnsupportedOperationException</code>.
     */
    public void release() {
        // The instance cannot be released for reuse; calling release() always throws.
        throw new UnsupportedOperationException(
            "release() is not supported in TestPageContext");
    }

    /**
     * Registers the name and value
     * specified with page scope semantics.
     * If a value already exists for the given name, it
     * will be overwritten.
     *
     * @param name the name of the attribute to set
     * @param value The object to use as the value
     */
    public void setAttribute(String name, Object value) {
        // Page scope only. Hashtable throws NullPointerException for a null name or value.
        attributes.put(name, value);
    }

    /**
     * Registers the name and value
     * specified with appropriate scope semantics.
     * If a value already exists for the given name in the
     * same scope, it will be overwritten.
     *
     * @param name the name of the attribute to set
     * @param value The object to use as the value
     * @param scope the scope wirth which te associate the name/value pair
     */
    public void setAttribute(String name, Object value, int scope) {
        // Request and application scopes need request and context to be set; after the no-arg
        // constructor both are null until initialize.
        switch (scope) {
        case PageContext.PAGE_SCOPE:
            attributes.put(name, value);

            break;

        case PageContext.REQUEST_SCOPE:
            request.setAttribute(name, value);

            break;

        case PageContext.SESSION_SCOPE:

            if (session == null) {
                throw new IllegalStateException("Session does not exist");
            }

            session.setAttribute(name, value);

            break;

        case PageContext.APPLICATION_SCOPE:
            context.setAttribute(name, value);

            break;

        default:
            throw new IllegalArgumentException("Invalid scope");
        }
    }

    /**
     * Returns the object associated with the name specified
     * in page scope or <code>null</code> if not found.
     *
     * @param name the name of the attribute to get
     * @return the object associated wit hte name specified
     */
    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    /**
     * Returns the object associated with the name
     * in the scope specified or <code>null</code> if not found.
     *
     * @param name the name of the attribute to set
     * @param scope the scope wirth which te associate the name/value pair
     * @return the object associated with the name in the specified
     *         scope or null if not found.
     */
    public Object getAttribute(String name, int scope) {
        // Session scope throws rather than returning null when there is no session, so callers can
        // tell a missing session from a missing attribute.
        switch (scope) {
        case PageContext.PAGE_SCOPE:
            return attributes.get(name);

        case PageContext.REQUEST_SCOPE:
            return request.getAttribute(name);

        case PageContext.SESSION_SCOPE:

            if (session == null) {
                throw new IllegalStateException("Session does not exist");
            }

            return session.getAttribute(name);

        case PageContext.APPLICATION_SCOPE:
            return context.getAttribute(name);

        default:
            throw new IllegalArgumentException("Invalid scope");
        }
    }

    /**
     * Searches for the named attribute in page, request,
     * session (if valid), and application scope(s) in order and
     * returns the value associated or <code>null</code>.
     *
     * @param name the name of the attribute to find anywhere in page,
     *             request, session (if valid), and application scope(s)
     */
    public Object findAttribute(String name) {
        // Search order is page, request, session (if present), then application. The first
        // non-null value wins.
        Object ob;

        // search scopes in page, request, session and application order
        ob = attributes.get(name);

        if (ob != null) {
            return ob;
        }

        ob = request.getAttribute(name);

        if (ob != null) {
            return ob;
        }

        if (session != null) {
            ob = session.getAttribute(name);

            if (ob != null) {
                return ob;
            }
        }

        return context.getAttribute(name);
    }

    /**
     * Removes the object reference associated with the specified name
     * from ALL scopes where the given attribute is found.
     *
     * @param name the name of the attribute to find anywhere in page,
     *             request, session (if valid), and application scope(s)
     */
    public void removeAttribute(String name) {
        // An exception from one scope skips the scopes after it and is swallowed, so removal may
        // be partial.
        try {

            // Remove from all applicable scopes
            removeAttribute(name, PageContext.PAGE_SCOPE);
            removeAttribute(name, PageContext.REQUEST_SCOPE);

            if (session != null) {
                removeAttribute(name, PageContext.SESSION_SCOPE);
            }

            removeAttribute(name, PageContext.APPLICATION_SCOPE);
        } catch (Exception ex) {
            ;
        }
    }

    /**
     * Removes the object reference associated with the specified name
     * from the given scope.
     *
     * @param name the name of the attribute to find anywhere in page,
     *             request, session (if valid), and application scope(s)
     * @param scope The scope with which the object is associated:
     *        [ <code>PAGE_SCOPE</code> | <code>REQUEST_SCOPE</code> |
     *        <code>SESSION_SCOPE</code> | <code>APPLICATION_SCOPE</code> ]
     */
    public void removeAttribute(String name, int scope) {
        switch (scope) {
        case PageContext.PAGE_SCOPE:
            attributes.remove(name);

            break;

        case PageContext.REQUEST_SCOPE:
            request.removeAttribute(name);

            break;

        case PageContext.SESSION_SCOPE:

            if (session == null) {
                throw new IllegalStateException("session does not exist");
            }

            session.removeAttribute(name);

            break;

        case PageContext.APPLICATION_SCOPE:
            context.removeAttribute(name);

            break;

        default:
            throw new IllegalArgumentException("Invalid scope");
        }
    }

    /**
     * Returns the scope of the object associated with the specified name
     * or 0 if not found.
     *
     * @param name the name of the attribute to find anywhere in page,
     *             request, session (if valid), and application scope(s)
     */
    public int getAttributesScope(String name) {
        // Uses the same scope order as findAttribute. The 0 returned for "not found" matches none
        // of the PageContext scope constants.
        if (attributes.get(name) != null) {
            return PAGE_SCOPE;
        } else if (request.getAttribute(name) != null) {
            return REQUEST_SCOPE;
        } else if ((session != null) && (session.getAttribute(name) != null)) {
            return SESSION_SCOPE;
        } else if (context.getAttribute(name) != null) {
            return APPLICATION_SCOPE;
        } else {
            return 0;
        }
    }

    /**
     * Enumerates all the attribute name currently defined in scope,
     * specified by one of the PageContext.X_SCOPE constants.
     *
     * @param scope the scope wirth which te associate the name/value pair
     * @return the <code>Enumeration</code> object
     */
    public Enumeration getAttributeNamesInScope(int scope) {
        switch (scope) {
        case PageContext.PAGE_SCOPE:
            // Enumerates a live view of the page-scope Hashtable keys.
            return attributes.keys();

        case PageContext.REQUEST_SCOPE:
            return request.getAttributeNames();

        case PageContext.SESSION_SCOPE:

            if (session == null) {
                throw new IllegalStateException("session does not exist");
            }

            return session.getAttributeNames();

        case PageContext.APPLICATION_SCOPE:
            return context.getAttributeNames();

        default:
            throw new IllegalArgumentException("Invalid scope");
        }
    }

    /**
     * Returns the current <code>JspWriter</code> stream being used for
     * output.
     *
     * @return The current <code>JspWriter</code> object
     */
    public JspWriter getOut() {
        return out;
    }

    /**
     * Returns the <code>HttpSession</code> object associated with the
     * page, if any.
     *
     * @return The current <code>HttpSession</code> object
     */
    public HttpSession getSession() {
        return session;
    }

    /**
     * Returns the current <code>Servlet</code> object that is
     * associated with this PageContext.
     *
     * @return The <code>Servlet</code> object
     */
    public Object getPage() {
        return servlet;
    }

    /**
     * Returns the current <code>ServletRequest</code> object
     * associated with this PageContext.
     *
     * @return The ServletRequest object
     */
    public ServletRequest getRequest() {
        return request;
    }

    /**
     * Returns the current <code>ServletResponse</code> object
     * associated with this PageContext.
     *
     * @return The current <code>ServletResponse</code> object
     */
    public ServletResponse getResponse() {
        return response;
    }

    /**
     * Not supported; always throws <code>UnsupportedOperationException</code>.
     */
    public Exception getException() {
        // Unsupported operations throw instead of returning null, so code that relies on them
        // fails at the call.
        throw new UnsupportedOperationException(
            "getException() is not supported in TestPageContext");
    }

    /**
     * Returns the current <code>ServletConfig</code> object
     * associated with this PageContext.
     *
     * @return The ServletConfig object
     */
    public ServletConfig getServletConfig() {
        return config;
    }

    /**
     * Returns the current <code>ServletContext</code> object
     * associated with this PageContext.
     *
     * @return The current <code>ServletContext</code> object
     */
    public ServletContext getServletContext() {
        return context;
    }

    /**
     * Not supported; always throws <code>UnsupportedOperationException</code>.
     *
     * @param relativeUrlPath The relative URL path to process
     */
    public void forward(String relativeUrlPath)
        throws ServletException, IOException {
        throw new UnsupportedOperationException(
            "forward() is not supported in TestPageContext");
    }

    /**
     * Not supported; always throws <code>UnsupportedOperationException</code>.
     *
     * @param relativeUrlPath The relative URL path to process
     */
    public void include(String relativeUrlPath)
        throws ServletException, IOException {
        throw new UnsupportedOperationException(
            "include() is not supported in TestPageContext");
    }

    /**
     * Not supported; always throws <code>UnsupportedOperationException</code>.
     *
     * @param e The runtime exception that occurred
     */
    public void handlePageException(java.lang.Exception e)
        throws ServletException, IOException {
        throw new UnsupportedOperationException(
            "handlePageException(Exception e) is not supported in TestPageContext");
    }

    /**
     * Not supported; always throws <code>UnsupportedOperationException</code>.
     *
     * @param throwable The exception that occurred
     */
    public void handlePageException(java.lang.Throwable throwable)
        throws ServletException, IOException {
        throw new UnsupportedOperationException(
            "handlePageException(Throwable throwable) is not supported in TestPageContext");
    }

    /**
     * Not supported; always throws <code>UnsupportedOperationException</code>.
     */
    public BodyContent pushBody() {
        throw new UnsupportedOperationException(
            "pushBody() is not supported in TestPageContext");
    }

    /**
     * Not supported; always throws <code>UnsupportedOperationException</code>.
     */
    public JspWriter popBody() {
        throw new UnsupportedOperationException(
            "popBody() is not supported in TestPageContext");
    }

    /**
     * Not supported; always throws <code>UnsupportedOperationException</code>.
     */
    public void include(String relativeUrlPath, boolean b) {
        throw new UnsupportedOperationException(
            "include() is not supported in TestPageContext");
    }

    /**
     * Not supported; always throws <code>UnsupportedOperationException</code>.
     */
    public ELContext getELContext() {
        throw new UnsupportedOperationException(
            "getELContext() is not supported in TestPageContext");
    }

    /**
     * Not supported; always throws <code>UnsupportedOperationException</code>.
     */
    public VariableMapper getVariableMapper() {
        throw new UnsupportedOperationException(
            "getVariableMapper() is not supported in TestPageContext");
    }

    /**
     * Not supported; always throws <code>UnsupportedOperationException</code>.
     */
    public VariableResolver getVariableResolver() {
        throw new UnsupportedOperationException(
            "getVariableResolver() is not supported in TestPageContext");
    }

    /**
     * Not supported; always throws <code>UnsupportedOperationException</code>.
     */
    public ExpressionEvaluator getExpressionEvaluator() {
        throw new UnsupportedOperationException(
            "getExpressionEvaluator() is not supported in TestPageContext");
    }
}
