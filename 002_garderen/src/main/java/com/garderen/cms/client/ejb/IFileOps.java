/*
 * Declares chunked file upload and download. A submit starts with startFileSubmit or
 * startFileSubmitWithId, passes byte chunks to continueFileSubmit, and ends with finishFileSubmit,
 * which returns a FileItem; downloads follow the same start, continue, finish order. The continue
 * and finish methods take no identifier, so the open transfer must live in the implementing object
 * between calls.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;

public interface IFileOps
{
  static final String MAPPED_NAME = "FileOps";

  // CMSException required

  void startFileSubmit(FileItemBundle bundle)
      throws CMSException;
  void startFileSubmitWithId(ObjectId id)
      throws CMSException;
  void continueFileSubmit(byte[] data)
      throws CMSException;
  FileItem finishFileSubmit()
      throws CMSException;
  FileItem finishFileSubmit(boolean validate)
      throws CMSException;
  long startFileSnapshotDownload(ObjectId theId)
      throws CMSException;
  long startFileDownload(ObjectId theId)
      throws CMSException;
  byte[] continueFileDownload(int maxBytes)
      throws CMSException;
  void finishFileDownload()
      throws CMSException;
  FileItem attach(FileItemBundle bundle)
      throws CMSException;
  FileItem attach(FileItemBundle bundle, boolean retainContent)
      throws CMSException;
  void remove() throws CMSException;
}
