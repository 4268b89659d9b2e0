/*
 * Builds the change-history query, joining object history, the snapshot set and the object table,
 * and maps each result row into a ChangeHistoryBundle. setReturns records the requested fields in
 * mReturns and adds their columns, and results are always ordered by modCount. setJoins, on its
 * first call, adds the joins and fixed filters that exclude operations ending in ".promote" and
 * keep snapshot types 0 and 1. setBundleFromResults copies only the fields flagged in mReturns.
 * Unlike the group-item query, setReturns, setJoins and setBundleFromResults here never call their
 * superclass versions, so no base object fields are requested or filled.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ChangeHistoryBundle;
import com.garderen.cms.client.common.ChangeHistoryBundleFlags;
import com.garderen.cms.client.common.ChangeHistoryProp;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;
import com.garderen.util.StringQueryOp;

import java.util.Date;
import java.util.HashMap;

public class ChangeHistorySqlQuery extends CMSObjectSqlQuery
{
  private static final String CLASS_NAME = "ChangeHistorySqlQuery";
  private ChangeHistoryBundleFlags mReturns;
  private boolean mSnapshotJoined;

  /**
   * Each flag found is cleared from the caller's flags object and set in mReturns, so the caller's
   * object is modified in place. Flags not named here are left set, but they are neither handled
   * nor passed on.
   */
  protected void setReturns(CMSObjectBundleFlags allReturns)
  {
    ChangeHistoryBundleFlags returns = (ChangeHistoryBundleFlags)allReturns;

    this.mReturns = new ChangeHistoryBundleFlags();

    if (returns.hasObjectId())
    {
      returns.clearObjectId();
      this.mReturns.setObjectId();
      addColumn("obj", "vgnObjectSnapshotSet");
    }
    if (returns.hasSnapshotId())
    {
      returns.clearSnapshotId();
      this.mReturns.setSnapshotId();
      addColumn("snapshot", "vgnObjectSnapshotSet");
    }
    if (returns.hasUserId())
    {
      returns.clearUserId();
      this.mReturns.setUserId();
      addColumn("userId", "vgnObjectHistory");
    }
    if (returns.hasOperation())
    {
      returns.clearOperation();
      this.mReturns.setOperation();
      addColumn("operation", "vgnObjectHistory");
    }
    if (returns.hasModComment())
    {
      returns.clearModComment();
      this.mReturns.setModComment();
      addColumn("lastModComment", "vgnCMSObject2");
    }
    if (returns.hasModTime())
    {
      returns.clearModTime();
      this.mReturns.setModTime();
      addColumn("lastModTime", "vgnCMSObject2");
    }
    // Added whatever was requested, so history rows always come back in modCount order, even when
    // no fields are flagged.
    addOrderByColumn("modCount", "vgnCMSObject2");
  }

  /**
   * Values 26 to 31 each map to one column. Note that 30 filters lastModTime and 31 filters
   * lastModComment. Any other ChangeHistoryProp value adds no term, while non-history props go to
   * the superclass.
   */
  protected void setWhereTerm(WhereTerm term)
  {
    IObjectProp p = term.getProp();
    if (!(p instanceof ChangeHistoryProp))
    {
      super.setWhereTerm(term);
      return;
    }

    ChangeHistoryProp prop = (ChangeHistoryProp)p;
    switch (prop.getValue())
    {
    case 26:
      addWhereTerm("obj", "vgnObjectSnapshotSet", term);

      break;
    case 27:
      addWhereTerm("snapshot", "vgnObjectSnapshotSet", term);

      break;
    case 28:
      addWhereTerm("userId", "vgnObjectHistory", term);

      break;
    case 29:
      addWhereTerm("operation", "vgnObjectHistory", term);

      break;
    case 30:
      addWhereTerm("lastModTime", "vgnCMSObject2", term);

      break;
    case 31:
      addWhereTerm("lastModComment", "vgnCMSObject2", term);
    }
  }

  /**
   * The key column is the object id in the snapshot set, so several history rows for the same
   * object share this key.
   */
  protected void setPrimaryKey()
  {
    addPrimaryKeyColumn("obj", "vgnObjectSnapshotSet");
  }

  /**
   * With initialized true, nothing is added and the superclass is not consulted, so all joins and
   * fixed filters come from this block.
   */
  protected void setJoins(PropFlags allFlags, boolean initialized)
  {
    if (!initialized)
    {
      addJoin("object", "vgnObjectHistory");
      // These joins pair each history entry with the snapshot row and the object-table version
      // that share its modCount.
      addJoin("snapshot", "vgnObjectSnapshotSet", "id", "vgnCMSObject2");

      addJoin("modCount", "vgnCMSObject2", "modCount", "vgnObjectHistory");

      // Skip promote operations and keep only snapshot types 0 and 1
      WhereTerm term = new WhereTerm(null, StringQueryOp.DOES_NOT_END_WITH, ".promote");

      // The term is built with a null prop because the column is named here directly. Its effect
      // is that any operation string ending in ".promote" is dropped.
      addWhereTerm("operation", "vgnObjectHistory", term);

      // This raw fragment refers to the alias a0 and carries its own leading and trailing "and",
      // so it relies on being placed between the other generated conditions.
      addWhereTerm(" and (a0.snapshotType=0 or a0.snapshotType=1) and ");
    }
  }

  /**
   * Reads only the columns flagged in mReturns. Each value is cast to its expected type, with
   * lastModTime as a Date and the others as Strings, so a column of a different type would throw
   * ClassCastException.
   */
  protected void setBundleFromResults(ChangeHistoryBundle bundle, HashMap results)
    throws CMSException
  {
    if (this.mReturns.hasObjectId())
      bundle.setObjectId(new ObjectId((String)results.get("obj")));

    if (this.mReturns.hasSnapshotId())
      bundle.setSnapshotId(new ObjectId((String)results.get("snapshot")));

    if (this.mReturns.hasUserId())
      bundle.setUserId((String)results.get("userId"));

    if (this.mReturns.hasOperation())
      bundle.setOperation((String)results.get("operation"));

    if (this.mReturns.hasModComment())
      bundle.setModComment((String)results.get("lastModComment"));

    if (this.mReturns.hasModTime())
      bundle.setModTime((Date)results.get("lastModTime"));
  }

  /**
   * Each row gets a new bundle, filled only with the history fields above.
   */
  protected CMSObjectBundle getBundleFromResults(HashMap results)
    throws CMSException
  {
    ChangeHistoryBundle bundle = new ChangeHistoryBundle();

    setBundleFromResults(bundle, results);
    return bundle;
  }
}
