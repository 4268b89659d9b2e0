/*
 * Declares the query operations a QueryOps session bean offers, and every one of them is declared
 * to throw CMSException. Object, object-id, deleted-object and snapshot queries each come as two
 * overloads. One takes only the query and returns nothing, and the other also takes a count and
 * returns an array. The results, skip and close methods take no query argument, so their
 * parameters do not say which query they act on.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.ObjectId;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public abstract interface QueryOps_ak3yjo_Intf
  extends WLEnterpriseBean
{
  public abstract void closeObjectQuery()
    throws CMSException;
  
  public abstract int getDeletedObjectCount(CMSObjectQuery query)
    throws CMSException;
  
  public abstract int getObjectCount(CMSObjectQuery query)
    throws CMSException;
  
  public abstract ObjectId[] getObjectIdQueryResults(int count)
    throws CMSException;
  
  /**
   * Returns whole CMSObjectBundle entries, where getObjectIdQueryResults returns only ObjectId
   * values for the same count argument.
   */
  public abstract CMSObjectBundle[] getObjectQueryResults(int count)
    throws CMSException;
  
  public abstract int getSnapshotCount(CMSObjectQuery query)
    throws CMSException;
  
  public abstract String getUser()
    throws CMSException;
  
  public abstract void remove()
    throws CMSException;
  
  public abstract void runDeletedObjectQuery(CMSObjectQuery query)
    throws CMSException;
  
  public abstract CMSObjectBundle[] runDeletedObjectQuery(CMSObjectQuery query, int count)
    throws CMSException;
  
  public abstract void runObjectIdQuery(CMSObjectQuery query)
    throws CMSException;
  
  public abstract ObjectId[] runObjectIdQuery(CMSObjectQuery query, int count)
    throws CMSException;
  
  public abstract void runObjectQuery(CMSObjectQuery query)
    throws CMSException;
  
  public abstract CMSObjectBundle[] runObjectQuery(CMSObjectQuery query, int count)
    throws CMSException;
  
  public abstract void runSnapshotQuery(CMSObjectQuery query)
    throws CMSException;
  
  public abstract CMSObjectBundle[] runSnapshotQuery(CMSObjectQuery query, int count)
    throws CMSException;
  
  /**
   * Returns an int rather than an array, so skipped results are reported only as a number.
   */
  public abstract int skipObjectQueryResults(int count)
    throws CMSException;
}
