/*
 * Keeps the per-session state for moving file data in and out of file record items in chunks. An
 * upload starts with one of the public startFileSubmit methods: the id form resubmits an existing
 * item and the bundle form creates a new one. Each records the path, file source and id, then the
 * private startFileSubmit opens a temporary file, continueFileSubmit appends chunks to it, and
 * finishFileSubmit creates or updates the item from that file. A download runs startFileDownload,
 * then continueFileDownload until it returns null, then finishFileDownload. A non-null upload
 * stream marks an upload in progress, and failures mark the transaction rollback-only before
 * rethrowing.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.FileRecItem;
import com.garderen.cms.server.common.PersistentInputFile;
import com.garderen.cms.server.common.PersistentOutputFile;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.FileRecItemDb;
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

public class FileRecOpsBm implements Serializable
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(FileRecOpsBm.class);

	/**
	 * Set to the existing item's id on resubmit, or to the id returned by create in
	 * finishFileSubmit.
	 */
	private ObjectId				mId;					// obj id of FileRecItem
	/**
	 * Names the temporary upload file and becomes the new item's id on create; it is generated
	 * when neither caller nor bundle supplies one.
	 */
	private ObjectId				mUploadId;				// obj id of FileRecItem
	private FileRecItemBundle		mBundle;				// The FileRecItemBundle used to 
															// created the new FileRecItem
	private CMSObjectType			mCMSObjectType;
	private PersistentOutputFile	mUploadStream;	    	// stream that uploaded data is written to
	private File					mUploadFile;			// temporary file to hold uploaded data
	/**
	 * The normalized bundle placement path for a new item, or the existing item's placement path
	 * on resubmit.
	 */
	private String					mSubmitPath;
	private ObjectId				mFileSourceId;
	/**
	 * Chooses the branch in the private startFileSubmit and in finishFileSubmit, so it must be set
	 * before either runs.
	 */
	private boolean					mResubmit;				// true if this is a resubmit
	/**
	 * Read buffer reused across download calls; it only grows, to the largest count requested so
	 * far.
	 */
	private byte[]					mFileBuf		=	null;
	private PersistentInputFile		mDownload		=	null;
	
	
	/**
	 * Does nothing unless an upload is open; the finally block resets the upload state even if
	 * close or delete throws.
	 */
	private void removeUpload()
	{
		if(mUploadStream != null)
		{
			try { mUploadStream.close(); }
			catch(Exception ex) { /* best effort */ }
			try { mUploadFile.delete(); }
			catch(Exception ex) { /* best effort */ }
			finally 
			{ 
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
	 * Releases both upload and download resources and ignores any error while closing.
	 */
	public void remove()
	{
		removeUpload();
		try
		{ 
			if (mDownload != null)
				mDownload.close();
		}
		catch(Exception ex) { /* best effort */ }
		finally
		{
			mDownload = null;
			mUploadId = null;
			mBundle = null;
		}
	}


	/**
	 * Resubmit path: the item must load and grant MODIFY before any upload state is kept, and it
	 * reuses the item's own placement path and file source.
	 */
	public void startFileSubmit(Environ env, ObjectId fileId) throws CMSException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("startFileSubmit(fileId = " + fileId + ")");
		}
		
		try
		{               
			// Set first because the private startFileSubmit reads it to skip the in-use check on
			// the placement path.
			mResubmit = true;

			mCMSObjectType = fileId.getObjectType();
			FileRecItemBm bm = (FileRecItemBm)BmUtil.getBusinessObjectByType(env, mCMSObjectType);

			bm.load(env, fileId);
			AuthUtil.checkCapability((Object)this, env, bm.getAcl(env), CMSCapabilities.MODIFY, bm.getId(env));
			mSubmitPath = bm.getPlacementPath();
			mFileSourceId = bm.getFileSourceId();
			// Setting this before the private start keeps it from generating a new id, so the
			// temporary file is named after the existing item.
			mUploadId = fileId;
			
			// start the submit
			startFileSubmit(env);
			// Assigned only after the stream opened, so a failed start never records the id.
			mId = fileId;
                }
		catch(Exception ex)
		{
			mUploadId = null;
			mBundle = null;
			env.setRollbackOnly();
			throw CMSException.getOne((Object)this, ex);
		}
                
	}

	/**
	 * Create path: validates the bundle, resolves the file source and optional id, then opens the
	 * upload.
	 */
	public void startFileSubmit(Environ env, FileRecItemBundle bundle) throws CMSException
	{
                if (logger.isDebugEnabled())
                {
                        logger.debug("startFileSubmit(bundle=" + bundle + ")");
                }
                
                try
                {
                	mResubmit = false;

                	// set the object type
			mCMSObjectType = bundle.getObjectType();

			// validate that we're not trying to create on a base FileRec bundle
			if (bundle.getClass().equals(FileRecItemBundle.class))
			{
				MsgObject mo = SBmMsg.getMsgObject("188");
				throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, (Object)this, mo);
			}

	        // The bundle must have the placement path
	        if (bundle.hasPlacementPath() == false)
	        {
				MsgObject mo = SBmMsg.getMsgObject("146");
		        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, 
										  (Object)this, mo);
	        }

			// get the path
			mSubmitPath = Path.normalize(bundle.getPlacementPath());
                	
			// Get the file source id.  If the object's file source is not specified, we
			// use the default file source.
			if (bundle.hasFileSourceId())
			{
				mFileSourceId = bundle.getFileSourceId();
			}
			else
			{
				mFileSourceId = FileSourceDb.getDefaultFileSourceId(env);
			}
                	
			// A caller-supplied id must carry the same object type as the bundle, or the create is
			// refused.
			if (bundle.hasId())
			{
				mUploadId = bundle.getId();
				
				// verify the object type on the id is the same as that of the passed in bundle 
				if (mUploadId.getObjectType() != mCMSObjectType)
				{
					MsgObject mo = SBmMsg.getMsgObject("231");
	                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, 
											  (Object)this, mo);
				}
			}
			
			// start the submit - set up variables etc.
			startFileSubmit(env);
			// Kept only once the stream is open; finishFileSubmit later stamps mUploadId onto it.
			mBundle = bundle;
		}
                
        catch(Exception ex)
        {
        	mUploadId = null;
			mBundle = null;
			env.setRollbackOnly();
			throw CMSException.getOne((Object)this, ex);
        }

	}


	private void startFileSubmit(Environ env) throws CMSException, SQLException, IOException 
	{
		if (logger.isDebugEnabled())
		{
			if (mResubmit)
				logger.debug("startFileSubmit (resubmit) for path: " + mSubmitPath);
			else
				logger.debug("startFileSubmit for path: " + mSubmitPath);
		}

		// The target file source must be CMS-writable and not pending deletion before any
		// temporary file is made.
		FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, mFileSourceId);

		if ((! fsData.getCMSWritable()) || fsData.getDeletePending())
		{
			MsgObject mo = SBmMsg.getMsgObject("92");
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, 
									  (Object)this, mo);
		}
		if (! mResubmit)
		{
			// For resubmits, it's not a problem that there is an item at this
			// placement path, because we're just going to overwrite it.
			env.setWeakTransactionIsolation();
			boolean inUse = FileRecItemDb.existsByPlacementPath(env, mSubmitPath);		
			env.resetWeakTransactionIsolation();
			if (inUse)
			{
				MsgObject mo = SBmMsg.getMsgObject("94", mSubmitPath);
				throw CMSException.getOne(CMSErrorCode.INVALID_STATE, 
										  (Object)this, mo);
			}
		}

		if (mUploadId == null)
			// Generate an id to use for this upload
			mUploadId = ObjectId.generateNew(mCMSObjectType);
		
		if (logger.isDebugEnabled())
		{
			logger.debug("  Upload id = " + mUploadId.toString());
		}
		// The temporary file comes from the file source and is keyed by the upload id; the stream
		// opened here is what the continue methods write to.
		mUploadFile = fsData.getTempFile(mUploadId);
		mUploadStream = new PersistentOutputFile(mUploadFile.toString());
	}


	/**
	 * Requires an open upload; a failed write discards the temporary file and all upload state, so
	 * the caller must start over.
	 */
	public void continueFileSubmit(Environ env, byte[] fileData) throws CMSException
	{
		if (mUploadStream == null)
		{
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("148");
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, 
									  (Object)this, mo);
		}
		try
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("continueSubmit(length = " + fileData.length + ")");
			}
			mUploadStream.write(fileData);
		}
		catch(Exception ex)
		{
			//	remove the file(s) that have been uploaded into
			removeUpload();
			env.setRollbackOnly();
			throw CMSException.getOne((Object)this, ex);
		}
	}

	/**
	 * Writes count bytes of fileData starting at offset, with the same state rule and cleanup as
	 * the whole-array form.
	 */
	public void continueFileSubmit(Environ env, byte[] fileData, int offset, int count) throws CMSException
	{
		if (mUploadStream == null)
		{
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("148");
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, 
									  (Object)this, mo);
		}
		try
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("continueSubmit(length = " + fileData.length + ", offset = " + offset + ", count = " + count + ")");
			}
			mUploadStream.write(fileData, offset, count);
		}
		catch(Exception ex)
		{
			//	remove the file(s) that have been uploaded into
			removeUpload();
			env.setRollbackOnly();
			throw CMSException.getOne((Object)this, ex);
		}
	}

	/**
	 * Same as the two-argument form with workflow notification not suppressed.
	 */
	public FileRecItem finishFileSubmit(Environ env)
				throws CMSException
	{
		return finishFileSubmit(env, false);
	}

	/**
	 * Closes the stream first so the whole file is on disk before the create or modify processing
	 * reads it.
	 */
	public FileRecItem finishFileSubmit(Environ env, boolean suppressWf)
				throws CMSException
	{
		// check current state
		if (mUploadStream == null)
		{
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("149");
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, 
									  (Object)this, mo);
		}

		try
		{
			//	close the output stream to close the uploaded file for writing
			mUploadStream.close();
			// now that the file has been saved, we can do create processing
    			FileRecItemBm bm = (FileRecItemBm)BmUtil.getBusinessObjectByType(env, mCMSObjectType);
			
			// A resubmit reloads the item by mId and flags its file data as changed; a new submit
			// gives the bundle the upload id so the created item matches the temporary file.
			if (mResubmit)
			{
				// resubmit processing
				bm.load(env, mId);
				bm.fileDataModified(env, true);
			}
			else
			{
				// start the creation process
				mBundle.setId(mUploadId);
				mId = bm.create(env, mBundle, true);
				if (logger.isDebugEnabled())
				{
					logger.debug("  **** upload id = " + mUploadId.toString());
					logger.debug("  ****        id = " + mId.toString());
				}
			}
			// The item is fetched only after create or modify has finished, so the returned object
			// reflects the new data.
			FileRecItem fi = (FileRecItem)BmUtil.findObjectById(env, mId);

			// The history entry is named after this class plus a fileResubmit or fileSubmit
			// suffix, and the matching modify or create notification passes suppressWf through.
			if (mResubmit)
			{
				// do the history recording and notification
				bm.recordHistory(env, getClass().getName() + ".fileResubmit");
				bm.sendModNotification(env, suppressWf);
			}
			else
			{
				// do the history recording and notification
				bm.recordHistory(env, getClass().getName() + ".fileSubmit");
				bm.sendCreateNotification(env, suppressWf);
			}

			// FileItem finished
			mUploadStream = null;
			mUploadFile = null;
			mUploadId = null;
			mBundle = null;

			return fi;
		}
		catch(Exception ex)
		{
			//	remove the file(s) that have been uploaded into
			removeUpload();
			env.setRollbackOnly();
			throw CMSException.getOne((Object)this, ex);
		}
	}
	
	public long startFileDownload(Environ env, ObjectId fileId) throws CMSException
	{
		return startFileDownload(env, fileId, false);
	}


	public long startFileSnapshotDownload(Environ env, ObjectId snapshotId) throws CMSException
	{
		return startFileDownload(env, snapshotId, true);
	}


	/**
	 * Resolves the file or snapshot file through the item's business object, requires READ, and
	 * refuses a missing path or a directory.
	 */
	public long startFileDownload(Environ env, ObjectId id, boolean isSnapshot) throws CMSException
	{
		
		try
		{
                    FileRecItemBm bm = null;
                    File f = null;
                    bm = (FileRecItemBm)BmUtil.getBusinessObjectByType(env, id.getObjectType());
                    
                    if(isSnapshot)
                    	f = bm.getSnapshotFile(env, id);
                    else
                    	f = bm.getFile(env, id);
                    
                    AuthUtil.checkCapability((Object)this, env, bm.getAcl(env), CMSCapabilities.READ, bm.getId(env));
                    if((f.exists() == false) || 
                        (f.isDirectory() == true))
                    {
						MsgObject mo = SBmMsg.getMsgObject("290", id);
						throw CMSException.getOne(CMSErrorCode.DOWNLOAD_FILE_NOT_FOUND_ERROR, 
												  (Object)this, mo);
                    }
                    // For an empty file it returns 0 and opens no stream; for a 5000-byte file it
                    // opens the stream and returns 5000.
                    long size = f.length();
                    if (size == 0)
                            // There is an empty file.
                            return 0;
                    else
                    {
                            mDownload = new PersistentInputFile(f.getPath());
                            return size;
                    }
                }
                        
		catch(Exception ex)
		{
			env.setRollbackOnly();
			throw CMSException.getOne((Object)this, ex);
		}
	}


	/**
	 * A close failure only marks rollback; the stream reference is always dropped.
	 */
	public void finishFileDownload(Environ env) throws CMSException
	{
		if (mDownload != null)
		{
			try 
			{
				mDownload.close();				
			}
			catch(Exception ex)
			{
				env.setRollbackOnly();
			}
			mDownload = null;
		}
	}

	/**
	 * Returns up to count bytes per call, or null at end of file, after the stream has been
	 * closed.
	 */
	public byte[] continueFileDownload(Environ env, int count) throws CMSException
	{
		//Download file to client
		byte[] result = null;
		
		if (mDownload == null)
		{
			MsgObject mo = SBmMsg.getMsgObject("150");
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, 
									  (Object)this, mo);
		}
		
		if(count <= 0)
		{
			MsgObject mo = SBmMsg.getMsgObject("151");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, 
									  (Object)this, mo);
		}
		
		// The buffer is reallocated only when it is too small. For example, a request for 8192
		// bytes after 4096 replaces it, but a later request for 1000 keeps the 8192-byte buffer.
		if((mFileBuf == null) || (mFileBuf.length < count))
			mFileBuf = new byte[count];		

		try
		{
			int nRead = mDownload.read(mFileBuf, 0, count);
			if (nRead == -1)
			{
				//	close the backing file
				finishFileDownload(env);
				return null;
			}
			// A short read is copied out. With an 8192-byte buffer, a read of 1000 bytes returns a
			// new 1000-byte array. A read that fills the buffer returns the buffer itself, which
			// the next call overwrites.
			if(mFileBuf.length != nRead)
			{
				result = new byte[nRead];
				System.arraycopy(mFileBuf, 0, result, 0, nRead);
			}
			else
				result = mFileBuf;
			return result;
		}
		catch(Exception ex)
		{
			env.setRollbackOnly();
			throw CMSException.getOne((Object)this, ex);
		}
	}
}
