package com.garderen.ext.templating.ui;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.util.GUID;
import com.garderen.util.XmlUtil;

import java.io.IOException;
import java.net.URL;
import java.util.Deque;
import java.util.NoSuchElementException;
import java.util.concurrent.LinkedBlockingDeque;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * A utility class for standard navigation actions.  It includes
 * static services for building links and redirecting input and output.
 */
public class UIUtils
{
	public static final String ACTION_CLASS = "actionclass";

	public static final String LAST_ERROR = "com.garderen.ui.last.error";

    public static final String ERROR_PAGE_URI = "/secure/common/errorpage.jsp";

	public static final String CONTROLLER_URI = "/secure/common/controller.jsp";

	// This will be the parameter containing the Referer URL:
	public static final String REFERER_URL = "com.garderen.ui.referer.url";
	public static final String WORKING_OBJECT_KEY = "com.garderen.working.object.key";
	public static final String REQUEST_CONTEXT = "com.garderen.request.context";
	public static final String DO_CLIENT_REDIRECT = "com.garderen.request.do.client.redirect";

    /** 
     * The value of this constant should match the URL of the login screen in common\login.jsp.
     */
    public static final String LOGIN_SCRIPT = "/common/login.jsp";

	/**
	 * This method writes a hidden form input tag for an action class property.
	 * @arg out The JspWriter of the form.
	 * @arg actionClass The UIAction implementation.
	 */
	public static void buildActionHiddenFormInput(JspWriter out,Class actionClass) throws IOException
	{
		// The class name is written unescaped.
		out.write
        ("<input type=\"hidden\" name=\"" + ACTION_CLASS + "\" value=\"" + actionClass.getName() + "\"/>");
	}

	/**
     * This method filters parameter across request attributes and query string parameters.
     * If it finds an attribute it returns that value, otherwise it will check the request parameters.
     * Both methods return an object for pluggable transport.
     * An object needs to be cast to the specific object instance that the method expects.
     * @arg req The servlet request.
     * @arg key The name of the parameter.
     * @return Either an object which is either a request attribute, request parameter, or null if
     * neither can be found matching the name parameter.
     */
    public static Object getRequestObject(HttpServletRequest req, String key)
	{
    	    // A request attribute shadows a parameter of the same name. For parameters only the
    	    // first value is returned.
    	    Object obj = req.getAttribute(key);
		if (obj == null) obj = req.getParameter(key);
		return obj;
	}

	/**
	 * Prepends the context path of the request to the given file path.
	 *
	 * @arg file A file path relative to the web application.
	 * @return The file prepended with the context path.
	 */
	public static String getPath(HttpServletRequest req,String file)
	{
		String context = req.getContextPath();
		return context + file;
	}

    /*
        The WorkingObjectPage stack is a LIFO stack that is stored in the user session.
        It is resolved by getWorkingObjectPageStack.
    */

    /**
     * This method is used to resolve a stack from the session scope given the request from the UI.
     */
    static Deque<String> getWorkingObjectPageStack(HttpServletRequest request)
	{
		HttpSession session = request.getSession() ;
		// Each working-object key has its own stack, so separate windows or flows in one session
		// do not share pages.
		String pagestackKey = getWorkingObjectKey(request) + "_pagestack" ;
		Deque<String> stack = (LinkedBlockingDeque<String>) session.getAttribute
                  (pagestackKey) ;
		if(stack == null)
		{
			// A blocking deque tolerates concurrent requests from the same session. Any stored
			// attribute must be this type, or the cast above throws.
			stack = new LinkedBlockingDeque<String>();
			session.setAttribute(pagestackKey,stack) ;
		}

        return stack ;
	}

    /**
     * Adds the page to the stack which is returned to after a call to UIUtils.popPageOffStack.
     * @arg req The HttpServletRequest.
     * @arg page The page URI.
     */
    public static void pushPageOnStack(HttpServletRequest req, String page)
    {
        Deque<String> stack = getWorkingObjectPageStack(req) ;
        stack.push(page) ;
    }

    /**
     * Removes the last page placed on the stack through calls to UIUtils.pushPageOnStack.
     * If there is no page, null is returned.
     * @param ctx PageContext
     * @return The page path or null if there is no last page.
     */
    public static String popPageOffStack(PageContext ctx)
    {
	    try
		{
	    	Deque<String> stack = getWorkingObjectPageStack((HttpServletRequest)ctx.getRequest()) ;
	        // pop() on an empty deque throws NoSuchElementException, which is turned into the
	        // documented null result.
	        String page = stack.pop() ;
	        return page ;
	   	}
		catch(NoSuchElementException nsee) { return null ; }
   	}

    /**
     * Accesses the currently bound working object of the user session.
     * @param req The request.
     * @return The working object to be cast or null for no object.
     */
  	public static Object getWorkingObject(HttpServletRequest req)
    {
        HttpSession session = req.getSession() ;
        String key = getWorkingObjectKey(req) ;
        Object obj = session.getAttribute(WORKING_OBJECT_KEY + "." + key) ;
        return obj;
    }

    /**
     * Sets or resets an attribute for the currently bound working object.
     * @arg req The request.
     * @arg obj A session object.
     */
	public static void setWorkingObject(HttpServletRequest req, Object obj)
    {
        HttpSession session = req.getSession() ;
        String key = getWorkingObjectKey(req) ;
        session.setAttribute(WORKING_OBJECT_KEY + "." + key, obj) ;
    }

    /**
     * Writes to a page context a key which represents an object in the session scope.
     * The object is read from the session, modified and then later set back in the session with
     * a 'setWorkingObject' call.
     * @param pageCtx The principal JSP resource.
     * @param out The writer.
     */
    public static void buildWorkingObjectInput(PageContext pageCtx, JspWriter out) throws IOException
    {
        HttpServletRequest req = (HttpServletRequest) pageCtx.getRequest();
        String key = getWorkingObjectKey(req) ;
        // The key is escaped because it may originate from a request parameter.
        out.write("<input type=\"hidden\" name=\"com.garderen.working.object.key\" value=\"" + XmlUtil.xmlEscape(key) + "\"/>");
    }

    /**
      * Accesses the guid in the request used to resolve the session object.
      * @param req The request.
      * @return The working object key.
      */
    public static String getWorkingObjectKey(HttpServletRequest req)
    {
        // The attribute is checked before the parameter, and a generated key is stored as an
        // attribute. Every later call within the same request therefore returns the same key, so
        // links, hidden inputs and the page stack all agree. A new key is made per request unless
        // the page posts it back.
        String key = (String) getRequestObject(req, WORKING_OBJECT_KEY);
        if(key == null)
        {
            // Generate a new guid stored in the request attributes list.
            try
			{
				key = GUID.generateString() ;
			}
			catch(Exception e) { key = "xyz" ; }
            req.setAttribute(WORKING_OBJECT_KEY, key) ;
        }
        return key ;
    } 


    public static String buildLink(HttpServletRequest req,String context, String scriptUri, String qs)
	{
		if (context == null) context = req.getContextPath();
		String link = context + scriptUri;

		// Uses a guid as a key at each request.
		String workingObjectKey = UIUtils.getWorkingObjectKey(req);
        	// getWorkingObjectKey always yields a key, so '?' is always added here and qs can
        	// safely follow with '&'.
        	if(workingObjectKey != null) link += ("?" + WORKING_OBJECT_KEY + "=" + workingObjectKey);

		if (qs != null) link += "&" + qs;
		return link;
	}
 	/** 
		This method is static helper method for building links to the controller.
		It is MUCH MORE SPECIFIC than UIUtils.buildLink.
		@arg req The request (needed for the working object key and context.)
		@arg context The null value for the default context or 
			     the context path to use.		 
		@arg actionClass The UIAction implementation to invoke (or null for no call).
		@arg qs A query string (optional).
	 */
	public static String buildActionLink(HttpServletRequest req,String context,Class actionClass,String qs)
	{
        if(context == null) context = req.getContextPath();
        String link = context + CONTROLLER_URI;
		if (actionClass != null)
        {
			link += ("?" + ACTION_CLASS + "=" + actionClass.getName());
            if (qs != null) link += ("&" + qs);
        }
        else if(qs != null) link += ("?" + qs);

        // Uses a guid as a key at each request
        String workingKey = UIUtils.getWorkingObjectKey(req);
        if(workingKey != null)
        {
            // Picks '?' or '&' depending on whether anything has been appended yet. Example:
            // action Foo with qs "a=1" gives
            // /ctx/secure/common/controller.jsp?actionclass=Foo&a=1&com.garderen.working.object.key=<guid>.
            if (actionClass == null && qs == null) link += ("?");
            else link += ("&");
            link += (WORKING_OBJECT_KEY + "=" + workingKey);
        }

		return link;
	}

	/** This method is called to be provide response as a JSP forwarding.
		@param pageContext The PageContext (from the endpoint action).
		@param target The forward target in either context dependent or context
			      independent syntax.
	*/
	public static void contextIndependentJSPForward(PageContext pageContext,String target)
			throws IOException,ServletException
	{
		ServletContext servletContextFwd = pageContext.getServletContext();
		if (target != null && target.startsWith("/"))
		{
			// Check to see if the context has already been assigned to this parameter:
			ServletContext servletContext = servletContextFwd.getContext(target);
			// If the container returns no foreign context, the current context is used.
			if (servletContext != null) servletContextFwd = servletContext;

			// Remove the application root from the uri.
			int pos = target.indexOf("/",1);
			// Drops the first path segment, which is taken as the application root. Example:
			// "/app/x/y.jsp" becomes "/x/y.jsp", and "/app" becomes "/".
			if(pos > 0) target = target.substring(pos);
			else target = "/";
		}
		RequestDispatcher dispatcher = servletContextFwd.getRequestDispatcher(target);
		dispatcher.forward(pageContext.getRequest(), pageContext.getResponse());
	}

	/** These methods is called to be provide response as a JSP 'include'.
		@param pageContext The PageContext (from the endpoint action).
		@param target The forward target in either context dependent or context
			      independent syntax.
	*/
	public static void contextIndependentJSPInclude(PageContext pageContext,String target)
			throws IOException,ServletException
	{
		ServletContext servletContextFwd = pageContext.getServletContext();
		if (target != null && target.startsWith("/"))
		{
			// Check to see if the context has already been assigned to this parameter:
			ServletContext servletContext = servletContextFwd.getContext(target);
			if (servletContext != null) servletContextFwd = servletContext;

			// Remove the application root from the uri.
			int pos = target.indexOf("/",1);
			// Uses the same root stripping as the forward. Example: "/app/page.jsp" becomes
			// "/page.jsp".
			if(pos > 0) target = target.substring(pos);
			else target = "/";
		}
		RequestDispatcher dispatcher = servletContextFwd.getRequestDispatcher(target);
		dispatcher.include(pageContext.getRequest(), pageContext.getResponse());
	}

	/*
		If the HttpServletRequest object is passing a page URL to the
		target scripts, getReferer() and buildRefererInput() may be
		used provide a path back to the original script.
		The referer URL is in some cases a top level page URI.
	 *
		This returns the referer URL in the HTTP request header. This referer
		URL consist of a web application context if any defined, followed by
		the page on the calling page.
	 */
	/**
	  * Provide the referer URL value.  The value can either be either the
	  * referer header in the request form or a query string parameter
	  * that is sent by the UI to indicate the page sending the request.
	  *
	  * @arg req The request.
	  * @return The value with the referer URL (either directly from the
	  * header or from the request parameter).
	  */
	public static String getReferer(HttpServletRequest req)
	{
		String refererURL = null;
		// A posted referer parameter takes precedence over the browser's Referer header.
		if ((refererURL = req.getParameter(REFERER_URL)) == null)
		{
			refererURL = req.getHeader("referer");
		}
    		return refererURL;
	}

	/**
	 * This is NOT a general method, it's provided for use with
	 * other methods in this class only.
	 * This method returns null if url has a different host, protocol or
	 * port than the current request, or if it points to the same path.
	 * Otherwise the path of the url is returned, which could be
	 * passed to a RequestDispatcher.forward to forward to the URL.
	 * @param req HttpServletRequest to retrieve servername, port, & path.
	 * @param url URL to convert into a local URI.
	 * @return local URI or null if URL outside of the webapp or the current page.
	 */
	public static String FQUrlToLocalUri(HttpServletRequest req,
					     String url) throws ApplicationException
	{
		URL theUrl;
		URL currentUrl = null;
		try
		{
			// A null or malformed url surfaces as ApplicationException.
			theUrl = new URL(url);
			currentUrl = new URL(req.getRequestURL().toString());
		}
		catch (Exception x)
		{
			  throw SysUtil.getApplicationException(UIUtils.class, x);
		}

		// check domain and port for same web application and same page
		if((theUrl.getHost().equals(currentUrl.getHost()))
		   && (theUrl.getProtocol().equals(currentUrl.getProtocol()))
		   && (theUrl.getPort() == currentUrl.getPort()))
		{
			// if get here,same domain
			if(!theUrl.getPath().equals(currentUrl.getPath()))
			{
				return theUrl.getPath();
			}
		}
		return null;
	}

        /**
         * This tries to determine what the previous/referer request was
         * so it can be forwarded to again.  This is used so that when
         * UIAction.invoke returns null we can determine what previous request to
         * forward to.
         * @returns null if no local referer is known, otherwise, page to forward to
         */
        private static String getPreviousForwardableRequest(HttpServletRequest req)
                        throws ApplicationException
        {
                String refererRequest = null;
                String refererURL = getReferer(req);
                if(refererURL != null)
                {
                        refererRequest = FQUrlToLocalUri(req,refererURL);
                }
                return refererRequest;
        }

    /**
       Writes the referer URL as a hidden form input, so that the target page
       can fall back to the original URI on the next operation.
       @arg out The JspWriter.
    */
    public static void buildRefererInput(PageContext pageCtx,JspWriter out)
    	throws IOException
    {
	// Have to get the referer page.
        String referer = UIUtils.getReferer((HttpServletRequest) pageCtx.getRequest());
        // A referer pointing at the login page is skipped so the target cannot send the user back
        // to login. The value is escaped because it comes from the client.
        if(referer != null && referer.indexOf(LOGIN_SCRIPT) == -1)
        {
	    out.println
	    	("<input type=\"hidden\" name=\"com.garderen.ui.referer.url\" value=\"" + XmlUtil.xmlEscape(referer) + "\"/>");
        }
    }

    public static String getErrorPage(HttpServletRequest req)
    {
    	    return req.getContextPath() + ERROR_PAGE_URI;
    }

    public static RequestContext getRequestContext(PageContext context)
    {
        return PageUtil.getCurrentRequestContext(context);
    }

    /**
     * Processes the page context for the UIAction attribute that holds the class name.
     * @param context
     * @return URI for the JspRequestDispatcher.
     */
    public static String processRequest(PageContext context)
    {
        HttpServletRequest req = (HttpServletRequest) context.getRequest();
        RequestContext reqContext = getRequestContext(context);

        // Process query string parameters and attributes (when JSP forwarded)
        String actionClass = req.getParameter(ACTION_CLASS);
        // A query string parameter wins over a request attribute. The attribute path covers
        // requests that were JSP-forwarded here.
        if (actionClass == null) actionClass = (String) req.getAttribute(ACTION_CLASS);
        if (actionClass != null)
        {
            try
            {
                // initialize=false keeps the named class's static initializers from running until
                // it has passed the UIAction check below.
                Class theClass = Class.forName(actionClass, false, UIUtils.class.getClassLoader());
                // Only UIAction implementations may be instantiated from the request.
                if (!UIAction.class.isAssignableFrom(theClass))
                    throw new ClassCastException(actionClass + " is not a UIAction");
                UIAction action = (UIAction) theClass.newInstance();

                // Some action objects will just send back a response directly to the UI.
                // Otherwise, processRequest() will look for a page to forward to.
                String forwardURI = null;
                // Any exception from invoke, class loading or instantiation is caught below and
                // recorded as LAST_ERROR. Even with the referer fallback, forwardURI may still be
                // null when no local referer is known.
                if ((forwardURI = action.invoke(reqContext)) == null)
                {
                    // Make an educated guess if the action handler doesn't
                    // specify where to go...
                    forwardURI = UIUtils.getPreviousForwardableRequest
                                     ((HttpServletRequest)context.getRequest());
                }
                return forwardURI;
            }
            catch (Exception e)
            {
                HttpSession session = context.getSession();
                // Stored in the session rather than the request, so it remains available to the
                // error page after a redirect as well as after a forward.
                session.setAttribute(LAST_ERROR, e);
                return getErrorPage((HttpServletRequest) context.getRequest());
            }
        }
        else
        {
            HttpSession session = context.getSession();
            session.setAttribute(LAST_ERROR, new RuntimeException("No action class specified"));
            return getErrorPage((HttpServletRequest) context.getRequest());
        }
    }
}
