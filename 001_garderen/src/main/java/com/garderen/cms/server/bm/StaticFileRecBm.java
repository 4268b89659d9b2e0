/*
 * Business object for static file records that reuses the FileRecItemBm behaviour and rewraps each
 * id it returns as a StaticFileRecId. Only the file-item create overload adds a CREATE_STATIC_FILE
 * capability check. Unlike the static file class, nothing here queues deployment jobs.
 */
package com.garderen.cms.server.bm;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.StaticFileRecId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.StaticFileRecDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.SQLException;

public class StaticFileRecBm extends FileRecItemBm
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(
		StaticFileRecBm.class);

	/**
	 * Returns a new instance on every call, each with its own data object from StaticFileRecDb.
	 */
	public static StaticFileRecBm getInstance()
	{
		return new StaticFileRecBm();
	}

	public StaticFileRecBm()
	{
		super(StaticFileRecDb.newDataObject());
	}

	@Override
	public ObjectId create(Environ env, FileRecItemBundle bundle,
		boolean fileDataSubmitted) throws CMSException
	{
		if (logger.isTraceEnabled())
		{
			logger.trace("create(bundle=" + bundle + ")");
		}
		// The check runs before super.create; the two bundle-only create overloads below add no
		// check of their own.
		AuthUtil.checkCapability(this,env,Capabilities.CREATE_STATIC_FILE);
		return StaticFileRecId.getOne(super.create(env, bundle,fileDataSubmitted));
	}

	@Override
	public ObjectId create(Environ env, CMSObjectBundle bundle)
		throws CMSException
	{
		return StaticFileRecId.getOne(super.create(env, bundle));
	}
	
	@Override
	public ObjectId create(Environ env, CMSObjectBundle bundle, 
		CMSObjectBundleFlags flags) throws CMSException
	{
		return StaticFileRecId.getOne(super.create(env, bundle, flags));
	}
	
	///////
	//FileRecItemBm API method overrides. new ids

	@Override
	public ObjectId findIdByProjectPathInDb(Environ env, String path)
		throws SQLException, CMSException
	{
		// Each finder returns the parent's result rewrapped as a StaticFileRecId.
		return StaticFileRecId.getOne(super.findIdByProjectPathInDb(env, path));
	}
	@Override
	public ObjectId findIdByPlacementPath(Environ env, String path)
		throws CMSException
	{
		return StaticFileRecId.getOne(super.findIdByPlacementPath(env, path));
	}
	@Override
	public ObjectId findIdByProjectPath(Environ env, String path)
		throws CMSException
	{
		return StaticFileRecId.getOne(super.findIdByProjectPath(env, path));
	}
	@Override
	public ObjectId getFileSourceId()
	{
		return StaticFileRecId.getOne(super.getFileSourceId());
	}

	@Override
	public ObjectId getId(Environ env)
	{
		return StaticFileRecId.getOne(super.getId(env));
	}

		//Snapshots

	@Override
	public ObjectId createSnapshot(Environ env, SnapshotType type,
		String labelName, String comment) throws CMSException
	{
		return StaticFileRecId.getOne(
            super.createSnapshot(env,type,labelName,comment));
	}
	@Override
	public ObjectId createPromotionSnapshot(Environ env) throws SQLException,
		CMSException
	{
		// Unlike StaticFileBm, this delegates to the parent for the promotion snapshot and only
		// rewraps the id.
		return StaticFileRecId.getOne(super.createPromotionSnapshot(env));
	}
}
