package com.garderen.as.client.common.ref;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;

import java.rmi.RemoteException;

/**
 * <P>
 * The interface that both the WCMManagedObjectRef and the application server
 * ManagedObjectRef classes implement. This is to allow the
 * WCMAttributeContextRef to work for both application server and WCM
 * references. Users do not directly implement this interface.
 * </P>
 * 
 * @api.exclude
 */

public interface IManagedObjectRef {

	/**
	 * Retrieves the managed object associated with this reference from the
	 * server.
	 * 
	 * @return the retrieved object
	 */
	public ManagedObject retrieveManagedObject() throws ApplicationException, RemoteException;

	/**
	 * Retrieves the managed object associated with this reference from the
	 * server.
	 * 
	 * @param data
	 *                a RequestParameters object used to request sparse data,
	 *                assignable attributes, etc on the object to be retrieved.
	 *                May be null.
	 * 
	 * @return the retrieved object
	 */
	public ManagedObject retrieveManagedObject(RequestParameters data) throws ApplicationException, ValidationException, RemoteException;

}
