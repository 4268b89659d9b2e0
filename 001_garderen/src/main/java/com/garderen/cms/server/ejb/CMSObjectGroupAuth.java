package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectGroupBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.bm.CMSObjectGroupTypeInfo;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.persist.ICMSObjectGroupPersistor;

/**
 * Entity bean of an object group; the work is its CMSObjectGroupPersistor's.
 */
public class CMSObjectGroupAuth extends CMSObjectAuth
{
	protected ICMSObjectTypeInfo getTypeInfo()
	{
		return new CMSObjectGroupTypeInfo();
	}

	public ObjectId ejbCreate(CMSObjectGroupBundle bundle) throws CMSException
	{
		return create(bundle, null, false);
	}

	public void ejbPostCreate(CMSObjectGroupBundle bundle)
	{
	}

	public ObjectId ejbCreate(CMSObjectGroupBundle bundle, boolean suppressWf) throws CMSException
	{
		return create(bundle, null, suppressWf);
	}

	public void ejbPostCreate(CMSObjectGroupBundle bundle, boolean suppressWf)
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

	public void addObject(ObjectId objectId) throws CMSException
	{
		addObjects(new ObjectId[] {objectId});
	}

	public void addObjects(ObjectId[] objectIds) throws CMSException
	{
		call(ICMSObjectGroupPersistor.class, p -> {
			p.addObjects(objectIds);
			return null;
		});
	}

	public void removeObject(ObjectId objectId) throws CMSException
	{
		removeObjects(new ObjectId[] {objectId});
	}

	public void removeObjects(ObjectId[] objectIds) throws CMSException
	{
		call(ICMSObjectGroupPersistor.class, p -> {
			p.removeObjects(objectIds);
			return null;
		});
	}

	public boolean hasObject(ObjectId objectId) throws CMSException
	{
		return call(ICMSObjectGroupPersistor.class, p -> p.hasObject(objectId));
	}

	public void removeAllObjects() throws CMSException
	{
		call(ICMSObjectGroupPersistor.class, p -> {
			p.removeAllObjects();
			return null;
		});
	}
}
