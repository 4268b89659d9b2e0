/*
 * Lists the bean-side methods that the instance class implements. They throw only CMSException,
 * with no RemoteException. The interface adds getUser, which the remote interface and skeleton do
 * not carry.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.FileItem;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public abstract interface FileOps_z0si6o_Intf
  extends WLEnterpriseBean
{
  public abstract FileItem attach(FileItemBundle bundle)
    throws CMSException;
  
  public abstract FileItem attach(FileItemBundle bundle, boolean flag)
    throws CMSException;
  
  public abstract byte[] continueFileDownload(int size)
    throws CMSException;
  
  public abstract void continueFileSubmit(byte[] data)
    throws CMSException;
  
  public abstract FileItem finishFileSubmit(boolean flag)
    throws CMSException;
  
  public abstract void finishFileDownload()
    throws CMSException;
  
  public abstract FileItem finishFileSubmit()
    throws CMSException;
  
  public abstract long startFileSnapshotDownload(ObjectId id)
    throws CMSException;
  
  /**
   * No method number in the skeleton reaches this, so it can be called only from code that holds
   * this interface type.
   */
  public abstract String getUser()
    throws CMSException;
  
  public abstract void startFileSubmitWithId(ObjectId id)
    throws CMSException;
  
  public abstract long startFileDownload(ObjectId id)
    throws CMSException;
  
  public abstract void startFileSubmit(FileItemBundle bundle)
    throws CMSException;
  
  public abstract void remove()
    throws CMSException;
}
