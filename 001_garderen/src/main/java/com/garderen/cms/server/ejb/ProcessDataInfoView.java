package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.ProcessDataInfo;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

/**
 * The EJB 2.x ProcessData that the workflow entity beans' remote interfaces hand out, over the
 * process data the engine gives as IProcessDataInfo (the ProcessData session bean's business view):
 * every data call goes to that IProcessDataInfo, and remove removes it. The data has no EJB 2.x home,
 * so getEJBHome and getHandle answer RemoteException, as getPrimaryKey does for every session
 * object.
 */
final class ProcessDataInfoView implements ProcessDataInfo, Serializable
{
	private static final long serialVersionUID = 1L;

	private final IProcessDataInfo mData;

	private ProcessDataInfoView(IProcessDataInfo data)
	{
		mData = data;
	}

	static ProcessDataInfo of(IProcessDataInfo data)
	{
		return data == null ? null : new ProcessDataInfoView(data);
	}

	public String[] getNames() throws CMSException
	{
		return mData.getNames();
	}

	public boolean exists(String name) throws CMSException
	{
		return mData.exists(name);
	}

	public String getDescription(String name) throws CMSException
	{
		return mData.getDescription(name);
	}

	public WfDataType getType(String name) throws CMSException
	{
		return mData.getType(name);
	}

	public Object getDefault(String name) throws CMSException
	{
		return mData.getDefault(name);
	}

	public boolean isRequired(String name) throws CMSException
	{
		return mData.isRequired(name);
	}

	public int size() throws CMSException
	{
		return mData.size();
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
		return other instanceof ProcessDataInfoView && ((ProcessDataInfoView) other).mData.equals(mData);
	}
}
