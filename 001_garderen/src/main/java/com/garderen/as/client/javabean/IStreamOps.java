package com.garderen.as.client.javabean;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import java.rmi.RemoteException;

/**
 * Chunked upload and download of stream data, implemented by StreamOpsLogicGen.
 */
public interface IStreamOps extends IOps
{
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cms.StreamOpsLogicGen";

  /** Streams keep server-side state between calls, so the bean is not shared. */
  public static final boolean AS_OPS_CACHEABLE_BEAN = false;

  public void clean(String key) throws ApplicationException, ValidationException, RemoteException;

  public byte[] downloadBytes(int chunksize) throws ApplicationException, ValidationException, RemoteException;

  public char[] downloadChars(int chunksize) throws ApplicationException, ValidationException, RemoteException;

  public void finishDownload() throws ApplicationException, ValidationException, RemoteException;

  public String finishUpload() throws ApplicationException, ValidationException, RemoteException;

  public int skipBytes(int skip) throws ApplicationException, ValidationException, RemoteException;

  public String startDownloadBytes(StreamOps streamOps) throws ApplicationException, ValidationException, RemoteException;

  public String startDownloadChars(StreamOps streamOps) throws ApplicationException, ValidationException, RemoteException;

  public void startUploadBytes(StreamOps ops) throws ApplicationException, RemoteException;

  public void startUploadChars(StreamOps streamOps) throws ApplicationException, RemoteException;

  public void uploadBytes(byte[] chunk) throws ApplicationException, ValidationException, RemoteException;

  public void uploadChars(char[] chunk) throws ApplicationException, ValidationException, RemoteException;

}
