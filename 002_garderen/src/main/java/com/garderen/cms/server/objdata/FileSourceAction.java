/*
 * Records one file operation (create, remove, update, move or copy) against a FileSourceData and
 * defers applying it until the surrounding transaction ends. Each enlist method builds an action
 * and hands it to FileSourceActionMgr, which groups actions under the current transaction. After
 * completion, the manager calls commit on each action in enlistment order when the status is
 * committed, and rollback in reverse order otherwise. commit and rollback pick the matching
 * FileSourceData method from the operation's value.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileSourceOp;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.SQLException;

public class FileSourceAction {

	private static final ContextLogger logger = LoggingManager.getContextLogger(FileSourceAction.class);
	
	protected String mDestPath;
	protected String mSrcPath; // Only used for move and copy
	/**
	 * Set only for remove and update; null for the other operations.
	 */
	protected String mBackupPath;
	protected ObjectId mId;
	protected FileSourceData mFsData;
	private FileSourceOp mOperation;

	/**
	 * Private, so instances come only from the enlist methods, each of which fixes which paths are
	 * null for its operation.
	 */
	private FileSourceAction(FileSourceOp op, String srcPath,
			String destPath, String backupPath, ObjectId id, FileSourceData fsData)
	{
		mOperation = op;
		mSrcPath = srcPath;
		mDestPath = destPath;
		mBackupPath = backupPath;
		mId = id;
		mFsData = fsData;
	}
	

	/**
	 * Passes the paths each operation needs to FileSourceData; a value outside 0 to 4 matches no
	 * case and does nothing. Any exception becomes an SQLException whose message carries only the
	 * original exception's toString text.
	 */
	public void commit() throws java.sql.SQLException {
		if (mOperation == null)
			throw new java.sql.SQLException("No file data source operation performed - nothing to commit");

		// The guard skips building the message string when debug logging is off.
		if (logger.isDebugEnabled())
			logger.debug("Commit of file " + mOperation + " for path: " + mDestPath + " in data source: " + mFsData.getName());
		
		try {
			switch(mOperation.getValue()) {
			
			case 0:  // Create
				mFsData.createFileCommit(mDestPath);
				break;
				
			case 1:  // Remove
				mFsData.removeFileCommit(mDestPath, mBackupPath, mId);
				break;
			
			case 2:  // Update
				mFsData.updateFileCommit(mDestPath, mBackupPath, mId);
				break;
			
			case 3:  // Move
				mFsData.moveFileCommit(mSrcPath, mDestPath);
				break;
			
			case 4:  // Copy
				mFsData.copyFileCommit(mSrcPath, mDestPath);
				break;
			}
		} catch (Exception ex) {
			throw new java.sql.SQLException("Error committing file " + mOperation + " for path: " + mDestPath +
			" in data source: " + mFsData.getName() + "\nException:\n" + ex.toString());
		}
	}

	/**
	 * Mirrors commit, except that a move rollback also passes the object id.
	 */
	public void rollback() throws java.sql.SQLException {
		if (mOperation == null)
			throw new java.sql.SQLException("No file data source operation performed - nothing to rollback");

		if (logger.isDebugEnabled())
			logger.debug("Rollback of file " + mOperation + " for path: " + mDestPath + " in data source: " + mFsData.getName());
		
		try {
			switch(mOperation.getValue()) {		
				
			case 0:  // Create
				mFsData.createFileRollback(mDestPath);
				break;
				
			case 1:  // Remove
				mFsData.removeFileRollback(mDestPath, mBackupPath, mId);
				break;
			
			case 2:  // Update
				mFsData.updateFileRollback(mDestPath, mBackupPath, mId);
				break;
			
			case 3:  // Move
				mFsData.moveFileRollback(mSrcPath, mDestPath, mId);
				break;
			
			case 4:  // Copy
				mFsData.copyFileRollback(mSrcPath, mDestPath);
				break;
			}
		} catch (Exception ex) {
			throw new java.sql.SQLException("Error rolling back file " + mOperation + " for path: " + mDestPath +
			" in data source: " + mFsData.getName() + "\nException:\n" + ex.toString());
		}
	}

	/**
	 * Create, remove and update differ only in the operation and in whether a backup path is kept.
	 * A failure to register with the transaction comes back as a CMSException from
	 * FileSourceActionMgr.
	 */
	public static void enlistCreateInTransaction(Environ env, String destPath, ObjectId id, FileSourceData fsData) throws CMSException {
		FileSourceAction act = new FileSourceAction(FileSourceOp.CREATE, null, destPath, null, id, fsData);
		FileSourceActionMgr.addTransactionCallback(act);
	}

	public static void enlistRemoveInTransaction(Environ env, String destPath, String backupPath, ObjectId id, FileSourceData fsData) throws CMSException {
		FileSourceAction act = new FileSourceAction(FileSourceOp.REMOVE, null, destPath, backupPath, id, fsData);
		FileSourceActionMgr.addTransactionCallback(act);
	}
	
	public static void enlistUpdateInTransaction(Environ env, String destPath, String backupPath, ObjectId id, FileSourceData fsData) throws CMSException {
		FileSourceAction act = new FileSourceAction(FileSourceOp.UPDATE, null, destPath, backupPath, id, fsData);
		FileSourceActionMgr.addTransactionCallback(act);
	}
	
	/**
	 * Move and copy keep both the source and destination paths and no backup path.
	 */
	public static void enlistMoveInTransaction(Environ env, String srcPath, String destPath,  ObjectId id, FileSourceData fsData) throws CMSException {
		FileSourceAction act = new FileSourceAction(FileSourceOp.MOVE, srcPath, destPath, null, id, fsData);
		FileSourceActionMgr.addTransactionCallback(act);
	}
	
	public static void enlistCopyInTransaction(Environ env, String srcPath, String destPath, ObjectId id, FileSourceData fsData) throws CMSException {
		FileSourceAction act = new FileSourceAction(FileSourceOp.COPY, srcPath, destPath, null, id, fsData);
		FileSourceActionMgr.addTransactionCallback(act);
	}

}
