package com.garderen.cms.server.objdata;

import com.garderen.as.client.common.JobType;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EpState;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobState;
import com.garderen.cms.client.ejb.IJobNotifier;
import com.garderen.cms.client.ejb.IJobNotifierRemote;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.dao.JobEngineMsgDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.naming.NamingException;

/**
 *  JobEngineUtil is a utility class that is used to hold utility methods
 *  for the Workflow Component.
 */
public class JobEngineUtil {

    private static final ContextLogger logger =
        LoggingManager.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT
        + ".JobEngineUtil");

    /**
     * Gets the job notifier remote interface.
     *
     * @return IJobNotifier value.
     * @exception CMSException if an error occurs.
     */
    public static IJobNotifier getJobNotifier()
        throws CMSException {
        // Lookup the Job Notifier through the server JNDI context.
        try {
            // The notifier is looked up again on every call; nothing is cached. A NamingException
            // is rethrown as a CMSException that carries the JNDI name.
            IHomeFactory factory = CMSServerHomeFactory.getInstance();
            IJobNotifier jobNotifier = (IJobNotifierRemote)
                factory.getJNDIContext().lookup(IJobNotifierRemote.JNDI);

            return jobNotifier;
        } catch (NamingException e) {
            throw CMSException.getOne(IJobNotifierRemote.JNDI, e);
        }
    }


    /**
     * Determine if job is a publish job.
     * @param jobId as ObjectId
     * @return boolean value whether job is a publish job.
     */
    public static boolean bPublishJob(ObjectId jobId) {
        // Putting the constant first means a null type code gives false rather than an exception.
        return "PJOB".equals(jobId.getTypeCode());
    }


    /**
     * Determine if job is an unpublish job.
     * @param jobId as ObjectId
     * @return boolean value whether job is an unpublish job.
     */
    public static boolean bUnpublishJob(ObjectId jobId) {
        return "UJOB".equals(jobId.getTypeCode());
    }


    /**
     * Get the complete stack trace for a Throwable as a String.
     * @param t Throwable object to get the stack trace for.
     * @return The corresponding stack trace string.
     */
    public static String getStackTrace(Throwable t) {
        // A null Throwable gives an empty string, not "null".
        if (t == null) {
            return "";
        }

        StringWriter sw = new StringWriter();
        PrintWriter spw = new PrintWriter(sw);
        t.printStackTrace(spw);

        // Closing the writer flushes it, so the whole trace is in sw before it is read.
        spw.close();
        return sw.toString();
    }


    /**
     * getJobEngineProps copies only these keys, so a new job property must be added here to be
     * carried over.
     */
    static String propNames[] = {
        JobEngineConst.PROP_SYNC_POLICY,
        JobEngineConst.PROP_DEPLOYMENT_POLICY,
        JobEngineConst.PROP_ROSTER_POLICY,
        JobEngineConst.PROP_PMODE,
        JobEngineConst.PROP_STAGEID,
        JobEngineConst.PROP_CDSID,
        JobEngineConst.PROP_EPID,
        JobEngineConst.PROP_JOBID,
        JobEngineConst.PROP_JOBDATE,
        JobEngineConst.PROP_JOB_END_ACTION,
        JobEngineConst.PROP_SKIP_ITEM,
        JobEngineConst.PROP_EPOCH,
        JobEngineConst.PROP_DROPPED_STAGE_EPS,
        JobEngineConst.PROP_REASON,
        JobEngineConst.PROP_CMDID,
        JobEngineConst.PROP_CMDNAME,
    };


    /**
     * Convenience method for returning the properties of the message.
     * @param msgObj Message to be examined for properties value.
     * @return Properties object of pertinent properties.
     */
    public static Properties getJobEngineProps(Message msgObj)
        throws JMSException {
        Properties props = new Properties();

        for (int i = 0; i < propNames.length; i++) {
            String pName = propNames[i];
            String pVal = msgObj.getStringProperty(pName);
            // Properties cannot hold null values, so properties missing from the message are left
            // out rather than stored empty.
            if (pVal != null) {
                props.setProperty(pName, pVal);
            }
        }

        return props;
    }


    /**
     * Utility method to access the properties.
     * @param jobEngineProps
     * @return boolean value.
     */
    public static boolean isAutoDeployment(Properties jobEngineProps) {
        String deploymentPolicyStr = jobEngineProps.getProperty(
            JobEngineConst.PROP_DEPLOYMENT_POLICY);
        // A missing deployment policy counts as not automatic.
        if (deploymentPolicyStr != null
            && deploymentPolicyStr.equals(JobEngineConst.VAL_AUTOMATIC)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Utility method to access the properties.
     * @param jobEngineProps
     * @return boolean value.
     */
    public static boolean isExplicitDeployment(Properties jobEngineProps) {
        String deploymentPolicyStr = jobEngineProps.getProperty(
            JobEngineConst.PROP_DEPLOYMENT_POLICY);
        if (deploymentPolicyStr != null
            && deploymentPolicyStr.equals(JobEngineConst.VAL_EXPLICIT)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Utility method to access the properties.
     * @param jobEngineProps
     * @return boolean value.
     */
    public static boolean isCoordinatedDeployment(Properties jobEngineProps) {
        String syncPolicyStr = jobEngineProps.getProperty(
            JobEngineConst.PROP_SYNC_POLICY);
        if (syncPolicyStr != null
            && syncPolicyStr.equals(JobEngineConst.VAL_COORDINATED)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Utility method to access the properties.
     * @param jobEngineProps
     * @return boolean value.
     */
    public static boolean isCommitJobEndAction(Properties jobEngineProps) {
        String jobActionStr = jobEngineProps.getProperty(
            JobEngineConst.PROP_JOB_END_ACTION);
        // The default here is true: only a job end action that is present and is not the commit
        // value gives false.
        if (jobActionStr != null
            && !jobActionStr.equals(JobEngineConst.VAL_COMMIT)) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Utility method to access the properties.
     * @param jobEngineProps
     * @return boolean value.
     */
    public static boolean isResyncMode(Properties jobEngineProps) {
        String modeStr = jobEngineProps.getProperty(
            JobEngineConst.PROP_PMODE);
        return JobEngineConst.VAL_RESYNC.equals(modeStr);
    }


    /**
     * Utility method to access the properties.
     * @param jobEngineProps
     * @return boolean value.
     */
    public static boolean isCmdMode(Properties jobEngineProps) {
        String modeStr = jobEngineProps.getProperty(
            JobEngineConst.PROP_PMODE);
        return JobEngineConst.VAL_CMD.equals(modeStr);
    }


    //check the presence of prop
    public static boolean isSkipItem(Properties jobEngineProps) {
        // Only whether the property is present is checked. Its value, even an empty one, is
        // ignored.
        return (jobEngineProps.getProperty(
                JobEngineConst.PROP_SKIP_ITEM) != null);
    }


    /**
     * Utility method to access the properties.
     * @param jobEngineProps
     * @return boolean value.
     */
    public static boolean isForcedRoster(Properties jobEngineProps) {
        String policyStr = jobEngineProps.getProperty(
                JobEngineConst.PROP_ROSTER_POLICY);
        return JobEngineConst.VAL_FORCED.equals(policyStr);
    }


    //utility method to access the properties
    public static ObjectId getSkipItem(Properties jobEngineProps) {
        String id = jobEngineProps.getProperty(
            JobEngineConst.PROP_SKIP_ITEM);
        return (id == null) ? null : new ObjectId(id);
    }


    //get the epoch from a properties set. If not present return -1.
    public static int getEpoch(Properties jobEngineProps) {
        String s = jobEngineProps.
                getProperty(JobEngineConst.PROP_EPOCH);
        // A missing or empty epoch gives -1. A value that is not numeric throws
        // NumberFormatException.
        if (s != null && s.length() > 0)
            return Integer.parseInt(s);
        else
            return -1;
    }


    //get the list of dropped stage_eps from a properties set.
    //If not present return empty list
    public static ObjectId[] getDroppedStageEps(Properties jobEngineProps) {

        String s = jobEngineProps.
                getProperty(JobEngineConst.PROP_DROPPED_STAGE_EPS);
        if (s == null || s.length() == 0) {
            return new ObjectId[0];
        }

        ArrayList epIdList = new ArrayList();
        // The value is a comma-separated list, and StringTokenizer skips empty tokens such as
        // those from ",,".
        StringTokenizer st = new StringTokenizer(s,",");
        while (st.hasMoreTokens()) {
            String epIdStr = st.nextToken();
            // Tokens that are not exactly 40 characters long, or whose type code is not the EP
            // type code, are dropped without error.
            if (epIdStr.length()==40) {
                ObjectId epId = new ObjectId (epIdStr);
                if (EpOpsDb.getEPTypeCode().equals(epId.getTypeCode())) {
                    epIdList.add(epId);
                }
            }
        }
        return (ObjectId[])epIdList.toArray(new ObjectId[epIdList.size()]);

    }


    /**
     * Check if EP is in Online state
     * @param jobEngineProps Properties
     * @return true if EP in Online else false
     */
    public static boolean isOnlineMode(Properties jobEngineProps) {
        String modeStr = jobEngineProps.getProperty(
                JobEngineConst.PROP_PMODE);
        return JobEngineConst.VAL_ONLINE.equals(modeStr);
    }


    /**
     * Check if EP is in Restart state
     * @param jobEngineProps Properties
     * @return true if EP in Restart else false
     */
    public static boolean isRestartMode(Properties jobEngineProps) {
        String modeStr = jobEngineProps.getProperty(
                JobEngineConst.PROP_PMODE);
        return JobEngineConst.VAL_RESTART.equals(modeStr);
    }


    /**
     * Return true if the EP's state is online, restart or resync X1, X2 or X3.
     */
    public static boolean isSuspendedState(EpState state) {
        // The state must not be null. States that are not X1, X2 or X3 give false.
        return state.isOnlineX1() ||
            state.isOnlineX2() ||
            state.isOnlineX3() ||
            state.isRestartX1() ||
            state.isRestartX2() ||
            state.isRestartX3()  ||
            state.isResyncX1() ||
            state.isResyncX2() ||
            state.isResyncX3();
    }


    /**
     * Check if Stage is management stage.
     * @param env Environ
     * @param props Properties
     * @return true if Stage is  management stage else false
     */
    public static boolean isManagementStage(Environ env,Properties props)
        throws SQLException {
        String stageIdStr = props.getProperty(
                JobEngineConst.PROP_STAGEID);
        ObjectId mgmtStageId = EpOpsDb.getStageId(env,
                JobEngineConst.MGMT_STAGE_NAME);
        // The stage id from the properties is compared with the string form of the stage id looked
        // up by name, so a missing stage id gives false.
        return (mgmtStageId.toString().equals(stageIdStr));
    }


    /**
     * Based on the current state of the EP it returns the next state
     * of the EP.
     */
    public static EpState getResumeEPTransitionState(EpState state) {
        // Any state not listed maps to null, so callers must check the result before using it.
        switch (state.getValue()) {
            case 6 : return EpState.ONLINE_P1;
            case 7 : return EpState.ONLINE_P2;
            case 8 : return EpState.ONLINE_P3;
            case 13 : return EpState.RESTART_P1;
            case 14 : return EpState.RESTART_P2;
            case 15 : return EpState.RESTART_P3;
            case 20 : return EpState.RESYNC_P1;
            case 21 : return EpState.RESYNC_P2;
            case 22 : return EpState.RESYNC_P3;
            default : return null;
        }
    }


    /**
     * Determine what to resume based on the state of the EP and the
     * state of the job
     * dop1 : do p1
     * cntp1: continue p1
     * cntp2: continue p2
     * cntp3: continue p3
     * @param epState state of the EP
     * @param sjState state of the subjob.
     * @return dispatcher event, or null if the EP state has none.
     */
    public static String getResumeEPDispatcherEvent(EpState epState,
            SubJobState sjState) throws SQLException {
        switch (epState.getValue()) {
            case 3: //ONLINE_X1:
            case 10: //RESTART_X1:
            case 17: //RESYNC_X1:
                // In this first group, DOP1 is chosen only while the subjob is still PLANNED; in
                // any other subjob state the work is continued.
                if (SubJobState.PLANNED.equals(sjState)) {
                    return JobEngineConst.DISPATCHER_EVENT_DOP1;
                } else {
                    return JobEngineConst.DISPATCHER_EVENT_CONTINUEP1;
                }
            case 4:
            case 11:
            case 18:
                return JobEngineConst.DISPATCHER_EVENT_CONTINUEP2;
            case 5:
            case 12:
            case 19:
                return JobEngineConst.DISPATCHER_EVENT_CONTINUEP3;
            default:
                return null;
        }
    }


    //return the pmode for a state.
    public static String getPModeForState(EpState state) {
        // Each group of three states maps to one pmode, in the same groups as
        // getResumeEPDispatcherEvent. Any other state gives null.
        switch (state.getValue()) {
            case 3:
            case 4:
            case 5:
                return JobEngineConst.VAL_ONLINE;
            case 10:
            case 11:
            case 12:
                return JobEngineConst.VAL_RESTART;
            case 17:
            case 18:
            case 19:
                return JobEngineConst.VAL_RESYNC;
        }
        return null;
    }


    public static String getPMode(Properties props) {
        return props.getProperty(JobEngineConst.PROP_PMODE);
    }


    //get the cdsid from a properties set. If not present return null.
    public static ObjectId getCdsId(Properties props) {
        String cdsIdStr = props.getProperty(JobEngineConst.PROP_CDSID);
        if (cdsIdStr != null) {
            return new ObjectId(cdsIdStr);
        } else {
            return null;
        }
    }


    //get the stageid from a properties set. If not present return null.
    public static ObjectId getStageId(Properties props) {
        String stageIdStr = props.getProperty(JobEngineConst.PROP_STAGEID);
        if (stageIdStr != null) {
            return new ObjectId(stageIdStr);
        } else {
            return null;
        }
    }


    //return the reason from a properties set.
    public static String getJobEngineFailureReason(Properties props) {
        return props.getProperty(JobEngineConst.PROP_REASON);
    }


    //generate a jobId.
    public static ObjectId genJobId(JobType type) throws CMSException {
        try {
            // Any failure while generating the id is wrapped in a CMSException, with the original
            // exception as its cause.
            return ObjectId.generateNew(type.getIdCode());
        } catch (Exception ex) {
            //throw a CMSException
            MsgObject mo = SObjDMsg.getMsgObject("260");
            throw CMSException.getOne(JobEngineUtil.class,mo,ex);
        }
    }


    /**
     * Determine whether message identified by the given id
     * has not processed.  If so, removes message from
     * store and returns true.  Else, returns false.
     *
     * @param env environment object
     * @param msgId id of message.
     * @return boolean true ready for msg processing, false
     *  message should NOT be processed. */
    public static boolean bReadyForMessage(Environ env, String msgId)
        throws SQLException {
        // Pad the msgId.
        msgId = getPaddedMsgId(msgId);

        // Attempt to remove the msgId from our store.
        // If we were successful (i.e., a removal occurred) then return true.
        return (JobEngineMsgDao.removeByMsgId(env, msgId) > 0);
    }


    /**
     * Insert the msgId into the store of logical message identifiers.
     *
     * @param env environment object
     * @param msgId message id
     */
    public static void recordMsgId(Environ env, String msgId)
        throws SQLException {
        JobEngineMsgDao.insertMsgId(env, msgId);
    }


    /**
     * Get logical message id creation timestamp by message id.
     *
     * @param env environment object
     * @param msgId message id
     * @return Date, null if matching id not found.
     */
    public static Date getMsgCreationDate(Environ env, String msgId)
        throws SQLException {
        // Pad the msgId.
        msgId = getPaddedMsgId(msgId);

        // Look up the creation date of the msgId in our store.
        return JobEngineMsgDao.getCreationDate(env, msgId);
    }


    /**
     * Add padding to the message id as necessary to fill
     * up the full width of 32 characters.
     * @param msgId String value of message id
     * @return String with padding as necessary.
     */
    private static String getPaddedMsgId(String msgId) {
        // Pad the msgId.
        int padSize = 32 - msgId.length();
        // Ids of 32 characters or more are returned unchanged, not cut down. For example, "abc"
        // gets 29 trailing spaces to reach 32.
        if (padSize > 0) {
            StringBuffer sb = new StringBuffer(msgId);
            for (int i = 0; i < padSize; i++) {
                sb.append(' ');
            }
            msgId = sb.toString();
        }
        return msgId;

    }


    /**
     * Check and attempt to resend the given message.
     * If the decay_count has not exceeded the limit, then
     * the message gets rebroadcast.
     * @param msg Message to be redelivered.
     * @param msgId Logical Entity message id.
     * @param unlessDecayed boolean flag indicating whether or not we must
     *  heed the decay count or just keep on sending regardless.
     * @return int value of current decay count after processing.
     */
    public static int resendMessage(Message msg, String msgId, boolean unlessDecayed)
        throws JMSException, CMSException, RemoteException {

        // Get the decay counter and add one to it.
        String decayVal = msg.getStringProperty(
             JobEngineConst.PROP_DECAY_COUNT);

        // A message without a decay count is treated as first seen and gets count 1. A stored "3"
        // becomes 4.
        int decayCount = 1; // assume never-before seen.
        if (decayVal != null) {
            decayCount = Integer.parseInt(decayVal);
            decayCount++;
        }

        // If we are on our last gasp AND the caller asks to honor the decay count,
        // then give up.
        if (unlessDecayed && decayCount > JobEngineConst.REDELIVERY_LIMIT) {
            return decayCount;
        }

        Enumeration it = msg.getPropertyNames();

        // Gather properties from the outgoing message.
        Properties props = new Properties();
        while (it.hasMoreElements()) {
            String pName = (String) it.nextElement();
            // Properties cannot hold nulls, so properties that have no string value are not
            // copied.
            String pVal = msg.getStringProperty(pName);
            if (pVal != null) {
                props.setProperty(pName, pVal);
            }
        }

        // Update the decay count.
        props.setProperty(JobEngineConst.PROP_DECAY_COUNT, "" + decayCount);

        // Specify calculated time to deliver.
        long numMS = calculateTimeToDeliver(decayCount);
        // The delay is stored as a decimal string of milliseconds. Count 1 gives 50, and count 3
        // gives 200.
        props.setProperty(JobEngineConst.PROP_TIME_TO_DELIVER, "" + numMS);

        // Specify the logical message id, overwriting any existing value.
        props.setProperty(JobEngineConst.PROP_LOGICAL_MSGID, msgId);

        // Messages that carry a planner event go back to planJob; all others go to dispatchJob.
        if (props.getProperty(JobEngineConst.PROP_PLANNER_EVENT) != null) {
            // Resend to the Planner...or try to.
            getJobNotifier().planJob(props);
        } else {
            getJobNotifier().dispatchJob(props);
        }

        return decayCount;
    }




    /**
     * Calculate appropriate time to deliver message
     * based on some decay algorithm.
     *
     * @param decayCount the count of tries that has been tried so
     *  far to get this out or already processed.
     * @return long value.  Result of calculation.
     */
    private static long calculateTimeToDeliver(int decayCount) {
        // The count is clamped to the table bounds, so any count past the end reuses the last,
        // longest delay.
        int i = decayCount - 1; // -1 since this is the nth time.
        if (i < 0) {
            i = 0; // just in case.
        } else if (i >= DELAYS.length) {
            i = DELAYS.length - 1;
        }
        return DELAYS[i];
    }


    // Delays for decayable messages: 50ms for the first try,
    // doubling with each further try.
    private static long[] DELAYS = new long[JobEngineConst.MAX_DECAY_COUNT];
    static {
        DELAYS[0] = 50;
        for (int i = 1; i < DELAYS.length; i++) {
            // Each delay doubles the one before: 50, 100, 200, 400 and so on, for MAX_DECAY_COUNT
            // entries.
            DELAYS[i] = 2 * DELAYS[i-1];
        }
        // The enabled field is declared later in the file with no initializer, so this value
        // stands. Giving that declaration an initializer would overwrite this value once the class
        // is loaded.
        enabled = Boolean.getBoolean("vgnEnableEarlyJMS");
    }


    /**
     * Convenience method for printing the message header
     * for a decayed message.
     * @param msg message object to be printed.
     * @return String of message.
     */
    public static String stringifyDecayedMessageHeaders(Message msg)
        throws JMSException {
        Enumeration it = msg.getPropertyNames();
        StringBuffer sb = new StringBuffer(JobEngineConst.NL);

        sb.append("------------------------");
        sb.append(JobEngineConst.NL);
        sb.append("Decayed Message:");
        sb.append(JobEngineConst.NL);

        while (it.hasMoreElements()) {
            String pName = (String) it.nextElement();
            String pVal = msg.getStringProperty(pName);
            // Only properties with a non-null string value are listed, one per line under the
            // header.
            if (pVal != null) {
                sb.append("    ");
                sb.append(pName);
                sb.append(": ");
                sb.append(pVal);
                sb.append(JobEngineConst.NL);
            }
        }

        sb.append("------------------------");
        sb.append(JobEngineConst.NL);

        return sb.toString();
    }


    /**
     * Serialize (flatten) JMS message properties into a byte array.
     * @param msgObj Message with properties to be flattened.
     * @return byte[] Array of java serialized properties object, excluding
     *  the actual message body itself.
     * @exception IOException if an error occurs.
     * @exception JMSException if an error occurs.
     */
    public static byte[] serializeMessageProperties(Message msgObj)
        throws IOException, JMSException {

        Properties props = new Properties();
        Enumeration enu = msgObj.getPropertyNames();

        while (enu.hasMoreElements()) {
            String propertyName = (String) enu.nextElement();
            // Every property with a non-null value is copied as a string, but the message body is
            // not.
            String propertyVal = msgObj.getStringProperty(propertyName);
            if (propertyVal != null) {
                props.setProperty(propertyName, propertyVal);
            }
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(props);
        // Both streams are flushed before toByteArray, so the buffered object data is in the
        // returned bytes.
        oos.flush();
        baos.flush();
        return baos.toByteArray();
    }


    /**
     * Convert byte[] that was serialized from a Properties object, back to an
     * actual Properties object.
     * @param bprops Array of java serialized properties object.
     * @return Reconstituted Properties object.
     * @exception ClassNotFoundException if an error occurs.
     * @exception IOException if an error occurs.
     */
    public static Properties deserializeMessageProperties(byte bprops[])
        throws IOException, ClassNotFoundException {

        Properties props = null;

        ByteArrayInputStream bais = new ByteArrayInputStream(bprops);
        ObjectInputStream ois = new ObjectInputStream(bais) {
            protected Class resolveClass(ObjectStreamClass desc)
                throws IOException, ClassNotFoundException {
                String name = desc.getName();
                // Only Properties, Hashtable and String may be resolved. Any other class named in
                // the stream fails with InvalidClassException before it is loaded.
                if (!Properties.class.getName().equals(name)
                    && !java.util.Hashtable.class.getName().equals(name)
                    && !String.class.getName().equals(name)) {
                    throw new InvalidClassException(name,
                        "Unexpected class in serialized message properties");
                }
                return super.resolveClass(desc);
            }
        };

        props = (Properties) ois.readObject();

        return props;
    }


    //============================================================================
    // Early JMS messaging for automatic deployments.
    //============================================================================


    /**
     * Determine whether Early JMS messaging has been enabled;
     * initialized from the vgnEnableEarlyJMS system property.
     */
    private static boolean enabled;


    /**
     * Enable Early JMS messaging.
     */
    public static void setEnabled() {
        // This only switches the flag on; nothing here turns it off again.
        enabled = true;
    }


    /**
     * Quick check whether Early JMS messaging has been enabled.
     * @return status boolean
     */
    public static boolean isEnabled() {
        return enabled;
    }
}
