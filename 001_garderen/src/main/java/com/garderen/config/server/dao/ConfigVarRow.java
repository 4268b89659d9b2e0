/*
 * Holds one vgnConfigVar row in memory and tracks, field by field, whether each value has been
 * assigned since the last reset. Every setter stores its value and raises that field's flag,
 * modified() reports whether any flag is up, and clean() lowers them all. The DAO fills a row
 * through the setters and then calls clean(), so a loaded row starts unmodified and later setter
 * calls show up as changes.
 */
package com.garderen.config.server.dao;

import com.garderen.config.client.common.ObjectId;
import com.garderen.config.client.data.ConfigNodeState;
import com.garderen.config.client.data.ConfigVarFlags;

public class ConfigVarRow
{
   private ObjectId mId;
   /**
    * Flag for mId; each other mMod field pairs with its value field the same way and starts false.
    */
   private boolean mModId = false;

   public ConfigVarRow() { }
   /**
    * Raises the flag on every call, even when x is null or equal to the current id, so the flag
    * means assigned rather than changed.
    */
   public void setId(ObjectId x) {
      mId = x;
      mModId = true;
   }
   public boolean modId() { return mModId; }
   public ObjectId getId() { return mId; }

   private ObjectId mNodeId;
   private boolean mModNodeId = false;

   public void setNodeId(ObjectId x) {
      mNodeId = x;
      mModNodeId = true;
   }
   public boolean modNodeId() { return mModNodeId; }
   public ObjectId getNodeId() { return mNodeId; }

   private String mName;
   private boolean mModName = false;

   public void setName(String x) {
      mName = x;
      mModName = true;
   }
   public boolean modName() { return mModName; }
   public String getName() { return mName; }
   /**
    * Checks with nullability off, so a null name is not accepted.
    */
   public static void validateName(final String x) {
      ConfigVarNameValidator.validate(x, false);
   }

   private String mNodePath;
   private boolean mModNodePath = false;

   public void setNodePath(String x) {
      mNodePath = x;
      mModNodePath = true;
   }
   public boolean modNodePath() { return mModNodePath; }
   public String getNodePath() { return mNodePath; }
   /**
    * Delegates to ConfigNodeNameValidator with nullability off.
    */
   public static void validateNodePath(final String x) {
      ConfigNodeNameValidator.validate(x, false);
   }

   private String mConfigValue;
   private boolean mModConfigValue = false;

   public void setConfigValue(String x) {
      mConfigValue = x;
      mModConfigValue = true;
   }
   public boolean modConfigValue() { return mModConfigValue; }
   public String getConfigValue() { return mConfigValue; }

   private String mRunValue;
   private boolean mModRunValue = false;

   public void setRunValue(String x) {
      mRunValue = x;
      mModRunValue = true;
   }
   public boolean modRunValue() { return mModRunValue; }
   public String getRunValue() { return mRunValue; }

   private String mRevertValue;
   private boolean mModRevertValue = false;

   public void setRevertValue(String x) {
      mRevertValue = x;
      mModRevertValue = true;
   }
   public boolean modRevertValue() { return mModRevertValue; }
   public String getRevertValue() { return mRevertValue; }

   private String mDefaultValue;
   private boolean mModDefaultValue = false;

   public void setDefaultValue(String x) {
      mDefaultValue = x;
      mModDefaultValue = true;
   }
   public boolean modDefaultValue() { return mModDefaultValue; }
   public String getDefaultValue() { return mDefaultValue; }

   private ConfigVarFlags mFlags;
   private boolean mModFlags = false;

   public void setFlags(ConfigVarFlags x) {
      mFlags = x;
      mModFlags = true;
   }
   public boolean modFlags() { return mModFlags; }
   public ConfigVarFlags getFlags() { return mFlags; }

   private ConfigNodeState mState;
   private boolean mModState = false;

   public void setState(ConfigNodeState x) {
      mState = x;
      mModState = true;
   }
   public boolean modState() { return mModState; }
   public ConfigNodeState getState() { return mState; }

   /**
    * mType and mTypeInfo are not among the columns the DAO queries select, so on loaded rows they
    * keep 0 and null unless set later.
    */
   private int mType;
   private boolean mModType = false;

   public void setType(int x) {
      mType = x;
      mModType = true;
   }
   public boolean modType() { return mModType; }
   public int getType() { return mType; }

   private String mTypeInfo;
   private boolean mModTypeInfo = false;

   public void setTypeInfo(String x) {
      mTypeInfo = x;
      mModTypeInfo = true;
   }
   public boolean modTypeInfo() { return mModTypeInfo; }
   public String getTypeInfo() { return mTypeInfo; }

   /**
    * True as soon as any of the twelve flags is set, mModType and mModTypeInfo included.
    */
   public boolean modified() {
      boolean result = false;
      if (mModId || mModNodeId || mModName || mModNodePath || mModConfigValue || mModRunValue || mModRevertValue || mModDefaultValue || mModFlags || mModState || mModType || mModTypeInfo)
         result = true;
      return result;
   }

   /**
    * Lowers every flag but keeps all values, so modified() returns false until a setter runs
    * again.
    */
   public void clean() { 
      mModId = false;
      mModNodeId = false;
      mModName = false;
      mModNodePath = false;
      mModConfigValue = false;
      mModRunValue = false;
      mModRevertValue = false;
      mModDefaultValue = false;
      mModFlags = false;
      mModState = false;
      mModType = false;
      mModTypeInfo = false;
   }

   /**
    * Shows only the two ids joined by a comma; an unset id appears as null.
    */
   public String toString() {
      return "" + mId + "," + mNodeId;
   }

}
