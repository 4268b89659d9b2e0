package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * CMSInitializerHelper is the remote interface for the CMS initializer helper session.
 */

public interface CMSInitializerHelper extends EJBObject {
	/**
	 * The JNDI name of the deployed CMSInitializerHelper session.
	 */

	public static final String JNDI_NAME = "vignette.ejb.cms.CMSInitializerHelper";

	/**
	 * Call the EJB initialize method.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 **/

	public void initialize() throws CMSException, RemoteException;
}
