/*
 * Server logic for content types, built on the object type logic it extends. It adds content-type
 * capabilities, authorization checks and events around the parent's commit and remove. Commit
 * checks authorization, hands off to the parent, turns a unique-name constraint failure into a
 * validation error and fires a create event for new types. Remove also refuses types that describe
 * a site, then fires a remove event. Reference lookups walk the type graph in both directions: one
 * reads each type's own references, the other queries for types that point at a given type.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.ContentTypeDBQuery;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ContentTypeTrackedProp;
import com.garderen.as.client.common.ContentTypeWhereClause;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ITrackedChange;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.VCMObjectRef;
import com.garderen.as.client.ejb.IContentTypeOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.server.event.AsContentTypeEvent;
import com.garderen.as.server.event.AsEventManager;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.persist.ContentTypePersistor;
import com.garderen.as.server.persist.ObjectTypePersistor;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.as.server.persist.dao.AsSiteDao;
import com.garderen.as.server.persist.xml.ContentTypeHandler;
import com.garderen.as.server.persist.xml.ContentTypeSerializer;
import com.garderen.as.server.persist.xml.ManagedObjectHandler;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.cms.server.dao.AsMoMetaDataDao;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContentTypeOpsLogic
  extends ObjectTypeOpsLogic
  implements IContentTypeOps
{
  private static final ContextLogger log = LoggingManager.getContextLogger(ContentTypeOpsLogic.class.getName());
  /**
   * Name of the database unique-name index; fullCommit checks a failed commit against the same
   * text to report a duplicate name.
   */
  private static final String UNIQUE_NAME_CONSTRAINT = "vgnIXObjName";
  /**
   * Reserved package prefix for bean class names; detectAndValidateChanges tests against the same
   * text.
   */
  private static final String COM_VIGNETTE_PREFIX = "com.garderen.";
  
  protected String getLoggingContext() {
    // The logging context is pushed around the public methods below; the capability array lists
    // the content-type capabilities added on top of the parent's.
    return "vcm.appsvcs.content"; } private static final Capability[] additionalCapabilities = { Capabilities.MANAGE_CAPABILITIES, Capabilities.CONTENT_TYPE_DELETE, Capabilities.CONTENT_TYPE_READ, Capabilities.CONTENT_TYPE_WRITE };
  private static Capability[] allCapabilities = null;
  
  /**
   * Built on the first call by combining the parent's capabilities with additionalCapabilities,
   * then kept in the static field and returned to every later caller and instance.
   */
  public Capability[] getAllCapabilities() { if (allCapabilities == null) {
      allCapabilities = ArrayUtil.combine(super.getAllCapabilities(), additionalCapabilities);
    }
    return allCapabilities;
  }
  
  /**
   * Every id passed here is treated as a content type, so one content type query serves them all
   * and the set is reported as never mixed.
   */
  protected ManagedObjectDBQuery getFindByIdsQuery(List<ManagedObjectRef> ids) { return new ContentTypeDBQuery(); }

  protected boolean isFindByIdsQueryHeterogeneous(List<ManagedObjectRef> ids) { return false; }

  protected Class getPersistClass() { return ContentTypePersistor.class; }

  /**
   * New types need the manage and write capabilities outright, since there is no stored object to
   * check against; existing types need write permission on the object itself.
   */
  protected ManagedObject fullCommit(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ArgumentValidator.checkNotNull(object, "object");
    if (object.isNew()) {
      Capability[] capabilities = { Capabilities.MANAGE_CAPABILITIES, Capabilities.CONTENT_TYPE_WRITE };
      
      AuthorizationHelper.verifyAuthorization(capabilities);
    } else {
      AuthorizationHelper.verifyAuthorization(object, Capabilities.CONTENT_TYPE_WRITE);
    }
    
    ContentType ct = (ContentType)object;
    // Read before the parent commit runs, so the create event below depends on the state the
    // caller passed in.
    boolean isNew = ct.isNew();
    
    ManagedObject mo = null;
    
    try
    {
      mo = super.fullCommit(object);
    } catch (ApplicationException ae) {
      // A duplicate name becomes a validation error whose message carries the offending name; any
      // other failure is rethrown unchanged.
      if (getPersistor().isConstraintViolated(ae, "vgnIXObjName"))
      {
        MsgObject msg = ServerLogicCmMsg.getMsgObject("27", new String[] { ct.getData().getName() });
        
        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ct, msg, ae);
      }
      
      throw ae;
    }
    
    if (isNew)
    {
      // Fired only after a new type commits successfully, with the ref built from the committed
      // object the parent returned.
      AsContentTypeEvent event = new AsContentTypeEvent("ContentType.Create", new ContentTypeRef(mo));
      
      AsEventManager.fireEvent(event);
    }
    
    return mo;
  }
  
  public IPagingList findAll(RequestParameters parms)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("findAll(RequestParameters parms)");
      DebugUtil.logParam(log, "findAll", "parms", parms);
    }
    try {
      // No where clause is set, so every content type matches; the request parameters shape the
      // page that is returned.
      ContentTypeDBQuery q = new ContentTypeDBQuery();
      return QueryManager.execute(q, parms);
    } finally {
      ContextLogger.popContext();
    }
  }
  
  public Set<ContentTypeRef> findContentTypeRefsForProject(VCMObjectRef projectRef)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("findContentTypeRefsForProject(VCMObjectRef projectRef)");
      DebugUtil.logParam(log, "findContentTypeRefsForProject", "projectRef", projectRef);
    }
    // This early return sits outside the try, so the context is popped here by hand; a null
    // project yields an empty set rather than an error.
    if (projectRef == null) {
      ContextLogger.popContext();
      return new HashSet(0);
    }
    try {
      try
      { Set<String> ids = AsMoMetaDataDao.getContentTypeIdsForProject(projectRef.getObjectId());
        Set<ContentTypeRef> refs = new HashSet(128);
        for (String id : ids) {
          refs.add(new ContentTypeRef(id));
        }
        return refs;
      }
      catch (SQLException e) {
        MsgObject msg = ServerPersistMsg.getMsgObject("105", e.getMessage());
        throw ApplicationException.getOne(ASErrorCode.DB_ERROR, ObjectTypeOpsLogic.class, msg, e);
      }
    }
    finally
    {
      ContextLogger.popContext();
    }
  }
  
  public void fullRemove(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Checks run in a fixed order, all before anything is removed: null argument, wrong type,
    // authorization, then the site-descriptor rule.
    if (object == null)
    {
      MsgObject mo = ServerLogicCmMsg.getMsgObject("2");
      
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentTypeOpsLogic.class, mo);
    }
    
    if (!(object instanceof ContentType))
    {
      MsgObject mo = ServerLogicCmMsg.getMsgObject("3");
      
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentTypeOpsLogic.class, mo);
    }
    
    Capability[] capabilities = { Capabilities.MANAGE_CAPABILITIES, Capabilities.CONTENT_TYPE_DELETE };
    
    AuthorizationHelper.verifyAuthorization(object, capabilities);
    
    // A content type that describes a site cannot be removed
    if (isSiteDescriptor((ContentType)object))
    {
      MsgObject mo = ServerLogicCmMsg.getMsgObject("58", object.getName());
      
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_REMOVE_ERROR, ContentTypeOpsLogic.class, mo);
    }
    
    // The remove event is fired only if the parent removal returns normally.
    super.fullRemove(object);
    
    ContentType ct = (ContentType)object;
    
    AsContentTypeEvent event = new AsContentTypeEvent("ContentType.Remove", new ContentTypeRef(ct));
    
    AsEventManager.fireEvent(event);
  }
  
  public ContentType[] findAllReferencedTypes(ContentType ct)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("findAllReferencedTypes(ContentType ct)");
      DebugUtil.logParam(log, "findAllReferencedTypes", "ct", ct);
    }
    try {
      // The visited set starts empty and is shared by the whole walk, so each referenced type is
      // loaded and returned once even when reached by several routes.
      List<ContentType> referencedTypes = findAllReferencedTypesForType(ct, new HashSet(128));
      
      return referencedTypes.toArray(new ContentType[referencedTypes.size()]);
    }
    finally {
      ContextLogger.popContext();
    }
  }
  
  /**
   * Depth first: each newly seen type is followed directly by the types it reaches. The start type
   * is not pre-marked, so a cycle leads back to it. With A referencing B and B referencing A, a
   * walk from A returns B then A, and stops because A's reference to B is already visited.
   */
  private List<ContentType> findAllReferencedTypesForType(ContentType ct, Set<ContentTypeRef> processedCtRefs)
    throws ApplicationException, ValidationException
  {
    ContentTypeRef[] referencedCtIds = ct.getData().findReferencedTypes();
    
    // Only follow types not already visited, so cyclic references terminate
    Set<ContentTypeRef> referencedCtRefs = new HashSet(referencedCtIds.length);
    for (ContentTypeRef referencedCtId : referencedCtIds) {
      if (!processedCtRefs.contains(referencedCtId)) {
        referencedCtRefs.add(referencedCtId);
        processedCtRefs.add(referencedCtId);
      }
    }
    
    List<ContentType> referencedTypes = new ArrayList(128);
    for (ContentTypeRef referencedCtRef : referencedCtRefs) {
      // Each ref is loaded by its own lookup, so one call does one load per distinct referenced
      // type.
      ContentType referencedType = (ContentType)ManagedObject.findById(referencedCtRef);
      
      referencedTypes.add(referencedType);
      referencedTypes.addAll(findAllReferencedTypesForType(referencedType, processedCtRefs));
    }
    
    return referencedTypes;
  }
  
  public ContentType[] findAllReferringTypes(ContentType ct)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("findAllReferringTypes(ContentType ct)");
      DebugUtil.logParam(log, "findAllReferringTypes", "ct", ct);
    }
    try {
      // The start type is passed twice: once as the fixed type to exclude and once as the first
      // type to query for.
      List<ContentType> list = findAllReferringTypesForType(ct, ct, new ArrayList());
      
      return list.toArray(new ContentType[list.size()]);
    }
    finally {
      ContextLogger.popContext();
    }
  }
  
  /**
   * Each level runs one database query for types that reference the given type. The shared
   * referrers list both collects results and marks visited types, so each type is queried once.
   * For example, with B referencing A and C referencing B, a call for A finds B, then C through B,
   * and returns [B, C].
   */
  private List<ContentType> findAllReferringTypesForType(ContentType originalType, ContentType type, List<ContentType> referrers)
    throws ApplicationException, ValidationException
  {
    ContentTypeWhereClause wc = new ContentTypeWhereClause();
    wc.checkReferencedContentType(ObjectQueryOp.EQUAL, (ContentTypeRef)type.getManagedObjectRef());
    
    ContentTypeDBQuery q = new ContentTypeDBQuery();
    q.setWhereClause(wc);
    
    List<ContentType> results = QueryManager.execute(q).asList();
    
    for (ContentType result : results) {
      // Skipping the original type keeps it out of its own result when references loop back to it.
      if ((!result.equals(originalType)) && (!referrers.contains(result)))
      {
        referrers.add(result);
        
        List<ContentType> parentReferrers = findAllReferringTypesForType(originalType, result, referrers);
        
        for (Object parentReferrer : parentReferrers) { ContentType ct;
          ct = (ContentType)parentReferrer;
          if (!referrers.contains(ct))
          {
            referrers.add(ct);
          }
        }
      }
    }
    return referrers;
  }
  
  protected void validate(ObjectType ot)
    throws ValidationException, ApplicationException
  {
    // Parent validation runs outside the try, so its exceptions reach the caller exactly as
    // thrown.
    super.validate(ot);
    try {
      ObjectTypeData otd = ot.getData();
      
      RelationData[] relations = otd.getRelation();
      if (relations != null) {
        for (RelationData relation : relations) {
          // Each relation is linked back to its owning type data before the record source XML is
          // requested.
          relation.setParentData(otd);
        }
      }
      // The returned XML is not kept. Any exception from this call or from the loop above is
      // reported as a validation error with code UNKNOWN and message key 2.
      getRecordSourceXML(otd);
    } catch (Exception e)
    {
      MsgObject mo = ServerLogicCmMsg.getMsgObject("2");
      
      throw ValidationException.getOne(ASErrorCode.UNKNOWN, ContentTypeOpsLogic.class, mo, e);
    }
  }
  
  /**
   * Guards bean class names in the reserved "com.garderen." prefix. Every tracked original value
   * except the last fails outright if it has the prefix. The last fails only when it differs from
   * the current name. For example, "com.garderen.X" changed to "my.Y" is rejected, while "my.Y"
   * changed to "com.garderen.X" passes this check.
   */
  protected void detectAndValidateChanges(ObjectType ot)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    // Parent change checks run first; the bean class name rule below applies only when that
    // property has tracked changes.
    super.detectAndValidateChanges(ot);
    
    ContentType ct = (ContentType)ot;
    if (ct.hasChanges(ContentTypeTrackedProp.BEAN_CLASS_NAME))
    {
      String name = null;
      List<ITrackedChange> changes = ct.getChanges(ContentTypeTrackedProp.BEAN_CLASS_NAME);
      for (ITrackedChange change : changes) {
        String newName = (String)change.getOriginalValue();
        if ((name != null) && (name.startsWith("com.garderen.")))
        {
          MsgObject mo = ServerLogicCmMsg.getMsgObject("32");
          throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ContentTypeOpsLogic.class, mo);
        }
        name = newName;
      }
      
      ContentTypeData ctd = ct.getData();
      // The current bean class name, which is the value saved if validation passes.
      String finalName = ctd.getBeanClassName();
      if ((name != null) && (name.startsWith("com.garderen.")) && (!name.equals(finalName)))
      {
        MsgObject mo = ServerLogicCmMsg.getMsgObject("32");
        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ContentTypeOpsLogic.class, mo);
      }
    }
  }
  
  public void flushAllContentTypes()
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("flushAllContentTypes()");
    }
    try
    {
      ObjectTypePersistor persistor = (ObjectTypePersistor)getPersistor();
      persistor.flushContentTypesFromCache();
    } catch (Exception e) {
      // Marks the transaction for rollback before the failure is wrapped and rethrown.
      enableInTransactionRollbackOnlyMode();
      throw applicationException(e);
    } finally {
      ContextLogger.popContext();
    }
  }
  
  /**
   * Content types are exported with their own serializer and imported with their own handler, each
   * built fresh on every call.
   */
  protected ManagedObjectSerializer getManagedObjectSerializer() {
    return new ContentTypeSerializer();
  }
  
  protected ManagedObjectHandler getManagedObjectHandler(ObjectTypeRef objectTypeRef, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return new ContentTypeHandler(objectTypeRef, importControl);
  }
  
  private boolean isSiteDescriptor(ContentType ct)
    throws ApplicationException, ValidationException
  {
    try {
      // Looks up sites that use this type as their descriptor; a null result and an empty result
      // both mean none.
      SiteRef[] sites = AsSiteDao.getSiteIdsByDescriptorContentTypeId(new ContentTypeRef(ct));
      return (sites != null) && (sites.length > 0);
    } catch (SQLException e) {
      MsgObject msg = ServerPersistMsg.getMsgObject("105", e.getMessage());
      throw ApplicationException.getOne(ASErrorCode.DB_ERROR, ContentTypeOpsLogic.class, msg, e);
    }
  }
  
  /**
   * Looks up by content management id and returns the first match or null. A failed lookup is
   * rethrown as an unchecked exception, so it is not read as no match.
   */
  protected ObjectType findExisting(ManagedObjectVCMRef otid)
  {
    try
    {
      ContentTypeWhereClause wc = new ContentTypeWhereClause();
      wc.checkContentManagementId(ObjectQueryOp.EQUAL, otid);
      
      ContentTypeDBQuery q = new ContentTypeDBQuery();
      q.setWhereClause(wc);
      
      // If several types share the id, only the first one returned is used.
      List list = QueryManager.execute(q).asList();
      if (list.isEmpty()) {
        return null;
      }
      
      return (ContentType)list.get(0);
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
