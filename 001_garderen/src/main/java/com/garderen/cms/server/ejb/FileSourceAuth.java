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

	public ObjectId ejbCreate(FileSourceBundle bundle, boolean flag) throws CMSException
	{
		return create(bundle, null, flag);
	}

	public void ejbPostCreate(FileSourceBundle bundle, boolean flag)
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

	public void createScan(int firstValue, int secondValue, int thirdValue, int fourthValue, long longValue, String text,
		boolean flag, int mode, String[] values, String extra) throws CMSException
	{
		call(IFileSourcePersistor.class, p -> {
			p.createScan(firstValue, secondValue, thirdValue, fourthValue, longValue, text, flag, mode, values, extra);
			return null;
		});
	}

	public void createScan(int firstValue, int secondValue, long longValue, String text, boolean flag, int mode,
		String[] values, String extra) throws CMSException
	{
		call(IFileSourcePersistor.class, p -> {
			p.createScan(firstValue, secondValue, longValue, text, flag, mode, values, extra);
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
