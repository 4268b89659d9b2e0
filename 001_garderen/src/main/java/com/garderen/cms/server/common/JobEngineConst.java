/*
 * Shared string constants for the job engine: property keys, the values some of them take,
 * planner, dispatcher and job event names, drop reason codes, and a few limits. Every field is
 * public static and not final, so it can be reassigned at run time. REDELIVERY_LIMIT is read from
 * the com.garderen.jobEngine.redeliveryLimit system property once at class load, and it falls back
 * to 30 when that property is absent or not an integer.
 */
package com.garderen.cms.server.common;

import com.garderen.cms.client.msg.command.CmdConst;

public class JobEngineConst {

    // constants
    /** name of the management stage */
    public static String MGMT_STAGE_NAME = "mgmt";
    /*
     * This is a placeholder management site.
     */
    public static String AUTODEP_SITE_ID =
        "AUTO_SITE_ID0000000000000000000000000000";
    public static String AUTODEP_SITE_NAME = "Management Site";

    // Property keys
    /** property key */
    public static String PROP_STAGEID = "stageId";

    /** property key */
    public static String PROP_CDSID = "cdsId";

    /** property key */
    public static String PROP_EPID = "epId";

    /** property key */
    public static String PROP_EPNAME = "epName";

    /** property key */
    public static String PROP_JOBID = "jobId";

    /** property key */
    public static String PROP_JOBNAME = "jobName";

    /** property key */
    public static String PROP_JOBDATE = "jobDate";

    /** property key */
    public static String PROP_PLANNER_EVENT = "plannerEvent";

    /** property key */
    public static String PROP_DISPATCHER_EVENT = "dispatcherEvent";

    /** property key */
    public static String PROP_JOB_EVENT = "jobEvent";

    /** property key */
    public static String PROP_REASON = "reason";

    /** property key */
    public static String PROP_ABANDON_STATE = "abandonState";

    /** property key */
    public static String PROP_SYNC_POLICY = "syncPolicy";

    /** property key */
    public static String PROP_DEPLOYMENT_POLICY = "deploymentPolicy";

    /** property key */
    public static String PROP_ROSTER_POLICY = "rosterPolicy";

    /** property key */
    public static String PROP_PMODE = "pMode";

    /** property key */
    public static String PROP_JOB_END_ACTION = "jobEndAction";

    /** property key */
    public static String PROP_TIME_TO_DELIVER = "timeToDeliver";

    /** property key */
    public static String PROP_DECAY_COUNT = "decayCount";

    /** property key */
    public static String PROP_SKIP_ITEM = "vgnSkipItemId";

    /** property key */
    public static String PROP_LOGICAL_MSGID = "logicalMsgId";

    /** property key */
    public static String PROP_EPOCH = "epoch";

    /** property key */
    public static String PROP_DROPPED_STAGE_EPS = "droppedStageEps";

    /** property key */
    public static String PROP_CMDID = "cmdId";

    /** property key */
    public static String PROP_CMDNAME = CmdConst.PROP_CMDNAME;

    /**
     * Holds all 25 PROP_ keys in declaration order, ending with PROP_CMDNAME, whose value comes
     * from CmdConst. The array copies the field values at class initialization, so reassigning a
     * PROP_ field later leaves its entry here unchanged. A new key must be added both as a field
     * and here.
     */
    public static String[] JOB_ENGINE_PROPERTIES = {
        PROP_STAGEID,
        PROP_CDSID,
        PROP_EPID,
        PROP_EPNAME,
        PROP_JOBID,
        PROP_JOBNAME,
        PROP_JOBDATE,
        PROP_PLANNER_EVENT,
        PROP_DISPATCHER_EVENT,
        PROP_JOB_EVENT,
        PROP_REASON,
        PROP_ABANDON_STATE,
        PROP_SYNC_POLICY,
        PROP_DEPLOYMENT_POLICY,
        PROP_ROSTER_POLICY,
        PROP_PMODE,
        PROP_JOB_END_ACTION,
        PROP_TIME_TO_DELIVER,
        PROP_DECAY_COUNT,
        PROP_SKIP_ITEM,
        PROP_LOGICAL_MSGID,
        PROP_EPOCH,
        PROP_DROPPED_STAGE_EPS,
        PROP_CMDID,
        PROP_CMDNAME};

    // Property values
    /** property value */
    public static String VAL_AUTOMATIC = "Automatic";

    /** property value */
    public static String VAL_EXPLICIT = "Explicit";
    /** property value */
    public static String VAL_COORDINATED = "coordinated";
    /** property value */
    public static String VAL_UNCOORDINATED = "uncoordinated";
    /** property value */
    public static String VAL_FORCED = "forced";
    /** property value */
    public static String VAL_UNFORCED = "unforced";
    /** property value */
    public static String VAL_RESTART = "restart";
    /** property value */
    public static String VAL_ONLINE = "online";
    /** property value */
    public static String VAL_RESYNC = "resync";
    /** property value */
    public static String VAL_CMD = "cmd";
    /** property value */
    public static String VAL_COMMIT = "commit";
    /** property value */
    public static String VAL_ABORT = "abort";

    public static String JOB_EVENT_ABANDONJOB = "abandonJob";
    /**
     * Planner event names are plain strings, so a String.equals comparison is case-sensitive. Each
     * name must match exactly, as must property values such as "Automatic" beside the lowercase
     * "coordinated".
     */
    public static String PLANNER_EVENT_NEXTJOB = "nextJob";
    public static String PLANNER_EVENT_RESYNCJOB = "resyncJob";
    public static String PLANNER_EVENT_TAKEOFFLINE = "takeOffline";
    public static String PLANNER_EVENT_CHECK_JOBCOMPLETE = "checkJobComplete";
    public static String PLANNER_EVENT_DROPPED_ENDPOINT = "droppedEndpoint";
    public static String PLANNER_EVENT_DROPPED_STAGE = "droppedStage";
    public static String PLANNER_EVENT_REINIT_EPSUCCCOUNTS = "reinitEpSuccCounts";
    /**
     * Outcome names come in done and failed pairs for 1, 2 and 3; the dispatcher names below pair
     * do and continue for the same three numbers.
     */
    public static String PLANNER_EVENT_DONEP1 = "doneP1";
    public static String PLANNER_EVENT_DONEP2 = "doneP2";
    public static String PLANNER_EVENT_DONEP3 = "doneP3";
    public static String PLANNER_EVENT_FAILEDP1 = "failedP1";
    public static String PLANNER_EVENT_FAILEDP2 = "failedP2";
    public static String PLANNER_EVENT_FAILEDP3 = "failedP3";

    public static String DISPATCHER_EVENT_DOP1 = "doP1";
    public static String DISPATCHER_EVENT_CONTINUEP1 = "continueP1";
    public static String DISPATCHER_EVENT_DOP2 = "doP2";
    public static String DISPATCHER_EVENT_CONTINUEP2 = "continueP2";
    public static String DISPATCHER_EVENT_DOP3 = "doP3";
    public static String DISPATCHER_EVENT_CONTINUEP3 = "continueP3";

    // drop reason codes
    public static String DROP_CODE_ABORT = "abort";
    /**
     * The abort and restart codes have the same text as VAL_ABORT and VAL_RESTART, so a string
     * comparison cannot tell a drop code from the property value of the same text.
     */
    public static String DROP_CODE_ABANDON = "abandon";
    public static String DROP_CODE_RESTART = "restart";
    public static String DROP_CODE_KILLED = "killed";

    /** line separator */
    public static String NL = System.getProperty("line.separator");

    /**
     * Fixed at 8, with no system property override, unlike REDELIVERY_LIMIT.
     */
    public static int MAX_DECAY_COUNT = 8;

    /**
     * Maximum number of times a MO delivery job event will be executed.
     * <p/>
     * Sys property: com.garderen.jobEngine.redeliveryLimit
     */
    public static int REDELIVERY_LIMIT =
        Integer.getInteger("com.garderen.jobEngine.redeliveryLimit", 30);

    public static String JE = "JE:";
    public static String CE = "CE:";

    /**
     * Logging context name given as a string, unlike the class-based loggers the other classes
     * here obtain from LoggingManager.
     */
    public static String JE_LOGGING_CONTEXT = "vgn.jobEngine";
}
