package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.server.common.TempFile;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectData;
import com.garderen.cms.server.objdata.RecordDb;
import com.garderen.cms.server.objdata.RecordItemData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.sql.SQLException;

/**
 * Record Item business object.
 */
public class RecordItemBm extends ProjectItemBm {
  /** Logger. */
  private static final ContextLogger logger = LoggingManager
      .getContextLogger(RecordItemBm.class);

  /**
   * Default Constructor.
   * 
   */
  public RecordItemBm() {
    // The no-argument form starts from a fresh data object from RecordDb. The superclass keeps it
    // as mData.
    super(RecordDb.newDataObject());
  }

  /**
   * Constructor.
   * 
   * @param data
   *          RecordItemData object.
   */
  public RecordItemBm(CMSObjectData data) {
    super(data);
  }

  /**
   * Gets the underlying RecordItemData object.
   * 
   * @return RecordItemData object.
   */
  private RecordItemData getMyData() {
    // Assumes mData is a RecordItemData. Data of another type passed to the other constructor
    // fails here with a ClassCastException on first use.
    return (RecordItemData) mData;
  }

  /**
   * Instantiate a record item bundle.
   * 
   * @return com.garderen.cms.client.common.CMSObjectBundle
   */
  public CMSObjectBundle newBundle() {
    return new RecordItemBundle();
  }

  /**
   * Check if a record item exists in the database.
   * 
   * @param env
   *          Environ object.
   * @param id
   *          Possible pk of the record item.
   * @return True if the record item exists in the database, false otherwise.
   */
  @Override
  protected boolean existsInDb(Environ env, ObjectId id) throws SQLException {
    return RecordDb.exists(env, id);
  }

  /**
   * Find a Record Item by project path.
   * 
   * @param env
   *          Environ object.
   * @param path
   *          The project path.
   * @return The id associated with the project path.
   */
  @Override
  public ObjectId findIdByProjectPathInDb(Environ env, String path)
      throws SQLException, CMSException {
    return RecordDb.findIdByProjectPath(env, path);
  }

  /**
   * Gets the key of the Record Item.
   * <P>
   * This key can be used to create the object.
   * 
   * @param env
   *          Environ object.
   * @return Object[] An array of objects represent the key.
   * @exception CMSException
   *              thrown on error
   */
  public Object[] getKey(Environ env) throws CMSException {
    try {
      // Any exception, checked or runtime, marks the transaction rollback-only before it is
      // wrapped in a CMSException.
      return getMyData().getKey(env);
    } catch (Exception ex) {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("297");
      throw CMSException.getOne(this, mo, ex);
    }
  }

  /**
   * Creates the Record Item from a bundle.
   * 
   * @param env
   *          Environ object.
   * @param bundle
   *          A bundle with the description of the Record Item.
   * @return Id The id of the Record Item.
   * @exception CMSException
   *              thrown on error
   */
  @Override
  public ObjectId create(Environ env, CMSObjectBundle bundle)
      throws CMSException {
    // Delegates with null flags so both create overloads follow one path.
    return create(env, bundle, null);
  }

  /**
   * Creates the Record Item from a bundle.
   * 
   * @param env
   *          Environ object.
   * @param bundle
   *          A bundle with the description of the Record Item.
   * @param flags
   *          Flags from the client.
   * @return Id The id of the Record Item.
   * @exception CMSException
   *              thrown on error
   */
  @Override
  public ObjectId create(Environ env, CMSObjectBundle bundle,
      CMSObjectBundleFlags flags) throws CMSException {
    if (logger.isDebugEnabled()) {
      logger.debug("create(bundle=" + bundle + ")");
    }

    // Superclass creation runs first, and the id is read afterwards, so the returned id is the one
    // assigned during creation. Failures thrown by super.create pass through without this method's
    // rollback marking. Only a failure reading the id is wrapped here.
    super.create(env, bundle, flags);
    try {
      return mData.getId();
    } catch (Exception ex) {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("263");
      throw CmsEx(mo, ex);
    }
  }

  /**
   * Logically removes the record item.
   * 
   * @param env
   *          Environ object.
   * @param setRollbackOnEx
   *          If true rollback on exception.
   * @param removeContent
   *          If true, the content is removed as well.
   */
  @Override
  public void logicalRemove(Environ env, boolean setRollbackOnEx,
      boolean removeContent) throws CMSException {
    try {
      // Rollback is marked only when setRollbackOnEx is true. Passing false leaves the decision
      // about the transaction to the caller. The error message carries the record item's id either
      // way.
      getMyData().logicalRemove(env, removeContent);
    } catch (Exception ex) {
      if (setRollbackOnEx) {
        env.setRollbackOnly();
      }
      MsgObject mo = SBmMsg.getMsgObject("4", getMyData()
          .getId());
      throw CmsEx(mo, ex);
    }
  }

  /**
   * Physically removes the record item.
   * 
   * @param env
   *          Environ object.
   * @param setRollbackOnEx
   *          If true rollback on exception.
   * @param removeContent
   *          If true, the content is removed as well.
   */
  @Override
  public void physicalRemove(Environ env, boolean setRollbackOnEx,
      boolean removeContent) throws CMSException {
    try {
      // Old content is always deleted on physical removal. removeContent is passed on separately
      // and does not affect this flag.
      boolean deleteOldContent = true;
      getMyData().physicalRemove(env, deleteOldContent, removeContent);
    } catch (Exception ex) {
      if (setRollbackOnEx) {
        env.setRollbackOnly();
      }
      MsgObject mo = SBmMsg.getMsgObject("4", getMyData()
          .getId());
      throw CmsEx(mo, ex);
    }
  }

  /**
   * Update the record item's data without creating new temporal revisions.
   * 
   * @param env
   *          Environ object.
   * @param bundle
   *          The data to set.
   * @exception CMSException
   *              thrown on error
   */
  @Override
  public void setBundle(Environ env, CMSObjectBundle bundle)
      throws CMSException {
    try {
      // Adds rollback marking and a message with the item id around the superclass update. The
      // update itself is unchanged.
      super.setBundle(env, bundle);
    } catch (Exception ex) {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("16", getMyData()
          .getId());
      throw CmsEx(mo, ex);
    }
  }

  /**
   * Add a set of new taxonomy associations to the record item.
   * 
   * @param taxonomyIds
   *          Ids of the categories that this record item associates with.
   * @param label
   *          Label (used only in case branching is active).
   */
  @Override
  public void addTaxonomyAssociations(Environ env, ObjectId[] taxonomyIds,
      String label) throws CMSException {
    try {
      // Adding and removing associations report failures with the same message, carrying the
      // item's id and name.
      super.addTaxonomyAssociations(env, taxonomyIds, label);
    } catch (Exception ex) {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("209", mData
          .getId(), mData.getName());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  /**
   * Remove taxonomy associations from the record item by taxonomy ids.
   * 
   * @param taxonomyIds
   *          Ids of the categories that this record item to disassociate from.
   * @param label
   *          Label (used only in case branching is active).
   */
  @Override
  public void removeTaxonomyAssociations(Environ env, ObjectId[] taxonomyIds,
      String label) throws CMSException {
    try {
      super.removeTaxonomyAssociations(env, taxonomyIds, label);
    } catch (Exception ex) {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("209",
          mData.getId(), mData.getName());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  /**
   * Method to be called after modifying the RecordItem's content.
   * 
   * @param env
   *          Environ object.
   */
  public void recordUpdated(Environ env) throws CMSException {
    // Checks references in both directions, with no restriction to a single xml file.
    recordUpdated(env, true /* checkRefsFrom */, true /* checkRefsTo */, null);
  }

  /**
   * Method to be called after modifying the RecordItem's content.
   * 
   * @param env
   *          Environ object.
   * @param checkRefsFrom
   *          Check for potentially invalid references FROM this record item.
   * @param checkRefsTo
   *          Check for potentially invalid references TO this record item.
   */
  public void recordUpdated(Environ env, boolean checkRefsFrom,
      boolean checkRefsTo) throws CMSException {
    recordUpdated(env, checkRefsFrom, checkRefsTo, null);
  }

  /**
   * Method to be called after modifying the RecordItem's content.
   * 
   * @param env
   *          Environ object.
   * @param checkRefsFrom
   *          Check for potentially invalid references FROM this record item.
   * @param checkRefsTo
   *          Check for potentially invalid references TO this record item.
   * @param xmlFileId
   *          Check for potentially invalid references only within this
   *          xml file, if specified.
   */
  public void recordUpdated(Environ env, boolean checkRefsFrom,
      boolean checkRefsTo, ObjectId xmlFileId) throws CMSException {
    try {
      RecordItemData myData = getMyData();
      // The data object is updated first and then stored. Without the store the changes stay in
      // memory only. Both steps sit in one try, so a failure in either marks rollback.
      myData.recordUpdated(env, checkRefsFrom, checkRefsTo, xmlFileId);
      myData.store(env);
    } catch (Exception ex) {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("298");
      throw CMSException.getOne(this, mo, ex);
    }
  }

  /**
   * Restore the record item using the snapshot specified.
   * 
   * @param env
   *          Environ object.
   * @param snapshotId
   *          A snapshot object id.
   * @exception CMSException
   *              thrown on error
   */
  @Override
  public void restoreSnapshot(Environ env, ObjectId snapshotId)
      throws CMSException {
    if (logger.isDebugEnabled()) {
      logger.debug("restoreSnapshot(snapshotId=" + snapshotId + ")");
    }
    try {
      // The failure message carries both the snapshot id and this record item's id.
      getMyData().restoreSnapshotById(env, snapshotId);
    } catch (Exception ex) {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("108",
          snapshotId, getMyData().getId());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  /**
   * Restore the record item using the snapshot specified.
   * 
   * @param env
   *          Environ object.
   * @param labelName
   *          A label name, used to identify the snapshot.
   * @exception CMSException
   *              thrown on error
   */
  @Override
  public void restoreSnapshot(Environ env, String labelName)
      throws CMSException {
    if (logger.isDebugEnabled()) {
      logger.debug("restoreSnapshot(labelName=" + labelName + ")");
    }
    try {
      // Same as the id form, except the snapshot is chosen by label. The label appears in the
      // failure message.
      getMyData().restoreSnapshotByLabel(env, labelName);
    } catch (Exception ex) {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("108",
          labelName, getMyData().getId());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  /**
   * Method to be called if a reference is registered (or was originally
   * registered in the Domain) by the RecordItem through
   * RecordObjectDefinition.addOutRef or RecordObjectDefinition.addInRef.
   *
   * @param env
   *          Environ object.
   * @param referenceName
   *          Local name of registered reference (out ref or in ref).
   */
  public void referenceUpdated(Environ env, String referenceName)
      throws CMSException {
    try {
      RecordItemData myData = getMyData();
      // Same update-then-store order as recordUpdated. No message object is attached, so the cause
      // is wrapped directly.
      myData.referenceUpdated(env, referenceName);
      myData.store(env);
    } catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Method to be called if a reference is registered (or was originally
   * registered in the Domain) by the RecordItem through
   * RecordObjectDefinition.addOutRef or RecordObjectDefinition.addInRef.
   *
   * @param env
   *          Environ object.
   * @param referenceName
   *          Local name of registered reference (out ref or in ref).
   * @param oldReferent
   *          The previous referent.
   * @param newReferent
   *          The new referent.
   */
  public void referenceUpdated(Environ env, String referenceName,
      ObjectId oldReferent, ObjectId newReferent) throws CMSException {
    try {
      RecordItemData myData = getMyData();
      myData.referenceUpdated(env, referenceName, oldReferent, newReferent);
      myData.store(env);
    } catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Record items supply no deployable, so callers must handle null.
   */
  @Override
  public IDeployable getIDeployable() {
    return null;
  }

  /**
   * Return the temp file which holds xml definition of this record.
   */
  public File getRecordContentFile(Environ env, ObjectId snapId)
      throws CMSException, java.sql.SQLException {
    // A null snapId means the working copy, so the record's own id is used. Otherwise the snapshot
    // id replaces it. The record source id always comes from the current data.
    ObjectId recId = (snapId == null) ? getMyData().getId() : snapId;
    ObjectId rsId = getMyData().getRecordSourceId();
    return RecordItemData.getRecordContentFile(env, recId, rsId);
  }

  /**
   * Serialize the record item to a temp cache file. The caller gets a handle to
   * this file. Important: The caller must delete this temporary file when
   * finished.
   */
  public String toXML(Environ env, ObjectId snapId) throws CMSException {
    try {
      // Only the path is returned. The caller owns the file and must delete it when finished.
      File recFile = getRecordContentFile(env, snapId);
      return recFile.toString();
    } catch (Exception ex) {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("301");
      throw CMSException.getOne(this, mo, ex);
    }
  }

  /**
   * Creates a temp file name to hold the incoming serialized record. The XML
   * will be saved to this file.
   * 
   * @param env
   *          Environ object.
   */
  public static String startXMLUpload(Environ env) throws CMSException {
    // Supplies a fresh temp file name. The caller writes the incoming XML there and passes that
    // path to fromXML.
    return TempFile.getFilename();
  }

  /**
   * Method to populate the record item with serialized XML. Important:
   * This method will delete the uploaded XML file.
   * 
   * @param env
   *          Environ object.
   * @param xmlPath
   *          Path to local file holding the XML.
   * @param recordUpdated
   *          If true, recordUpdated is called afterwards.
   */
  public void fromXML(Environ env, String xmlPath, boolean recordUpdated)
      throws CMSException {
    try {
      // The file is deleted once parsing ends, whether or not it succeeds. Deletion happens
      // before recordUpdated, so a later failure there does not bring the
      // file back.
      try {
        getMyData().fromXML(env, getMyData().getRecordSourceId(), xmlPath);
      } finally {
        File f = new File(xmlPath);
        f.delete();
      }
      if (recordUpdated) {
        recordUpdated(env);
      }
    } catch (Exception ex) {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("303");
      throw CMSException.getOne(this, mo, ex);
    }
  }
}
