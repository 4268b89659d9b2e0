/*
 * Declares system operations in four groups. Serialized objects are addressed by a String id, and
 * named switches carry a value and a description. Omnibus operations are addressed by ObjectId,
 * with start, stop, restart, removal and failed-item handling. The last group covers CT
 * change-pending records. It extends IOps directly and, unlike the site and file contracts, has no
 * commit or delete.
 */
package com.garderen.as.client.ejb;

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

import java.util.Collection;

public interface IVcmSystemOps extends IOps
{
	public static final String	MAPPED_NAME							= "VcmSystemOps";
	public static final String	AS_OPS_LOGIC_LOCAL					= "com.garderen.as.server.logic.system.VcmSystemOpsLogic";		
	
	/**
	 * Serialized objects have separate insert, save and update calls; update and remove report a
	 * boolean, while insert and save return nothing.
	 */
	public boolean existsSerializedObject(String serObjId) throws ApplicationException, ValidationException;
	
	public SwitchData[] findAllSwitches() throws ApplicationException;
	
	public SwitchData findSwitch(String name) throws ApplicationException, ValidationException;
	
	public CTChangePendingInfo getCTChangePendingInfo(ObjectId id) throws ApplicationException;

	/**
	 * Overloaded: the other form returns one record for an ObjectId, this one returns an array and
	 * takes a flag about temporary upgrades.
	 */
	public CTChangePendingInfo[] getCTChangePendingInfo(boolean includeTempUpgrades) throws ApplicationException;

	/**
	 * Failed items come back as a raw Collection, so their element type is not checked at compile
	 * time.
	 */
	public Collection getOmnibusOpFailedItems(ObjectId id) throws ApplicationException, ValidationException;
	
	public OmnibusOpInfo[] getOmnibusOpInfo() throws ApplicationException;
	
	public OmnibusOpInfo getOmnibusOpInfo(ObjectId id) throws ApplicationException, ValidationException;
	
	public void insertSerializedObject(SerializedObject serializedObject) throws ApplicationException, ValidationException;
	
	public SerializedObject loadSerializedObject(String serializedObjectId) throws ApplicationException, ValidationException;
	
	public void overrideCTChangePending(ObjectId objectTypeId, RecordSourceChange recordSourceChange, boolean installing) throws ApplicationException, ValidationException;

	public boolean processOmnibusOpFailedItem(ObjectId id, IOmnibusChunkItem item) throws ApplicationException, ValidationException;
	
	/**
	 * A switch is registered from a whole SwitchData, then set, redescribed or unregistered by its
	 * name alone.
	 */
	public void registerSwitch(SwitchData data) throws ApplicationException, ValidationException;
	
	public boolean removeOmnibusOp(ObjectId id) throws ApplicationException, ValidationException;
	
	public boolean removeSerializedObject(String serializedObjectId) throws ApplicationException, ValidationException;
	
	public void restartOmnibusOp(ObjectId id) throws ApplicationException, ValidationException;
	
	public void saveSerializedObject(SerializedObject serializedObject) throws ApplicationException, ValidationException;
	
	public void setSwitch(String name, String value) throws ApplicationException, ValidationException;
	
	/**
	 * An operation is started from an OmnibusOpDef, not an ObjectId; the other calls that target
	 * one operation take its ObjectId.
	 */
	public void startOmnibusOp(OmnibusOpDef theDef) throws ApplicationException, ValidationException;
	
	public void stopOmnibusOp(ObjectId id) throws ApplicationException, ValidationException;
	
	public void unregisterSwitch(String name) throws ApplicationException, ValidationException;
	
	public boolean updateSerializedObject(SerializedObject serializedObject) throws ApplicationException, ValidationException;
	
	public void updateSwitchDescription(String name, String value) throws ApplicationException, ValidationException;
}
