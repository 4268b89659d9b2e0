package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IFileOps;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * An object that provides file transfer, attach and file access operations.
 */
public class FileOps extends com.garderen.cms.client.javabean.ObjectWrapper implements Serializable {

	/**
	 * Constructor for FileOps.
	 */
	public FileOps() {
		// No wrapped object is set here; an IFileOps must be supplied through setWrappedObject
		// before any transfer call.
		super();
	}

	public IFileOps getWrappedFileOps() throws RemoteException {
		return (IFileOps) this.getWrappedObject();
	}

	/**
	 * starts file transfer
	 * @param fib - static file item details
	 */
	public void startFileSubmit(FileItemBundle fib) throws CMSException, RemoteException {
		// The upload order is startFileSubmit or startFileSubmitWithId, then continueFileSubmit
		// for each chunk, then finishFileSubmit. No call carries a transfer handle, so one
		// transfer's state sits in the wrapped object, and two uploads must not be interleaved on
		// the same FileOps.
		this.getWrappedFileOps().startFileSubmit(fib);
	}

	/**
	 * Another case of starting file transfer, for an existing file.
	 * @param fileId - the file whose bits are going to be updated.
	 */
	public void startFileSubmitWithId(ObjectId fileId) throws CMSException, RemoteException {
		this.getWrappedFileOps().startFileSubmitWithId(fileId);
	}

	/**
	 * continue transferring file bytes.
	 * @param theChunk - a chunk of file bytes, possibly all.
	 */
	public void continueFileSubmit(byte[] theChunk) throws CMSException, RemoteException {
		// Chunks are forwarded in call order with no size check; sending the whole file as one
		// chunk is allowed.
		this.getWrappedFileOps().continueFileSubmit(theChunk);
	}

	/**
	 * finish file transfer.
	 */
	public FileItem finishFileSubmit() throws CMSException, RemoteException {
		ObjectId returnVal = this.getWrappedFileOps().finishFileSubmit();
		// The returned id is wrapped as a FileItem bound to this object's session, so the result
		// shares that session.
		return (FileItem) ObjectWrapper.wrapObject(returnVal, this.getSession(), FileItem.class);

	}

	/**
	 * finish file transfer.
	 */
	public FileItem finishFileSubmit(boolean isProtected) throws CMSException, RemoteException {
		ObjectId returnVal = this.getWrappedFileOps().finishFileSubmit(isProtected);
		return (FileItem) ObjectWrapper.wrapObject(returnVal, this.getSession(), FileItem.class);

	}

	/**
	 * Start transferring a file from a snapshot
	 * @param snapshotId the id of the snapshot to download
	 */
	public long startFileSnapshotDownload(ObjectId snapshotId) throws CMSException, RemoteException {
		return this.getWrappedFileOps().startFileSnapshotDownload(snapshotId);
	}

	/**
	 * Start transferring a file from the repository
	 * @param fileSourceId the id of the file
	 */
	public long startFileDownload(ObjectId fileSourceId) throws CMSException, RemoteException {
		// The download order is startFileDownload or startFileSnapshotDownload, then
		// continueFileDownload with offsets, then finishFileDownload. As with uploads, no handle
		// is passed between the steps.
		return this.getWrappedFileOps().startFileDownload(fileSourceId);
	}

	/**
	 * continue transferring next file chunk
	 * @return array of bytes with the file contents
	 */
	public byte[] continueFileDownload(int offset) throws CMSException, RemoteException {
		return this.getWrappedFileOps().continueFileDownload(offset);
	}

	/**
	 * Finish the file transfer
	 */
	public void finishFileDownload() throws CMSException, RemoteException {
		this.getWrappedFileOps().finishFileDownload();
	}

	/** 
	 * Attaches the file described by the given bundle.
	 *
	 * @param bundle a <code>FileItemBundle</code> object that contains the details of the file
	 * being transferred.
	 * @return a <code>FileItem</code> object for the file object that is attached to the system.
	 */
	public FileItem attach(FileItemBundle bundle) throws CMSException, RemoteException {
		ObjectId returnVal = this.getWrappedFileOps().attach(bundle);
		return (FileItem) ObjectWrapper.wrapObject(returnVal, this.getSession(), FileItem.class);
	}

	/** 
	 * Attaches the file described by the given bundle.
	 *
	 * @param bundle a <code>FileItemBundle</code> object that contains the details of the file
	 * being transferred.
	 * @return a <code>FileItem</code> object for the file object that is attached to the system.
	 */
	public FileItem attach(FileItemBundle bundle, boolean isProtected)
		throws CMSException, RemoteException {
		ObjectId returnVal = this.getWrappedFileOps().attach(bundle, isProtected);
		return (FileItem) ObjectWrapper.wrapObject(returnVal, this.getSession(), FileItem.class);
	}

	/** 
	 * Removes the underlying file that was involved in the file transfer.
	 */
	public void remove() throws CMSException, RemoteException {
		this.getWrappedFileOps().remove();
	}

}
