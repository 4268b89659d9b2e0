/*
 * Runs each Struts request through a fixed template. The subclass's doPerform does the work and
 * may add entries to a shared ActionErrors, then getActionForward picks the next view. perform
 * turns any thrown exception into an error entry, stores the exception on the request, logs every
 * error and copies the errors into the VgnSession under Action.ERROR_KEY. It then routes either to
 * getErrorActionForward (falling back to the mapping's input) or to a fixed error page.
 * combineErrors and findExceptionByCode let subclasses merge and search error collections.
 */
package com.garderen.as.ui.common.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Level;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class VgnAction extends Action
{
   private static ContextLogger log =             LoggingManager.getContextLogger(VgnAction.class.getName());

   /**
    * Error page path, served from the /AppConsole context by getDefaultErrorActionForward.
    */
   private static final String ACTION_FAILURE_JSP =             "/secure/common/errorpage.jsp";

   /**
    * Builds a new VgnActionForward on every call, so a caller may change it without touching other
    * requests. VgnActionServlet.processActionForward reads the context and path set here and
    * dispatches with them.
    */
   protected ActionForward getDefaultErrorActionForward()   {

      VgnActionForward af = new VgnActionForward();
      af.setContext("/AppConsole");
      af.setPath(ACTION_FAILURE_JSP);

      return af;
   }

   /**
    * The standard JSP error attribute name lets the error page see the exception as its implicit
    * exception object.
    */
   protected void saveException(HttpServletRequest request, Exception ex)
   {
      request.setAttribute("javax.servlet.jsp.jspException", ex);
   }

   /**
    * Uses the mapping's input path as a plain Struts forward. When the mapping declares no input,
    * it falls back to the /AppConsole error page.
    */
   protected ActionForward getInputActionForward(ActionMapping mapping)
   {
      String input = mapping.getInput();

      if (input != null)
      {
         ActionForward fw = new ActionForward(input);
         return fw;
      }

      return getDefaultErrorActionForward();
   }

   /**
    * Final, so every subclass gets the same exception handling, error logging and session storage;
    * subclasses supply behaviour only through the abstract and overridable hooks.
    */
   public final ActionForward perform(
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response)
      throws IOException, ServletException
   {
      // Passed to doPerform, which may add errors without throwing; these are handled exactly like
      // errors raised from exceptions.
      ActionErrors errors = new ActionErrors();
      VgnException e = null;
      ActionForward af = null;

      // Becomes the ActionErrors property key for the thrown exception, using the exception class
      // name so combineErrors and the routing check below can find it.
      String errorString = null;
      try
      {
            // If doPerform throws, getActionForward is never called and af stays null.
            doPerform(mapping, form, request, response, errors);
            //Get the action forward
            af = getActionForward(mapping, form, request, response);
      }
      catch (ApplicationException ae)
      {
         errorString = "com.garderen.as.client.exception.ApplicationException";
         e = ae;
      }
      catch (ValidationException ve)
      {
         errorString = "com.garderen.as.client.exception.ValidationException";
         e = ve;
      }
      catch (AuthorizationException se)
      {
         errorString = "com.garderen.as.client.exception.AuthorizationException";
         e = se;
      }
      catch (RemoteException re)
      {
         // A RemoteException is wrapped in an ApplicationException with REMOTE_ERROR and message
         // key "40", filed under the application key.
         errorString = "com.garderen.as.client.exception.ApplicationException";
         MsgObject mo = UiCommonMsg.getMsgObject("40");
         e = ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, mo, re);
      }
      catch (Exception ex)
      {
         // Any other exception, including IOException and ServletException from doPerform, is
         // wrapped in an ApplicationException with code UNKNOWN.
         errorString = "com.garderen.as.client.exception.ApplicationException";
         MsgObject mo = UiCommonMsg.getMsgObject("41");
         e = ApplicationException.getOne(ASErrorCode.UNKNOWN, mo, ex);
      }

      if (e != null)
      {
         saveException(request, e);

         // Prevents a duplicate entry: if doPerform already added a VgnActionError whose exception
         // has the same error code, for example before throwing that exception, the thrown one is
         // not added again.
         VgnException errorException =                (VgnException) findExceptionByCode(e.getErrorCode(), errors);
         // If null, we will add this to error
         if (null == errorException)
         {
            errors.add(errorString, new VgnActionError(e));
         }
      }

      // Errors can exist even with no exception, when doPerform added them and returned normally;
      // af then still holds getActionForward's result.
      if (!errors.empty())
      {
         saveErrors(request, errors);
         if (log.isEnabledFor(Level.ERROR))
         {
            // Logs every error. VgnActionErrors are logged with their message and any attached
            // exception, and other ActionErrors by their toString text.
            Iterator itErrors = errors.get();
            while (itErrors.hasNext())
            {
               ActionError error =                  (ActionError) itErrors.next();
               if (error instanceof VgnActionError)
               {
                  VgnActionError vgnError = (VgnActionError) error;
                  if (vgnError.getException() != null)
                  {
                     log.error(vgnError.getMsg(), vgnError.getException());
                  }
                  else
                  {
                     log.error(vgnError.getMsg());
                  }
               }
               else
               {
                  log.error(new StringMsgObject(error.toString()));
               }
            }
         }

         // Errors are kept in the session, not only the request, so they survive a dispatch to
         // another context. VgnActionServlet.processPopulate later removes them when a request
         // comes from a different context.
         VgnSession session = VgnSessionMgr.getSession(request, false);
         if (session == null)
         {
            session = VgnSessionMgr.createSession(request, true);
         }

         session.setAttribute(Action.ERROR_KEY, errors);

         // Takes the error forward unless there are application errors and an exception was
         // thrown. Example: a thrown ValidationException is keyed as a validation error, so the
         // condition holds and getErrorActionForward is used. A RemoteException is keyed as an
         // application error with e set, so the fixed error page is used instead.
         if (!(errors              .get("com.garderen.as.client.exception.ApplicationException")              .hasNext() && e != null))
         {
            // The forward from getActionForward, or null if doPerform threw, is passed so an
            // override can keep or replace it.
            af = getErrorActionForward(af, mapping, form, request, response, errors);
            // if an agent doesn't implement an error forward simply use the
            // input forward
            if (af == null)
            {
               af = getInputActionForward(mapping);
            }

            // Records the target context so VgnActionServlet keeps the session errors only for
            // requests from that same context.
            if (af instanceof VgnActionForward)
            {
               VgnActionForward vgnAf = (VgnActionForward) af;
               String errorsContext = vgnAf.getContext();
               session.setAttribute(VgnActionServlet.ERRORS_CONTEXT, errorsContext);
            }

         }

         else
         {
            if (null == e)
            {
               ActionError error =                  (ActionError) errors                     .get("com.garderen.as.client.exception.ApplicationException")                     .next();
               if (error instanceof VgnActionError)
               {
                  VgnActionError vgnError = (VgnActionError) error;
                  Exception ex = vgnError.getException();
                  if (ex != null)
                  {
                     saveException(request, ex);
                  }
                  else
                  {
                     e =                        ApplicationException                           .getOne(                              ASErrorCode.UNKNOWN,                              this,                              vgnError.getMsg());
                  }
               }
               else
               {
                  MsgObject mo = new StringMsgObject(error.toString());
                  e =                     ApplicationException                        .getOne(ASErrorCode.UNKNOWN, this, mo);
               }

               if (e != null)
               {
                  saveException(request, e);
               }
            }
            // Thrown application errors always end on the /AppConsole error page, whatever
            // getActionForward or getErrorActionForward would have chosen.
            return getDefaultErrorActionForward();
         }
      }
      // Either getActionForward's result when there were no errors, or the error forward chosen
      // above; it can be null if getActionForward returns null.
      return af;
   }

   /**
    * Called only after doPerform returns without throwing.
    */
   public abstract ActionForward getActionForward(ActionMapping mapping,                                                  ActionForm form,                                                  HttpServletRequest request,                                                  HttpServletResponse response);

   /**
    * Reports problems either by adding to errors and returning, or by throwing; perform handles
    * both paths.
    */
   public abstract void doPerform(ActionMapping mapping,                                  ActionForm form,                                  HttpServletRequest request,                                  HttpServletResponse response,                                  ActionErrors errors)
      throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException;

   /**
    * The default ignores afCurrent and the errors and returns the input forward. Overrides may
    * return null, which perform also replaces with the input forward.
    */
   public ActionForward getErrorActionForward(ActionForward afCurrent,                                              ActionMapping mapping,                                              ActionForm form,                                              HttpServletRequest request,                                              HttpServletResponse response,                                              ActionErrors errors)   {
      return getInputActionForward(mapping);
   }

   /**
    * Find VgnException with a specified VgnException.ErrorCode
    * Attempts to find an VgnException with a VgnException.ErrorCode
    * that matches the specified IVgnErrorCode. If not found,
    * it returns null.
    *
    * @param code The specified VgnException.ErrorCode
    * @param errors ActionErrors collection
    * @return VgnException an VgnException that corresponds to the
    * specified VgnException.ErrorCode
    */
   protected static VgnException              findExceptionByCode(IVgnErrorCode code, ActionErrors errors)   {
      // Compares error codes with ==, so a match needs the same code instance. The first matching
      // error in iteration order wins.
      VgnException vgnException = null;
      Iterator iterator = errors.get();
      while (iterator.hasNext())
      {
         Object error = iterator.next();

         // ignore non-VgnActionError objects
         if (!(error instanceof VgnActionError))continue;

         // get the exception in this VgnActionError
         Exception exception = ((VgnActionError) error).getException();

         // does the error code for this exception,
         //match the specified error code?
         if                           ((exception instanceof VgnException)
              && (((VgnException)exception).getErrorCode() == code))
         {
            vgnException = (VgnException) exception;
            break;
         }
      }
      return vgnException;
   }

   /**
    * Copies only the four exception-class keys. Entries under other keys, such as
    * ActionErrors.GLOBAL_ERROR, are not merged.
    */
   protected static void combineErrors(ActionErrors src,                                        ActionErrors dst){
      combineErrors("com.garderen.as.client.exception.ApplicationException",                    src, dst);
      combineErrors("com.garderen.as.client.exception.ValidationException",                    src, dst);
      combineErrors("com.garderen.as.client.exception.AuthorizationException",                    src, dst);
      combineErrors("com.garderen.as.client.exception.LockException",                    src, dst);
   }

   /**
    * Appends to dst every error from src under errorType, keeping the key and leaving src
    * unchanged. The same ActionError objects end up in both collections.
    */
   protected static void combineErrors(String errorType,                                       ActionErrors src,                                       ActionErrors dst   ){
      Iterator it = src.get(errorType);
      while (it.hasNext())
      {
         ActionError error = (ActionError) it.next();
         dst.add(errorType, error);
      }
   }
}
