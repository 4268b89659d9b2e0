/*
 * Emits OT.wem.messaging.post(eventType, data[, destinations]) as a JavaScript call in the JSP
 * output when the tag opens, wrapped in a script element unless excludeScriptTag is set. The
 * setters receive the tag attributes, and doStartTag builds and prints the call.
 * getDestinationList converts the comma-separated destination attribute into a JSON array.
 * Failures are logged and rethrown as a JspException.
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

public class PostMessageTagSupport extends TagSupport {

  private static final ContextLogger logger = LoggingManager
      .getContextLogger(PostMessageTagSupport.class);

  private String eventType = null;
  /**
   * The data is written through toString without quotes, so it appears in the script as a raw
   * JavaScript expression, and null prints as null.
   */
  private Object data = null;
  private String destination = null;
  private boolean excludeScriptTag = false;

  public String getEventType() {
    return eventType;
  }

  public void setEventType(String eventType) {
    this.eventType = eventType;
  }

  public Object getData() {
    return data;
  }

  public void setData(Object data) {
    this.data = data;
  }

  public String getDestination() {
    return destination;
  }

  public void setDestination(String destination) {
    this.destination = destination;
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
      s.append("OT.wem.messaging.post(");
      s.append("'" + getEventType() + "'");
      s.append(",");
      s.append(getData());

      // A missing or empty destination leaves the call with just the event type and data as
      // arguments.
      if (!StringUtil.isEmpty(getDestination())) {
        s.append(",");
        s.append(getDestinationList(getDestination()));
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
  private String getDestinationList(String destination) {
    JSONArray array = new JSONArray();
    StringTokenizer tokenizer = new StringTokenizer(destination, ",");
    while (tokenizer.hasMoreTokens()) {
      array.put(tokenizer.nextToken());
    }
    return array.toString();
  }
}
