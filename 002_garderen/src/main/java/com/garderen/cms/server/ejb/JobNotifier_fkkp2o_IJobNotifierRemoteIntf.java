/*
 * A remote interface declaring eight job operations. Each takes a Properties object, and the
 * four-argument overloads also take two ints and a long. Every method declares RemoteException,
 * which RMI requires of a Remote interface, along with CMSException. The stub above implements it
 * and routes each method to its own descriptor.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * Overloads differ only in the trailing int, int, long parameters.
 */
public abstract interface JobNotifier_fkkp2o_IJobNotifierRemoteIntf extends Remote
{
  public abstract void dispatchOmnibusOp(Properties properties)
    throws CMSException, RemoteException;

  public abstract void dispatchJobEvent(Properties properties, int arg1, int arg2, long arg3)
    throws CMSException, RemoteException;

  public abstract void dispatchJob(Properties properties, int arg1, int arg2, long arg3)
    throws CMSException, RemoteException;

  public abstract void dispatchJob(Properties properties)
    throws CMSException, RemoteException;

  public abstract void dispatchJobEvent(Properties properties)
    throws CMSException, RemoteException;

  public abstract void batchPlanJobMsgForCDS(Properties properties)
    throws CMSException, RemoteException;

  public abstract void planJob(Properties properties, int arg1, int arg2, long arg3)
    throws CMSException, RemoteException;

  public abstract void planJob(Properties properties)
    throws CMSException, RemoteException;
}
