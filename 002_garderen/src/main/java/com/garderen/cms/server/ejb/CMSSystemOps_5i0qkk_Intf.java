/*
 * Local business view of the same bean. It declares the methods of the remote interface with
 * CMSException but no RemoteException, plus getUser. Because it extends WLEnterpriseBean, an
 * implementing class must supply both the business methods and the container accessors.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DeploymentTypeInfo;
import com.garderen.cms.client.common.ObjectId;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface CMSSystemOps_5i0qkk_Intf extends WLEnterpriseBean {

	public abstract CMSObjectType createType(java.lang.String first, java.lang.String second, java.lang.String third,
			java.lang.String fourth) throws CMSException;

	public abstract boolean deploymentTypeExists(CMSObjectType objectType, DeploymentTypeInfo deploymentTypeInfo)
			throws CMSException;

	public abstract DeploymentTypeInfo[] getDeploymentTypeInfo(CMSObjectType objectType) throws CMSException;

	public abstract DeploymentTypeInfo getDeploymentTypeInfoByName(CMSObjectType objectType, java.lang.String name)
			throws CMSException;

	public abstract java.lang.String getFileContents(ObjectId objectId) throws CMSException;

	/**
	 * getUser appears only in this local view, so callers going through the remote skeleton cannot
	 * reach it.
	 */
	public abstract java.lang.String getUser() throws CMSException;

	public abstract void markFileSourceForDelete(ObjectId objectId) throws CMSException;

	public abstract void purgeSchedOp(int item, int item1) throws CMSException;

	public abstract void removeType(CMSObjectType objectType) throws CMSException;
}
