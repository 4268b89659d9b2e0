package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.server.bm.WfPayloadTypeInfo;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.persist.IWfPayloadPersistor;
import com.garderen.cms.server.persist.WfPayloadPersistor;

import java.util.Map;

import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean of a workflow payload; the work is its WfPayloadPersistor's.
 */
public class WfPayloadAuth extends CMSObjectAuth
{
	protected ICMSObjectTypeInfo getTypeInfo()
	{
		return new WfPayloadTypeInfo();
	}

	public ObjectId ejbCreate(WfPayloadBundle bundle) throws CMSException
	{
		return create(bundle, null, false);
	}

	public void ejbPostCreate(WfPayloadBundle bundle)
	{
	}

	public ObjectId ejbCreate(WfPayloadBundle bundle, boolean suppressWf) throws CMSException
	{
		return create(bundle, null, suppressWf);
	}

	public void ejbPostCreate(WfPayloadBundle bundle, boolean suppressWf)
	{
	}

	public ObjectId ejbFindByPrimaryKey(ObjectId id) throws CMSException
	{
		return findByPrimaryKey(id);
	}

	public ObjectId ejbFindByProcessId(WfId processId) throws CMSException, ObjectNotFoundException
	{
		ObjectId id = withEnv(env -> WfPayloadPersistor.findByProcessId(env, processId));
		if (id == null)
			throw new ObjectNotFoundException(String.valueOf(processId));
		return id;
	}

	public String getParameterName() throws CMSException
	{
		return call(IWfPayloadPersistor.class, p -> p.getParameterName());
	}

	public void addContent(ObjectId id) throws CMSException
	{
		call(IWfPayloadPersistor.class, p -> {
			p.addContent(id);
			return null;
		});
	}

	public void addContent(String name, ObjectId id) throws CMSException
	{
		call(IWfPayloadPersistor.class, p -> {
			p.addContent(name, id);
			return null;
		});
	}

	public Map getContent(String name) throws CMSException
	{
		return call(IWfPayloadPersistor.class, p -> p.getContent(name));
	}

	public void removeContent(ObjectId id) throws CMSException
	{
		call(IWfPayloadPersistor.class, p -> {
			p.removeContent(id);
			return null;
		});
	}

	public void addReferenceData(String name, String value) throws CMSException
	{
		call(IWfPayloadPersistor.class, p -> {
			p.addReferenceData(name, value);
			return null;
		});
	}

	public Map getReferenceData(String name) throws CMSException
	{
		return call(IWfPayloadPersistor.class, p -> p.getReferenceData(name));
	}

	public void removeReferenceData(String name) throws CMSException
	{
		call(IWfPayloadPersistor.class, p -> {
			p.removeReferenceData(name);
			return null;
		});
	}
}
