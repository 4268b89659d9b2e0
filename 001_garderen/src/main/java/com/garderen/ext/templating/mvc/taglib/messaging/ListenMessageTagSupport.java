/*
 * Emits a JavaScript call, OT.wem.messaging.listen(eventType, listener, origins, listenOnce[,
 * listenerId]), into the JSP output, wrapped in a script element unless excludeScriptTag is set.
 * Tag attributes arrive through the setters. doStartTag builds the call in one buffer, using
 * getOriginList to turn the comma-separated origin attribute into a JSON array. It then prints the
 * call and skips the body, and errors are logged and rethrown as a JspException.
 */
package com.garderen.ext.templating.mvc.taglib.messaging;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;

import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.json.JSONArray;

public class ListenMessageTagSupport extends TagSupport {

  private static final ContextLogger logger = LoggingManager
      .getContextLogger(ListenMessageTagSupport.class);

  private String eventType = null;
  /**
   * The listener is inserted without quotes, so its text is taken as a JavaScript expression such
   * as a function name or an inline function.
   */
  private String listener = null;
  private String origin = null;
  private boolean listenOnce = false;
  private String listenerId = null;
  private boolean excludeScriptTag = false;

  public String getEventType() {
    return eventType;
  }

  public void setEventType(String eventType) {
    this.eventType = eventType;
  }

  public String getListener() {
    return listener;
  }

  public void setListener(String listener) {
    this.listener = listener;
  }

  public String getOrigin() {
    return origin;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public boolean isListenOnce() {
    return listenOnce;
  }

  public void setListenOnce(boolean listenOnce) {
    this.listenOnce = listenOnce;
  }

  public String getListenerId() {
    return listenerId;
  }

  public void setListenerId(String listenerId) {
    this.listenerId = listenerId;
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
      s.append("OT.wem.messaging.listen(");
      s.append("'" + getEventType() + "'");
      s.append(",");
      s.append(getListener());
      s.append(",");

      // With no origin, the third argument is an empty string literal, which keeps the slot so
      // that listenOnce stays the fourth argument.
      if (!StringUtil.isEmpty(getOrigin())) {
        s.append(getOriginList(getOrigin()));
      }
      else {
        s.append("''");
      }
      s.append(",");
      s.append(isListenOnce());

      // The listener id is appended only when it is set, and without quotes, so a call without it
      // has four arguments.
      if (!StringUtil.isEmpty(getListenerId())) {
        s.append(",");
        s.append(getListenerId());
      }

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

  @SuppressWarnings("unchecked")
  private String getOriginList(String origin) {
    JSONArray array = new JSONArray();
    StringTokenizer tokenizer = new StringTokenizer(origin, ",");
    while (tokenizer.hasMoreTokens()) {
      array.put(tokenizer.nextToken());
    }
    return array.toString();
  }
}
