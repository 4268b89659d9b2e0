/*
 * An action row with typed accessors: options are rebuilt from stored bytes, state is parsed from
 * its stored name, and event severity is held only in this object.
 */
package com.garderen.as.client.common;

import com.garderen.as.server.pluggable.service.action.Action;
import com.garderen.cms.server.dao.ActionRow;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.io.Serializable;

public class ActionData extends ActionRow implements Serializable {
  private static final long serialVersionUID = 1L;

  public ActionData() {
    super();
  }

  @SuppressWarnings("unchecked")
  public <T extends Action.Options> T getOptions() {
    try {
      // The unchecked cast trusts the caller's type argument, so a mismatch shows up as a
      // ClassCastException where the result is used.
      return (T) CMSBigBytes.fromBLOBBytes(getActionOptions());
    } catch (VgnException ve) {
      throw new VgnRuntimeException(ve);
    }
  }

  public Action.State getState() {
    // Enum.valueOf throws if the stored text names no State constant.
    return Action.State.valueOf(getActionState());
  }

  /**
   * Null until setEventSeverity is called.
   */
  private Action.Event.Severity severity = null;

  public Action.Event.Severity getEventSeverity() {
    return severity;
  }

  public void setEventSeverity(Action.Event.Severity severity) {
    this.severity = severity;
  }

}
