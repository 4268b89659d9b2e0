/*
 * Holds one row's column values in memory and pairs each value with a flag that records whether
 * its setter has run since the row was built or since the last clean(). Callers fill the row
 * through setters, ask modified() or the matching mod accessors which columns changed, and call
 * clean() once those changes are handled. The static validate methods check a candidate string
 * through shared validators, but no setter calls them, so a caller must validate before setting.
 * The parent project path sits outside this change tracking.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;

import java.util.Date;

/**
 * Each property follows one pattern: a private value, a private mod flag that starts false, a
 * setter that stores the value and raises the flag, a getter, and a mod accessor that reports the
 * flag.
 */
public class WfDefinitionRow
   implements IFileItemRow
{
   /**
    * The flag is raised on every call, even when x equals the stored value, so
    * setProcessMgrId(getProcessMgrId()) still makes modified() return true.
    */
   public void setProcessMgrId (WfId x)
   {
      mProcessMgrId = x;
      mModProcessMgrId = true;
   }
   public boolean modProcessMgrId ()
   {
      return mModProcessMgrId;
   }
   public WfId getProcessMgrId ()
   {
      return mProcessMgrId;
   }
   private WfId mProcessMgrId;
   private boolean mModProcessMgrId = false;

   public void setMarkedForDelete (boolean x)
   {
      mMarkedForDelete = x;
      mModMarkedForDelete = true;
   }
   public boolean modMarkedForDelete ()
   {
      return mModMarkedForDelete;
   }
   public boolean getMarkedForDelete ()
   {
      return mMarkedForDelete;
   }
   /**
    * This stays false until set, so getMarkedForDelete returns false both when it was never set
    * and when it was set to false; only modMarkedForDelete tells those two cases apart.
    */
   private boolean mMarkedForDelete;
   private boolean mModMarkedForDelete = false;

   public void setEditorStyle (String x)
   {
      mEditorStyle = x;
      mModEditorStyle = true;
   }
   public boolean modEditorStyle ()
   {
      return mModEditorStyle;
   }
   public String getEditorStyle ()
   {
      return mEditorStyle;
   }
   /**
    * Only checks x; it neither stores it nor raises a flag. It passes false as the second
    * argument, as the placement path and name validators do, while the file time, file size,
    * comment and user name validators pass true.
    */
   public static void validateEditorStyle (String x)
   {
      String4Validator.validate (x, false);
   }
   private String mEditorStyle;
   private boolean mModEditorStyle = false;

   public void setFileSourceId (ObjectId x)
   {
      mFileSourceId = x;
      mModFileSourceId = true;
   }
   public boolean modFileSourceId ()
   {
      return mModFileSourceId;
   }
   public ObjectId getFileSourceId ()
   {
      return mFileSourceId;
   }
   private ObjectId mFileSourceId;
   private boolean mModFileSourceId = false;

   /**
    * The file modification time is held as a String, not a Date, and is checked with the same
    * small string validator as the file size.
    */
   public void setFileModTime (String x)
   {
      mFileModTime = x;
      mModFileModTime = true;
   }
   public boolean modFileModTime ()
   {
      return mModFileModTime;
   }
   public String getFileModTime ()
   {
      return mFileModTime;
   }
   public static void validateFileModTime (String x)
   {
      SmallStringValidator.validate (x, true);
   }
   private String mFileModTime;
   private boolean mModFileModTime = false;

   public void setFileSize (String x)
   {
      mFileSize = x;
      mModFileSize = true;
   }
   public boolean modFileSize ()
   {
      return mModFileSize;
   }
   public String getFileSize ()
   {
      return mFileSize;
   }
   public static void validateFileSize (String x)
   {
      SmallStringValidator.validate (x, true);
   }
   private String mFileSize;
   private boolean mModFileSize = false;

   public void setPlacementPath (String x)
   {
      mPlacementPath = x;
      mModPlacementPath = true;
   }
   public boolean modPlacementPath ()
   {
      return mModPlacementPath;
   }
   public String getPlacementPath ()
   {
      return mPlacementPath;
   }
   /**
    * Checks the path as a tree path with false as the flag argument; setPlacementPath accepts any
    * string without this check.
    */
   public static void validatePlacementPath (String x)
   {
      TreePathValidator.validate (x, false);
   }
   private String mPlacementPath;
   private boolean mModPlacementPath = false;

   public void setId (ObjectId x)
   {
      mId = x;
      mModId = true;
   }
   public boolean modId ()
   {
      return mModId;
   }
   public ObjectId getId ()
   {
      return mId;
   }
   private ObjectId mId;
   private boolean mModId = false;

   public void setType (CMSObjectType x)
   {
      mType = x;
      mModType = true;
   }
   public boolean modType ()
   {
      return mModType;
   }
   public CMSObjectType getType ()
   {
      return mType;
   }
   private CMSObjectType mType;
   private boolean mModType = false;

   /**
    * An int property reads 0 until its setter runs, and that 0 is indistinguishable from a set 0
    * except through modDeploymentTypeId.
    */
   public void setDeploymentTypeId (int x)
   {
      mDeploymentTypeId = x;
      mModDeploymentTypeId = true;
   }
   public boolean modDeploymentTypeId ()
   {
      return mModDeploymentTypeId;
   }
   public int getDeploymentTypeId ()
   {
      return mDeploymentTypeId;
   }
   private int mDeploymentTypeId;
   private boolean mModDeploymentTypeId = false;

   public void setName (String x)
   {
      mName = x;
      mModName = true;
   }
   public boolean modName ()
   {
      return mModName;
   }
   public String getName ()
   {
      return mName;
   }
   /**
    * Checks the name through the object name validator with false, the same flag value the editor
    * style and placement path use.
    */
   public static void validateName (String x)
   {
      ObjectNameValidator.validate (x, false);
   }
   private String mName;
   private boolean mModName = false;

   public void setLastModComment (String x)
   {
      mLastModComment = x;
      mModLastModComment = true;
   }
   public boolean modLastModComment ()
   {
      return mModLastModComment;
   }
   public String getLastModComment ()
   {
      return mLastModComment;
   }
   /**
    * The comment uses the big string validator, unlike the other string properties, which use the
    * small string, user name, object name, tree path or String4 validators.
    */
   public static void validateLastModComment (String x)
   {
      BigStringValidator.validate (x, true);
   }
   private String mLastModComment;
   private boolean mModLastModComment = false;

   /**
    * The Date reference passed in is stored as given, so later changes to that Date object show
    * through getCreationTime without raising mModCreationTime.
    */
   public void setCreationTime (Date x)
   {
      mCreationTime = x;
      mModCreationTime = true;
   }
   public boolean modCreationTime ()
   {
      return mModCreationTime;
   }
   public Date getCreationTime ()
   {
      return mCreationTime;
   }
   private Date mCreationTime;
   private boolean mModCreationTime = false;

   public void setCreator (String x)
   {
      mCreator = x;
      mModCreator = true;
   }
   public boolean modCreator ()
   {
      return mModCreator;
   }
   public String getCreator ()
   {
      return mCreator;
   }
   /**
    * The creator, last modifier and lock owner all go through the user name validator with true.
    */
   public static void validateCreator (String x)
   {
      UserNameValidator.validate (x, true);
   }
   private String mCreator;
   private boolean mModCreator = false;

   public void setLastModTime (Date x)
   {
      mLastModTime = x;
      mModLastModTime = true;
   }
   public boolean modLastModTime ()
   {
      return mModLastModTime;
   }
   public Date getLastModTime ()
   {
      return mLastModTime;
   }
   private Date mLastModTime;
   private boolean mModLastModTime = false;

   public void setLastModifier (String x)
   {
      mLastModifier = x;
      mModLastModifier = true;
   }
   public boolean modLastModifier ()
   {
      return mModLastModifier;
   }
   public String getLastModifier ()
   {
      return mLastModifier;
   }
   public static void validateLastModifier (String x)
   {
      UserNameValidator.validate (x, true);
   }
   private String mLastModifier;
   private boolean mModLastModifier = false;

   /**
    * mModCount holds the count value, and mModModCount is its change flag, following the mMod
    * prefix used for every flag.
    */
   public void setModCount (int x)
   {
      mModCount = x;
      mModModCount = true;
   }
   public boolean modModCount ()
   {
      return mModModCount;
   }
   public int getModCount ()
   {
      return mModCount;
   }
   private int mModCount;
   private boolean mModModCount = false;

   public void setLockCount (int x)
   {
      mLockCount = x;
      mModLockCount = true;
   }
   public boolean modLockCount ()
   {
      return mModLockCount;
   }
   public int getLockCount ()
   {
      return mLockCount;
   }
   private int mLockCount;
   private boolean mModLockCount = false;

   public void setLockOwner (String x)
   {
      mLockOwner = x;
      mModLockOwner = true;
   }
   public boolean modLockOwner ()
   {
      return mModLockOwner;
   }
   public String getLockOwner ()
   {
      return mLockOwner;
   }
   public static void validateLockOwner (String x)
   {
      UserNameValidator.validate (x, true);
   }
   private String mLockOwner;
   private boolean mModLockOwner = false;

   public void setLockTime (Date x)
   {
      mLockTime = x;
      mModLockTime = true;
   }
   public boolean modLockTime ()
   {
      return mModLockTime;
   }
   public Date getLockTime ()
   {
      return mLockTime;
   }
   private Date mLockTime;
   private boolean mModLockTime = false;

   /**
    * The array reference is stored and returned as given, so edits to its contents after
    * setAccessControl are neither copied nor flagged.
    */
   public void setAccessControl (byte[] x)
   {
      mAccessControl = x;
      mModAccessControl = true;
   }
   public boolean modAccessControl ()
   {
      return mModAccessControl;
   }
   public byte[] getAccessControl ()
   {
      return mAccessControl;
   }
   private byte[] mAccessControl;
   private boolean mModAccessControl = false;
   public void setParentProjectId (ObjectId x)
   {
      mParentProjectId = x;
      mModParentProjectId = true;
   }
   public boolean modParentProjectId ()
   {
      return mModParentProjectId;
   }
   public ObjectId getParentProjectId ()
   {
      return mParentProjectId;
   }
   private ObjectId mParentProjectId;
   private boolean mModParentProjectId = false;

   public void setAutoChangeHistoryTracking (boolean x)
   {
      mAutoChangeHistoryTracking = x;
      mModAutoChangeHistoryTracking = true;
   }
   public boolean modAutoChangeHistoryTracking ()
   {
      return mModAutoChangeHistoryTracking;
   }
   public boolean getAutoChangeHistoryTracking ()
   {
      return mAutoChangeHistoryTracking;
   }
   /**
    * Here the flag is declared before its value, unlike the other pairs; field order has no effect
    * on behaviour.
    */
   private boolean mModAutoChangeHistoryTracking = false;
   private boolean mAutoChangeHistoryTracking;

   /**
    * The two published-count properties follow the same int pattern as the mod and lock counts,
    * each with its own flag.
    */
   public void setPubModCount1 (int x)
   {
      mPubModCount1 = x;
      mModPubModCount1 = true;
   }
   public boolean modPubModCount1 ()
   {
      return mModPubModCount1;
   }
   public int getPubModCount1 ()
   {
      return mPubModCount1;
   }
   private int mPubModCount1;
   private boolean mModPubModCount1 = false;

   public void setPubModCount2 (int x)
   {
      mPubModCount2 = x;
      mModPubModCount2 = true;
   }
   public boolean modPubModCount2 ()
   {
      return mModPubModCount2;
   }
   public int getPubModCount2 ()
   {
      return mPubModCount2;
   }
   private int mPubModCount2;
   private boolean mModPubModCount2 = false;

   /**
    * ORs all twenty-five mod flags and returns true if any one is set. For example, after clean()
    * followed by setLockCount(0), the result is true even though the count may not have changed.
    * setParentProjectPath is the only setter that never affects this result.
    */
   public boolean modified ()
   {
      boolean result = false;
      if (mModProcessMgrId || mModMarkedForDelete || mModEditorStyle || mModFileSourceId || mModFileModTime
         || mModFileSize || mModPlacementPath || mModId || mModType || mModDeploymentTypeId || mModName
         || mModLastModComment || mModCreationTime || mModCreator || mModLastModTime || mModLastModifier
         || mModModCount || mModLockCount || mModLockOwner || mModLockTime || mModAccessControl
         || mModParentProjectId || mModAutoChangeHistoryTracking || mModPubModCount1 || mModPubModCount2)
      {
         result = true;
      }
      return result;
   }

   /**
    * Clears every flag but leaves all values in place, so the getters still return what was set. A
    * new tracked property needs its flag added both here and in modified(); otherwise it would
    * never be reset or never reported.
    */
   public void clean ()
   {
      mModProcessMgrId = false;
      mModMarkedForDelete = false;
      mModEditorStyle = false;
      mModFileSourceId = false;
      mModFileModTime = false;
      mModFileSize = false;
      mModPlacementPath = false;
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
   }

   /**
    * Joins eight fields in a fixed order, separated by commas. The leading empty string makes the
    * whole expression string concatenation, so null fields print as null, and mId prints through
    * its own toString.
    */
   public String toString ()
   {
      return "" + mFileModTime + "," + mFileSize + "," + mId + "," + mName + "," + mLastModComment + ","
         + mCreator + "," + mLastModifier + "," + mLockOwner;
   }

   /**
    * This is plain storage with no mod flag. Setting it leaves modified() unchanged, and it is not
    * part of clean() or toString.
    */
   public String getParentProjectPath ()
   {
      return mParentProjectPath;
   }

   public void setParentProjectPath (String x)
   {
      mParentProjectPath = x;
   }

   /**
    * The parent project path stands apart from mParentProjectId; neither setter updates the other.
    */
   private String mParentProjectPath;

}
