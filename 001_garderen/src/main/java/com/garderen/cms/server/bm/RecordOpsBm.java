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
 * This class provides high-level ops for downloading/uploading record items.
 * <p>
 * This class maintains state information between calls.
 */
public class RecordOpsBm implements Serializable {
		
	/**
	 * One instance holds at most one active download and one active upload. The fields carry that
	 * state from call to call.
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(RecordOpsBm.class);
	
	/** Name of active file being downloaded */
	private String mDownloadPath = null;
	
	/** Name of active file being uploaded */
	private String mUploadPath = null;
	
	/** The current download file, if one is active */
	private PersistentFileReader mDownloadFile = null;
	
	/** The current upload file, if one is active */
	private PersistentFileWriter mUploadFile;
	
	/** Target record being submitted */
	private ObjectId mSubmitId = null;
	
	/**
	 * A read buffer of 8192 chars that every continueRecordDownload call reuses.
	 */
	private char[] mBuf = new char[8192];
	
    /** Create download file for the given record.
     *  Return the length of the file.
     */
    public long startRecordDownload(Environ env, ObjectId recId, ObjectId snapshotId)
	throws IOException, CMSException
    {
    	// be sure the given record exists
		try {
			// The existence check runs before the type lookup. Database errors are wrapped as a
			// plain CMSException, not as NOT_FOUND.
			if (!RecordDb.exists(env, recId)) {
				MsgObject mo = SBmMsg.getMsgObject("275", recId);
				throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
			}
		} catch(SQLException e) {
			throw CMSException.getOne(this,e);
		}

		RecordBm bm = null;
		CMSObjectType mCMSObjectType = recId.getObjectType();
		// Assumes the id's object type maps to a RecordBm.
		bm = (RecordBm)BmUtil.getBusinessObjectByType(env, mCMSObjectType);
		
		bm.load(env, recId);
    	mDownloadPath = bm.toXML(env, snapshotId);
		File f = new File(mDownloadPath);
		long size = f.length();
		// An empty file returns 0 without opening a reader. A later continueRecordDownload then
		// fails with INVALID_STATE, while cleanup still deletes the path.
		if (size==0) return 0;
		
		// open download file
		mDownloadFile =
			new PersistentFileReader(mDownloadPath, "UTF-8");
		if (logger.isTraceEnabled())
			logger.trace("startRecordDownload ("+recId+") "+mDownloadPath);
	    // This is a length in bytes, but the reads return UTF-8 decoded chars. With multi-byte
	    // characters the chars delivered total fewer than this.
	    return f.length();
    }

    /** Download part of current record's XML file to a char array. */
    public char[] continueRecordDownload()
	throws IOException, CMSException
    {
    	if (mDownloadFile==null) {
			MsgObject mo = SBmMsg.getMsgObject("357", "continueRecordDownload()");
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
		}

		// A full read returns mBuf itself, so the caller must use it before the next call. End of
		// file gives an empty array. A short read of 3000 gives a new char[3000] copy.
		char[] result = mBuf;
		int nRead = mDownloadFile.read(mBuf);
		if (nRead==-1) result = new char[0];
		else if (nRead!=mBuf.length)
		{
			// alloc buffer of correct size
			result = new char[nRead];
			System.arraycopy(mBuf,0,result,0,nRead);
		}
		return result;
    }

	/** Signal completion of download to server. */
    public void finishRecordDownload()
	throws IOException, CMSException
    {
		// close down
		cleanup();
    }

    /** Start batch upload for submission of the given record. */
    public void startRecordSubmit(Environ env, ObjectId recId)
	throws IOException, CMSException
    {
    	// be sure the given record exists
		try {
			if (!RecordDb.exists(env, recId)) {
				MsgObject mo = SBmMsg.getMsgObject("275", recId);
				throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
			}
		} catch(SQLException e) {
			throw CMSException.getOne(this,e);
		}
 		// The record id is stored only after the writer has opened. A failure here leaves
 		// mSubmitId null.
 		mUploadPath = RecordBm.startXMLUpload(env);
 		mUploadFile = new PersistentFileWriter(mUploadPath);
		if (logger.isTraceEnabled())
			logger.trace("startRecordSubmit ("+recId+") "+mUploadPath);
		mSubmitId = recId;
    }

    /** Upload a batch of data after a submit.*/
    public void continueRecordSubmit(char[] data)
	throws CMSException
    {
    	if (mUploadFile==null) {
			MsgObject mo = SBmMsg.getMsgObject("357", "continueRecordSubmit(char[])");
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
		}

		if (logger.isTraceEnabled())
			logger.trace(data);
		// Write errors do not throw. They are found only by checkError and reported as IO_ERROR
		// with the upload path.
		mUploadFile.write(data);
		if (mUploadFile.checkError()) {
			MsgObject mo = SBmMsg.getMsgObject("141", mUploadPath);
			throw CMSException.getOne(CMSErrorCode.IO_ERROR, this, mo);
		}
    }

    /** Finish upload operation and submit the XML to the database.
     */
    public void finishRecordSubmit(Environ env)
	throws CMSException, IOException
    {
    	// Only mSubmitId is checked, not whether an upload file is open.
    	if (mSubmitId == null) {
			MsgObject mo = SBmMsg.getMsgObject("357", "finishRecordSubmit()");
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
		}
		
		RecordBm bm = null;
		CMSObjectType mCMSObjectType = mSubmitId.getObjectType();
		bm = (RecordBm)BmUtil.getBusinessObjectByType(env, mCMSObjectType);
		bm.load(env, mSubmitId);

		if (logger.isTraceEnabled())
			logger.trace("finishRecordSubmit "+mUploadPath);
		// update the binary from the file
		bm.fromXML(env, mUploadPath, true);
		
		// close both files and delete them
		cleanup();
    }

	/** Close and delete temp file (if any). */
	public void cleanup()
		throws CMSException, IOException
	{
		// Only files that TempFile recognises as temporary are deleted. All fields are reset, so a
		// repeated call does nothing.
		if (mDownloadFile!=null) mDownloadFile.close();
		mDownloadFile = null;
		if (mDownloadPath != null && TempFile.isTempFile(mDownloadPath))
		{
			File f = new File(mDownloadPath);
			f.delete();
		}
		mDownloadPath = null;
		if (mUploadFile!=null) mUploadFile.close();
		mUploadFile = null;
		if (mUploadPath != null && TempFile.isTempFile(mUploadPath))
		{
			File f = new File(mUploadPath);
			f.delete();
		}
		mUploadPath = null;
		mBuf[0]='\0';
		mSubmitId = null;
	}

}
