/*
 * Type descriptor for change-history objects, supplying the fixed JNDI name, the ChangeHistory
 * type constant, and factories for the type's SQL query object and persistor.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.cms.server.objdata.ChangeHistorySqlQuery;
import com.garderen.cms.server.persist.ChangeHistoryPersistor;
import com.garderen.cms.server.persist.ICMSObjectPersistor;

public class ChangeHistoryTypeInfo extends CMSObjectTypeInfo {

	public ChangeHistoryTypeInfo() {
		super();
	}

	@Override
	public String getJNDIName() {
		return "vignette.ejb.cms.ChangeHistory";
	}

	@Override
	public CMSObjectType getCMSObjectType() {
		return CMSConstantsBase.ChangeHistory.TYPE;
	}

	@Override
	public CMSObjectSqlQuery getSqlQueryObject() throws CMSException {
		return new ChangeHistorySqlQuery();
	}

	@Override
	public ICMSObjectPersistor getPersistor(Environ env, ObjectId id) throws CMSException {
		// A new persistor bound to the given environment and id is built on every call; nothing is
		// cached here.
		return new ChangeHistoryPersistor(env, id);
	}
}
