package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IWfPWSHelper;
import com.garderen.cms.client.ejb.IWfPWSHelperLocal;
import com.garderen.cms.client.ejb.IWfPWSHelperRemote;
import com.garderen.cms.server.bm.WfPWSHelperBm;

import javax.annotation.security.RolesAllowed;
import javax.ejb.EJBException;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;

/**
 * The session bean behind the workflow engine's plug-in services: each call runs in
 * WfPWSHelperBm.
 */
@Stateless(name = IWfPWSHelper.MAPPED_NAME, description = "The WfPWSHelper bean")
@Remote({IWfPWSHelperRemote.class})
@Local({IWfPWSHelperLocal.class})
@RolesAllowed({CMSSessionBean.USER_ROLE, CMSSessionBean.MDB_ROLE})
public class WfPWSHelperBean extends CMSSessionBean implements IWfPWSHelper, IWfPWSHelperLocal, IWfPWSHelperRemote
{
	public ObjectId createAndImportProgram(String name, String description, String ptype, ObjectId[] inputIds) throws CMSException
	{
		return call(env -> WfPWSHelperBm.getInstance(env).createAndImportProgram(env, name, description, ptype, inputIds));
	}

	public ObjectId createAndImportProgram(String name, String description, String ptype, ObjectId parent, ObjectId[] inputIds) throws CMSException
	{
		return call(env -> WfPWSHelperBm.getInstance(env).createAndImportProgram(env, name, description, ptype, parent, inputIds));
	}

	public String getPWSRecordSrcName()
	{
		try
		{
			return call(env -> WfPWSHelperBm.getInstance(env).getPWSRecordSrcName(env));
		}
		catch (CMSException ex)
		{
			throw new EJBException(ex);
		}
	}

	public ObjectId createProgramObject(String name, String ptype, ObjectId[] inputIds) throws CMSException
	{
		return call(env -> WfPWSHelperBm.getInstance(env).createProgramObject(env, name, ptype, inputIds));
	}

	public ObjectId importProgram(ObjectId groupOrderContainerId, String name) throws CMSException
	{
		return call(env -> WfPWSHelperBm.getInstance(env).importProgram(env, groupOrderContainerId, name));
	}
}
