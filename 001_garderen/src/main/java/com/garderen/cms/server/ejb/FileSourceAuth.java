package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.FileSourceBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.server.bm.FileSourceTypeInfo;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.persist.IFileSourcePersistor;

/**
 * Entity bean of a file source; the work is its FileSourcePersistor's.
 */
public class FileSourceAuth extends CMSObjectAuth
{
	protected ICMSObjectTypeInfo getTypeInfo()
	{
		return new FileSourceTypeInfo();
	}

	public ObjectId ejbCreate(FileSourceBundle bundle) throws CMSException
	{
		return create(bundle, null, false);
	}

	public void ejbPostCreate(FileSourceBundle bundle)
	{
	}

	public ObjectId ejbCreate(FileSourceBundle bundle, boolean suppressWf) throws CMSException
	{
		return create(bundle, null, suppressWf);
	}

	public void ejbPostCreate(FileSourceBundle bundle, boolean suppressWf)
	{
	}

	public ObjectId ejbFindByPrimaryKey(ObjectId id) throws CMSException
	{
		return findByPrimaryKey(id);
	}

	public ObjectId ejbFindByName(String name) throws CMSException
	{
		return findByName(name);
	}

	public void addDefaultDeploymentType(CMSObjectType type, String name, String value) throws CMSException
	{
		call(IFileSourcePersistor.class, p -> {
			p.addDefaultDeploymentType(type, name, value);
			return null;
		});
	}

	public void removeDefaultDeploymentType(CMSObjectType type, String name) throws CMSException
	{
		call(IFileSourcePersistor.class, p -> {
			p.removeDefaultDeploymentType(type, name);
			return null;
		});
	}

	public void createScan(int period, int periodType, int startOffset, int startOffsetType, long delay, String projPath,
		boolean isActive, int filesPerTask, String[] excludePaths, String excludeExts) throws CMSException
	{
		call(IFileSourcePersistor.class, p -> {
			p.createScan(period, periodType, startOffset, startOffsetType, delay, projPath, isActive, filesPerTask, excludePaths, excludeExts);
			return null;
		});
	}

	public void createScan(int period, int periodType, long delay, String projPath, boolean isActive, int filesPerTask,
		String[] excludePaths, String excludeExts) throws CMSException
	{
		call(IFileSourcePersistor.class, p -> {
			p.createScan(period, periodType, delay, projPath, isActive, filesPerTask, excludePaths, excludeExts);
			return null;
		});
	}

	public void removeScan() throws CMSException
	{
		call(IFileSourcePersistor.class, p -> {
			p.removeScan();
			return null;
		});
	}

	public SchedOpBundle getScanBundle() throws CMSException
	{
		return call(IFileSourcePersistor.class, p -> p.getScanBundle());
	}
}
