package com.garderen.cms.client.javabean;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * A workflow resource represents something that can be used as a 
 * work item resource.
 */
public class WfResource extends WfEntity implements Serializable
{
	public static final String JNDI_NAME = "vignette.ejb.cms.WfResource";
	public static final int MAX_NAME_LENGTH = 80;

  /**
   * Protected, so only subclasses such as WfRole and WfUser, or classes in this package, can
   * create an instance.
   */
  protected WfResource() {};

	public com.garderen.cms.client.ejb.WfResource getWrappedWfResource() throws RemoteException {
		return (com.garderen.cms.client.ejb.WfResource)getWrappedObject();
	}
	/**
	 * Gets the name of the resource.
	 *
	 * @return The name of the resource.
	 */
	public String getName() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		return getWrappedWfResource().getName();
	}
}
