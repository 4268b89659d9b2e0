/*
 * Holds one stage parameter row in memory, with each of its three fields paired with a flag. A
 * setter raises its flag and clean() lowers them all, so modified() tells whether any field was
 * set since the last clean().
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class StageMsgParamsRow {
   private ObjectId mStageId;
   private boolean mModStageId = false;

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
   private String mName;
   private boolean mModName = false;

   public void setName(String x)
   {
      mName = x;
      mModName = true;
   }

   public boolean modName()
   {
      return mModName;
   }

   public String getName()
   {
      return mName;
   }

   /**
    * The setters store any value without checking, so the name and value validators are separate
    * static calls, each passing false as the nullable flag.
    */
   public static void validateName(String x)
   {
      TinyStringValidator.validate(x, false);
   }
   private String mVal;
   private boolean mModVal = false;

   public void setVal(String x)
   {
      mVal = x;
      mModVal = true;
   }

   public boolean modVal()
   {
      return mModVal;
   }

   public String getVal()
   {
      return mVal;
   }

   public static void validateVal(String x)
   {
      SmallStringValidator.validate(x, false);
   }

   public boolean modified()
   {
      boolean result = false;
      if ((mModStageId || mModName || mModVal)) {
            result = true;
      }
      return result;
   }

   public void clean()
   {
      mModStageId = false;
      mModName = false;
      mModVal = false;
   }
}
