/*
 * Declares the remote operations on the query bean that the skeleton dispatches to, each of which
 * may throw CMSException or RemoteException. Each query kind (deleted objects, object ids, objects
 * and snapshots) has a void run method that takes only the query, plus an overload that adds
 * maxResults and returns an array. The count methods return an int for a query. The result getters
 * and skip take a single number, and remove and closeObjectQuery take nothing.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * It extends Remote, so under Java RMI every method must declare RemoteException.
 */
public abstract interface QueryOps_ak3yjo_IQueryOpsRemoteIntf
  extends Remote
{
  /**
   * Declaration order here is not the skeleton's numbering; the skeleton maps this method to index
   * 4.
   */
  public abstract ObjectId[] getObjectIdQueryResults(int numToGet)
    throws CMSException, RemoteException;
  
  public abstract int getSnapshotCount(CMSObjectQuery query)
    throws CMSException, RemoteException;
  
  public abstract void runDeletedObjectQuery(CMSObjectQuery query)
    throws CMSException, RemoteException;
  
  public abstract CMSObjectBundle[] runObjectQuery(CMSObjectQuery query, int maxResults)
    throws CMSException, RemoteException;
  
  public abstract int skipObjectQueryResults(int numToSkip)
    throws CMSException, RemoteException;
  
  public abstract CMSObjectBundle[] runDeletedObjectQuery(CMSObjectQuery query, int maxResults)
    throws CMSException, RemoteException;
  
  public abstract ObjectId[] runObjectIdQuery(CMSObjectQuery query, int maxResults)
    throws CMSException, RemoteException;
  
  public abstract CMSObjectBundle[] getObjectQueryResults(int numToGet)
    throws CMSException, RemoteException;
  
  public abstract void remove()
    throws CMSException, RemoteException;
  
  public abstract void runObjectQuery(CMSObjectQuery query)
    throws CMSException, RemoteException;
  
  public abstract int getDeletedObjectCount(CMSObjectQuery query)
    throws CMSException, RemoteException;
  
  public abstract void closeObjectQuery()
    throws CMSException, RemoteException;
  
  public abstract void runSnapshotQuery(CMSObjectQuery query)
    throws CMSException, RemoteException;
  
  public abstract int getObjectCount(CMSObjectQuery query)
    throws CMSException, RemoteException;
  
  public abstract void runObjectIdQuery(CMSObjectQuery query)
    throws CMSException, RemoteException;
  
  public abstract CMSObjectBundle[] runSnapshotQuery(CMSObjectQuery query, int maxResults)
    throws CMSException, RemoteException;
}
