/*
 * Asynchronous event that instantiates a workflow process. The constructor checks that the process
 * manager and process data are non-null and records the current environment user as requester. The
 * static issue method builds the event, issues it and closes the environment's connection. process
 * passes the stored manager, data and requester to WorkflowMgmtUtil.instantiateProcess and wraps
 * any failure in VgnRuntimeException.
 */
package com.garderen.cms.server.common;

import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.server.logic.workflow.WorkflowMgmtUtil;
import com.garderen.cms.client.javabean.WfProcessMgr;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.VgnRuntimeException;

public class WfProcessStart extends AsynchronousEvent {

  /**
   * A fixed serialVersionUID keeps already serialized instances readable after compatible changes
   * to the class.
   */
  private static final long serialVersionUID = -5961366995659877045L;

  private WfProcessMgr wfProcessMgr;

  private WfProcessData wfProcessData;
  
  private String requester;
  
  public WfProcessMgr getWfProcessMgr() {
    return wfProcessMgr;
  }

  protected void setWfProcessMgr(WfProcessMgr wfProcessMgr) {
    this.wfProcessMgr = wfProcessMgr;
  }

  public WfProcessData getWfProcessData() {
    return wfProcessData;
  }

  protected void setWfProcessData(WfProcessData wfProcessData) {
    this.wfProcessData = wfProcessData;
  }

  public String getRequester() {
    return requester;
  }

  protected void setRequester(String requester) {
    this.requester = requester;
  }

  public WfProcessStart(WfProcessMgr wfProcessMgr, WfProcessData wfProcessData) {
    assertNotNull(wfProcessMgr, "wfProcessMgr");
    assertNotNull(wfProcessData, "wfProcessData");
    setWfProcessMgr(wfProcessMgr);
    setWfProcessData(wfProcessData);
    // The requester is taken at construction, so process uses this user, not the user of the
    // Environ it later receives.
    setRequester(getEnv().getUser());
  }

  public static void issue(WfProcessMgr wfProcessMgr, WfProcessData wfProcessData) {
    Environ env = getEnv();
    try {
      new WfProcessStart(wfProcessMgr, wfProcessData).issue(env);
    } finally {
      try { env.closeConnection(); } catch (Exception ignore) { }
    }
  }

  public void process(Environ env) {
    try {
      WorkflowMgmtUtil.instantiateProcess(env, getWfProcessMgr(), getWfProcessData(), getRequester());
    } catch (Exception e) {
      throw new VgnRuntimeException(e);
    }
  }

  public String getLoggingContext() {
    return "vcm.workflow";
  }
}
