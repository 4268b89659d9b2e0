package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.PropFlags;
import com.garderen.util.StringQueryOp;

/**
 * A WhereClause is used to specify the conditions of a query to the data store for the 
 * RecordItemQuery. A query can be made for objects of a particular type. It can also be made
 * against any set of properties of the object type.
 *
 * @see com.garderen.cms.client.common.RecordItemQuery
 */
public class RecordItemWhereClause extends ProjectItemWhereClause implements ITranslatableJavaBean
{
   /**
    * Creates the appropriate <code>PropFlags</code> object for this whereclause.
    * @return the appropriate <code>PropFlags</code> object for this whereclause.
    */
   protected PropFlags createPropFlags()
   {
      return new RecordItemBundleFlags();
   }

   /**
    * Adds a where clause. If the input parameter is not a RecordItemWhereClause, an exception
    * is thrown.
    * @param clause RecordItem WhereClause.
    */
   public void addWhereClause(WhereClause clause) throws CMSException
   {
      // Rejecting the clause itself keeps it from becoming one of its own terms. This throws a
      // plain IllegalArgumentException rather than a CMSException.
      if (clause == this) 
      {
         throw new IllegalArgumentException("Cannot add a where clause to itself.");
      }
      if (clause != null) 
      {
         String haveName=clause.getClass().getName();
         String wantName="com.garderen.cms.client.common.RecordItemWhereClause";
         // The class name must match exactly, so subclasses of RecordItemWhereClause are rejected
         // too.
         if (!haveName.equals(wantName)) 
         {
            MsgObject mo = CComMsg.getMsgObject("4",this,wantName);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
         }
      }
      // A null clause is ignored without an error and adds no term.
      if (clause != null) 
      {
         termList.add(clause);
      }
   }

   // -------------------------------------
   // recordSourceId
   public void checkRecordSourceId(ObjectQueryOp op, ObjectId val)
   {
      // Each call appends a term. Repeated calls add repeated terms rather than replacing earlier
      // ones.
      termList.add(new WhereTerm(RecordItemProp.RECORD_SOURCE_ID, op, val));
   }

   // Query properties for the record key, which are not bundle properties.

   // -------------------------------------
   // stringKey
   public static final QueryProp STRING_KEY_QUERY_PROP = new QueryProp("stringKey");

   /**
    * The key terms use QueryProp rather than RecordItemProp, so they have no flag in
    * RecordItemBundleFlags and no bundle getter. A null val is stored in the term as given.
    */
   public void checkStringKey(StringQueryOp op, String val)
   {
      termList.add(new WhereTerm(STRING_KEY_QUERY_PROP, op, val));
   }


   // -------------------------------------
   // integerKey
   public static final QueryProp INTEGER_KEY_QUERY_PROP = new QueryProp("integerKey");

   public void checkIntegerKey(ObjectQueryOp op, Integer val)
   {
      termList.add(new WhereTerm(INTEGER_KEY_QUERY_PROP, op, val));
   }


   // -------------------------------------
   // multiValuedKey
   public static final QueryProp MULTI_VALUED_KEY_QUERY_PROP = new QueryProp("multiValuedKey");

   public void checkMultiValuedKey(ObjectQueryOp op, Object val)
   {
      termList.add(new WhereTerm(MULTI_VALUED_KEY_QUERY_PROP, op, val));
   }


}
