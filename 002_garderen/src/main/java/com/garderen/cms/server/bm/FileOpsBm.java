package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.FileItem;
import com.garderen.cms.server.common.PersistentInputFile;
import com.garderen.cms.server.common.PersistentOutputFile;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.FileItemDb;
import com.garderen.cms.server.objdata.FileSourceData;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;

/**
 * Provides business operations and processing on FileItemBm objects. Includes
 * upload and download operations.
 * 
 * This object is stateful; between upload and download of a particular file,
 * the instance that initiated the operation must be used so that the correct
 * state is present.
 * 
 * In normal use, the upload and download methods are used as follows:
 * 
 * <center> <h5>File Upload</h5></center>
 * 
 * <pre>
 * long cumulativeAmountToSend, cumulativeAmountSent, count, amountToSend,
 *         moduloLength, processedSoFar, bytesRead;
 * final int CHUNKLEN = 51200, READLEN = 2048;
 * byte[] bytes1 = new byte[CHUNKLEN], bytes2 = new byte[READLEN];
 * 
 * InputStream istream = null;
 * 
 * try
 * {
 *   fileOps.startFileSubmit(bundle);
 * 
 *   if ((fn == null) || (pth == null) || (ct == null) || (fi == null))
 *     FileOpsBm.finishFileSubmit();
 *   else
 *   {
 *     istream = fi.getInputStream();
 *     cumulativeAmountToSend = fi.getSize();
 *     amountToSend = Math.min(cumulativeAmountToSend, CHUNKLEN);
 *     cumulativeAmountSent = 0;
 * 
 *     // Send file a CHUNKLEN at a time
 *     while (amountToSend &gt; 0)
 *     {
 *       count = 0;
 * 
 *       // Fill CHUNKLEN bytes with the source file, or remaining bytes,
 *       // Whatever is less
 *       while (count &lt; amountToSend) // Send file a CHUNKLEN at a time
 *       {
 *         bytesRead = istream.read(bytes2);
 *         processedSoFar = count + bytesRead;
 *         if (processedSoFar &gt; amountToSend)
 *         {
 *           moduloLength = processedSoFar - amountToSend;
 *           System.arraycopy(bytes2, 0, bytes1, (int) count, (int) (bytesRead - moduloLength));
 *         }
 *         else
 *         {
 *           System.arraycopy(bytes2, 0, bytes1, (int) count, (int) bytesRead);
 *         }
 * 
 *         count += bytesRead;
 *       }
 * 
 *       // Upload the chuck bytes1, or first N bytes of if count is less than amountToSend
 *       fileOps.continueFileSubmit(bytes1, 0, count);
 * 
 *       cumulativeAmountSent += count;
 *       cumulativeAmountToSend -= amountToSend;
 * 
 *       amountToSend = Math.min(cumulativeAmountToSend, CHUNKLEN);
 *     }
 * 
 *     istream.close();
 * 
 *     FileItem fileItem = fileOps.finishFileSubmit();
 *   }
 * }
 * catch (Exception ex1)
 * {
 *   try
 *   {
 *     fileOps.remove();
 *     rollback();
 *   }
 *   catch (Exception ex2)
 *   {
 *     // ignore
 *   }
 * 
 *   try
 *   {
 *     if (istream != null)
 *       istream.close();
 *   }
 *   catch (Exception ex3)
 *   {
 *     // ignore
 *   }
 * 
 *   if (ex1 instanceof CMSException)
 *     throw (CMSException) ex1;
 * 
 *   throw CMSException.getOne(this, ex1);
 * }
 * </pre>
 * 
 * <p>
 * <br>
 * <center> <h5>File Download</h5></center>
 * 
 * <pre>
 * FileOutputStream foutstream = null;
 * File file;
 * 
 * try
 * {
 *   long fileSize = fileOps.startFileDownload(fileObjectId);
 *   if (fileSize == 0L)
 *   {
 *     byte[] empty = new byte[0];
 *   }
 *   else
 *   {
 *     int n = 0;
 *     int bufSize = 0;
 * 
 *     if (fileSize &lt; (long) Integer.MAX_VALUE)
 *       bufSize = (int) fileSize;
 * 
 *     byte[] buf = fileOps.continueFileDownload(bufSize);
 *     while (buf != null)
 *     {
 *       // write buf to its destination
 * 
 *       buf = getFileOps().continueFileDownload(bufSize);
 *     }
 *   }
 * } catch (Exception ex) {
 *   try
 *   {
 *     fileOps.remove();
 *     rollback();
 *   }
 *   catch (Exception ex2)
 *   {
 *     // ignore
 *   }
 * 
 *   try
 *   {
 *     if (foutstream != null)
 *       foutstream.close();
 *   }
 *   catch (Exception ex3)
 *   {
 *     // ignore
 *   }
 * 
 *   throw ex;
 * }
 * finally
 * {
 *   try
 *   {
 *     if (foutstream != null)
 *       foutstream.close();
 *   }
 *   catch (Exception ex)
 *   {
 *     // ignore
 *   }
 * }
 * </pre>
 */

public class FileOpsBm implements Serializable
{
  private static final ContextLogger logger = LoggingManager
      .getContextLogger(FileOpsBm.class);

  private ObjectId mId;

  private ObjectId mUploadId;

  private FileItemBundle mBundle;

  private CMSObjectType mCMSObjectType;

  private PersistentOutputFile mUploadStream;

  private File mUploadFile;

  private String mSubmitPath;

  private ObjectId mFileSourceId;

  private boolean mResubmit;

  /**
   * Reused read buffer for continueFileDownload. It only grows when a larger count is requested
   * and is never shrunk.
   */
  private byte[] mFileBuf = null;

  /**
   * Open download stream. It is null when no download is in progress, including after a
   * zero-length file was started.
   */
  private PersistentInputFile mDownload = null;

  /**
   * Remove upload state data.
   */
  private void removeUpload()
  {
    // Nothing is cleared when no upload stream is open; remove() and the start methods clear the
    // ids in that case.
    if (mUploadStream != null)
    {
      try
      {
        mUploadStream.close();
        // The temp file is deleted only when close returns normally. Any exception from either
        // call is swallowed.
        mUploadFile.delete();
      }
      catch (Exception ex)
      {
        // ignore
      }
      finally
      {
        // Runs even when close or delete throws, so this method always ends with no upload in
        // progress. mFileSourceId and mCMSObjectType are kept.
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
   * Cleans up any upload or download state.
   */
  public void remove()
  {

    // Upload state goes first. The download cleanup below runs whether or not an upload was open.
    removeUpload();

    try
    {
      if (mDownload != null)
      {
        mDownload.close();
      }
    }
    catch (Exception ex)
    {
      // ignore
    }
    finally
    {
      mDownload = null;
      // Cleared here as well because removeUpload leaves them untouched when no upload stream is
      // open.
      mUploadId = null;
      mBundle = null;
    }
  }

  /**
   * Begins the submit process for an existing file item. The caller needs
   * modify capability on the file item.
   * 
   * @param env
   *          the environment
   * @param fileId
   *          the id of the file item to overwrite
   * @exception CMSException
   *              thrown if an exception occurs
   */
  public void startFileSubmit(Environ env, ObjectId fileId) throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("startFileSubmit(fileId = " + fileId + ")");
    }
    try
    {
      // Must be set before the shared start below so that it skips the placement-path in-use
      // check. The item already owns its path.
      mResubmit = true;
      mCMSObjectType = fileId.getObjectType();

      // Get existing file
      FileItemBm bm = (FileItemBm) BmUtil.getBusinessObjectByType(env,
          mCMSObjectType);
      // Loads the item so its ACL, path and file source can be read. An unknown id fails here,
      // before anything is opened.
      bm.load(env, fileId);

      // Check authorization
      AuthUtil.checkCapability(this, env, bm.getAcl(env),
          CMSCapabilities.MODIFY, bm.getId(env));

      // A resubmit keeps the item's current path and file source; nothing in the request can
      // change them.
      mSubmitPath = bm.getPlacementPath();
      mFileSourceId = bm.getFileSourceId();

      // The temp file is named after the existing item's id.
      mUploadId = fileId;

      startFileSubmit(env);
      // Recorded only after the temp stream is open, so a failed start leaves finishFileSubmit
      // nothing to update.
      mId = fileId;
    }
    catch (Exception ex)
    {
      // Any failure, including the capability check, discards the ids and marks the transaction
      // for rollback.
      mUploadId = null;
      mBundle = null;
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Begins the submit process for a new file item. The bundle
   * <strong>must</strong> be of the type of the file item to be created and
   * must have a placement path. Nothing is persisted to permanent storage until
   * finishFileSubmit is called.
   * 
   * @param env
   *          the environment
   * @param bundle
   *          the bundle specifying the intial state of the memory object
   * @exception CMSException
   *              thrown if an exception occurs
   */
  public void startFileSubmit(Environ env, FileItemBundle bundle)
      throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("startFileSubmit(bundle=" + bundle + ")");
    }

    try
    {
      mResubmit = false;
      mCMSObjectType = bundle.getObjectType();

      // This is an exact class comparison. A plain FileItemBundle is refused; only a subclass that
      // fixes the concrete file item type passes.
      if (bundle.getClass().equals(FileItemBundle.class))
      {
        MsgObject mo = SBmMsg.getMsgObject("188");
        throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
      }

      if (!bundle.hasPlacementPath())
      {
        MsgObject mo = SBmMsg.getMsgObject("146");
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }

      // Normalised once here, so the in-use check and the stored path use the same form.
      mSubmitPath = Path.normalize(bundle.getPlacementPath());

      // Cache default file source
      if (bundle.hasFileSourceId())
      {
        mFileSourceId = bundle.getFileSourceId();
      }
      else
      {
        mFileSourceId = FileSourceDb.getDefaultFileSourceId(env);
      }

      // A caller-supplied id must have the bundle's own object type. Without one, an id is
      // generated in the shared start.
      if (bundle.hasId())
      {
        mUploadId = bundle.getId();
        if (mUploadId.getObjectType() != mCMSObjectType)
        {
          MsgObject mo = SBmMsg.getMsgObject("231");
          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
      }

      startFileSubmit(env);
      // Kept only once the stream is open, because finishFileSubmit needs it to create a new item.
      mBundle = bundle;
    }
    catch (Exception ex)
    {
      mUploadId = null;
      mBundle = null;
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Begins the streaming submit process.
   * 
   * @param env
   *          the environment
   * @exception CMSException
   *              thrown if an exception occurs
   * @exception SQLException
   *              thrown if a SQL error occurs
   * @exception IOException
   *              thrown if an I/O error occurs
   */
  private void startFileSubmit(Environ env) throws CMSException, SQLException,
      IOException
  {
    if (logger.isDebugEnabled())
    {
      if (mResubmit)
      {
        logger.debug("startFileSubmit (resubmit) for path: " + mSubmitPath);
      }
      else
      {
        logger.debug("startFileSubmit for path: " + mSubmitPath);
      }
    }

    // Refuses a file source that the CMS may not write or that is pending delete, before any temp
    // file is created.
    FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, mFileSourceId);
    if ((!fsData.getCMSWritable()) || fsData.getDeletePending())
    {
      MsgObject mo = SBmMsg.getMsgObject("92");
      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

    // Ensure path is not bound to an existing file
    if (!mResubmit)
    {
      // Weak isolation applies only around the existence probe. It is reset before the in-use
      // error is raised.
      env.setWeakTransactionIsolation();
      boolean inUse;
      try
      {
        inUse = FileItemDb.existsByPlacementPath(env, mSubmitPath);
      }
      finally
      {
        env.resetWeakTransactionIsolation();
      }

      if (inUse)
      {
        MsgObject mo = SBmMsg.getMsgObject("94", mSubmitPath);
        throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
      }
    }

    // Already set for a resubmit or when the bundle supplied an id; otherwise a new one is
    // generated.
    if (mUploadId == null)
    {
      mUploadId = ObjectId.generateNew(mCMSObjectType);
    }

    if (logger.isDebugEnabled())
    {
      logger.debug("  Upload id = " + mUploadId.toString());
    }

    // The temp file lives in the target file source and is named from the upload id.
    mUploadFile = fsData.getTempFile(mUploadId);

    // Opened last, so an earlier failure in this method leaves no stream behind.
    mUploadStream = new PersistentOutputFile(mUploadFile.toString());
  }

  /**
   * Updates the data of an existing file in a streaming submit process. The
   * length of the byte array is treated as the number of bytes in the stream to
   * write to the repository.
   * 
   * @param env
   *          the environment
   * @param fileData
   *          byte data to continue streaming
   * @exception CMSException
   *              thrown if an exception occurs
   */
  public void continueFileSubmit(Environ env, byte[] fileData)
      throws CMSException
  {
    // Calling before a successful start, or after a failed write or finish, is a state error and
    // marks the transaction for rollback.
    if (mUploadStream == null)
    {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("148");
      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

    try
    {
      if (logger.isDebugEnabled())
      {
        logger.debug("continueSubmit(length = " + fileData.length + ")");
      }

      // The whole array is written. For a partial final chunk, pass a trimmed array or use the
      // offset/count overload.
      mUploadStream.write(fileData);
    }
    catch (Exception ex)
    {
      // A failed write drops the partial upload and its temp file, so the submit must be restarted
      // with startFileSubmit.
      removeUpload();

      env.setRollbackOnly();

      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Updates the data of an existing file in a streaming submit process.
   * 
   * @param env
   *          the environment
   * @param fileData
   *          byte data to continue streaming
   * @param offset
   *          start writing at offset in fileData
   * @param count
   *          number of bytes to process beginning with offset
   * @exception CMSException
   *              thrown if an exception occurs
   */
  public void continueFileSubmit(Environ env,
                                 byte[] fileData,
                                 int offset,
                                 int count) throws CMSException
  {
    if (mUploadStream == null)
    {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("148");
      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

    try
    {
      if (logger.isDebugEnabled())
      {
        logger.debug("continueSubmit(length = " + fileData.length
            + ", offset = " + offset + ", count = " + count + ")");
      }

      // Only count bytes from offset are written, so one chunk buffer can be reused for a short
      // final chunk. Example: a 51200-byte buffer with 3000 bytes left is sent with count = 3000.
      mUploadStream.write(fileData, offset, count);
    }
    catch (Exception ex)
    {
      removeUpload();

      env.setRollbackOnly();

      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Finishes the streaming submit process, creating a new file item or
   * updating the resubmitted one.
   * 
   * @param env
   *          the environment
   * @return a proxy for the file item
   * @exception CMSException
   *              thrown if an exception occurs
   */
  public FileItem finishFileSubmit(Environ env) throws CMSException
  {
    return finishFileSubmit(env, false);
  }

  /**
   * Finishes the streaming submit process, creating a new file item or
   * updating the resubmitted one.
   * 
   * @param env
   *          the environment
   * @param suppressWf
   *          if true, workflow will not be triggered by the notification
   * @return a proxy for the file item
   * @exception CMSException
   *              thrown if an exception occurs
   */
  public FileItem finishFileSubmit(Environ env, boolean suppressWf)
      throws CMSException
  {
    // The stream is cleared after a failed continueFileSubmit, so that case also ends here.
    if (mUploadStream == null)
    {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("149");
      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

    try
    {
      // Closed first so the complete temp file is on disk before the item is created or marked
      // modified.
      mUploadStream.close();

      FileItemBm bm = (FileItemBm) BmUtil.getBusinessObjectByType(env,
          mCMSObjectType);

      if (mResubmit)
      {
        // mId was set by the id-based start. A resubmit updates that item instead of creating one.
        bm.load(env, mId);
        bm.fileDataModified(env, true);
      }
      else
      {
        // The bundle carries the upload id the temp file was named with. create returns the id
        // that is actually used.
        mBundle.setId(mUploadId);
        mId = bm.create(env, mBundle, true);

        if (logger.isDebugEnabled())
        {
          logger.debug("  **** upload id = " + mUploadId.toString());
          logger.debug("  ****        id = " + mId.toString());
        }
      }

      // Looked up after the create or update so that the returned proxy refers to the stored item.
      FileItem fi = (FileItem) BmUtil.findObjectById(env, mId);

      if (mResubmit)
      {
        // The history key and notification type differ between a resubmit and a first submit.
        bm.recordHistory(env, this.getClass().getName() + ".fileResubmit");
        bm.sendModNotification(env, suppressWf);
      }
      else
      {
        bm.recordHistory(env, this.getClass().getName() + ".fileSubmit");
        bm.sendCreateNotification(env, suppressWf);
      }

      // Allow second upload - we do this by clearing the upload id
      mUploadId = null;
      mBundle = null;

      return fi;

    }
    catch (Exception ex)
    {
      // Any failure discards the upload state and marks the transaction for rollback.
      removeUpload();
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Initiates a download operation, obtaining the size of the binary data for
   * the file identified by the file item id and caching the file data download
   * state.
   * 
   * @param env
   *          the environment
   * @param fileId
   *          the id of the memory object
   * @return size of the binary data file
   * @exception CMSException
   *              thrown if an exception occurs
   */
  public long startFileDownload(Environ env, ObjectId fileId)
      throws CMSException
  {
    return startFileDownload(env, fileId, false);
  }

  /**
   * Initiates a download operation for the snapshot data of a file.
   * 
   * @param env
   *          the environment
   * @param snapshotId
   *          the id of the snapshot
   * @return long size of the binary data file
   * @exception CMSException
   *              thrown if an exception occurs
   */
  public long startFileSnapshotDownload(Environ env, ObjectId snapshotId)
      throws CMSException
  {
    return startFileDownload(env, snapshotId, true);
  }

  /**
   * Initiates a download operation, obtaining the size of the binary data for
   * the file and caching the file data download state.
   * 
   * @param env
   *          the environment
   * @param id
   *          the id of the memory object
   * @param isSnapshot
   *          determines if its a snapshot download or file download
   * @return size of the binary data file
   * @exception CMSException
   *              thrown if an exception occurs
   */
  public long startFileDownload(Environ env, ObjectId id, boolean isSnapshot)
      throws CMSException
  {
    try
    {
      FileItemBm bm = null;
      File f = null;
      // The id's object type selects the business object, for both file and snapshot ids.
      bm = (FileItemBm) BmUtil.getBusinessObjectByType(env, id.getObjectType());
      // Get the file object
      if (isSnapshot)
      {
        f = bm.getSnapshotFile(env, id);
      }
      else
      {
        f = bm.getFile(env, id);
      }
      // Check Read authorization
      AuthUtil.checkCapability(this, env, bm.getAcl(env),
          CMSCapabilities.READ, bm.getId(env));

      // A missing file is reported only after the read check passes. A directory counts as
      // missing.
      if (!f.exists() || f.isDirectory())
      {
        MsgObject mo = SBmMsg.getMsgObject("290", id);
        throw CMSException.getOne(CMSErrorCode.DOWNLOAD_FILE_NOT_FOUND_ERROR,
            this, mo);
      }
      long size = f.length();

      // An empty file opens no stream, so continueFileDownload must not be called afterwards; it
      // would fail with a state error.
      if (size == 0L)
      {
        return 0L;
      }

      mDownload = new PersistentInputFile(f.getPath());
      // The size is a long. A caller reading the file in one buffer must cap it at
      // Integer.MAX_VALUE.
      return size;
    }
    catch (Exception ex)
    {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Finishes the streaming download process. The binary data file is closed and
   * the download state cancelled.
   * 
   * @param env
   *          the environment
   * @exception CMSException
   *              thrown if an exception occurs
   */
  public void finishFileDownload(Environ env) throws CMSException
  {
    if (mDownload != null)
    {
      try
      {
        // A close failure marks the transaction for rollback but is not thrown. The download state
        // is cleared either way.
        mDownload.close();
      }
      catch (Exception ex)
      {
        env.setRollbackOnly();
      }

      mDownload = null;
    }
  }

  /**
   * Retrieves binary data for a File into a byte array. Returns null once the
   * end of the file is reached, at which point the download is finished.
   * <p>
   * At most count bytes are returned per call. See
   * {@link #startFileDownload(Environ,ObjectId)} and
   * {@link #startFileSnapshotDownload(Environ,ObjectId)}.
   * 
   * @param env
   *          the environment
   * @param count
   *          the size of the buffer
   * @return an array of bytes corresponding to file contents
   * @exception CMSException
   *              thrown if an exception occurs
   */
  public byte[] continueFileDownload(Environ env, int count)
      throws CMSException
  {
    // Requires the stream from startFileDownload. None exists after a zero-length start or once
    // the end has been reached.
    if (mDownload == null)
    {
      MsgObject mo = SBmMsg.getMsgObject("150");
      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

    if (count <= 0)
    {
      MsgObject mo = SBmMsg.getMsgObject("151");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    // The buffer is reused across calls and only grown. A smaller count keeps the larger buffer
    // and reads only count bytes into it.
    if (mFileBuf == null || mFileBuf.length < count)
    {
      mFileBuf = new byte[count];
    }
    byte[] result = null;

    try
    {
      int nRead = mDownload.read(mFileBuf, 0, count);
      // At end of file the stream is closed and cleared, so a further call fails with the state
      // error rather than returning null again.
      if (nRead == -1)
      {
        finishFileDownload(env);
        return null;
      }
      // A copy is returned unless the read filled the whole shared buffer. With an 8192-byte
      // buffer and count 4096, a 4096-byte read gives a 4096-byte copy. With a 4096-byte buffer,
      // the same read returns the shared buffer itself.
      if (mFileBuf.length != nRead)
      {
        result = new byte[nRead];
        System.arraycopy(mFileBuf, 0, result, 0, nRead);
      }
      else
      {
        // This array is overwritten by the next call, so the caller must consume it first.
        result = mFileBuf;
      }
      return result;
    }
    catch (Exception ex)
    {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Attaches a file to the repository and returns a proxy for a newly created
   * FileItem.
   * 
   * @param env
   *          the environment
   * @param bundle
   *          the bundle specifying the intial state of the memory object
   * @return a proxy for the newly created file item
   * @exception CMSException
   *              thrown if an exception occurs
   */
  public FileItem attach(Environ env, FileItemBundle bundle)
      throws CMSException
  {
    return (attach(env, bundle, false)); // attach with suppressWf param false
  }

  /**
   * Attaches a file to the repository and returns a proxy for a newly created
   * FileItem.
   * 
   * @param env
   *          the environment
   * @param bundle
   *          the bundle specifying the intial state of the memory object
   * @param suppressWf
   *          if true, workflow will not be triggered on object creation
   * @return a proxy for the newly created file item
   * @exception CMSException
   *              thrown if an exception occurs
   */
  public FileItem attach(Environ env, FileItemBundle bundle, boolean suppressWf)
      throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("attach (bundle=" + bundle + ")");
    }

    try
    {
      // attach creates the item straight from the bundle. It opens no temp stream, does no
      // writable-source check and does no placement-path in-use check.
      mResubmit = false; // a new file item is created
      mCMSObjectType = bundle.getObjectType();

      // Same exact-class rule as startFileSubmit: only a subclass of FileItemBundle is accepted.
      if (bundle.getClass().equals(FileItemBundle.class))
      {
        MsgObject mo = SBmMsg.getMsgObject("188");
        throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
      }

      if (!bundle.hasPlacementPath())
      {
        MsgObject mo = SBmMsg.getMsgObject("146");
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }

      mSubmitPath = Path.normalize(bundle.getPlacementPath());

      // Cache default file source
      if (bundle.hasFileSourceId())
      {
        mFileSourceId = bundle.getFileSourceId();
      }
      else
      {
        mFileSourceId = FileSourceDb.getDefaultFileSourceId(env);
      }

      if (bundle.hasId())
      {
        mUploadId = bundle.getId();
        if (mUploadId.getObjectType() != mCMSObjectType)
        {
          MsgObject mo = SBmMsg.getMsgObject("231");
          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
      }

      mBundle = bundle;

      FileItemBm bm = (FileItemBm) BmUtil.getBusinessObjectByType(env,
          mCMSObjectType);

      mBundle.setId(mUploadId);
      mId = bm.create(env, mBundle, false);

      if (logger.isDebugEnabled())
      {
        // Concatenated without toString because mUploadId can be null here when the bundle has no
        // id.
        logger.debug("  **** upload id = " + mUploadId);
        logger.debug("  ****        id = " + mId.toString());
      }

      FileItem fi = (FileItem) BmUtil.findObjectById(env, mId);

      /*
       * Record history and send notification
       */
      bm.recordHistory(env, this.getClass().getName() + ".fileSubmit");
      bm.sendCreateNotification(env, suppressWf);

      // Allow second upload - we do this by clearing the upload id
      mUploadId = null;
      mBundle = null;

      return fi;

    }
    catch (Exception ex)
    {
      // A failure clears the ids and marks the transaction for rollback. No upload stream is
      // involved here.
      mUploadId = null;
      mBundle = null;
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }
}
