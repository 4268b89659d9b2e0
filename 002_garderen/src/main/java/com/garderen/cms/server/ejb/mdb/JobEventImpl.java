/*
 * Forwards abandon-job events to ListenerAdapterImpl. For that event type it copies the job,
 * endpoint, reason and abandon-state properties into a Properties object and passes it to
 * fireEvent, and it ignores other event types. It runs with no transaction, and its finally block
 * closes the connection and resets the transaction mode.
 */
package com.garderen.cms.server.ejb.mdb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.common.ListenerAdapterImpl;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * This class is used to hold the business logic for the job event message driven bean.
 */
public class JobEventImpl
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(JobEventImpl.class);

    public void onMessage(Environ env, Message msgObj)
    {
        // Runs outside a transaction, unlike the dispatcher and drops handlers, which require one.
        env.setTransactionNotSupported();

        if(logger.isDebugEnabled())
            logger.debug("onMessage().");

        try
        {
            String event = msgObj.getStringProperty(JobEngineConst.PROP_JOB_EVENT);

            // The event property must be set. A null value makes this call throw
            // NullPointerException, which neither catch below handles, though the finally block
            // still runs.
            if(event.equals(JobEngineConst.JOB_EVENT_ABANDONJOB))
            {
                // Properties rejects null values, so each copied property must be present in the
                // message. The event is stored under the key "event", not under PROP_JOB_EVENT.
                Properties props = new Properties();
                props.setProperty("event",msgObj.getStringProperty(JobEngineConst.PROP_JOB_EVENT));
                props.setProperty(JobEngineConst.PROP_JOBID,msgObj.getStringProperty(JobEngineConst.PROP_JOBID));
                props.setProperty(JobEngineConst.PROP_JOBNAME,msgObj.getStringProperty(JobEngineConst.PROP_JOBNAME));
                props.setProperty(JobEngineConst.PROP_EPID,msgObj.getStringProperty(JobEngineConst.PROP_EPID));
                props.setProperty(JobEngineConst.PROP_EPNAME,msgObj.getStringProperty(JobEngineConst.PROP_EPNAME));
                props.setProperty(JobEngineConst.PROP_REASON,msgObj.getStringProperty(JobEngineConst.PROP_REASON));
                props.setProperty(JobEngineConst.PROP_ABANDON_STATE,msgObj.getStringProperty(JobEngineConst.PROP_ABANDON_STATE));
                ListenerAdapterImpl.getInstance().fireEvent(props);
            }
        }
		catch (JMSException e)
		{
            // JMS and CMS failures are logged as errors and never reach the caller.
            logger.error(this,e);
        }
        catch (CMSException e)
		{
             logger.error(this,e);
		}finally
        {
             env.closeConnection();
             env.setTransactionUnknown();
        }
    }
}
