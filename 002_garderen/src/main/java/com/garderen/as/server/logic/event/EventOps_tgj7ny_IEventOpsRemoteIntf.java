/*
 * Declares the remote event operations that the stub implements and passes on: recording logins,
 * viewed content, external content, search terms and user events, switching logging on or off,
 * querying whether it is enabled, and the flush and rollover calls that return a String. It
 * extends java.rmi.Remote, so every method also declares RemoteException next to
 * ApplicationException.
 */
package com.garderen.as.server.logic.event;

import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.exception.ApplicationException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface EventOps_tgj7ny_IEventOpsRemoteIntf
  extends Remote
{
  /**
   * Succeeded is a primitive boolean, so callers cannot pass null here.
   */
  public abstract void loginEvent(ClientInfo Info, String DeliveryChannel, String LoginId, boolean Succeeded)
    throws ApplicationException, RemoteException;
  
  public abstract void sawContentObject(ClientInfo Info, String DeliveryChannel, String ContentId)
    throws ApplicationException, RemoteException;
  
  public abstract void userEvent(ClientInfo Info, String Event, String DeliveryChannel, String Key, String Value)
    throws ApplicationException, RemoteException;
  
  /**
   * Overload that takes arrays of keys and values instead of one key and one value; the stub sends
   * it through its own descriptor.
   */
  public abstract void userEvent(ClientInfo Info, String Event, String DeliveryChannel, String[] Keys, String[] Values)
    throws ApplicationException, RemoteException;
  
  public abstract void searchTermEvent(ClientInfo Info, String DeliveryChannel, String SearchTerm)
    throws ApplicationException, RemoteException;
  
  /**
   * Unlike loginEvent, this takes a boxed Boolean, so null can reach the remote side.
   */
  public abstract void manageEventLogger(Boolean loggingEnabled)
    throws ApplicationException, RemoteException;
  
  public abstract boolean isEnabled()
    throws ApplicationException, RemoteException;
  
  public abstract String flush()
    throws ApplicationException, RemoteException;
  
  public abstract void sawExternalContent(ClientInfo Info, String DeliveryChannel, String ExternalContent)
    throws ApplicationException, RemoteException;
  
  public abstract String rollover()
    throws ApplicationException, RemoteException;
}
