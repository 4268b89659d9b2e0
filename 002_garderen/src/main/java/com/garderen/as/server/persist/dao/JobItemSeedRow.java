package com.garderen.as.server.persist.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.EnumCharValidator;

/** @ole:table name="lkt_jobitemseed" */
public class JobItemSeedRow
{
  /**
   * Holds one lkt_jobitemseed row plus a modified flag per column. A setter raises its flag on
   * every call, even with an unchanged value, so the flag records assignment rather than change.
   */
  private ObjectId mJobId;
  private boolean mModJobId=false;
  public void setJobId(ObjectId x){ mJobId = x; mModJobId=true; }
  public boolean modJobId(){ return mModJobId; }
  /** @ole:column type="bigint" name="jobid" not-null="true" */
  public ObjectId getJobId(){ return mJobId; }

  private ObjectId mAncestor;
  private boolean mModAncestor=false;
  public void setAncestor(ObjectId x){ mAncestor = x; mModAncestor=true; }
  public boolean modAncestor(){ return mModAncestor; }
  /** @ole:column not-null="true" type="bigint" name="ancestor" */
  public ObjectId getAncestor(){ return mAncestor; }

  private ObjectId mDescendent;
  private boolean mModDescendent=false;
  public void setDescendent(ObjectId x){ mDescendent = x; mModDescendent=true; }
  public boolean modDescendent(){ return mModDescendent; }
  /** @ole:column not-null="true" type="bigint" name="descendent" */
  public ObjectId getDescendent(){ return mDescendent; }

  private ObjectId mReferrer;
  private boolean mModReferrer=false;
  public void setReferrer(ObjectId x){ mReferrer = x; mModReferrer=true; }
  public boolean modReferrer(){ return mModReferrer; }
  /** @ole:column not-null="true" type="bigint" name="referrer" */
  public ObjectId getReferrer(){ return mReferrer; }

  private ObjectId mReferent;
  private boolean mModReferent=false;
  public void setReferent(ObjectId x){ mReferent = x; mModReferent=true; }
  public boolean modReferent(){ return mModReferent; }
  /** @ole:column not-null="true" type="bigint" name="referent" */
  public ObjectId getReferent(){ return mReferent; }

  private String mRelation;
  private boolean mModRelation=false;
  public void setRelation(String x){ mRelation = x; mModRelation=true; }
  public boolean modRelation(){ return mModRelation; }
  /**
   *  validator="[PEAA]" TODO add support for column validation
   *
   * @ole:column length="4" not-null="true" name="relation" type="character"
   **/
  public static void validateRelation(final String pValue)
  {
  }
  public String getRelation(){ return mRelation; }

  /**
   * Primitive columns read as false or 0 until set. Only the modified flag distinguishes an unset
   * value from an explicit false or 0.
   */
  private boolean mPrimaryItem;
  private boolean mModPrimaryItem=false;
  public void setPrimaryItem(boolean x){ mPrimaryItem = x; mModPrimaryItem=true; }
  public boolean modPrimaryItem(){ return mModPrimaryItem; }
  /** @ole:column type="boolean" name="primaryitem" not-null="true" */
  public boolean getPrimaryItem(){ return mPrimaryItem; }

  private String mStatus;
  private boolean mModStatus=false;
  public void setStatus(String x){ mStatus = x; mModStatus=true; }
  public boolean modStatus(){ return mModStatus; }
  /**
   *  status - 'rslt' - rejected due to session state
   *  no validation is applied to this column.
   *
   * @ole:column type="character" name="status" length="4" not-null="true"
   **/
  public static void validateStatus(final String pValue)
  {
  }
  public String getStatus(){ return mStatus; }

  /**
   * Backs the column named "level". For example, 1 admits only immediate children and 2 admits
   * children and grandchildren.
   */
  private int mlvl;
  private boolean mModlvl=false;
  public void setlvl(int x){ mlvl = x; mModlvl=true; }
  public boolean modlvl(){ return mModlvl; }
  /**
   *  the level is a filtering criteria that must be satisfied in order to include
   *  the link.  all references must be relative to the parent (eg, 1 means only
   *  an immediate child in the hierarchy, 2 means no more than a grandchild,
   *   etc)
   *
   * @ole:column not-null="true" name="level" type="integer"
   **/
  public int getlvl(){ return mlvl; }

  private String mPublishPolicy;
  private boolean mModPublishPolicy=false;
  public void setPublishPolicy(String x){ mPublishPolicy = x; mModPublishPolicy=true; }
  public boolean modPublishPolicy(){ return mModPublishPolicy; }
  /**
   *  this specifies how to handle a descendent if it is referenced by multiple
   *  ancestors.  valid values: 'movd':
   *  (the default) do not append to the descendent in the first place, but
   *  rather, have the descendent be affected as part of the ancestor that
   *  initiated the publish.
   *  'copy': make a copy of the descendent (duplicate
   *  index), and have the same location specified for the ancestor apply to
   *  the descendent.
   *  possibly more values
   *
   * @ole:column validator="EnumCharValidator.validate(\"MVTSVNT\")"
   *             default="move"
   *             type="character"
   *             length="6"
   *             name="publishpolicy"
   **/
  public static void validatePublishPolicy(final String pValue)
  {
    EnumCharValidator.validate(pValue, false);
  }
  public String getPublishPolicy(){ return mPublishPolicy; }

  /**
   * This is the only id column allowed to hold null. An ancestor that is the primary item can
   * leave it unset.
   */
  private ObjectId mPrimaryReferrer;
  private boolean mModPrimaryReferrer=false;
  public void setPrimaryReferrer(ObjectId x){ mPrimaryReferrer = x; mModPrimaryReferrer=true; }
  public boolean modPrimaryReferrer(){ return mModPrimaryReferrer; }
  /**
   *  regarding the ancestor, if both of these are specified, only use the
   *  primary referrer.  this does not count if the ancestor is the primary
   *  item, since it has no referrer.
   *
   * @ole:column type="bigint" name="primaryreferrer" not-null="false"
   **/
  public ObjectId getPrimaryReferrer(){ return mPrimaryReferrer; }


  /**
   * True if any column was assigned since construction or the last clean(). This row has no fatal
   * column, so there is one flag fewer than in the reject row. A new column must be added both
   * here and in clean(), or its assignments would go unreported or never reset.
   */
  public boolean modified()
  {
    boolean result=false;
    if (mModJobId
        || mModAncestor
        || mModDescendent
        || mModReferrer
        || mModReferent
        || mModRelation
        || mModPrimaryItem
        || mModStatus
        || mModlvl
        || mModPublishPolicy
        || mModPrimaryReferrer
    ) {result=true; }
    return result;
  }

  /**
   * Clears the flags but keeps every value, so the row can be reused as a baseline after a write.
   */
  public void clean()
  {
    mModJobId=false;
    mModAncestor=false;
    mModDescendent=false;
    mModReferrer=false;
    mModReferent=false;
    mModRelation=false;
    mModPrimaryItem=false;
    mModStatus=false;
    mModlvl=false;
    mModPublishPolicy=false;
    mModPrimaryReferrer=false;
  }

  /**
   * Comma-separated job, ancestor, descendent, referrer, referent, publish policy and primary
   * referrer, with a space after the last comma. Unset object fields appear as "null".
   */
  public String toString()
  {
    return ""+mJobId+","+
        mAncestor+","+
        mDescendent+","+
        mReferrer+","+
        mReferent+","+
        mPublishPolicy+", "+
        mPrimaryReferrer;
    }

}
