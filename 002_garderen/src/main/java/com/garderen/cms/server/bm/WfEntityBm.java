/*
 * Wraps a workflow entity adapter so business-layer callers get a CMSException on any failure, and
 * checks access control lists against the authorization service. Subclasses pass the adapter to
 * the constructor. Most operations fetch it through getEntity, call one adapter method and wrap
 * whatever that method throws. ACL checks start in validateAcl, which validates each entry's agent
 * through Authz and its capabilities against getCapabilities.
 */
package com.garderen.cms.server.bm;

import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.AuthzErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfEntityAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

public abstract class WfEntityBm
{
  private static final ContextLogger log = LoggingManager.getContextLogger(WfEntityBm.class);

  /**
   * Static, so one list is shared by every instance of every subclass; validateAcl checks
   * capabilities against it through getCapabilities, and nothing in this class adds to it.
   */
  private static ArrayList mCapsList = new ArrayList();

  /**
   * Adapter that every operation delegates to; protected so subclasses can cast it to their own
   * adapter interface.
   */
  protected IWfEntityAdapter mEntity;

  private void setEntity(IWfEntityAdapter entity)
  {
    this.mEntity = entity;
  }

  /**
   * Makes a missing adapter surface as a CMSException with NOT_FOUND and message 296 rather than
   * as a NullPointerException.
   */
  private IWfEntityAdapter getEntity()
    throws CMSException
  {
    if (this.mEntity == null) {
      MsgObject mo = SBmMsg.getMsgObject("296");

      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }

    return this.mEntity;
  }

  public WfEntityBm(IWfEntityAdapter entity)
  {
    if (log.isDebugEnabled()) {
      log.debug("WfEntityBm entity=" + entity);
    }
    setEntity(entity);
  }

  /**
   * With no adapter the env is dropped silently, and getEnv then returns null.
   */
  public void setEnv(Environ env)
  {
    if (this.mEntity != null)
      this.mEntity.setEnv(env);
  }

  public Environ getEnv()
  {
    if (this.mEntity != null)
    {
      return this.mEntity.getEnv();
    }

    return null;
  }

  /**
   * Failures here and in load are wrapped without asking env to roll back, unlike store, getId and
   * getBundle.
   */
  public boolean exists(Environ env, WfId id)
    throws CMSException
  {
    try
    {
      return getEntity().exists(env, id);
    }
    catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
  }

  public void load()
    throws CMSException
  {
    try
    {
      getEntity().load();
    }
    catch (Exception e)
    {
      throw CMSException.getOne(this, e);
    }
  }

  /**
   * On failure env.setRollbackOnly is called before the wrapped exception is thrown, so the
   * caller's environment is flagged before the error propagates.
   */
  public void store(Environ env)
    throws CMSException
  {
    try
    {
      getEntity().store();
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  public WfId getId(Environ env) throws CMSException {
    try {
      return getEntity().getId();
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  public WfEntityBundle getBundle(Environ env, WfEntityBundleFlags flags) throws CMSException
  {
    try
    {
      return getEntity().getBundle(flags);
    } catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Reads mEntity directly rather than through getEntity, so a null adapter shows up as a wrapped
   * NullPointerException; no rollback is requested.
   */
  public void physicalRemove(Environ env)
    throws CMSException
  {
    try
    {
      this.mEntity.physicalRemove();
    }
    catch (Exception ex)
    {
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Stops at the first invalid entry. Each agent is checked with inCapabilityMask false, so the
   * ObjectCreator user name gets no exemption here. Both the granted and the revoked capabilities
   * are checked against the full capability list.
   */
  protected void validateAcl(Environ env, AccessControlList acl)
    throws CMSException
  {
    ArrayList allcaps = getCapabilities();

    AccessControlEntry[] entries = acl.getEntries();

    for (int i = 0; i < entries.length; i++) {
      validateAgent(env, entries[i].getAgent(), false);

      validateCapabilities(env, allcaps, entries[i].getGrantedCapabilities());

      validateCapabilities(env, allcaps, entries[i].getRevokedCapabilities());
    }
  }

  /**
   * Users must pass Authz.isUserValid and groups must be found by getGroupBundle, whose result is
   * discarded. Agents that are neither user nor group pass without any check.
   */
  protected void validateAgent(Environ env, AuthzAgent agent, boolean inCapabilityMask)
    throws CMSException
  {
    if (agent.isUser()) {
      // The user named ObjectCreator skips the lookup only when the caller sets inCapabilityMask.
      if ((inCapabilityMask) && (agent.getName().equals("ObjectCreator"))) {
        return;
      }

      Authz authz = null;
      try
      {
        authz = CMSServerHomeFactory.getAuthz();

        if (!authz.isUserValid(agent.getName())) {
          MsgObject mo = SBmMsg.getMsgObject("315", agent.getName());

          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

      }
      catch (Throwable ae)
      {
        // This handler also catches the INVALID_PARAMETER exception thrown just above for message
        // 315, so that error reaches the caller through getOne(this, ae).
        throw CMSException.getOne(this, ae);
      }
    }
    else if (agent.isGroup()) {
      // The all-users group is accepted without contacting Authz.
      if (agent.getName().equals(AuthzConstants.ALL_USERS)) {
        return;
      }
      Authz authz = null;
      try
      {
        authz = CMSServerHomeFactory.getAuthz();

        AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();

        authz.getGroupBundle(agent.getName(), flags);
      }
      catch (AuthzException ae) {
        // Only NOT_FOUND becomes INVALID_PARAMETER with message 316 naming the group; any other
        // Authz error is wrapped as it is.
        if (ae.getErrorCode() == AuthzErrorCode.NOT_FOUND) {
          MsgObject mo = SBmMsg.getMsgObject("316", agent.getName());

          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        throw CMSException.getOne(this, ae);
      }
      catch (Throwable ae) {
        throw CMSException.getOne(this, ae);
      }
    }
  }

  public ArrayList getCapabilities()
  {
    return mCapsList;
  }

  /**
   * Uses a contains check per capability, which relies on Capability equality. The first
   * capability missing from allcaps aborts with message 317, and an empty caps array always
   * passes.
   */
  protected void validateCapabilities(Environ env, ArrayList allcaps, Capability[] caps)
    throws CMSException
  {
    for (int j = 0; j < caps.length; j++) {
      if (!allcaps.contains(caps[j])) {
        MsgObject mo = SBmMsg.getMsgObject("317", caps[j].toString());

        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
    }
  }
}
