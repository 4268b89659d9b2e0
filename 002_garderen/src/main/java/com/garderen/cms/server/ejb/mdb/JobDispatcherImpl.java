/*
 * Handles job engine dispatch messages inside a required transaction. It checks the message's
 * event, endpoint and job or command id properties, and loads them into JobDispatcherBm through
 * setContext. It then calls the handler chosen by the event and by the deployment mode: resync,
 * auto, command or plain. A message that arrives before the engine is enabled, or before
 * bReadyForMessage accepts its logical id, is resent and not processed. Any throwable from setup
 * or from the handlers marks the transaction rollback-only, and the finally block closes the
 * connection, resets the transaction mode and pops the logging context pushed at the start.
 */
package com.garderen.cms.server.ejb.mdb;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobState;
import com.garderen.cms.server.bm.JobDispatcherBm;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.JobEngineUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Enumeration;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Message;

public class JobDispatcherImpl
{
    /**
     * The logger name is the job engine logging context plus '.' and the simple class name, so
     * this class logs under the job engine context.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT+'.'+(JobDispatcherImpl.class.getSimpleName()));
    /**
     * Obtained once in the constructor and reused for every message this instance handles. The
     * handler methods and finalizeRequest take no message arguments, so each message calls
     * setContext on this object before any of them.
     */
    private JobDispatcherBm mBm = null;

    public JobDispatcherImpl()
    {
        super();
        mBm = JobDispatcherBm.getInstance();
    }

    /**
     * Returns early without calling finalizeRequest when the engine is disabled, when the message
     * is not ready, or when a required property is missing. Those paths do not mark the
     * transaction rollback-only, because only a caught Throwable reaches setRollbackOnly.
     */
    public void onMessage(Environ env, Message msgObj)
    {
        // Stays 0 unless it is set below, and it is read only by the debug timing log in the
        // finally block.
        long startTime = 0;
        String jmsMsgId = null;

        // Set the TCI up front.
        env.setTransactionRequired();

        // Pushed before the try so that the popContext in the finally block balances it on every
        // path through the try, including the early returns.
        ContextLogger.pushContext(JobEngineConst.JE_LOGGING_CONTEXT);

        try
        {
            // Get the JMS Message id (used for logging and msging).
            try
            {
                // If reading the id fails, jmsMsgId stays null. It is then used only in log text
                // and as the fallback logical id.
                jmsMsgId = msgObj.getJMSMessageID();
            }
            catch (JMSException jex)
            {
                // ignore any exceptions here
            }

            if (logger.isDebugEnabled())
            {
                // Initialize start of processing timestamp.
                startTime = System.currentTimeMillis();
                logger.debug(" -------- Received dispatch message: " + jmsMsgId +" --- ");
            }
            try
            {

                // A redelivered message is only logged here and then goes through the same checks
                // as a new one.
                if (msgObj.getJMSRedelivered() && logger.isDebugEnabled())
                {
                    logger.debug(msgObj.getStringProperty(JobEngineConst.PROP_DISPATCHER_EVENT)+" Processing redelivered message.");
                }
                // Initialize start of processing timestamp.
                startTime = System.currentTimeMillis();


                // ... and the logical message if it differs
                String logicalMsgId = msgObj.getStringProperty(JobEngineConst.PROP_LOGICAL_MSGID);
                // Messages without the logical id property use their own JMS id. resendMessage
                // below is handed this id, so the readiness check and the resend count follow the
                // logical id rather than each JMS copy.
                if (logicalMsgId == null)
                    logicalMsgId = jmsMsgId;

                // Resend the message if the job engine is not yet fully initialized.
                if (!JobEngineUtil.isEnabled())
                {
                    // When the engine is not enabled yet, the message is resent with false as the
                    // third argument, unlike the not-ready path below, which passes true. This
                    // delivery then ends without processing.
                    if (logger.isInfoEnabled())
                    {
                        logger.debugInfo(" JMS message with logical id " + logicalMsgId + " delivered to JobDispatcher before initialization fully complete; resending.");
                    }

                    JobEngineUtil.resendMessage(msgObj, logicalMsgId, false);

                    if (logger.isInfoEnabled())
                    {
                        logger.debugInfo(" JMS message with logical id " + logicalMsgId + " resent.");
                    }

                    return;
                }

                // bReadyForMessage is keyed by the logical id. When it refuses, the message is
                // resent and this delivery ends.
                if(!JobEngineUtil.bReadyForMessage(env, logicalMsgId))
                {
                    if (logger.isInfoEnabled())
                    {
                        MsgObject mo = SMDBMsg.getMsgObject("25","JobDispatcher",logicalMsgId);
                        logger.info(mo);
                    }

                    // The message is resent before the count is compared, so in this method the
                    // count only chooses the log. Above REDELIVERY_LIMIT it logs a warning plus
                    // the message headers, otherwise an info line. With a limit of 10, for
                    // example, a count of 11 gives the warning and a count of 10 the info line.
                    int resendCount = JobEngineUtil.resendMessage(msgObj,logicalMsgId, true);
                    String resendCountStr = ""+resendCount;
                    if (resendCount > JobEngineConst.REDELIVERY_LIMIT)
                    {
                        if (logger.isWarnEnabled())
                        {
                            MsgObject mo = SMDBMsg.getMsgObject("27",logicalMsgId,resendCountStr);
                            logger.warn(mo);

                            String headers = JobEngineUtil.stringifyDecayedMessageHeaders(msgObj);
                            mo = SMDBMsg.getMsgObject("28",headers);
                            logger.warn(mo);
                        }
                         return;
                    }

                    if (logger.isInfoEnabled())
                    {
                        MsgObject mo = SMDBMsg.getMsgObject("26",logicalMsgId,resendCountStr);
                        logger.info(mo);
                    }
                    return;
                }

                // All three ids are read as strings before they are checked, and the job id is
                // required only when the message is not in command mode.
                String dispatcherEvent = msgObj.getStringProperty(JobEngineConst.PROP_DISPATCHER_EVENT);
                String endpointIdStr = msgObj.getStringProperty(JobEngineConst.PROP_EPID);
                String jobIdStr = msgObj.getStringProperty(JobEngineConst.PROP_JOBID);
                String cmdIdStr = null;

                // All three mode flags come from the same property set. Every dispatch branch
                // below tests them in the order resync, auto, command, so a message flagged for
                // more than one mode takes the first that matches.
                Properties jobEngineProps = JobEngineUtil.getJobEngineProps(msgObj);
                boolean isAutoDeployment = JobEngineUtil.isAutoDeployment(jobEngineProps);
                boolean isResyncDeployment = JobEngineUtil.isResyncMode(jobEngineProps);
                boolean isCmdDeployment = JobEngineUtil.isCmdMode(jobEngineProps);

                // A missing or empty event or endpoint id ends the message quietly. It is logged
                // only at debug level, and the transaction is not marked rollback-only.
                if (dispatcherEvent == null || dispatcherEvent.length() == 0)
                {
                    if (logger.isDebugEnabled())
                        logger.debug("Dispatcher Event not found in dispatch message");

                    return;
                }

                if (endpointIdStr == null || endpointIdStr.length() == 0)
                {
                    if (logger.isDebugEnabled())
                        logger.debug("EndpointId not found in dispatch message");

                    return;
                }

                ObjectId epId = new ObjectId(endpointIdStr);
                ObjectId jobId = null;

                // In command mode the command id takes the job id's place in setContext and in
                // error messages, and no sub-job state is passed.
                if(isCmdDeployment)
                {
                    cmdIdStr = msgObj.getStringProperty(JobEngineConst.PROP_CMDID);
                    if (cmdIdStr == null || cmdIdStr.length() == 0)
                    {
                        if (logger.isDebugEnabled())
                            logger.debug("CmdId not found in dispatch message");

                        return;
                    }
                    jobId = new ObjectId(cmdIdStr);
                    mBm.setContext(env,epId, jobId, jobEngineProps);
                }
                else
                {
                    if (jobIdStr == null || jobIdStr.length() == 0)
                    {
                        if (logger.isDebugEnabled())
                            logger.debug("Job Id not found in dispatch message");

                        return;
                    }
                    jobId = new ObjectId(jobIdStr);
                    // DOP1 events set the context with SubJobState.PLANNED. Every other event,
                    // including one that no branch below matches, gets INPROCESS.
                    mBm.setContext(env,epId, jobId
                                    ,(JobEngineConst.DISPATCHER_EVENT_DOP1.equals(dispatcherEvent))?SubJobState.PLANNED:SubJobState.INPROCESS
                                    , jobEngineProps);
                }

                // The dump prints jobIdStr as it was read. In command mode the JobId line
                // therefore shows the job id property, possibly null, and not the command id.
                if (logger.isDebugEnabled())
                {
                    StringBuffer strBuf = new StringBuffer();
                    strBuf.append(JobEngineConst.NL + "\t\t-------------------    Dispatch Message: " + jmsMsgId +" --- ");
                    strBuf.append(JobEngineConst.NL + "\t\t\tDispatcherEvent: " + dispatcherEvent);
                    strBuf.append(JobEngineConst.NL + "\t\t\tEpId: " + endpointIdStr);
                    strBuf.append(JobEngineConst.NL + "\t\t\tJobId: " + jobIdStr);
                    if (jobEngineProps != null)
                    {
                        Enumeration enu = jobEngineProps.propertyNames();
                        while (enu.hasMoreElements())
                        {
                            String propName = (String)enu.nextElement();
                            String propValue = (String)jobEngineProps.get(propName);
                            strBuf.append(JobEngineConst.NL + "\t\t\t" + propName + ": " + propValue);
                        }
                    }
                    strBuf.append(JobEngineConst.NL + "\t\t----------------------------------------------------------------- ");
                    logger.debug(JobEngineConst.NL + strBuf.toString());
                }

                // Dispatch the event to the matching handler.
                if (JobEngineConst.DISPATCHER_EVENT_DOP1.equals(dispatcherEvent))
                {
                    // Each event branch picks a handler by mode. Its catch logs the event,
                    // endpoint and id, then rethrows, so the outer catch still requests the
                    // rollback.
                    try
                    {
                        if(isResyncDeployment)
                            mBm.handleResyncP1Event();
                        else if(isAutoDeployment)
                            mBm.handleAutoP1Event();
                        else if(isCmdDeployment)
                            mBm.handleCmdP1Event();
                        else
                            mBm.handleP1Event();
                    }
                    catch (Throwable t)
                    {
                        MsgObject mo = SMDBMsg.getMsgObject("19",dispatcherEvent
                                ,epId.toString(),jobId.toString());
                        if (logger.isErrorEnabled())
                            logger.error(mo);

                        throw t;
                    }
                }
                else if(JobEngineConst.DISPATCHER_EVENT_CONTINUEP1.equals(dispatcherEvent))
                {
                    try
                    {
                        // For CONTINUEP1, resync mode and plain mode both call
                        // handleContinueP1Event.
                        if(isResyncDeployment)
                            mBm.handleContinueP1Event();
                        else if(isAutoDeployment)
                            mBm.handleContinueAutoP1Event();
                        else if(isCmdDeployment)
                            mBm.handleContinueCmdP1Event();
                        else
                            mBm.handleContinueP1Event();
                    }
                    catch (Throwable t)
                    {
                        MsgObject mo = SMDBMsg.getMsgObject("19",dispatcherEvent,
                                epId.toString(), jobId.toString());
                        if (logger.isErrorEnabled())
                            logger.error(mo);

                        throw t;
                    }
                }
                else if (JobEngineConst.DISPATCHER_EVENT_DOP2.equals(dispatcherEvent))
                {
                    try
                    {
                        if(isResyncDeployment)
                            mBm.handleResyncP2Event();
                        else if(isAutoDeployment)
                            mBm.handleAutoP2Event();
                        else if(isCmdDeployment)
                            mBm.handleCmdP2Event();
                        else
                            mBm.handleP2Event();
                    }
                    catch (Throwable t)
                    {
                        MsgObject mo = SMDBMsg.getMsgObject("19",dispatcherEvent
                                ,epId.toString(),jobId.toString());
                        if (logger.isErrorEnabled())
                            logger.error(mo);

                        throw t;
                    }
                }
                else if(JobEngineConst.DISPATCHER_EVENT_CONTINUEP2.equals(dispatcherEvent))
                {
                    try
                    {
                        // For CONTINUEP2, auto mode calls handleAutoP2Event, the same handler that
                        // DOP2 uses in auto mode.
                        if(isResyncDeployment)
                            mBm.handleContinueP2Event();
                        else if(isAutoDeployment)
                            mBm.handleAutoP2Event();
                        else if(isCmdDeployment)
                            mBm.handleContinueCmdP2Event();
                        else
                            mBm.handleContinueP2Event();
                    }
                    catch (Throwable t)
                    {
                        MsgObject mo = SMDBMsg.getMsgObject("19",dispatcherEvent,
                                epId.toString(), jobId.toString());
                        if (logger.isErrorEnabled())
                            logger.error(mo);

                        throw t;
                    }
                }
                else if (JobEngineConst.DISPATCHER_EVENT_DOP3.equals(dispatcherEvent))
                {
                    try
                    {
                        // DOP3 has no command-mode branch, so a command-mode message that is
                        // neither resync nor auto goes to handleP3Event.
                        if(isResyncDeployment)
                            mBm.handleResyncP3Event();
                        else if(isAutoDeployment)
                            mBm.handleAutoP3Event();
                        else
                            mBm.handleP3Event();
                    }
                    catch (Throwable t)
                    {
                        MsgObject mo = SMDBMsg.getMsgObject("19",dispatcherEvent
                                ,epId.toString(),jobId.toString());
                        if (logger.isErrorEnabled())
                            logger.error(mo);

                        throw t;
                    }
                }
                else if(JobEngineConst.DISPATCHER_EVENT_CONTINUEP3.equals(dispatcherEvent))
                {
                    try
                    {
                        // CONTINUEP3 likewise has no command branch: auto mode reuses
                        // handleAutoP3Event, and every other mode calls handleContinueP3Event.
                        if(isResyncDeployment)
                            mBm.handleContinueP3Event();
                        else if(isAutoDeployment)
                            mBm.handleAutoP3Event();
                        else
                            mBm.handleContinueP3Event();
                    }
                    catch (Throwable t)
                    {
                        MsgObject mo = SMDBMsg.getMsgObject("19",dispatcherEvent,
                                epId.toString(), jobId.toString());
                        if (logger.isErrorEnabled())
                            logger.error(mo);

                        throw t;
                    }
                }
                else
                {
                    // An unknown event is logged at debug level only. It still falls through to
                    // finalizeRequest, and no rollback is requested.
                    if (logger.isDebugEnabled())
                        logger.debug("Unknown event: "+dispatcherEvent);
                }

                // Tie up loose ends before returning (committing)

                mBm.finalizeRequest();

            }
            catch (Throwable t)
            {
                // Catches anything from the resend calls, the property reads, setContext, the
                // handlers and finalizeRequest. finalizeRequest does not run on this path.
                MsgObject mo = SMDBMsg.getMsgObject("22");
                if (logger.isErrorEnabled())
                    logger.error(mo,t);

                // The JobDispatcher message --- which is delivered within a JTA transaction
                // --- will be re-delivered by appserver.
                env.setRollbackOnly();
            }
        }
        finally
        {
            // Commit connection close transaction boundary.
            env.closeConnection();
            // Undoes the setTransactionRequired from the start of the method, after the connection
            // has been closed.
            env.setTransactionUnknown();

            if (logger.isDebugEnabled())
            {
                long endTime = System.currentTimeMillis();
                // If getJMSRedelivered throws before the second startTime assignment, the time
                // measured from the earlier debug-time assignment is reported instead.
                logger.debug(" -------- Dispatch message processed in (" + (endTime -startTime) + ") msecs.");
            }

            // Matches the pushContext before the try.
            ContextLogger.popContext();
        }
    }
}
