/*
 * Builds one fixed catalogue of JMS connection factories, topics and queues and of two JDBC data
 * sources. Each entry records a resource-reference name, a JNDI name, a Java type, a transactional
 * flag and a description. All descriptors are created once during class initialisation from the
 * string constants above them and are handed out by static getters, so every caller receives the
 * same shared instances. getJmsResources and getDataSources gather those getters into fresh arrays
 * for code that walks the whole set. getJmsResources puts the entries from
 * VgnCommonResources.getJmsResources in front of its own.
 */
package com.garderen.resourceinfo;

/**
 * Holds only static constants and static methods, and nothing here creates or uses an instance of
 * the class.
 */
public class VgnVcmResources {

    // JMS ....

    // JMS Connection Factory JNDI Name property

    private static final String CLIENT_DEFAULT_TOPIC_CONNECTION_FACTORY =
            "vignette.jms.cms.ClientTopicConnectionFactory";
    /**
     * Every JMS descriptor below passes the same constant as both its reference name and its JNDI
     * name, so renaming one of these strings changes both lookups at once.
     */
    private static final String CLIENT_DEFAULT_QUEUE_CONNECTION_FACTORY =
            "vignette.jms.cms.ClientQueueConnectionFactory";

    // JMS Topic JNDI Name property

    private static final String VCM_SYSTEM_TOPIC = "vignette.jms.topic.cms.System";

    /**
     * File, record and taxonomy content each get three deployment topics (Automatic, Explicit and
     * Resync). The nine names differ only in their last two JNDI segments, and each one feeds one
     * descriptor and one getter below.
     */
    private static final String VCM_FILE_AUTOMATIC_DEPLOYMENT_TOPIC =
            "vignette.jms.topic.cms.File.Automatic";

    private static final String VCM_FILE_EXPLICIT_DEPLOYMENT_TOPIC =
            "vignette.jms.topic.cms.File.Explicit";

    private static final String VCM_FILE_RESYNC_DEPLOYMENT_TOPIC =
            "vignette.jms.topic.cms.File.Resync";

    private static final String VCM_RECORD_AUTOMATIC_DEPLOYMENT_TOPIC =
            "vignette.jms.topic.cms.Record.Automatic";

    private static final String VCM_RECORD_EXPLICIT_DEPLOYMENT_TOPIC =
            "vignette.jms.topic.cms.Record.Explicit";

    private static final String VCM_RECORD_RESYNC_DEPLOYMENT_TOPIC =
            "vignette.jms.topic.cms.Record.Resync";

    private static final String VCM_TAXONOMY_AUTOMATIC_DEPLOYMENT_TOPIC =
            "vignette.jms.topic.cms.Taxonomy.Automatic";

    private static final String VCM_TAXONOMY_EXPLICIT_DEPLOYMENT_TOPIC =
            "vignette.jms.topic.cms.Taxonomy.Explicit";

    private static final String VCM_TAXONOMY_RESYNC_DEPLOYMENT_TOPIC =
            "vignette.jms.topic.cms.Taxonomy.Resync";

    /**
     * The CMS and PWS notification topics both get descriptors with transactional false, unlike
     * the CMS system and deployment topics, which pass true.
     */
    private static final String VCM_NOTIFICATIONS_TOPIC =
            "vignette.jms.topic.cms.Notifications";

    private static final String PWS_NOTIFICATIONS_TOPIC =
            "vignette.jms.topic.pws.Notifications";

    private static final String PWS_CACHE_TOPIC =
            "vignette.jms.topic.pws.CacheUpdates";

    // JMS Queue JNDI Name property

    private static final String VCM_SCHED_PUB_OPS_QUEUE =
            "vignette.jms.queue.cms.SchedPubOps";

    /**
     * Queue names follow the pattern vignette.jms.queue, then cms or pws, then the queue name,
     * mirroring the topic naming above.
     */
    private static final String VCM_SCHED_OPS_QUEUE = "vignette.jms.queue.cms.SchedOps";

    private static final String VCM_SCAN_FILES_QUEUE = "vignette.jms.queue.cms.ScanOps";

    private static final String VCM_WFEVENT_NOTIFY_QUEUE = "vignette.jms.queue.cms.WfEvent";

    private static final String VCM_JOB_PLANNER_QUEUE =
            "vignette.jms.queue.cms.JobPlanner";

    private static final String VCM_JOB_DISPATCHER_QUEUE =
            "vignette.jms.queue.cms.JobDispatcher";

    private static final String VCM_JOB_EVENT_QUEUE =
            "vignette.jms.queue.cms.JobEvent";

    private static final String VCM_OMNIBUS_DRIVER_QUEUE =
            "vignette.jms.queue.cms.OmnibusDriver";


    /**
     * The four PWS queues are appended last by getJmsResources, in the same order as they are
     * declared here.
     */
    private static final String PWS_NAVIGATION_QUEUE =
            "vignette.jms.queue.pws.NavigationQueue";

    private static final String PWS_EXECUTION_QUEUE =
            "vignette.jms.queue.pws.ExecutionQueue";

    private static final String PWS_WORKFLOWMESSAGE_QUEUE =
            "vignette.jms.queue.pws.WorkflowMessageQueue";

    private static final String PWS_WFEXECUTOR_QUEUE =
            "vignette.jms.queue.pws.WfExecutorQueue";

    // JMS Connection Factory resource info

    private static final VgnJmsResourceInfo CLIENT_DEFAULT_TOPIC_CONNECTION_FACTORY_INFO =
            new VgnJmsResourceInfo(
                    CLIENT_DEFAULT_TOPIC_CONNECTION_FACTORY, // resRefName
                    CLIENT_DEFAULT_TOPIC_CONNECTION_FACTORY, // resJndiName
                    "javax.jms.TopicConnectionFactory", // resType
                    false, // transactional
                    "Vignette CMS Client Topic Connection Factory"); // description

    /**
     * Both client connection factories pass false for the transactional flag, whereas the CMS
     * system and deployment topics and most of the queues pass true.
     */
    private static final VgnJmsResourceInfo CLIENT_DEFAULT_QUEUE_CONNECTION_FACTORY_INFO =
            new VgnJmsResourceInfo(
                    CLIENT_DEFAULT_QUEUE_CONNECTION_FACTORY, // resRefName
                    CLIENT_DEFAULT_QUEUE_CONNECTION_FACTORY, // resJndiName
                    "javax.jms.QueueConnectionFactory", // resType
                    false, // transactional
                    "Vignette CMS Client Queue Connection Factory"); // description
    // VCM Topic ResourceInfo objects.

    private static final VgnJmsResourceInfo VCM_SYSTEM_TOPIC_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    VCM_SYSTEM_TOPIC, // resRefName
                    VCM_SYSTEM_TOPIC, // resJndiName
                    "javax.jms.Topic", // resType
                    true, // transactional
                    "Vignette CMS System Topic"); // description

    /**
     * The automatic, explicit and resync descriptors for file, record and taxonomy differ only in
     * name and description, and all nine are created as transactional.
     */
    private static final VgnJmsResourceInfo VCM_FILE_AUTODEPLOY_TOPIC_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    VCM_FILE_AUTOMATIC_DEPLOYMENT_TOPIC, // resRefName
                    VCM_FILE_AUTOMATIC_DEPLOYMENT_TOPIC, // resJndiName
                    "javax.jms.Topic", // resType
                    true, // transactional
                    "Vignette CMS Automatic File Deployment Topic"); // description

    private static final VgnJmsResourceInfo VCM_RECORD_AUTODEPLOY_TOPIC_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    VCM_RECORD_AUTOMATIC_DEPLOYMENT_TOPIC, // resRefName
                    VCM_RECORD_AUTOMATIC_DEPLOYMENT_TOPIC, // resJndiName
                    "javax.jms.Topic", // resType
                    true, // transactional
                    "Vignette CMS Automatic Record Deployment Topic"); // description

    private static final VgnJmsResourceInfo VCM_TAXONOMY_AUTODEPLOY_TOPIC_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    VCM_TAXONOMY_AUTOMATIC_DEPLOYMENT_TOPIC, // resRefName
                    VCM_TAXONOMY_AUTOMATIC_DEPLOYMENT_TOPIC, // resJndiName
                    "javax.jms.Topic", // resType
                    true, // transactional
                    "Vignette CMS Automatic Taxonomy Deployment Topic"); // description

    private static final VgnJmsResourceInfo VCM_FILE_EXPLICITDEPLOY_TOPIC_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    VCM_FILE_EXPLICIT_DEPLOYMENT_TOPIC, // resRefName
                    VCM_FILE_EXPLICIT_DEPLOYMENT_TOPIC, // resJndiName
                    "javax.jms.Topic", // resType
                    true, // transactional
                    "Vignette CMS Explicit File Deployment Topic"); // description

    private static final VgnJmsResourceInfo VCM_RECORD_EXPLICITDEPLOY_TOPIC_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    VCM_RECORD_EXPLICIT_DEPLOYMENT_TOPIC, // resRefName
                    VCM_RECORD_EXPLICIT_DEPLOYMENT_TOPIC, // resJndiName
                    "javax.jms.Topic", // resType
                    true, // transactional
                    "Vignette CMS Explicit Record Deployment Topic"); // description

    private static final VgnJmsResourceInfo VCM_TAXONOMY_EXPLICITDEPLOY_TOPIC_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    VCM_TAXONOMY_EXPLICIT_DEPLOYMENT_TOPIC, // resRefName
                    VCM_TAXONOMY_EXPLICIT_DEPLOYMENT_TOPIC, // resJndiName
                    "javax.jms.Topic", // resType
                    true, // transactional
                    "Vignette CMS Explicit Taxonomy Deployment Topic"); // description

    /**
     * The resync topics carry descriptions that say Redeploy, because the description is free text
     * set separately from the Resync JNDI name.
     */
    private static final VgnJmsResourceInfo VCM_FILE_RESYNCDEPLOY_TOPIC_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    VCM_FILE_RESYNC_DEPLOYMENT_TOPIC, // resRefName
                    VCM_FILE_RESYNC_DEPLOYMENT_TOPIC, // resJndiName
                    "javax.jms.Topic", // resType
                    true, // transactional
                    "Vignette CMS Redeploy File Topic"); // description

    private static final VgnJmsResourceInfo VCM_RECORD_RESYNCDEPLOY_TOPIC_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    VCM_RECORD_RESYNC_DEPLOYMENT_TOPIC, // resRefName
                    VCM_RECORD_RESYNC_DEPLOYMENT_TOPIC, // resJndiName
                    "javax.jms.Topic", // resType
                    true, // transactional
                    "Vignette CMS Redeploy Record Topic"); // description

    private static final VgnJmsResourceInfo VCM_TAXONOMY_RESYNCDEPLOY_TOPIC_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    VCM_TAXONOMY_RESYNC_DEPLOYMENT_TOPIC, // resRefName
                    VCM_TAXONOMY_RESYNC_DEPLOYMENT_TOPIC, // resJndiName
                    "javax.jms.Topic", // resType
                    true, // transactional
                    "Vignette CMS Redeploy Taxonomy Topic"); // description



    // PWS Topic ResourceInfo objects.

    private static final VgnJmsResourceInfo PWS_NOTIFICATIONS_TOPIC_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    PWS_NOTIFICATIONS_TOPIC, // resRefName
                    PWS_NOTIFICATIONS_TOPIC, // resJndiName
                    "javax.jms.Topic", // resType
                    false, // transactional
                    "Vignette PWS Notification Topic"); // description

    /**
     * getPWSCacheTopic returns this descriptor, not the global one returned by getCacheTopic, and
     * getJmsResources appends this one.
     */
    private static final VgnJmsResourceInfo PWS_CACHE_TOPIC_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    PWS_CACHE_TOPIC, // resRefName
                    PWS_CACHE_TOPIC, // resJndiName
                    "javax.jms.Topic", // resType
                    false, // transactional
                    "Vignette PWS Cache Synchronization Topic"); // description


    // VCM Topic ResourceInfo objects.

    private static final VgnJmsResourceInfo VCM_NOTIFICATIONS_TOPIC_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    VCM_NOTIFICATIONS_TOPIC, // resRefName
                    VCM_NOTIFICATIONS_TOPIC, // resJndiName
                    "javax.jms.Topic", // resType
                    false, // transactional
                    "Vignette CMS Notification Topic"); // description


    // Queue ResourceInfo objects.

    private static final VgnJmsResourceInfo VCM_SCHED_PUB_OPS_QUEUE_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    VCM_SCHED_PUB_OPS_QUEUE, // resRefName
                    VCM_SCHED_PUB_OPS_QUEUE, // resJndiName
                    "javax.jms.Queue", // resType
                    true, // transactional
                    "Vignette CMS Scheduled Publish Operations Queue"); // description



    private static final VgnJmsResourceInfo VCM_SCHED_OPS_QUEUE_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    VCM_SCHED_OPS_QUEUE, // resRefName
                    VCM_SCHED_OPS_QUEUE, // resJndiName
                    "javax.jms.Queue", // resType
                    true, // transactional
                    "Vignette CMS Scheduled Operations Queue"); // description

    private static final VgnJmsResourceInfo VCM_SCAN_FILES_QUEUE_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    VCM_SCAN_FILES_QUEUE, // resRefName
                    VCM_SCAN_FILES_QUEUE, // resJndiName
                    "javax.jms.Queue", // resType
                    true, // transactional
                    "Vignette CMS Scan Operations Queue"); // description

    private static final VgnJmsResourceInfo VCM_WFEVENT_NOTIFY_QUEUE_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    VCM_WFEVENT_NOTIFY_QUEUE, // resRefName
                    VCM_WFEVENT_NOTIFY_QUEUE, // resJndiName
                    "javax.jms.Queue", // resType
                    true, // transactional
                    "Vignette CMS Workflow Event Notification Queue"); // description

    /**
     * The job planner queue is the only CMS queue here created with transactional false, while the
     * dispatcher and event queues next to it pass true.
     */
    private static final VgnJmsResourceInfo VCM_JOB_PLANNER_QUEUE_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    VCM_JOB_PLANNER_QUEUE, // resRefName
                    VCM_JOB_PLANNER_QUEUE, // resJndiName
                    "javax.jms.Queue", // resType
                    false, // transactional
                    "Vignette CMS Job Notification Queue"); // description

    private static final VgnJmsResourceInfo VCM_JOB_DISPATCHER_QUEUE_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    VCM_JOB_DISPATCHER_QUEUE, // resRefName
                    VCM_JOB_DISPATCHER_QUEUE, // resJndiName
                    "javax.jms.Queue", // resType
                    true, // transactional
                    "Vignette CMS Job Dispatcher Queue"); // description

    private static final VgnJmsResourceInfo VCM_JOB_EVENT_QUEUE_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    VCM_JOB_EVENT_QUEUE, // resRefName
                    VCM_JOB_EVENT_QUEUE, // resJndiName
                    "javax.jms.Queue", // resType
                    true, // transactional
                    "Vignette CMS Job Event Queue"); // description

    private static final VgnJmsResourceInfo VCM_OMNIBUS_DRIVER_QUEUE_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    VCM_OMNIBUS_DRIVER_QUEUE, // resRefName
                    VCM_OMNIBUS_DRIVER_QUEUE, // resJndiName
                    "javax.jms.Queue", // resType
                    true, // transactional
                    "Vignette CMS OmnibusDriver Queue"); // description

    // PWS Queue ResourceInfo objects.

    private static final VgnJmsResourceInfo PWS_QUEUE_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    PWS_NAVIGATION_QUEUE, // resRefName
                    PWS_NAVIGATION_QUEUE, // resJndiName
                    "javax.jms.Queue", // resType
                    true, // transactional
                    "Vignette PWS Navigation Queue"); // description

    private static final VgnJmsResourceInfo PWS_EXECUTION_QUEUE_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    PWS_EXECUTION_QUEUE, // resRefName
                    PWS_EXECUTION_QUEUE, // resJndiName
                    "javax.jms.Queue", // resType
                    true, // transactional
                    "Vignette PWS Execution Queue"); // description

    private static final VgnJmsResourceInfo PWS_WORKFLOWMESSAGE_QUEUE_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    PWS_WORKFLOWMESSAGE_QUEUE, // resRefName
                    PWS_WORKFLOWMESSAGE_QUEUE, // resJndiName
                    "javax.jms.Queue", // resType
                    true, // transactional
                    "Vignette PWS Workflow Message Queue"); // description

    private static final VgnJmsResourceInfo PWS_WFEXECUTOR_QUEUE_RESOURCEINFO =
            new VgnJmsResourceInfo(
                    PWS_WFEXECUTOR_QUEUE, // resRefName
                    PWS_WFEXECUTOR_QUEUE, // resJndiName
                    "javax.jms.Queue", // resType
                    true, // transactional
                    "Vignette PWS Workflow Executor Queue"); // description


    // DataSource ....


    // DataSource JNDI Name property

    private static final String TX_DATASOURCE_JNDINAME =
            "vignette.jdbc.VgnTxDataSource";

    /**
     * Unlike the JMS entries, the data sources use a short reference name that differs from the
     * JNDI name; for example, reference VgnDataSource maps to JNDI vignette.jdbc.VgnTxDataSource.
     */
    private static final String TX_DATASOURCE_NAME = "VgnDataSource";

    private static final String NON_TX_DATASOURCE_JNDINAME =
            "vignette.jdbc.VgnNonTxDataSource";

    private static final String NON_TX_DATASOURCE_NAME = "VgnNonTxDataSource";

    // DataSource ResourceInfo objects


    private static final VgnDataSourceInfo TX_DATASOURCE_RESOURCEINFO =
            new VgnDataSourceInfo(
                    TX_DATASOURCE_NAME, //resRefName
                    TX_DATASOURCE_JNDINAME, //resJndiName
                    "javax.sql.DataSource", //resType
                    true,
                    "Vignette CMS Transactional DataSource");

    /**
     * Apart from names and description, the fourth argument is the only thing separating this
     * source from the transactional one: false here, true above.
     */
    private static final VgnDataSourceInfo NON_TX_DATASOURCE_RESOURCEINFO =
            new VgnDataSourceInfo(
                    NON_TX_DATASOURCE_NAME, //resRefName
                    NON_TX_DATASOURCE_JNDINAME, //resJndiName
                    "javax.sql.DataSource", //resType
                    false,
                    "Vignette CMS Non Transactional DataSource");

    /**
     * Returns the instance built at class initialisation, so repeated calls give the identical
     * object rather than a new descriptor each time.
     */
    public static VgnDataSourceInfo getTxDataSource() {
        return TX_DATASOURCE_RESOURCEINFO;
    }

    public static VgnDataSourceInfo getNonTxDataSource() {
        return NON_TX_DATASOURCE_RESOURCEINFO;
    }

    /**
     * The system topic has its own getter, but this descriptor is not placed in the array built by
     * getJmsResources.
     */
    public static VgnJmsResourceInfo getSystemTopic() {
        return VCM_SYSTEM_TOPIC_RESOURCEINFO;
    }

    /**
     * None of the nine deployment topic getters is used by getJmsResources, so code that needs
     * these topics must call the getters directly.
     */
    public static VgnJmsResourceInfo getFileAutomaticDeploymentTopic() {
        return VCM_FILE_AUTODEPLOY_TOPIC_RESOURCEINFO;
    }

    public static VgnJmsResourceInfo getFileExplicitDeploymentTopic() {
        return VCM_FILE_EXPLICITDEPLOY_TOPIC_RESOURCEINFO;
    }

    public static VgnJmsResourceInfo getFileResyncDeploymentTopic() {
        return VCM_FILE_RESYNCDEPLOY_TOPIC_RESOURCEINFO;
    }

    public static VgnJmsResourceInfo getRecordAutomaticDeploymentTopic() {
        return VCM_RECORD_AUTODEPLOY_TOPIC_RESOURCEINFO;
    }

    public static VgnJmsResourceInfo getRecordExplicitDeploymentTopic() {
        return VCM_RECORD_EXPLICITDEPLOY_TOPIC_RESOURCEINFO;
    }


    public static VgnJmsResourceInfo getRecordResyncDeploymentTopic() {
        return VCM_RECORD_RESYNCDEPLOY_TOPIC_RESOURCEINFO;
    }

    public static VgnJmsResourceInfo getTaxonomyAutomaticDeploymentTopic() {
        return VCM_TAXONOMY_AUTODEPLOY_TOPIC_RESOURCEINFO;
    }

    public static VgnJmsResourceInfo getTaxonomyExplicitDeploymentTopic() {
        return VCM_TAXONOMY_EXPLICITDEPLOY_TOPIC_RESOURCEINFO;
    }

    public static VgnJmsResourceInfo getTaxonomyResyncDeploymentTopic() {
        return VCM_TAXONOMY_RESYNCDEPLOY_TOPIC_RESOURCEINFO;
    }


    /**
     * The CMS notifications topic is also left out of getJmsResources and is reachable only
     * through this getter.
     */
    public static VgnJmsResourceInfo getNotificationsTopic() {
        return VCM_NOTIFICATIONS_TOPIC_RESOURCEINFO;
    }

    // delegates to the global cache topic in VgnCommonResources
    public static VgnJmsResourceInfo getCacheTopic() {
        // Whatever VgnCommonResources hands back is returned unchanged, so this topic's name and
        // flags are set in that class, not by the constants here.
        return VgnCommonResources.getGobalCacheTopic();
    }

    public static VgnJmsResourceInfo getScheduledOperationsQueue() {
        return VCM_SCHED_OPS_QUEUE_RESOURCEINFO;
    }

    /**
     * The scheduled publish queue is the one CMS queue whose descriptor getJmsResources does not
     * add, unlike the scheduled operations queue above.
     */
    public static VgnJmsResourceInfo getScheduledPubOperationsQueue() {
        return VCM_SCHED_PUB_OPS_QUEUE_RESOURCEINFO;
    }

    public static VgnJmsResourceInfo getScanOperationsQueue() {
        return VCM_SCAN_FILES_QUEUE_RESOURCEINFO;
    }

    public static VgnJmsResourceInfo getJobPlannerQueue() {
        return VCM_JOB_PLANNER_QUEUE_RESOURCEINFO;
    }

    public static VgnJmsResourceInfo getJobDispatcherQueue() {
        return VCM_JOB_DISPATCHER_QUEUE_RESOURCEINFO;
    }

    public static VgnJmsResourceInfo getJobEventQueue() {
        return VCM_JOB_EVENT_QUEUE_RESOURCEINFO;
    }

    public static VgnJmsResourceInfo getOmnibusDriverQueue() {
        return VCM_OMNIBUS_DRIVER_QUEUE_RESOURCEINFO;
    }

    public static VgnJmsResourceInfo getWfEventNotifyQueue() {
        return VCM_WFEVENT_NOTIFY_QUEUE_RESOURCEINFO;
    }

    /**
     * Returns PWS_QUEUE_RESOURCEINFO, which is built from the PWS_NAVIGATION_QUEUE name.
     */
    public static VgnJmsResourceInfo getPWSNavigationQueue() {
        return PWS_QUEUE_RESOURCEINFO;
    }

    public static VgnJmsResourceInfo getPWSExecutionQueue() {
        return PWS_EXECUTION_QUEUE_RESOURCEINFO;
    }

    public static VgnJmsResourceInfo getPWSWorkflowMessageQueue() {
        return PWS_WORKFLOWMESSAGE_QUEUE_RESOURCEINFO;
    }

    public static VgnJmsResourceInfo getPWSWfExecutorQueue() {
        return PWS_WFEXECUTOR_QUEUE_RESOURCEINFO;
    }

    public static VgnJmsResourceInfo getPWSNotificationsTopic() {
        return PWS_NOTIFICATIONS_TOPIC_RESOURCEINFO;
    }

    public static VgnJmsResourceInfo getPWSCacheTopic() {
        return PWS_CACHE_TOPIC_RESOURCEINFO;
    }

    /**
     * Allocates a new array on each call, holding every entry from
     * VgnCommonResources.getJmsResources in its own order followed by thirteen descriptors from
     * this class. The elements are the shared static instances, so only the array itself belongs
     * to the caller.
     */
    public static VgnJmsResourceInfo[] getJmsResources() {

        // A null result here would throw NullPointerException at commonRefs.length. An empty array
        // simply puts the thirteen local entries at indices 0 to 12.
        VgnJmsResourceInfo[] commonRefs = VgnCommonResources.getJmsResources();

        // The 13 must equal the number of assignments below. Adding a getter without raising it
        // throws ArrayIndexOutOfBoundsException, and dropping one leaves a null in the last slot.
        // With 4 common entries, for example, the length is 17 and the final write lands at index
        // 16.
        VgnJmsResourceInfo[] resRefInfo = new VgnJmsResourceInfo[commonRefs.length +
        13];

        // pos is the next free index, shared by the copy loop and the appends, so the local
        // entries start directly after the common ones.
        int pos = 0;

        // Copies references, not descriptors, so each element is the same object the common array
        // held.
        for (int i=0; i < commonRefs.length; i++) {
            resRefInfo[pos++] = commonRefs[i];
        }

        // Among the local entries, the two PWS topics come first, then seven CMS queues, then four
        // PWS queues; any caller that relies on position sees exactly this order.
        resRefInfo[pos++] = getPWSNotificationsTopic();
        resRefInfo[pos++] = getPWSCacheTopic();
        resRefInfo[pos++] =  getScheduledOperationsQueue();
        resRefInfo[pos++] =  getWfEventNotifyQueue();
        resRefInfo[pos++] =  getJobPlannerQueue();
        resRefInfo[pos++] =  getJobDispatcherQueue();
        resRefInfo[pos++] =  getJobEventQueue();
        resRefInfo[pos++] =  getOmnibusDriverQueue();
        resRefInfo[pos++] =  getScanOperationsQueue();

        // With n common entries, these four PWS queues occupy indices n+9 to n+12, the last of
        // which is the final slot of the array.
        resRefInfo[pos++] =  getPWSNavigationQueue();
        resRefInfo[pos++] =  getPWSExecutionQueue();
        resRefInfo[pos++] =  getPWSWorkflowMessageQueue();
        resRefInfo[pos++] =  getPWSWfExecutorQueue();

        return resRefInfo;
    }


    /**
     * Returns a new two-element array on each call, transactional source first and
     * non-transactional second, wrapping the shared descriptors. Unlike getJmsResources, nothing
     * from VgnCommonResources is merged in.
     */
    public static VgnDataSourceInfo[] getDataSources() {

        VgnDataSourceInfo[] resRefInfo;

        resRefInfo = new VgnDataSourceInfo[] {
            getTxDataSource(),
            getNonTxDataSource()
        };

        return resRefInfo;
    }

    /**
     * The connection factory getters are also outside getJmsResources. This one returns the
     * descriptor whose reference and JNDI name are both the ClientTopicConnectionFactory string.
     */
    public static VgnJmsResourceInfo getClientDefaultTopicConnectionFactory() {
        return CLIENT_DEFAULT_TOPIC_CONNECTION_FACTORY_INFO;
    }

    /**
     * Queue counterpart of the getter above, whose descriptor is likewise built with transactional
     * false.
     */
    public static VgnJmsResourceInfo getClientDefaultQueueConnectionFactory() {
        return CLIENT_DEFAULT_QUEUE_CONNECTION_FACTORY_INFO;
    }
}
