/*
 * Declares a system-level service contract for marking file sources for deletion, creating and
 * removing object types, reading deployment type info, purging scheduled operations and fetching
 * file contents. Every method declares CMSException, and the Local and Remote subinterfaces expose
 * it as EJB views.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DeploymentTypeInfo;
import com.garderen.cms.client.common.ObjectId;

public abstract interface ICMSSystemOps
{
	public static final java.lang.String MAPPED_NAME = "CMSSystemOps";
	public static final java.lang.String AS_OPS_LOGIC_LOCAL = "com.garderen.cms.server.ejb.CMSSystemOpsBean";

	public void markFileSourceForDelete(ObjectId srcId)
	throws CMSException;

	/**
	 * Interface and implementation classes are passed as String names, so the compiler does not
	 * check them.
	 */
	public CMSObjectType createType(String objectTypeName, String familyName, String interfaceClass, String implementationClass)
	throws CMSException;

	public void removeType(CMSObjectType type)
	throws CMSException;

	public DeploymentTypeInfo[] getDeploymentTypeInfo(CMSObjectType type)
	throws CMSException;

	public DeploymentTypeInfo getDeploymentTypeInfoByName(CMSObjectType type, String name)
	throws CMSException;

	public boolean deploymentTypeExists(CMSObjectType type, DeploymentTypeInfo info)
	throws CMSException;

	public void purgeSchedOp(int status, int lastId)
	throws CMSException;

	public String getFileContents(ObjectId fileId) throws CMSException;
}
