/*
 * Mirrors IFileOps for FileRecItemBundle and FileRecItem, but without an attach method. Uploads
 * run startFileSubmit or startFileSubmitWithId, then continueFileSubmit, then finishFileSubmit;
 * downloads run a start method, continueFileDownload and finishFileDownload. The continue and
 * finish calls take no identifier, so the implementing object holds the open transfer.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.ObjectId;

public interface IFileRecOps
{
  static final String MAPPED_NAME = "FileRecOps";

  // CMSException required

  void startFileSubmit(FileRecItemBundle bundle)
      throws CMSException;
  void startFileSubmitWithId(ObjectId id)
      throws CMSException;
  void continueFileSubmit(byte[] data)
      throws CMSException;
  FileRecItem finishFileSubmit()
      throws CMSException;
  FileRecItem finishFileSubmit(boolean validate)
      throws CMSException;
  long startFileSnapshotDownload(ObjectId theId)
      throws CMSException;
  long startFileDownload(ObjectId theId)
      throws CMSException;
  byte[] continueFileDownload(int maxBytes)
      throws CMSException;
  void finishFileDownload()
      throws CMSException;
  void remove() throws CMSException;
}
