package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ProgramInfoId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.persist.ProgramInfoPersistor;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean of a workflow program's description (bean-managed persistence, read only): each call
 * finds the program's ProgramInfoPersistor by the primary key, on a fresh Environ bound to the
 * entity context, and hands the work to it. The inputs and outputs are the IProcessDataInfo the
 * persistor gives, as the older version's bean returned them.
 */
public class ProgramInfoAuth implements EntityBean
{
	private EntityContext mCtx;

	private interface Work<T>
	{
		T run(ProgramInfoPersistor persistor) throws CMSException;
	}

	private <T> T call(WfId id, Work<T> work) throws CMSException
	{
		Environ env = new Environ(mCtx);
		env.setTransactionRequired();
		return CMSSessionBean.call(env, this, e -> work.run(new ProgramInfoPersistor(e, ProgramInfoId.getOne(id))));
	}

	private <T> T call(Work<T> work) throws CMSException
	{
		return call((WfId) mCtx.getPrimaryKey(), work);
	}

	public WfId ejbFindByPrimaryKey(WfId id) throws CMSException, ObjectNotFoundException
	{
		Environ env = new Environ(mCtx);
		env.setTransactionRequired();
		try
		{
			if (!ProgramInfoPersistor.exists(env, ProgramInfoId.getOne(id)))
				throw new ObjectNotFoundException(String.valueOf(id));
			return id;
		}
		finally
		{
			env.closeConnection();
		}
	}

	public String getName() throws CMSException
	{
		return call(p -> p.getName());
	}

	public String getDescription() throws CMSException
	{
		return call(p -> p.getDescription());
	}

	public IProcessDataInfo getInputs() throws CMSException
	{
		return call(p -> p.getInputs());
	}

	public IProcessDataInfo getOutputs() throws CMSException
	{
		return call(p -> p.getOutputs());
	}

	public void setEntityContext(EntityContext ctx)
	{
		mCtx = ctx;
	}

	public void unsetEntityContext()
	{
		mCtx = null;
	}

	public void ejbActivate()
	{
	}

	public void ejbPassivate()
	{
	}

	public void ejbLoad()
	{
	}

	public void ejbStore()
	{
	}

	public void ejbRemove()
	{
	}
}
