package com.garderen.as.ui.common.util;

import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.taglib.TaglibMsg;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;

import org.apache.commons.io.FilenameUtils;

/**
 *  Handle dispatching to JSP's to allow propagation of session object across contexts. This    <br>
 *  class services the dispatch tags and isolates the setup work inside dispatch()              <br>
 *  to setup the transfer object and get the target servlet context.                            <br>
 */
public class ContextUtils
{

    /**
     * UTF-8 encoding string
     */
    public static final String UTF8 = "UTF-8";


    private static final ContextLogger log = LoggingManager.getContextLogger(ContextUtils.class.getName());

    // Keys for storing values during dispatch process.

    /**
     * Request attribute storing forward path
     */
    public static final String FORWARD_PATH = "ui.common.util.ForwardPath";
    /**
     * Request attribute storing forward context
     */
    public static final String FORWARD_CONTEXT = "ui.common.util.ForwardContext";
    /**
     * Request attribute storing include context
     */
    public static final String INCLUDE_CONTEXT = "ui.common.util.IncludeContext";
    /**
     * Request attribute storing request include context
     */
    public static final String REQ_ATTR_INCLUDE_CONTEXT = "javax.servlet.include.context_path";

    // Key for storing parent context path.  This is used to resolve
    // general context path requests if the refering servlet was an
    // included servlet to preserve the original context path.
    //
    public static final String PARENT_CONTEXT = "ui.common.util.ParentContext";


    /**
     * Path to transfer session utility JSP within context
     */
    public static final String TRANSFER_JSP_PATH = "/secure/common/session/transfer.jsp";
    /**
     * Path to cleanup utility JSP within context
     */
    public static final String CLEANUP_JSP_PATH = "/secure/common/session/cleanup.jsp";
    /**
     * Path to dispatch utility JSP within context
     */
    public static final String DISPATCH_JSP_PATH = "/secure/common/session/dispatch.jsp";
    /**
     * Parameter passed to dispatch utility JSP to indicate includable path
     */
    public static final String DISPATCH_FORWARD_PATH = "path";
    /**
     * Parameter passed to dispatch utility JSP to indicate includable context
     */
    public static final String DISPATCH_FORWARD_CONTEXT = "context";
    /**
     * Parameter passed to dispatch utility JSP to indicate redirect.
     */
    public static final String DISPATCH_FORWARD_REDIRECT = "redirect";

    /**
     * Parameter passed to transfer utility JSP to indicate if the passed TX key should be made active
     */
    public static final String TRANSFER_MAKE_ACTIVE = "makeActive";

    /**
     * Parameter indicating that this is a multiple dispatch action.
     */
    public static final String DO_MULTI_DISPATCH = "doMultiDispatch";


    /**
     * Setup the contexts and dispatch to the path
     *
     * @param context     String representing the requested context
     * @param path        String representing  the requested path
     * @param servletCtx  ServletContext storing servlet execution
     * @param request     HttpServletRequest request
     * @param response    HttpServletResponse response
     * @param forward     boolean to indicate whether the operation is an include or forward
     * @param redirect    boolean to indicate whether the operation is a redirect
     * @throws IOException      Used for forward and include , provided by Servlet
     * @throws ServletException Used for forward and include , provided by Servlet
     */
    public static void dispatch(String context, String path, ServletContext servletCtx,
            HttpServletRequest request, HttpServletResponse response, boolean forward,
            boolean redirect) throws IOException, ServletException
    {
        // Order matters: the committed check, then path validation, then redirect, then a forward
        // or include. A null path or "/" skips validation. Redirects are validated too, so a
        // rejected path never reaches the browser.
        if (log.isDebugEnabled())
        {
            log.debug("Preparing dispatch:");
            log.debug("- context: " + context);
            log.debug("- path: " + path);
            log.debug("- forward: " + forward);
            log.debug("- redirect: " + redirect);
        }

        // If this is a forward, can't forward if response is already committed. Do nothing.
        if (forward && response.isCommitted())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Dispatch forward will NOT happen because response is already committed.");
            }
            // A forward on a committed response would make the container throw
            // IllegalStateException, so the forward is dropped silently; includes still proceed.
            return;
        }

        // Validate the path unless it is missing or the root.
        if (null != path && !path.equals("/"))
        {
            // First lets see if there is anything past the basename. This is our test for path tampering.
            String onlyPath =
                    path.indexOf("?") > -1 ? FilenameUtils.getPath(path.split("\\?")[0]) : path;
            // Strips the extension from the last segment and keeps the directories, so any
            // remaining dot lies in a directory or is a second dot in the file name. "/a/../b.jsp"
            // gives "/a/../b" and is rejected; "/a/b.jsp" gives "/a/b" and passes. With a query
            // string, getPath of the part before "?" is tested: "/a/b.jsp?x=1" yields "a/".
            onlyPath = FilenameUtils.getFullPath(onlyPath) + FilenameUtils.getBaseName(onlyPath);
            if (null != onlyPath && onlyPath.indexOf(".") > -1)
            {
                if (log.isWarnEnabled())
                {
                    log.warn("Detected path tampering. Path: " + path);
                }
                // Both checks fail with the same localized message, so only the log line tells
                // them apart.
                throw new ServletException(TaglibMsg.getMsgObject("21")
                        .localize());
            }

            // Get the passed file extension and check it.
            String ext =
                    path.indexOf("?") > -1 ? FilenameUtils.getExtension(path.split("\\?")[0])
                            : FilenameUtils.getExtension(path);
            // Only .jsp and .do targets are allowed, in any case; a path without an extension
            // yields an empty string and is rejected as well.
            if (null == ext || (!ext.equalsIgnoreCase("jsp") && !ext.equalsIgnoreCase("do")))
            {
                if (log.isWarnEnabled())
                {
                    log.warn("Detected file is not a .jsp or .do.  Path: " + path);
                }
                throw new ServletException(TaglibMsg.getMsgObject("21")
                        .localize());
            }

        }


        // If redirect, form uri and send to browser.
        if (redirect)
        {
            // Get the original request providerURL from the request.
            String requestProtocol = request.getScheme();
            String requestProviderURL =
                    requestProtocol + "://" + request.getServerName() + ':'
                            + request.getServerPort();

            if (log.isDebugEnabled())
            {
                log.debug("- requestProviderURL = '" + requestProviderURL + "'");
            }

            // Append context and path to original providerURL
            String url = requestProviderURL + context + path;

            // Add Vgn session keys to url, and encode url.
            url = VgnSessionMgr.addKeyToURL(request, url);
            // Session keys are added first, then the whole URL, keys included, goes through
            // encodeRedirectURL. Context and path are joined as given, so context needs its
            // leading slash: "/AppConsole" + "/secure/x.jsp".
            url = response.encodeRedirectURL(url);

            if (log.isDebugEnabled())
            {
                log.debug("- redirecting to " + url);
            }

            // Redirect to new url.
            response.sendRedirect(url);

            if (log.isDebugEnabled())
            {
                log.debug("Finished dispatch");
            }

            // Return here since nothing left to do in this method
            return;
        }

        RequestDispatcher dispatcher = null;
        // Set only when the target resolves to a different ServletContext; it triggers the session
        // transfer before dispatch.
        boolean doMapping = false;

        //
        // Determine if new ServletContext is required.
        //
        if (context != null && context.length() > 0)
        {
            // The lookup uses the context with the path appended, and the container matches it
            // against its context roots, e.g. "/AppConsole/secure/x.jsp".
            ServletContext newCtx = servletCtx.getContext(context + path);
            if (newCtx != null)
            {
                // Does this context exist?
                //
                if (newCtx == servletCtx)
                {
                    // Context is equal, no need to do mapping after dispatch
                }
                else
                {
                    // Set new servlet context.
                    doMapping = true;
                    // From here on, path is resolved inside the target context.
                    servletCtx = newCtx;

                    // If include, then prepare an absolute path to the
                    // context so that the included resource can determine
                    // the context from the request.
                    //
                    if (!forward)
                    {
                        // context is non-empty here, so charAt(0) is defined. "AppConsole" becomes
                        // "/AppConsole"; "/AppConsole" stays unchanged.
                        String contextPathname = (context.charAt(0) != '/' ? "/" : "") + context;
                        request.setAttribute(ContextUtils.INCLUDE_CONTEXT, contextPathname);
                    }
                }
            }
            else
            {
                // When the target context can't be obtained, dispatch continues in the current
                // context with the same path.
                if (log.isDebugEnabled())
                {
                    log.debug("Failed to find new context for context: \"" + context
                            + "\" path: \"" + path);
                }
            }
        }

        //
        // Get the request dispatcher.
        //
        dispatcher = servletCtx.getRequestDispatcher(path);
        // Without a dispatcher nothing is forwarded or included, and the method returns without
        // error.
        if (dispatcher != null)
        {
            // curContext is read before setupSessionTransfer and stored afterwards as
            // PARENT_CONTEXT, which getContextPath prefers over the include attributes.
            if (doMapping)
            {
                // We want to be able to figure out the parent context, so let's set it
                // before doing the session transfers.
                String curContext = request.getContextPath();

                // Setup for session transfer
                VgnSessionMgr.setupSessionTransfer(request, context);

                // Bind parent context object in request.
                request.setAttribute(PARENT_CONTEXT, curContext);
            }

            //
            // Do forward
            //
            if (forward)
            {
                dispatcher.forward(request, response);
            }
            //
            // Do include
            //
            else
            {
                dispatcher.include(request, response);
            }
        }

        if (log.isDebugEnabled())
        {
            log.debug("Finished dispatch");
        }
    }

    /**
     * Loads the transferred session and sets up the active session.
     *
     * @param request    HttpServletRequest request
     * @param makeActive <code>true</code> if the session context should be made active,<br>
     *                   <code>false</code> otherwise.
     */
    public static void getTransferables(HttpServletRequest request, boolean makeActive)
    {
        // Load session object from new context.
        VgnSessionMgr.getSessionTransfer(request, makeActive);

        // Manage active session, if required.
        VgnSessionMgr.setupActiveSession(request);
    }


    /**
     * Dispatch to all the contexts that were touched by a particular session object.
     *
     * @param vgnSessionKey String VGN Session Key
     * @param context       String context of the current request
     * @param clean         true if cleanup should be performed
     * @param servletCtx    ServletContext storing servlet execution
     * @param request       HttpServletRequest request
     * @param response      HttpServletResponse response
     * @throws IOException      Used for include, provided by servlet
     * @throws ServletException Used for include, provided by servlet
     */
    public static void multiDispatch(String vgnSessionKey, String context, boolean clean,
            ServletContext servletCtx, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException
    {

        // Cleanup and transfer use different utility JSPs, both included at the same path in every
        // touched context.
        String jsp = TRANSFER_JSP_PATH;
        if (clean)
        {
            jsp = CLEANUP_JSP_PATH;
        }
        if (log.isDebugEnabled())
        {
            log.debug("Multiple dispatch to jsp: " + jsp);
        }


        // Context of the current, possibly included, request
        String curContext = getContextPathForIncluded(request);

        // A missing session ends the dispatch quietly; no context is touched.
        VgnSession vgnSession = VgnSessionMgr.getSession(request, vgnSessionKey, true);

        if (null == vgnSession)
        {
            return;
        }

        ArrayList contexts = vgnSession.getContexts();
        if (log.isDebugEnabled())
        {
            log.debug("- " + contexts.size() + " touched contexts for key: " + vgnSessionKey);
        }

        // Go through all the contexts that have been touched by this session.
        for (Iterator it = contexts.iterator(); it.hasNext();)
        {
            // The current context and the passed one are skipped; passing "" skips only the
            // current one unless an empty name was recorded.
            String txContext = (String) it.next();

            // Skip the current context and the passed context.
            if (txContext.equals(curContext) || txContext.equals(context))
            {
                if (log.isDebugEnabled())
                {
                    log.debug(" - Skipping " + txContext);
                }
            }
            else
            {
                if (log.isDebugEnabled())
                {
                    log.debug(" - Touching " + txContext);
                }

                // Same lookup as in dispatch, context plus path. Contexts that don't resolve, or
                // that lack the JSP, are skipped without logging.
                ServletContext txServlet = servletCtx.getContext(txContext + jsp);

                if (null != txServlet)
                {

                    RequestDispatcher txDispatcher = txServlet.getRequestDispatcher(jsp);
                    if (null != txDispatcher)
                    {
                        // The request setup matches the chosen JSP and is repeated before every
                        // include rather than done once before the loop.
                        if (clean)
                        {
                            VgnSessionMgr.setupSessionCleanup(request, vgnSessionKey);
                        }
                        else
                        {
                            //  Setup parameters.
                            VgnSessionMgr.setupSessionTransfer(request, null);
                        }
                        // An include, not a forward, so the response stays usable for the
                        // remaining contexts and for the caller.
                        txDispatcher.include(request, response);
                    }
                } // end if (null != txServlet)
            } // end context iteration
        }
        if (log.isDebugEnabled())
        {
            log.debug("Multiple dispatch completed.");
        }
    }

    /**
     * Returns the context path for the request.
     *
     * @param request HttpServletRequest request
     * @return String representing the context path
     */
    public static String getContextPath(HttpServletRequest request)
    {
        // A parent context recorded by a cross-context dispatch wins over the include and request
        // context paths.
        String context = (String) request.getAttribute(PARENT_CONTEXT);
        if (context == null || context.length() == 0)
        {
            context = getContextPathForIncluded(request);

        }
        return context;
    }

    /**
     * Returns the context path for the request, if it exists in an included context.
     *
     * @param request HttpServletRequest request
     * @return String representing the context path
     */
    public static String getContextPathForIncluded(HttpServletRequest request)
    {
        // The container sets this attribute on an included request to the included application's
        // context path; outside an include the request's own context path is used.
        String context = (String) request.getAttribute(REQ_ATTR_INCLUDE_CONTEXT);
        if (context == null || context.length() == 0)
        {
            context = request.getContextPath();

        }
        return context;
    }

    /**
     * Copy session object directly up into request and update desired tag scope in the tag.
     *
     * @param request HttpServletRequest request
     * @param name    Name of the attribute to work with
     * @param scope   The scope the attribute must work in.
     * @throws JspException if the session object exists and the request object also exists and both are different
     */
    public static String mungeSessionObjectForTag(HttpServletRequest request, String name,
            String scope) throws JspException
    {
        // scope must not be null. Only "session" scope, in any case, is rewritten; other values
        // are returned unchanged.
        if (scope.equalsIgnoreCase("session"))
        {
            VgnSession session = VgnSessionMgr.getSession(request, false);
            if (session != null)
            {
                Object obj = session.getAttribute(name);
                // When the session holds no such object, the scope stays as passed.
                if (obj != null)
                {
                    // Put the object into the request.
                    Object requestObj = request.getAttribute(name);
                    // Identity, not equals, decides the conflict: the same object already in the
                    // request is fine, a different one fails the tag.
                    if (requestObj != null && requestObj != obj)
                    {
                        throw new JspException(UtilMsg.getMsgObject("1")
                                .localize());
                    }

                    // Set the request object to the session object
                    request.setAttribute(name, obj);

                    // Return scope back to the tag to override their scope setting.
                    scope = "request";
                }
            }
        }

        // Return the scope (possibly updated)
        return scope;
    }

    /**
     * Broadcast a clean session dispatch to all contained sessions and
     * do a special multi-dispatch for the active session.
     *
     * @param servletCtx Servlet context
     * @param request    Servlet request
     * @param response   Servlet response
     * @throws IOException      Thrown by servlets
     * @throws ServletException Thrown by servlets
     */
    public static void cleanAndUpdate(ServletContext servletCtx, HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException
    {

        //
        // Cleanup inactive sessions
        //

        // Load all tab keys to clean up .
        WindowControlBean wcb = (WindowControlBean) request.getAttribute(WindowControlBean.BEAN_KEY);
        // Cleanup of the listed keys runs before the active session is updated.
        if ((wcb != null))
        {
            ArrayList keyList = wcb.getCleanupSessionKeys();

            // If we have any keys to clean up
            if (keyList != null)
            {

                // Clean up all the sessions for each tab
                for (Iterator it = keyList.iterator(); it.hasNext();)
                {
                    String cleanupKey = (String) it.next();

                    // An empty context means only the current context is skipped. removeSession
                    // must follow this call, because multiDispatch still looks the session up by
                    // key.
                    multiDispatch(cleanupKey, "", true, servletCtx, request, response);

                    //
                    // Clean up the combined sessions (all tx sessions in the tab)
                    //
                    VgnSessionMgr.removeSession(request, cleanupKey);
                }
            }
        }

        //
        // Update active session, if there is an active key.
        //
        String key = VgnSessionMgr.getSessionKey(request);
        // Without an active key only cleanup happens; with one, the active session is transferred
        // to every touched context except the current one.
        if (key != null && key.length() > 0)
        {
            multiDispatch(key, getContextPathForIncluded(request), false, servletCtx, request,
                    response);
        }
    }

    /**
     * Encode the passed string in UTF-8 format
     *
     * @param strToEncode String to encode
     * @return String The encoding string
     */
    public static String encodeData(String strToEncode)
    {
        try
        {
            // Form encoding: "a b&c" becomes "a+b%26c". If the encoding fails, null is returned
            // and the failure is logged only at debug level.
            return URLEncoder.encode(strToEncode, UTF8);
        }
        catch (UnsupportedEncodingException e)
        {
            log.debug("Couldn't convert data to " + UTF8 + ", data not written" + e.getMessage());
        }
        return null;
    }

}
