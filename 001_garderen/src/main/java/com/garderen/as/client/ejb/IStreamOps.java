package com.garderen.as.client.ejb;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StreamOps;

/**
 * The business methods of the StreamOps session bean, implemented by com.garderen.as.server.logic.cms.StreamOpsLogic.
 */
public abstract interface IStreamOps
  extends IOps
{
  public static final String MAPPED_NAME = "StreamOps";
  public static final boolean AS_OPS_CACHEABLE_BEAN = false;
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cms.StreamOpsLogic";

  public abstract void clean(String key)
    throws ApplicationException, ValidationException;

  public abstract byte[] downloadBytes(int chunksize)
    throws ApplicationException, ValidationException;

  public abstract char[] downloadChars(int chunksize)
    throws ApplicationException, ValidationException;

  public abstract void finishDownload()
    throws ApplicationException, ValidationException;

  public abstract String finishUpload()
    throws ApplicationException, ValidationException;

  public abstract int skipBytes(int skip)
    throws ApplicationException, ValidationException;

  public abstract String startDownloadBytes(StreamOps streamOps)
    throws ApplicationException, ValidationException;

  public abstract String startDownloadChars(StreamOps streamOps)
    throws ApplicationException, ValidationException;

  public abstract void startUploadBytes(StreamOps ops)
    throws ApplicationException;

  public abstract void startUploadChars(StreamOps streamOps)
    throws ApplicationException;

  public abstract void uploadBytes(byte[] chunk)
    throws ApplicationException, ValidationException;

  public abstract void uploadChars(char[] chunk)
    throws ApplicationException, ValidationException;
  /**
   * Ends the stream session and releases what it holds on the server.
   */
  public abstract void remove()
    throws ApplicationException;
}
