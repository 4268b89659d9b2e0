package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

/**
 * The RecordQuery type defines 
 * the set of predicates applicable to queries
 * against Record objects.
 * This type allows user defined test expressions 
 * on one or more properties (relationship predicates)
 * as well as name based textual searches 
 * and searches associated with the annotation 
 * @see Query, RecordItemQuery, RecordBundleFlags, 
 * RecordWhereClause, CMSObjectManager.getObjects
 */
public class RecordQuery
  extends RecordItemQuery
  implements ITranslatableJavaBean
{
  /**
   * Return the default flags for a RecordBundle.
   */
  @Override
  public PropFlags createPropFlags() {
    // Bundles returned by this query start from RecordBundleFlags rather than the flags of the
    // base query type.
    return new RecordBundleFlags();
  }

  /**
   * Return an instance of the WhereClause to be used with this 
   * type of Query.
   * @return A new instance of RecordWhereClause
   * @see RecordWhereClause
   */
  @Override
  public WhereClause createWhereClause() {
    return new RecordWhereClause();
  }

  /**
   * Tests whether this property is single valued or multi valued
   * @param propVal The prop name val
   * @return boolean with the appropriate setting
   * @see WhereClause#getPredicate
   */

  @Override
  protected boolean isMultiValued(int propVal) {
    boolean ret = false;
    // With only a default branch, every property's answer comes from RecordItemQuery.
    // Record-specific multi-valued properties would need their own case placed before default.
    switch (propVal) {
      default:
        ret = super.isMultiValued(propVal);
        break;
    }
    return ret;
  }

  /**
   * Set the whereclause to be used in the Record query
   * @param val The WhereClause to be used in the query
   * @exception CMSException If the clause is not a RecordWhereClause
   * @see WhereClause#getPredicate
   */
  @Override
  public void setWhereClause(WhereClause val) throws CMSException {
    // A null clause skips the check and is stored, which clears any clause set before.
    if (val != null) { //Do not check null case
      String voClassName = val.getClass().getName();
      String compareClassName =
        "com.garderen.cms.client.common.RecordWhereClause";
      // The class names must match exactly, so a subclass of RecordWhereClause is rejected as
      // well.
      if (!voClassName.equals(compareClassName)) {
        MsgObject msgObj =
          CComMsg.getMsgObject(
            "4",
            this,
            voClassName);
        CMSException ex =
          CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, msgObj);
        throw ex;
      }
    }
    whereClause = val;
  }

  /**
  * Returns the name of the object type that this query targets.
  */
  @Override
  public String getObjectTypeName() {
    // Fixed type name for every RecordQuery; it does not depend on the where clause or flags.
    return "vignette.ejb.cms.Record";
  }

}
