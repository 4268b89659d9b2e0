/*
 * Builds a query filter over content objects by appending terms to the inherited termList, one per
 * check call, with each term pairing a property key, a comparison operator and a value. Nested
 * clauses can be appended too, but only of this exact class, and the term list keeps the order in
 * which calls were made. The flag set backing the clause comes from createPropFlags.
 */
package com.garderen.cms.client.common;

import com.garderen.authz.client.AccessControlList;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.DateQueryOp;
import com.garderen.util.MsgObject;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.PropFlags;
import com.garderen.util.StringQueryOp;

import java.util.Date;

public class CMSObjectWhereClause extends WhereClause
  implements ITranslatableJavaBean
{
  /**
   * Supplies the flag set the base class uses for this clause, so overriding it changes which flag
   * type backs the clause.
   */
  protected PropFlags createPropFlags()
  {
    return new CMSObjectBundleFlags();
  }

  /**
   * Appends another clause as a single nested term. Adding the clause to itself is refused before
   * any other check, and a null clause passes both checks and is ignored without adding anything.
   */
  public void addWhereClause(WhereClause clause)
    throws CMSException
  {
    if (clause == this) {
      throw new IllegalArgumentException("Cannot add a where clause to itself.");
    }
    if (clause != null) {
      // The comparison is on the exact runtime class name, so a subclass instance is rejected here
      // just like an unrelated WhereClause type, with an INVALID_PARAMETER error.
      String haveName = clause.getClass().getName();
      String wantName = "com.garderen.cms.client.common.CMSObjectWhereClause";

      if (!haveName.equals(wantName)) {
        MsgObject mo = CComMsg.getMsgObject("4", this, wantName);
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
    }

    if (clause != null)
      this.termList.add(clause);
  }

  public void checkCreationTime(DateQueryOp op, Date val)
  {
    this.termList.add(new WhereTerm(CMSObjectProp.CREATION_TIME, op, val));
  }

  public void checkCreator(StringQueryOp op, String val) {
    this.termList.add(new WhereTerm(CMSObjectProp.CREATOR, op, val));
  }

  public void checkLastModComment(StringQueryOp op, String val) {
    this.termList.add(new WhereTerm(CMSObjectProp.LAST_MOD_COMMENT, op, val));
  }

  public void checkHistoryList(ObjectQueryOp op, CMSObjectHistoryEntry val) {
    this.termList.add(new WhereTerm(CMSObjectProp.HISTORY_LIST, op, val));
  }

  public void checkLastModifier(StringQueryOp op, String val) {
    this.termList.add(new WhereTerm(CMSObjectProp.LAST_MODIFIER, op, val));
  }

  public void checkLastModTime(DateQueryOp op, Date val) {
    this.termList.add(new WhereTerm(CMSObjectProp.LAST_MOD_TIME, op, val));
  }

  /**
   * The int is boxed into an Integer before being handed to WhereTerm, as in the other count
   * checks below.
   */
  public void checkLockCount(NumberQueryOp op, int val) {
    this.termList.add(new WhereTerm(CMSObjectProp.LOCK_COUNT, op, new Integer(val)));
  }

  public void checkLockOwner(StringQueryOp op, String val) {
    this.termList.add(new WhereTerm(CMSObjectProp.LOCK_OWNER, op, val));
  }

  public void checkLockTime(DateQueryOp op, Date val) {
    this.termList.add(new WhereTerm(CMSObjectProp.LOCK_TIME, op, val));
  }

  public void checkModCount(NumberQueryOp op, int val) {
    this.termList.add(new WhereTerm(CMSObjectProp.MOD_COUNT, op, new Integer(val)));
  }

  public void checkPubModCount1(NumberQueryOp op, int val) {
    this.termList.add(new WhereTerm(CMSObjectProp.PUB_MOD_COUNT1, op, new Integer(val)));
  }

  public void checkPubModCount2(NumberQueryOp op, int val) {
    this.termList.add(new WhereTerm(CMSObjectProp.PUB_MOD_COUNT2, op, new Integer(val)));
  }

  public void checkName(StringQueryOp op, String val) {
    this.termList.add(new WhereTerm(CMSObjectProp.NAME, op, val));
  }

  public void checkId(ObjectQueryOp op, ObjectId val) {
    this.termList.add(new WhereTerm(CMSObjectProp.ID, op, val));
  }

  public void checkObjectType(ObjectQueryOp op, CMSObjectType val) {
    this.termList.add(new WhereTerm(CMSObjectProp.OBJECT_TYPE, op, val));
  }

  public void checkDeploymentType(StringQueryOp op, String val) {
    this.termList.add(new WhereTerm(CMSObjectProp.DEPLOYMENT_TYPE, op, val));
  }

  public void checkAcl(ObjectQueryOp op, AccessControlList val) {
    this.termList.add(new WhereTerm(CMSObjectProp.ACL, op, val));
  }

  /**
   * Takes no operator because the term is always built with ObjectQueryOp.EQUAL, so only an exact
   * true or false match can be expressed.
   */
  public void checkAutoChangeHistoryTracking(boolean val)
  {
    this.termList.add(new WhereTerm(CMSObjectProp.AUTO_CHANGE_HISTORY_TRACKING, ObjectQueryOp.EQUAL, new Boolean(val)));
  }

  /**
   * Snapshot properties are keyed by a named QueryProp rather than a CMSObjectProp constant, and
   * the name given here is what the term carries.
   */
  public static final QueryProp SNAPSHOT_ID_QUERY_PROP = new QueryProp("snapshotId");

  public void checkSnapshotId(ObjectQueryOp op, ObjectId val)
  {
    this.termList.add(new WhereTerm(SNAPSHOT_ID_QUERY_PROP, op, val));
  }

  public static final QueryProp SNAPSHOT_LABEL_QUERY_PROP = new QueryProp("snapshotLabel");

  public void checkSnapshotLabel(StringQueryOp op, String val)
  {
    this.termList.add(new WhereTerm(SNAPSHOT_LABEL_QUERY_PROP, op, val));
  }
}
