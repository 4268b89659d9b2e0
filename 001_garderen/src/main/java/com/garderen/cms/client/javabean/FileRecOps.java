package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IFileRecOps;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The FileRecOps javabean is a wrapper for the FileRecOpsBean EJB's Home and
 * Remote interfaces, providing a consistent get/setMethod interface for
 * operations on FileRecItem. See FileRecItem javabean for more information.
 * @see FileRecItem
 */

public class FileRecOps extends ObjectWrapper implements Serializable
{

	/**
	 * Construct the FileRecOps javabean.
	 */
	public FileRecOps()
	{
	}

	/**
	 * Get the wrapped FileRecOps object.
	 */
	public IFileRecOps getWrappedFileRecOps()
		throws RemoteException
	{
		// This is null when the wrapper holds only an id, or nothing was wrapped.
		return (IFileRecOps)getWrappedObject();
	}

	/**
	 * Start a file submit described by the given bundle.
	 */
	public void startFileSubmit (FileRecItemBundle bundle)
		throws CMSException, RemoteException
	{
		// Start, then continue zero or more times, then finish. The wrapper keeps no transfer
		// state, so only the wrapped object enforces this order.
		getWrappedFileRecOps().startFileSubmit(bundle);
	}

	/**
	 * Start a submit with an existing file submit id.
	 */
	public void startFileSubmitWithId (ObjectId fileId)
		throws CMSException, RemoteException
	{
		getWrappedFileRecOps().startFileSubmitWithId(fileId);
	}

	/**
	 * Continue a file submit with the next chunk of data.
	 */
	public void continueFileSubmit (byte[] bytes)
		throws CMSException, RemoteException
	{
		// Each call sends one chunk. The chunk size is set by the caller.
		getWrappedFileRecOps().continueFileSubmit (bytes);
	}

	/**
	 * Finish a file submit and return the resulting FileRecItem.
	 */
	public FileRecItem finishFileSubmit()
		throws CMSException, RemoteException
	{
		ObjectId returnVal = getWrappedFileRecOps().finishFileSubmit();
		// The wrapper class is chosen from the id's class or object type first. FileRecItem.class
		// is only the fallback, and the cast fails if another wrapper is chosen. A null id returns
		// null.
		return (FileRecItem) ObjectWrapper.wrapObject(returnVal, this.getSession(), FileRecItem.class);
	}

	/**
	 * Same as finishFileSubmit(), but allows to specify that a
	 * workflow doesn't need to be initiated.
	 * @param suppressWf If set to true, no workflow will be initiated.
	 * @throws CMSException
	 * @throws RemoteException
	 */
	public FileRecItem finishFileSubmit(boolean suppressWf) throws CMSException, RemoteException {
		ObjectId returnVal = getWrappedFileRecOps().finishFileSubmit(suppressWf);
		// Like the no-argument finish. Only the flag passed through differs.
		return (FileRecItem) ObjectWrapper.wrapObject(returnVal, this.getSession(), FileRecItem.class);
	}

	/**
	 * Start a file snapshot download.
	 */
	public long startFileSnapshotDownload (ObjectId snapshotId)
		throws CMSException, RemoteException
	{
	  return getWrappedFileRecOps().startFileSnapshotDownload (snapshotId);
	}

	/**
	 * Start a file download.
	 */
	public long startFileDownload (ObjectId fileId)
		throws CMSException, RemoteException
	{
	  // The returned long comes straight from the wrapped call and is not checked here.
	  return getWrappedFileRecOps().startFileDownload (fileId);
	}

	/**
	 * Continue a file download, returning the next chunk of data.
	 */
	public byte[] continueFileDownload (int maxBytes)
		throws CMSException, RemoteException
	{
		// maxBytes caps the size of one returned chunk. Call repeatedly before
		// finishFileDownload().
		return getWrappedFileRecOps().continueFileDownload (maxBytes);
	}

	/**
	 * Finish a file download.
	 */
	public void finishFileDownload()
		throws CMSException, RemoteException
	{
		getWrappedFileRecOps().finishFileDownload();
	}

	/**
	 * Removes a FileRec from a File system.
	 * @see com.garderen.cms.client.ejb.IFileRecOps#remove()
	 */
	public void remove() throws CMSException, RemoteException {
	  getWrappedFileRecOps().remove();
	}
}
