/*
 * Records the outcome of one virtual action: a status string, a success flag, an optional message
 * with arguments, and a list of per-concrete-action results. Callers add concrete-action results
 * as sub-steps finish. When no message of its own was set, the message and arguments come from the
 * first concrete-action result. The status starts as skip and is turned into a display message by
 * a fixed three-way mapping.
 */
package com.garderen.as.client.common.be;

import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VirtualActionResult implements Serializable {
  public static final String STATUS_OK = "ok";
  public static final String STATUS_SKIP = "skip";
  public static final String STATUS_FAIL = "error";
  List<ConcreteActionResult> caResults = new ArrayList<ConcreteActionResult>();
  MsgObject msgObject;
  List<String> msgArgs = new ArrayList<String>();
  boolean result = false;
  String status = STATUS_SKIP;

  public String getStatus() {
    return status;
  }

  /**
   * Ok and error each map to their own message; every other value, including the initial skip and
   * null, falls to the third branch.
   */
  public MsgObject getStatusMsgObject() {
    MsgObject ret = null;
    if (STATUS_OK.equals(getStatus())) {
      ret = BEMsg.getMsgObject("17");
    } else if (STATUS_FAIL.equals(getStatus())) {
      ret = BEMsg.getMsgObject("19");
    } else {
      ret = BEMsg.getMsgObject("18");
    }
    return ret;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public MsgObject getResultMsg() {
    if (msgObject == null && caResults.size() > 0) {
      return caResults.get(0).getResultMsg();
    }
    return msgObject;
  }

  public void setResultMsg(MsgObject msgObject) {
    this.msgObject = msgObject;
  }

  /**
   * The fallback is keyed on msgObject, not on msgArgs: after addToMsgArgs("x") with no message
   * set and one concrete result present, this returns that result's arguments, not ["x"].
   */
  public List<String> getMsgArgs() {
    if (msgObject == null && caResults.size() > 0) {
      return caResults.get(0).getMsgArgs();
    }
    return msgArgs;
  }

  public void addToMsgArgs(String msgArg) {
    msgArgs.add(msgArg);
  }

  public boolean isResult() {
    return result;
  }

  public void setResult(boolean result) {
    this.result = result;
  }

  public void addCAResult(ConcreteAction ca, boolean result) {
    caResults.add(new ConcreteActionResult(ca, result));
  }

  public List<ConcreteActionResult> getCAResults() {
    return caResults;
  }

  /**
   * As a non-static inner class, each instance holds a reference to its enclosing result and is
   * serialized together with it; it keeps the action's class name rather than the action itself.
   */
  public class ConcreteActionResult implements Serializable {
    boolean result;
    MsgObject resultMsg;
    List<String> msgArgs;
    String className;

    /**
     * Takes the message object and argument list from the action at the moment the result is
     * recorded, so later changes to the action's message object are not picked up.
     */
    public ConcreteActionResult(ConcreteAction ca, boolean result) {
      setResult(result);
      setResultMsg(ca.getMsgObject());
      setMsgArgs(ca.getMsgArgs());
      setClassName(ca.getClass().getName());
    }

    public boolean isResult() {
      return result;
    }

    public void setResult(boolean result) {
      this.result = result;
    }

    public MsgObject getResultMsg() {
      return resultMsg;
    }

    public void setResultMsg(MsgObject resultMsg) {
      this.resultMsg = resultMsg;
    }

    public List<String> getMsgArgs() {
      return msgArgs;
    }

    public void setMsgArgs(List<String> msgArgs) {
      this.msgArgs = msgArgs;
    }

    public String getClassName() {
      return className;
    }

    public void setClassName(String className) {
      this.className = className;
    }

  }

}
