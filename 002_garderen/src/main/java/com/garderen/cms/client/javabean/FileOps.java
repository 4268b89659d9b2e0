package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IFileOps;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * Wrapper class for the FileOps session.
 */
public class FileOps extends ObjectWrapper implements Serializable
{
	/**
	 * Get the actual 'deep' FileOps session.
	 *
	 * This is where all the 'real' work gets done.
	 *
	 * @throws RemoteException 
	 */
	public IFileOps getWrappedFileOps() throws RemoteException
	{
		// Fetched fresh on each call. This wrapper holds no upload or download state of its own,
		// so the start, continue and finish steps rely on the wrapped session to keep them in
		// sequence.
		return (IFileOps)getWrappedObject();
	}

	/**
	 * Starts the file submission process.
	 * A call to this method should be followed by calls to
	 * 'continueFileSubmit' and 'finishFileSubmit'.
	 *
	 * @param attachment
	 *            the file object containing the appropriate values
	 * @see     continueFileSubmit
	 * @see     finishFileSubmit
	 *
	 * @exception CMSException
	 */
	public void startFileSubmit(FileItemBundle attachment) throws CMSException, RemoteException
	{
		getWrappedFileOps().startFileSubmit(attachment);
	}

	/**
	 * Starts the file submission process using a previously generated file id
	 * A call to this method should be followed by calls to
	 * 'continueFileSubmit' and 'finishFileSubmit'.
	 *
	 * @param id
	 *            the file id
	 * @see     continueFileSubmit
	 * @see     finishFileSubmit
	 *
	 * @exception CMSException
	 */
	public void startFileSubmitWithId(ObjectId id) throws CMSException, RemoteException
	{
		getWrappedFileOps().startFileSubmitWithId(id);
	}

	/**
	 * Supplies the file parts.
	 *
	 * @param fileData
	 *            the file binary data
	 * @exception CMSException
	 */
	public void continueFileSubmit(byte[] fileData) throws CMSException, RemoteException
	{
		// Each call sends one chunk, and chunks reach the session in the order of the calls.
		getWrappedFileOps().continueFileSubmit(fileData);
	}

	/**
	 * Tells the CMS system that the client is finished sending the file data.
	 *
	 */
	public FileItem finishFileSubmit() throws CMSException, RemoteException
	{
		// The full name is needed because the FileItem in this package is the wrapper type this
		// method returns.
		com.garderen.cms.client.ejb.FileItem returnVal = getWrappedFileOps().finishFileSubmit();
		// The server-side object is wrapped with this wrapper's own session, so the returned
		// FileItem shares that session. The cast relies on wrapObject building an instance of the
		// class passed to it.
		return (FileItem)wrapObject(returnVal, getSession(), FileItem.class);
	}

	/**
	 * Tells the CMS system that the client is finished sending the file data.
	 * Workflow can be suppressed.
	 *
	 * @param suppressWorkflow true to skip workflow processing
	 * @return FileItem the object reference
	 */
	public FileItem finishFileSubmit(boolean suppressWorkflow) throws CMSException, RemoteException
	{
		com.garderen.cms.client.ejb.FileItem returnVal = getWrappedFileOps().finishFileSubmit(suppressWorkflow);
		return (FileItem)wrapObject(returnVal, getSession(), FileItem.class);
	}

	/**
	 * Starts the file download process for a file snapshot.
     *
	 * @param fid the id of the file snapshot
	 * @return The size of the file, in bytes.
	 * @see    continueFileDownload
	 * @see    finishFileDownload
	 *
	 * @exception CMSException
	 */
	public long startFileSnapshotDownload(ObjectId fid) throws CMSException, RemoteException
	{
		return getWrappedFileOps().startFileSnapshotDownload(fid);
	}

	/**
	 * Starts the file download process for a FileItem represented by parameter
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
		return getWrappedFileOps().startFileDownload(fid);
	}

	/**
	 * Retrieves the file parts.
	 *
	 * @param length The number of bytes requested.
	 * @return A byte array containing the file data.
	 * @exception CMSException
	 */
	public byte[] continueFileDownload(int length) throws CMSException, RemoteException
	{
		// length is an int, while the start methods return the size as a long. A file over
		// 2,147,483,647 bytes therefore needs more than one call. For example, if each call
		// returns the full amount asked for, a 10,000-byte file read 4,096 at a time takes three
		// calls: 4,096, 4,096 and 1,808 bytes.
		return getWrappedFileOps().continueFileDownload(length);
	}

	/**
	 * Tells the CMS system that the client is finished downloading the file.
	 *
	 */
	public void finishFileDownload() throws CMSException, RemoteException
	{
		getWrappedFileOps().finishFileDownload();
	}

	/**
	 * Attaches a file in the CMS system.
	 *
	 * @param attachment the file item bundle containing the appropriate values
	 *
	 * @exception CMSException
	 */
	public FileItem attach(FileItemBundle attachment) throws CMSException, RemoteException
	{
		// The result is wrapped with this wrapper's session, as in finishFileSubmit.
		com.garderen.cms.client.ejb.FileItem returnVal = getWrappedFileOps().attach(attachment);
		return (FileItem)wrapObject(returnVal, getSession(), FileItem.class);
	}

	/**
	 * Attaches a file in the CMS system. Workflow can also
	 * be suppressed.
	 *
	 * @param attachment the file item bundle containing the appropriate values
	 * @param suppressWorkflow set to true to suppress workflow processing
	 * @return FileItem the object reference
	 *
	 * @exception CMSException
	 */
	public FileItem attach(FileItemBundle attachment, boolean suppressWorkflow) throws CMSException, RemoteException
	{
		com.garderen.cms.client.ejb.FileItem returnVal = getWrappedFileOps().attach(attachment, suppressWorkflow);
		return (FileItem)wrapObject(returnVal, getSession(), FileItem.class);
	}

	/**
	 * Removes a file object.
     *
	 * @exception CMSException
	 */
	public void remove() throws CMSException, RemoteException
	{
		// No id is passed, so what gets removed is decided by the wrapped session.
		getWrappedFileOps().remove();
	}
}
