package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.ProcessData;

/**
 * The EJB 2.x ProcessData that the workflow entity beans' remote interfaces hand out, over the
 * process data the engine gives as IProcessData (the ProcessData session bean's business view):
 * every data call goes to that IProcessData.
 */
final class ProcessDataView extends SessionObjectView implements ProcessData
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

	@Override
	protected Object target()
	{
		return mData;
	}

	@Override
	protected void removeTarget() throws CMSException
	{
		mData.remove();
	}
}
