package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

/**
 * Defines parameters and criteria for search filtering used in searching for StaticFile objects.
 * 
 * StaticFileQuery is used in searching for objects just like a SQL Select statement
 * 
 * SELECT columns FROM tables WHERE conditions ORDER BY columns
 * 
 * Using setWhereClause() method will set the where conditions. The returned list of objects can further be sorted using
 * addOrderBy() like methods.
 * 
 * @see StaticFileWhereClause
 */
public class StaticFileQuery extends FileItemQuery implements ITranslatableJavaBean
{
  /**
   * Gets the object PropFlags appropriate for StaticFile.
   * 
   * @return PropFlags An object PropFlags appropriate for StaticFile.
   */
  public PropFlags createPropFlags()
  {
    // Returns StaticFileBundleFlags, so the flags follow StaticFile properties rather than
    // StaticFileRec ones.
    return new StaticFileBundleFlags();
  }

  /**
   * Factory method for creating where-clause Criteria objects appropriate to StaticFile.
   */
  public WhereClause createWhereClause()
  {
    return new StaticFileWhereClause();
  }

  /**
   * Checks if the CMS object property is allowed to have multiple values.
   * 
   * @param propVal
   *          contains StaticFileBundle.PROP.getValue().
   */
  protected boolean isMultiValued(int propVal)
  {
    // Only the two properties added for StaticFile are decided here. Every other value is left to
    // FileItemQuery.
    switch (propVal)
    {
      // the following are not multi-valued
      case StaticFileProp.XML_FILE_ID_VAL:
        return false;

      case StaticFileProp.RECORD_SOURCE_ID_VAL:
        return false;
    }
    return super.isMultiValued(propVal);
  }

  /**
   * Collects query search criteria.
   * 
   * @param whereClause
   *          The search criteria.
   */
  public void setWhereClause(WhereClause whereClause) throws CMSException
  {
    if (whereClause != null)
    {
      // The class name must match exactly, so a subclass of StaticFileWhereClause is rejected as
      // well as an unrelated type.
      String givenTypeName = whereClause.getClass().getName();
      String requiredTypeName = "com.garderen.cms.client.common.StaticFileWhereClause";
      if (! givenTypeName.equals(requiredTypeName))
      {
        MsgObject msgObject = CComMsg.getMsgObject("4", this, givenTypeName);
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, msgObject);
      }
    }
    // A null clause skips the check and is stored as is, clearing any earlier criteria.
    this.whereClause = whereClause;
  }

  /**
   * Add XmlFileId property to the order-by.
   */
  public void addOrderByXmlFileId()
  {
    addOrderBy(StaticFileProp.XML_FILE_ID);
  }

  /**
   * Add XmlFileId property to the order-by.
   * 
   * @param ascending
   *          True if order should be ascending.
   */
  public void addOrderByXmlFileId(boolean ascending)
  {
    addOrderBy(StaticFileProp.XML_FILE_ID, ascending);
  }

  /**
   * Add RecordSourceId property to the order-by.
   */
  public void addOrderByRecordSourceId()
  {
    addOrderBy(StaticFileProp.RECORD_SOURCE_ID);
  }

  /**
   * Add RecordSourceId property to the order-by.
   * 
   * @param ascending
   *          True if order should be ascending.
   */
  public void addOrderByRecordSourceId(boolean ascending)
  {
    addOrderBy(StaticFileProp.RECORD_SOURCE_ID, ascending);
  }

  // [inheritdoc]
  public String getObjectTypeName()
  {
    // Object type name used for this query. It differs from the class name of StaticFile.
    return "vignette.ejb.cms.StaticFile";
  }
}
