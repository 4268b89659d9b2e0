/*
 * Declares the eight remote record operations that the stub forwards and the skeleton dispatches,
 * each of which may throw CMSException or RemoteException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.Remote;
import java.rmi.RemoteException;

public abstract interface RecordOps_8vnqxc_IRecordOpsRemoteIntf extends Remote
{
  public abstract void finishRecordSubmit()
    throws CMSException, RemoteException;

  public abstract void remove()
    throws CMSException, RemoteException;

  /**
   * This two-ObjectId overload and the one-argument form have separate dispatch numbers.
   */
  public abstract long startRecordDownload(ObjectId id, ObjectId otherId)
    throws CMSException, RemoteException;

  public abstract void startRecordSubmit(ObjectId id)
    throws CMSException, RemoteException;

  public abstract void finishRecordDownload()
    throws CMSException, RemoteException;

  public abstract char[] continueRecordDownload()
    throws CMSException, RemoteException;

  public abstract long startRecordDownload(ObjectId id)
    throws CMSException, RemoteException;

  public abstract void continueRecordSubmit(char[] chars)
    throws CMSException, RemoteException;
}
