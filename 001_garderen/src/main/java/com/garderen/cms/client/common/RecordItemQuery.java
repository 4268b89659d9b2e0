package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

/**
 * A query to retrieve and find a set of RecordItem objects from the data store. 
 * <br>Multi-valued properties of RecordItemQuery are
 * as follows:
 * <dl>
 * <dt><code>key</code></dt>
 * <dd>The key of the RecordItem.</dd>
 * </dl>
 *
 * @see com.garderen.cms.client.common.RecordItemWhereClause
 */
public class RecordItemQuery extends ProjectItemQuery implements ITranslatableJavaBean
{
   /**
    * Creates the appropriate <code>PropFlags</code> object for this query result.
    * @return the appropriate <code>PropFlags</code> object for this query result.
    */
   public PropFlags createPropFlags()
   {
      // The flags cover all 33 RecordItemProp values, the same set that RecordItemBundle uses.
      return new RecordItemBundleFlags();
   }

   /** 
    * Creates the where clause type used by this query.
    * @return a new <code>RecordItemWhereClause</code>.
    */
   public WhereClause createWhereClause()
   {
      return new RecordItemWhereClause();
   }

   /** 
    * Returns whether a specified property of a query can take an array 
    * or a single value
    * @param propVal the integer value of the property.
    * @return true if the property of the query takes an array of values.
    */
   protected boolean isMultiValued(int propVal)
   {
      // Key is held as an Object[], so it accepts an array of values, while the two ids accept one
      // value each. All other values are decided by the superclass.
      switch(propVal)
      {
         case RecordItemProp.KEY_VAL:
            return true;
         case RecordItemProp.RECORD_SOURCE_ID_VAL:
         case RecordItemProp.XML_FILE_ID_VAL:
            return false;
         default:
            return super.isMultiValued(propVal);
      }
   }

   /**
    * Resets the WhereClause of the template. If the input parameter is not a
    * RecordItemWhereClause, an exception is thrown.
    * @param clause the WhereClause of the template
    */
   public void setWhereClause(WhereClause clause) throws CMSException
   {
      // A null clause is accepted and clears the current where clause.
      if (clause != null)
      {
         String haveName=clause.getClass().getName();
         String wantName="com.garderen.cms.client.common.RecordItemWhereClause";
         // The class name must match exactly, so a subclass of RecordItemWhereClause is rejected
         // along with any other where clause type.
         if (!haveName.equals(wantName))
         {
            MsgObject mo = CComMsg.getMsgObject("4",this,haveName);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
         }
      }
      whereClause = clause;
   }
   public void addOrderByRecordSourceId() { addOrderBy(RecordItemProp.RECORD_SOURCE_ID); }
   public void addOrderByRecordSourceId(boolean ascending) { addOrderBy(RecordItemProp.RECORD_SOURCE_ID, ascending); }
   public void addOrderByXmlFileId() { addOrderBy(RecordItemProp.XML_FILE_ID); }
   public void addOrderByXmlFileId(boolean ascending) { addOrderBy(RecordItemProp.XML_FILE_ID, ascending); }

   /**
    * Returns the name of the RecordItem object type.
    *
    * @return <code>vignette.ejb.cms.RecordItem</code>
    */
   public String getObjectTypeName()
   {
      return "vignette.ejb.cms.RecordItem";
   }
}
