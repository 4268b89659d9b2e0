/*
 * Specialises the generic object query for object group items. It supplies the matching flag and
 * where-clause types, reports the group id property as single-valued, accepts only one
 * where-clause class, and adds ordering by group id.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

public class CMSObjectGroupItemQuery
  extends CMSObjectQuery
  implements ITranslatableJavaBean
{
  public PropFlags createPropFlags()
  {
    return new CMSObjectGroupItemBundleFlags();
  }
  
  public WhereClause createWhereClause()
  {
    return new CMSObjectGroupItemWhereClause();
  }
  
  /**
   * OBJECT_GROUP_ID is reported as single-valued. Every other code gets the parent's answer.
   */
  protected boolean isMultiValued(int propVal)
  {
    switch (propVal)
    {
    case CMSObjectGroupItemProp.OBJECT_GROUP_ID_VAL: 
      return false;
    }
    return super.isMultiValued(propVal);
  }
  
  public void setWhereClause(WhereClause clause)
    throws CMSException
  {
    // Only the exact where-clause class for this query type is accepted.
    if (clause != null)
    {
      String haveName = clause.getClass().getName();
      String wantName = "com.garderen.cms.client.common.CMSObjectGroupItemWhereClause";
      if (!haveName.equals(wantName))
      {
        MsgObject mo = CComMsg.getMsgObject("4", this, haveName);
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
    }
    // A null clause skips the check and clears the stored clause. A subclass of the expected type
    // is rejected, because the class names are compared exactly.
    whereClause = clause;
  }
  
  public void addOrderByObjectGroupId()
  {
    addOrderBy(CMSObjectGroupItemProp.OBJECT_GROUP_ID);
  }
  
  /**
   * Same ordering as the no-argument form, but the caller picks the direction.
   */
  public void addOrderByObjectGroupId(boolean ascending)
  {
    addOrderBy(CMSObjectGroupItemProp.OBJECT_GROUP_ID, ascending);
  }
  
  public String getObjectTypeName()
  {
    return "vignette.ejb.cms.CMSObjectGroupItem";
  }
}
