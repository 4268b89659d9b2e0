/*
 * Declares the thirteen stream operations of the remote interface as a local view without
 * RemoteException, extending WLEnterpriseBean; StreamOps_jju2v6_Impl implements it. The exception
 * sets match the remote interface: remove and the two startUpload methods declare only
 * ApplicationException.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StreamOps;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface StreamOps_jju2v6_Intf extends WLEnterpriseBean {

	void clean(String streamOpsId) throws ApplicationException,ValidationException;

	byte[] downloadBytes(int blockSize) throws ApplicationException,ValidationException;

	char[] downloadChars(int blockSize) throws ApplicationException,ValidationException;

	void finishDownload() throws ApplicationException,ValidationException;

	String finishUpload()  throws ApplicationException,ValidationException;

	void remove() throws ApplicationException;

	int skipBytes(int n) throws ApplicationException,ValidationException;

	/**
	 * Returns a String, as the skeleton's handlers for indices 8 and 9 write back.
	 */
	String startDownloadBytes(StreamOps session)  throws ApplicationException,ValidationException;

	String startDownloadChars(StreamOps session)  throws ApplicationException,ValidationException;

	void startUploadBytes(StreamOps session) throws ApplicationException;

	void startUploadChars(StreamOps session) throws ApplicationException;

	void uploadBytes(byte[] result) throws ApplicationException,ValidationException;
	
	void uploadChars(char[] result) throws ApplicationException,ValidationException;

}
