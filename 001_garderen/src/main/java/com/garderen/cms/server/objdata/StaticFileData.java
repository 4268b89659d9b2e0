package com.garderen.cms.server.objdata;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.common.StaticFileBundleFlags;
import com.garderen.cms.server.backup.FileBackupHandler;
import com.garderen.cms.server.backup.FileBackupType;
import com.garderen.cms.server.dao.FileItemDao;
import com.garderen.cms.server.dao.FileItemRow;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.ObjectSnapshotSetDao;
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
 * This is the server-side data object for a static file. Alongside the database rows, it keeps a
 * record XML file and file backups, which use workflow types for objects under the workflow
 * programs path.
 */
public class StaticFileData extends FileItemData
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(StaticFileData.class);

    /**
     * This is the top-level directory, under the file source mount, that holds the record XML
     * files for both the object and its snapshots.
     */
    private static final String FILE_ITEM_SNAPSHOT_DIR = "__vgnRecords";

    /**
     * Create the appropriate bundle implementation.
     * 
     * @return com.garderen.cms.client.common.CMSObjectBundle - new bundle object
     */
    public CMSObjectBundle newBundle()
    {
        return new StaticFileBundle() ;
    }

    /**
     * Create the static file, set the record source id on the bundle and back up its content
     */
    public void create(Environ env, CMSObjectBundle objBundle, CMSObjectBundleFlags flags) throws CMSException, SQLException
    {
        // The superclass creates the rows first, so getId() used below is valid.
        super.create(env, objBundle, flags);

        StaticFileBundle sfData = (StaticFileBundle)objBundle;
        sfData.setRecordSourceId(getRecordSourceId());

        //Backup StaticFile content
        if (isProgramTask(env))
        {
            // Program-task objects are backed up under the workflow type, and all others under the
            // static file type.
            FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.WORKFLOW_OBJECT, getId().getId());
        }
        else
        {
            FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.STATIC_FILE_CONTENTS, getId().getId());
        }
    }

    /**
     * Update the static file and back up its content
     */
    public void update(Environ env, boolean dataResubmitted) throws CMSException, SQLException
    {
        super.update(env, dataResubmitted);

        //Backup the modified StaticFile content.
        if (isProgramTask(env))
        {
            FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.WORKFLOW_OBJECT, getId().getId());
        }
        else
        {
            FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.STATIC_FILE_CONTENTS, getId().getId());
        }
    }

    /**
     * Populate the StaticFile bundle
     */
    protected void loadBundle( Environ env, ICMSObjectRow objRow, CMSObjectBundleFlags objFlags, 
                               CMSObjectBundle objBundle, boolean bSnapRow) throws CMSException, SQLException
    {
        super.loadBundle(env, objRow, objFlags, objBundle, bSnapRow);
        StaticFileBundle sfData = (StaticFileBundle)objBundle;
        sfData.setRecordSourceId(getRecordSourceId());
    }

    /**
     * Create StaticFile specific bundle flags
     * 
     * @return com.garderen.cms.client.common.CMSObjectBundleFlags - New bundle flags
     */
    public CMSObjectBundleFlags newBundleFlags()
    {
        return new StaticFileBundleFlags();
    }

    /**
     * Gets the object type
     * 
     * @return com.garderen.cms.client.common.CMSObjectType - Type of object
     */
    public CMSObjectType getType()
    {
        return CMSConstantsBase.StaticFile.TYPE;
    }

    /**
     * Physically remove the static file from the database and the 
     * system.
     * 
     * @param env com.garderen.as.server.env.Environ - Setup environment
     * @param bRemoveReferences boolean - Should references be removed
     * @param bRemoveContent boolean - Should the record content be removed
     * 
     * @throws CMSException
     * @throws SQLException
     */
    public void physicalRemove(Environ env, boolean bRemoveReferences, boolean bRemoveContent) throws CMSException, SQLException
    {
        // The content backup is removed first, before the record data and rows.
        if(logger.isDebugEnabled()) logger.debug("physicalRemove(id=" + getId() + ")");

        // Remove the content backups
        if (isProgramTask(env))
        {
            FileBackupHandler.getDefaultHandler().removeBackup(FileBackupType.WORKFLOW_OBJECT, getId().getId());
        }
        else
        {
            FileBackupHandler.getDefaultHandler().removeBackup(FileBackupType.STATIC_FILE_CONTENTS, getId().getId());
        }

        ObjectId sfId = getId();

        // Remove the records.
        Object[] recKeys = new Object[1];
        recKeys[0] = sfId.toString();
        // bRemoveContent is passed through, so record content is deleted only when the caller asks
        // for it.
        RecordUtil.instance().deleteRecordData(this.getRecordSourceId(), sfId, null, recKeys, bRemoveContent);

        /**
         * Remove the underlying record XML file.  Record files are placed 
         * in a directory determined by the hashcode of the id.  The file
         * currently has the id in its name, so there is no worry about 
         * trying to delete a file that isn't ours. 
         */
        if (!isProgramTask(env))
        {
            FileBackupHandler.getDefaultHandler().removeBackup(FileBackupType.MANAGED_OBJECT_RECORD_XML, sfId.getId());
        }
        this.removeRecordXmlFile(env, sfId);

        // The file-item row is deleted before the superclass removes the rest of the object.
        FileItemDao.removeByPrimaryKey(env, sfId);
        super.physicalRemove(env, bRemoveReferences, bRemoveContent);
    }

    /**
     * Physically remove a snapshot, together with its backups and its record XML file.
     * 
     * @param env The current environment
     * @param snapId The ObjectId of the snapshot
     * @param snapType The SnapshotType of the snapshot
     */
    public void removeSnapshot(Environ env, ObjectId snapId, SnapshotType snapType) throws CMSException, SQLException
    {
        if(logger.isDebugEnabled()) logger.debug("removeSnapshot(id=" + snapId + " type=" + snapType + ")");
        
        // Get the snapshot type of the snapId
        if (!isProgramTask(env))
        {
            SnapshotType type = ObjectSnapshotSetDao.getSnapshotType(env, snapId);
            // The switch uses the type stored for snapId, not the snapType argument. Types other
            // than 0 and 3 have no backups to remove.
            switch (type.getValue())
            {
                case SnapshotType.USER_VAL: // version snapshot
                    FileBackupHandler.getDefaultHandler().removeBackup(FileBackupType.STATIC_FILE_CONTENTS_VERSION, snapId.getId());
                    FileBackupHandler.getDefaultHandler().removeBackup(FileBackupType.MANAGED_OBJECT_VERSION, snapId.getId());
                    break;
                case SnapshotType.PROMOTE_VAL: // deployment snapshot
                    FileBackupHandler.getDefaultHandler().removeBackup(FileBackupType.STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT, snapId.getId());
                    FileBackupHandler.getDefaultHandler().removeBackup(FileBackupType.MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT, snapId.getId());
                    break;
            }
        }
        // Backups are removed first, then the superclass snapshot, then this snapshot's record XML
        // file, and finally its file-item snapshot row.
        super.removeSnapshot(env, snapId, snapType);
        removeRecordXmlFile(env, snapId);
        FileItemDao.removeSnapshot(env, snapId);
    }

    /**
     * Set the content bundle (new item or update)
     * 
     * @param env com.garderen.as.server.env.Environ - environment
     * @param objBundle com.garderen.cms.client.common.CMSObjectBundle - CMS object bundle
     * 
     * @throws CMSException
     * @throws SQLException
     */
    public void setBundle(Environ env, CMSObjectBundle objBundle) throws CMSException, SQLException
    {
        super.setBundle(env, objBundle);

        // Bundles that are not FileItemBundle instances are applied by the superclass only, with
        // no backup.
        if (objBundle instanceof FileItemBundle)
        {
            //Backup the contents of the StaticFile
            FileItemBundle sfBundle = (FileItemBundle)objBundle;
            // Content is backed up only when the bundle carries a file modification time or size,
            // which signals that the file itself was replaced. A bundle with metadata only
            // triggers no backup.
            if (sfBundle.hasFileModTime() || sfBundle.hasFileSize())
            {
                if (isProgramTask(env))
                {
                    FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.WORKFLOW_OBJECT, getId().getId());
                }
                else
                {
                    FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.STATIC_FILE_CONTENTS, getId().getId());
                }
            }
        }
    }

    /**
     * Set the specific history row.
     * 
     * @param env com.garderen.as.server.env.Environ - Setup environment
     * @param snapRow com.garderen.cms.server.dao.ICMSObjectRow - Row to snapshot
     * @param snapType com.garderen.cms.client.common.SnapshotType - Type of snapshot
     * @param snapLabel java.lang.String - Label for snapshot
     * @param snapComment java.lang.String - Comment for snapshot
     * 
     * @throws SQLException
     */
    protected void insertSnapshot(Environ env, ICMSObjectRow snapRow, SnapshotType snapType, String snapLabel, String snapComment) throws SQLException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("insertSnapshot(snapRow=" + snapRow + " type=" + snapType + 
                         " label=" + snapLabel + " comment=" + snapComment + ")");
        }

        // The file-item snapshot row is inserted before the superclass snapshot rows.
        FileItemDao.insertSnapshot(env, (FileItemRow)snapRow);
        super.insertSnapshot(env, snapRow, snapType, snapLabel, snapComment);
    }

    /**
     * Indicates that the record XML file in the system has been modified.
     * Marks the object as modified and rebuilds the record XML file.
     *
     * @param env com.garderen.as.server.env.Environ - Setup environment
     * @param bCheckFrom boolean - Check other items that are referred to
     * @param bCheckTo boolean - Check other items that reference me
     * @param xmlFileId com.garderen.cms.client.common.ObjectId - XML file that was modified
     */
    public void recordXmlFileModified(Environ env, boolean bCheckFrom, boolean bCheckTo, ObjectId xmlFileId)
        throws CMSException, SQLException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("FILE_UPDATED: checkRefsFrom=" + bCheckFrom + " checkRefsTo=" + bCheckTo + 
                         " xmlFileId=" + xmlFileId);
        }

        getModFlags().setModCount();
        updateRecordXmlFile(env, xmlFileId);

        if (bCheckTo)
        {
            checkRefsTo(env);
        }
    }

    /**
     * Update the XML file in the file system with the current record data.
     *
     * @param env com.garderen.as.server.env.Environ - The evironment
     * @param xmlFileId com.garderen.cms.client.common.ObjectId - The ID of the XML file we are updating
     *
     * @throws CMSException
     * @throws SQLException
     * 
     */
    private void updateRecordXmlFile(Environ env, ObjectId xmlFileId) throws CMSException, SQLException
    {
        // Get the ID of the current object
        ObjectId id = getId();

        // Get the file source that points to the storage for the current source.
        FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));

        // Get the relative file name
        String fileName = getRecordXmlFilePathRelative(env, id);

        // If the xml file is null, simply create a new one assuming the temp location
        ObjectId tempFileId = xmlFileId;
        // With no temp XML file supplied, the current record is written to a temp file named after
        // this object's id, and that id then identifies the temp file for the create or update
        // below.
        if (tempFileId == null)
        {
            tempFileId = id;
 
            //create a temp file
            String tempFile = fsData.getMountPath() + fsData.getTempFileName(id);

            //Write the object record into the XML record file
            RecordUtil.instance().toXML(tempFile, this.getRecordSourceId(), null, new String[] {id.getId()}, id);
        }

        // If the file already exists on the file system, call updateFile.
        // Otherwise, call createFile
        File file = getRecordXmlFile(env, id);
        // An existing record file is updated in place, and a missing one is created, so this
        // method works whether or not the XML was ever written.
        if (file.exists())
        {
            fsData.updateFile(env, fileName, tempFileId);
        }
        else 
        {
            fsData.createFile(env, fileName, tempFileId);
        }

        //Backup the record XML
        if (!isProgramTask(env))
        {
            FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.MANAGED_OBJECT_RECORD_XML, id.getId());
        }
    }

    /**
     * Retrieve the file that contains the content for this static file, restoring it from backup if it is missing.
     * 
     * @param env com.garderen.as.server.env.Environ - The current environment.
     * 
     * @throws CMSException
     * @throws SQLException
     */
    public File getContentsFile(Environ env) throws CMSException, SQLException
    {
        File file = super.getContentsFile(env);

        // If we got null back, then there is no contents
        if (file == null)
        {
            // A null from the superclass means the item has no content, so nothing is restored.
            return null;
        }

        // See if we need to restore the file from backup
        if (!file.exists())
        {
            if (isProgramTask(env))
            {
                FileBackupHandler.getDefaultHandler().restoreFile(FileBackupType.WORKFLOW_OBJECT, getId().getId());
            }
            else
            {
                FileBackupHandler.getDefaultHandler().restoreFile(FileBackupType.STATIC_FILE_CONTENTS, getId().getId());
            }
            // This gives a fresh handle on the same path after the restore attempt. A caller
            // should still check exists(), because the restore may not have recreated the file.
            file = new File(file.getPath());
        }

        return file;
    }

    /**
     * Retrieves the snapshot contents of a FileItem object
     * 
     * @param env The current Environ instance.
     * @param snapId ObjectId of the snapshot whose contents we are interested in.
     * @return File object corresponding to the file that contains the contents
     * @throws CMSException On failure
     * @throws SQLException On failure
     */
    public File getContentsSnapshotFile(Environ env, ObjectId snapId) throws CMSException, SQLException
    {
        File file = super.getContentsSnapshotFile(env, snapId);

        // If we got null back, then there is no contents
        if (file == null)
        {
            return null;
        }

        // In program tasks, the snapshot file is returned as found, with no restore attempt.
        if (!isProgramTask(env))
        {
            SnapshotType type = ObjectSnapshotSetDao.getSnapshotType(env, snapId);

            if (!file.exists())
            {
                switch (type.getValue())
                {
                    case SnapshotType.USER_VAL: // version snapshot
                        FileBackupHandler.getDefaultHandler().restoreFile(FileBackupType.STATIC_FILE_CONTENTS_VERSION, snapId.getId());
                        break;
                    case SnapshotType.PROMOTE_VAL: // deployment snapshot
                        FileBackupHandler.getDefaultHandler().restoreFile(FileBackupType.STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT, snapId.getId());
                        break;
                }
                // This gives a fresh handle on the same path. For snapshot types other than 0 and
                // 3, nothing is restored, so the returned file may still not exist.
                file = new File(file.getPath());
            }
        }
        return file;
    }

    /**
     * Check the referred to refenences of this object.
     *
     * @param env com.garderen.as.server.env.Environ - The current environment
     */
    private void checkRefsTo(Environ env) throws SQLException, CMSException
    {
          ReferenceMapRow[] haveRows = ReferenceMapDao.getComputedRefsTo(env, getId(), true, true);

        // Ask the record system which refs we should have.
        ReferenceMapRow[] needRows = calculateRefsTo(env);

        // if the count has changed, regardless of content, just throw away the 
        // computed rows and insert the new ones
        boolean bChanged = false;
        // When the counts match, rows are compared by position, so the same rows in a different
        // order count as changed and cause a full rewrite.
        if (haveRows.length != needRows.length)
        {
            bChanged = true;
        }
        else
        {
            // Check that the content of the two haves and needs is the same
            for (int i = 0; !bChanged && i < haveRows.length; i++)
            {
                ReferenceMapRow have = haveRows[i];
                ReferenceMapRow need = needRows[i];

                // see if there have been any change in object data
                if (!areEqual(have.getReferrerId(), need.getReferrerId()))
                {
                    bChanged = true;
                }
                else if (!areEqual(have.getRecordSourceId(), need.getRecordSourceId()))
                {
                    bChanged = true;
                }
                else if (!areEqual(have.getReferenceName(), need.getReferenceName()))
                {
                    bChanged = true;
                }
                else if (!areEqual(have.getType(), need.getType()))
                {
                    bChanged = true;
                }
                else if (!areEqual(have.getPublishPolicy(), need.getPublishPolicy()))
                {
                    bChanged = true;
                }
                else if (!areEqual(have.getUnpublishPolicy(), need.getUnpublishPolicy()))
                {
                    bChanged = true;
                }
            }
        }

        // Now, if we are changed, update em
        if (bChanged)
        {
            // Remove everything from the computed table and re-add it
            ReferenceMapDao.removeComputedRowsForReferent(env, getId());
            ReferenceMapDao.insertRows(env, needRows);
        }
    }

    /**
     * Calculate the references from this static file, using the record framework (RecordUtil).
     *
     * @return ReferenceMapRow[] Array of ReferenceMapRow objects that point from the static file specified here.
     * @throws CMSException On failure
     */
    public ReferenceMapRow[] calculateRefsTo(Environ env) throws CMSException
    {
        try
        {
            Collection rows = RecordUtil.instance().calculateRefsTo(this.getId(), this.getRecordSourceId(), new Object[] {this.getId()});

            // The result is typed as ReferenceMapRow[], so every element the record framework
            // returns must be a ReferenceMapRow.
            return (ReferenceMapRow[])rows.toArray(new ReferenceMapRow[rows.size()]);
        }
        catch (Exception e)
        {
            // Any failure, including a runtime exception or a bad element type in the array copy,
            // is rethrown as a CMSException.
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * This value is computed on first use and cached for the life of the class. Two threads making
     * the first call at the same time may each compute it.
     */
    private static ObjectId SF_RS_OBJECTID = null;
    public static ObjectId getTheSFRecordSourceId()
    {
        if (SF_RS_OBJECTID == null)
        {
            SF_RS_OBJECTID = new ObjectId(AsObjectType.mapBuiltinOTNameToRSId("StaticFile"));
        }

        return SF_RS_OBJECTID;
    }

    /**
     * Every static file shares one record source id, the built-in one for the "StaticFile" type.
     */
    public ObjectId getRecordSourceId()
    {
        return getTheSFRecordSourceId();
    }

    /**
     * Save a snapshot of this staticFile, together with a snapshot of its record XML file.
     * 
     * @param env com.garderen.as.server.env.Environ - Setup environment
     * @param snapType com.garderen.cms.client.common.SnapshotType - Type of snapshot to make
     * @param sLabel java.lang.String - Label for snapshot
     * @param sComment java.lang.String - Comment for snapshot
     * @param bIgnoreSchedule boolean - Passed through to the superclass
     * 
     * @throws CMSException
     * @throws SQLException
     */
    protected ObjectId saveSnapshot(Environ env, SnapshotType snapType, String sLabel, String sComment, boolean bIgnoreSchedule)
                                    throws CMSException, SQLException
    {
        // Make a snapshot of ourselves
        getContentsFile(env);
        ObjectId snapId = super.saveSnapshot(env, snapType, sLabel, sComment, bIgnoreSchedule);

        // Make sure the record XML file is here, save a snapshot if it is
        this.refreshRecordXmlFile(env, this.getId());
        this.copyRecordXmlFile(env, this.getId(), snapId);

        // Back up the content; only version and deployment snapshots are backed up.
        if (!isProgramTask(env))
        {
            // Only version (0) and deployment (3) snapshots are backed up. Any other type gets no
            // backup, which is why removeSnapshot and the restore paths handle only these two
            // values.
            switch (snapType.getValue())
            {
                case SnapshotType.USER_VAL: // version snapshot
                    FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.MANAGED_OBJECT_VERSION, snapId.getId());
                    FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.STATIC_FILE_CONTENTS_VERSION, snapId.getId());
                    break;

                case SnapshotType.PROMOTE_VAL: // deployment snapshot
                    FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT, snapId.getId());
                    FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT, snapId.getId());
                    break;
            }
        }
        
        return snapId;
    }

    /**
     * Copy the XML in a record file from one place to another. Usually this is use to copy from current to a snapshot.
     * 
     * @param srcId The id of the file item whose record XML file we want to copy.
     * @param destId The id of the destination object, which holds the contents.
     */
    protected void copyRecordXmlFile(Environ env, ObjectId srcId, ObjectId destId) throws CMSException, SQLException
    {
        // Make up the file path (without the mount point) for both source and destination
        String srcFile = getRecordXmlFilePathRelative(env, srcId);
        String destFile = getRecordXmlFilePathRelative(env, destId);

        // Get the file source that points to the storage for the current source.
        FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));

        // Copy the file
        fsData.copyFile(env, srcFile, destFile, this.getId());
    }

    /**
     * Return the file name for a specific id of an XML file. This includes the mount point.
     * 
     * @param recId id of the file item whose XML we are interested in.
     * @return String The name of the file.
     */
    public static String getRecordXmlFilePathAbsolute(Environ env, ObjectId recId) throws CMSException, SQLException
    {
        // Get the file source that points to the storage for the current source.
        FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));

        // Make up the file path with the mount point 
        return fsData.getFilePath(getRecordXmlFilePathRelative(env, recId));
    }

    /**
     * Form the relative path to a file.
     * 
     * @param recId ObjectID of an object/snapshot
     * @return String File path relative to a mount point
     * @throws CMSException
     * @throws SQLException
     */
    public static String getRecordXmlFilePathRelative(Environ env, ObjectId recId) throws CMSException, SQLException
    {
        StringBuffer result = new StringBuffer();
        result.append("/").append(FILE_ITEM_SNAPSHOT_DIR).append("/");

        // The record source id's hash is masked to its low 10 bits, giving a bucket of 0 to 1023
        // that is never negative, even for a negative hash. For example, a hash of 4660 (0x1234)
        // gives 564 (0x234), and a hash of -1 gives 1023.
        result.append(getTheSFRecordSourceId().hashCode() & 0x03FF).append("/");
        // The same 10-bit mask applied to the record id spreads record files over up to 1024
        // subdirectories. The resulting path has the form /__vgnRecords/<source bucket>/<id
        // bucket>/<id>, and the last element is the full id, so two ids that share a bucket still
        // get distinct files.
        result.append(recId.hashCode() & 0x03FF).append("/");
        result.append(recId.toString());

        return result.toString();
    }

    /**
     * Check if the snapshot record xml file exists, if it doesn't store one.
     *
     * @param env The environment
     * @param id The ID of the snapshot to check
     * 
     * @throws CMSException
     * @throws SQLException
     */
    public void refreshRecordXmlFile(Environ env, ObjectId id) throws CMSException, SQLException
    {
        // Confirm our record file is here
        File file = getRecordXmlFile(env, id);
        if (!file.exists()) 
        {
            // A missing record file is logged as an error but not treated as fatal. A new one is
            // generated from the current record data.
            logger.error(SObjDMsg.getMsgObject("252", file.getAbsolutePath(), id));

            // Save a new one
            this.storeRecordXmlFile(env, id, null);
        }
    }

    /**
     * Create and save a snapshot of the XML file with the current record data.
     *
     * @param id The ID of the snapshot to store
     * @param xmlFileId The ID of a temp XML file to move in, or null to write a new one
     */
    private void storeRecordXmlFile(Environ env, ObjectId id, ObjectId xmlFileId) throws CMSException, SQLException
    {
        // Get the file source that points to the storage for the current source.
        FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));

        // Figure out if we are moving over a temp file we just swapped in
        // or if we are going to create a new temp file and then archive that,
        // moving it to the snapshot regardless.
        if (xmlFileId == null)
        {
            //create a temp file
            String tempFile = fsData.getMountPath() + fsData.getTempFileName(id);

            // Write the object record into the XML record file
            RecordUtil.instance().toXML(tempFile, this.getRecordSourceId(), null, new String[] {id.getId()}, id);

            // Get the relative file name
            String fileName = this.getRecordXmlFilePathRelative(env, id);

            // Store it
            fsData.createFile(env, fileName, id);
        }
        else
        {
            // Grab the one that was swapped in
            String tempFile = fsData.getTempFileName(xmlFileId);

            // Get the relative file name
            String fileName = this.getRecordXmlFilePathRelative(env, id);

            // Move it and store it
            fsData.moveFile(env, tempFile, fileName, id);
        }

        //Backup the record XML
        if (!isProgramTask(env))
        {
            FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.MANAGED_OBJECT_RECORD_XML, id.getId());
        }
    }

    /**
     * Get the record XML file for a given object or snapshot id
     *
     * @param env com.garderen.as.server.env.Environ - Setup environment
     * @param recId com.garderen.cms.client.common.ObjectId - Snapshot id
     * 
     * @return File - File handle for the XML file
     * 
     * @throws CMSException
     * @throws SQLException
     */
    public static File getRecordXmlFile(Environ env, ObjectId recId) throws CMSException, SQLException
    {
        // Get the file source that points to the storage for the current source.
        FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));

        // Get the relative file name (hashcode format)
        return fsData.getFile(getRecordXmlFilePathRelative(env, recId));
    }

    /**
     * Get a specific snapshot record of the staticFile. This will return the file, with a mount prefix, of a XML file
     * for a specific id.
     * 
     * @param env com.garderen.as.server.env.Environ - Setup environment
     * @param snapId com.garderen.cms.client.common.ObjectId - snapshot id
     * @return File - Handle on the file. Always returns a file,. Archives it if we haven't yet
     */
    public File getRecordXmlFileWithRegenerate(Environ env, ObjectId snapId) throws CMSException, SQLException
    {
        FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));

        // The path is built from snapId, but if the file is missing it is regenerated from the
        // current object's record data. The backup below is keyed by the current id.
        File file = fsData.getFile(this.getRecordXmlFilePathRelative(env, snapId));
        if (!file.exists())
        {
            ObjectId id = this.getId();

            // The record file is missing, so regenerate it from the current record data.
            logger.warn(SObjDMsg.getMsgObject("252", file.getAbsolutePath(), id));

            //create a temp file
            String tmpFile = fsData.getMountPath() + fsData.getTempFileName(id);

            // Write the object record into the XML record file
            RecordUtil.instance().toXML(tmpFile, this.getRecordSourceId(), null, new String[] {id.getId()}, id);

            String pathName = this.getRecordXmlFilePathRelative(env, snapId);
            fsData.createFile(env, pathName, id);

            //Backup the record XML
            if (!isProgramTask(env))
            {
                FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.MANAGED_OBJECT_RECORD_XML, id.getId());
            }
        }

        // The returned handle was created before the file was regenerated, and it points at the
        // same path.
        return file;
    }

    /**
     * Restore a specific snapshot, including its content and its record data.
     * 
     * @param env com.garderen.as.server.env.Environ - Setup environment
     * @param snapId com.garderen.cms.client.common.ObjectId - snapshot id
     * @param exists boolean - Passed through to the superclass
     * 
     * @throws CMSException
     * @throws SQLException
     */
    protected void restoreSnapshot(Environ env, ObjectId snapId, boolean exists) throws CMSException, SQLException
    {
        // First restore our content to the same as we were at the time of snapshot
        // creation.
        if (!isProgramTask(env))
        {
            // Like saveSnapshot, this call is made only for its restore-from-backup side effect on
            // the snapshot content, and its result is ignored. Program tasks skip it.
            getContentsSnapshotFile(env, snapId);
        }
        // Then increment mod counts
        this.setPubModCount1(this.getPubModCount1() + 1);
        this.setPubModCount2(this.getPubModCount2() + 1);

        super.restoreSnapshot(env, snapId, exists);

        FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));
        RecordSourceData rsData = RecordSourceDb.findByPrimaryKey(env, getRecordSourceId());
        String dataSource = rsData.getDataSourceName();

        // Get the filename of the snapshot's record XML data
        String filename = fsData.getMountPath() + this.getRecordXmlFilePathRelative(env, snapId);
        File file = new File(filename);
        // If the snapshot's record XML is missing, it is restored from the snapshot backup, but
        // only for version and deployment snapshots and only outside program tasks.
        if (!isProgramTask(env) && !file.exists())
        {
            // Get the snapshot type of the snapId
            SnapshotType type = ObjectSnapshotSetDao.getSnapshotType(env, snapId);
            switch (type.getValue())
            {
                case SnapshotType.USER_VAL: // version snapshot
                    FileBackupHandler.getDefaultHandler().restoreFile(FileBackupType.MANAGED_OBJECT_VERSION, snapId.getId());
                    break;
                case SnapshotType.PROMOTE_VAL: // deployment snapshot
                    FileBackupHandler.getDefaultHandler().restoreFile(FileBackupType.MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT, snapId.getId());
                    break;
            }
        }

        // Read the file in if it exists - otherwise,
        // just don't do anything
        if (file.exists())
        {
            // Push the record from this snapshot back into the current state
            RecordUtil.instance().fromXML(this.getRecordSourceId(), dataSource, filename);

            // Copy the data file from the snapshot directory over to the current.
            this.copyRecordXmlFile(env, snapId, this.getId());
        }

        //Backup the restored StaticFile's content
        if (isProgramTask(env))
        {
            FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.WORKFLOW_OBJECT, getId().getId());
        }
        else
        {
            FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.STATIC_FILE_CONTENTS, getId().getId());
            //Backup the restored Static File Record XML
            FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.MANAGED_OBJECT_RECORD_XML, getId().getId());
        }
    }

    public void updateContentFile(Environ env, String tmpFilePath) throws CMSException, SQLException
    {
        ObjectId id = getId();
        FileSourceData fsData = this.getFileSourceData(env);
        // Make sure we can actually change the file
        if (fsData.getCMSWritable() && !fsData.getDeletePending())
        {
            String ppath = this.getPlacementPath();
    
            // create the file on File Source Disk
            fsData.updateFile(env, tmpFilePath, ppath, true, id);
    
            // update the assetrow with modified time and file size
            File fsFile = fsData.getFile(ppath);
            // The file is checked after the update, so a failed write surfaces as CREATE_ERROR
            // before any metadata is stored.
            if (!fsFile.exists())
            {
                MsgObject msgObj = SObjDMsg.getMsgObject("194", ppath, fsData.getName());
                throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, msgObj);
            }
    
            // The modification time is stored as a decimal string of epoch milliseconds, for
            // example "1700000000000".
            this.setFileModTime(Long.toString(fsFile.lastModified()));
            this.setFileSize(fsFile.length());

            //Backup the contents of the StaticFile
            if (isProgramTask(env))
            {
                FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.WORKFLOW_OBJECT, getId().getId());
            }
            else
            {
                FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.STATIC_FILE_CONTENTS, getId().getId());
            }
        }
        else
        {
            MsgObject msgObj = SObjDMsg.getMsgObject("266");
            throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, msgObj);
        }
    }

    /**
     * Remove a record file underlying this staticFile or one of its snapshots.
     * 
     * @param env The environment to use
     * @param id The id of the object or snapshot whose record file is removed
     */
    public void removeRecordXmlFile(Environ env, ObjectId id) throws CMSException, SQLException
    {
        // Get the file source that points to the storage for the current source.
        FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));

        // Get the relative file name
        String fileName = getRecordXmlFilePathRelative(env, id);

        // Confirm our file is here
        File file = fsData.getFile(fileName);
        // A missing file is skipped, so removing the same record file twice does not fail.
        if (file.exists()) 
        {
            fsData.removeFile(env, fileName, id, false);
        }
    }

    private boolean isProgramTask(Environ env) throws CMSException, SQLException
    {
        boolean progFlag = false;
        String projectPath = getProjectPath(env);
        // A null project path counts as not a program task. The result decides whether content is
        // backed up as WORKFLOW_OBJECT or STATIC_FILE_CONTENTS, and whether record XML and
        // snapshot backups are kept at all.
        if(projectPath != null && projectPath.startsWith("/System/vgnworkflow/programs"))
        {
            progFlag = true;
        }
        return progFlag;
    }
}
