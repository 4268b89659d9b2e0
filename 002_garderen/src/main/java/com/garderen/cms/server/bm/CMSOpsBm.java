/*
 * Exposes content-management operations on stored objects: existence checks, type and
 * deployment-type registry upkeep, snapshot labels and deletion, taxonomy associations, notes, and
 * lookups by project path, placement path, record keys or snapshot. Each public method takes an
 * Environ. It either delegates to a persistence helper (ProjectDb, CMSObjectDb, CMSObjectDao,
 * FileItemDb/FileItemDao, the type maps, RecordKeyMapDao) or loads CMSObject instances through
 * BmUtil and calls them. Failures are rethrown as CMSException, usually carrying an SBmMsg
 * message. Most write paths first mark the Environ rollback-only. Batch methods either loop the
 * single-item method or check every object before changing any.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ILabelledObjectSet;
import com.garderen.cms.client.common.NotImplementedException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.FileItem;
import com.garderen.cms.client.ejb.Taxonomy;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.FileItemDao;
import com.garderen.cms.server.dao.RecordKeyMapDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectDb;
import com.garderen.cms.server.objdata.CMSObjectDeploymentTypeMap;
import com.garderen.cms.server.objdata.CMSObjectTypeMap;
import com.garderen.cms.server.objdata.FileItemDb;
import com.garderen.cms.server.objdata.ProjectDb;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds no per-instance data; the only field is the static logger, so instances are
 * interchangeable.
 */
public class CMSOpsBm
{
  /**
   * Each method checks isDebugEnabled before building its debug string, so the concatenation costs
   * nothing when debug logging is off.
   */
  private static final ContextLogger logger = LoggingManager.getContextLogger(CMSOpsBm.class);

  /**
   * Creates a new instance on every call instead of caching one; this is harmless because the
   * class has no instance fields.
   */
  public static CMSOpsBm getInstance()
  {
    return new CMSOpsBm();
  }

  /**
   * Shorthand for CMSException.getOne with this object as the source, used by the methods that
   * call CmsEx instead of writing getOne directly.
   */
  private CMSException CmsEx(MsgObject msgObj, Exception ex)
  {
    return CMSException.getOne(this, msgObj, ex);
  }

  public ObjectId findObjectIdByProjectPath(Environ env, String path)
    throws CMSException
  {
    // Delegates the whole lookup to BmUtil, so path resolution rules and not-found behaviour come
    // from there.
    return BmUtil.findObjectIdByProjectPath(env, path);
  }

  public ObjectId findObjectIdByProjectPath(Environ env, CMSObjectType type, String path)
    throws CMSException
  {
    // Same as the two-argument form, but the object type is passed along so BmUtil can restrict
    // the match to that type.
    return BmUtil.findObjectIdByProjectPath(env, type, path);
  }

  public ObjectId[] getRootProjectIds(Environ env)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("getRootProjectIdList()");
    }
    // The lookup is read-only, yet a failure still marks the Environ rollback-only before being
    // wrapped with message 26.
    try
    {
      return ProjectDb.getRootProjectIds(env);
    }
    catch (Exception ex)
    {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("26");
      throw CmsEx(mo, ex);
    }
  }

  public boolean objectExists(Environ env, ObjectId id)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("objectExists(id=" + id + ")");
    }
    // Read-only check, so failures are wrapped with message 27 and the id, but the transaction is
    // not marked rollback-only.
    try
    {
      return CMSObjectDao.existsByPrimaryKey(env, id);
    }
    catch (Exception ex)
    {
      MsgObject mo = SBmMsg.getMsgObject("27", id);
      throw CMSException.getOne(this, mo, ex);
    }
  }

  public void addSnapshotLabel(Environ env, ObjectId[] snapshotIds, String labelName)
    throws CMSException
  {
    try
    {
      // For each snapshot id, the owning object is resolved first and then loaded, and the label
      // is added through that object for that exact snapshot. An empty array does nothing. Because
      // the loop reads the array length inside the try, a null array also surfaces as a
      // CMSException.
      for (int i = 0; i < snapshotIds.length; i++)
      {
        ObjectId id = CMSObjectDb.findObjectIdBySnapshotId(env, snapshotIds[i]);
        CMSObject obj = BmUtil.findObjectById(env, id);
        obj.addSnapshotLabel(snapshotIds[i], labelName);
      }
      return;
    }
    catch (Exception e)
    {
      // Wrapped without a message object and without setRollbackOnly, unlike removeSnapshotLabel.
      throw CMSException.getOne(this, e);
    }
  }

  public void removeSnapshotLabel(Environ env, String label)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("removeSnapshotLabel(label=" + label + ")");
    }
    try
    {
      // Only the label name is passed, so which snapshots lose the label is decided entirely by
      // CMSObjectDb.
      CMSObjectDb.removeSnapshotLabel(env, label);
      return;
    }
    catch (Exception ex)
    {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("205", label);
      throw CMSException.getOne(this, mo, ex);
    }
  }

  public ILabelledObjectSet getLabelledObjectSet(Environ env, String label)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("getLabelledObjectSet(label=" + label + ")");
    }
    try
    {
      // Returns the set built by CMSObjectDb for this label; failures mark rollback-only and are
      // wrapped with message 318.
      return CMSObjectDb.getLabelledObjectSet(env, label);
    }
    catch (Exception ex)
    {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("318", label);
      throw CMSException.getOne(this, mo, ex);
    }
  }

  public boolean[] objectsExist(Environ env, ObjectId[] array)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("objectsExist(array=" + ArrayUtil.toString(array, 1) + ")");
    }
    try
    {
      // Results line up with the input by index, so results[i] answers array[i]. One lookup
      // failure aborts the whole batch with message 28, not a per-id result.
      boolean[] results = new boolean[array.length];
      for (int i = 0; i < array.length; i++)
      {
        results[i] = CMSObjectDao.existsByPrimaryKey(env, array[i]);
      }
      return results;
    }
    catch (Exception ex)
    {
      MsgObject mo = SBmMsg.getMsgObject("28");
      throw CMSException.getOne(this, mo, ex);
    }
  }

  public boolean placementPathExists(Environ env, String path)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("placementPathExists(path=" + path + ")");
    }
    try
    {
      // The path is normalized before the lookup, so different spellings of the same placement
      // path give the same answer.
      return FileItemDb.existsByPlacementPath(env, Path.normalize(path));
    }
    catch (Exception ex)
    {
      MsgObject mo = SBmMsg.getMsgObject("29", path);
      throw CMSException.getOne(this, mo, ex);
    }
  }

  public boolean[] placementPathsExist(Environ env, String[] array)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("placementPathsExist(array=" + ArrayUtil.toString(array, 1) + ")");
    }
    // The length is read outside any try block, so a null array raises NullPointerException
    // directly. Each element goes through placementPathExists, so a failure on one path stops the
    // loop with that path's message 29.
    int count = array.length;
    boolean[] results = new boolean[count];
    for (int i = 0; i < count; i++)
    {
      results[i] = placementPathExists(env, array[i]);
    }
    return results;
  }

  public ICMSObjectTypeInfo getTypeInfo(Environ env, CMSObjectType type)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("getTypeInfo(type=" + type + ")");
    }
    // No try block: any CMSException from CMSObjectTypeMap reaches the caller unchanged.
    return CMSObjectTypeMap.getTypeInfo(env, type);
  }

  public void createDeploymentType(Environ env, CMSObjectType type, String deploymentType)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("createDeploymentType(type=" + type + ", deploymentType=" + deploymentType + ")");
    }
    try
    {
      // GENERATE_ID is passed in place of an explicit id value for the new deployment type.
      CMSObjectDeploymentTypeMap.createDeploymentType(env, type, deploymentType, CMSObjectDeploymentTypeMap.GENERATE_ID);
      return;
    }
    catch (Exception ex)
    {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("189", deploymentType);
      throw CmsEx(mo, ex);
    }
  }

  public void removeDeploymentType(Environ env, CMSObjectType type, String deploymentType)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("removeDeploymentType(type=" + type + ", deploymentType=" + deploymentType + ")");
    }
    try
    {
      // Three checks run in order before anything is removed. First the type must be registered (a
      // negative id means unknown, giving NOT_FOUND with message 30). Then the deployment type
      // must be registered (NOT_FOUND with message 31). Finally, no stored object may still use
      // that type and deployment-type pair (INVALID_STATE with message 32).
      if (CMSObjectTypeMap.getTypeId(env, type.getJNDIName()) < 0)
      {
        MsgObject mo = SBmMsg.getMsgObject("30", type);
        throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
      }
      if (CMSObjectDeploymentTypeMap.getDeploymentTypeId(env, type, deploymentType) < 0)
      {
        MsgObject mo = SBmMsg.getMsgObject("31", deploymentType);
        throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
      }
      if (CMSObjectDb.exists(env, type, deploymentType))
      {
        MsgObject mo = SBmMsg.getMsgObject("32");
        throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
      }
      // This point is reached only after all three checks have passed, so removal never happens
      // while objects still use the deployment type.
      CMSObjectDeploymentTypeMap.removeDeploymentType(env, type, deploymentType);
      return;
    }
    catch (Exception ex)
    {
      // Any failure, including the checks above, marks the Environ rollback-only and is wrapped
      // with message 33 naming the type.
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("33", type);
      throw CMSException.getOne(this, mo, ex);
    }
  }

  public boolean deploymentTypeExists(Environ env, CMSObjectType type, String deploymentType)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("deploymentTypeExists(type=" + type + ", deploymentType=" + deploymentType + ")");
    }
    // A negative id from the map means the deployment type is not registered. There is no try
    // block, so errors from the map propagate as thrown.
    if (CMSObjectDeploymentTypeMap.getDeploymentTypeId(env, type, deploymentType) < 0)
    {
      return false;
    }
    return true;
  }

  public boolean typeExists(Environ env, CMSObjectType type)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("typeExists(type=" + type + ")");
    }
    try
    {
      // The type is looked up by its JNDI name. Any id of 0 or above counts as existing; for
      // example, a result of -1 returns false.
      if (CMSObjectTypeMap.getTypeId(env, type.getJNDIName()) >= 0)
      {
        return true;
      }
      return false;
    }
    catch (Exception ex)
    {
      MsgObject mo = SBmMsg.getMsgObject("34", type);
      throw CMSException.getOne(this, mo, ex);
    }
  }

  public CMSObjectType[] getObjectTypes(Environ env, boolean entityBeansOnly)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("getObjectTypes(entityBeansOnly=" + entityBeansOnly + ")");
    }
    try
    {
      // The entityBeansOnly flag is passed through so the map decides which types are included.
      return CMSObjectTypeMap.getTypes(env, entityBeansOnly);
    }
    catch (Exception ex)
    {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("197");
      throw CMSException.getOne(this, mo, ex);
    }
  }

  public String[] getDeploymentTypes(Environ env, CMSObjectType type)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("getDeploymentTypes(type=" + type + ")");
    }
    try
    {
      // Returns the deployment type names registered for the given type; failures mark
      // rollback-only and are wrapped with message 35.
      return CMSObjectDeploymentTypeMap.getDeploymentTypes(env, type);
    }
    catch (Exception ex)
    {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("35", type);
      throw CMSException.getOne(this, mo, ex);
    }
  }

  public boolean canModifyTaxonomyAssociations(Environ env, ObjectId objId)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("canModifyTaxonomyAssociations(objId=" + objId + ")");
    }
    // A null id is rejected as INVALID_PARAMETER with message 268 before any lookup.
    if (objId == null)
    {
      MsgObject mo = SBmMsg.getMsgObject("268");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    if (objId == null)
    {
      return true;
    }
    // This runs outside the try, so CMSExceptions from BmUtil propagate unchanged. A null result
    // is turned into NOT_FOUND with message 258.
    CMSObject obj = BmUtil.findObjectById(env, objId);
    if (obj == null)
    {
      MsgObject mo = SBmMsg.getMsgObject("258", objId);
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }
    try
    {
      // The permission decision belongs to the object itself. Only RemoteException is caught here
      // and wrapped without a message.
      return obj.canModifyTaxonomyAssociations();
    }
    catch (RemoteException e)
    {
      throw CMSException.getOne(this, e);
    }
  }

  public void addTaxonomyAssociations(Environ env, ObjectId[] objIds, ObjectId[] catIds, String label)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("addTaxonomyAssociations(label=" + label + ")");
    }
    // A null array is an INVALID_PARAMETER error (message 256), but an empty array is a silent
    // no-op.
    if (objIds == null)
    {
      MsgObject mo = SBmMsg.getMsgObject("256");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    if (objIds.length == 0)
    {
      return;
    }
    try
    {
      // First pass: validate every id and collect the loaded objects. A null or isNull id gives
      // INVALID_PARAMETER, a missing object gives NOT_FOUND, and an object that refuses
      // modification gives AUTHZ_ERROR with that object as the source. With ids [a, b, c] where c
      // is not allowed, the method throws before a or b is changed.
      List<CMSObject> cmsObjs = new ArrayList(objIds.length);
      for (int i = 0; i < objIds.length; i++)
      {
        if ((objIds[i] == null) || (objIds[i].isNull()))
        {
          MsgObject mo = SBmMsg.getMsgObject("268");
          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        CMSObject obj = BmUtil.findObjectById(env, objIds[i]);
        if (obj == null)
        {
          MsgObject mo = SBmMsg.getMsgObject("258", objIds[i]);
          throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        if (!obj.canModifyTaxonomyAssociations())
        {
          MsgObject mo = SBmMsg.getMsgObject("419");
          // The exception source is the object that refused modification, not this class, so the
          // error points at that object.
          throw CMSException.getOne(CMSErrorCode.AUTHZ_ERROR, obj, mo);
        }
        cmsObjs.add(obj);
      }
      // Second pass: apply the same category ids and label to each collected object, in input
      // order. The catIds array is not checked here and is passed to each object as given.
      for (CMSObject obj : cmsObjs) {
        obj.addTaxonomyAssociations(catIds, label);
      }
    }
    catch (Exception ex)
    {
      // A failure in either pass marks rollback-only and is wrapped with message 193 and the
      // label.
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("193", label);
      throw CmsEx(mo, ex);
    }
  }

  public void removeTaxonomyAssociations(Environ env, ObjectId[] objIds, ObjectId[] catIds, String label)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("removeTaxonomyAssociations(label=" + label + ")");
    }
    if (objIds == null)
    {
      MsgObject mo = SBmMsg.getMsgObject("257");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    if (objIds.length == 0)
    {
      return;
    }
    try
    {
      // Unlike the add variant, ids are not checked for null, and objects that cannot be found are
      // skipped silently. Every found object must still pass canModifyTaxonomyAssociations before
      // any removal starts.
      List<CMSObject> cmsObjs = new ArrayList(objIds.length);
      for (int i = 0; i < objIds.length; i++)
      {
        CMSObject obj = BmUtil.findObjectById(env, objIds[i]);
        if (obj != null)
        {
          if (!obj.canModifyTaxonomyAssociations())
          {
            MsgObject mo = SBmMsg.getMsgObject("419");
            
            throw CMSException.getOne(CMSErrorCode.AUTHZ_ERROR, obj, mo);
          }
          cmsObjs.add(obj);
        }
      }
      // Removals run only after every found object has passed the permission check.
      for (CMSObject obj : cmsObjs) {
        obj.removeTaxonomyAssociations(catIds, label);
      }
    }
    catch (Exception ex)
    {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("194", label);
      throw CmsEx(mo, ex);
    }
  }

  public void addTaxonomyAssociations(Environ env, ObjectId[] objIds, String[] paths, ObjectId taxId, String label)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("addTaxonomyAssociations(label=" + label + ")");
    }
    if (objIds == null)
    {
      MsgObject mo = SBmMsg.getMsgObject("256");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    if (objIds.length == 0)
    {
      return;
    }
    try
    {
      // The taxonomy is loaded and cast to Taxonomy inside the try. A missing taxonomy gives
      // INVALID_PARAMETER with message 359, and an object of another type fails the cast, which
      // the catch below wraps.
      Taxonomy tax = (Taxonomy)BmUtil.findObjectById(env, taxId);
      if (tax == null)
      {
        MsgObject mo = SBmMsg.getMsgObject("359", taxId);
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
      // Category paths are converted to ids once, before any object is checked, and the same ids
      // are then used for every object.
      ObjectId[] catids = tax.getCategoryIds(paths);
      List<CMSObject> cmsObjs = new ArrayList(objIds.length);
      // Same two-pass rule as the id-based add: all ids are validated and permission-checked
      // before any association is added.
      for (int i = 0; i < objIds.length; i++)
      {
        if ((objIds[i] == null) || (objIds[i].isNull()))
        {
          MsgObject mo = SBmMsg.getMsgObject("268");
          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        CMSObject obj = BmUtil.findObjectById(env, objIds[i]);
        if (obj == null)
        {
          MsgObject mo = SBmMsg.getMsgObject("258", objIds[i]);
          throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        if (!obj.canModifyTaxonomyAssociations())
        {
          MsgObject mo = SBmMsg.getMsgObject("419");
          throw CMSException.getOne(CMSErrorCode.AUTHZ_ERROR, obj, mo);
        }
        cmsObjs.add(obj);
      }
      for (CMSObject obj : cmsObjs) {
        obj.addTaxonomyAssociations(catids, label);
      }
    }
    catch (Exception ex)
    {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("193", label);
      throw CmsEx(mo, ex);
    }
  }

  public void removeTaxonomyAssociations(Environ env, ObjectId[] objIds, String[] paths, ObjectId taxId, String label)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("addTaxonomyAssociations(label=" + label + ")");
    }
    if (objIds == null)
    {
      MsgObject mo = SBmMsg.getMsgObject("257");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    if (objIds.length == 0)
    {
      return;
    }
    try
    {
      // The taxonomy must exist even for removal; a missing one is INVALID_PARAMETER with message
      // 359.
      Taxonomy tax = (Taxonomy)BmUtil.findObjectById(env, taxId);
      if (tax == null)
      {
        MsgObject mo = SBmMsg.getMsgObject("359", taxId);
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
      // Paths are converted to category ids before the objects are visited.
      ObjectId[] catids = tax.getCategoryIds(paths);
      
      List<CMSObject> cmsObjs = new ArrayList(objIds.length);
      // Missing objects are skipped, while found objects must all pass the permission check before
      // any removal runs.
      for (int i = 0; i < objIds.length; i++)
      {
        CMSObject obj = BmUtil.findObjectById(env, objIds[i]);
        if (obj != null)
        {
          if (!obj.canModifyTaxonomyAssociations())
          {
            MsgObject mo = SBmMsg.getMsgObject("419");
            
            throw CMSException.getOne(CMSErrorCode.AUTHZ_ERROR, obj, mo);
          }
          cmsObjs.add(obj);
        }
      }
      for (CMSObject obj : cmsObjs) {
        obj.removeTaxonomyAssociations(catids, label);
      }
    }
    catch (Exception ex)
    {
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("194", label);
      throw CmsEx(mo, ex);
    }
  }

  public void removeAllTaxonomyAssociations(Environ env, ObjectId[] objIds)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("removeAllTaxonomyAssociations()");
    }
    // A null array gives INVALID_PARAMETER with message 257, and an empty array returns at once.
    if (objIds == null)
    {
      MsgObject mo = SBmMsg.getMsgObject("257");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    if (objIds.length == 0)
    {
      return;
    }
    try
    {
      // Objects are processed one at a time in input order and missing ones are skipped. This
      // method does not call canModifyTaxonomyAssociations itself.
      for (int i = 0; i < objIds.length; i++)
      {
        CMSObject obj = BmUtil.findObjectById(env, objIds[i]);
        if (obj != null) {
          obj.removeAllTaxonomyAssociations();
        }
      }
    }
    catch (Exception ex)
    {
      // A failure partway through marks rollback-only, so associations removed from earlier
      // objects are not committed with the rest of the transaction.
      env.setRollbackOnly();
      MsgObject mo = SBmMsg.getMsgObject("259");
      throw CmsEx(mo, ex);
    }
  }

  
  public ObjectId findObjectIdByRecordKeys(Environ env, String recordSourceName, Object[] keyValues) throws CMSException {
    
    try {
      
      // The record source is resolved by name first. A null id gives NOT_FOUND with message 281;
      // otherwise the id-based overload does the key match.
      ObjectId rsId = RecordSourceDb.findIdByName(env, recordSourceName);
      
      if (rsId == null) {
        
        MsgObject mo = SBmMsg.getMsgObject("281", recordSourceName);
        
        throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
      } 
      
      return findObjectIdByRecordKeys(env, rsId, keyValues);
    }
    catch (Throwable t) {
      
      throw CMSException.getOne(this, t);
    } 
  }

  public ObjectId findObjectIdByRecordKeys(Environ env, ObjectId recordSourceId, Object[] keyValues) throws CMSException {
    
    try {
      // The key values are passed unchanged to RecordKeyMapDao, which performs the match for this
      // record source.
      return RecordKeyMapDao.findRecordByKeys(env, recordSourceId, keyValues);
    }
    catch (Exception ex) {
      
      MsgObject mo = SBmMsg.getMsgObject("196");
      
      throw CMSException.getOne(this, mo, ex);
    } 
  }

  public ObjectId findObjectIdByRecordKeys(Environ env, ObjectId recordSourceId, String[] keyNames, Object[] keyValues) throws CMSException {
    
    throw new NotImplementedException(this);
  }

  public FileItem findObjectByPlacementPath(Environ env, String path) throws CMSException {
    try {
      // The path is passed to FileItemDao unchanged. A null id or an id whose isNull is true both
      // mean no file item, and the method returns null rather than throwing.
      ObjectId id = FileItemDao.findByPlacementPath(env, path);
      if (id == null || id.isNull()) {
        return null;
      }
      // The loaded object is cast to FileItem, so a non-file object at this placement fails the
      // cast and is wrapped by the catch.
      return (FileItem) BmUtil.findObjectById(env, id);
    } catch (Exception e) {
      throw CMSException.getOne(this, e);
    } 
  }

  public FileItem[] findObjectsByPlacementPath(Environ env, String[] pathArray) throws CMSException {
    
    // The output lines up with pathArray by index, with null wherever no item is placed. The first
    // failing path aborts the whole call.
    FileItem[] objArray = new FileItem[pathArray.length];
    for (int i = 0; i < pathArray.length; i++)
    {
      objArray[i] = findObjectByPlacementPath(env, pathArray[i]);
    }
    return objArray;
  }

  public ObjectId findObjectIdByPlacementPath(Environ env, String path) throws CMSException {
    try {
      ObjectId id = FileItemDao.findByPlacementPath(env, path);
      // A null id and an isNull id are both reported as null, so callers only need to test for
      // null.
      if (id == null || id.isNull()) {
        return null;
      }
      return id;
    } catch (Exception e) {
      throw CMSException.getOne(this, e);
    } 
  }

  public ObjectId[] findObjectIdsByPlacementPath(Environ env, String[] pathArray) throws CMSException {
    
    // Each entry comes from findObjectIdByPlacementPath, so missing paths leave null at that
    // index.
    ObjectId[] idArray = new ObjectId[pathArray.length];
    for (int i = 0; i < pathArray.length; i++)
    {
      idArray[i] = findObjectIdByPlacementPath(env, pathArray[i]);
    }
    return idArray;
  }

  public ObjectId findObjectIdBySnapshotId(Environ env, ObjectId snapshotId) throws CMSException {
    ObjectId id = null;
    try {
      // A failure is wrapped without a message object; the result may be null if CMSObjectDb
      // returns null.
      id = CMSObjectDb.findObjectIdBySnapshotId(env, snapshotId);
    }
    catch (Exception e) {
      throw CMSException.getOne(this, e);
    } 
    return id;
  }

  public int addNote(Environ env, ObjectId id, String note) throws CMSException {
    int i;
    try {
      // The object is loaded and asked to add the note, and the int the object returns is passed
      // back as given. Any failure, including a missing object, is wrapped without a message or
      // rollback marking.
      CMSObject obj = BmUtil.findObjectById(env, id);
      i = obj.addNote(note);
    }
    catch (Exception e) {
      throw CMSException.getOne(this, e);
    } 
    return i;
  }

  public void removeNote(Environ env, ObjectId id, int num) throws CMSException {
    try {
      CMSObject obj = BmUtil.findObjectById(env, id);
      // The number is passed to the object unchanged; the object decides which note it refers to
      // and what happens if there is none.
      obj.removeNote(num);
    }
    catch (Exception e) {
      throw CMSException.getOne(this, e);
    } 
  }

  public void replaceNote(Environ env, ObjectId id, int num, String newNote) throws CMSException {
    
    try {
      CMSObject obj = BmUtil.findObjectById(env, id);
      // Replaces the text of note num on the object; failures are wrapped without a message.
      obj.replaceNote(num, newNote);
    }
    catch (Exception e) {
      
      throw CMSException.getOne(this, e);
    } 
  }

  public int deleteSnapshots(Environ env, ObjectId objectId, Date date, SnapshotType type, int maxDeletes) throws CMSException {
    int numDeleted;
    try {
      // Deletes snapshots of one object using the given date, snapshot type and maxDeletes, and
      // returns the count CMSObjectDb reports. Failures are wrapped with message 53 naming the
      // object.
      numDeleted = CMSObjectDb.deleteSnapshots(env, objectId, date, type, maxDeletes);
    }
    catch (Exception ex) {
      
      MsgObject mo = SBmMsg.getMsgObject("53", objectId);
      throw CMSException.getOne(this, mo, ex);
    } 
    return numDeleted;
  }

  public int deleteSnapshots(Environ env, Date date, SnapshotType type, int maxDeletes) throws CMSException {
    int numDeleted;
    try {
      // Same as the per-object form but not limited to one object, so message 53 carries the date
      // instead of an id.
      numDeleted = CMSObjectDb.deleteSnapshots(env, date, type, maxDeletes);
    }
    catch (Exception ex) {
      
      MsgObject mo = SBmMsg.getMsgObject("53", date);
      throw CMSException.getOne(this, mo, ex);
    } 
    return numDeleted;
  }

  public int deleteSnapshotVersion(Environ env, ObjectId objectId, int versionNumber, SnapshotType type) throws CMSException {
    int numDeleted;
    try {
      // Deletes by version number for one object and snapshot type, returning the deleted count.
      numDeleted = CMSObjectDb.deleteSnapshotVersion(env, objectId, versionNumber, type);
    }
    catch (Exception ex) {
      
      MsgObject mo = SBmMsg.getMsgObject("53", objectId);
      throw CMSException.getOne(this, mo, ex);
    } 
    return numDeleted;
  }

  public int deleteSnapshotVersion(Environ env, ObjectId objectId, ObjectId snapId) throws CMSException {
    try {
      // Targets one snapshot by its own id within the object; the count comes straight from
      // CMSObjectDb.
      return CMSObjectDb.deleteSnapshotVersion(env, objectId, snapId);
    }
    catch (Exception ex) {
      
      MsgObject mo = SBmMsg.getMsgObject("53", objectId);
      throw CMSException.getOne(this, mo, ex);
    } 
  }

  public int deleteSnapshotsByObjectType(Environ env, ObjectId objectTypeId, Date date, SnapshotType type, int maxDeletes) throws CMSException {
    int numDeleted;
    try {
      // Applies the date, type and maxDeletes rules to snapshots of every object of the given type
      // id; message 53 carries the type id.
      numDeleted = CMSObjectDb.deleteSnapshotsByObjectType(env, objectTypeId, date, type, maxDeletes);
    }
    catch (Exception ex) {
      
      MsgObject mo = SBmMsg.getMsgObject("53", objectTypeId);
      throw CMSException.getOne(this, mo, ex);
    } 
    return numDeleted;
  }
}
