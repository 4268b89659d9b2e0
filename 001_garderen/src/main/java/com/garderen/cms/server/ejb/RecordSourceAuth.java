package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.server.bm.RecordSourceTypeInfo;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.persist.IRecordSourcePersistor;

/**
 * Entity bean of a record source; the work is its RecordSourcePersistor's.
 */
public class RecordSourceAuth extends CMSObjectAuth
{
	protected ICMSObjectTypeInfo getTypeInfo()
	{
		return new RecordSourceTypeInfo();
	}

	public ObjectId ejbCreate(RecordSourceBundle bundle) throws CMSException
	{
		return create(bundle, null, false);
	}

	public void ejbPostCreate(RecordSourceBundle bundle)
	{
	}

	public ObjectId ejbCreate(RecordSourceBundle bundle, boolean suppressWf) throws CMSException
	{
		return create(bundle, null, suppressWf);
	}

	public void ejbPostCreate(RecordSourceBundle bundle, boolean suppressWf)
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

	public String[] getPrimaryKeys() throws CMSException
	{
		return call(IRecordSourcePersistor.class, p -> p.getPrimaryKeys());
	}

	public void addDefaultDeploymentType(CMSObjectType type, String name, String value) throws CMSException
	{
		call(IRecordSourcePersistor.class, p -> {
			p.addDefaultDeploymentType(type, name, value);
			return null;
		});
	}

	public void removeDefaultDeploymentType(CMSObjectType type, String name) throws CMSException
	{
		call(IRecordSourcePersistor.class, p -> {
			p.removeDefaultDeploymentType(type, name);
			return null;
		});
	}

	public void refresh() throws CMSException
	{
		call(IRecordSourcePersistor.class, p -> {
			p.refresh();
			return null;
		});
	}
}
