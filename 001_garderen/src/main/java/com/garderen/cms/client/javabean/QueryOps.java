package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IQueryOps;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The QueryOps EJB allows you to extract information from repository objects.
 * <p>
 *Each method is part of the Java API wrapper for the methods of the CMS EJB.
 **/
public class QueryOps
extends ObjectWrapper 
implements Serializable {

	/**
	 * Returns <code>IQueryOps</code> cast from <code>getWrappedObject()</code>
	 * @throws java.rmi.RemoteException
	 * @return com.garderen.cms.client.ejb.IQueryOps
	 **/
	public IQueryOps getWrappedQueryOps() throws RemoteException {
		// The cast is repeated on every call and never cached. A wrapped object that is not an
		// IQueryOps fails here with ClassCastException.
		return (IQueryOps) getWrappedObject();
	}

	/**
	 * All method calls for the EJB will forward to <code>IQueryOps</code>
	 **/
	public int getObjectCount(CMSObjectQuery objectQuery) throws CMSException, RemoteException {
		// query is forwarded unchanged, and the count is computed by the wrapped object, not from
		// results held here.
		return getWrappedQueryOps().getObjectCount(objectQuery);
	}

	/**
	 * All method calls for the EJB will forward to <code>IQueryOps</code>
	 **/
	public CMSObjectBundle[] runObjectQuery(CMSObjectQuery objectQuery, int numObjectsToReturn) throws CMSException, RemoteException {
		// numObjectsToReturn is forwarded without a range check, so zero or negative values are
		// interpreted by the wrapped object.
		return getWrappedQueryOps().runObjectQuery(objectQuery, numObjectsToReturn);
	}

	/**
	 * All method calls for the EJB will forward to <code>IQueryOps</code>
	 **/
	public ObjectId[] runObjectIdQuery(CMSObjectQuery objectQuery, int numObjectsToReturn) throws CMSException, RemoteException {
		return getWrappedQueryOps().runObjectIdQuery(objectQuery, numObjectsToReturn);
	}

	/**
	 * All method calls for the EJB will forward to <code>IQueryOps</code>
	 **/
	public void runObjectQuery(CMSObjectQuery objectQuery) throws CMSException, RemoteException {
		// This overload returns nothing. getObjectQueryResults and getObjectIdQueryResults take no
		// query, so they read state held by the wrapped object from a run like this one.
		getWrappedQueryOps().runObjectQuery(objectQuery);
	}

	/**
	 * All method calls for the EJB will forward to <code>IQueryOps</code>
	 **/
	public void runObjectIdQuery(CMSObjectQuery objectQuery) throws CMSException, RemoteException {
		getWrappedQueryOps().runObjectIdQuery(objectQuery);
	}

	/**
	 * All method calls for the EJB will forward to <code>IQueryOps</code>
	 **/
	public int getSnapshotCount(CMSObjectQuery objectQuery) throws CMSException, RemoteException {
		// Snapshot calls mirror the object-query calls one for one and pass query and counts
		// through unchanged.
		return getWrappedQueryOps().getSnapshotCount(objectQuery);
	}

	/**
	 * All method calls for the EJB will forward to <code>IQueryOps</code>
	 **/
	public CMSObjectBundle[] runSnapshotQuery(CMSObjectQuery objectQuery, int numObjectsToReturn) throws CMSException, RemoteException {
		return getWrappedQueryOps().runSnapshotQuery(objectQuery, numObjectsToReturn);
	}

	/**
	 * All method calls for the EJB will forward to <code>IQueryOps</code>
	 **/
	public void runSnapshotQuery(CMSObjectQuery objectQuery) throws CMSException, RemoteException {
		getWrappedQueryOps().runSnapshotQuery(objectQuery);
	}

	/**
	 * All method calls for the EJB will forward to <code>IQueryOps</code>
	 **/
	public int getDeletedObjectCount(CMSObjectQuery objectQuery) throws CMSException, RemoteException {
		// Deleted-object calls follow the same pattern: a count, a run with a limit, and a run
		// returning nothing.
		return getWrappedQueryOps().getDeletedObjectCount(objectQuery);
	}

	/**
	 * All method calls for the EJB will forward to <code>IQueryOps</code>
	 **/
	public CMSObjectBundle[] runDeletedObjectQuery(CMSObjectQuery objectQuery, int numObjectsToReturn) throws CMSException, RemoteException {
		return getWrappedQueryOps().runDeletedObjectQuery(objectQuery, numObjectsToReturn);
	}

	/**
	 * All method calls for the EJB will forward to <code>IQueryOps</code>
	 **/
	public void runDeletedObjectQuery(CMSObjectQuery objectQuery) throws CMSException, RemoteException {
		getWrappedQueryOps().runDeletedObjectQuery(objectQuery);
	}

	/**
	 * All method calls for the EJB will forward to <code>IQueryOps</code>
	 **/
	public CMSObjectBundle[] getObjectQueryResults(int numObjectsToReturn) throws CMSException, RemoteException {
		// Only a count is passed, so which query is read depends on the wrapped object's state.
		return getWrappedQueryOps().getObjectQueryResults(numObjectsToReturn);
	}

	/**
	 * All method calls for the EJB will forward to <code>IQueryOps</code>
	 **/
	public ObjectId[] getObjectIdQueryResults(int numObjectsToReturn) throws CMSException, RemoteException {
		return getWrappedQueryOps().getObjectIdQueryResults(numObjectsToReturn);
	}

	/**
	 * All method calls for the EJB will forward to <code>IQueryOps</code>
	 **/
	public int skipObjectQueryResults(int numObjectsToSkip) throws CMSException, RemoteException {
		// The returned int is passed back unchanged.
		return getWrappedQueryOps().skipObjectQueryResults(numObjectsToSkip);
	}

	/**
	 * All method calls for the EJB will forward to <code>IQueryOps</code>
	 **/
	public void closeObjectQuery() throws CMSException, RemoteException {
		// This wrapper holds no query state of its own, so there is nothing to reset locally.
		getWrappedQueryOps().closeObjectQuery();
	}

	/**
	 * All method calls for the EJB will forward to <code>IQueryOps</code>
	 **/
	public void remove() throws CMSException, RemoteException {
		// This is separate from closeObjectQuery, and the two forward to different wrapped
		// methods.
		getWrappedQueryOps().remove();
	}

} // end class QueryOps
