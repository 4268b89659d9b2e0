/*
 * Declares the common base that the workflow user, group and role types extend: a named entity
 * whose name is limited to 80 characters.
 */
package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;

import java.rmi.RemoteException;

public interface IWfResource extends IWfEntity {
  public static final String JNDI_NAME = "vignette.ejb.cms.WfResource";

  public static final int MAX_NAME_LENGTH = 80;

  public String getName() throws CMSException, RemoteException;
}
