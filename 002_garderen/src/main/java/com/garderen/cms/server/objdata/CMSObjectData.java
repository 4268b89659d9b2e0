package com.garderen.cms.server.objdata;

import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectHistoryEntry;
import com.garderen.cms.client.common.CMSObjectNote;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.CMSReferenceBundle;
import com.garderen.cms.client.common.NotImplementedException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.dao.AssociationDao;
import com.garderen.cms.server.dao.AssociationRow;
import com.garderen.cms.server.dao.AssociationSnapshotDao;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.CMSObjectGroupObjectSetDao;
import com.garderen.cms.server.dao.CMSObjectNextIdDao;
import com.garderen.cms.server.dao.CMSObjectRow;
import com.garderen.cms.server.dao.DeletedDao;
import com.garderen.cms.server.dao.DeletedRow;
import com.garderen.cms.server.dao.DeploymentDataDao;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.ObjectHistoryDao;
import com.garderen.cms.server.dao.ObjectHistoryRow;
import com.garderen.cms.server.dao.ObjectNoteDao;
import com.garderen.cms.server.dao.ObjectNoteRow;
import com.garderen.cms.server.dao.ObjectSnapshotLabelDao;
import com.garderen.cms.server.dao.ObjectSnapshotLabelSetDao;
import com.garderen.cms.server.dao.ObjectSnapshotSetDao;
import com.garderen.cms.server.dao.ObjectSnapshotSetRow;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.cms.server.dao.ReferenceMapSnapshotDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.Priority;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;

/**
 *  This class is the base class for all CMS object data objects.
 *  The CMS object data objects manage the CMS object's persistent data.
 *  They load, store, and modify the CMS object data.
 *  Since these objects are manipulating data that is persistent in the RDBMS,
 *  many of their methods throw SQLException.
 *  In addition most of these methods require access to the current environment
 *  so they can use an appropriate connection to the RDBMS.
 */

public abstract class CMSObjectData {

  private static final ContextLogger logger = LoggingManager.getContextLogger(CMSObjectData.class);

  // row data
  protected ICMSObjectRow mRow;

  // flags of the properties modified since the last load
  protected CMSObjectBundleFlags modFlags;

  /**
   * Set by reference and association changes, which are written directly and not kept in mRow.
   * Cleared by load and by a store that wrote.
   */
  private boolean mAdhocReferencesModified = false;

  private boolean mAssocsModified = false;

  /**
   * Returns a java.sql.Date. It is a java.util.Date, so it fits the Date setters and the DAO
   * inserts.
   */
  protected static Date getCurrentDate() {
    return new java.sql.Date(System.currentTimeMillis());
  }

  HashSet mApplyCapabilities = new HashSet();

  /**
   * Set to false only through setLockDataOnLoad, and restored to true by each successful load.
   */
  private boolean mLockDataOnLoad = true;

  /**   * Constructor.
   */
  public CMSObjectData() {
    mRow = newRow();
    modFlags = newBundleFlags();
  }

  public CMSObjectData(ICMSObjectRow row) {
    mRow = row;
    modFlags = newBundleFlags();
  }

  public CMSObjectBundleFlags getModFlags() {
    return modFlags;
  }

  public void clearModFlags() {
    modFlags.clearAll();
  }

  /**
   * By default load() locks the row using 'for update'.
   * However, some callers may want to use load when updating
   * the row, but may not wish to lock the row, themselves.
   * This method gives the caller explicit control as to what load
   * should do when reading the row.
   * Note: Expert users only, this can lead to timing events
   *   between calls to the data.
   */

  public void setLockDataOnLoad(boolean needsLock) {
     mLockDataOnLoad = needsLock;
  }

  public ObjectId[] getObjectSnapshotIds(Environ env) throws SQLException {
    return ObjectSnapshotSetDao.getSnapshotIdsForObject(env, getId());
  }

  public ObjectId saveSnapshot(Environ env, SnapshotType type, String comment) throws CMSException, SQLException {
    if (logger.isTraceEnabled()) {
      logger.trace("saveSnapshot(type=" + type + " comment=" + comment + ")");
    }
    ObjectId id = saveSnapshot(env, type, null, comment);
    return id;
  }

  public ObjectId saveSnapshot(Environ env, SnapshotType type, String labelName, String comment) throws CMSException, SQLException {
    if (logger.isTraceEnabled()) {
      logger.trace("saveSnapshot(label=" + labelName + " type=" + type + " comment=" + comment + ")");
    }
    return saveSnapshot(env, type, labelName, comment, false);
  }

  protected ObjectId saveSnapshot(Environ env, SnapshotType type, String labelName, String comment, boolean purge)
      throws CMSException, SQLException {
    if (logger.isDebugEnabled()) {
      logger.debug("saveSnapshot(type =" + type + " label=" + labelName + " comment=" + comment + " purge=" + purge + ")");
    }
    if (!supportsSnapshots()) {
      MsgObject mo = SObjDMsg.getMsgObject("145"); // no snapshots on %1%
      throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
    }

    ObjectId objId = getId();
    ICMSObjectRow snapRow = newRow();
    // A snapshot id has the same object type as the object it was taken from.
    ObjectId snapshotId = ObjectId.generateNew(getType());
    snapRow.setId(snapshotId);

    loadSnapshotRow(env, snapRow);  //this call copies fields
    // With purge, creator and creation time come from this object's data, as the row copy already
    // does.
    if (purge) {
      // Set the creator and creation Time from the object's data
      // not process user and date, which happens in set.
      snapRow.setCreator(getCreator());
      snapRow.setCreationTime(getCreationTime());
    }

    // The snapshot set row is written first. The deployment data, reference map and association
    // rows are then copied under the new snapshot id, and removeSnapshot removes all five parts
    // again.
    insertSnapshot(env, snapRow, type, labelName, comment);

    DeploymentDataDao.saveSnapshot(env, snapshotId, DeploymentDataDao.getDeploymentData(env, objId));
    ReferenceMapSnapshotDao.saveSnapshot(env, objId, snapshotId);
    AssociationSnapshotDao.saveSnapshot(env, objId, snapshotId);
    modFlags.setSnapshotList();

    return snapshotId;
  }

  public void addSnapshotLabel(Environ env, ObjectId snapshotId, String label) throws CMSException, SQLException {
    validateSnapshot(env, snapshotId);
    addSnapshotLabelInternal(env, snapshotId, label);
  }

  private void addSnapshotLabelInternal(Environ env, ObjectId snapshotId, String label) throws SQLException {
    // The label is first detached from whichever snapshot of this object carries it. A label
    // therefore names at most one snapshot per object and moves when reused.
    ObjectSnapshotLabelSetDao.removeLabelFromObject(env, getId(), label);
    int labelOrdinal = ObjectSnapshotLabelDao.getNextId(env, label);
    ObjectSnapshotLabelSetDao.insert(env, getId(), snapshotId, label, labelOrdinal);
    modFlags.setSnapshotList();
  }

  public void addSnapshotComment(Environ env, ObjectId snapshotId, String comment)
      throws CMSException, SQLException {
    validateSnapshot(env, snapshotId);
    addSnapshotCommentInternal(env, snapshotId, comment);
  }

  private void addSnapshotCommentInternal(Environ env, ObjectId snapshotId, String comment)
      throws SQLException {
    ObjectSnapshotSetRow row = new ObjectSnapshotSetRow();
    row.setObject(mRow.getId());
    row.setSnapshot(snapshotId);
    row.setSnapshotComment(comment);
    ObjectSnapshotSetDao.updateByPrimaryKey(env, row);
    modFlags.setSnapshotList();
  }

  public void removeSnapshotLabel(Environ env, String label) throws SQLException {

    ObjectSnapshotLabelSetDao.removeLabelFromObject(env, getId(), label);
    ObjectId [] snapId = ObjectSnapshotLabelSetDao.getSnapshotsForLabel(env, label);
    // The label definition is removed only when no snapshot of any object still uses the label.
    if(snapId.length == 0) //if this label is not attached to other object
        ObjectSnapshotLabelDao.removeByPrimaryKey(env, label);
    modFlags.setSnapshotList();
  }

  protected void loadSnapshotRow(Environ env, ICMSObjectRow snapRow) throws CMSException, SQLException {
    snapRow.setDeploymentTypeId(getDeploymentTypeId());
    snapRow.setName(getName());
    snapRow.setLastModComment(getLastModComment());
    snapRow.setLastModTime(getLastModTime());
    snapRow.setLastModifier(getLastModifier());
    snapRow.setAccessControl(mRow.getAccessControl());
    snapRow.setParentProjectId(mRow.getParentProjectId());
    snapRow.setParentProjectPath(mRow.getParentProjectPath());
    snapRow.setModCount(getModCount());
    snapRow.setPubModCount1(getPubModCount1());
    snapRow.setPubModCount2(getPubModCount2());
    snapRow.setAutoChangeHistoryTracking(getAutoChangeHistoryTracking());
    snapRow.setCreator(getCreator());
    snapRow.setCreationTime(getCreationTime());
  }

  protected void restoreFromSnapshotRow(Environ env, ICMSObjectRow snapRow, boolean exists) throws CMSException, SQLException {
    if (logger.isDebugEnabled())
      logger.debug("restoreFromSnapshotRow(), exists = " + String.valueOf(exists));

    // Name, comment, deployment type, ACL, parent project and tracking are always restored.
    // setName revalidates the snapshot's name if it differs from the current one.
    setName(env, snapRow.getName());
    setLastModComment(snapRow.getLastModComment());
    setDeploymentTypeId(snapRow.getDeploymentTypeId());
    setAcl(snapRow.getAccessControl());
    setParentProjectId(snapRow.getParentProjectId());
    setParentProjectPath(snapRow.getParentProjectPath());
    setAutoChangeHistoryTracking(snapRow.getAutoChangeHistoryTracking());
    // Only restore the counters and creator/creationTime when the object did not exist.
    if (!exists) {
      setModCount(snapRow.getModCount());
      setPubModCount1(snapRow.getPubModCount1());
      setPubModCount2(snapRow.getPubModCount2());
      setCreator(snapRow.getCreator());
      setCreationTime(snapRow.getCreationTime());
    }
  }

  protected void insertSnapshot(Environ env, ICMSObjectRow snapRow, SnapshotType type, String label, String comment) throws SQLException {
    if (logger.isDebugEnabled())
      logger.debug("insertSnapshot(label= " + label + " type=" + type + " comment=" + comment + ")");

    ObjectSnapshotSetDao.insert(
                    env,
                    getId(),
                    snapRow.getId(),
                    // Date when the snapshot was taken.
                    CMSObjectData.getCurrentDate(),
                    // The type of the snapshot.
                    type,
                    // The comment given about the snapshot
                    comment,
                    // The modcount when the snapshot was taken.
                    getModCount(),
                    getPubModCount1(),
                    getPubModCount2(),
                    ConfigUtil.getUser(),
                    //Snapshot Source
                    getRecordSourceId());

    //insert label into database if it exists
    if(label != null && label.length() > 0)
    {
      addSnapshotLabelInternal(env, snapRow.getId(), label);
    }
    modFlags.setSnapshotList();
  }

  public ObjectId getRecordSourceId() {
    return null;
  }

  public void restoreSnapshotById(Environ env, ObjectId snapshotId) throws CMSException, SQLException {

    restoreSnapshot(env, snapshotId, true);

    DeploymentDataDao.replaceDeploymentData(
                env,
                getId(),
                DeploymentDataDao.getDeploymentDataSnapshot(env, snapshotId));

    restoreSnapshotReferences(env, snapshotId, true);

    restoreSnapshotTaxAssocs(env, snapshotId, true);

  }

  public void restoreSnapshotByLabel(Environ env, String label) throws CMSException, SQLException {
   ObjectId snapshotId = ObjectSnapshotLabelSetDao.getSnapshotForLabel(env, getId(), label);
   // The null check comes first. A label with no snapshot on this object is reported as NOT_FOUND
   // rather than restoring nothing.
   if(snapshotId.isNull() || !snapshotId.isValid()) {
     MsgObject mo = SObjDMsg.getMsgObject("24", label, getId()); // no snapshot for label %1% on %2%
     throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
   }

   restoreSnapshot(env, snapshotId, true);

   DeploymentDataDao.replaceDeploymentData(
               env,
               getId(),
               DeploymentDataDao.getDeploymentDataSnapshot(env, snapshotId));

   restoreSnapshotReferences(env, snapshotId, true);

   restoreSnapshotTaxAssocs(env, snapshotId, true);
  }

  protected abstract void restoreSnapshot(Environ env, ObjectId snapshotId, boolean exists) throws CMSException, SQLException;

  public ObjectSnapshotSetRow validateSnapshot(Environ env, ObjectId snapId) throws CMSException, SQLException {
    ObjectSnapshotSetRow row = new ObjectSnapshotSetRow();
    if(!ObjectSnapshotSetDao.findByPrimaryKey(env, row, getId(),  snapId)) {
      MsgObject mo = SObjDMsg.getMsgObject("146", snapId.toString()); // cannot find snapshot %1%
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }
    return row;
  }

  private void saveAutoSnapshot(Environ env) throws CMSException,
                                                                     SQLException {
    // Both conditions are required. An object with tracking on but no snapshot support is skipped
    // silently instead of failing in saveSnapshot.
    if (getAutoChangeHistoryTracking() && supportsSnapshots()) {
      saveSnapshot(
                      env,
                      SnapshotType.AUTO,
                      "autotracking snapshot created by system");

    }
  }
  /**   * This method restores a CMS object from its deleted snapshot.
   * The method then removes the object from the deleted table.
   * If there is a problem, an exception is thrown.
   */
  public void restoreDeletedObject(Environ env) throws CMSException, SQLException {
    ObjectId thisId = getId();
    if (logger.isDebugEnabled())
      logger.debug("restoreDeletedObject(), id = " + thisId.toString());
    DeletedRow dr = new DeletedRow();
    if(!DeletedDao.findByPrimaryKey(env, dr, thisId)) {
      // cannot restore %1%, because it has not been deleted
      MsgObject mo = SObjDMsg.getMsgObject("147", thisId.toString());
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }

    // The delete snapshot is the one recorded when the object was logically removed.
    ObjectId snapshotId = dr.getSnapshot();

    // exists is false, so the counters, creator and creation time also come back from the
    // snapshot.
    restoreSnapshot(env, snapshotId, false);

    DeploymentDataDao.replaceDeploymentData(
                    env,
                    thisId,
                    DeploymentDataDao.getDeploymentDataSnapshot(env, snapshotId));
    restoreSnapshotReferences(env, snapshotId, true);

    restoreSnapshotTaxAssocs(env, snapshotId, true);

    // An auto snapshot is taken only when tracking is on in the restored data.
    saveAutoSnapshot(env);

    // The deleted row is removed last, after the object has been fully rebuilt.
    DeletedDao.removeByPrimaryKey(env, thisId);
  }

  /**   * This method purges a CMS object that already has been deleted.
   * If there is a problem, an exception is thrown.
   */

  public void purgeDeletedObject(Environ env) throws CMSException, SQLException {
    ObjectId thisId = getId();
    ObjectId snapshotId = DeletedDao.findSnapshotById(env, thisId);
    if (snapshotId == null) {
      // cannot purge %1%, because it has not been deleted.
      MsgObject mo = SObjDMsg.getMsgObject("148", thisId);
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }
    // Remove the deletion snapshot itself, before worrying
    // about other snapshots.
    removeSnapshot(env, snapshotId, SnapshotType.DELETE);

    // This list is taken after the delete snapshot was removed, so that snapshot is not removed
    // twice.
    ObjectId[] snapshot = getObjectSnapshotIds(env);
    CMSObjectNextIdDao.removeObjectNextId(env, thisId);
    ObjectNoteDao.removeNotes(env, thisId);
    DeploymentDataDao.removeByPrimaryKey(env, thisId);
    deleteHistory(env);

    // Now remove the rest of the snapshots.
    for (int i=0; i < snapshot.length; i++) {
      removeSnapshot(env, snapshot[i], SnapshotType.DELETE);
    }
    // The deleted row is removed last. findSnapshotById keeps finding this object until every
    // snapshot and dependent row is gone.
    ObjectSnapshotSetDao.removeObjectSnapshots(env, thisId);
    // After all snapshots and stuff are removed,
    // finally remove the item's deleted row.
    DeletedDao.removeByPrimaryKey(env, thisId);
  }
  /**   * Indicates whether or not the data has been modified
   * since it was last stored. This includes all properties
   * (whether kept in this object or managed by an owner object)
   * and all adhoc references and associations.
   */
  public boolean isModified() {
    return mAdhocReferencesModified || mAssocsModified || mRow.modified();
  }

  /**   * Synchronize the data with the RDBMS by storing the object's
   * data into the RDBMS.
   */

  public void store(Environ env) throws SQLException, CMSException {
    store(env, true);
  }

  public void store(Environ env, boolean updateModCount) throws SQLException, CMSException {
    if (logger.isDebugEnabled())
      logger.debug("store(updateModCount="+updateModCount+"), id=" + getId() + ", modFlags=" + modFlags);
    // While flushing is disabled nothing is written, and the row's modified state and the mod
    // flags are kept. A later store after enableDbFlush(true) writes all the pending changes at
    // once.
    if (!mFlushDbEnabled) {
      logger.debug("data flushing postponed until end of change context.");
      return;
    }

    // The mod flags are checked as well as isModified. Notes, deployment data and snapshot changes
    // set a flag without touching the row, and they still need a mod count bump and an auto
    // snapshot.
    if (isModified() || modFlags.hasSetFlags()) {
      if (updateModCount) {
        setLastModTime(getCurrentDate());

        // The mod count goes up by one on every store that finds changes. For example, 7 becomes
        // 8, and an auto snapshot taken here records 8.
        setModCount(getModCount() + 1);
  
        Authz authz = null;
        try {
          authz = CMSServerHomeFactory.getAuthz();

          String user = authz.getCurrentUser();
          // A null current user leaves the previous last modifier in place. A failure to reach
          // authz aborts the store before anything is written.
          if (user != null) {
            setLastModifier(user);
          }
        }
        catch (Throwable ae) {
          throw CMSException.getOne(this, ae);
        }
      }
      // The new mod count, time and modifier were set on the row above, so one update writes them
      // together with the caller's changes.
      daoUpdateByPrimaryKey(env, mRow);
      if (updateModCount) {
        // Runs after the update so the auto snapshot copies the already incremented mod count. It
        // does not run when updateModCount is false, so raw stores never create history snapshots.
        saveAutoSnapshot(env);
      }
      // The row is cleaned only after the snapshot, because loadSnapshotRow reads from the current
      // row. The mod flags are not cleared here. They stay set until clearModFlags or the next
      // load.
      mRow.clean();
      mAdhocReferencesModified = false;
      mAssocsModified = false;
    }
  }
  /**   * This method performs an insert operation on the row being
   * managed by this data object. This will rewrite all the data for this
   * row, to the database. This method will set the last modifier and
   * last modification time and increase the mod count based on the current
   * time and user.
   */

  public void restore(Environ env) throws CMSException, SQLException {
    if (logger.isDebugEnabled())
      logger.debug("restore() mRow=" + mRow);
    // Unlike store, this always bumps the mod count and inserts the whole row, even when nothing
    // changed.
    setLastModTime(getCurrentDate());
    setModCount(getModCount() + 1);

    Authz authz = null;
    try {
      authz = CMSServerHomeFactory.getAuthz();
      String user = authz.getCurrentUser();
      if (user != null) {
        setLastModifier(user);
      }
    }
    catch (Throwable ae) {
      throw CMSException.getOne(this, ae);
    }
    daoInsert(env, mRow);
  }

  /**   * Instantiate a CMS object from the RDBMS by loading it from the database.
   * Throw an exeption if it is not in the database or has problems loading.
   */

  public void load(Environ env, ObjectId id) throws CMSException, SQLException {
    if (logger.isTraceEnabled())
      logger.trace("load(id=" + id + ")");

    // The row is locked only when locking was requested and the environment is in a transaction.
    // Outside a transaction the read never locks, even with the default setting.
    if (!daoFindByPrimaryKey(env, mRow, id, mLockDataOnLoad && env.getInTransaction())) {
      MsgObject mo = SObjDMsg.getMsgObject("25", id); //Can't find object id
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }
    if (logger.isTraceEnabled())
      logger.trace("loaded mRow: " + mRow);

    // new row is clean
    mRow.clean();
    // new object has all set flags cleared
    modFlags.clearAll();
    // The lock override is reset only after a successful load. setLockDataOnLoad(false) therefore
    // covers exactly one load. If the row is not found, the exception is thrown before this line,
    // so the false setting stays in effect for the next load.
    mLockDataOnLoad = true;
    mAdhocReferencesModified = false;
    mAssocsModified = false;
  }
  /**   * This method instantiates the object from the database, if it's id exists
   * Throws an exeption if the lock object fails. Does not report error if
   * the object could not be loaded because it did not exist.
   */

  public void loadWithoutLoggingErrorIfNotFound(Environ env, ObjectId id) throws CMSException, SQLException {
    if (logger.isTraceEnabled())
      logger.trace("lockObject(id=" + id + ")");

    // Only locks the row through the subclass. The row data is not read into mRow here.
    if (!lockObjectForUpdate(env, id)) {
      MsgObject mo = SObjDMsg.getMsgObject("25", id); //Can't find object id
      // NOT_FOUND is raised at INFO priority, so callers can probe for existence without an error
      // being logged.
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo, null, Priority.INFO); //do not log message
    }

    if (logger.isTraceEnabled())
      logger.trace("lockedObject(id=" + id + ")");

  }


  /**   * This method sets the object's data in the database based
   * on the provided bundle. It sets all data needed by an object
   * in the database. For example, it writes the row, the adhoc reference
   * map, and the object's associations. If the object fails to write the data,
   * then this method throws an exception.
   * It also writes the object into the objectgroups table if necessary.
   */

  public void create(Environ env, CMSObjectBundle bundle) throws CMSException, SQLException {
    create(env, bundle, null);
  }

  public void create(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags) throws CMSException, SQLException {
    if (logger.isTraceEnabled())
      logger.trace("create(bundle=" + bundle + ")");

    // The weakened isolation applies only to the validation lookups. Row initialisation and
    // inserts run after it has been reset.
    env.setWeakTransactionIsolation();
    validateForCreate(env, bundle, flags);
    env.resetWeakTransactionIsolation();
    // This must come before createAcl and updateDbForCreate, because it assigns the id (and writes
    // it back into the bundle) that both of them use through getId.
    initRowForCreate(env, bundle);
    setAcl(createAcl(env, bundle));
    // The object row is inserted before its references and associations, and the group memberships
    // are updated after all of them.
    updateDbForCreate(env, bundle);
    // Add the object to the objectgroups table
    // other code should happen before inserting into objectgroups
    CMSObjectGroupDb.updateGroupMemberships(env, getId());

  }


  /********************************************************************
   ** VALIDATE
   ********************************************************************/

  /**   * Validates the data in the bundle being ready for creation.
   * This CMSObjectData is in a state unknown to the creating caller.
   * This method makes sure the bundle is valid so the object can be set up.
   * In addition, this method makes sure all the associated data is
   * valid before the actual row is inserted into the database. The bundle
   * does not have to have all the values set. However, all the values that are
   * set in the bundle are checked to see that their corresponding action
   * would succeed.
   */
  protected void validateForCreate(Environ env, CMSObjectBundle bundle) throws CMSException, SQLException {
    validateForCreate(env, bundle, null);
  }

  /**   * Validates the data in the bundle being ready for creation.
   * This CMSObjectData is in a state unknown to the creating caller.
   * This method makes sure the bundle is valid so the object can be set up.
   * In addition, this method makes sure all the associated data is
   * valid before the actual row is inserted into the database. The bundle
   * does not have to have all the values set. However, all the values that are
   * set in the bundle are checked to see that their corresponding action
   * would succeed.
   */
  protected void validateForCreate(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags) throws CMSException, SQLException {
    if (logger.isTraceEnabled())
      logger.trace("validateForCreate(bundle=" + bundle + ")");

    // A null bundle is rejected here. Every other exception raised during validation is wrapped
    // with CMSException.getOne.
    if (bundle == null) {
      MsgObject mo = SObjDMsg.getMsgObject("250", "bundle", "for create"); //invalid %1% for %2%
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    try {
      // Validate all the required properties of the bundle.
      // When a flags bundle is used, that indicates a set of
      // properties to skip validation for.
      CMSObjectBundleFlags myFlags = (flags != null) ? flags : new CMSObjectBundleFlags();
      // A flag set in the skip flags turns off validation of that property only. The value is
      // still applied by initRowForCreate.
      if (bundle.hasName() && !myFlags.hasName()) {
        validateName(env, bundle.getName());
      }

      if (bundle.hasLastModComment() && !myFlags.hasLastModComment()) {
        validateLastModComment(bundle.getLastModComment());
      }

      if (bundle.hasDeploymentType() && !myFlags.hasDeploymentType()) {
        CMSObjectType type = bundle.getObjectType();
        int deploymentTypeId = CMSObjectDeploymentTypeMap.getDeploymentTypeId(env, type, bundle.getDeploymentType());
        if (deploymentTypeId < 0) {
          MsgObject mo = SObjDMsg.getMsgObject("25", bundle.getDeploymentType()); // could not find object id %1%
          throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
      }

      if (bundle.hasAcl() && !myFlags.hasAcl()) {
        validateAcl(env, bundle.getAcl());
      }
      if (bundle.hasAdhocReferenceList()) {
      }

      if (bundle.hasAssociationList()) {
        // these are now part of the bundle during restore
        validateAssociations(env, bundle.getAssociationList());
      }
    } catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
  }
  /**   * Initializes the data row object for the create.
   * This sets up properties that have been not been already seen in this class.
   */
   protected void initRowForCreate(Environ env, CMSObjectBundle bundle) throws CMSException, SQLException {
    if (logger.isTraceEnabled())
      logger.trace("initRowForCreate(bundle=" + bundle + ")");

    ObjectId theId;
    CMSObjectType type = bundle.getObjectType();

    // get a new id if needed
    if (!bundle.hasId()) {
      theId = ObjectId.generateNew(type);
      if (logger.isDebugEnabled())
        logger.debug(" new id for object: " + theId);
      bundle.setId(theId);
    }
    else {
      theId = bundle.getId();
      // A caller-supplied id must carry the same object type as the bundle. It is never replaced
      // with a generated one.
      if (theId.getObjectType() != type) {
        MsgObject mo = SObjDMsg.getMsgObject("88"); // objectTypeMismatchError
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
      if (logger.isDebugEnabled())
        logger.debug(" using bundle supplied id: " + theId);
    }
    mRow.setId(theId);

    mRow.setName(bundle.getName());  // name is required, so must be set
    if (bundle.hasLastModComment()) {
      mRow.setLastModComment(bundle.getLastModComment());
    }
    else {
      mRow.setLastModComment(null);
    }

    // New objects start with all three counters at 1 and with no lock. Creation time and last
    // modification time share the same timestamp.
    mRow.setModCount(1);
    mRow.setPubModCount1(1);
    mRow.setPubModCount2(1);
    mRow.setLockCount(0);
    mRow.setLockOwner(null);
    mRow.setLockTime(null);

    Date now = getCurrentDate();
    mRow.setCreationTime(now);
    mRow.setLastModTime(now);

    Authz authz = null;
    try {
      authz = CMSServerHomeFactory.getAuthz();
      String user = authz.getCurrentUser();
      mRow.setCreator(user);
      mRow.setLastModifier(user);
    }
    catch (Throwable ae) {
      throw CMSException.getOne(this, ae);
    }
    mRow.setType(type);
    // The lookup can return a negative id for an unknown deployment type. Only validateForCreate
    // rejects that, and only when the deployment type is not in the skip flags. An absent
    // deployment type stores 0.
    if (bundle.hasDeploymentType()) {
      int deploymentTypeId = CMSObjectDeploymentTypeMap.getDeploymentTypeId(env, type, bundle.getDeploymentType());
      mRow.setDeploymentTypeId(deploymentTypeId);
    }
    else {
      mRow.setDeploymentTypeId(0);
    }
    if (bundle.hasAutoChangeHistoryTracking()) {
      mRow.setAutoChangeHistoryTracking(bundle.getAutoChangeHistoryTracking());
    }
    else {
      mRow.setAutoChangeHistoryTracking(false);
    }
   }

  /**
   * Completes updating the database for creation operation.
   */
  protected void updateDbForCreate(Environ env, CMSObjectBundle bundle) throws CMSException, SQLException {
    if (logger.isDebugEnabled())
      logger.debug("updateDbForCreate(bundle=" + bundle + ")");

    daoInsert(env, mRow);

    if (bundle.hasAdhocReferenceList()) {
      setAdhocReferences(env, bundle.getAdhocReferenceList());
    }

    if (bundle.hasAssociationList()) {
      // these are now part of the bundle during restore
      setAssociations(env, bundle.getAssociationList());
    }
    // insert an auto snapshot if auto change history tracking is on.
    saveAutoSnapshot(env);
  }

  /*****************************************************************
   ** GETTERS AND SETTERS
   ******************************************************************/
  public ObjectId getId() {
    return mRow.getId();
  }

  // special case:
  // set object's primary id to another id.
  public void setId(ObjectId id) {
    // Changing the id marks the id flag. The row is not moved until it is stored by the subclass
    // DAO.
    if (!areEqual(id, getId())) {
      mRow.setId(id);
      modFlags.setId();
    }
  }

  public CMSObjectType getType() {
    return mRow.getType();
  }

  public void setType(CMSObjectType type) throws CMSException {
    mRow.setType(type);
  }

  public int getDeploymentTypeId() {
    return mRow.getDeploymentTypeId();
  }

  public void setDeploymentTypeId(int x) {
    if (x != getDeploymentTypeId()) {
      mRow.setDeploymentTypeId(x);
      modFlags.setDeploymentType();
    }
  }

  /**   * This method returns the deployment type string name for the
   * deployment type referenced by the current row.
   */
  public String getDeploymentType(Environ env) throws CMSException, SQLException {
    return getDeploymentType(env, mRow);
  }

  /**   * This method returns the deployment type string name for the
   * deployment type referenced by the given row.
   * Uses of this method are for getting a snapshot row's deployment type.
   */
  public String getDeploymentType(Environ env, ICMSObjectRow row) throws CMSException, SQLException {
    return CMSObjectDeploymentTypeMap.getDeploymentType(env, row.getType(), row.getDeploymentTypeId());
  }

  /**   * This method sets the deployment type for the object
   * based on the deployment type name given.
   */
  public void setDeploymentType(Environ env, String name) throws CMSException, SQLException {
    int deploymentTypeId = CMSObjectDeploymentTypeMap.getDeploymentTypeId(env, getType(), name);

    if (deploymentTypeId < 0) {
      MsgObject mo = SObjDMsg.getMsgObject("26", name); // could not find deployment type %1%
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }

    setDeploymentTypeId(deploymentTypeId);
  }

  public String getName() {
    return mRow.getName();
  }

  public void setName(Environ env, String name) throws CMSException, SQLException {
    // An unchanged name is not revalidated.
    if (!areEqual(name, getName())) {
      validateName(env, name);
      mRow.setName(name);
      modFlags.setName();
    }
  }
  protected void validateName(Environ env, String name) throws CMSException {
    // Null, empty and whitespace-only names are rejected before the row-level name check.
    if (name==null || name.trim().length()==0) {
      MsgObject mo = SObjDMsg.getMsgObject("27");   // object name cannot be null
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    try {
      CMSObjectRow.validateName(name);
    } catch (Exception ex) {
      // The message already describes the problem so use it.
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, ex);
    }
  }

  public String getLastModComment() {
    return mRow.getLastModComment();
  }

  public void setLastModComment(String comment) throws CMSException {
    if (!areEqual(comment, getLastModComment())) {
      validateLastModComment(comment);
      mRow.setLastModComment(comment);
      modFlags.setLastModComment();
    }
  }
  protected void validateLastModComment(String comment) throws CMSException {
    try {
      CMSObjectRow.validateLastModComment(comment);
    } catch (Exception ex) {
      // The message already describes the problem so use it.
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, ex);
    }
  }

  public Date getCreationTime() {
    return mRow.getCreationTime();
  }

  // special case: used during restore
  public void setCreationTime(Date date) {
    if (!areEqual(date, getCreationTime())) {
      mRow.setCreationTime(date);
      modFlags.setCreationTime();
    }
  }
  public String getCreator() {
    return mRow.getCreator();
  }

  // special case: used during restore
  public void setCreator(String user) {
    if (!areEqual(user, getCreator())) {
      mRow.setCreator(user);
      modFlags.setCreator();
    }
  }

  public Date getLastModTime() {
    return mRow.getLastModTime();
  }

  public void setLastModTime(Date date) {
    if (!areEqual(date, getLastModTime())) {
      mRow.setLastModTime(date);
      modFlags.setLastModTime();
    }
  }

  public String getLastModifier() {
    return mRow.getLastModifier();
  }

  public void setLastModifier(String user) {
    if (!areEqual(user, getLastModifier())) {
      mRow.setLastModifier(user);
      modFlags.setLastModifier();
    }
  }

  public int getModCount() {
    return mRow.getModCount();
  }
  public int getPubModCount1() {
    return mRow.getPubModCount1();
  }
  public int getPubModCount2() {
    return mRow.getPubModCount2();
  }

  public void setModCount(int count) {
    if (count != getModCount()) {
      if (logger.isDebugEnabled())
          logger.debug("setModCount(count=" + count + ")");
      mRow.setModCount(count);
      modFlags.setModCount();
    }
  }
  public void setPubModCount1(int count) {
    if (count != getPubModCount1()) {
      if (logger.isDebugEnabled())
        logger.debug("setPubModCount1(count=" + count + ")");
      mRow.setPubModCount1(count);
      modFlags.setPubModCount1();
    }
  }
  public void setPubModCount2(int count) {
    if (count != getPubModCount2()) {
      if (logger.isDebugEnabled())
        logger.debug("setPubModCount2(count=" + count + ")");
      mRow.setPubModCount2(count);
      modFlags.setPubModCount2();
    }
  }
  /**
   * Always increments and flags, with no equality check. For example, 4 becomes 5 on each call.
   */
  public void incPubModCount1() {
    mRow.setPubModCount1(getPubModCount1() + 1);
    modFlags.setPubModCount1();
  }
  public void incPubModCount2() {
    mRow.setPubModCount2(getPubModCount2() + 1);
    modFlags.setPubModCount2();
  }
  public int getLockCount() {
    return mRow.getLockCount();
  }

  public void setLockCount(int count) {
    if (count != getLockCount()) {
      mRow.setLockCount(count);
      modFlags.setLockCount();
    }
  }
  public String getLockOwner() {
    return mRow.getLockOwner();
  }

  public void setLockOwner(String owner) {
    if (!areEqual(owner, getLockOwner())) {
      mRow.setLockOwner(owner);
      modFlags.setLockOwner();
    }
  }
  public Date getLockTime() {
    return mRow.getLockTime();
  }

  public void setLockTime(Date time) {
    if (!areEqual(time, getLockTime())) {
      mRow.setLockTime(time);
      modFlags.setLockTime();
    }
  }

  /**
   * No mod flag is set for the parent project id or path. Only the row itself records the change.
   */
  public void setParentProjectId(ObjectId id) {
   if(!areEqual(id, mRow.getParentProjectId()))
      mRow.setParentProjectId(id);
  }

  public void setParentProjectPath(String path) {
    if(!areEqual(path, mRow.getParentProjectPath()))
      mRow.setParentProjectPath(path);
  }

  public boolean getAutoChangeHistoryTracking() {
    return mRow.getAutoChangeHistoryTracking();
  }

  public void setAutoChangeHistoryTracking(boolean val) {
    if (val != getAutoChangeHistoryTracking()) {
      mRow.setAutoChangeHistoryTracking(val);
      modFlags.setAutoChangeHistoryTracking();
    }
  }

  /******************************************************************
   * BUNDLES
   ******************************************************************/
  /**   *  This method gets a subset of the properties in the data
   * and packs them into an object bundle for transmission to
   * some caller. Those properties are specified by the caller through
   * the 'flags' argument. The method will load all set properties
   * that correspond to flags that are set in the 'flags' bundle.
   */
  public CMSObjectBundle getBundle(Environ env, CMSObjectBundleFlags flags) throws CMSException, SQLException {
    if (logger.isTraceEnabled())
      logger.trace("getBundle(flags=" + flags + ")");

    CMSObjectBundle bundle = newBundle();
    loadBundle(env, mRow, flags, bundle, false);
    return bundle;
  }

  /**   *  This method performs similar to the method getBundle(env, flags).
   * But in this case, it provides an intersection of two bundle flags and doesn't
   * load those data items asked for which are not present in both flags.
   */

  public CMSObjectBundle getBundle(Environ env, CMSObjectBundleFlags flags1, CMSObjectBundleFlags flags2) 
      throws CMSException, SQLException {
    if (logger.isTraceEnabled())
      logger.trace("getBundle(flags1=" + flags1 + ",flags2=" + flags2 + ")");

    CMSObjectBundle bundle = newBundle();
    CMSObjectBundleFlags bundleFlags = (CMSObjectBundleFlags) bundle.getFlags();

    int count =  bundleFlags.getFlagCount();
    // Only bits present in all three flag sets are combined. For example, with a bundle count of
    // 30, flags1 of 25 and flags2 of 40, bits 0 to 24 become flags1 AND flags2, and bits 25 to 29
    // stay cleared.
    count = Math.min(flags1.getFlagCount(),  count);
    count = Math.min(flags2.getFlagCount(),  count);

    if (logger.isTraceEnabled())
      logger.trace("getBundle(using intersected flags), using count: " + count +
          ", bundle's specific count: " + bundleFlags.getFlagCount());

    // get the intersection of the two flags.
    bundleFlags.clearAll();
    for (int i = 0; i < count; i++)
      bundleFlags.setFlagBit(i, flags1.getFlagBit(i) && flags2.getFlagBit(i));

    // Get the bundle using the newly clipped 'bundle' flags
    // as the source for intersected flags.
    loadBundle(env, mRow, bundleFlags, bundle, false);
    return bundle;
  }

  protected void loadBundle(Environ env, ICMSObjectRow row, CMSObjectBundleFlags flags,
                                 CMSObjectBundle bundle, boolean bSnapRow)
      throws CMSException, SQLException {
    if (logger.isTraceEnabled())
      logger.trace("loadBundle(row=" + row
                   + ", flags=" + flags
                   + ", bundle=" + bundle
                   + ", snapshot version=" + bSnapRow + ")");

    // With bSnapRow, deployment data, references and associations are read from the snapshot
    // tables under the row's id.
    if (flags.hasId())
      bundle.setId(row.getId());
    if (flags.hasDeploymentType())
      bundle.setDeploymentType(getDeploymentType(env, row));
    if (flags.hasName())
      bundle.setName(row.getName());
    if (flags.hasLastModComment())
      bundle.setLastModComment(row.getLastModComment());
    if (flags.hasCreator())
      bundle.setCreator(row.getCreator());
    if (flags.hasCreationTime())
      bundle.setCreationTime(row.getCreationTime());
    if (flags.hasLastModifier())
      bundle.setLastModifier(row.getLastModifier());
    if (flags.hasLastModTime())
      bundle.setLastModTime(row.getLastModTime());
    if (flags.hasModCount())
      bundle.setModCount(row.getModCount());
    if (flags.hasPubModCount1())
      bundle.setPubModCount1(row.getPubModCount1());
    if (flags.hasPubModCount2())
      bundle.setPubModCount2(row.getPubModCount2());
    if (flags.hasLockCount())
      bundle.setLockCount(row.getLockCount());
    if (flags.hasLockOwner())
      bundle.setLockOwner(row.getLockOwner());
    if (flags.hasLockTime())
      bundle.setLockTime(row.getLockTime());
    // The snapshot list is read through CMSObjectDb for the row's id.
    if (flags.hasSnapshotList())
      bundle.setSnapshotList(CMSObjectDb.getSnapshots(env, row.getId()));
    if (flags.hasAcl())
      bundle.setAcl(CMSObjectDao.getACLFromBytes(row.getAccessControl()));
    if (flags.hasHistoryList())
      bundle.setHistoryList(getHistory(env));
    if (flags.hasNoteList())
      bundle.setNoteList(ObjectNoteDao.getNotes(env, row.getId()));
    if (flags.hasDeploymentData())
      bundle.setDeploymentData(getDeploymentDataMap(env, row.getId(), bSnapRow));
    if (flags.hasAdhocReferenceList())
      bundle.setAdhocReferenceList(getAdhocReferences(env, row.getId(), bSnapRow));
    if (flags.hasComputedReferenceList())
      bundle.setComputedReferenceList(getComputedReferences(env, row.getId(), bSnapRow));
    if (flags.hasHiddenComputedReferenceList()) {
      bundle.setHiddenComputedReferenceList(getHiddenComputedReferences(env, row.getId(), bSnapRow));
    }
    if (flags.hasAssociationList()) {
      // these are now part of the bundle during restore
      Association[] assocs = getAssociationList(env, row.getId(), bSnapRow);
      bundle.setAssociationList(assocs);
    }
    if (flags.hasAutoChangeHistoryTracking()) {
      bundle.setAutoChangeHistoryTracking(row.getAutoChangeHistoryTracking());
    }

    if (logger.isTraceEnabled())
      logger.trace("loadBundle returns bundle=" + bundle);
  }

  /**   * This method sets a set of properties directly in the data.
   * It sets based on the bundle's data. Property values in the bundle
   * such as 'id' and 'createTime' which cannot be updated may
   * throw exceptions.
   * Exceptions are also thrown on data misse errors such as setting the deployment type
   * to a non-existant value.
   * <br>
   * <br> Note: pubModCount is not set here.
   * If a change flags these upstream object data as modified,
   * call store() afterwards for those properties that aren't automatically
   * handled by the store method. Important properties that must be saved
   * are the ADHOC reference and association mappings.
   */
  public void setBundle(Environ env, CMSObjectBundle bundle) throws CMSException, SQLException {
    if (logger.isTraceEnabled())
      logger.trace("setBundle(bundle=" + bundle + ")");

    // Id, creator, times, counters and lock fields cannot be changed through a bundle. They are
    // compared with the current values, and any difference is an INVALID_STATE error.
    String illegalProp = null;  // track illegal properties

    // compare to current values, if they're different it's an error since
    // these properties cannot be changed. This may be used as a way
    // of verifying data are current fetches.
    // all errors from this check are invalid state
    if (bundle.hasId()) {
      ObjectId newId = bundle.getId();
      ObjectId oldId = getId();
      if (!newId.equals(oldId)) {
        illegalProp = "id";
      }
    }
    if (bundle.hasCreator()) {
      String newCreator = bundle.getCreator();
      String oldCreator = getCreator();
      if (!newCreator.equals(oldCreator)) {
        illegalProp = "creator";
      }
    }
    if (bundle.hasCreationTime()) {
      Date newDate = bundle.getCreationTime();
      Date oldDate = getCreationTime();
      // A null date compares as time 0, so null on both sides counts as equal.
      long newTime = ((newDate==null)? 0L : newDate.getTime());
      long oldTime = ((oldDate==null)? 0L : oldDate.getTime());
      if (newTime != oldTime) {
        illegalProp = "creationTime";
      }
    }
    if (bundle.hasLastModifier()) {
      String newModifier = bundle.getLastModifier();
      String oldModifier = getLastModifier();
      if (!newModifier.equals(oldModifier)) {
        illegalProp = "lastModifier";
      }
    }
    if (bundle.hasLastModTime()) {
      Date newDate = bundle.getLastModTime();
      Date oldDate = getLastModTime();
      long newTime = ((newDate==null)? 0L : newDate.getTime());
      long oldTime = ((oldDate==null)? 0L : oldDate.getTime());
      if (newTime != oldTime) {
        illegalProp = "lastModTime";
      }
    }
    if (bundle.hasModCount()) {
      int newCount = bundle.getModCount();
      int oldCount = getModCount();
      if (newCount != oldCount) {
        illegalProp = "modCount";
      }
    }
    if (bundle.hasPubModCount1()) {
      int newCount = bundle.getPubModCount1();
      int oldCount = getPubModCount1();
      if (newCount != oldCount) {
        illegalProp = "pubModCount1";
      }
    }
    if (bundle.hasPubModCount2()) {
      int newCount = bundle.getPubModCount2();
      int oldCount = getPubModCount2();
      if (newCount != oldCount) {
        illegalProp = "pubModCount2";
      }
    }
    if (bundle.hasLockOwner()) {
      String newOwner = bundle.getLockOwner();
      String oldOwner = getLockOwner();
      if (!areEqual(newOwner, oldOwner)) {
        illegalProp = "lockOwner";
      }
    }
    if (bundle.hasLockCount()) {
      int newCount = bundle.getLockCount();
      int oldCount = getLockCount();
      if (newCount != oldCount) {
        illegalProp = "lockCount";
      }
    }
    if (bundle.hasLockTime()) {
      Date newDate = bundle.getLockTime();
      Date oldDate = getLockTime();
      long newTime = ((newDate==null)? 0L : newDate.getTime());
      long oldTime = ((oldDate==null)? 0L : oldDate.getTime());
      if (newTime != oldTime) {
        illegalProp = "lockTime";
      }
    }
    if (bundle.hasAcl()) {
      validateAcl(env, bundle.getAcl());
    }
    if (bundle.hasNoteList()) {
      // Validate the notes
      CMSObjectNote[] notes = bundle.getNoteList();

      try {
        for (int i=0; i < notes.length; i++) {
          ObjectNoteRow.validateUserId(notes[i].getUserId());
          ObjectNoteRow.validateNoteText(notes[i].getNote());
        }
      }
      catch (IllegalArgumentException iae) {
        illegalProp = "noteList";
      }
    }

    // The error is raised before any property is set. A rejected bundle changes nothing.
    if (illegalProp != null) {
        // attempt to change %1% property
        MsgObject mo = SObjDMsg.getMsgObject("22", illegalProp);
        throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
      }

    // set the properties:
    if (bundle.hasDeploymentType())
      setDeploymentType(env, bundle.getDeploymentType());
    if (bundle.hasName())
      setName(env, bundle.getName());
    if (bundle.hasLastModComment())
      setLastModComment(bundle.getLastModComment());
    if (bundle.hasAcl())
      setAcl(bundle.getAcl());
    // Notes, deployment data, references and associations are replaced as a whole, not merged.
    if (bundle.hasNoteList()) {
      ObjectNoteDao.replaceNotes(env, getId(), bundle.getNoteList());
      modFlags.setNoteList();
    }

    // Update additional non-simple fields:
    if (bundle.hasDeploymentData()) {
      DeploymentDataDao.replaceDeploymentData(env, getId(), bundle.getDeploymentData());
      modFlags.setDeploymentData();
    }

    if (bundle.hasAdhocReferenceList()) {
      updateAdhocReferences(env, bundle.getAdhocReferenceList());
      modFlags.setAdhocReferenceList();
    }

    if (bundle.hasAssociationList()) {
      // these are now part of the bundle during restore
      updateAssociations(env, bundle.getAssociationList());
      modFlags.setAssociationList();
    }

    if (bundle.hasAutoChangeHistoryTracking())
      setAutoChangeHistoryTracking(bundle.getAutoChangeHistoryTracking());
   }

  /**   * This method removes a snapshot that was made from this object
   */
  public void removeSnapshot(Environ env, ObjectId snapshotId, SnapshotType type) throws CMSException, SQLException {
    if (logger.isDebugEnabled()) {
      logger.debug("removeSnapshot(id=" + snapshotId + " type=" + type + ")");
    }

    ObjectSnapshotSetDao.removeSnapshot(env, snapshotId);
    ObjectSnapshotLabelSetDao.removeSnapshot(env, snapshotId);
    DeploymentDataDao.removeSnapshot(env, snapshotId);
    ReferenceMapSnapshotDao.removeSnapshot(env, snapshotId);
    AssociationSnapshotDao.removeSnapshot(env, snapshotId);
    modFlags.setSnapshotList();
  }

  /**   * This method throws an exception if it is not valid to remove this snapshot
   * from this object. When the requested type has value 0, the stored
   * snapshot must also have a type with value 0.
   */

  public void checkValidSnapshotRemoval(Environ env, ObjectId snapshotId, SnapshotType type) throws CMSException, SQLException {
    if (logger.isTraceEnabled())
      logger.trace("checkSnapshotRemoval(id=" + snapshotId + " type=" + type + ")");

    // Only a request of type value 0 is checked against the stored snapshot type. Any other
    // requested type returns without a check.
    if (type.getValue() == 0) {
      SnapshotType snapType = ObjectSnapshotSetDao.getSnapshotType(env, snapshotId);
      if (snapType.getValue() == 0) {
        return;
      }
      else {
        MsgObject mo = SObjDMsg.getMsgObject("118", snapshotId, snapType.toString());
            // cannot remove snapshot %1%, which has type %2%.
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
    }
  }

  /**
   * Returns a snapshot for a given object using the given label
   * Throws NOT_FOUND exception if no such snapshot is found
   */
  public ObjectId getSnapshotIdForLabel(Environ env, String label) throws CMSException, SQLException {
    if (logger.isTraceEnabled()) {
      logger.trace("getSnapshotIdForLabel=" + label + ")");
    }
    ObjectId snapshotId = ObjectSnapshotLabelSetDao.getSnapshotForLabel(env, getId(), label);
    if(snapshotId.isNull() || !snapshotId.isValid()) {
      MsgObject mo = SObjDMsg.getMsgObject("24", label, getId());  //no snapshot for label %1% on %2%
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }
    return snapshotId;
  }

  /**
   * Removes the object's group memberships, references and associations and,
   * if requested, its notes, deployment data, history and snapshots.
   */
  public void physicalRemove(Environ env, boolean removeReferences, boolean removeContent) throws CMSException, SQLException {
    ObjectId thisId = getId();

    // Group membership, references and associations are removed whether or not this is true.
    if (removeReferences) {
      ObjectId[] snapshot = getObjectSnapshotIds(env);
      CMSObjectNextIdDao.removeObjectNextId(env, thisId);
      ObjectNoteDao.removeNotes(env, thisId);
      DeploymentDataDao.removeByPrimaryKey(env, thisId);
      deleteHistory(env);
  
      // Now remove the rest of the snapshots.
      for (int i=0; i < snapshot.length; i++) {
        removeSnapshot(env, snapshot[i], SnapshotType.DELETE);
      }
  
      ObjectSnapshotSetDao.removeObjectSnapshots(env, thisId);
    }

    // Remove group membership, if any
    ICMSObjectTypeInfo info = CMSObjectTypeMap.getTypeInfo(env, thisId.getObjectType());
    // Only types marked as group items are removed from groups.
    if(info.isGroupItem())
        CMSObjectGroupObjectSetDao.removeObjectFromAllGroups(env, thisId);

    // remove references and taxonomy associations
    ReferenceMapDao.removeRowsForReferrer(env, thisId);
    AssociationDao.removeByObjectId(env, thisId);
  }

  /**
   * Saves a delete snapshot and records the object as deleted, unless it
   * already was, then removes the object physically.
   */
  public void logicalRemove(Environ env, boolean removeContent) throws CMSException, SQLException {
    ObjectId thisId = getId();

    ObjectId deletedSnapshotId  = null;

    DeletedRow dr = new DeletedRow();
    // An object that is already in the deleted table keeps its first delete snapshot and its
    // recorded path. Calling this a second time therefore saves no new snapshot and inserts no
    // second deleted row.
    if(!DeletedDao.findByPrimaryKey(env, dr, thisId)) {
      // Not deleted yet: save the delete snapshot
      deletedSnapshotId = saveSnapshot(env, SnapshotType.DELETE, "delete snapshot created by system");

      // record the path to store with the deleted object.
      String path = getLogicalDeletePath(env);
      if(logger.isDebugEnabled())
        logger.debug(path != null && path.length() == 0? "path: 0 length path" : "path: " + path);

      DeletedDao.insert(env, thisId, deletedSnapshotId, path);
    }
    else {
      // If it was already in trash, leave it there
      if(logger.isTraceEnabled())
        logger.trace("object: " + thisId + "was previously deleted.");

      deletedSnapshotId = dr.getSnapshot();
    }

    // Passes false so that notes, deployment data, history and snapshots survive, and
    // restoreDeletedObject can rebuild the object from the delete snapshot. The delete snapshot is
    // saved above, before this call, because the snapshot copies the reference and association
    // rows that physicalRemove then deletes.
    physicalRemove(env, false, removeContent);
  }

  protected String getLogicalDeletePath(Environ env) throws CMSException, SQLException {
    return "";
  }

  /**   * Subclasses that don't override this method cannot support
   * the operation: "getCurrentBundle".
   */
  public CMSObjectBundle getCurrentBundle(Environ env) throws SQLException, CMSException {
    throw new NotImplementedException(this);
  }

  /*****************************************************************
   * protected methods (dao calls and representative instance creators)
   ****************************************************************/
  protected abstract ICMSObjectRow newRow();

  public CMSObjectBundle newBundle() {
    return new CMSObjectBundle();
  }

  /**   * This method gets a new bundle flags used to get a new set of
   * flags representative of the instances within the CMSObjectBundle
   */
  public CMSObjectBundleFlags newBundleFlags() {
    return new CMSObjectBundleFlags();
  }

  protected abstract void daoUpdateByPrimaryKey(Environ env, ICMSObjectRow row) throws SQLException;

  protected abstract boolean daoFindByPrimaryKey(Environ env, ICMSObjectRow row, ObjectId id, boolean lockRow) throws SQLException;

  public abstract boolean lockObjectForUpdate(Environ env, ObjectId id) throws SQLException;

  protected abstract void daoInsert(Environ env, ICMSObjectRow row) throws SQLException;


  // ACLs

  public AccessControlList getAcl() throws CMSException {
    return CMSObjectDao.getACLFromBytes(mRow.getAccessControl());
  }

  public void setAcl(AccessControlList acl) throws CMSException {
    setAcl(CMSObjectDao.getBytesFromACL(acl));
  }

  public void setAcl(byte[] aclBytes) throws CMSException {
    byte[] oldBytes = mRow.getAccessControl();
    if (!areEqual(aclBytes, oldBytes)) {
      mRow.setAccessControl(aclBytes);
      modFlags.setAcl();
    }
  }

  public AccessControlList createAcl(Environ env, CMSObjectBundle bundle) throws CMSException {
    if (logger.isTraceEnabled()) {
      logger.trace("CMSObjectData.createAcl( " + getId() + " )");
    }
    // A bundle ACL is used as given. Otherwise the current user receives MODIFY, MODIFY_ACL and
    // DELETE, and no other entry is added.
    if (bundle.hasAcl())
      return bundle.getAcl();
    else {
      AccessControlList acl = new AccessControlList();
      AccessControlEntry ace = new AccessControlEntry();
      Authz authz = null;
      try {
        authz = CMSServerHomeFactory.getAuthz();
        ace.setAgent(AuthzAgent.createAsUser(authz.getCurrentUser()));
      }
      catch (Throwable ae) {
        throw CMSException.getOne(this, ae);
      }

      // grant this user current set of capabilities
      Capability[] caps = { CMSCapabilities.MODIFY,
                            CMSCapabilities.MODIFY_ACL,
                            CMSCapabilities.DELETE };
      ace.setGrantedCapabilities(caps);

      acl.addEntry(ace);

      return acl;
    }
  }

  /**
   * Override this to disable snapshots.
   */
  public boolean supportsSnapshots() {
    return true;
  }

  protected void validateAcl(Environ env, AccessControlList acl)  throws CMSException {
    if (acl==null) {
      MsgObject mo = SObjDMsg.getMsgObject("250", "acl", "acls"); // invalid %1% for %2%
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    // The capability list is fetched once per ACL and checked against each entry's granted and
    // revoked sets.
    ArrayList allcaps = getAllCapabilities(env);
    AccessControlEntry[] entries = acl.getEntries();
    for (int i=0; i < entries.length; i++) {
      validateAgent(env, entries[i].getAgent(), false);
      validateCapabilities(env, allcaps, entries[i].getGrantedCapabilities());
      validateCapabilities(env, allcaps, entries[i].getRevokedCapabilities());
    }
  }

  protected void validateAgent(Environ env, AuthzAgent agent, boolean inCapabilityMask) throws CMSException {
    if (agent==null) {
      MsgObject mo = SObjDMsg.getMsgObject("250", "agent", "agent"); // invalid %1% for %2%
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    if (agent.isUser()) {
      if (!inCapabilityMask || !agent.getName().equals("ObjectCreator"))
        return;
    }
    else if (agent.isGroup()) {
      if (agent.getName().equals(AuthzConstants.ALL_USERS))
        return;
    }
  }

  protected ArrayList getAllCapabilities(Environ env) throws CMSException {
    Authz authz = null;
    try {
      authz = CMSServerHomeFactory.getAuthz();
      Capability[] _caps = authz.getCapabilities();
      ArrayList allcaps = new ArrayList(_caps.length);
      for (int j=0; j < _caps.length; j++)
        allcaps.add(_caps[j]);
      return allcaps;
    }
    catch (Throwable ae) {
      throw CMSException.getOne(this, ae);
    }
  }

  protected void validateCapabilities(Environ env,
                                      ArrayList allcaps,
                                      Capability[] caps) throws CMSException {
    if (allcaps==null || caps==null) {
      MsgObject mo = SObjDMsg.getMsgObject("250", ((allcaps==null)? "allcaps" : "caps"), "capabilities"); // invalid %1% for %2%
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    // A null capability array is rejected above, while an empty one passes. Each capability must
    // appear in the authz list, compared with equals.
    for (int j=0; j < caps.length; j++) {
      if (!allcaps.contains(caps[j])) {
        MsgObject mo = SObjDMsg.getMsgObject("62", caps[j].toString()); // unknown capability %1%
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
    }
  }

  // History
  public void insertHistory(Environ env, String inOperation, Date inTimestamp) throws SQLException {
    ObjectHistoryDao.insert(
                    env,
                    getId(),
                    inTimestamp,
                    env.getUser(),
                    inOperation,
                    getModCount());
  }

  public void updateHistory(Environ env, String inOperation, Date inTimestamp, int inMaxEntries) throws SQLException {
    ObjectHistoryDao.update(
                    env,
                    getId(),
                    inTimestamp,
                    env.getUser(),
                    inOperation,
                    getModCount(),
                    inMaxEntries);
  }

  public void deleteHistory(Environ env) throws SQLException {
    ObjectHistoryDao.removeObjectHistory(env, getId());
  }

  public void deleteHistory(Environ env, Date inDateRange) throws SQLException {
    ObjectHistoryDao.remove(env, getId(), inDateRange);
  }

  public void deleteHistory(Environ env, int inMaxEntries) throws SQLException {
    ObjectHistoryDao.remove(env, getId(), inMaxEntries);
  }

  public int countHistory(Environ env) throws SQLException {
    return ObjectHistoryDao.getCount(env, getId());
  }

  private CMSObjectHistoryEntry[] getHistory(Environ env) throws SQLException {
    ArrayList arList = new ArrayList();
    ObjectHistoryRow row;
    ObjectHistoryRow[] rows = ObjectHistoryDao.getObjectHistory(env, getId());

    for (int i = 0; i < rows.length; i++) {
      row = rows[i];
      arList.add(new CMSObjectHistoryEntry(
        row.getUserId(),
        row.getOperation(),
        row.getTimestamp(),
        row.getModCount()
      ));
    }

    CMSObjectHistoryEntry[] retVal = new CMSObjectHistoryEntry[arList.size()];
    retVal = (CMSObjectHistoryEntry[])arList.toArray(retVal);
    return retVal;
  }

  /**   * This method adds an object note to this content object.
   * Throws an exception if the note was:
   *      null or cannot be stored because the note is too long
   * Returns the index of the note.
   */

  public int addNote(Environ env, String note) throws CMSException {
    if (logger.isTraceEnabled())
      logger.trace("addNote(objId=" + getId() + ", note=" + note + ")");

    if (null == note || 0 == note.length()) {
      MsgObject mo = SObjDMsg.getMsgObject("89");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    ObjectNoteRow row = new ObjectNoteRow();
    try {
      ObjectNoteRow.validateNoteText(note);
    }
    catch (IllegalArgumentException iae) {
      MsgObject mo = SObjDMsg.getMsgObject("91", "1000"); // object note too long
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    try {
      // The returned index is the stored 1-based note index minus one. For example, a stored index
      // of 3 is returned as 2.
      row = ObjectNoteDao.create(env, getId(), Calendar.getInstance().getTime(), env.getUser(), note);
      modFlags.setNoteList();
    }
    catch (Exception ex) {
      throw CMSException.getOne(this, ex);
    }

    // the database starts indexing at 1. This method is zero based.
    return row.getNoteIndex() - 1;
  }

  /**   * This method removes an object note from a content object.
   * The index of the note is in the range of 0 to the number of notes - 1.
   */
  public void removeNote(Environ env, int num) throws CMSException, SQLException {
    // add 1 to the index so it becomes 1 based for database.
    num++;

    if (logger.isTraceEnabled())
      logger.trace("removeNote(objId=" + getId() + ", index=" + num + ")");

    // The valid range comes from the highest stored index, not from a count. Caller index n is
    // checked as n+1 against 1 to max.
    int max = ObjectNoteDao.findMaxIndex(env, getId());
    if (num <1 || num > max) {
      MsgObject mo = SObjDMsg.getMsgObject("90", "" + num, "1 - " + max);  //invalid note index %1%, valid range is [%2%]
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    try {
      CMSObjectNote[] noteList =  ObjectNoteDao.getNotes(env, getId());
      CMSObjectNote[] newNoteList = new CMSObjectNote[noteList.length -1];

      // skip over deleted element from notelist, pointing to zero based.
      --num;
      // With 4 notes and a caller index of 1, num is now 1. Element 0 is copied, then elements 2
      // and 3 go into slots 1 and 2 of the 3-slot list. The whole list is then written back
      // without the removed note.
      if (num != 0)
        System.arraycopy(noteList, 0, newNoteList, 0, num);
      if (num != (noteList.length - 1))
        System.arraycopy(noteList, num+1, newNoteList, num, newNoteList.length - num);

      ObjectNoteDao.replaceNotes(env, getId(), newNoteList);
      modFlags.setNoteList();
    }
    catch (Exception ex) {
      throw CMSException.getOne(this, ex);
    }
  }

  /**   * This method replaces a note on content object.
   * @param env The environment.
   * @param num Zero based index of the note to be replaced.
   * @param newNote Replacement note text.
   * @exception CMSException if the note is empty, too long or the index is invalid.
   */
  public void replaceNote(Environ env, int num, String newNote) throws CMSException, SQLException {
    // add 1 to the index
    // so it becomes 1 based for database.
    num++;
    if (logger.isTraceEnabled())
      logger.trace("replaceNote(objId=" + getId() + ", index=" + num + " note=" + newNote + ")");

    if (null == newNote || 0 == newNote.length()) {
      MsgObject mo = SObjDMsg.getMsgObject("89");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    // Validate the note size
    try {
      ObjectNoteRow.validateNoteText(newNote);
    }
    catch (IllegalArgumentException iae) {
      MsgObject mo = SObjDMsg.getMsgObject("91", "1000"); // object note too long
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    // Validate the ordinal
    int max = ObjectNoteDao.findMaxIndex(env, getId());
    if (num <1 || num > max) {
      MsgObject mo = SObjDMsg.getMsgObject("90", "" + num, "1 - " + max);  //invalid note index %1%, valid range is [%2%]
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    try {
      // Get the row:
      ObjectNoteRow row = new ObjectNoteRow();
      // The 1-based num has already been range-checked. The stored note keeps its index and
      // receives the current user and time.
      ObjectNoteDao.findByPrimaryKey(env, row, getId(), num);

      row.setUserId(env.getUser());
      row.setLastModifiedDate(Calendar.getInstance().getTime());
      row.setNoteText(newNote);
      ObjectNoteDao.updateByPrimaryKey(env, row);
      modFlags.setNoteList();
    }
    catch (Exception ex) {
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Returns the deployment data of the object or of the snapshot.
   */
  private Map getDeploymentDataMap(Environ env, ObjectId id, boolean bSnapId) throws CMSException, SQLException {
    Map ddMap = null;
    if(bSnapId)
      ddMap = DeploymentDataDao.getDeploymentDataSnapshot(env, id);
    else
      ddMap = DeploymentDataDao.getDeploymentData(env, id);
    return  ddMap;
  }

  /**
   * Null-safe equality, used by the setters so that setting an unchanged value sets no mod flag.
   */
  protected boolean areEqual(Object obj1, Object obj2) {
    if (obj1 == null) {
      return (obj2 == null);
    }
    if (obj2 == null)
      return false;
    else
      return obj1.equals(obj2);
  }

  /**
   * Checks if two arrays of bytes are equal.
   */
  protected boolean areEqual(byte[] bytesA, byte[] bytesB) {
    // Byte-by-byte comparison. Null equals only null, and arrays of different lengths are never
    // equal.
    if (bytesA == null) {
      return (bytesB == null);
    }
    if (bytesB == null)
      return false;
    if (bytesA.length != bytesB.length)
      return false;

    for (int i = 0; i < bytesA.length; i++)
      if (bytesA[i] != bytesB[i])
        return false;
    return true;
  }

  /*****************************************************************************
   *ADHOC Reference methods
   *****************************************************************************/

  private void setAdhocReferences(Environ env, CMSReferenceBundle[] references) throws SQLException{
        ReferenceMapDao.insertRows(env, references);
        mAdhocReferencesModified = true;
    }

    private void updateAdhocReferences(Environ env, CMSReferenceBundle[] references) throws SQLException{
        ReferenceMapDao.removeAdhocRowsForReferrer(env, getId());
        setAdhocReferences(env, references);
        mAdhocReferencesModified = true;
    }

    private CMSReferenceBundle[] getAdhocReferences(Environ env, ObjectId id, boolean bSnapId)
      throws SQLException{
      if(bSnapId) //getSnapshot
        return  ReferenceMapSnapshotDao.getAdhocRefsFromBundles(env, id);
      else //getCurrentBundle
        return  ReferenceMapDao.getAdhocRefsFromBundles(env, id);
    }

    private CMSReferenceBundle[] getComputedReferences(Environ env, ObjectId id, boolean bSnapId)
          throws SQLException{
      if(bSnapId) //getSnapshot
        return  ReferenceMapSnapshotDao.getComputedRefsFromBundles(env, id, true, false);
      else //getCurrentBundle
        return  ReferenceMapDao.getComputedRefsFromBundles(env,  id, true, false);
    }
    private CMSReferenceBundle[] getHiddenComputedReferences(Environ env, ObjectId id, boolean bSnapId)
        throws SQLException{
      if(bSnapId) //getSnapshot
        return  ReferenceMapSnapshotDao.getComputedRefsFromBundles(env, id, false, true);
      else //getCurrentBundle
        return  ReferenceMapDao.getComputedRefsFromBundles(env,  id, false, true);
    }

  private void restoreSnapshotReferences(Environ env, ObjectId snapId, boolean exists) throws SQLException{
    ObjectId id = getId();

    if (logger.isDebugEnabled())
      logger.debug("restoreReferences(id=" + getId() + ", snapId=" + snapId + ", exists=" + exists + ")");

    // restore Snapshot needs to delete any rows for referrer.
    if (exists) {
      ReferenceMapDao.removeRowsForReferrer(env, id);
    }
    // restore from saved snapshot
    ReferenceMapSnapshotDao.restoreSnapshot(env, id, snapId);
    // Marking references as modified makes the next store bump the mod count even when the row is
    // unchanged.
    mAdhocReferencesModified = true;
  }

  /**   * This method associates an object with a custom category.
   */
  public void addTaxonomyAssociations(Environ env, ObjectId[] catIds, String label) throws CMSException, SQLException {
    if (logger.isDebugEnabled())
      logger.debug("addTaxonomyAssociations(id=" + getId() + ", label=" + label + ")");

    if (catIds==null) {
      MsgObject mo = SObjDMsg.getMsgObject("67", getId(), getName()); // Categories may not be null on object %1% (%2%)
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    // Null is an error, and an empty array does nothing. Null entries in the array are skipped.
    if (catIds.length == 0)
      return;

    ObjectId objId = getId();
    AssociationRow row = new AssociationRow();
    // One row object is reused, and it is cleaned after each insert so that the next insert starts
    // fresh.
    for (int i=0; i < catIds.length; i++) {
      if (catIds[i]!=null) {
        row.setCmsObjectId(objId);
        row.setCategoryId(catIds[i]);
        row.setLabel(label);
        AssociationDao.insertAssoc(env, row);
        row.clean();
      }
    }

    // Existence of the category and the one-association-per-taxonomy rule are checked after the
    // inserts, against all rows of this object.
    if (AssociationDao.countInvalidRows(env, getId()) > 0) {
      // at least one of the tax nodes %1% does not exist. You cannot associate object %2% (%3%) with a non-existent tax node. (DEFECT)
      MsgObject mo = SObjDMsg.getMsgObject("123", getId(), getName());
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    if (!AssociationDao.verifySingleAssoc(env, getId())) {
      MsgObject mo = SObjDMsg.getMsgObject("99", getId(), getName()); // Object %1% (%2) cannot have more than one association for a single taxonomy. (DEFECT)
      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

    mAssocsModified = true;
  }

  /**   * This method removes an association of an object with a custom category.
   */
  public void removeTaxonomyAssociations(Environ env, ObjectId[] catIds, String label) throws CMSException, SQLException {
    if (logger.isDebugEnabled())
      logger.debug("removeTaxonomyAssociations(id=" + getId() + ", label=" + label + ")");

    if (catIds==null) {
      MsgObject mo = SObjDMsg.getMsgObject("67", getId(), getName()); // Categories may not be null on object %1% (%2%)
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    if (catIds.length == 0)
      return;

    // Remove all the tax ids from the assoc table:
    ObjectId[] objIds = { getId() };
    AssociationDao.removeAssocs(env, objIds, catIds, label);

    mAssocsModified = true;
  }

  /**   * This method removes all assocations for an object.
   */
  public void removeAllTaxonomyAssociations(Environ env) throws CMSException, SQLException {
    ObjectId id = getId();

    if (logger.isDebugEnabled())
      logger.debug("removeAllTaxonomyAssociations(id=" + id + ")");

    // Delete all existing category associations
    AssociationDao.removeByObjectId(env, id);
    mAssocsModified = true;
  }

  private Association[] getAssociationList(Environ env, ObjectId id, boolean bSnapId)
      throws SQLException{

    ArrayList arList = new ArrayList();
    AssociationRow row;
    AssociationRow[] rows;

    if(bSnapId) //getSnapshot
      rows = AssociationSnapshotDao.findByObjectId(env, id);
    else //getCurrentBundle
      rows = AssociationDao.findByObjectId(env, id);

    for (int i = 0; i < rows.length; i++) {
      row = rows[i];
      arList.add(
                      // The id of the object
                      // The category
                      // The label
                  new Association(
                      row.getCmsObjectId(),
                      row.getCategoryId(),
                      row.getLabel()));
    }

    return (Association[]) arList.toArray(new Association[arList.size()]);
  }

  private void restoreSnapshotTaxAssocs(Environ env, ObjectId snapId, boolean exists) throws CMSException, SQLException {
    ObjectId id = getId();

    if (logger.isDebugEnabled())
      logger.debug("restoreSnapshotTaxAssocs(id=" + getId() + ", snapId=" + snapId + ", exists=" + exists + ")");

    // clear objects's current taxonomy associations
    if (exists) {
      AssociationDao.removeByObjectId(env, id);
    }
    // With exists false, the snapshot rows are added without first clearing the current rows.
    AssociationSnapshotDao.restoreSnapshot(env, id, snapId);

    int invc = AssociationDao.countInvalidRows(env, getId());
    // Unlike addTaxonomyAssociations, a restore drops associations whose categories no longer
    // exist and logs a warning instead of failing.
    if (invc > 0) {
      // remove invalid rows
      AssociationDao.purgeInvalidRows(env, getId());
      if (logger.isWarnEnabled()) {
        // Some of the taxonomy nodes referenced by the snapshot %1% for cmsObject %2% have been deleted.
        // Removing those invalid rows from the assoc table.
        MsgObject mo = SObjDMsg.getMsgObject("124", snapId, id);
        logger.warn(mo);
      }
    }

    // this will throw an exception if there are more than one
    // association for any tax id for all objects.
    if (!AssociationDao.verifySingleAssoc(env, id)) {
      // Object cannot have more than one association for a single taxonomy. (DEFECT)
      MsgObject mo = SObjDMsg.getMsgObject("102", id, getName());
      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

    mAssocsModified = true;
  }

  public void writeImportedTaxAssocs(Environ env, Association[] assocs, ObjectId id) throws CMSException, SQLException {

    if (logger.isDebugEnabled())
      logger.debug("writeImportedTaxAssocs(id=" + id + ")");

    AssociationRow row = new AssociationRow();
    for (int i=0; i < assocs.length; i++) {
      if (assocs[i]!=null) {
        // Each row uses the object id carried by the association, while the cleanup and checks
        // below use the id parameter.
        row.setCmsObjectId(assocs[i].getObjectId());
        row.setCategoryId(assocs[i].getCategoryId());
        row.setLabel(assocs[i].getLabel());
        AssociationDao.insertAssoc(env, row);
        row.clean();
      }
    }

    int invc = AssociationDao.countInvalidRows(env, id);
    if (invc > 0) {
     // remove invalid rows from the assoc map
      AssociationDao.purgeInvalidRows(env, id);
      if (logger.isWarnEnabled()) {
        // Object %1% has some taxonomy nodes that no longer exist or cannot be
        // found at this time. The invalid node references have been removed.
        MsgObject mo = SObjDMsg.getMsgObject("130", id);
        logger.warn(mo);
      }
    }

    // this will throw an exception if there are more than one
    // association for any tax id for all objects.
    if (!AssociationDao.verifySingleAssoc(env, id)) {
      // Object %1% (%2) cannot have more than one association for a single taxonomy. (DEFECT)
      MsgObject mo = SObjDMsg.getMsgObject("99", id, getName());
      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

    mAssocsModified = true;
  }

  protected void updateAssociations(Environ env, Association[] assocArray) throws CMSException, SQLException {
    ObjectId[] catIds = new ObjectId[assocArray.length];
    Association assoc;
    for (int i=0; i < assocArray.length; i++) {
      assoc = assocArray[i];
      if(assoc.getCategoryId() != null) {
        // Associations not in expected format
        logger.debug("TAX ASSOC SETBUNDLE: Associations not in expected format");
        return;
      }
      // All paths are resolved before the existing associations are removed. A lookup that throws
      // leaves the old associations in place.
      catIds[i] =
          TaxonomyDb.getCategoryIdFromPath(
              env,
              assoc.getCategoryPath(),
              assoc.getTaxId());
    }

    // Every existing association of the object is replaced. Labels are not set on the new rows.
    removeAllTaxonomyAssociations(env);

    // Associate the object with the categories
    ObjectId objId = getId();
    AssociationRow row = new AssociationRow();
    for (int i=0; i < catIds.length; i++) {
      row.setCmsObjectId(objId);
      row.setCategoryId(catIds[i]);
      AssociationDao.insertAssoc(env, row);
      row.clean();
    }

    // this will throw an exception if the rows in the assoc map
    // violates the single assoc per tax id per object rule.
    if (!AssociationDao.verifySingleAssoc(env, getId())) {
      // Object %1% (%2) cannot have more than one association for a single taxonomy. (DEFECT)
      MsgObject mo = SObjDMsg.getMsgObject("99", objId, getName());
      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

    mAssocsModified = true;
  }

  private void validateAssociations(Environ env, Association[] assocArray) throws CMSException, SQLException {
    Association assoc;
    for (int i=0; i < assocArray.length; i++) {
      assoc = assocArray[i];
      assoc.getCategoryPath();  // value is not used
      // Writes the resolved category id back into the caller's Association object. setAssociations
      // later depends on it being there.
      assoc.setCategoryId(
          TaxonomyDb.getCategoryIdFromPath(
              env,
              assoc.getCategoryPath(),
              assoc.getTaxId()));
    }
  }

  private void setAssociations(Environ env, Association[] assocArray) throws CMSException, SQLException {
    ObjectId[] catIds = new ObjectId[assocArray.length];
    Association assoc;
    for (int i=0; i < assocArray.length; i++) {
      assoc = assocArray[i];
      // Reads the category id that validateAssociations stored into each Association. During
      // create, validateForCreate must run before this so that the ids are resolved.
      catIds[i] = assoc.getCategoryId();
    }

    // Associate the object with the categories
    ObjectId objId = getId();
    AssociationRow row = new AssociationRow();
    for (int i=0; i < catIds.length; i++) {
      row.setCmsObjectId(objId);
      row.setCategoryId(catIds[i]);
      AssociationDao.insertAssoc(env, row);
      row.clean();
    }

    // this will throw an exception if the rows in the assoc map
    // violates the single assoc per tax id per object rule.
    if (!AssociationDao.verifySingleAssoc(env, objId)) {
      // Object %1% (%2) cannot have more than one association for a single taxonomy. (DEFECT)
      MsgObject mo = SObjDMsg.getMsgObject("99", objId, getName());
      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

    mAssocsModified = true;
  }

  /**
   * Defaults to true, so store writes immediately unless enableDbFlush(false) was called.
   */
  private boolean mFlushDbEnabled = true;

  /**
   * While disabled, store returns without writing. The caller must enable flushing and call store
   * again to persist the pending changes.
   */
  public void enableDbFlush(boolean bEnabled) {
    mFlushDbEnabled = bEnabled;
  }
}
