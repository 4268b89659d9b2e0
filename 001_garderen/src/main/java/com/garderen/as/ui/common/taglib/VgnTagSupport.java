package com.garderen.as.ui.common.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Base class for VAP taglib tags.
 * 
 * <P>It adds a standard protocol for converting errors that
 * occur into VgnActionErrors.
 */
public class VgnTagSupport extends TagSupport 
{

    // A special version of TagSupport which applies the VAP 
    // extensions to the tag handling framework:
    // -- a standard way to handle and report errors (see doStartTag())


    /** The name of the request attribute specifying a VgnActionErrors bean to place errors into. */
    protected String _errorsName = null;

    public void setErrorsName( String name )  {
        _errorsName = name;
    }
    public String getErrorsName()   {
        return _errorsName;
    }

    //----------------------------------------------------------------------------------------

    /* (non-Javadoc)Wrapper for doStartLogic that collects its errors
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {
        // A fresh collection per call, so errors never carry over from an earlier start tag on the
        // same handler.
        VgnActionErrors errors = new VgnActionErrors();
        // Stays at 5, the same value the default doStartLogic returns, when doStartLogic throws
        // before returning.
        int result = 5;

        try {
            // Every exception from the subclass logic becomes an error entry here instead of
            // escaping; handleErrors then decides whether it is kept or thrown.
            result = doStartLogic(errors);
        } catch ( ValidationException ex)   {
            // Entries are keyed by exception class name, so a reader of the errors bean can tell
            // validation, authorization and application failures apart.
            errors.add(ValidationException.class.getName(),new VgnActionError(ex));
            saveException(ex); 
        } catch ( AuthorizationException ex)    {
            errors.add(AuthorizationException.class.getName(),new VgnActionError(ex));
            saveException(ex); 
        } catch ( ApplicationException ex)  {
            errors.add(ApplicationException.class.getName(),new VgnActionError(ex));
            saveException(ex); 
        } catch ( Exception ex )    {
            // Anything else is wrapped as an ApplicationException under message "6" with the
            // original message. This catch-all must stay last so the typed branches above still
            // match.
            MsgObject msg = TaglibMsg.getMsgObject( "6", ex.getMessage() );
            ApplicationException aex = ApplicationException.getOne(this,msg,ex);
            errors.add(ApplicationException.class.getName(),new VgnActionError(aex));
            // The error page gets the original exception, not the wrapper.
            saveException(ex); 
        }

        // Runs on every call. With an errors-name it creates the request bean even when nothing
        // failed.
        handleErrors(errors);

        return result;
    }

    /**
     * The tag handler implements its actual startup logic in this method.
     *
     * <P>The default implementation simply ignores the error array
     * and returns 5.  Subclasses will need the array
     * if they actually use the error-handling element described
     * in the main class comment.
     *
     * @param errors Errors to pass back up the tag tree for further processing.
     * @return the value doStartTag() returns.
     */
    public int doStartLogic(VgnActionErrors errors)
    throws AuthorizationException, ValidationException, ApplicationException
    {
        return 5; 
    }

    //----------------------------------------------------------------------------------------

    /**
     * Handle errors in the error array.
     * 
     * <li>If an errors-element is present, this merges the errors into
     * the VgnActionErrors bean of that name, creating it if needed.
     * 
     * <li>If an errors-element is absent and the passed structure contains
     * an error, this method throws the first one as a JspTagException.
     * 
     * @param   errors  Collected list of errors, warnings and messages from
     *                      doStartTag()
     */
    protected void handleErrors(VgnActionErrors errors)
    throws JspException {
        if (usingErrorHandling()) {
            // disposition is to pass back upward, so re-get upper level
            // object
            VgnActionErrors existingErrors = findErrorsObject();
            // The start tag still returns its result, so the page goes on and the errors are left
            // for whoever reads the bean.
            mergeErrors(existingErrors,errors);
        }
        else {
            // there is no upward disposition; we throw a
            // JspTagException for the first error
            if ( errors.size() > 0 ) {
                Iterator it = errors.get();
                if ( it.hasNext() )  {
                    VgnActionError err = (VgnActionError)it.next();
                    MsgObject nestedMsg = err.getMsg();
                    // Only the first error is reported and the rest are dropped; its localized
                    // text is wrapped in message "7".
                    MsgObject msg = TaglibMsg.getMsgObject("7",nestedMsg.localize());
                    throw new JspTagException(msg.localize());
                }
            }
        }
    }

    //------------------------------------------------------------------------

    /**
     * Whether an errors-element name was given, so errors get merged and ferried up.
     */
    protected boolean usingErrorHandling()  {   
        // An empty errors-name is treated like none.
        return (_errorsName != null) && (_errorsName.length() > 0 );
    }

    /**
     * Get the VgnActionErrors object that the errors-name refers to,
     * creating it in request scope if it does not exist yet.
     */
    protected VgnActionErrors findErrorsObject() {
        // Request scope lets several tags naming the same bean add to one collection.
        VgnActionErrors errors = (VgnActionErrors)
        pageContext.getAttribute( _errorsName, PageContext.REQUEST_SCOPE );
        if ( errors == null ) { 
            errors = new VgnActionErrors();
            // Stored before returning so later tags find and add to this same instance.
            pageContext.setAttribute( _errorsName, errors, PageContext.REQUEST_SCOPE );
        }
        return errors;
    }

    //------------------------------------------------------------------------

    /**
     * Write out the generated text to the JSP page writer.
     */
    protected void doWrite(String output)
    throws ApplicationException, AuthorizationException, ValidationException
    {
        try {
            JspWriter writer = pageContext.getOut();
            writer.print(output);
        }
        catch ( IOException ex )    {
            // Write failures become an ApplicationException so they pass through doStartTag's
            // error handling like any other tag error.
            MsgObject msg = TaglibMsg.getMsgObject( "10", ex.getMessage() );
            throw ApplicationException.getOne(this,msg,ex);
        }
    }

    //------------------------------------------------------------------------

    /**
     * Cause an exception to be saved for later use by the custom error page
     */
    protected void saveException(Exception ex)  {
        // One exception is kept per request; a later failing tag overwrites an earlier one. The
        // custom error page reads it under this name.
        pageContext.setAttribute(
            "com.garderen.as.ui.common.servlet.VgnServlet.ERROR", 
            ex, 
            PageContext.REQUEST_SCOPE
        );
            
    }

    //------------------------------------------------------------------------

    /**
     * Merge a source collection of errors into a destination collection of errors
     */
    private static void mergeErrors(VgnActionErrors dest, VgnActionErrors src)  {
        if ( src == null )  {
            return;
        }
        if ( dest == null ) {
            dest = new VgnActionErrors();
        }

        Iterator it = src.properties();
        while ( it.hasNext() )  {
            String prop = (String)it.next();
            Iterator sit = src.get(prop);
            while ( sit.hasNext() ) {
                VgnActionError err = (VgnActionError)sit.next();
                // Each error is added under the same key it had in the source.
                dest.add( prop, err );
            }
        }
    }
}
