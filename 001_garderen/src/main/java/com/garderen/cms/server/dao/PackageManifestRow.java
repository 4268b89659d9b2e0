/*
 * Holds one package-manifest record's column values in memory and pairs each tracked field with a
 * flag that its setter raises. Fields marked @Override implement ICMSObjectRow accessors, while
 * the three object-group ids carry no such annotation. modified() reports whether any flag is up
 * and clean() lowers them all, so a row that is filled and then cleaned reads as unmodified until
 * a later setter runs. The parent project path sits outside this tracking. Static validate helpers
 * check a string without storing or flagging anything.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

/**
 * Each setter raises its flag even when the new value equals the old one, so modified() reflects
 * setter calls made, not values that actually differ.
 */
public class PackageManifestRow implements ICMSObjectRow {

// Member variables.
 private ObjectId mExportedObjectGroupId;
 /**
  * Stays false until setExportedObjectGroupId runs, and calling it with null still raises the
  * flag.
  */
 private boolean mModExportedObjectGroupId = false;
 
 // Accessors.
 public void setExportedObjectGroupId(ObjectId x) { mExportedObjectGroupId = x; mModExportedObjectGroupId = true;}
 public boolean modExportedObjectGroupId() { return mModExportedObjectGroupId; }
 public ObjectId getExportedObjectGroupId()                { return mExportedObjectGroupId; }

 // Member variables.
 private ObjectId mDeletedObjectGroupId;
 private boolean mModDeletedObjectGroupId = false;
 
 // Accessors.
 public void setDeletedObjectGroupId(ObjectId x) { mDeletedObjectGroupId = x; mModDeletedObjectGroupId = true;}
 public boolean modDeletedObjectGroupId() { return mModDeletedObjectGroupId; }
 public ObjectId getDeletedObjectGroupId()                { return mDeletedObjectGroupId; }

 // Member variables.
 private ObjectId mDependentObjectGroupId;
 private boolean mModDependentObjectGroupId = false;
 
 // Accessors.
 public void setDependentObjectGroupId(ObjectId x) { mDependentObjectGroupId = x; mModDependentObjectGroupId = true;}
 public boolean modDependentObjectGroupId() { return mModDependentObjectGroupId; }
 /**
  * The dependent group id follows the same pattern, so a row whose three group ids are set reports
  * modified() true even if no inherited field was touched.
  */
 public ObjectId getDependentObjectGroupId()                { return mDependentObjectGroupId; }

 // Member variables.
 private ObjectId mId;
 private boolean mModId = false;
 
 // Accessors.
 @Override
 public void setId(ObjectId x) { mId = x; mModId = true;}
 public boolean modId() { return mModId; }
 @Override
 public ObjectId getId() { return mId; }

 // Member variables.
 private CMSObjectType mType;
 private boolean mModType = false;
 
 // Accessors.
 @Override
 public void setType(CMSObjectType x) { mType = x; mModType = true;}
 public boolean modType() { return mModType; }
 @Override
 public CMSObjectType getType() { return mType; }
 
 // Member variables.
 private int mDeploymentTypeId;
 /**
  * For primitive fields the getter returns 0 before any set, so only this flag tells an unset
  * deployment type apart from one set to 0.
  */
 private boolean mModDeploymentTypeId = false;
 
 // Accessors.
 @Override
 public void setDeploymentTypeId(int x) { mDeploymentTypeId = x; mModDeploymentTypeId = true;}
 public boolean modDeploymentTypeId() { return mModDeploymentTypeId; }
 @Override
 public int getDeploymentTypeId() { return mDeploymentTypeId; }
 
 // Member variables.
 private String mName;
 private boolean mModName = false;
 
 // Accessors.
 @Override
 public void setName(String x) { mName = x; mModName = true;}
 public boolean modName() { return mModName; }
 @Override
 public String getName() { return mName; }
 /**
  * Passes false as the validator's second argument, while the other validate helpers here pass
  * true.
  */
 public static void validateName(final String obj) {
     ObjectNameValidator.validate(obj, false);
 }
 
 // Member variables.
 private String mLastModComment;
 private boolean mModLastModComment = false;
 
 // Accessors.
 @Override
 public void setLastModComment(String x) { mLastModComment = x; mModLastModComment = true;}
 public boolean modLastModComment() { return mModLastModComment; }
 @Override
 public String getLastModComment() { return mLastModComment; }
 public static void validateLastModComment(final String obj) {
     // Long comments go to a different validator than names, still with true as the second
     // argument.
     BigStringValidator.validate(obj, true);
 }
 
 // Member variables.
 private Date mCreationTime;
 private boolean mModCreationTime = false;
 
 // Accessors.
 @Override
 public void setCreationTime(Date x) { mCreationTime = x; mModCreationTime = true;}
 public boolean modCreationTime() { return mModCreationTime; }
 @Override
 public Date getCreationTime() { return mCreationTime; }
 
 // Member variables.
 private String mCreator;
 private boolean mModCreator = false;
 
 // Accessors.
 @Override
 public void setCreator(String x) { mCreator = x; mModCreator = true;}
 public boolean modCreator() { return mModCreator; }
 @Override
 public String getCreator() { return mCreator; }
 public static void validateCreator(final String obj) {
     // Creator, last modifier and lock owner all share this user-name validator with the same true
     // argument.
     UserNameValidator.validate(obj, true);
 }
 
 // Member variables.
 private Date mLastModTime;
 private boolean mModLastModTime = false;
 
 // Accessors.
 @Override
 public void setLastModTime(Date x) { mLastModTime = x; mModLastModTime = true;}
 public boolean modLastModTime() { return mModLastModTime; }
 @Override
 public Date getLastModTime() { return mLastModTime; }
 
 // Member variables.
 private String mLastModifier;
 private boolean mModLastModifier = false;
 
 // Accessors.
 @Override
 public void setLastModifier(String x) { mLastModifier = x; mModLastModifier = true;}
 public boolean modLastModifier() { return mModLastModifier; }
 @Override
 public String getLastModifier() { return mLastModifier; }
 public static void validateLastModifier(final String obj) {
     UserNameValidator.validate(obj, true);
 }
 
 // Member variables.
 private int mModCount;
 /**
  * The property is called ModCount, so its flag reads mModModCount and its flag query is
  * modModCount().
  */
 private boolean mModModCount = false;
 
 // Accessors.
 @Override
 public void setModCount(int x) { mModCount = x; mModModCount = true;}
 public boolean modModCount() { return mModModCount; }
 @Override
 public int getModCount() { return mModCount; }
 
 // Member variables.
 private int mLockCount;
 private boolean mModLockCount = false;
 
 // Accessors.
 @Override
 public void setLockCount(int x) { mLockCount = x; mModLockCount = true;}
 public boolean modLockCount() { return mModLockCount; }
 @Override
 public int getLockCount() { return mLockCount; }
 
 // Member variables.
 private String mLockOwner;
 private boolean mModLockOwner = false;
 
 // Accessors.
 @Override
 public void setLockOwner(String x) { mLockOwner = x; mModLockOwner = true;}
 public boolean modLockOwner() { return mModLockOwner; }
 @Override
 public String getLockOwner() { return mLockOwner; }
 public static void validateLockOwner(final String obj) {
     UserNameValidator.validate(obj, true);
 }
 
 // Member variables.
 private Date mLockTime;
 private boolean mModLockTime = false;
 
 // Accessors.
 @Override
 public void setLockTime(Date x) { mLockTime = x; mModLockTime = true;}
 public boolean modLockTime() { return mModLockTime; }
 @Override
 public Date getLockTime() { return mLockTime; }
 
 // Member variables.
 private byte[] mAccessControl;
 /**
  * The setter keeps the array it is given and the getter hands back that same array, so changes
  * made through either reference later raise no flag.
  */
 private boolean mModAccessControl = false;
 
 // Accessors.
 @Override
 public void setAccessControl(byte[] x) { mAccessControl = x; mModAccessControl = true;}
 public boolean modAccessControl() { return mModAccessControl; }
 @Override
 public byte[] getAccessControl() { return mAccessControl; }
 
 // Member variables.
 private ObjectId mParentProjectId;
 private boolean mModParentProjectId = false;
 
 // Accessors.
 @Override
 public void setParentProjectId(ObjectId x) { mParentProjectId = x; mModParentProjectId = true;}
 public boolean modParentProjectId() { return mModParentProjectId; }
 @Override
 public ObjectId getParentProjectId() { return mParentProjectId; }

 /**
  * Like the other primitives this starts false, so getAutoChangeHistoryTracking() alone cannot
  * show whether it was ever set.
  */
 private boolean mAutoChangeHistoryTracking;
 private boolean mModAutoChangeHistoryTracking = false;
 
 // Accessors.
 @Override
 public void setAutoChangeHistoryTracking(boolean x) { mAutoChangeHistoryTracking = x; mModAutoChangeHistoryTracking = true;}
 public boolean modAutoChangeHistoryTracking() { return mModAutoChangeHistoryTracking; }
 @Override
 public boolean getAutoChangeHistoryTracking() { return mAutoChangeHistoryTracking; }

 // Member variables.
 private int mPubModCount1;
 private boolean mModPubModCount1 = false;
 
 // Accessors.
 @Override
 public void setPubModCount1(int x) { mPubModCount1 = x; mModPubModCount1 = true;}
 public boolean modPubModCount1() { return mModPubModCount1; }
 @Override
 public int getPubModCount1() { return mPubModCount1; }
 
 // Member variables.
 private int mPubModCount2;
 private boolean mModPubModCount2 = false;
 
 // Accessors.
 @Override
 public void setPubModCount2(int x) { mPubModCount2 = x; mModPubModCount2 = true;}
 public boolean modPubModCount2() { return mModPubModCount2; }
 @Override
 public int getPubModCount2() { return mPubModCount2; }
 
 // Member variables.
 private long mPubModTime;
 /**
  * The publish time is kept as a raw long rather than a Date.
  */
 private boolean mModPubModTime = false;
 
 // Accessors.
 @Override
 public void setPubModTime(long x) { mPubModTime = x; mModPubModTime = true;}
 public boolean modPubModTime() { return mModPubModTime; }
 @Override
 public long getPubModTime() { return mPubModTime; }
 
 // Member variables.
 private ObjectId mLocaleId;
 private boolean mModLocaleId = false;
 
 // Accessors.
 @Override
 public void setLocaleId(ObjectId x) { mLocaleId = x; mModLocaleId = true;}
 public boolean modLocaleId() { return mModLocaleId; }
 @Override
 public ObjectId getLocaleId() { return mLocaleId; }
 
 // Member variables.
 private ObjectId mTranslationGroupId;
 private boolean mModTranslationGroupId = false;
 
 // Accessors.
 @Override
 public void setTranslationGroupId(ObjectId x) { mTranslationGroupId = x; mModTranslationGroupId = true;}
 public boolean modTranslationGroupId() { return mModTranslationGroupId; }
 @Override
 public ObjectId getTranslationGroupId() { return mTranslationGroupId; }



// Dirty mark get,set.
 @Override
 public boolean modified() { 
    // True as soon as any one of the 24 flags is set; a property added later must be added to this
    // test and to clean(), or its changes go unreported or are never reset.
    boolean result = false;
    if (
    mModExportedObjectGroupId ||
      mModDeletedObjectGroupId ||
      mModDependentObjectGroupId ||
    mModId ||
    mModType ||
    mModDeploymentTypeId ||
    mModName ||
    mModLastModComment ||
    mModCreationTime ||
    mModCreator ||
    mModLastModTime ||
    mModLastModifier ||
    mModModCount ||
    mModLockCount ||
    mModLockOwner ||
    mModLockTime ||
    mModAccessControl ||
    mModParentProjectId ||
    mModAutoChangeHistoryTracking ||
    mModPubModCount1 ||
    mModPubModCount2 ||
    mModPubModTime ||
    mModLocaleId ||
    mModTranslationGroupId
     )  { result = true;  }
    return result;
 }

 @Override
 public void clean() {
    // Only the flags are reset; every stored value is kept, so getters still return what was set
    // before clean().
    mModExportedObjectGroupId = false;
    mModDeletedObjectGroupId = false;
    mModDependentObjectGroupId = false;
    mModId = false;
    mModType = false;
    mModDeploymentTypeId = false;
    mModName = false;
    mModLastModComment = false;
    mModCreationTime = false;
    mModCreator = false;
    mModLastModTime = false;
    mModLastModifier = false;
    mModModCount = false;
    mModLockCount = false;
    mModLockOwner = false;
    mModLockTime = false;
    mModAccessControl = false;
    mModParentProjectId = false;
    mModAutoChangeHistoryTracking = false;
    mModPubModCount1 = false;
    mModPubModCount2 = false;
    mModPubModTime = false;
    mModLocaleId = false;
    mModTranslationGroupId = false;
 }

 // Not tracked by the modification flags.
 private String mParentProjectPath;
 /**
  * Because the setter below raises no flag, setting only the path leaves modified() false.
  */
 @Override
 public String getParentProjectPath() { return mParentProjectPath; }
 @Override
 public void setParentProjectPath(String x) { mParentProjectPath = x; }
 
 @Override
 public String toString() {
   // Joins eight fields with commas and prints null for unset ones; a row with only the name "a"
   // set yields "null,a,null,null,null,null,null,null".
   return
      "" + mId + "," +
      mName + "," +
      mLastModComment + "," +
      mCreator + "," +
      mLastModifier + "," +
      mLockOwner + "," +
      mLocaleId + "," +
      mTranslationGroupId ;
 }
}
