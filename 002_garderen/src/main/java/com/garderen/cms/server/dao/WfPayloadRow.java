/*
 * Holds one workflow payload row in memory along with the common object columns. Every column
 * except the parent project path is stored together with a modified flag. Each setter stores the
 * value and raises that column's flag, even when the new value equals the old one. modified()
 * reports whether any flag is raised, and clean() lowers all of them without touching the values.
 * A caller can therefore set columns, check the flags to see which ones changed, and then clean.
 * The static validate methods are separate from the setters and have to be called explicitly.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;

import java.util.Date;

public class WfPayloadRow implements ICMSObjectRow
{
  private WfId mProcessId;
  /**
   * Each mMod field starts false, so a fresh row reports no changes until some setter runs.
   */
  private boolean mModProcessId = false;
  public void setProcessId( WfId x ){
    mProcessId=x;
    mModProcessId=true;
  }
  public boolean modProcessId(){ return mModProcessId; }
  public WfId getProcessId(){ return mProcessId; }

  private WfState mFinalState;
  private boolean mModFinalState = false;
  public void setFinalState( WfState x ){
    mFinalState=x;
    mModFinalState=true;
  }
  public boolean modFinalState(){ return mModFinalState; }
  public WfState getFinalState(){ return mFinalState; }

  private ObjectId mDefinitionId;
  private boolean mModDefinitionId = false;
  public void setDefinitionId( ObjectId x ){
    mDefinitionId=x;
    mModDefinitionId=true;
  }
  public boolean modDefinitionId(){ return mModDefinitionId; }
  public ObjectId getDefinitionId(){ return mDefinitionId; }

  private ObjectId mId;
  private boolean mModId = false;
  public void setId( ObjectId x ){
    mId=x;
    mModId=true;
  }
  public boolean modId(){ return mModId; }
  public ObjectId getId(){ return mId; }

  private CMSObjectType mType;
  private boolean mModType = false;
  public void setType( CMSObjectType x ){
    mType=x;
    mModType=true;
  }
  public boolean modType(){ return mModType; }
  public CMSObjectType getType(){ return mType; }

  /**
   * Primitive columns read 0 or false before any setter runs. Only the matching mod flag tells an
   * unset value apart from a stored 0.
   */
  private int mDeploymentTypeId;
  private boolean mModDeploymentTypeId = false;
  public void setDeploymentTypeId( int x ){
    mDeploymentTypeId=x;
    mModDeploymentTypeId=true;
  }
  public boolean modDeploymentTypeId(){ return mModDeploymentTypeId; }
  public int getDeploymentTypeId(){ return mDeploymentTypeId; }

  private String mName;
  private boolean mModName = false;
  public void setName( String x ){
    mName=x;
    mModName=true;
  }
  public boolean modName(){ return mModName; }
  public String getName(){ return mName; }
  /**
   * Validators only check a candidate string; they do not store it or raise any flag. Name passes
   * false as the second argument, while the other four string validators here pass true.
   */
  public static void validateName( String s) { ObjectNameValidator.validate( s, false ); }


  private String mLastModComment;
  private boolean mModLastModComment = false;
  public void setLastModComment( String x ){
    mLastModComment=x;
    mModLastModComment=true;
  }
  public boolean modLastModComment(){ return mModLastModComment; }
  public String getLastModComment(){ return mLastModComment; }
  public static void validateLastModComment( String s) { BigStringValidator.validate( s, true ); }


  private Date mCreationTime;
  private boolean mModCreationTime = false;
  public void setCreationTime( Date x ){
    mCreationTime=x;
    mModCreationTime=true;
  }
  public boolean modCreationTime(){ return mModCreationTime; }
  public Date getCreationTime(){ return mCreationTime; }

  private String mCreator;
  private boolean mModCreator = false;
  public void setCreator( String x ){
    mCreator=x;
    mModCreator=true;
  }
  public boolean modCreator(){ return mModCreator; }
  public String getCreator(){ return mCreator; }
  public static void validateCreator( String s) { UserNameValidator.validate( s, true ); }

  private Date mLastModTime;
  private boolean mModLastModTime = false;
  public void setLastModTime( Date x ){
    mLastModTime=x;
    mModLastModTime=true;
  }
  public boolean modLastModTime(){ return mModLastModTime; }
  public Date getLastModTime(){ return mLastModTime; }

  private String mLastModifier;
  private boolean mModLastModifier = false;
  public void setLastModifier( String x ){
    mLastModifier=x;
    mModLastModifier=true;
  }
  public boolean modLastModifier(){ return mModLastModifier; }
  public String getLastModifier(){ return mLastModifier; }
  public static void validateLastModifier( String s) { UserNameValidator.validate( s, true ); }

  private int mModCount;
  private boolean mModModCount = false;
  public void setModCount( int x ){
    mModCount=x;
    mModModCount=true;
  }
  public boolean modModCount(){ return mModModCount; }
  public int getModCount(){ return mModCount; }

  private int mPubModCount1;
  private boolean mModPubModCount1 = false;
  public void setPubModCount1( int x ){
    mPubModCount1=x;
    mModPubModCount1=true;
  }
  public boolean modPubModCount1(){ return mModPubModCount1; }
  public int getPubModCount1(){ return mPubModCount1; }

  private int mPubModCount2;
  private boolean mModPubModCount2 = false;
  public void setPubModCount2( int x ){
    mPubModCount2=x;
    mModPubModCount2=true;
  }
  public boolean modPubModCount2(){ return mModPubModCount2; }
  public int getPubModCount2(){ return mPubModCount2; }

  private int mLockCount;
  private boolean mModLockCount = false;
  public void setLockCount( int x ){
    mLockCount=x;
    mModLockCount=true;
  }
  public boolean modLockCount(){ return mModLockCount; }
  public int getLockCount(){ return mLockCount; }

  private String mLockOwner;
  private boolean mModLockOwner = false;
  public void setLockOwner( String x ){
    mLockOwner=x;
    mModLockOwner=true;
  }
  public boolean modLockOwner(){ return mModLockOwner; }
  public String getLockOwner(){ return mLockOwner; }
  public static void validateLockOwner( String s) { UserNameValidator.validate( s, true ); }


  private Date mLockTime;
  private boolean mModLockTime = false;
  public void setLockTime( Date x ){
    mLockTime=x;
    mModLockTime=true;
  }
  public boolean modLockTime(){ return mModLockTime; }
  public Date getLockTime(){ return mLockTime; }

  private byte[] mAccessControl;
  private boolean mModAccessControl = false;
  /**
   * The array reference is kept as given and getAccessControl returns that same reference. Later
   * changes to the array's contents by either side show up here without raising the flag.
   */
  public void setAccessControl( byte[] x ){
    mAccessControl=x;
    mModAccessControl=true;
  }
  public boolean modAccessControl(){ return mModAccessControl; }
  public byte[] getAccessControl(){ return mAccessControl; }

  private ObjectId mParentProjectId;
  private boolean mModParentProjectId = false;
  public void setParentProjectId( ObjectId x ){
    mParentProjectId=x;
    mModParentProjectId=true;
  }
  public boolean modParentProjectId(){ return mModParentProjectId; }
  public ObjectId getParentProjectId(){ return mParentProjectId; }


  private boolean mAutoChangeHistoryTracking;
  private boolean mModAutoChangeHistoryTracking = false;
  public void setAutoChangeHistoryTracking( boolean x ){
    mAutoChangeHistoryTracking=x;
    mModAutoChangeHistoryTracking=true;
  }
  public boolean modAutoChangeHistoryTracking(){ return mModAutoChangeHistoryTracking; }
  public boolean getAutoChangeHistoryTracking(){ return mAutoChangeHistoryTracking; }


  /**
   * Checks all 21 flags with OR. A flag added for a new column must also be added here and to
   * clean(), or changes to it will be missed or never reset.
   */
  public boolean modified(){
    boolean result=false;
    if( mModProcessId ||
        mModFinalState ||
        mModDefinitionId ||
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
        mModPubModCount1 ||
        mModPubModCount2 ||
        mModLockCount ||
        mModLockOwner ||
        mModLockTime ||
        mModAccessControl ||
        mModParentProjectId ||
        mModAutoChangeHistoryTracking )
    {
      result = true;
    }
    return result;
  }

  /**
   * Resets only the flags; values stay, so getters still return what was last set.
   */
  public void clean(){
    mModProcessId = false;
    mModFinalState = false;
    mModDefinitionId = false;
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
    mModPubModCount1 = false;
    mModPubModCount2 = false;
    mModLockCount = false;
    mModLockOwner = false;
    mModLockTime = false;
    mModAccessControl = false;
    mModParentProjectId = false;
    mModAutoChangeHistoryTracking = false;
  }

  /**
   * This column has no flag: setting it neither makes modified() true nor is reset by clean().
   */
  private String mParentProjectPath;
  public String getParentProjectPath() { return mParentProjectPath; }
  public void setParentProjectPath(String path) { mParentProjectPath = path; }


  public String toString() {
    // The leading empty string makes the whole expression string concatenation, so a null field
    // prints as "null" instead of failing.
    return "" + mId + ","
      + mName + "," + mLastModComment + "," + mCreator + "," + mLastModifier + "," + mLockOwner;
  }

}
