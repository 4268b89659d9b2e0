package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DeploymentTypeInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSSystemOps;
import com.garderen.cms.client.ejb.CMSSystemOpsHome;
import com.garderen.cms.client.ejb.ICMSSystemOps;
import com.garderen.cms.client.ejb.ICMSSystemOpsLocal;
import com.garderen.cms.client.ejb.ICMSSystemOpsRemote;
import com.garderen.cms.server.bm.CMSSystemOpsBm;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;

/**
 * System operations of the content engine (object types, deployment types, file sources, the
 * scheduled-operation purge), all held by CMSSystemOpsBm. Besides the business interfaces it
 * offers the EJB 2.x home CMSSystemOpsHome, bound under CMSSystemOps.JNDI_NAME (its mappedName), where the
 * client's CMSSystemBase and the workflow program VcmSystem_purgeSchedOp look it up.
 */
@Stateless(name = ICMSSystemOps.MAPPED_NAME, mappedName = CMSSystemOps.JNDI_NAME)
@Remote(ICMSSystemOpsRemote.class)
@Local(ICMSSystemOpsLocal.class)
@RemoteHome(CMSSystemOpsHome.class)
@RolesAllowed({CMSSessionBean.USER_ROLE, CMSSessionBean.MDB_ROLE})
public class CMSSystemOpsBean extends CMSSessionBean implements ICMSSystemOps, ICMSSystemOpsLocal, ICMSSystemOpsRemote
{
	private final CMSSystemOpsBm mBm = CMSSystemOpsBm.getInstance();

	public void markFileSourceForDelete(ObjectId srcId) throws CMSException
	{
		run(env -> mBm.markFileSourceForDelete(env, srcId));
	}

	public CMSObjectType createType(String objectTypeName, String familyName, String interfaceClass, String implementationClass)
		throws CMSException
	{
		return call(env -> mBm.createType(env, objectTypeName, familyName, interfaceClass, implementationClass));
	}

	public void removeType(CMSObjectType type) throws CMSException
	{
		run(env -> mBm.removeType(env, type));
	}

	public DeploymentTypeInfo[] getDeploymentTypeInfo(CMSObjectType type) throws CMSException
	{
		return call(env -> mBm.getDeploymentTypeInfo(env, type));
	}

	public DeploymentTypeInfo getDeploymentTypeInfoByName(CMSObjectType type, String name) throws CMSException
	{
		return call(env -> mBm.getDeploymentTypeInfoByName(env, type, name));
	}

	public boolean deploymentTypeExists(CMSObjectType type, DeploymentTypeInfo info) throws CMSException
	{
		return call(env -> mBm.deploymentTypeExists(env, type, info));
	}

	public void purgeSchedOp(int status, int lastId) throws CMSException
	{
		run(env -> mBm.purgeSchedOp(env, status, lastId));
	}

	public String getFileContents(ObjectId fileId) throws CMSException
	{
		return call(env -> mBm.getFileContents(env, fileId));
	}
}
