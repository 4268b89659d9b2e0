package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.ProcessData;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.persist.IWfEntityPersistor;
import com.garderen.cms.server.wf.WfEngine;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.NoSuchEntityException;

/**
 * Base of the workflow-engine entity beans (EJB 2.x, bean-managed persistence) behind the homes
 * that the annotated ops beans reference. A bean holds nothing but its key: every business call
 * reads and writes the entity through a persistor of its own, on an Environ tied to this bean's
 * context and marked TX_REQUIRED (the persistors release its connection). Loading only checks that
 * the entity still exists; storing, activating and passivating have nothing to carry. Ids that the
 * persistors return are turned into the entity beans the remote interfaces name through their
 * homes, and process data into their EJB 2.x views.
 */
public abstract class WfEntityAuth implements EntityBean
{
	protected EntityContext mCtx;

	protected abstract boolean exists() throws CMSException;

	/**
	 * A persistor of this entity, on a fresh Environ.
	 */
	protected abstract IWfEntityPersistor persistor();

	public WfId getId() throws CMSException
	{
		return persistor().getId();
	}

	public WfEntityBundle getBundle(WfEntityBundleFlags flags) throws CMSException
	{
		return persistor().getBundle(flags);
	}

	public void setEntityContext(EntityContext ctx)
	{
		mCtx = ctx;
	}

	public void unsetEntityContext()
	{
		mCtx = null;
	}

	public void ejbLoad()
	{
		try
		{
			if (!exists())
			{
				throw new NoSuchEntityException(String.valueOf(getKey()));
			}
		}
		catch (CMSException ex)
		{
			throw new EJBException(ex);
		}
	}

	public void ejbStore()
	{
		// every business call has already stored its change through its persistor
	}

	public void ejbActivate()
	{
		// the bean keeps no state besides the key its context holds
	}

	public void ejbPassivate()
	{
		// the bean keeps no state besides the key its context holds
	}

	public void ejbRemove()
	{
		try
		{
			persistor().physicalRemove();
		}
		catch (CMSException ex)
		{
			throw new EJBException(ex);
		}
	}

	protected WfId getKey()
	{
		return (WfId) mCtx.getPrimaryKey();
	}

	/**
	 * A fresh Environ for one persistor, bound to this bean's context.
	 */
	protected Environ newEnviron()
	{
		Environ env = new Environ(mCtx);
		env.setTransactionRequired();
		return env;
	}

	protected static Object key(EJBObject object) throws CMSException
	{
		try
		{
			return object.getPrimaryKey();
		}
		catch (RemoteException ex)
		{
			throw CMSException.getOne(WfEntityAuth.class.getName(), ex);
		}
	}

	/**
	 * The entity bean of the given id, found through its home; null for a null id.
	 */
	protected static <T> T find(Class<? extends EJBHome> homeClass, String jndiName, Class<T> type, Object id)
		throws CMSException
	{
		if (id == null)
		{
			return null;
		}
		try
		{
			EJBHome home = CMSServerHomeFactory.getInstance().getHome(jndiName, homeClass);
			for (Method finder : homeClass.getMethods())
			{
				if (finder.getName().equals("findByPrimaryKey")
					&& finder.getParameterTypes()[0].isInstance(id))
				{
					return type.cast(finder.invoke(home, id));
				}
			}
			throw new NoSuchMethodException(homeClass.getName() + ".findByPrimaryKey");
		}
		catch (InvocationTargetException ex)
		{
			if (ex.getCause() instanceof CMSException)
			{
				throw (CMSException) ex.getCause();
			}
			throw CMSException.getOne(WfEntityAuth.class.getName(), ex.getCause());
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(WfEntityAuth.class.getName(), ex);
		}
	}

	@SuppressWarnings("unchecked")
	protected static <T> T[] findAll(Class<? extends EJBHome> homeClass, String jndiName, Class<T> type, Object[] ids)
		throws CMSException
	{
		if (ids == null)
		{
			return null;
		}
		T[] result = (T[]) Array.newInstance(type, ids.length);
		for (int i = 0; i < ids.length; i++)
		{
			result[i] = find(homeClass, jndiName, type, ids[i]);
		}
		return result;
	}

	/**
	 * The engine's process data behind an EJB 2.x view: the view's own, or a copy of the data of
	 * any other ProcessData object in a new process data of the engine.
	 */
	protected static IProcessData toProcessData(ProcessData data) throws CMSException
	{
		if (data == null)
		{
			return null;
		}
		if (data instanceof ProcessDataView)
		{
			return ((ProcessDataView) data).getData();
		}
		try
		{
			IProcessData copy = WfEngine.getProcessData();
			copy._put(data._get());
			return copy;
		}
		catch (RemoteException ex)
		{
			throw CMSException.getOne(WfEntityAuth.class.getName(), ex);
		}
	}
}
