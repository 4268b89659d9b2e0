/*
 * Holds one pending file operation on a file data source (create, remove, update, move or copy)
 * and replays it as commit or rollback when the current transaction ends. The static enlist
 * methods are the only way to build an action. Each passes its action to
 * FileSourceActionMgr.addTransactionCallback, which queues it under the current transaction's hash
 * code and, the first time for that transaction, registers a manager with it. On completion the
 * manager calls commit on each queued action in enlist order if the transaction committed,
 * otherwise rollback in reverse order. Each call dispatches on the operation to the matching
 * FileSourceData method and wraps any failure in an SQLException.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileSourceOp;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.SQLException;

/**
 * A file operation on a file data source that is committed or rolled back
 * together with the current transaction.
 */

public class FileSourceAction
{

	private static final ContextLogger logger = LoggingManager.getContextLogger(FileSourceAction.class);

	/**
	 * Target path for every operation; mSrcPath is set only for move and copy, mBackupPath only
	 * for remove and update, and both are null otherwise.
	 */
	protected String mDestPath;
	protected String mSrcPath;
	protected String mBackupPath;
	protected ObjectId mId;
	protected FileSourceData mFsData;
    private FileSourceOp mOperation;

    /**
     * Private: actions are created only by the enlist methods below, which fix which paths are
     * filled for each operation.
     */
    private FileSourceAction(FileSourceOp op, String srcPath, String destPath, String backupPath, ObjectId id, FileSourceData fsData)
    {
    	mOperation = op;
    	mSrcPath = srcPath;
        mDestPath = destPath;
        mBackupPath = backupPath;
        mId = id;
        mFsData = fsData;
    }
    
    public void commit()
        throws SQLException
    {
        // Thrown as SQLException so the manager handles it like any other commit failure: logged,
        // with the remaining actions still committed.
        if (mOperation == null)
        {
            throw new SQLException("No file data source operation performed - nothing to commit" );
        }

        if (logger.isTraceEnabled())
        	logger.trace("Commit of file " + mOperation + " for path: " + mDestPath + " in data source: " + mFsData.getName());

        try
        {
            switch (mOperation.getValue())
            {
                case FileSourceOp.CREATE_VAL: // create
                	mFsData.createFileCommit(mDestPath);
                	break;
                case FileSourceOp.REMOVE_VAL: // remove
                	mFsData.removeFileCommit(mDestPath, mBackupPath, mId);
                	break;
                case FileSourceOp.UPDATE_VAL: // update
                	mFsData.updateFileCommit(mDestPath, mBackupPath, mId);
                	break;
                case FileSourceOp.MOVE_VAL: // move
                	mFsData.moveFileCommit(mSrcPath, mDestPath);
                	break;
                case FileSourceOp.COPY_VAL: // copy
                	mFsData.copyFileCommit(mSrcPath, mDestPath);
                	break;
                // Operation values without a case are committed as a no-op.
                default:                
                	break;
            }                      
        }
        catch (Exception ex)
        {
            // Any exception from the data source is wrapped with the operation, path and data
            // source name; only its toString text is kept, not the exception as a cause.
            throw new SQLException("Error committing file " + mOperation + " for path: " + mDestPath + " in data source: " + mFsData.getName() + "\nException:\n" + ex.toString() );
        }
    }

    public void rollback()
        throws SQLException
    {
        if (mOperation == null)
        {
            throw new SQLException("No file data source operation performed - nothing to rollback" );
        }

        // Rollbacks are logged at debug level, commits only at trace.
        if (logger.isDebugEnabled())
        	logger.debug("Rollback of file " + mOperation + " for path: " + mDestPath + " in data source: " + mFsData.getName());
        
        try
        {
        	switch (mOperation.getValue())
        	{
	            case FileSourceOp.CREATE_VAL: // create
	            	mFsData.createFileRollback(mDestPath);
	            	break;
	            case FileSourceOp.REMOVE_VAL: // remove
	            	mFsData.removeFileRollback(mDestPath, mBackupPath, mId);
	            	break;
	            case FileSourceOp.UPDATE_VAL: // update
	            	mFsData.updateFileRollback(mDestPath, mBackupPath, mId);
	            	break;
	            case FileSourceOp.MOVE_VAL: // move
	            	// Rolling back a move passes the id as well, unlike committing one.
	            	mFsData.moveFileRollback(mSrcPath, mDestPath, mId);
	            	break;
	            case FileSourceOp.COPY_VAL: // copy
	            	mFsData.copyFileRollback(mSrcPath, mDestPath);
	            	break;
	            default:
	            	break;
        	}
        }
        catch (Exception ex)
        {
            // The manager logs this failure at debug level and goes on rolling back the remaining
            // actions.
            throw new SQLException("Error rolling back file " + mOperation + " for path: " + mDestPath + " in data source: " + mFsData.getName() + "\nException:\n" + ex.toString() );
        }
    }

	/**
	 * Use to enlist create of file resource in the current transaction
	 */        
   	public static void enlistCreateInTransaction(Environ env, String destPath, ObjectId id, FileSourceData fsData) throws CMSException
    {
    	// Create needs only the destination; no source or backup path is kept.
    	FileSourceAction act = new FileSourceAction(FileSourceOp.CREATE, null, destPath, null, id, fsData);
    	FileSourceActionMgr.addTransactionCallback(act);
    }

	/**
	 * Use to enlist delete of file resource in the current transaction
	 */        
   	public static void enlistRemoveInTransaction(Environ env, String destPath, String backupPath, ObjectId id, FileSourceData fsData) throws CMSException
    {
    	// Remove keeps a backup path, which both removeFileCommit and removeFileRollback receive
    	// along with the id.
    	FileSourceAction act = new FileSourceAction(FileSourceOp.REMOVE, null, destPath, backupPath, id, fsData);
    	FileSourceActionMgr.addTransactionCallback(act);
    }

	/**
	 * Use to enlist update of file resource in the current transaction
	 */        
   	public static void enlistUpdateInTransaction(Environ env, String destPath, String backupPath, ObjectId id, FileSourceData fsData) throws CMSException
    {
    	FileSourceAction act = new FileSourceAction(FileSourceOp.UPDATE, null, destPath, backupPath, id, fsData);
    	FileSourceActionMgr.addTransactionCallback(act);
    }

	/**
	 * Use to enlist moving a file resource in the current transaction
	 */        
   	public static void enlistMoveInTransaction(Environ env, String srcPath, String destPath, ObjectId id, FileSourceData fsData) throws CMSException
    {
    	FileSourceAction act = new FileSourceAction(FileSourceOp.MOVE, srcPath, destPath, null, id, fsData);
    	FileSourceActionMgr.addTransactionCallback(act);
    }

	/**
	 * Use to enlist copying a file resource in the current transaction
	 */        
   	public static void enlistCopyInTransaction(Environ env, String srcPath, String destPath, ObjectId id, FileSourceData fsData) throws CMSException
    {
    	FileSourceAction act = new FileSourceAction(FileSourceOp.COPY, srcPath, destPath, null, id, fsData);
    	FileSourceActionMgr.addTransactionCallback(act);
    }
    
}
