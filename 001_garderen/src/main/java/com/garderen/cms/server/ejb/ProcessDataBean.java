package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataLocal;
import com.garderen.cms.client.ejb.IProcessDataRemote;
import com.garderen.cms.server.bm.ProcessDataBm;
import com.garderen.cms.server.env.Environ;

import javax.annotation.PostConstruct;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.PostActivate;
import javax.ejb.Remote;
import javax.ejb.Remove;
import javax.ejb.Stateful;

/**
 * A workflow process's data, held for one client between calls; each call runs in
 * ProcessDataBm on the workflow engine's process-data adapter.
 */
@Stateful(name = IProcessData.MAPPED_NAME, description = "The ProcessData bean")
@Remote({IProcessDataRemote.class})
@Local({IProcessDataLocal.class})
@RolesAllowed({CMSSessionBean.USER_ROLE, CMSSessionBean.MDB_ROLE})
public class ProcessDataBean extends CMSSessionBean implements IProcessData, IProcessDataLocal, IProcessDataRemote
{
	/**
	 * The Environ the workflow engine's session data stays bound to for the life of this bean;
	 * each call still runs on an Environ of its own.
	 */
	private transient Environ mSessionEnv;

	/**
	 * The workflow engine's session data this bean holds between calls.
	 */
	private ProcessDataBm mBm;

	@PostConstruct
	@PostActivate
	protected void initSession()
	{
		mSessionEnv = newEnviron();
		if (mBm == null)
		{
			mBm = new ProcessDataBm(mSessionEnv);
		}
		else
		{
			mBm.setEnv(mSessionEnv);
		}
	}

	public String[] getNames() throws CMSException
	{
		return call(env -> mBm.getNames(env));
	}

	public Object get(String name) throws CMSException
	{
		return call(env -> mBm.get(env, name));
	}

	public void set(String name, Object value) throws CMSException
	{
		run(env -> mBm.set(env, name, value));
	}

	public void set(String name, WfDataType type, Object value) throws CMSException
	{
		run(env -> mBm.set(env, name, type, value));
	}

	public void remove(String name) throws CMSException
	{
		run(env -> mBm.remove(env, name));
	}

	public int size() throws CMSException
	{
		return call(env -> mBm.size(env));
	}

	public void _put(Object value) throws CMSException
	{
		run(env -> mBm._put(env, value));
	}

	public Object _get() throws CMSException
	{
		return call(env -> mBm._get(env));
	}

	@Remove
	public void remove() throws CMSException
	{
		// the container discards the bean after this call; what it still holds is let go here
		mSessionEnv.closeConnection();
		mBm = null;
	}
}
