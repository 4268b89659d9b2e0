/*
 * Declares object queries in two styles. The run methods taking aFirstResult return one batch of
 * bundles or ids directly. The void run methods start a query whose results are read with
 * getObjectQueryResults, getObjectIdQueryResults or skipObjectQueryResults and ended with
 * closeObjectQuery. Those calls take no handle, so the open query is held by the implementing
 * object.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.ObjectId;

public interface IQueryOps
{
  static final String MAPPED_NAME = "QueryOps";

  // CMSException required

  static final int MAX_QUERY_RESULTS_SIZE = 5000;

  int getObjectCount(CMSObjectQuery aQuery) throws CMSException;
  CMSObjectBundle[] runObjectQuery(CMSObjectQuery aQuery, int aFirstResult) throws CMSException;
  ObjectId[] runObjectIdQuery(CMSObjectQuery aQuery, int aFirstResult) throws CMSException;
  void runObjectQuery(CMSObjectQuery aQuery) throws CMSException;
  void runObjectIdQuery(CMSObjectQuery aQuery) throws CMSException;
  int getSnapshotCount(CMSObjectQuery aQuery) throws CMSException;
  CMSObjectBundle[] runSnapshotQuery(CMSObjectQuery aQuery, int aFirstResult) throws CMSException;
  void runSnapshotQuery(CMSObjectQuery aQuery) throws CMSException;
  int getDeletedObjectCount(CMSObjectQuery aQuery) throws CMSException;
  CMSObjectBundle[] runDeletedObjectQuery(CMSObjectQuery aQuery, int aFirstResult) throws CMSException;
  void runDeletedObjectQuery(CMSObjectQuery aQuery) throws CMSException;
  CMSObjectBundle[] getObjectQueryResults(int aMax) throws CMSException;
  ObjectId[] getObjectIdQueryResults(int aMax) throws CMSException;
  int skipObjectQueryResults(int aMax) throws CMSException;
  void closeObjectQuery() throws CMSException;
  void remove() throws CMSException;
}
