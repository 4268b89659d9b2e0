/*
 * Renders pending Struts ActionErrors as one JavaScript alert, or as a confirm dialog when the
 * only error is a confirmable validation error. doStartTag first takes the errors from the
 * VgnSession under the configured name, and falls back to the request attribute of that name if
 * the session has none. Messages are grouped by exception class in a fixed order (lock,
 * authorization, validation, application), each group under a localized header, and any remaining
 * errors come last. A Set records which errors were already written, the script is built in one
 * buffer and doWriteErrors sends it to the page.
 */
package com.garderen.as.ui.common.taglib;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.action.VgnActionServlet;
import com.garderen.as.ui.common.util.JavaScriptUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.action.ActionErrors;

/**
 * Render ActionErrors as a JavaScript alert or confirm dialog.
 */

public class VgnActionErrorsTag extends TagSupport
{

  private static final ContextLogger log =
    LoggingManager.getContextLogger(VgnActionErrorsTag.class.getName());

  /**
   * Stored and returned by its accessors, but never read while rendering.
   */
  protected String _property = null;

  /**
   * The attribute name is looked up in both the session and the request scope. Its default is the
   * usual Struts errors key, which release restores.
   */
  protected String _name = "org.apache.struts.action.ERROR";

  /**
   * Reports the request locale from VgnLocale; setLocale ignores its argument. Rendering itself
   * localizes with the servlet request's locale instead.
   */
  public String getLocale()
  {
    return VgnLocale.getLocale(pageContext.getRequest()).toString();
  }

  public void setLocale(String locale)
  {
  }
/**
   * The name of the bean containing our <code>ActionErrors</code> object
   * (if any).
   *
   * @return String
   */
  public String getProperty() {

      return (this._property);

  }



  /**
   * Set the name of the bean containing our <code>ActionErrors</code>
   * object (if any).
   *
   * @param property The new bean name
   */
  public void setProperty(String property) {

      this._property = property;

  }


  /**
   * The name of our <code>ActionErrors</code> object
   * (if any).
   *
   * @return String
   */
  public String getName() {

      return (this._name);

  }


  /**
   * Set the name of the <code>ActionErrors</code>
   * object (if any).
   *
   * @param name The new <code>ActionErrors</code> object name
   */
  public void setName(String name) {

      this._name = name;

  }


  /**
   * Render the specified error messages if it is appropriate to do so.
   *
   * @exception JspException if a JSP exception has occurred
   */
  public int doStartTag() throws JspException {

      if (log.isDebugEnabled()) {
          log.debug("Looking for ActionErrors in request attribute: " +
                       _name);
      }


      ActionErrors errors = null;

      // Look for Action errors in the request session
      HttpServletRequest request =
          (HttpServletRequest)(HttpServletRequest) pageContext.getRequest();

      if (request != null) {

        VgnSession session =
          VgnSessionMgr.getSession(request, false);
        if (session != null) {
          errors = (ActionErrors) session.getAttribute(_name);
          if (errors != null) {
              // Removing the errors and the servlet's error context after reading means each set
              // is shown once and does not come back on the next page that uses the session.
              session.removeAttribute(_name);
              session.removeAttribute(VgnActionServlet.ERRORS_CONTEXT);
              if (log.isDebugEnabled()) {
                log.debug("ActionErrors object found in VgnSession");
              }
          } else {
            if (log.isDebugEnabled())
              log.debug("No ActionErrors object found in VgnSession");
          }        
        } else if (log.isDebugEnabled()) {
          log.debug("No VgnSession setup in request.");
        }
      }

      // Look for action errors in the request scope.
      if (errors == null || errors.empty()) {

        errors = (ActionErrors)pageContext.getAttribute(_name,
            PageContext.REQUEST_SCOPE);
        if (errors == null || errors.empty()) {
          if (log.isDebugEnabled()) {
            log.debug("Errors did not exist or did not contain any errors");
          }
          return (EVAL_BODY_INCLUDE);
        }
      }


      // Check for confirmation message.
      boolean isConfirm = isConfirm(errors);
      if (log.isDebugEnabled()) {
        if (isConfirm) {
          log.debug("Rendering confirmation message");
        } else {
          log.debug("Rendering error messages");
        }
        
      }

      // Render an appropriate representation of the specified errors
      Set found = new HashSet(32);
      StringBuffer buf = new StringBuffer(1024);
      buf.append("<script language=\"JavaScript1.2\">\n");
      
      // The default opening is alert('. In confirm mode the prefix instead sets confirmResultCall
      // to a call string built from the error's jsName and args, then opens confirm('. Example:
      // jsName "doSave" with args ["a", 3] gives confirmResultCall="doSave('a',3)"; a null
      // argument adds nothing but keeps its comma, so [null, 3] gives "(,3)".
      String jscall = "alert('";
      if (isConfirm) {
          // Takes the first error stored under the ValidationException class name as its key.
          VgnActionError err = 
            (VgnActionError) errors.get(
              ValidationException.class.getName()).next();
          String jsName = err.getJsName();
          List jsArgs = err.getJsArgs();
          StringBuffer jsBuf = new StringBuffer("confirmResultCall=\"");
          jsBuf.append(jsName);
          jsBuf.append("(");
          Iterator iter = jsArgs.iterator();          
          boolean first = true;
          while (iter.hasNext()) {
            if (! first) {
              jsBuf.append(",");              
            } else {
              first = false;
            }
            Object arg = iter.next();
            if (arg != null) {
              if (arg instanceof java.lang.String) {
                jsBuf.append("'").append(arg).append("'");
              } else {
                jsBuf.append(arg.toString());
              }
            }
          }
          jsBuf.append(")\";\n");
          jsBuf.append("confirmResult=confirm('");
          jscall = jsBuf.toString();
      }
      buf.append(jscall); 

     Locale locale = pageContext.getRequest().getLocale();
      Iterator it;
      // For each group the header is written once, only if the group has entries, and then every
      // message; each is followed by an escaped "\n" so the dialog puts them on separate lines.
      it = errors.get("com.garderen.as.client.exception.LockException");
      if (it.hasNext()) {
        MsgObject msg = TaglibMsg.getMsgObject("3");
        doRenderHeader(buf, msg, locale);
      }
      while (it.hasNext()) {
          VgnActionError err = (VgnActionError)it.next();
          doRenderError(buf, err, locale);
          found.add(err);
      }

      it = errors.get("com.garderen.as.client.exception.AuthorizationException");
      if (it.hasNext()) {
        MsgObject msg = TaglibMsg.getMsgObject("3");
        doRenderHeader(buf, msg, locale);
      }
      while (it.hasNext()) {
          VgnActionError err = (VgnActionError)it.next();
          doRenderError(buf, err, locale);
          found.add(err);
      }

      it = errors.get(ValidationException.class.getName());
      if (it.hasNext()) {
        // In confirm mode the validation header is left out, so the dialog shows only the
        // confirmation text.
        if (! isConfirm) {
          MsgObject msg = TaglibMsg.getMsgObject("4");
          doRenderHeader(buf, msg, locale);
        }
      }
      while (it.hasNext()) {
        VgnActionError err = (VgnActionError)it.next();
        doRenderError(buf, err, locale);
        found.add(err);
      }
      
      it = errors.get("com.garderen.as.client.exception.ApplicationException");
      if (it.hasNext()) {
        MsgObject msg = TaglibMsg.getMsgObject("5");
        doRenderHeader(buf, msg, locale);
      }
      while (it.hasNext()) {
        VgnActionError err = (VgnActionError)it.next();
        doRenderError(buf, err, locale);
        found.add(err);
      }

      // Iterates over all errors; any already written in a group are skipped, so errors under
      // other keys appear last with no header.
      it = errors.get();
      while (it.hasNext()) {
          VgnActionError err = (VgnActionError)it.next();
          if (! found.contains(err)) {
              doRenderError(buf, err, locale);
          }
      }
      
      // Closes the string literal and the alert or confirm call that jscall opened.
      buf.append("');\n");
      buf.append("</script>");
      if (log.isDebugEnabled()) {
        log.debug("Writing error messages to the response");
      }
      doWriteErrors(buf.toString());      
      
      return (EVAL_BODY_INCLUDE);

  }
  

  /**
   * Writes the specified error messages to the output stream.
   *
   * @exception JspException
   */
  protected void doWriteErrors(String text) throws JspException {

      // On a write failure, the IOException is saved under the Struts exception request attribute
      // before a JspException with a localized message is thrown.
      JspWriter writer = pageContext.getOut();
      try {
          writer.print(text);
      } catch (IOException ex) {
          pageContext.setAttribute("org.apache.struts.action.EXCEPTION",
                                   ex, PageContext.REQUEST_SCOPE);
          throw new JspException(
            TaglibMsg.getMsgObject("15").localize());
      }
  }

  /**
   * Localizes the message, escapes it for a JavaScript string literal and appends a literal
   * backslash-n, which becomes a line break in the dialog.
   */
  protected static void doRenderHeader(StringBuffer buf, MsgObject msg,
    Locale locale)
  {
   String msgstr = msg.localize(locale);
   if (log.isDebugEnabled()) {
     log.debug("Writing error " + msgstr);
   }
   buf.append(JavaScriptUtils.escape(msgstr)).append("\\n");
  }

  /**
   * When an error has a confirmation message, that message replaces its ordinary one, in both
   * alert and confirm mode.
   */
  protected static void doRenderError(StringBuffer buf, VgnActionError err, Locale locale)
  {
      MsgObject msg = err.getMsg();
      if (err.getConfirmationMsg() != null) {
        msg = err.getConfirmationMsg();
      }

      String msgstr = msg.localize(locale);
      if (log.isDebugEnabled()) {
        log.debug("Writing error " + msgstr);
      }
      buf.append(JavaScriptUtils.escape(msgstr)).append("\\n");
  }

  /**
   * Release all allocated resources.
   */
  public void release() {

      super.release();

      this._property = null;
      this._name = "org.apache.struts.action.ERROR";

  }

  /**
   * Returns true only when there is exactly one error, its exception is a ValidationException, it
   * has a confirmation message and it is flagged as confirmable; in every other case a plain alert
   * is rendered.
   */
  private boolean isConfirm(ActionErrors errors) 
  {
    if (errors == null) {
      return false;
    }

    if (errors.size() != 1) {
      return false;
    }

    VgnActionError error = (VgnActionError) errors.get().next();
    if (! (error.getException() instanceof ValidationException)) {
      return false;
    }

    if (error.getConfirmationMsg() == null) {
      return false;
    }

    if (! error.isConfirm())
    {
      return false;
    }

    return true;
  }

}
