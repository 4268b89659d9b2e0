package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

/**
 * An EJB 2.x object view of a session bean that the engine hands out only through its business
 * interface (ProcessDataView, ProcessDataInfoView): remove removes the bean; there is no EJB 2.x
 * home behind it, so getEJBHome and getHandle answer RemoteException, as getPrimaryKey does for
 * every session object. Two views are identical when they stand for the same bean.
 */
abstract class SessionObjectView implements EJBObject, Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The business view of the bean this stands for.
	 */
	protected abstract Object target();

	protected abstract void removeTarget() throws CMSException;

	public void remove() throws RemoveException
	{
		try
		{
			removeTarget();
		}
		catch (CMSException ex)
		{
			RemoveException failure = new RemoveException(ex.getMessage());
			failure.initCause(ex);
			throw failure;
		}
	}

	public EJBHome getEJBHome() throws RemoteException
	{
		throw new RemoteException();
	}

	public Object getPrimaryKey() throws RemoteException
	{
		throw new RemoteException();
	}

	public Handle getHandle() throws RemoteException
	{
		throw new RemoteException();
	}

	public boolean isIdentical(EJBObject other)
	{
		return other instanceof SessionObjectView && getClass() == other.getClass()
			&& ((SessionObjectView) other).target().equals(target());
	}
}
