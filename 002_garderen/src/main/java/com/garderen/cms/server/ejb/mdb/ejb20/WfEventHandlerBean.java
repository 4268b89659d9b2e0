/*
 * Receives JMS messages from the queue mapped below, with container transactions not supported and
 * the run-as role applied, and hands each message to a WfEventHandlerImpl. After injection the
 * container calls init, which creates one Environ bound to the injected MessageDrivenContext and
 * one implementation object. Both are kept for the life of the bean instance and reused for every
 * message it handles. Each message is processed inside a logging context that is pushed before
 * delegation and always popped afterwards. This class does not set the Environ's transaction
 * attribute, and Environ.getConnection throws while that attribute is still unknown.
 */
package com.garderen.cms.server.ejb.mdb.ejb20;

import com.garderen.cms.server.ejb.mdb.WfEventHandlerImpl;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.context.ContextLogger;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RunAs;
import javax.ejb.ActivationConfigProperty;
import javax.ejb.MessageDriven;
import javax.ejb.TransactionAttribute;

/**
 * Message Driven Bean. It does nothing other than creating
 * the environ for the MDB and delegating the message to the
 * real processer.
 */
@MessageDriven(
    name="WfEventHandler",
    description="The WfEventHandler MDB bean",
    activationConfig={
        @ActivationConfigProperty(propertyName="destinationType", propertyValue="javax.jms.Queue")
    },
    mappedName="vignette.jms.queue.cms.WfEvent"
)
@Resources( {
        // datasources.
        @Resource(name="jdbc/VgnDataSource", type=javax.sql.DataSource.class, mappedName="vignette.jdbc.VgnTxDataSource"),
        @Resource(name="jdbc/VgnNonTxDataSource", type=javax.sql.DataSource.class, mappedName="vignette.jdbc.VgnNonTxDataSource"),
        // the various JMS connection factories vcms might use.
        @Resource(name="jms/VgnNonXATopicConnectionFactory", type=javax.jms.TopicConnectionFactory.class, mappedName="vignette.jms.VgnNonXATopicConnectionFactory"),
        @Resource(name="jms/VgnXATopicConnectionFactory", type=javax.jms.TopicConnectionFactory.class, mappedName="vignette.jms.VgnXATopicConnectionFactory"),
        @Resource(name="jms/VgnNonXAQueueConnectionFactory", type=javax.jms.QueueConnectionFactory.class, mappedName="vignette.jms.VgnNonXAQueueConnectionFactory"),
        @Resource(name="jms/VgnXAQueueConnectionFactory", type=javax.jms.QueueConnectionFactory.class, mappedName="vignette.jms.VgnXAQueueConnectionFactory"),
        // jms topics for caching, notifications, etc.
        @Resource(name="jms/vignette.jms.topic.common.VgnGlobalCache", type=javax.jms.Topic.class, mappedName="vignette.jms.topic.common.VgnGlobalCache"),
        @Resource(name="jms/vignette.jms.topic.pws.CacheUpdates", type=javax.jms.Topic.class, mappedName="vignette.jms.topic.pws.CacheUpdates"),
        @Resource(name="jms/vignette.jms.topic.pws.Notifications", type=javax.jms.Topic.class, mappedName="vignette.jms.topic.pws.Notifications"),
        // the various queues vcm might use
        @Resource(name="jms/vignette.jms.queue.cms.JobDispatcher", type=javax.jms.Queue.class, mappedName="vignette.jms.queue.cms.JobDispatcher"),
        @Resource(name="jms/vignette.jms.queue.cms.JobEvent", type=javax.jms.Queue.class, mappedName="vignette.jms.queue.cms.JobEvent"),
        @Resource(name="jms/vignette.jms.queue.cms.JobPlanner", type=javax.jms.Queue.class, mappedName="vignette.jms.queue.cms.JobPlanner"),
        @Resource(name="jms/vignette.jms.queue.pws.NavigationQueue", type=javax.jms.Queue.class, mappedName="vignette.jms.queue.pws.NavigationQueue"),
        @Resource(name="jms/vignette.jms.queue.cms.OmnibusDriver", type=javax.jms.Queue.class, mappedName="vignette.jms.queue.cms.OmnibusDriver"),
        @Resource(name="jms/vignette.jms.queue.cms.ScanOps", type=javax.jms.Queue.class, mappedName="vignette.jms.queue.cms.ScanOps"),
        @Resource(name="jms/vignette.jms.queue.cms.SchedOps", type=javax.jms.Queue.class, mappedName="vignette.jms.queue.cms.SchedOps"),
        @Resource(name="jms/vignette.jms.queue.cms.WfEvent", type=javax.jms.Queue.class, mappedName="vignette.jms.queue.cms.WfEvent"),
        @Resource(name="jms/vignette.jms.queue.pws.ExecutionQueue", type=javax.jms.Queue.class, mappedName="vignette.jms.queue.pws.ExecutionQueue"),
        @Resource(name="jms/vignette.jms.queue.pws.WfExecutorQueue", type=javax.jms.Queue.class, mappedName="vignette.jms.queue.pws.WfExecutorQueue"),
        @Resource(name="jms/vignette.jms.queue.pws.WorkflowMessageQueue", type=javax.jms.Queue.class, mappedName="vignette.jms.queue.pws.WorkflowMessageQueue"),
    }
)
@TransactionAttribute(javax.ejb.TransactionAttributeType.NOT_SUPPORTED)
@RunAs("VCMMDBUser")
public class WfEventHandlerBean implements javax.jms.MessageListener {
    // Injected by the container before the @PostConstruct method runs, so init can rely on it
    // being set.
    @Resource
    protected javax.ejb.MessageDrivenContext mCtx;
    // One Environ per bean instance, shared by every message this instance processes; it owns its
    // own DbConnection wrapper.
    protected Environ mEnv;
    protected WfEventHandlerImpl mImpl;

    // Runs once per instance after injection. The Environ is bound to the context before the
    // handler is created, so the handler never sees an unbound Environ.
    @PostConstruct
    private void init() {
        mEnv = new Environ();
        mEnv.initEJB(mCtx);
        mImpl = new WfEventHandlerImpl();
    }

    // Returns the name pushed onto the ContextLogger stack for every message; a subclass can
    // override it to log under a different context.
    protected String getLoggingContext() {
        return "vcm.workflow";
    }

    // The finally block pops the context even when the handler throws a runtime exception, so the
    // logger's context stack stays balanced for the next message on the same thread.
    public void onMessage(javax.jms.Message msgObj) {
        ContextLogger.pushContext(getLoggingContext());
        try {
            mImpl.onMessage(mEnv, msgObj);
        } finally {
            ContextLogger.popContext();
        }
    }
}
