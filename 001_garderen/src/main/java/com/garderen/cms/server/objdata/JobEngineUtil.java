/*
 * Static helpers for the job engine's JMS messages: getJobEngineProps copies a fixed set of string
 * properties from a message into a Properties object, and the is/get helpers read deployment,
 * sync, roster and processing-mode values from it. Endpoint state helpers map suspended X1–X3
 * states to their P1–P3 resume states, and then to a dispatcher event and a processing mode.
 * resendMessage sends a copy of a message through the job notifier with a growing decay count and
 * a doubling delay from the shared DELAYS table. The message-id helpers and property serialization
 * support that redelivery path.
 */
package com.garderen.cms.server.objdata;

import com.garderen.as.client.common.JobType;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EpState;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobState;
import com.garderen.cms.client.ejb.IJobNotifier;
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
import java.io.ObjectInputStream;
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

public class JobEngineUtil
{

    private static final ContextLogger logger = LoggingManager
        .getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT + ".JobEngineUtil");

    /**
     * True only for ids whose type code is exactly PJOB; a null type code gives false.
     */
    public static boolean bPublishJob(ObjectId jobId)
    {
        return "PJOB".equals(jobId.getTypeCode());
    }

    /**
     * Same test as bPublishJob, against the type code UJOB.
     */
    public static boolean bUnpublishJob(ObjectId jobId)
    {
        return "UJOB".equals(jobId.getTypeCode());
    }

    /**
     * Returns the whole printed stack trace as text, or an empty string for null, so callers can
     * log it without a null check.
     */
    public static String getStackTrace(Throwable t)
    {
        if (t == null)
        {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter spw = null;
        spw = new PrintWriter(sw);

        t.printStackTrace(spw);
        // Closing the PrintWriter flushes it into the StringWriter before the text is read.
        spw.close();
        return sw.toString();
    }

    /**
     * Only these names are copied by getJobEngineProps, and any other message property is ignored
     * there; resendMessage and serializeMessageProperties copy every property instead.
     */
    static String[] propNames =
    {
        JobEngineConst.PROP_SYNC_POLICY, JobEngineConst.PROP_DEPLOYMENT_POLICY,
        JobEngineConst.PROP_ROSTER_POLICY, JobEngineConst.PROP_PMODE, JobEngineConst.PROP_STAGEID,
        JobEngineConst.PROP_CDSID, JobEngineConst.PROP_EPID, JobEngineConst.PROP_JOBID,
        JobEngineConst.PROP_JOBDATE, JobEngineConst.PROP_JOB_END_ACTION, JobEngineConst.PROP_SKIP_ITEM,
        JobEngineConst.PROP_EPOCH, JobEngineConst.PROP_DROPPED_STAGE_EPS, JobEngineConst.PROP_REASON,
        JobEngineConst.PROP_CMDID, JobEngineConst.PROP_CMDNAME
    };

    /**
     * Absent properties are left out rather than stored, so the getters below see null for them
     * and apply their defaults.
     */
    public static Properties getJobEngineProps(Message msgObj) throws JMSException
    {
        Properties props = new Properties();
        for (int i = 0; i < propNames.length; i++)
        {
            String pName = propNames[i];
            String pVal = msgObj.getStringProperty(pName);
            if (pVal != null)
            {
                props.setProperty(pName, pVal);
            }
        }
        return props;
    }

    /**
     * Each of these three checks is true only on an exact match, so a missing property counts as
     * not automatic, not explicit and not coordinated.
     */
    public static boolean isAutoDeployment(Properties jobEngineProps)
    {
        String deploymentPolicyStr = jobEngineProps.getProperty(JobEngineConst.PROP_DEPLOYMENT_POLICY);
        if (deploymentPolicyStr != null && deploymentPolicyStr.equals(JobEngineConst.VAL_AUTOMATIC))
        {
            return true;
        }
        return false;
    }

    public static boolean isExplicitDeployment(Properties jobEngineProps)
    {
        String deploymentPolicyStr = jobEngineProps.getProperty(JobEngineConst.PROP_DEPLOYMENT_POLICY);
        if (deploymentPolicyStr != null && deploymentPolicyStr.equals(JobEngineConst.VAL_EXPLICIT))
        {
            return true;
        }
        return false;
    }

    public static boolean isCoordinatedDeployment(Properties jobEngineProps)
    {
        String syncPolicyStr = jobEngineProps.getProperty(JobEngineConst.PROP_SYNC_POLICY);
        if (syncPolicyStr != null && syncPolicyStr.equals(JobEngineConst.VAL_COORDINATED))
        {
            return true;
        }
        return false;
    }

    /**
     * Unlike the checks above, a missing end action counts as commit: null returns true, and only
     * a present value other than VAL_COMMIT returns false.
     */
    public static boolean isCommitJobEndAction(Properties jobEngineProps)
    {
        String jobActionStr = jobEngineProps.getProperty(JobEngineConst.PROP_JOB_END_ACTION);
        if (jobActionStr != null && !jobActionStr.equals(JobEngineConst.VAL_COMMIT))
        {
            return false;
        }
        return true;
    }

    public static boolean isResyncMode(Properties jobEngineProps)
    {
        String modeStr = jobEngineProps.getProperty(JobEngineConst.PROP_PMODE);
        return JobEngineConst.VAL_RESYNC.equals(modeStr);
    }

    public static boolean isCmdMode(Properties jobEngineProps)
    {
        String modeStr = jobEngineProps.getProperty(JobEngineConst.PROP_PMODE);
        return JobEngineConst.VAL_CMD.equals(modeStr);
    }

    /**
     * Tests presence only, so any value, even an empty string, counts as a skip item; getSkipItem
     * turns that same value into an ObjectId.
     */
    public static boolean isSkipItem(Properties jobEngineProps)
    {
        return jobEngineProps.getProperty(JobEngineConst.PROP_SKIP_ITEM) != null;
    }

    public static boolean isForcedRoster(Properties jobEngineProps)
    {
        String policyStr = jobEngineProps.getProperty(JobEngineConst.PROP_ROSTER_POLICY);
        return JobEngineConst.VAL_FORCED.equals(policyStr);
    }

    public static ObjectId getSkipItem(Properties jobEngineProps)
    {
        String id = jobEngineProps.getProperty(JobEngineConst.PROP_SKIP_ITEM);
        return id == null ? null : new ObjectId(id);
    }

    /**
     * Returns -1 when the epoch is absent or empty; a non-numeric value makes Integer.parseInt
     * throw NumberFormatException.
     */
    public static int getEpoch(Properties jobEngineProps)
    {
        String s = jobEngineProps.getProperty(JobEngineConst.PROP_EPOCH);
        if (s != null && s.length() > 0)
        {
            return Integer.parseInt(s);
        }
        return -1;
    }

    /**
     * Keeps only tokens that are exactly 40 characters long and whose ObjectId type code matches
     * the endpoint type code. For example, a list of one short token and one valid endpoint id
     * gives a one-element array. Missing or empty input gives an empty array, never null.
     */
    public static ObjectId[] getDroppedStageEps(Properties jobEngineProps)
    {
        String s = jobEngineProps.getProperty(JobEngineConst.PROP_DROPPED_STAGE_EPS);

        if (s == null || s.length() == 0)
        {
            return new ObjectId[0];
        }

        ArrayList epIdList = new ArrayList();

        // StringTokenizer drops empty tokens, so doubled or trailing commas add nothing.
        StringTokenizer st = new StringTokenizer(s, ",");
        while(st.hasMoreTokens())
        {
            String epIdStr = st.nextToken();
            if (epIdStr.length() != 40)
            {
                continue;
            }

            ObjectId epId = new ObjectId(epIdStr);
            if (!EpOpsDb.getEPTypeCode().equals(epId.getTypeCode()))
            {
                continue;
            }

            epIdList.add(epId);
        }

        return (ObjectId[])epIdList.toArray(new ObjectId[epIdList.size()]);
    }

    public static boolean isOnlineMode(Properties jobEngineProps)
    {
        String modeStr = jobEngineProps.getProperty(JobEngineConst.PROP_PMODE);
        return JobEngineConst.VAL_ONLINE.equals(modeStr);
    }

    public static boolean isRestartMode(Properties jobEngineProps)
    {
        String modeStr = jobEngineProps.getProperty(JobEngineConst.PROP_PMODE);
        return JobEngineConst.VAL_RESTART.equals(modeStr);
    }

    /**
     * The X1–X3 states of the online, restart and resync modes are exactly the states that
     * getResumeEPTransitionState maps.
     */
    public static boolean isSuspendedState(EpState state)
    {
        return state.isOnlineX1() || state.isOnlineX2() || state.isOnlineX3()
            || state.isRestartX1() || state.isRestartX2() || state.isRestartX3()
            || state.isResyncX1() || state.isResyncX2() || state.isResyncX3();
    }

    /**
     * Compares the management stage id, as a string, with the stage id property, so a message
     * without that property is never a management stage.
     */
    public static boolean isManagementStage(Environ env, Properties props) throws SQLException
    {
        String stageIdStr = props.getProperty(JobEngineConst.PROP_STAGEID);
        ObjectId mgmtStageId = EpOpsDb.getStageId(env, JobEngineConst.MGMT_STAGE_NAME);
        return mgmtStageId.toString().equals(stageIdStr);
    }

    /**
     * Maps each suspended Xn state to the Pn state of the same mode and phase, e.g. RESTART_X2 to
     * RESTART_P2. Any other state returns null.
     */
    public static EpState getResumeEPTransitionState(EpState state)
    {
        switch (state.getValue())
        {
        case EpState.ONLINE_X1_VAL:
            return EpState.ONLINE_P1;
        case EpState.ONLINE_X2_VAL:
            return EpState.ONLINE_P2;
        case EpState.ONLINE_X3_VAL:
            return EpState.ONLINE_P3;
        case EpState.RESTART_X1_VAL:
            return EpState.RESTART_P1;
        case EpState.RESTART_X2_VAL:
            return EpState.RESTART_P2;
        case EpState.RESTART_X3_VAL:
            return EpState.RESTART_P3;
        case EpState.RESYNC_X1_VAL:
            return EpState.RESYNC_P1;
        case EpState.RESYNC_X2_VAL:
            return EpState.RESYNC_P2;
        case EpState.RESYNC_X3_VAL:
            return EpState.RESYNC_P3;
        default:
            return null;
        }
    }

    /**
     * Expects a Pn state, such as one from getResumeEPTransitionState. In phase 1 a PLANNED
     * sub-job gets DOP1 and any other gets CONTINUEP1; phases 2 and 3 ignore sjState. Other states
     * return null.
     */
    public static String getResumeEPDispatcherEvent(EpState epState, SubJobState sjState) throws SQLException
    {
        switch (epState.getValue())
        {
        case EpState.ONLINE_P1_VAL:
        case EpState.RESTART_P1_VAL:
        case EpState.RESYNC_P1_VAL:
            if (SubJobState.PLANNED.equals(sjState))
            {
                return JobEngineConst.DISPATCHER_EVENT_DOP1;
            } else
            {
                return JobEngineConst.DISPATCHER_EVENT_CONTINUEP1;
            }
        case EpState.ONLINE_P2_VAL:
        case EpState.RESTART_P2_VAL:
        case EpState.RESYNC_P2_VAL:
            return JobEngineConst.DISPATCHER_EVENT_CONTINUEP2;
        case EpState.ONLINE_P3_VAL:
        case EpState.RESTART_P3_VAL:
        case EpState.RESYNC_P3_VAL:
            return JobEngineConst.DISPATCHER_EVENT_CONTINUEP3;
        default:
            return null;
        }
    }

    /**
     * Accepts only Pn states; an Xn state returns null, so convert it with
     * getResumeEPTransitionState first.
     */
    public static String getPModeForState(EpState state)
    {
        switch (state.getValue())
        {
        case EpState.ONLINE_P1_VAL:
        case EpState.ONLINE_P2_VAL:
        case EpState.ONLINE_P3_VAL:
            return JobEngineConst.VAL_ONLINE;
        case EpState.RESTART_P1_VAL:
        case EpState.RESTART_P2_VAL:
        case EpState.RESTART_P3_VAL:
            return JobEngineConst.VAL_RESTART;
        case EpState.RESYNC_P1_VAL:
        case EpState.RESYNC_P2_VAL:
        case EpState.RESYNC_P3_VAL:
            return JobEngineConst.VAL_RESYNC;
        default:
            return null;
        }
    }

    public static String getPMode(Properties props)
    {
        return props.getProperty(JobEngineConst.PROP_PMODE);
    }

    /**
     * Returns null when the property is absent, and getStageId below does the same.
     */
    public static ObjectId getCdsId(Properties props)
    {
        String cdsIdStr = props.getProperty(JobEngineConst.PROP_CDSID);
        if (cdsIdStr != null)
        {
            return new ObjectId(cdsIdStr);
        }
        else
        {
            return null;
        }
    }

    public static ObjectId getStageId(Properties props)
    {
        String stageIdStr = props.getProperty(JobEngineConst.PROP_STAGEID);
        if (stageIdStr != null)
        {
            return new ObjectId(stageIdStr);
        }
        else
        {
            return null;
        }
    }

    public static String getJobEngineFailureReason(Properties props)
    {
        return props.getProperty(JobEngineConst.PROP_REASON);
    }

    /**
     * Any exception from ObjectId.generateNew is wrapped in a CMSException, so callers handle only
     * that type.
     */
    public static ObjectId genJobId(JobType type) throws CMSException
    {
        ObjectId jobId = null;
        try
        {
            jobId = ObjectId.generateNew(type.getIdCode());
        }
        catch (Exception ex)
        {
            MsgObject mo = SObjDMsg.getMsgObject("260");
            throw CMSException.getOne(JobEngineUtil.class, mo, ex);
        }
        return jobId;
    }


    /**
     * True only when removeByMsgId reports a positive count; recordMsgId stores the id that this
     * check removes.
     */
    public static boolean bReadyForMessage(Environ env, String msgId) throws SQLException
    {
        int rc = JobEngineMsgDao.removeByMsgId(env, msgId);
        return rc > 0;
    }

    public static void recordMsgId(Environ env, String msgId) throws SQLException
    {
        JobEngineMsgDao.insertMsgId(env, msgId);
    }

    public static Date getMsgCreationDate(Environ env, String msgId) throws SQLException
    {
        return JobEngineMsgDao.getCreationDate(env, msgId);
    }

    /**
     * Delays double from 50 ms (50, 100, 200, 400, …), one entry per allowed decay count; the
     * static block fills the table when the class is initialized.
     */
    private static long[] DELAYS = new long[JobEngineConst.MAX_DECAY_COUNT];
    static
    {
        DELAYS[0] = 50;     // milliseconds
        for (int i = 1; i < DELAYS.length; i++)
        {
            DELAYS[i] = DELAYS[i - 1] * 2;
        }
    }

    public static int resendMessage(Message msg, String msgId, boolean unlessDecayed) throws JMSException, CMSException, RemoteException
    {
        // The count is 1 on the first resend and one more than the stored value after that, so a
        // stored 2 becomes 3; a non-numeric stored value throws NumberFormatException.
        String decayVal = msg.getStringProperty(JobEngineConst.PROP_DECAY_COUNT);
        int decayCount = 1;
        if (decayVal != null)
        {
            decayCount = Integer.parseInt(decayVal);
            decayCount++;
        }
        // With unlessDecayed set, a message past REDELIVERY_LIMIT is not sent, and the returned
        // count lets the caller see that it went over the limit.
        if (unlessDecayed && decayCount > JobEngineConst.REDELIVERY_LIMIT)
        {
            return decayCount;
        }

        // Copies every non-null string property, not only those in propNames, so the resent
        // message keeps all headers of the original.
        Enumeration it = msg.getPropertyNames();
        Properties props = new Properties();
        while(it.hasMoreElements())
        {
            String pName = (String)it.nextElement();
            String pVal = msg.getStringProperty(pName);
            if (pVal != null)
            {
                props.setProperty(pName, pVal);
            }
        }

        props.setProperty(JobEngineConst.PROP_DECAY_COUNT, "" + decayCount);
        long numMS = calculateTimeToDeliver(decayCount);
        props.setProperty(JobEngineConst.PROP_TIME_TO_DELIVER, "" + numMS);

        // The logical message id is carried on the copy, and the presence of the planner-event
        // property decides whether it goes to planJob or dispatchJob.
        props.setProperty(JobEngineConst.PROP_LOGICAL_MSGID, msgId);
        if (props.getProperty(JobEngineConst.PROP_PLANNER_EVENT) != null)
        {
            getJobNotifier().planJob(props);
        }
        else
        {
            getJobNotifier().dispatchJob(props);
        }

        return decayCount;
    }

    /**
     * Uses index decayCount - 1, clamped to the table: count 1 gives 50 ms, count 3 gives 200 ms,
     * and counts past the table length reuse the last and largest delay.
     */
    private static long calculateTimeToDeliver(int decayCount)
    {
        int i = decayCount - 1;
        if (i < 0)
        {
            i = 0;
        }
        else if (i >= DELAYS.length)
        {
            i = DELAYS.length - 1;
        }
        return DELAYS[i];
    }

    /**
     * Builds a framed, multi-line dump of every non-null string property for logging a message
     * that is not resent.
     */
    public static String stringifyDecayedMessageHeaders(Message msg) throws JMSException
    {
        Enumeration it = msg.getPropertyNames();
        StringBuffer sb = new StringBuffer(JobEngineConst.NL);
        sb.append("------------------------");
        sb.append(JobEngineConst.NL);
        sb.append("Decayed Message:");
        sb.append(JobEngineConst.NL);
        while(it.hasMoreElements())
        {
            String pName = (String)it.nextElement();
            String pVal = msg.getStringProperty(pName);
            if (pVal != null)
            {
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
     * Every property with a non-null value is read as a string and written as one Java-serialized
     * Properties object. deserializeMessageProperties reads it back.
     */
    public static byte[] serializeMessageProperties(Message msgObj) throws IOException, JMSException
    {
        Properties props = new Properties();
        Enumeration  enu = msgObj.getPropertyNames();
        while(enu.hasMoreElements())
        {
            String propertyName = (String)enu.nextElement();
            String propertyVal = msgObj.getStringProperty(propertyName);
            if (propertyVal != null)
            {
                props.setProperty(propertyName, propertyVal);
            }
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(props);
        // Flushing before toByteArray puts any buffered object data into the returned bytes.
        oos.flush();
        baos.flush();
        return baos.toByteArray();
    }

    /**
     * The bytes must hold a serialized Properties object; any other object fails the cast with
     * ClassCastException.
     */
    public static Properties deserializeMessageProperties(byte[] bprops) throws IOException, ClassNotFoundException
    {
        Properties props = null;
        ByteArrayInputStream bais = new ByteArrayInputStream(bprops);
        ObjectInputStream ois = new ObjectInputStream(bais);
        props = (Properties)ois.readObject();
        return props;
    }



    /**
     * Boolean.getBoolean makes this true only when the named system property equals true, ignoring
     * case. setEnabled can turn it on, and no method here turns it off.
     */
    private static boolean enabled = Boolean.getBoolean("vgnEnableEarlyJMS");

    public static void setEnabled()
    {
        enabled = true;
    }

    public static boolean isEnabled()
    {
        return enabled;
    }


    /**
     * Asks OpsFactory for a notifier through the server home factory on every call, with no
     * caching here; any failure becomes a CMSException carrying the original message.
     */
    public static IJobNotifier getJobNotifier() throws CMSException
    {
        try
        {
            IHomeFactory factory = CMSServerHomeFactory.getInstance();
            IJobNotifier jobNotifier = (IJobNotifier) OpsFactory.create(IJobNotifier.class, factory);
            return jobNotifier;
        }
        catch (Exception e)
        {
            throw CMSException.getOne(e.getMessage(), e);
        }
    }

}
