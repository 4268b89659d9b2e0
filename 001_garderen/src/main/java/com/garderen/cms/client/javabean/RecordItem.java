package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The RecordItem EJB.
 * <p>Use this EJB to work with record entities
 * that can be stored in a repository.
 * <p>This EJB is a base class for the record EJB.
 * <p>
 *Each method is part of the Java API wrapper for the methods of the CMS EJB.
 **/
public class RecordItem
extends ProjectItem 
implements Serializable {
	/**
	 * The JNDI name for this EJB.
	 **/
	static public final String JNDI_NAME = "vignette.ejb.cms.RecordItem";

	/**
	 * This object type code as a string.
	 **/
	public static final String TYPE_CODE = "RCIT";

	/**
	 * This object type.
	 **/
	public static CMSObjectType TYPE = CMSConstantsBase.RecordItem.TYPE;

	/**
	 * Constructor to prevent anyone from instantiating this class directly
	 * For instantiating objects, you should use the subclasses
	 *
	 * @see Record
	 **/
	protected RecordItem() {
	}

	/**
	 * Returns <code>CMS</code> cast from <code>getSession()</code>.
	 * @throws java.rmi.RemoteException
	 * @return CMS
	 **/
	protected CMS getRecordItemSession() throws RemoteException {
		// The cast runs on every call. A session that is not a CMS fails here rather than at
		// construction.
		return (CMS) getSession();
	}

	/**
	 * All method calls for the EJB will forward to <code>CMS</code>
	 **/
	public Object[] getKey() throws CMSException, RemoteException {
		// The Object[] is returned as the session gives it, and element types are not checked
		// here.
		return getRecordItemSession().getRecordKey(getId());
	}

	/**
	 * All method calls for the EJB will forward to <code>CMS</code>
	 **/
	public void referenceUpdated(String propertyName) throws CMSException, RemoteException {
		// Only the property name is passed. The overload below also passes the old and new
		// referents.
		getRecordItemSession().referenceUpdated(getId(), propertyName);
	}

	/**
	 * All method calls for the EJB will forward to <code>CMS</code>
	 **/
	public void referenceUpdated(String propertyName, ObjectId oldReferent, ObjectId newReferent) throws CMSException, RemoteException {
		// Both referents are forwarded unchanged, and nulls are not rejected here.
		getRecordItemSession().referenceUpdated(getId(), propertyName, oldReferent, newReferent);
	}

	/**
	 * All method calls for the EJB will forward to <code>CMS</code>
	 **/
	public void detach() throws CMSException, RemoteException {
		// This uses this record's own id and changes no local state.
		getRecordItemSession().detachRecord(getId());
	}

} // end class RecordItem
