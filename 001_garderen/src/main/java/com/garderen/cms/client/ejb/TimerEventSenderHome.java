/*
 * Home for the TimerEventSender bean; create() returns a new remote reference or throws
 * CreateException.
 */
package com.garderen.cms.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public abstract interface TimerEventSenderHome extends EJBHome {
   public abstract TimerEventSender create() throws CreateException, RemoteException;
}
