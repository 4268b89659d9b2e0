package com.garderen.as.client.javabean;

import com.garderen.as.client.common.EventRecord;
import com.garderen.as.client.exception.ApplicationException;

import java.rmi.RemoteException;

/**
 * Provides operations for EventRecorder.
*/
public interface IEventRecorderOps extends IOps {
     /**
      * Implicitly public, static and final; the class named by this string is not checked by the
      * compiler.
      */
     String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.event.EventRecorderOpsLogicGen";
/**
 * The JNDI name of this class.
 */
    public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.EventRecorderOps";
    /**
     * AS_OPS_JNDI_NAME with "Home" appended; keep the pair in step.
     */
    public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.EventRecorderOpsHome";
/** Clears the Event Recorder's queue. */
    public void clear()throws ApplicationException, RemoteException ;
/** Gets the Event Recorder's queue. */
    public EventRecord[] getEventRecords()throws ApplicationException, RemoteException ;
/** Tells whether the EventRecorder feature is supported on this server. */
    public boolean isFeatureSupported()throws ApplicationException, RemoteException ;
/** Enables or disables the Event Recorder feature. */
    public void enable(boolean bOn)throws ApplicationException, RemoteException ;
}
