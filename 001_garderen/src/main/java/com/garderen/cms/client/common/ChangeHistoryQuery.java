package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

/**
 * The ChangeHistoryQuery represents a query which can be used with findObjects
 * method.
 */
public class ChangeHistoryQuery extends CMSObjectQuery 
   implements ITranslatableJavaBean
{

   /**
    * Default constructor.
    */
   public ChangeHistoryQuery()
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
   public PropFlags createPropFlags() 
   {
      // A new flags object is created on each call, so callers never share one instance.
      return new ChangeHistoryBundleFlags();
   }

   /**
    * This method creates a WhereClause object which is suitable
    * for use with this object type.
    *
    * @return A WhereClause object.
    */
   public WhereClause createWhereClause()
   {
      // This returns the one class that setWhereClause accepts.
      return new ChangeHistoryWhereClause();
   }

   /**
    * This method indicates if a property is multi-valued.
    *
    * @param propVal The property.
    *
    * @return Indication if the property is multi-valued.
    */
   protected boolean isMultiValued(int propVal)
   {
      // The six change-history properties, values 28 to 33, are single-valued. Every other value
      // is decided by the base class.
      switch (propVal)
      {
         case ChangeHistoryProp.OBJECT_ID_VAL:
         case ChangeHistoryProp.SNAPSHOT_ID_VAL:
         case ChangeHistoryProp.USER_ID_VAL:
         case ChangeHistoryProp.OPERATION_VAL:
         case ChangeHistoryProp.MOD_TIME_VAL:
         case ChangeHistoryProp.MOD_COMMENT_VAL:
            return false;

         default:
            // delegate to parent
            return super.isMultiValued(propVal);
      }
   }

   /**
    * This method sets the WhereClause to use for the query.
    *
    * @param whereClause The WhereClause.
    * 
    * @exception CMSException This exception is thrown if a problem occurs.
    */

   public void setWhereClause(WhereClause whereClause)  
      throws CMSException
   {
      // must be the proper WhereClause
      if (whereClause != null)
      {
         // Classes are compared by exact name, so a subclass of ChangeHistoryWhereClause is
         // rejected as well.
         String className1 = whereClause.getClass().getName();
         String className2 = "com.garderen.cms.client.common.ChangeHistoryWhereClause";

         if (className1.equals(className2) == false)
         {
            // generate exception
            MsgObject mo = CComMsg.getMsgObject(
               "4", this, className1);
            // The message carries the name of the rejected class.
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, 
               this, mo);
         }
      }
   
      // A null clause passes the check and is stored, which replaces any earlier clause.
      this.whereClause = whereClause;
   }

   ////////////////
   // order-by
   ////////////////

   /**
    * This method adds the objectId property to the list
    * of ordered properties. 
    * <P>
    * The sort order for this property defaults to ascending.
    *
    * @see com.garderen.util.OrderByList
    */
   public void addOrderByObjectId()
   {
      // The single-argument addOrderBy is used here, so the sort order is ascending, as documented
      // above.
      addOrderBy(ChangeHistoryProp.OBJECT_ID);
   }

   /**
    * This method adds the objectId property to the list
    * of ordered properties. 
    *
    * @param ascending This parameter defines the property's 
    * sort order. It is true for ascending and false for descending.
    *
    * @see com.garderen.util.OrderByList
    */
   public void addOrderByObjectId(boolean ascending)
   {
      addOrderBy(ChangeHistoryProp.OBJECT_ID, ascending);
   }

   /**
    * This method adds the snapshotId property to the list
    * of ordered properties. 
    * <P>
    * The sort order for this property defaults to ascending.
    *
    * @see com.garderen.util.OrderByList
    */
   public void addOrderBySnapshotId()
   {
      addOrderBy(ChangeHistoryProp.SNAPSHOT_ID);
   }

   /**
    * This method adds the snapshotId property to the list
    * of ordered properties. 
    *
    * @param ascending This parameter defines the property's 
    * sort order. It is true for ascending and false for descending.
    *
    * @see com.garderen.util.OrderByList
    */
   public void addOrderBySnapshotId(boolean ascending)
   {
      addOrderBy(ChangeHistoryProp.SNAPSHOT_ID, ascending);
   }

   /**
    * This method adds the userId property to the list
    * of ordered properties. 
    * <P>
    * The sort order for this property defaults to ascending.
    *
    * @see com.garderen.util.OrderByList
    */
   public void addOrderByUserId()
   {
      addOrderBy(ChangeHistoryProp.USER_ID);
   }

   /**
    * This method adds the userId property to the list
    * of ordered properties. 
    *
    * @param ascending This parameter defines the property's 
    * sort order. It is true for ascending and false for descending.
    *
    * @see com.garderen.util.OrderByList
    */
   public void addOrderByUserId(boolean ascending)
   {
      addOrderBy(ChangeHistoryProp.USER_ID, ascending);
   }

   /**
    * This method adds the operation property to the list
    * of ordered properties. 
    * <P>
    * The sort order for this property defaults to ascending.
    *
    * @see com.garderen.util.OrderByList
    */
   public void addOrderByOperation()
   {
      addOrderBy(ChangeHistoryProp.OPERATION);
   }

   /**
    * This method adds the operation property to the list
    * of ordered properties. 
    *
    * @param ascending This parameter defines the property's 
    * sort order. It is true for ascending and false for descending.
    *
    * @see com.garderen.util.OrderByList
    */
   public void addOrderByOperation(boolean ascending)
   {
      addOrderBy(ChangeHistoryProp.OPERATION, ascending);
   }

   /**
    * This method adds the modTime property to the list
    * of ordered properties. 
    * <P>
    * The sort order for this property defaults to ascending.
    *
    * @see com.garderen.util.OrderByList
    */
   public void addOrderByModTime()
   {
      addOrderBy(ChangeHistoryProp.MOD_TIME);
   }

   /**
    * This method adds the modTime property to the list
    * of ordered properties. 
    *
    * @param ascending This parameter defines the property's 
    * sort order. It is true for ascending and false for descending.
    *
    * @see com.garderen.util.OrderByList
    */
   public void addOrderByModTime(boolean ascending)
   {
      addOrderBy(ChangeHistoryProp.MOD_TIME, ascending);
   }

   /**
    * This method adds the modComment property to the list
    * of ordered properties. 
    * <P>
    * The sort order for this property defaults to ascending.
    *
    * @see com.garderen.util.OrderByList
    */
   public void addOrderByModComment()
   {
      addOrderBy(ChangeHistoryProp.MOD_COMMENT);
   }

   /**
    * This method adds the modComment property to the list
    * of ordered properties. 
    *
    * @param ascending This parameter defines the property's 
    * sort order. It is true for ascending and false for descending.
    *
    * @see com.garderen.util.OrderByList
    */
   public void addOrderByModComment(boolean ascending)
   {
      addOrderBy(ChangeHistoryProp.MOD_COMMENT, ascending);
   }

   public String getObjectTypeName()
{
	// This is a fixed string, not taken from the class name, so renaming the class does not change
	// it.
	return "vignette.ejb.cms.ChangeHistory";
} 

}
