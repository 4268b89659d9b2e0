package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.server.bm.RecordTypeInfo;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean of a record; the work is its RecordPersistor's.
 */
public class RecordAuth extends RecordItemAuth
{
	protected ICMSObjectTypeInfo getTypeInfo()
	{
		return new RecordTypeInfo();
	}

	public ObjectId ejbCreate(RecordBundle bundle) throws CMSException
	{
		return create(bundle, null, false);
	}

	public void ejbPostCreate(RecordBundle bundle)
	{
	}

	public ObjectId ejbCreate(RecordBundle bundle, boolean suppressWf) throws CMSException
	{
		return create(bundle, null, suppressWf);
	}

	public void ejbPostCreate(RecordBundle bundle, boolean suppressWf)
	{
	}

	public ObjectId ejbCreate(RecordBundle bundle, RecordBundleFlags flags, boolean suppressWf) throws CMSException
	{
		return create(bundle, flags, suppressWf);
	}

	public void ejbPostCreate(RecordBundle bundle, RecordBundleFlags flags, boolean suppressWf)
	{
	}

	public ObjectId ejbFindByPrimaryKey(ObjectId id) throws CMSException
	{
		return findByPrimaryKey(id);
	}

	public ObjectId ejbFindByProjectPath(String path) throws CMSException, ObjectNotFoundException
	{
		return findByProjectPath(path);
	}
}
