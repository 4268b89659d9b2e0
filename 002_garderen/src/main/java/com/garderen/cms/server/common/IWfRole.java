/*
 * Declares a workflow role as a resource linked to users and groups. Each link is fetched by a
 * remote call, and role ids carry the type code WFRL.
 */
package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfUser;

import java.rmi.RemoteException;

public interface IWfRole extends IWfResource {
  public static final String JNDI_NAME = "vignette.ejb.cms.WfRole";

  public static final String TYPE_CODE = "WFRL";

  public WfUser[] getUsers() throws CMSException, RemoteException;

  public WfGroup[] getGroups() throws CMSException, RemoteException;
}
