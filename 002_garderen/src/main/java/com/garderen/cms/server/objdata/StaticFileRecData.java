/*
 * Handles record-based static file items: it supplies their bundle, flags and type, and deletes or
 * snapshots their rows through FileRecItemDao. Removal deletes the record data for the item's key,
 * the item row, optionally its stored bytes and key mapping, and the record content, and then
 * calls the superclass.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.StaticFileRecBundle;
import com.garderen.cms.client.common.StaticFileRecBundleFlags;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.cms.server.dao.FileRecItemDao;
import com.garderen.cms.server.dao.FileRecItemRow;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.RecordKeyMapDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.SQLException;

public class StaticFileRecData extends FileRecItemData
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(StaticFileRecData.class);

	public StaticFileRecData()
	{
	}

	public CMSObjectBundle newBundle()
	{
		return new StaticFileRecBundle();
	}

	public CMSObjectBundleFlags newBundleFlags()
	{
		return new StaticFileRecBundleFlags();
	}

	public CMSObjectType getType()
	{
		return CMSConstants.StaticFileRec.TYPE;
	}

	public void physicalRemove(Environ env, boolean removeReferences, boolean removeContent)
	throws CMSException, SQLException
	{
		if ( logger.isDebugEnabled() )
			logger.debug("physicalRemove(id=" + getId() + ")");

		// Record data is located by the key from getKey(env), not by the id alone as for plain
		// static files.
		RecordUtil.instance().deleteRecordData(this.getRecordSourceId(), this.getId(), null, this.getKey(env),removeContent);

		ObjectId myId = this.getId();

		FileRecItemDao.removeByPrimaryKey(env, this.getId());

		// Stored bytes at index 0 and the record key mapping are removed only when references are
		// being removed.
		if (removeReferences)
		{
			CMSBigBytes.getInstance().remove(env, myId, 0);
			RecordKeyMapDao.removeRecord(env, myId);
		}

		removeRecordContent(env, myId);
		// The superclass removal runs last, after all of the type-specific data is gone.
		super.physicalRemove(env, removeReferences, removeContent);
	}

	public void removeSnapshot(Environ env, ObjectId snapId, SnapshotType snapType)
	throws CMSException, SQLException
	{
		if (logger.isDebugEnabled())
			logger.debug("removeSnapshot(id=" + snapId + " type=" + snapType + ")");
		// The superclass snapshot removal runs before the item's snapshot row is deleted.
		super.removeSnapshot(env, snapId, snapType);
		FileRecItemDao.removeSnapshot(env, snapId);
	}

	protected void insertSnapshot(Environ env, ICMSObjectRow snapRow, SnapshotType snapType, String label, String comment)
	throws SQLException
	{
		if (logger.isDebugEnabled())
			logger.debug("insertSnapshot(snapRow=" + snapRow + " type=" + snapType + " label=" + label + " comment=" + comment + ")");

		// The type-specific snapshot row is inserted before the superclass writes its part.
		FileRecItemDao.insertSnapshot(env, (FileRecItemRow)snapRow);
		super.insertSnapshot(env, snapRow, snapType, label, comment);
	}
}
