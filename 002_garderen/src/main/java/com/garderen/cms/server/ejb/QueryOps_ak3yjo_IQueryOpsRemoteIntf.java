package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote view of the query bean that the skeleton casts its target to. Every method may fail with
 * CMSException or RemoteException. The order of declarations here does not set the call numbering;
 * the skeleton's switch does.
 */
public abstract interface QueryOps_ak3yjo_IQueryOpsRemoteIntf
  extends Remote
{
  public abstract ObjectId[] getObjectIdQueryResults(int paramInt)
    throws CMSException, RemoteException;
  
  public abstract int getSnapshotCount(CMSObjectQuery paramCMSObjectQuery)
    throws CMSException, RemoteException;
  
  public abstract void runDeletedObjectQuery(CMSObjectQuery paramCMSObjectQuery)
    throws CMSException, RemoteException;
  
  /**
   * Each run method has two forms. The one-argument form returns nothing, and the form taking an
   * extra int returns an array. The two forms are dispatched under separate indices.
   */
  public abstract CMSObjectBundle[] runObjectQuery(CMSObjectQuery paramCMSObjectQuery, int paramInt)
    throws CMSException, RemoteException;
  
  public abstract int skipObjectQueryResults(int paramInt)
    throws CMSException, RemoteException;
  
  public abstract CMSObjectBundle[] runDeletedObjectQuery(CMSObjectQuery paramCMSObjectQuery, int paramInt)
    throws CMSException, RemoteException;
  
  public abstract ObjectId[] runObjectIdQuery(CMSObjectQuery paramCMSObjectQuery, int paramInt)
    throws CMSException, RemoteException;
  
  public abstract CMSObjectBundle[] getObjectQueryResults(int paramInt)
    throws CMSException, RemoteException;
  
  public abstract void remove()
    throws CMSException, RemoteException;
  
  public abstract void runObjectQuery(CMSObjectQuery paramCMSObjectQuery)
    throws CMSException, RemoteException;
  
  public abstract int getDeletedObjectCount(CMSObjectQuery paramCMSObjectQuery)
    throws CMSException, RemoteException;
  
  public abstract void closeObjectQuery()
    throws CMSException, RemoteException;
  
  public abstract void runSnapshotQuery(CMSObjectQuery paramCMSObjectQuery)
    throws CMSException, RemoteException;
  
  public abstract int getObjectCount(CMSObjectQuery paramCMSObjectQuery)
    throws CMSException, RemoteException;
  
  public abstract void runObjectIdQuery(CMSObjectQuery paramCMSObjectQuery)
    throws CMSException, RemoteException;
  
  public abstract CMSObjectBundle[] runSnapshotQuery(CMSObjectQuery paramCMSObjectQuery, int paramInt)
    throws CMSException, RemoteException;
}
