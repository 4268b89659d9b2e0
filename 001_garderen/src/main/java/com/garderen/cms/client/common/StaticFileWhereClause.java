/*
 * Where clause for static file queries, built on StaticFileBundleFlags. Terms go into termList
 * either as nested StaticFileWhereClause objects or as a single record-source-id comparison.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.PropFlags;

public class StaticFileWhereClause
  extends FileItemWhereClause
  implements ITranslatableJavaBean
{
  protected PropFlags createPropFlags()
  {
    return new StaticFileBundleFlags();
  }
  
  public void addWhereClause(WhereClause clause)
    throws CMSException
  {
    if (clause == this) {
      throw new IllegalArgumentException("Cannot add a where clause to itself.");
    }
    if (clause != null)
    {
      String haveName = clause.getClass().getName();
      // Only an exact StaticFileWhereClause may be nested; any other class, subclasses included,
      // raises INVALID_PARAMETER.
      String wantName = "com.garderen.cms.client.common.StaticFileWhereClause";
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
  
  /**
   * Appends one term comparing the record source id with val under op, using StaticFileProp rather
   * than StaticFileRecProp. Each call adds another term and does not replace an earlier one.
   */
  public void checkRecordSourceId(ObjectQueryOp op, ObjectId val)
  {
    this.termList.add(new WhereTerm(StaticFileProp.RECORD_SOURCE_ID, op, val));
  }
}
