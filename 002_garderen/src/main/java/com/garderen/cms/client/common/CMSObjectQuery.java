/*
 * Specializes the inherited query for CMSObject beans. It supplies the flag and where-clause
 * objects for that bean and tells the base class which CMSObjectProp values hold lists.
 * setWhereClause accepts only a CMSObjectWhereClause. Each addOrderBy helper passes one
 * single-valued CMSObjectProp constant to the inherited addOrderBy, so ordering entries build up
 * in the base class in the order the helpers are called.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

/**
 * Query for <code>CMSObject</code> beans.
 */
public class CMSObjectQuery extends Query implements ITranslatableJavaBean
{
  
  /**
   * Nothing is set here, so whereClause and any ordering start in whatever state Query's own
   * constructor leaves them.
   */
  public CMSObjectQuery()
  {
    // No-op.
  }

  /**
   * Create PropFlags for specified bean.
   */
  public PropFlags createPropFlags()
  {
    // Each call returns a new CMSObjectBundleFlags, so callers never share one flags object
    // through this query.
    return new CMSObjectBundleFlags();
  }

  /**
   * Create WhereClause for specified bean.
   */
  public WhereClause createWhereClause()
  {
    return new CMSObjectWhereClause();
  }

  /**
   * Return <code>true</code> if specified property is multi-valued,
   * <code>false</code> otherwise.
   */
  protected boolean isMultiValued(int propVal)
  {
    // Every value from CREATION_TIME_VAL 0 to ADHOC_REFERENCE_LIST_VAL 25 has its own case. The
    // list-holding properties (history, note, snapshot, deployment group, association and the
    // three reference lists) answer true, and all others answer false. For example, NOTE_LIST_VAL
    // 13 gives true and NAME_VAL 12 gives false.
    switch (propVal)
    {
      case CMSObjectProp.CREATION_TIME_VAL:
        return false;

      case CMSObjectProp.CREATOR_VAL:
        return false;

      case CMSObjectProp.LAST_MOD_COMMENT_VAL:
        return false;

      case CMSObjectProp.HISTORY_LIST_VAL:
        return true;

      case CMSObjectProp.LAST_MODIFIER_VAL:
        return false;

      case CMSObjectProp.LAST_MOD_TIME_VAL:
        return false;

      case CMSObjectProp.LOCK_COUNT_VAL:
        return false;

      case CMSObjectProp.LOCK_OWNER_VAL:
        return false;

      case CMSObjectProp.LOCK_TIME_VAL:
        return false;

      case CMSObjectProp.MOD_COUNT_VAL:
        return false;

      case CMSObjectProp.PUB_MOD_COUNT1_VAL:
        return false;

      case CMSObjectProp.PUB_MOD_COUNT2_VAL:
        return false;

      case CMSObjectProp.NAME_VAL:
        return false;

      case CMSObjectProp.NOTE_LIST_VAL:
        return true;

      case CMSObjectProp.ID_VAL:
        return false;

      case CMSObjectProp.OBJECT_TYPE_VAL:
        return false;

      case CMSObjectProp.DEPLOYMENT_TYPE_VAL:
        return false;

      case CMSObjectProp.SNAPSHOT_LIST_VAL:
        return true;

      case CMSObjectProp.DEPLOYMENT_GROUP_LIST_VAL:
        return true;

      case CMSObjectProp.ACL_VAL:
        return false;
        
      case CMSObjectProp.ASSOCIATION_LIST_VAL:
        return true;

      case CMSObjectProp.AUTO_CHANGE_HISTORY_TRACKING_VAL:
        return false;

      case CMSObjectProp.DEPLOYMENT_DATA_VAL:
        return false;
      
      case CMSObjectProp.HIDDEN_COMPUTED_REFERENCE_LIST_VAL:
        return true;
                
      case CMSObjectProp.COMPUTED_REFERENCE_LIST_VAL:
        return true;
                
      case CMSObjectProp.ADHOC_REFERENCE_LIST_VAL:
        return true;
      
      // A value outside 0 to 25, such as 26, is not rejected here; Query's own isMultiValued
      // decides instead.
      default:
        return super.isMultiValued(propVal);
    }
  }
  
  /**
   * Set the WhereClause for this query.
   */
  public void setWhereClause(WhereClause whereClause)
    throws CMSException
  {
    // A null argument skips the check and is stored, which clears any clause set before.
    if (whereClause != null)
    {
      String actualClassName = whereClause.getClass().getName();
      String expectedClassName = "com.garderen.cms.client.common.CMSObjectWhereClause";

      // The test compares exact class names, so a subclass of CMSObjectWhereClause is rejected
      // just like an unrelated class.
      if (!actualClassName.equals(expectedClassName))
      {
        // The message carries this query and the rejected class name, and the throw happens before
        // the assignment below, so the previous clause is kept on failure.
        MsgObject msgObj = CComMsg.getMsgObject("4", this, actualClassName);
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, msgObj);
      }
    }

    // The field is inherited from Query; only null or an exact CMSObjectWhereClause reaches this
    // line.
    this.whereClause = whereClause;
  }

  /**
   * With no flag, the direction is whatever Query's single-argument addOrderBy chooses; the
   * boolean overloads below hand their flag straight to the two-argument form.
   */
  public void addOrderByCreationTime()
  {
    addOrderBy(CMSObjectProp.CREATION_TIME);
  }

  public void addOrderByCreationTime(boolean value)
  {
    addOrderBy(CMSObjectProp.CREATION_TIME, value);
  }

  public void addOrderByCreator()
  {
    addOrderBy(CMSObjectProp.CREATOR);
  }

  public void addOrderByCreator(boolean value)
  {
    addOrderBy(CMSObjectProp.CREATOR, value);
  }

  public void addOrderByLastModComment()
  {
    addOrderBy(CMSObjectProp.LAST_MOD_COMMENT);
  }

  public void addOrderByLastModComment(boolean value)
  {
    addOrderBy(CMSObjectProp.LAST_MOD_COMMENT, value);
  }

  public void addOrderByLastModifier()
  {
    addOrderBy(CMSObjectProp.LAST_MODIFIER);
  }

  public void addOrderByLastModifier(boolean value)
  {
    addOrderBy(CMSObjectProp.LAST_MODIFIER, value);
  }

  public void addOrderByLastModTime()
  {
    addOrderBy(CMSObjectProp.LAST_MOD_TIME);
  }

  public void addOrderByLastModTime(boolean value)
  {
    addOrderBy(CMSObjectProp.LAST_MOD_TIME, value);
  }

  public void addOrderByLockCount()
  {
    addOrderBy(CMSObjectProp.LOCK_COUNT);
  }

  public void addOrderByLockCount(boolean value)
  {
    addOrderBy(CMSObjectProp.LOCK_COUNT, value);
  }

  public void addOrderByLockOwner()
  {
    addOrderBy(CMSObjectProp.LOCK_OWNER);
  }

  public void addOrderByLockOwner(boolean value)
  {
    addOrderBy(CMSObjectProp.LOCK_OWNER, value);
  }

  public void addOrderByLockTime()
  {
    addOrderBy(CMSObjectProp.LOCK_TIME);
  }

  public void addOrderByLockTime(boolean value)
  {
    addOrderBy(CMSObjectProp.LOCK_TIME, value);
  }

  public void addOrderByModCount()
  {
    addOrderBy(CMSObjectProp.MOD_COUNT);
  }

  public void addOrderByModCount(boolean value)
  {
    addOrderBy(CMSObjectProp.MOD_COUNT, value);
  }

  public void addOrderByPubModCount1()
  {
    addOrderBy(CMSObjectProp.PUB_MOD_COUNT1);
  }

  public void addOrderByPubModCount1(boolean value)
  {
    addOrderBy(CMSObjectProp.PUB_MOD_COUNT1, value);
  }

  public void addOrderByPubModCount2()
  {
    addOrderBy(CMSObjectProp.PUB_MOD_COUNT2);
  }

  public void addOrderByPubModCount2(boolean value)
  {
    addOrderBy(CMSObjectProp.PUB_MOD_COUNT2, value);
  }

  public void addOrderByName()
  {
    addOrderBy(CMSObjectProp.NAME);
  }

  public void addOrderByName(boolean value)
  {
    addOrderBy(CMSObjectProp.NAME, value);
  }

  /**
   * Like the other helpers, this adds a new ordering entry on each call and does not first remove
   * an entry for the same property.
   */
  public void addOrderById()
  {
    addOrderBy(CMSObjectProp.ID);
  }

  public void addOrderById(boolean value)
  {
    addOrderBy(CMSObjectProp.ID, value);
  }

  public void addOrderByDeploymentType()
  {
    addOrderBy(CMSObjectProp.DEPLOYMENT_TYPE);
  }

  public void addOrderByDeploymentType(boolean value)
  {
    addOrderBy(CMSObjectProp.DEPLOYMENT_TYPE, value);
  }

  /**
   * A fixed string is returned regardless of the where clause or ordering set on this query.
   */
  public String getObjectTypeName()
  {
    return "vignette.ejb.cms.CMSObject";
  }
}
