package com.garderen.as.ui.common.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.logging.Category;
import com.garderen.logging.VgnLoggedException;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Vignette Action base class.
 */
public abstract class VgnAction extends Action {

    private static Category log = Category.getInstance(
            VgnAction.class.getName());

    // page in the AppConsole context used to display errors to the user
    private static final String ACTION_FAILURE_JSP = "/secure/common/errorpage.jsp";

    /**
     * Returns the default VgnActionForward to forward to when an exception is
     * thrown during an action.
     */
    protected ActionForward getDefaultErrorActionForward() {
        // The error page lives in the AppConsole context, so the forward carries that context for
        // VgnActionServlet to dispatch across contexts.
        VgnActionForward af = new VgnActionForward();
        af.setContext("/AppConsole");
        af.setPath(ACTION_FAILURE_JSP);
        return af;
    }

    /**
     * Saves the given exception as a request attribute so that jsps can
     * access it.
     */
    protected void saveException(HttpServletRequest request, Exception ex) {
        // Stored under the standard JSP exception attribute so an error page can read it as its
        // exception object. A later call overwrites an earlier one.
        request.setAttribute(PageContext.EXCEPTION, ex);
    }

    /**
     * Returns the ActionForward for the input web page that initiated the
     * current action, or the default error ActionForward if it cannot be
     * found. This is used when errors occur during the action.
     */
    protected ActionForward getInputActionForward(ActionMapping mapping) {
        String input = mapping.getInput();
        if (input != null) {
            ActionForward fw = new ActionForward(input);
            return fw;
        } else {
            return getDefaultErrorActionForward();
        }
    }

    /**
     * All subclasses call this method to perform the action. User classes
     * implement doPerform and optionally a getErrorActionForward. The user
     * provides the happy path action in doPerform and optionally an action to
     * take when errors occur in getErrorActionForward. This method will
     * invoke the user action code (doPerform) and handle any exception that
     * may occur.
     *
     * @exception IOException
     *                If the servlet cannot write to the output stream
     * @exception ServletException
     *                Exception thrown when forwarding is not successfull
     * @return an ActionForward to execute based on success or failure of
     *         execution.
     */
    public final ActionForward perform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        // doPerform may add its own errors to this collection; they are reported together with any
        // exception caught below.
        ActionErrors errors = new ActionErrors();
        VgnException e = null;
        ActionForward af = null;
        String errorString = null;
        try {
            doPerform(mapping, form, request, response, errors);
            // The success forward is asked for only when doPerform returns normally. An exception
            // from getActionForward is handled like one from doPerform, and af then stays null.
            af = getActionForward(mapping, form, request, response);
        } catch (ApplicationException ae) {
            errorString = "com.garderen.as.client.exception.ApplicationException";
            e = ae;
        } catch (ValidationException ve) {
            errorString = "com.garderen.as.client.exception.ValidationException";
            e = ve;
        } catch (AuthorizationException se) {
            errorString = "com.garderen.as.client.exception.AuthorizationException";
            e = se;
        } catch (RemoteException re) {
            // Remote failures are filed under the ApplicationException key, so they take the
            // default error page branch below.
            errorString = "com.garderen.as.client.exception.ApplicationException";
            MsgObject mo = UiCommonMsg.getMsgObject("40");
            e = ApplicationException.getOne(
                        ASErrorCode.REMOTE_ERROR, mo, re);
        } catch (Exception ex) {
            // Every other exception, including IOException, ServletException and runtime
            // exceptions from doPerform, is wrapped as an UNKNOWN ApplicationException, so none of
            // them leaves perform from this call.
            errorString = "com.garderen.as.client.exception.ApplicationException";
            MsgObject mo = UiCommonMsg.getMsgObject("41");
            e = ApplicationException.getOne(
                        ASErrorCode.UNKNOWN, mo, ex);
        }
        
        // add the caught exception unless an error with the same code is already present
        if (e != null)
        {
            saveException(request, e);
            // If doPerform already added an error whose exception has the same error code, the
            // caught exception is not added a second time. It is still saved on the request above.
            VgnException errorException = findExceptionByCode(
                e.getErrorCode(), errors);        
            if (null == errorException)
            {
                errors.add(errorString, new VgnActionError(e));
            }
        }
        // With no errors, af is the success forward and is returned unchanged.
        if (!errors.empty()) {
            saveErrors(request, errors);
            if (log.isErrorEnabled()) {
                Iterator itErrors = errors.get();
                while (itErrors.hasNext()) {
                    ActionError error = (ActionError) itErrors.next();
                    if (error instanceof VgnActionError) {
                        VgnActionError vgnError = (VgnActionError) error;
                        if (vgnError.getException() != null) {
                            log.error(vgnError.getMsg(), vgnError.getException());
                        } else {
                            log.error(vgnError.getMsg());
                        }
                    } else {
                        log.error(VgnLoggedException.simpleMsgObject(error.toString()));
                    }
                }
            }

            // Errors are also kept in the session so they survive a redirect or a hop to another
            // context. A session is created if none exists. VgnActionServlet removes them when a
            // request from another context is populated.
            VgnSession session = VgnSessionMgr.getSession(request, false);
            if (session == null) {
                session = VgnSessionMgr.createSession(request, true);
            }
            session.setAttribute(Action.ERROR_KEY, errors);

            // If there are application errors we want to forward to AppConsole
            // and just display a default error message and nothing else.
            // Check for ApplicationExceptions by calling Iterator.hasNext()
            // on list containing ApplicationException ActionErrors. If
            // Iterator has
            // at least one element then one or more application exceptions
            // have been thrown.
            Iterator it = errors.get
                    ("com.garderen.as.client.exception.ApplicationException");

            // This branch is taken only when an exception was caught in this call.
            // ApplicationException errors added by doPerform alone go on to getErrorActionForward.
            if (it.hasNext() && e != null) {
                if (e == null) {
                    // look through errors to set the exception object
                    ActionError error = (ActionError) it.next();
                    if (error instanceof VgnActionError) {
                        VgnActionError vgnError = (VgnActionError) error;
                        Exception ex = vgnError.getException();
                        if (ex != null) {
                            saveException(request, ex);
                        } else {
                            e = ApplicationException.getOne(
                                    ASErrorCode.UNKNOWN,
                                    this, vgnError.getMsg());
                        }
                    } else {
                        MsgObject mo = VgnLoggedException.simpleMsgObject(
                            error.toString());
                        e = ApplicationException.getOne(
                                ASErrorCode.UNKNOWN,
                                this, mo);
                    }
                    if (e != null) {
                        saveException(request, e);
                    }
                }
                // The default AppConsole error page is used, and getErrorActionForward is not
                // consulted.
                return getDefaultErrorActionForward();
            }

            // af is null here when an exception was caught. Otherwise it is the success forward,
            // which an override may reuse.
            af = getErrorActionForward(af, mapping, form, request, response,
                    errors);
            
            // Overrides may return null; the input page is used then, or the default error page if
            // the mapping has none.
            if (af==null){
                af = getInputActionForward(mapping);
            }

            // Records which context should display the stored errors. A plain ActionForward leaves
            // any earlier ERRORS_CONTEXT value in the session untouched.
            if (af instanceof VgnActionForward) {
                VgnActionForward vgnAf = (VgnActionForward) af;
                String errorsContext = vgnAf.getContext();
                session.setAttribute(VgnActionServlet.ERRORS_CONTEXT, errorsContext);
            }
        }

        return af;

    }
    
    /**
     * Every subclass must implement a getActionForward 
     * method that returns the ActionForward 
     * to execute on successful action behavior.
     * 
     * @return ActionForward to execute on success
     */
    public abstract ActionForward getActionForward(ActionMapping mapping, 
        ActionForm form, HttpServletRequest request, 
        HttpServletResponse response);
    

    /**
     *  Every subclass must implement a doPerform method
     *  that get called via perform.
     *
     * @exception ApplicationException
     *                if exception occurs executing the action
     * @exception ValidationException
     *                if exception occurs validating data during the action
     * @exception AuthorizationException
     *                if exception occurs executing the action like insufficient
     *                permission
     * @exception IOException
     *                If the servlet cannot write to the output stream
     * @exception ServletException
     *                Exception thrown when forwarding is not successfull
     */
    public abstract void doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors)
            throws ApplicationException, ValidationException, AuthorizationException, 
            IOException, ServletException;

    /**
     * Every subclass can implement a getErrorActionForward method
     * that gets called when errors occur.
     *
     * @return ActionForward to execute on error/failure
     * @param afCurrent current action forward instance. May be null.
     */
    public ActionForward getErrorActionForward(ActionForward afCurrent,
            ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) {
        // By default the user goes back to the mapping's input page, or to the AppConsole error
        // page if there is none.
        return getInputActionForward(mapping);
    }
    
    
    /**
     * Find top level VgnException based on error code.
     */
    protected static VgnException findExceptionByCode(IVgnErrorCode code,
        ActionErrors errors)
    {
        VgnException vgnException = null;
        
        Iterator iterator = errors.get();
        
        while (iterator.hasNext())
        {
            Object error = iterator.next();
            // Entries that are not VgnActionError are skipped, as are those whose exception is not
            // a VgnException.
            if (!(error instanceof VgnActionError))
            {
                continue;
            }
                
            Exception exception = ((VgnActionError)error).getException();
            if (exception instanceof VgnException)
            {
                // Error codes are compared by reference, so only the same code instance matches.
                // The first match in iteration order is returned.
                if (((VgnException)exception).getErrorCode() == code)
                {
                    vgnException = (VgnException)exception;
                    break;
                }
            }
        }
        return vgnException;
    }
    
    /**
     * Combine all errors from one ActionErrors into another. This method loops
     * through each error type of ActionErrors and combines the errors into the
     * dst (destination) ActionErrors object.
     */
    protected static void combineErrors(ActionErrors src, ActionErrors dst) {
        // Only these four error keys are copied; errors stored under any other key in src are not
        // carried over.
        combineErrors("com.garderen.as.client.exception.ApplicationException",
                src, dst);
        combineErrors("com.garderen.as.client.exception.ValidationException",
                src, dst);
        combineErrors("com.garderen.as.client.exception.AuthorizationException",
                src, dst);
        combineErrors("com.garderen.as.client.exception.LockException", src,
                dst);

    }

    /**
     * Copies the errors of the given error type from the source ActionErrors
     * into the destination ActionErrors under the same error type.
     */
    protected static void combineErrors(String errorType, ActionErrors src,
            ActionErrors dst) {
        Iterator it = src.get(errorType);
        while (it.hasNext()) {
            ActionError error = (ActionError) it.next();
            // The same ActionError instances are added, so src and dst share them. Duplicates are
            // not filtered, and combining twice adds each error twice.
            dst.add(errorType, error);
        }
    }
}
