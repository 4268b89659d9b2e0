/*
 * Remote view of the two message methods, implemented by the server-side remote object and the
 * client stub; both may fail with CMSException or RemoteException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public abstract interface TimerEventSender_j4rrhg_ITimerEventSenderRemoteIntf
  extends Remote
{
  public abstract void publishMapMessage(String topicName, String correlationId, String[] propertyNames, Object[] propertyValues, int deliveryMode)
    throws CMSException, RemoteException;

  public abstract void sendMapMessage(String topicName, String correlationId, String[] propertyNames, Object[] propertyValues, int deliveryMode)
    throws CMSException, RemoteException;
}
