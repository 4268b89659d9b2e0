/*
 * Holds one stage-manifest record in memory as thirteen fields, each paired with a flag that its
 * setter raises. Getters return the stored value and leave the flags alone. modified() reports
 * whether any setter has run since construction or the last clean(), and clean() lowers every flag
 * at once. A loader can fill the fields through the setters and then call clean(), so the row
 * starts out unmodified and later setter calls mark which columns changed.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class StageManifestRow {
   private ObjectId mStageId;
   /**
    * Starts false and turns true on the first setStageId call. It records that a set happened, not
    * that the value differs, so setting the same id again still marks it.
    */
   private boolean mModStageId = false;

   /**
    * Assigns the value and raises the flag in the same call; a null id is stored as given.
    */
   public void setStageId(ObjectId x)
   {
      mStageId = x;
      mModStageId = true;
   }

   public boolean modStageId()
   {
      return mModStageId;
   }

   public ObjectId getStageId()
   {
      return mStageId;
   }
   private ObjectId mObjId;
   private boolean mModObjId = false;

   public void setObjId(ObjectId x)
   {
      mObjId = x;
      mModObjId = true;
   }

   public boolean modObjId()
   {
      return mModObjId;
   }

   public ObjectId getObjId()
   {
      return mObjId;
   }
   private ObjectId mSnapId;
   private boolean mModSnapId = false;

   public void setSnapId(ObjectId x)
   {
      mSnapId = x;
      mModSnapId = true;
   }

   public boolean modSnapId()
   {
      return mModSnapId;
   }

   public ObjectId getSnapId()
   {
      return mSnapId;
   }
   /**
    * Unset int fields read as 0 and unset long fields as 0L, Java's defaults, so a getter cannot
    * tell an unset field from one set to zero; only the paired mod flag tells them apart.
    */
   private int mJobOrder;
   private boolean mModJobOrder = false;

   public void setJobOrder(int x)
   {
      mJobOrder = x;
      mModJobOrder = true;
   }

   public boolean modJobOrder()
   {
      return mModJobOrder;
   }

   public int getJobOrder()
   {
      return mJobOrder;
   }
   private int mItemOrder;
   private boolean mModItemOrder = false;

   public void setItemOrder(int x)
   {
      mItemOrder = x;
      mModItemOrder = true;
   }

   public boolean modItemOrder()
   {
      return mModItemOrder;
   }

   public int getItemOrder()
   {
      return mItemOrder;
   }
   private int mSnapModCount;
   private boolean mModSnapModCount = false;

   public void setSnapModCount(int x)
   {
      mSnapModCount = x;
      mModSnapModCount = true;
   }

   public boolean modSnapModCount()
   {
      return mModSnapModCount;
   }

   public int getSnapModCount()
   {
      return mSnapModCount;
   }
   private ObjectId mJobId;
   private boolean mModJobId = false;

   public void setJobId(ObjectId x)
   {
      mJobId = x;
      mModJobId = true;
   }

   public boolean modJobId()
   {
      return mModJobId;
   }

   public ObjectId getJobId()
   {
      return mJobId;
   }
   private int mepSucc;
   private boolean mModepSucc = false;

   public void setepSucc(int x)
   {
      mepSucc = x;
      mModepSucc = true;
   }

   public boolean modepSucc()
   {
      return mModepSucc;
   }

   public int getepSucc()
   {
      return mepSucc;
   }
   private long mUnpublishDate;
   private boolean mModUnpublishDate = false;

   public void setUnpublishDate(long x)
   {
      mUnpublishDate = x;
      mModUnpublishDate = true;
   }

   public boolean modUnpublishDate()
   {
      return mModUnpublishDate;
   }

   public long getUnpublishDate()
   {
      return mUnpublishDate;
   }
   private int mPubModCount1;
   private boolean mModPubModCount1 = false;

   public void setPubModCount1(int x)
   {
      mPubModCount1 = x;
      mModPubModCount1 = true;
   }

   public boolean modPubModCount1()
   {
      return mModPubModCount1;
   }

   public int getPubModCount1()
   {
      return mPubModCount1;
   }
   private int mPubModCount2;
   private boolean mModPubModCount2 = false;

   public void setPubModCount2(int x)
   {
      mPubModCount2 = x;
      mModPubModCount2 = true;
   }

   public boolean modPubModCount2()
   {
      return mModPubModCount2;
   }

   public int getPubModCount2()
   {
      return mPubModCount2;
   }
   private long mLastPublishDate;
   private boolean mModLastPublishDate = false;

   public void setLastPublishDate(long x)
   {
      mLastPublishDate = x;
      mModLastPublishDate = true;
   }

   public boolean modLastPublishDate()
   {
      return mModLastPublishDate;
   }

   public long getLastPublishDate()
   {
      return mLastPublishDate;
   }
   private long mLastUnpublishDate;
   private boolean mModLastUnpublishDate = false;

   public void setLastUnpublishDate(long x)
   {
      mLastUnpublishDate = x;
      mModLastUnpublishDate = true;
   }

   public boolean modLastUnpublishDate()
   {
      return mModLastUnpublishDate;
   }

   public long getLastUnpublishDate()
   {
      return mLastUnpublishDate;
   }

   /**
    * ORs all thirteen flags, so a single setter call is enough to make this true; for example,
    * after only setJobOrder(5) it returns true until clean() runs.
    */
   public boolean modified()
   {
      boolean result = false;
      if ((mModStageId || mModObjId || mModSnapId || mModJobOrder || mModItemOrder || mModSnapModCount || mModJobId || mModepSucc || mModUnpublishDate || mModPubModCount1 || mModPubModCount2 || mModLastPublishDate || mModLastUnpublishDate)) {
            result = true;
      }
      return result;
   }

   /**
    * Lowers every flag but keeps all field values, so the getters still return the last values
    * set.
    */
   public void clean()
   {
      mModStageId = false;
      mModObjId = false;
      mModSnapId = false;
      mModJobOrder = false;
      mModItemOrder = false;
      mModSnapModCount = false;
      mModJobId = false;
      mModepSucc = false;
      mModUnpublishDate = false;
      mModPubModCount1 = false;
      mModPubModCount2 = false;
      mModLastPublishDate = false;
      mModLastUnpublishDate = false;
   }

   /**
    * Joins the stage, object and snapshot ids, the job id, and then the unpublish, last-publish
    * and last-unpublish dates with commas, leaving out the int fields. A row with only setStageId
    * called prints the id followed by null,null,null,0,0,0.
    */
   @Override
   public String toString() {
       return "" +
             mStageId + "," +
             mObjId + "," +
             mSnapId + "," +
             mJobId + "," +
             mUnpublishDate + "," +
             mLastPublishDate + "," +
             mLastUnpublishDate;
   }
}
