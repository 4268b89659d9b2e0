/*
 * Declares the EJB contract for system-level state in three groups. Serialized objects are stored
 * under String keys and can be checked, inserted, loaded, saved, updated and removed. Named
 * switches can be registered, found, set by value or by state, described and unregistered. Omnibus
 * operations are identified by ObjectId and can be started, stopped, restarted, removed,
 * inspected, listed per user, and have their failed items processed. It also reads and overrides
 * content-type change-pending info per ObjectId.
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

public abstract interface IVcmSystemOps
  extends IOps
{
  public static final String MAPPED_NAME = "VcmSystemOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.system.VcmSystemOpsLogic";
  
  public abstract boolean existsSerializedObject(String key)
    throws ApplicationException, ValidationException;
  
  public abstract SwitchData[] findAllSwitches()
    throws ApplicationException;
  
  public abstract SwitchData findSwitch(String name)
    throws ApplicationException, ValidationException;
  
  /**
   * Overloaded: this form returns one entry for an ObjectId, and the boolean form below returns an
   * array across objects.
   */
  public abstract CTChangePendingInfo getCTChangePendingInfo(ObjectId objectId)
    throws ApplicationException;
  
  /**
   * The boolean filters the returned array; the parameter name is the only hint to which entries
   * it drops.
   */
  public abstract CTChangePendingInfo[] getCTChangePendingInfo(boolean bExcludeNoChangePending)
    throws ApplicationException;
  
  /**
   * Returns a raw Collection, so the compiler does not check elements against the
   * IOmnibusChunkItem type that processOmnibusOpFailedItem takes.
   */
  public abstract Collection getOmnibusOpFailedItems(ObjectId opId)
    throws ApplicationException, ValidationException;
  
  /**
   * Overloads: no argument lists every operation, a user name narrows the list, and an ObjectId
   * returns a single OmnibusOpInfo.
   */
  public abstract OmnibusOpInfo[] getOmnibusOpInfo()
    throws ApplicationException;
  
  public abstract OmnibusOpInfo[] getOmnibusOpInfoForUser(String userName)
    throws ApplicationException;
  
  public abstract OmnibusOpInfo getOmnibusOpInfo(ObjectId opId)
    throws ApplicationException, ValidationException;
  
  /**
   * Insert, save and update each take a whole SerializedObject, while exists, load and remove take
   * only the String key.
   */
  public abstract void insertSerializedObject(SerializedObject serializedObject)
    throws ApplicationException, ValidationException;
  
  public abstract SerializedObject loadSerializedObject(String key)
    throws ApplicationException, ValidationException;
  
  /**
   * The boolean sits after the RecordSourceChange, and no other parameter type stops a swapped
   * call from compiling, so keep it in the declared position.
   */
  public abstract void overrideCTChangePending(ObjectId objectId, RecordSourceChange change, boolean bResetChangeDate)
    throws ApplicationException, ValidationException;
  
  /**
   * Handles one failed item of the given operation and reports a boolean result.
   */
  public abstract boolean processOmnibusOpFailedItem(ObjectId opId, IOmnibusChunkItem item)
    throws ApplicationException, ValidationException;
  
  public abstract void registerSwitch(SwitchData switchData)
    throws ApplicationException, ValidationException;
  
  /**
   * Returns a boolean, as removeSerializedObject does, while stopOmnibusOp and unregisterSwitch
   * return void.
   */
  public abstract boolean removeOmnibusOp(ObjectId opId)
    throws ApplicationException, ValidationException;
  
  public abstract boolean removeSerializedObject(String key)
    throws ApplicationException, ValidationException;
  
  public abstract void restartOmnibusOp(ObjectId opId)
    throws ApplicationException, ValidationException;
  
  public abstract void saveSerializedObject(SerializedObject serializedObject)
    throws ApplicationException, ValidationException;
  
  /**
   * Sets a switch from name and value strings; setSwitchState takes a whole SwitchData instead.
   */
  public abstract void setSwitch(String name, String value)
    throws ApplicationException, ValidationException;
  
  public abstract void setSwitchState(SwitchData switchData)
    throws ApplicationException, ValidationException;
  
  public abstract void startOmnibusOp(OmnibusOpDef opDef)
    throws ApplicationException, ValidationException;
  
  public abstract void stopOmnibusOp(ObjectId opId)
    throws ApplicationException, ValidationException;
  
  public abstract void unregisterSwitch(String name)
    throws ApplicationException, ValidationException;
  
  /**
   * Unlike insert and save, which return void, update reports a boolean.
   */
  public abstract boolean updateSerializedObject(SerializedObject serializedObject)
    throws ApplicationException, ValidationException;
  
  public abstract void updateSwitchDescription(String name, String description)
    throws ApplicationException, ValidationException;
}
