/*
 * Takes job-engine planner messages from JMS and hands each one, chosen by its planner-event
 * string property, to the matching handler on the planner BM, along with ObjectIds and job-engine
 * properties read from the message. Before any handler runs, the message is resent and the method
 * returns if the job engine is not enabled, or if the environment says it is not ready for the
 * message's logical id. A handler failure is logged with an event-specific message and rethrown to
 * the outer catch, which logs a general error and marks the transaction rollback-only. The finally
 * block then closes the environment's connection, resets the transaction state and pops the
 * logging context pushed at entry, on every path including the early returns. Trace helpers build
 * begin/end text only when info logging is on.
 */
package com.garderen.cms.server.ejb.mdb;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.bm.JobPlannerBm;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.JobEngineUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * The MessageDriven bean for JobPlanner.
 */
public class JobPlannerImpl
{
    // logger for this class, under the job engine logging context
    private static final ContextLogger logger = 
        LoggingManager.getContextLogger(
            JobEngineConst.JE_LOGGING_CONTEXT + '.' + JobPlannerImpl.class.getSimpleName());


    /**
     * The BM that this bean delegates to.
     */
    private JobPlannerBm mBm = null;

    /**
     * Constructor for JobPlannerImpl.
     */
    public JobPlannerImpl()
    {
        // Fetches the BM once when the bean is built; every event branch in onMessage calls
        // through this one reference.
        mBm = JobPlannerBm.getInstance();
    }

    /**
     * The <code>onMessage</code> delivery method for an asynchronous container.
     * 
     * @param env
     *          The current environment object.
     * @param msgObj
     *          The message object.
     */
    public void onMessage(Environ env, Message msgObj)
    {
        // Assigned only in branches that forward job-engine properties to the BM; the
        // check-job-complete, take-offline and resync branches never set it.
        Properties props;
        // Stays 0 unless debug logging is on at this point; the elapsed time in finally is printed
        // only under the same debug check.
        long startTime = 0;
        // Stays null if getJMSMessageID throws; it is then used as-is in log text and as the
        // fallback logical id.
        String jmsMsgId = null;
        //must be first call in any session EJB method!!!!!
        env.setTransactionRequired();
          
        // Pushed before the main try, so every later path, including both resend returns, reaches
        // the matching popContext in finally.
        ContextLogger.pushContext(JobEngineConst.JE_LOGGING_CONTEXT);
        try
        {
            jmsMsgId = msgObj.getJMSMessageID();
        }
        catch (JMSException jex)
        {
            // getJMSMessageID always succeed per spec, unless serious internal jms
            // error occurs. logging here is useless in that case.
        } // try..catch

        if (logger.isDebugEnabled())
        {
            startTime = System.currentTimeMillis();
            logger.debug(" -------- Received paln message: " + jmsMsgId  + " --- ");
        } // if logDebug
        try
        {
            // Check for redelivery of the message. A redelivered message may already
            // have been processed; all we know is that the delivery header on the
            // message was marked. It is simply processed again, which may incur some
            // redundant processing.
            //
            if (msgObj.getJMSRedelivered()) // reads the JMSRedelivered header
            {
                // the message must be considered for reporcessing since the JMS provider
                // failed to dispatch it successfully.
                if (logger.isDebugEnabled())
                    logger.debug(msgObj.getStringProperty(JobEngineConst.PROP_PLANNER_EVENT) + " Processing redelivered message.");
            } // if redelivered
            // The logical-id property gives a resent message an identity the resend calls below
            // receive; when it is absent the JMS id is used, so a message with no such property
            // and JMS id "ID:1" is tracked as "ID:1", and both may be null.
            String logicalMsgId = msgObj.getStringProperty(JobEngineConst.PROP_LOGICAL_MSGID);
            if (logicalMsgId == null)
            {
                // use jms id as logical id.
                logicalMsgId = jmsMsgId;
            }
            // Engine-wide gate: until JobEngineUtil reports enabled, no handler runs; the message
            // is resent with the flag false, the returned count is ignored, and the transaction is
            // not marked rollback-only.
            if (!JobEngineUtil.isEnabled())
            {
                if (logger.isInfoEnabled())
                    trace(" JMS message with logical id " + logicalMsgId + " delivered to JobPlanner before initialization fully complete; resending.");

                JobEngineUtil.resendMessage(msgObj, logicalMsgId, false);

                if (logger.isInfoEnabled())
                    trace(" JMS message with logical id " + logicalMsgId + " resent.");

                // Returning from inside the try still runs finally, so the connection is closed
                // and the logging context popped.
                return;
            } // if JE not enabled

            // Per-message readiness check on the environment and logical id; on failure the
            // message is resent with the flag true and the returned count is compared with the
            // redelivery limit.
            if (!JobEngineUtil.bReadyForMessage(env, logicalMsgId))
            {
                if (logger.isInfoEnabled())
                {
                    MsgObject mo = SMDBMsg.getMsgObject(
                        "25", "JobPlanner", logicalMsgId);
                    logger.info(mo);
                } // if logr info
                
                // The resend has already happened before the count is checked, so exceeding the
                // limit changes only the log level and text, not whether the message is resent.
                int resendCount = JobEngineUtil.resendMessage(msgObj, 
                                                              logicalMsgId, 
                                                              true);
                String resendCountStr = "" + resendCount;
                // Strictly greater: with a limit of 10, a count of 10 still takes the info branch
                // and 11 takes the warning branch.
                if (resendCount > JobEngineConst.REDELIVERY_LIMIT)
                {
                    if (logger.isWarnEnabled())
                    {
                        MsgObject mo = SMDBMsg.getMsgObject(
                            "27", logicalMsgId, 
                            "" + JobEngineConst.REDELIVERY_LIMIT);
                        logger.warn(mo);
                    
                        // The second warning carries the header dump produced by JobEngineUtil for
                        // the message that passed the limit.
                        String headers = JobEngineUtil.stringifyDecayedMessageHeaders(msgObj);
                        mo = SMDBMsg.getMsgObject("28", headers);
                        logger.warn(mo);
                    } // if logr warning
                } // if resendcount over limit
                else
                {
                    if (logger.isInfoEnabled())
                    {
                        MsgObject mo = SMDBMsg.getMsgObject(
                             "26", logicalMsgId, resendCountStr);
                        logger.info(mo);
                    } // if logInfo
                } // else resendcount under limit.
                // Like the enabled check, this path returns without setting rollback-only; only
                // the resend call has acted on the message.
                return; 
            } // if not ready for message case.
            
            // Compared as constant.equals(event), so a missing property gives null and falls
            // through every branch to the final else without a NullPointerException.
            String event = msgObj.getStringProperty(JobEngineConst.PROP_PLANNER_EVENT);
            if (JobEngineConst.PLANNER_EVENT_NEXTJOB.equals(event))
            {
                String cdsIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_CDSID);
                ObjectId cdsId = new ObjectId(cdsIdStr);
                // The job-engine properties read from the message go to the BM unchanged.
                props = JobEngineUtil.getJobEngineProps(msgObj);

                try
                {
                    // The text is null when info logging is off, which makes traceBegin and
                    // traceEnd do nothing.
                    String text = getTraceText(event, jmsMsgId, cdsIdStr);
                    traceBegin(text);
                    // traceEnd runs only if the handler returns; on any Throwable the catch below
                    // logs instead and no end trace is written.
                    mBm.handleNextJob(env,cdsId, props);
                    traceEnd(text);
                } // try
                catch (Throwable t)
                {
                    // Logged with the CDS id string; the rethrow then reaches the outer catch,
                    // which logs message "22" and sets rollback-only, so one failure yields two
                    // error entries.
                    MsgObject msgO = SMDBMsg.getMsgObject("15", cdsId.toString());
                    if (logger.isErrorEnabled()) logger.error(msgO);
                    throw t;
                } // catch
            } // event nextJob
            else if (JobEngineConst.PLANNER_EVENT_DONEP1.equals(event))
            {
                // The done and failed branches all read endpoint and job ids the same way and
                // differ only in the BM method called and the message logged on failure.
                String epIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_EPID);
                String jobIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_JOBID);
                ObjectId epId = new ObjectId(epIdStr);
                ObjectId jobId = new ObjectId(jobIdStr);
                props = JobEngineUtil.getJobEngineProps(msgObj);

                try 
                {
                  String text = getTraceText(event, jmsMsgId, epIdStr, jobIdStr);
                  traceBegin(text);
                  mBm.handleDoneP1(env, epId, jobId, props);
                  traceEnd(text);
                } // try
                catch (Throwable t)
                {
                    // Message "16" is shared by all three done events, told apart by the event
                    // constant passed as its first argument.
                    MsgObject msgO = SMDBMsg.getMsgObject("16", JobEngineConst.PLANNER_EVENT_DONEP1, epId.toString(),
                                                          jobId.toString());
                    if (logger.isErrorEnabled()) logger.error(msgO);
                    throw t;
                } // catch
            } // event doneP1
            else if (JobEngineConst.PLANNER_EVENT_DONEP2.equals(event))
            {
                String epIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_EPID);
                String jobIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_JOBID);
                ObjectId epId = new ObjectId(epIdStr);
                ObjectId jobId = new ObjectId(jobIdStr);
                props = JobEngineUtil.getJobEngineProps(msgObj);

                try 
                {
                  String text = getTraceText(event, jmsMsgId, epIdStr, jobIdStr);
                  traceBegin(text);
                  mBm.handleDoneP2(env, epId, jobId, props);
                  traceEnd(text);
                } // try
                catch (Throwable t)
                {
                    // Same "16" message as the other done events, this time with the second done
                    // event constant.
                    MsgObject msgO = SMDBMsg.getMsgObject("16", JobEngineConst.PLANNER_EVENT_DONEP2, epId.toString(),
                                                          jobId.toString());
                    if (logger.isErrorEnabled()) logger.error(msgO);
                    throw t;
                } // catch
            } // event doneP2
           else if (JobEngineConst.PLANNER_EVENT_DONEP3.equals(event))
            {
                String epIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_EPID);
                String jobIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_JOBID);
                ObjectId epId = new ObjectId(epIdStr);
                ObjectId jobId = new ObjectId(jobIdStr);
                props = JobEngineUtil.getJobEngineProps(msgObj);

                try 
                {
                  String text = getTraceText(event, jmsMsgId, epIdStr, jobIdStr);
                  traceBegin(text);
                  mBm.handleDoneP3(env, epId, jobId, props);
                  traceEnd(text);
                } // try
                catch (Throwable t)
                {
                    // Same "16" message again, with the third done event constant.
                    MsgObject msgO = SMDBMsg.getMsgObject("16", JobEngineConst.PLANNER_EVENT_DONEP3, epId.toString(),
                                                          jobId.toString());
                    if (logger.isErrorEnabled()) logger.error(msgO);
                    throw t;
                } // catch
            } // event doneP3
            else if (JobEngineConst.PLANNER_EVENT_CHECK_JOBCOMPLETE.equals(event))
            {
                String jobIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_JOBID);
                ObjectId jobId = new ObjectId(jobIdStr);

                try
                {
                    String text = getTraceText(event, jmsMsgId, jobIdStr);
                    traceBegin(text);
                    // No job-engine properties are read for this event; only the job id reaches
                    // the BM.
                    mBm.handleCheckJobComplete(env, jobId);
                    traceEnd(text);
                } // try
                catch (Throwable t)
                {
                    MsgObject msgO = SMDBMsg.getMsgObject("21", jobId.toString());
                    if (logger.isErrorEnabled()) logger.error(msgO);
                    throw t;
                } // catch
            } // event Check Job Complete
            else if (JobEngineConst.PLANNER_EVENT_TAKEOFFLINE.equals(event))
            {
                String epIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_EPID);
                ObjectId epId = new ObjectId(epIdStr);
                String cdsIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_CDSID);
                ObjectId cdsId = new ObjectId(cdsIdStr);
                try
                {
                    String text = getTraceText(event, jmsMsgId, epIdStr, cdsIdStr);
                    traceBegin(text);
                    // Endpoint and CDS ids are passed without job-engine properties.
                    mBm.handleTakeOffline(env, epId, cdsId);
                    traceEnd(text);
                } // try
                catch (Throwable t)
                {
                    MsgObject msgO = SMDBMsg.getMsgObject("20", epId.toString());
                    if (logger.isErrorEnabled()) logger.error(msgO);
                    throw t;
                } // catch
            } // event taking endPoint offline
            else if (JobEngineConst.PLANNER_EVENT_FAILEDP1.equals(event))
            {
                String epIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_EPID);
                String jobIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_JOBID);
                ObjectId epId = new ObjectId(epIdStr);
                ObjectId jobId = new ObjectId(jobIdStr);
                props = JobEngineUtil.getJobEngineProps(msgObj);

                try 
                {
                  String text = getTraceText(event, jmsMsgId, epIdStr, jobIdStr);
                  traceBegin(text);
                  mBm.handleFailedP1(env, epId, jobId, props);
                  traceEnd(text);
                } // try
                catch (Throwable t)
                {
                    // The reason is read only on failure, inside the catch; if this read throws
                    // JMSException, that exception replaces t on its way to the outer catch.
                    String reason = msgObj.getStringProperty(JobEngineConst.PROP_REASON);
                    Object[] args = { JobEngineConst.PLANNER_EVENT_FAILEDP1, epId.toString(),
                                      jobId.toString(), reason };
                    // The array form, with SMDBMsg's class loader, carries four arguments: event,
                    // endpoint id, job id and reason.
                    MsgObject msgO = SMDBMsg.getMsgObject("17", SMDBMsg.class.getClassLoader(),
                                                          args);
                    if (logger.isErrorEnabled()) logger.error(msgO);
                    throw t;
                } // catch
            } // event failedP1
            else if (JobEngineConst.PLANNER_EVENT_FAILEDP2.equals(event))
            {
                String epIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_EPID);
                String jobIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_JOBID);
                ObjectId epId = new ObjectId(epIdStr);
                ObjectId jobId = new ObjectId(jobIdStr);
                props = JobEngineUtil.getJobEngineProps(msgObj);

                try 
                {
                  String text = getTraceText(event, jmsMsgId, epIdStr, jobIdStr);
                  traceBegin(text);
                  mBm.handleFailedP2(env, epId, jobId, props);
                  traceEnd(text);
                } // try
                catch (Throwable t)
                {
                    // Same failure logging as the first failed branch, with the second
                    // failed-event constant.
                    String reason = msgObj.getStringProperty(JobEngineConst.PROP_REASON);
                    Object[] args = { JobEngineConst.PLANNER_EVENT_FAILEDP2, epId.toString(),
                                      jobId.toString(), reason };
                    MsgObject msgO = SMDBMsg.getMsgObject("17", SMDBMsg.class.getClassLoader(),
                                                          args);
                    if (logger.isErrorEnabled()) logger.error(msgO);
                    throw t;
                } // catch
            } // event failedP2
            else if (JobEngineConst.PLANNER_EVENT_FAILEDP3.equals(event))
            {
                String epIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_EPID);
                String jobIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_JOBID);
                ObjectId epId = new ObjectId(epIdStr);
                ObjectId jobId = new ObjectId(jobIdStr);
                props = JobEngineUtil.getJobEngineProps(msgObj);

                try 
                {
                  String text = getTraceText(event, jmsMsgId, epIdStr, jobIdStr);
                  traceBegin(text);
                  mBm.handleFailedP3(env, epId, jobId, props);
                  traceEnd(text);
                } // try
                catch (Throwable t)
                {
                    // Same failure logging again, with the third failed-event constant.
                    String reason = msgObj.getStringProperty(JobEngineConst.PROP_REASON);
                    Object[] args = { JobEngineConst.PLANNER_EVENT_FAILEDP3, epId.toString(),
                                      jobId.toString(), reason };
                    MsgObject msgO = SMDBMsg.getMsgObject("17", SMDBMsg.class.getClassLoader(),
                                                          args);
                    if (logger.isErrorEnabled()) logger.error(msgO);
                    throw t;
                } // catch
            } // event failedP3
            else if (JobEngineConst.PLANNER_EVENT_RESYNCJOB.equals(event))
            {
                String epIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_EPID);
                String jobIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_JOBID);
                ObjectId epId = new ObjectId(epIdStr);
                ObjectId jobId = new ObjectId(jobIdStr);

                try 
                {
                    // The trace text lists the job id before the endpoint id, matching the
                    // argument order of handleResyncJob, unlike the done and failed branches.
                    String text = getTraceText(event, jmsMsgId, jobIdStr, epIdStr);
                    traceBegin(text);
                    mBm.handleResyncJob(env, jobId, epId);
                    traceEnd(text);
                } // try
                catch (Throwable t)
                {
                    MsgObject msgO = SMDBMsg.getMsgObject("23", epId.toString());
                    if (logger.isErrorEnabled()) logger.error(msgO);
                    throw t;
                } // catch
            } // event resyncing endPoint
            else if (JobEngineConst.PLANNER_EVENT_DROPPED_ENDPOINT.equals(event))
            {
                String epIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_EPID);
                String stageIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_STAGEID);
                // The epoch is read only to label the trace text; it is not passed to the BM.
                String epoch = msgObj.getStringProperty(
                    JobEngineConst.PROP_EPOCH);
                ObjectId epId = new ObjectId(epIdStr);
                ObjectId stageId = new ObjectId(stageIdStr);
                props = JobEngineUtil.getJobEngineProps(msgObj);

                try 
                {
                    // The epoch is wrapped in parentheses after the event name: event "E", epoch
                    // "3", JMS id "M" and endpoint "P" give "E(3) M P", and a missing epoch shows
                    // as "(null)".
                    String text = getTraceText(event + "(" + epoch + ")", jmsMsgId, epIdStr);
                    traceBegin(text);
                    mBm.handleDroppedEndpoint(env, epId, stageId, props);
                    traceEnd(text);
                } // try
                catch (Throwable t)
                {
                    MsgObject msgO = SMDBMsg.getMsgObject("30", epId.toString());
                    if (logger.isErrorEnabled()) logger.error(msgO);
                    throw t;
                } // catch
            } // event dropping endPoint(s) for a stage
            else if (JobEngineConst.PLANNER_EVENT_DROPPED_STAGE.equals(event))
            {
                String stageIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_STAGEID);
                String epoch = msgObj.getStringProperty(
                    JobEngineConst.PROP_EPOCH);
                ObjectId stageId = new ObjectId(stageIdStr);
                props = JobEngineUtil.getJobEngineProps(msgObj);

                try 
                {
                    // Same epoch labelling as the dropped-endpoint branch, followed by the stage
                    // id instead of an endpoint id.
                    String text = getTraceText(event + "(" + epoch + ")", jmsMsgId, stageIdStr);
                    traceBegin(text);
                    mBm.handleDroppedStage(env, stageId, props);
                    traceEnd(text);
                } // try
                catch (Throwable t)
                {
                    MsgObject msgO = SMDBMsg.getMsgObject("31", stageId.toString());
                    if (logger.isErrorEnabled()) logger.error(msgO);
                    throw t;
                } // catch
            } // event dropping stage
            else if (JobEngineConst.PLANNER_EVENT_REINIT_EPSUCCCOUNTS.equals(event))
            {
                String stageIdStr = msgObj.getStringProperty(
                    JobEngineConst.PROP_STAGEID);
                ObjectId stageId = new ObjectId(stageIdStr);
                props = JobEngineUtil.getJobEngineProps(msgObj);

                try 
                {
                    String text = getTraceText(event, jmsMsgId, stageIdStr);
                    traceBegin(text);
                    // Only the stage id and job-engine properties reach the BM for this event.
                    mBm.handleReinitEpSuccCounts(env, stageId, props);
                    traceEnd(text);
                } // try
                catch (Throwable t)
                {
                    MsgObject msgO = SMDBMsg.getMsgObject("32", stageId.toString());
                    if (logger.isErrorEnabled()) logger.error(msgO);
                    throw t;
                } // catch
            } // event reinitializing endPoint success counts
            else
            {
                // Unknown events end here: nothing is resent or rolled back, and the message is
                // logged only at debug level.
                if (logger.isDebugEnabled())
                    logger.debug(" Unknown event: " + event);
            } // unknown event type
        } // try
        catch (Throwable t)
        {
            // we have a problem log it and roll back.
            MsgObject msgO = SMDBMsg.getMsgObject("22");
            // The outer catch logs the full Throwable, while the inner catches logged only their
            // message objects before rethrowing.
            if (logger.isErrorEnabled()) logger.error(msgO, t);

            // set backout bit on context and process it as failed message.
            env.setRollbackOnly();
        } // catch
        finally
        {
            // Runs on every exit, whether a normal return, an early resend return or a caught
            // failure.
            env.closeConnection();
            // Clears the transaction requirement set on entry to onMessage.
            env.setTransactionUnknown();

            if (logger.isDebugEnabled())
            {
                long endTime = System.currentTimeMillis();
                // Measured from startTime, so it also covers the resend-and-return paths.
                logger.debug(" -------- Plan message processed in (" +
                                   (endTime - startTime) + ") msecs.");
            } // if logDebug

            // Balances the pushContext done before the main try.
            ContextLogger.popContext();
        } // finally
    } // onMessage

    /**
     * Prefixes " begin " to the text and does nothing when getTraceText returned null.
     */
    private static void traceBegin(String text)
    {
        if (text != null) trace(" begin " + text);
    } // traceBegin()

    /**
     * Counterpart of traceBegin, with an " end " prefix.
     */
    private static void traceEnd(String text)
    {
        if (text != null) trace(" end " + text);
    } // traceEnd()

    private static void trace(String text)
    {
        // Written through debugInfo; a null text is skipped.
        if (text != null) logger.debugInfo(text);
    } // trace()

    /**
     * Returns null unless info logging is on, so callers never build trace strings otherwise; with
     * info on, event "E", id "M" and id1 "7" give "E M 7".
     */
    private static String getTraceText(String event, String msgId, String id1)
    {
        String text = null;
        if (logger.isInfoEnabled())
        {
            text = event + " " + msgId + " " + id1;
        } // if logInfo
        return text;
    } // getTraceText()

    /**
     * Same rule as the three-part form with a fourth field: "E", "M", "7", "9" give "E M 7 9".
     */
    private static String getTraceText(String event, String msgId, String id1, 
                                       String id2)
    {
        String text = null;
        if (logger.isInfoEnabled())
        {
            text = event + " " + msgId + " " + id1 + " " + id2;
        } // if logInfo
        return text;
    } // getTraceText()

} // class JobPlannerImpl
