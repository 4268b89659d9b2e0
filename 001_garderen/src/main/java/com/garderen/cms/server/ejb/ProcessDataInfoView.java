package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.ProcessDataInfo;

/**
 * The EJB 2.x ProcessDataInfo that the workflow entity beans' remote interfaces hand out, over the
 * description the engine gives as IProcessDataInfo (the ProcessDataInfo session bean's business
 * view): every call goes to that IProcessDataInfo.
 */
final class ProcessDataInfoView extends SessionObjectView implements ProcessDataInfo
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
