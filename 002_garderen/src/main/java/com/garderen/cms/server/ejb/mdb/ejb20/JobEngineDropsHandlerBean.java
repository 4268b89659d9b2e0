/*
 * Consumes messages from the expired-messages queue and passes each, with a per-instance Environ,
 * to a JobEngineDropsHandlerImpl delegate. Setup runs in init once the container has injected the
 * message-driven context: first the Environ is built from that context, then the delegate is
 * created. Each delivery runs in a container-started transaction under the VCMMDBUser run-as role,
 * wrapped in the "vcm.publishing.job" logging context.
 */
package com.garderen.cms.server.ejb.mdb.ejb20;

import com.garderen.cms.server.ejb.mdb.JobEngineDropsHandlerImpl;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.context.ContextLogger;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RunAs;
import javax.ejb.ActivationConfigProperty;
import javax.ejb.MessageDriven;
import javax.ejb.MessageDrivenContext;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jms.Message;
import javax.jms.MessageListener;

/**
 * This destination is not among the twenty queues and topics declared below, so the bean reaches
 * it only through this mappedName.
 */
@MessageDriven(name = "JobEngineDropsHandler", description = "The JobEngineDropsHandler MDB bean", activationConfig = {
		@ActivationConfigProperty(propertyName = "destinationType", propertyValue = "javax.jms.Queue")
}, mappedName = "vignette.jms.queue.cms.ExpiredMessages")
@Resources({
		// Component-environment names bound to global server names for lookup, identical to the
		// other beans here. Nothing in this class reads them directly.
		@Resource(name = "jdbc/VgnDataSource", mappedName = "vignette.jdbc.VgnTxDataSource", type = javax.sql.DataSource.class),
		@Resource(name = "jdbc/VgnNonTxDataSource", mappedName = "vignette.jdbc.VgnNonTxDataSource", type = javax.sql.DataSource.class),
		@Resource(name = "jms/VgnNonXATopicConnectionFactory", mappedName = "vignette.jms.VgnNonXATopicConnectionFactory", type = javax.jms.TopicConnectionFactory.class),
		@Resource(name = "jms/VgnXATopicConnectionFactory", mappedName = "vignette.jms.VgnXATopicConnectionFactory", type = javax.jms.TopicConnectionFactory.class),
		@Resource(name = "jms/VgnNonXAQueueConnectionFactory", mappedName = "vignette.jms.VgnNonXAQueueConnectionFactory", type = javax.jms.QueueConnectionFactory.class),
		@Resource(name = "jms/VgnXAQueueConnectionFactory", mappedName = "vignette.jms.VgnXAQueueConnectionFactory", type = javax.jms.QueueConnectionFactory.class),
		@Resource(name = "jms/vignette.jms.topic.common.VgnGlobalCache", mappedName = "vignette.jms.topic.common.VgnGlobalCache", type = javax.jms.Topic.class),
		@Resource(name = "jms/vignette.jms.topic.pws.CacheUpdates", mappedName = "vignette.jms.topic.pws.CacheUpdates", type = javax.jms.Topic.class),
		@Resource(name = "jms/vignette.jms.topic.pws.Notifications", mappedName = "vignette.jms.topic.pws.Notifications", type = javax.jms.Topic.class),
		@Resource(name = "jms/vignette.jms.queue.cms.JobDispatcher", mappedName = "vignette.jms.queue.cms.JobDispatcher", type = javax.jms.Queue.class),
		@Resource(name = "jms/vignette.jms.queue.cms.JobEvent", mappedName = "vignette.jms.queue.cms.JobEvent", type = javax.jms.Queue.class),
		@Resource(name = "jms/vignette.jms.queue.cms.JobPlanner", mappedName = "vignette.jms.queue.cms.JobPlanner", type = javax.jms.Queue.class),
		@Resource(name = "jms/vignette.jms.queue.pws.NavigationQueue", mappedName = "vignette.jms.queue.pws.NavigationQueue", type = javax.jms.Queue.class),
		@Resource(name = "jms/vignette.jms.queue.cms.OmnibusDriver", mappedName = "vignette.jms.queue.cms.OmnibusDriver", type = javax.jms.Queue.class),
		@Resource(name = "jms/vignette.jms.queue.cms.ScanOps", mappedName = "vignette.jms.queue.cms.ScanOps", type = javax.jms.Queue.class),
		@Resource(name = "jms/vignette.jms.queue.cms.SchedOps", mappedName = "vignette.jms.queue.cms.SchedOps", type = javax.jms.Queue.class),
		@Resource(name = "jms/vignette.jms.queue.cms.WfEvent", mappedName = "vignette.jms.queue.cms.WfEvent", type = javax.jms.Queue.class),
		@Resource(name = "jms/vignette.jms.queue.pws.ExecutionQueue", mappedName = "vignette.jms.queue.pws.ExecutionQueue", type = javax.jms.Queue.class),
		@Resource(name = "jms/vignette.jms.queue.pws.WfExecutorQueue", mappedName = "vignette.jms.queue.pws.WfExecutorQueue", type = javax.jms.Queue.class),
		@Resource(name = "jms/vignette.jms.queue.pws.WorkflowMessageQueue", mappedName = "vignette.jms.queue.pws.WorkflowMessageQueue", type = javax.jms.Queue.class) })
@TransactionAttribute(TransactionAttributeType.REQUIRED)
@RunAs("VCMMDBUser")
public class JobEngineDropsHandlerBean implements MessageListener {
	// Set by the container after construction; init depends on it.
	@Resource
	protected MessageDrivenContext mCtx;

	// Created in init and reused for every message this instance handles; the container never runs
	// one instance on two threads at once.
	protected Environ mEnv;

	// Assigned in init only after mEnv, so onMessage always finds both set.
	protected JobEngineDropsHandlerImpl mImpl;

	@PostConstruct
	private void init() {
		this.mEnv = new Environ();
		// Must follow the Environ's creation and needs the injected context, which a constructor
		// would not yet have.
		this.mEnv.initEJB(this.mCtx);
		this.mImpl = new JobEngineDropsHandlerImpl();
	}

	// Shared with the job dispatcher and job event beans, so these drops are logged under the same
	// label as the job messages; a subclass may override it.
	protected String getLoggingContext() {
		return "vcm.publishing.job";
	}

	public void onMessage(Message msgObj) {
		// Pushed before the try so the finally never pops a context that was not pushed.
		ContextLogger.pushContext(getLoggingContext());
		try {
			// REQUIRED wraps this call in a container transaction. If a system exception escapes,
			// the transaction rolls back together with the message receipt, and the message can
			// come back.
			this.mImpl.onMessage(this.mEnv, msgObj);
		} finally {
			// Pops in finally so each push is matched even on failure.
			ContextLogger.popContext();
		}
	}
}
