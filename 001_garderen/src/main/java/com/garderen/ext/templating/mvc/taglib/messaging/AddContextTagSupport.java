/*
 * Writes one JavaScript call, OT.wem.messaging.addContext(name, value), into the JSP output when
 * the tag opens, inside a script element unless excludeScriptTag is set. The container fills the
 * fields through the setters before doStartTag runs, and doStartTag builds the call in one buffer
 * and prints it. Any exception is logged and rethrown as a JspException.
 */
package com.garderen.ext.templating.mvc.taglib.messaging;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class AddContextTagSupport extends TagSupport {

  private static final ContextLogger logger = LoggingManager
      .getContextLogger(AddContextTagSupport.class);

  private String name = null;
  /**
   * The value is appended through its toString form with no quotes, so its text becomes a raw
   * JavaScript expression in the call, and null prints as null.
   */
  private Object value = null;
  private boolean excludeScriptTag = false;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }

  public boolean isExcludeScriptTag() {
    return excludeScriptTag;
  }

  public void setExcludeScriptTag(boolean excludeScriptTag) {
    this.excludeScriptTag = excludeScriptTag;
  }

  public int doStartTag() throws JspException {
    try {
      JspWriter out = pageContext.getOut();
      StringBuffer s = new StringBuffer();

      if (!isExcludeScriptTag()) {
        s.append("<script type=\"text/javascript\">");
      }

      s.append("\n");
      s.append("OT.wem.messaging.addContext(");
      s.append("'" + getName() + "'");
      s.append(",");
      s.append(getValue());
      s.append(");\n");

      if (!isExcludeScriptTag()) {
        s.append("</script>\n");
      }
      out.println(s.toString());
    }
    catch (Exception ex) {
      if (logger.isErrorEnabled()) {
        logger.error(SysUtil.convertExceptionToString(ex));
      }
      throw new JspException(ex.getMessage());
    }
    return SKIP_BODY;
  }

}
