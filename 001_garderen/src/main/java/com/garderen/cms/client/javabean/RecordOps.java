package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IRecordOps;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * You use the RecordOps EJB to transfer record data to and from a repository.
 * <p>The records are transferred to and from a repository
 * in character chunks through start, continue and finish calls.
 * <p>
 *Each method is part of the Java API wrapper for the methods of the CMS EJB.
 **/
public class RecordOps
extends ObjectWrapper 
implements Serializable {

	/**
	 * Returns <code>IRecordOps</code> cast from <code>getWrappedObject()</code>
	 * @throws java.rmi.RemoteException
	 * @return com.garderen.cms.client.ejb.IRecordOps
	 **/
	public IRecordOps getWrappedRecordOps() throws RemoteException {
		// The cast is repeated on every call and never cached. A wrapped object that is not an
		// IRecordOps fails here with ClassCastException.
		return (IRecordOps) getWrappedObject();
	}

	/**
	 * All method calls for the EJB will forward to <code>IRecordOps</code>
	 **/
	public void remove() throws CMSException, RemoteException {
		getWrappedRecordOps().remove();
	}

	/**
	 * All method calls for the EJB will forward to <code>IRecordOps</code>
	 **/
	public long startRecordDownload(ObjectId recordId) throws CMSException, RemoteException {
		// The long result is passed back unchanged. This class keeps no transfer state, so the
		// start, continue and finish order is held only by the wrapped object.
		return getWrappedRecordOps().startRecordDownload(recordId);
	}

	/**
	 * All method calls for the EJB will forward to <code>IRecordOps</code>
	 **/
	public long startRecordDownload(ObjectId recordId, ObjectId snapshotId) throws CMSException, RemoteException {
		return getWrappedRecordOps().startRecordDownload(recordId, snapshotId);
	}

	/**
	 * All method calls for the EJB will forward to <code>IRecordOps</code>
	 **/
	public char[] continueRecordDownload() throws CMSException, RemoteException {
		// Each call returns the chunk array as received from the wrapped object.
		return getWrappedRecordOps().continueRecordDownload();
	}

	/**
	 * All method calls for the EJB will forward to <code>IRecordOps</code>
	 **/
	public void finishRecordDownload() throws CMSException, RemoteException {
		getWrappedRecordOps().finishRecordDownload();
	}

	/**
	 * All method calls for the EJB will forward to <code>IRecordOps</code>
	 **/
	public void startRecordSubmit(ObjectId recordId) throws CMSException, RemoteException {
		getWrappedRecordOps().startRecordSubmit(recordId);
	}

	/**
	 * All method calls for the EJB will forward to <code>IRecordOps</code>
	 **/
	public void continueRecordSubmit(char[] data) throws CMSException, RemoteException {
		// data is forwarded as given, and its length is not checked here.
		getWrappedRecordOps().continueRecordSubmit(data);
	}

	/**
	 * All method calls for the EJB will forward to <code>IRecordOps</code>
	 **/
	public void finishRecordSubmit() throws CMSException, RemoteException {
		getWrappedRecordOps().finishRecordSubmit();
	}

} // end class RecordOps
