/*
 * Keeps one caller's state for a chunked file upload and a chunked file download. An upload begins
 * with one of the public startFileSubmit overloads. One replaces the content of an existing item
 * after a MODIFY check; the other takes a bundle that describes a new item. Both fill the fields
 * and then call the private startFileSubmit, which opens a temp file in the chosen file source.
 * continueFileSubmit appends bytes to that file. finishFileSubmit closes it and either marks the
 * existing item modified or creates the new one, then records history and sends a notification. A
 * download runs startFileDownload, then repeated continueFileDownload calls until null, then
 * finishFileDownload.
 */
package com.garderen.cms.server.bm;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.PersistentInputFile;
import com.garderen.cms.server.common.PersistentOutputFile;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.FileRecItemDb;
import com.garderen.cms.server.objdata.FileSourceData;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.cms.server.persist.IFileRecItemPersistor;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;

public class FileRecOpsBm implements Serializable {
    private static final ContextLogger logger = LoggingManager.getContextLogger(FileRecOpsBm.class);
    private ObjectId mId; // Set after create; used in finishFileSubmit
    private ObjectId mUploadId; // Set after startSubmit
    private FileRecItemBundle mBundle; // Set after startSubmit
    private CMSObjectType mCMSObjectType; // Set after startSubmit
    /**
     * A non-null stream marks an upload in progress; each continueFileSubmit and finishFileSubmit
     * call checks it first.
     */
    private PersistentOutputFile mUploadStream;
    private File mUploadFile;
    private String mSubmitPath;
    private ObjectId mFileSourceId;
    /**
     * True when the content of an existing item is replaced. finishFileSubmit uses it to choose
     * between loading that item and creating a new one, and it also turns off the placement path
     * uniqueness check.
     */
    private boolean mResubmit;

    // These structures are used by the download implementation.
    private byte[] mFileBuf = null;
    /**
     * Stays null when no download is open, including after startFileDownload reports a zero-length
     * file.
     */
    private PersistentInputFile mDownload = null;

    /**
     * Acts only while an upload stream is open, so it can be called at any time. Errors from close
     * and delete are ignored so that the field reset in the finally block always runs.
     * mCMSObjectType and mFileSourceId are not cleared, because every start overload sets them
     * again.
     */
    private void removeUpload() {
        if (mUploadStream != null) {
            try {
                mUploadStream.close();
            } catch (Exception ex) {
                // ignore the exception thrown
            }
            try {
                mUploadFile.delete();
            } catch (Exception ex) {
                // ignore the exception thrown
            } finally {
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
     * Drops the upload, deleting its temp file, then closes any open download and ignores errors
     * from that close.
     */
    public void remove() {
        removeUpload();
        try {
            if (mDownload != null) {
                mDownload.close();
            }// if
        } catch (Exception ex) {
            // ignore the exception thrown
        } // catch
        finally {
            mDownload = null;
            mUploadId = null;
            mBundle = null;
        }// finally

    } // remove

    // ---------------------------
    // File Upload
    // ---------------------------
    public void startFileSubmit(Environ env, ObjectId fileId) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("startFileSubmit(fileId = " + fileId + ")");
        } // if
        try {
            // Discards any upload that is still in progress before the fields are reused for this
            // one.
            removeUpload();
            mResubmit = true;
            mCMSObjectType = fileId.getObjectType();
            FileRecItemBm bm = (FileRecItemBm) BmUtil.getBusinessObjectByType(env, mCMSObjectType);
            bm.load(env, fileId);
            // The capability is checked against the ACL of the item just loaded, so a caller needs
            // MODIFY on that particular file.
            AuthUtil.checkCapability(this, env, bm.getAcl(env), Capabilities.MODIFY, bm.getId(env));
            mSubmitPath = bm.getPlacementPath();
            mFileSourceId = bm.getFileSourceId();
            mUploadId = fileId;
            // Keeping the id in mUploadId lets the private start name the temp file after the
            // existing item instead of generating a new id.
            startFileSubmit(env);
            mId = fileId; // Outside startFileSubmit() (shared with 'startSubmit(Bundle)')
        } catch (Exception ex) {
            mUploadId = null; // Ready for new submit
            mBundle = null; // startFileSubmit(Bundle) not used (doing old style submit here)
            // Every failure, including a failed capability check, marks the transaction
            // rollback-only before it is rewrapped as a CMSException.
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        } // catch

    } // startFileSubmit

    public void startFileSubmit(Environ env, FileRecItemBundle bundle) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("startFileSubmit(bundle=" + bundle + ")");
        } // if

        try {
            removeUpload();
            // A new item is being created, so the private start will reject a placement path that
            // is already in use.
            mResubmit = false;
            mCMSObjectType = bundle.getObjectType();

            // The base bundle class is not accepted, a concrete subclass is required
            if (bundle.getClass().equals(FileRecItemBundle.class)) {
                MsgObject mo = SBmMsg.getMsgObject("188");
                throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
            }

            if (!bundle.hasPlacementPath()) {
                MsgObject mo = SBmMsg.getMsgObject("146");
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            } // if
            
            // The normalized path is used both for the duplicate check and as the recorded submit
            // path.
            mSubmitPath = Path.normalize(bundle.getPlacementPath()); 
            
            if (bundle.hasFileSourceId()) {
                mFileSourceId = bundle.getFileSourceId();
            } // if
            else {
                // No file source given, so use the default file source
                mFileSourceId = FileSourceDb.getDefaultFileSourceId(env);
            } // else

            // A caller-supplied id must have the same object type as the bundle, otherwise message
            // 231 is thrown; when no id is given, the private start generates one.
            if (bundle.hasId()) {
                mUploadId = bundle.getId();
                if (mUploadId.getObjectType() != mCMSObjectType) {
                    MsgObject mo = SBmMsg.getMsgObject("231");
                    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                } // if
            } // if

            startFileSubmit(env);
            // The bundle is kept only once the temp file is open, and finishFileSubmit later
            // passes it to create.
            mBundle = bundle;
        } catch (Exception ex) {
            mUploadId = null; // Ready for new submit
            mBundle = null; // Ready for new submit
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        } // catch
    } // startFileSubmit

    /**
     * Expects mResubmit, mSubmitPath, mFileSourceId and mCMSObjectType to be set already. On
     * success, mUploadFile and mUploadStream point at a new temp file.
     */
    private void startFileSubmit(Environ env) throws CMSException, SQLException, IOException {
        if (logger.isTraceEnabled()) {
            if (mResubmit) {
                logger.trace("startFileSubmit (resubmit) for path: " + mSubmitPath);
            } // if
            else {
                logger.trace("startFileSubmit for path: " + mSubmitPath);
            } // else
        } // if
        FileSourceData fsData = null;
        fsData = FileSourceDb.findByPrimaryKey(env, mFileSourceId);
        // Uploads are accepted only into a file source that the CMS may write to and that is not
        // pending deletion; any other source gets message 92.
        if (fsData.getCMSWritable() && !fsData.getDeletePending()) {
            if (!mResubmit) {
                boolean inUse = FileRecItemDb.existsByPlacementPath(env, mSubmitPath);
                if (inUse) {
                    MsgObject mo = SBmMsg.getMsgObject("94", mSubmitPath);
                    throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
                } // if
            } // if
            if (mUploadId == null) {
                mUploadId = ObjectId.generateNew(mCMSObjectType);
            } // if
            if (logger.isTraceEnabled()) {
                logger.trace("  Upload id = " + mUploadId.toString());
            }
            // The temp file is obtained from the file source using the upload id, so the finished
            // item and its upload share one id.
            mUploadFile = fsData.getTempFile(mUploadId);
            mUploadStream = new PersistentOutputFile(mUploadFile.toString());
        } // if
        else {
            MsgObject mo = SBmMsg.getMsgObject("92");
            throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
        } // else

    } // startFileSubmit

    /**
     * Appends the whole array. Any write failure discards the whole upload, including the temp
     * file, so the caller must start over.
     */
    public void continueFileSubmit(Environ env, byte[] fileData) throws CMSException {
        if (mUploadStream == null) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("148");
            throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
        } // if

        try {
            if (logger.isTraceEnabled()) {
                logger.trace("continueSubmit(length = " + fileData.length + ")");
            }
            mUploadStream.write(fileData);
        } // try
        catch (Exception ex) {
            removeUpload();
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        } // catch

    } // continueFileSubmit

    /**
     * Writes count bytes starting at offset. The trace logs the full array length together with
     * both values.
     */
    public void continueFileSubmit(Environ env, byte[] fileData, int offset, int count) throws CMSException {
        if (mUploadStream == null) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("148");
            throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
        } // if
        try {
            if (logger.isTraceEnabled()) {
                logger.trace("continueSubmit(length = " + fileData.length + ", offset = " + offset + ", count = " + count + ")");
            }
            mUploadStream.write(fileData, offset, count);
        } // try
        catch (Exception ex) {
            removeUpload();
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        } // catch

    } // continueFileSubmit

    public ObjectId finishFileSubmit(Environ env) throws CMSException {
        return finishFileSubmit(env, false);
    } // finishFileSubmit

    /**
     * suppressWf is passed through unchanged to the create or modify notification.
     */
    public ObjectId finishFileSubmit(Environ env, boolean suppressWf) throws CMSException {
        if (mUploadStream == null) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("149");
            throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
        } // if
        try {
            // The stream is closed before the item is created or marked modified, so the stored
            // file is complete at that point.
            mUploadStream.close();
            FileRecItemBm bm = (FileRecItemBm) BmUtil.getBusinessObjectByType(env, mCMSObjectType);
            if (mResubmit) {
                // A resubmit reloads the item from mId, which the resubmit start overload set
                // after the temp file was opened.
                bm.load(env, mId);
                bm.fileDataModified(env, true);
            } // if
            else {
                // We have to set id in the bundle.
                mBundle.setId(mUploadId);
                // The bundle now carries the id that named the temp file, and the id returned by
                // create becomes mId.
                mId = bm.create(env, mBundle, true);

                if (logger.isTraceEnabled()) {
                    logger.trace("  **** upload id = " + mUploadId.toString() + " ; id = " + mId.toString());
                }
            } // else
            // The returned id comes from the persisted object that is looked up again by mId, not
            // from the bundle.
            IFileRecItemPersistor fi = (IFileRecItemPersistor) BmUtil.findObjectById(env, mId);
            if (mResubmit) {
                bm.recordHistory(env, this.getClass().getName() + ".fileResubmit");
                bm.sendModNotification(env, suppressWf);
            } // if
            else {
                bm.recordHistory(env, this.getClass().getName() + ".fileSubmit");
                bm.sendCreateNotification(env, suppressWf);
            } // else

            // Cleanup not necessary membr. vars used
            mUploadStream = null;
            mUploadFile = null;
            mUploadId = null; // Ready for new submit
            mBundle = null; // Ready for new submit (if old style submit was used)
            return fi.getId();
        } // try
        catch (Exception ex) {
            // removeUpload deletes the temp file and clears mId, so after a failure a fresh start
            // call is needed.
            removeUpload();
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        } // catch

    } // finishFileSubmit

    // ---------------------------
    // File Download
    // ---------------------------

    public long startFileDownload(Environ env, ObjectId fileId) throws CMSException {
        return startFileDownload(env, fileId, false);
    } // startFileDownload

    public long startFileSnapshotDownload(Environ env, ObjectId snapshotId) throws CMSException {
        return startFileDownload(env, snapshotId, true);
    } // startFileSnapshotDownload

    /**
     * Any download that is still open is closed first, so one instance reads one file at a time.
     */
    public long startFileDownload(Environ env, ObjectId id, boolean isSnapshot) throws CMSException {
        try {
            finishFileDownload(env);
            FileRecItemBm bm = null;
            File f = null;
            bm = (FileRecItemBm) BmUtil.getBusinessObjectByType(env, id.getObjectType());
            if (isSnapshot) {
                f = bm.getSnapshotFile(env, id);
            } // if
            else {
                f = bm.getFile(env, id);
            } // else
            // The READ check runs after the file is resolved and uses the ACL of the business
            // object that resolved it.
            AuthUtil.checkCapability(this, env, bm.getAcl(env), Capabilities.READ, bm.getId(env));
            if ((!f.exists()) || f.isDirectory()) {
                MsgObject mo = SBmMsg.getMsgObject("290", id);
                throw CMSException.getOne(CMSErrorCode.DOWNLOAD_FILE_NOT_FOUND_ERROR, this, mo);
            } // if
            long size = f.length();
            // A zero-length file opens no stream. A later continueFileDownload call then fails
            // with message 150 instead of returning null.
            if (size == 0) {
                return 0;
            } // if
            mDownload = new PersistentInputFile(f.getPath());
            return size;
        } // try
        catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        } // catch

    } // startFileDownload

    /**
     * Does nothing when no download is open. A failed close only marks the transaction
     * rollback-only and does not throw.
     */
    public void finishFileDownload(Environ env) throws CMSException {
        if (mDownload != null) {
            try {
                mDownload.close();
            } // try
            catch (Exception ex) {
                env.setRollbackOnly();
            } // catch
            mDownload = null;
        } // if
    } // finishFileDownload

    /**
     * Returns up to count bytes, or null at end of file, and closes the download when it returns
     * null. mFileBuf only grows, so it is reused across calls.
     */
    public byte[] continueFileDownload(Environ env, int count) throws CMSException {
        if (mDownload == null) {
            MsgObject mo = SBmMsg.getMsgObject("150");
            throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
        } // if
        if (count <= 0) {
            MsgObject mo = SBmMsg.getMsgObject("151");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        } // if
        if ((mFileBuf == null) || (mFileBuf.length < count)) {
            mFileBuf = new byte[count];
        } // if
        byte[] result = null;
        try {
            int nRead = mDownload.read(mFileBuf, 0, count);
            if (nRead == -1) {
                finishFileDownload(env);
                return null;
            } // if
            else if (mFileBuf.length != nRead) {
                result = new byte[nRead];
                System.arraycopy(mFileBuf, 0, result, 0, nRead);
            } // if
            else {
                result = mFileBuf;
            } // else
            return result;
        } // try
        catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        } // catch

    } // continueFileDownload

} // class
