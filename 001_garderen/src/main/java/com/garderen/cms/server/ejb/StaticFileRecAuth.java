package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileRecBundle;
import com.garderen.cms.server.bm.StaticFileRecTypeInfo;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean of a static file with a record; the work is its StaticFileRecPersistor's.
 */
public class StaticFileRecAuth extends RecordItemAuth
{
	protected ICMSObjectTypeInfo getTypeInfo()
	{
		return new StaticFileRecTypeInfo();
	}

	public ObjectId ejbCreate(StaticFileRecBundle bundle) throws CMSException
	{
		return create(bundle, null, false);
	}

	public void ejbPostCreate(StaticFileRecBundle bundle)
	{
	}

	public ObjectId ejbCreate(StaticFileRecBundle bundle, boolean suppressWf) throws CMSException
	{
		return create(bundle, null, suppressWf);
	}

	public void ejbPostCreate(StaticFileRecBundle bundle, boolean suppressWf)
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

	public ObjectId ejbFindByPlacementPath(String path) throws CMSException, ObjectNotFoundException
	{
		return findByPlacementPath(path);
	}
}
