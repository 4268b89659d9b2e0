package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * This class is the data object associated with object group objects. It
 * provides methods to manipulate object objects. Object group objects have the
 * following behavior: 1) They reference object group id's.
 */
public class CMSObjectGroupItemData extends CMSObjectData
{
	/**
	 * Object group items have no row of their own.
	 */
	@Override
	protected ICMSObjectRow newRow()
	{
		// Items keep no row of their own, so the base class is given no row.
		return (null);
	}

	/**
	 * No-op; object group items have no row to update.
	 */
	@Override
	protected void daoUpdateByPrimaryKey(Environ env, ICMSObjectRow row)
			throws SQLException
	{
	}

	/**
	 * Object group items have no row to find.
	 */
	@Override
	protected boolean daoFindByPrimaryKey(Environ env, ICMSObjectRow row,
			ObjectId argId, boolean needsLock) throws SQLException
	{
		// Always false: a primary key lookup through this class never finds a row.
		return (false);
	}

	@Override
	public boolean lockObjectForUpdate(Environ env, ObjectId argId)
			throws SQLException
	{
		// There is no row to lock, so this always reports false.
		return (false);
	}

	/**
	 * No-op; object group items have no row to insert.
	 */
	@Override
	protected void daoInsert(Environ env, ICMSObjectRow row)
			throws SQLException
	{
	}

	/**
	 * Restores object data content from a snapshot. Since object group items
	 * do not contain content nothing needs to happen here.
	 */
	@Override
	protected void restoreSnapshot(Environ env, ObjectId snapId,
			boolean exists) throws CMSException, SQLException
	{
	}
}
