/*
 * Handles dropped job engine messages under a required transaction. Omnibus operations are aborted
 * through OmnibusDriverBm, and command-mode messages are finalized through EndpointCommandOps.
 * Every other message is recorded as a JobEngineDropsRow, and dispatcher events also suspend the
 * endpoint and its sub-jobs through JobDispatcherBm. A throwable raised outside the suspend step
 * marks the transaction rollback-only. The finally block closes the connection, resets the
 * transaction mode and pops the logging context.
 */
package com.garderen.cms.server.ejb.mdb;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobState;
import com.garderen.cms.server.bm.EndpointCommandOps;
import com.garderen.cms.server.bm.JobDispatcherBm;
import com.garderen.cms.server.bm.OmnibusDriverBm;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.dao.JobEngineDropsDao;
import com.garderen.cms.server.dao.JobEngineDropsRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.JobEngineUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;

import java.util.Date;

import javax.jms.Message;

public class JobEngineDropsHandlerImpl
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT+'.'+(JobEngineDropsHandlerImpl.class.getSimpleName()));

    public void onMessage(Environ env, Message msgObj)
    {
        // Set the TCI up front.
        env.setTransactionRequired();

        ContextLogger.pushContext(JobEngineConst.JE_LOGGING_CONTEXT);

        try
        {
            // Process omnibus messages separately
            if(msgObj.getStringProperty("omnibusOp")!=null)
            {
                String opName = msgObj.getStringProperty("omnibusOp");
                String opId = msgObj.getStringProperty("opId");
                String displayName = msgObj.getStringProperty("displayName");
                String errMsg = displayName + " aborting after failing multiple  retries.";
                OmnibusDriverBm.abortOp(env,opName,opId,displayName,errMsg);
                return;
            }

            // If topic is for JobDispatcher as opposed to Planner.
            boolean bJobDispatcherEvent = true;

            // A message with no dispatcher event is treated as a planner message. Its planner
            // event is recorded instead, and it later gets a drops row but no endpoint suspension.
            String droppedEvent = msgObj.getStringProperty(JobEngineConst.PROP_DISPATCHER_EVENT);
            if (droppedEvent == null || droppedEvent.length() == 0) {
                droppedEvent = msgObj.getStringProperty(JobEngineConst.PROP_PLANNER_EVENT);
                bJobDispatcherEvent = false;
            }

            String pMode = msgObj.getStringProperty(JobEngineConst.PROP_PMODE);
            // Command mode applies only when PMODE equals VAL_CMD. A null or empty PMODE means job
            // mode.
            boolean bCmd = pMode != null && pMode.length()>0? JobEngineConst.VAL_CMD.equals(pMode): false;

            // Each id read through stringToId is non-null. A missing one becomes a no-argument
            // ObjectId, so the row setters and setContext receive an object rather than null.
            ObjectId epId = stringToId(msgObj.getStringProperty(JobEngineConst.PROP_EPID));
            ObjectId jobId = null;
            ObjectId cmdId = null;
            ObjectId cdsId = null;
            ObjectId stageId = null;
            if (bCmd)
                cmdId = stringToId(msgObj.getStringProperty(JobEngineConst.PROP_CMDID));
            else
            {
                 jobId = stringToId(msgObj.getStringProperty(JobEngineConst.PROP_JOBID));
                 cdsId = stringToId(msgObj.getStringProperty(JobEngineConst.PROP_CDSID));
                 stageId = stringToId(msgObj.getStringProperty(JobEngineConst.PROP_STAGEID));
            }

            if (logger.isInfoEnabled())
            {
                String idStr = (bCmd? ("cmdId="+cmdId) : ("jobId="+jobId));
                logger.debugInfo("Dropped JobEngine Message detected: event="+droppedEvent+", endpoint="+epId+", "+idStr);
            }

            String jmsMsgId = msgObj.getJMSMessageID();
            String logicalMsgId = msgObj.getStringProperty(JobEngineConst.PROP_LOGICAL_MSGID);

            // When present, the logical id replaces the JMS id in the readiness call, in command
            // finalizing and in the drops row. This is the same id that JobDispatcherImpl passes
            // to bReadyForMessage.
            if(logicalMsgId !=null){
                logger.debugInfo(" The msg that has been dropped has physical Id "+jmsMsgId+" and logical Id "+logicalMsgId);
                jmsMsgId = logicalMsgId;
            }

            JobEngineUtil.bReadyForMessage(env,jmsMsgId);

            // Command messages are finalized through EndpointCommandOps and stop here, so no drops
            // row is written for them.
            if (bCmd)
            {
                EndpointCommandOps.finalizeCommandForDroppedEvent(env,cmdId,epId,droppedEvent,jmsMsgId);
                return;
            }

            // construct a row to record this message failure
            JobEngineDropsRow row = new JobEngineDropsRow();
            // Each drop gets a fresh GUID as its row id, so the same message dropped twice
            // produces two rows.
            row.setId(new ObjectId(GUID.generate().toString()));
            row.setEventType(droppedEvent);
            row.setCdsId(cdsId);
            row.setEpId(epId);
            row.setJobId(jobId);
            row.setStageId(stageId);
            row.setMessageId(jmsMsgId);
            // getJMSTimestamp returns milliseconds since the epoch, which the Date constructor
            // takes directly.
            row.setMessageTimestamp(new Date(msgObj.getJMSTimestamp()));
            row.setQueueName(((msgObj.getJMSDestination()).toString()));
            row.setMessageInfo(JobEngineUtil.serializeMessageProperties(msgObj));
            JobEngineDropsDao.insert(env,row);

            if (bJobDispatcherEvent)
            {
                if(logger.isInfoEnabled())
                    logger.debugInfo(" suspending endpoint for dropped event "+droppedEvent);

                 // Suspend endpoint and subjobs etc.for the dropped JobEngine event
                 JobDispatcherBm jdBm = JobDispatcherBm.getInstance();
                 jdBm.setContext(env,epId, jobId
                                 ,(JobEngineConst.DISPATCHER_EVENT_DOP1.equals(droppedEvent))?SubJobState.PLANNED:SubJobState.INPROCESS
                                 ,JobEngineUtil.getJobEngineProps(msgObj));
                 // Failures while suspending are logged at info level and swallowed. They never
                 // reach the outer catch, so they do not mark the transaction rollback-only.
                 try
                 {
                     jdBm.suspendForDroppedEvent(env,droppedEvent,jmsMsgId);
                     jdBm.finalizeRequest();
                 }
                 catch(Throwable t)
                 {
                     if(logger.isInfoEnabled())
                     {
                         logger.debugInfo(" could not suspend for dropped event "+droppedEvent);
                         logger.debugInfo(JobEngineUtil.getStackTrace(t));
                     }
                 }
             }
        }
        catch (Throwable t)
        {
            if(logger.isWarnEnabled())
                logger.warn(SMDBMsg.getMsgObject("29"),t);

            // The JobEngine Drops message --- which is delivered within a JTA transaction
            // --- will be re-delivered by appserver.
            env.setRollbackOnly();
        }
        finally
        {
            // Commit connection close transaction boundary.
            env.closeConnection();
            env.setTransactionUnknown();

            ContextLogger.popContext();
        }
    }

    /**
     * Maps a null or empty id string to a no-argument ObjectId instead of null.
     */
    private static ObjectId stringToId(String idStr)
    {
        return idStr != null && idStr.length() != 0 ? new ObjectId(idStr) : new ObjectId();
    }
}
