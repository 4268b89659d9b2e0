/*
 * Declares record download and submit as start, continue and finish sequences. The continue and
 * finish methods take no object id, so they can act only on what an earlier start call set up in
 * the bean. A download streams char[] chunks back to the caller, and a submit sends them in, one
 * chunk per call.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

public abstract interface IRecordOps
{
  public static final String MAPPED_NAME = "RecordOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.cms.server.ejb.RecordOpsBean";
  public static final boolean AS_OPS_CACHEABLE_BEAN = false;

  public abstract long startRecordDownload(ObjectId objectId)
    throws CMSException;

  /**
   * The two-id overload names its target by a pair of ids instead of one.
   */
  public abstract long startRecordDownload(ObjectId objectId1, ObjectId objectId2)
    throws CMSException;

  public abstract char[] continueRecordDownload()
    throws CMSException;

  public abstract void finishRecordDownload()
    throws CMSException;

  public abstract void startRecordSubmit(ObjectId objectId)
    throws CMSException;

  public abstract void continueRecordSubmit(char[] chunk)
    throws CMSException;

  public abstract void finishRecordSubmit()
    throws CMSException;

  public abstract void remove()
    throws CMSException;
}
