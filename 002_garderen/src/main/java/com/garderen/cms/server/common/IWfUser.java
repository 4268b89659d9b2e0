/*
 * Declares a workflow user as a resource that can list its roles and groups. It can also return
 * the matching authorization user bundle, which ties the workflow identity to the authorization
 * layer.
 */
package com.garderen.cms.server.common;

import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfRole;

import java.rmi.RemoteException;

public interface IWfUser extends IWfResource {
  public static final String JNDI_NAME = "vignette.ejb.cms.WfUser";

  public static final String TYPE_CODE = "WFUS";

  public WfRole[] getRoles() throws CMSException, RemoteException;

  public WfGroup[] getGroups() throws CMSException, RemoteException;

  public AuthzUserBundle getAuthzUser() throws CMSException, RemoteException;
}
