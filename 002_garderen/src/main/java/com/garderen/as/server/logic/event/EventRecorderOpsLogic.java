/*
 * Stateless session bean that exposes the event recorder through one local and one remote business
 * interface, with every operation delegating to static methods of EventRecorderUtil. Each method
 * follows the same frame. It pushes this bean's logging context and writes debug output only when
 * debug is enabled. It then calls the helper and turns any exception into an ApplicationException
 * built from message key "18", with the original exception as its cause. The context is popped in
 * a finally block on every exit path. The two mutating calls, enable and clear, run under a
 * REQUIRED transaction and mark it for rollback on failure, while the two reads keep the
 * class-level SUPPORTS setting.
 */
package com.garderen.as.server.logic.event;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.EventRecord;
import com.garderen.as.client.ejb.IEventRecorderOps;
import com.garderen.as.client.ejb.IEventRecorderOpsLocal;
import com.garderen.as.client.ejb.IEventRecorderOpsRemote;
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

/**
 * Callers must hold the role named in RolesAllowed. The class-wide transaction default is
 * SUPPORTS, so a method without its own attribute joins a caller's transaction if one exists and
 * otherwise runs without one. The Resources and EJBs entries declare environment references for
 * this bean; none of the methods below use them directly.
 */
@Remote(value = IEventRecorderOpsRemote.class)
@Local(value = IEventRecorderOpsLocal.class)
@RolesAllowed("VignetteUser")
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@Resources(
{ @Resource(name = "jdbc/VgnTxDataSource", type = DataSource.class, mappedName = "vignette.jdbc.VgnTxDataSource"),
		@Resource(name = "jms/VgnXATopicConnectionFactory", type = TopicConnectionFactory.class, mappedName = "vignette.jms.VgnXATopicConnectionFactory"),
		@Resource(name = "jms/vignette.jms.topic.common.VgnGlobalCache", type = Topic.class, mappedName = "vignette.jms.topic.common.VgnGlobalCache") })
@EJBs(
{ @EJB(name = "ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface = CMSObjectGroupHome.class, mappedName = "vignette.ejb.cms.CMSObjectGroup"),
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
		@EJB(name = "ejb/vignette.ejb.cms.WfUser", beanInterface = WfUserHome.class, mappedName = "vignette.ejb.cms.WfUser") })
@CallByReference
@Stateless(name = "EventRecorderOps", description = "The EventRecorderOps bean", mappedName = "EventRecorderOps")
public class EventRecorderOpsLogic extends OpsLogic implements IEventRecorderOps, IEventRecorderOpsLocal,
		IEventRecorderOpsRemote
{
	// One static logger shared by all instances; each method checks isDebugEnabled before building
	// debug output, so disabled debug costs one check.
	private static final ContextLogger log = LoggingManager.getContextLogger(EventRecorderOpsLogic.class);

	// Name pushed as the logging context at the start of every operation in this bean, so log
	// lines written during these calls carry it.
	@Override
	protected String getLoggingContext()
	{ return "vcm.system"; }

	// REQUIRED overrides the class default, so the switch always happens inside a transaction,
	// either the caller's or a new one.
	@Override
	@TransactionAttribute(value = TransactionAttributeType.REQUIRED)
	public void enable(boolean bOn) throws ApplicationException
	{
		// Paired with popContext in the finally block so the pushed context is removed even when
		// the helper throws.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled())
		{
			log.debug("enable(boolean bOn)");
			DebugUtil.logParam(log, "enable", "bOn", bOn);
		}
		try
		{
			EventRecorderUtil.enable(bOn);
		}
		catch (Exception e)
		{
			// The null check keeps a missing context from raising a NullPointerException in the
			// catch block, which would hide the original failure; with a context, the transaction
			// is marked rollback-only before the exception is thrown.
			if (mCtx != null)
			{
				mCtx.setRollbackOnly();
			}
			// All four operations use the same key "18"; the triggering exception travels as the
			// cause of the ApplicationException.
			MsgObject mo = ServerLogicEventMsg.getMsgObject("18");
			throw ApplicationException.getOne(EventRecorderOpsLogic.class, mo, e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	// Same frame as enable: REQUIRED transaction, rollback marking on failure, the shared message
	// key, and the context pop in finally.
	@Override
	@TransactionAttribute(value = TransactionAttributeType.REQUIRED)
	public void clear() throws ApplicationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled())
		{
			log.debug("clear()");
		}
		try
		{
			EventRecorderUtil.clear();
		}
		catch (Exception e)
		{
			if (mCtx != null)
			{
				mCtx.setRollbackOnly();
			}
			MsgObject mo = ServerLogicEventMsg.getMsgObject("18");
			throw ApplicationException.getOne(EventRecorderOpsLogic.class, mo, e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	// No method-level transaction attribute, so the class SUPPORTS setting applies, and unlike the
	// two REQUIRED methods it never marks rollback on failure.
	@Override
	public EventRecord[] getEventRecords() throws ApplicationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled())
		{
			log.debug("getEventRecords()");
		}
		try
		{
			return EventRecorderUtil.getEventRecords();
		}
		catch (Exception e)
		{
			MsgObject mo = ServerLogicEventMsg.getMsgObject("18");
			throw ApplicationException.getOne(EventRecorderOpsLogic.class, mo, e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	// Returns whatever EventRecorderUtil.bFeatureSupported reports; a failure surfaces as an
	// ApplicationException, not as false.
	@Override
	public boolean isFeatureSupported() throws ApplicationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled())
		{
			log.debug("isFeatureSupported()");
		}
		try
		{
			return EventRecorderUtil.bFeatureSupported();
		}
		catch (Exception e)
		{
			MsgObject mo = ServerLogicEventMsg.getMsgObject("18");
			throw ApplicationException.getOne(EventRecorderOpsLogic.class, mo, e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}
}
