package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;
import com.garderen.cms.client.ejb.ISchedOps;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * The SchedOps EJB has special methods you can use
 * to manipulate scheduled operations in the repository.
 * <p>These methods allow you to get scheduling information
 * for specific operations.
 * <p>
 *Each method is part of the Java API wrapper for the methods of the CMS EJB.
 **/
public class SchedOps
extends ObjectWrapper 
implements Serializable {

	/**
	 * Returns <code>ISchedOps</code> cast from <code>getWrappedObject()</code>
	 * @throws java.rmi.RemoteException
	 * @return com.garderen.cms.client.ejb.ISchedOps
	 **/
	public ISchedOps getWrappedSchedOps() throws RemoteException {
		// The cast is repeated on every call and never cached. A wrapped object that is not an
		// ISchedOps fails here with ClassCastException.
		return (ISchedOps) getWrappedObject();
	}

	/**
	 * All method calls for the EJB will forward to <code>ISchedOps</code>
	 **/
	public ObjectId[] getSchedOpIds() throws CMSException, RemoteException {
		// The ids are returned as the wrapped object gives them.
		return getWrappedSchedOps().getSchedOpIds();
	}

	/**
	 * All method calls for the EJB will forward to <code>ISchedOps</code>
	 **/
	public ObjectId createSchedOp(ObjectId opId, String opLabel, String jmsQueue, boolean isTopic, Date startTime, Date endTime, int interval, int intervalType, SchedOpParamBundle[] params) throws CMSException, RemoteException {
		// All nine arguments are forwarded in declared order, so keep them aligned with ISchedOps
		// when editing. interval and intervalType go through as raw ints, and null dates or params
		// are not checked here.
		return getWrappedSchedOps().createSchedOp(opId, opLabel, jmsQueue, isTopic, startTime, endTime, interval, intervalType, params);
	}

	/**
	 * All method calls for the EJB will forward to <code>ISchedOps</code>
	 **/
	public void removeSchedOp(ObjectId schedOpId) throws CMSException, RemoteException {
		getWrappedSchedOps().removeSchedOp(schedOpId);
	}

	/**
	 * All method calls for the EJB will forward to <code>ISchedOps</code>
	 **/
	public SchedOpBundle getSchedOpBundle(ObjectId schedOpId) throws CMSException, RemoteException {
		return getWrappedSchedOps().getSchedOpBundle(schedOpId);
	}

	/**
	 * All method calls for the EJB will forward to <code>ISchedOps</code>
	 **/
	public SchedOpParamBundle[] getSchedOpParams(ObjectId schedOpId) throws CMSException, RemoteException {
		return getWrappedSchedOps().getSchedOpParams(schedOpId);
	}

	/**
	 * All method calls for the EJB will forward to <code>ISchedOps</code>
	 **/
	public SchedOpActivityBundle[] getSchedOpActivity(ObjectId schedOpId, int startIndex, int maxNeeded) throws CMSException, RemoteException {
		// startIndex and maxNeeded pass through unchanged, with no paging or range logic here.
		return getWrappedSchedOps().getSchedOpActivity(schedOpId, startIndex, maxNeeded);
	}

	/**
	 * All method calls for the EJB will forward to <code>ISchedOps</code>
	 **/
	public void forceSchedOpInit() throws CMSException, RemoteException {
		// This takes no arguments and does nothing locally.
		getWrappedSchedOps().forceSchedOpInit();
	}

} // end class SchedOps
