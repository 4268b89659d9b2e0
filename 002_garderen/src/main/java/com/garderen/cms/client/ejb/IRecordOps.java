/*
 * Declares character-based record transfer. Downloads run startRecordDownload, then
 * continueRecordDownload returning char chunks, then finishRecordDownload; submits run
 * startRecordSubmit, continueRecordSubmit and finishRecordSubmit. The continue and finish calls
 * take no identifier, so the implementing object holds the transfer between calls.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

public interface IRecordOps
{
  static final String MAPPED_NAME = "RecordOps";

  // CMSException required

  long startRecordDownload(ObjectId recordId)
      throws CMSException;
  long startRecordDownload(ObjectId recordId, ObjectId recordSourceId)
      throws CMSException;
  char[] continueRecordDownload()
      throws CMSException;
  void finishRecordDownload()
      throws CMSException;
  void startRecordSubmit(ObjectId recordId)
      throws CMSException;
  void continueRecordSubmit(char[] data)
      throws CMSException;
  void finishRecordSubmit()
      throws CMSException;
  void remove() throws CMSException;
}
