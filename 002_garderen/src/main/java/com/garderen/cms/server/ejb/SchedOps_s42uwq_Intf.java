/*
 * Lists the local operations on the bean implementation; they match the remote interface's
 * operations but declare only CMSException, with no RemoteException, and add getUser, which the
 * remote interface does not expose.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;

import java.util.Date;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface SchedOps_s42uwq_Intf extends WLEnterpriseBean {
	public abstract ObjectId createSchedOp(ObjectId objectid, String stringArg, String stringArg1, boolean boolArg,
			Date date, Date date1, int intArg, int intArg1, SchedOpParamBundle paramBundles[]) throws CMSException;

	public abstract void forceSchedOpInit() throws CMSException;

	public abstract SchedOpActivityBundle[] getSchedOpActivity(ObjectId objectid, int intArg, int intArg1)
			throws CMSException;

	public abstract SchedOpBundle getSchedOpBundle(ObjectId objectid) throws CMSException;

	public abstract ObjectId[] getSchedOpIds() throws CMSException;

	public abstract SchedOpParamBundle[] getSchedOpParams(ObjectId objectid) throws CMSException;

	/**
	 * Absent from the remote interface and the skeleton, so it cannot be reached through the
	 * remote dispatch shown here.
	 */
	public abstract String getUser() throws CMSException;

	public abstract void removeSchedOp(ObjectId objectid) throws CMSException;
}
