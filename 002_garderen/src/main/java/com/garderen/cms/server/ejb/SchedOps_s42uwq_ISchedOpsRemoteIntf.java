/*
 * Declares the seven scheduled-operation calls a remote client can make; the skeleton's
 * identifiers 1 through 7 map to these methods, and each may fail with the application's
 * CMSException or with RemoteException from the transport.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;

public interface SchedOps_s42uwq_ISchedOpsRemoteIntf extends Remote {
	/**
	 * Parameters travel in exactly this order; the skeleton reads them in the same sequence, with
	 * isTopic and both ints as raw primitives and the rest as objects.
	 */
	public abstract ObjectId createSchedOp(ObjectId objectId, String name, String jmsDestination, boolean isTopic,
			Date startDate, Date endDate, int interval, int intervalType, SchedOpParamBundle params[])
			throws CMSException, RemoteException;

	public abstract void forceSchedOpInit() throws CMSException, RemoteException;

	public abstract SchedOpActivityBundle[] getSchedOpActivity(ObjectId schedOpId, int start, int count)
			throws CMSException, RemoteException;

	public abstract SchedOpBundle getSchedOpBundle(ObjectId schedOpId) throws CMSException, RemoteException;

	public abstract ObjectId[] getSchedOpIds() throws CMSException, RemoteException;

	public abstract SchedOpParamBundle[] getSchedOpParams(ObjectId schedOpId) throws CMSException, RemoteException;

	public abstract void removeSchedOp(ObjectId schedOpId) throws CMSException, RemoteException;
}
