/*
 * Remote view of the file transfer session. The skeleton casts its target to this type for indices
 * 1 to 10. Every method can fail with the application's CMSException or with RemoteException for
 * transport errors.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.FileRecItem;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface FileRecOps_3pwn5g_IFileRecOpsRemoteIntf extends Remote {

	public FileRecItem finishFileSubmit() throws CMSException, 
			RemoteException;

	public long startFileSnapshotDownload(ObjectId itemId) throws CMSException, 
			RemoteException;

	/**
	 * numBytesRequested travels as a raw int, and the returned block travels as a serialized byte
	 * array.
	 */
	public byte[] continueFileDownload(int numBytesRequested) throws CMSException, 
			RemoteException;

	/**
	 * The flag travels as a raw boolean. It selects a different skeleton index from the
	 * no-argument overload.
	 */
	public FileRecItem finishFileSubmit(boolean updateBlankObjectId) throws CMSException, 
			RemoteException;

	public void startFileSubmitWithId(ObjectId itemId) throws CMSException, 
			RemoteException;

	public void remove() throws CMSException, 
			RemoteException;

	public void finishFileDownload() throws CMSException, 
			RemoteException;

	public void startFileSubmit(FileRecItemBundle fileRecItemBundle) throws CMSException, 
			RemoteException;

	public void continueFileSubmit(byte[] fileBlock) throws CMSException, 
			RemoteException;

	public long startFileDownload(ObjectId downloadItemId) throws CMSException, 
			RemoteException;
}
