/*
 * Declares a workflow group as a named resource that exposes its roles, its member users, its
 * nested subgroups and one manager user. Each is fetched by a remote call.
 */
package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfUser;

import java.rmi.RemoteException;

public interface IWfGroup extends IWfResource {
  public static final String JNDI_NAME = "vignette.ejb.cms.WfGroup";

  /**
   * Four-letter type code of the same WF-prefixed form as the other workflow types here.
   */
  public static final String TYPE_CODE = "WFGR";

  public WfRole[] getRoles() throws CMSException, RemoteException;

  public WfUser[] getUsers() throws CMSException, RemoteException;

  public WfGroup[] getSubgroups() throws CMSException, RemoteException;

  public WfUser getManager() throws CMSException, RemoteException;
}
