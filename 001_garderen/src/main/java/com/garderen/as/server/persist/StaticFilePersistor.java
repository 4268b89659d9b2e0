/*
 * Persists static file managed objects, keeping a file on disk in step with their database rows.
 * On commit and remove, manageFileContents first changes the file system: it adds, replaces,
 * moves, or sets the old contents aside under a GUID-named temporary file. It records what it did
 * in a FileManagementData. The base persistor's database work then runs; on failure
 * revertFileContentsManagement undoes the file step, and on success finalizeFileContentsManagement
 * deletes any set-aside file and the backup is updated. Absolute paths come from a configured root
 * per deployment type and are rejected if they leave that root, and four StaticFile properties are
 * written to and read from XML elements.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.StaticFileTrackedProp;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.backup.FileBackupHandler;
import com.garderen.cms.server.backup.FileBackupType;
import com.garderen.cms.server.dao.AsStaticFileRefDao;
import com.garderen.cms.server.dao.AsStaticFileRefRow;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.cms.server.dao.FileItemDao;
import com.garderen.cms.server.dao.FileItemRow;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.IFileItemRow;
import com.garderen.cms.server.objdata.CMSObjectDeploymentTypeMap;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.cms.server.objdata.StaticFileData;
import com.garderen.config.client.common.ConfigException;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.sql.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * Every overridden hook casts its ManagedObject argument to StaticFile, so this persistor is only
 * meant for static file objects.
 */
public class StaticFilePersistor extends ContentItemPersistor {
   private static final ContextLogger logger = LoggingManager.getContextLogger(StaticFilePersistor.class);

   /**
    * Records which file-system step manageFileContents took, so the finalize and revert switches
    * know what to delete or put back; NoAction matches no case in either switch and so leaves the
    * disk untouched.
    */
   private enum FileManagementAction {
      NoAction, Add, Replace, Move, Remove;
   }

   // Data stored with commit / revert info.
   private static class FileManagementData {
      /**
       * Set for Add and Replace only; primitiveCommit backs up the new contents after a successful
       * database commit when this is true.
       */
      private boolean backupRequired = false;
      private FileManagementAction action = FileManagementAction.NoAction;
      private String newAbsolutePath = null; // For all but Remove
      /**
       * Filled by moveExistingFileContents and by logicalRemoveFileContents, the latter only when
       * an old file actually existed; a null here makes the revert helpers skip their rename.
       */
      private String oldAbsolutePath = null; // For Move, Replace, and Remove
      private String oldFileTemporaryPath = null; // For Replace and Remove

      private FileManagementData() {
      }
   }

   public StaticFilePersistor() {
   }

   /**
    * Looks the file up by reference alone, so outside the management stage the path comes from the
    * stored AsStaticFileRef row.
    */
   public InputStream getFileContentsLocal(
      ManagedObjectVCMRef movr) throws ApplicationException, AuthorizationException, ValidationException
   {
      return getFileContentsLocal(null, movr);
   }

   /**
    * Uses the object's own deployment type and placement path outside the management stage instead
    * of the stored row.
    */
   public InputStream getFileContentsLocal(
      StaticFile sf) throws ApplicationException, AuthorizationException, ValidationException
   {
      return getFileContentsLocal(sf, null);
   }

   /**
    * Returns null when no path can be resolved or the file stays missing; the caller owns and must
    * close the returned stream. A non-null StaticFile replaces movr with its own id.
    */
   private InputStream getFileContentsLocal(
      StaticFile sf, ManagedObjectVCMRef movr) throws ApplicationException, AuthorizationException, ValidationException {
      if (sf != null) {
         movr = sf.getContentManagementId();
      }

      String filePath = getAbsolutePlacementPath(sf, movr);

      if (filePath == null) {
         return null;
      }

      File file = new File(filePath);

      // A missing file gets one restore attempt from the backup handler, and the path is checked
      // again before giving up with null.
      if (!file.exists()) {
         restoreFile(movr);

         file = new File(filePath);

         if (!file.exists()) {
            return null;
         }
      }

      try {
         return new FileInputStream(file);
      } catch (FileNotFoundException e) {
         throw ApplicationException.getOne(this, e);
      }
   }

   protected ManagedObject primitiveCommit(
      ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException {
      // Read once up front, since the base commit may change the object's new state, and the error
      // path must still report Create or Update correctly.
      boolean isNew = mo.isNew();
      PersistorAction persistorAction = isNew
         ? PersistorAction.Create : PersistorAction.Update;

      validatePrimitivePersistence(mo, persistorAction);

      // Contents added from the client are stored as temporary files.
      // "Move" them to the location specified by the placement path.
      FileManagementData actionData = manageFileContents((StaticFile) mo, persistorAction);

      try {
         mo = super.primitiveCommit(mo);
      } catch (Exception e) {
         // A failure while reverting is only logged at debug level; the original persistence
         // exception is what gets reported.
         try {
            revertFileContentsManagement((StaticFile) mo, actionData);
         } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
               logger.debug("Failed to revert file contents changes for static file: " +
                  ((StaticFile) mo).getPlacementPath());
            }
         }

         throwPersistenceException(e, this, isNew
            ? PersistorAction.Create : PersistorAction.Update);
      }

      // If the DB commit was successful, we can delete the temporary file, if any
      finalizeFileContentsManagement((StaticFile) mo, actionData);

      // Backup created or overwritten file contents.
      if (actionData.backupRequired) {
         // Runs after finalizing, so the backup is taken of the file at its new placement and the
         // set-aside old contents are already gone.
         backupFile(mo.getContentManagementId());
      }

      return mo;
   }

   protected void setForeignKeys(ManagedObject mo, boolean isNew) throws ApplicationException, AuthorizationException, ValidationException {
      super.setForeignKeys(mo, isNew);

      // Giving the static file data the managed object's id makes the AsStaticFileRef row share
      // the key that update, remove and the file lookups search by.
      if (isNew) {
         // The static file data takes the ID of the new managed object.
         ((StaticFile) mo).getStaticFileData().setId(mo.getContentManagementId().getId());
      }
   }

   protected void createObjectData(Environ env, ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException, SQLException {
      super.createObjectData(env, mo);

      // Deployment type defaulting is skipped for primitive persistence, so in that mode the
      // caller's value, even if empty, is stored as given.
      boolean usePrimitivePersistence =
         mo.getPersistenceParameters().getUsePrimitivePersistence();

      StaticFile sf = (StaticFile) mo;

      if (!usePrimitivePersistence) {
         setDeploymentType(env, sf);
      }

      // The reference row carries the deployment type and placement path that later moves and
      // removals read to find the file currently on disk.
      AsStaticFileRefDao.insert(env, AsStaticFileRefDao.dataToRow(sf.getStaticFileData()));
   }

   protected void updateObjectData(Environ env, ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException, SQLException {
      super.updateObjectData(env, mo);

      // Overwrites the stored reference row, so it must happen only after manageFileContents has
      // read the old path from it.
      AsStaticFileRefDao.updateByPrimaryKey(env, AsStaticFileRefDao.dataToRow(((StaticFile) mo).getStaticFileData()));
   }

   protected ICMSObjectRow getNewCMSObjectRow() {
      return new FileItemRow();
   }

   /**
    * Returns null when no file item row exists for the object's id.
    */
   protected ICMSObjectRow findCMSObjectRow(Environ env, ManagedObject mo) throws ApplicationException, SQLException {
      FileItemRow row = new FileItemRow();
      return FileItemDao.findByPrimaryKeyForAppsvcsDelivery(env, row, mo.getContentManagementId().getObjectId()) ? row : null;
   }

   protected void prepareCMSObjectRowForPersistence(ManagedObject mo, boolean isNew,
         ICMSObjectRow row, boolean rowFetchedFromDB)
         throws ApplicationException, AuthorizationException, ValidationException {
      super.prepareCMSObjectRowForPersistence(mo, isNew, row, rowFetchedFromDB);

      // Default properties of delivery-created file item objects.
      StaticFile sf = (StaticFile) mo;
      // The file item row has no description column of its own, so the description is stored as
      // the last-modification comment.
      row.setLastModComment(sf.getDescription());

      IFileItemRow fiRow = (IFileItemRow) row;
      // Every row written here gets this same fixed file source id, whatever file source name the
      // StaticFile carries.
      fiRow.setFileSourceId(new ObjectId("DELIVERY-CREATED-ITEM-00000000000000FLSR"));
      fiRow.setPlacementPath(sf.getPlacementPath());

      // Take file time and size from the deployed file, if present
      String placementPath = getAbsoluteDeployedPlacementPath(sf.getDeploymentType(), sf.getPlacementPath());
      File file = (placementPath == null) ? null : new File(placementPath);
      if (file != null && file.exists()) {
         // Modification time is stored as milliseconds since the epoch in text form, and size both
         // as text and as a number.
         fiRow.setFileModTime(Long.toString(file.lastModified()));
         fiRow.setFileSize(Long.toString(file.length()));
         fiRow.setFileSizeInt(file.length());
      } else if (!rowFetchedFromDB) { // leave attribute values as is if data was fetched from the DB
         // no file at the placement path: use the stored values, or zero
         IFileItemRow oldRow = (IFileItemRow)findCMSObjectRow(mo);
         // With no stored row and no file on disk, for example a new object whose upload was empty
         // and not yet placed, all three values are zero.
         if (oldRow == null) {
            fiRow.setFileModTime(Long.toString(0));
            fiRow.setFileSize(Long.toString(0));
            fiRow.setFileSizeInt(0);
         } else {
            // set it back to the old value
            fiRow.setFileModTime(oldRow.getFileModTime());
            fiRow.setFileSize(oldRow.getFileSize());
            fiRow.setFileSizeInt(oldRow.getFileSizeInt());
         }
      }
   }

   protected CMSObjectType getCMSObjectType() {
      return CMSConstantsBase.StaticFile.TYPE;
   }

   protected void writeCMSObjectRow(Environ env, ICMSObjectRow row, boolean isNew) throws SQLException {
      // An update is written as delete then insert, so the stored row becomes exactly the prepared
      // row with no leftover columns.
      if (!isNew) {
         FileItemDao.removeByPrimaryKey(env, row.getId());
      }

      FileItemDao.insertDelivery(env, (FileItemRow) row);
   }

   // Sets a deployment type when none is given: CMSNative outside the management
   // stage or without a file extension, otherwise the default mapping of the
   // file source for this file extension.
   private void setDeploymentType(Environ env, StaticFile sf) throws ApplicationException {
      String depType = sf.getDeploymentType();

      // Any non-empty deployment type already set by the caller is kept unchanged.
      if (depType != null && depType.length() > 0) {
         return;
      }

      // Outside the management stage no file source mapping is consulted at all.
      if (!ConfigUtil.isMgmtStage()) {
         sf.setDeploymentType("CMSNative");
         return;
      }

      String sfExt = sf.getFileNameExtension();

      // A file with no extension cannot be matched in the mapping, so it falls through to
      // CMSNative below.
      if (sfExt != null && sfExt.length() > 0) {
         try {
            ObjectId fsId;
            String fsName = sf.getFileSourceName();

            // A named file source is looked up by name; otherwise the default file source supplies
            // the mapping.
            if (fsName != null && fsName.length() != 0) {
               fsId = FileSourceDb.findIdByName(env, fsName);
            } else {
               fsId = FileSourceDb.getDefaultFileSourceId(env);
            }

            // Finds the deployment type mapped for static files with this extension in the chosen
            // file source.
            depType = CMSObjectDeploymentTypeMap.getDefaultEntry(env, fsId, CMSConstantsBase.StaticFile.TYPE, sfExt);
            sf.setDeploymentType(depType);
         } catch (CMSException e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("97");
            throw ApplicationException.getOne(StaticFilePersistor.class, mo, e);
         } catch (SQLException e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("97");
            throw ApplicationException.getOne(StaticFilePersistor.class, mo, e);
         }
      } else {
         sf.setDeploymentType("CMSNative");
      }
   }

   // The file contents are moved to a temporary location before removing the row,
   // so they can be restored if the removal fails.
   protected final void primitiveRemove(ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException {
      validatePrimitivePersistence(mo, PersistorAction.Delete);

      // The backup is dropped before the row goes, so on a failed removal it is re-created below
      // from the restored file.
      removeBackup(mo.getContentManagementId());

      // Remove the contents of the file.  This should be recoverable
      // in the event of a commit failure.
      FileManagementData actionData = manageFileContents((StaticFile) mo, PersistorAction.Delete);

      try {
         // On failure the set-aside file is renamed back first and only then backed up again, so
         // the backup matches the restored contents.
         super.primitiveRemove(mo);
      } catch (Exception e) {
         try {
            revertFileContentsManagement((StaticFile) mo, actionData);
            backupFile(mo.getContentManagementId());
         } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
               logger.debug("Failed to revert file contents changes for static file: " +
                  ((StaticFile) mo).getPlacementPath());
            }
         }

         throwPersistenceException(e, this, PersistorAction.Delete);
      }

      // If the DB purge was successful, the old file contents can be permanently deleted
      finalizeFileContentsManagement((StaticFile) mo, actionData);
   }

   protected void removeObjectData(Environ env, ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException, SQLException {
      // The reference row goes first; the base class then removes the remaining objects.
      AsStaticFileRefDao.removeByPrimaryKey(env, mo.getContentManagementId().getObjectId());

      // After removing references we can remove the AS objects
      super.removeObjectData(env, mo);
   }

   protected void removeCMSObjectRow(Environ env, ManagedObject mo) throws SQLException {
      FileItemDao.removeByPrimaryKey(env, mo.getContentManagementId().getObjectId());
   }

   // Places, replaces, moves or logically removes the file contents for the given action
   // and records what was done so it can be finalized or reverted.
   private FileManagementData manageFileContents(
      StaticFile sf,
      PersistorAction persistorAction) throws ApplicationException, AuthorizationException, ValidationException
   {
      // A fresh record with NoAction, so a return at any early exit leaves nothing for finalize or
      // revert to do.
      FileManagementData actionData = new FileManagementData();

      if (persistorAction == null || persistorAction == PersistorAction.Read) {
         return actionData;
      }

      // Create counts as a change of contents, path and deployment type, so a new object always
      // goes through placeNewFileContents.
      boolean fileContentsChanged =
         persistorAction == PersistorAction.Create ||
         sf.hasChanges(StaticFileTrackedProp.FILE_CONTENTS);
      boolean placementPathChanged =
         persistorAction == PersistorAction.Create ||
         sf.hasChanges(StaticFileTrackedProp.PLACEMENT_PATH);
      boolean deploymentTypeChanged = persistorAction == PersistorAction.Create ||
         sf.hasChanges(StaticFileTrackedProp.DEPLOYMENT_TYPE);

      // Nothing to do for an update that changes none of these
      if (!fileContentsChanged && !placementPathChanged && !deploymentTypeChanged && persistorAction != PersistorAction.Delete) {
         return actionData;
      }

      // Branch order matters: a contents change wins over path and type changes, since placing new
      // contents already writes them at the new path. A change of only path or deployment type,
      // for example type changes while the path stays fixed, becomes a Move from the old root to
      // the new root.
      if (persistorAction == PersistorAction.Create) {
         placeNewFileContents(sf, actionData);
         actionData.backupRequired = true;
         actionData.action = FileManagementAction.Add;
      } else {
         // Update or Delete
         Environ env = null;

         try {
            // This lookup uses its own environment and connection, closed in the finally block,
            // with close errors ignored.
            env = DaoUtil.createASEnviron();

            if (persistorAction == PersistorAction.Delete) {
               // If action is remove, we need to logically remove the file contents for recovery
               logicalRemoveFileContents(env, sf, actionData);
               actionData.action = FileManagementAction.Remove;
            } else if (fileContentsChanged) {
               // File contents have changed - lets logically remove the old contents and add the new ones
               logicalRemoveFileContents(env, sf, actionData);
               // If placing the new contents fails, the old contents are put back here, because
               // manageFileContents throws before primitiveCommit has a record to revert.
               try {
                  placeNewFileContents(sf, actionData);
               } catch (ApplicationException e) {
                  try {
                     revertOldFileContents(sf, actionData);
                  } catch (Exception ex) {
                     if (logger.isDebugEnabled()) {
                        logger.debug("Failed to revert file contents changes for static file: " +
                           sf.getPlacementPath());
                     }
                  }
                  throw e;
               }
               actionData.backupRequired = true;
               actionData.action = FileManagementAction.Replace;
            } else {
               // rename existing file to match the new placement path
               moveExistingFileContents(env, sf, actionData);
               actionData.action = FileManagementAction.Move;
            }
         } finally {
            try {
               if (env != null) {
                  env.getConnection().close();
               }
            } catch (Exception ex) {
            }
         }
      }

      return actionData;
   }

   private void finalizeFileContentsManagement(
      StaticFile sf,
      FileManagementData actionData) throws ApplicationException
   {
      // Only Replace and Remove leave a set-aside file to delete; Add, Move and NoAction need no
      // finalizing.
      if (actionData == null || actionData.action == null) {
         return;
      }

      switch (actionData.action) {
      case Replace:
      case Remove:
         if (actionData.oldFileTemporaryPath != null) {
            File tempFile = new File(actionData.oldFileTemporaryPath);

            // A failed delete throws even though the database change has already committed.
            if (tempFile.exists() && !tempFile.delete()) {
               throw ApplicationException.getOne(
                  ASErrorCode.MGD_OBJ_COMMIT_ERROR,
                  this,
                  ServerPersistMsg.getMsgObject("131", actionData.oldFileTemporaryPath));
            }
         }
         break;
      }
   }

   private void revertFileContentsManagement(
      StaticFile sf,
      FileManagementData actionData) throws ApplicationException
   {
      if (actionData == null || actionData.action == null) {
         return;
      }

      // For Replace the new file is deleted first so that the placement path is free when the old
      // contents are renamed back onto it.
      switch (actionData.action) {
      case Add:
         // we just added new contents, we need to remove it if operation failed
         revertNewFileContents(sf, actionData);
         break;
      case Move:
         revertFileContentsMove(sf, actionData);
         break;
      case Replace:
         revertNewFileContents(sf, actionData);
         revertOldFileContents(sf, actionData);
         break;
      case Remove:
         revertOldFileContents(sf, actionData);
         break;
      }
   }

   private void placeNewFileContents(
      StaticFile sf,
      FileManagementData actionData) throws ApplicationException
   {
      File tempFile = null;

      // With no uploaded temporary file the tempFile stays null, and placeFileAtPlacementPath
      // creates an empty file instead.
      String tempFilePath = sf.getTempUploadPath();

      if (tempFilePath != null) {
         tempFile = new File(tempFilePath);
      }

      actionData.newAbsolutePath = placeFileAtPlacementPath(tempFile, sf);
   }

   private void moveExistingFileContents(
      Environ env,
      StaticFile sf,
      FileManagementData actionData)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      // The stored row still holds the previous deployment type and path, which locate the file as
      // it sits on disk before this update.
      AsStaticFileRefRow row = new AsStaticFileRefRow();

      try {
         if (!AsStaticFileRefDao.findByPrimaryKey(env, row, sf.getContentManagementId().getObjectId())) {
            throw ApplicationException.getOne(
               ASErrorCode.MGD_OBJ_COMMIT_ERROR,
               this,
               ServerPersistMsg.getMsgObject("125", sf.getPlacementPath()));
         }
      } catch (SQLException e) {
         throwSQLExceptionRead(e, this);
      }

      String oldPath = getAbsoluteDeployedPlacementPath(row.getDeploymentType(), row.getPlacementPath());
      File file = new File(oldPath);

      // A missing old file gets one restore attempt from backup; if it is still absent the move
      // fails before anything is renamed.
      if (!file.exists()) {
         restoreFile(sf.getContentManagementId());

         file = new File(oldPath);

         if (!file.exists()) {
            throw ApplicationException.getOne(
               ASErrorCode.MGD_OBJ_COMMIT_ERROR,
               this,
               ServerPersistMsg.getMsgObject("125", sf.getPlacementPath()));
         }
      }

      // Recorded before the rename so revertFileContentsMove can rename the file back from the new
      // path.
      actionData.oldAbsolutePath = oldPath;
      actionData.newAbsolutePath = placeFileAtPlacementPath(file, sf);
   }

   // Returns the absolute path to the new file.
   private String placeFileAtPlacementPath(File file, StaticFile sf) throws ApplicationException {
      // need to create directories if required
      String directoryPath = getAbsoluteDeployedPlacementPath(sf.getDeploymentType(), sf.getDirectory());
      File directory = new File(directoryPath);

      if (!directory.exists()) {
         if (!directory.mkdirs()) {
            throw ApplicationException.getOne(
               ASErrorCode.MGD_OBJ_COMMIT_ERROR,
               this,
               ServerPersistMsg.getMsgObject("123", directoryPath));
         }
      }

      String newPath = getAbsoluteDeployedPlacementPath(sf.getDeploymentType(), sf.getPlacementPath());

      // need to write contents to placementPath
      File newFile = new File(newPath);

      // An existing source file is renamed into place; otherwise an empty file is created.
      if (file != null && file.exists()) {
         if (!file.renameTo(newFile)) {
            throw ApplicationException.getOne(
               ASErrorCode.MGD_OBJ_COMMIT_ERROR,
               this,
               ServerPersistMsg.getMsgObject("124", sf.getPlacementPath()));
         }
      } else {
         try {
            // If a file already occupies the new path, createNewFile returns false, so it is
            // deleted and created again empty.
            if (!newFile.createNewFile()) {
               if (newFile.delete()) {
                  if (!newFile.createNewFile()) {
                     throw ApplicationException.getOne(
                        ASErrorCode.MGD_OBJ_COMMIT_ERROR,
                        this,
                        ServerPersistMsg.getMsgObject("124", sf.getPlacementPath()));
                  }
               }
            }
         } catch (IOException e) {
            throw ApplicationException.getOne(this, e);
         }
      }

      return newPath;
   }

   /**
    * Renames the current file to a GUID name in its own directory instead of deleting it, so a
    * failed commit can rename it back. With no stored row or no file on disk both old-path fields
    * stay null and nothing is set aside.
    */
   private void logicalRemoveFileContents(
      Environ env,
      StaticFile sf,
      FileManagementData actionData)
      throws ApplicationException
   {
      try {
         AsStaticFileRefRow row = new AsStaticFileRefRow();
         if (AsStaticFileRefDao.findByPrimaryKey(env, row, sf.getContentManagementId().getObjectId())) {
            String filePath = getAbsoluteDeployedPlacementPath(row.getDeploymentType(), row.getPlacementPath());
            File file = new File(filePath);

            if (file.exists()) {
               // The temporary name sits beside the old file, so finalizing and reverting only
               // need this one path.
               String temporaryPath = file.getParent() + "/" + GUID.generateString();

               if (!file.renameTo(new File(temporaryPath))) {
                  throw ApplicationException.getOne(
                     ASErrorCode.MGD_OBJ_COMMIT_ERROR,
                     this,
                     ServerPersistMsg.getMsgObject("122", row.getPlacementPath()));
               }

               actionData.oldAbsolutePath = filePath;
               actionData.oldFileTemporaryPath = temporaryPath;
            }
         }
      } catch (SQLException e) {
         throwSQLExceptionRead(e, this);
      } catch (VgnException e) {
         throw ApplicationException.getOne(this, e);
      }
   }

   /**
    * Deletes the file placed for this operation; a file already gone counts as success.
    */
   private void revertNewFileContents(
      StaticFile sf, FileManagementData actionData) throws ApplicationException {
      if (actionData == null) {
         return;
      }

      // we just added new contents, we need to remove it if operation failed
      if (actionData.newAbsolutePath != null) {
         File newFile = new File(actionData.newAbsolutePath);

         if (newFile.exists() && !newFile.delete()) {
            throw ApplicationException.getOne(
               ASErrorCode.MGD_OBJ_COMMIT_ERROR,
               this,
               ServerPersistMsg.getMsgObject("132", sf.getPlacementPath()));
         }
      }
   }

   private void revertOldFileContents(
      StaticFile sf, FileManagementData actionData) throws ApplicationException {
      if (actionData == null) {
         return;
      }

      // Nothing was set aside when this is null, for example when the old file did not exist on
      // disk.
      if (actionData.oldFileTemporaryPath != null) {
         File tempFile = new File(actionData.oldFileTemporaryPath);

         if (tempFile.exists()) {
            // Renames the set-aside file back to the exact path it was taken from.
            File oldFile = new File(actionData.oldAbsolutePath);

            if (!tempFile.renameTo(oldFile)) {
                throw ApplicationException.getOne(
                   ASErrorCode.MGD_OBJ_COMMIT_ERROR,
                   this,
                   ServerPersistMsg.getMsgObject("133", actionData.oldFileTemporaryPath, actionData.oldAbsolutePath));
            }
         }
      }
   }

   private void revertFileContentsMove(
      StaticFile sf, FileManagementData actionData) throws ApplicationException {
      if (actionData == null) {
         return;
      }

      // Both paths are needed; if the moved file is no longer at the new path there is nothing to
      // move back.
      if (actionData.newAbsolutePath != null && actionData.oldAbsolutePath != null) {
         File newPath = new File(actionData.newAbsolutePath);

         if (newPath.exists()) {
            File oldPath = new File(actionData.oldAbsolutePath);

            if (!newPath.renameTo(oldPath)) {
                throw ApplicationException.getOne(
                   ASErrorCode.MGD_OBJ_COMMIT_ERROR,
                   this,
                   ServerPersistMsg.getMsgObject("134", sf.getPlacementPath(), actionData.oldAbsolutePath));
            }
         }
      }
   }

   /**
    * In the management stage the path comes from the stored contents file path; otherwise from the
    * object's own fields or, given only a reference, from its AsStaticFileRef row. Returns null
    * only when that row is not found.
    */
   private String
   getAbsolutePlacementPath(
      StaticFile sf, ManagedObjectVCMRef movr) throws ApplicationException, AuthorizationException, ValidationException {
      String placementPath = null;

      if (sf != null) {
         movr = sf.getContentManagementId();
      }

      EnvironBase env = null;
      try {
         env = Environ.getInstance();
         if (ConfigUtil.isMgmtStage()) {
            placementPath = StaticFileData.getContentsFilePath(env, movr.getObjectId());
         } else {
            if (sf != null) {
               placementPath  = getAbsoluteDeployedPlacementPath(sf.getDeploymentType(), sf.getPlacementPath());
            } else {
               AsStaticFileRefRow row = new AsStaticFileRefRow();

               if (AsStaticFileRefDao.findByPrimaryKey(env, row, movr.getObjectId())) {
                  placementPath = getAbsoluteDeployedPlacementPath(row.getDeploymentType(), row.getPlacementPath());
               }
            }
         }
      } catch (CMSException e) {
         throwCMSException(e, this);
      } catch (SQLException e) {
         throwSQLExceptionWrite(e, this);
      } finally {
         // The environment connection is closed whether or not the lookup succeeded, and errors
         // while closing are ignored.
         try {
            if (env != null) {
               env.closeConnection();
            }
         } catch (Exception ex) {
            // dont do anything
         }
      }

      return placementPath;
   }

   /**
    * The root is taken from the deployment type's configured path, then the general static file
    * path, then empty. The joined path is checked against that root: with root /var/static and
    * path ../etc/x the result /var/static/../etc/x normalizes to /var/etc/x and is rejected.
    */
   private String getAbsoluteDeployedPlacementPath(String deploymentType, String placementPath) throws ApplicationException {
      String staticFileRoot = "";

      try {
         staticFileRoot = ConfigUtil.getASComponent()
            .getStaticFilePlacementPathForDeploymentType(deploymentType);

         if (staticFileRoot == null) {
            staticFileRoot = ConfigUtil.getASComponent()
               .getStaticFilePlacementPath();
         }

         if (staticFileRoot == null) {
            staticFileRoot = "";
         }
      } catch (ConfigException e) {
         throwConfigException(e, this);
      }

      String fullPath = formatFullPath(staticFileRoot, placementPath);

      if (!isWithinRoot(staticFileRoot, fullPath)) {
         throw ApplicationException.getOne(this,
            new IOException("Placement path is outside the static file root: " + placementPath));
      }

      return fullPath;
   }

   private boolean isWithinRoot(String root, String fullPath) {
      // An empty root means no configured root to contain paths in, so every path is accepted.
      if (root == null || root.length() == 0) {
         return true;
      }

      // Both sides are made absolute and normalized, and Path.startsWith compares whole name
      // elements, so /var/staticx does not count as inside /var/static.
      Path base = new File(root).getAbsoluteFile().toPath().normalize();
      Path target = new File(fullPath).getAbsoluteFile().toPath().normalize();
      return target.startsWith(base);
   }

   /**
    * Joins root and path with exactly one slash between them: /r/ and /a.txt give /r/a.txt, /r and
    * a.txt give /r/a.txt, and /r/ and a.txt give /r/a.txt.
    */
   private String formatFullPath(String root, String path) {
      boolean pathSlash = path.startsWith("/");
      boolean rootSlash = root.endsWith("/");

      String destination;

      if (pathSlash && rootSlash) {
         destination = root + path.substring(1);
      } else if (pathSlash || rootSlash) {
         destination = root + path;
      } else {
         destination = root + "/" + path;
      }

      return destination;
   }

   private void backupFile(ManagedObjectVCMRef movr) throws ApplicationException, AuthorizationException, ValidationException {
      // A null reference, such as for an object without an id, skips the backup without error;
      // restore and remove below follow the same rule.
      if (movr == null) {
         return;
      }

      try {
         FileBackupHandler.getDefaultHandler().backupFile(getFileBackupType(), movr.getId());
      } catch (CMSException e) {
         throwCMSException(e, this);
      }
   }

   private void restoreFile(ManagedObjectVCMRef movr) throws ApplicationException, AuthorizationException, ValidationException {
      if (movr == null) {
         return;
      }

      try {
         FileBackupHandler.getDefaultHandler().restoreFile(getFileBackupType(), movr.getId());
      } catch (CMSException e) {
         throwCMSException(e, this);
      }
   }

   private void removeBackup(ManagedObjectVCMRef movr) throws ApplicationException, AuthorizationException, ValidationException {
      if (movr == null) {
         return;
      }

      try {
         FileBackupHandler.getDefaultHandler().removeBackup(getFileBackupType(), movr.getId());
      } catch (CMSException e) {
         throwCMSException(e, this);
      }
   }

   private FileBackupType getFileBackupType() {
      // The stage picks the backup type, so backups made in one stage are restored and removed
      // under that stage's type.
      return ConfigUtil.isMgmtStage()
         ? FileBackupType.STATIC_FILE_CONTENTS
         : FileBackupType.STATIC_FILE_CONTENTS_DOCROOT;
   }

   //------------------------------------------------------------------------
   // DOWNSTREAM WRITER METHODS:
   //------------------------------------------------------------------------
   protected void outputAttributes(
      ManagedObject attrObject,
      XMLSerializer serializer)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      super.outputAttributes(attrObject, serializer);
      // The static file elements follow the inherited attributes inside the same element the
      // serializer has open.
      writeStaticFileData((StaticFile) attrObject, serializer);
   }

   protected void writeStaticFileData(StaticFile sf, XMLSerializer serializer) throws ApplicationException {
      try {
         String deploymentType = sf.getDeploymentType();

         // Each of the four elements is written only when its value is non-empty, and is then
         // absent from the output.
         if (deploymentType != null && deploymentType.length() > 0) {
            serializer.startElement("deploymentType", null);
            serializer.characters(deploymentType.toCharArray(), 0, deploymentType.length());
            serializer.endElement("deploymentType");
         }

         String placementPath = sf.getPlacementPath();

         if (placementPath != null && placementPath.length() > 0) {
            serializer.startElement("placementPath", null);
            serializer.characters(placementPath.toCharArray(), 0, placementPath.length());
            serializer.endElement("placementPath");
         }

         String description = sf.getDescription();

         if (description != null && description.length() > 0) {
            serializer.startElement("description", null);
            serializer.characters(description.toCharArray(), 0, description.length());
            serializer.endElement("description");
         }

         String fileSourceName = sf.getFileSourceName();

         if (fileSourceName != null && fileSourceName.length() > 0) {
            serializer.startElement("fileSourceName", null);
            serializer.characters(fileSourceName.toCharArray(), 0, fileSourceName.length());
            serializer.endElement("fileSourceName");
         }
      } catch (SAXException e) {
         ManagedObjectVCMRef oid = sf.getContentManagementId();
         // The message names the object id, or the null-id text when the object has no reference
         // yet.
         String oidStr = oid != null ? oid.getObjectId().toString() : getNullIdText();
         MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
         throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
      }
   }

   //------------------------------------------------------------------------
   // UPSTREAM READER METHODS:
   //------------------------------------------------------------------------
   protected void processXML(Document doc, Element element, ObjectTypeRef objectTypeRef, ManagedObject attributedObject, RelationData relationData) throws ApplicationException, AuthorizationException, ValidationException {
      super.processXML(doc, element, objectTypeRef, attributedObject, relationData);

      // object type of the managedObject is needed in order to save it later
      ManagedObjectMapData map = ObjectOpener.getMap(attributedObject);
      // The map is read, changed and written back through ObjectOpener, so the type id reaches the
      // object's own map.
      map.getMetaData().setObjectTypeId(objectTypeRef);
      ObjectOpener.setMap(attributedObject, map);

      processStaticFileDataXML(element, (StaticFile) attributedObject);
   }

   /**
    * Each element is optional, and an absent element or one with no child node leaves that
    * property unchanged; only the first child's text is used as the value.
    */
   private void processStaticFileDataXML(Element element, StaticFile sf) throws ApplicationException {
      // process deploymentTypes
      Element deploymentTypeElement = getSingleElement("deploymentType", element);

      if (deploymentTypeElement != null) {
         Text deploymentTypeText = (Text) deploymentTypeElement.getFirstChild();

         if (deploymentTypeText != null) {
            String deploymentType = deploymentTypeText.getData();
            sf.setDeploymentType(deploymentType);
         }
      }

      Element placementPathElement = getSingleElement("placementPath", element);

      if (placementPathElement != null) {
         Text placementPathText = (Text) placementPathElement.getFirstChild();

         if (placementPathText != null) {
            String placementPath = placementPathText.getData();
            sf.setPlacementPath(placementPath);
         }
      }

      Element descriptionElement = getSingleElement("description", element);

      if (descriptionElement != null) {
         Text descriptionText = (Text) descriptionElement.getFirstChild();

         if (descriptionText != null) {
            String description = descriptionText.getData();
            sf.setDescription(description);
         }
      }

      Element fileSourceNameElement = getSingleElement("fileSourceName", element);

      if (fileSourceNameElement != null) {
         Text fileSourceNameText = (Text) fileSourceNameElement.getFirstChild();

         if (fileSourceNameText != null) {
            String fileSourceName = fileSourceNameText.getData();
            sf.setFileSourceName(fileSourceName);
         }
      }
   }
}
