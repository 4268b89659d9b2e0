package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.RecordSourceData;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

/**
 * Business Manager for Record Source.
 */
public class RecordSourceBm extends CMSObjectBm {

  /** Our Logger */
  private static final ContextLogger logger = LoggingManager
      .getContextLogger(RecordSourceBm.class);

  /**
   * Get an instance.
   * 
   * @return Record Source Bm.
   */
  public static RecordSourceBm getInstance() {
    // Returns a new, unshared instance on every call.
    return new RecordSourceBm();
  }

  /**
   * Default Constructor
   */
  public RecordSourceBm() {
    super(RecordSourceDb.newDataObject());
  }

  /**
   * Overridden to check if the current user has
   * CMSCapabilities.CREATE_RECORD_SOURCE
   */
  @Override
  public ObjectId create(Environ env, CMSObjectBundle bundle)
      throws CMSException {
    // The capability check comes before any creation, so a user without CREATE_RECORD_SOURCE
    // creates nothing.
    AuthUtil.checkCapability(this, env,
        CMSCapabilities.CREATE_RECORD_SOURCE);
    return super.create(env, bundle);
  }

  private RecordSourceData getMyData() {
    // Assumes mData is a RecordSourceData, as set by the constructor.
    return (RecordSourceData) mData;
  }

  /**
   * Reloads the record source's schema and persistent state.
   * 
   * @param env
   *          Environ object.
   * @exception CMSException
   *              thrown on error.
   */
  public void refresh(Environ env) throws CMSException {
    try {
      // Only SQLException is wrapped here, and rollback is not marked. Other exceptions pass
      // through unchanged.
      getMyData().refresh(env);
    } catch (java.sql.SQLException e) {
      MsgObject mo = SBmMsg.getMsgObject("366");
      throw CMSException.getOne(this, mo, e);
    }
  }

  @Override
  public IDeployable getIDeployable() {
    // Record sources supply no deployable, so callers must handle null.
    return null;
  }

  /**
   * Check if a Record Source exists in the database.
   * 
   * @param env
   *          Environ object.
   * @param id
   *          Possible pk of the Record Source.
   * @return True if the Record Source exists in the database, false otherwise.
   */
  @Override
  protected boolean existsInDb(Environ env, ObjectId id) throws SQLException {
    // Existence is checked by primary key.
    return RecordSourceDb.existsByPrimaryKey(env, id);
  }

  /**
   * Find a Record Source by project path.
   * 
   * @param env
   *          Environ object.
   * @param path
   *          The project path.
   * @return The id associated with the project path.
   */
  public ObjectId findIdByProjectPathInDb(Environ env, String path)
      throws SQLException, CMSException {
    return RecordSourceDb.findIdByProjectPath(env, path);
  }

  /**
   * Find the id of a record source by name.
   * 
   * @param env
   *          Environ object.
   * @param name
   *          The name of the object
   */
  public ObjectId findIdByName(Environ env, String name) throws CMSException {
    if (logger.isDebugEnabled()) {
      logger.debug("findIdByName(name=" + name + ")");
    }
    try {
      // Every exception is wrapped with the looked-up name in the message. This is a read, so
      // rollback is not marked.
      return RecordSourceDb.findIdByName(env, name);
    } catch (Exception ex) { // wrap all
      MsgObject mo = SBmMsg.getMsgObject("203", name);
      throw CmsEx(mo, ex);
    }
  }

  /**
   * Restore this CMSObject using the snapshot specified.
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
      // The current bundle is fetched before restoring, and its return value is not kept. Any
      // failure, including one from this fetch, marks rollback.
      getCurrentBundle(env);
      getMyData().restoreSnapshotById(env, snapshotId);
    } catch (Exception ex) { // wrap all
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("108",
          snapshotId, getMyData().getId());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  /**
   * Restore this CMSObject using the snapshot specified.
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
      // Same order as the id form: the bundle is fetched first, then the snapshot is restored by
      // label.
      getCurrentBundle(env);
      getMyData().restoreSnapshotByLabel(env, labelName);
    } catch (Exception ex) { // wrap all
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("108",
          labelName, getMyData().getId());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  /**
   * Returns the primary keys defined on the database table for this Record
   * Source.
   * 
   * @param env
   *          Environ object.
   * @return Primary keys
   * @exception CMSException
   *              in the case an exception occurs
   */
  public String[] getPrimaryKeys(Environ env) throws CMSException {
    try {
      // Only SQLException is wrapped, and rollback is not marked.
      return getMyData().getPrimaryKeys(env);
    } catch (SQLException e) {
      throw CMSException.getOne(this, e);
    }
  }

  /**
   * Adds a default deployment type for an object type and data source.
   * 
   * @param env
   *          Environ object.
   * @param objectType
   *          The CMSObjectType the mapping applies to.
   * @param deploymentType
   *          The deployment type.
   * @param dataSource
   *          The data source.
   * @exception CMSException
   *              in the case an exception occurs
   */
  public void addDefaultDeploymentType(Environ env, CMSObjectType objectType,
      String deploymentType, String dataSource)
      throws CMSException {
    try {
      // Failures mark rollback. The message names the deployment type and data source, but not the
      // object type.
      getMyData().addDefaultDeploymentType(env, objectType, deploymentType,
          dataSource);
    } catch (Exception ex) {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject(
          "228", deploymentType,
          dataSource);
      throw CmsEx(mo, ex);
    }
  }

  /**
   * Removes the default deployment type for an object type and data source.
   * 
   * @param env
   *          Environ object.
   * @param objectType
   *          The CMSObjectType the mapping applies to.
   * @param dataSource
   *          The data source.
   * @exception CMSException
   *              in the case an exception occurs
   */
  public void removeDefaultDeploymentType(Environ env, CMSObjectType objectType,
      String dataSource) throws CMSException {
    try {
      // The failure message names only the data source.
      getMyData().removeDefaultDeploymentType(env, objectType, dataSource);
    } catch (Exception ex) {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject(
          "229", dataSource);
      throw CmsEx(mo, ex);
    }
  }
}
