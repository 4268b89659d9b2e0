/*
 * Business wrapper for workflow groups. The constructor takes its adapter from
 * WfEngine.getGroupAdapter. Each query casts the inherited adapter to IWfGroupAdapter and returns
 * its result, and on any Exception it requests rollback from env before rethrowing through
 * CMSException.getOne.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfGroupBundle;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfGroupAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class WfGroupBm extends WfResourceBm
{
  private static final ContextLogger log = LoggingManager.getContextLogger(WfGroupBm.class);

  /**
   * Takes no arguments, so each instance is bound to whatever adapter WfEngine.getGroupAdapter
   * returns when it is constructed.
   */
  public WfGroupBm()
  {
    super(WfEngine.getGroupAdapter());
    if (log.isDebugEnabled())
      log.debug("Constructor invoked");
  }

  /**
   * Roles, users, subgroups and manager are returned exactly as the adapter gives them, with no
   * substitution or copying here.
   */
  public WfRole[] getRoles(Environ env)
    throws CMSException
  {
    try
    {
      IWfGroupAdapter adapter = (IWfGroupAdapter)this.mEntity;

      return adapter.getRoles();
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  public WfUser[] getUsers(Environ env)
    throws CMSException
  {
    try
    {
      IWfGroupAdapter adapter = (IWfGroupAdapter)this.mEntity;

      return adapter.getUsers();
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  public WfGroup[] getSubgroups(Environ env)
    throws CMSException
  {
    try
    {
      IWfGroupAdapter adapter = (IWfGroupAdapter)this.mEntity;

      return adapter.getSubgroups();
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  public WfUser getManager(Environ env)
    throws CMSException
  {
    try
    {
      IWfGroupAdapter adapter = (IWfGroupAdapter)this.mEntity;

      return adapter.getManager();
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Creates an empty WfGroupBundle typed as the base WfEntityBundle. It touches neither the
   * adapter nor env, so it needs no error handling.
   */
  public WfEntityBundle newBundle()
  {
    return new WfGroupBundle();
  }
}
