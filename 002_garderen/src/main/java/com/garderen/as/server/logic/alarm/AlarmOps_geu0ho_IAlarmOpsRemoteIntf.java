/*
 * Remote contract for the alarm operations that the dispatcher calls for indices 1 to 11; every
 * method declares the application's ApplicationException along with RemoteException, as a
 * java.rmi.Remote interface requires.
 */
package com.garderen.as.server.logic.alarm;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;

public interface AlarmOps_geu0ho_IAlarmOpsRemoteIntf extends java.rmi.Remote {
  AlarmLevel getLevel(java.lang.String key) throws ApplicationException,
    java.rmi.RemoteException;
  void removeByObject(ObjectId object) throws ApplicationException,
    java.rmi.RemoteException;
  void remove(Alarm alarm) throws ApplicationException,
    java.rmi.RemoteException;
  void issue(Alarm alarm) throws ApplicationException, java.rmi.RemoteException;
  boolean exists(Alarm alarm) throws ApplicationException,
    java.rmi.RemoteException;
  void removeAll() throws ApplicationException, java.rmi.RemoteException;
  void removeBySource(AlarmSource source) throws ApplicationException,
    java.rmi.RemoteException;
  Alarm[] findAll() throws ApplicationException, java.rmi.RemoteException;
  void removeByLevel(AlarmLevel level) throws ApplicationException,
    java.rmi.RemoteException;
  /**
   * Two expire overloads share a name; the dispatcher reaches this ObjectId one through index 3
   * and the AlarmSource one through index 2.
   */
  void expire(ObjectId object, java.util.Date time) throws ApplicationException,
    java.rmi.RemoteException;
  void expire(AlarmSource source, java.util.Date time)
    throws ApplicationException, java.rmi.RemoteException;
}
