package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.IProcessDataInfoLocal;
import com.garderen.cms.client.ejb.IProcessDataInfoRemote;
import com.garderen.cms.server.bm.ProcessDataInfoBm;
import com.garderen.cms.server.env.Environ;

import javax.annotation.PostConstruct;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.PostActivate;
import javax.ejb.Remote;
import javax.ejb.Remove;
import javax.ejb.Stateful;

/**
 * The description of a workflow program's inputs or outputs, loaded once by init and held
 * for one client; each call runs in ProcessDataInfoBm on the engine's adapter.
 */
@Stateful(name = IProcessDataInfo.MAPPED_NAME, description = "The ProcessDataInfo bean")
@Remote({IProcessDataInfoRemote.class})
@Local({IProcessDataInfoLocal.class})
@RolesAllowed({CMSSessionBean.USER_ROLE, CMSSessionBean.MDB_ROLE})
public class ProcessDataInfoBean extends CMSSessionBean implements IProcessDataInfo, IProcessDataInfoLocal, IProcessDataInfoRemote
{
	/**
	 * The Environ the workflow engine's session data stays bound to for the life of this bean;
	 * each call still runs on an Environ of its own.
	 */
	private transient Environ mSessionEnv;

	/**
	 * The workflow engine's session data this bean holds between calls.
	 */
	private ProcessDataInfoBm mBm;

	@PostConstruct
	@PostActivate
	protected void initSession()
	{
		mSessionEnv = newEnviron();
		if (mBm == null)
		{
			mBm = new ProcessDataInfoBm(mSessionEnv);
		}
		else
		{
			mBm.setEnv(mSessionEnv);
		}
	}

	public void init(Object processNameOrId) throws CMSException
	{
		run(env -> mBm.load(env, processNameOrId));
	}

	public String[] getNames() throws CMSException
	{
		return call(env -> mBm.getNames(env));
	}

	public boolean exists(String name) throws CMSException
	{
		return call(env -> mBm.exists(name));
	}

	public String getDescription(String name) throws CMSException
	{
		return call(env -> mBm.getDescription(env, name));
	}

	public WfDataType getType(String name) throws CMSException
	{
		return call(env -> mBm.getType(env, name));
	}

	public Object getDefault(String name) throws CMSException
	{
		return call(env -> mBm.getDefault(env, name));
	}

	public boolean isRequired(String name) throws CMSException
	{
		return call(env -> mBm.isRequired(env, name));
	}

	public int size() throws CMSException
	{
		return call(env -> mBm.size(env));
	}

	@Remove
	public void remove() throws CMSException
	{
		// the container discards the bean after this call; what it still holds is let go here
		mSessionEnv.closeConnection();
		mBm = null;
	}
}
