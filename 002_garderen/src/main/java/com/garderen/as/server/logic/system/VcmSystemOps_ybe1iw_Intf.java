/*
 * Declares the business operations of the system bean alongside WLEnterpriseBean: serialized
 * objects addressed by name, named switches with values and descriptions, change-pending info
 * looked up by ObjectId, and omnibus operations keyed by ObjectId with their failed items.
 * VcmSystemOps_ybe1iw_Impl is final, implements this interface and declares none of these methods,
 * so their bodies must come from its superclass chain. Every method declares ApplicationException.
 * All but four declare ValidationException: findAllSwitches, both getCTChangePendingInfo overloads
 * and the no-argument getOmnibusOpInfo.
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

import java.util.Collection;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface VcmSystemOps_ybe1iw_Intf extends WLEnterpriseBean {
    /**
     * Lets a caller check for a name before calling loadSerializedObject or
     * insertSerializedObject.
     */
    boolean existsSerializedObject( String name ) throws ApplicationException, ValidationException;

    SwitchData[] findAllSwitches() throws ApplicationException;

    SwitchData findSwitch( String name ) throws ApplicationException, ValidationException;

    /**
     * The boolean overload returns an array, while the ObjectId overload below returns a single
     * entry.
     */
    CTChangePendingInfo[] getCTChangePendingInfo( boolean flag ) throws ApplicationException;

    CTChangePendingInfo getCTChangePendingInfo( ObjectId id ) throws ApplicationException;

    /**
     * Returns a raw Collection, so callers must cast each element themselves.
     */
    Collection getOmnibusOpFailedItems( ObjectId opId ) throws ApplicationException, ValidationException;

    OmnibusOpInfo[] getOmnibusOpInfo() throws ApplicationException;

    /**
     * Unlike the no-argument overload, this one declares ValidationException, since it takes an id
     * from the caller.
     */
    OmnibusOpInfo getOmnibusOpInfo( ObjectId opId ) throws ApplicationException, ValidationException;

    void insertSerializedObject( SerializedObject object ) throws ApplicationException, ValidationException;

    SerializedObject loadSerializedObject( String name ) throws ApplicationException, ValidationException;

    void overrideCTChangePending( ObjectId id, RecordSourceChange change, boolean flag ) throws ApplicationException,
            ValidationException;

    /**
     * Takes one item from the failed items of an operation and reports the outcome as a boolean.
     */
    boolean processOmnibusOpFailedItem( ObjectId opId, IOmnibusChunkItem item ) throws ApplicationException,
            ValidationException;

    void registerSwitch( SwitchData data ) throws ApplicationException, ValidationException;

    /**
     * Returns a boolean, while stopOmnibusOp and restartOmnibusOp for the same id return nothing.
     */
    boolean removeOmnibusOp( ObjectId opId ) throws ApplicationException, ValidationException;

    boolean removeSerializedObject( String name ) throws ApplicationException, ValidationException;

    void restartOmnibusOp( ObjectId opId ) throws ApplicationException, ValidationException;

    void saveSerializedObject( SerializedObject object ) throws ApplicationException, ValidationException;

    /**
     * Changes only the value of a named switch, while updateSwitchDescription changes only its
     * description.
     */
    void setSwitch( String name, String value ) throws ApplicationException, ValidationException;

    void startOmnibusOp( OmnibusOpDef opDef ) throws ApplicationException, ValidationException;

    void stopOmnibusOp( ObjectId opId ) throws ApplicationException, ValidationException;

    void unregisterSwitch( String name ) throws ApplicationException, ValidationException;

    /**
     * Only update and remove report a boolean outcome, while insert and save return nothing.
     */
    boolean updateSerializedObject( SerializedObject object ) throws ApplicationException, ValidationException;

    void updateSwitchDescription( String name, String description ) throws ApplicationException, ValidationException;
}
