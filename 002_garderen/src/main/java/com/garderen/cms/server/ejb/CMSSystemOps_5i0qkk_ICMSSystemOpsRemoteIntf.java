/*
 * Remote contract for the system-operations bean as callers see it over RMI. Every method may fail
 * with CMSException for business errors or RemoteException for transport errors. The skeleton
 * casts its target to this interface and calls these methods by numeric index, so that numbering,
 * not the declaration order here, decides which call a request reaches.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DeploymentTypeInfo;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf extends Remote {

	public abstract java.lang.String getFileContents(ObjectId objectId) throws CMSException, RemoteException;

	/**
	 * The skeleton reads the two ints in the order item, item1 and passes them through unchanged.
	 */
	public abstract void purgeSchedOp(int item, int item1) throws CMSException, RemoteException;

	public abstract void markFileSourceForDelete(ObjectId objectId) throws CMSException, RemoteException;

	public abstract void removeType(CMSObjectType objectType) throws CMSException, RemoteException;

	/**
	 * The skeleton unmarshals exactly four strings for this call, so adding or removing a
	 * parameter also means changing its read sequence.
	 */
	public abstract CMSObjectType createType(java.lang.String first, java.lang.String second, java.lang.String third,
			java.lang.String fourth) throws CMSException, RemoteException;

	public abstract DeploymentTypeInfo getDeploymentTypeInfoByName(CMSObjectType objectType, java.lang.String name)
			throws CMSException, RemoteException;

	public abstract DeploymentTypeInfo[] getDeploymentTypeInfo(CMSObjectType objectType) throws CMSException,
			RemoteException;

	public abstract boolean deploymentTypeExists(CMSObjectType objectType, DeploymentTypeInfo deploymentTypeInfo)
			throws CMSException, RemoteException;
}
