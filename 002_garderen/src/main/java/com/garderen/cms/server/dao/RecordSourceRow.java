package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;

import java.util.Date;

/**
 * Data object for the vgnRecordSource data table.
 **/
public class RecordSourceRow implements ICMSObjectRow 
{

//
// Column "dataSource" definition
//

  /**
   * Modification indicator for dataSource property.
   */
  private boolean mModDataSource = false;

  /**
   * Property value for dataSource.
   */
  private String mDataSource;

  /**
   * Property accessor: Set new value for dataSource.
   *
   * @param x New value for dataSource.
   */
  public void setDataSource(String x) {
    // Every setter raises its flag even when the value is unchanged or null, so modified() reports
    // true after any set.
    mDataSource = x;
    mModDataSource = true;
  }

  /**
   * Property accessor: Is dataSource modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modDataSource() {
    // Only clean() lowers this flag.
    return mModDataSource;
  }

  /**
   * Property accessor: Get current value for dataSource.
   *
   * @return Current value for dataSource.
   */
  public String getDataSource() {
    return mDataSource;
  }

  public static void validateDataSource(String x) {
    // This is a static check with no effect on the row. setDataSource does not call it, so
    // validation must happen before the value is set.
    SmallStringValidator.validate(x, false);
  }
//
// Column "changeDate" definition
//

  /**
   * Modification indicator for changeDate property.
   */
  private boolean mModChangeDate = false;

  /**
   * Property value for changeDate.
   */
  private Date mChangeDate;

  /**
   * Property accessor: Set new value for changeDate.
   *
   * @param x New value for changeDate.
   */
  public void setChangeDate(Date x) {
    // Stores the caller's Date reference, not a copy. Mutating that Date later changes this row's
    // value without raising the flag.
    mChangeDate = x;
    mModChangeDate = true;
  }

  /**
   * Property accessor: Is changeDate modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modChangeDate() {
    return mModChangeDate;
  }

  /**
   * Property accessor: Get current value for changeDate.
   *
   * @return Current value for changeDate.
   */
  public Date getChangeDate() {
    // Returns the stored instance, so mutating it alters the row without marking it modified.
    return mChangeDate;
  }

//
// Column "changePending" definition
//

  /**
   * Modification indicator for changePending property.
   */
  private boolean mModChangePending = false;

  /**
   * Property value for changePending.
   */
  private RecordSourceChange mChangePending;

  /**
   * Property accessor: Set new value for changePending.
   *
   * @param x New value for changePending.
   */
  public void setChangePending(RecordSourceChange x) {
    // Held as a RecordSourceChange here, while RecordSourceDao writes the column as plain strings.
    mChangePending = x;
    mModChangePending = true;
  }

  /**
   * Property accessor: Is changePending modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modChangePending() {
    return mModChangePending;
  }

  /**
   * Property accessor: Get current value for changePending.
   *
   * @return Current value for changePending.
   */
  public RecordSourceChange getChangePending() {
    return mChangePending;
  }

//
// Column "id" definition
//

  /**
   * Modification indicator for id property.
   */
  private boolean mModId = false;

  /**
   * Property value for id.
   */
  private ObjectId mId;

  /**
   * Property accessor: Set new value for id.
   *
   * @param x New value for id.
   */
  public void setId(ObjectId x) {
    // The flag stays raised even if the same id is set again.
    mId = x;
    mModId = true;
  }

  /**
   * Property accessor: Is id modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modId() {
    return mModId;
  }

  /**
   * Property accessor: Get current value for id.
   *
   * @return Current value for id.
   */
  public ObjectId getId() {
    return mId;
  }

//
// Column "type" definition
//

  /**
   * Modification indicator for type property.
   */
  private boolean mModType = false;

  /**
   * Property value for type.
   */
  private CMSObjectType mType;

  /**
   * Property accessor: Set new value for type.
   *
   * @param x New value for type.
   */
  public void setType(CMSObjectType x) {
    // This type is a CMSObjectType and is separate from any record-source column.
    mType = x;
    mModType = true;
  }

  /**
   * Property accessor: Is type modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modType() {
    return mModType;
  }

  /**
   * Property accessor: Get current value for type.
   *
   * @return Current value for type.
   */
  public CMSObjectType getType() {
    return mType;
  }

//
// Column "deploymentTypeId" definition
//

  /**
   * Modification indicator for deploymentTypeId property.
   */
  private boolean mModDeploymentTypeId = false;

  /**
   * Property value for deploymentTypeId.
   */
  private int mDeploymentTypeId;

  /**
   * Property accessor: Set new value for deploymentTypeId.
   *
   * @param x New value for deploymentTypeId.
   */
  public void setDeploymentTypeId(int x) {
    // The int defaults to 0 when never set. Only the flag tells "never set" apart from "set to 0".
    mDeploymentTypeId = x;
    mModDeploymentTypeId = true;
  }

  /**
   * Property accessor: Is deploymentTypeId modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modDeploymentTypeId() {
    return mModDeploymentTypeId;
  }

  /**
   * Property accessor: Get current value for deploymentTypeId.
   *
   * @return Current value for deploymentTypeId.
   */
  public int getDeploymentTypeId() {
    return mDeploymentTypeId;
  }

//
// Column "name" definition
//

  /**
   * Modification indicator for name property.
   */
  private boolean mModName = false;

  /**
   * Property value for name.
   */
  private String mName;

  /**
   * Property accessor: Set new value for name.
   *
   * @param x New value for name.
   */
  public void setName(String x) {
    mName = x;
    mModName = true;
  }

  /**
   * Property accessor: Is name modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modName() {
    return mModName;
  }

  /**
   * Property accessor: Get current value for name.
   *
   * @return Current value for name.
   */
  public String getName() {
    return mName;
  }

  public static void validateName(String x) {
    // Names use ObjectNameValidator, not the small-string check used for dataSource.
    ObjectNameValidator.validate(x, false);
  }
//
// Column "lastModComment" definition
//

  /**
   * Modification indicator for lastModComment property.
   */
  private boolean mModLastModComment = false;

  /**
   * Property value for lastModComment.
   */
  private String mLastModComment;

  /**
   * Property accessor: Set new value for lastModComment.
   *
   * @param x New value for lastModComment.
   */
  public void setLastModComment(String x) {
    mLastModComment = x;
    mModLastModComment = true;
  }

  /**
   * Property accessor: Is lastModComment modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modLastModComment() {
    return mModLastModComment;
  }

  /**
   * Property accessor: Get current value for lastModComment.
   *
   * @return Current value for lastModComment.
   */
  public String getLastModComment() {
    return mLastModComment;
  }

  public static void validateLastModComment(String x) {
    // The comment goes through BigStringValidator with true, unlike the small-string checks that
    // pass false.
    BigStringValidator.validate(x, true);
  }
//
// Column "creationTime" definition
//

  /**
   * Modification indicator for creationTime property.
   */
  private boolean mModCreationTime = false;

  /**
   * Property value for creationTime.
   */
  private Date mCreationTime;

  /**
   * Property accessor: Set new value for creationTime.
   *
   * @param x New value for creationTime.
   */
  public void setCreationTime(Date x) {
    mCreationTime = x;
    mModCreationTime = true;
  }

  /**
   * Property accessor: Is creationTime modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modCreationTime() {
    return mModCreationTime;
  }

  /**
   * Property accessor: Get current value for creationTime.
   *
   * @return Current value for creationTime.
   */
  public Date getCreationTime() {
    return mCreationTime;
  }

//
// Column "creator" definition
//

  /**
   * Modification indicator for creator property.
   */
  private boolean mModCreator = false;

  /**
   * Property value for creator.
   */
  private String mCreator;

  /**
   * Property accessor: Set new value for creator.
   *
   * @param x New value for creator.
   */
  public void setCreator(String x) {
    mCreator = x;
    mModCreator = true;
  }

  /**
   * Property accessor: Is creator modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modCreator() {
    return mModCreator;
  }

  /**
   * Property accessor: Get current value for creator.
   *
   * @return Current value for creator.
   */
  public String getCreator() {
    return mCreator;
  }

  public static void validateCreator(String x) {
    // Creator, lastModifier and lockOwner all share UserNameValidator with the same argument.
    UserNameValidator.validate(x, true);
  }
//
// Column "lastModTime" definition
//

  /**
   * Modification indicator for lastModTime property.
   */
  private boolean mModLastModTime = false;

  /**
   * Property value for lastModTime.
   */
  private Date mLastModTime;

  /**
   * Property accessor: Set new value for lastModTime.
   *
   * @param x New value for lastModTime.
   */
  public void setLastModTime(Date x) {
    mLastModTime = x;
    mModLastModTime = true;
  }

  /**
   * Property accessor: Is lastModTime modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modLastModTime() {
    return mModLastModTime;
  }

  /**
   * Property accessor: Get current value for lastModTime.
   *
   * @return Current value for lastModTime.
   */
  public Date getLastModTime() {
    return mLastModTime;
  }

//
// Column "lastModifier" definition
//

  /**
   * Modification indicator for lastModifier property.
   */
  private boolean mModLastModifier = false;

  /**
   * Property value for lastModifier.
   */
  private String mLastModifier;

  /**
   * Property accessor: Set new value for lastModifier.
   *
   * @param x New value for lastModifier.
   */
  public void setLastModifier(String x) {
    mLastModifier = x;
    mModLastModifier = true;
  }

  /**
   * Property accessor: Is lastModifier modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modLastModifier() {
    return mModLastModifier;
  }

  /**
   * Property accessor: Get current value for lastModifier.
   *
   * @return Current value for lastModifier.
   */
  public String getLastModifier() {
    return mLastModifier;
  }

  public static void validateLastModifier(String x) {
    UserNameValidator.validate(x, true);
  }
//
// Column "modCount" definition
//

  /**
   * Modification indicator for modCount property.
   */
  private boolean mModModCount = false;

  /**
   * Property value for modCount.
   */
  private int mModCount;

  /**
   * Property accessor: Set new value for modCount.
   *
   * @param x New value for modCount.
   */
  public void setModCount(int x) {
    // As with the other ints, an unset value reads as 0 and is distinguished only by the flag.
    mModCount = x;
    mModModCount = true;
  }

  /**
   * Property accessor: Is modCount modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modModCount() {
    return mModModCount;
  }

  /**
   * Property accessor: Get current value for modCount.
   *
   * @return Current value for modCount.
   */
  public int getModCount() {
    return mModCount;
  }

//
// Column "lockCount" definition
//

  /**
   * Modification indicator for lockCount property.
   */
  private boolean mModLockCount = false;

  /**
   * Property value for lockCount.
   */
  private int mLockCount;

  /**
   * Property accessor: Set new value for lockCount.
   *
   * @param x New value for lockCount.
   */
  public void setLockCount(int x) {
    // The lock count and lock owner are independent fields; setting one does not touch the other.
    mLockCount = x;
    mModLockCount = true;
  }

  /**
   * Property accessor: Is lockCount modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modLockCount() {
    return mModLockCount;
  }

  /**
   * Property accessor: Get current value for lockCount.
   *
   * @return Current value for lockCount.
   */
  public int getLockCount() {
    return mLockCount;
  }

//
// Column "lockOwner" definition
//

  /**
   * Modification indicator for lockOwner property.
   */
  private boolean mModLockOwner = false;

  /**
   * Property value for lockOwner.
   */
  private String mLockOwner;

  /**
   * Property accessor: Set new value for lockOwner.
   *
   * @param x New value for lockOwner.
   */
  public void setLockOwner(String x) {
    mLockOwner = x;
    mModLockOwner = true;
  }

  /**
   * Property accessor: Is lockOwner modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modLockOwner() {
    return mModLockOwner;
  }

  /**
   * Property accessor: Get current value for lockOwner.
   *
   * @return Current value for lockOwner.
   */
  public String getLockOwner() {
    return mLockOwner;
  }

  public static void validateLockOwner(String x) {
    UserNameValidator.validate(x, true);
  }
//
// Column "lockTime" definition
//

  /**
   * Modification indicator for lockTime property.
   */
  private boolean mModLockTime = false;

  /**
   * Property value for lockTime.
   */
  private Date mLockTime;

  /**
   * Property accessor: Set new value for lockTime.
   *
   * @param x New value for lockTime.
   */
  public void setLockTime(Date x) {
    mLockTime = x;
    mModLockTime = true;
  }

  /**
   * Property accessor: Is lockTime modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modLockTime() {
    return mModLockTime;
  }

  /**
   * Property accessor: Get current value for lockTime.
   *
   * @return Current value for lockTime.
   */
  public Date getLockTime() {
    return mLockTime;
  }

//
// Column "accessControl" definition
//

  /**
   * Modification indicator for accessControl property.
   */
  private boolean mModAccessControl = false;

  /**
   * Property value for accessControl.
   */
  private byte mAccessControl[];

  /**
   * Property accessor: Set new value for accessControl.
   *
   * @param x New value for accessControl.
   */
  public void setAccessControl(byte[] x) {
    // Keeps the caller's array itself. Later writes into that array change the row without raising
    // the flag.
    mAccessControl = x;
    mModAccessControl = true;
  }

  /**
   * Property accessor: Is accessControl modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modAccessControl() {
    return mModAccessControl;
  }

  /**
   * Property accessor: Get current value for accessControl.
   *
   * @return Current value for accessControl.
   */
  public byte[] getAccessControl() {
    // Returns the internal array, not a copy.
    return mAccessControl;
  }

  
  //
  // Column "parentProjectId" definition
  //

  /**
   * Modification indicator for parentProjectId property.
   */
  private boolean mModParentProjectId = false;

  /**
   * Property value for parentProjectId.
   */
  private com.garderen.cms.client.common.ObjectId mParentProjectId;

  /**
   * Property accessor: Set new value for parentProjectId.
   *
   * @param x New value for parentProjectId.
   */
  public void setParentProjectId(ObjectId x) {
    // Independent of getParentProjectPath, which returns null whatever id is set here.
    mParentProjectId = x;
    mModParentProjectId = true;
  }

  /**
   * Property accessor: Is parentProjectId modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modParentProjectId() {
    return mModParentProjectId;
  }

  /**
   * Property accessor: Get current value for parentProjectId.
   *
   * @return Current value for parentProjectId.
   */
  public ObjectId getParentProjectId() {
    return mParentProjectId;
  }

	//
	// Column "autoChangeHistoryTracking" definition
	//

	/**
	 * Modification indicator for autoChangeHistoryTracking property.
	 */
	private boolean mModAutoChangeHistoryTracking = false;

	/**
	 * Property value for autoChangeHistoryTracking.
	 */
	private boolean mAutoChangeHistoryTracking;
     
	/**
	 * Property accessor: Set new value for autoChangeHistoryTracking.
	 *
	 * @param x New value for autoChangeHistoryTracking.
	 */
	public void setAutoChangeHistoryTracking(boolean x) {
		// The boolean defaults to false when never set. The flag records whether false was set on
		// purpose.
		mAutoChangeHistoryTracking = x;
		mModAutoChangeHistoryTracking = true;
	}

	/**
	 * Property accessor: Is autoChangeHistoryTracking modified?
	 *
	 * @return true if modified, false if not.
	 */
	public boolean modAutoChangeHistoryTracking() {
		return mModAutoChangeHistoryTracking;
	}

	/**
	 * Property accessor: Get current value for autoChangeHistoryTracking.
	 *
	 * @return Current value for autoChangeHistoryTracking.
	 */
	public boolean getAutoChangeHistoryTracking() {
		return mAutoChangeHistoryTracking;
	}

  //
  // Column "pubModCount1" definition
  //

  /**
   * Modification indicator for pubModCount1 property.
   */
  private boolean mModPubModCount1 = false;

  /**
   * Property value for pubModCount1.
   */
  private int mPubModCount1;

  /**
   * Property accessor: Set new value for pubModCount1.
   *
   * @param x New value for pubModCount1.
   */
  public void setPubModCount1(int x) {
    // pubModCount1 and pubModCount2 are tracked separately, so each has its own flag.
    mPubModCount1 = x;
    mModPubModCount1 = true;
  }

  /**
   * Property accessor: Is pubModCount1 modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modPubModCount1() {
    return mModPubModCount1;
  }

  /**
   * Property accessor: Get current value for pubModCount1.
   *
   * @return Current value for pubModCount1.
   */
  public int getPubModCount1() {
    return mPubModCount1;
  }
  
  //
  // Column "pubModCount2" definition
  //

 /**
  * Modification indicator for pubModCount2 property.
  */
 private boolean mModPubModCount2 = false;

 /**
  * Property value for pubModCount2.
  */
 private int mPubModCount2;

 /**
  * Property accessor: Set new value for pubModCount2.
  *
  * @param x New value for pubModCount2.
  */
 public void setPubModCount2(int x) {
   mPubModCount2 = x;
   mModPubModCount2 = true;
 }

 /**
  * Property accessor: Is pubModCount2 modified?
  *
  * @return true if modified, false if not.
  */
 public boolean modPubModCount2() {
   return mModPubModCount2;
 }

 /**
  * Property accessor: Get current value for pubModCount2.
  *
  * @return Current value for pubModCount2.
  */
 public int getPubModCount2() {
   return mPubModCount2;
 }

  /**
   * Return <code>true</code> if any column in the row 
   * has been modified.
   *
   * @return <code>true</code> if any column in the row 
   * has been modified.
   *
   */
  public boolean modified() {
    boolean result = false;
    // Every column flag must appear here and in clean(). A column left out would have its changes
    // go unreported.
    if (
      mModDataSource ||
      mModChangeDate ||
      mModChangePending ||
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
      mModPubModCount2
      ) {
      result = true;
    }
    return(result);
  }

  /**
   * Reset all modification flags to false.
   */
  public void clean() {
    // Only the flags are reset. Every value keeps what was last set.
    mModDataSource = false;
    mModChangeDate = false;
    mModChangePending = false;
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
   * A record source row keeps no parent project path.
   * 
   * @return always null
   */
  public String getParentProjectPath() { return null; }

  /**
   * Ignores the given path, as a record source row keeps no parent project path.
   */
  public void setParentProjectPath(String x) { }
  
  /**
   * returns the String representation of this row
   * @return String
   */
  @Override
  public String toString(){
    // Null fields print as "null". A comma inside a name or comment makes the fields ambiguous,
    // and dates, counts and access bytes are not shown.
    return "" + mId +","+ mName+","+ mLastModComment+","+mCreator+","+mLastModifier+","+mLockOwner;
  }
}
