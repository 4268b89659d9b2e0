/*
 * Wraps one workflow assignment, exposing the activity it belongs to and the user it is assigned
 * to. It extends WfEntityPersistor directly, so the business manager is initialized lazily on the
 * first getBm call. Each method takes the shared Environ, delegates to WfAssignmentBm and closes
 * the connection in finally. Only setAssignee and physicalRemove make a capability check.
 */
package com.garderen.cms.server.persist;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfAssignmentBundle;
import com.garderen.cms.client.common.WfAssignmentId;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.server.bm.WfAssignmentBm;
import com.garderen.cms.server.env.Environ;

public class WfAssignmentPersistor extends WfEntityPersistor
  implements IWfAssignmentPersistor
{
  public WfAssignmentPersistor(Environ env, WfAssignmentId assignment)
  {
    // A null env is replaced by WfEntityPersistor with the application-server instance.
    super(env, assignment, new WfAssignmentBm());
  }

  /**
   * Works without an instance. A null env uses the application-server Environ, and the chosen
   * Environ's connection is closed even when the caller supplied it.
   */
  public static boolean exists(Environ env, WfAssignmentId id)
    throws CMSException
  {
    WfAssignmentBm bm = new WfAssignmentBm();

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

  public WfAssignmentBundle getBundle(WfEntityBundleFlags flags)
    throws CMSException
  {
    Environ env = getEnv();
    try {
      return (WfAssignmentBundle)getBm().getBundle(env, flags);
    }
    finally {
      env.closeConnection();
    }
  }

  public WfAssignmentId getId() throws CMSException
  {
    return (WfAssignmentId)super.getId(); }

  protected WfAssignmentBm getBm() {
    // The cast holds because the constructor passes a WfAssignmentBm to the base class, which
    // stores that same manager.
    return (WfAssignmentBm)super.getBm(); }

  public WfActivityId getActivity() throws CMSException {
    Environ env = getEnv();
    try {
      return getBm().getActivity(env);
    }
    finally {
      env.closeConnection();
    }
  }

  public WfUserId getAssignee()
    throws CMSException
  {
    Environ env = getEnv();
    try {
      return getBm().getAssignee(env);
    }
    finally {
      env.closeConnection();
    }
  }

  public void setAssignee(WfUserId user) throws CMSException {
    // REASSIGN_WF_ACTIVITY alone is enough to change the assignee.
    ensureCapabilities(Capabilities.REASSIGN_WF_ACTIVITY);

    Environ env = getEnv();
    try {
      getBm().setAssignee(env, user);
    }
    finally {
      env.closeConnection();
    }
  }

  public void unsetAssignee() throws CMSException {
    // Clearing the assignee makes no capability check, unlike setAssignee.
    Environ env = getEnv();
    try {
      getBm().unsetAssignee(env);
    }
    finally {
      env.closeConnection();
    }
  }

  public void physicalRemove() throws CMSException {
    // DELETE is required before the base class removes the entity through the manager.
    ensureCapabilities(Capabilities.DELETE);

    super.physicalRemove();
  } }
