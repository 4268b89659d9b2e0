/*
 * Serves lookups, and one delete, of AutonomyContent records, each done by building a query string
 * over AutonomyContentData with positional $n placeholders and a matching parameter array. Every
 * query goes to the overridden findByQuery, which retries once when the persistence layer reports
 * a finder failure. Each overload without RequestParameters passes null to its full form. Every
 * public method pushes the "vcm.search" logging context and pops it in a finally block, so the
 * context stack stays balanced even when a query throws. Several finders include or exclude rows
 * by one fixed type id literal, which is written out again in each method that uses it.
 */
package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.pluggable.IAutonomyContentOps;
import com.garderen.as.client.ejb.pluggable.IAutonomyContentOpsLocal;
import com.garderen.as.client.ejb.pluggable.IAutonomyContentOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.pluggable.AutonomyContent;
import com.garderen.as.common.exception.PersistorFinderException;
import com.garderen.as.common.util.ArrayPagingList;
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

import java.util.ArrayList;
import java.util.List;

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
 * Stateless bean with remote and local views. The EJB and resource declarations publish names for
 * lookup. The class-level SUPPORTS attribute makes the finders join a caller's transaction when
 * one exists but never start one, and only removeByContentManagementId overrides this with
 * REQUIRED. Only callers in the listed role may invoke any method.
 */
@Stateless(name="AutonomyContentOps", description="The AutonomyContentOps bean", mappedName="AutonomyContentOps")
@Remote({IAutonomyContentOpsRemote.class})
@Local({IAutonomyContentOpsLocal.class})
@EJBs({@EJB(name="ejb/vignette.ejb.cms.CMSObjectGroup",  beanInterface=CMSObjectGroupHome.class, mappedName="vignette.ejb.cms.CMSObjectGroup"), @EJB(name="ejb/vignette.ejb.cms.FileSource",  beanInterface=FileSourceHome.class, mappedName="vignette.ejb.cms.FileSource"), @EJB(name="ejb/vignette.ejb.cms.ProgramInfo",  beanInterface=ProgramInfoHome.class, mappedName="vignette.ejb.cms.ProgramInfo"), @EJB(name="ejb/vignette.ejb.cms.Project",  beanInterface=ProjectHome.class, mappedName="vignette.ejb.cms.Project"), @EJB(name="ejb/vignette.ejb.cms.Record",  beanInterface=RecordHome.class, mappedName="vignette.ejb.cms.Record"), @EJB(name="ejb/vignette.ejb.cms.RecordSource",  beanInterface=RecordSourceHome.class, mappedName="vignette.ejb.cms.RecordSource"), @EJB(name="ejb/vignette.ejb.cms.StaticFile",  beanInterface=StaticFileHome.class, mappedName="vignette.ejb.cms.StaticFile"), @EJB(name="ejb/vignette.ejb.cms.Taxonomy",  beanInterface=TaxonomyHome.class, mappedName="vignette.ejb.cms.Taxonomy"), @EJB(name="ejb/vignette.ejb.cms.WfActivity",  beanInterface=WfActivityHome.class, mappedName="vignette.ejb.cms.WfActivity"), @EJB(name="ejb/vignette.ejb.cms.WfAssignment",  beanInterface=WfAssignmentHome.class, mappedName="vignette.ejb.cms.WfAssignment"), @EJB(name="ejb/vignette.ejb.cms.WfDefinition",  beanInterface=WfDefinitionHome.class, mappedName="vignette.ejb.cms.WfDefinition"), @EJB(name="ejb/vignette.ejb.cms.WfGroup",  beanInterface=WfGroupHome.class, mappedName="vignette.ejb.cms.WfGroup"), @EJB(name="ejb/vignette.ejb.cms.WfPayload",  beanInterface=WfPayloadHome.class, mappedName="vignette.ejb.cms.WfPayload"), @EJB(name="ejb/vignette.ejb.cms.WfProcess",  beanInterface=WfProcessHome.class, mappedName="vignette.ejb.cms.WfProcess"), @EJB(name="ejb/vignette.ejb.cms.WfProcessMgr",  beanInterface=WfProcessMgrHome.class, mappedName="vignette.ejb.cms.WfProcessMgr"), @EJB(name="ejb/vignette.ejb.cms.WfRequester",  beanInterface=WfRequesterHome.class, mappedName="vignette.ejb.cms.WfRequester"), @EJB(name="ejb/vignette.ejb.cms.WfRole",  beanInterface=WfRoleHome.class, mappedName="vignette.ejb.cms.WfRole"), @EJB(name="ejb/vignette.ejb.cms.WfUser",  beanInterface=WfUserHome.class, mappedName="vignette.ejb.cms.WfUser")})
@Resources({@Resource(name="jdbc/VgnTxDataSource", type=DataSource.class, mappedName="vignette.jdbc.VgnTxDataSource"), @Resource(name="jms/VgnXATopicConnectionFactory", type=TopicConnectionFactory.class, mappedName="vignette.jms.VgnXATopicConnectionFactory"), @Resource(name="jms/vignette.jms.topic.common.VgnGlobalCache", type=Topic.class, mappedName="vignette.jms.topic.common.VgnGlobalCache")})

@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed({"VignetteUser"})
@CallByReference
public class AutonomyContentOpsLogic extends UnmanagedObjectOpsLogic implements IAutonomyContentOps, IAutonomyContentOpsLocal, IAutonomyContentOpsRemote
{
  // Logger shared by all instances. Every debug call in this class is guarded by isDebugEnabled,
  // except the retry notice in findByQuery.
  private static final ContextLogger log = LoggingManager.getContextLogger(AutonomyContentOpsLogic.class);
  private static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
  // Returned by findFilesOfPlacementPathsOrIds when both inputs are empty, so every such caller
  // receives the same zero-length array instance.
  private static final AutonomyContent[] EMPTY_AUTONOMYCONTENT_ARRAY = new AutonomyContent[0];
  // Shared result returned by findByContentManagementIds for an empty ref array, so no query runs
  // for that case.
  private static final IPagingList EMPTY_IPAGINGLIST = new ArrayPagingList(null);

  @Override
  protected String getLoggingContext()
  {
    return "vcm.search";
  }

  // Delegates with null request parameters, which findByQuery receives unchanged. Every
  // one-argument overload below follows the same pattern.
  public AutonomyContent findByContentManagementId(ManagedObjectVCMRef vcmRef) throws ApplicationException, ValidationException
  {
    return findByContentManagementId(vcmRef, null);
  }

  // Returns the first matching record, or null when the query finds none. If several records share
  // the id, any after the first are ignored.
  public AutonomyContent findByContentManagementId(ManagedObjectVCMRef vcmRef, RequestParameters parms) throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findByContentManagementId(ManagedObjectVCMRef vcmRef,RequestParameters parms)");
      DebugUtil.logParam(log, "findByContentManagementId", "vcmRef", vcmRef);
      DebugUtil.logParam(log, "findByContentManagementId", "parms", parms);
    }
    try
    {
      // $1 is bound to the ref's id string by position, and the value is never spliced into the
      // query text.
      String query = "select obj from com.garderen.as.client.common.AutonomyContentData obj where contentManagementId.id = $1";
      Object[] queryParams = { vcmRef.getId() };
      IPagingList contentList = findByQuery(AutonomyContent.class, query, queryParams, parms);
      // A result count of zero gives null instead of throwing, and removeByContentManagementId
      // depends on that null to treat a missing record as nothing to remove.
      if (contentList.size() <= 0) return null;
      AutonomyContent autnContent = (AutonomyContent)contentList.get(0);
      return autnContent;
    } finally { ContextLogger.popContext(); }

  }

  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs) throws ApplicationException, ValidationException
  {
    return findByContentManagementIds(vcmRefs, null);
  }

  // Matches any of the given ids in a single query, by OR-ing one equality per ref.
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs, RequestParameters parms) throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs,RequestParameters parms)");
      DebugUtil.logParam(log, "findByContentManagementIds", "vcmRefs", vcmRefs);
      DebugUtil.logParam(log, "findByContentManagementIds", "parms", parms);
    }
    try
    {
      // An empty array short-circuits to the shared empty list before any query text is built.
      if (vcmRefs.length == 0) return EMPTY_IPAGINGLIST;

      // Capacity hint only. Because + binds tighter than <<, the value is (128 + n) << 6, so for 2
      // refs it is 130 << 6 = 8320 characters.
      StringBuilder queryBuf = new StringBuilder(128 + vcmRefs.length << 6);
      List queryParamList = new ArrayList();
      queryBuf.append("select obj from com.garderen.as.client.common.AutonomyContentData obj where (");
      // For three refs the loop yields "(contentManagementId.id = $1 OR contentManagementId.id =
      // $2 OR contentManagementId.id = $3)". Parameter i is added right after placeholder i + 1 is
      // written, which keeps list order and numbering in step.
      for (int i = 0; i < vcmRefs.length; i++) {
        if (i != 0) queryBuf.append(" OR ");
        queryBuf.append("contentManagementId.id = $").append(i + 1);
        queryParamList.add(vcmRefs[i].getId());
      }
      queryBuf.append(')');
      String query = queryBuf.toString();
      Object[] queryParams = queryParamList.toArray(new Object[queryParamList.size()]);
      IPagingList results = findByQuery(AutonomyContent.class, query, queryParams, parms);
      return results;
    } finally {
      ContextLogger.popContext();
    }
  }

  // REQUIRED gives the delete a transaction, either the caller's or a new one, so the lookup and
  // the remove share it.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void removeByContentManagementId(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("removeByContentManagementId(ManagedObjectVCMRef vcmRef)");
      DebugUtil.logParam(log, "removeByContentManagementId", "vcmRef", vcmRef);
    }
    try
    {
      // A plain this-call, so the finder runs inside the current transaction rather than through
      // the container. Only the first match is removed.
      AutonomyContent autnContent = findByContentManagementId(vcmRef, null);
      // A missing record is not an error, so the call returns quietly and nothing is marked for
      // rollback.
      if (autnContent == null) return;
      autnContent.remove();
    } catch (AuthorizationException e) { if (this.mCtx != null) this.mCtx.setRollbackOnly();
      throw e; } catch (ApplicationException e) {
      if (this.mCtx != null) this.mCtx.setRollbackOnly();
      throw e; } catch (ValidationException e) {
      if (this.mCtx != null) this.mCtx.setRollbackOnly();
      throw e; } finally { ContextLogger.popContext();
    }
  }

  public IPagingList findByObjectType(ObjectTypeRef objTypeRef) throws ApplicationException, ValidationException
  {
    return findByObjectType(objTypeRef, null);
  }

  // Returns every record whose objType.id equals the given type ref's id, paged according to
  // parms.
  public IPagingList findByObjectType(ObjectTypeRef objTypeRef, RequestParameters parms) throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findByObjectType(ObjectTypeRef objTypeRef,RequestParameters parms)");
      DebugUtil.logParam(log, "findByObjectType", "objTypeRef", objTypeRef);
      DebugUtil.logParam(log, "findByObjectType", "parms", parms);
    }
    try
    {
      String query = "select obj from com.garderen.as.client.common.AutonomyContentData obj where objType.id = $1";
      Object[] queryParams = { objTypeRef.getId() };
      IPagingList mapList = findByQuery(AutonomyContent.class, query, queryParams, parms);
      return mapList;
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findFilesByChannel(ChannelRef channelRef) throws ApplicationException, ValidationException
  {
    return findFilesByChannel(channelRef, null);
  }

  // Restricts a channel's records to those whose type id equals the fixed literal.
  public IPagingList findFilesByChannel(ChannelRef channelRef, RequestParameters parms) throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findFilesByChannel(ChannelRef channelRef,RequestParameters parms)");
      DebugUtil.logParam(log, "findFilesByChannel", "channelRef", channelRef);
      DebugUtil.logParam(log, "findFilesByChannel", "parms", parms);
    }
    try
    {
      // $1 is the channel id and $2 the type literal, bound in that order from queryParams.
      String query = "select obj from com.garderen.as.client.common.AutonomyContentData obj where channelData.channel.id = $1 and objType.id = $2";
      Object[] queryParams = { channelRef.getId(), "STATICFILE00000000000000000000000000TYPE" };
      IPagingList mapList = findByQuery(AutonomyContent.class, query, queryParams, parms);
      return mapList;
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findContentInstancesByChannel(ChannelRef channelRef) throws ApplicationException, ValidationException
  {
    return findContentInstancesByChannel(channelRef, null);
  }

  // Uses the same channel match as findFilesByChannel but with the opposite type test, so a record
  // with the literal type id is never returned here.
  public IPagingList findContentInstancesByChannel(ChannelRef channelRef, RequestParameters parms) throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findContentInstancesByChannel(ChannelRef channelRef,RequestParameters parms)");
      DebugUtil.logParam(log, "findContentInstancesByChannel", "channelRef", channelRef);
      DebugUtil.logParam(log, "findContentInstancesByChannel", "parms", parms);
    }
    try
    {
      String query = "select obj from com.garderen.as.client.common.AutonomyContentData obj where channelData.channel.id = $1 and objType.id != $2";
      Object[] queryParams = { channelRef.getId(), "STATICFILE00000000000000000000000000TYPE" };
      IPagingList contentList = findByQuery(AutonomyContent.class, query, queryParams, parms);
      return contentList;
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findContentInstancesReferencingPlacementPath(String placementPath) throws ApplicationException, ValidationException
  {
    return findContentInstancesReferencingPlacementPath(placementPath, null);
  }

  // Matches on exact equality of referencedPathData.placementPath. The path string is bound as
  // given, with no normalisation or wildcard handling.
  public IPagingList findContentInstancesReferencingPlacementPath(String placementPath, RequestParameters parms)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findContentInstancesReferencingPlacementPath(String placementPath,RequestParameters parms)");
      DebugUtil.logParam(log, "findContentInstancesReferencingPlacementPath", "placementPath", placementPath);
      DebugUtil.logParam(log, "findContentInstancesReferencingPlacementPath", "parms", parms);
    }
    try
    {
      String query = "select obj from com.garderen.as.client.common.AutonomyContentData obj where referencedPathData.placementPath = $1 and objType.id != $2";
      Object[] queryParams = { placementPath, "STATICFILE00000000000000000000000000TYPE" };
      IPagingList contentList = findByQuery(AutonomyContent.class, query, queryParams, parms);
      return contentList;
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef guid) throws ApplicationException, ValidationException
  {
    return findContentInstancesReferencingGUID(guid, null);
  }

  // Finds non-file-type records whose referencedGUIDData.guid.id equals the id of the given ref.
  public IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef guid, RequestParameters parms) throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findContentInstancesReferencingGUID(ManagedObjectVCMRef guid,RequestParameters parms)");
      DebugUtil.logParam(log, "findContentInstancesReferencingGUID", "guid", guid);
      DebugUtil.logParam(log, "findContentInstancesReferencingGUID", "parms", parms);
    }
    try
    {
      String query = "select obj from com.garderen.as.client.common.AutonomyContentData obj where referencedGUIDData.guid.id = $1 and objType.id != $2";
      Object[] queryParams = { guid.getId(), "STATICFILE00000000000000000000000000TYPE" };
      IPagingList contentList = findByQuery(AutonomyContent.class, query, queryParams, parms);
      return contentList;
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findContentInstancesReferencingObjRef(ManagedObjectRef objRef) throws ApplicationException, ValidationException
  {
    return findContentInstancesReferencingObjRef(objRef, null);
  }

  // Matches records whose referenced object ref agrees with objRef on seven fields at once. A
  // field that objRef leaves empty must also be undefined in the stored record, so a ref with
  // fewer keys does not match records that store more.
  public IPagingList findContentInstancesReferencingObjRef(ManagedObjectRef objRef, RequestParameters parms)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findContentInstancesReferencingObjRef(ManagedObjectRef objRef,RequestParameters parms)");
      DebugUtil.logParam(log, "findContentInstancesReferencingObjRef", "objRef", objRef);
      DebugUtil.logParam(log, "findContentInstancesReferencingObjRef", "parms", parms);
    }
    try
    {
      ObjectTypeRef objTypeRef = objRef.getObjectTypeRef();

      AppObjectId attributeDefinitionId1 = null;
      AppObjectId attributeDefinitionId2 = null;
      Integer keyInt1 = null;
      Integer keyInt2 = null;
      String keyString1 = null;
      String keyString2 = null;

      // Only the first two keys are read and any further keys are ignored. A null slot counts the
      // same as a missing key.
      AttributeData[] keys = objRef.getKeys();
      if ((keys.length > 0) && (keys[0] != null))
      {
        attributeDefinitionId1 = keys[0].getAttributeDefinitionId();
        Object val = keys[0].getValue();
        // An Integer value fills keyInt1 and leaves keyString1 null. Any other type is stored
        // through toString in keyString1, so exactly one of the pair is set for a present key.
        if ((val instanceof Integer)) keyInt1 = (Integer)val; else {
          keyString1 = val.toString();
        }
      }
      if ((keys.length > 1) && (keys[1] != null))
      {
        attributeDefinitionId2 = keys[1].getAttributeDefinitionId();
        Object val = keys[1].getValue();
        if ((val instanceof Integer)) keyInt2 = (Integer)val; else {
          keyString2 = val.toString();
        }

      }

      List queryParamList = new ArrayList();
      int numParams = 0;

      // Fixed capacity hint sized for all seven predicates plus the type test.
      StringBuilder queryBuf = new StringBuilder(600);
      queryBuf.append("select obj from com.garderen.as.client.common.AutonomyContentData obj where");

      // With no type ref the query requires the stored field to be undefined, not merely ignored.
      // A ref without a type therefore matches only references that were stored without one.
      if (objTypeRef == null)
      {
        queryBuf.append(" is_undefined(referencedObjRefData.objType.id) and");
      }
      else
      {
        // Pre-increment numbers the placeholders $1, $2 and so on in the order they are appended.
        // Each add follows its append, so list position i holds the value for $(i+1).
        queryBuf.append(" referencedObjRefData.objType.id = $").append(++numParams).append(" and");
        queryParamList.add(objTypeRef.getId());
      }

      // Example: a ref with a type and one Integer key gives type = $1, attributeDefinition1 = $2,
      // keyString1 undefined, keyInt1 = $3, the three second-key fields undefined, then objType.id
      // != $4.
      if (attributeDefinitionId1 == null)
      {
        queryBuf.append(" is_undefined(referencedObjRefData.attributeDefinition1.id) and");
      }
      else
      {
        queryBuf.append(" referencedObjRefData.attributeDefinition1.id = $").append(++numParams).append(" and");
        queryParamList.add(attributeDefinitionId1.getId());
      }

      if (keyString1 == null)
      {
        queryBuf.append(" is_undefined(referencedObjRefData.keyString1) and");
      }
      else
      {
        queryBuf.append(" referencedObjRefData.keyString1 = $").append(++numParams).append(" and");
        queryParamList.add(keyString1);
      }

      if (keyInt1 == null)
      {
        queryBuf.append(" is_undefined(referencedObjRefData.keyInt1) and");
      }
      else
      {
        queryBuf.append(" referencedObjRefData.keyInt1 = $").append(++numParams).append(" and");
        queryParamList.add(keyInt1);
      }

      if (attributeDefinitionId2 == null)
      {
        queryBuf.append(" is_undefined(referencedObjRefData.attributeDefinition2.id) and");
      }
      else
      {
        queryBuf.append(" referencedObjRefData.attributeDefinition2.id = $").append(++numParams).append(" and");
        queryParamList.add(attributeDefinitionId2.getId());
      }

      if (keyString2 == null)
      {
        queryBuf.append(" is_undefined(referencedObjRefData.keyString2) and");
      }
      else
      {
        queryBuf.append(" referencedObjRefData.keyString2 = $").append(++numParams).append(" and");
        queryParamList.add(keyString2);
      }

      if (keyInt2 == null)
      {
        queryBuf.append(" is_undefined(referencedObjRefData.keyInt2) and");
      }
      else
      {
        queryBuf.append(" referencedObjRefData.keyInt2 = $").append(++numParams).append(" and");
        queryParamList.add(keyInt2);
      }

      // The final clause carries no trailing "and", which closes the chain that each earlier
      // predicate left open, and it excludes records of the fixed type.
      queryBuf.append(" objType.id != $").append(++numParams);
      queryParamList.add("STATICFILE00000000000000000000000000TYPE");

      String query = queryBuf.toString();
      Object[] queryParams = queryParamList.toArray(new Object[queryParamList.size()]);

      IPagingList contentList = findByQuery(AutonomyContent.class, query, queryParams, parms);
      return contentList;
    } finally {
      ContextLogger.popContext();
    }
  }

  public AutonomyContent[] findFilesOfPlacementPathsOrIds(String[] placementPaths, ManagedObjectVCMRef[] contentMgmtIds)
    throws ApplicationException, ValidationException
  {
    return findFilesOfPlacementPathsOrIds(placementPaths, contentMgmtIds, null);
  }

  // Returns file-type records that match any of the given placement paths or any of the given ids,
  // as a plain array instead of a paging list.
  public AutonomyContent[] findFilesOfPlacementPathsOrIds(String[] placementPaths, ManagedObjectVCMRef[] contentMgmtIds, RequestParameters parms)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findFilesOfPlacementPathsOrIds(String[] placementPaths,ManagedObjectVCMRef[] contentMgmtIds,RequestParameters parms)");
      DebugUtil.logParam(log, "findFilesOfPlacementPathsOrIds", "placementPaths", placementPaths);
      DebugUtil.logParam(log, "findFilesOfPlacementPathsOrIds", "contentMgmtIds", contentMgmtIds);
      DebugUtil.logParam(log, "findFilesOfPlacementPathsOrIds", "parms", parms);
    }
    try
    {
      // Both arrays must be non-null. Only when both are empty does the method skip the query, and
      // a single empty array simply leaves out its group.
      if ((placementPaths.length == 0) && (contentMgmtIds.length == 0)) return EMPTY_AUTONOMYCONTENT_ARRAY;

      // Capacity hint allowing 128 characters per path and 64 per id. For 2 paths and 1 id it is
      // 128 + 256 + 64 = 448.
      StringBuilder queryBuf = new StringBuilder(128 + (placementPaths.length << 7) + (contentMgmtIds.length << 6));

      List queryParamList = new ArrayList();

      // Running placeholder number shared by both groups, so id placeholders continue after the
      // path placeholders instead of restarting at $1.
      int bind_val = 0;

      queryBuf.append("select obj from com.garderen.as.client.common.AutonomyContentData obj where (");
      if (placementPaths.length > 0)
      {
        if (log.isDebugEnabled()) log.debug("Using bind variables for " + placementPaths.length + " placement paths");
        queryBuf.append(" (");
        // For paths {a, b} and one id the text becomes "where ( (placementPath = $1 OR
        // placementPath = $2) or (contentManagementId.id = $3)) and objType.id = $4".
        for (int i = 0; i < placementPaths.length; i++)
        {
          queryParamList.add(placementPaths[i]);

          if (i != 0) queryBuf.append(" OR ");
          queryBuf.append("placementPath = $" + (bind_val + 1));
          bind_val++;
        }

        queryBuf.append(')');
      }

      if (contentMgmtIds.length > 0)
      {
        // " or" is written only when a path group precedes, so a lone id group follows the opening
        // parenthesis directly.
        if (placementPaths.length != 0) queryBuf.append(" or");
        queryBuf.append(" (");
        for (int i = 0; i < contentMgmtIds.length; i++) {
          queryParamList.add(contentMgmtIds[i].getId());

          if (i != 0) queryBuf.append(" OR ");
          queryBuf.append("contentManagementId.id = $" + (bind_val + 1));
          bind_val++;
        }
        queryBuf.append(')');
      }

      // The closing parenthesis ends the outer OR group before the type test is ANDed on.
      // ++bind_val takes the next free number, which is $4 in the example above.
      queryBuf.append(") and objType.id = $" + ++bind_val);
      queryParamList.add("STATICFILE00000000000000000000000000TYPE");

      Object[] queryParams = queryParamList.toArray(new Object[queryParamList.size()]);

      String query = queryBuf.toString();
      IPagingList fileList = findByQuery(AutonomyContent.class, query, queryParams, parms);
      // The paging result is flattened through asList into a typed array, so the caller receives
      // no paging information.
      List subList = fileList.asList();
      AutonomyContent[] results = (AutonomyContent[])(AutonomyContent[])(AutonomyContent[])subList.toArray(new AutonomyContent[subList.size()]);
      return results;
    } finally {
      ContextLogger.popContext();
    }
  }

  @Override
  public IPagingList findByQuery(Class c, String query, Object[] queryParams, RequestParameters reqParams)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findByQuery(Class c,String query,Object[] queryParams,RequestParameters reqParams)");
      DebugUtil.logParam(log, "findByQuery", "c", c);
      DebugUtil.logParam(log, "findByQuery", "query", query);
      DebugUtil.logParam(log, "findByQuery", "queryParams", queryParams);
      DebugUtil.logParam(log, "findByQuery", "reqParams", reqParams);
    }
    IPagingList contentList = null;
    try
    {
      // Holds the first attempt's result. contentList stays null only if an exception leaves the
      // method, so the return never yields null from this path.
      contentList = super.findByQuery(c, query, queryParams, reqParams);
    }
    catch (ApplicationException ae)
    {
      Throwable t = ae.getCausedByException();
      if ((t instanceof PersistorFinderException))
      {
        log.debug("recoverable: Autonomy object lookup failed, will wait and retry one time.");
        try
        {
          // Blocks the calling thread for 2000 ms before the retry. An interrupt during the pause
          // is caught and ignored, and the retry still runs.
          Thread.currentThread(); Thread.sleep(2000L);
        }
        catch (Exception ex)
        {
        }
        // Second and final attempt. If this call throws, the exception propagates to the caller
        // with no further retry, while the finally block still pops the logging context.
        contentList = super.findByQuery(c, query, queryParams, reqParams);
      }
      else {
        throw ae;
      }
    }
    finally {
      ContextLogger.popContext();
    }
    return contentList;
  }
}
