/*
 * Wraps one workflow activity. Each operation takes the shared Environ from the superclass,
 * delegates to the activity's WfActivityBm and closes the connection in a finally block, so the
 * connection is released even when the call throws. Several mutators first check capabilities
 * through the authorization service. The checks run before any connection is used, so a denied
 * caller never reaches the business manager. The overrides of resume, suspend, terminate,
 * setPriority, setInputProcessData and physicalRemove only add that check and leave the actual
 * work to WfExecutionObjectPersistor.
 */
package com.garderen.cms.server.persist;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfAssignmentId;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.server.bm.WfActivityBm;
import com.garderen.cms.server.env.Environ;

public class WfActivityPersistor extends WfExecutionObjectPersistor
  implements IWfActivityPersistor
{
  public WfActivityPersistor(Environ env, WfActivityId wfActivity)
  {
    // Each persistor gets its own WfActivityBm, and the casts in getBm and getBundle depend on
    // this constructor supplying that type.
    super(env, wfActivity, new WfActivityBm());
  }

  /**
   * A static check that needs no persistor instance. A null env falls back to the
   * application-server Environ, and the connection of whichever Environ is used is closed before
   * returning, even one the caller passed in.
   */
  public static boolean exists(Environ env, WfActivityId id) throws CMSException
  {
    WfActivityBm bm = new WfActivityBm();

    if (env == null) {
      env = Environ.getASInstance();
    }
    try
    {
      boolean result = bm.exists(env, id);
      return result;
    }
    finally {
      env.closeConnection();
    }
  }

  public WfActivityBundle getBundle(WfEntityBundleFlags flags) throws CMSException {
    Environ env = getEnv();
    try {
      // Narrows the manager's generic bundle to WfActivityBundle. If the manager returned another
      // bundle type, this cast would fail with ClassCastException.
      return (WfActivityBundle)getBm().getBundle(env, flags);
    }
    finally {
      env.closeConnection();
    }
  }

  public WfActivityId getId() throws CMSException {
    return (WfActivityId)super.getId(); }

  /**
   * A covariant override, so the methods below can call activity-specific manager methods without
   * casting each time.
   */
  protected WfActivityBm getBm() {
    return (WfActivityBm)super.getBm(); }

  public void assign(WfUserId user) throws CMSException {
    // Both capabilities go to the authorization service in one varargs call. Whether all of them
    // or any one of them is needed is decided there, not here.
    ensureCapabilities(Capabilities.MANAGE_WF_ACTIVITY, Capabilities.REASSIGN_WF_ACTIVITY);

    Environ env = getEnv();
    try {
      getBm().assign(env, user);
    }
    finally {
      env.closeConnection();
    }
  }

  public void offer(WfUserId user) throws CMSException {
    // Uses the same capability pair as assign, so a caller allowed to assign is also allowed to
    // offer.
    ensureCapabilities(Capabilities.MANAGE_WF_ACTIVITY, Capabilities.REASSIGN_WF_ACTIVITY);

    Environ env = getEnv();
    try {
      getBm().offer(env, user);
    }
    finally {
      env.closeConnection();
    }
  }

  public int getAssignmentCount() throws CMSException {
    Environ env = getEnv();
    try {
      return getBm().getAssignmentCount(env);
    }
    finally {
      env.closeConnection();
    }
  }

  public WfAssignmentId[] getAssignments() throws CMSException {
    Environ env = getEnv();
    try {
      return getBm().getAssignments(env);
    }
    finally {
      env.closeConnection();
    }
  }

  public boolean isAssignedActivity(WfAssignmentId assignment) throws CMSException {
    Environ env = getEnv();
    try {
      return getBm().isAssignedActivity(env, assignment);
    } finally {
      env.closeConnection();
    }
  }

  public boolean isProcess() throws CMSException {
    Environ env = getEnv();
    try {
      return getBm().isProcess(env);
    } finally {
      env.closeConnection();
    }
  }

  public WfProcessId asProcess() throws CMSException {
    Environ env = getEnv();
    try {
      return getBm().asProcess(env);
    }
    finally {
      env.closeConnection();
    }
  }

  public WfProcessId getProcess()
    throws CMSException
  {
    Environ env = getEnv();
    try {
      return getBm().getProcess(env);
    }
    finally {
      env.closeConnection();
    }
  }

  /**
   * Unlike reactivate, activate and complete make no capability check of their own.
   */
  public void activate() throws CMSException {
    Environ env = getEnv();
    try {
      getBm().activate(env);
    }
    finally {
      env.closeConnection();
    }
  }

  public void complete() throws CMSException {
    Environ env = getEnv();
    try {
      getBm().complete(env);
    }
    finally {
      env.closeConnection();
    }
  }

  public WfPayloadId getPayload() throws CMSException {
    Environ env = getEnv();
    try {
      return getBm().getPayload(env);
    }
    finally {
      env.closeConnection();
    }
  }

  public void reactivate(IProcessData inputData) throws CMSException
  {
    // Reactivation needs only MANAGE_WF_ACTIVITY, not the reassign capability that assign and
    // offer pass.
    ensureCapabilities(Capabilities.MANAGE_WF_ACTIVITY);

    Environ env = getEnv();
    try {
      getBm().reactivate(env, inputData);
    }
    finally {
      env.closeConnection();
    }
  }

  public void resume() throws CMSException
  {
    ensureCapabilities(Capabilities.MANAGE_WF_ACTIVITY);

    // The check above is the only addition; the state change and its connection handling happen in
    // the superclass.
    super.resume();
  }

  public void suspend() throws CMSException {
    ensureCapabilities(Capabilities.MANAGE_WF_ACTIVITY);

    super.suspend();
  }

  public void terminate() throws CMSException {
    // Terminating an activity is gated by the process-cancel capability, not by
    // MANAGE_WF_ACTIVITY.
    ensureCapabilities(Capabilities.CANCEL_WF_PROCESS);

    super.terminate();
  }

  public void setPriority(WfPriority priority) throws CMSException {
    ensureCapabilities(Capabilities.MANAGE_WF_ACTIVITY);

    super.setPriority(priority);
  }

  public void setInputProcessData(IProcessData data) throws CMSException {
    ensureCapabilities(Capabilities.MANAGE_WF_ACTIVITY);

    super.setInputProcessData(data);
  }

  public void setOutputProcessData(IProcessData data) throws CMSException {
    // Unlike setInputProcessData, writing output data makes no capability check here.
    super.setOutputProcessData(data);
  }

  public void physicalRemove() throws CMSException {
    // Physical removal requires DELETE before the base removal runs.
    ensureCapabilities(Capabilities.DELETE);

    super.physicalRemove();
  } }
