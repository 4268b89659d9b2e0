/*
 * Business layer for workflow payload objects. It holds a WfPayloadData and forwards creation,
 * content and reference-data calls to it, turning failures into CMSException. Every write path
 * marks the transaction rollback-only before rethrowing, while the lookups only wrap the error.
 * Content paths are checked for null and mapped so that an empty path, or one that normalizes to
 * blank, becomes the root "/". This lets addContent and getContent use the same key for a folder.
 * Note editing is refused for this type.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.WfPayloadData;
import com.garderen.cms.server.objdata.WfPayloadDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.sql.SQLException;
import java.util.Map;

/**
 * Business methods for workflow payload objects.
 */
public class WfPayloadBm extends CMSObjectBm {
  private static final ContextLogger logger = LoggingManager
      .getContextLogger(WfPayloadBm.class);

  /**
   * Typed alias of the inherited data object. Field initializers run after the superclass
   * constructor, so this reads whatever the superclass stored from the WfPayloadDb.newDataObject()
   * argument.
   */
  private WfPayloadData mWfPayloadData = (WfPayloadData) mData;

  public WfPayloadBm() {
    super(WfPayloadDb.newDataObject());
  }

  @Override
  protected boolean existsInDb(Environ env, ObjectId id) throws SQLException {
    return WfPayloadDb.exists(env, id);
  }

  /**
   * Creates the database state for this object.
   * Calls methods with the same signatures on its data classes.
   *
   * @exception	CMSException	if error encountered
   * @return id of the new workflow payload
   */
  public ObjectId create(Environ env, WfPayloadBundle bundle)
      throws CMSException {
    if (logger.isDebugEnabled()) {
      logger.debug("WfPayloadBm.create(bundle=" + bundle + ")");
    }
    // A caller-supplied id is taken off the bundle before the data layer creates the row. The id
    // returned is the one the data object holds after create, not the local variable.
    try {
      ObjectId id = null;
      if (bundle.hasId()) {
        id = bundle.getId();
        bundle.removeId();
      }

      mWfPayloadData.create(env, bundle);
      return mWfPayloadData.getId();
    } catch (Exception ex) {
      ex.printStackTrace();
      // Any failure, whatever its cause, is reported as CREATE_ERROR with message 311, and the
      // transaction is marked rollback-only so no partial rows remain.
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("311");
      throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
    }
  }

  public ObjectId findIdByProjectPathInDb(Environ env, String path)
      throws CMSException {
    ObjectId id = null;
    try {
      id = WfPayloadDb.findIdByProjectPath(env, path);
    } catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
    return id;
  }

  @Override
  public IDeployable getIDeployable() {
    return null;
  }

  /*
   * ===========================================================================
   * Methods for Payload Management
   * ===========================================================================
   */

  public void addContent(Environ env, ObjectId id) throws CMSException {
    // Content added without a path goes to the root folder.
    addContent(env, "/", id);
  }

  public void addContent(Environ env, String path, ObjectId id)
      throws CMSException {
    // work around for the server; allow path  with zero length strings 
    // but not null param 
    this.validatePath(path);

    // Example: "" is stored under "/". A path that Path.normalize turns into blank or whitespace
    // is also stored under "/". Any other path is stored in its normalized form.
    try {
      if (path.length() == 0) {
        mWfPayloadData.addContent(env, "/", id);
      } else {
        path = Path.normalize(path);
        if (path.trim().equals("")) {
          path = "/";
        }
        mWfPayloadData.addContent(env, path, id);
      }
    } catch (Exception e) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, e);
    }
  }

  public Map getContent(Environ env, String path) throws CMSException {
    // A null path is rejected with INVALID_PARAMETER before any lookup. An empty string is allowed
    // and handled below.
    this.validatePath(path);

    // work around for the server
    if (path.length() == 0) {
      path = "/";
    }
    // normalize the same way addContent stores the path
    path = Path.normalize(path);
    if (path.trim().equals("")) {
      path = "/";
    }
    // Only SQLException is wrapped here, and no rollback is requested because nothing was written.
    // Runtime exceptions from the data layer pass through unchanged.
    try {
      return mWfPayloadData.getContent(env, path);
    } catch (SQLException e) {
      throw CMSException.getOne(this, e);
    }
  }

  public Map getReferenceData(Environ env, String path) throws CMSException {
    this.validatePath(path);

    // An empty path is read as the root folder, matching how addContent stores it.
    if (path.length() == 0) {
      path = "/";
    }
    Path.normalize(path);
    try {
      return mWfPayloadData.getReferenceData(env, path);
    } catch (SQLException e) {
      throw CMSException.getOne(this, e);
    }
  }

  public void addReferenceData(Environ env, String path, String value)
      throws CMSException {
    try {
      mWfPayloadData.addReferenceData(env, path, value);
    } catch (Exception e) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, e);
    }
  }

  /**
   * Removal is keyed by object id alone, so no path is validated or normalized.
   */
  public void removeContent(Environ env, ObjectId id) throws CMSException {
    try {
      mWfPayloadData.removeContent(env, id);
    } catch (Exception e) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, e);
    }
  }

  public void removeReferenceData(Environ env, String key) throws CMSException {
    try {
      mWfPayloadData.removeReferenceData(env, key);
    } catch (Exception e) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, e);
    }
  }

  /**
   * Only null is refused here. Empty strings are left for the callers to map to "/".
   */
  private void validatePath(String path) throws CMSException {
    if (path == null) {
      MsgObject mo = SBmMsg.getMsgObject("271");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
  }

  public ObjectId findIdByProcessId(Environ env, WfId processId)
      throws CMSException {
    if (logger.isDebugEnabled()) {
      logger.debug("findIdByProcessId(processId=" + processId + ")");
    }
    try {
      // Lookup errors are wrapped without marking rollback, since this only reads.
      return WfPayloadDb.findIdByProcessId(env, processId);
    } catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
  } //findIdByProcessId

  /**
   * Payload objects do not support this method. Invocation results
   * in CMSErrorCode.NOT_SUPPORTED error.
   * 
   * @throws CMSException always
   */
  @Override
  public void removeNote(Environ env, int num) throws CMSException {
    MsgObject mo = SBmMsg.getMsgObject("266");
    throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
  } //removeNote

  /**
   * Payload objects do not support this method. Invocation results
   * in CMSErrorCode.NOT_SUPPORTED error.
   * 
   * @throws CMSException always
   */
  @Override
  public void replaceNote(Environ env, int num, String text)
      throws CMSException {
    MsgObject mo = SBmMsg.getMsgObject("267");
    throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
  } //replaceNote

} //WfPayloadBm
