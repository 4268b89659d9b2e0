package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.server.bm.StaticFileTypeInfo;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean of a static file; the work is its StaticFilePersistor's.
 */
public class StaticFileAuth extends ProjectItemAuth
{
	protected ICMSObjectTypeInfo getTypeInfo()
	{
		return new StaticFileTypeInfo();
	}

	public ObjectId ejbCreate(StaticFileBundle bundle) throws CMSException
	{
		return create(bundle, null, false);
	}

	public void ejbPostCreate(StaticFileBundle bundle)
	{
	}

	public ObjectId ejbCreate(StaticFileBundle bundle, boolean suppressWf) throws CMSException
	{
		return create(bundle, null, suppressWf);
	}

	public void ejbPostCreate(StaticFileBundle bundle, boolean suppressWf)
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
