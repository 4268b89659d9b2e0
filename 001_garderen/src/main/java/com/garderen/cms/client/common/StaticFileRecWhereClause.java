/*
 * Where clause for static file record queries. It uses StaticFileRecBundleFlags, and
 * addWhereClause nests only other StaticFileRecWhereClause objects in termList.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

public class StaticFileRecWhereClause
  extends FileRecItemWhereClause
  implements ITranslatableJavaBean
{
  protected PropFlags createPropFlags()
  {
    return new StaticFileRecBundleFlags();
  }
  
  public void addWhereClause(WhereClause clause)
    throws CMSException
  {
    // Blocks direct self-nesting, which would put this clause inside its own term list. A null
    // clause is accepted and adds nothing.
    if (clause == this) {
      throw new IllegalArgumentException("Cannot add a where clause to itself.");
    }
    if (clause != null)
    {
      String haveName = clause.getClass().getName();
      // Exact class name match, so subclasses are refused. Unlike the query's check, the message
      // reports the expected name.
      String wantName = "com.garderen.cms.client.common.StaticFileRecWhereClause";
      if (!haveName.equals(wantName))
      {
        MsgObject mo = CComMsg.getMsgObject("4", this, wantName);
        
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
    }
    if (clause != null) {
      this.termList.add(clause);
    }
  }
}
