package com.garderen.as.ui.common.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.struts.action.ActionErrors;

/**
 * Tag extension that retrieves a property from a widget object and writes it
 * to the JSP out stream.
 *
 */
public class VgnWidgetPropertyTag extends VgnTagSupport {

  // The name of the attribute where a widget is stored
  protected String name = null;

  // The name of the property to fetch
  protected String property = null;

  /**
   * The scope within which to search for the bean. If not specified, the
   * default is the PageContext.PAGE_SCOPE scope.
   */
  protected String scope = null;

  // escape the JS output so quotes work 
  protected boolean jsEscape = false;

  public VgnWidgetPropertyTag() {
    super();
  }

  /**
   * The name of the attribute that the widget object is stored as.
   *
   * @return String
   */
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * The name of the property within the widget object to output.
   *
   * @return String
   */
  public String getProperty() {
    return property;
  }

  public void setProperty(String property) {
    this.property = property;
  }

  /**
   * The scope in which to search for the named object.
   *
   * @return String
   */
  public String getScope() {
    return scope;
  }

  public void setScope(String scope) {
    this.scope = scope;
  }
  
  public boolean getJsEscape() {
    return this.jsEscape;
  }
  
  public void setJsEscape(boolean value) {
    this.jsEscape = value;
  }
  
  /**
   * Writes the named widget property in the request locale. Exceptions not declared here reach
   * VgnTagSupport's generic handler and become an ApplicationException.
   */
  public int doStartLogic(ActionErrors errors)
                          throws ValidationException, AuthorizationException, ApplicationException {
    Locale locale = VgnLocale.getLocale((HttpServletRequest) pageContext.getRequest());
    int result = Tag.SKIP_BODY;

    TransformingWidget widget = getWidget();
    String prop = widget.getProperty(property, locale);
    
    // JS escape all quotes (both single and double) if requested
    if (getJsEscape()) {
      // Each quote gets one backslash, so It's becomes It\'s. Existing backslashes are left as
      // they are, and the value must be non-null here.
      prop = prop.replaceAll("'", "\\\\'").replaceAll("\"", "\\\\\"");
    }

    doWrite(prop);

    return result;
  }

  /**
   * Finds the widget in the requested scope and attaches the current request each time, since a
   * widget kept in session scope can outlive the request it was stored with. A missing object and
   * a non-widget both become ApplicationException.
   */
  protected TransformingWidget getWidget()
      throws ValidationException, AuthorizationException, ApplicationException {
    TransformingWidget widget;
    try {
      // Only "request" and "session", in any case, change the scope. Any other value, including
      // "application", searches page scope.
      int objScope = PageContext.PAGE_SCOPE;
      String scopeString = getScope();
      if ((scopeString != null) && (scopeString.length() > 0)) {
        if (scopeString.equalsIgnoreCase("request")) {
          objScope = PageContext.REQUEST_SCOPE;
        } else if (scopeString.equalsIgnoreCase("session")) {
          objScope = PageContext.SESSION_SCOPE;
        }
      }
      
      Object obj = pageContext.getAttribute(name, objScope);
      if (obj == null && objScope == PageContext.SESSION_SCOPE) {
        // If the object wasn't found in the session, check the VgnSession as well....
        VgnSession session =
            VgnSessionMgr.getSession((HttpServletRequest) pageContext.getRequest(), false);
        if (session != null) {
          obj = session.getAttribute(name);
        }
      }
      if (obj == null) {
        // The message carries scopeString, which is null when no scope was given.
        MsgObject msg = TaglibMsg.getMsgObject("8", scopeString);
        throw ApplicationException.getOne(this, msg, null);
      }
      widget = (TransformingWidget) obj;
    } catch (ClassCastException e) {
      MsgObject msg = TaglibMsg.getMsgObject("9");
      throw ApplicationException.getOne(this, msg, null);
    }

    // make sure that the request is set on the widget...
    widget.setRequest((HttpServletRequest) pageContext.getRequest());

    return widget;
  }
}
