/*
 * Remote contract implemented by the server object and the client stub and used by the skeleton's
 * casts: four operations, each of which can fail with ApplicationException or RemoteException.
 */
package com.garderen.as.server.logic.event;

import com.garderen.as.client.common.EventRecord;
import com.garderen.as.client.exception.ApplicationException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface EventRecorderOps_uod16y_IEventRecorderOpsRemoteIntf
	extends	Remote {


	public void clear()
		throws ApplicationException, RemoteException ;
	public EventRecord[] getEventRecords()
		throws ApplicationException, RemoteException ;
	public boolean isFeatureSupported()
		throws ApplicationException, RemoteException ;
	public void enable( boolean b0 )
		throws ApplicationException, RemoteException ;
}
