/*
 * Declares the remote operations for system upkeep, in four groups: starting, stopping,
 * restarting, removing and inspecting omnibus operations and their failed items; registering,
 * setting, describing and finding named switches; storing, loading, updating and deleting
 * serialized objects by string id; and reading or overriding pending change state for record
 * sources. Twenty-three methods in all, every one throwing ApplicationException and
 * RemoteException. Every method that takes an argument also declares ValidationException, except
 * getCTChangePendingInfo(ObjectId).
 */
package com.garderen.as.server.logic.system;

import com.garderen.as.client.common.CTChangePendingInfo;
import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.OmnibusOpInfo;
import com.garderen.as.client.common.SerializedObject;
import com.garderen.as.client.common.SwitchData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;

public interface VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf extends Remote
{

	public void restartOmnibusOp( ObjectId opId ) throws ApplicationException, ValidationException, RemoteException  ;
	public void overrideCTChangePending( ObjectId rsId , RecordSourceChange override , boolean bResetChangeDate ) throws ApplicationException, ValidationException, RemoteException  ;
	/**
	 * Overloaded: this form takes one ObjectId and returns a single info object, while the boolean
	 * form returns an array and may leave out entries with no pending change.
	 */
	public CTChangePendingInfo getCTChangePendingInfo( ObjectId ctId ) throws ApplicationException, RemoteException  ;
	public boolean existsSerializedObject( String id ) throws ApplicationException, ValidationException, RemoteException  ;
	public boolean removeSerializedObject( String id ) throws ApplicationException, ValidationException, RemoteException  ;
	public void registerSwitch( SwitchData switchData ) throws ApplicationException, ValidationException, RemoteException  ;
	public void setSwitch( String switchName , String state ) throws ApplicationException, ValidationException, RemoteException  ;
	public void unregisterSwitch( String switchName ) throws ApplicationException, ValidationException, RemoteException  ;
	/**
	 * Overloaded with the parameterless form, which returns an array and declares no
	 * ValidationException.
	 */
	public OmnibusOpInfo getOmnibusOpInfo( ObjectId opId ) throws ApplicationException, ValidationException, RemoteException  ;
	public boolean updateSerializedObject( SerializedObject serializedObject ) throws ApplicationException, ValidationException, RemoteException  ;
	public void updateSwitchDescription( String switchName , String description ) throws ApplicationException, ValidationException, RemoteException  ;
	public CTChangePendingInfo [] getCTChangePendingInfo( boolean bExcludeNoChangePending ) throws ApplicationException, RemoteException  ;
	public SerializedObject loadSerializedObject( String id ) throws ApplicationException, ValidationException, RemoteException  ;
	public void saveSerializedObject( SerializedObject serializedObject ) throws ApplicationException, ValidationException, RemoteException  ;
	public Collection getOmnibusOpFailedItems( ObjectId opId ) throws ApplicationException, ValidationException, RemoteException  ;
	public void insertSerializedObject( SerializedObject serializedObject ) throws ApplicationException, ValidationException, RemoteException  ;
	public boolean removeOmnibusOp( ObjectId opId ) throws ApplicationException, ValidationException, RemoteException  ;
	public OmnibusOpInfo [] getOmnibusOpInfo( ) throws ApplicationException, RemoteException  ;
	public SwitchData [] findAllSwitches( ) throws ApplicationException, RemoteException  ;
	public void startOmnibusOp( OmnibusOpDef opDef ) throws ApplicationException, ValidationException, RemoteException  ;
	/**
	 * Takes both the operation id and one chunk item, the same item type the handler's
	 * processChunkItem accepts, and reports success as a boolean.
	 */
	public boolean processOmnibusOpFailedItem( ObjectId opId , IOmnibusChunkItem item ) throws ApplicationException, ValidationException, RemoteException  ;
	public SwitchData findSwitch( String switchName ) throws ApplicationException, ValidationException, RemoteException  ;
	public void stopOmnibusOp( ObjectId opId ) throws ApplicationException, ValidationException, RemoteException  ;

}
