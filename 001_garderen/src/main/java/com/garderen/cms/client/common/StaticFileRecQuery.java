/*
 * Describes a query over static file records. It gives the object type name, and its factory
 * methods create the StaticFileRecBundleFlags and StaticFileRecWhereClause used by
 * FileRecItemQuery. setWhereClause accepts only a where clause of exactly that class, and null
 * clears the clause.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

public class StaticFileRecQuery
  extends FileRecItemQuery
  implements ITranslatableJavaBean
{
  public String getObjectTypeName()
  {
    return "vignette.ejb.cms.StaticFileRec";
  }
  
  public PropFlags createPropFlags()
  {
    return new StaticFileRecBundleFlags();
  }
  
  public WhereClause createWhereClause()
  {
    return new StaticFileRecWhereClause();
  }
  
  /**
   * The switch has no cases, so every property code is answered by FileRecItemQuery's
   * isMultiValued.
   */
  protected boolean isMultiValued(int propVal)
  {
    switch (propVal)
    {
    }
    return super.isMultiValued(propVal);
  }
  
  public void setWhereClause(WhereClause clause)
    throws CMSException
  {
    if (clause != null)
    {
      // Compares the exact runtime class name, so a subclass of StaticFileRecWhereClause is
      // rejected as well. The message carries the rejected class name.
      String haveName = clause.getClass().getName();
      String wantName = "com.garderen.cms.client.common.StaticFileRecWhereClause";
      if (!haveName.equals(wantName))
      {
        MsgObject mo = CComMsg.getMsgObject("4", this, haveName);
        
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
    }
    this.whereClause = clause;
  }
}
