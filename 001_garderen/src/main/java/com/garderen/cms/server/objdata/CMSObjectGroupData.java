package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectGroupBundle;
import com.garderen.cms.client.common.CMSObjectGroupBundleFlags;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.dao.CMSObjectGroupDao;
import com.garderen.cms.server.dao.CMSObjectGroupObjectSetDao;
import com.garderen.cms.server.dao.CMSObjectGroupObjectSetRow;
import com.garderen.cms.server.dao.CMSObjectGroupRow;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

/**
 * This class is the data object associated with object groups. It provides
 * methods to manipulate object group objects including manipulation of the
 * objects that are associated with the group. Object groups have the following
 * behavior:
 * <UL>
 * <LI>They can only store objects whose type is a group item type.</LI>
 * <LI>They cannot be snapshotted.</LI>
 * <LI>They may have a membership query that is stored with the group.</LI>
 * </UL>
 */
public class CMSObjectGroupData extends CMSObjectData
{
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(CMSObjectGroupData.class);

	public CMSObjectGroupData()
	{
	}

	public CMSObjectGroupData(CMSObjectGroupRow row)
	{
		super(row);
	}

	@Override
	protected void validateForCreate(Environ env, CMSObjectBundle bundle)
			throws CMSException, SQLException
	{
		// No bundle flags
		validateForCreate(env, bundle, null);
	}

	@Override
	protected void validateForCreate(Environ env, CMSObjectBundle bundle,
			CMSObjectBundleFlags flags) throws CMSException, SQLException
	{
		super.validateForCreate(env, bundle, flags);
	}

	/**
	 * Populates all fields of the associated data object and stores the
	 * membership query if the bundle has one.
	 */
	@Override
	protected void initRowForCreate(Environ env, CMSObjectBundle bundle)
			throws CMSException, SQLException
	{
		super.initRowForCreate(env, bundle);

		// The cast requires a CMSObjectGroupBundle. Any other bundle class fails here with a
		// ClassCastException, after the base row has already been initialised.
		CMSObjectGroupBundle ogBundle = (CMSObjectGroupBundle) bundle;

		if (ogBundle.hasMembershipQuery())
		{
			// This runs after the base initialisation because the stored query is keyed by
			// getId(). setMembershipQuery also marks the membership query as modified in modFlags.
			setMembershipQuery(env, ogBundle.getMembershipQuery());
		}
	}

	/**
	 * Updates the rows for this object group in the database.
	 */
	@Override
	protected void updateDbForCreate(Environ env, CMSObjectBundle bundle)
			throws CMSException, SQLException
	{
		super.updateDbForCreate(env, bundle);
	}

	/**
	 * Returns true if the object is in this object group.
	 * 
	 * @param env
	 * @param id
	 *            The id of the object in question.
	 * @exception SQLException
	 *                Thrown for any database access error.
	 * @return Whether the object is a member of this group.
	 */
	public boolean hasObject(Environ env, ObjectId id) throws SQLException
	{
		return (CMSObjectGroupObjectSetDao.exists(env, getId(), id));
	}

	/**
	 * Adds an object to an object group's id set. If the object is already in
	 * the id set it is not added and null is returned.
	 * 
	 * @param env
	 * @param id
	 *            The object id.
	 * @exception CMSException
	 *                Thrown if the object's type is not a group item type.
	 * @exception SQLException
	 *                Thrown for any database access error.
	 * @return The objectId that was added, or null if it was already present.
	 */
	public ObjectId addObject(Environ env, ObjectId id) throws CMSException,
			SQLException
	{
		ObjectId groupId = getId();
		ICMSObjectTypeInfo info = CMSObjectTypeMap.getTypeInfo(env, id
				.getObjectType());

		// Only group item types may join a group. Any other type fails with INVALID_PARAMETER
		// before the existence check or any insert.
		if (!info.isGroupItem())
		{
			MsgObject mo = SObjDMsg.getMsgObject("151");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}

		// A duplicate is not an error. Returning null lets the caller tell "already a member" from
		// "added".
		if (CMSObjectGroupObjectSetDao.exists(env, groupId, id))
		{
			return null;
		}

		CMSObjectGroupObjectSetRow row = new CMSObjectGroupObjectSetRow();
		row.setObjectGroup(groupId);
		row.setObject(id);

		CMSObjectGroupObjectSetDao.insert(env, row);

		return id;
	}

	/**
	 * Adds a set of objects to an object group's id set. Objects already in the
	 * id set are skipped. All object types are checked before anything is
	 * added.
	 */
	public void addObjects(Environ env, ObjectId[] ids) throws CMSException,
			SQLException
	{
		ObjectId groupId = getId();

		// The first pass checks every type before anything is inserted. One bad id then rejects
		// the whole call with nothing written. Without it, the ids before the bad one would
		// already be stored. An empty array does nothing.
		for (int i = 0; i < ids.length; i++)
		{
			ICMSObjectTypeInfo info = CMSObjectTypeMap.getTypeInfo(env, ids[i]
					.getObjectType());

			if (!info.isGroupItem())
			{
				MsgObject mo = SObjDMsg.getMsgObject("151");
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
						this, mo);
			}
		}

		// One row object is reused for every insert, and only its object id changes per iteration.
		// The group id is set once.
		CMSObjectGroupObjectSetRow row = new CMSObjectGroupObjectSetRow();
		row.setObjectGroup(groupId);

		for (int i = 0; i < ids.length; i++)
		{
			ObjectId id = ids[i];

			// Ids already in the group are skipped rather than reported.
			if (!CMSObjectGroupObjectSetDao.exists(env, groupId, id))
			{
				row.setObject(id);

				CMSObjectGroupObjectSetDao.insert(env, row);
			}
		}
	}

	/**
	 * Removes an object from an object group's id set.
	 */
	public void removeObject(Environ env, ObjectId id) throws CMSException,
			SQLException
	{
		// Removal does no type check and does not require the id to be a member.
		CMSObjectGroupObjectSetDao.remove(env, getId(), id);
	}

	/**
	 * Removes a set of objects from an object group's id set.
	 */
	public void removeObjects(Environ env, ObjectId[] ids) throws CMSException,
			SQLException
	{
		ObjectId groupId = getId();

		for (int i = 0; i < ids.length; i++)
		{
			CMSObjectGroupObjectSetDao.remove(env, groupId, ids[i]);
		}
	}

	/**
	 * Wrapper to physical delete. Overridden so that the group's members and
	 * membership query are removed as well.
	 * 
	 * @param env
	 * @exception SQLException
	 *                Thrown for any database access error.
	 */
	@Override
	public void physicalRemove(Environ env, boolean removeReferences,
			boolean removeContent) throws CMSException, SQLException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("CMSObjectGroupData:physicalRemove id: " + getId());
		}

		// Dependants (member rows and the stored query) are deleted first. Then the group's own
		// row goes, and the base removal runs last.
		CMSObjectGroupObjectSetDao.removeAllObjectsFromGroup(env, getId());

		// delete the membership query if one exists
		CMSObjectGroupDb.removeMembershipQuery(env, getId());

		CMSObjectGroupDao.removeByPrimaryKey(env, getId());

		// always remove references when deleting an object group
		super.physicalRemove(env, true, removeContent);
	}

	/**
	 * Removes all objects from this object group. No authorization.
	 * 
	 * @param env
	 * @exception SQLException
	 *                Thrown for any database access error.
	 */
	public void removeAllObjectsFromGroup(Environ env) throws SQLException
	{
		CMSObjectGroupObjectSetDao.removeAllObjectsFromGroup(env, getId());
	}

	/**
	 * Get the membership query for this group. No authorization. Returns null
	 * on a database error.
	 */
	public CMSObjectQuery getMembershipQuery(Environ env) throws CMSException
	{
		// A database error is swallowed here. A null result can mean either "no query stored" or
		// "read failed", and callers cannot tell which.
		try
		{
			return CMSObjectGroupDb.getMembershipQuery(env, getId());
		} catch (SQLException e)
		{
			return null;
		}
	}

	/**
	 * Sets the membership query for this object group if it differs from the
	 * stored one. No authorization.
	 */
	public void setMembershipQuery(Environ env, CMSObjectQuery query)
			throws CMSException, SQLException
	{
		// The query is written and flagged only when it differs from the stored one. A failed read
		// throws SQLException and nothing is written.
		if (!areEqual(query, CMSObjectGroupDb.getMembershipQuery(env, getId())))
		{
			CMSObjectGroupDb.updateMembershipQuery(env, getId(), query);

			// modFlags must be CMSObjectGroupBundleFlags, or this cast fails after the query has
			// already been stored.
			CMSObjectGroupBundleFlags flags = (CMSObjectGroupBundleFlags) modFlags;

			flags.setMembershipQuery();
		}
	}

	/**
	 * Load up the attributes of this object group into a bundle.
	 */
	@Override
	protected void loadBundle(Environ env, ICMSObjectRow row,
			CMSObjectBundleFlags flags, CMSObjectBundle bundle, boolean bSnapRow)
			throws CMSException, SQLException
	{
		// Both checks must hold. If either the flags or the bundle is a plain base type, only base
		// fields are loaded and no membership query is read.
		if (flags instanceof CMSObjectGroupBundleFlags
				&& bundle instanceof CMSObjectGroupBundle)
		{
			CMSObjectGroupBundleFlags ogFlags = (CMSObjectGroupBundleFlags) flags;
			CMSObjectGroupBundle ogBundle = (CMSObjectGroupBundle) bundle;

			if (ogFlags.hasMembershipQuery())
			{
				// The query is read from its stored bytes only when the flags ask for it.
				ogBundle.setMembershipQuery(CMSObjectGroupDb.getMembershipQuery(env,
						getId()));
			}
		}

		super.loadBundle(env, row, flags, bundle, bSnapRow);
	}

	/**
	 * This is the overridden implementation of setBundle. It handles processing
	 * specific to this data object, including storing a changed membership
	 * query.
	 */
	@Override
	public void setBundle(Environ env, CMSObjectBundle bundle)
			throws CMSException, SQLException
	{
		if (bundle instanceof CMSObjectGroupBundle)
		{
			CMSObjectGroupBundle ogBundle = (CMSObjectGroupBundle) bundle;

			if (ogBundle.hasMembershipQuery())
			{
				setMembershipQuery(env, ogBundle.getMembershipQuery());
			}
		} else if (!(bundle.getClass()
				.isAssignableFrom(CMSObjectGroupBundle.class)))
		{
			MsgObject mo = SObjDMsg.getMsgObject("150", bundle.getClass(),
					getClass());
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}

		super.setBundle(env, bundle);
	}

	/**
	 * No content to restore.
	 */
	@Override
	protected void restoreSnapshot(Environ env, ObjectId snapId,
			boolean exists) throws CMSException, SQLException
	{
	}

	/**
	 * Object groups do not support snapshots.
	 */
	@Override
	public boolean supportsSnapshots()
	{
		return (false);
	}

	/**
	 * Returns a new row for this object group.
	 */
	@Override
	protected ICMSObjectRow newRow()
	{
		return (new CMSObjectGroupRow());
	}

	/**
	 * Returns a new bundle for this object group.
	 */
	@Override
	public CMSObjectBundle newBundle()
	{
		return (new CMSObjectGroupBundle());
	}

	/**
	 * Returns a new set of flags for this bundle.
	 */
	@Override
	public CMSObjectBundleFlags newBundleFlags()
	{
		return (new CMSObjectGroupBundleFlags());
	}

	/**
	 * Updates this object group in the database.
	 */
	@Override
	protected void daoUpdateByPrimaryKey(Environ env, ICMSObjectRow row)
			throws SQLException
	{
		CMSObjectGroupDao.updateByPrimaryKey(env, (CMSObjectGroupRow) row);
	}

	/**
	 * Finds the object data for this object group's id.
	 */
	@Override
	protected boolean daoFindByPrimaryKey(Environ env, ICMSObjectRow row,
			ObjectId argId, boolean needsLock) throws SQLException
	{
		// The locking variant is used only when the caller asks for it.
		if (needsLock)
			return CMSObjectGroupDao.findByPrimaryKeyWithLock(env,
					(CMSObjectGroupRow) row, argId);
		else
			return CMSObjectGroupDao.findByPrimaryKey(env,
					(CMSObjectGroupRow) row, argId);
	}

	@Override
	public boolean lockObjectForUpdate(Environ env, ObjectId argId)
			throws SQLException
	{
		return CMSObjectGroupDao.lockRowForUpdate(env, argId);
	}

	/**
	 * Insert a row into the object group table.
	 */
	@Override
	protected void daoInsert(Environ env, ICMSObjectRow row)
			throws SQLException
	{
		CMSObjectGroupDao.insert(env, (CMSObjectGroupRow) row);
	}
}
