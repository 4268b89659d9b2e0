/*
 * Declares the remote contract of the stream-operations bean, and the skeleton casts its target to
 * this type to call these methods. As java.rmi.Remote requires, each of the thirteen operations
 * throws RemoteException alongside the application exceptions. The operations come in byte and
 * char variants of start, transfer and finish for downloads and uploads, plus skipBytes, clean and
 * remove.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

import java.rmi.RemoteException;

public interface StreamOps_jju2v6_IStreamOpsRemoteIntf
    extends java.rmi.Remote
{

    public java.lang.String startDownloadChars(com.garderen.as.client.javabean.StreamOps session)
        throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException
        , java.rmi.RemoteException;
    

    public java.lang.String startDownloadBytes(com.garderen.as.client.javabean.StreamOps session)
        throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException
        , java.rmi.RemoteException;
    

    public void finishDownload()
        throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException
        , java.rmi.RemoteException;
    

    /**
     * The skeleton carries both the argument and the result as raw ints under index 7.
     */
    public int skipBytes(int n)
        throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException
        , java.rmi.RemoteException;
    

    /**
     * The skeleton reads blockSize as a raw 4-byte int and writes the returned array typed as
     * char[].
     */
    public char[] downloadChars(int blockSize)
        throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException
        , java.rmi.RemoteException;
    

    public void uploadChars(char[] result)
        throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException
        , java.rmi.RemoteException;
    

    public byte[] downloadBytes(int blockSize)
        throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException
        , java.rmi.RemoteException;
    

    public java.lang.String finishUpload()
        throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException
        , java.rmi.RemoteException;
    

    /**
     * remove, startUploadChars and startUploadBytes declare no ValidationException, unlike the
     * other methods.
     */
    public void remove()
        throws com.garderen.as.client.exception.ApplicationException
        , java.rmi.RemoteException;
    

    public void startUploadChars(com.garderen.as.client.javabean.StreamOps session)
        throws com.garderen.as.client.exception.ApplicationException
        , java.rmi.RemoteException;
    

    public void startUploadBytes(com.garderen.as.client.javabean.StreamOps session)
        throws com.garderen.as.client.exception.ApplicationException
        , java.rmi.RemoteException;
    

    public void clean(java.lang.String streamOpsId)
        throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException
        , java.rmi.RemoteException;

	/**
	 * Declared with the imported short type names but otherwise like its char counterpart; the
	 * skeleton maps it to index 12.
	 */
	void uploadBytes(byte[] result) throws ApplicationException,
			ValidationException, RemoteException;
    
}
