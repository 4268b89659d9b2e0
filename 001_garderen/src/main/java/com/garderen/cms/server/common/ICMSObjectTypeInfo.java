/*
 * Describes one CMS object type as a contract: its JNDI name and type, creating and finding its
 * persistors, and access to its business object and SQL query object. The boolean methods report
 * which categories the type belongs to: project item, file item, group item and exportable.
 * Persistor creation comes in three overloads that add a deep-copy flag and bundle flags in turn,
 * and each lookup takes an Environ and may throw CMSException.
 */
package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.bm.CMSObjectBm;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.cms.server.persist.ICMSObjectPersistor;

public interface ICMSObjectTypeInfo
{
	public abstract String getJNDIName();

	public abstract CMSObjectType getCMSObjectType();

	/**
	 * Creates a persistor from a bundle; the longer overloads add deepCopy and
	 * CMSObjectBundleFlags.
	 */
	public abstract ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle)
		throws CMSException;

	public abstract ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle, boolean deepCopy)
		throws CMSException;

	public abstract ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle,
		CMSObjectBundleFlags flags, boolean deepCopy) throws CMSException;

	public abstract ICMSObjectPersistor getPersistor(Environ env, ObjectId id)
		throws CMSException;

	public abstract ICMSObjectPersistor findByPrimaryKey(Environ env, ObjectId id)
		throws CMSException;

	public abstract ICMSObjectPersistor findByName(Environ env, String name)
		throws CMSException;

	/**
	 * Returns only the id, where findByName returns the whole persistor.
	 */
	public abstract ObjectId findIdByName(Environ env, String name) throws CMSException;

	public abstract CMSObjectBm getBusinessObject() throws CMSException;

	public abstract CMSObjectSqlQuery getSqlQueryObject() throws CMSException;

	public abstract boolean isProjectItem();

	public abstract boolean isFileItem();

	public abstract boolean isGroupItem();

	public abstract boolean isExportable();
}
