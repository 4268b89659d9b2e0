/*
 * Exposes workflow management as a stateless session bean over the content management API: reading
 * processes and definitions, querying payloads, starting, cancelling and updating processes,
 * reassigning tasks, linking escalation handlers, and importing or exporting definitions as XML.
 * Most public methods follow one pattern. They push the "vcm.workflow" logging context, check
 * capabilities through AuthorizationHelper, and reach the content store through the CMS handle
 * from ConfigUtil. They then turn CMSException and RemoteException into ApplicationException and
 * pop the context in finally. Methods that change data run with a required transaction and mark it
 * rollback-only before rethrowing any failure. Private helpers resolve definitions, test whether a
 * process or activity is still open, and apply payload changes, so the public methods share one
 * lookup and state rule.
 */
package com.garderen.as.server.logic.workflow;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IWorkflowMgmtOps;
import com.garderen.as.client.ejb.IWorkflowMgmtOpsLocal;
import com.garderen.as.client.ejb.IWorkflowMgmtOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.as.server.persist.xml.AsObjectSerializer;
import com.garderen.as.server.persist.xml.WfDefinitionHandler;
import com.garderen.as.server.persist.xml.WfDefinitionSerializer;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityBundleFlags;
import com.garderen.cms.client.common.WfDefaultCode;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.common.WfDefinitionQuery;
import com.garderen.cms.client.common.WfDefinitionWhereClause;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfPayloadQuery;
import com.garderen.cms.client.common.WfPayloadWhereClause;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfState;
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
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.QueryOps;
import com.garderen.cms.client.javabean.WfActivity;
import com.garderen.cms.client.javabean.WfAssignment;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfPayload;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.cms.client.javabean.WfProcessMgr;
import com.garderen.cms.client.javabean.WfUser;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.util.VgnException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resources;
import javax.annotation.security.RolesAllowed;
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
 * The SUPPORTS default lets read methods join a caller's transaction when one exists and run
 * without one otherwise. Methods that change workflow data override this with REQUIRED. Only
 * callers in the declared role may invoke the bean.
 */
@Stateless(name = "WorkflowMgmtOps", description = "The WorkflowMgmtOps bean", mappedName = "WorkflowMgmtOps")
@Remote({IWorkflowMgmtOpsRemote.class})
@Local({IWorkflowMgmtOpsLocal.class})
@EJBs({@javax.ejb.EJB(name = "ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface = CMSObjectGroupHome.class, mappedName = "vignette.ejb.cms.CMSObjectGroup"), @javax.ejb.EJB(name = "ejb/vignette.ejb.cms.FileSource", beanInterface = FileSourceHome.class, mappedName = "vignette.ejb.cms.FileSource"), @javax.ejb.EJB(name = "ejb/vignette.ejb.cms.ProgramInfo", beanInterface = ProgramInfoHome.class, mappedName = "vignette.ejb.cms.ProgramInfo"), @javax.ejb.EJB(name = "ejb/vignette.ejb.cms.Project", beanInterface = ProjectHome.class, mappedName = "vignette.ejb.cms.Project"), @javax.ejb.EJB(name = "ejb/vignette.ejb.cms.Record", beanInterface = RecordHome.class, mappedName = "vignette.ejb.cms.Record"), @javax.ejb.EJB(name = "ejb/vignette.ejb.cms.RecordSource", beanInterface = RecordSourceHome.class, mappedName = "vignette.ejb.cms.RecordSource"), @javax.ejb.EJB(name = "ejb/vignette.ejb.cms.StaticFile", beanInterface = StaticFileHome.class, mappedName = "vignette.ejb.cms.StaticFile"), @javax.ejb.EJB(name = "ejb/vignette.ejb.cms.Taxonomy", beanInterface = TaxonomyHome.class, mappedName = "vignette.ejb.cms.Taxonomy"), @javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfActivity", beanInterface = WfActivityHome.class, mappedName = "vignette.ejb.cms.WfActivity"), @javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfAssignment", beanInterface = WfAssignmentHome.class, mappedName = "vignette.ejb.cms.WfAssignment"), @javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfDefinition", beanInterface = WfDefinitionHome.class, mappedName = "vignette.ejb.cms.WfDefinition"), @javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfGroup", beanInterface = WfGroupHome.class, mappedName = "vignette.ejb.cms.WfGroup"), @javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfPayload", beanInterface = WfPayloadHome.class, mappedName = "vignette.ejb.cms.WfPayload"), @javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfProcess", beanInterface = WfProcessHome.class, mappedName = "vignette.ejb.cms.WfProcess"), @javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfProcessMgr", beanInterface = WfProcessMgrHome.class, mappedName = "vignette.ejb.cms.WfProcessMgr"), @javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfRequester", beanInterface = WfRequesterHome.class, mappedName = "vignette.ejb.cms.WfRequester"), @javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfRole", beanInterface = WfRoleHome.class, mappedName = "vignette.ejb.cms.WfRole"), @javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfUser", beanInterface = WfUserHome.class, mappedName = "vignette.ejb.cms.WfUser")})
@Resources({@javax.annotation.Resource(name = "jdbc/VgnTxDataSource", type = DataSource.class, mappedName = "vignette.jdbc.VgnTxDataSource"), @javax.annotation.Resource(name = "jms/VgnXATopicConnectionFactory", type = TopicConnectionFactory.class, mappedName = "vignette.jms.VgnXATopicConnectionFactory"), @javax.annotation.Resource(name = "jms/vignette.jms.topic.common.VgnGlobalCache", type = Topic.class, mappedName = "vignette.jms.topic.common.VgnGlobalCache")})
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed({"VignetteUser"})
@CallByReference
public class WorkflowMgmtOpsLogic extends OpsLogic
  implements IWorkflowMgmtOps, IWorkflowMgmtOpsLocal, IWorkflowMgmtOpsRemote
{
  // One logger is shared by every instance; the context name from getLoggingContext is pushed
  // around each call so its lines are tagged with the workflow context.
  private static final ContextLogger log = LoggingManager.getContextLogger(WorkflowMgmtOpsLogic.class);
  // Of these names, only getWfState reads them, comparing case-sensitively; any other text,
  // including different capitalisation, falls through to that method's default code.
  public static final String WF_STATE_STARTED = "started";
  public static final String WF_STATE_COMPLETED = "completed";
  public static final String WF_STATE_CANCELLED = "cancelled";
  public static final String WF_STATE_TERMINATED = "terminated";

  // Every public method that pushes this context pops it again in a finally block, so the push and
  // pop stay paired even when an exception escapes.
  protected String getLoggingContext() {
    return "vcm.workflow";
  }

  // Invalid id text yields null rather than an exception, and cancelProcess and updateWorkflow
  // depend on that null to report an unknown process with their own validation messages.
  public WfProcess getProcess(String processId)
    throws AuthorizationException, ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("getProcess(String processId)");
      DebugUtil.logParam(log, "getProcess", "processId", processId);
    }
    try
    {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_READ);
      // Parsing happens before any lookup, so malformed text never reaches the workflow store.
      WfId id = new WfId(processId);
      if (!id.isValid()) {
        return null;
      }
      // The WfId overload repeats the read check, so this path verifies authorization twice.
      return getProcess(id);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Fetches the process through the store's WfOps helper and wraps store and remote failures in
  // ApplicationException, so callers handle one checked type.
  public WfProcess getProcess(WfId processId)
    throws AuthorizationException, ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("getProcess(WfId processId)");
      DebugUtil.logParam(log, "getProcess", "processId", processId);
    }
    try
    {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_READ);

      CMS cms = getCMS();
      WfOps wfOps = cms.getWfOps();
      WfProcess process = wfOps.getProcess(processId);
      return process;
    }
    catch (CMSException cmsE) {
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, cmsE);
    } catch (RemoteException e) {
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Validates the definition id, resolves the definition, then asks its process manager for the
  // ids of processes in the given state. Each process is loaded and turned into a bundle carrying
  // only the fields selected by bundleFlags. A null id gives validation message 3 and an unknown
  // definition gives message 12, both with the definition error code.
  public WfProcessBundle[] getProcessBundlesForDefIdState(String definitionId, int state, WfProcessBundleFlags bundleFlags)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("getProcessBundlesForDefIdState(String definitionId,int state,WfProcessBundleFlags bundleFlags)");
      DebugUtil.logParam(log, "getProcessBundlesForDefIdState", "definitionId", definitionId);
      DebugUtil.logParam(log, "getProcessBundlesForDefIdState", "state", state);
      DebugUtil.logParam(log, "getProcessBundlesForDefIdState", "bundleFlags", bundleFlags);
    }
    try
    {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_READ);

      if (definitionId == null) {
        MsgObject msgObj = ServerLogicWorkflowMsg.getMsgObject("3");
        throw ValidationException.getOne(ASErrorCode.WF_DEF_ERROR, WorkflowMgmtOpsLogic.class, msgObj);
      }
      WfDefinition def = getDefinition(definitionId);
      if (def == null) {
        MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("12", definitionId);
        throw ValidationException.getOne(ASErrorCode.WF_DEF_ERROR, WorkflowMgmtOpsLogic.class, mo);
      }

      WfProcessMgr mgr = def.getProcessMgr();
      // The integer state is converted through WfState.getInstance, so the caller must pass a code
      // that class recognises.
      WfId[] ids = mgr.getProcessIdsInState(WfState.getInstance(state));
      // The list is presized to the id count because each id adds exactly one bundle.
      List list = new ArrayList(ids.length);
      for (WfId id : ids) {
        // Loading goes through the public getProcess overload, so the read capability is checked
        // again for every id.
        WfProcess process = getProcess(id);
        WfProcessBundle bundle = (WfProcessBundle)process.getBundle(bundleFlags);
        list.add(bundle);
      }
      return (WfProcessBundle[])list.toArray(new WfProcessBundle[list.size()]);
    }
    catch (CMSException cmsE) {
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, cmsE);
    } catch (RemoteException e) {
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Finds every payload whose content includes objId and returns the payload bundles with the
  // fields chosen by flags. Results are read in pages of 100 until a page comes back shorter than
  // 100. For example, 250 matches arrive as 100, 100 and 50, and the loop stops after the 50. With
  // 200 matches the third read returns zero and ends the loop.
  public WfPayloadBundle[] getPayloadBundlesForObjectId(ObjectId objId, WfPayloadBundleFlags flags) throws AuthorizationException, ApplicationException
  {
    QueryOps queryOps = null;
    int REQUEST_SIZE = 100;
    try
    {
      CMS cms = getCMS();
      queryOps = cms.getQueryOps();
      WfPayloadWhereClause clause = new WfPayloadWhereClause();
      clause.checkContent(ObjectQueryOp.EQUAL, objId);
      WfPayloadQuery query = new WfPayloadQuery();
      query.setWhereClause(clause);
      query.setReturns(flags);

      // The query runs once; later getObjectQueryResults calls page through the results held by
      // this QueryOps session.
      queryOps.runObjectQuery(query);

      ArrayList list = new ArrayList();

      CMSObjectBundle[] array;
      do {
        array = queryOps.getObjectQueryResults(100);
        if (array.length > 0) {
          list.addAll(Arrays.asList(array));
        }
      }
      while ((array.length >= 100) && (array.length > 0));

      return (WfPayloadBundle[])list.toArray(new WfPayloadBundle[list.size()]);
    }
    catch (CMSException cmsE) {
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, cmsE);
    } catch (RemoteException e) {
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
    } finally {
      // The query session is released only when ConfigUtil.isEJB() reports false. A failure to
      // release is logged at debug level and swallowed, so it never replaces the method's result
      // or its original exception.
      try {
        if ((!ConfigUtil.isEJB()) && (queryOps != null))
          queryOps.remove();
      }
      catch (Exception ex) {
        if (log.isDebugEnabled())
          log.debug("SMOKE ALERT!!! Caught exception in 'finally' clause trying to release a QueryOps session bean: " + 
            ex.toString(), ex);
      }
    }
  }

  // Returns process bundles for an object id. When the id names a workflow definition, the
  // definition-based lookup answers directly. Otherwise the payloads containing the object are
  // found and the process behind each payload is loaded. Only processes whose state equals the
  // requested one are kept, or all of them when state is 0.
  public WfProcessBundle[] getProcessBundlesForObjectIdState(String objectId, int state, WfProcessBundleFlags processBundleFlags)
    throws AuthorizationException, ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("getProcessBundlesForObjectIdState(String objectId,int state,WfProcessBundleFlags processBundleFlags)");
      DebugUtil.logParam(log, "getProcessBundlesForObjectIdState", "objectId", objectId);
      DebugUtil.logParam(log, "getProcessBundlesForObjectIdState", "state", state);
      DebugUtil.logParam(log, "getProcessBundlesForObjectIdState", "processBundleFlags", processBundleFlags);
    }

    QueryOps ops = null;
    try
    {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_READ);

      // The object type carried by the parsed id is what chooses between the definition route and
      // the payload route.
      ObjectId id = new ObjectId(objectId);

      CMSObjectType objType = id.getObjectType();

      // A definition id takes the definition route, so the payload query below never runs and no
      // query session is opened.
      if (objType.equals(CMSConstants.WfDefinition.TYPE)) {
        return getProcessBundlesForDefIdState(objectId, state, processBundleFlags);
      }

      WfPayloadWhereClause clause = new WfPayloadWhereClause();
      clause.checkContent(ObjectQueryOp.EQUAL, id);

      // Only id, process id and name are requested, because the loop below needs just the process
      // id from each payload.
      WfPayloadBundleFlags returnFlags = new WfPayloadBundleFlags();
      returnFlags.setId();
      returnFlags.setProcessId();
      returnFlags.setName();

      WfPayloadQuery query = new WfPayloadQuery();
      query.setWhereClause(clause);
      query.setReturns(returnFlags);
      int REQUEST_SIZE = 100;

      CMS cms = getCMS();
      ops = cms.getQueryOps();

      ops.runObjectQuery(query);
      // The first page is read before the loop, so an empty result skips the loop and returns an
      // empty array.
      CMSObjectBundle[] array = ops.getObjectQueryResults(REQUEST_SIZE);

      ArrayList list = new ArrayList();
      // The state flag is forced on the caller's own flags object so that getState() below has a
      // value to compare. The caller therefore sees its flags changed after the call.
      processBundleFlags.setState();
      while (array.length > 0)
      {
        list.ensureCapacity(array.length);
        for (int i = 0; i < array.length; ++i) {
          WfPayloadBundle payloadBundle = (WfPayloadBundle)array[i];

          WfId pid = payloadBundle.getProcessId();

          // Lookup uses the string form of the id, and a null result, such as for an unparseable
          // id, is skipped rather than reported.
          WfProcess process = getProcess(pid.getId());
          if (process != null) {
            WfProcessBundle processBundle = (WfProcessBundle)process.getBundle(processBundleFlags);
            int wfpState = processBundle.getState().getValue();
            // A state of 0 works as a wildcard. For example, with state 7 only processes currently
            // in state 7 are kept, while with state 0 every process found is returned.
            if ((wfpState == state) || (state == 0))
              list.add(processBundle);
          }
        }
        // A full page of 100 may mean more results remain, so another page is fetched. Any shorter
        // page ends the query.
        if (array.length != REQUEST_SIZE) break;
        array = ops.getObjectQueryResults(REQUEST_SIZE);
      }

      return (WfProcessBundle[])list.toArray(new WfProcessBundle[list.size()]);
    }
    catch (CMSException cmsE) {
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, cmsE);
    } catch (RemoteException e) {
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
    } finally {
      // Unlike getPayloadBundlesForObjectId, this always removes the query session. A failure to
      // remove it is thrown as ApplicationException with message 16, which by Java rules replaces
      // any exception already leaving the try block.
      if (ops != null) {
        try { ops.remove();
        } catch (Exception ex) {
          MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("16");
          throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, mo, ex);
        }
      }
      ContextLogger.popContext();
    }
  }

  // Queries workflow definitions whose project path matches path, ordered by name, with at most
  // maxToReturn bundles. Both the general read capability and the definition-read capability are
  // checked. A null path is rejected with validation message 5.
  public WfDefinitionBundle[] getDefinitionBundlesByPath(String path, WfDefinitionBundleFlags bundleFlags, int maxToReturn)
    throws AuthorizationException, ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("getDefinitionBundlesByPath(String path,WfDefinitionBundleFlags bundleFlags,int maxToReturn)");
      DebugUtil.logParam(log, "getDefinitionBundlesByPath", "path", path);
      DebugUtil.logParam(log, "getDefinitionBundlesByPath", "bundleFlags", bundleFlags);
      DebugUtil.logParam(log, "getDefinitionBundlesByPath", "maxToReturn", maxToReturn);
    }
    QueryOps qOps = null;
    try
    {
      Capability[] capabilities = { AuthorizationHelper.VCM_READ, AuthorizationHelper.VCM_WORKFLOW_DEF_READ };

      AuthorizationHelper.verifyAuthorization(capabilities);

      if (path == null) {
        MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("5");
        throw ValidationException.getOne(ASErrorCode.WF_DEF_ERROR, WorkflowMgmtOpsLogic.class, mo);
      }
      WfDefinitionQuery query = new WfDefinitionQuery();
      WfDefinitionWhereClause where = new WfDefinitionWhereClause();

      where.checkProjectPath(StringQueryOp.LIKE, path);
      query.addOrderByName(true);
      query.setReturns(bundleFlags);
      query.setWhereClause(where);

      qOps = getCMS().getQueryOps();

      // The limit goes to the query itself, so no more than maxToReturn bundles are fetched from
      // the store.
      CMSObjectBundle[] bundles = qOps.runObjectQuery(query, maxToReturn);

      List list = Arrays.asList(bundles);

      // Copying into a typed array requires every result to be a WfDefinitionBundle; by Java rules
      // any other element type would raise ArrayStoreException.
      return (WfDefinitionBundle[])list.toArray(new WfDefinitionBundle[list.size()]);
    }
    catch (CMSException cmsE) {
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, cmsE);
    } catch (RemoteException e) {
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
    } finally {
      // Releasing the query session is attempted even after a failure, and a release error is only
      // logged at debug level.
      if (qOps != null) {
        try {
          qOps.remove();
        } catch (Exception ex) {
          if (log.isDebugEnabled()) {
            log.debug("Error removing queryOps", ex);
          }
        }
      }
      ContextLogger.popContext();
    }
  }

  // Answers true only when the id is non-null, resolves to an object, and that object is a
  // WfDefinition. A null id returns false before any lookup. Because the signature declares only
  // ApplicationException, an authorization failure is wrapped into that type instead of being
  // rethrown as it is.
  public boolean isValidWfDefinition(String definitionId) throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("isValidWfDefinition(String definitionId)");
      DebugUtil.logParam(log, "isValidWfDefinition", "definitionId", definitionId);
    }
    try
    {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_READ);

      if (definitionId == null) {
        return false;
      }
      CMS cms = getCMS();
      ObjectId id = new ObjectId(definitionId);
      Object obj = cms.findObjectById(id);
      if (obj == null) {
        return false;
      }
      return obj instanceof WfDefinition;
    }
    catch (AuthorizationException e) {
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
    } catch (CMSException cmsE) {
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, cmsE);
    } catch (RemoteException e) {
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Fetches the bundle directly by id with the requested flags after checking both read
  // capabilities. A null id gives validation message 3. No existence check is made here, so the
  // result for an unknown id is whatever the store's getBundle returns.
  public WfDefinitionBundle getDefinitionBundle(String definitionId, WfDefinitionBundleFlags bundleFlags)
    throws AuthorizationException, ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("getDefinitionBundle(String definitionId,WfDefinitionBundleFlags bundleFlags)");
      DebugUtil.logParam(log, "getDefinitionBundle", "definitionId", definitionId);
      DebugUtil.logParam(log, "getDefinitionBundle", "bundleFlags", bundleFlags);
    }
    try
    {
      Capability[] capabilities = { AuthorizationHelper.VCM_READ, AuthorizationHelper.VCM_WORKFLOW_DEF_READ };

      AuthorizationHelper.verifyAuthorization(capabilities);

      if (definitionId == null) {
        MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("3");
        throw ValidationException.getOne(ASErrorCode.WF_DEF_ERROR, WorkflowMgmtOpsLogic.class, mo);
      }
      WfDefinitionBundle bundle = (WfDefinitionBundle)getCMS().getBundle(new ObjectId(definitionId), bundleFlags);

      return bundle;
    } catch (CMSException cmsE) {
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, cmsE);
    } catch (RemoteException e) {
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Cancels each id in array order through the single-id overload. That overload is called
  // directly on this instance, so it runs inside this method's transaction rather than starting
  // its own. The first failure stops the loop and marks the transaction rollback-only. A null
  // array gives validation message 13, and an empty array does nothing.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void cancelProcess(String[] processIds) throws AuthorizationException, ValidationException, ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("cancelProcess(String[] processIds)");
      DebugUtil.logParam(log, "cancelProcess", "processIds", processIds);
    }
    try
    {
      if (processIds == null) {
        MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("13");
        throw ValidationException.getOne(ASErrorCode.WF_PROCESS_ERROR, WorkflowMgmtOpsLogic.class, mo);
      }
      for (String processId : processIds)
        cancelProcess(processId);
    }
    catch (AuthorizationException e) {
      // The session context inherited from the base class is used only when present; without it
      // the exception is rethrown without marking any transaction.
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  // Terminates one process after checking the cancel, read and supervisor capabilities. An unknown
  // or invalid id gives message 14 and a process already in a closed state gives message 15, both
  // as validation errors. Every failure path marks the transaction rollback-only before
  // rethrowing.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void cancelProcess(String processId) throws AuthorizationException, ValidationException, ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("cancelProcess(String processId)");
      DebugUtil.logParam(log, "cancelProcess", "processId", processId);
    }
    try
    {
      Capability[] capabilities = { AuthorizationHelper.VCM_CANCEL_WF_PROCESS, AuthorizationHelper.VCM_READ, AuthorizationHelper.VCM_WORKFLOW_SUPERVISOR };

      AuthorizationHelper.verifyAuthorization(capabilities);

      WfProcess process = getProcess(processId);
      if (process == null) {
        MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("14", processId);
        throw ValidationException.getOne(ASErrorCode.WF_PROCESS_ERROR, WorkflowMgmtOpsLogic.class, mo);
      }

      // Closed means aborted, completed or terminated, as decided by the WfState overload of
      // isActive; any other state may be terminated.
      if (!isActive(process)) {
        MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("15", processId);

        throw ValidationException.getOne(ASErrorCode.WF_PROCESS_ERROR, WorkflowMgmtOpsLogic.class, mo);
      }

      process.terminate();
    }
    catch (AuthorizationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (CMSException cmsE) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, cmsE);
    } catch (RemoteException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Creates and starts a process from a definition id. The process is created from the input map
  // and its payload items are added. Optional priority, name, timeout and authorized groups are
  // applied next, and start() is called last, so the process starts with all of these settings in
  // place. Returns the new process id as text, and an unknown definition gives validation message
  // 12.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public String instantiateProcess(WfProcessData wfpd)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("instantiateProcess(WfProcessData wfpd)");
      DebugUtil.logParam(log, "instantiateProcess", "wfpd", wfpd);
    }
    try
    {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_READ);

      WfDefinition def = getDefinition(wfpd.getDefId());
      if (def == null) {
        MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("12", wfpd.getDefId());
        throw ValidationException.getOne(ASErrorCode.WF_DEF_ERROR, WorkflowMgmtOpsLogic.class, mo);
      }
      WfProcessMgr pMan = def.getProcessMgr();
      // Inputs are copied into a fresh map that drops null keys and values, so the process manager
      // never receives them.
      HashMap processDataMap = buildProcessData(wfpd.getInputs());
      WfProcess newProcess = pMan.createProcess(null, processDataMap, null);
      // Payload items are added before start, and a null payload list is accepted and adds
      // nothing.
      addItemsToPayload(newProcess, wfpd.getPayload());
      if (wfpd.hasPriority()) {
        newProcess.setPriority(WfPriority.getInstance(wfpd.getPriority()));
      }
      if (wfpd.hasProcessDescription());
      // Name and timeout are applied only when flagged and non-null. In contrast, updateWorkflow
      // applies them whenever they are flagged.
      if ((wfpd.hasProcessName()) && (wfpd.getProcessName() != null)) {
        newProcess.setName(wfpd.getProcessName());
      }
      if ((wfpd.hasTimeout()) && (wfpd.getTimeout() != null)) {
        newProcess.setTimeout(wfpd.getTimeout());
      }
      // The process ACL is read back from the new process, the authorized groups are merged into
      // it by DelegateToRoleUtil, and the result is written back as a whole.
      if (wfpd.hasAuthorizedGroups()) {
        WfProcessBundleFlags flags = new WfProcessBundleFlags();
        flags.setAcl();

        WfProcessBundle bundle = (WfProcessBundle)newProcess.getBundle(flags);
        AccessControlList acl = bundle.getAcl();
        DelegateToRoleUtil.setAuthorizedGroups(acl, wfpd.getAuthorizedGroups());
        newProcess.setAcl(acl);
      }

      newProcess.start();

      // The id is read after start, and its string form is what callers later pass to getProcess
      // or cancelProcess.
      String processId = newProcess.getId().toString();

      return processId;
    }
    catch (AuthorizationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (CMSException cmsE) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, cmsE);
    } catch (RemoteException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Sets the status of a managed object found by its content management id, then commits that
  // object. The state text is converted through ManagedObjectStatus.getInstance, so it must be a
  // name that class recognises. A null id gives validation message 4.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void setState(String managementId, String state) throws AuthorizationException, ValidationException, ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("setState(String managementId,String state)");
      DebugUtil.logParam(log, "setState", "managementId", managementId);
      DebugUtil.logParam(log, "setState", "state", state);
    }
    try
    {
      if (managementId == null) {
        MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("4");
        throw ValidationException.getOne(ASErrorCode.WF_PROCESS_ERROR, WorkflowMgmtOpsLogic.class, mo);
      }

      // A plain new ManagedObjectOpsLogic instance is created for each call instead of calling
      // another bean, so the lookup runs in this call's thread and transaction.
      ManagedObjectOpsLogic moLogic = new ManagedObjectOpsLogic();
      ManagedObjectVCMRef ref = new ManagedObjectVCMRef(managementId);
      RequestParameters parms = new RequestParameters();
      ManagedObject mo = moLogic.findByContentManagementId(ref, parms);

      mo.setManagedObjectStatus(ManagedObjectStatus.getInstance(state));

      mo.commit();
    }
    catch (AuthorizationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  // Maps the four state names to integer codes by exact, case-sensitive comparison. A null or
  // unrecognised string gets the same code as "started". For example, "terminated" returns 8 while
  // "Terminated" returns 2. No authorization check is made.
  public int getWfState(String wfStateString)
    throws ApplicationException, AuthorizationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("getWfState(String wfStateString)");
      DebugUtil.logParam(log, "getWfState", "wfStateString", wfStateString);
    }
    try
    {
      if (wfStateString == null) {
        return 2;
      }
      if (wfStateString.equals("started")) {
        return 2;
      }
      if (wfStateString.equals("completed")) {
        return 7;
      }
      if (wfStateString.equals("cancelled")) {
        return 9;
      }
      if (wfStateString.equals("terminated")) {
        return 8;
      }

      return 2;
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  // Delegates with the string form of APPROVED, so ManagedObjectStatus.getInstance must accept
  // that same string back. The direct call runs in this transaction, and the logging context is
  // pushed and popped twice, once per method.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void setStateApproved(String managementId) throws AuthorizationException, ValidationException, ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("setStateApproved(String managementId)");
      DebugUtil.logParam(log, "setStateApproved", "managementId", managementId);
    }
    try
    {
      setState(managementId, ManagedObjectStatus.APPROVED.toString());
    }
    catch (AuthorizationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  // Moves an active task to another user after checking the reassign capability. A missing task
  // gives message 9, and a closed task or a task without assignments gives message 10. An unknown
  // user gives message 11 with the user error code. Only the first assignment's assignee is
  // replaced, and any further assignments are left as they are.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void reassignTask(String taskId, String username) throws AuthorizationException, ValidationException, ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("reassignTask(String taskId,String username)");
      DebugUtil.logParam(log, "reassignTask", "taskId", taskId);
      DebugUtil.logParam(log, "reassignTask", "username", username);
    }
    try
    {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_REASSIGN_WF_ACTIVITY);

      WfOps wfOps = getCMS().getWfOps();
      // Unlike getProcess(String), the task id is not checked with isValid first, so malformed
      // text fails inside WfId or the store lookup and reaches the catch blocks below.
      WfActivity task = wfOps.getActivity(new WfId(taskId));
      if (task == null) {
        MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("9", username, taskId);
        throw ValidationException.getOne(ASErrorCode.WF_TASK_ERROR, WorkflowMgmtOpsLogic.class, mo);
      }

      if (!isActive(task)) {
        MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("10", username, taskId);
        throw ValidationException.getOne(ASErrorCode.WF_TASK_ERROR, WorkflowMgmtOpsLogic.class, mo);
      }

      WfUser user = wfOps.getUser(username);
      if (user == null) {
        MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("11", username);
        throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, WorkflowMgmtOpsLogic.class, mo);
      }

      WfId[] assignmentIds = task.getAssignmentIds();
      if ((assignmentIds == null) || (assignmentIds.length == 0)) {
        MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("10", username, taskId);
        throw ValidationException.getOne(ASErrorCode.WF_TASK_ERROR, WorkflowMgmtOpsLogic.class, mo);
      }
      // Only the first id from getAssignmentIds is used; which assignment that is depends on the
      // order the store returns.
      WfAssignment assignment = wfOps.getAssignment(assignmentIds[0]);
      assignment.setAssignee(user);
    }
    catch (AuthorizationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (CMSException cmsE) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, cmsE);
    } catch (RemoteException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void removeProject(String projectId) throws AuthorizationException, ValidationException, ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("removeProject(String projectId)");
      DebugUtil.logParam(log, "removeProject", "projectId", projectId);
    }
    try
    {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_DELETE);

      MsgObject msg = ServerLogicCommonMsg.getMsgObject("3");
      throw ValidationException.getOne(ASErrorCode.NOT_IMPLEMENTED, null, msg, null);
    }
    catch (AuthorizationException e)
    {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  // Returns the id of the escalation handler linked to a definition. When the store gives no
  // handler bundle or no default id, a warning with message 8 is logged and an empty string is
  // returned instead of null. Any exception, including a malformed id or a configuration failure,
  // is wrapped with message 17. No capability is checked here.
  public String getEscalationHandlerId(String definitionId) throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("getEscalationHandlerId(String definitionId)");
      DebugUtil.logParam(log, "getEscalationHandlerId", "definitionId", definitionId);
    }
    try
    {
      try
      {
        WfOps wfOps = ConfigUtil.getCMS().getWfOps();

        String handlerId = null;

        WfDefaultDefinitionBundle handlerBundle = wfOps.getEscalationHandler(new ObjectId(definitionId));
        // All three conditions are needed: the bundle may be null, may lack the default id field,
        // or may carry a null value in it.
        if ((null != handlerBundle) && (handlerBundle.hasDefaultId()) && (null != handlerBundle.getDefaultId())) {
          handlerId = handlerBundle.getDefaultId().toString();
        } else {
          if (log.isWarnEnabled()) {
            MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("8", definitionId);
            log.warn(mo);
          }
          handlerId = "";
        }

        if (log.isDebugEnabled()) {
          log.debug("getEscalationHandlerId(definitionId=" + definitionId + ")=" + handlerId);
        }

        return handlerId;
      } catch (Exception e) {
        MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("17", definitionId);
        throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, mo, e);
      }
    }
    finally {
      ContextLogger.popContext();
    }
  }

  // Re-links a definition to a new escalation handler after checking the definition-write
  // capability. The current default handler is looked up first, and when it has both a default id
  // and an association id, that association is cleared on the old handler. The new handler then
  // receives a default-workflow entry with the escalation code pointing at definitionId. Any
  // exception, including an authorization failure, marks rollback and is reported as
  // ApplicationException with message 18.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void setEscalationHandlerId(String definitionId, String handlerId) throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("setEscalationHandlerId(String definitionId,String handlerId)");
      DebugUtil.logParam(log, "setEscalationHandlerId", "definitionId", definitionId);
      DebugUtil.logParam(log, "setEscalationHandlerId", "handlerId", handlerId);
    }
    try
    {
      AuthorizationHelper.verifyAuthorization(new Capability("VCM", "WORKFLOW_DEF_WRITE"));

      // The CMS handle and the WfOps helper are each taken straight from ConfigUtil, so a
      // configuration failure lands in the catch-all below.
      CMS cms = ConfigUtil.getCMS();

      WfOps wfOps = ConfigUtil.getWfOps();

      WfDefaultDefinitionBundle handlerBundle = wfOps.getDefaultEscalationHandler(new ObjectId(definitionId));

      // The old association is cleared only when the bundle carries both ids, because
      // clearDefaultWorkflow needs the association id and the old definition is found by the
      // default id.
      if ((handlerBundle != null) && 
        (handlerBundle.hasDefaultId()) && 
        (handlerBundle.hasDefaultAssocId())) {
        WfDefinition oldHandler = (WfDefinition)cms.findObjectById(new ObjectId(handlerBundle.getDefaultId()));

        oldHandler.clearDefaultWorkflow(handlerBundle.getDefaultAssocId());
      }

      // If handlerId resolves to no object, the failure raised by the next calls is caught below
      // and reported as message 18 like every other error.
      WfDefinition newHandler = (WfDefinition)cms.findObjectById(new ObjectId(handlerId));

      WfDefaultDefinitionBundle bundle = new WfDefaultDefinitionBundle();
      bundle.setOpCode(WfDefaultCode.ESCALATION_OP);
      bundle.setDefId(new ObjectId(definitionId));

      newHandler.addDefaultWorkflow(bundle);
    }
    catch (Exception e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("18", definitionId, handlerId);
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, mo, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Applies the supervisor's changes to a running process after checking the supervisor
  // capability. Only fields flagged as present are written: name, timeout, payload and priority,
  // in that order. Name and timeout are written even when their value is null. An unknown process
  // gives message 6, and a failure partway marks the whole transaction rollback-only.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void updateWorkflow(WfProcessData pd) throws AuthorizationException, ValidationException, ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("updateWorkflow(WfProcessData pd)");
      DebugUtil.logParam(log, "updateWorkflow", "pd", pd);
    }
    try
    {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_WORKFLOW_SUPERVISOR);

      WfProcess p = getProcess(pd.getProcessId());
      if (p == null) {
        MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("6");
        throw ValidationException.getOne(ASErrorCode.WF_PROCESS_ERROR, WorkflowMgmtOpsLogic.class, mo);
      }
      if (pd.hasProcessName()) {
        p.setName(pd.getProcessName());
      }
      if (pd.hasTimeout()) {
        p.setTimeout(pd.getTimeout());
      }
      // The payload is replaced by computing differences against the current content, so items
      // present in both lists are not removed and added again.
      if (pd.hasPayload()) {
        updatePayload(p, pd);
      }
      if (pd.hasPriority()) {
        WfPriority priority = WfPriority.getInstance(pd.getPriority());
        p.setPriority(priority);
      }
    }
    catch (AuthorizationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (CMSException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
    } catch (RemoteException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Parses the XML with a definition handler configured by importControl. The body, when given, is
  // passed as UTF-8 bytes. Returns the imported object's id as text, or null when the handler
  // returns no bundle or a bundle without an id. Every failure marks rollback before it is
  // rethrown or converted.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public String importXML(String xml, IImportXMLControl importControl, String body)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("importXML(String xml,IImportXMLControl importControl,String body)");
      DebugUtil.logParam(log, "importXML", "xml", xml);
      DebugUtil.logParam(log, "importXML", "importControl", importControl);
      DebugUtil.logParam(log, "importXML", "body", body);
    }

    ObjectId id = null;

    WfDefinitionHandler handler = new WfDefinitionHandler(importControl);
    try {
      // A null body is passed as a null stream rather than an empty one. By Java rules, an
      // encoding failure from getBytes is an IOException and would be handled by the IOException
      // branch below.
      CMSObjectBundle bundle = (CMSObjectBundle)handler.importObject(new StringReader(xml), body == null ? null : new ByteArrayInputStream(body.getBytes("UTF-8")));

      id = (bundle != null) && (bundle.hasId()) ? bundle.getId() : null;
    }
    catch (ApplicationException e)
    {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (AuthorizationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ConfigException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      // The serializer helper converts the exception using the handler's state; if the helper
      // returns normally, execution continues to the final return with id still null.
      AsObjectSerializer.throwConfigException(e, handler);
    } catch (CMSException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      AsObjectSerializer.throwCMSException(e, handler);
    } catch (IOException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      AsObjectSerializer.throwIOException(e, handler);
    } catch (VgnException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      // Any other VgnException not matched by the earlier clauses is reported with the
      // managed-object XML error code and common message 17.
      MsgObject mo = ServerLogicCommonMsg.getMsgObject("17");
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, WorkflowMgmtOpsLogic.class, mo, e);
    } finally {
      ContextLogger.popContext();
    }
    return id != null ? id.toString() : null;
  }

  // Produces the full XML export in memory and returns it as a string. No body writer is passed,
  // so only what the serializer writes to the XML writer is returned.
  public String exportXML(String wfDefinitionId, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("exportXML(String wfDefinitionId,IExportXMLControl exportControl)");
      DebugUtil.logParam(log, "exportXML", "wfDefinitionId", wfDefinitionId);
      DebugUtil.logParam(log, "exportXML", "exportControl", exportControl);
    }
    try
    {
      StringWriter xmlWriter = new StringWriter();

      exportWorkflow(wfDefinitionId, xmlWriter, exportControl, null);

      return xmlWriter.toString(); } finally {
      ContextLogger.popContext();
    }
  }

  // A null XML writer makes exportWorkflow take its body-only branch, so the returned string is
  // just the definition's file body.
  public String getWorkflowBody(String wfDefinitionId) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled()) {
      log.debug("getWorkflowBody(String wfDefinitionId)");
      DebugUtil.logParam(log, "getWorkflowBody", "wfDefinitionId", wfDefinitionId);
    }
    try
    {
      StringWriter bodyWriter = new StringWriter();

      exportWorkflow(wfDefinitionId, null, null, bodyWriter);

      return bodyWriter.toString(); } finally {
      ContextLogger.popContext();
    }
  }

  // Resolves the definition and sends it to the serializer. A null xmlWriter selects getFileBody
  // into bodyWriter; otherwise the full XML is written with exportControl and the optional
  // bodyWriter. Configuration and store errors go through the serializer's helpers and remote
  // errors are wrapped directly. The writers belong to the caller and are not closed here.
  private void exportWorkflow(String wfDefinitionId, Writer xmlWriter, IExportXMLControl exportControl, Writer bodyWriter)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    WfDefinition wfDef = null;
    try {
      CMS cms = ConfigUtil.getCMS();
      wfDef = (WfDefinition)cms.findObjectById(new ObjectId(wfDefinitionId));
    } catch (ConfigException e) {
      AsObjectSerializer.throwConfigException(e, WorkflowMgmtOpsLogic.class);
    } catch (CMSException e) {
      AsObjectSerializer.throwCMSException(e, WorkflowMgmtOpsLogic.class);
    } catch (RemoteException e) {
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
    }

    // This also catches the case where a helper above returned without throwing, since wfDef then
    // stays null. The finder error uses persistence message 11 with the id.
    if (wfDef == null) {
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, WorkflowMgmtOpsLogic.class, ServerPersistMsg.getMsgObject("11", wfDefinitionId));
    }

    WfDefinitionSerializer wfs = new WfDefinitionSerializer();

    if (xmlWriter == null)
      wfs.getFileBody(wfDef, bodyWriter);
    else
      wfs.exportXML(wfDef, xmlWriter, exportControl, bodyWriter);
  }

  // Changes the process payload so that its content equals the requested list. Current items
  // missing from the new list are removed, then new items missing from the current content are
  // added. For example, current {A, B} and requested {B, C} remove A, add C and leave B untouched.
  // Requested entries are turned into ObjectIds from their toString() text.
  private void updatePayload(WfProcess p, WfProcessData pd)
    throws CMSException
  {
    try
    {
      WfPayload payload = p.getPayload();
      WfPayloadBundleFlags pF = new WfPayloadBundleFlags();
      pF.setContent();
      WfPayloadBundle pB = (WfPayloadBundle)p.getPayload().getBundle(pF);
      // Only the content flag is requested, because the comparison needs nothing but the current
      // object ids.
      ObjectId[] currentPayload = pB.getContent();

      List list = pd.getPayload();
      ObjectId[] newPayload = new ObjectId[list.size()];
      Iterator iterator = list.iterator();
      int k = 0;
      while (iterator.hasNext()) {
        newPayload[k] = new ObjectId(iterator.next().toString());
        ++k;
      }

      for (int i = 0; i < currentPayload.length; ++i) {
        boolean foundIt = isInArray(newPayload, currentPayload[i]);
        if (!foundIt) {
          payload.removeContent(currentPayload[i]);
        }
      }
      // Each new item is checked against the content read before any removal, so a value repeated
      // in the requested list is passed to addContent once per repetition.
      for (int i = 0; i < newPayload.length; ++i) {
        boolean foundIt = isInArray(currentPayload, newPayload[i]);
        if (!foundIt)
          payload.addContent(newPayload[i]);
      }
    }
    catch (RemoteException e)
    {
      // Remote failures are wrapped as CMSException to fit the declared signature; updateWorkflow
      // then converts it to ApplicationException.
      throw CMSException.getOne(WorkflowMgmtOpsLogic.class, e);
    }
  }

  // Linear search using another.equals, so another must be non-null. Called once per item from
  // updatePayload, the work grows with the product of the two list sizes.
  private boolean isInArray(Object[] one, Object another) {
    for (int i = 0; i < one.length; ++i) {
      if (another.equals(one[i]))
        return true;
    }
    return false;
  }

  // Returns null when the store finds nothing for the id, and callers check for that. Any
  // exception, including a malformed id or an object that is not a definition failing the cast, is
  // wrapped with message 19.
  private WfDefinition getDefinition(String definitionId) throws ApplicationException {
    try {
      CMS cms = getCMS();
      ObjectId id = new ObjectId(definitionId);
      return (WfDefinition)cms.findObjectById(id);
    } catch (Exception e) {
      MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("19", definitionId);
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, mo, e);
    }
  }

  // The CMS handle is fetched from ConfigUtil on every call rather than held in a field, so the
  // stateless bean keeps no per-instance store state. A configuration failure becomes
  // ApplicationException.
  private CMS getCMS()
    throws ApplicationException
  {
    CMS cms;
    try
    {
      cms = ConfigUtil.getCMS();
    } catch (ConfigException ce) {
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, ce);
    }
    return cms;
  }

  // Reads only the state field of the process and applies the shared closed-state rule; any
  // failure while fetching it is reported with message 20.
  private boolean isActive(WfProcess process) throws ApplicationException {
    try {
      WfProcessBundleFlags flags = new WfProcessBundleFlags();
      flags.setState();
      WfProcessBundle bundle = (WfProcessBundle)process.getBundle(flags);
      WfState state = bundle.getState();
      return isActive(state);
    } catch (Exception e) {
      MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("20");
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, mo, e);
    }
  }

  // Same rule as the process overload, applied to an activity's state; failures also use message
  // 20.
  private boolean isActive(WfActivity activity) throws ApplicationException {
    try {
      WfActivityBundleFlags flags = new WfActivityBundleFlags();
      flags.setState();
      WfActivityBundle bundle = (WfActivityBundle)activity.getBundle(flags);
      WfState state = bundle.getState();
      return isActive(state);
    } catch (Exception e) {
      MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("20");
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, mo, e);
    }
  }

  // A state counts as active unless it is closed as aborted, completed or terminated. Every other
  // state, open or not yet running, passes, so the cancel and reassign paths act on it.
  private static final boolean isActive(WfState state)
  {
    if ((state.isClosedAborted()) || 
      (state.isClosedCompleted()) || 
      (state.isClosedTerminated())) {
      return false;
    }

    return true;
  }

  // Adds each item to the process payload, parsing its toString() text as an ObjectId. A null list
  // or process does nothing. The first failure aborts with message 21, and items already added
  // stay in the payload unless the surrounding transaction is rolled back.
  private void addItemsToPayload(WfProcess proc, List items) throws ApplicationException
  {
    try {
      if ((items == null) || (proc == null)) {
        return;
      }
      WfPayload payload = proc.getPayload();
      Iterator iterator = items.iterator();
      while (iterator.hasNext()) {
        String myItem = iterator.next().toString();
        payload.addContent(new ObjectId(myItem));
      }
    } catch (Exception e) {
      MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("21");
      throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, mo, e);
    }
  }

  // Builds the input map handed to createProcess. Entries with a null key or value are skipped,
  // and each key is stored under its toString() text. Keys with the same text overwrite each
  // other; for example, an Integer 1 and the String "1" both become "1" and the later one in
  // iteration order wins. A null or empty input gives an empty map, never null.
  private HashMap buildProcessData(Map args) {
    HashMap inputMap = new HashMap();
    if ((args == null) || (args.size() <= 0))
      return inputMap;
    Iterator iterator = args.keySet().iterator();
    while (iterator.hasNext()) {
      Object key = iterator.next();
      if ((key != null) && (args.get(key) != null))
        inputMap.put(key.toString(), args.get(key));
    }
    return inputMap;
  }
}
