/*
 * Carries one vgnAsExtendedRole row between the DAO methods and callers, pairing each column value
 * with a flag that its setter sets and clean() clears.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class AsExtendedRoleRow {
   private ObjectId mId;
   private boolean mModId = false;
   private String mName;
   private boolean mModName = false;
   private String mActionsHTML;
   private boolean mModActionsHTML = false;

   public AsExtendedRoleRow() {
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

   public void setName(String x) {
      this.mName = x;
      this.mModName = true;
   }

   public boolean modName() {
      return this.mModName;
   }

   public String getName() {
      return this.mName;
   }

   /**
    * Checks a name against the 64-character ASCII width of the name column, always passing false
    * as the validator's second argument.
    */
   public static void validateName(String x) {
      AsciiString64Validator.validate(x, false);
   }

   public void setActionsHTML(String x) {
      this.mActionsHTML = x;
      this.mModActionsHTML = true;
   }

   public boolean modActionsHTML() {
      return this.mModActionsHTML;
   }

   public String getActionsHTML() {
      return this.mActionsHTML;
   }

   /**
    * True if any of the three flags is set, the id flag included.
    */
   public boolean modified() {
      boolean result = false;
      if (this.mModId || this.mModName || this.mModActionsHTML) {
         result = true;
      }

      return result;
   }

   public void clean() {
      this.mModId = false;
      this.mModName = false;
      this.mModActionsHTML = false;
   }
}
