package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectQuery;
import com.garderen.cms.server.bm.ProjectTypeInfo;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.persist.IProjectPersistor;
import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean of a project; the work is its ProjectPersistor's.
 */
public class ProjectAuth extends ProjectItemAuth
{
	protected ICMSObjectTypeInfo getTypeInfo()
	{
		return new ProjectTypeInfo();
	}

	public ObjectId ejbCreate(ProjectBundle bundle) throws CMSException
	{
		return create(bundle, null, false);
	}

	public void ejbPostCreate(ProjectBundle bundle)
	{
	}

	public ObjectId ejbCreate(ProjectBundle bundle, boolean suppressWf) throws CMSException
	{
		return create(bundle, null, suppressWf);
	}

	public void ejbPostCreate(ProjectBundle bundle, boolean suppressWf)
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

	public boolean hasNamedObject(CMSObjectType type, String name) throws CMSException
	{
		return call(IProjectPersistor.class, p -> p.hasNamedObject(type, name));
	}

	public boolean isRoot() throws CMSException
	{
		return call(IProjectPersistor.class, p -> p.isRoot());
	}

	public int getChildCount(ProjectQuery query) throws CMSException
	{
		return call(IProjectPersistor.class, p -> p.getChildCount(query));
	}
}
