package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.PersistentFileReader;
import com.garderen.cms.server.common.PersistentFileWriter;
import com.garderen.cms.server.common.TempFile;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.RecordDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;

/**
 * Business Manager for Record import/export.
 */
public class RecordOpsBm implements Serializable {

  /** Our Logger */
  private static final ContextLogger logger = LoggingManager
      .getContextLogger(RecordOpsBm.class);

  /** Download and upload state variables */
  private String mDownloadPath = null;
  /**
   * These fields carry state between the start, continue and finish calls. One instance handles
   * one download and one upload at a time, and cleanup resets them.
   */
  private String mUploadPath = null;
  private PersistentFileReader mDownloadFile = null;
  private PersistentFileWriter mUploadFile;
  private ObjectId mSubmitId = null;
  /**
   * Reused buffer for download chunks. Each continueRecordDownload call reads at most 8192
   * characters.
   */
  private char[] mBuf = new char[8192];

  /**
   * Start a Record download.
   * 
   * @param env
   *          Environ object.
   * @param recId
   *          The id of the record to get.
   * @param snapshotId
   *          Working copy or snapshot id.
   * @return File size
   * @exception IOException
   *              thrown on an IO error.
   * @exception CMSException
   *              thrown on error.
   */
  public long startRecordDownload(Environ env, ObjectId recId,
      ObjectId snapshotId) throws IOException, CMSException {
    try {
      // The record must exist before it is loaded. SQL errors are wrapped without marking
      // rollback.
      if (!RecordDb.exists(env, recId)) {
        MsgObject mo = SBmMsg.getMsgObject("275", recId);
        throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
      }
    } catch (SQLException e) {
      throw CMSException.getOne(this, e);
    }

    CMSObjectType mCMSObjectType = recId.getObjectType();
    RecordBm bm = null;

    // Assumes the id's object type maps to a RecordBm business object. Otherwise the cast throws.
    bm = (RecordBm) BmUtil.getBusinessObjectByType(env, mCMSObjectType);
    bm.load(env, recId);

    // toXML writes the record to a temp file. The path is kept so cleanup can delete it.
    mDownloadPath = bm.toXML(env, snapshotId);
    File f = new File(mDownloadPath);
    long size = f.length();

    /*
     * return 0 if file is empty. Do not create following file handles
     */
    if (size == 0)
      return 0;

    // The reader is opened only for a non-empty file. After a return of 0, continueRecordDownload
    // throws an invalid-state error.
    mDownloadFile = new PersistentFileReader(mDownloadPath, "UTF-8");
    logger.debug("startRecordDownload (" + recId + ") " + mDownloadPath);
    return f.length();
  }

  /**
   * Continue Record download.
   * 
   * @return The content of the record.
   * @exception IOException
   *              thrown on an IO error.
   * @exception CMSException
   *              thrown on error.
   */
  public char[] continueRecordDownload() throws IOException, CMSException {
    if (mDownloadFile == null) {
      MsgObject mo = SBmMsg.getMsgObject("357",
          "continueRecordDownload()");
      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }
    // A full read returns mBuf itself, which the next call overwrites, so callers must consume it
    // first. A short read is copied; for example, 100 characters give a new array of length 100.
    // End of stream gives an empty array.
    char[] result = mBuf;
    int nRead = mDownloadFile.read(mBuf);
    if (nRead == -1) {
      result = new char[0];
    } else if (nRead != mBuf.length) {
      result = new char[nRead];
      System.arraycopy(mBuf, 0, result, 0, nRead);
    }
    return result;
  }

  /**
   * Finish reading the Record file.
   * 
   * @exception IOException
   *              thrown on an IO error.
   * @exception CMSException
   *              thrown on error.
   */
  public void finishRecordDownload() throws IOException, CMSException {
    cleanup();
  }

  /**
   * Start a record XML upload.
   * 
   * @param env
   *          Environ object.
   * @param recId
   *          The id of the Record.
   * @exception IOException
   *              thrown on an IO error.
   * @exception CMSException
   *              thrown on error.
   */
  public void startRecordSubmit(Environ env, ObjectId recId)
      throws IOException, CMSException {
    try {
      if (!RecordDb.exists(env, recId)) {
        MsgObject mo = SBmMsg.getMsgObject("275", recId);
        throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
      }
    } catch (SQLException e) {
      throw CMSException.getOne(this, e);
    }

    // mSubmitId is set last. If opening the writer fails, finishRecordSubmit still rejects the
    // call.
    mUploadPath = RecordBm.startXMLUpload(env);
    mUploadFile = new PersistentFileWriter(mUploadPath);
    logger.debug("startRecordSubmit (" + recId + ") " + mUploadPath);
    mSubmitId = recId;
  }

  /**
   * Continue uploading a Record XML.
   * 
   * @param data
   *          XML data to be uploaded.
   * @exception CMSException
   *              thrown on error.
   */
  public void continueRecordSubmit(char[] data) throws CMSException {
    if (mUploadFile == null) {
      MsgObject mo = SBmMsg.getMsgObject("357",
          "continueRecordSubmit(char[])");
      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

    logger.debug(data);
    // Write failures are found through checkError after each chunk and reported with the upload
    // path.
    mUploadFile.write(data);
    if (mUploadFile.checkError()) {
      MsgObject mo = SBmMsg.getMsgObject("141", mUploadPath);
      throw CMSException.getOne(CMSErrorCode.IO_ERROR, this, mo);
    }
  }

  /**
   * Finish uploading a record XML.
   * <P>
   * The uploaded XML is loaded into the underlying record object.
   * 
   * @param env
   *          Environ object.
   * @exception IOException
   *              thrown on an IO error.
   * @exception CMSException
   *              thrown on error.
   */
  public void finishRecordSubmit(Environ env) throws CMSException, IOException {
    if (mSubmitId == null) {
      MsgObject mo = SBmMsg.getMsgObject("357",
          "finishRecordSubmit()");
      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

    CMSObjectType mCMSObjectType = mSubmitId.getObjectType();
    RecordBm bm = (RecordBm) BmUtil.getBusinessObjectByType(env,
        mCMSObjectType);
    bm.load(env, mSubmitId);

    logger.debug("finishRecordSubmit " + mUploadPath);
    // The upload file is loaded with recordUpdated set to true. If loading throws, cleanup is
    // skipped and the state remains until cleanup is called.
    bm.fromXML(env, mUploadPath, true /* recordUpdated */);
    cleanup();
  }

  /**
   * Cleans up and resets local member variables and the file handles.
   * 
   * @exception IOException
   *              thrown on an IO error.
   * @exception CMSException
   *              thrown on error.
   */
  public void cleanup() throws CMSException, IOException {
    // download
    if (mDownloadFile != null) {
      mDownloadFile.close();
    }
    mDownloadFile = null;

    // Only paths that TempFile recognises as temp files are deleted. Any other path is left on
    // disk.
    if (mDownloadPath != null && TempFile.isTempFile(mDownloadPath)) {
      File f = new File(mDownloadPath);
      f.delete();
    }
    mDownloadPath = null;

    // upload
    if (mUploadFile != null) {
      mUploadFile.close();
    }
    mUploadFile = null;

    if (mUploadPath != null && TempFile.isTempFile(mUploadPath)) {
      File f = new File(mUploadPath);
      f.delete();
    }
    mUploadPath = null;

    mBuf[0] = '\0';
    mSubmitId = null;
  }
}
