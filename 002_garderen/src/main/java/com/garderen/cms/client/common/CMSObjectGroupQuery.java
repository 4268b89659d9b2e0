/*
 * Specialises the generic object query for object groups. It supplies the matching flag and
 * where-clause types, reports the membership query property as single-valued, and accepts only one
 * where-clause class.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

public class CMSObjectGroupQuery
  extends CMSObjectQuery
  implements ITranslatableJavaBean
{
  public PropFlags createPropFlags()
  {
    return new CMSObjectGroupBundleFlags();
  }
  
  public WhereClause createWhereClause()
  {
    return new CMSObjectGroupWhereClause();
  }
  
  protected boolean isMultiValued(int propVal)
  {
    switch (propVal)
    {
    // MEMBERSHIP_QUERY is reported as single-valued. All other codes defer to the parent.
    case CMSObjectGroupProp.MEMBERSHIP_QUERY_VAL: 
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
      String wantName = "com.garderen.cms.client.common.CMSObjectGroupWhereClause";
      if (!haveName.equals(wantName))
      {
        MsgObject mo = CComMsg.getMsgObject("4", this, haveName);
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
    }
    // A null clause passes and clears the stored clause. Subclasses fail, because the class names
    // must match exactly.
    whereClause = clause;
  }
  
  public String getObjectTypeName()
  {
    return "vignette.ejb.cms.CMSObjectGroup";
  }
}
