package com.garderen.as.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 *  Defines the message keys for the alarm message bundle.
 */
public final class AlarmMsg extends MsgCat {

    // --------------------------------------------------------------------------
    // private final static
    // --------------------------------------------------------------------------

    /**
     *  Class name for message bundle.
     */
    private final static String BUNDLE      = "com.garderen.as.client.common.AlarmMsg";

    /**
     *  Package identifier within the MsgCat, associated with the
     *  message bundle.
     */
    private final static int PACKAGE_ID   = 400;

    /**
     * The resource key that is used to obtain the
     * message for a INACTIVE
     */

    public static final String INACTIVE              = "1";

    /**
     * The resource key that is used to obtain the
     * message for a INFORMATION
     */

    public static final String INFORMATION           = "2";

    /**
     * The resource key that is used to obtain the
     * message for a WARNING
     */

    public static final String WARNING               = "3";

    /**
     * The resource key that is used to obtain the
     * message for a ERROR
     */

    public static final String ERROR                 = "4";

    /**
     * The resource key that is used to obtain the
     * message for a EMAIL_CREATE_SUBJECT
     */

    public static final String EMAIL_CREATE_SUBJECT    = "5";

    /**
     * The resource key that is used to obtain the
     * message for a EMAIL_UPDATE_SUBJECT
     */

    public static final String EMAIL_UPDATE_SUBJECT    = "6";

    /**
     * The resource key that is used to obtain the
     * message for a EMAIL_DELETE_SUBJECT
     */

    public static final String EMAIL_DELETE_SUBJECT    = "7";

    /**
     * The resource key that is used to obtain the
     * message for a Alarm Source Publish
     */

    public static final String PUBLISH               = "11";

    /**
     * The resource key that is used to obtain the
     * message for a Alarm Source Endpoint
     */

    public static final String ENDPOINT              = "12";

    /**
     * The resource key that is used to obtain the
     * message for a Alarm Source Resource
     */

    public static final String RESOURCE              = "13";

    /**
     * The resource key that is used to obtain the
     * message for a Alarm Source Autopublish
     */

    public static final String AUTOPUBLISH           = "14";

    /**
     * The resource key that is used to obtain the
     * message for a Alarm Source Job
     */

    public static final String JOB                   = "15";

    /**
     * The resource key that is used to obtain the
     * message for a PUBLISH.ENDPOINT.STATE
     */

    public static final String PUBLISH_ENDPOINT_STATE       = "20";

    /**
     * The resource key that is used to obtain the
     * message for a PUBLISH.ENDPOINT.STOPPED.LEVEL
     */

    public static final String PUBLISH_ENDPOINT_STOPPED_LEVEL   = "21";

    /**
     * The resource key that is used to obtain the
     * message for a PUBLISH.ENDPOINT.STANDBY.LEVEL
     */

    public static final String PUBLISH_ENDPOINT_STANDBY_LEVEL   = "22";

    /**
     * The resource key that is used to obtain the
     * message for a PUBLISH.ENDPOINT.SUSPENDED.LEVEL
     */

    public static final String PUBLISH_ENDPOINT_SUSPENDED_LEVEL = "23";

    /**
     * The resource key that is used to obtain the
     * message for a PUBLISH.ENDPOINT.NOT_RESPONDING.LEVEL
     */

    public static final String PUBLISH_ENDPOINT_NOT_RESPONDING_LEVEL = "24";

    /**
     * The resource key that is used to obtain the
     * message for a PUBLISH.ENDPOINT.WAITING.LEVEL
     */

    public static final String PUBLISH_ENDPOINT_WAITING_LEVEL          = "25";

    /**
     * The resource key that is used to obtain the
     * message for a PUBLISH.ENDPOINT.DISCONNECTED_LEVEL
     */

    public static final String PUBLISH_ENDPOINT_DISCONNECTED_LEVEL     = "26";

    /**
     * The resource key that is used to obtain the
     * message for a PUBLISH.RESOURCE.JOB.GC_THRESHOLD
     */

    public static final String PUBLISH_RESOURCE_JOB_GC_THRESHOLD     = "30";

    /**
     * The resource key that is used to obtain the
     * message for a PUBLISH.RESOURCE.JOB.GC_THRESHOLD_LEVEL
     */

    public static final String PUBLISH_RESOURCE_JOB_GC_THRESHOLD_LEVEL = "31";

    /**
     * The resource key that is used to obtain the
     * message for a PUBLISH.JOB_CREATION_DISABLED
     */

    public static final String PUBLISH_JOB_CREATION_DISABLED   = "32";

    /**
     * The resource key that is used to obtain the
     * message for a PUBLISH.JOB_CREATION_DISABLED_LEVEL
     */

    public static final String PUBLISH_JOB_CREATION_DISABLED_LEVEL   = "33";

    /**
     * The resource key that is used to obtain the
     * message for a
     * PUBLISH.JOB_COMPLETION_EVENT_RESIDUAL_THRESHOLD
     */

    public static final String PUBLISH_JOB_COMPLETION_EVENT_RESIDUAL_THRESHOLD   = "34";

    /**
     * The resource key that is used to obtain the
     * message for a AUTOPUBLISH_FAILED_ITEMS_THESHOLD
     */

    public static final String AUTOPUBLISH_FAILED_ITEMS_THESHOLD    = "40";

    /**
     * The resource key that is used to obtain the
     * message for a AUTOPUBLISH_FAILED_JOBS_THESHOLD
     */

    public static final String AUTOPUBLISH_FAILED_JOBS_THESHOLD    = "41";

    /**
     * The resource key that is used to obtain the
     * message for a SYSTEM.STARTED
     */

    public static final String SYSTEM_STARTED    = "42";

    /**
     * The resource key that is used to obtain the
     * message for a SYSTEM.STARTED.LEVEL
     */

    public static final String SYSTEM_STARTED_LEVEL    = "43";

    /**
     * The resource key that is used to obtain the
     * message for a SYSTEM.STOPPED
     */

    public static final String SYSTEM_STOPPED    = "44";

    /**
     * The resource key that is used to obtain the
     * message for a SYSTEM.STOPPED.LEVEL
     */

    public static final String SYSTEM_STOPPED_LEVEL    = "45";

    /**
     * The resource key that is used to obtain the
     * message for a CONTENT.TYPE.EVOLUTION
     */

    public static final String CONTENT_TYPE_EVOLUTION    = "46";

    /**
     * The resource key that is used to obtain the
     * message for a CONTENT.TYPE.EVOLUTION.LEVEL
     */

    public static final String CONTENT_TYPE_EVOLUTION_LEVEL    = "47";

    /**
     * The resource key that is used to obtain the
     * message for a SETTING.CHANGED
     */

    public static final String SETTING_CHANGED  = "48";

    /**
     * The resource key that is used to obtain the
     * message for an omnibus operation started
     */
    public static final String OMNIBUS_OP_STARTED      = "49";

    /**
     * The resource key that is used to obtain the
     * message for an omnibus operation completed
     */
    public static final String OMNIBUS_OP_COMPLETED      = "50";

    /**
     * The resource key that is used to obtain the
     * message for an omnibus operation completed with failures
     */
    public static final String OMNIBUS_OP_COMPLETED_WITH_FAILURES      = "51";

    /**
     * The resource key that is used to obtain the
     * message for an omnibus operation aborted
     */
    public static final String OMNIBUS_OP_ABORTED      = "52";

    /**
     * The resource key that is used to obtain the
     * message for an omnibus operation abandoned
     */
    public static final String OMNIBUS_OP_ABANDONED      = "53";

    /**
     * The resource key that is used to obtain the
     * message for an omnibus operation restarted
     */
    public static final String OMNIBUS_OP_RESTARTED      = "54";

    /**
     * The resource key that is used to obtain the
     * message for an omnibus operation stopped
     */
    public static final String OMNIBUS_OP_STOPPED      = "55";

    /**
     * The resource key that is used to obtain the
     * message for a CT.CHANGEPENDING.OVERRIDE
     */

    public static final String CT_CHANGEPENDING_OVERRIDE    = "56";

    /**
     * The resource key that is used to obtain the
     * message for a Metric
     */

    public static final String METRIC               = "57";

    /**
     * The resource key that is used to obtain the
     * message for a CounterMetric
     */

    public static final String COUNTER_METRIC       = "58";

    /**
     * The resource key that is used to obtain the
     * message for a diagnostic was undetermined
     */

    public static final String DIAGNOSTIC_UNDETERMINED               = "59";

    /**
     * The resource key that is used to obtain the
     * message for a metric could not be checked
     */

    public static final String METRIC_UNDETERMINED               = "60";

    /**
     * The resource key that is used to obtain the
     * message for a result of a diagnostic test
     */

    public static final String DIAGNOSTIC               = "61";

    /**
     * The resource key that is used to obtain the
     * message for a disabled subsystem test
     */

    public static final String SUBSYSTEM_DISABLED               = "62";

    /**
     * The resource key that is used to obtain the
     * message for a diagnostic warning
     */

    public static final String DIAGNOSTIC_WARNING               = "63";

    /**
     * Defines the singleton instance of this class.
     */
    private static AlarmMsg   mInst = new AlarmMsg(26, BUNDLE,PACKAGE_ID);

    // --------------------------------------------------------------------------
    // constructors
    // --------------------------------------------------------------------------

    /**
     *  Creates an instance of the class.
     */
    private AlarmMsg(int productId, String bundleName, int packageId) {
        // Call the parent class constructor
        super(productId, bundleName, packageId);
    }

    // --------------------------------------------------------------------------
    // public static methods
    //---------------------------------------------------------------------------

    static public MsgObject getMsgObject(String key, Object[] args) {
        // Alarm.getMsgObject passes its String[] here. Object[] is more specific than Object, so
        // the array's entries become separate message arguments and are not wrapped as a single
        // argument. Uses the class loader that loaded AlarmMsg.
        return(mInst.getMO(mInst.getClass().getClassLoader(),key,args));
    }

    static public MsgObject getMsgObject(String key) {
        // Passes null for the arguments, for messages that take no placeholders.
        return(mInst.getMO(mInst.getClass().getClassLoader(),key,null));
    }

    static public MsgObject getMsgObject(String key, Object arg){
        // Wraps one value as the only argument. An array passed through a variable of type Object
        // stays a single argument here.
        Object[] args = { arg };
        return(mInst.getMO(mInst.getClass().getClassLoader(),key,args));
    }

    static public MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        // Null values keep their positions here, unlike in Alarm.set, which drops them before the
        // message is built.
        Object[] args = { arg1, arg2 };
        return(mInst.getMO(mInst.getClass().getClassLoader(),key,args));
    }

    static public MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
        // Three arguments is the most any overload takes, which matches Alarm.MAX_ARGUMENTS.
        Object[] args = { arg1, arg2, arg3 };
        return(mInst.getMO(mInst.getClass().getClassLoader(),key,args));
    }

    /**
     * The loader overloads use the given loader to find the bundle instead of the one that loaded
     * AlarmMsg. Otherwise they behave like the forms above.
     */
    static public MsgObject getMsgObject(ClassLoader loader, String  key, Object[] args) {
        return(mInst.getMO(loader,key,args));
    }

    /**
     * Same as the no-argument form above, using the given loader.
     */
    static public MsgObject getMsgObject(ClassLoader loader, String  key) {
        return(mInst.getMO(loader,key,null));
    }

    /**
     * Wraps one value as the only argument, using the given loader.
     */
    static public MsgObject getMsgObject(ClassLoader loader, String  key, Object arg) {
        Object[] args = { arg };
        return(mInst.getMO(loader,key,args));
    }

    /**
     * Null values keep their positions, as in the form without a loader.
     */
    static public MsgObject getMsgObject(ClassLoader loader, String  key, Object arg1, Object arg2) {
        Object[] args = { arg1, arg2 };
        return(mInst.getMO(loader,key,args));
    }

    /**
     * Three arguments, with the bundle found through the given loader.
     */
    static public MsgObject getMsgObject(ClassLoader loader, String  key, Object arg1, Object arg2, Object arg3) {
        Object[] args = { arg1, arg2, arg3 };
        return(mInst.getMO(loader,key,args));
    }
}
