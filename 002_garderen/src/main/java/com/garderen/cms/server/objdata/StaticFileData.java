/*
 * Manages static file items whose metadata lives in record data under a single built-in record
 * source, with an XML copy of that record kept as a file in the default file source. Each snapshot
 * path is built by getSnapshotContentPath from the record source id and the item id, so the
 * current item and each of its snapshots get their own XML file. Saving a snapshot copies the
 * current XML to the snapshot's path, and restoring reloads records from it and copies it back.
 * Removal deletes record data, the XML file and the file item row before the superclass removal
 * runs.
 */
package com.garderen.cms.server.objdata;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.common.StaticFileBundleFlags;
import com.garderen.cms.server.dao.FileItemDao;
import com.garderen.cms.server.dao.FileItemRow;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.cms.server.dao.ReferenceMapRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.sql.SQLException;
import java.util.Collection;

/**
 * StaticFileData implements the business logic for the static file object
 *
 */
public class StaticFileData extends FileItemData
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(StaticFileData.class);

	/** directory holding the xml record snapshots */
	private static final String FILE_ITEM_SNAPSHOT_DIR = "__vgnRecords";

	public StaticFileData()
	{
	}

	public CMSObjectBundle newBundle()
	{
		return new StaticFileBundle();
	}

	public void create(Environ env, CMSObjectBundle bundle)
	throws CMSException, SQLException
	{
		// The superclass fills the bundle first; the record source id is then set on it, so
		// callers always see the static file record source.
		super.create(env, bundle);
		((StaticFileBundle)bundle).setRecordSourceId(getRecordSourceId());
	}    

	protected void loadBundle(Environ env, ICMSObjectRow row, CMSObjectBundleFlags flags,
	CMSObjectBundle bundle, boolean bSnapRow)
	throws CMSException, SQLException
	{
		// As in create, the record source id is added after the superclass has loaded the row.
		super.loadBundle(env, row, flags, bundle, bSnapRow);

		((StaticFileBundle)bundle).setRecordSourceId(getRecordSourceId());
	}

	/**
	 *    Returns a new instance of the BundleFlags class specific to
	 *    the object
	 *
	 *    @return  CMSObjectBundleFlags   new meta flags object
	 */
	public CMSObjectBundleFlags newBundleFlags()
	{
		return new StaticFileBundleFlags();
	}

	/**
	 *    Gets the type of this bundle
	 *
	 *    @return  CMSObjectType the constant type of the bundle associated with this class
	 */
	public CMSObjectType getType()
	{
		return CMSConstants.StaticFile.TYPE;
	}

	public void physicalRemove(Environ env, boolean bRemoveReferences, boolean bRemoveContent)
	throws CMSException, SQLException
	{
		if (logger.isDebugEnabled())
			logger.debug("physicalRemove(id=" + getId() + ")");

		// The id string is the only key passed to deleteRecordData.
		ObjectId id = getId();

		// delete the record data
		Object[] keys = new Object[] {id.toString()};
		RecordUtil.instance().deleteRecordData(this.getRecordSourceId(), id, null, keys, bRemoveContent);

		//delete the xml file snapshot
		removeXmlRecordFile(env, id);
		// The type-specific record data, the XML file and the file item row are all removed before
		// the superclass removal runs.
		FileItemDao.removeByPrimaryKey(env, id);

		super.physicalRemove(env, bRemoveReferences, bRemoveContent);
	}

	/**
	* Remove Snapshot
	*/
	public void removeSnapshot(Environ env, ObjectId snapId, SnapshotType snapType) 
	throws CMSException, SQLException
		{
		if (logger.isDebugEnabled())
			logger.debug("removeSnapshot(id=" + snapId + " type=" + snapType + ")");
		// The superclass removal runs first; the snapshot's XML file and file item snapshot row
		// are removed after it.
		super.removeSnapshot(env, snapId, snapType);
			removeXmlRecordFile(env, snapId);
			FileItemDao.removeSnapshot(env, snapId);

	}

	protected void insertSnapshot(Environ env, ICMSObjectRow snapRow, SnapshotType snapType,
		String label, String annotateMsg) throws SQLException
		{
		if (logger.isDebugEnabled())
			logger.debug("insertSnapshot(snapRow=" + snapRow + " type=" + snapType + " label="
			+ label + " comment=" + annotateMsg + ")");
		// The file item snapshot row is written before the superclass inserts its own snapshot
		// data.
		FileItemDao.insertSnapshot(env, (FileItemRow)snapRow);
		super.insertSnapshot(env, snapRow, snapType, label, annotateMsg);
			}

	public void fileModified(Environ env)
	throws com.garderen.cms.client.common.CMSException, java.sql.SQLException
		{
		// Rechecks references both ways and has no XML file ready, so updateSnapshotContent
		// generates the XML itself.
		fileModified(env, true, true, null);
		}

	public void fileModified(Environ env, boolean checkRefsFrom, boolean checkRefsTo,
	ObjectId xmlFileId)
	throws com.garderen.cms.client.common.CMSException, java.sql.SQLException
		{
		if (logger.isDebugEnabled())
			logger.debug("FILE_UPDATED: checkRefsFrom=" + checkRefsFrom
				+ " checkRefsTo=" + checkRefsTo
					+ " xmlFileId=" + xmlFileId);

		// The mod count is raised before the XML content is rewritten. Computed references to
		// this item are rechecked when checkRefsTo is set.
		getModFlags().setModCount();

		// The XML is regenerated or moved into place before the reference check, so computed
		// references see the updated record.
		updateSnapshotContent(env, xmlFileId);

		if (checkRefsTo)
			checkRefsTo(env);

		}

	private void updateSnapshotContent(Environ env, ObjectId xmlFileId)
	throws CMSException, SQLException
	{
		ObjectId id = getId();
		ObjectId rsId = getRecordSourceId();
		String dataSource = null;

		// The XML snapshot always lives in the default file source, not in the item's own file
		// source.
		FileSourceData fsData = FileSourceDb.findByPrimaryKey( env, FileSourceDb.getDefaultFileSourceId(env));

		//path for permanent file
		String fileName = getSnapshotContentPath(env, id, rsId);
		//path for temp file
		String tempFile = null;

		ObjectId tempFileId = xmlFileId;
		// create temp xml file when xmlFileId information absent.
		if (tempFileId == null)
		{
			// With no prepared file, the record is serialized to a temp file named after this
			// item's id under the mount path, and that id is what updateFile or createFile
			// receives.
			tempFileId = id;
			tempFile = fsData.getMountPath() + fsData.getTempFileName(id);
			RecordUtil.instance().toXML(tempFile, rsId, dataSource, new String[]
			{id.getId()}, id);
		}

		// check to see if the file exists
		File f1 = (File) getSnapshotContentFile(env, id);
		// An existing XML file is updated in place; otherwise a new one is created at the snapshot
		// path.
		if (f1.exists())
			fsData.updateFile(env, fileName, tempFileId);
		else
			fsData.createFile(env, fileName, tempFileId);
		
	}

	/**
	 *    Check for references to this item on publish and unpublish
	 *
	 *    @param    env        Environment
	 *
	 *    @exception   SQLException   database error
	 *    @exception   CMSException      site manager error
	 */
	private void checkRefsTo(Environ env)
	throws SQLException, CMSException
		{
		// Compares the stored computed references to this item with a fresh calculation and
		// rewrites them only when they differ.
		ReferenceMapRow[] tb_rows = ReferenceMapDao.getComputedRefsTo(env, getId(), true, true);    
		ReferenceMapRow[] new_rows = calculateRefsTo(env);

		boolean bChanged = false;
		// A different row count is a change, so for example 2 stored rows against 3 calculated
		// rows replaces them all.
		if (tb_rows.length != new_rows.length)
			bChanged = true;
		else
		{
			// Rows are compared by position, so the same rows in a different order also count as a
			// change.
			for (int i = 0; !bChanged && i < tb_rows.length; i++)
			{
				ReferenceMapRow old_row = tb_rows[i];
				ReferenceMapRow new_row = new_rows[i];
				if (!areEqual(old_row.getReferrerId(), new_row.getReferrerId()))
					bChanged = true;
				else if (!areEqual(old_row.getRecordSourceId(), new_row.getRecordSourceId()))
					bChanged = true;
				else if (!areEqual(old_row.getReferenceName(), new_row.getReferenceName()))
					bChanged = true;
				else if (!areEqual(old_row.getType(), new_row.getType()))
					bChanged = true;
				else if (!areEqual(old_row.getPublishPolicy(), new_row.getPublishPolicy()))
					bChanged = true;
				else if (!areEqual(old_row.getUnpublishPolicy(), new_row.getUnpublishPolicy()))
					bChanged = true;
			}
		}

		if (bChanged)
		{
		// Old computed rows are removed before the new set is inserted, so each referrer keeps a
		// single set of rows.
		ReferenceMapDao.removeComputedRowsForReferent(env, getId());
			ReferenceMapDao.insertRows(env, new_rows);
		}
		}

	public ReferenceMapRow[] calculateRefsTo(Environ env)
	throws CMSException
		{
			try
			{
			Collection refs
				= RecordUtil.instance().calculateRefsTo(getId(),
					getRecordSourceId(), new Object[]{getId()});
			// Any failure in the calculation is wrapped in a CMSException by the catch below.
			return (ReferenceMapRow[])
			(ReferenceMapRow[]) refs.toArray(new ReferenceMapRow[refs.size()]);
		}
			catch (Exception e)
			{

			throw CMSException.getOne(this, e);

		}
		}

	private static ObjectId SF_RS_OBJECTID = null;

	public static ObjectId getTheSFRecordSourceId()
	{
		// The id is worked out on first use and then cached in the static field for every
		// instance.
		if (SF_RS_OBJECTID == null)
			SF_RS_OBJECTID = new ObjectId(AsObjectType.mapBuiltinOTNameToRSId("StaticFile"));

			return SF_RS_OBJECTID;
	}

	/**
	 *    Return the objectId of the record source for static files
	 *
	 *    @return  ObjectId ID object associated with the record source of this object
	 */
	public ObjectId getRecordSourceId()
	{
		return getTheSFRecordSourceId();
	}

	public ObjectId saveSnapshot(Environ env, SnapshotType type, String name,
	String annotateMsg) throws CMSException, SQLException
		{
		// The superclass creates the snapshot and returns its id, which names the XML file written
		// below.
		ObjectId snapId = super.saveSnapshot(env, type, name, annotateMsg);
		// make sure the current xml content exists, then copy it to the snapshot
		refreshSnapshotContent(env, getId());
			copySnapshotContent(env, getId(), snapId);
		return snapId;
			}

	protected void copySnapshotContent(Environ env, ObjectId idFrom,
	ObjectId idTo) throws CMSException, SQLException
		{
		ObjectId rsId = getRecordSourceId();
		String sourcePath = getSnapshotContentPath(env, idFrom, rsId);
			String destPath = getSnapshotContentPath(env, idTo, rsId);
			FileSourceData fsData = FileSourceDb.findByPrimaryKey(env,
					FileSourceDb.getDefaultFileSourceId(env));
			// The copy is attributed to the current item's id, not the snapshot id.
			fsData.copyFile(env, sourcePath, destPath, this.getId());
		}

	public static String getSnapshotContentPath(Environ env, ObjectId id,
	ObjectId rsId)
	throws CMSException, SQLException
		{
		// Layout is /<dir>/<rs bucket>/<id bucket>/<id>.
		StringBuffer result = new StringBuffer();

		// /<snapshot dir>/<rs hash>/<id hash>/<id>
		result.append("/");
		result.append(FILE_ITEM_SNAPSHOT_DIR);
		result.append("/");
		// Masking with 0x3ff keeps the low ten bits, giving a bucket from 0 to 1023 even for
		// negative hash codes: a hash code of 5000 gives 904, and -1 gives 1023.
		result.append(rsId.hashCode() & 0x3ff);
		result.append("/");
		result.append(id.hashCode() & 0x3ff);
		result.append("/");
		result.append(id.toString());

			return result.toString();
			}

	private void refreshSnapshotContent(Environ env, ObjectId id)
	throws CMSException, SQLException
	{
		File f1 = (File) getSnapshotContentFile(env, id);
		// if it doesn't exist
		if (f1.exists() == false)
		{
			logger.error(SObjDMsg.getMsgObject("252", f1.getAbsolutePath(), id));
			storeSnapshotContent(env, id, null);
		}
	}

	private void storeSnapshotContent(Environ env, ObjectId id,
	ObjectId xmlFileId) throws CMSException, SQLException
		{

		FileSourceData fsData = FileSourceDb.findByPrimaryKey(env,
				FileSourceDb.getDefaultFileSourceId(env));
		ObjectId rsId = getRecordSourceId();
		// With no prepared file, the record is serialized to a temp file and createFile copies it
		// into place; otherwise the prepared temp file is moved to the permanent path.
		if (xmlFileId == null)
		{
			String tempFile = fsData.getMountPath() + fsData.getTempFileName(id);
			String dataSource = null;
			RecordUtil.instance().toXML(tempFile, rsId, dataSource, new String[]
			{id.getId()}, id);
			String fileName = getSnapshotContentPath(env, id, rsId);
			fsData.createFile(env, fileName, id);
		}
		else
		{
			String tempFile = fsData.getTempFileName(xmlFileId);
			String fileName = getSnapshotContentPath(env, id, rsId);
			fsData.moveFile(env, tempFile, fileName, id);
		}
	}

	public static File getSnapshotContentFile(Environ env, ObjectId id)
	throws CMSException, SQLException
	{
		FileSourceData fsData = FileSourceDb.findByPrimaryKey(env,
			FileSourceDb.getDefaultFileSourceId(env));
		// Uses the cached static file record source id, the same value getRecordSourceId returns
		// here, so it yields the same path as the instance methods.
		return fsData.getFile(getSnapshotContentPath(env, id, getTheSFRecordSourceId()));
	}

	/**
	 *  This returns the xml file snapshot
	 *
	 *  @throws CMSException
	 *  @throws SQLException
	 */
	public File getSnapshotXmlFile(Environ env, ObjectId objId)
	throws CMSException, SQLException
	{
		FileSourceData fsData = FileSourceDb.findByPrimaryKey(env,
			FileSourceDb.getDefaultFileSourceId(env));
		ObjectId rsId = getRecordSourceId();
		File f1 = fsData.getFile(getSnapshotContentPath(env, objId, rsId));
		// When the XML file is missing, a warning is logged and the file is regenerated and
		// created at the requested path before it is returned.
		if (!f1.exists())
		{
			ObjectId id = getId();
			logger.warn(SObjDMsg.getMsgObject("252", f1.getAbsolutePath(), id));
			String df = fsData.getMountPath() + fsData.getTempFileName(id);
			String dataSource = null;
			RecordUtil.instance().toXML(df, rsId, dataSource, new String[]
			{id.getId()}, id);
			String fileName = getSnapshotContentPath(env, objId, rsId);
			fsData.createFile(env, fileName, id);
		}

		return f1;
	}

	protected void restoreSnapshot(Environ env, ObjectId objId, boolean nuke)
	throws CMSException, SQLException
		{
		// Both publish modification counters are raised before the superclass restore runs.
		setPubModCount1(getPubModCount1() + 1);
		setPubModCount2(getPubModCount2() + 1);
		super.restoreSnapshot(env, objId, nuke);

		ObjectId rsId = getRecordSourceId();
		FileSourceData fsData = FileSourceDb.findByPrimaryKey(env,
				FileSourceDb.getDefaultFileSourceId(env));
		RecordSourceData rsData = RecordSourceDb.findByPrimaryKey(env, rsId);
		String dataSource = rsData.getDataSourceName();
		String filename = fsData.getMountPath()
				+ getSnapshotContentPath(env, objId, rsId);

		File f1 = new File(filename);
		// Records are reloaded only when the snapshot XML exists; the file is then copied back to
		// the current item's path so the current XML matches the restored data.
		if (f1.exists())
		{
			RecordUtil.instance().fromXML(rsId, dataSource, filename);
			copySnapshotContent(env, objId, getId());
		}
		}

	/**
	* Update the content of the file from a temporary file.
	*
	* @exception   CMSException    site manager error
	* @exception   SQLException   database error
	*/
	public void updateFileContent(Environ env, String tmpFilePath)
	throws CMSException, SQLException
	{
		ObjectId id = getId ();
		FileSourceData fsData = getFileSourceData (env);
		// Writing is refused with INVALID_STATE when the file source is not writable by the system
		// or is pending deletion.
		if (fsData.getCMSWritable () == false
			||  fsData.getDeletePending ())
		{
			MsgObject msgObj = SObjDMsg.getMsgObject("266");
			throw CMSException.getOne (CMSErrorCode.INVALID_STATE, this, msgObj);
		}

		String ppath = getPlacementPath ();
		fsData.updateFile (env, tmpFilePath, ppath, false, id);

		File fsFile = fsData.getFile (ppath);

		// If we didn't create the file then throw an exception
		if (fsFile.exists() == false)
		{
			MsgObject msgObj = SObjDMsg.getMsgObject("194", ppath, fsData.getName ());
			throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, msgObj);
		}

		// Update the modification time and the size of the file
		setFileModTime(Long.toString(fsFile.lastModified ()));
		setFileSize(Long.toString(fsFile.length ()));
	}

	/**
	 *  This delete the xml file snapshot
	 *
	 *  @throws CMSException
	 *  @throws SQLException
	 */
	protected void removeXmlRecordFile(Environ env, ObjectId objId)
	throws CMSException, SQLException
	{
		ObjectId rsId = getRecordSourceId();
		FileSourceData fsData = FileSourceDb.findByPrimaryKey(env,
				FileSourceDb.getDefaultFileSourceId(env));
		String fileName = getSnapshotContentPath(env, objId, rsId);
		File f1 = fsData.getFile(fileName);
		// An absent XML file is not an error; nothing is removed.
		if (f1.exists())
			fsData.removeFile(env, fileName, objId, false);
	}
}
