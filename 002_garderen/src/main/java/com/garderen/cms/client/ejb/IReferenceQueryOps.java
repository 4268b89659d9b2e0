/*
 * Declares reference queries: runQuery with aFirstResult returns a batch directly, while the void
 * runQuery starts a query that is read through getQueryResults and ended by closeQuery. Those
 * calls take no handle, so the query state lives in the implementing object.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSReferenceBundle;
import com.garderen.cms.client.common.CMSReferenceQuery;

public interface IReferenceQueryOps
{
  static final String MAPPED_NAME = "ReferenceQueryOps";

  // CMSException required

  CMSReferenceBundle[] runQuery(CMSReferenceQuery aQuery, int aFirstResult) throws CMSException;
  void runQuery(CMSReferenceQuery aQuery) throws CMSException;
  int getCount(CMSReferenceQuery aQuery) throws CMSException;
  CMSReferenceBundle[] getQueryResults(int aMax) throws CMSException;
  void closeQuery() throws CMSException;
  void remove() throws CMSException;
}
