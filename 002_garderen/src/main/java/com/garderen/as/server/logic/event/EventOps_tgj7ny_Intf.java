/*
 * Local view of the same event operations as the remote interface, with the same methods,
 * parameter types and order, but declaring only ApplicationException and not RemoteException. It
 * extends WLEnterpriseBean, so any class implementing it must also provide the container
 * bookkeeping methods seen in the bean class.
 */
package com.garderen.as.server.logic.event;

import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.exception.ApplicationException;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public abstract interface EventOps_tgj7ny_Intf
  extends WLEnterpriseBean
{
  public abstract void loginEvent(ClientInfo paramClientInfo, String paramString1, String paramString2, boolean paramBoolean)
    throws ApplicationException;
  
  public abstract void sawContentObject(ClientInfo paramClientInfo, String paramString1, String paramString2)
    throws ApplicationException;
  
  public abstract void userEvent(ClientInfo paramClientInfo, String paramString1, String paramString2, String paramString3, String paramString4)
    throws ApplicationException;
  
  /**
   * Array form of userEvent, which differs from the previous overload only in taking String arrays
   * for its last two parameters.
   */
  public abstract void userEvent(ClientInfo paramClientInfo, String paramString1, String paramString2, String[] paramArrayOfString1, String[] paramArrayOfString2)
    throws ApplicationException;
  
  public abstract void searchTermEvent(ClientInfo paramClientInfo, String paramString1, String paramString2)
    throws ApplicationException;
  
  public abstract void manageEventLogger(Boolean paramBoolean)
    throws ApplicationException;
  
  /**
   * Returns a primitive boolean.
   */
  public abstract boolean isEnabled()
    throws ApplicationException;
  
  public abstract String flush()
    throws ApplicationException;
  
  public abstract void sawExternalContent(ClientInfo paramClientInfo, String paramString1, String paramString2)
    throws ApplicationException;
  
  public abstract String rollover()
    throws ApplicationException;
}
