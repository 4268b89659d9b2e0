/*
 * Holds one workflow event audit record as plain fields. Each field is paired with a boolean flag
 * that its setter raises, so callers can tell which values were assigned since the row was created
 * or last cleaned. Getters return the stored value whether or not it was set, so an unset field
 * reads as null. modified() ORs the flags together and clean() lowers them all, which lets a
 * data-access layer load a row, clean it, and later see only the fields changed afterward. The
 * static validate methods take a single value and need no instance.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.WfActivityCategory;
import com.garderen.cms.client.common.WfEventType;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;

/**
 * Every field follows the same pattern: a value, its mod flag, a setter that stores and flags, a
 * getter, and for most string fields a static validator. Adding a field means adding its flag to
 * both modified() and clean() as well.
 */
public class WfEventAuditRow {
   private String mTimestamp;
   /**
    * The flag starts false and only the setter and clean() change it, so it records that
    * setTimestamp ran, not that the value differs. Setting the same value again, or null, still
    * marks the field modified.
    */
   private boolean mModTimestamp = false;
   public void setTimestamp(String x) {
      mTimestamp = x;
      mModTimestamp = true;
   }
   public boolean modTimestamp() {
      return mModTimestamp;
   }
   public String getTimestamp() {
      return mTimestamp;
   }
   /**
    * Being static, it can check a value before any row exists. It is the only validator in this
    * class that passes false as the second argument; every other one passes true.
    */
   static public void validateTimestamp(String x) {
      SmallStringValidator.validate(x, false);
   }
   /**
    * Enum-typed fields like this one, and the WfId and WfState fields, have no validator in this
    * class, so nothing here checks them before they are stored.
    */
   private WfEventType mEventType;
   private boolean mModEventType = false;
   public void setEventType(WfEventType x) {
      mEventType = x;
      mModEventType = true;
   }
   public boolean modEventType() {
      return mModEventType;
   }
   public WfEventType getEventType() {
      return mEventType;
   }
   private WfId mActivityId;
   private boolean mModActivityId = false;
   public void setActivityId(WfId x) {
      mActivityId = x;
      mModActivityId = true;
   }
   public boolean modActivityId() {
      return mModActivityId;
   }
   public WfId getActivityId() {
      return mActivityId;
   }
   private String mActivityName;
   private boolean mModActivityName = false;
   public void setActivityName(String x) {
      mActivityName = x;
      mModActivityName = true;
   }
   public boolean modActivityName() {
      return mModActivityName;
   }
   public String getActivityName() {
      return mActivityName;
   }
   /**
    * ActivityName and Data use String32Validator, while the other string fields use
    * SmallStringValidator or BigStringValidator.
    */
   static public void validateActivityName(String x) {
      String32Validator.validate(x, true);
   }
   private WfActivityCategory mActivityCategory;
   private boolean mModActivityCategory = false;
   public void setActivityCategory(WfActivityCategory x) {
      mActivityCategory = x;
      mModActivityCategory = true;
   }
   public boolean modActivityCategory() {
      return mModActivityCategory;
   }
   public WfActivityCategory getActivityCategory() {
      return mActivityCategory;
   }
   private WfId mProcessId;
   private boolean mModProcessId = false;
   public void setProcessId(WfId x) {
      mProcessId = x;
      mModProcessId = true;
   }
   public boolean modProcessId() {
      return mModProcessId;
   }
   public WfId getProcessId() {
      return mProcessId;
   }
   private String mProcessName;
   private boolean mModProcessName = false;
   public void setProcessName(String x) {
      mProcessName = x;
      mModProcessName = true;
   }
   public boolean modProcessName() {
      return mModProcessName;
   }
   public String getProcessName() {
      return mProcessName;
   }
   static public void validateProcessName(String x) {
      BigStringValidator.validate(x, true);
   }
   private WfId mProcessMgrId;
   private boolean mModProcessMgrId = false;
   public void setProcessMgrId(WfId x) {
      mProcessMgrId = x;
      mModProcessMgrId = true;
   }
   public boolean modProcessMgrId() {
      return mModProcessMgrId;
   }
   public WfId getProcessMgrId() {
      return mProcessMgrId;
   }
   private String mProcessMgrName;
   private boolean mModProcessMgrName = false;
   public void setProcessMgrName(String x) {
      mProcessMgrName = x;
      mModProcessMgrName = true;
   }
   public boolean modProcessMgrName() {
      return mModProcessMgrName;
   }
   public String getProcessMgrName() {
      return mProcessMgrName;
   }
   static public void validateProcessMgrName(String x) {
      BigStringValidator.validate(x, true);
   }
   private String mProcessMgrVersion;
   private boolean mModProcessMgrVersion = false;
   public void setProcessMgrVersion(String x) {
      mProcessMgrVersion = x;
      mModProcessMgrVersion = true;
   }
   public boolean modProcessMgrVersion() {
      return mModProcessMgrVersion;
   }
   public String getProcessMgrVersion() {
      return mProcessMgrVersion;
   }
   static public void validateProcessMgrVersion(String x) {
      SmallStringValidator.validate(x, true);
   }
   private String mRequesterName;
   private boolean mModRequesterName = false;
   public void setRequesterName(String x) {
      mRequesterName = x;
      mModRequesterName = true;
   }
   public boolean modRequesterName() {
      return mModRequesterName;
   }
   public String getRequesterName() {
      return mRequesterName;
   }
   static public void validateRequesterName(String x) {
      SmallStringValidator.validate(x, true);
   }
   private String mTimeoutTime;
   private boolean mModTimeoutTime = false;
   public void setTimeoutTime(String x) {
      mTimeoutTime = x;
      mModTimeoutTime = true;
   }
   public boolean modTimeoutTime() {
      return mModTimeoutTime;
   }
   public String getTimeoutTime() {
      return mTimeoutTime;
   }
   static public void validateTimeoutTime(String x) {
      SmallStringValidator.validate(x, true);
   }
   /**
    * OldState and NewState are set and flagged independently; nothing here requires both to be set
    * together or to hold different values.
    */
   private WfState mOldState;
   private boolean mModOldState = false;
   public void setOldState(WfState x) {
      mOldState = x;
      mModOldState = true;
   }
   public boolean modOldState() {
      return mModOldState;
   }
   public WfState getOldState() {
      return mOldState;
   }
   private WfState mNewState;
   private boolean mModNewState = false;
   public void setNewState(WfState x) {
      mNewState = x;
      mModNewState = true;
   }
   public boolean modNewState() {
      return mModNewState;
   }
   public WfState getNewState() {
      return mNewState;
   }
   private String mData;
   private boolean mModData = false;
   public void setData(String x) {
      mData = x;
      mModData = true;
   }
   public boolean modData() {
      return mModData;
   }
   public String getData() {
      return mData;
   }
   static public void validateData(String x) {
      String32Validator.validate(x, true);
   }
   private String mOldValue;
   private boolean mModOldValue = false;
   public void setOldValue(String x) {
      mOldValue = x;
      mModOldValue = true;
   }
   public boolean modOldValue() {
      return mModOldValue;
   }
   public String getOldValue() {
      return mOldValue;
   }
   static public void validateOldValue(String x) {
      BigStringValidator.validate(x, true);
   }
   private String mNewValue;
   private boolean mModNewValue = false;
   public void setNewValue(String x) {
      mNewValue = x;
      mModNewValue = true;
   }
   public boolean modNewValue() {
      return mModNewValue;
   }
   public String getNewValue() {
      return mNewValue;
   }
   static public void validateNewValue(String x) {
      BigStringValidator.validate(x, true);
   }
   /**
    * Each resource id and its matching name carry separate flags, so setting an id does not mark
    * the name as modified, or the reverse.
    */
   private WfId mOldResourceId;
   private boolean mModOldResourceId = false;
   public void setOldResourceId(WfId x) {
      mOldResourceId = x;
      mModOldResourceId = true;
   }
   public boolean modOldResourceId() {
      return mModOldResourceId;
   }
   public WfId getOldResourceId() {
      return mOldResourceId;
   }
   private String mOldResourceName;
   private boolean mModOldResourceName = false;
   public void setOldResourceName(String x) {
      mOldResourceName = x;
      mModOldResourceName = true;
   }
   public boolean modOldResourceName() {
      return mModOldResourceName;
   }
   public String getOldResourceName() {
      return mOldResourceName;
   }
   static public void validateOldResourceName(String x) {
      SmallStringValidator.validate(x, true);
   }
   private WfId mNewResourceId;
   private boolean mModNewResourceId = false;
   public void setNewResourceId(WfId x) {
      mNewResourceId = x;
      mModNewResourceId = true;
   }
   public boolean modNewResourceId() {
      return mModNewResourceId;
   }
   public WfId getNewResourceId() {
      return mNewResourceId;
   }
   private String mNewResourceName;
   private boolean mModNewResourceName = false;
   public void setNewResourceName(String x) {
      mNewResourceName = x;
      mModNewResourceName = true;
   }
   public boolean modNewResourceName() {
      return mModNewResourceName;
   }
   public String getNewResourceName() {
      return mNewResourceName;
   }
   static public void validateNewResourceName(String x) {
      SmallStringValidator.validate(x, true);
   }
   private WfId mParentActivityId;
   private boolean mModParentActivityId = false;
   public void setParentActivityId(WfId x) {
      mParentActivityId = x;
      mModParentActivityId = true;
   }
   public boolean modParentActivityId() {
      return mModParentActivityId;
   }
   public WfId getParentActivityId() {
      return mParentActivityId;
   }
   private WfId mParentProcessId;
   private boolean mModParentProcessId = false;
   public void setParentProcessId(WfId x) {
      mParentProcessId = x;
      mModParentProcessId = true;
   }
   public boolean modParentProcessId() {
      return mModParentProcessId;
   }
   public WfId getParentProcessId() {
      return mParentProcessId;
   }
   private WfId mParentProcessMgrId;
   private boolean mModParentProcessMgrId = false;
   public void setParentProcessMgrId(WfId x) {
      mParentProcessMgrId = x;
      mModParentProcessMgrId = true;
   }
   public boolean modParentProcessMgrId() {
      return mModParentProcessMgrId;
   }
   public WfId getParentProcessMgrId() {
      return mParentProcessMgrId;
   }
   private String mParentProcessMgrName;
   private boolean mModParentProcessMgrName = false;
   public void setParentProcessMgrName(String x) {
      mParentProcessMgrName = x;
      mModParentProcessMgrName = true;
   }
   public boolean modParentProcessMgrName() {
      return mModParentProcessMgrName;
   }
   public String getParentProcessMgrName() {
      return mParentProcessMgrName;
   }
   static public void validateParentProcessMgrName(String x) {
      BigStringValidator.validate(x, true);
   }
   private String mParentProcessMgrVersion;
   private boolean mModParentProcessMgrVersion = false;
   public void setParentProcessMgrVersion(String x) {
      mParentProcessMgrVersion = x;
      mModParentProcessMgrVersion = true;
   }
   public boolean modParentProcessMgrVersion() {
      return mModParentProcessMgrVersion;
   }
   public String getParentProcessMgrVersion() {
      return mParentProcessMgrVersion;
   }
   static public void validateParentProcessMgrVersion(String x) {
      SmallStringValidator.validate(x, true);
   }
   private String mDescription;
   private boolean mModDescription = false;
   public void setDescription(String x) {
      mDescription = x;
      mModDescription = true;
   }
   public boolean modDescription() {
      return mModDescription;
   }
   public String getDescription() {
      return mDescription;
   }
   static public void validateDescription(String x) {
      BigStringValidator.validate(x, true);
   }
   /**
    * Returns true if any single flag is set. For example, a fresh row after only
    * setDescription("x") reports true, and after clean() reports false again even though the
    * description still holds "x".
    */
   public boolean modified() {
      boolean result = false;
      // The condition must name every mod flag; a flag left out here would not make the row count
      // as modified.
      if (mModTimestamp || mModEventType || mModActivityId || mModActivityName || mModActivityCategory || mModProcessId || mModProcessName || mModProcessMgrId || mModProcessMgrName || mModProcessMgrVersion || mModRequesterName || mModTimeoutTime || mModOldState || mModNewState || mModData || mModOldValue || mModNewValue || mModOldResourceId || mModOldResourceName || mModNewResourceId || mModNewResourceName || mModParentActivityId || mModParentProcessId || mModParentProcessMgrId || mModParentProcessMgrName || mModParentProcessMgrVersion || mModDescription) {
         result = true;
      }
      return result;
   }
   /**
    * Lowers every flag but keeps all values, so a row that was read in and then cleaned still
    * returns its loaded data while reporting no changes.
    */
   public void clean() {
      mModTimestamp = false;
      mModEventType = false;
      mModActivityId = false;
      mModActivityName = false;
      mModActivityCategory = false;
      mModProcessId = false;
      mModProcessName = false;
      mModProcessMgrId = false;
      mModProcessMgrName = false;
      mModProcessMgrVersion = false;
      mModRequesterName = false;
      mModTimeoutTime = false;
      mModOldState = false;
      mModNewState = false;
      mModData = false;
      mModOldValue = false;
      mModNewValue = false;
      mModOldResourceId = false;
      mModOldResourceName = false;
      mModNewResourceId = false;
      mModNewResourceName = false;
      mModParentActivityId = false;
      mModParentProcessId = false;
      mModParentProcessMgrId = false;
      mModParentProcessMgrName = false;
      mModParentProcessMgrVersion = false;
      mModDescription = false;
   }
   /**
    * Only the timestamp and event type appear, joined by a comma. Unset fields print as "null", so
    * a fresh row gives "null,null".
    */
   public String toString() {
      return "" + mTimestamp + "," + mEventType;
   }
}
