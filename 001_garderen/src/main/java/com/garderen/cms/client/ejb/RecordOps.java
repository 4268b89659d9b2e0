package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * RecordOps EJB Interface
 */
public interface RecordOps extends EJBObject {
    /** RecordOps JNDI Name */
    public static final String JNDI_NAME = "vignette.ejb.cms.RecordOps";

    /**
     * startRecordDownload
     * @param recordId The record id of the Record Object
     * @exception CMSException thrown in case of failure
     * @exception RemoteException thrown in case of unexpected error
     */
    public long startRecordDownload(ObjectId recordId)
        throws CMSException, RemoteException;
    /**
     * startRecordDownload (w/view attribute)
     * @param recordId The record id of the Record Object
     * @param viewAttributeId The view attribute id
     * @exception CMSException thrown in case of failure
     * @exception RemoteException thrown in case of unexpected error
     */
    public long startRecordDownload(ObjectId recordId, ObjectId viewAttributeId)
            throws CMSException, RemoteException;
    /**
     * continueRecordDownload
     * @exception CMSException thrown in case of failure
     * @exception RemoteException thrown in case of unexpected error
     */
    public char[] continueRecordDownload()
        throws CMSException, RemoteException;
    /**
     * finishRecordDownload
     * @exception CMSException thrown in case of failure
     * @exception RemoteException thrown in case of unexpected error
     */
    public void finishRecordDownload()
            throws CMSException, RemoteException;
    /**
     * Starts a Multi-Part Record Item Submit
     * This method sets up the stream for the client to continue submitting
     * the Record Item Snapshot in chunks
     * @param recordId The Item Id of an existing file that is to be edited
     * @exception CMSException thrown in case of failure
     * @exception RemoteException thrown in case of unexpected error
     */
    public void startRecordSubmit(ObjectId recordId)
        throws CMSException, RemoteException;
    /**
     * Continues a XML Record Item Submit
     * This method appends the indicated data chunk to the stream
     * @param data Chunk of file data to send to the server
     * @exception CMSException thrown in case of failure
     * @exception RemoteException thrown in case of unexpected error
     */
    public void continueRecordSubmit(char[] data)
        throws CMSException, RemoteException;
    /**
     * Finished a XML Record Submit
     * This method applies the submitted data to the record
     * @exception CMSException thrown in case of failure
     * @exception RemoteException thrown in case of unexpected error
     */
    public void finishRecordSubmit()
        throws CMSException, RemoteException;
}
