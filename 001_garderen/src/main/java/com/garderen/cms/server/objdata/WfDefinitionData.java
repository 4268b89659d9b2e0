package com.garderen.cms.server.objdata;

import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.WfDefaultCode;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.server.backup.FileBackupHandler;
import com.garderen.cms.server.backup.FileBackupType;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.IFileItemRow;
import com.garderen.cms.server.dao.WfDefaultDao;
import com.garderen.cms.server.dao.WfDefaultRow;
import com.garderen.cms.server.dao.WfDefinitionDao;
import com.garderen.cms.server.dao.WfDefinitionRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This is the ObjectData class for the WfDefinition CMSObject.
 */
public class WfDefinitionData extends FileItemData
{

	/**
	 * Logger used in logging
	 */
	private static final ContextLogger log = LoggingManager
			.getContextLogger(WfDefinitionData.class);

	/**
	 * Index of the input items stored for a default workflow association
	 */
	public static final int INPUTITEMS_INDEX = 0;

	/**
	 * Value that indicates that a WfDefinition uses the older
	 * version of the workflow template editor.
	 */
	public static final String V7_EDITOR_STYLE = "v7";
	
	/**
	 * Value that indicates that a WfDefinition uses the newer 
	 * version of the workflow template editor.
	 */
	public static final String V8_EDITOR_STYLE = "v8";
	
	/**
	 * Value that indicates the default editor style to use.
	 */
	public static final String DEFAULT_EDITOR_STYLE = V8_EDITOR_STYLE;
	
	/**
	 * Valid editor styles
	 */
	public static final String[] EDITOR_STYLES = { V8_EDITOR_STYLE };

	/**
	 * Input item key holding the payload object ids
	 */
	public static final String VGN_PAYLOAD_OBJECT_IDS = "vgnPayloadObjectIds";

	/**
	 * Capabilities that apply to this object type
	 */
	private static final Capability[] VALID_CAPABILITIES =
	{
		Capabilities.IMPORT_WF_DEFINITION,
			Capabilities.MANAGE_WF_PROCESS
	};

	/**
	 * Escalation category
	 */
	protected static final int CATEGORY_ESCALATE = 0;

	/**
	 * Project workflow with object type and deploy type category
	 */
	protected static final int CATEGORY_PROJ_TYPE_DEPLOY = 1;

	/**
	 * Project workflow with object type category
	 */
	protected static final int CATEGORY_PROJ_TYPE = 2;

	/**
	 * Project workflow category
	 */
	protected static final int CATEGORY_PROJ = 3;

	/**
	 * Content workflow with deploy type category
	 */
	protected static final int CATEGORY_TYPE_DEPLOY = 4;

	/**
	 * Content workflow category
	 */
	protected static final int CATEGORY_TYPE = 5;

	/**
	 * Create a WfDefinitionData object.
	 *
	 */
	public WfDefinitionData()
	{
		super();
		if (log.isTraceEnabled())
		{
			log.trace("WfDefinitionData()");
		}
	}

	/**
	 * Create a WfDefinitionData object, use the passed in row as a basis.
	 *
	 * @param row
	 *            the initial row
	 */
	public WfDefinitionData(final WfDefinitionRow row)
	{
		super(row);
		if (log.isDebugEnabled())
		{
			log.debug("WfDefinitionData(row=" + row + ")");
		}
	}

	/**
	 * Creates the CMSObject's row by calling super.create, then backs up the
	 * workflow file.
	 *
	 * @param env
	 *            the environment info
	 * @param bundle
	 *            the object bundle holding the initial state
	 * @param flags
	 *            the flags specifying which fields are filled in
	 * @exception CMSException
	 *                indicates invalid input data
	 * @exception SQLException
	 *                indicates a database error
	 */
	public void create(final Environ env, final CMSObjectBundle bundle,
			final CMSObjectBundleFlags flags) throws CMSException,
			SQLException
	{
		super.create(env, bundle, flags);
		// The backup happens only after the base class create returns. If that create throws, no
		// backup is made.
		FileBackupHandler.getDefaultHandler().backupFile(
				FileBackupType.WORKFLOW_OBJECT, getId().getId());

	}

	/**
	 * Updates the CMSObject from the current state by calling super.update,
	 * then backs up the workflow file.
	 *
	 * @param env
	 *            the environment info
	 * @param dataResubmitted
	 *            flag that indicates if this is a "re-store"
	 * @exception CMSException
	 *                indicates invalid input data, file data does not exist
	 * @exception SQLException
	 *                indicates a database error
	 */
	public void update(final Environ env, final boolean dataResubmitted)
			throws CMSException, SQLException
	{
		super.update(env, dataResubmitted);
		// As in create, the file is backed up only after the base class update succeeds.
		FileBackupHandler.getDefaultHandler().backupFile(
				FileBackupType.WORKFLOW_OBJECT, getId().getId());
	}

	/**
	 * Returns whether the object is modified; defers to the base class.
	 */
	public boolean isModified()
	{
		return super.isModified();
	}
	protected void validateForCreate(final Environ env,
			final CMSObjectBundle bundle) throws CMSException, SQLException
	{
		// This passes null flags to the three-argument form.
		this.validateForCreate(env, bundle, null);
	}
	/**
	 * Validation done before creating the object; defers to the base class.
	 * 
	 * @exception CMSException
	 *                 indicates invalid input data
	 * @exception SQLException
	 *                 indicates a database error
	 */
	protected void validateForCreate(final Environ env,
			final CMSObjectBundle bundle, final CMSObjectBundleFlags flags)
			throws CMSException, SQLException
	{
		if (log.isDebugEnabled())
		{
			log.debug("validateForCreate");
		}
		super.validateForCreate(env, bundle, flags);

	}

	/**
	 * Initialize any properties found in the bundle for a create. The editor
	 * style is validated if present, otherwise the default style is used.
	 *
	 * @param env
	 *            the environment info
	 * @param bundle
	 *            the object bundle holding the initial state
	 * @exception CMSException
	 *                thrown if any errors occur
	 */
	protected void initRowForCreate(final Environ env,
			final CMSObjectBundle bundle) throws CMSException, SQLException
	{
		if (log.isDebugEnabled())
		{
			log.debug("initRowForCreate");
		}

		super.initRowForCreate(env, bundle);

		// Initialize the WfDefinition unique fields if they are present in
		// the bundle.
		final WfDefinitionBundle myBundle = (WfDefinitionBundle) bundle;

		if (myBundle.hasEditorStyle())
		{
			validateEditorStyle(myBundle.getEditorStyle());
			this.setEditorStyle(env, myBundle.getEditorStyle());
		}
		else
		{
			// A bundle without an editor style gets DEFAULT_EDITOR_STYLE. Every created definition
			// therefore has a style.
			this.setEditorStyle(env, DEFAULT_EDITOR_STYLE);
		}

	}

	/**
	 * Return true if the capability applies to this object and the current
	 * group state. The base class is checked first; otherwise the capability
	 * applies if it is MANAGE_WF_PROCESS or IMPORT_WF_DEFINITION.
	 *
	 * @param capability
	 *            the capability to check in the current state
	 * @return boolean true if the capability applies
	 */
	public boolean doesCapabilityApply(final Capability capability)
	{
		if (log.isTraceEnabled())
		{
			log.trace("doesCapabilityApply " + capability.toString());
		}
		// The base class capabilities are checked first. Only if none apply are the two workflow
		// capabilities tried.
		if (super.doesCapabilityApply(capability))
		{
			return true;
		}
		for (int i = 0; i < VALID_CAPABILITIES.length; i++)
		{
			if (capability.equals(VALID_CAPABILITIES[i]))
			{
				return true;
			}
		}
		return false;
	}


	/**
	 * Return the WfProcessMgrId.
	 *
	 * @return WfProcessMgrId
	 */
	public WfProcessMgrId getProcessMgrId(final Environ env)
			throws CMSException, SQLException
	{
		if (log.isDebugEnabled())
		{
			log.debug("getProcessMgr");
		}
		return WfProcessMgrId.getOne(((WfDefinitionRow) mRow)
				.getProcessMgrId());
	}

	/**
	 * Sets the process manager ID.
	 *
	 * @param id
	 *            the process manager ID
	 */
	public void setProcessMgrId(final Environ env,
			final WfProcessMgrId id) throws CMSException, SQLException
	{
		if (log.isDebugEnabled())
		{
			log.debug("setProcessMgr(id=" + id + ")");
		}
		((WfDefinitionRow) mRow).setProcessMgrId(id);
	}
	
	/**
	 * Return the WfDefinition editor style value.
	 * 
	 * @param env Environ
	 * @return String style (v7 or v8)
	 * @throws CMSException
	 * @throws SQLException
	 */
	public String getEditorStyle(final Environ env)
			throws CMSException, SQLException
	{
		if (log.isDebugEnabled())
		{
			log.debug("getEditorStyle");
		}
		return ((WfDefinitionRow) mRow).getEditorStyle();
	}
	
	/**
	 * Sets the WfDefinition editor style value.
	 * A null value is replaced by the default editor style.
	 *
	 * @param editorStyle the WfDefinition editor style value (v7 or v8)
	 */
	public void setEditorStyle(final Environ env,
			String editorStyle) throws CMSException, SQLException
	{
		// Null is replaced by the default, and no style is validated here. Callers that need
		// validation call validateEditorStyle first.
		if (null == editorStyle)
		{
			editorStyle = DEFAULT_EDITOR_STYLE;
		}
		
		if (log.isDebugEnabled())
		{
			log.debug("setEditorStyle(editorStyle=" + editorStyle + ")");
		}
		((WfDefinitionRow) mRow).setEditorStyle(editorStyle);
		
	}

	/**
	 * Load the flagged info from the row into the bundle.
	 *
	 * @param env
	 *            the environment info
	 * @param row
	 *            the row for the user
	 * @param flags
	 *            the flags indicating which data should be copied into the
	 *            bundle
	 * @param bundle
	 *            the object bundle holding the initial state
	 * @param bSnapRow
	 *            whether or not the row is from a snapshot instance
	 * @exception CMSException
	 *                thrown if any errors occur
	 */
	protected void loadBundle(final Environ env, final ICMSObjectRow row,
			final CMSObjectBundleFlags flags, final CMSObjectBundle bundle,
			final boolean bSnapRow) throws CMSException, SQLException
	{
		if (log.isDebugEnabled())
		{
			log.debug("loadBundle() flags=" + flags);
		}
		// The WfDefinition fields are loaded only when both the flags and the bundle are of the
		// WfDefinition types. The base class fields are always loaded afterwards.
		if ((flags instanceof WfDefinitionBundleFlags)
				&& (bundle instanceof WfDefinitionBundle))
		{
			final WfDefinitionBundleFlags myFlags = (WfDefinitionBundleFlags) flags;
			final WfDefinitionBundle myBundle = (WfDefinitionBundle) bundle;

			// no need to check if fields exist since this object will always
			// have these fields
			if (myFlags.hasMarkedForDelete())
			{
				myBundle.setMarkedForDelete(getMarkedForDelete());
			}
			if (myFlags.hasProcessMgrId())
			{
				myBundle.setProcessMgrId(getProcessMgrId(env));
			}
			if (myFlags.hasEditorStyle())
			{
				myBundle.setEditorStyle(getEditorStyle(env));
			}
		}
		super.loadBundle(env, row, flags, bundle, bSnapRow);
	}

	/**
	 * Store the filled in information from the bundle into this CMSObject
	 * instance.
	 *
	 * @param env
	 *            the environment info
	 * @param bundle
	 *            the object bundle holding the initial state
	 * @exception CMSException
	 *                * indicates an error in the bundle data
	 */
	public void setBundle(final Environ env, final CMSObjectBundle bundle)
			throws CMSException, SQLException
	{
		if (log.isDebugEnabled())
		{
			log.debug("setBundle() bundle=" + bundle);
		}
		if (bundle instanceof WfDefinitionBundle)
		{
			final WfDefinitionBundle myBundle = (WfDefinitionBundle) bundle;

			// no need to check if fields exist since this object will always
			// have these fields
			if (myBundle.hasMarkedForDelete())
			{
				setMarkedForDelete(myBundle.getMarkedForDelete());
			}
			if (myBundle.hasProcessMgrId())
			{
				// The process manager id cannot be changed through a bundle. Any value different
				// from the current one is rejected with error 240.
				if (!getProcessMgrId(env).equals(myBundle.getProcessMgrId()))
				{
					final MsgObject mo = SObjDMsg.getMsgObject("240");
					throw CMSException.getOne(
							CMSErrorCode.INVALID_PARAMETER, this, mo);
				}
			}
			if (myBundle.hasEditorStyle())
			{
				// Only styles listed in EDITOR_STYLES pass, and that list holds only v8. A v7
				// style is rejected here and in initRowForCreate.
				validateEditorStyle(myBundle.getEditorStyle());
				this.setEditorStyle(env, myBundle.getEditorStyle());
			}
		}
		else if (!(bundle.getClass().isAssignableFrom(WfDefinitionBundle.class)))
		{
			final MsgObject mo = SObjDMsg.getMsgObject("150", bundle
					.getClass(), this.getClass());
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this,
					mo);
		}
		super.setBundle(env, bundle);

		// setting the file size or modtime of the workflow
		// indicates that the workflow file should be backed up
		if (bundle instanceof FileItemBundle)
		{
			final FileItemBundle wfBundle = (FileItemBundle) bundle;

			if (wfBundle.hasFileModTime() || wfBundle.hasFileSize())
			{
				FileBackupHandler.getDefaultHandler().backupFile(
						FileBackupType.WORKFLOW_OBJECT,
						getId().getId());
			}
		}
	}

	/**
	 * Sets marked for delete
	 */
	public void setMarkedForDelete(final boolean markedForDelete)
	{
		((WfDefinitionRow) mRow).setMarkedForDelete(markedForDelete);
	}

	/**
	 * Returns marked for delete
	 */
	public boolean getMarkedForDelete()
	{
		return ((WfDefinitionRow) mRow).getMarkedForDelete();
	}

	/**
	 * This method will remove a WfDefinition object from the database. First
	 * the file backup is removed, then the WfDefinition info followed by any
	 * existing WfDefaults. Then the super class physical remove is called to
	 * clean up the rest of the object
	 *
	 * @param env
	 *            Environ
	 *
	 * @exception CMSException
	 *                * indicates an error
	 * @exception SQLException
	 *                database error occurred
	 * @param removeReferences
	 *            boolean
	 * @param removeContent
	 *            boolean
	 */
	public void physicalRemove(final Environ env,
			final boolean removeReferences, final boolean removeContent)
			throws CMSException, SQLException
	{
		if (log.isDebugEnabled())
		{
			log.debug("physicalRemove id = " + getId());
		}

		// The order is: backup file, then the definition row, then the default rows, and finally
		// the base class removal.
		FileBackupHandler.getDefaultHandler().removeBackup(
				FileBackupType.WORKFLOW_OBJECT, getId().getId());

		// remove the WfDefinitionRow
		WfDefinitionDao.removeByPrimaryKey(env, getId());

		// also remove any default rows for this wfdefinition
		WfDefaultDao.removeDefaultRows(env, null, getId(), null, null,
				null);

		super.physicalRemove(env, removeReferences, removeContent);
	}

	/**
	 * This method returns the contents of a CMSObject instance as a file. It
	 * will return a file which could be read or modified. The File method
	 * exists() could be used by the calling routines to determine if the file
	 * contents existed.
	 *
	 * It also needs to verify that the file exists on disk (restore if
	 * necessary).
	 *
	 * @param env
	 *            the environment info
	 * @return File a File that that point to the file's contents, null if there
	 *         is no data present in the object.
	 * @exception CMSException
	 *                indicates an error
	 */
	public File getContentsFile(final Environ env)
			throws CMSException, SQLException
	{
		File file = super.getContentsFile(env);

		// Null means the object has no data, so no restore is attempted.
		if (file == null)
		{
			return null;
		}

		// A missing file on disk is restored from the workflow backup. A new File is then built
		// for the same path, and callers can check exists() on it.
		if (!file.exists())
		{
			FileBackupHandler.getDefaultHandler().restoreFile(
					FileBackupType.WORKFLOW_OBJECT, getId().getId());
			file = new File(file.getPath());
		}

		return file;
	}

	/**
	 * Saves a snapshot after making sure the contents file is present on
	 * disk.
	 *
	 * @param env
	 *            the environment info
	 * @param type
	 *            the type of snapshot to save
	 * @param labelName
	 *            the name to associate with the snapshot
	 * @param comment
	 *            an optional comment to store with the snapshot This may be
	 *            null.
	 * @param purge
	 *            the purge flag passed to the base class
	 * @exception CMSException
	 *                * indicates an error
	 */
	protected ObjectId saveSnapshot(final Environ env,
			final SnapshotType type, final String labelName,
			final String comment, final boolean purge)
			throws CMSException, SQLException
	{
		// restore the contents file if it is missing on disk
		getContentsFile(env);

		return super.saveSnapshot(env, type, labelName, comment, purge);
	}

	/**
	 * Delete a snapshot from the system, then remove the WfDefinition
	 * snapshot info.
	 *
	 * @param env
	 *            the environment info
	 * @param type
	 *            the type of snapshot
	 * @param rsId
	 *            the id of the snapshot to remove
	 * @exception CMSException
	 *                * indicates an error
	 */
	public void removeSnapshot(final Environ env, final ObjectId rsId,
			final SnapshotType type) throws CMSException, SQLException
	{
		if (log.isDebugEnabled())
		{
			log.debug("removeSnapshot(rsId=" + rsId + " type=" + type + ")");
		}
		// The base class snapshot is removed first, then the WfDefinition snapshot row.
		super.removeSnapshot(env, rsId, type);

		WfDefinitionDao.removeSnapshot(env, rsId);
	}

	/**
	 * Loads the snapshot row. After the super implementation, the process
	 * manager id and editor style are copied into the snapshot row.
	 *
	 * @param env
	 *            the environment info
	 * @param snapRow
	 *            the snapshot row instance of the object.
	 * @exception CMSException
	 *                thrown if any errors occur
	 */
	protected void loadSnapshotRow(final Environ env,
			final ICMSObjectRow snapRow) throws CMSException, SQLException
	{
		if (log.isDebugEnabled())
		{
			log.debug("loadSnapshotRow( snapRow = " + snapRow + ")");
		}

		// The base class fills the shared columns. The process manager id and editor style are
		// then copied from the current row.
		super.loadSnapshotRow(env, snapRow);

		((WfDefinitionRow) snapRow).setProcessMgrId(((WfDefinitionRow) mRow)
				.getProcessMgrId());
		((WfDefinitionRow) snapRow).setEditorStyle(getEditorStyle(env));
	}

	/**
	 * Save off the current state of the object in a snapshot row. The
	 * WfDefinition snapshot row is inserted before the super implementation
	 * is called.
	 *
	 * @param env
	 *            the environment info
	 * @param snapRow
	 *            the WfDefinitionRow instance
	 * @param type
	 *            the type of snapshot
	 * @param label
	 *            the snapshot label
	 * @param comment
	 *            the comment included at the time
	 * @exception SQLException
	 *                indicates an error accessing the database
	 */
	protected void insertSnapshot(final Environ env,
			final ICMSObjectRow snapRow, final SnapshotType type,
			final String label, final String comment) throws SQLException
	{
		if (log.isDebugEnabled())
		{
			log.debug("insertSnapshot(snapRow=" + snapRow + " type=" + type
					+ " label=" + label + " comment=" + comment + ")");
		}

		// The WfDefinition snapshot row is written before the base class snapshot rows.
		WfDefinitionDao.insertSnapshot(env, (WfDefinitionRow) snapRow);

		super.insertSnapshot(env, snapRow, type, label, comment);
	}

	/**
	 * Restores the object from a snapshot, then backs up the workflow file.
	 *
	 * @param env
	 *            the environment to use
	 * @param snapId
	 *            the snapshot id to restore from
	 * @param exists
	 *            whether or not the object exists
	 * @throws CMSException
	 *             thrown if any errors occur
	 */
	protected void restoreSnapshot(final Environ env, final ObjectId snapId,
			final boolean exists) throws CMSException, SQLException
	{
		if (log.isDebugEnabled())
		{
			log.debug("restoreSnapshot(snapId=" + snapId + ", exists="
					+ exists + ")");
		}
		super.restoreSnapshot(env, snapId, exists);

		// ask the backup handler to backup the workflow file
		FileBackupHandler.getDefaultHandler().backupFile(
				FileBackupType.WORKFLOW_OBJECT, getId().getId());
	}

	/**
	 * Restore the object from a snapshot row.
	 *
	 * Override to add WfDefinition specific columns.
	 *
	 * @param env
	 *            the environment info
	 * @param row
	 *            the ICMSObjectRow instance
	 * @param exists
	 *            whether or not the object exists
	 * @exception CMSException
	 *                indicates an error
	 */
	protected void restoreFromSnapshotRow(final Environ env,
			final ICMSObjectRow row, final boolean exists)
			throws CMSException, SQLException
	{

		// be sure we have the right type to prevent errors
		setType(CMSConstantsBase.WfDefinition.TYPE);

		if (row instanceof WfDefinitionRow)
		{
			final WfDefinitionRow wfDefRow = (WfDefinitionRow) row;
			((WfDefinitionRow) mRow).setProcessMgrId(new WfId());
			// setEditorStyle is used without validateEditorStyle, so a restored snapshot keeps its
			// stored style, such as v7. A null style becomes the default.
			this.setEditorStyle(env, wfDefRow.getEditorStyle());
		}

		// The WfDefinition columns are applied first, then the base class restores the shared
		// columns.
		super.restoreFromSnapshotRow(env, row, exists);
	}

	/**
	 * Return the CMSObjectType data that represents this type of object data.
	 * In this case it is CMSConstantsBase.WfDefinition.TYPE
	 *
	 * @return the type
	 */
	public CMSObjectType getType()
	{
		return CMSConstantsBase.WfDefinition.TYPE;
	}

	/**
	 * Creates a row instance that corresponds to the current CMSObject.
	 *
	 * @return a row
	 */
	protected ICMSObjectRow newRow()
	{
		return new WfDefinitionRow();
	}

	/**
	 * Creates a CMSObjectBundle instances that corresponds to the current
	 * CSMObject.
	 *
	 * @return a bundle
	 */
	public CMSObjectBundle newBundle()
	{
		return new WfDefinitionBundle();
	}

	/**
	 * Creates a CMSObjectBundleFlags instances that corresponds to the current
	 * CSMObject.
	 *
	 * @return a bundle data flag
	 */
	public CMSObjectBundleFlags newBundleFlags()
	{
		return new WfDefinitionBundleFlags();
	}

	/**
	 * This is the dao updateByPrimaryKey method that will be called
	 *
	 * @param env
	 *            the environment info
	 * @param row
	 *            the Row
	 * @exception SQLException
	 *                indicates an error
	 */
	protected void daoUpdateByPrimaryKey(final Environ env,
			final ICMSObjectRow row) throws SQLException
	{
		WfDefinitionDao.updateByPrimaryKey(env, (WfDefinitionRow) row);
	}

	/**
	 * This is the dao findByPrimaryKey method that will be called
	 *
	 * @param env
	 *            the environment info
	 * @param row
	 *            the WfDefinitionRow
	 * @param needsLock
	 *            the locking flag
	 * @exception SQLException
	 *                indicates an error
	 */
	protected boolean daoFindByPrimaryKey(final Environ env,
			final ICMSObjectRow row, final ObjectId argId,
			final boolean needsLock) throws SQLException
	{
		boolean retval = false;
		// The locking lookup is used only when the caller asks for a lock.
		if (needsLock)
		{
			retval = WfDefinitionDao.findByPrimaryKeyWithLock(env,
					(WfDefinitionRow) row, argId);
		}
		else
		{
			retval = WfDefinitionDao.findByPrimaryKey(env,
					(WfDefinitionRow) row, argId);
		}

		return retval;

	}

	/**
	 * This is the dao insert method that will be called
	 *
	 * @param env
	 *            the environment info
	 * @param row
	 *            the Row
	 * @exception SQLException
	 *                indicates an error
	 */
	protected void daoInsert(final Environ env, final ICMSObjectRow row)
			throws SQLException
	{
		WfDefinitionDao.insert(env, (WfDefinitionRow) row);
	}

	/**
	 * This is the dao findSnapshot method that will be called
	 *
	 * @param env
	 *            the environment info
	 * @param row
	 *            the WfDefinitionRow
	 * @param id
	 *            the snapshot id
	 * @exception SQLException
	 *                indicates an error
	 */
	protected void findSnapshot(final Environ env, final IFileItemRow row,
			final ObjectId id) throws CMSException, SQLException
	{
		// A snapshot that is not found becomes a NOT_FOUND CMSException with message 149.
		if (!WfDefinitionDao
				.findSnapshot(env, (WfDefinitionRow) row, id))
		{
			final MsgObject mo = SObjDMsg.getMsgObject("149", id);
			throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
		}

	}

	/**
	 * Load the WfDefinition data based on the ObjectId.
	 *
	 * @param env
	 *            the environment information
	 * @param id
	 *            the id of the object to load
	 * @exception CMSException
	 *                indicates an error loading the object
	 * @exception SQLException
	 *                indicates a database error
	 */
	public void load(final Environ env, final ObjectId id)
			throws CMSException, SQLException
	{
		if (log.isDebugEnabled())
		{
			log.debug("load(id=" + id + ")");
		}
		super.load(env, id);
	}


	/**
	 * Overrides to do nothing but add a debug statement.
	 * 
	 * @param env Environ
	 * @param updateModCount boolean
	 * @throws SQLException
	 * @throws CMSException
	 */
	public void store(final Environ env, final boolean updateModCount)
		throws SQLException, CMSException
	{
		if (log.isDebugEnabled())
		{
			log.debug("store()");
		}

		super.store(env, updateModCount);
	}
	

	/**
	 * Add a default workflow rule for this workflow. The caller must create
	 * a WfDefaultDefinitionBundle instance and set the fields that will 
	 * associate the default workflow to projects based on various criteria.
	 * 
	 * The bundle is validated, then the category of the default workflow is
	 * determined:
	 * 
	 * Escalate = escalation op code
	 * Project workflow with type and deploy type = project id, obj type and deploy type
	 * Project workflow with type = project id and obj type
	 * Project workflow = project id
	 * Content workflow with deploy type = obj type and deploy type
	 * Content workflow = obj type
	 * 
	 * Returns a newly generated association id for the inserted row.
	 * 
	 * @param env
	 *           Environ
	 * @param defBundle
	 *           WfDefaultDefinitionBundle
	 * @param inputItemsMap
	 *           optional input items to store for the association
	 * @return ObjectId
	 * 
	 * @throws CMSException
	 *              invalid input data or SQL exception
	 */
	public ObjectId addDefaultWorkflow(final Environ env, final WfDefaultDefinitionBundle defBundle, final HashMap inputItemsMap) throws CMSException
	{
		if (log.isDebugEnabled())
		{
			log.debug("addDefaultWorkflow( defBundle = " + defBundle + ")");
		}
		
		// first make sure the attributes are correct
		validateDefault(env, defBundle);
		
		// generate a unique ObjectId for the assoc
		final ObjectId assocId = ObjectId.generateNew();
		
		// add this new default row for this wf definition
		final WfDefaultRow row = new WfDefaultRow();
		
		// load up the row info
		row.setDefaultAssocId(assocId);
		row.setOpCode(defBundle.getOpCode());
		
		if (defBundle.hasProjId())
		{
			row.setProjectId(defBundle.getProjId());
		}
		if (defBundle.hasObjType())
		{
			row.setObjectTypeInt(CMSObjectTypeMapDao.getValue(env,
					defBundle.getObjType()));
		}
		else
		{
			// -1 marks "no object type" and a single blank marks "no deployment type".
			// loadDefaultBundle treats these same values as absent, so the two methods must change
			// together.
			row.setObjectTypeInt(-1);
		}
		if (defBundle.hasDeployType())
		{
			row.setDeploymentType(defBundle.getDeployType());
		}
		else
		{
			row.setDeploymentType(" ");
		}
		if (defBundle.hasDefId())
		{
			row.setDefId(defBundle.getDefId());
		}
		
		// set the category and the default workflow id
		row.setCategory(getCategory(defBundle));
		row.setDefaultId(getId());
		
		try
		{
			// The default row is inserted before its input items. The items are keyed by assocId
			// and INPUTITEMS_INDEX, and loadInputItems reads them back with the same pair.
			WfDefaultDao.insert(env, row);
			
			// not a required field
			if ( null != inputItemsMap )
			{
				WfDefinitionDb.setInputDataItems(env,
						inputItemsMap, assocId, INPUTITEMS_INDEX);
			}
			return assocId;
		}
		catch (SQLException ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	/**
	 * Get the category value given the default definition bundle
	 * 
	 * @param defBundle
	 *            WfDefaultDefinitionBundle
	 * @return int
	 */
	protected int getCategory(final WfDefaultDefinitionBundle defBundle)
	{
		// -1 is returned only when there is no escalation op, no project id and no object type.
		// validateDefault rejects that bundle with error 116, so addDefaultWorkflow never stores
		// -1.
		int category = -1;
		
		final WfDefaultCode opCode = defBundle.getOpCode();
		
		if (opCode.isEscalationOp())
		{
			category = CATEGORY_ESCALATE;
		}
		else
		{
			// Project rules take precedence. For example, a project id and an object type with no
			// deploy type give CATEGORY_PROJ_TYPE (2). An object type and a deploy type with no
			// project id give CATEGORY_TYPE_DEPLOY (4).
			if (defBundle.hasProjId())
			{
				if (defBundle.hasObjType())
				{
					if (defBundle.hasDeployType())
					{
						category = CATEGORY_PROJ_TYPE_DEPLOY;
					}
					else
					{
						category = CATEGORY_PROJ_TYPE;
					}
				}
				else
				{
					category = CATEGORY_PROJ;
				}
			}
			else
			{
				if (defBundle.hasObjType())
				{
					if (defBundle.hasDeployType())
					{
						category = CATEGORY_TYPE_DEPLOY;
					}
					else
					{
						category = CATEGORY_TYPE;
					}
				}
			}
		}
		return category;
	}

	/**
	 * Validation for the add default info
	 *
	 * @param env
	 *            Environ
	 * @param defBundle
	 *            WfDefaultDefinitionBundle
	 * @exception CMSException
	 *                invalid input data or SQL exception
	 */
	protected void validateDefault(final Environ env,
			final WfDefaultDefinitionBundle defBundle)
			throws CMSException
	{
		if (log.isDebugEnabled())
		{
			log.debug("validateDefault(" + defBundle + ")");
		}
		WfDefaultCode code = null;
		
		// Error #107: the opCode must be provided
		if (!defBundle.hasOpCode())
		{
			final MsgObject mo = SObjDMsg.getMsgObject("107");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
					this, mo);
		}
		code = defBundle.getOpCode();
		
		// escalation checks apply to the defId
		if (code.isEscalationOp())
		{
			// Error #111: an escalation default must have a defId
			if (!defBundle.hasDefId())
			{
				final MsgObject mo = SObjDMsg.getMsgObject("111");
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
						this, mo);
			}
			
			final ObjectId defId = defBundle.getDefId();
			
			// A null defId is accepted for an escalation. It skips the type and existence checks,
			// but it still has to pass the self-reference check below.
			if (!defId.isNull())
			{
				final CMSObjectType type = defId.getObjectType();
				
				if (!type.equals(CMSConstantsBase.WfDefinition.TYPE))
				{
					// Error #108: the defId is not a WfDefinition id
					final MsgObject mo = SObjDMsg.getMsgObject("108",
							defId.toString());
					throw CMSException.getOne(
							CMSErrorCode.INVALID_PARAMETER, this, mo);
				}
			}
			
			// can't set defId to be this id
			if (defId.equals(this.getId()))
			{
				// Error #109: the defId is the id of this WfDefinition
				final MsgObject mo = SObjDMsg.getMsgObject("109",
						defId.toString());
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
						this, mo);
			}

			// a non-null defId must exist in the system
			if (!defId.isNull())
			{
				boolean defExists = false;
				
				try
				{
					defExists = WfDefinitionDb.exists(env, defId);
				}
				catch (SQLException se)
				{
					throw CMSException.getOne(this, se);
				}
				
				if (!defExists)
				{
					// Error #110: the defId does not exist
					final MsgObject mo = SObjDMsg.getMsgObject("110",
							defId.toString());
					throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
							this, mo);
				}				
			}
		} // end if escalation op
		else
		{
			if (defBundle.hasProjId())
			{
				final ObjectId projId = defBundle.getProjId();

				// Error 112 is reported both for an invalid id and for an id that is not a
				// project.
				if (!projId.isValid())
				{
					// Error #112: invalid projId
					final MsgObject mo = SObjDMsg.getMsgObject("112",
							projId.toString());
					throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
							this, mo);
				}
				
				final CMSObjectType type = projId.getObjectType();
				
				if (!type.equals(CMSConstantsBase.Project.TYPE))
				{
					// Error #112: the projId is not a project id
					final MsgObject mo = SObjDMsg.getMsgObject("112",
							projId.toString());
					throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
							this, mo);
				}

				try
				{
					// the project must exist
					if (!ProjectDb.exists(env, projId))
					{
						// Error #113: the projId does not exist
						final MsgObject mo = SObjDMsg.getMsgObject("113",
								projId.toString());
						throw CMSException.getOne(
								CMSErrorCode.INVALID_PARAMETER, this, mo);
					}
				}
				catch (SQLException se)
				{
					throw CMSException.getOne(this, se);
				}
			}
			
			if (defBundle.hasObjType())
			{
				final CMSObjectType objType = defBundle.getObjType();
				
				// this syntax may be checked elsewhere, but we should be safe
				if (objType == null)
				{
					// Error #117: invalid object type
					final MsgObject mo = SObjDMsg.getMsgObject("117", "");
					throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
							this, mo);
				}
				String jndiName = objType.getJNDIName();
				// The object type must have a non-blank JNDI name that maps to a type id. A
				// negative id means it is unmapped.
				if ( null == jndiName || jndiName.trim().length() == 0 || CMSObjectTypeMap.getTypeId(env,objType.getJNDIName()) < 0 ) {
					// Error #117: invalid object type
					final MsgObject mo = SObjDMsg.getMsgObject("117", objType.toString());
					throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
							this, mo);
				}
				if (defBundle.hasDeployType())
				{
					final String deployType = defBundle.getDeployType();
					
					// The deployment type is checked against the given object type, not on its
					// own. A negative id means the pair is not known.
					if (0 > CMSObjectDeploymentTypeMap.getDeploymentTypeId(
							env, objType, deployType))
					{
						// Error #114: invalid deployment type for the object type
						final MsgObject mo = SObjDMsg.getMsgObject("114",
								objType.toString(), deployType);
						throw CMSException.getOne(
								CMSErrorCode.INVALID_PARAMETER, this, mo);
					}
				}
			}
			else
			{
				// Without an object type, a deployment type is rejected, and a project id becomes
				// required.
				if (defBundle.hasDeployType())
				{
					// Error #115: a deployment type requires an object type
					final MsgObject mo = SObjDMsg.getMsgObject("115",
							defBundle.getDeployType());
					throw CMSException.getOne(
							CMSErrorCode.INVALID_PARAMETER, this, mo);
				}
				if (!defBundle.hasProjId())
				{
					// Error #116: either an object type or a projId is required
					final MsgObject mo = SObjDMsg.getMsgObject("116");
					throw CMSException.getOne(
							CMSErrorCode.INVALID_PARAMETER, this, mo);
				}
			}
		} // end else not escalation op code
	}

	/**
	 * remove an existing WfDefault row. It is determined by the assoc id.
	 *
	 * @param env
	 *            the environment info
	 * @param assocId
	 *            the id of the default association
	 * @throws CMSException
	 *             invalid input data or SQL exception
	 */
	public void clearDefaultWorkflow(final Environ env,
			final ObjectId assocId) throws CMSException
	{

		if (log.isDebugEnabled())
		{
			log.debug("clearDefaultWorkflow( assocId = " + assocId + ")");
		}

		try
		{
			// The row is removed by its assocId alone, with no check that it belongs to this
			// definition.
			WfDefaultDao.removeByPrimaryKey(env, assocId);
		}
		catch (SQLException ex)
		{
			throw CMSException.getOne(this, ex);
		}

	}
	
	/**
	 * Get all of the WfDefaultDefinitions that map to this defaultId
	 *
	 * @param env
	 *            (Environ)
	 * @param flags
	 *            WfDefaultDefinitionBundleFlags
	 * @return WfDefaultDefinitionBundle[]
	 * @throws CMSException
	 *             invalid
	 */
	public WfDefaultDefinitionBundle[] getAllDefaults(final Environ env,
			final WfDefaultDefinitionBundleFlags flags) throws CMSException
	{
		if (log.isDebugEnabled())
		{
			log.debug("getAllDefaults( )");
		}

		WfDefaultRow[] rows = null;

		try
		{
			rows = WfDefaultDao.findAll(env, getId());
		}
		catch (SQLException ex)
		{
			throw CMSException.getOne(this, ex);
		}

		WfDefaultDefinitionBundle[] bundles = null;

		// Null is returned, not an empty array, when there are no rows for this definition.
		if ((rows != null) && (rows.length > 0))
		{
			bundles = new WfDefaultDefinitionBundle[rows.length];

			for (int i = 0; i < rows.length; i++)
			{
				bundles[i] = new WfDefaultDefinitionBundle();
				loadDefaultBundle(env, bundles[i], rows[i], flags);
			}
		}

		return bundles;
	}

	/**
	 * Get the row indicated by assocId and return the flagged info as a bundle.
	 *
	 * @param flags
	 *            the WfDefaultDefinitionBundleFlags
	 * @param assocId
	 *            the id of the assoc
	 * @return A WfDefaultDefinitionBundle instance
	 * @throws CMSException
	 *             invalid
	 */
	public WfDefaultDefinitionBundle getDefault(final Environ env,
			final WfDefaultDefinitionBundleFlags flags, final ObjectId assocId)
			throws CMSException
	{
		if (log.isDebugEnabled())
		{
			log.debug("loadDefaultBundle(flags=" + flags + ", assocId="
					+ assocId + ")");
		}

		WfDefaultDefinitionBundle bundle = null;

		try
		{
			final WfDefaultRow row = new WfDefaultRow();

			// Null is returned when no row has this assocId.
			if (WfDefaultDao.findByPrimaryKey(env, row, assocId))
			{
				bundle = new WfDefaultDefinitionBundle();
				loadDefaultBundle(env, bundle, row, flags);
			}

			return bundle;
		}
		catch (SQLException ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	/**
	 * Parse the row information into a bundle.
	 *
	 * @param env
	 *            Environ
	 * @param bundle
	 *            WfDefaultDefinitionBundle
	 * @param row
	 *            WfDefaultRow
	 * @param flags
	 *            WfDefaultDefinitionBundleFlags
	 */
	protected void loadDefaultBundle(final Environ env,
			final WfDefaultDefinitionBundle bundle, final WfDefaultRow row,
			final WfDefaultDefinitionBundleFlags flags) throws CMSException
	{
		if (flags.hasDefaultId())
		{
			bundle.setDefaultId(row.getDefaultId());
		}
		if (flags.hasDefaultAssocId())
		{
			bundle.setDefaultAssocId(row.getDefaultAssocId());
		}
		if (flags.hasDeployType())
		{
			final String deployType = row.getDeploymentType();

			// A blank deployment type is the marker written by addDefaultWorkflow, so it is left
			// unset in the bundle rather than returned as " ".
			if (deployType.trim().length() > 0)
			{
				bundle.setDeployType(deployType);
			}
		}
		if (flags.hasObjType())
		{
			final int objTypeInt = row.getObjectTypeInt();

			// -1 is the no-object-type marker written by addDefaultWorkflow.
			if (objTypeInt != -1)
			{
				CMSObjectType objType = null;

				try
				{
					objType = CMSObjectTypeMapDao
							.getInstance(env, objTypeInt);
				}
				catch (SQLException se)
				{
					throw CMSException.getOne(this, se);
				}

				bundle.setObjType(objType);
			}
		}
		if (flags.hasOpCode())
		{
			bundle.setOpCode(row.getOpCode());
		}
		if (flags.hasProjId())
		{
			final ObjectId projId = row.getProjectId();
						
			// Invalid project and definition ids are read as absent and left unset in the bundle.
			if (projId.isValid())
			{
				bundle.setProjId(projId);
			}
		}
		if (flags.hasDefId())
		{
			final ObjectId defId = row.getDefId();
			
			if (defId.isValid())
			{
				bundle.setDefId(defId);
			}
		}
		
		// The input items are loaded by the row's own assocId, not by the definition id.
		loadInputItems(env, bundle, row.getDefaultAssocId(), flags);
	}

	/**
	 * load up the input items info
	 *
	 * @param env
	 *            Environ
	 * @param bundle
	 *            WfDefaultDefinitionBundle
	 * @param assocId
	 *            ObjectId
	 * @param flags
	 *            WfDefaultDefinitionBundleFlags
	 * @throws CMSException
	 */
	protected void loadInputItems(final Environ env,
			final WfDefaultDefinitionBundle bundle, final ObjectId assocId,
			final WfDefaultDefinitionBundleFlags flags) throws CMSException
	{
		// The input items are read only when names, values or object ids are requested.
		if (flags.hasParamNames() || flags.hasParamValues() || flags.hasObjectIds())
		{
			// get all the item name/value pairs
			HashMap itemsMap = null;

			try
			{
				itemsMap = WfDefinitionDb.getInputDataItems(env,
						assocId, INPUTITEMS_INDEX);
			}
			catch (SQLException se)
			{
				throw CMSException.getOne(this, se);
			}

			// A missing map gives empty arrays for every requested field. A map that is present
			// but has no payload id entry gives null object ids instead.
			if (itemsMap != null)
			{
				final boolean hasObjIds = itemsMap
						.containsKey(VGN_PAYLOAD_OBJECT_IDS);

				if (flags.hasObjectIds())
				{
					if (hasObjIds)
					{
						// The value stored under VGN_PAYLOAD_OBJECT_IDS must be an ObjectId[]. Any
						// other type fails this cast.
						final ObjectId[] ids = (ObjectId[]) itemsMap
								.get(VGN_PAYLOAD_OBJECT_IDS);
						bundle.setObjectIds(ids);
					}
					else
					{
						bundle.setObjectIds(null);
					}
				}

				if (flags.hasParamNames() || flags.hasParamValues())
				{
					// take out any entries that are not actual payload
					int length = itemsMap.size();
					if ( hasObjIds )
					{
						--length;
					}
					
					String[] names = null;
					Object[] values = null;

					// only create arrays as need be
					if (flags.hasParamNames())
					{
						names = new String[length];
					}
					if (flags.hasParamValues())
					{
						values = new Object[length];
					}

					int i = 0;
					// Names and values are filled in the same pass, so names[i] and values[i]
					// always come from the same map entry. The order follows HashMap iteration, so
					// it is not stable and no caller should rely on it.
					final Iterator it = itemsMap.entrySet().iterator();

					while (it.hasNext())
					{
						final Map.Entry entry = (Map.Entry) it.next();
						final String key = (String) entry.getKey();
						
						if ( !key.equals(VGN_PAYLOAD_OBJECT_IDS))
						{
							if (names != null)
							{
								names[i] = key;
							}
							if (values != null)
							{
								values[i] = entry.getValue();
							}

							i++;
						}
					}

					// set arrays as needed
					if (names != null)
					{
						bundle.setParamNames(names);
					}
					if (values != null)
					{
						bundle.setParamValues(values);
					}
				}
			}
			else	// no items map found
			{
				// set arrays to empty as needed
				if (flags.hasParamNames())
				{
					bundle.setParamNames(new String[] {}); // empty
				}
				if (flags.hasParamValues())
				{
					bundle.setParamValues(new Object[] {}); // empty
				}
				if (flags.hasObjectIds())
				{
					bundle.setObjectIds(new ObjectId[] {});
				}
			}
		}
	}
	
	/**
	 * Validates that the provided editor style is valid or throw an 
	 * exception.
	 * 
	 * @param editorStyle
	 * @throws CMSException
	 */
	private void validateEditorStyle(final String editorStyle) 
			throws CMSException
	{
		boolean valid = false;
		for (String validEditorStyle : EDITOR_STYLES)
		{
			// A null style never matches, so a bundle that carries a null editor style fails with
			// error 269.
			if(validEditorStyle.equals(editorStyle))
			{
				valid = true;
				break;
			}
		}
		
		if(!valid)
		{
			// Error #269: invalid editor style
			final MsgObject mo = SObjDMsg.getMsgObject("269", editorStyle);
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, 
					this, mo);
		}
	}
}
