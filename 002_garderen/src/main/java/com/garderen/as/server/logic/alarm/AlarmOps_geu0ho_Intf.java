/*
 * Local business view of the same alarm operations as the remote contract, declaring only
 * ApplicationException with no RemoteException. It also extends the container's WLEnterpriseBean,
 * so AlarmOps_geu0ho_Impl meets both the bookkeeping and the business methods through this one
 * type.
 */
package com.garderen.as.server.logic.alarm;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;

public interface AlarmOps_geu0ho_Intf extends
                                      weblogic.ejb.container.interfaces.WLEnterpriseBean {
  
  public Alarm[] findAll() throws ApplicationException;
  
  public AlarmLevel getLevel(java.lang.String arg0) throws ApplicationException;
  
  public void issue(Alarm arg0) throws ApplicationException;
  
  public void remove(Alarm arg0) throws ApplicationException;
  
  /**
   * The argument order follows the remote contract: the object or source first, the cut-off time
   * second.
   */
  public void expire(ObjectId arg0, java.util.Date arg1)
    throws ApplicationException;
  
  public void expire(AlarmSource arg0, java.util.Date arg1)
    throws ApplicationException;
  
  public void removeBySource(AlarmSource arg0) throws ApplicationException;
  
  public void removeAll() throws ApplicationException;
  
  public void removeByLevel(AlarmLevel arg0) throws ApplicationException;
  
  public void removeByObject(ObjectId arg0) throws ApplicationException;
  
  public boolean exists(Alarm arg0) throws ApplicationException;
  
}
