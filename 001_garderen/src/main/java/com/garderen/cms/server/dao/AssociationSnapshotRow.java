/*
 * Holds one vgnAssociationSnapshot row in memory, with a modified flag per column that the
 * matching setter raises. modified reports whether any flag is set and clean lowers all four, so a
 * caller can fill the row through the setters and then call clean to mark it unchanged. insert in
 * AssociationSnapshotBase reads the values through the getters and does not check the flags.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class AssociationSnapshotRow 
{
   private ObjectId mCmsObjectId;
   /**
    * Each flag starts false, and its setter raises it even when the new value is null or equal to
    * the old one.
    */
   private boolean mModCmsObjectId = false;
   public void setCmsObjectId(ObjectId x) 
   {
      this.mCmsObjectId = x;
      mModCmsObjectId = true;
   }
   public boolean modCmsObjectId()
   {
      return mModCmsObjectId;
   }
   public ObjectId getCmsObjectId() 
   {
      return this.mCmsObjectId;
   }

   private ObjectId mCategoryId;
   private boolean mModCategoryId = false;
   public void setCategoryId(ObjectId x) 
   {
      this.mCategoryId = x;
      mModCategoryId = true;
   }
   public boolean modCategoryId()
   {
      return mModCategoryId;
   }
   public ObjectId getCategoryId() 
   {
      return this.mCategoryId;
   }

   private String mLabel;
   private boolean mModLabel = false;
   public void setLabel(String x) 
   {
      this.mLabel = x;
      mModLabel = true;
   }
   public boolean modLabel()
   {
      return mModLabel;
   }
   public String getLabel() 
   {
      return this.mLabel;
   }
   /**
    * Static check on a candidate label, delegated to BigStringValidator; it neither reads nor sets
    * this row's label.
    */
   public static void validateLabel(String x) 
   {
      BigStringValidator.validate(x,false);
   }

   private ObjectId mSnapshotId;
   private boolean mModSnapshotId = false;
   public void setSnapshotId(ObjectId x) 
   {
      this.mSnapshotId = x;
      mModSnapshotId = true;
   }
   public boolean modSnapshotId()
   {
      return mModSnapshotId;
   }
   public ObjectId getSnapshotId() 
   {
      return this.mSnapshotId;
   }

   public boolean modified()
   {
      boolean m;
      m = false;
      // True when at least one of the four columns has been set since construction or the last
      // clean.
      if(mModCmsObjectId || mModCategoryId || mModLabel || mModSnapshotId) m = true;
      return m;
   }

   public void clean()
   {
      this.mModCmsObjectId = false;
      this.mModCategoryId = false;
      this.mModLabel = false;
      this.mModSnapshotId = false;
   }

   public String toString()
   {
      // Fields are joined with commas in column order, and an unset field prints as null, so a row
      // with no label set prints as id1,id2,null,id3.
      return 
        "" + this.mCmsObjectId + 
        "," + this.mCategoryId + 
        "," + this.mLabel + 
        "," + this.mSnapshotId;
   }
}
