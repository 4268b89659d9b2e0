/*
 * Declares the remote methods that the skeleton casts its target to and calls by number. Each
 * method can fail with CMSException or RemoteException. Downloads and submits are split into
 * start, continue and finish calls, apart from attach, which takes a bundle in one call.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.FileItem;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface FileOps_z0si6o_IFileOpsRemoteIntf
  extends Remote
{
  public FileItem attach(FileItemBundle bundle)
    throws CMSException, RemoteException;
  
  public FileItem attach(FileItemBundle bundle, boolean suppressWf)
    throws CMSException, RemoteException;
  
  public byte[] continueFileDownload(int size)
    throws CMSException, RemoteException;
  
  public void continueFileSubmit(byte[] data)
    throws CMSException, RemoteException;
  
  public FileItem finishFileSubmit(boolean suppressWf)
    throws CMSException, RemoteException;
  
  public void finishFileDownload()
    throws CMSException, RemoteException;
  
  public FileItem finishFileSubmit()
    throws CMSException, RemoteException;
  
  /**
   * This and startFileDownload return a long that the skeleton sends as a raw primitive, not as an
   * object.
   */
  public long startFileSnapshotDownload(ObjectId id)
    throws CMSException, RemoteException;
  
  public void startFileSubmitWithId(ObjectId id)
    throws CMSException, RemoteException;
  
  public long startFileDownload(ObjectId id)
    throws CMSException, RemoteException;
  
  public void startFileSubmit(FileItemBundle bundle)
    throws CMSException, RemoteException;
  
  public void remove()
    throws CMSException, RemoteException;
}
