/*
 * Declares reference queries with two paths. runQuery(query, count) returns bundles at once.
 * runQuery(query) returns nothing, and getQueryResults takes no query, so it can only read what
 * the bean kept from that earlier call.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSReferenceBundle;
import com.garderen.cms.client.common.CMSReferenceQuery;

public abstract interface IReferenceQueryOps
{
  public static final String MAPPED_NAME = "ReferenceQueryOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.cms.server.ejb.ReferenceQueryOpsBean";
  public static final boolean AS_OPS_CACHEABLE_BEAN = false;

  public abstract CMSReferenceBundle[] runQuery(CMSReferenceQuery query, int count)
    throws CMSException;

  public abstract void runQuery(CMSReferenceQuery query)
    throws CMSException;

  /**
   * Takes the query itself, so it does not need a prior runQuery.
   */
  public abstract int getCount(CMSReferenceQuery query)
    throws CMSException;

  public abstract CMSReferenceBundle[] getQueryResults(int count)
    throws CMSException;

  public abstract void closeQuery()
    throws CMSException;

  public abstract void remove()
    throws CMSException;
}
