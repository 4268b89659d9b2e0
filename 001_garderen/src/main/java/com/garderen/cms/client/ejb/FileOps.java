package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * FileOps EJB interface
 */
public interface FileOps extends EJBObject {
    /** FileOps JNDI name */
    public static final String JNDI_NAME = "vignette.ejb.cms.FileOps";

    /**
     * Starts a Multi-Part File Item Download
     * @param objId The item id of the File contained in the component
     * @return status StartedDownload | ImmediateDownload
     * @exception CMSException thrown in case of failure
     * @exception RemoteException thrown in case of unexpected error
     */
    public long startFileDownload(ObjectId objId)
        throws CMSException, RemoteException;

    /**
     * Starts or continues a Multi-Part File Download
     * @exception CMSException thrown in case of failure
     * @exception RemoteException thrown in case of unexpected error
     */
    public byte[] continueFileDownload(int offset)
        throws CMSException, RemoteException;

    /**
     * Finishes a Multi-Part File Download
     * @exception CMSException thrown in case of failure
     * @exception RemoteException thrown in case of unexpected error
     */
    public void finishFileDownload()
        throws CMSException, RemoteException;

    /**
     * Starts a Multi-Part File Item Snapshot Download
     * @param objId The item id of the File contained in the component
     * @return totalBufferSize
     * @exception CMSException thrown in case of failure
     * @exception RemoteException thrown in case of unexpected error
     */
    public long startFileSnapshotDownload(ObjectId objId)
        throws CMSException, RemoteException;

    /**
     * Starts a Multi-Part File Item Submit
     * This method sets up the stream for the client to continue submitting
     * the Item or Snapshot in chunks
     * @param objId The Item Id of an existing file that is to be edited
     * @exception CMSException thrown in case of failure
     * @exception RemoteException thrown in case of unexpected error
     */
    public void startFileSubmitWithId(ObjectId objId)
        throws CMSException, RemoteException;

    /**
     * Starts a Multi-Part Item Submit
     * This method sets up the stream for the client to continue submitting
     * the Item in chunks
     * @param itemBundle  FileItemBundle to submit
     * @exception CMSException thrown in case of failure
     * @exception RemoteException thrown in case of unexpected error
     */
    public void startFileSubmit(FileItemBundle itemBundle)
        throws CMSException, RemoteException;

    /**
     * Continues a Multi-Part Item Submit
     * This method appends the indicated data chunk to the stream
     * @param data Chunk of file data to send to the server
     * @exception CMSException thrown in case of failure
     * @exception RemoteException thrown in case of unexpected error
     */
    public void continueFileSubmit(byte[] data)
        throws CMSException, RemoteException;

    /**
     * Finished a Multi-Part Item Submit
     * This method apply the submitted file data to the item bundle, and possibly
     * commits the result if the commit flag was specified
     * @return FileItem bundle created or null if commit fails
     * @exception CMSException thrown in case of failure
     * @exception RemoteException thrown in case of unexpected error
     */
    public FileItem finishFileSubmit()
        throws CMSException, RemoteException;

    /**
     * Finished a Multi-Part Item Submit
     * This method apply the submitted file data to the item bundle, and possibly
     * commits the result if the commit flag was specified
     * @param commit Specifies how to save the data
     * @return FileItem bundle created or null if commit fails
     * @exception CMSException thrown in case of failure
     * @exception RemoteException thrown in case of unexpected error
     */
    public FileItem finishFileSubmit(boolean commit)
        throws CMSException, RemoteException;
}
