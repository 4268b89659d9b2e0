package com.garderen.as.ui.common.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.util.StrutsUtils;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionErrors;

/**
 * Base class for any Vignette tag library class.
 *
 */
public class VgnTagSupport extends TagSupport {

    // The name of the Struts errors object.
    protected String _errorsName = null;

    public VgnTagSupport() {
        super();
    }

    public void setErrorsName(String errorsName) {
        _errorsName = errorsName;
    }

    public String getErrorsName() {
        return _errorsName;
    }

    /**
     * Runs doStartLogic and turns any exception into an action error keyed by the exception class
     * name, saving the exception in request scope. On failure the result stays SKIP_PAGE, so when
     * errors are collected rather than thrown the rest of the page is skipped.
     */
    public int doStartTag() throws JspException {
        ActionErrors errors = new ActionErrors();
        int result = Tag.SKIP_PAGE;
        
        try {
            result = doStartLogic(errors);
        } catch (ValidationException ex) {
            errors.add(ValidationException.class.getName(), new VgnActionError(ex));
            saveException(ex);
        } catch (AuthorizationException ex) {
            errors.add(AuthorizationException.class.getName(), new VgnActionError(ex));
            saveException(ex);
        } catch (ApplicationException ex) {
            errors.add(ApplicationException.class.getName(), new VgnActionError(ex));
            saveException(ex);
        } catch (Exception ex) {
            MsgObject msg = TaglibMsg.getMsgObject("6", ex.getMessage());
            ApplicationException aex = ApplicationException.getOne(this, msg, ex);
            errors.add(ApplicationException.class.getName(), new VgnActionError(aex));
            saveException(ex);
        }

        handleErrors(errors);
        
        return result;
    }

    /**
     * Derived classes can override this to do the main logic 
     * for the tag.       
     */
    public int doStartLogic(ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException {
        // Returning SKIP_PAGE stops page evaluation for a subclass that does not override this.
        return Tag.SKIP_PAGE;
    }
    
    /**
     * Merges all the errors contained in the errors object with the existing
     * errors object using the {@link StrutsUtils#mergeErrors(ActionErrors, ActionErrors)}
     * method. Without error handling, the first error is thrown as a JspTagException.
     * @param errors The new errors that have been logged from validation. 
     */
    protected void handleErrors(ActionErrors errors) throws JspException {
      if (usingErrorHandling()) {
          ActionErrors existingErrors = findErrorsObject();
          StrutsUtils.mergeErrors(existingErrors, errors);
      } else {
          // Only the first error is reported. Each entry must be a VgnActionError, which is all
          // doStartTag adds.
          if (errors.size() > 0) {
              Iterator it = errors.get();
              if (it.hasNext()) {
                  VgnActionError err = (VgnActionError) it.next();
                  MsgObject nestedMsg = err.getMsg();
                  MsgObject msg = TaglibMsg.getMsgObject("7", nestedMsg.localize());
                  throw new JspTagException(msg.localize());
              }
          }
      }
    }

    /**
     * Errors are collected only when a non-empty errorsName is set; otherwise they are thrown.
     */
    protected boolean usingErrorHandling() {
      return (_errorsName != null && _errorsName.length() > 0);
    }

    /**
     * Retrieves (or creates) the ActionErrors object associated with this
     * tag.
     * @return ActionErrors The error object associated with this tag.
     */
    protected ActionErrors findErrorsObject() {
        // Created on first use in request scope, so every tag naming the same errorsName on a
        // request shares one ActionErrors.
        ActionErrors errors = (ActionErrors) pageContext.getAttribute(_errorsName, PageContext.REQUEST_SCOPE);
        if (errors == null) {
            errors = new ActionErrors();
            pageContext.setAttribute(_errorsName, errors, PageContext.REQUEST_SCOPE);
        }
        return errors;
    }

    protected void doWrite(String output) throws ApplicationException, AuthorizationException, ValidationException {
      try {
            JspWriter writer = pageContext.getOut();
            writer.print(output);
        } catch (IOException ex) {
          MsgObject msg = TaglibMsg.getMsgObject("10", ex.getMessage());
          throw ApplicationException.getOne(this, msg, ex);
        }
    }
    
    protected void saveException(Exception ex) {
      pageContext.setAttribute(Globals.EXCEPTION_KEY, ex, PageContext.REQUEST_SCOPE);
    }
}
