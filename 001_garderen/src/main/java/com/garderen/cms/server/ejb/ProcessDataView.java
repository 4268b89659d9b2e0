package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.ProcessData;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

/**
 * The EJB 2.x ProcessData that the workflow entity beans' remote interfaces hand out, over the
 * process data the engine gives as IProcessData (the ProcessData session bean's business view):
 * every data call goes to that IProcessData, and remove removes it. The data has no EJB 2.x home,
 * so getEJBHome and getHandle answer RemoteException, as getPrimaryKey does for every session
 * object.
 */
final class ProcessDataView implements ProcessData, Serializable
{
	private static final long serialVersionUID = 1L;

	private final IProcessData mData;

	private ProcessDataView(IProcessData data)
	{
		mData = data;
	}

	static ProcessData of(IProcessData data)
	{
		return data == null ? null : new ProcessDataView(data);
	}

	IProcessData getData()
	{
		return mData;
	}

	public String[] getNames() throws CMSException
	{
		return mData.getNames();
	}

	public Object get(String name) throws CMSException
	{
		return mData.get(name);
	}

	public void set(String name, Object value) throws CMSException
	{
		mData.set(name, value);
	}

	public void set(String name, WfDataType type, Object value) throws CMSException
	{
		mData.set(name, type, value);
	}

	public void remove(String name) throws CMSException
	{
		mData.remove(name);
	}

	public int size() throws CMSException
	{
		return mData.size();
	}

	public void _put(Object data) throws CMSException
	{
		mData._put(data);
	}

	public Object _get() throws CMSException
	{
		return mData._get();
	}

	public void remove() throws RemoveException
	{
		try
		{
			mData.remove();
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
		return other instanceof ProcessDataView && ((ProcessDataView) other).mData.equals(mData);
	}
}
