/*
 * Holds one job-engine drop row in memory, with a dirty flag paired with each of its ten fields.
 * Every setter stores its value and raises that field's flag, even for null or an unchanged value.
 * modified reports whether any flag is up, and clean lowers all the flags while keeping the
 * values. The flags let a caller tell which fields were assigned since construction or since the
 * last clean. The static validate methods pass a candidate string to String32Validator or
 * String50Validator with a true flag, without touching any instance.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.util.Date;

public class JobEngineDropsRow implements Serializable
{

   /*
    * Row
    */
   // ---- Id
   private ObjectId mId;
   /**
    * Starts false so that a freshly built row reports no modifications until a setter runs.
    */
   private boolean mModId = false;

   public void setId( ObjectId x )
   {
      mId = x;
      mModId = true;
   }

   public boolean modId()
   {
      return mModId;
   }

   public ObjectId getId()
   {
      return mId;
   }


   // ---- StageId
   private ObjectId mStageId;
   private boolean mModStageId = false;

   public void setStageId( ObjectId x )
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


   // ---- CdsId
   private ObjectId mCdsId;
   private boolean mModCdsId = false;

   public void setCdsId( ObjectId x )
   {
      mCdsId = x;
      mModCdsId = true;
   }

   public boolean modCdsId()
   {
      return mModCdsId;
   }

   public ObjectId getCdsId()
   {
      return mCdsId;
   }


   // ---- EpId
   private ObjectId mEpId;
   private boolean mModEpId = false;

   public void setEpId( ObjectId x )
   {
      mEpId = x;
      mModEpId = true;
   }

   public boolean modEpId()
   {
      return mModEpId;
   }

   public ObjectId getEpId()
   {
      return mEpId;
   }


   // ---- JobId
   private ObjectId mJobId;
   private boolean mModJobId = false;

   public void setJobId( ObjectId x )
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


   // ---- EventType
   private String mEventType;
   private boolean mModEventType = false;

   public void setEventType( String x )
   {
      mEventType = x;
      mModEventType = true;
   }

   public boolean modEventType()
   {
      return mModEventType;
   }

   public String getEventType()
   {
      return mEventType;
   }

   /**
    * Static, so a value can be checked before any row exists; nothing here catches what the
    * validator throws.
    */
   public static void validateEventType( String x )
   {
      String32Validator.validate( x, true );
   }


   // ---- QueueName
   private String mQueueName;
   private boolean mModQueueName = false;

   public void setQueueName( String x )
   {
      mQueueName = x;
      mModQueueName = true;
   }

   public boolean modQueueName()
   {
      return mModQueueName;
   }

   public String getQueueName()
   {
      return mQueueName;
   }

   public static void validateQueueName( String x )
   {
      String50Validator.validate( x, true );
   }


   // ---- MessageId
   private String mMessageId;
   private boolean mModMessageId = false;

   public void setMessageId( String x )
   {
      mMessageId = x;
      mModMessageId = true;
   }

   public boolean modMessageId()
   {
      return mModMessageId;
   }

   public String getMessageId()
   {
      return mMessageId;
   }

   public static void validateMessageId( String x )
   {
      String50Validator.validate( x, true );
   }


   // ---- MessageTimestamp
   private Date mMessageTimestamp;
   private boolean mModMessageTimestamp = false;

   public void setMessageTimestamp( Date x )
   {
      mMessageTimestamp = x;
      mModMessageTimestamp = true;
   }

   public boolean modMessageTimestamp()
   {
      return mModMessageTimestamp;
   }

   public Date getMessageTimestamp()
   {
      return mMessageTimestamp;
   }


   // ---- MessageInfo
   private byte[] mMessageInfo;
   private boolean mModMessageInfo = false;

   /**
    * The array is kept by reference, so later changes to the caller's array show through
    * getMessageInfo.
    */
   public void setMessageInfo( byte[] x )
   {
      mMessageInfo = x;
      mModMessageInfo = true;
   }

   public boolean modMessageInfo()
   {
      return mModMessageInfo;
   }

   public byte[] getMessageInfo()
   {
      return mMessageInfo;
   }


   /**
    * True as soon as any one of the ten flags is set; a row on which only setMessageInfo was
    * called still counts as modified.
    */
   public boolean modified()
   {
      boolean result = false;

      if ( mModId ||
            mModStageId ||
            mModCdsId ||
            mModEpId ||
            mModJobId ||
            mModEventType ||
            mModQueueName ||
            mModMessageId ||
            mModMessageTimestamp ||
            mModMessageInfo )
      {
         result = true;
      }

      return result;
   }

   /**
    * Resets the flags only; the field values stay, so the getters keep returning what was last
    * set.
    */
   public void clean()
   {
      mModId = false;
      mModStageId = false;
      mModCdsId = false;
      mModEpId = false;
      mModJobId = false;
      mModEventType = false;
      mModQueueName = false;
      mModMessageId = false;
      mModMessageTimestamp = false;
      mModMessageInfo = false;

   }

   /**
    * Lists only the five id fields, separated by commas; a null id prints as the text null.
    */
   public String toString()
   {
      return "" + mId + "," + mStageId + "," + mCdsId + "," + mEpId + "," + mJobId;
   }
}
