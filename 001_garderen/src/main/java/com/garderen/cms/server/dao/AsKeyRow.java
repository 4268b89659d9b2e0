/*
 * Carries one vgnAsKey row between the DAO methods and callers, pairing each of the four column
 * values with a modification flag that its setter sets and clean() clears; modified() reports
 * whether any flag is set.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class AsKeyRow {
   private ObjectId mId;
   private boolean mModId = false;
   private ObjectId mParentReferenceId;
   private boolean mModParentReferenceId = false;
   private String mAttrDefName;
   private boolean mModAttrDefName = false;
   /**
    * An int has no null state, so a row whose sequence was never set holds 0, which insert then
    * writes as 0.
    */
   private int mSequence;
   private boolean mModSequence = false;

   public AsKeyRow() {
   }

   public void setId(ObjectId x) {
      this.mId = x;
      this.mModId = true;
   }

   public boolean modId() {
      return this.mModId;
   }

   public ObjectId getId() {
      return this.mId;
   }

   public void setParentReferenceId(ObjectId x) {
      this.mParentReferenceId = x;
      this.mModParentReferenceId = true;
   }

   public boolean modParentReferenceId() {
      return this.mModParentReferenceId;
   }

   public ObjectId getParentReferenceId() {
      return this.mParentReferenceId;
   }

   public void setAttrDefName(String x) {
      this.mAttrDefName = x;
      this.mModAttrDefName = true;
   }

   public boolean modAttrDefName() {
      return this.mModAttrDefName;
   }

   public String getAttrDefName() {
      return this.mAttrDefName;
   }

   /**
    * Checks an attribute definition name against the 75-character ASCII width of the attrDefName
    * column.
    */
   public static void validateAttrDefName(String x) {
      AsciiString75Validator.validate(x, false);
   }

   public void setSequence(int x) {
      this.mSequence = x;
      this.mModSequence = true;
   }

   public boolean modSequence() {
      return this.mModSequence;
   }

   public int getSequence() {
      return this.mSequence;
   }

   /**
    * Counts the id flag too, so a row on which only setId was called still reports a change.
    */
   public boolean modified() {
      boolean result = false;
      if (this.mModId || this.mModParentReferenceId || this.mModAttrDefName || this.mModSequence) {
         result = true;
      }

      return result;
   }

   public void clean() {
      this.mModId = false;
      this.mModParentReferenceId = false;
      this.mModAttrDefName = false;
      this.mModSequence = false;
   }
}
