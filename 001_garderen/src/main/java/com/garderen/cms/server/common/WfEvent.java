/*
 * Asynchronous workflow audit event that carries one WfEventAuditBundle. The static issue method
 * wraps a bundle in a new event, issues it with the current environment, then closes that
 * environment's connection. process records the event with the system event recorder, then hands
 * the bundle to WfOpsBm.receiveEvent. As a RecordableEvent it reports a type, a target and a data
 * map drawn from the bundle.
 */
package com.garderen.cms.server.common;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.server.event.SystemEventRecorder;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.server.bm.WfOpsBm;
import com.garderen.cms.server.env.Environ;
import com.garderen.event.RecordableEvent;
import com.garderen.util.EnumUtils;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.util.Map;

public class WfEvent extends AsynchronousEvent
    implements RecordableEvent<WfEventDataCollector> {
  
  private WfEventAuditBundle bundle;

  /**
   * Each constant's toString returns the name given to its constructor, so PROCESS_STATE_CHANGED
   * prints as ProcessStateChanged.
   */
  public static enum Type {
    PROCESS_CREATED("ProcessCreated"),
    PROCESS_STATE_CHANGED("ProcessStateChanged"),
    PROCESS_INPUT_CHANGED("ProcessInputChanged"),
    PROCESS_OUTPUT_CHANGED("ProcessOutputChanged"),
    ACTIVITY_STATE_CHANGED("ActivityStateChanged"),
    ACTIVITY_INPUT_CHANGED("ActivityInputChanged"),
    ACTIVITY_OUTPUT_CHANGED("ActivityOutputChanged"),
    ACTIVITY_ASSIGNMENT_OFFERED("ActivityAssignmentOffered"),
    ACTIVITY_ASSIGNMENT_ACCEPTED("ActivityAssignmentAccepted"),
    ACTIVITY_ASSIGNMENT_TRANSFERRED("ActivityAssignmentTransferred"),
    ACTIVITY_ASSIGNMENT_DECLINED("ActivityAssignmentDeclined"),
    PROCESS_TIMEOUT_ESCALATION("ProcessTimeoutEscalation"),
    PROCESS_ERROR_ESCALATION("ProcessErrorEscalation"),
    ACTIVITY_TIMEOUT_ESCALATION("ActivityTimeoutEscalation"),
    ACTIVITY_ERROR_ESCALATION("ActivityErrorEscalation"),
    ACTIVITY_NO_RESOURCE_ESCALATION("ActivityNoResourceEscalation");

    public static Type fromString(String value) {
      return EnumUtils.getEnum(Type.class, value, true);
    }
    
    private final String typeName;

    private Type(String typeName) {
      this.typeName = typeName;
    };
    
    public String toString() {
      return typeName;
    }
  }

  public WfEventAuditBundle getBundle() {
    return bundle;
  }

  protected void setBundle(WfEventAuditBundle bundle) {
    this.bundle = bundle;
  }

  public WfEvent(WfEventAuditBundle bundle) {
    // A null bundle is rejected at once with INVALID_PARAMETER, naming the parameter in the error
    // message.
    if (bundle == null) {
      MsgObject mo = ClientCommonMsg.getMsgObject("87", "bundle");
      throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, mo);
    }
    setBundle(bundle);
  }

  public static void issue(WfEventAuditBundle bundle) {
    // The environment is obtained before the try so the finally can always close its connection,
    // whether issuing succeeds or throws. A failure to close is ignored so it does not replace the
    // issuing exception.
    Environ env = getEnv();
    try {
      new WfEvent(bundle).issue(env);
    } finally {
      try { env.closeConnection(); } catch (Exception ignore) { }
    }
  }

  public void process(Environ env) {
    try {
      // The event is recorded before the bundle is delivered. Any failure in either step, checked
      // or not, is rethrown wrapped in VgnRuntimeException.
      SystemEventRecorder.INSTANCE.record(this);
      WfOpsBm.getInstance(env).receiveEvent(env, getBundle());
    } catch (Exception e) {
      throw new VgnRuntimeException(e);
    }
  }

  @Override
  public String getType() {
    // Falls back to Workflow when the bundle carries no event type.
    return bundle.hasEventType() ? bundle.getEventType().toString() : "Workflow";
  }

  @Override
  public String getTarget() {
    return bundle.getProcessId().toString();
  }

  @Override
  public Map<String, Object> getData(WfEventDataCollector collector) {
    // The collector decides the data map; this event only passes itself to it.
    return collector.getData(this);
  }
}
