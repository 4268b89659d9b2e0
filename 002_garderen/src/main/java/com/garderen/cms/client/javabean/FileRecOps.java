package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IFileRecOps;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * Wrapper class for the FileRecOps session.
 */
public class FileRecOps extends ObjectWrapper implements Serializable
{
	/**
	 * Gets the actual 'deep' FileRecOps session.
	 *
	 *
	 * @throws RemoteException 
	 */
	public IFileRecOps getWrappedFileRecOps() throws RemoteException
	{
		// Looked up on each call. As in FileOps, this wrapper keeps no transfer state, so the
		// submit and download steps depend on the wrapped session for their order.
		return (IFileRecOps)getWrappedObject();
	}

	/**
	 * Starts the file submission process.
	 * A call to this method should be followed by calls to
	 * 'continueFileSubmit' and 'finishFileSubmit'.
	 *
	 * @param attachment describes the fileRecItem to create
	 *
	 * @exception CMSException
	 */
	public void startFileSubmit(FileRecItemBundle attachment) throws CMSException, RemoteException
	{
		getWrappedFileRecOps().startFileSubmit(attachment);
	}

	/**
	 * Starts the file submission process using a previously generated file id
	 * A call to this method should be followed by calls to
	 * 'continueFileSubmit' and 'finishFileSubmit'.
	 *
	 * @param id
	 *			  the file id
	 *
	 * @see     continueFileSubmit
	 * @see     finishFileSubmit
	 *
	 * @exception CMSException
	 */
	public void startFileSubmitWithId(ObjectId id) throws CMSException, RemoteException
	{
		getWrappedFileRecOps().startFileSubmitWithId(id);
	}

	/**
	 * Supplies the file parts to CMS.
	 *
	 * @param fileData  the file binary data
	 * @exception CMSException
	 */
	public void continueFileSubmit(byte[] fileData) throws CMSException, RemoteException
	{
		// Each call sends one chunk, and chunks reach the session in call order.
		getWrappedFileRecOps().continueFileSubmit(fileData);
	}

	/**
	 * Tells CMS that the client is finished sending the file data.
	 *
	 */
	public FileRecItem finishFileSubmit() throws CMSException, RemoteException
	{
		// The full name is needed because the FileRecItem in this package is the wrapper type
		// returned.
		com.garderen.cms.client.ejb.FileRecItem returnVal = getWrappedFileRecOps().finishFileSubmit();
		// Wrapped with this wrapper's own session, so the returned FileRecItem shares it.
		return (FileRecItem)wrapObject(returnVal, getSession(), FileRecItem.class);
	}

	/**
	 * Tells CMS that the client is finished sending the file data.
	 * Workflow can be suppressed.
	 *
	 * @param suppressWorkflow   true to suppress workflow processing
	 */
	public FileRecItem finishFileSubmit(boolean suppressWorkflow) throws CMSException, RemoteException
	{
		com.garderen.cms.client.ejb.FileRecItem returnVal = getWrappedFileRecOps().finishFileSubmit(suppressWorkflow);
		return (FileRecItem)wrapObject(returnVal, getSession(), FileRecItem.class);
	}

	/**
	 * Starts the file download process for a file snapshot.
     *
	 * @param fid
	 *			The id of the file snapshot
	 *
	 * @return
	 *		The size of the file, in bytes.
	 *
	 * @see    continueFileDownload
	 * @see    finishFileDownload
	 *
	 * @exception CMSException
	 */
	public long startFileSnapshotDownload(ObjectId fid) throws CMSException, RemoteException
	{
		return getWrappedFileRecOps().startFileSnapshotDownload(fid);
	}

	/**
	 * Starts the file download process for a FileRecItem represented by parameter
	 * fid.
	 * A call to this method should be followed by calls to
	 * 'continueFileDownload' and 'finishFileDownload'.
	 *
	 * @param fid the file id
	 * @return The size of the file, in bytes.
	 * @see    continueFileDownload
	 * @see    finishFileDownload
	 *
	 * @exception CMSException
	 */
	public long startFileDownload(ObjectId fid) throws CMSException, RemoteException
	{
		return getWrappedFileRecOps().startFileDownload(fid);
	}

	/**
	 * Retrieves the file parts from CMS.
	 *
	 * @param length The number of bytes requested.
	 * @return A byte array containing the file data.
	 * @exception CMSException
	 */
	public byte[] continueFileDownload(int length) throws CMSException, RemoteException
	{
		// length is an int, while the start methods return the size as a long. Files over
		// 2,147,483,647 bytes therefore need several calls.
		return getWrappedFileRecOps().continueFileDownload(length);
	}

	/**
	 * Tells the CMS system that the client is finished downloading the file.
	 *
	 */
	public void finishFileDownload() throws CMSException, RemoteException
	{
		getWrappedFileRecOps().finishFileDownload();
	}

	/**
	 * Removes a file object.
	 * <p>
	 * @exception CMSException
	 *
	 */
	public void remove() throws CMSException, RemoteException
	{
		// No id is passed, so the object removed is decided by the wrapped session.
		getWrappedFileRecOps().remove();
	}
}
