/*
 * Renders queued action errors as an inline JavaScript block. doStartTag takes the VgnActionErrors
 * bean from the session, removing it there, or failing that from request scope, and writes nothing
 * when neither holds an error. Otherwise isConfirm and isYesNo decide whether the single error is
 * a confirmation that needs handler functions. All messages are then joined into one errorMsg
 * string, grouped by exception type with a localized header per group. doRenderHeader and
 * doRenderError append escaped lines, and doWriteErrors sends the finished script to the page
 * writer.
 */
package com.garderen.as.ui.common.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.LockException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.servlet.VgnServlet;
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

/**
 * 
 *           Render the contents of an
 *           VgnActionErrors object if it is found in the
 *           session or the request.
 */
public class VgnActionErrorsTag extends TagSupport {
  private static final ContextLogger log = LoggingManager.getContextLogger(VgnActionErrorsTag.class.getName());

  protected String _property = null;

  /**
   * Attribute name searched in both session and request scope; release restores this default, and
   * doWriteErrors stores a write failure under the same name.
   */
  protected String _name = "com.garderen.as.ui.common.servlet.VgnServlet.ERROR";

  public String getLocale() {
    return VgnLocale.getLocale(pageContext.getRequest()).toString();
  }

  public void setLocale(String locale) {
  }

  public String getProperty() {
    return _property;
  }

  public void setProperty(String property) {
    _property = property;
  }

  public String getName() {
    return _name;
  }

  public void setName(String name) {
    _name = name;
  }

  @Override
  public int doStartTag() throws JspException {
    if (log.isDebugEnabled())
      log.debug("Looking for ActionErrors in request attribute: " + _name);
    VgnActionErrors errors = null;
    // Look for the errors bean in the session first, removing it once found
    HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    if (request != null) {
      VgnSession session = VgnSessionMgr.getSession(request, false);
      if (session != null){
      	errors = (VgnActionErrors) session.getAttribute(_name);
			if (errors != null) {
				// Removing the bean and its errors context right after reading keeps the same
				// errors from being rendered again by a later use of this tag.
				session.removeAttribute(_name);
                session.removeAttribute(VgnServlet.ERRORS_CONTEXT);
				if (log.isDebugEnabled()) {
					log.debug("ActionErrors object found in VgnSession");
				}
			} else if (log.isDebugEnabled()) {
				log.debug("No ActionErrors object found in VgnSession");
			}
      }else{
        if (log.isDebugEnabled())
          log.debug("No VgnSession setup in request.");
      }
    }
    // A session bean that exists but is empty is passed over in favour of the request attribute;
    // when both are missing or empty the body is included and no script is written.
    if (errors == null || errors.empty()) {
      errors = (VgnActionErrors) pageContext.getAttribute(_name, PageContext.REQUEST_SCOPE);
      if (errors == null || errors.empty()) {
        if (log.isDebugEnabled())
          log.debug("Errors did not exist or did not contain any errors");
        return (EVAL_BODY_INCLUDE);
      }
    }
    // Confirmation mode holds only when the bean has exactly one error, a ValidationException
    // carrying a confirmation message whose isConfirm flag is set.
    boolean isConfirm = isConfirm(errors);
    if (log.isDebugEnabled()) {
      if (isConfirm) {
        log.debug("Rendering confirmation message");
      } else {
        log.debug("Rendering error messages");
      }
    }
    // Render the error messages appropriately
    Set found = new HashSet(32);
    StringBuilder buf = new StringBuilder();
    Iterator it;
    buf.append("<script type=\"text/javascript\">\n");
    if (isConfirm) {
      buf.append("var isConfirm = true;\n");
      VgnActionError err = (VgnActionError) errors.get(ValidationException.class.getName()).next();
      String jsName = err.getJsName();
      List jsArgs = err.getJsArgs();
      StringBuilder jsBuf = new StringBuilder();
      jsBuf.append(jsName);
      jsBuf.append("(");
      // Builds the callback call from the error's function name and arguments: strings are escaped
      // and single-quoted, null becomes null and anything else uses toString, so name doSave with
      // args "a", 5 and null gives doSave('a',5,null).
      Iterator iter = jsArgs.iterator();
      String sep = "";
      while (iter.hasNext()) {
        jsBuf.append(sep);
        Object arg = iter.next();
        if (arg != null) {
          if (arg instanceof String) {
            jsBuf.append("'").append(JavaScriptUtils.escape((String) arg)).append("'");
          } else {
            jsBuf.append(arg.toString());
          }
        } else {
          jsBuf.append("null");
        }
        // Makesure the seperator is not appended on the first call
        sep = ",";
      }
      // Yes/no confirmations get two handlers that call the same function with an extra 'YES' or
      // 'NO' argument; plain confirmations get one handler with the arguments unchanged.
      if (isYesNo(errors)) {
        buf.append("var isYesNo = true;\n");
        buf.append("var confirmResultYesHandler = function(){");
        buf.append(jsBuf.toString());
        buf.append(",'YES'");
        buf.append(");\n};\n");
        buf.append("var confirmResultNoHandler = function(){");
        buf.append(jsBuf.toString());
        buf.append(",'NO'");
        buf.append(");\n};\n");
      } else {
        buf.append("var isYesNo = false;\n");
        buf.append("var confirmResultHandler = function(){");
        buf.append(jsBuf.toString());
        buf.append(");\n};\n");
      }
    } else {
      buf.append("var isConfirm = false;\n");
    }
    // The string literal opened here stays open until all groups are appended; each message is
    // escaped first so a quote inside a message cannot end it early.
    buf.append("var errorMsg = '");
    Locale locale = pageContext.getRequest().getLocale();
    // Groups are rendered in a fixed order (lock, authorization, validation, application), and
    // lock errors share the security header with authorization errors.
    it = errors.get(LockException.class.getName());
    if (it.hasNext()) {
      MsgObject msg = TaglibMsg.getMsgObject(TaglibMsg.HEADER_SECURITY_ERROR);
      doRenderHeader(buf, msg, locale);
    }
    for (; it.hasNext();) {
      VgnActionError err = (VgnActionError) it.next();
      doRenderError(buf, err, locale);
      found.add(err);
    }

    it = errors.get(AuthorizationException.class.getName());
    if (it.hasNext()) {
      MsgObject msg = TaglibMsg.getMsgObject(TaglibMsg.HEADER_SECURITY_ERROR);
      doRenderHeader(buf, msg, locale);
    }
    for (; it.hasNext();) {
      VgnActionError err = (VgnActionError) it.next();
      doRenderError(buf, err, locale);
      found.add(err);
    }

    it = errors.get(ValidationException.class.getName());
    // In confirmation mode the validation header is left out so errorMsg carries only the
    // confirmation text.
    if (it.hasNext() && !isConfirm) {
      MsgObject msg = TaglibMsg.getMsgObject(TaglibMsg.HEADER_VALIDATION_ERROR);
      doRenderHeader(buf, msg, locale);
    }
    for (; it.hasNext();) {
      VgnActionError err = (VgnActionError) it.next();
      doRenderError(buf, err, locale);
      found.add(err);
    }

    it = errors.get(ApplicationException.class.getName());
    if (it.hasNext()) {
      MsgObject msg = TaglibMsg.getMsgObject(TaglibMsg.HEADER_APPLICATION_ERROR);
      doRenderHeader(buf, msg, locale);
    }
    for (; it.hasNext();) {
      VgnActionError err = (VgnActionError) it.next();
      doRenderError(buf, err, locale);
      found.add(err);
    }

    // Walks all errors returned by get() and prints only those not recorded in found, without any
    // header.
    it = errors.get();
    for (; it.hasNext(); ) {
      VgnActionError err = (VgnActionError) it.next();
      if (!found.contains(err)) {
        doRenderError(buf, err, locale);
      }
    }
    
    buf.append("';\n");
    buf.append("if(typeof(jconfirm) == 'undefined') alert(errorMsg);");
    buf.append("</script>");
    // Write the results to our writer
    if (log.isDebugEnabled()) {
      log.debug("Writing error messages to the response");
    }
    doWriteErrors(buf.toString());
    return (EVAL_BODY_INCLUDE);
  }

  protected void doWriteErrors(String text) throws JspException {
    JspWriter writer = pageContext.getOut();
    try {
      writer.print(text);
    } catch (IOException ex) {
      // Keeps the IOException in request scope under the default error name before converting it
      // into a JspException with a localized write-failure message.
      pageContext.setAttribute("com.garderen.as.ui.common.servlet.VgnServlet.ERROR", ex, PageContext.REQUEST_SCOPE);
      throw new JspException(TaglibMsg.getMsgObject(TaglibMsg.ERR_WRITE_TO_RESPONSE).localize());
    }
  }

  protected static void doRenderHeader(StringBuilder buf, MsgObject msg, Locale locale) {
    String msgstr = msg.localize(locale);
    if (log.isDebugEnabled()) {
      log.debug("Writing error " + msgstr);
    }
    // Appends a backslash and n, not a real newline, so each message ends with a line break inside
    // the JavaScript string while the generated source stays on one line.
    buf.append(JavaScriptUtils.escape(msgstr)).append("\\n");
  }

  protected static void doRenderError(StringBuilder buf, VgnActionError err, Locale locale) {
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

  @Override
  public void release() {
    // Returns both fields to their defaults so a reused handler does not carry the previous tag's
    // attributes into its next use.
    super.release();
    _property = null;
    _name = "com.garderen.as.ui.common.servlet.VgnServlet.ERROR";
  }

  private boolean isConfirm(VgnActionErrors errors) {
    if (errors == null) {
      return false;
    }
    if (errors.size() != 1) {
      return false;
    }
    VgnActionError error = (VgnActionError) errors.get().next();
    if (!(error.getException() instanceof ValidationException)) {
      return false;
    }
    if (error.getConfirmationMsg() == null) {
      return false;
    }
    if (!error.isConfirm()) {
      return false;
    }
    return true;
  }

  private boolean isYesNo(VgnActionErrors errors) {
    boolean ret = false;
    if (isConfirm(errors)) {
      VgnActionError error = (VgnActionError) errors.get().next();
      // Reads the flag from the first error, which is the only one once isConfirm has passed.
      ret = error.isYesNo();
    }
    return ret;
  }
}
