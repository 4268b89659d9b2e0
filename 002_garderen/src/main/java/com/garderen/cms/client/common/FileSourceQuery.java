package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

/**
 * Query over FileSource objects. It supplies FileSource flags and a FileSource where clause, and
 * adds order-by helpers for three of its properties.
 */
public class FileSourceQuery extends CMSObjectQuery implements ITranslatableJavaBean {

   /**
    * Sets up the property flags specific to this query.
    *
    * @return The bundle corresponding to FileSourceBundle
    */
   @Override
   public PropFlags createPropFlags() {
      return new FileSourceBundleFlags();
   }

   /**
    * Sets up the where clause for this query.
    *
    * @return WhereClause corresponding to FileSourceWhereClause
    */
   @Override
   public WhereClause createWhereClause() {
      return new FileSourceWhereClause();
   }

   /**
    * Is this property multi valued.
    * @param val property value.
    * @return true if it is multi valued.
    */
   protected boolean isMultiValued(int val) {
      // Among the FileSource properties, only defaultDeploymentTypeList, an array, is multi
      // valued. Shared properties are decided by the superclass.
      switch(val) {
      case FileSourceProp.MOUNT_PATH_VAL:
         return false;
      case FileSourceProp.MOUNT_PATH_ABSOLUTE_VAL:
         return false;
      case FileSourceProp.CMS_WRITABLE_VAL:
         return false;
      case FileSourceProp.SCAN_ID_VAL:
         return false;
      case FileSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST_VAL:
         return true;
      case FileSourceProp.DELETE_PENDING_VAL:
         return false;
      default:
         return super.isMultiValued(val);
      }
   }

   /**
    * Sets the where clause for this query.
    *
    * @param clause the where clause for this query
    * @throws CMSException if the where clause is not of corresponding type
    */
   public void setWhereClause(WhereClause clause) throws CMSException {
      // The class name must match exactly, so a subclass of FileSourceWhereClause is rejected too.
      // Null passes the check and clears the where clause.
      if ((clause != null) && (!clause.getClass().getName().equals(
            "com.garderen.cms.client.common.FileSourceWhereClause"))) {
         final String msg = clause.getClass().getName();
         MsgObject msgObj = com.garderen.cms.client.common.CComMsg.getMsgObject(
               "4", this, msg);
         throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, msgObj);
      }

      // This is reached only for null or an exact FileSourceWhereClause.
      whereClause = clause;
   }

   /**
    * Adds orderby mountPath
    */
   public void addOrderByMountPath() {
      addOrderBy(FileSourceProp.MOUNT_PATH);
   }

   /**
    * Adds orderby mountPath
    * @param ascending true for ascending order, false for descending.
    */
   public void addOrderByMountPath(boolean ascending) {
      addOrderBy(FileSourceProp.MOUNT_PATH, ascending);
   }

   /**
    * Adds orderby mountPathAbsolute
    */
   public void addOrderByMountPathAbsolute() {
      addOrderBy(FileSourceProp.MOUNT_PATH_ABSOLUTE);
   }

   /**
    * Adds orderby mountPathAbsolute
    * @param ascending true for ascending order, false for descending.
    */
   public void addOrderByMountPathAbsolute(boolean ascending) {
      addOrderBy(FileSourceProp.MOUNT_PATH_ABSOLUTE, ascending);
   }

   /**
    * Adds orderby scanId
    */
   public void addOrderByScanId() {
      addOrderBy(FileSourceProp.SCAN_ID);
   }

   /**
    * Adds orderby scanId
    * @param ascending true for ascending order, false for descending.
    */
   public void addOrderByScanId(boolean ascending) {
      addOrderBy(FileSourceProp.SCAN_ID, ascending);
   }

   /**
    * Returns the name of the type of object associated with this query.
    * @return the name of the type of object associated with this query.
    */
   public String getObjectTypeName() {

      // This is a fixed name and does not vary with the instance.
      return "vignette.ejb.cms.FileSource";

   }
}
