/*
 * Extends the generic CMS object SQL query so that group-item queries can also return, sort on and
 * filter by the group column of the object-group set table, choosing its snapshot or live name
 * through isSnapshotQuery. setReturns moves the group-id flag out of the caller's flags into
 * mReturns before handing the rest to the superclass, and setBundleFromResults later checks
 * mReturns to decide whether to read that column. So setReturns must run before any results are
 * mapped. setJoins adds the set-table join only on the first, uninitialized call and then tells
 * the superclass that joins are initialized.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectGroupItemBundle;
import com.garderen.cms.client.common.CMSObjectGroupItemBundleFlags;
import com.garderen.cms.client.common.CMSObjectGroupItemProp;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.CMSObjectGroupObjectSetDao;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.util.HashMap;

public class CMSObjectGroupItemSqlQuery extends CMSObjectSqlQuery
{
  private static final String CLASS_NAME = "CMSObjectGroupItemSqlQuery";
  private CMSObjectGroupItemBundleFlags mReturns;

  /**
   * The caller's flags object is modified in place: its group-id flag is cleared, so the flags
   * passed to super.setReturns no longer carry it.
   */
  protected void setReturns(CMSObjectBundleFlags allReturns)
  {
    CMSObjectGroupItemBundleFlags returns = (CMSObjectGroupItemBundleFlags)allReturns;

    this.mReturns = new CMSObjectGroupItemBundleFlags();

    if (returns.hasObjectGroupId())
    {
      returns.clearObjectGroupId();
      this.mReturns.setObjectGroupId();
      addColumn("objectGroup", CMSObjectGroupObjectSetDao.getTableName(isSnapshotQuery()));
    }

    // hasId is left set, so the superclass still handles the id column, while rows are
    // additionally ordered by seriesNum in the set table.
    if (returns.hasId())
    {
      addOrderByColumn("seriesNum", CMSObjectGroupObjectSetDao.getTableName(isSnapshotQuery()));
    }

    super.setReturns(returns);
  }

  /**
   * Props that are not group-item props go to the superclass; for group-item props only value 26
   * adds an ordering, and any other value is silently ignored.
   */
  protected void setOrderBy(IObjectProp p)
  {
    if (!(p instanceof CMSObjectGroupItemProp))
    {
      super.setOrderBy(p);

      return;
    }

    CMSObjectGroupItemProp prop = (CMSObjectGroupItemProp)p;
    switch (prop.getValue())
    {
    case 26:
      addOrderByColumn("objectGroup", CMSObjectGroupObjectSetDao.getTableName(isSnapshotQuery()));
    }
  }

  /**
   * Same dispatch as setOrderBy: only a group-item prop with value 26 becomes a filter on the
   * group column, and other group-item values add no term.
   */
  protected void setWhereTerm(WhereTerm term)
  {
    IObjectProp p = term.getProp();
    if (!(p instanceof CMSObjectGroupItemProp))
    {
      super.setWhereTerm(term);
      return;
    }

    CMSObjectGroupItemProp prop = (CMSObjectGroupItemProp)p;
    switch (prop.getValue())
    {
    case 26:
      addWhereTerm("objectGroup", CMSObjectGroupObjectSetDao.getTableName(isSnapshotQuery()), term);
    }
  }

  protected void setPrimaryKey()
  {
    addPrimaryKeyColumn("id", CMSObjectDao.getTableName(isSnapshotQuery()));
  }

  protected void setJoins(PropFlags allFlags, boolean initialized)
  {
    CMSObjectGroupItemBundleFlags ogFlags = (CMSObjectGroupItemBundleFlags)allFlags;
    if (!initialized)
    {
      // Passing true to super.setJoins below keeps this join from being added twice when setJoins
      // is reached again with initialized set.
      addJoin("obj", CMSObjectGroupObjectSetDao.getTableName(isSnapshotQuery()));
    }
    super.setJoins(allFlags, true);
  }

  protected void setBundleFromResults(CMSObjectGroupItemBundle bundle, HashMap results)
    throws CMSException
  {
    // mReturns is assigned only in setReturns, so it must have run first; the group column value
    // is expected to be a String.
    if (this.mReturns.hasObjectGroupId())
      bundle.setObjectGroupId(new ObjectId((String)results.get("objectGroup")));

    super.setBundleFromResults(bundle, results);
  }

  /**
   * Each result row gets a fresh group-item bundle, filled with the group id and then with the
   * base object fields by the superclass.
   */
  protected CMSObjectBundle getBundleFromResults(HashMap results)
    throws CMSException
  {
    CMSObjectGroupItemBundle bundle = new CMSObjectGroupItemBundle();

    setBundleFromResults(bundle, results);
    return bundle;
  }
}
