package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.common.RecordItemBundleFlags;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.IRecordItemRow;
import com.garderen.cms.server.dao.RecordDao;
import com.garderen.cms.server.dao.RecordKeyMapDao;
import com.garderen.cms.server.dao.RecordRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

/**
 * Server data object to operate on a record in the system.
 * <p>
 * Use this class to handle all data base operations
 * on a specific record.
 */
public class RecordData extends RecordItemData
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(RecordData.class);

	/**
	 * Called to build a caller that generates a new Record.
	 */
	public RecordData()
	{
		super();
	}

	/**
	 * Builds the object from an existing row.
	 * @param row Row containing data to be used to build this object.
	 */
	public RecordData(IRecordItemRow row)
	{
		super(row);
	}

	/**
	 * Validates the contents of the caller prior to create.
	 * @param env Environment in which the validation is done
	 * @param bundle Bundle containing the new field values for the caller
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.sql.SQLException
	 *
	 */
	protected void validateForCreate(Environ env, CMSObjectBundle bundle)
		throws CMSException,
		       SQLException
	{
		// A null flags argument is passed on to the three-argument form.
		validateForCreate(env, bundle, null);
	}

	/**
	 * Validates the contents of the caller and bundle prior to create.
	 * @param env Environment in which the validation is done
	 * @param bundle Bundle containing the new field values for the caller
	 * @param flags Flags specifying which fields should be set on the caller.
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.sql.SQLException
	 *
	 */
	protected void validateForCreate(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags)
		throws CMSException,
		       SQLException
	{
		// don't need to implement any extra validation, default routine is OK
		super.validateForCreate(env, bundle, flags);
	}


	/**
	 * Loads the snapshot row of an object with the appropriate values
	 * @param env Environment in which the snapshot is done
	 * @param snapRow ICMSObjectRow instance that represents the snapshot row
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.sql.SQLException
	 *
	 */
	protected void loadSnapshotRow(Environ env, ICMSObjectRow snapRow)
		throws CMSException,
		       SQLException
	{
		// The record type is set before the base class loads the row, so the snapshot row is
		// stored as a record.
		snapRow.setType(CMSConstants.Record.TYPE);
		super.loadSnapshotRow(env, snapRow);
	}

	/**
	 * Restores the object from the specified snapshot row.
	 * @param env Environment in which the method is done
	 * @param row ICMSObjectRow instance that represents the snapshot row
	 * @param exists Flag that tells the method if the object still exists
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.sql.SQLException
	 */
	protected void restoreFromSnapshotRow(Environ env, ICMSObjectRow row, boolean exists)
		throws CMSException,
		       SQLException
	{
		// The record type is set before the base class restores its fields from the row.
		setType(CMSConstants.Record.TYPE);
		super.restoreFromSnapshotRow(env, row, exists);
	}

	/**
	 * create a new data row object for a this type
	 * @return ICMSObjectRow instance that represents the new data row
	 */
	protected ICMSObjectRow newRow()
	{
		return new RecordRow();
	}

	/**
	 * Create a new cms object bundle object for this caller.
	 */
	public CMSObjectBundle newBundle()
	{
		return new RecordBundle();
	}

	/**
	 * Create a new cms object bundle flags object for this caller.
	 */
	public CMSObjectBundleFlags newBundleFlags()
	{
		return new RecordBundleFlags();
	}

	/**
	 * Get the type of this object
	 * @return CMSObjectType instance that represents object type
	 */
	public CMSObjectType getType()
	{
		return CMSConstants.Record.TYPE;
	}

	/**
	 * Takes a Snapshot with a specific label and comment of this
	 * object and all its dependent objects.
	 * @param env Environment in which the method is done
	 * @param snapRow ICMSObjectRow instance that represents the snapshot row
	 * @param type Type of snapshot that is to be taken
	 * @param label Label to be associated with the snapshot
	 * @param comment Comment to be associated with the snapshot
	 * @exception java.sql.SQLException
	 */
	protected void insertSnapshot(Environ env, ICMSObjectRow snapRow, SnapshotType type, String label, String comment)
		throws SQLException
	{
		if (logger.isDebugEnabled())
			{
				logger.debug("insertSnapshot(snapRow="+snapRow+" type="+type+" label="+label+" comment="+comment+")");
				}

		// This cast requires a RecordRow, which newRow supplies. The record snapshot row is
		// inserted before the base snapshot rows.
		RecordDao.insertSnapshot(env, (RecordRow)snapRow);
		super.insertSnapshot(env, snapRow, type, label, comment);
	}

	/**
	 * restoreSnapshot
	 * @param env Environment in which the method is done
	 * @param snapId ObjectId which represents the snapshot id.
	 * @param exists Flag that tells the method if the object still exists
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.sql.SQLException
	 */
	protected void restoreSnapshot(
		Environ env, 
		ObjectId snapId, 
		boolean exists)
		throws CMSException,
		java.sql.SQLException
	{
		// The snapshot is validated before it is looked up. A missing record snapshot row fails
		// with NOT_FOUND before anything is changed.
		validateSnapshot(env, snapId);
		RecordRow snapRow = new RecordRow();
		if (!RecordDao.findSnapshot(env, snapRow, snapId))
		{
			MsgObject mo = SObjDMsg.getMsgObject("162", snapId);
			throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
		}
		restoreFromSnapshotRow(env, snapRow, exists);
		// The record source id must come from the snapshot. The external data reload below looks
		// the source up by this id.
		setRecordSourceId(snapRow.getRecordSource());
		// Both publish modification counts go up by one. For example, 4 and 7 become 5 and 8.
		setPubModCount1(getPubModCount1() + 1);
		setPubModCount2(getPubModCount2() + 1);
		// If the object still exists, store updates the row. Otherwise restore writes it back.
		if(exists)
		{
			store(env);
		}
		else
		{
			restore(env);
		}
		
		// The external data is reloaded only after the row is saved. It is read from the
		// snapshot's XML file under the default file source mount path, then the snapshot content
		// is copied to this object's id.
		ObjectId rsId = getRecordSourceId();
		FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));
		RecordSourceData rsData = RecordSourceDb.findByPrimaryKey(env, rsId);
		String dataSource = rsData.getDataSourceName();
		RecordUtil.instance().fromXML(rsId, dataSource, fsData.getMountPath() + getRecordContentPath(env, snapId, rsId));
		copyRecordContent(env, snapId, getId());
	}

	/**
	 * Remove the snapshot of this object
	 * @param env Environment in which the method is done
	 * @param id ObjectId of the snapshot that is being removed
	 * @param type Type of snapshot that is to be removed
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.sql.SQLException
	 */
	public void removeSnapshot(Environ env, ObjectId id, SnapshotType type)
		throws CMSException,
		java.sql.SQLException
	{
		if (logger.isDebugEnabled())
			{
				logger.debug("removeSnapshot(id="+id+" type="+type+")");
				}

		// The record source id may be unset when this object was not loaded. In that case it is
		// taken from the snapshot row before content is removed. A missing snapshot fails with
		// NOT_FOUND.
		if (getRecordSourceId() == null)
		{
			RecordRow row = new RecordRow();
			if (!RecordDao.findSnapshot(env, row, id))
			{
				MsgObject mo = SObjDMsg.getMsgObject("161", id);
				throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
			}
			setRecordSourceId(row.getRecordSource());
		}
		// Removal order is snapshot content, then the record snapshot row, then the base snapshot
		// rows.
		removeRecordContent(env, id);
		RecordDao.removeSnapshot(env, id);
		super.removeSnapshot(env, id, type);
	}

	/**
	 *	The method that actually deletes an object and all of its dependent objects
	 *  @param env Environment in which the method is done
	 *  @param removeReferences Tells the method if it should also delete other objects
	 *         (references) that refer to this object
	 *  @param removeContent Passed on to the record data deletion
	 *  @exception com.garderen.cms.client.common.CMSException
	 *  @exception java.sql.SQLException
	 */
	public void physicalRemove(Environ env, boolean removeReferences, boolean removeContent)
		throws CMSException,
		       SQLException
	{
		if(logger.isDebugEnabled())
		{
			logger.debug("RecordItemData:physicalRemove. ");
		}
		// External record data is deleted first, while the record row still exists for getKey.
		RecordUtil.instance().deleteRecordData(getRecordSourceId(), getId(), null, getKey(env), removeContent);

		ObjectId myId = getId();
		RecordDao.removeByPrimaryKey(env, myId);
		// removeReferences controls only the big-bytes data and the key map entries. Record
		// content is removed in either case.
		if (removeReferences)
		{
			CMSBigBytes.getInstance().remove(env, myId, 0);
			RecordKeyMapDao.removeRecord(env, myId);
		}
		removeRecordContent(env, myId);
		super.physicalRemove(env, removeReferences, removeContent);
	}

	/**
	 * Retrieves the specified snapshot bundle of the caller.
	 * @param env Environment in which the fetch is done
	 * @param id ObjectId of the snapshot that is being fetched
	 * @param flags Flags controlling which fields to return
	 * @return CMSObjectBundle the bundle containing the snapshot data
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.sql.SQLException
	 */
	public CMSObjectBundle getSnapshotBundle(Environ env, ObjectId id, CMSObjectBundleFlags flags)
		throws CMSException, // does not exist
		java.sql.SQLException
	{
		// Null flags means all fields are returned.
		if (flags == null)
		{
			flags = new RecordBundleFlags();
			flags.setAll();
		}
		RecordRow row = new RecordRow();
		if (!RecordDao.findSnapshot(env, row, id))
		{
			MsgObject mo = SObjDMsg.getMsgObject("161", id);
			throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
		}
		// The row type is set so that loadBundle treats the row as a record.
		row.setType(CMSConstants.Record.TYPE);

		RecordBundle bundle = new RecordBundle();
		loadBundle(env, row, flags, bundle, true);
		return bundle;
	}
}
