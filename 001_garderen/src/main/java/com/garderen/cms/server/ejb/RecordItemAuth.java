package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.persist.IRecordItemPersistor;

/**
 * Base of the entity beans of objects backed by a record source's row (records and file records).
 */
public abstract class RecordItemAuth extends ProjectItemAuth
{
	public Object[] getKey() throws CMSException
	{
		return call(IRecordItemPersistor.class, p -> p.getKey());
	}

	public void referenceUpdated(String name) throws CMSException
	{
		call(IRecordItemPersistor.class, p -> {
			p.referenceUpdated(name);
			return null;
		});
	}

	public void referenceUpdated(String name, ObjectId oldId, ObjectId newId) throws CMSException
	{
		call(IRecordItemPersistor.class, p -> {
			p.referenceUpdated(name, oldId, newId);
			return null;
		});
	}

	public void detach() throws CMSException
	{
		call(IRecordItemPersistor.class, p -> {
			p.detach();
			return null;
		});
	}
}
