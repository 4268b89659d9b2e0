/*
 * Holds one vgnAsContentType row in memory along with one modified flag per column. Each setter
 * stores its value and raises its flag, and clean lowers all flags without changing any value. A
 * new row starts with every flag false.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class AsContentTypeRow {

   public void setId(ObjectId x) {
      mId      = x;
      mModId   = true;
   }

   public boolean modId() {
      return mModId;
   }

   public ObjectId getId() {
      return mId;
   }

   private ObjectId mId;
   private boolean mModId = false;

   public void setPageId(ObjectId x) {
      mPageId      = x;
      mModPageId   = true;
   }

   public boolean modPageId() {
      return mModPageId;
   }

   public ObjectId getPageId() {
      return mPageId;
   }

   private ObjectId mPageId;
   private boolean mModPageId = false;

   public void setVcmFileXSDGuid(ObjectId x) {
      mVcmFileXSDGuid      = x;
      mModVcmFileXSDGuid   = true;
   }

   public boolean modVcmFileXSDGuid() {
      return mModVcmFileXSDGuid;
   }

   public ObjectId getVcmFileXSDGuid() {
      return mVcmFileXSDGuid;
   }

   private ObjectId mVcmFileXSDGuid;
   private boolean mModVcmFileXSDGuid = false;

   public void setBeanClassName(String x) {
      mBeanClassName      = x;
      mModBeanClassName   = true;
   }

   public boolean modBeanClassName() {
      return mModBeanClassName;
   }

   public String getBeanClassName() {
      return mBeanClassName;
   }

   private String mBeanClassName;
   private boolean mModBeanClassName = false;

   /**
    * This static check is separate from setBeanClassName, which stores any string without calling
    * it.
    */
   static public void validateBeanClassName(String x) {
      AsciiString255Validator.validate(x, true);
   }

   /**
    * This is true if any one of the four flags is set, including the id flag.
    */
   public boolean modified() {
      boolean result = false;

      if (mModId || mModPageId || mModVcmFileXSDGuid || mModBeanClassName) {
         result = true;
      }

      return result;
   }

   /**
    * Only the flags are reset. Stored values stay as they are, so the row then reads as unchanged.
    */
   public void clean() {
      mModId               = false;
      mModPageId           = false;
      mModVcmFileXSDGuid   = false;
      mModBeanClassName    = false;
   }
}
