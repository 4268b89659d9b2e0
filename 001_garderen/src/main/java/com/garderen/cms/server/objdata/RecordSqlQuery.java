/*
 * Narrows the record item query to objects of the record type and returns its results as record
 * bundles.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.util.PropFlags;

import java.util.HashMap;

public class RecordSqlQuery extends RecordItemSqlQuery
{
  /**
   * On the first, uninitialized call only, binds the object table's type field to the integer
   * mapped from the record type, then lets the record item query add its own joins.
   */
  protected void setJoins(PropFlags allFlags, boolean initialized)
  {
    if (!(initialized))
    {
      addJoinTerm("typeField", CMSObjectDao.getTableName(isSnapshotQuery()), " = ?", Integer.valueOf(CMSObjectTypeMapDao.getValue(CMSConstantsBase.Record.TYPE)));
    }
    super.setJoins(allFlags, initialized);
  }

  /**
   * Casts the flags to record flags and adds no columns of its own.
   */
  protected void setReturns(CMSObjectBundleFlags allReturns)
  {
    RecordBundleFlags returns = (RecordBundleFlags)allReturns;
    super.setReturns(returns);
  }

  protected CMSObjectBundle getBundleFromResults(HashMap results) throws CMSException
  {
    RecordBundle bundle = new RecordBundle();
    setBundleFromResults(bundle, results);
    return bundle;
  }
}
