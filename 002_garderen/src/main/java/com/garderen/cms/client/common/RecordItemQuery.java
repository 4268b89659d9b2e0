/*
 * Query definition for record items. It supplies record-item flag and where-clause objects and
 * reports which of the three record properties hold several values. It accepts only an exact
 * RecordItemWhereClause and adds sort helpers for the two id properties.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

public class RecordItemQuery extends ProjectItemQuery implements ITranslatableJavaBean
{
  public PropFlags createPropFlags()
  {
    return new RecordItemBundleFlags();
  }

  public WhereClause createWhereClause()
  {
    return new RecordItemWhereClause();
  }

  /**
   * 28, 29 and 30 are KEY_VAL, RECORD_SOURCE_ID_VAL and XML_FILE_ID_VAL. Only the key, an Object
   * array in RecordItemBundle, counts as multi-valued; other values go to ProjectItemQuery.
   */
  protected boolean isMultiValued(int propVal)
  {
    switch (propVal)
    {
    case 28:
      return true;
    case 29:
      return false;
    case 30:
      return false;
    }

    return super.isMultiValued(propVal);
  }

  public void setWhereClause(WhereClause whereClause)
    throws CMSException
  {
    if (whereClause != null)
    {
      // Compares exact class names, so a subclass of RecordItemWhereClause is rejected too; a null
      // clause skips the check and is stored, clearing the clause.
      String name1 = whereClause.getClass().getName();
      String name2 = "com.garderen.cms.client.common.RecordItemWhereClause";
      if (name1.equals(name2) == false)
      {
        MsgObject mo = CComMsg.getMsgObject("4", this, name1);
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
    }
    this.whereClause = whereClause;
  }

  public void addOrderByRecordSourceId()
  {
    addOrderBy(RecordItemProp.RECORD_SOURCE_ID);
  }

  public void addOrderByRecordSourceId(boolean ascending)
  {
    addOrderBy(RecordItemProp.RECORD_SOURCE_ID, ascending);
  }

  public void addOrderByXmlFileId()
  {
    addOrderBy(RecordItemProp.XML_FILE_ID);
  }

  public void addOrderByXmlFileId(boolean ascending)
  {
    addOrderBy(RecordItemProp.XML_FILE_ID, ascending);
  }

  public String getObjectTypeName()
  {
    return "vignette.ejb.cms.RecordItem";
  }
}
