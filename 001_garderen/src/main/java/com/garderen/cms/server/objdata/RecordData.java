/*
 * Record data object that adds file backup handling around the content and snapshot operations
 * inherited from RecordItemData. Objects under the workflow programs project path are backed up as
 * workflow objects; all others are backed up as managed record XML. For those other objects, user
 * snapshots and promote snapshots each use their own backup type, while snapshots of program
 * objects get no backup. Snapshot rows pass through RecordDao for the record-specific part next to
 * the superclass's shared part. Restoring a snapshot reloads the record's external data from its
 * saved XML file.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSConstantsBase;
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
import com.garderen.cms.server.backup.FileBackupHandler;
import com.garderen.cms.server.backup.FileBackupType;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.IRecordItemRow;
import com.garderen.cms.server.dao.ObjectSnapshotSetDao;
import com.garderen.cms.server.dao.RecordDao;
import com.garderen.cms.server.dao.RecordKeyMapDao;
import com.garderen.cms.server.dao.RecordRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.sql.SQLException;

public class RecordData extends RecordItemData
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(RecordData.class);

  public RecordData()
  {
  }

  public RecordData(IRecordItemRow row)
  {
    super(row);
  }

  protected void validateForCreate(Environ env, CMSObjectBundle bundle) throws CMSException, SQLException
  {
    // Delegates to the three-argument form with null flags.
    validateForCreate(env, bundle, null);
  }

  protected void validateForCreate(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags)
    throws CMSException, SQLException
  {
    super.validateForCreate(env, bundle, flags);
  }

  protected void loadSnapshotRow(Environ env, ICMSObjectRow snapRow) throws CMSException, SQLException
  {
    // Stamps the record type on the snapshot row before the superclass reads it.
    snapRow.setType(CMSConstantsBase.Record.TYPE);
    super.loadSnapshotRow(env, snapRow);
  }

  protected void restoreFromSnapshotRow(Environ env, ICMSObjectRow row, boolean exists)
    throws CMSException, SQLException
  {
    setType(CMSConstantsBase.Record.TYPE);
    super.restoreFromSnapshotRow(env, row, exists);
  }

  protected void storeRecordContent(Environ env, ObjectId id, ObjectId xmlFileId)
    throws CMSException, SQLException
  {
    super.storeRecordContent(env, id, xmlFileId);

    // The backup runs only after the superclass has stored the content. It is keyed by the passed
    // record id, and its type follows isProgramTask.
    if (isProgramTask(env)) {
      FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.WORKFLOW_OBJECT, id.getId());
    }
    else {
      FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.MANAGED_OBJECT_RECORD_XML, id.getId());
    }
  }

  protected void updateRecordContent(Environ env, ObjectId xmlFileId)
    throws CMSException, SQLException
  {
    super.updateRecordContent(env, xmlFileId);

    // Uses the same backup choice as storeRecordContent, but keyed by this object's own id rather
    // than a passed one.
    if (isProgramTask(env)) {
      FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.WORKFLOW_OBJECT, getId().getId());
    }
    else {
      FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.MANAGED_OBJECT_RECORD_XML, getId().getId());
    }
  }

  protected ICMSObjectRow newRow() {
    return new RecordRow();
  }
  public CMSObjectBundle newBundle() {
    return new RecordBundle();
  }
  public CMSObjectBundleFlags newBundleFlags() {
    return new RecordBundleFlags();
  }
  public CMSObjectType getType() {
    return CMSConstantsBase.Record.TYPE;
  }

  protected void insertSnapshot(Environ env, ICMSObjectRow snapRow, SnapshotType type, String label, String comment)
    throws SQLException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("insertSnapshot(snapRow=" + snapRow + " type=" + type + " label=" + label + " comment=" + comment + ")");
    }

    // snapRow must be a RecordRow. The record-specific snapshot row is inserted before the
    // superclass adds its part.
    RecordDao.insertSnapshot(env, (RecordRow)snapRow);
    super.insertSnapshot(env, snapRow, type, label, comment);
  }

  protected void restoreSnapshot(Environ env, ObjectId snapId, boolean exists)
    throws CMSException, SQLException
  {
    // The steps run in this order. First the snapshot row is checked and loaded, and its fields
    // and record source are copied into this object. Both publish modification counts then rise by
    // one. The object is stored if it exists, or restored if not. Only after that are the external
    // data and content reloaded.
    validateSnapshot(env, snapId);
    RecordRow snapRow = new RecordRow();
    if (!RecordDao.findSnapshot(env, snapRow, snapId)) {
      MsgObject mo = SObjDMsg.getMsgObject("162", snapId);

      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }
    restoreFromSnapshotRow(env, snapRow, exists);
    setRecordSourceId(snapRow.getRecordSource());
    setPubModCount1(getPubModCount1() + 1);
    setPubModCount2(getPubModCount2() + 1);
    if (exists) {
      store(env);
    }
    else {
      restore(env);
    }

    ObjectId rsId = getRecordSourceId();

    FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));

    RecordSourceData rsData = RecordSourceDb.findByPrimaryKey(env, rsId);
    String dataSource = rsData.getDataSourceName();

    // The XML path is the default file source's mount path joined directly to the relative path
    // built from the snapshot id and the record source.
    String filename = fsData.getMountPath() + getRecordXmlFilePathRelative(env, snapId, rsId);

    File file = new File(filename);

    // For non-program objects, a missing XML file is first fetched from backup. User snapshots
    // come from the version backup and promote snapshots from the deployment snapshot backup;
    // other snapshot types fetch nothing.
    if (!isProgramTask(env)) {
      SnapshotType type = ObjectSnapshotSetDao.getSnapshotType(env, snapId);

      if (!file.exists()) {
        switch (type.getValue()) {
        case SnapshotType.USER_VAL:
          FileBackupHandler.getDefaultHandler().restoreFile(FileBackupType.MANAGED_OBJECT_VERSION, snapId.getId());

          break;
        case SnapshotType.PROMOTE_VAL:
          FileBackupHandler.getDefaultHandler().restoreFile(FileBackupType.MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT, snapId.getId());
        }
      }

    }

    // Loads the saved XML into the record source's data source, then copies the snapshot's content
    // to this record's id and backs that content up.
    RecordUtil.instance().fromXML(rsId, dataSource, filename);

    copyRecordContent(env, snapId, getId());

    if (isProgramTask(env)) {
      FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.WORKFLOW_OBJECT, getId().getId());
    }
    else
      FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.MANAGED_OBJECT_RECORD_XML, getId().getId());
  }

  public void removeSnapshot(Environ env, ObjectId id, SnapshotType type)
    throws CMSException, SQLException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("removeSnapshot(id=" + id + " type=" + type + ")");
    }

    // Backups are removed first. The backup type is chosen by the stored snapshot type looked up
    // by id, not by the type that was passed in.
    if (!isProgramTask(env)) {
      SnapshotType snapType = ObjectSnapshotSetDao.getSnapshotType(env, id);

      switch (snapType.getValue()) {
      case SnapshotType.USER_VAL:
        FileBackupHandler.getDefaultHandler().removeBackup(FileBackupType.MANAGED_OBJECT_VERSION, id.getId());

        break;
      case SnapshotType.PROMOTE_VAL:
        FileBackupHandler.getDefaultHandler().removeBackup(FileBackupType.MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT, id.getId());
      }
    }

    // When the record source is unknown, it is read from the snapshot row. A missing snapshot then
    // fails with NOT_FOUND before any content or rows are removed.
    if (getRecordSourceId() == null) {
      RecordRow row = new RecordRow();

      if (!RecordDao.findSnapshot(env, row, id)) {
        MsgObject mo = SObjDMsg.getMsgObject("161", id);

        throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
      }

      setRecordSourceId(row.getRecordSource());
    }
    // Removal order is content first, then the record snapshot row, then the superclass part.
    removeRecordContent(env, id);
    RecordDao.removeSnapshot(env, id);
    super.removeSnapshot(env, id, type);
  }

  protected ObjectId saveSnapshot(Environ env, SnapshotType type, String labelName, String comment, boolean purge)
    throws CMSException, SQLException
  {
    // The snapshot id comes from the superclass. Its backup is made afterwards under that id, and
    // only for non-program objects with user or promote type.
    ObjectId snapId = super.saveSnapshot(env, type, labelName, comment, purge);

    if (!isProgramTask(env)) {
      switch (type.getValue()) {
      case SnapshotType.USER_VAL:
        FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.MANAGED_OBJECT_VERSION, snapId.getId());

        break;
      case SnapshotType.PROMOTE_VAL:
        FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT, snapId.getId());
      }

    }

    return snapId;
  }

  public void physicalRemove(Environ env, boolean removeReferences, boolean removeContent)
    throws CMSException, SQLException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("RecordItemData:physicalRemove. ");
    }

    // External record data is deleted first, using the record source, id and key. The record row
    // is removed next, and when removeReferences is set, the big-bytes data and key map entries
    // for this id are removed too.
    RecordUtil.instance().deleteRecordData(getRecordSourceId(), getId(), null, getKey(env), removeContent);

    ObjectId myId = getId();

    RecordDao.removeByPrimaryKey(env, myId);
    if (removeReferences) {
      CMSBigBytes.getInstance().remove(env, myId, 0);

      RecordKeyMapDao.removeRecord(env, myId);
    }

    // Backup removal uses the same type choice as storing content.
    if (isProgramTask(env))
      FileBackupHandler.getDefaultHandler().removeBackup(FileBackupType.WORKFLOW_OBJECT, myId.getId());
    else {
      FileBackupHandler.getDefaultHandler().removeBackup(FileBackupType.MANAGED_OBJECT_RECORD_XML, myId.getId());
    }

    removeRecordContent(env, myId);
    super.physicalRemove(env, removeReferences, removeContent);
  }

  public CMSObjectBundle getSnapshotBundle(Environ env, ObjectId id, CMSObjectBundleFlags flags)
    throws CMSException, SQLException
  {
    // Null flags mean every field is loaded.
    if (flags == null) {
      flags = new RecordBundleFlags();
      flags.setAll();
    }
    RecordRow row = new RecordRow();
    if (!RecordDao.findSnapshot(env, row, id)) {
      MsgObject mo = SObjDMsg.getMsgObject("161", id);

      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }
    // The record type is set on the row before loadBundle fills the new bundle.
    row.setType(CMSConstantsBase.Record.TYPE);

    RecordBundle bundle = new RecordBundle();
    loadBundle(env, row, flags, bundle, true);
    return bundle;
  }

  private boolean isProgramTask(Environ env) throws CMSException, SQLException {
    // Returns true only for a non-null path starting with the workflow programs prefix. For
    // example, /System/vgnworkflow/programs/a gives true, while a null path or /Content/a gives
    // false.
    String projectPath = getProjectPath(env);
    return (projectPath != null) && 
      (projectPath.startsWith("/System/vgnworkflow/programs"));
  }

  public File getRecordXmlFile(Environ env, ObjectId recId, ObjectId rsId)
    throws CMSException, SQLException
  {
    // When the superclass's file is absent, it is restored from backup according to the snapshot
    // type of recId. The same File object is returned either way, and its existence is not checked
    // again.
    File file = super.getRecordXmlFile(env, recId, rsId);

    if (!file.exists()) {
      SnapshotType type = ObjectSnapshotSetDao.getSnapshotType(env, recId);

      switch (type.getValue()) {
      case SnapshotType.USER_VAL:
        FileBackupHandler.getDefaultHandler().restoreFile(FileBackupType.MANAGED_OBJECT_VERSION, recId.getId());

        break;
      case SnapshotType.PROMOTE_VAL:
        FileBackupHandler.getDefaultHandler().restoreFile(FileBackupType.MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT, recId.getId());
      }

    }

    return file;
  }
}
