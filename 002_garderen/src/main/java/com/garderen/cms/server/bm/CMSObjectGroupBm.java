/*
 * Wraps one object group's data record with business operations: creating the group after a
 * capability check, testing and changing its membership, and finding groups by path name. The
 * constructor builds a new group data object, gives it to the parent, and keeps a typed reference
 * to that same object in mOGData, so every membership method reads and writes one shared record.
 * Each change follows the same order: change membership in the data object, set its modification
 * count, then store it. If any step throws, the caller's transaction is marked rollback-only and
 * the cause is rethrown wrapped in a CMSException.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectGroupData;
import com.garderen.cms.server.objdata.CMSObjectGroupDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

/**
 * Business methods for handling CMSObjectGroup Creation and Access
 */

public class CMSObjectGroupBm extends CMSObjectBm
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(CMSObjectGroupBm.class);

	/**
	 * Typed view of the same object the parent holds in mData; it is set once in the constructor
	 * and used by every membership method.
	 */
	private CMSObjectGroupData mOGData;

	//
	//****************** 	PUBLIC STATIC METHODS ***************************
	//

	public static CMSObjectGroupBm getInstance()
	{
		return new CMSObjectGroupBm();
	}

	//
	//****************** 	PUBLIC METHODS ***********************************
	//
	public CMSObjectGroupBm()
	{
		// The parent must receive the new group data object first, because the next line downcasts
		// the parent's mData, which works only because it is this same CMSObjectGroupData.
		super(CMSObjectGroupDb.newDataObject());
		mOGData = (CMSObjectGroupData)mData;
	}

	public ObjectId create(Environ env, CMSObjectBundle objectBundle) throws CMSException
	{
		// The capability check runs first, so without CREATE_OBJECT_GROUP the parent's creation
		// never starts.
		AuthUtil.checkCapability(this, env, CMSCapabilities.CREATE_OBJECT_GROUP);
		return super.create(env, objectBundle);
	}

	public boolean existsInDb(Environ env, ObjectId objectId)
		throws SQLException
	{
		return CMSObjectGroupDb.exists(env, objectId);
	}

	/**
	 * Check if an object is a member of the group or not.
	 */

	public boolean hasObject(Environ env, ObjectId id) throws CMSException
	{
		try
		{
			// This is a read-only check, so a failure is wrapped without marking the transaction
			// rollback-only.
			return mOGData.hasObject(env, id);
		}
		catch (Exception ex)
		{
			MsgObject mo = SBmMsg.getMsgObject("27", id);
			throw CmsEx(mo, ex);
		}
	}

	public ObjectId addObject(Environ env, ObjectId id) throws CMSException
	{
		if (logger.isDebugEnabled())
			logger.debug("add object: " + id + " to object group:" + mOGData.getId());
		ObjectId retId = null;
		try
		{
			// Every add and remove method below uses the same three steps in this order:
			// membership change, modification count, store. This one returns the id that the data
			// object gives back for the added member.
			retId = mOGData.addObject(env, id);
			mOGData.getModFlags().setModCount();
			mOGData.store(env);
			return retId;
		}
		catch (Exception ex)
		{
			// Marks the caller's transaction rollback-only so the partial change cannot commit,
			// then wraps the cause.
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("18", id);
			throw CmsEx(mo, ex);
		}
	}

	public void addObjects(Environ env, ObjectId[] ids) throws CMSException
	{
		if (logger.isDebugEnabled())
			logger.debug("add objects: " + ids + " to object group:" + mOGData.getId());
		try
		{
			mOGData.addObjects(env, ids);
			mOGData.getModFlags().setModCount();
			mOGData.store(env);
		}
		catch (Exception ex)
		{
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("18", ids);

			throw CmsEx(mo, ex);
		}
	}

	public void removeObject(Environ env, ObjectId id) throws CMSException
	{
		if (logger.isDebugEnabled())
			logger.debug("remove object: " + id + " from object group:" + mOGData.getId());
		try
		{
			mOGData.removeObject(env, id);
			mOGData.getModFlags().setModCount();
			mOGData.store(env);
		}
		catch (Exception ex)
		{
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("19", id);
			throw CmsEx(mo, ex);
		}
	}

	public void removeObjects(Environ env, ObjectId[] ids) throws CMSException
	{
		if (logger.isDebugEnabled())
			logger.debug("remove objects: " + ids + " from object group:" + mOGData.getId());
		try
		{
			mOGData.removeObjects(env, ids);
			mOGData.getModFlags().setModCount();
			mOGData.store(env);
		}
		catch (Exception ex)
		{
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("19", ids);
			throw CmsEx(mo, ex);
		}
	}

	public void removeAllObjects(Environ env) throws CMSException
	{
		if (logger.isDebugEnabled())
			logger.debug("remove all objects from object group: " + mOGData.getId());
		try
		{
			mOGData.removeAllObjectsFromGroup(env);
			mOGData.getModFlags().setModCount();
			mOGData.store(env);
		}
		catch (Exception ex)
		{
			env.setRollbackOnly();
			// Clearing the group has no single id to report, so a fixed descriptive text goes into
			// the message instead.
			MsgObject mo = SBmMsg.getMsgObject("19", " - all objects in group");

			throw CmsEx(mo, ex);
		}
	}

	public IDeployable getIDeployable()
	{
		return null;
	}

	// ObjectId findIdByName(name)
	public ObjectId findIdByName(Environ env, String pathName) throws CMSException{
		if (logger.isDebugEnabled())
			logger.debug("findIdByName(name=" + pathName + ")");

		try{
			// Looks up the name directly through the group database helper, independent of this
			// instance's record, and wraps any failure without marking rollback.
			return com.garderen.cms.server.objdata.CMSObjectGroupDb.findIdByName(env, pathName);
		}
		catch (Exception ex){
			MsgObject mo = SBmMsg.getMsgObject("206",pathName);
			throw CmsEx(mo,ex);
		}
	}
}
