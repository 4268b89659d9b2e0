/*
 * Exposes a pluggable bulk-operation handler as a stateful bean with local and remote views. A
 * client first calls init with a class name; the bean loads that class by reflection, keeps the
 * instance in mHandler for the life of the bean, and every later call delegates to that instance.
 * The chunk calls add rollback-and-wrap error handling, while the other calls pass results and
 * exceptions straight through. Each public method pops the logging context in a finally block,
 * whether the delegate returns or throws.
 */
package com.garderen.as.server.logic.system;

import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.common.OmnibusRegistry;
import com.garderen.as.client.ejb.IOmnibusOpHandlerOps;
import com.garderen.as.client.ejb.IOmnibusOpHandlerOpsLocal;
import com.garderen.as.client.ejb.IOmnibusOpHandlerOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ASRuntimeException;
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
import com.garderen.cms.server.bm.IOmnibusOpHandler;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Collection;
import java.util.Date;
import java.util.Properties;

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateful;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.sql.DataSource;

import weblogic.javaee.CallByReference;

/**
 * Stateful bean that forwards each call to one IOmnibusOpHandler loaded by class name. Methods
 * that change data run in their own REQUIRES_NEW transaction, so a failed chunk rolls back on its
 * own and leaves the caller's transaction untouched. The remaining calls use SUPPORTS and join any
 * caller transaction.
 */
@Stateful(name="OmnibusOpHandlerOps", description="The OmnibusOpHandlerOps bean", mappedName="OmnibusOpHandlerOps")
@Remote({IOmnibusOpHandlerOpsRemote.class})
@Local({IOmnibusOpHandlerOpsLocal.class})
@EJBs({@EJB(name="ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface=CMSObjectGroupHome.class, mappedName="vignette.ejb.cms.CMSObjectGroup"), @EJB(name="ejb/vignette.ejb.cms.FileSource", beanInterface=FileSourceHome.class, mappedName="vignette.ejb.cms.FileSource"), @EJB(name="ejb/vignette.ejb.cms.ProgramInfo", beanInterface=ProgramInfoHome.class, mappedName="vignette.ejb.cms.ProgramInfo"), @EJB(name="ejb/vignette.ejb.cms.Project", beanInterface=ProjectHome.class, mappedName="vignette.ejb.cms.Project"), @EJB(name="ejb/vignette.ejb.cms.Record", beanInterface=RecordHome.class, mappedName="vignette.ejb.cms.Record"), @EJB(name="ejb/vignette.ejb.cms.RecordSource", beanInterface=RecordSourceHome.class, mappedName="vignette.ejb.cms.RecordSource"), @EJB(name="ejb/vignette.ejb.cms.StaticFile", beanInterface=StaticFileHome.class, mappedName="vignette.ejb.cms.StaticFile"), @EJB(name="ejb/vignette.ejb.cms.Taxonomy", beanInterface=TaxonomyHome.class, mappedName="vignette.ejb.cms.Taxonomy"), @EJB(name="ejb/vignette.ejb.cms.WfActivity", beanInterface=WfActivityHome.class, mappedName="vignette.ejb.cms.WfActivity"), @EJB(name="ejb/vignette.ejb.cms.WfAssignment", beanInterface=WfAssignmentHome.class, mappedName="vignette.ejb.cms.WfAssignment"), @EJB(name="ejb/vignette.ejb.cms.WfDefinition", beanInterface=WfDefinitionHome.class, mappedName="vignette.ejb.cms.WfDefinition"), @EJB(name="ejb/vignette.ejb.cms.WfGroup", beanInterface=WfGroupHome.class, mappedName="vignette.ejb.cms.WfGroup"), @EJB(name="ejb/vignette.ejb.cms.WfPayload", beanInterface=WfPayloadHome.class, mappedName="vignette.ejb.cms.WfPayload"), @EJB(name="ejb/vignette.ejb.cms.WfProcess", beanInterface=WfProcessHome.class, mappedName="vignette.ejb.cms.WfProcess"), @EJB(name="ejb/vignette.ejb.cms.WfProcessMgr", beanInterface=WfProcessMgrHome.class, mappedName="vignette.ejb.cms.WfProcessMgr"), @EJB(name="ejb/vignette.ejb.cms.WfRequester", beanInterface=WfRequesterHome.class, mappedName="vignette.ejb.cms.WfRequester"), @EJB(name="ejb/vignette.ejb.cms.WfRole", beanInterface=WfRoleHome.class, mappedName="vignette.ejb.cms.WfRole"), @EJB(name="ejb/vignette.ejb.cms.WfUser", beanInterface=WfUserHome.class, mappedName="vignette.ejb.cms.WfUser")})
@Resources({@Resource(name="jdbc/VgnTxDataSource", type=DataSource.class, mappedName="vignette.jdbc.VgnTxDataSource"), @Resource(name="jms/VgnXATopicConnectionFactory", type=TopicConnectionFactory.class, mappedName="vignette.jms.VgnXATopicConnectionFactory"), @Resource(name="jms/vignette.jms.topic.common.VgnGlobalCache", type=Topic.class, mappedName="vignette.jms.topic.common.VgnGlobalCache")})
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed({"VignetteUser"})
@CallByReference
public class OmnibusOpHandlerOpsLogic extends OpsLogic
  implements IOmnibusOpHandlerOps, IOmnibusOpHandlerOpsLocal, IOmnibusOpHandlerOpsRemote
{
  // Shared by all instances; only the reflective loader at the end writes to it, and only at debug
  // level.
  private static final ContextLogger log = LoggingManager.getContextLogger(OmnibusOpHandlerOpsLogic.class);
  // Stays null until init loads a handler, and each later init replaces it. While it is null,
  // getHandler() refuses every delegated call.
  private IOmnibusOpHandler mHandler = null;

  protected String getLoggingContext()
  {
    return "vcm.system";
  }

  // Returns true only when an instance of the named class was created. False means the class was
  // missing, does not implement IOmnibusOpHandler, or could not be instantiated, and the bean is
  // then left with no handler.
  public boolean init(String handlerClassName)
    throws ApplicationException
  {
    try
    {
      // Clearing first matters when the load throws an Error past the catch in getHandler(String),
      // such as a failing static initializer. In that case the bean does not keep the handler from
      // an earlier init.
      this.mHandler = null;
      this.mHandler = getHandler(handlerClassName);
      return this.mHandler != null;
    } finally {
      ContextLogger.popContext();
    }
  }

  public String[] getSupportedOpNames()
    throws ApplicationException
  {
    try
    {
      // Before a successful init, getHandler() throws an ASRuntimeException that leaves this
      // method unwrapped, because there is no catch here.
      return getHandler().getSupportedOpNames(); } finally { ContextLogger.popContext(); }
  }

  public String[] getExpectedPropNames()
    throws ApplicationException
  {
    try
    {
      return getHandler().getExpectedPropNames(); } finally { ContextLogger.popContext(); }
  }

  @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
  public void setContext(String opName, ObjectId opId, Properties props)
    throws ApplicationException
  {
    try
    {
      // Exceptions from the handler propagate as thrown. Unlike getChunk, this method does not
      // mark its transaction rollback-only itself.
      getHandler().setContext(opName, opId, props); } finally { ContextLogger.popContext(); }
  }

  @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
  public Collection getChunk(int chunkSize)
    throws ApplicationException
  {
    try
    {
      // Any Throwable lands in the catch, including the ASRuntimeException for a missing handler.
      // The new transaction is marked rollback-only so the partial chunk work is undone, and the
      // cause is wrapped in an ApplicationException carrying message key 1.
      return getHandler().getChunk(chunkSize); } catch (Throwable t) {
      // The null check keeps the rollback step from failing with a NullPointerException that would
      // hide the original error.
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }
      MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
      throw ApplicationException.getOne(getClass(), msg, t); } finally {
      ContextLogger.popContext();
    }
  }

  @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
  public boolean processChunkItem(IOmnibusChunkItem chunkItem)
    throws ApplicationException
  {
    try
    {
      // Each item gets its own new transaction, so a failing item rolls back only its own work and
      // leaves items already processed committed.
      return getHandler().processChunkItem(chunkItem); } catch (Throwable t) {
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }
      MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
      throw ApplicationException.getOne(getClass(), msg, t); } finally {
      ContextLogger.popContext();
    }
  }

  @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
  public Properties getOpContinueProps()
    throws ApplicationException
  {
    try
    {
      // No catch here, so a handler failure propagates unchanged rather than being wrapped.
      return getHandler().getOpContinueProps(); } finally { ContextLogger.popContext(); }
  }

  @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
  public void endChunk()
    throws ApplicationException
  {
    try
    {
      // Ending a chunk gets the same rollback-and-wrap treatment as fetching one, so a failure
      // here undoes only the end-of-chunk work.
      getHandler().endChunk(); } catch (Throwable t) {
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }
      MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
      throw ApplicationException.getOne(getClass(), msg, t); } finally {
      ContextLogger.popContext();
    }
  }

  @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
  public void endOp(int failureCount)
    throws ApplicationException
  {
    try
    {
      // failureCount is passed through unchecked, so zero or negative values reach the handler as
      // given.
      getHandler().endOp(failureCount); } finally { ContextLogger.popContext(); }
  }

  @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
  public Collection getFailedItems(Date opCompletionTime)
    throws ApplicationException
  {
    try
    {
      // Failures while listing failed items are wrapped with the same message key 1 used by the
      // chunk methods, so callers cannot tell these cases apart by message alone.
      return getHandler().getFailedItems(opCompletionTime); } catch (Throwable t) {
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }
      MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
      throw ApplicationException.getOne(getClass(), msg, t); } finally {
      ContextLogger.popContext();
    }
  }

  public boolean getAutoprune()
    throws ApplicationException
  {
    try
    {
      return getHandler().getAutoprune(); } finally { ContextLogger.popContext(); }
  }

  private IOmnibusOpHandler getHandler()
  {
    // Every delegating method calls this before reaching the handler, so none of them can run
    // before a successful init.
    if (this.mHandler != null) {
      return this.mHandler;
    }

    // Message key 8 is raised as an unchecked exception. The chunk methods catch and wrap it,
    // while the others let it escape as is.
    MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("8");
    throw ASRuntimeException.getOne(ASErrorCode.UNKNOWN, OmnibusOpHandlerOpsLogic.class, msg);
  }

  // Returns null when the handler class cannot be loaded or instantiated.
  private IOmnibusOpHandler getHandler(String handlerClassName) {
    IOmnibusOpHandler handler = null;
    try {
      // Passing false for initialization defers static initialization until newInstance, so a
      // class that fails the type check never runs its static code. The bean's own class loader
      // decides which handler classes can be found.
      Class handlerClass = Class.forName(handlerClassName, false, OmnibusOpHandlerOpsLogic.class.getClassLoader());
      if (!IOmnibusOpHandler.class.isAssignableFrom(handlerClass)) {
        log.debug(OmnibusRegistry.OMNIBUS + "Failed to instantiate handler: " + handlerClassName + " does not implement " + IOmnibusOpHandler.class.getName());
        return null;
      }
      // newInstance needs an accessible no-argument constructor. ClassNotFoundException,
      // InstantiationException and IllegalAccessException all fall to the catch and leave handler
      // null.
      handler = (IOmnibusOpHandler)handlerClass.newInstance();
    } catch (Exception e) {
      // Only the exception message is logged, at debug level and without a stack trace. The caller
      // learns of the failure through init returning false.
      log.debug(OmnibusRegistry.OMNIBUS + "Failed to instantiate handler: " + e.getMessage());
    }
    return handler;
  }
}
