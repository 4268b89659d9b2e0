/*
 * Remote interface that hands a map message, built from parallel key and value arrays with a type
 * and a priority, to a named destination, through either a publish call or a send call.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public abstract interface TimerEventSender extends EJBObject {
   public static final String JNDI_NAME = "vignette.ejb.cms.TimerEventSender";

   public abstract void publishMapMessage(String destination, String messageType, String[] keys, Object[] values, int priority) throws CMSException, RemoteException;

   public abstract void sendMapMessage(String destination, String messageType, String[] keys, Object[] values, int priority) throws CMSException, RemoteException;
}
