/*
 * Holds one content object's persisted row together with its change-tracking state, and runs that
 * object's life cycle: create, load, edit through setters, store, snapshot, logical delete,
 * restore and purge. Each setter writes into mRow only when the value really changes and then
 * raises the matching bit in modFlags. store writes the row through the abstract dao methods
 * whenever the row, the reference or association dirty flags, or any mod flag says something
 * changed. Snapshots fill a new row under a fresh id and copy the reference-map and association
 * rows under that id, and the restore methods read those copies back. Subclasses supply the row
 * type and every row-level DAO call, while references, associations, notes, history and snapshot
 * labels are written straight to their own tables as each call runs.
 */
package com.garderen.cms.server.objdata;

import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.Association;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Abstract base class. A concrete subclass binds it to one object type by implementing newRow and
 * the dao methods, and it may override the create, validate and snapshot hooks to add its own
 * columns.
 */
abstract public class CMSObjectData
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(CMSObjectData.class);
  /**
   * Set when reference or association rows were written directly to their tables. isModified
   * counts them, so store runs even when the row itself is clean. store and load both clear them.
   */
  private boolean mAdhocReferencesModified;
  private boolean mAssocsModified;
  /**
   * Holds one bit for each property changed since the last load or clearModFlags. store also runs
   * when any bit is set, and store does not clear these bits; only load and clearModFlags do, so
   * callers can still read what changed after a store.
   */
  protected CMSObjectBundleFlags modFlags;
  /**
   * The current row. Every getter and setter reads and writes through it, and initRowForCreate
   * replaces it with a fresh row from newRow.
   */
  protected ICMSObjectRow mRow;

  /**
   * Returns a java.sql.Date built from the current millisecond clock. It is used for snapshot
   * dates, creation times and last-modification times.
   */
  protected static Date getCurrentDate()
  {
    return new java.sql.Date(System.currentTimeMillis());
  }
  HashSet mApplyCapabilities;
  /**
   * Controls whether load asks the DAO for a locking read. It is honoured only inside a
   * transaction, and each successful load resets it to true, so setLockDataOnLoad(false) covers
   * just the next load.
   */
  private boolean mLockDataOnLoad;

  /**
   * Starts with an empty row from the subclass's newRow. Because newRow is called from this
   * constructor, it runs before any subclass field initializers.
   */
  public CMSObjectData()
  {
    this.mAdhocReferencesModified = false;
    this.mAssocsModified = false;

    this.mApplyCapabilities = new HashSet();
    this.mLockDataOnLoad = true;

    this.mRow = newRow();
    this.modFlags = newBundleFlags();
  }

  /**
   * Wraps an existing row as it is. No DAO call is made, and the row's own dirty state is kept.
   */
  public CMSObjectData(ICMSObjectRow row)
  {
    this.mAdhocReferencesModified = false;
    this.mAssocsModified = false;

    this.mApplyCapabilities = new HashSet();
    this.mLockDataOnLoad = true;

    this.mRow = row;
    this.modFlags = newBundleFlags();
  }

  public CMSObjectBundleFlags getModFlags()
  {
    return this.modFlags;
  }

  /**
   * Clears every mod bit without touching mRow or the reference and association flags. isModified
   * can therefore still report pending changes afterwards.
   */
  public void clearModFlags() {
    this.modFlags.clearAll();
  }

  public void setLockDataOnLoad(boolean needsLock) {
    this.mLockDataOnLoad = needsLock;
  }

  /**
   * Returns the snapshot ids recorded for this object in the snapshot-set table.
   * purgeDeletedObject and physicalRemove walk this list to delete every snapshot.
   */
  public ObjectId[] getObjectSnapshotIds(Environ env)
    throws SQLException
  {
    return ObjectSnapshotSetDao.getSnapshotIdsForObject(env, getId());
  }

  /**
   * Takes an unlabelled snapshot: it calls the labelled form with a null label, which
   * insertSnapshot skips.
   */
  public final ObjectId saveSnapshot(Environ env, SnapshotType type, String comment)
    throws CMSException, SQLException
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("saveSnapshot(type=" + type + " comment=" + comment + ")");
    }

    return saveSnapshot(env, type, null, comment);
  }

  /**
   * Delegates with purge set to false, so the snapshot keeps the creator and creation time exactly
   * as loadSnapshotRow copied them.
   */
  public final ObjectId saveSnapshot(Environ env, SnapshotType type, String labelName, String comment)
    throws CMSException, SQLException
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("saveSnapshot(label=" + labelName + " type=" + type + " comment=" + comment + ")");
    }

    return saveSnapshot(env, type, labelName, comment, false);
  }

  /**
   * Builds the snapshot in a new row of the same type under an id from ObjectId.generateNew and
   * fills it through loadSnapshotRow, which subclasses may extend. insertSnapshot then records the
   * snapshot-set entry and any label, and the live reference-map and association rows are copied
   * under the new snapshot id. Returns that snapshot id, which the restore and remove methods
   * take.
   */
  protected ObjectId saveSnapshot(Environ env, SnapshotType type, String labelName, String comment, boolean purge)
    throws CMSException, SQLException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("saveSnapshot(type =" + type + " label=" + labelName + " comment=" + comment + " purge=" + purge + ")");
    }

    // A subclass whose supportsSnapshots returns false gets NOT_SUPPORTED here, before any row is
    // built.
    if (!supportsSnapshots()) {
      MsgObject mo = SObjDMsg.getMsgObject("145");

      throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
    }

    ObjectId objId = getId();

    ICMSObjectRow snapRow = newRow();
    ObjectId snapshotId = ObjectId.generateNew(getType());
    snapRow.setId(snapshotId);
    loadSnapshotRow(env, snapRow);
    // With purge set, creator and creation time are copied again from the live object after
    // loadSnapshotRow. This overrides whatever a subclass's loadSnapshotRow put in those two
    // fields.
    if (purge) {
      snapRow.setCreator(getCreator());
      snapRow.setCreationTime(getCreationTime());
    }
    insertSnapshot(env, snapRow, type, labelName, comment);
    // These copies are keyed by the new snapshot id. restoreSnapshotReferences and
    // restoreSnapshotTaxAssocs read them back, and removeSnapshot deletes them.
    ReferenceMapSnapshotDao.saveSnapshot(env, objId, snapshotId);
    AssociationSnapshotDao.saveSnapshot(env, objId, snapshotId);

    // Raising the snapshot-list bit makes the next store run even when no row field changed.
    this.modFlags.setSnapshotList();

    return snapshotId;
  }

  /**
   * validateSnapshot throws NOT_FOUND unless the snapshot belongs to this object, so a label can't
   * be attached to another object's snapshot through this method.
   */
  public void addSnapshotLabel(Environ env, ObjectId snapshotId, String label)
    throws CMSException, SQLException
  {
    validateSnapshot(env, snapshotId);
    addSnapshotLabelInternal(env, snapshotId, label);
  }

  /**
   * Along this path a label names at most one snapshot per object. Any existing use of the label
   * on this object is removed first, then the label is attached to the given snapshot with the
   * next ordinal from that label's own counter.
   */
  private void addSnapshotLabelInternal(Environ env, ObjectId snapshotId, String label)
    throws SQLException
  {
    ObjectSnapshotLabelSetDao.removeLabelFromObject(env, getId(), label);

    int labelOrdinal = ObjectSnapshotLabelDao.getNextId(env, label);

    ObjectSnapshotLabelSetDao.insert(env, getId(), snapshotId, label, labelOrdinal);

    this.modFlags.setSnapshotList();
  }

  public void addSnapshotComment(Environ env, ObjectId snapshotId, String comment)
    throws CMSException, SQLException
  {
    validateSnapshot(env, snapshotId);
    addSnapshotCommentInternal(env, snapshotId, comment);
  }

  /**
   * Fills a fresh row with only the key (this object's id and the snapshot id) and the new
   * comment, then updates by primary key.
   */
  private void addSnapshotCommentInternal(Environ env, ObjectId snapshotId, String comment)
    throws SQLException
  {
    ObjectSnapshotSetRow row = new ObjectSnapshotSetRow();
    row.setObject(this.mRow.getId());
    row.setSnapshot(snapshotId);
    row.setSnapshotComment(comment);
    ObjectSnapshotSetDao.updateByPrimaryKey(env, row);

    this.modFlags.setSnapshotList();
  }

  /**
   * Detaches the label from this object. The label lookup that follows takes no object id, so the
   * label's own entry is deleted only once no snapshot at all still carries it. The snapshot-list
   * bit is set even when the label was not attached.
   */
  public void removeSnapshotLabel(Environ env, String label) throws SQLException
  {
    ObjectSnapshotLabelSetDao.removeLabelFromObject(env, getId(), label);

    ObjectId[] snapId = ObjectSnapshotLabelSetDao.getSnapshotsForLabel(env, label);
    if (snapId.length == 0) {
      ObjectSnapshotLabelDao.removeByPrimaryKey(env, label);
    }

    this.modFlags.setSnapshotList();
  }

  /**
   * Copies every base field into the snapshot row except id, type, lock count, lock owner and lock
   * time. Subclasses override this to add their own columns.
   */
  protected void loadSnapshotRow(Environ env, ICMSObjectRow snapRow)
    throws CMSException, SQLException
  {
    snapRow.setDeploymentTypeId(getDeploymentTypeId());
    snapRow.setName(getName());
    snapRow.setLastModComment(getLastModComment());
    snapRow.setLastModTime(getLastModTime());
    snapRow.setLastModifier(getLastModifier());
    snapRow.setAccessControl(this.mRow.getAccessControl());
    snapRow.setParentProjectId(this.mRow.getParentProjectId());
    snapRow.setParentProjectPath(this.mRow.getParentProjectPath());
    snapRow.setModCount(getModCount());
    snapRow.setPubModCount1(getPubModCount1());
    snapRow.setPubModCount2(getPubModCount2());
    snapRow.setPubModTime(getPubModTime());
    snapRow.setAutoChangeHistoryTracking(getAutoChangeHistoryTracking());
    snapRow.setCreator(getCreator());
    snapRow.setCreationTime(getCreationTime());
    snapRow.setLocaleId(getLocaleId());
    snapRow.setTranslationGroupId(getTranslationGroupId());
  }

  /**
   * Writes the snapshot's fields back through the setters, so the usual change bits are raised and
   * setName validates the restored name. Mod counts, pub counts, creator and creation time are
   * restored only when exists is false, which restoreDeletedObject requests. Last-mod time, last
   * modifier, locale and translation group are not taken from the snapshot here. A changed pub
   * count stamps pubModTime with the current time.
   */
  protected void restoreFromSnapshotRow(Environ env, ICMSObjectRow snapRow, boolean exists)
    throws CMSException, SQLException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("restoreFromSnapshotRow(), exists = " + String.valueOf(exists));
    }

    setName(env, snapRow.getName());
    setLastModComment(snapRow.getLastModComment());
    setDeploymentTypeId(snapRow.getDeploymentTypeId());
    setAcl(snapRow.getAccessControl());
    setParentProjectId(snapRow.getParentProjectId());
    setParentProjectPath(snapRow.getParentProjectPath());
    setAutoChangeHistoryTracking(snapRow.getAutoChangeHistoryTracking());

    if (!exists) {
      setModCount(snapRow.getModCount());
      setPubModCount1(snapRow.getPubModCount1());
      setPubModCount2(snapRow.getPubModCount2());
      setCreator(snapRow.getCreator());
      setCreationTime(snapRow.getCreationTime());
    }
  }

  /**
   * Records the snapshot in the snapshot-set table with today's date, the live object's counters
   * (not the snapshot row's), the configured user and getRecordSourceId. A null or empty label
   * adds no label.
   */
  protected void insertSnapshot(Environ env, ICMSObjectRow snapRow, SnapshotType type, String label, String comment)
    throws SQLException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("insertSnapshot(label= " + label + " type=" + type + " comment=" + comment + ")");
    }

    ObjectSnapshotSetDao.insert(env, getId(), snapRow.getId(), getCurrentDate(), type, comment, getModCount(), getPubModCount1(), getPubModCount2(), ConfigUtil.getUser(), getRecordSourceId());

    if ((label != null) && (label.length() > 0)) {
      addSnapshotLabelInternal(env, snapRow.getId(), label);
    }

    this.modFlags.setSnapshotList();
  }

  /**
   * The base object has no record source, so the snapshot-set entry gets null. Subclasses may
   * override this to supply one.
   */
  public ObjectId getRecordSourceId()
  {
    return null;
  }

  /**
   * Restores the row fields first, through the subclass's restoreSnapshot with exists set to true.
   * References and then associations follow, and each of those steps replaces this object's live
   * rows with the snapshot's copies.
   */
  public void restoreSnapshotById(Environ env, ObjectId snapshotId)
    throws CMSException, SQLException
  {
    restoreSnapshot(env, snapshotId, true);
    restoreSnapshotReferences(env, snapshotId, true);
    restoreSnapshotTaxAssocs(env, snapshotId, true);
  }

  /**
   * Resolves the label on this object to a snapshot id and throws NOT_FOUND when the lookup gives
   * a null or invalid id. It then restores in the same order as restoreSnapshotById.
   */
  public void restoreSnapshotByLabel(Environ env, String label)
    throws CMSException, SQLException
  {
    ObjectId snapshotId = ObjectSnapshotLabelSetDao.getSnapshotForLabel(env, getId(), label);

    if ((snapshotId.isNull()) || (!snapshotId.isValid()))
    {
      MsgObject mo = SObjDMsg.getMsgObject("24", label, getId());

      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }

    restoreSnapshot(env, snapshotId, true);
    restoreSnapshotReferences(env, snapshotId, true);
    restoreSnapshotTaxAssocs(env, snapshotId, true);
  }

  /**
   * Looks up the snapshot-set row keyed by this object's id and snapId, and returns it filled. A
   * snapshot id that belongs to another object fails the lookup and throws NOT_FOUND.
   */
  public ObjectSnapshotSetRow validateSnapshot(Environ env, ObjectId snapId)
    throws CMSException, SQLException
  {
    ObjectSnapshotSetRow row = new ObjectSnapshotSetRow();

    if (!ObjectSnapshotSetDao.findByPrimaryKey(env, row, getId(), snapId))
    {
      MsgObject mo = SObjDMsg.getMsgObject("146", snapId.toString());

      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }

    return row;
  }

  /**
   * Takes an AUTO snapshot only when auto change-history tracking is on for this object and
   * snapshots are supported. The string passed is the snapshot comment, not a label, because the
   * three-argument saveSnapshot takes the type and then the comment.
   */
  private void saveAutoSnapshot(Environ env)
    throws CMSException, SQLException
  {
    if ((!getAutoChangeHistoryTracking()) || (!supportsSnapshots())) {
      return;
    }

    saveSnapshot(env, SnapshotType.AUTO, "autotracking snapshot created by system");
  }

  /**
   * Brings a logically deleted object back from the DELETE snapshot recorded for it in the deleted
   * table. The row is restored with exists set to false, so counters, creator and creation time
   * come from the snapshot. References and associations pass true, so any live rows are cleared
   * before the copies go back. An AUTO snapshot follows when tracking is on, and the deleted entry
   * is removed last. An object with no deleted entry throws NOT_FOUND before anything changes.
   */
  public void restoreDeletedObject(Environ env)
    throws CMSException, SQLException
  {
    ObjectId thisId = getId();

    if (logger.isTraceEnabled()) {
      logger.trace("restoreDeletedObject(), id = " + thisId.toString());
    }

    DeletedRow dr = new DeletedRow();

    if (!DeletedDao.findByPrimaryKey(env, dr, thisId)) {
      MsgObject mo = SObjDMsg.getMsgObject("147", thisId.toString());

      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }

    ObjectId snapshotId = dr.getSnapshot();

    restoreSnapshot(env, snapshotId, false);
    restoreSnapshotReferences(env, snapshotId, true);
    restoreSnapshotTaxAssocs(env, snapshotId, true);

    saveAutoSnapshot(env);

    DeletedDao.removeByPrimaryKey(env, thisId);
  }

  /**
   * Permanently removes what logicalRemove kept: the recorded DELETE snapshot, then next-id data,
   * notes, history, each remaining snapshot and the object's snapshot-set rows, and finally the
   * deleted entry. The DELETE snapshot's set row is removed before the id list is read, so that
   * list no longer contains it and it is not removed twice.
   */
  public void purgeDeletedObject(Environ env)
    throws CMSException, SQLException
  {
    ObjectId thisId = getId();

    ObjectId snapshotId = DeletedDao.findSnapshotById(env, thisId);
    if (snapshotId == null) {
      MsgObject mo = SObjDMsg.getMsgObject("148", thisId);

      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }

    removeSnapshot(env, snapshotId, SnapshotType.DELETE);

    ObjectId[] snapshot = getObjectSnapshotIds(env);
    CMSObjectNextIdDao.removeObjectNextId(env, thisId);
    ObjectNoteDao.removeNotes(env, thisId);
    deleteHistory(env);

    for (int i = 0; i < snapshot.length; i++) {
      removeSnapshot(env, snapshot[i], SnapshotType.DELETE);
    }
    ObjectSnapshotSetDao.removeObjectSnapshots(env, thisId);

    DeletedDao.removeByPrimaryKey(env, thisId);
  }

  /**
   * True when the row reports unsaved changes or when references or associations were written
   * since the last store or load. store checks the mod bits separately.
   */
  public boolean isModified()
  {
    return (this.mAdhocReferencesModified) || (this.mAssocsModified) || (this.mRow.modified());
  }

  /**
   * Stores with the modification counter advanced.
   */
  public final void store(Environ env) throws SQLException, CMSException
  {
    store(env, true);
  }

  /**
   * Writes the row only when something changed. With updateModCount, the last-mod time, the mod
   * count and, when authz gives a user, the last modifier are set before the update, so they go
   * into the same write. The AUTO snapshot comes after the write, so it records the new count: for
   * example, mod count 4 becomes 5 in the stored row and in the snapshot-set entry. The method
   * then clears the row's dirty state and both local flags, but leaves modFlags set.
   */
  public void store(Environ env, boolean updateModCount) throws SQLException, CMSException
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("store(updateModCount=" + updateModCount + "), id=" + getId() + ", modFlags=" + this.modFlags);
    }

    // While flushing is disabled, store returns without writing. Changes stay pending in mRow and
    // the flags until a later store runs with flushing enabled.
    if (!this.mFlushDbEnabled) {
      logger.debug("data flushing postponed until end of change context.");

      return;
    }

    if ((isModified()) || (this.modFlags.hasSetFlags()))
    {
      if (updateModCount)
      {
        setLastModTime(getCurrentDate());
        setModCount(getModCount() + 1);
        // Any failure while getting authz or the current user, runtime errors included, is
        // rethrown as a CMSException. A null user leaves the last modifier unchanged.
        Authz authz = null;
        try
        {
          authz = CMSServerHomeFactory.getAuthz();

          String user = authz.getCurrentUser();
          if (user != null)
          {
            setLastModifier(user);
          }
        }
        catch (Throwable ae)
        {
          throw CMSException.getOne(this, ae);
        }
      }

      daoUpdateByPrimaryKey(env, this.mRow);

      if (updateModCount) {
        saveAutoSnapshot(env);
      }

      this.mRow.clean();
      this.mAdhocReferencesModified = false;
      this.mAssocsModified = false;
    }
  }

  /**
   * Inserts the current row as a new database row instead of updating an existing one. It advances
   * last-mod time, mod count and last modifier the same way store does, but takes no AUTO snapshot
   * and leaves the dirty state as it is.
   */
  public void restore(Environ env)
    throws CMSException, SQLException
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("restore() mRow=" + this.mRow);
    }

    setLastModTime(getCurrentDate());
    setModCount(getModCount() + 1);
    Authz authz = null;
    try
    {
      authz = CMSServerHomeFactory.getAuthz();

      String user = authz.getCurrentUser();
      if (user != null)
      {
        setLastModifier(user);
      }
    }
    catch (Throwable ae)
    {
      throw CMSException.getOne(this, ae);
    }

    daoInsert(env, this.mRow);
  }

  /**
   * Reads the row for id into mRow. The read takes a lock only when mLockDataOnLoad is set and the
   * environment is inside a transaction. A missing row throws NOT_FOUND. On success every change
   * state is reset: the row is clean, the mod bits are cleared, both local flags are false, and
   * locking is switched back on for the next load.
   */
  public void load(Environ env, ObjectId id)
    throws CMSException, SQLException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("load(id=" + id + ")");
    }

    if (!this.daoFindByPrimaryKey(env, this.mRow, id, (this.mLockDataOnLoad) && (env.getInTransaction())))
    {
      MsgObject mo = SObjDMsg.getMsgObject("25", id);

      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }

    if (logger.isTraceEnabled()) {
      logger.trace("loaded mRow: " + this.mRow);
    }

    this.mRow.clean();
    this.modFlags.clearAll();
    this.mLockDataOnLoad = true;
    this.mAdhocReferencesModified = false;
    this.mAssocsModified = false;
  }

  /**
   * Calls only the subclass's lockObjectForUpdate. Unlike load, it resets no change state here. A
   * miss throws NOT_FOUND, with Priority.INFO passed to CMSException.getOne.
   */
  public void loadWithoutLoggingErrorIfNotFound(Environ env, ObjectId id)
    throws CMSException, SQLException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("lockObject(id=" + id + ")");
    }

    if (!lockObjectForUpdate(env, id))
    {
      MsgObject mo = SObjDMsg.getMsgObject("25", id);

      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo, null, Priority.INFO);
    }

    if (logger.isTraceEnabled())
      logger.trace("lockedObject(id=" + id + ")");
  }

  /**
   * Creates with no skip flags, so every property present in the bundle is validated.
   */
  public final void create(Environ env, CMSObjectBundle bundle)
    throws CMSException, SQLException
  {
    create(env, bundle, null);
  }

  /**
   * Creates the object in this order: validate the bundle, build a fresh row (which writes a
   * generated id back into the bundle when it had none), set the ACL from the bundle or the
   * default owner ACL, insert the row with its references and associations, then update group
   * memberships for the new id. The ACL is set before updateDbForCreate so that it is part of the
   * inserted row.
   */
  public void create(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags) throws CMSException, SQLException {
    if (logger.isTraceEnabled())
    {
      logger.trace("create(bundle=" + bundle + ")");
    }

    validateForCreate(env, bundle, flags);
    initRowForCreate(env, bundle);

    setAcl(createAcl(env, bundle));
    updateDbForCreate(env, bundle);

    CMSObjectGroupDb.updateGroupMemberships(env, getId());
  }

  protected void validateForCreate(Environ env, CMSObjectBundle bundle)
    throws CMSException, SQLException
  {
    validateForCreate(env, bundle, null);
  }

  /**
   * A bit set in flags skips validation of that property. For example, a flags object with the
   * name bit set lets the bundle's name through without validateName. Associations are validated
   * whatever the flags say, and validation writes the resolved category id back into each
   * association, which setAssociations later reads. Any exception in the block is rethrown through
   * CMSException.getOne, including the CMSExceptions thrown inside it.
   */
  protected void validateForCreate(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags)
    throws CMSException, SQLException
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("validateForCreate(bundle=" + bundle + ")");
    }

    if (bundle == null) {
      MsgObject mo = SObjDMsg.getMsgObject("250", "bundle", "for create");

      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    try
    {
      CMSObjectBundleFlags myFlags = flags != null ? flags : new CMSObjectBundleFlags();
      if ((bundle.hasName()) && (!myFlags.hasName()))
      {
        validateName(env, bundle.getName());
      }

      if ((bundle.hasLastModComment()) && (!myFlags.hasLastModComment()))
      {
        validateLastModComment(bundle.getLastModComment());
      }

      if ((bundle.hasDeploymentType()) && (!myFlags.hasDeploymentType()))
      {
        CMSObjectType type = bundle.getObjectType();
        // A negative id from the map means the deployment-type name is unknown for this object
        // type.
        int deploymentTypeId = CMSObjectDeploymentTypeMap.getDeploymentTypeId(env, type, bundle.getDeploymentType());

        if (deploymentTypeId < 0)
        {
          MsgObject mo = SObjDMsg.getMsgObject("25", bundle.getDeploymentType());

          throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
      }

      if ((bundle.hasAcl()) && (!myFlags.hasAcl()))
      {
        validateAcl(env, bundle.getAcl());
      }

      if (bundle.hasAdhocReferenceList())
      {
      }

      if (bundle.hasAssociationList()) {
        validateAssociations(env, bundle.getAssociationList());
      }
    }
    catch (Exception e)
    {
      throw CMSException.getOne(this, e);
    }
  }

  /**
   * Replaces mRow with a fresh row, dropping any earlier content. A bundle with no id gets a new
   * one, which is also written back into the bundle; a supplied id must carry the bundle's object
   * type, or INVALID_PARAMETER is thrown. The counters start at 1, the lock fields are cleared,
   * and creation and last-mod times share one date.
   */
  protected void initRowForCreate(Environ env, CMSObjectBundle bundle)
    throws CMSException, SQLException
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("initRowForCreate(bundle=" + bundle + ")");
    }

    CMSObjectType type = bundle.getObjectType();
    ObjectId theId = null;

    if (!bundle.hasId())
    {
      theId = ObjectId.generateNew(type);
      if (logger.isTraceEnabled())
      {
        logger.trace(" new id for object: " + theId);
      }

      bundle.setId(theId);
    }
    else
    {
      theId = bundle.getId();
      if (theId.getObjectType() != type)
      {
        MsgObject mo = SObjDMsg.getMsgObject("88");

        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }

      if (logger.isTraceEnabled())
      {
        logger.trace(" using bundle supplied id: " + theId);
      }
    }

    this.mRow = newRow();

    this.mRow.setId(theId);
    this.mRow.setName(bundle.getName());
    if (bundle.hasLastModComment())
      this.mRow.setLastModComment(bundle.getLastModComment());
    else {
      this.mRow.setLastModComment(null);
    }
    this.mRow.setModCount(1);
    this.mRow.setPubModCount1(1);
    this.mRow.setPubModCount2(1);
    this.mRow.setPubModTime(System.currentTimeMillis());
    this.mRow.setLockCount(0);
    this.mRow.setLockOwner(null);
    this.mRow.setLockTime(null);

    Date now = getCurrentDate();
    this.mRow.setCreationTime(now);
    this.mRow.setLastModTime(now);

    // Creator and last modifier both take the current authz user as returned, with no null check
    // here, unlike store. Authz failures become CMSException.
    Authz authz = null;
    try
    {
      authz = CMSServerHomeFactory.getAuthz();

      String user = authz.getCurrentUser();

      this.mRow.setCreator(user);
      this.mRow.setLastModifier(user);
    }
    catch (Throwable ae)
    {
      throw CMSException.getOne(this, ae);
    }

    this.mRow.setType(type);
    // Without a deployment type the id is 0. With one, the mapped id is stored as returned;
    // validateForCreate rejects a negative id unless the caller's flags skipped that check.
    if (bundle.hasDeploymentType())
    {
      int deploymentTypeId = CMSObjectDeploymentTypeMap.getDeploymentTypeId(env, type, bundle.getDeploymentType());

      this.mRow.setDeploymentTypeId(deploymentTypeId);
    }
    else
    {
      this.mRow.setDeploymentTypeId(0);
    }

    if (bundle.hasAutoChangeHistoryTracking())
    {
      this.mRow.setAutoChangeHistoryTracking(bundle.getAutoChangeHistoryTracking());
    }
    else
    {
      this.mRow.setAutoChangeHistoryTracking(false);
    }

    if (bundle.hasLocaleId()) {
      this.mRow.setLocaleId(bundle.getLocaleId());
    }
    if (bundle.hasTranslationGroupId())
    {
      this.mRow.setTranslationGroupId(bundle.getTranslationGroupId());
    }
  }

  /**
   * Inserts the row, then the adhoc references, then the associations, and finally an AUTO
   * snapshot when tracking is on. Because the snapshot comes last, it copies the references and
   * associations just written.
   */
  protected void updateDbForCreate(Environ env, CMSObjectBundle bundle)
    throws CMSException, SQLException
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("updateDbForCreate(bundle=" + bundle + ")");
    }

    daoInsert(env, this.mRow);

    if (bundle.hasAdhocReferenceList())
    {
      setAdhocReferences(env, bundle.getAdhocReferenceList());
    }

    if (bundle.hasAssociationList()) {
      setAssociations(env, bundle.getAssociationList());
    }
    saveAutoSnapshot(env);
  }

  public ObjectId getId()
  {
    return this.mRow.getId();
  }

  /**
   * The setters below share one pattern: they compare with areEqual or != and, only on a real
   * change, write the row and raise the matching mod bit. Setting the same value again therefore
   * leaves store with nothing to do.
   */
  public void setId(ObjectId id) {
    if (!areEqual(id, getId()))
    {
      this.mRow.setId(id);
      this.modFlags.setId();
    }
  }

  public CMSObjectType getType()
  {
    return this.mRow.getType(); } 
  /**
   * Unlike the other setters, this writes the row unconditionally and raises no mod bit.
   */
  public void setType(CMSObjectType type) throws CMSException {
    this.mRow.setType(type);
  }

  public int getDeploymentTypeId()
  {
    return this.mRow.getDeploymentTypeId();
  }

  public void setDeploymentTypeId(int x) {
	  if (x != getDeploymentTypeId()) {
		  this.mRow.setDeploymentTypeId(x); 
	      this.modFlags.setDeploymentType();    
	  }
  }

  public String getDeploymentType(Environ env)
    throws CMSException, SQLException
  {
    return getDeploymentType(env, this.mRow);
  }

  public String getDeploymentType(Environ env, ICMSObjectRow row)
    throws CMSException, SQLException
  {
    return CMSObjectDeploymentTypeMap.getDeploymentType(env, row.getType(), row.getDeploymentTypeId());
  }

  /**
   * Maps the name through this object type's deployment-type map. A negative result means the name
   * is unknown, and NOT_FOUND is thrown before anything changes.
   */
  public void setDeploymentType(Environ env, String name)
    throws CMSException, SQLException
  {
    int deploymentTypeId = CMSObjectDeploymentTypeMap.getDeploymentTypeId(env, getType(), name);

    if (deploymentTypeId < 0)
    {
      MsgObject mo = SObjDMsg.getMsgObject("26", name);

      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }

    setDeploymentTypeId(deploymentTypeId);
  }

  public String getName()
  {
    return this.mRow.getName();
  }

  /**
   * Validates only when the name actually changes, so setting the current name again never throws,
   * even if that name would fail validateName.
   */
  public void setName(Environ env, String name)
    throws CMSException, SQLException
  {
    if (!areEqual(name, getName()))
    {
      validateName(env, name);
      this.mRow.setName(name);
      this.modFlags.setName();
    }
  }

  /**
   * Rejects null and whitespace-only names here, then applies CMSObjectRow's own name rules. Any
   * exception from those rules is rethrown as INVALID_PARAMETER.
   */
  protected void validateName(Environ env, String name)
    throws CMSException
  {
    if ((name == null) || (name.trim().length() == 0)) {
      MsgObject mo = SObjDMsg.getMsgObject("27");

      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    try
    {
      CMSObjectRow.validateName(name);
    }
    catch (Exception ex)
    {
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, ex);
    }
  }

  public String getLastModComment()
  {
    return this.mRow.getLastModComment();
  }

  public void setLastModComment(String comment) throws CMSException {
    if (!areEqual(comment, getLastModComment()))
    {
      validateLastModComment(comment);
      this.mRow.setLastModComment(comment);
      this.modFlags.setLastModComment();
    }
  }

  /**
   * Leaves every rule to CMSObjectRow.validateLastModComment and rethrows any exception it raises
   * as INVALID_PARAMETER.
   */
  protected void validateLastModComment(String comment)
    throws CMSException
  {
    try
    {
      CMSObjectRow.validateLastModComment(comment);
    }
    catch (Exception ex)
    {
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, ex);
    }
  }

  public Date getCreationTime()
  {
    return this.mRow.getCreationTime();
  }

  public void setCreationTime(Date date)
  {
    if (!areEqual(date, getCreationTime()))
    {
      this.mRow.setCreationTime(date);
      this.modFlags.setCreationTime();
    }
  }

  public String getCreator()
  {
    return this.mRow.getCreator();
  }

  public void setCreator(String user)
  {
    if (!areEqual(user, getCreator()))
    {
      this.mRow.setCreator(user);
      this.modFlags.setCreator();
    }
  }

  public Date getLastModTime()
  {
    return this.mRow.getLastModTime();
  }

  public void setLastModTime(Date date)
  {
    if (!areEqual(date, getLastModTime()))
    {
      this.mRow.setLastModTime(date);
      this.modFlags.setLastModTime();
    }
  }

  public String getLastModifier()
  {
    return this.mRow.getLastModifier();
  }

  public void setLastModifier(String user)
  {
    if (!areEqual(user, getLastModifier()))
    {
      this.mRow.setLastModifier(user);
      this.modFlags.setLastModifier();
    }
  }

  public int getModCount()
  {
    return this.mRow.getModCount();
  }

  public int getPubModCount1()
  {
    return this.mRow.getPubModCount1();
  }

  public int getPubModCount2()
  {
    return this.mRow.getPubModCount2();
  }

  /**
   * Only a different count is written and flagged. store raises the count by one through this
   * setter.
   */
  public void setModCount(int count)
  {
    if (count != getModCount())
    {
      if (logger.isTraceEnabled())
      {
        logger.trace("setModCount(count=" + count + ")");
      }

      this.mRow.setModCount(count);
      this.modFlags.setModCount();
    }
  }

  /**
   * A real change also stamps pubModTime with the current millisecond time through setPubModTime.
   */
  public void setPubModCount1(int count) {
    if (count != getPubModCount1())
    {
      if (logger.isTraceEnabled())
      {
        logger.trace("setPubModCount1(count=" + count + ")");
      }

      this.mRow.setPubModCount1(count);
      this.modFlags.setPubModCount1();
      setPubModTime();
    }
  }

  public void setPubModCount2(int count) {
    if (count != getPubModCount2())
    {
      if (logger.isTraceEnabled())
      {
        logger.trace("setPubModCount2(count=" + count + ")");
      }

      this.mRow.setPubModCount2(count);
      this.modFlags.setPubModCount2();
      setPubModTime();
    }
  }

  public long getPubModTime()
  {
    return this.mRow.getPubModTime();
  }

  /**
   * Unconditional: it stamps the current millisecond time and raises the pub-time bit on every
   * call.
   */
  public void setPubModTime() {
    this.mRow.setPubModTime(System.currentTimeMillis());
    this.modFlags.setPubModTime();
  }

  /**
   * Increments without comparing, so the count bit and the pub time are set on every call; for
   * example, a count of 7 becomes 8 and pubModTime becomes now.
   */
  public void incPubModCount1()
  {
    this.mRow.setPubModCount1(getPubModCount1() + 1);
    this.modFlags.setPubModCount1();
    setPubModTime();
  }

  public void incPubModCount2()
  {
    this.mRow.setPubModCount2(getPubModCount2() + 1);
    this.modFlags.setPubModCount2();
    setPubModTime();
  }

  public int getLockCount()
  {
    return this.mRow.getLockCount();
  }

  public void setLockCount(int count)
  {
    if (count != getLockCount())
    {
      this.mRow.setLockCount(count);
      this.modFlags.setLockCount();
    }
  }

  public String getLockOwner()
  {
    return this.mRow.getLockOwner();
  }

  public void setLockOwner(String owner)
  {
    if (!areEqual(owner, getLockOwner()))
    {
      this.mRow.setLockOwner(owner);
      this.modFlags.setLockOwner();
    }
  }

  public Date getLockTime()
  {
    return this.mRow.getLockTime();
  }

  public void setLockTime(Date time)
  {
    if (!areEqual(time, getLockTime()))
    {
      this.mRow.setLockTime(time);
      this.modFlags.setLockTime();
    }
  }

  /**
   * Writes the row but raises no mod bit, so store sees this change only through mRow.modified().
   * The same holds for setParentProjectPath.
   */
  public void setParentProjectId(ObjectId id)
  {
    if (!areEqual(id, this.mRow.getParentProjectId()))
    {
      this.mRow.setParentProjectId(id);
    }
  }

  public void setParentProjectPath(String path)
  {
    if (!areEqual(path, this.mRow.getParentProjectPath()))
    {
      this.mRow.setParentProjectPath(path);
    }
  }
  public boolean getAutoChangeHistoryTracking() {
    return this.mRow.getAutoChangeHistoryTracking();
  }

  /**
   * The boolean is compared directly; a real change writes the row and sets the tracking bit.
   * store and create then use the stored value in saveAutoSnapshot.
   */
  public void setAutoChangeHistoryTracking(boolean val) { if (val != getAutoChangeHistoryTracking())
    {
      this.mRow.setAutoChangeHistoryTracking(val);
      this.modFlags.setAutoChangeHistoryTracking();
    }
  }

  public ObjectId getLocaleId()
  {
    return this.mRow.getLocaleId();
  }

  public void setLocaleId(ObjectId localeId)
  {
    if (!areEqual(localeId, getLocaleId()))
    {
      this.mRow.setLocaleId(localeId);
      this.modFlags.setLocaleId();
    }
  }

  public ObjectId getTranslationGroupId()
  {
    return this.mRow.getTranslationGroupId();
  }

  public void setTranslationGroupId(ObjectId translationGroupId)
  {
    if (!areEqual(translationGroupId, getTranslationGroupId()))
    {
      this.mRow.setTranslationGroupId(translationGroupId);
      this.modFlags.setTranslationGroupId();
    }
  }

  /**
   * Fills a new bundle from the live row, copying only the properties whose bits are set in flags.
   */
  public CMSObjectBundle getBundle(Environ env, CMSObjectBundleFlags flags)
    throws CMSException, SQLException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("getBundle(flags=" + flags + ")");
    }
    CMSObjectBundle bundle = newBundle();

    loadBundle(env, this.mRow, flags, bundle, false);

    return bundle;
  }

  /**
   * Uses the intersection of two flag sets. A bit is set only when both inputs have it, and only
   * up to the smallest of the three flag counts; bits beyond that count stay cleared. For example,
   * flags1 with name and acl combined with flags2 with only name gives a bundle containing just
   * the name.
   */
  public CMSObjectBundle getBundle(Environ env, CMSObjectBundleFlags flags1, CMSObjectBundleFlags flags2)
    throws CMSException, SQLException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("getBundle(flags1=" + flags1 + ",flags2=" + flags2 + ")");
    }
    CMSObjectBundle bundle = newBundle();

    CMSObjectBundleFlags bundleFlags = (CMSObjectBundleFlags)bundle.getFlags();

    int count = bundleFlags.getFlagCount();
    count = Math.min(flags1.getFlagCount(), count);
    count = Math.min(flags2.getFlagCount(), count);
    if (logger.isTraceEnabled())
    {
      logger.trace("getBundle(using intersected flags), using count: " + count + ", bundle's specific count: " + bundleFlags.getFlagCount());
    }

    bundleFlags.clearAll();

    for (int i = 0; i < count; i++)
    {
      bundleFlags.setFlagBit(i, (flags1.getFlagBit(i)) && (flags2.getFlagBit(i)));
    }

    loadBundle(env, this.mRow, bundleFlags, bundle, false);
    return bundle;
  }

  /**
   * Copies each flagged property from row into the bundle. Plain fields come from row itself.
   * Snapshot list and notes are looked up by the row's id, while history always uses getId().
   * References and associations come from the snapshot tables when bSnapRow is true and from the
   * live tables otherwise. The ACL is decoded from the stored bytes.
   */
  protected void loadBundle(Environ env, ICMSObjectRow row, CMSObjectBundleFlags flags, CMSObjectBundle bundle, boolean bSnapRow)
    throws CMSException, SQLException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("loadBundle(row=" + row + ", flags=" + flags + ", bundle=" + bundle + ", snapshot version=" + bSnapRow + ")");
    }

    if (flags.hasId()) {
      bundle.setId(row.getId());
    }
    if (flags.hasDeploymentType()) {
      bundle.setDeploymentType(getDeploymentType(env, row));
    }

    if (flags.hasName()) {
      bundle.setName(row.getName());
    }
    if (flags.hasLastModComment()) {
      bundle.setLastModComment(row.getLastModComment());
    }
    if (flags.hasCreator()) {
      bundle.setCreator(row.getCreator());
    }
    if (flags.hasCreationTime()) {
      bundle.setCreationTime(row.getCreationTime());
    }
    if (flags.hasLastModifier()) {
      bundle.setLastModifier(row.getLastModifier());
    }
    if (flags.hasLastModTime()) {
      bundle.setLastModTime(row.getLastModTime());
    }
    if (flags.hasModCount()) {
      bundle.setModCount(row.getModCount());
    }
    if (flags.hasPubModCount1()) {
      bundle.setPubModCount1(row.getPubModCount1());
    }
    if (flags.hasPubModCount2()) {
      bundle.setPubModCount2(row.getPubModCount2());
    }
    if (flags.hasPubModTime()) {
      bundle.setPubModTime(row.getPubModTime());
    }
    if (flags.hasLockCount()) {
      bundle.setLockCount(row.getLockCount());
    }
    if (flags.hasLockOwner()) {
      bundle.setLockOwner(row.getLockOwner());
    }
    if (flags.hasLockTime()) {
      bundle.setLockTime(row.getLockTime());
    }
    if (flags.hasSnapshotList()) {
      bundle.setSnapshotList(CMSObjectDb.getSnapshots(env, row.getId()));
    }
    if (flags.hasAcl()) {
      bundle.setAcl(CMSObjectDao.getACLFromBytes(row.getAccessControl()));
    }
    if (flags.hasHistoryList()) {
      bundle.setHistoryList(getHistory(env));
    }
    if (flags.hasNoteList()) {
      bundle.setNoteList(ObjectNoteDao.getNotes(env, row.getId()));
    }

    // One reference read serves all three reference lists, and setReferences sorts the results by
    // type.
    if ((flags.hasAdhocReferenceList()) || (flags.hasComputedReferenceList()) || (flags.hasHiddenComputedReferenceList()))
    {
      setReferences(env, row.getId(), bSnapRow, flags, bundle);
    }
    if (flags.hasAssociationList())
      bundle.setAssociationList(getAssociationList(env, row.getId(), bSnapRow));
    if (flags.hasAutoChangeHistoryTracking())
      bundle.setAutoChangeHistoryTracking(row.getAutoChangeHistoryTracking());
    if (flags.hasLocaleId())
      bundle.setLocaleId(row.getLocaleId());
    if (flags.hasTranslationGroupId()) {
      bundle.setTranslationGroupId(row.getTranslationGroupId());
    }
    if (logger.isTraceEnabled())
      logger.trace("loadBundle returns bundle=" + bundle);
  }

  /**
   * Works in two phases. First, each read-only property present in the bundle is compared with its
   * current value, and the ACL and notes are validated. If any read-only property differs,
   * INVALID_STATE is thrown naming the last one found in check order, before anything is written.
   * Only then are the editable properties applied. Equal values for id, creator, times, counters
   * and lock fields are accepted, so a bundle from getBundle can be passed back unchanged.
   */
  public void setBundle(Environ env, CMSObjectBundle bundle)
    throws CMSException, SQLException
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("setBundle(bundle=" + bundle + ")");
    }

    String illegalProp = null;
    if (bundle.hasId())
    {
      ObjectId newId = bundle.getId();
      ObjectId oldId = getId();
      if (!newId.equals(oldId))
        illegalProp = "id";
    }
    if (bundle.hasCreator()) {
      String newCreator = bundle.getCreator();
      String oldCreator = getCreator();
      if (!newCreator.equals(oldCreator))
        illegalProp = "creator";
    }
    if (bundle.hasCreationTime()) {
      Date newDate = bundle.getCreationTime();
      Date oldDate = getCreationTime();

      // Dates are compared in milliseconds with null treated as 0, so a null date and an
      // epoch-zero date count as equal. The same rule applies to last-mod time and lock time.
      long newTime = newDate == null ? 0L : newDate.getTime();
      long oldTime = oldDate == null ? 0L : oldDate.getTime();

      if (newTime != oldTime)
        illegalProp = "creationTime";
    }
    if (bundle.hasLastModifier()) {
      String newModifier = bundle.getLastModifier();
      String oldModifier = getLastModifier();
      if (!newModifier.equals(oldModifier))
        illegalProp = "lastModifier";
    }
    if (bundle.hasLastModTime()) {
      Date newDate = bundle.getLastModTime();
      Date oldDate = getLastModTime();

      long newTime = newDate == null ? 0L : newDate.getTime();
      long oldTime = oldDate == null ? 0L : oldDate.getTime();

      if (newTime != oldTime)
        illegalProp = "lastModTime";
    }
    if (bundle.hasModCount()) {
      int newCount = bundle.getModCount();
      int oldCount = getModCount();
      if (newCount != oldCount)
        illegalProp = "modCount";
    }
    if (bundle.hasPubModCount1()) {
      int newCount = bundle.getPubModCount1();
      int oldCount = getPubModCount1();
      if (newCount != oldCount)
        illegalProp = "pubModCount1";
    }
    if (bundle.hasPubModCount2()) {
      int newCount = bundle.getPubModCount2();
      int oldCount = getPubModCount2();
      if (newCount != oldCount)
        illegalProp = "pubModCount2";
    }
    if (bundle.hasLockOwner()) {
      String newOwner = bundle.getLockOwner();
      String oldOwner = getLockOwner();
      if (!areEqual(newOwner, oldOwner))
        illegalProp = "lockOwner";
    }
    if (bundle.hasLockCount()) {
      int newCount = bundle.getLockCount();
      int oldCount = getLockCount();
      if (newCount != oldCount)
        illegalProp = "lockCount";
    }
    if (bundle.hasLockTime()) {
      Date newDate = bundle.getLockTime();
      Date oldDate = getLockTime();

      long newTime = newDate == null ? 0L : newDate.getTime();
      long oldTime = oldDate == null ? 0L : oldDate.getTime();

      if (newTime != oldTime)
        illegalProp = "lockTime";
    }
    if (bundle.hasAcl()) {
      validateAcl(env, bundle.getAcl());
    }
    // Each note's user id and text go through the row validators. Any IllegalArgumentException
    // marks noteList as the illegal property and fails the whole bundle before anything is
    // written.
    if (bundle.hasNoteList()) {
      CMSObjectNote[] notes = bundle.getNoteList();
      try
      {
        for (int i = 0; i < notes.length; i++) {
          ObjectNoteRow.validateUserId(notes[i].getUserId());
          ObjectNoteRow.validateNoteText(notes[i].getNote());
        } } catch (IllegalArgumentException iae) {
        illegalProp = "noteList";
      }
    } else if ((bundle.hasLocaleId()) || (bundle.hasTranslationGroupId()))
    {
    }

    if (illegalProp != null)
    {
      MsgObject mo = SObjDMsg.getMsgObject("22", illegalProp);

      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

    // From here on, the bundle's values go through the ordinary setters, so only real changes
    // raise mod bits, and a name or deployment type that fails validation still throws.
    if (bundle.hasDeploymentType()) {
      setDeploymentType(env, bundle.getDeploymentType());
    }
    if (bundle.hasName())
      setName(env, bundle.getName());
    if (bundle.hasLastModComment())
      setLastModComment(bundle.getLastModComment());
    if (bundle.hasAcl())
    {
      setAcl(bundle.getAcl());
    }

    // Notes, references and associations are written to their tables immediately, not at store.
    // Their mod bits make the next store run.
    if (bundle.hasNoteList())
    {
      ObjectNoteDao.replaceNotes(env, getId(), bundle.getNoteList());
      this.modFlags.setNoteList();
    }

    if (bundle.hasAdhocReferenceList())
    {
      updateAdhocReferences(env, bundle.getAdhocReferenceList());
      this.modFlags.setAdhocReferenceList();
    }

    if (bundle.hasAssociationList())
    {
      updateAssociations(env, bundle.getAssociationList());
      this.modFlags.setAssociationList();
    }

    if (bundle.hasAutoChangeHistoryTracking())
      setAutoChangeHistoryTracking(bundle.getAutoChangeHistoryTracking());
    if (bundle.hasLocaleId())
      setLocaleId(bundle.getLocaleId());
    if (bundle.hasTranslationGroupId())
      setTranslationGroupId(bundle.getTranslationGroupId());
  }

  /**
   * Deletes the snapshot-set entry, the snapshot's labels, and the reference and association rows
   * copied under this snapshot id. type is used only in the trace output.
   */
  public void removeSnapshot(Environ env, ObjectId snapshotId, SnapshotType type)
    throws CMSException, SQLException
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("removeSnapshot(id=" + snapshotId + " type=" + type + ")");
    }

    ObjectSnapshotSetDao.removeSnapshot(env, snapshotId);
    ObjectSnapshotLabelSetDao.removeSnapshot(env, snapshotId);
    ReferenceMapSnapshotDao.removeSnapshot(env, snapshotId);
    AssociationSnapshotDao.removeSnapshot(env, snapshotId);

    this.modFlags.setSnapshotList();
  }

  /**
   * Checks apply only when the requested type has value 0. In that case the stored snapshot's type
   * must also have value 0, otherwise INVALID_PARAMETER is thrown. Any other requested type passes
   * without a lookup.
   */
  public void checkValidSnapshotRemoval(Environ env, ObjectId snapshotId, SnapshotType type)
    throws CMSException, SQLException
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("checkSnapshotRemoval(id=" + snapshotId + " type=" + type + ")");
    }

    if (type.getValue() == 0)
    {
      SnapshotType snapType = ObjectSnapshotSetDao.getSnapshotType(env, snapshotId);

      if (snapType.getValue() == 0) {
        return;
      }
      MsgObject mo = SObjDMsg.getMsgObject("118", snapshotId, snapType.toString());

      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
  }

  /**
   * Resolves a label on this object to its snapshot id. It throws NOT_FOUND when the lookup gives
   * a null or invalid id, as restoreSnapshotByLabel does.
   */
  public ObjectId getSnapshotIdForLabel(Environ env, String label) throws CMSException, SQLException
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("getSnapshotIdForLabel=" + label + ")");
    }
    ObjectId snapshotId = ObjectSnapshotLabelSetDao.getSnapshotForLabel(env, getId(), label);

    if ((snapshotId.isNull()) || (!snapshotId.isValid()))
    {
      MsgObject mo = SObjDMsg.getMsgObject("24", label, getId());

      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }

    return snapshotId;
  }

  /**
   * With removeReferences, it first clears next-id data, notes, history and every snapshot
   * together with its set rows. It then always removes group memberships when the type info marks
   * the object as a group item, followed by the object's forward references and its associations.
   */
  public void physicalRemove(Environ env, boolean removeReferences, boolean removeContent)
    throws CMSException, SQLException
  {
    ObjectId thisId = getId();

    if (removeReferences)
    {
      ObjectId[] snapshot = getObjectSnapshotIds(env);
      CMSObjectNextIdDao.removeObjectNextId(env, thisId);
      ObjectNoteDao.removeNotes(env, thisId);
      deleteHistory(env);

      for (int i = 0; i < snapshot.length; i++)
      {
        removeSnapshot(env, snapshot[i], SnapshotType.DELETE);
      }
      ObjectSnapshotSetDao.removeObjectSnapshots(env, thisId);
    }

    ICMSObjectTypeInfo info = CMSObjectTypeMap.getTypeInfo(env, thisId.getObjectType());
    if (info.isGroupItem())
    {
      CMSObjectGroupObjectSetDao.removeObjectFromAllGroups(env, thisId);
    }

    ReferenceMapDao.removeForwardRowsForReferrer(env, thisId, true);
    AssociationDao.removeByObjectId(env, thisId);
  }

  /**
   * On the first delete it takes a DELETE snapshot, asks getLogicalDeletePath for a path, and
   * records the id, snapshot and path in the deleted table. A second delete of the same object
   * finds that entry and takes no new snapshot. Either way physicalRemove runs without
   * removeReferences, so snapshots, notes and history survive for restoreDeletedObject or
   * purgeDeletedObject.
   */
  public void logicalRemove(Environ env, boolean removeContent)
    throws CMSException, SQLException
  {
    ObjectId thisId = getId();
    ObjectId deletedSnapshotId = null;

    DeletedRow dr = new DeletedRow();
    if (!DeletedDao.findByPrimaryKey(env, dr, thisId))
    {
      deletedSnapshotId = saveSnapshot(env, SnapshotType.DELETE, "delete snapshot created by system");
      String path = getLogicalDeletePath(env);
      if (logger.isTraceEnabled())
      {
        logger.trace(path != null ? "path: " + (path.length() == 0 ? "0 length path" : path) : "path: " + path);
      }
      DeletedDao.insert(env, thisId, deletedSnapshotId, path);
    }
    else
    {
      if (logger.isTraceEnabled())
        logger.trace("object: " + thisId + "was previously deleted.");
      deletedSnapshotId = dr.getSnapshot();
    }
    physicalRemove(env, false, removeContent);
  }

  /**
   * Returns an empty path in the base class. Subclasses may override it to store a location with
   * the deleted entry.
   */
  protected String getLogicalDeletePath(Environ env)
    throws CMSException, SQLException
  {
    return "";
  }

  public CMSObjectBundle getCurrentBundle(Environ env)
    throws SQLException, CMSException
  {
    throw new NotImplementedException(this);
  }

  /**
   * Factory for the subclass's row type, called from the no-argument constructor, initRowForCreate
   * and saveSnapshot.
   */
  abstract protected ICMSObjectRow newRow();

  public CMSObjectBundle newBundle()
  {
    return new CMSObjectBundle();
  }

  public CMSObjectBundleFlags newBundleFlags()
  {
    return new CMSObjectBundleFlags();
  }

  abstract protected void daoUpdateByPrimaryKey(Environ env, ICMSObjectRow row)
    throws SQLException;

  /**
   * Fills row for id, taking a lock when lock is true. A false result makes load throw NOT_FOUND.
   */
  abstract protected boolean daoFindByPrimaryKey(Environ env, ICMSObjectRow row, ObjectId id, boolean lock)
    throws SQLException;

  /**
   * Used by loadWithoutLoggingErrorIfNotFound, where false means no row was found to lock.
   */
  abstract public boolean lockObjectForUpdate(Environ env, ObjectId id)
    throws SQLException;

  abstract protected void daoInsert(Environ env, ICMSObjectRow row)
    throws SQLException;

  /**
   * Restores the object row from the given snapshot. exists is false only on the
   * restoreDeletedObject path and true for restore by id or label.
   */
  abstract protected void restoreSnapshot(Environ env, ObjectId snapshotId, boolean exists)
    throws CMSException, SQLException;

  /**
   * Decodes the stored ACL bytes on each call; nothing is cached.
   */
  public AccessControlList getAcl() throws CMSException
  {
    return CMSObjectDao.getACLFromBytes(this.mRow.getAccessControl());
  }

  public void setAcl(AccessControlList acl) throws CMSException
  {
    setAcl(CMSObjectDao.getBytesFromACL(acl));
  }

  /**
   * Compares the bytes, so an ACL that encodes to the same bytes does not mark the object changed.
   */
  public void setAcl(byte[] aclBytes) throws CMSException
  {
    byte[] oldBytes = this.mRow.getAccessControl();

    if (!areEqual(aclBytes, oldBytes))
    {
      this.mRow.setAccessControl(aclBytes);
      this.modFlags.setAcl();
    }
  }

  /**
   * A bundle ACL is used as given. Otherwise the default is a single entry for the current authz
   * user granting MODIFY, MODIFY_ACL and DELETE. Authz failures become CMSException.
   */
  public AccessControlList createAcl(Environ env, CMSObjectBundle bundle)
    throws CMSException
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("CMSObjectData.createAcl( " + getId() + " )");
    }

    if (bundle.hasAcl()) {
      return bundle.getAcl();
    }

    AccessControlList acl = new AccessControlList();
    AccessControlEntry ace = new AccessControlEntry();
    Authz authz = null;
    try
    {
      authz = CMSServerHomeFactory.getAuthz();

      ace.setAgent(AuthzAgent.createAsUser(authz.getCurrentUser()));
    }
    catch (Throwable ae)
    {
      throw CMSException.getOne(this, ae);
    }
    Capability[] caps = { Capabilities.MODIFY, Capabilities.MODIFY_ACL, Capabilities.DELETE };

    ace.setGrantedCapabilities(caps);

    acl.addEntry(ace);

    return acl;
  }

  public boolean supportsSnapshots()
  {
    return true;
  }

  /**
   * Rejects a null list, then for each entry checks the agent and checks that every granted and
   * revoked capability appears among those the authz service reports. For example, an entry
   * granting a capability missing from authz.getCapabilities() throws INVALID_PARAMETER naming
   * that capability.
   */
  protected void validateAcl(Environ env, AccessControlList acl)
    throws CMSException
  {
    if (acl == null) {
      MsgObject mo = SObjDMsg.getMsgObject("250", "acl", "acls");

      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    ArrayList allcaps = getAllCapabilities(env);

    AccessControlEntry[] entries = acl.getEntries();

    for (int i = 0; i < entries.length; i++)
    {
      validateAgent(env, entries[i].getAgent(), false);
      validateCapabilities(env, allcaps, entries[i].getGrantedCapabilities());
      validateCapabilities(env, allcaps, entries[i].getRevokedCapabilities());
    }
  }

  /**
   * A null agent throws INVALID_PARAMETER.
   */
  protected void validateAgent(Environ env, AuthzAgent agent, boolean inCapabilityMask) throws CMSException {
    if (agent == null) {
      MsgObject mo = SObjDMsg.getMsgObject("250", "agent", "agent");

      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    if (agent.isUser())
    {
      if ((inCapabilityMask) && (agent.getName().equals("ObjectCreator"))) {
        return;
      }
    }
    else if ((agent.isGroup()) && (agent.getName().equals(AuthzConstants.ALL_USERS)))
      return;
  }

  /**
   * Copies the authz service's capabilities into a list for the contains checks in
   * validateCapabilities. Any failure, including the authz lookup, becomes CMSException.
   */
  protected ArrayList getAllCapabilities(Environ env)
    throws CMSException
  {
    Authz authz = null;
    try
    {
      authz = CMSServerHomeFactory.getAuthz();

      Capability[] _caps = authz.getCapabilities();
      ArrayList allcaps = new ArrayList(_caps.length);
      for (int j = 0; j < _caps.length; j++) {
        allcaps.add(_caps[j]);
      }
      return allcaps;
    }
    catch (Throwable ae)
    {
      throw CMSException.getOne(this, ae);
    }
  }

  /**
   * Both arguments must be non-null; otherwise INVALID_PARAMETER names whichever is null, with
   * allcaps checked first. Membership uses contains, so it relies on Capability.equals.
   */
  protected void validateCapabilities(Environ env, ArrayList allcaps, Capability[] caps)
    throws CMSException
  {
    if ((allcaps != null) && (caps != null))
    {
      for (int j = 0; j < caps.length; j++) {
        if (!allcaps.contains(caps[j])) {
          MsgObject mo = SObjDMsg.getMsgObject("62", caps[j].toString());

          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
      }

      return;
    }

    MsgObject mo = SObjDMsg.getMsgObject("250", allcaps == null ? "allcaps" : "caps", "capabilities");

    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
  }

  /**
   * Records the environment's user and the mod count as it stands at the moment of the call.
   */
  public void insertHistory(Environ env, String inOperation, Date inTimestamp)
    throws SQLException
  {
    ObjectHistoryDao.insert(env, getId(), inTimestamp, env.getUser(), inOperation, getModCount());
  }

  /**
   * Same fields as insertHistory. inMaxEntries is handed to the DAO, which decides how it is
   * applied.
   */
  public void updateHistory(Environ env, String inOperation, Date inTimestamp, int inMaxEntries)
    throws SQLException
  {
    ObjectHistoryDao.update(env, getId(), inTimestamp, env.getUser(), inOperation, getModCount(), inMaxEntries);
  }

  /**
   * The three overloads remove all of this object's history, history selected by the date, or
   * history selected by the entry count. The DAO applies the selection.
   */
  public void deleteHistory(Environ env)
    throws SQLException
  {
    ObjectHistoryDao.removeObjectHistory(env, getId());
  }

  public void deleteHistory(Environ env, Date inDateRange)
    throws SQLException
  {
    ObjectHistoryDao.remove(env, getId(), inDateRange);
  }

  public void deleteHistory(Environ env, int inMaxEntries)
    throws SQLException
  {
    ObjectHistoryDao.remove(env, getId(), inMaxEntries);
  }

  public int countHistory(Environ env)
    throws SQLException
  {
    return ObjectHistoryDao.getCount(env, getId());
  }

  /**
   * Converts each stored history row into a client entry, keeping the DAO's order. With no rows it
   * returns an empty array.
   */
  private CMSObjectHistoryEntry[] getHistory(Environ env)
    throws SQLException
  {
    ArrayList arList = new ArrayList();

    ObjectHistoryRow[] rows = ObjectHistoryDao.getObjectHistory(env, getId());

    for (int i = 0; i < rows.length; i++) {
      ObjectHistoryRow row = rows[i];

      arList.add(new CMSObjectHistoryEntry(row.getUserId(), row.getOperation(), row.getTimestamp(), row.getModCount()));
    }

    CMSObjectHistoryEntry[] retVal = new CMSObjectHistoryEntry[arList.size()];

    return (CMSObjectHistoryEntry[])arList.toArray(retVal);
  }

  /**
   * Rejects null or empty text, then the row's text validator. The note is stamped with the
   * current time and the environment's user, and any DAO failure becomes CMSException.
   */
  public int addNote(Environ env, String note)
    throws CMSException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("addNote(objId=" + getId() + ", note=" + note + ")");
    }

    if ((null == note) || (0 == note.length())) {
      MsgObject mo = SObjDMsg.getMsgObject("89");

      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    ObjectNoteRow row = new ObjectNoteRow();
    try
    {
      ObjectNoteRow.validateNoteText(note);
    } catch (IllegalArgumentException iae) {
      MsgObject mo = SObjDMsg.getMsgObject("91", "1000");

      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    try
    {
      row = ObjectNoteDao.create(env, getId(), Calendar.getInstance().getTime(), env.getUser(), note);
      this.modFlags.setNoteList();
    }
    catch (Exception ex)
    {
      throw CMSException.getOne(this, ex);
    }

    // stored note indexes are 1-based, callers use 0-based
    return row.getNoteIndex() - 1;
  }

  /**
   * Takes a 0-based index, converts it to 1-based for the range check against the highest stored
   * index, then converts back to rebuild the list without that element and replace all notes.
   * Example: with 4 notes and num 1, the check tests 2 against 1 to 4, then element 0 is copied,
   * element 1 is skipped, and elements 2 and 3 fill a 3-element array.
   */
  public void removeNote(Environ env, int num)
    throws CMSException, SQLException
  {
    num++;

    if (logger.isTraceEnabled()) {
      logger.trace("removeNote(objId=" + getId() + ", index=" + num + ")");
    }

    int max = ObjectNoteDao.findMaxIndex(env, getId());

    if ((num < 1) || (num > max)) {
      MsgObject mo = SObjDMsg.getMsgObject("90", "" + num, "1 - " + max);

      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    try
    {
      CMSObjectNote[] noteList = ObjectNoteDao.getNotes(env, getId());
      CMSObjectNote[] newNoteList = new CMSObjectNote[noteList.length - 1];

      // Removing the first note leaves nothing before it to copy, and removing the last leaves
      // nothing after it, so each copy is skipped in its own case.
      if (0 != --num) {
        System.arraycopy(noteList, 0, newNoteList, 0, num);
      }

      if (num != noteList.length - 1) {
        System.arraycopy(noteList, num + 1, newNoteList, num, newNoteList.length - num);
      }

      ObjectNoteDao.replaceNotes(env, getId(), newNoteList);
      this.modFlags.setNoteList();
    }
    catch (Exception ex)
    {
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Uses the same 0-based to 1-based conversion and range check as removeNote, after validating
   * the text. The note is updated in place, keeping its index, with the environment's user and the
   * current time.
   */
  public void replaceNote(Environ env, int num, String newNote)
    throws CMSException, SQLException
  {
    num++;

    if (logger.isTraceEnabled()) {
      logger.trace("replaceNote(objId=" + getId() + ", index=" + num + " note=" + newNote + ")");
    }

    if ((null == newNote) || (0 == newNote.length()))
    {
      MsgObject mo = SObjDMsg.getMsgObject("89");

      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    try
    {
      ObjectNoteRow.validateNoteText(newNote);
    } catch (IllegalArgumentException iae) {
      MsgObject mo = SObjDMsg.getMsgObject("91", "1000");

      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    int max = ObjectNoteDao.findMaxIndex(env, getId());

    if ((num < 1) || (num > max)) {
      MsgObject mo = SObjDMsg.getMsgObject("90", "" + num, "1 - " + max);

      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    try
    {
      ObjectNoteRow row = new ObjectNoteRow();
      ObjectNoteDao.findByPrimaryKey(env, row, getId(), num);
      row.setUserId(env.getUser());
      row.setLastModifiedDate(Calendar.getInstance().getTime());
      row.setNoteText(newNote);
      ObjectNoteDao.updateByPrimaryKey(env, row);
      this.modFlags.setNoteList();
    }
    catch (Exception ex)
    {
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Null-safe equality: two nulls are equal, one null is not, and otherwise the first object's
   * equals decides.
   */
  protected boolean areEqual(Object obj1, Object obj2)
  {
    if (obj1 == null) {
      return obj2 == null;
    }

    if (obj2 == null) {
      return false;
    }

    return obj1.equals(obj2);
  }

  /**
   * Compares array contents byte by byte, because equals on arrays compares identity. Two nulls
   * are equal, and arrays of different lengths never are.
   */
  protected boolean areEqual(byte[] bytesA, byte[] bytesB)
  {
    if (bytesA == null) {
      return bytesB == null;
    }

    if (bytesB == null) {
      return false;
    }

    if (bytesA.length != bytesB.length) {
      return false;
    }

    for (int i = 0; i < bytesA.length; i++) {
      if (bytesA[i] != bytesB[i])
        return false;
    }
    return true;
  }

  /**
   * Inserts the given reference rows without removing existing ones, and marks references as
   * modified for isModified.
   */
  private void setAdhocReferences(Environ env, CMSReferenceBundle[] references)
    throws SQLException
  {
    ReferenceMapDao.insertRows(env, references);
    this.mAdhocReferencesModified = true;
  }

  /**
   * Replace semantics: this object's adhoc reference rows are removed before the new list is
   * inserted, so an empty list leaves none.
   */
  private void updateAdhocReferences(Environ env, CMSReferenceBundle[] references)
    throws SQLException
  {
    ReferenceMapDao.removeAdhocRowsForReferrer(env, getId());
    setAdhocReferences(env, references);
    this.mAdhocReferencesModified = true;
  }

  /**
   * Splits forward references by type into adhoc, visible computed and hidden computed; a type
   * that is neither adhoc nor computed goes into no list. Each list is put on the bundle only when
   * its bit is set, so an unrequested list stays unset rather than empty.
   */
  private void setReferences(Environ env, ObjectId id, boolean bSnapId, CMSObjectBundleFlags flags, CMSObjectBundle bundle)
    throws SQLException
  {
    CMSReferenceBundle[] refBundles;
    if (bSnapId)
      refBundles = ReferenceMapSnapshotDao.getForwardRefsFromBundles(env, id);
    else {
      refBundles = ReferenceMapDao.getForwardRefsFromBundles(env, id);
    }

    ArrayList adhocReferences = new ArrayList(refBundles.length);
    ArrayList computedReferences = new ArrayList(refBundles.length);
    ArrayList hiddenReferences = new ArrayList(refBundles.length);

    for (CMSReferenceBundle refBundle : refBundles) {
      if (ReferenceMapDao.isAdhocReferenceType(refBundle.getType()))
        adhocReferences.add(refBundle);
      else if (ReferenceMapDao.isComputedReferenceType(refBundle.getType())) {
        if (ReferenceMapDao.isHiddenReferenceType(refBundle.getType()))
          hiddenReferences.add(refBundle);
        else {
          computedReferences.add(refBundle);
        }
      }
    }
    if (flags.hasAdhocReferenceList())
    {
      bundle.setAdhocReferenceList((CMSReferenceBundle[])adhocReferences.toArray(new CMSReferenceBundle[adhocReferences.size()]));
    }

    if (flags.hasComputedReferenceList())
    {
      bundle.setComputedReferenceList((CMSReferenceBundle[])computedReferences.toArray(new CMSReferenceBundle[computedReferences.size()]));
    }

    if (flags.hasHiddenComputedReferenceList())
      bundle.setHiddenComputedReferenceList((CMSReferenceBundle[])hiddenReferences.toArray(new CMSReferenceBundle[hiddenReferences.size()]));
  }

  /**
   * With exists, all of this object's forward reference rows are removed before the snapshot's
   * rows are copied back, so the result matches the snapshot. Without it, the copies are added to
   * whatever rows are there.
   */
  private void restoreSnapshotReferences(Environ env, ObjectId snapId, boolean exists)
    throws SQLException
  {
    ObjectId id = getId();

    if (logger.isTraceEnabled()) {
      logger.trace("restoreReferences(id=" + getId() + ", snapId=" + snapId + ", exists=" + exists + ")");
    }

    if (exists)
    {
      ReferenceMapDao.removeForwardRowsForReferrer(env, id, true);
    }

    ReferenceMapSnapshotDao.restoreSnapshot(env, id, snapId);
    this.mAdhocReferencesModified = true;
  }

  /**
   * A null array throws INVALID_PARAMETER, and an empty array returns before any check. One row
   * object is reused and cleaned after each insert, and null category ids are skipped. After
   * inserting, it throws when the DAO counts invalid rows for this object or when the
   * single-association check fails.
   */
  public void addTaxonomyAssociations(Environ env, ObjectId[] catIds, String label)
    throws CMSException, SQLException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("addTaxonomyAssociations(id=" + getId() + ", label=" + label + ")");
    }

    if (catIds == null) {
      MsgObject mo = SObjDMsg.getMsgObject("67", getId(), getName());

      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    if (catIds.length == 0) return;

    ObjectId objId = getId();
    AssociationRow row = new AssociationRow();
    for (int i = 0; i < catIds.length; i++)
    {
      if (catIds[i] == null) {
        continue;
      }
      row.setCmsObjectId(objId);
      row.setCategoryId(catIds[i]);
      row.setLabel(label);

      AssociationDao.insertAssoc(env, row);
      row.clean();
    }

    if (AssociationDao.countInvalidRows(env, getId()) > 0)
    {
      MsgObject mo = SObjDMsg.getMsgObject("123", getId(), getName());

      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    if (!AssociationDao.verifySingleAssoc(env, getId()))
    {
      MsgObject mo = SObjDMsg.getMsgObject("99", getId(), getName());

      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

    this.mAssocsModified = true;
  }

  /**
   * Deletes the rows matching this object, the given categories and the label. A null array
   * throws; an empty array does nothing and leaves the flag unset.
   */
  public void removeTaxonomyAssociations(Environ env, ObjectId[] catIds, String label)
    throws CMSException, SQLException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("removeTaxonomyAssociations(id=" + getId() + ", label=" + label + ")");
    }

    if (catIds == null) {
      MsgObject mo = SObjDMsg.getMsgObject("67", getId(), getName());

      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    if (catIds.length == 0) return;

    ObjectId[] objIds = { getId() };
    AssociationDao.removeAssocs(env, objIds, catIds, label);

    this.mAssocsModified = true;
  }

  public void removeAllTaxonomyAssociations(Environ env)
    throws CMSException, SQLException
  {
    ObjectId id = getId();

    if (logger.isTraceEnabled()) {
      logger.trace("removeAllTaxonomyAssociations(id=" + id + ")");
    }

    AssociationDao.removeByObjectId(env, id);
    this.mAssocsModified = true;
  }

  /**
   * Reads snapshot association rows when bSnapId is true and live rows otherwise. Each row becomes
   * an Association of object id, category id and label.
   */
  private Association[] getAssociationList(Environ env, ObjectId id, boolean bSnapId)
    throws SQLException
  {
    ArrayList arList = new ArrayList();

    AssociationRow[] rows = null;
    if (bSnapId)
    {
      rows = AssociationSnapshotDao.findByObjectId(env, id);
    }
    else
    {
      rows = AssociationDao.findByObjectId(env, id);
    }for (int i = 0; i < rows.length; i++)
    {
      AssociationRow row = rows[i];
      arList.add(new Association(row.getCmsObjectId(), row.getCategoryId(), row.getLabel()));
    }

    return (Association[])arList.toArray(new Association[arList.size()]);
  }

  /**
   * Unlike addTaxonomyAssociations, invalid rows found after restoring are purged, with a warning
   * when warn logging is on, instead of failing the call. A failed single-association check still
   * throws INVALID_STATE.
   */
  private void restoreSnapshotTaxAssocs(Environ env, ObjectId snapId, boolean exists) throws CMSException, SQLException
  {
    ObjectId id = getId();
    if (logger.isTraceEnabled())
      logger.trace("restoreSnapshotTaxAssocs(id=" + getId() + ", snapId=" + snapId + ", exists=" + exists + ")");
    if (exists)
    {
      AssociationDao.removeByObjectId(env, id);
    }

    AssociationSnapshotDao.restoreSnapshot(env, id, snapId);

    int invc = AssociationDao.countInvalidRows(env, getId());
    if (invc > 0)
    {
      AssociationDao.purgeInvalidRows(env, getId());
      if (logger.isWarnEnabled()) {
        MsgObject mo = SObjDMsg.getMsgObject("124", snapId, id);
        logger.warn(mo);
      }
    }

    if (!AssociationDao.verifySingleAssoc(env, id))
    {
      MsgObject mo = SObjDMsg.getMsgObject("102", id, getName());

      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

    this.mAssocsModified = true;
  }

  /**
   * Takes the object id for each row from its association, while the invalid-row count, the purge
   * and the single-association check use the id argument. Null entries are skipped, and invalid
   * rows are purged with a warning rather than thrown.
   */
  public void writeImportedTaxAssocs(Environ env, Association[] assocs, ObjectId id)
    throws CMSException, SQLException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("writeImportedTaxAssocs(id=" + id + ")");
    }
    AssociationRow row = new AssociationRow();
    for (int i = 0; i < assocs.length; i++)
    {
      if (assocs[i] == null) {
        continue;
      }

      row.setCmsObjectId(assocs[i].getObjectId());
      row.setCategoryId(assocs[i].getCategoryId());
      row.setLabel(assocs[i].getLabel());

      AssociationDao.insertAssoc(env, row);
      row.clean();
    }

    int invc = AssociationDao.countInvalidRows(env, id);
    if (invc > 0)
    {
      AssociationDao.purgeInvalidRows(env, id);
      if (logger.isWarnEnabled()) {
        MsgObject mo = SObjDMsg.getMsgObject("130", id);
        logger.warn(mo);
      }
    }

    if (!AssociationDao.verifySingleAssoc(env, id))
    {
      MsgObject mo = SObjDMsg.getMsgObject("99", id, getName());

      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

    this.mAssocsModified = true;
  }

  /**
   * Expects associations given by category path and taxonomy id, with no category id. If any entry
   * already carries a category id, the method logs at debug and returns before changing anything.
   * Otherwise it resolves each path, keeps the existing rows by category id, removes all of this
   * object's associations, and reinserts one row per resolved category. A category that was
   * already associated reuses its old row, so fields such as its label carry over.
   */
  protected void updateAssociations(Environ env, Association[] assocArray)
    throws CMSException, SQLException
  {
    ObjectId[] catIds = new ObjectId[assocArray.length];
    for (int i=0; i<assocArray.length; i++) {
      Association assoc = assocArray[i];
      if (assoc.getCategoryId() != null) {
        logger.debug("TAX ASSOC SETBUNDLE: Associations not in expected format");
        return;
      }
      catIds[i] = TaxonomyDb.getCategoryIdFromPath(env, assoc.getCategoryPath(), assoc.getTaxId());
    }

    ObjectId objId = getId();
    AssociationRow[] rows = AssociationDao.findByObjectId(env, objId);
    Map rowMap = new HashMap(rows.length);
    for (AssociationRow row : rows)
    {
      rowMap.put(row.getCategoryId(), row);
    }
    // The old rows are read into rowMap before this removal, so the categories being kept can be
    // reinserted from them.
    removeAllTaxonomyAssociations(env);

    for (ObjectId catId : catIds)
    {
      AssociationRow row = (AssociationRow)rowMap.get(catId);
      if (row == null) {
        row = new AssociationRow();
        row.setCmsObjectId(objId);
        row.setCategoryId(catId);
      }

      AssociationDao.insertAssoc(env, row);
    }

    if (!AssociationDao.verifySingleAssoc(env, getId()))
    {
      MsgObject mo = SObjDMsg.getMsgObject("99", objId, getName());

      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

    this.mAssocsModified = true;
  }

  /**
   * Resolves each association's category path to a category id and writes it back into the
   * association. On the create path, setAssociations then reads those ids from the same objects.
   */
  private void validateAssociations(Environ env, Association[] assocArray)
    throws CMSException, SQLException
  {
    for (int i = 0; i < assocArray.length; i++)
    {
      Association assoc = assocArray[i];
      assoc.getCategoryPath();
      assoc.setCategoryId(TaxonomyDb.getCategoryIdFromPath(env, assoc.getCategoryPath(), assoc.getTaxId()));
    }
  }

  /**
   * Inserts one row per category id taken from the bundle's associations, with no label set,
   * reusing a single row object. It then throws INVALID_STATE if the single-association check
   * fails.
   */
  private void setAssociations(Environ env, Association[] assocArray)
    throws CMSException, SQLException
  {
    ObjectId[] catIds = new ObjectId[assocArray.length];
    for (int i=0; i<assocArray.length; i++) {
      Association assoc = assocArray[i];
      catIds[i] = assoc.getCategoryId();

    }

    ObjectId objId = getId();
    AssociationRow row = new AssociationRow();
    for (int i=0; i<catIds.length; i++) {
      row.setCmsObjectId(objId);
      row.setCategoryId(catIds[i]);

      AssociationDao.insertAssoc(env, row);
      row.clean();
    }

    if (!AssociationDao.verifySingleAssoc(env, objId))
    {
      MsgObject mo = SObjDMsg.getMsgObject("99", objId, getName());

      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

    this.mAssocsModified = true;
  }

  /**
   * Gates store; it starts as true.
   */
  private boolean mFlushDbEnabled = true;

  /**
   * While it is false, store returns without writing. Re-enabling writes nothing by itself, so a
   * later store call is still needed.
   */
  public void enableDbFlush(boolean bEnabled) { this.mFlushDbEnabled = bEnabled; }
}
