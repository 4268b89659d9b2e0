/*
 * Represents a workflow requester whose identity is a user ID: existence and loading are checked
 * through PWSWfUserAdapter, and the name is simply that ID. Its processes are found by scanning
 * every instance of every PWS definition for a matching requester property, so load() must set the
 * name before getProcesses can match anything.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.NotImplementedException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfRequesterAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.processengine.IProcessDef;
import com.garderen.pws.client.processengine.ProcessInst;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class PWSWfRequesterAdapter extends PWSWfEntityAdapter
    implements IWfRequesterAdapter, Serializable {
  private static final ContextLogger log =
      LoggingManager.getContextLogger(PWSWfRequesterAdapter.class);
  private String mName;


  public PWSWfRequesterAdapter() {
  }


  public boolean exists(Environ env, WfId id)
      throws CMSException, RemoteException {
    if (log.isDebugEnabled()) {
      log.debug("exists(id=" + id + ")");
    }
    try {
      PWSWfUserAdapter adapter = new PWSWfUserAdapter();
      return adapter.exists(env, id);
    }
    catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
  }

  public void load() throws CMSException, RemoteException {
    if (log.isDebugEnabled()) {
      log.debug("load(id=" + getId() + ")");
    }

    try {
      PWSWfUserAdapter adapter = new PWSWfUserAdapter();
      if (!adapter.exists(getEnv(), getId())) {
        MsgObject mo = SWfPWSMsg.getMsgObject("22",
                                              getId().getId(),
                                              getClass().getName());
        throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
      }
      // The requester name is the raw ID string, which getProcesses compares against each
      // instance's requester property.
      mName = getId().getId();

    }
    catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
  }

  public String getName()
      throws CMSException, RemoteException {
    return mName;
  }

  /**
   * Walks every definition name, every instance of each definition, and fetches each instance, so
   * the cost is one engine call per instance in the whole engine. Instances without a requester
   * property are skipped, and matching ignores case.
   */
  public WfProcess[] getProcesses()
      throws CMSException, RemoteException {
    ArrayList ejbs = new ArrayList();
    try {
      Collection defNames = PWS().getProcessDefinitionNames();
      for (Iterator i = defNames.iterator(); i.hasNext(); ) {
        IProcessDef def = PWS().getProcessDefinitionByName((String) i.next());
        Collection pids = PWS().getProcessInstanceIDsForDefinition(def);
        for (Iterator j = pids.iterator(); j.hasNext(); ) {
          WfId id = new WfId((String) j.next());
          ProcessInst process = PWS().getProcessInstanceByID(id.getId());
          String name = process.getProperty("com.garderen.cms.wf.requester");
          // the requester name need not be case sensitive:
          if (name != null && name.equalsIgnoreCase(this.getName())) {
            ejbs.add(WfEngine.getProcess(id));
          }
        }
      }
    }
    catch (Exception ex) {
      throw CMSException.getOne(this, ex);
    }

    return (WfProcess[]) ejbs.toArray(new WfProcess[ejbs.size()]);
  }

  public void receiveEvent(WfEventAuditBundle event)
      throws CMSException, RemoteException {
    throw new NotImplementedException(this);
  }

  public WfEntityBundle newBundle() {
    return new WfEntityBundle();
  }

  /**
   * Nothing is deleted in the engine, because a requester here is only a view of a user ID.
   */
  public void physicalRemove()
      throws CMSException, RemoteException {
    // nothing to remove
  }
}
