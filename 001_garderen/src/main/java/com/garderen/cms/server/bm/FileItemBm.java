package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectData;
import com.garderen.cms.server.objdata.CMSObjectDb;
import com.garderen.cms.server.objdata.FileItemData;
import com.garderen.cms.server.objdata.FileItemDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.sql.SQLException;

// The business manager class for FileItem objects.
public abstract class FileItemBm extends ProjectItemBm {

   //////////////////////////////////////////////////////////////////////
   // Additional static members
   //////////////////////////////////////////////////////////////////////

   // logger used for this class.
   private static final ContextLogger logger = LoggingManager.getContextLogger ((FileItemBm.class));

   //////////////////////////////////////////////////////////////////////
   // Protected members
   //////////////////////////////////////////////////////////////////////

   // object information for object import - if relevant
   protected ObjectId mImportId = null;

   // constructor
   protected FileItemBm (CMSObjectData data) {
      super (data);
   }

   //////////////////////////////////////////////////////////////////////
   // Public accessors
   //////////////////////////////////////////////////////////////////////

   public IDeployable getIDeployable(){
      // A FileItemBm has no deployable, so this returns null unless a subclass overrides it.
      return null;
   }


   //////////////////////////////////////////////////////////////////////
   // Public methods from superclass CMSObjectBm
   //////////////////////////////////////////////////////////////////////

   //
   // exists - sees if this object exists in the database
   //
   public boolean existsInDb (Environ env, ObjectId id) throws SQLException {
      if (logger.isTraceEnabled()) {
         logger.trace ("existsInDb for id " + id);
      }
      return FileItemDb.exists (env, id);
   }

   //
   // findIdByProjectPathInDb - see if this object exists in the database
   // and return its ID if it does
   //
   public ObjectId findIdByProjectPathInDb (Environ env, String path) throws SQLException,CMSException {
      if (logger.isTraceEnabled()) {
         logger.trace ("findIdByProjectPathInDb for " + path);
      }
      // The lookup passes this object's own type along with the path.
      return FileItemDb.findIdByProjectPath (env, path, mData.getType());
   }

   //
   // findIdByPlacementPath - see if an object's placement path already exists,
   // and return the object ID.  returns null if object was not found
   //
   // NO ACL CHECKING!!
   //
   public ObjectId findIdByPlacementPath (Environ env, String path) throws CMSException {
      if (logger.isTraceEnabled()) {
         logger.trace ("findIdByPlacementPath(path=" + path + ")");
      }
      // A CMSException passes through unchanged. Any other failure, such as an SQLException, is
      // wrapped in message 91 together with the path.
      try {
         return FileItemDb.findIdByPlacementPath (env, path);
      } catch (CMSException ex) {
         throw ex;
      } catch (Exception ex) {
         MsgObject mo = SBmMsg.getMsgObject("91",path);
         throw CmsEx (mo, ex);
      }
   }

   //
   // create - creates this kind of object with the contents of the data bundle
   // Note that this must subsequently be verified!!
   //
   public ObjectId create (Environ env, CMSObjectBundle bundle) throws CMSException {
      // Bundles that are not a FileItemBundle fail this cast with a ClassCastException. This entry
      // point always records that no file data was submitted.
      return create (env, (FileItemBundle)bundle, false);
   }

   //
   // create - creates this kind of object with the contents of the data bundle
   // Note that this must subsequently be verified!!
   //
   public ObjectId create (Environ env, FileItemBundle bundle, boolean fileDataSubmitted) throws CMSException {
      if (logger.isTraceEnabled()) {
         logger.trace ("create(bundle=" + bundle + ")");
      }
      // set file submission status
      ((FileItemData)mData).setHasSubmittedFileData (fileDataSubmitted);
      // The submitted-data flag is set on mData before super.create, so it is already in place
      // when the object is created.
      ObjectId id = super.create (env, bundle);
      return id;
   }

   //
   // logicalRemove -- logically removes this object - authorization has
   // already been checked
   //
   public void logicalRemove (Environ env, boolean setRollbackOnEx, boolean removeContent) throws CMSException {
      ObjectId id = mData.getId();
      if (logger.isTraceEnabled()) {
         logger.trace ("logicalRemove for id " + id);
      }

      try {
         mData.logicalRemove(env, removeContent);
      }
      catch (Exception ex) {
         // The caller decides whether a failed removal marks the transaction rollback-only. Either
         // way the error is wrapped in message 98 with the object ID.
         if (setRollbackOnEx) {
            env.setRollbackOnly();
         }
         MsgObject mo = SBmMsg.getMsgObject("98", id);
         throw CmsEx (mo, ex);
      }
   }

   //
   // physicalRemove -- physically removes this object from the database - authorization has
   // already been checked.
   //
   // note that file items are always removed from their respective
   // FileSources during physical delete
   //
   public void physicalRemove (Environ env, boolean setRollbackOnEx, boolean removeContent) throws CMSException {
      ObjectId id = mData.getId();
      if (logger.isTraceEnabled()) {
         logger.trace("physicalRemove for id " + id);
      }

      try {
         mData.physicalRemove(env, true, removeContent);
      }
      catch (Exception ex) {
         // Same rollback rule and message as logicalRemove. Only the call on mData differs.
         if (setRollbackOnEx) {
            env.setRollbackOnly();
         }
         MsgObject mo = SBmMsg.getMsgObject("98", id);
         throw CmsEx (mo, ex);
      }
   }

   //
   // setBundle - updates this object with the contents of the bundle
   //
   // note that this cannot be done on a verified object
   //
   public void setBundle (Environ env, CMSObjectBundle bundle) throws CMSException {
      if (logger.isTraceEnabled()) {
         logger.trace ("setBundle for id " + mData.getId());
      }
      super.setBundle (env, bundle);
   }

   //
   // fileDataModified - called by FileOps to let us know that file data has been
   // re-submitted
   //
   // NO ACL CHECKING!!!
   //
   public void fileDataModified (Environ env, boolean dataResubmitted) throws CMSException {
      ObjectId id = mData.getId();
      if (logger.isTraceEnabled()) {
         logger.trace ("fileDataModified() for id " + id);
      }

      try {
         ((FileItemData)mData).update (env, dataResubmitted);
      }
      catch (Exception ex) {
         // Unlike the remove methods, a failure here always marks the transaction rollback-only.
         env.setRollbackOnly();
         MsgObject mo = SBmMsg.getMsgObject("106");
         throw CmsEx (mo, ex);
      }
   }

   //////////////////////////////////////////////////////////////////////
   // Public methods from superclass CMSItemBm
   //////////////////////////////////////////////////////////////////////

   //
   // restoreSnapshot - restore a CMSSnapshot to this object
   //
   // NO ACL Checking!
   //
   public void restoreSnapshot (Environ env, ObjectId snapshotId) throws CMSException {
      if (logger.isTraceEnabled()) {
         logger.trace ("restoreSnapshot(snapshotId=" + snapshotId + ")");
      }
      ObjectId id = mData.getId();

      try {
         mData.restoreSnapshotById(env, snapshotId);
      }
      catch (CMSException ex) {
         // A CMSException is rethrown as it is, but the transaction is still marked rollback-only
         // first.
         env.setRollbackOnly();
         throw ex;
      }
      catch (Exception ex) {
         env.setRollbackOnly();
         MsgObject mo = SBmMsg.getMsgObject("108",snapshotId,id);
         throw CmsEx (mo, ex);
      }
   }

   //
   // restoreSnapshot - restore a CMSSnapshot to this object by name
   //
   // NO ACL Checking!
   //
   public void restoreSnapshot (Environ env, String labelName) throws CMSException {
      if (logger.isTraceEnabled()) {
         logger.trace ("restoreSnapshot(labelName=" + labelName + ")");
      }
      ObjectId id = mData.getId();

      try {
         mData.restoreSnapshotByLabel(env, labelName);
      }
      catch (CMSException ex) {
         env.setRollbackOnly();
         throw ex;
      }
      catch (Exception ex) {
         // Message 108 carries the label name in place of the snapshot ID.
         env.setRollbackOnly();
         MsgObject mo = SBmMsg.getMsgObject("108",labelName,id);
         throw CmsEx (mo, ex);
      }
   }

   //////////////////////////////////////////////////////////////////////
   // Public accessor methods
   //////////////////////////////////////////////////////////////////////

   public String getPlacementPath() {
      return ((FileItemData)mData).getPlacementPath();
   }

   public ObjectId getFileSourceId() {
      return ((FileItemData)mData).getFileSourceId();
   }

   //////////////////////////////////////////////////////////////////////
   // Additional public accessors.
   //////////////////////////////////////////////////////////////////////

   //
   // getFile - get a handle to the appropriate File object for this file item
   //
   // NO ACL CHECKING!
   //
   public File getFile (Environ env, ObjectId id) throws CMSException, SQLException {
      // This replaces whatever mData held before, so this object now represents the file with the
      // given ID.
      mData.load (env, id);
      return getFile(env);
   }

   //
   // getFile - get a handle to the appropriate File object for this file item
   //
   // NO ACL CHECKING!
   //
   public File getFile (Environ env) throws CMSException, SQLException {
      // mData must already be loaded, either by load or by the overload that takes an ID.
      return ((FileItemData)mData).getContentsFile(env);
   }

   //
   // getSnapshotFile - get a handle to the appropriate File object for a file
   // item snapshot
   //
   // NO ACL CHECKING!
   //
   public File getSnapshotFile (Environ env, ObjectId snapshotId) throws CMSException, SQLException {
      // mData is loaded with the object that owns the snapshot, so a later getAcl or getId refers
      // to that object and not to the snapshot.
      mData.load (env, CMSObjectDb.findObjectIdBySnapshotId(env, snapshotId));
      return ((FileItemData)mData).getContentsSnapshotFile(env, snapshotId);
   }

}
