/*
 * Holds one category row in memory, with a modified flag for each column that its setter raises.
 * The update methods use these flags to choose which columns to write. The finders call clean
 * after filling a row, so a freshly loaded row reports nothing modified, while a new row given a
 * few setters updates only those columns.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class DATaxonomyCategoryRow {
   private ObjectId mId;
   private boolean mModId = false;

   public void setId(ObjectId x) {
      mId = x;
      mModId = true;
   }

   public boolean modId() {
      return mModId;
   }

   public ObjectId getId() {
      return mId;
   }
   private String mName;
   private boolean mModName = false;
   private ObjectId mParentId;

   public void setName(String x) {
      mName = x;
      mModName = true;
   }

   public boolean modName() {
      return mModName;
   }

   public String getName() {
      return mName;
   }

   /**
    * Setters do not run this check; callers invoke it themselves before storing a name.
    */
   public static void validateName(String x) {
      ObjectNameValidator.validate(x, false);
   }
   private boolean mModParentId = false;
   private ObjectId mTaxonomyId;

   public void setParentId(ObjectId x) {
      mParentId = x;
      mModParentId = true;
   }

   public boolean modParentId() {
      return mModParentId;
   }

   public ObjectId getParentId() {
      return mParentId;
   }
   private boolean mModTaxonomyId = false;
   private String mPath;

   public void setTaxonomyId(ObjectId x) {
      mTaxonomyId = x;
      mModTaxonomyId = true;
   }

   public boolean modTaxonomyId() {
      return mModTaxonomyId;
   }

   public ObjectId getTaxonomyId() {
      return mTaxonomyId;
   }
   private boolean mModPath = false;

   public void setPath(String x) {
      mPath = x;
      mModPath = true;
   }

   public boolean modPath() {
      return mModPath;
   }

   public String getPath() {
      return mPath;
   }

   public static void validatePath(String x) {
      TreePathValidator.validate(x, false);
   }

   /**
    * True when any column, id included, has been set since construction or the last clean.
    */
   public boolean modified() {
      boolean result = false;
      if (mModId || mModName || mModParentId || mModTaxonomyId || mModPath) {
         result = true;
      }
      return result;
   }

   public void clean() {
      mModId = false;
      mModName = false;
      mModParentId = false;
      mModTaxonomyId = false;
      mModPath = false;
   }

   /**
    * Joins id, name, parentId and taxonomyId with commas; the path is not included.
    */
   @Override
   public String toString() {
      return "" + mId + "," +
         mName + "," +
         mParentId + "," +
         mTaxonomyId;
   }

}
