package com.garderen.as.server.logic.event;

import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.exception.ApplicationException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote view of the event operations, implemented by the stub. Every method also declares
 * RemoteException, as java.rmi requires of Remote interfaces. The two userEvent overloads differ
 * only in whether the last two arguments are single strings or string arrays.
 */
public interface EventOps_tgj7ny_IEventOpsRemoteIntf
  extends Remote
{
  public abstract void loginEvent(ClientInfo paramClientInfo, String paramString1, String paramString2, boolean paramBoolean)
    throws ApplicationException, RemoteException;
  
  public abstract void sawContentObject(ClientInfo paramClientInfo, String paramString1, String paramString2)
    throws ApplicationException, RemoteException;
  
  public abstract void userEvent(ClientInfo paramClientInfo, String paramString1, String paramString2, String paramString3, String paramString4)
    throws ApplicationException, RemoteException;
  
  public abstract void userEvent(ClientInfo paramClientInfo, String paramString1, String paramString2, String[] paramArrayOfString1, String[] paramArrayOfString2)
    throws ApplicationException, RemoteException;
  
  public abstract void searchTermEvent(ClientInfo paramClientInfo, String paramString1, String paramString2)
    throws ApplicationException, RemoteException;
  
  public abstract void manageEventLogger(Boolean paramBoolean)
    throws ApplicationException, RemoteException;
  
  public abstract boolean isEnabled()
    throws ApplicationException, RemoteException;
  
  public abstract String flush()
    throws ApplicationException, RemoteException;
  
  public abstract void sawExternalContent(ClientInfo paramClientInfo, String paramString1, String paramString2)
    throws ApplicationException, RemoteException;
  
  public abstract String rollover()
    throws ApplicationException, RemoteException;
}
