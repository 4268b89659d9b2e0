package com.garderen.cms.server.bm;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.PersistentInputFile;
import com.garderen.cms.server.common.PersistentOutputFile;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.FileItemDb;
import com.garderen.cms.server.objdata.FileSourceData;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.cms.server.persist.IFileItemPersistor;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;

//
// The implementation of the class that handles file manipulation
//

public class FileOpsBm implements Serializable {

   //////////////////////////////////////////////////////////////////////
   // Static members
   //////////////////////////////////////////////////////////////////////

   // logger used for this class.
   private static final ContextLogger logger = LoggingManager.getContextLogger((FileOpsBm.class));

   //////////////////////////////////////////////////////////////////////
   // Private members
   //////////////////////////////////////////////////////////////////////

   // the ID of the object being worked on
   private ObjectId mId;

   // the upload ID to use - this should be null except during a
   // startFileSubmit call
   private ObjectId mUploadId;

   // the bundle with initial modifications to make
   private FileItemBundle mBundle;

   private CMSObjectType mCMSObjectType;

   // the output stream used during file uploads
   private PersistentOutputFile mUploadStream;

   // the file associated with the upload
   private File mUploadFile;

   // the path to put the file
   private String mSubmitPath;

   private ObjectId mFileSourceId;

   // whether we're submitting a resubmit
   private boolean mResubmit;

   // temporary buffer - used to cache data during download operations
   private byte [] mFileBuf = null;

   // for downloads - a PersistentInputFile corresponding to the CMSFile that is being
   // downloaded
   private PersistentInputFile mDownload = null;

   //////////////////////////////////////////////////////////////////////
   // Public methods
   //////////////////////////////////////////////////////////////////////

   // constructor - does nothing
   public FileOpsBm() {
   }

   //
   // remove - cleanup
   //
   private void removeUpload() {
      // Nothing happens when no upload stream is open; mId and the other fields keep their values.
      // The temp file is deleted only if close succeeds, because both calls share one try block.
      if (mUploadStream != null) {
         try {
            mUploadStream.close();
            mUploadFile.delete();
         }
         catch (Exception ex) { }
         finally {
            mUploadStream = null;
            mUploadFile = null;
            mResubmit = false;
            mId = null;
            mSubmitPath = null;
            mBundle = null;
            mUploadId = null;
         }
      }
   }

   /**
    * Ends both an upload and a download. Failures while closing are ignored, so this never throws.
    * mFileBuf is kept.
    */
   public void remove() {
      removeUpload();
      try {
         if (mDownload != null) {
            mDownload.close();
         }
      }
      catch(Exception ex) {
      }
      finally {
         mDownload = null;
         mUploadId = null;
         mBundle = null;
      }
   }

   //
   // startFileSubmit - start a file re-upload operation for this remote file
   //
   public void startFileSubmit(Environ env, ObjectId fileId) throws CMSException {
      if (logger.isTraceEnabled()) {
         logger.trace ("startFileSubmit(fileId = " + fileId + ")");
      }
      try {
         removeUpload();
         // The resubmit flag makes the internal startFileSubmit skip the placement-path check,
         // since the existing item already holds that path.
         mResubmit = true;
         mCMSObjectType = fileId.getObjectType();
         FileItemBm bm = (FileItemBm)BmUtil.getBusinessObjectByType(env, mCMSObjectType);
         bm.load (env, fileId);
         // check authorization
         AuthUtil.checkCapability (this, env, bm.getAcl(env),Capabilities.MODIFY,bm.getId(env));
         mSubmitPath = bm.getPlacementPath();
         mFileSourceId = bm.getFileSourceId();
         // Setting mUploadId to the existing ID makes the internal startFileSubmit name the temp
         // file after that ID instead of generating a new one.
         mUploadId = fileId;
         startFileSubmit (env);
         // mId is set only after the upload stream is open. finishFileSubmit loads this ID for a
         // resubmit.
         mId = fileId;
      } catch (Exception ex) {
         mUploadId = null;
         mBundle = null;
         env.setRollbackOnly();
         throw CMSException.getOne (this, ex);
      }
   }

   //
   // startFileSubmit - start a file upload operation for this remote file
   //
   public void startFileSubmit(Environ env, FileItemBundle bundle) throws CMSException {
      if (logger.isTraceEnabled()) {
         logger.trace ("startFileSubmit(bundle=" + bundle + ")");
      }
      try {
         removeUpload();
         mResubmit = false;
         mCMSObjectType = bundle.getObjectType();

         // special error for base file item data bundle
         if (bundle.getClass().equals(FileItemBundle.class)) {
             MsgObject mo = SBmMsg.getMsgObject("188");
             throw CMSException.getOne (CMSErrorCode.CREATE_ERROR, this, mo);
         }

         if (bundle.hasPlacementPath()) {
           // The normalized path is used both for the duplicate check and for the stored path.
           mSubmitPath = Path.normalize (bundle.getPlacementPath());
         }
         else {
           MsgObject mo = SBmMsg.getMsgObject("146");
           throw CMSException.getOne (CMSErrorCode.INVALID_PARAMETER, this, mo);
         }

         if (bundle.hasFileSourceId()) {
             mFileSourceId = bundle.getFileSourceId();
         } else {
             // Without a file source in the bundle, the default file source receives the upload.
             mFileSourceId = FileSourceDb.getDefaultFileSourceId(env);
         }

         // check upload ID if its set
         if (bundle.hasId()) {
            mUploadId = bundle.getId();
            // A preset ID must have the bundle's object type, because it becomes the ID of the new
            // item.
            if (mUploadId.getObjectType() != mCMSObjectType) {
               MsgObject mo = SBmMsg.getMsgObject("231");
               throw CMSException.getOne (CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
         }
         startFileSubmit (env);
         // The bundle is kept only once the upload stream is open. On failure mUploadId and
         // mBundle are cleared, but mSubmitPath and mFileSourceId keep the values of this attempt.
         mBundle = bundle;
      }
      catch (Exception ex) {
         mUploadId = null;
         mBundle = null;
         env.setRollbackOnly();
         throw CMSException.getOne (this, ex);
      }
   }

   //
   // startFileSubmit (internal method)
   //
   private void startFileSubmit (Environ env) throws CMSException, SQLException, IOException {
      if (logger.isTraceEnabled()) {
         if (mResubmit == true) {
           logger.trace ("startFileSubmit (resubmit) for path: " + mSubmitPath);
         }
         else {
           logger.trace ("startFileSubmit for path: " + mSubmitPath);
         }
         
      }

      FileSourceData fsData = FileSourceDb.findByPrimaryKey (env, mFileSourceId);

      // Uploads go only to a file source that is CMS-writable and not pending deletion.
      if (!fsData.getCMSWritable() || fsData.getDeletePending()) {
         MsgObject mo = SBmMsg.getMsgObject("92");
         throw CMSException.getOne (CMSErrorCode.INVALID_STATE, this, mo);
      }

      // first make sure that the path does not already exist as a remote file.
      // not needed during a resubmit operation.
      if (mResubmit == false) {
        boolean inUse = FileItemDb.existsByPlacementPath (env, mSubmitPath);
        if (inUse) {
          MsgObject mo = SBmMsg.getMsgObject("94",mSubmitPath);
          throw CMSException.getOne (CMSErrorCode.INVALID_STATE, this, mo);
        }
      }

      // generate the upload ID if one has not yet been created.
      if (mUploadId == null) {
         // A new ID is generated only when neither the bundle nor a resubmit supplied one.
         mUploadId = ObjectId.generateNew(mCMSObjectType);
      }

      if (logger.isTraceEnabled()) {
        logger.trace("  Upload id = " +mUploadId.toString());
      }

      // The temp file inside the file source is named by the upload ID.
      mUploadFile = fsData.getTempFile (mUploadId);

      // create the PersistentOutputFile to upload the file
      mUploadStream = new PersistentOutputFile (mUploadFile.toString());
   }


   //
   // continueFileSubmit - continues a file upload
   //
   public void continueFileSubmit(Environ env, byte [] fileData) throws CMSException {
      // The stream is null before a successful startFileSubmit and after any failed write, because
      // removeUpload clears it.
      if (mUploadStream == null) {
         env.setRollbackOnly();
         MsgObject mo = SBmMsg.getMsgObject("148");
         throw CMSException.getOne (CMSErrorCode.INVALID_STATE, this, mo);
      }
      try {
         if (logger.isTraceEnabled()) {
             logger.trace ("continueSubmit(length = " + fileData.length + ")");
         }
         mUploadStream.write (fileData);
      } catch (Exception ex) {
         // One failed write discards the whole upload, closing the stream and deleting the temp
         // file. The client must then call startFileSubmit again.
         removeUpload();
         env.setRollbackOnly();
         throw CMSException.getOne (this, ex);
      }
   }

   //
   // continueFileSubmit - continues a file upload
   //
   public void continueFileSubmit(Environ env, byte [] fileData, int offset, int count) throws CMSException {
      if (mUploadStream == null) {
         env.setRollbackOnly();
         MsgObject mo= SBmMsg.getMsgObject("148");
         throw CMSException.getOne (CMSErrorCode.INVALID_STATE, this, mo);
      }
      try {
         if (logger.isTraceEnabled()) {
            logger.trace ("continueSubmit(length = " + fileData.length + ", offset = " +offset +", count = " + count + ")");
         }
         mUploadStream.write (fileData, offset, count);
      } catch (Exception ex) {
         removeUpload();
         env.setRollbackOnly();
         throw CMSException.getOne (this, ex);
      }
   }

   //
   // finishFileSubmit - ends a file upload.
   // Fails if startFileSubmit() was not called successfully.
   //
   public ObjectId finishFileSubmit (Environ env) throws CMSException {
      return finishFileSubmit(env,false);
   }


  //
   // finishFileSubmit - ends a file upload.
   // Fails if startFileSubmit() was not called successfully.
   //
   public ObjectId finishFileSubmit (Environ env, boolean suppressWf) throws CMSException {
      // This also fails after a failed write or a failed finish, because both call removeUpload.
      if (mUploadStream == null) {
         env.setRollbackOnly();
         MsgObject mo = SBmMsg.getMsgObject("149");
         throw CMSException.getOne (CMSErrorCode.INVALID_STATE, this, mo);
      }
      try {
         // close the upload stream
         mUploadStream.close();

         FileItemBm bm = (FileItemBm)BmUtil.getBusinessObjectByType(env, mCMSObjectType);

         // The stream is closed before the item is created or updated, so all written bytes are in
         // the temp file first.
         if (mResubmit) {
            // resubmit file
            bm.load (env, mId);
            bm.fileDataModified (env, true);
         }
         else {
            // create file
            mBundle.setId (mUploadId);
            mId = bm.create (env, mBundle, true);
            if (logger.isTraceEnabled()) {
                logger.trace("  **** upload id = " + mUploadId.toString() + " ; id = " + mId.toString());
            }
         }
          IFileItemPersistor fi
             = (IFileItemPersistor)BmUtil.findObjectById (env, mId);


         // History tags are the class name plus ".fileResubmit" or ".fileSubmit". Any failure from
         // here on also runs removeUpload and deletes the temp file.
         if (mResubmit) {
            // record history
            bm.recordHistory (env, getClass().getName()+".fileResubmit");

            // send modify notification
            bm.sendModNotification (env, suppressWf);
         }
         else {
            // record history
            bm.recordHistory (env, getClass().getName()+".fileSubmit");

            // send create notification
            bm.sendCreateNotification (env, suppressWf);
         }

         // clean up
         mUploadStream = null;
         mUploadFile = null;
         mUploadId = null;
         mBundle = null;
         return fi.getId();
      }
      catch (Exception ex) {
         removeUpload();
         env.setRollbackOnly();
         throw CMSException.getOne (this, ex);
      }
   }

   //
   // startFileDownload -- start downloading a file from the server
   //
   public long startFileDownload (Environ env, ObjectId fileId) throws CMSException {
      return startFileDownload(env, fileId, false);
   }

   // Starts downloading a cms file snapshot.
   public long startFileSnapshotDownload (Environ env, ObjectId snapshotId) throws CMSException {
      return startFileDownload(env, snapshotId, true);
   }

   // Starts downloading a cms file or cms snapshot.
   public long startFileDownload (Environ env, ObjectId id, boolean isSnapshot) throws CMSException {
      try {
         // close any earlier download that is still open
         finishFileDownload (env);
         // get a ref. to the persistent business object
         FileItemBm bm = null;
         File f = null;
         // The business object is picked from the type of the ID, whether it is a file ID or a
         // snapshot ID.
         bm = (FileItemBm)BmUtil.getBusinessObjectByType (env, id.getObjectType());

         // get and verify the file
         if (isSnapshot) {
            f = bm.getSnapshotFile (env, id);
         }
         else {
            f = bm.getFile (env, id);
         }
         // This runs after the file lookup because getFile and getSnapshotFile load bm. The ACL
         // checked is that of the owning file item.
         AuthUtil.checkCapability(this, env, bm.getAcl(env), Capabilities.READ, bm.getId(env));
         if (f == null || !f.exists() || f.isDirectory()) {
             MsgObject mo = SBmMsg.getMsgObject("290",id);
             throw CMSException.getOne (CMSErrorCode.DOWNLOAD_FILE_NOT_FOUND_ERROR,this, mo);
         }

         // get the file length
         long size = f.length();

         // An empty file opens no stream, so a later continueFileDownload fails with message 150.
         // The caller should stop at a size of 0.
         if (size == 0) {
           return 0;
         }

         // open the PersistentInputFile to download the file
         mDownload = new PersistentInputFile (f.getPath());
         return size;
      } catch (Exception ex) {
         env.setRollbackOnly();
         throw CMSException.getOne (this, ex);
      }
   }

   //
   // finishFileDownload - tears down any structures set up for downloading
   //
   public void finishFileDownload (Environ env) throws CMSException {
      if (mDownload != null) {
         try {
            // close the file input stream
            mDownload.close();
         }
         catch (Exception ex) {
            // A close failure marks rollback-only but is not thrown. mDownload is cleared in
            // either case.
            env.setRollbackOnly();
         }
         mDownload = null;
      }
   }

   //
   // continueFileDownload - downloads part of a file
   //
   public byte[] continueFileDownload (Environ env, int count) throws CMSException {
      if (mDownload == null) {
         MsgObject mo = SBmMsg.getMsgObject("150");
         throw CMSException.getOne (CMSErrorCode.INVALID_STATE, this, mo);
      }

      if (count <= 0) {
         MsgObject mo = SBmMsg.getMsgObject("151");
         throw CMSException.getOne (CMSErrorCode.INVALID_PARAMETER, this, mo);
      }

      // allocate new buffer
      if (mFileBuf == null || mFileBuf.length < count) {
         mFileBuf = new byte[count];
      }

      byte [] result = null;

      try {
         int nRead = mDownload.read (mFileBuf, 0, count);

         // A null return means end of file. The stream is already closed, so another call fails
         // with message 150.
         if (nRead == -1) {
            // download complete - close
            finishFileDownload (env);
            return null;
         } else if (mFileBuf.length != nRead) {
            // reallocate and copy
            result = new byte [nRead];
            System.arraycopy (mFileBuf, 0, result, 0, nRead);
         } else {
           // just return the buf
           result = mFileBuf;
         }
         return result;
      } catch (Exception ex) {
         env.setRollbackOnly();
         throw CMSException.getOne (this, ex);
      }
   }


   //
   // attach - method to associate a preformed CMSFile to the CMS.
   //
   public ObjectId attach(Environ env, FileItemBundle bundle) throws CMSException {
      return attach(env,bundle,false);
   }

   //
   // attach - method to associate a preformed CMSFile to the CMS.
   //
   public ObjectId attach(Environ env, FileItemBundle bundle, boolean suppressWf) throws CMSException {
      if (logger.isTraceEnabled()) {
         logger.trace ("attach (bundle=" + bundle + ")");
      }
      try {
         // Runs the same bundle checks as startFileSubmit but opens no upload stream. The item is
         // created with no submitted file data.
         mResubmit = false;
         mCMSObjectType = bundle.getObjectType();

         // special error for base file item data bundle
         if (bundle.getClass().equals(FileItemBundle.class)) {
             MsgObject mo = SBmMsg.getMsgObject("188");
             throw CMSException.getOne (CMSErrorCode.CREATE_ERROR, this, mo);
         }

         if (bundle.hasPlacementPath()) {
           mSubmitPath = Path.normalize (bundle.getPlacementPath());
         }
         else {
           MsgObject mo = SBmMsg.getMsgObject("146");
           throw CMSException.getOne (CMSErrorCode.INVALID_PARAMETER, this, mo);
         }

         if (bundle.hasFileSourceId()) {
             mFileSourceId = bundle.getFileSourceId();
         } else {
             mFileSourceId = FileSourceDb.getDefaultFileSourceId(env);
         }

         // check upload ID if its set
         if (bundle.hasId()) {
            mUploadId = bundle.getId();
            if (mUploadId.getObjectType() != mCMSObjectType) {
               MsgObject mo = SBmMsg.getMsgObject("231");
               throw CMSException.getOne (CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
         }
         mBundle = bundle;

        // create file
        FileItemBm bm = (FileItemBm)BmUtil.getBusinessObjectByType(env, mCMSObjectType);
        // With no ID in the bundle, mUploadId is null and the null is passed on to setId.
        mBundle.setId (mUploadId);
        mId = bm.create (env, mBundle, false);
        if (logger.isTraceEnabled()) {
            // the upload id is null when the bundle carries no id
            logger.trace("  **** upload id = " + mUploadId + " ; id = " + mId);
        }
        IFileItemPersistor fi = (IFileItemPersistor)BmUtil.findObjectById(env, mId);
         // record history
        bm.recordHistory (env, getClass().getName()+".fileSubmit");

        // send create notification
        bm.sendCreateNotification (env, suppressWf);

         // clean up
         mUploadId = null;
         mBundle = null;
         return fi.getId();
      }
      catch (Exception ex) {
         mUploadId = null;
         mBundle = null;
         env.setRollbackOnly();
         throw CMSException.getOne (this, ex);
      }
   }

}
