package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.DateQueryOp;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.PropFlags;
import com.garderen.util.StringQueryOp;

import java.util.Date;

/**
 * The ChangeHistoryWhereClause represents the recursive criteria object
 * which fetches objects based on supplied properties and logical operator.
 */
public class ChangeHistoryWhereClause extends CMSObjectWhereClause 
   implements ITranslatableJavaBean
{
   /**
    * Default constructor.
    */
   public ChangeHistoryWhereClause()
   {
   }

   ////////////////////////////////////////////////////////////////////////
   // abstract methods implemented from base class
   ////////////////////////////////////////////////////////////////////////

   /**
    * This method creates a PropFlags object which is suitable
    * for use with this object type.
    *
    * @return A PropFlags object.
    */
   protected PropFlags createPropFlags() 
   {
      return new ChangeHistoryBundleFlags();
   }

   /**
    * This method adds a WhereClause to use for the query.
    *
    * @param whereClause The WhereClause.
    * 
    * @exception CMSException This exception is thrown if a problem occurs.
    */

   public void addWhereClause(WhereClause whereClause) 
      throws CMSException
   {
      // Only direct self-addition is caught. A cycle that goes through another clause is not
      // detected here.
      if (whereClause == this)
      {
         throw new IllegalArgumentException
            ("Cannot add a where clause to itself.");
      }

      // must be the proper WhereClause
      if (whereClause != null)
      {
         // Classes are compared by exact name, so subclasses are rejected as well.
         String className1 = whereClause.getClass().getName();
         String className2 = "com.garderen.cms.client.common.ChangeHistoryWhereClause";

         if (className1.equals(className2) == false)
         {
            // generate exception
            MsgObject mo = CComMsg.getMsgObject(
               "4", this, className2);
            // The message carries the expected class name, not the rejected one.
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, 
               this, mo);
         }
      }

      // A null clause is ignored and adds nothing.
      if (whereClause != null)
      {
         termList.add(whereClause);
      }
   }
 
   /**
    * This method adds criteria to check if the objectId property
    * satisfies the logical role with the value.
    *
    * @see com.garderen.util.QueryOp
    *
    * @param op     The criterion logical operator.
    * @param val The object to check against.
    */
   public void checkObjectId(ObjectQueryOp op, ObjectId val)
   {
      // Terms are appended in call order. The operator and value are not checked here.
      termList.add(new WhereTerm(
         ChangeHistoryProp.OBJECT_ID, op, val));
   }

   /**
    * This method adds criteria to check if the snapshotId property
    * satisfies the logical role with the value.
    *
    * @see com.garderen.util.QueryOp
    *
    * @param op     The criterion logical operator.
    * @param val The object to check against.
    */
   public void checkSnapshotId(ObjectQueryOp op, ObjectId val)
   {
      termList.add(new WhereTerm(
         ChangeHistoryProp.SNAPSHOT_ID, op, val));
   }

   /**
    * This method adds criteria to check if the userId property
    * satisfies the logical role with the value.
    *
    * @see com.garderen.util.QueryOp
    *
    * @param op     The criterion logical operator.
    * @param val The string to check against.
    */
   public void checkUserId(StringQueryOp op, String val)
   {
      termList.add(new WhereTerm(
         ChangeHistoryProp.USER_ID, op, val));
   }

   /**
    * This method adds criteria to check if the operation property
    * satisfies the logical role with the value.
    *
    * @see com.garderen.util.QueryOp
    *
    * @param op     The criterion logical operator.
    * @param val The string to check against.
    */
   public void checkOperation(StringQueryOp op, String val)
   {
      termList.add(new WhereTerm(
         ChangeHistoryProp.OPERATION, op, val));
   }

   /**
    * This method adds criteria to check if the modTime property
    * satisfies the logical role with the value.
    *
    * @see com.garderen.util.QueryOp
    *
    * @param op     The criterion logical operator.
    * @param val The Date to check against.
    */
   public void checkModTime(DateQueryOp op, Date val)
   {
      termList.add(new WhereTerm(
         ChangeHistoryProp.MOD_TIME, op, val));
   }

   /**
    * This method adds criteria to check if the modComment property
    * satisfies the logical role with the value.
    *
    * @see com.garderen.util.QueryOp
    *
    * @param op     The criterion logical operator.
    * @param val The string to check against.
    */
   public void checkModComment(StringQueryOp op, String val)
   {
      termList.add(new WhereTerm(
         ChangeHistoryProp.MOD_COMMENT, op, val));
   }

}
