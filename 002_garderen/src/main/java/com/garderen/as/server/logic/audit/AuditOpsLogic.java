/*
 * Stateless session bean that offers three audit operations (issue, select and delete) and passes
 * each one to AuditUtil. Every entry point pushes the "vcm.system" logging context before its work
 * and pops it in a finally block, so the context stack stays balanced whether the call succeeds or
 * fails. When debug logging is on, each entry point also logs its parameters. Any exception from
 * AuditUtil is wrapped in an ApplicationException carrying a message key of its own per method.
 * issue and delete require a transaction and mark it rollback-only on failure, while select keeps
 * the class-level SUPPORTS attribute.
 */
package com.garderen.as.server.logic.audit;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.ejb.IAuditOps;
import com.garderen.as.client.ejb.IAuditOpsLocal;
import com.garderen.as.client.ejb.IAuditOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.logic.common.OpsLogic;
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

@Stateless(name="AuditOps", description="The AuditOps bean",mappedName = "AuditOps")
@Remote (IAuditOpsRemote.class)
@Local (IAuditOpsLocal.class)
@EJBs(
        {@EJB (name="ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface=CMSObjectGroupHome.class,mappedName="vignette.ejb.cms.CMSObjectGroup"),
         @EJB (name="ejb/vignette.ejb.cms.FileSource", beanInterface=FileSourceHome.class,mappedName="vignette.ejb.cms.FileSource"),
         @EJB (name="ejb/vignette.ejb.cms.ProgramInfo", beanInterface=ProgramInfoHome.class,mappedName="vignette.ejb.cms.ProgramInfo"),
         @EJB (name="ejb/vignette.ejb.cms.Project", beanInterface=ProjectHome.class,mappedName="vignette.ejb.cms.Project"),
         @EJB (name="ejb/vignette.ejb.cms.Record", beanInterface=RecordHome.class,mappedName="vignette.ejb.cms.Record"),
         @EJB (name="ejb/vignette.ejb.cms.RecordSource", beanInterface=RecordSourceHome.class,mappedName="vignette.ejb.cms.RecordSource"),
         @EJB (name="ejb/vignette.ejb.cms.StaticFile", beanInterface=StaticFileHome.class,mappedName="vignette.ejb.cms.StaticFile"),
         @EJB (name="ejb/vignette.ejb.cms.Taxonomy", beanInterface=TaxonomyHome.class,mappedName="vignette.ejb.cms.Taxonomy"),
         @EJB (name="ejb/vignette.ejb.cms.WfActivity", beanInterface=WfActivityHome.class,mappedName="vignette.ejb.cms.WfActivity"),
         @EJB (name="ejb/vignette.ejb.cms.WfAssignment", beanInterface=WfAssignmentHome.class,mappedName="vignette.ejb.cms.WfAssignment"),
         @EJB (name="ejb/vignette.ejb.cms.WfDefinition", beanInterface=WfDefinitionHome.class,mappedName="vignette.ejb.cms.WfDefinition"),
         @EJB (name="ejb/vignette.ejb.cms.WfGroup", beanInterface=WfGroupHome.class,mappedName="vignette.ejb.cms.WfGroup"),
         @EJB (name="ejb/vignette.ejb.cms.WfPayload", beanInterface=WfPayloadHome.class,mappedName="vignette.ejb.cms.WfPayload"),
         @EJB (name="ejb/vignette.ejb.cms.WfProcess", beanInterface=WfProcessHome.class,mappedName="vignette.ejb.cms.WfProcess"),
         @EJB (name="ejb/vignette.ejb.cms.WfProcessMgr", beanInterface=WfProcessMgrHome.class,mappedName="vignette.ejb.cms.WfProcessMgr"),
         @EJB (name="ejb/vignette.ejb.cms.WfRequester", beanInterface=WfRequesterHome.class,mappedName="vignette.ejb.cms.WfRequester"),
         @EJB (name="ejb/vignette.ejb.cms.WfRole", beanInterface=WfRoleHome.class,mappedName="vignette.ejb.cms.WfRole"),
         @EJB (name="ejb/vignette.ejb.cms.WfUser", beanInterface=WfUserHome.class,mappedName="vignette.ejb.cms.WfUser")
        }
)
@Resources(
        {
          // Data source, topic connection factory and cache topic declared in the component
          // environment, so lookups under these names resolve at run time.
          @Resource(name="jdbc/VgnTxDataSource", type=DataSource.class,mappedName="vignette.jdbc.VgnTxDataSource"),
          @Resource(name="jms/VgnXATopicConnectionFactory", type=TopicConnectionFactory.class,mappedName="vignette.jms.VgnXATopicConnectionFactory"),
          @Resource(name="jms/vignette.jms.topic.common.VgnGlobalCache", type=Topic.class,mappedName="vignette.jms.topic.common.VgnGlobalCache")
        })
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed("VignetteUser")
@CallByReference
public class AuditOpsLogic extends OpsLogic implements IAuditOps, IAuditOpsLocal, IAuditOpsRemote {

  // One static logger shared by all bean instances; the pushed context is what separates its
  // output.
  private static final ContextLogger log = LoggingManager.getContextLogger(AuditOpsLogic.class);


  // Overrides the base-class hook; the value returned here is what each entry point pushes onto
  // the ContextLogger stack.
  @Override
  protected String getLoggingContext() {
    return "vcm.system";
  }

  /* (non-Javadoc)
   * @see com.garderen.as.client.ejb.IAuditOpsLocal#issue(com.garderen.as.client.common.Audit)
   */
@TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void issue(Audit audit)
      throws ApplicationException
  {
    // The push sits before the try, so the finally pop only ever runs after a push has succeeded.
    ContextLogger.pushContext(getLoggingContext());
    // The guard skips formatting the parameter dump when debug logging is off.
    if (log.isDebugEnabled()) {
      log.debug("issue(Audit audit)");
      DebugUtil.logParam(log, "issue", "audit", audit);
    }
    try
    {
      // Runs inside the REQUIRED transaction, so the container starts one if the caller has none.
      AuditUtil.issue(audit);
    }
    catch (Exception e)
    {
      // mCtx comes from OpsLogic and may be null, for example outside the container, in which case
      // rollback marking is skipped. Otherwise the transaction is doomed before the exception
      // leaves, so nothing done in it can commit whatever the caller does with the exception.
      if (mCtx != null) {
        mCtx.setRollbackOnly();
      }
      // Key "1" belongs to issue, "2" to select and "3" to delete, so a caller can tell which
      // operation failed.
      MsgObject mo = ServerLogicAuditMsg.getMsgObject("1");
      // The original exception travels along as the cause, so its stack trace is kept.
      throw ApplicationException.getOne(AuditOpsLogic.class, mo, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /* (non-Javadoc)
   * @see com.garderen.as.client.ejb.IAuditOpsLocal#select(java.lang.String, com.garderen.as.client.common.AlarmLevel, com.garderen.as.client.common.AlarmSource)
   */
  public Audit[] select(String id, AlarmLevel level, AlarmSource source)
      throws ApplicationException
  {
    // Same context push and pop bracketing as issue, so log lines from AuditUtil.select carry the
    // "vcm.system" context.
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("select(String id,AlarmLevel level,AlarmSource source)");
      DebugUtil.logParam(log, "select", "id", id);
      DebugUtil.logParam(log, "select", "level", level);
      DebugUtil.logParam(log, "select", "source", source);
    }
    try
    {
      // The array from AuditUtil is returned as is; this method neither filters nor copies it.
      return AuditUtil.select(id, level, source);
    } catch (Exception e) {
      // Unlike issue and delete, select does not touch the transaction on failure. Under SUPPORTS
      // it joins a caller's transaction if one exists and otherwise runs without one.
      MsgObject mo = ServerLogicAuditMsg.getMsgObject("2");
      throw ApplicationException.getOne(AuditOpsLogic.class, mo, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /* (non-Javadoc)
   * @see com.garderen.as.client.ejb.IAuditOpsLocal#delete(java.lang.String, com.garderen.as.client.common.AlarmLevel, com.garderen.as.client.common.AlarmSource)
   */
@TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void delete(String id, AlarmLevel level, AlarmSource source)
      throws ApplicationException
  {
    // delete follows the same pattern as issue: REQUIRED transaction, context bracketing, and
    // rollback marking on failure.
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("delete(String id,AlarmLevel level,AlarmSource source)");
      DebugUtil.logParam(log, "delete", "id", id);
      DebugUtil.logParam(log, "delete", "level", level);
      DebugUtil.logParam(log, "delete", "source", source);
    }
    try
    {
      AuditUtil.delete(id, level, source);
    }
    catch (Exception e) {
      // Marks the transaction rollback-only so that any partial deletion in it cannot commit.
      if (mCtx != null) {
        mCtx.setRollbackOnly();
      }
      MsgObject mo = ServerLogicAuditMsg.getMsgObject("3");
      throw ApplicationException.getOne(AuditOpsLogic.class, mo, e);
    } finally {
      ContextLogger.popContext();
    }
  }
}
