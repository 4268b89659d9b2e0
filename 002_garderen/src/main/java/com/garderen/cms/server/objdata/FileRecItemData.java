package com.garderen.cms.server.objdata;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.FileRecItemBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.server.dao.FileRecItemDao;
import com.garderen.cms.server.dao.FileRecItemRow;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.IFileRecItemRow;
import com.garderen.cms.server.dao.RecordDao;
import com.garderen.cms.server.dao.RecordRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.io.File;
import java.sql.SQLException;
import java.util.Date;

/**
 * Base data object for record items whose content is a file in a FileSource.
 */
public abstract class FileRecItemData extends RecordItemData
{
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(FileRecItemData.class);

	/** temporary value to have new content for the record */
	private boolean mHasSubmittedFileData = false;

	/**
	 * Does this capability apply to this object? This method does not check if
	 * the user has the capability, only if the capability is meaningful for
	 * this object.
	 * 
	 * @param capability
	 *            the capability
	 * @return true if the capability applies to this object
	 */
	public boolean doesCapabilityApply(Capability capability)
	{
		if (logger.isTraceEnabled())
		{
			logger.trace("FileRecItemData.doesCapabilityApply " + capability.toString());
		}

		// first check the base class to see if capability applies
		if(super.doesCapabilityApply(capability))
		{
			return true;
		}
		
		// does capability promote and demote apply?
		if(capability.equals(CMSCapabilities.PROMOTE_AND_DEMOTE))
		{
			return true;
		}

		// does capability deploy and undeploy apply?
		if(capability.equals(CMSCapabilities.DEPLOY_AND_UNDEPLOY))
		{
			return true;
		}

		// does capability read apply?
		if(capability.equals(CMSCapabilities.READ))
		{
			return true;
		}

		return false;
	}
	
	// ************************************************************************
	// constructors
	// ************************************************************************

	public FileRecItemData() {}

	/**
	 * Constructor from an existing row.
	 */
	public FileRecItemData(IFileRecItemRow row)
	{
		// The row must also be a RecordRow, or this cast throws ClassCastException.
		super((RecordRow) row);
	}

	// ************************************************************************
	// ICMSObject interface methods
	// ************************************************************************

	/**
	 * Provides type specific validation of the create request bundle.
	 * 
	 * @param env
	 *            the Environ object
	 * @param bundle
	 *            the create request bundle
	 */
	protected void validateForCreate(Environ env, CMSObjectBundle bundle)
			throws CMSException, SQLException
	{
		// Null flags are passed through to the three-argument form.
		validateForCreate(env, bundle, null);
	}

	protected void validateForCreate(Environ env, CMSObjectBundle bundle,
			CMSObjectBundleFlags flags) throws CMSException, SQLException
	{
		super.validateForCreate(env, bundle, flags);

		// validate the fileSourceId
		FileRecItemBundle myBundle = (FileRecItemBundle) bundle;
		ObjectId fsId = null;

		if (myBundle.hasFileSourceId())
		{
			// the file source is only checked when no file data is submitted
			fsId = myBundle.getFileSourceId();
			// When file data is submitted, both the delete-pending check and the path-taken check
			// are skipped. initRowForCreate then writes the file itself.
			if (!mHasSubmittedFileData)
			{
				FileSourceData fsData = FileSourceDb.findByPrimaryKey(
						env, fsId);

				// don't allow if the file source is delete pending
				if (fsData.getDeletePending())
				{
					MsgObject mo = SObjDMsg.getMsgObject("189", fsId);
					throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this,
							mo);
				}
			}
		}
		else
		{
			// get the default
			fsId = FileSourceDb.getDefaultFileSourceId(env);
		}

		// set placementPath if necessary
		if (myBundle.hasPlacementPath())
		{
			// normalize the path
			if (!mHasSubmittedFileData)
			{
				String path = Path.normalize(myBundle.getPlacementPath());

				// is path taken
				if (daoExistsByPlacementPath(env, path))
				{
					MsgObject mo = SObjDMsg.getMsgObject("171", path);
					throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this,
							mo);
				}
			}

			// set deployment type if necessary
			if (!myBundle.hasDeploymentType())
			{
				// Determine the type from the extension in the placement path
				String path = myBundle.getPlacementPath();
				// The extension is whatever follows the last '.' in the raw path.
				// "docs/report.pdf" gives "pdf", but "a.b/readme" gives "b/readme". With no dot,
				// extIndex is -1 and the whole path is used.
				int extIndex = path.lastIndexOf('.');
				String ext = path.substring(extIndex + 1);

				// get the default
				String depType = CMSObjectDeploymentTypeMap.getDefaultEntry(
						env, fsId, getType(), ext);
				// Only filled in when the caller gave no deployment type. An explicit type is
				// never overridden.
				myBundle.setDeploymentType(depType);
			}
		}
		else
		{
			// a placement path is required
			MsgObject mo = SObjDMsg.getMsgObject("190");
			// A placement path is mandatory for every create, submitted data or not.
			throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
		}
	}

	/**
	 * Provides type specific setting of content onto row.
	 * 
	 * @param env
	 *            the Environ object
	 * @param bundle
	 *            the create request bundle
	 */
	protected void initRowForCreate(Environ env, CMSObjectBundle bundle)
			throws CMSException, SQLException
	{
		// prevent creation if the bundle is actually the base class!
		if (bundle.getClass().equals(FileRecItemBundle.class))
		{
			// Exact class match only. Subclass bundles pass, so only concrete item types can be
			// created.
			MsgObject mo = SObjDMsg.getMsgObject("191");
			throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
		}

		// set the row and get the base class first
		super.initRowForCreate(env, bundle);

		FileRecItemBundle myBundle = (FileRecItemBundle) bundle;

		// resolve the file source
		FileSourceData fsData = null;

		// set the fileSourceId
		if (myBundle.hasFileSourceId())
		{
			fsData = FileSourceDb.findByPrimaryKey(env,
					myBundle.getFileSourceId());
		}
		else
		{
			// get the FileSource from the default
			fsData = FileSourceDb.findByPrimaryKey(env,
					FileSourceDb.getDefaultFileSourceId(env));
		}
		this.setFileSourceId(fsData.getId());

		String path = Path.normalize(myBundle.getPlacementPath());
		setPlacementPath(path);

		// The submitted file is written before the existence check below, so that check sees the
		// new file.
		if (mHasSubmittedFileData)
		{
			// store the submitted file in the file source
			fsData.createFile(env, path, bundle.getId());
		}

		File fsFile = fsData.getFile(path);

		// does the path exist?
		if (!fsFile.exists())
		{
			MsgObject mo = SObjDMsg.getMsgObject("192", fsFile
					.getAbsolutePath());
			throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
		}

		// is the path actually a directory?
		if (fsFile.isDirectory())
		{
			MsgObject mo = SObjDMsg.getMsgObject("193", fsFile
					.getAbsolutePath());
			throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
		}

		// set the fileModTime and fileSize if the file exists
		setFileModTime(Long.toString(fsFile.lastModified()));
		setFileSize(Long.toString(fsFile.length()));
	}

	/**
	 * Updates this file rec item in the database, refreshing the file
	 * modification time and size from the file source.
	 * 
	 * @param env
	 *            the Environ object
	 * @param dataResubmitted
	 *            a flag as to whether or not the data has been resubmitted
	 */
	public void update(Environ env, boolean dataResubmitted)
			throws CMSException, SQLException
	{
		// get the file source
		FileSourceData fsData = getFileSourceData(env);
		String path = getPlacementPath();
		
		//if the data has been resubmitted, then update the data
		if(dataResubmitted)
		{
			//update remotely if the file source is cms-writable
			if(fsData.getCMSWritable())
			{
				fsData.updateFile(env, path, getId());
			}
		}

		File fsFile = fsData.getFile(path);

		// does the path exist?
		if (!fsFile.exists())
		{
			// Fails when the file is missing at the placement path. The message names both the
			// path and the file source.
			MsgObject mo = SObjDMsg.getMsgObject("194", path, fsData.getName());
			throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
		}

		// set the fileModTime and fileSize if the file exists
		setFileModTime(Long.toString(fsFile.lastModified()));
		setFileSize(Long.toString(fsFile.length()));

		// store the row
		store(env);
	}

	/**
	 * @vignette.specification.Method getSnapshotPlacementPath
	 * 
	 * Obtains the placement path for the given snapshot. RecordItems can
	 * override this method to lookup the appropriate table for the snapshot
	 * info. Other ICMSObject implementations should return null.
	 * 
	 */
	public String getSnapshotPlacementPath(Environ env, ObjectId snapId)
			throws SQLException
	{
		return FileRecItemDao.getSnapshotPlacementPath(env, snapId);
	}

	/**
	 * @vignette.specification.Method getSnapshotFileSourceId
	 * 
	 * Obtains the fileSourceId for the given snapshot. RecordItems can override
	 * this method to lookup the appropriate table for the snapshot info. Other
	 * ICMSObject implementations should return null.
	 * 
	 */
	public ObjectId getSnapshotFileSourceId(Environ env, ObjectId snapId)
			throws SQLException
	{
		return FileRecItemDao.getSnapshotFileSourceId(env, snapId);
	}

	// **********************************************************************
	// Methods on implementation
	// **********************************************************************
	/**
	 * @vignette.specification.Method getFileSourceId
	 * 
	 * Gets the FileSource for this object.
	 * 
	 */
	public ObjectId getFileSourceId()
	{
		return ((IFileRecItemRow) mRow).getFileSourceId();
	}

	/**
	 * @vignette.specification.Method setFileSourceId
	 * 
	 * Sets the FileSource for this object.
	 * 
	 */
	public void setFileSourceId(ObjectId x)
	{
		// Same rule as the other setters: the modified flag is set only when the value differs.
		if (!areEqual(x, getFileSourceId()))
		{
			((IFileRecItemRow) mRow).setFileSourceId(x);
			((FileRecItemBundleFlags) modFlags).setFileSourceId();
		}
	}
	
   /**
    * Sets the temporary value for submitted file data
    * 
    * @param submitted whether or not data has been submitted
    */
   public void setHasSubmittedFileData(boolean submitted)
   {
	   // Must be set before create runs, because validateForCreate and initRowForCreate both read
	   // this flag.
	   mHasSubmittedFileData = submitted;
   }
   
	/**
	 * @vignette.specification.Method getFileModTime
	 * 
	 * Gets the file modification time.
	 * 
	 */
	public String getFileModTime()
	{
		return ((IFileRecItemRow) mRow).getFileModTime();
	}

	/**
	 * @vignette.specification.Method setFileModTime
	 * 
	 * Sets the the file modification time.
	 * 
	 */
	public void setFileModTime(String x)
	{
		// do nothing if setting to the same value
		String oldTime = this.getFileModTime();

		// Marks the field modified only on a real change. Setting the same value leaves the mod
		// flags as they were.
		if (!areEqual(x, oldTime))
		{
			((IFileRecItemRow) mRow).setFileModTime(x);
			((FileRecItemBundleFlags) modFlags).setFileModTime();
		}
	}

	/**
	 * @vignette.specification.Method getFileSize
	 * 
	 * Gets the file size.
	 * 
	 */
	public String getFileSize()
	{
		return ((IFileRecItemRow) mRow).getFileSize();
	}

	/**
	 * @vignette.specification.Method setFileSize
	 * 
	 * Sets the file size.
	 * 
	 */
	public void setFileSize(String x)
	{
		// do nothing if setting to the same value
		if (!areEqual(x, getFileSize()))
		{
			((IFileRecItemRow) mRow).setFileSize(x);
			((FileRecItemBundleFlags) modFlags).setFileSize();
		}
	}

	/**
	 * @vignette.specification.Method getPlacementPath
	 * 
	 * Gets the placement path. Note that the path will not start with the
	 * directory mount point.
	 * 
	 */
	public String getPlacementPath()
	{
		return ((IFileRecItemRow) mRow).getPlacementPath();
	}

	/**
	 * @vignette.specification.Method setPlacementPath
	 * 
	 * Sets the placement path on the row and marks it as modified.
	 * 
	 */
	public void setPlacementPath(String newPath) throws CMSException,
			SQLException
	{
		// do nothing if setting to the same value
		String oldPath = this.getPlacementPath();
		if (!areEqual(oldPath, newPath))
		{
			((IFileRecItemRow) mRow).setPlacementPath(newPath);
			((FileRecItemBundleFlags) modFlags).setPlacementPath();
		}
	}

	/**
	 * @vignette.specification.Method getServerSidePath
	 * 
	 * Returns the mount directory + PlacementPath.
	 * 
	 */
	public String getServerSidePath(Environ env) throws CMSException,
			SQLException
	{
		// get the FileSource data
		FileSourceData fsData = getFileSourceData(env);

		String dir = fsData.getMountPath();
		String path = getPlacementPath();

		// No separator is inserted between the mount path and the placement path, so one of them
		// must supply it.
		return (dir + path);
	}

	/**
	 * @vignette.specification.Method getCurrentBundle
	 * 
	 * Get the current settings of this object, with all bundle flags set.
	 */
	public CMSObjectBundle getCurrentBundle(Environ env) throws SQLException,
			CMSException
	{
		// set all the flags to get everything
		CMSObjectBundleFlags flags = newBundleFlags();
		// Flags are set to all, and the bundle is loaded from the in-memory row, not re-read from
		// the database.
		flags.setAll();

		// create the bundle object
		CMSObjectBundle bundle = newBundle();

		// load from the in-memory row
		loadBundle(env, mRow, flags, bundle, false);
		return bundle;
	}

	/**
	 * Load row into a bundle.
	 * 
	 * handle FileRecItem-specific data
	 */
	protected void loadBundle(Environ env, ICMSObjectRow row,
			CMSObjectBundleFlags flags, CMSObjectBundle bundle,
			boolean bSnapRow) throws CMSException, SQLException
	{
		// load the fields if the bundles are
		// the correct type for this object
		if (flags instanceof FileRecItemBundleFlags
				&& bundle instanceof FileRecItemBundle)
		{
			// Reached only when both flags and bundle are FileRecItem types. Otherwise only the
			// base-class fields are loaded.
			FileRecItemBundleFlags myFlags = (FileRecItemBundleFlags) flags;
			FileRecItemBundle myBundle = (FileRecItemBundle) bundle;

			if (myFlags.hasFileSourceId())
			{
				myBundle.setFileSourceId(((IFileRecItemRow) row)
						.getFileSourceId());
			}

			if (myFlags.hasPlacementPath())
			{
				myBundle.setPlacementPath(((IFileRecItemRow) row)
						.getPlacementPath());
			}

			if (myFlags.hasFileModTime())
			{
				String strTime = ((IFileRecItemRow) row).getFileModTime();
				// convert from string to Date
				long longTime = 0;
				// A null or empty stored value becomes 0, so the bundle gets Date(0). Any other
				// non-numeric text makes Long.parseLong throw NumberFormatException.
				if ((strTime != null) && (strTime.length() != 0))
				{
					longTime = Long.parseLong(strTime);
				}
				myBundle.setFileModTime(new Date(longTime));
			}

			if (myFlags.hasFileSize())
			{
				String strSize = ((IFileRecItemRow) row).getFileSize();
				// convert from string to long
				long longSize = 0;
				if ((strSize != null) && (strSize.length() != 0))
				{
					longSize = Long.parseLong(strSize);
				}
				myBundle.setFileSize(longSize);
			}

		}
		// call the super class to set base class bundle properties
		super.loadBundle(env, row, flags, bundle, bSnapRow);
	}

	/**
	 * @vignette.specification.Method getSnapshotBundle
	 * 
	 * Get a snapshot of this object. This method returns data that is necessary
	 * to fully materialize an object that was saved using the saveSnapshot()
	 * method call.
	 */
	public CMSObjectBundle getSnapshotBundle(Environ env, ObjectId id,
			CMSObjectBundleFlags flags) throws CMSException, SQLException
	{
		// A null flags argument means every field is loaded.
		if (flags == null)
		{
			flags = newBundleFlags();
			flags.setAll();
		}

		// create the row object
		IFileRecItemRow row = (IFileRecItemRow) newRow();

		// find by snapshot id
		findSnapshot(env, row, id);

		// set the type since it isn't in the db
		row.setType(getType());

		// create the bundle object
		FileRecItemBundle bundle = (FileRecItemBundle) newBundle();

		// load from the row
		loadBundle(env, row, flags, bundle, true);
		return bundle;
	}

	/**
	 * find by snapshot
	 */
	protected void findSnapshot(Environ env, IFileRecItemRow row, ObjectId id)
			throws CMSException, SQLException
	{
		// A snapshot id with no row is reported as NOT_FOUND rather than returning an empty
		// bundle.
		if (!FileRecItemDao.findSnapshot(env, (FileRecItemRow) row, id))
		{
			MsgObject mo = SObjDMsg.getMsgObject("149", id);
			throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
		}
	}

	/**
	 * FileRecItem-specific logic for logical remove.
	 */
	public void logicalRemove(Environ env, boolean removeContent)
			throws CMSException, SQLException
	{
		// The file-source lookup and existence check run only to log a warning. With warn logging
		// off they are skipped, and a missing file never stops the removal.
		if (logger.isWarnEnabled())
		{
			// check to see if the file exists on a writable source
			FileSourceData fsData = getFileSourceData(env, getFileSourceId());
			if (fsData.getCMSWritable())
			{
				String placementPath = getPlacementPath();
				if (!fsData.getFile(placementPath).exists())
				{
					MsgObject mo = SObjDMsg.getMsgObject("63", placementPath,
							fsData.getName());
					logger.warn(mo);
				}
			}
		}
		super.logicalRemove(env, removeContent);
	}

	/**
	 * FileRecItem-specific logic for physical remove.
	 * 
	 */
	public void physicalRemove(Environ env, boolean removeReferences,
			boolean removeContent) throws CMSException, SQLException
	{

		ObjectId fsId = getFileSourceId();
		FileSourceData fsData = getFileSourceData(env, fsId);
		if (fsData.getCMSWritable())
		{
			// remove the physical file
			String placementPath = getPlacementPath();
			if (fsData.getFile(placementPath).exists())
			{
				fsData.removeFile(env, placementPath, getId());
			}
			else
			{
				// A missing file on a writable source forces reference removal, even when the
				// caller passed false, so no references are left pointing at a file that is gone.
				// Read-only sources are never touched here and keep the caller's flag.
				removeReferences = true;
				if (logger.isWarnEnabled())
				{
					MsgObject mo = SObjDMsg.getMsgObject("64", placementPath,
							fsData.getName());
					logger.warn(mo);
				}
			}
		}

		super.physicalRemove(env, removeReferences, removeContent);
	}

	/**
	 * Removes a snapshot and all snapshot resources associated with this
	 * object's snapshot.
	 * 
	 * The record content of the snapshot is removed, and the snapshot file is
	 * removed from the FileSource.
	 * 
	 * @param env
	 *            information for data access
	 * @param id
	 *            the snapshot id
	 * @param type
	 *            the snapshot type
	 */
	public void removeSnapshot(Environ env, ObjectId id, SnapshotType type)
			throws CMSException, SQLException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("removeSnapshot(id=" + id + " type=" + type + ")");
		}

		// resolve the recordSourceId based on the snapshot
		// if it isn't already set
		if (this.getRecordSourceId() == null)
		{
			// look up the record for the snapshot
			RecordRow row = new RecordRow();

			// find the snapshot for the given id
			if (!RecordDao.findSnapshot(env, row, id))
			{
				// snapshot not found
				MsgObject mo = SObjDMsg.getMsgObject("161", id);
				throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
			}

			// set the record's source id
			setRecordSourceId(row.getRecordSource());
		}

		// delete the record content of the snapshot
		removeRecordContent(env, id);

		// remove the placement path of the snapshot
		// get it from the snapshot table
		ObjectId fsId = getFileSourceId();
		// Falls back to the file source stored with the snapshot when this object has no file
		// source id set.
		if (fsId == null)
		{
			fsId = this.getSnapshotFileSourceId(env, id);
		}

		FileSourceData fsData = getFileSourceData(env, fsId);
		// The path comes from the snapshot table, not the current row, because the item may have
		// moved since the snapshot was taken. Record content is removed first and the base class
		// runs last.
		fsData.removeFileSnapshot(env, getSnapshotPlacementPath(env, id), id);

		super.removeSnapshot(env, id, type);
	}

	/**
	 * Set some attributes from a bundle onto the object. This method sets bundle
	 * properties from the given bundle onto this object.
	 */
	public void setBundle(Environ env, CMSObjectBundle bundle)
			throws CMSException, SQLException
	{

		// set fileRecItem data
		if (bundle instanceof FileRecItemBundle)
		{
			FileRecItemBundle myBundle = (FileRecItemBundle) bundle;

			// the fileSourceId should not change
			if (myBundle.hasFileSourceId())
			{
				ObjectId newId = ((FileRecItemBundle) bundle).getFileSourceId();

				// The file source id, mod time and size cannot be changed through a bundle. A
				// bundle may only repeat the current value.
				if (!newId.equals(this.getFileSourceId()))
				{
					MsgObject mo = SObjDMsg.getMsgObject("22", "fileSourceId");
					throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this,
							mo);
				}
			}

			// the fileModTime should not change
			if (myBundle.hasFileModTime())
			{
				// Compared as strings against the stored form. A Date of 1000 ms becomes "1000",
				// which must match the row exactly.
				String newTime = String.valueOf(myBundle.getFileModTime()
						.getTime());

				if (!newTime.equals(this.getFileModTime()))
				{
					MsgObject mo = SObjDMsg.getMsgObject("22", "fileModTime");
					throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this,
							mo);
				}
			}

			// the fileSize should not change
			if (myBundle.hasFileSize())
			{
				String newSize = String.valueOf(myBundle.getFileSize());

				if (!newSize.equals(this.getFileSize()))
				{
					MsgObject mo = SObjDMsg.getMsgObject("22", "fileSize");
					throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this,
							mo);
				}
			}

			// manage the placementPath
			if (myBundle.hasPlacementPath())
			{
				// normalize and check if the placement path
				// is a valid file and does not already exist
				// then move the file to the new path

				// get the id from the bundle if necessary
				ObjectId id = null;

				// The bundle's id is preferred over this object's id when moving the file.
				if (bundle.hasId())
				{
					id = bundle.getId();
				}
				else
				{
					id = getId();
				}

				updatePlacementPath(env, myBundle.getPlacementPath(), id);
			}
		}
		else if (!(bundle.getClass().isAssignableFrom(FileRecItemBundle.class)))
		{
			// only allow bundle classes that FileRecItemBundle derives from
			MsgObject mo = SObjDMsg.getMsgObject("150", bundle.getClass(), this
					.getClass());
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}

		// set the base class data
		super.setBundle(env, bundle);
	}

	/**
	 * Moves/renames the file to the given path. If another item already uses
	 * the given path, an exception is thrown. The file is only moved on a
	 * CMS-writable file source; afterwards the destination must exist and not
	 * be a directory.
	 * 
	 * @param env
	 *            the Environ object
	 * @param newPath
	 *            the placement path to move to
	 * @param id
	 *            the id of the object if necessary
	 * @exception CMSException
	 *                the cms exception
	 * @exception SQLException
	 *                the sql exception
	 */
	private void updatePlacementPath(Environ env, String newPath, ObjectId id)
			throws CMSException, SQLException
	{
		if (newPath == null)
		{
			MsgObject mo = SObjDMsg.getMsgObject("170");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}

		// normalize the destination path
		String destPath = Path.normalize(newPath);
		String origPath = this.getPlacementPath();

		// Both sides are compared after normalization, so a path that only differs in form is not
		// moved and not checked for being taken.
		if (origPath.equals(destPath))
		{
			// no need to move this file - it's the same
			return;
		}

		// is destPath taken?
		if (daoExistsByPlacementPath(env, destPath))
		{
			MsgObject mo = SObjDMsg.getMsgObject("171", destPath);
			throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
		}

		FileSourceData fsData = getFileSourceData(env);
		// On a read-only source nothing is moved, so the file must already exist at destPath or
		// the checks below fail.
		if (fsData.getCMSWritable())
		{
			fsData.moveFile(env, origPath, destPath, id);
		}

		File fsFile = fsData.getFile(destPath);

		// does the path exist?
		if (!fsFile.exists())
		{
			MsgObject mo = SObjDMsg.getMsgObject("192", fsFile
					.getAbsolutePath());
			throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
		}

		// is the path actually a directory?
		if (fsFile.isDirectory())
		{
			MsgObject mo = SObjDMsg.getMsgObject("193", fsFile
					.getAbsolutePath());
			throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
		}

		// set everything on the record
		this.setPlacementPath(destPath);
		this.setFileModTime(Long.toString(fsFile.lastModified()));
		this.setFileSize(Long.toString(fsFile.length()));
	}

	/**
	 * Saves a snapshot and creates the matching file snapshot in the
	 * FileSource.
	 * 
	 * @param env
	 *            information for data access environment
	 * @param type
	 *            the snapshot type
	 * @param labelName
	 *            the label name
	 * @param comment
	 *            attached to the snapshot
	 */
	protected ObjectId saveSnapshot(Environ env, SnapshotType type,
			String labelName, String comment, boolean purge) throws CMSException, SQLException
	{
		// get the snapshot Id
		ObjectId snapId = super.saveSnapshot(env, type, labelName, comment, purge);

		// get the FileSource data
		FileSourceData fsData = getFileSourceData(env);

		fsData.createFileSnapshot(env, this.getPlacementPath(), snapId);

		return snapId;
	}

	/**
	 * FileRecItem-specific logic for loading the snapshot row.
	 * 
	 * @param env
	 *            information for data access environment
	 * @param snapRow
	 *            the snapshot row
	 */
	protected void loadSnapshotRow(Environ env, ICMSObjectRow snapRow)
			throws CMSException, SQLException
	{
		super.loadSnapshotRow(env, snapRow);
		// Copies the current file fields onto the snapshot row, so a later restore can bring back
		// the same path, source, time and size.
		snapRow.setType(this.getType());
		((IFileRecItemRow) snapRow).setFileModTime(this.getFileModTime());
		((IFileRecItemRow) snapRow).setFileSize(this.getFileSize());
		((IFileRecItemRow) snapRow).setFileSourceId(this.getFileSourceId());
		((IFileRecItemRow) snapRow).setPlacementPath(this.getPlacementPath());
	}

	/**
	 * FileRecItem-specific logic for restoring the snapshot row.
	 */
	protected void restoreSnapshot(Environ env, ObjectId snapId, boolean exists)
			throws CMSException, SQLException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("Restoring snapshot: " + snapId + " for id: "
					+ getId());
		}

		// check to see if the snapshot actually exists
		// before attempting to restore from it
		validateSnapshot(env, snapId);

		// create the snapshot row and restore from it
		IFileRecItemRow snapRow = (IFileRecItemRow) newRow();

		// find by snapshot id
		findSnapshot(env, snapRow, snapId);

		// get the current path
		// if the current object exists
		String currentPath = null;
		if (exists)
		{
			currentPath = this.getPlacementPath();
		}

		// currentPath was read before this call because restoreFromSnapshotRow overwrites the
		// placement path. After this call getPlacementPath returns the snapshot's path, which is
		// where restoreFileSnapshot puts the content.
		this.restoreFromSnapshotRow(env, snapRow, exists);

		// get the new placement path
		String placementPath = this.getPlacementPath();

		// apply the changes
		this.restoreFromSnapshotRow(env, snapRow, exists);

		// set the record source id first
		// to get the data into the right
		// recordsource for a record update
		this.setRecordSourceId(snapRow.getRecordSource());

		// restore the object to the database
		if (exists)
		{
			// When the object still exists its row is updated in place. Otherwise restore() brings
			// it back.
			store(env);
		}
		else
		{
			restore(env);
		}

		// restore the content for the snapshot
		FileSourceData fsData = getFileSourceData(env);
		if (fsData.getCMSWritable())
		{
			// Moves the snapshot content into place using both paths: the snapshot path, and the
			// current path when the object still exists. On a source that is not CMS-writable the
			// file is left as it is, but the row has already been stored.
			fsData.restoreFileSnapshot(env, placementPath,
					currentPath, snapId, exists);
		}
		else
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("snapshot not restored on CMS r/o data source.");
			}
		}

		// restore the external content (if necessary)
		ObjectId rsId = this.getRecordSourceId();
		// The record source id was taken from the snapshot row above, so this lookup finds the
		// snapshot's record source, not the one the object had before.
		RecordSourceData rsData = RecordSourceDb
				.findByPrimaryKey(env, rsId);
		String dataSource = rsData.getDataSourceName();
		// External content is read from the mount path plus the snapshot's record content path.
		// This is a plain concatenation, so the record content path must carry its own leading
		// separator.
		RecordUtil.instance().fromXML(
				rsId,
				dataSource,
				fsData.getMountPath()
						+ getRecordXmlFilePathRelative(env, snapId, rsId));

		// Runs last, copying record content keyed by the snapshot id onto this object's id.
		copyRecordContent(env, snapId, this.getId());
	}

	/**
	 * FileRecItem-specific logic for restoring from the snapshot row
	 */
	protected void restoreFromSnapshotRow(Environ env, ICMSObjectRow row,
			boolean exists) throws CMSException, SQLException
	{
		// call setter methods with the raw string fields from row
		this.setType(this.getType());
		this.setFileSourceId(((IFileRecItemRow) row).getFileSourceId());
		this.setFileModTime(((IFileRecItemRow) row).getFileModTime());
		this.setFileSize(((IFileRecItemRow) row).getFileSize());
		this.setPlacementPath(((IFileRecItemRow) row).getPlacementPath());
		super.restoreFromSnapshotRow(env, row, exists);
	}

	// ************************************************************************
	// AbstractData methods
	// ************************************************************************

	/**
	 * Clears out all values from the object.
	 */
	public void clean()
	{
		((FileRecItemRow) mRow).clean();
	}

	// ************************************************************************
	// Implementation of abstract methods
	// ************************************************************************

	/**
	 * update a FileRecItem row by the row's primary key.
	 * 
	 * @param env
	 * @param row
	 * @exception SQLException
	 */
	protected void daoUpdateByPrimaryKey(Environ env, ICMSObjectRow row)
			throws SQLException
	{
		FileRecItemDao.updateByPrimaryKey(env, (FileRecItemRow) row);
	}

	/**
	 * Execute the FileRecItemDao.findByPrimaryKey() method.
	 * 
	 * @param env
	 * @param row
	 * @param argId
	 * @param needsLock
	 *            value indicating if the row needs to be locked
	 */
	protected boolean daoFindByPrimaryKey(Environ env, ICMSObjectRow row,
			ObjectId argId, boolean needsLock) throws SQLException
	{
		boolean found = false;

		// The locking variant is used when the caller needs the row held for update.
		if (needsLock)
		{
			found = FileRecItemDao.findByPrimaryKeyWithLock(env,
					(FileRecItemRow) row, argId);
		}
		else
		{
			found = FileRecItemDao.findByPrimaryKey(env, (FileRecItemRow) row,
					argId);
		}

		return found;
	}

	/**
	 * locks the database row associated with the passed object id
	 * 
	 * @param env
	 * @param argId
	 * @return boolean This value is true if the lock was obtained.
	 */
	public boolean lockObjectForUpdate(Environ env, ObjectId argId)
			throws SQLException
	{
		return FileRecItemDao.lockRowForUpdate(env, argId);
	}

	/**
	 * @return new target row
	 */
	protected ICMSObjectRow newRow()
	{
		return new FileRecItemRow();
	}

	/**
	 * @return new bundle object subclass of CMSObjectBundle
	 */
	public CMSObjectBundle newBundle()
	{
		return new FileRecItemBundle();
	}

	/**
	 * @return new bundle flags object subclass of CMSObjectBundleFlags
	 */
	public CMSObjectBundleFlags newBundleFlags()
	{
		return new FileRecItemBundleFlags();
	}

	/**
	 * Execute the FileRecItemDao.insert() method.
	 */
	protected void daoInsert(Environ env, ICMSObjectRow row) throws SQLException
	{
		FileRecItemDao.insert(env, (FileRecItemRow) row);
	}

	/**
	 * Execute the FileRecItemDb method.
	 */
	protected boolean daoExistsByPlacementPath(Environ env, String path)
			throws SQLException
	{
		return FileRecItemDb.existsByPlacementPath(env, path);
	}

	public FileSourceData getFileSourceData(Environ env) throws CMSException,
			SQLException
	{
		return FileSourceDb.findByPrimaryKey(env,
				this.getFileSourceId());
	}

	public FileSourceData getFileSourceData(Environ env, ObjectId fsId)
			throws CMSException, SQLException
	{
		return FileSourceDb.findByPrimaryKey(env, fsId);
	}

}
