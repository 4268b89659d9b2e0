/*
 * Declares the party that processes report to. It has a name of at most 80 characters, lists its
 * processes, and receives audit bundles through receiveEvent. Unlike the other workflow types
 * here, it does not extend IWfEntity.
 */
package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.ejb.WfProcess;

import java.rmi.RemoteException;

public interface IWfRequester {
  public static final String JNDI_NAME = "vignette.ejb.cms.WfRequester";

  public static final int MAX_NAME_LENGTH = 80;

  public String getName() throws CMSException, RemoteException;

  public WfProcess[] getProcesses() throws CMSException, RemoteException;

  public void receiveEvent(WfEventAuditBundle p0) throws CMSException, RemoteException;
}
