/*
 * Stateless session bean that finds, removes and updates the stored mapping from one object type,
 * or one content management id, to its search field settings. The public finders and removers
 * delegate to two private query helpers that return the first matching map or null. The helpers
 * take a flag that also requires the searchableField condition. The plain finders set that flag,
 * while findAllAttrDef*, remove* and updateByObjectType clear it so they see the full map.
 * updateByObjectType loads the stored map and merges the incoming attribute mappings into it,
 * keyed by bread crumb id path. It records each detected difference in a change record and commits
 * only when that record reports a definition change.
 */
package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.AttrDefBreadCrumbData;
import com.garderen.as.client.common.AttrDefBreadCrumbPathData;
import com.garderen.as.client.common.AutonomyAttrDefMapData;
import com.garderen.as.client.common.AutonomyContentTypeMapChangeData;
import com.garderen.as.client.common.AutonomyContentTypeMapData;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.pluggable.IAutonomyContentTypeMapOps;
import com.garderen.as.client.ejb.pluggable.IAutonomyContentTypeMapOpsLocal;
import com.garderen.as.client.ejb.pluggable.IAutonomyContentTypeMapOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;
import com.garderen.as.server.logic.common.UnmanagedObjectOpsLogic;
import com.garderen.cms.client.ejb.CMSObjectGroupHome;
import com.garderen.cms.client.ejb.FileSourceHome;
import com.garderen.cms.client.ejb.ProgramInfoHome;
import com.garderen.cms.client.ejb.ProjectHome;
import com.garderen.cms.client.ejb.RecordHome;
import com.garderen.cms.client.ejb.RecordSourceHome;
import com.garderen.cms.client.ejb.StaticFileHome;
import com.garderen.cms.client.ejb.TaxonomyHome;
import com.garderen.cms.client.ejb.WfActivityHome;
import com.garderen.cms.client.ejb.WfAssignmentHome;
import com.garderen.cms.client.ejb.WfDefinitionHome;
import com.garderen.cms.client.ejb.WfGroupHome;
import com.garderen.cms.client.ejb.WfPayloadHome;
import com.garderen.cms.client.ejb.WfProcessHome;
import com.garderen.cms.client.ejb.WfProcessMgrHome;
import com.garderen.cms.client.ejb.WfRequesterHome;
import com.garderen.cms.client.ejb.WfRoleHome;
import com.garderen.cms.client.ejb.WfUserHome;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.sql.DataSource;

import weblogic.javaee.CallByReference;

/**
 * The default transaction attribute is SUPPORTS, so the finders join a caller's transaction when
 * there is one and run without one otherwise; the remove and update methods override this with
 * REQUIRED. Access is limited to the single declared role.
 */
@Stateless(name = "AutonomyContentTypeMapOps", description = "The AutonomyContentTypeMapOps bean", mappedName = "AutonomyContentTypeMapOps")
@EJBs({
// These bean references, and the resources below, are declared for the component environment;
// nothing in this class's body refers to them by name.
@EJB(name = "ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface = CMSObjectGroupHome.class, mappedName = "vignette.ejb.cms.CMSObjectGroup"), 
@EJB(name = "ejb/vignette.ejb.cms.FileSource", beanInterface = FileSourceHome.class, mappedName = "vignette.ejb.cms.FileSource"), 
@EJB(name = "ejb/vignette.ejb.cms.ProgramInfo", beanInterface = ProgramInfoHome.class, mappedName = "vignette.ejb.cms.ProgramInfo"), 
@EJB(name = "ejb/vignette.ejb.cms.Project", beanInterface = ProjectHome.class, mappedName = "vignette.ejb.cms.Project"), 
@EJB(name = "ejb/vignette.ejb.cms.Record", beanInterface = RecordHome.class, mappedName = "vignette.ejb.cms.Record"), 
@EJB(name = "ejb/vignette.ejb.cms.RecordSource", beanInterface = RecordSourceHome.class, mappedName = "vignette.ejb.cms.RecordSource"), 
@EJB(name = "ejb/vignette.ejb.cms.StaticFile", beanInterface = StaticFileHome.class, mappedName = "vignette.ejb.cms.StaticFile"), 
@EJB(name = "ejb/vignette.ejb.cms.Taxonomy", beanInterface = TaxonomyHome.class, mappedName = "vignette.ejb.cms.Taxonomy"), 
@EJB(name = "ejb/vignette.ejb.cms.WfActivity", beanInterface = WfActivityHome.class, mappedName = "vignette.ejb.cms.WfActivity"), 
@EJB(name = "ejb/vignette.ejb.cms.WfAssignment", beanInterface = WfAssignmentHome.class, mappedName = "vignette.ejb.cms.WfAssignment"), 
@EJB(name = "ejb/vignette.ejb.cms.WfDefinition", beanInterface = WfDefinitionHome.class, mappedName = "vignette.ejb.cms.WfDefinition"), 
@EJB(name = "ejb/vignette.ejb.cms.WfGroup", beanInterface = WfGroupHome.class, mappedName = "vignette.ejb.cms.WfGroup"), 
@EJB(name = "ejb/vignette.ejb.cms.WfPayload", beanInterface = WfPayloadHome.class, mappedName = "vignette.ejb.cms.WfPayload"), 
@EJB(name = "ejb/vignette.ejb.cms.WfProcess", beanInterface = WfProcessHome.class, mappedName = "vignette.ejb.cms.WfProcess"), 
@EJB(name = "ejb/vignette.ejb.cms.WfProcessMgr", beanInterface = WfProcessMgrHome.class, mappedName = "vignette.ejb.cms.WfProcessMgr"), 
@EJB(name = "ejb/vignette.ejb.cms.WfRequester", beanInterface = WfRequesterHome.class, mappedName = "vignette.ejb.cms.WfRequester"), 
@EJB(name = "ejb/vignette.ejb.cms.WfRole", beanInterface = WfRoleHome.class, mappedName = "vignette.ejb.cms.WfRole"), 
@EJB(name = "ejb/vignette.ejb.cms.WfUser", beanInterface = WfUserHome.class, mappedName = "vignette.ejb.cms.WfUser")
})
@Resources({
@Resource(name = "jdbc/VgnTxDataSource", type = DataSource.class, mappedName = "vignette.jdbc.VgnTxDataSource"), 
@Resource(name = "jms/VgnXATopicConnectionFactory", type = TopicConnectionFactory.class, mappedName = "vignette.jms.VgnXATopicConnectionFactory"), 
@Resource(name = "jms/vignette.jms.topic.common.VgnGlobalCache", type = Topic.class, mappedName = "vignette.jms.topic.common.VgnGlobalCache")
})

@RolesAllowed("VignetteUser")
@CallByReference
@Local(IAutonomyContentTypeMapOpsLocal.class)
@Remote(IAutonomyContentTypeMapOpsRemote.class)
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class AutonomyContentTypeMapOpsLogic
  extends UnmanagedObjectOpsLogic
  implements IAutonomyContentTypeMapOps, IAutonomyContentTypeMapOpsLocal, IAutonomyContentTypeMapOpsRemote
{
  // One static logger is shared by every instance; the context it writes under is the one pushed
  // from getLoggingContext at the start of each public method.
  private static final ContextLogger log = LoggingManager.getContextLogger(AutonomyContentTypeMapOpsLogic.class);
  
  // Supplies the context name that each public method pushes before logging and pops in its
  // finally block.
  @Override
  protected String getLoggingContext()
  {
    return "vcm.search";
  }
  



  // Convenience overload: passes null request parameters, so the query runs with whatever defaults
  // findByQuery applies to null.
  public AutonomyContentTypeMap findByObjectType(ObjectTypeRef objectTypeRef)
    throws ApplicationException, ValidationException
  {
    return 
    
      findByObjectType(objectTypeRef, null);
  }
  



  // Returns only what the private helper finds with the searchable-fields condition added. It
  // returns null, not an exception, when no map matches.
  public AutonomyContentTypeMap findByObjectType(ObjectTypeRef objectTypeRef, RequestParameters parms)
    throws ApplicationException, ValidationException
  {
    // Push and pop are paired through try/finally so the context stack stays balanced even when
    // the query throws.
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled())
    {
      log.debug("findByObjectType(ObjectTypeRef objectTypeRef,RequestParameters parms)");
      DebugUtil.logParam(log, "findByObjectType", "objectTypeRef", objectTypeRef);
      DebugUtil.logParam(log, "findByObjectType", "parms", parms);
    }
    try
    {
      // Passing true adds the searchableField = TRUE condition, so a type whose mappings have no
      // searchable field yields null here but a map from findAllAttrDefByObjectType.
      return findByObjectType(objectTypeRef, parms, true);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }
  



  // Convenience overload with null request parameters; same lookup as the two-argument form.
  public AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, ValidationException
  {
    return 
    
      findByContentManagementId(vcmRef, null);
  }
  



  // Same flow as findByObjectType but keyed on the content management id. A null vcmRef fails in
  // the helper when getId is called.
  public AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef vcmRef, RequestParameters parms)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled())
    {
      log.debug("findByContentManagementId(ManagedObjectVCMRef vcmRef,RequestParameters parms)");
      DebugUtil.logParam(log, "findByContentManagementId", "vcmRef", vcmRef);
      DebugUtil.logParam(log, "findByContentManagementId", "parms", parms);
    }
    try
    {
      // true restricts the match to maps satisfying the searchable-field condition.
      return findByContentManagementId(vcmRef, parms, true);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }
  



  // Null parameters are forwarded, giving the same result as the two-argument form with defaults.
  public Hashtable findAttrDefMappingHashtableByObjectType(ObjectTypeRef objectTypeRef)
    throws ApplicationException, ValidationException
  {
    return 
    



      findAttrDefMappingHashtableByObjectType(objectTypeRef, null);
  }
  



  // Goes through the public finder, which pushes the logging context a second time; both pushes
  // are popped, one in each finally block.
  public Hashtable findAttrDefMappingHashtableByObjectType(ObjectTypeRef objectTypeRef, RequestParameters parms)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled())
    {
      log.debug("findAttrDefMappingHashtableByObjectType(ObjectTypeRef objectTypeRef,RequestParameters parms)");
      DebugUtil.logParam(log, "findAttrDefMappingHashtableByObjectType", "objectTypeRef", objectTypeRef);
      DebugUtil.logParam(log, "findAttrDefMappingHashtableByObjectType", "parms", parms);
    }
    try
    {
      // Uses the searchable-only lookup, so the table is built from a map found under the
      // searchableField condition.
      AutonomyContentTypeMap map = findByObjectType(objectTypeRef, parms);
      // No map means null rather than an empty table, so callers must check for null before
      // calling containsKey or get.
      return 
      

        map != null ? constructAttrDefMappingHashtable(map) : null;
    }


    finally
    {

      ContextLogger.popContext();
    }
  }
  
  // REQUIRED makes the removal run inside a transaction, starting one if the caller has none.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void removeByObjectType(ObjectTypeRef objectTypeRef)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled())
    {
      log.debug("removeByObjectType(ObjectTypeRef objectTypeRef)");
      DebugUtil.logParam(log, "removeByObjectType", "objectTypeRef", objectTypeRef);
    }
    try
    {
      // false skips the searchable condition so a map with no searchable fields is still found and
      // removed.
      AutonomyContentTypeMap map = findByObjectType(objectTypeRef, null, false);
      // Removing a type with no stored map is a silent no-op.
      if (map != null) {
        map.remove();
      }
    } catch (AuthorizationException ex) {
      // Each catch calls setRollbackOnly on mCtx when it is set, then rethrows the same exception
      // unchanged, so the caller still sees the original error type.
      if (mCtx != null) {
        mCtx.setRollbackOnly();
      }
      throw ex;
    } catch (ApplicationException ex) {
      if (mCtx != null) {
        mCtx.setRollbackOnly();
      }
      throw ex;
    } catch (ValidationException ex) {
      if (mCtx != null) {
        mCtx.setRollbackOnly();
      }
      throw ex;
    } finally {
      ContextLogger.popContext();
    }
  }
  
  // Same removal flow as removeByObjectType, keyed on the content management id.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void removeByContentManagementId(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled())
    {
      log.debug("removeByContentManagementId(ManagedObjectVCMRef vcmRef)");
      DebugUtil.logParam(log, "removeByContentManagementId", "vcmRef", vcmRef);
    }
    try
    {
      // Unfiltered lookup, so the map is found whatever its searchable flags are.
      AutonomyContentTypeMap map = findByContentManagementId(vcmRef, null, false);
      if (map != null) {
        map.remove();
      }
    } catch (AuthorizationException ex) {
      if (mCtx != null) {
        mCtx.setRollbackOnly();
      }
      throw ex;
    } catch (ApplicationException ex) {
      if (mCtx != null) {
        mCtx.setRollbackOnly();
      }
      throw ex;
    } catch (ValidationException ex) {
      if (mCtx != null) {
        mCtx.setRollbackOnly();
      }
      throw ex;
    } finally {
      ContextLogger.popContext();
    }
  }
  
  // Merges the incoming map into the stored one rather than replacing it. map must be non-null; a
  // null map fails at getData before any check. The object type id in the data selects the stored
  // map to update.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public AutonomyContentTypeMapChangeData updateByObjectType(AutonomyContentTypeMap map)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled())
    {
      log.debug("updateByObjectType(AutonomyContentTypeMap map)");
      DebugUtil.logParam(log, "updateByObjectType", "map", map);
    }
    try {
      // Collects what differs between stored and incoming data; it is returned even when nothing
      // is committed.
      AutonomyContentTypeMapChangeData changes = new AutonomyContentTypeMapChangeData();
      

      AutonomyContentTypeMapData data = map.getData();
      

      // A missing object type id and a missing stored map both become ValidationException with
      // INVALID_PARAMETER. The catch below then marks rollback before rethrowing.
      ObjectTypeRef ref = data.getObjectTypeId();
      boolean mappingChanged = false;
      if (ref == null) {
        MsgObject mo = ServerLogicSearchMsg.getMsgObject("1");
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutonomyContentTypeMapOpsLogic.class, mo, null);
      }
      // The full map is loaded, not the searchable-only one, so non-searchable attribute mappings
      // take part in the merge too.
      AutonomyContentTypeMap existingMap = findAllAttrDefByObjectType(ref, null);
      if (existingMap == null) {
        MsgObject mo = ServerLogicSearchMsg.getMsgObject("2");
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutonomyContentTypeMapOpsLogic.class, mo, null);
      }
      
      AutonomyContentTypeMapData existingData = existingMap.getData();
      

      // A different number of attribute mappings counts as a mapping change on its own. An entry
      // dropped while another is added keeps the count equal, and only the added entry then sets
      // the flag.
      if (existingData.getAttrDefMapCount() != data.getAttrDefMapCount()) {
        mappingChanged = true;
      }
      


      // Must run before existingData is changed or cleared, because it reads the stored default
      // label entries and their ordering.
      changes.setCiNameChanged(checkWhetherCiNameChanged(existingData, data));
      
      // Content management id and custom mapping are copied over without being compared, so
      // changing only these sets no change flag.
      existingData.setContentManagementId(data.getContentManagementId());
      existingData.setCustomMapping(data.getCustomMapping());
      
      // The display name change is detected with equals on the stored name before the new name
      // overwrites it.
      if (!existingData.getDisplayName().equals(data.getDisplayName())) {
        changes.setObjectTypeDisplayNameChanged(true);
      }
      existingData.setDisplayName(data.getDisplayName());
      
      // Both old and new ignore-type values are recorded before the overwrite so the caller can
      // compare them.
      changes.setOldIgnoreTypeValue(existingData.getIgnoreType());
      changes.setNewIgnoreTypeValue(data.getIgnoreType());
      
      existingData.setIgnoreType(data.getIgnoreType());
      

      // Built before clearAttrDefMap so the stored entries can still be found by id path after the
      // list is emptied; the table keeps references to those same entry objects.
      Hashtable existingAttrDefMaps = constructAttrDefMappingHashtable(existingMap);
      

      // After clearing, only entries present in the incoming data are added back, so stored
      // entries whose id path is absent from the incoming data are dropped. Example: stored paths
      // P and Q, incoming P with a new field name plus a new path R gives P updated in place, R
      // added, Q gone, and mappingChanged true.
      existingData.clearAttrDefMap();
      

      // The incoming order decides the order in which entries are re-added.
      Enumeration enu = data.enumerateAttrDefMap();
      while (enu.hasMoreElements())
      {
        AutonomyAttrDefMapData attrDefMap = (AutonomyAttrDefMapData)enu.nextElement();
        // Each incoming entry is expected to carry a bread crumb path; this call dereferences it
        // without a null check.
        String bcIdPath = attrDefMap.getAttrDefBreadCrumbPath().getBreadCrumbIdPath();
        

        // A matching id path means the stored entry object is reused and edited rather than
        // replaced.
        if (existingAttrDefMaps.containsKey(bcIdPath))
        {
          AutonomyAttrDefMapData existingAttrDefMap = (AutonomyAttrDefMapData)existingAttrDefMaps.get(bcIdPath);
          
          // Field names are compared null-safely: two nulls count as equal, and null against a
          // value counts as different.
          boolean fieldNameEquals = existingAttrDefMap.getFieldName() == null ? attrDefMap.getFieldName() == null : existingAttrDefMap.getFieldName().equals(attrDefMap.getFieldName());
          // The other four settings are compared with ==, which suits primitive boolean getters.
          boolean arrayFieldEquals = existingAttrDefMap.getArrayField() == attrDefMap.getArrayField();
          boolean contentAreaEquals = existingAttrDefMap.getContentArea() == attrDefMap.getContentArea();
          

          boolean searchableFieldEquals = existingAttrDefMap.getSearchableField() == attrDefMap.getSearchableField();
          boolean defaultLabelFieldEquals = existingAttrDefMap.getDefaultLabelField() == attrDefMap.getDefaultLabelField();
          

          // Any one difference among these five settings rewrites all five and flags the mapping
          // as changed.
          if ((!fieldNameEquals) || (!arrayFieldEquals) || (!contentAreaEquals) || (!searchableFieldEquals) || (!defaultLabelFieldEquals))
          {
            existingAttrDefMap.setFieldName(attrDefMap.getFieldName());
            existingAttrDefMap.setArrayField(attrDefMap.getArrayField());
            existingAttrDefMap.setContentArea(attrDefMap.getContentArea());
            existingAttrDefMap.setSearchableField(attrDefMap.getSearchableField());
            existingAttrDefMap.setDefaultLabelField(attrDefMap.getDefaultLabelField());
            mappingChanged = true;
          }
          
          // Ordering is always copied but never flags a mapping change by itself. A reordering of
          // default label fields is caught earlier by checkWhetherCiNameChanged.
          existingAttrDefMap.setOrdering(attrDefMap.getOrdering());
          
          // The reused stored entry is appended again in the position of the incoming entry.
          existingData.addAttrDefMap(existingAttrDefMap);
        } else {
          // Entries with an unknown id path are built as fresh objects, so the incoming data
          // objects themselves are not attached to the stored map.
          AutonomyAttrDefMapData newAttrDefMap = new AutonomyAttrDefMapData();
          AttrDefBreadCrumbPathData newAttrDefBreadCrumbPath = new AttrDefBreadCrumbPathData();
          
          newAttrDefMap.setFieldName(attrDefMap.getFieldName());
          newAttrDefMap.setArrayField(attrDefMap.getArrayField());
          newAttrDefMap.setContentArea(attrDefMap.getContentArea());
          newAttrDefMap.setSearchableField(attrDefMap.getSearchableField());
          newAttrDefMap.setDefaultLabelField(attrDefMap.getDefaultLabelField());
          newAttrDefMap.setOrdering(attrDefMap.getOrdering());
          

          // copy the bread crumb path node by node
          Enumeration bcEnum = attrDefMap.getAttrDefBreadCrumbPath().enumerateBreadCrumb();
          while (bcEnum.hasMoreElements())
          {
            AttrDefBreadCrumbData bc = (AttrDefBreadCrumbData)bcEnum.nextElement();
            
            AttrDefBreadCrumbData newBc = new AttrDefBreadCrumbData();
            
            // Only node id and ordinal are carried into each new bread crumb.
            newBc.setNodeId(bc.getNodeId());
            newBc.setOrdinal(bc.getOrdinal());
            newAttrDefBreadCrumbPath.addBreadCrumb(newBc);
          }
          
          newAttrDefMap.setAttrDefBreadCrumbPath(newAttrDefBreadCrumbPath);
          
          existingData.addAttrDefMap(newAttrDefMap);
          
          // Adding any new entry always counts as a mapping change.
          mappingChanged = true;
        }
      }
      
      if (mappingChanged) {
        changes.setMappingChanged(true);
      }
      // Nothing is committed unless objectTypeDefinitionChanged() on the change record returns
      // true. Otherwise the edits made to existingData are not committed by this method.
      if (changes.objectTypeDefinitionChanged())
      {
        existingMap.commit();
      }
      // The change record is returned on both paths, committed or not.
      return changes;
    } catch (AuthorizationException ex) {
      if (mCtx != null) {
        mCtx.setRollbackOnly();
      }
      throw ex;
    } catch (ApplicationException ex) {
      if (mCtx != null) {
        mCtx.setRollbackOnly();
      }
      throw ex;
    } catch (ValidationException ex) {
      if (mCtx != null) {
        mCtx.setRollbackOnly();
      }
      throw ex;
    } finally {
      ContextLogger.popContext();
    }
  }
  
  // Unfiltered finder: returns the map with all its attribute mappings, whatever their searchable
  // flags. This is the lookup updateByObjectType relies on.
  public AutonomyContentTypeMap findAllAttrDefByObjectType(ObjectTypeRef objectTypeRef, RequestParameters parms) throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled())
    {
      log.debug("findAllAttrDefByObjectType(ObjectTypeRef objectTypeRef,RequestParameters parms)");
      DebugUtil.logParam(log, "findAllAttrDefByObjectType", "objectTypeRef", objectTypeRef);
      DebugUtil.logParam(log, "findAllAttrDefByObjectType", "parms", parms);
    }
    try
    {
      return 
      

        findByObjectType(objectTypeRef, parms, false);
    } finally {
      ContextLogger.popContext();
    }
  }
  
  // Unfiltered counterpart of findByContentManagementId; null when no map has that id.
  public AutonomyContentTypeMap findAllAttrDefByContentManagementId(ManagedObjectVCMRef vcmRef, RequestParameters parms) throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled())
    {
      log.debug("findAllAttrDefByContentManagementId(ManagedObjectVCMRef vcmRef,RequestParameters parms)");
      DebugUtil.logParam(log, "findAllAttrDefByContentManagementId", "vcmRef", vcmRef);
      DebugUtil.logParam(log, "findAllAttrDefByContentManagementId", "parms", parms);
    }
    try
    {
      return 
      

        findByContentManagementId(vcmRef, parms, false);
    } finally {
      ContextLogger.popContext();
    }
  }
  



  /**
   * Compares the ordered lists of default label attributes of both mappings.
   */
  protected boolean checkWhetherCiNameChanged(AutonomyContentTypeMapData existingData, AutonomyContentTypeMapData data)
  {
    Enumeration existingAttrDefMaps = existingData.enumerateAttrDefMap();
    Enumeration newAttrDefMaps = data.enumerateAttrDefMap();
    


    // Keys are the ordering values, so the TreeMap yields id paths in ascending ordering. Two
    // default label entries with the same ordering collide, and the later one enumerated wins.
    SortedMap<Integer, String> existingOrderedDefaultLableAttrMap = new TreeMap();
    while (existingAttrDefMaps.hasMoreElements())
    {
      AutonomyAttrDefMapData attrDefMapData = (AutonomyAttrDefMapData)existingAttrDefMaps.nextElement();
      // Only entries flagged as default label fields are compared; changes to other entries never
      // make this method return true.
      if (!attrDefMapData.getDefaultLabelField()) continue;
      existingOrderedDefaultLableAttrMap.put(new Integer(attrDefMapData.getOrdering()), attrDefMapData.getAttrDefBreadCrumbPath().getBreadCrumbIdPath());
    }
    



    SortedMap<Integer, String> newOrderedDefaultLableAttrMap = new TreeMap();
    while (newAttrDefMaps.hasMoreElements())
    {
      AutonomyAttrDefMapData attrDefMapData = (AutonomyAttrDefMapData)newAttrDefMaps.nextElement();
      if (!attrDefMapData.getDefaultLabelField()) continue;
      newOrderedDefaultLableAttrMap.put(new Integer(attrDefMapData.getOrdering()), attrDefMapData.getAttrDefBreadCrumbPath().getBreadCrumbIdPath());
    }
    



    // Comparing the value lists compares id paths position by position and ignores the ordering
    // numbers themselves. Example: stored {2: "a", 5: "b"} and new {1: "a", 3: "b"} both give [a,
    // b], so the result is false.
    List<String> existingValues = new ArrayList(existingOrderedDefaultLableAttrMap.values());
    List<String> newValues = new ArrayList(newOrderedDefaultLableAttrMap.values());
    

    // Example: stored {1: "b", 2: "a"} gives [b, a] and new {1: "a", 2: "b"} gives [a, b], so the
    // lists differ and the method returns true. Adding or removing a default label entry changes
    // the list length and also returns true.
    return !existingValues.equals(newValues);
  }
  
  // Indexes the map's attribute mappings by bread crumb id path, so each key maps to that entry
  // object. If two entries share an id path, the later one enumerated replaces the earlier.
  protected static Hashtable<String, AutonomyAttrDefMapData> constructAttrDefMappingHashtable(AutonomyContentTypeMap contentTypeMap)
  {
    Hashtable<String, AutonomyAttrDefMapData> hashtable = new Hashtable();
    
    AutonomyContentTypeMapData data = contentTypeMap.getData();
    Enumeration enu = data.enumerateAttrDefMap();
    while (enu.hasMoreElements()) {
      AutonomyAttrDefMapData attrDefData = (AutonomyAttrDefMapData)enu.nextElement();
      AttrDefBreadCrumbPathData attrDefPath = attrDefData.getAttrDefBreadCrumbPath();
      // An entry with no path gets a fresh empty path object, so the id path is read from it
      // instead of dereferencing null.
      if (attrDefPath == null)
      {
        attrDefPath = new AttrDefBreadCrumbPathData();
      }
      String idPath = attrDefPath.getBreadCrumbIdPath();
      
      hashtable.put(idPath, attrDefData);
    }
    
    return hashtable;
  }
  


  // objectTypeRef must be non-null, since its id is read unconditionally. Only the first element
  // of the result list is returned; any further matches are ignored, and an empty list gives null.
  private AutonomyContentTypeMap findByObjectType(ObjectTypeRef objectTypeRef, RequestParameters parms, boolean searchableFieldsOnly)
    throws ApplicationException, ValidationException
  {
    // The object type id is bound as parameter $1.
    String query = "select obj from com.garderen.as.client.common.AutonomyContentTypeMapData obj where objectTypeId.id = $1 ";
    Object[] queryParams = null;
    // The flag appends a condition on attrDefMaps.searchableField bound to TRUE as parameter $2,
    // so the parameter array grows from one element to two.
    if (searchableFieldsOnly)
    {
      query = query + " and obj.attrDefMaps.searchableField = $2 ";
      queryParams = new Object[] { objectTypeRef.getId(), Boolean.TRUE };
    } else {
      queryParams = new Object[] { objectTypeRef.getId() };
    }
    // The caller's RequestParameters, possibly null, are passed straight to findByQuery.
    IPagingList mapList = findByQuery(AutonomyContentTypeMap.class, query, queryParams, parms);
    
    if (mapList.size() > 0) {
      AutonomyContentTypeMap map = (AutonomyContentTypeMap)mapList.get(0);
      return map;
    }
    
    return null;
  }
  

  // Same shape as the object type query, but matched on contentManagementId.id. vcmRef must be
  // non-null, and only the first match is returned, or null when none match.
  private AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef vcmRef, RequestParameters parms, boolean searchableFieldsOnly)
    throws ApplicationException, ValidationException
  {
    String query = "select obj from com.garderen.as.client.common.AutonomyContentTypeMapData obj where contentManagementId.id = $1 ";
    


    Object[] queryParams = null;
    // true adds the searchableField = TRUE condition as $2; false binds the id alone.
    if (searchableFieldsOnly)
    {
      query = query + " and obj.attrDefMaps.searchableField = $2 ";
      queryParams = new Object[] { vcmRef.getId(), Boolean.TRUE };
    } else {
      queryParams = new Object[] { vcmRef.getId() };
    }
    IPagingList mapList = findByQuery(AutonomyContentTypeMap.class, query, queryParams, parms);
    
    if (mapList.size() > 0) {
      AutonomyContentTypeMap map = (AutonomyContentTypeMap)mapList.get(0);
      return map;
    }
    
    return null;
  }
}
