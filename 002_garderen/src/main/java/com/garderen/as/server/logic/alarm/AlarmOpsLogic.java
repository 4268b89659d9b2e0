/*
 * A stateless session bean, reachable through local and remote interfaces, that manages alarms.
 * Alarms can be checked for, issued, listed, removed by level, source, object or all at once,
 * expired before a time, and their levels looked up. Each method pushes the logging context,
 * delegates to a static AlarmUtil call and pops the context in a finally block. Each method except
 * getLevel wraps any exception in an ApplicationException with a message key. Methods that change
 * data run under REQUIRED transactions and mark the transaction rollback-only on failure. Read
 * methods use the class default, SUPPORTS.
 */
package com.garderen.as.server.logic.alarm;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.ejb.IAlarmOps;
import com.garderen.as.client.ejb.IAlarmOpsLocal;
import com.garderen.as.client.ejb.IAlarmOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.cms.client.common.ObjectId;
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

import java.util.Date;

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
 * SUPPORTS as the class default lets exists, findAll and getLevel join a caller's transaction when
 * one exists and run without one otherwise. Each writing method overrides this with REQUIRED, and
 * the role list limits which callers may invoke any method.
 */
@Stateless(
  name="AlarmOps", 
  mappedName="AlarmOps",
  description="The AlarmOps bean")
@Remote({ IAlarmOpsRemote.class})
@Local({ IAlarmOpsLocal.class})
@EJBs(value={@EJB(name="ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface=CMSObjectGroupHome.class, mappedName="vignette.ejb.cms.CMSObjectGroup"), @EJB(name="ejb/vignette.ejb.cms.FileSource", beanInterface=FileSourceHome.class, mappedName="vignette.ejb.cms.FileSource"), @EJB(name="ejb/vignette.ejb.cms.ProgramInfo", beanInterface=ProgramInfoHome.class, mappedName="vignette.ejb.cms.ProgramInfo"), @EJB(name="ejb/vignette.ejb.cms.Project", beanInterface=ProjectHome.class, mappedName="vignette.ejb.cms.Project"), @EJB(name="ejb/vignette.ejb.cms.Record", beanInterface=RecordHome.class, mappedName="vignette.ejb.cms.Record"), @EJB(name="ejb/vignette.ejb.cms.RecordSource", beanInterface=RecordSourceHome.class, mappedName="vignette.ejb.cms.RecordSource"), @EJB(name="ejb/vignette.ejb.cms.StaticFile", beanInterface=StaticFileHome.class, mappedName="vignette.ejb.cms.StaticFile"), @EJB(name="ejb/vignette.ejb.cms.Taxonomy", beanInterface=TaxonomyHome.class, mappedName="vignette.ejb.cms.Taxonomy"), @EJB(name="ejb/vignette.ejb.cms.WfActivity", beanInterface=WfActivityHome.class, mappedName="vignette.ejb.cms.WfActivity"), @EJB(name="ejb/vignette.ejb.cms.WfAssignment", beanInterface=WfAssignmentHome.class, mappedName="vignette.ejb.cms.WfAssignment"), @EJB(name="ejb/vignette.ejb.cms.WfDefinition", beanInterface=WfDefinitionHome.class, mappedName="vignette.ejb.cms.WfDefinition"), @EJB(name="ejb/vignette.ejb.cms.WfGroup", beanInterface=WfGroupHome.class, mappedName="vignette.ejb.cms.WfGroup"), @EJB(name="ejb/vignette.ejb.cms.WfPayload", beanInterface=WfPayloadHome.class, mappedName="vignette.ejb.cms.WfPayload"), @EJB(name="ejb/vignette.ejb.cms.WfProcess", beanInterface=WfProcessHome.class, mappedName="vignette.ejb.cms.WfProcess"), @EJB(name="ejb/vignette.ejb.cms.WfProcessMgr", beanInterface=WfProcessMgrHome.class, mappedName="vignette.ejb.cms.WfProcessMgr"), @EJB(name="ejb/vignette.ejb.cms.WfRequester", beanInterface=WfRequesterHome.class, mappedName="vignette.ejb.cms.WfRequester"), @EJB(name="ejb/vignette.ejb.cms.WfRole", beanInterface=WfRoleHome.class, mappedName="vignette.ejb.cms.WfRole"), @EJB(name="ejb/vignette.ejb.cms.WfUser", beanInterface=WfUserHome.class, mappedName="vignette.ejb.cms.WfUser")})
@Resources(value={@Resource(name="jdbc/VgnTxDataSource", type=DataSource.class, mappedName="vignette.jdbc.VgnTxDataSource"), @Resource(name="jms/VgnXATopicConnectionFactory", type=TopicConnectionFactory.class, mappedName="vignette.jms.VgnXATopicConnectionFactory"), @Resource(name="jms/vignette.jms.topic.common.VgnGlobalCache", type=Topic.class, mappedName="vignette.jms.topic.common.VgnGlobalCache")})
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed(value={"VignetteUser"})
@CallByReference
public class AlarmOpsLogic extends OpsLogic
  implements IAlarmOps, IAlarmOpsLocal, IAlarmOpsRemote
{
  private static final ContextLogger log = LoggingManager.getContextLogger(AlarmOpsLogic.class);

  // Every public method pushes this context name on entry and pops it in finally, so log lines
  // written during the call are tagged with it.
  @Override
  protected String getLoggingContext()
  {
    return "vcm.system";
  }

  // Answers with AlarmUtil's result. As a read, it does not touch the transaction on failure; it
  // only wraps the exception.
  public boolean exists(Alarm alarm)
    throws ApplicationException
  {
    // The push is made before the try so the finally pop always pairs with it, even when debug
    // logging throws.
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("exists(Alarm alarm)");
      DebugUtil.logParam(log, "exists", "alarm", alarm);
    }
    try {
      return AlarmUtil.exists(alarm);
    } catch (Exception e) {
      // Message key "1" is also used by issue, so the message is the same in both cases and the
      // wrapped cause tells them apart.
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("1");
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  // REQUIRED ensures a transaction exists, so a failed issue can be rolled back along with the
  // caller's other work.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void issue(Alarm alarm)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("issue(Alarm alarm)");
      DebugUtil.logParam(log, "issue", "alarm", alarm);
    }
    try {
      AlarmUtil.issue(alarm);
    } catch (Exception e) {
      // mCtx is inherited from OpsLogic. When it is set, the transaction is marked rollback-only
      // before the wrapped exception is thrown. When it is null, the exception is still thrown but
      // nothing is marked.
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("1");
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Removes one alarm under a required transaction and rolls back on failure, as issue does.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void remove(Alarm alarm)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("remove(Alarm alarm)");
      DebugUtil.logParam(log, "remove", "alarm", alarm);
    }
    try {
      AlarmUtil.remove(alarm);
    } catch (Exception e) {
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }
      // Key "3" is shared by every removal and both expire methods, so the message text alone does
      // not say which operation failed.
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("3");
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Returns AlarmUtil's array directly; failures are wrapped under message key "2", and no
  // rollback is attempted because nothing is written.
  public Alarm[] findAll()
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findAll()");
    }
    try {
      Alarm[] alarms = AlarmUtil.findAll();
      return alarms;
    } catch (Exception e) {
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("2");
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Removes every alarm at the given level in a single required transaction, so one failure undoes
  // the whole removal.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void removeByLevel(AlarmLevel level)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("removeByLevel(AlarmLevel level)");
      DebugUtil.logParam(log, "removeByLevel", "level", level);
    }
    try {
      AlarmUtil.removeByLevel(level);
    } catch (Exception e) {
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("3");
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Removes alarms by source, with the same transaction and rollback handling as removeByLevel.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void removeBySource(AlarmSource source)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("removeBySource(AlarmSource source)");
      DebugUtil.logParam(log, "removeBySource", "source", source);
    }
    try {
      AlarmUtil.removeBySource(source);
    } catch (Exception e) {
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("3");
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Removes alarms tied to one content object id; a failure rolls back the transaction the caller
  // shares with it.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void removeByObject(ObjectId object)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("removeByObject(ObjectId object)");
      DebugUtil.logParam(log, "removeByObject", "object", object);
    }
    try {
      AlarmUtil.removeByObject(object);
    } catch (Exception e) {
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("3");
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Clears all alarms in one transaction, so the clear is rolled back as a whole if AlarmUtil
  // throws.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void removeAll()
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("removeAll()");
    }
    try {
      AlarmUtil.removeAll();
    } catch (Exception e) {
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("3");
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Expires alarms from one source against the given time. The comparison rule lives in
  // AlarmUtil.expire, and failures roll back like the removal methods.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void expire(AlarmSource source, Date time)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("expire(AlarmSource source,Date time)");
      DebugUtil.logParam(log, "expire", "source", source);
      DebugUtil.logParam(log, "expire", "time", time);
    }
    try {
      AlarmUtil.expire(source, time);
    } catch (Exception e) {
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("3");
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  // An overload of expire that selects alarms by object id instead of by source, with the same
  // transaction handling.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void expire(ObjectId object, Date time)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("expire(ObjectId object,Date time)");
      DebugUtil.logParam(log, "expire", "object", object);
      DebugUtil.logParam(log, "expire", "time", time);
    }
    try {
      AlarmUtil.expire(object, time);
    } catch (Exception e) {
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("3");
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  // The only method with no catch block: whatever AlarmUtil.getLevel throws reaches the caller
  // unwrapped and without a message key. The finally still pops the logging context, and no
  // closing debug line is written.
  public AlarmLevel getLevel(String key)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("LOG_BEGIN -- getLevel(String key)");
      DebugUtil.logParam(log, "getLevel", "key", key);
    }
    try
    {
      AlarmLevel level = AlarmUtil.getLevel(key);
      return level;
    } finally {
      ContextLogger.popContext();
    }
  }
}
