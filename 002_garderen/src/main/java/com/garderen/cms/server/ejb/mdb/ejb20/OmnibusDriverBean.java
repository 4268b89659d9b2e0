/*
 * Receives JMS messages from the queue this bean is bound to and passes each one, with the shared
 * Environ, to an OmnibusDriverImpl. Setup happens once per instance: the container injects mCtx,
 * init wraps it in an Environ and creates the worker, and every later onMessage reuses those two
 * objects. Each delivery runs in a container-managed transaction under a fixed role. A logging
 * context is pushed before the worker runs and popped after it returns or throws.
 */
package com.garderen.cms.server.ejb.mdb.ejb20;

import com.garderen.cms.server.ejb.mdb.OmnibusDriverImpl;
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
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.sql.DataSource;

/**
 * Listens on a queue rather than a topic, so each message goes to a single bean instance.
 */
@MessageDriven(name = "OmnibusDriver",
        description = "The OmnibusDriver MDB bean",
        activationConfig = {
                @ActivationConfigProperty(propertyName = "destinationType",
                        propertyValue = "javax.jms.Queue"),
        },
        mappedName = "vignette.jms.queue.cms.OmnibusDriver")
@Resources({
        // These are environment references only, and the bean never reads them. Code running in
        // its environment can look them up under java:comp/env by these names, each resolving to
        // the resource given by mappedName.
        @Resource(name = "jdbc/VgnDataSource",
                type = DataSource.class,

                mappedName = "vignette.jdbc.VgnTxDataSource"

        ),
        @Resource(name = "jdbc/VgnNonTxDataSource",
                type = DataSource.class,

                mappedName = "vignette.jdbc.VgnNonTxDataSource"

        ),
        @Resource(name = "jms/VgnNonXATopicConnectionFactory",
                type = TopicConnectionFactory.class,

                mappedName = "vignette.jms.VgnNonXATopicConnectionFactory"

        ),
        @Resource(name = "jms/VgnXATopicConnectionFactory",
                type = TopicConnectionFactory.class,

                mappedName = "vignette.jms.VgnXATopicConnectionFactory"

        ),
        @Resource(name = "jms/VgnNonXAQueueConnectionFactory",
                type = QueueConnectionFactory.class,

                mappedName = "vignette.jms.VgnNonXAQueueConnectionFactory"

        ),
        @Resource(name = "jms/VgnXAQueueConnectionFactory",
                type = QueueConnectionFactory.class,

                mappedName = "vignette.jms.VgnXAQueueConnectionFactory"

        ),
        @Resource(name = "jms/vignette.jms.topic.common.VgnGlobalCache",
                type = Topic.class,

                mappedName = "vignette.jms.topic.common.VgnGlobalCache"

        ),
        @Resource(name = "jms/vignette.jms.topic.pws.CacheUpdates",
                type = Topic.class,

                mappedName = "vignette.jms.topic.pws.CacheUpdates"

        ),
        @Resource(name = "jms/vignette.jms.topic.pws.Notifications",
                type = Topic.class,

                mappedName = "vignette.jms.topic.pws.Notifications"

        ),
        @Resource(name = "jms/vignette.jms.queue.cms.JobDispatcher",
                type = Queue.class,

                mappedName = "vignette.jms.queue.cms.JobDispatcher"

        ),
        @Resource(name = "jms/vignette.jms.queue.cms.JobEvent",
                type = Queue.class,

                mappedName = "vignette.jms.queue.cms.JobEvent"

        ),
        @Resource(name = "jms/vignette.jms.queue.cms.JobPlanner",
                type = Queue.class,

                mappedName = "vignette.jms.queue.cms.JobPlanner"

        ),
        @Resource(name = "jms/vignette.jms.queue.pws.NavigationQueue",
                type = Queue.class,

                mappedName = "vignette.jms.queue.pws.NavigationQueue"

        ),
        @Resource(name = "jms/vignette.jms.queue.cms.OmnibusDriver",
                type = Queue.class,

                mappedName = "vignette.jms.queue.cms.OmnibusDriver"

        ),
        @Resource(name = "jms/vignette.jms.queue.cms.ScanOps",
                type = Queue.class,

                mappedName = "vignette.jms.queue.cms.ScanOps"

        ),
        @Resource(name = "jms/vignette.jms.queue.cms.SchedOps",
                type = Queue.class,

                mappedName = "vignette.jms.queue.cms.SchedOps"

        ),
        @Resource(name = "jms/vignette.jms.queue.cms.WfEvent",
                type = Queue.class,

                mappedName = "vignette.jms.queue.cms.WfEvent"

        ),
        @Resource(name = "jms/vignette.jms.queue.pws.ExecutionQueue",
                type = Queue.class,

                mappedName = "vignette.jms.queue.pws.ExecutionQueue"

        ),
        @Resource(name = "jms/vignette.jms.queue.pws.WfExecutorQueue",
                type = Queue.class,

                mappedName = "vignette.jms.queue.pws.WfExecutorQueue"

        ),
        @Resource(name = "jms/vignette.jms.queue.pws.WorkflowMessageQueue",
                type = Queue.class,

                mappedName = "vignette.jms.queue.pws.WorkflowMessageQueue"

        ),
})
@TransactionAttribute(value = TransactionAttributeType.REQUIRED)
@RunAs(value = "VCMMDBUser")
public class OmnibusDriverBean implements MessageListener
{
    // Set by the container before init; it is the only input init gives Environ.
    @Resource
    protected javax.ejb.MessageDrivenContext mCtx;
    // Holds the environment built from mCtx; the worker receives it as its first argument on each
    // call.
    protected Environ mEnv;

    protected OmnibusDriverImpl mImpl;

    // Private lifecycle callback: the container calls it once, after injection, and no message
    // arrives before it finishes.
    @PostConstruct
    private void init()
    {
        mEnv = new Environ();
        mEnv.initEJB(mCtx);
        // One worker per bean instance, kept for the instance's life rather than created per
        // message.
        mImpl = new OmnibusDriverImpl();
    }

    // Returns the fixed name pushed around every message. SchedOpsHandlerBean uses the same name,
    // so their log lines share it.
    protected String getLoggingContext()
    {
        return "vcm.system";
    }

    // Because the class runs under REQUIRED, this call and everything the worker does join one
    // container transaction. A runtime exception from the worker rolls that transaction back.
    public void onMessage(Message msgObj)
    {
        // Pushed outside the try, so if the push itself throws, no pop is attempted.
        ContextLogger.pushContext(getLoggingContext());

        try {
            mImpl.onMessage(mEnv, msgObj);
        }
        finally {
            // Always reached after a successful push, keeping pushes and pops balanced whether the
            // worker returns or throws.
            ContextLogger.popContext();
        }
    }
}
