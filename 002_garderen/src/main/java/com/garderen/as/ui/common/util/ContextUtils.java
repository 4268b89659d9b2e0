package com.garderen.as.ui.common.util;

import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.action.VgnActionForward;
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

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.RequestUtils;

/**
 * Contains utility methods for working with multiple contexts. 
 */
public class ContextUtils
{
  /** Specify encoding used to converting data in URL **/
  public static final String UTF8 = "UTF-8";

  private static final ContextLogger log = LoggingManager.getContextLogger(ContextUtils.class.getName());

  // The attribute for request forwards
  public static final String FORWARD_PATH = "ui.common.util.ForwardPath";
  public static final String FORWARD_CONTEXT = "ui.common.util.ForwardContext";
  public static final String INCLUDE_CONTEXT = "ui.common.util.IncludeContext";
  public static final String REQ_ATTR_INCLUDE_CONTEXT = "javax.servlet.include.context_path";
  public static final String PARENT_CONTEXT = "ui.common.util.ParentContext";

  // The redirect JSP and parameters
  public static final String TRANSFER_JSP_PATH = "/secure/common/session/transfer.jsp";
  public static final String CLEANUP_JSP_PATH = "/secure/common/session/cleanup.jsp";
  public static final String DISPATCH_JSP_PATH = "/secure/common/session/dispatch.jsp";
  public static final String DISPATCH_FORWARD_PATH = "path";
  public static final String DISPATCH_FORWARD_CONTEXT = "context";
  public static final String DISPATCH_FORWARD_REDIRECT = "redirect";

  // Transfer parameters
  public static final String TRANSFER_MAKE_ACTIVE = "makeActive";
  public static final String DO_MULTI_DISPATCH = "doMultiDispatch";
  
  /**
   * Forwards, includes or redirects to the given path in the given context,
   * setting up the session transfer when the target is another context.
   */
  public static void dispatch(String context, String path, ServletContext servletCtx,
      HttpServletRequest request, HttpServletResponse response, boolean forward, boolean redirect)
      throws IOException, ServletException
  {
    if (log.isDebugEnabled())
    {
      log.debug("Preparing dispatch:");
      log.debug("- context: " + context);
      log.debug("- path: " + path);
      log.debug("- forward: " + forward);
      log.debug("- redirect: " + redirect);
    }

    // A forward on a committed response would throw IllegalStateException, so it is silently
    // dropped. An include still proceeds.
    if (forward && response.isCommitted())
    {
      if (log.isDebugEnabled())
      {
        log.debug("Dispatch forward will NOT happen because response is already committed.");
      }

      return;
    }

    // Check the redirect
    if (redirect)
    {
      String requestProtocol = request.getScheme();
      String requestProviderURL = requestProtocol + "://" + 
                                  request.getServerName() + ':' + 
                                  request.getServerPort();

      if (log.isDebugEnabled()) log.debug("- requestProviderURL = '" + requestProviderURL + "'");

      String url = requestProviderURL + context + path;
      // The session key is added before encodeRedirectURL, so the container's own encoding applies
      // to the final URL.
      url = VgnSessionMgr.addKeyToURL(request, url);
      url = response.encodeRedirectURL(url);

      if (log.isDebugEnabled()) log.debug("- redirecting to " + url);

      response.sendRedirect(url);
      if (log.isDebugEnabled()) log.debug("Finished dispatch");

      return;
    }

    boolean doMapping = false;
    
    if ((context != null) && (context.length() > 0) )
    {
      // The container picks the web app whose context path matches context + path. If it returns
      // null, the dispatch falls back to the current context with no session transfer.
      ServletContext newCtx = servletCtx.getContext(context + path);
      
      if ( newCtx == null)
      {
          if (log.isDebugEnabled())
          {
              log.debug("Failed to find new context for context: \""+context + "\" path: \"" + path );
          }
      }
      else if (newCtx != servletCtx)
      {
        // A transfer is needed only when the target is a different web app. The same context
        // dispatches directly.
        doMapping = true;
        servletCtx = newCtx;
        
        if (!forward)
        {
            // The include context attribute is normalised to a leading slash, so "AppConsole" is
            // stored as "/AppConsole".
            String contextPathname = (context.charAt(0) != '/')
                ? "/"
                : "";
            
            request.setAttribute(INCLUDE_CONTEXT, contextPathname + context);
        }
      }
    }

    // If no dispatcher is found, nothing is forwarded or included, and no exception is raised.
    RequestDispatcher dispatcher = servletCtx.getRequestDispatcher(path);

    if (dispatcher != null)
    {
      // If this is a transfer, make sure to add the
      // the current key (if there is one)
      if (doMapping)
      {
        // The transfer and PARENT_CONTEXT must be set before forward or include, because the
        // target app reads them during that call.
        String curContext = request.getContextPath();

        //Create/Retrieve the session and get access to make the call
        VgnSessionMgr.setupSessionTransfer(request, context);
        request.setAttribute(PARENT_CONTEXT, curContext);
      }

      // Data has been transfered, now continue with the dispatch.
      if (forward)
      {
        dispatcher.forward(request, response);
      }
      else
      {
        dispatcher.include(request, response);
      }
    }

    if (log.isDebugEnabled()) log.debug("Finished dispatch");
  }

  // This method is assumed to be called by the target context!!
  public static void getTransferables(HttpServletRequest request, boolean makeActive)
  {
    // Get the original session object
    // Checks if the current context should be made the active context
    VgnSessionMgr.getSessionTransfer(request, makeActive);

    // Made it in, so that we can do the store/removeal later.
    VgnSessionMgr.setupActiveSession(request);
  }

  /**
   * Call each context that this session key has been in. In theory this
   * can be used to handle passivation and activation of other contexts,
   * but the real benefit is in ensuring that each context that had
   * an active session, cleans up that thread. This is important for
   * global threads, like the true web session.
   */
  public static void multiDispatch(String vgnSessionKey, String context, 
      boolean clean, ServletContext servletCtx, HttpServletRequest request,
      HttpServletResponse response)
      throws IOException, ServletException
  {
    // Default to transfer
    String jsp = TRANSFER_JSP_PATH;

    // Override with clean jsp
    if (clean) jsp = CLEANUP_JSP_PATH;

    if (log.isDebugEnabled())
    {
      log.debug("Multiple dispatch to jsp: " + jsp);
    }

    // Inside an include, getContextPath reports the including app. This gives the context of the
    // code actually running.
    String curContext = getContextPathForIncluded(request);

    //Dispatch to all contexts that don't match the current context
    VgnSession vgnSession = VgnSessionMgr.getSession(request, vgnSessionKey, true);

    // Without a session for the key, no other context is touched.
    if (vgnSession != null)
    {
      ArrayList contexts = vgnSession.getContexts();

      if (log.isDebugEnabled())
      {
        log.debug("- " +contexts.size() + " touched contexts for key: " + vgnSessionKey);
      }

      for (Iterator it = contexts.iterator(); it.hasNext();)
      {
        String txContext = (String) it.next();

        // Do not touch contexts if they're the same as the current one or its the original.
        boolean incoming = txContext.equals(curContext);
        // The current context and the originating context are skipped. cleanAndUpdate passes "" as
        // the origin for cleanup, so only the current context is skipped then.
        boolean origin = txContext.equals(context);
        
        if (incoming || origin)
        {  
          if (log.isDebugEnabled())
          {
            log.debug(" - Skipping " + txContext);
          }

          continue;
        }

        if (log.isDebugEnabled())
        {
          log.debug(" - Touching " + txContext);
        }

        ServletContext txServlet = servletCtx.getContext(txContext + jsp);

        if (txServlet != null)
        {
          RequestDispatcher txDispatcher = txServlet.getRequestDispatcher(jsp);

          if (txDispatcher != null)
          {
            // Cleanup or transfer is set up again before every include, once for each target
            // context.
            if (clean)
            {
              VgnSessionMgr.setupSessionCleanup(request, vgnSessionKey);
            }
            else
              VgnSessionMgr.setupSessionTransfer(request, null);

            txDispatcher.include(request, response);
          }
        }
      }

      if (log.isDebugEnabled()) log.debug("Multiple dispatch completed.");
    }
  }

  /**
   * Returns the refresh forward. The real forward's path and context travel in request attributes
   * instead of the URL.
   */
  public static ActionForward createApplyForward(ActionMapping mapping,
      HttpServletRequest request, String refreshForward, String realForward)
  {
    ActionForward refresh = mapping.findForward(refreshForward);

    // Carry through arg
    String forward = "";
    String context = getContextPathForIncluded(request);

    ActionForward fw = mapping.findForward(realForward);

    forward = fw.getPath();

    if (fw instanceof VgnActionForward)
    {
      // A VgnActionForward's own context replaces the current one, even when that context is null.
      context = ((VgnActionForward) fw).getContext();
    }

    // Set these as attributes to keep them out of the URL
    request.setAttribute(FORWARD_PATH, forward);
    request.setAttribute(FORWARD_CONTEXT, context);

    return refresh;
  }

  public static ActionForward createRedirectForward(String context, String path)
  {
    // Builds, for example,
    // "/secure/common/session/dispatch.jsp?context=%2FAppConsole&path=%2Fx.jsp&redirect=true". The
    // values are URL-encoded, so '/' becomes %2F.
    StringBuffer dispatchPath = new StringBuffer(512);

    dispatchPath.append(DISPATCH_JSP_PATH);
    dispatchPath.append('?');
    dispatchPath.append(DISPATCH_FORWARD_CONTEXT);
    dispatchPath.append('=');
    dispatchPath.append(encodeData(context));
    dispatchPath.append('&');
    dispatchPath.append(DISPATCH_FORWARD_PATH);
    dispatchPath.append('=');
    dispatchPath.append(encodeData(path));
    dispatchPath.append('&');
    dispatchPath.append(DISPATCH_FORWARD_REDIRECT);
    dispatchPath.append('=');
    dispatchPath.append(Boolean.TRUE.toString());

    VgnActionForward forward = new VgnActionForward();

    forward.setContext(context);
    forward.setPath(dispatchPath.toString());

    return forward;
  }
  
  /**
   * This method should be used when we're not sure whether we have been 
   * included or forwarded.
   */
  public static String getContextPath(HttpServletRequest request)
  {
    // PARENT_CONTEXT is set by dispatch only on a cross-context transfer. Otherwise the included
    // or own context is used.
    String context = (String)request.getAttribute(PARENT_CONTEXT);
    if ( context == null || context.length() == 0)
    {
        context = getContextPathForIncluded(request);
    }
    
    return context;
  }
  
  /**
   * This method should be used when we're sure whether we have been 
   * included or forwarded.
   */
  public static String getContextPathForIncluded(HttpServletRequest request)
  {
    // The servlet container sets this attribute only while a request is being included.
    String context = (String)request.getAttribute(REQ_ATTR_INCLUDE_CONTEXT);
    if (context == null || context.length() == 0)
    {
        context = request.getContextPath();
    }
    
    return context;
  }


  /**
   * Make sure that all dispatches happen to contexts where data
   * is set. Look in the session (a restriction so that beans can not be
   * sent back and forth).
   */
  public static String mungeSessionObjectForTag(HttpServletRequest request, String name,
      String scope) throws JspException
  {
    // A session-scoped bean found in the VgnSession is copied to request scope, and the scope is
    // switched to "request". The same object already in the request is allowed. A different object
    // under that name causes an exception.
    if (scope.equalsIgnoreCase("session"))
    {
      // Allow no side effects
      VgnSession session = VgnSessionMgr.getSession(request, false);

      if (session != null)
      {
        Object obj = session.getAttribute(name);

        if (obj != null)
        {
          // Pushed from another web app, need to adjust scope.
          Object requestObj = request.getAttribute(name);

          if (requestObj != null && requestObj != obj)
          {
            throw new JspException(UtilMsg.getMsgObject("1").localize());
          }

          request.setAttribute(name, obj);
          scope = "request";
        }
      }
    }

    return scope;
  }

  /**
   * Make sure that all dispatches happen to contexts where data
   * is set. Look in the session (a restriction so that beans can not be
   * sent back and forth).
   */
  public static ActionForm getSessionForm(HttpServletRequest request, String name, ActionForm form)
  {
    // Allow no side effects
    VgnSession session = VgnSessionMgr.getSession(request, false);

    if (session != null)
    {
      ActionForm realForm = (ActionForm) session.getAttribute(name);

      if (realForm != null)
      {
        try
        {
          // Populate the session form from the current request.
          RequestUtils.populate(realForm, request);
          // The session form replaces the given one only after population succeeds. On failure the
          // given form is returned, and the error is logged at debug level only.
          form = realForm;
        }
        catch (ServletException e)
        {
          if (log.isDebugEnabled())
          {
            log.debug("Failed to populate form bean, exception: ", e);
          }
        }
      }
    }

    return form;
  }


  /**
   * Clean and complete any Cross web app dispatches.
   * 
   * @throws IOException
   * @throws ServletException
   */
  public static void cleanAndUpdate(ServletContext servletCtx, HttpServletRequest request,
      HttpServletResponse response) throws IOException, ServletException
  {
    // Clean out data related to this request
    WindowControlBean wcb = (WindowControlBean)request.getAttribute(WindowControlBean.BEAN_KEY);
    if ( wcb != null )
    {
      ArrayList keyList = wcb.getCleanupSessionKeys();
      if ( keyList != null )
      {
          Iterator it = keyList.iterator();
          while ( it.hasNext())
          {
            String cleanupKey = (String)it.next();
            // Each cleanup key is first dispatched to its other contexts with an empty origin. Its
            // session is removed only after those includes finish.
            multiDispatch(cleanupKey, "", true, servletCtx, request, response);

            VgnSessionMgr.removeSession(request, cleanupKey);
          }
      }
    }

    //Touch all of the other interested contexts
    String key = VgnSessionMgr.getSessionKey(request);

    //No VgnSession Key? 
    if (key != null && key.length() > 0)
    {
      // The transfer pass runs only when the request carries a non-empty session key.
      multiDispatch(key, getContextPathForIncluded(request), false, servletCtx,
          request, response);
    }
  }

  /**
   * URL-encodes the string using UTF-8.
   * 
   * @param strToEncode
   * @return the encoded string, or null if the encoding is not supported
   */
  public static String encodeData(String strToEncode)
  {
    String encodedData = null;

    try
    {
      // Every Java platform must support UTF-8, so the null return is not expected in practice.
      encodedData = URLEncoder.encode(strToEncode, UTF8);
    }
    catch (UnsupportedEncodingException e)
    {
      log.debug("Couldn't convert data to " + UTF8 + ", data not written" + e.getMessage());
    }

    return encodedData;
  }

}
