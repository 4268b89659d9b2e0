package com.garderen.as.ui.common.servlet;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Level;

/**
 * VgnServlet is a HttpServlet that handles processing operations based on request parameters.
 * Extenders should implement doPerform() and getForwardPath() methods to provide a specific
 * implementation for request processing.
 * 
 */
public abstract class VgnServlet extends HttpServlet
{
   /**
    * Shared by all subclasses, and named after VgnServlet rather than the subclass.
    */
   private static ContextLogger  log                    = LoggingManager.getContextLogger(VgnServlet.class.getName());

   /**
    * Subclasses choose a different page by overriding getDefaultErrorForwardPath.
    */
   private static final String   ACTION_FAILURE_JSP     = "/secure/common/errorpage.jsp";

   /**
    * Session attribute that holds the VgnActionErrors of a failed request for the error page.
    */
   public static final String    ERROR_KEY              = "com.garderen.as.ui.common.servlet.VgnServlet.ERROR";

   public static final String    ERRORS_CONTEXT         = VgnServlet.class.getName()
                                                           + ".ErrorsContext";


   /**
    * The doGet method of the servlet. <br>
    * 
    * This method is invoked with a GET request.
    * 
    * @param httpServletRequest the request send by the client
    * @param httpServletResponse the response send by the server
    */
   protected void doGet(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
      throws ServletException, IOException
   {
      processRequest(httpServletRequest, httpServletResponse);
   }

   
   
   /**
    * The doPost method of the servlet. <br>
    * 
    * This method is invoked with a POST request.
    * 
    * @param httpServletRequest the request send by the client
    * @param httpServletResponse the response send by the server
    */
   protected void doPost(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
      throws ServletException, IOException
   {
      processRequest(httpServletRequest, httpServletResponse);
   }

   /**
    * Calls doPerform for generic servlet processing. Handles exceptions, logging, and forwarding.
    * 
    * @param request
    * @param response
    * @throws ServletException
    * @throws IOException
    */
   private void processRequest(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException
   {

      // Stays null unless doPerform and getForwardPath both return normally. No forward is made
      // when StringUtil.isEmpty reports it empty, and the response is left as doPerform wrote it.
      String forwardPath = null;
      VgnActionErrors errors = new VgnActionErrors();
      VgnException e = null;
      String errorString = null;

      try
      {
         // getForwardPath runs only after doPerform succeeds, so any exception skips it.
         doPerform(request, response, errors);
         forwardPath = getForwardPath(request, response);
      }
      catch (ApplicationException ae)
      {
         errorString = ApplicationException.class.getName();
         e = ae;
      }
      catch (ValidationException ve)
      {
         errorString = ValidationException.class.getName();
         e = ve;
      }
      catch (AuthorizationException se)
      {
         errorString = AuthorizationException.class.getName();
         e = se;
      }
      catch (RemoteException re)
      {
         // Wrapped as an ApplicationException with REMOTE_ERROR, so it is filed under that class
         // name.
         errorString = ApplicationException.class.getName();
         MsgObject mo = UiCommonMsg.getMsgObject("40");
         e = ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, mo, re);
      }
      catch (Exception ex)
      {
         // This also catches IOException and ServletException thrown by doPerform. They are
         // wrapped as UNKNOWN instead of propagating to the container.
         errorString = ApplicationException.class.getName();
         MsgObject mo = UiCommonMsg.getMsgObject("41");
         e = ApplicationException.getOne(ASErrorCode.UNKNOWN, mo, ex);
      }

      // check for an exception to flag to the user
      if (e != null)
      {
         // Saved for every caught exception, even when a matching error is already present.
         saveException(request, e);
         // Prevents a second entry when doPerform has already added an error carrying an exception
         // with this code.
         VgnException errorException = findExceptionByCode(e.getErrorCode(), errors);
         if (null == errorException)
         {
            errors.add(errorString, new VgnActionError(e));
         }
      }

      // not valid, process errors
      if (!errors.empty())
      {

         // Errors added by doPerform without throwing also land here. In either case the path from
         // getForwardPath is replaced by the error page.
         if (log.isEnabledFor(Level.ERROR))
         {
            Iterator itErrors = errors.get();
            while (itErrors.hasNext())
            {
               VgnActionError error = (VgnActionError) itErrors.next();
               // An error carrying an exception is logged with its stack trace.
               if (error.getException() != null)
                  log.error(error.getMsg(), error.getException());
               else
                  log.error(error.getMsg());
            }
         }

         // attach errors to the session
         VgnSession session = VgnSessionMgr.getSession(request, false);
         // A session is created here only when getSession returned null.
         if (session == null) session = VgnSessionMgr.createSession(request, true);
         session.setAttribute(ERROR_KEY, errors);

         // Forward control to the error resource
         forwardPath = getDefaultErrorForwardPath();
      }

      // Forward control to next resource
      if (!StringUtil.isEmpty(forwardPath))
         request.getRequestDispatcher(forwardPath).forward(request, response);
      return;
   }

   /**
    * Save exception in HttpServletRequest as javax.servlet.jsp.jspException attribute.
    * 
    * @param request
    * @param ex
    */
   protected void saveException(HttpServletRequest request, Exception ex)
   {
      // This is the attribute a JSP error page reads as its exception object.
      request.setAttribute("javax.servlet.jsp.jspException", ex);
   }

   /**
    * Finds first VgnActionError that contains VgnException with given IVgnErrorCode.
    * 
    * @param code
    * @param errors
    * @return
    */
   protected static VgnException findExceptionByCode(IVgnErrorCode code, VgnActionErrors errors)
   {
      // Returns null when nothing matches. Entries that are not VgnActionError, or whose exception
      // is not a VgnException, are skipped.
      VgnException vgnException = null;
      Iterator iterator = errors.get();
      while (iterator.hasNext())
      {
         Object error = iterator.next();
         if (error instanceof VgnActionError)
         {
            Exception exception = ((VgnActionError) error).getException();

            // Codes are compared by reference, so only the identical code instance matches.
            if (exception instanceof VgnException
               && ((VgnException) exception).getErrorCode() == code)
            {
               vgnException = (VgnException) exception;
               break;
            }
         }
      }
      return vgnException;
   }

   /**
    * Returns path of JSP error page.
    * 
    * @return path of JSP error page.
    */
   protected String getDefaultErrorForwardPath()
   {
      return ACTION_FAILURE_JSP;
   }

   /**
    * Generic servlet API processing method that is called by doPost and doGet. No
    * assumptions can be made about Servlet's state when this function is called. Implementor is responsible
    * for setting up of context and handling of any data.
    * 
    * @param request
    * @param response
    * @param errors
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    * @throws IOException
    * @throws ServletException
    */
   public abstract void doPerform(HttpServletRequest request, HttpServletResponse response, VgnActionErrors errors)
      throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException;


   /**
    * Returns path where control will be forwarded after servlet processing is complete. If there is an error
    * during processing or Vgn Exception is thrown then it will be forwarded to a default error page. To
    * forward to a different jsp page, override getDefaultErrorForwardPath().
    * 
    * @param request
    * @param response
    * @return jsp path where control will be forwarded
    */
   public abstract String getForwardPath(HttpServletRequest request, HttpServletResponse response);

}
