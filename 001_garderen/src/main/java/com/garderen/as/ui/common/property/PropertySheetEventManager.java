/*
 * Collects handler function names for each event type and joins them into one call expression. The
 * map is keyed by the event type's toString. Each list keeps names in the order they were added,
 * duplicates included.
 */
package com.garderen.as.ui.common.property;

import com.garderen.as.ui.common.property.types.EventHandlerType;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertySheetEventManager implements Serializable {
  private static ContextLogger log =
      LoggingManager.getContextLogger(PropertySheetEventManager.class.getName());

  protected Map _events;

  public PropertySheetEventManager() {
    _events = new HashMap();

  }

  public void addEventHandler(EventHandlerType type, String functionName) {
    mapEventHandler(type, functionName);
  }

  /**
   * Builds an expression that joins the names with " && ". A name without "(" gets "()" appended,
   * and other names are kept as is; for example, "check" and "validate(this)" give "check() &&
   * validate(this)". With no handlers the result is an empty string.
   */
  public String getEventHandlerCode(EventHandlerType type) {
    String[] hdlrs = getEventHandlers(type);
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < hdlrs.length; ++i) {
      if (hdlrs[i].indexOf("(") == -1) {
        buf.append(hdlrs[i] + "()");
      } else {
        buf.append(hdlrs[i]);
      }
      if (i != hdlrs.length - 1)
        buf.append(" && ");
    }
    return buf.toString();
  }

  public String[] getEventHandlers(EventHandlerType type) {
    // A type with no registered handlers gives an empty array, never null.
    List hdlrs = (List) _events.get(type.toString());
    if (hdlrs == null)
      return new String[0];
    String[] ret = new String[hdlrs.size()];
    return ((String[]) hdlrs.toArray(ret));
  }

  /**
   * Creates the list on first use for a type. Putting it back each time is harmless, because an
   * existing list is the same object already in the map.
   */
  private void mapEventHandler(EventHandlerType type, String functionName) {
    List hdlrs = (List) _events.get(type.toString());
    if (hdlrs == null) {
      hdlrs = new ArrayList();
    }
    hdlrs.add(functionName);
    _events.put(type.toString(), hdlrs);
  }
}
