package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.exception.ApplicationException;

import java.rmi.RemoteException;

/**
 * Provides operations for Event.
*/
public interface IEventOps extends IOps {
     /**
      * Interface field, so public, static and final even without modifiers, and the class name is
      * not checked at compile time. userEvent is overloaded on String[] versus String for its last
      * two arguments, so passing null for both is ambiguous and needs a cast.
      */
     String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.event.EventOpsLogicGen";
/**
 * The JNDI name of this class.
 */
    public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.EventOps";
    /**
     * AS_OPS_JNDI_NAME plus the suffix "Home"; keep both names in step.
     */
    public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.EventOpsHome";
/** Rollover event log */
    public String rollover()throws ApplicationException, RemoteException ;
/** Flush event log */
    public String flush()throws ApplicationException, RemoteException ;
/** Register that a content object was seen. */
    public void sawContentObject(ClientInfo Info, String DeliveryChannel, String ContentId)throws ApplicationException, RemoteException ;
/** Record an event */
    public void userEvent(ClientInfo Info, String Event, String DeliveryChannel, String[] Keys, String[] Values)throws ApplicationException, RemoteException ;
/** Is event recording enabled? */
    public boolean isEnabled()throws ApplicationException, RemoteException ;
/** Manage TrackedEvent enabling */
    public void manageEventLogger(Boolean loggingEnabled)throws ApplicationException, RemoteException ;
/** Register that a external object was seen. */
    public void sawExternalContent(ClientInfo Info, String DeliveryChannel, String ExternalContent)throws ApplicationException, RemoteException ;
/** Register that a login event occurred. */
    public void loginEvent(ClientInfo Info, String DeliveryChannel, String LoginId, boolean Succeeded)throws ApplicationException, RemoteException ;
/** Register that a search term event occurred. */
    public void searchTermEvent(ClientInfo Info, String DeliveryChannel, String SearchTerm)throws ApplicationException, RemoteException ;
/** Record an event. */
    public void userEvent(ClientInfo Info, String Event, String DeliveryChannel, String Key, String Value)throws ApplicationException, RemoteException ;
}
