package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.ProcessData;
import com.garderen.cms.client.ejb.ProcessDataInfo;
import com.garderen.cms.server.persist.IWfExecutionObjectPersistor;

import java.util.Date;

/**
 * The part the activity and process entity beans share: the methods of WfExecutionObject, each on
 * the bean's persistor.
 */
public abstract class WfExecutionObjectAuth extends WfEntityAuth
{
	@Override
	protected abstract IWfExecutionObjectPersistor persistor();

	public WfEventAuditBundle[] getHistory() throws CMSException
	{
		return persistor().getHistory();
	}

	public int getHistoryCount() throws CMSException
	{
		return persistor().getHistoryCount();
	}

	public ProcessData getInputProcessData() throws CMSException
	{
		return ProcessDataView.of(persistor().getInputProcessData());
	}

	public ProcessDataInfo getInputProcessDataInfo(boolean checkOut) throws CMSException
	{
		return ProcessDataInfoView.of(persistor().getInputProcessDataInfo(checkOut));
	}

	public ProcessData getOutputProcessData() throws CMSException
	{
		return ProcessDataView.of(persistor().getOutputProcessData());
	}

	public ProcessDataInfo getOutputProcessDataInfo(boolean checkOut) throws CMSException
	{
		return ProcessDataInfoView.of(persistor().getOutputProcessDataInfo(checkOut));
	}

	public WfState[] getValidStates() throws CMSException
	{
		return persistor().getValidStates();
	}

	public boolean isInputReadOnly() throws CMSException
	{
		return persistor().isInputReadOnly();
	}

	public boolean isOutputReadOnly() throws CMSException
	{
		return persistor().isOutputReadOnly();
	}

	public void proceed() throws CMSException
	{
		persistor().proceed();
	}

	public void resume() throws CMSException
	{
		persistor().resume();
	}

	public void setInputProcessData(ProcessData data) throws CMSException
	{
		persistor().setInputProcessData(toProcessData(data));
	}

	public void setOutputProcessData(ProcessData data) throws CMSException
	{
		persistor().setOutputProcessData(toProcessData(data));
	}

	public void setPriority(WfPriority priority) throws CMSException
	{
		persistor().setPriority(priority);
	}

	public void setTimeout(Date timeout) throws CMSException
	{
		persistor().setTimeout(timeout);
	}

	public void suspend() throws CMSException
	{
		persistor().suspend();
	}

	public void terminate() throws CMSException
	{
		persistor().terminate();
	}
}
