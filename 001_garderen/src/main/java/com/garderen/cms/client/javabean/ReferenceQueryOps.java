package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSReferenceBundle;
import com.garderen.cms.client.common.CMSReferenceQuery;
import com.garderen.cms.client.ejb.IReferenceQueryOps;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The ReferenceQueryOps EJB allows you to extract reference information from objects.
 * <p>
 *Each method is part of the Java API wrapper for the methods of the CMS EJB.
 **/
public class ReferenceQueryOps
extends ObjectWrapper 
implements Serializable {

	/**
	 * Returns <code>IReferenceQueryOps</code> cast from <code>getWrappedObject()</code>
	 * @throws java.rmi.RemoteException
	 * @return com.garderen.cms.client.ejb.IReferenceQueryOps
	 **/
	public IReferenceQueryOps getWrappedReferenceQueryOps() throws RemoteException {
		// The cast is repeated on every call and never cached. A wrapped object of another type
		// fails here with ClassCastException.
		return (IReferenceQueryOps) getWrappedObject();
	}

	/**
	 * All method calls for the EJB will forward to <code>IReferenceQueryOps</code>
	 **/
	public void remove() throws CMSException, RemoteException {
		// This is separate from closeQuery, and the two forward to different wrapped methods.
		getWrappedReferenceQueryOps().remove();
	}

	/**
	 * All method calls for the EJB will forward to <code>IReferenceQueryOps</code>
	 **/
	public CMSReferenceBundle[] runQuery(CMSReferenceQuery referenceQuery, int numReferencesToReturn) throws CMSException, RemoteException {
		// numReferencesToReturn is forwarded without a range check.
		return getWrappedReferenceQueryOps().runQuery(referenceQuery, numReferencesToReturn);
	}

	/**
	 * All method calls for the EJB will forward to <code>IReferenceQueryOps</code>
	 **/
	public void runQuery(CMSReferenceQuery referenceQuery) throws CMSException, RemoteException {
		// This returns nothing. getQueryResults takes no query, so it reads state the wrapped
		// object holds from a run like this one.
		getWrappedReferenceQueryOps().runQuery(referenceQuery);
	}

	/**
	 * All method calls for the EJB will forward to <code>IReferenceQueryOps</code>
	 **/
	public int getCount(CMSReferenceQuery referenceQuery) throws CMSException, RemoteException {
		return getWrappedReferenceQueryOps().getCount(referenceQuery);
	}

	/**
	 * All method calls for the EJB will forward to <code>IReferenceQueryOps</code>
	 **/
	public CMSReferenceBundle[] getQueryResults(int numReferencesToReturn) throws CMSException, RemoteException {
		return getWrappedReferenceQueryOps().getQueryResults(numReferencesToReturn);
	}

	/**
	 * All method calls for the EJB will forward to <code>IReferenceQueryOps</code>
	 **/
	public void closeQuery() throws CMSException, RemoteException {
		// This class holds no query state, so closing resets nothing locally.
		getWrappedReferenceQueryOps().closeQuery();
	}

} // end class ReferenceQueryOps
