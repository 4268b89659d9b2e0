package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * CMSObjectQuery interface
 */
public interface QueryOps extends EJBObject {
    /** QueryOps JNDI name */
    public static final String JNDI_NAME = "vignette.ejb.cms.QueryOps";

    //
    // non-iterative query methods
    //
    /**
     * Get the number of objects that match this query
     * @param objectQuery The object query
     * @exception CMSException On failure
     * @exception RemoteException On unexpected error
     */
    public int getObjectCount(CMSObjectQuery objectQuery)
        throws CMSException, RemoteException;
    /**
     * Run a query that returns a bundle of its result objects
     * @param objectQuery  The object query
     * @param size         Total number of objects to return
     * @exception CMSException On failure
     * @exception RemoteException On unexpected error
     */
    public CMSObjectBundle[] runObjectQuery(CMSObjectQuery objectQuery, int size)
        throws CMSException, RemoteException;
    /**
     * Run a query that returns the ObjectIds of its result objects
     * @param objectQuery  The object query
     * @param size         Total number of objects to return
     * @exception CMSException On failure
     * @exception RemoteException On unexpected error
     */
    public ObjectId[] runObjectIdQuery(CMSObjectQuery objectQuery, int size)
        throws CMSException, RemoteException;
    //
    // iterative query methods
    //
    /**
     * runObjectQuery - runs a query that returns a bundle of it's result objects
     * @param objectQuery - The object query
     * @exception CMSException On failure
     * @exception RemoteException On unexpected error
     */
    public void runObjectQuery(CMSObjectQuery objectQuery)
        throws CMSException, RemoteException;
    /**
     * runObjectIdQuery - a query that returns the ObjectIds of it's result objects
     * @param objectQuery - The object query
     * @exception CMSException On failure
     * @exception RemoteException On unexpected error
     */
    public void runObjectIdQuery(CMSObjectQuery objectQuery)
        throws CMSException, RemoteException;

    //
    // snapshot query methods
    //

    /**
     * Get the total number of objects in the snapshot query
     * @param objectQuery  Snapshot Query
     * @exception CMSException On failure
     * @exception RemoteException On unexpected error
     */
    public int getSnapshotCount(CMSObjectQuery objectQuery)
        throws CMSException, RemoteException;
    /**
     * Run a query that returns a bundle of its result objects
     * @param objectQuery  The object query
     * @param size         Total number of objects to return
     * @exception CMSException On failure
     * @exception RemoteException On unexpected error
     */
    public CMSObjectBundle[] runSnapshotQuery(CMSObjectQuery objectQuery, int size)
        throws CMSException, RemoteException;
    /**
     * Run an iterative query
     * @param objectQuery  Snapshot Query
     * @exception CMSException thrown on failure
     * @exception RemoteException thrown on unexpected error
     */
    public void runSnapshotQuery(CMSObjectQuery objectQuery)
        throws CMSException, RemoteException;

    //
    // deleted object query methods
    //

    /**
     * Get the total number of deleted objects
     * @param objectQuery  The object query
     * @exception CMSException thrown on failure
     * @exception RemoteException thrown on unexpected error
     */
    public int getDeletedObjectCount(CMSObjectQuery objectQuery)
        throws CMSException, RemoteException;
    /**
     * Run a query that returns a bundle of its result objects
     * @param objectQuery  The object query
     * @param size         Total number of objects to return
     * @exception CMSException On failure
     * @exception RemoteException On unexpected error
     */
    public CMSObjectBundle[] runDeletedObjectQuery(CMSObjectQuery objectQuery, int size)
        throws CMSException, RemoteException;
    /**
     * Run an iterative query
     * @param objectQuery  The object query
     * @exception CMSException thrown on failure
     * @exception RemoteException thrown on unexpected error
     */
    public void runDeletedObjectQuery(CMSObjectQuery objectQuery)
        throws CMSException, RemoteException;

    //
    // iterative result methods
    //

    /**
     * Return the results of a query run by needed sized chunks
     * @param size Total number of objects to return
     * @exception CMSException On failure
     * @exception RemoteException On unexpected error
     */
    public CMSObjectBundle[] getObjectQueryResults(int size)
        throws CMSException, RemoteException;
    /**
     * Return the result objectIds of a query run by needed sized chunks
     * @param size Total number of objects to return
     * @exception CMSException On failure
     * @exception RemoteException On unexpected error
     */
    public ObjectId[] getObjectIdQueryResults(int size)
        throws CMSException, RemoteException;
    /**
     * Move the result cursor
     * @param size Total number of objects locations to skip
     * @exception CMSException On failure
     * @exception RemoteException On unexpected error
     */
    public int skipObjectQueryResults(int size)
        throws CMSException, RemoteException;
    /**
     * Close an open iterative query
     * @exception CMSException On failure
     * @exception RemoteException On unexpected error
     */
    public void closeObjectQuery()
        throws CMSException, RemoteException;
}
