package com.garderen.cms.server.ejb;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.IJobNotifier;
import com.garderen.cms.client.ejb.IJobNotifierLocal;
import com.garderen.cms.client.ejb.IJobNotifierRemote;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.env.as.AS;
import com.garderen.cms.server.objdata.JobEngineUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.resourceinfo.IResourceFactory;
import com.garderen.resourceinfo.VgnCommonResources;
import com.garderen.resourceinfo.VgnJmsResourceInfo;
import com.garderen.resourceinfo.VgnVcmResources;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.jms.DeliveryMode;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;

/**
 * Sends the job engine's messages to the queues its message-driven beans listen on: plan messages
 * to the JobPlanner queue, dispatch messages to the JobDispatcher queue, job events to the JobEvent
 * queue and omnibus operations to the OmnibusDriver queue. Each job property travels as a string
 * property of the message, which is how the receiving beans read them (JobEngineUtil). The
 * transactional (XA) queue connection factory is used, so a message is delivered when the
 * sender's transaction commits. A message that names a time to deliver
 * (JobEngineConst.PROP_TIME_TO_DELIVER, set when a message is resent) is held back that long.
 */
@Stateless(name = IJobNotifier.MAPPED_NAME, description = "The JobNotifier bean")
@Remote({IJobNotifierRemote.class})
@Local({IJobNotifierLocal.class})
@RolesAllowed({CMSSessionBean.USER_ROLE, CMSSessionBean.MDB_ROLE})
public class JobNotifierBean implements IJobNotifier, IJobNotifierLocal, IJobNotifierRemote
{
	private static final ContextLogger logger =
		LoggingManager.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT + ".JobNotifierBean");

	/**
	 * The message batch of each running transaction, keyed by the transaction.
	 */
	private static final Map<String, NotifierTransactionLocal> sTransactionLocals =
		new HashMap<String, NotifierTransactionLocal>();

	static ContextLogger getLogger()
	{
		return logger;
	}

	public void planJob(Properties jobProps) throws CMSException
	{
		sendToQueue(VgnVcmResources.getJobPlannerQueue(), jobProps);
	}

	/**
	 * Sends a plan message for a CDS once per transaction: later requests for the same CDS in the
	 * same transaction are dropped (NotifierTransactionLocal).
	 */
	public void batchPlanJobMsgForCDS(Properties jobProps) throws CMSException
	{
		getTransactionLocal().batchMessage(jobProps);
	}

	public void planJob(Properties jobProps, int totalEps, int funnelCount, long priority) throws CMSException
	{
		sendToQueue(VgnVcmResources.getJobPlannerQueue(), jobProps, priority);
	}

	public void dispatchJob(Properties jobProps) throws CMSException
	{
		sendToQueue(VgnVcmResources.getJobDispatcherQueue(), jobProps);
	}

	public void dispatchJob(Properties jobProps, int totalEps, int funnelCount, long priority) throws CMSException
	{
		sendToQueue(VgnVcmResources.getJobDispatcherQueue(), jobProps, priority);
	}

	public void dispatchJobEvent(Properties jobProps) throws CMSException
	{
		sendToQueue(VgnVcmResources.getJobEventQueue(), jobProps);
	}

	public void dispatchJobEvent(Properties jobProps, int totalEps, int funnelCount, long priority) throws CMSException
	{
		sendToQueue(VgnVcmResources.getJobEventQueue(), jobProps, priority);
	}

	public void dispatchOmnibusOp(Properties jobProps) throws CMSException
	{
		sendToQueue(VgnVcmResources.getOmnibusDriverQueue(), jobProps);
	}

	/**
	 * The batch of the current transaction, registered with the transaction when first asked for;
	 * it releases itself when the transaction completes.
	 */
	private static NotifierTransactionLocal getTransactionLocal() throws CMSException
	{
		String key = String.valueOf(AS.getTransaction());
		synchronized (sTransactionLocals)
		{
			NotifierTransactionLocal local = sTransactionLocals.get(key);
			if (local == null)
			{
				local = new NotifierTransactionLocal(key);
				AS.addTransactionCallback(local);
				sTransactionLocals.put(key, local);
			}
			return local;
		}
	}

	static void releaseTransactionLocal(String key)
	{
		synchronized (sTransactionLocals)
		{
			sTransactionLocals.remove(key);
		}
	}

	static void sendToQueue(VgnJmsResourceInfo queueInfo, Properties props) throws CMSException
	{
		sendToQueue(queueInfo, props, Message.DEFAULT_PRIORITY);
	}

	/**
	 * Sends one persistent message carrying props as string properties; priority is the JMS
	 * priority (0 to 9).
	 */
	static void sendToQueue(VgnJmsResourceInfo queueInfo, Properties props, long priority) throws CMSException
	{
		QueueConnection connection = null;
		try
		{
			IResourceFactory resources = ConfigUtil.getResourceFactory();
			QueueConnectionFactory factory =
				(QueueConnectionFactory) resources.lookup(VgnCommonResources.getXAQueueConnectionFactory());
			Queue queue = (Queue) resources.lookup(queueInfo);
			connection = factory.createQueueConnection();
			QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			Message message = session.createMessage();
			for (Enumeration names = props.propertyNames(); names.hasMoreElements();)
			{
				String name = (String) names.nextElement();
				message.setStringProperty(name, props.getProperty(name));
			}
			QueueSender sender = session.createSender(queue);
			String timeToDeliver = props.getProperty(JobEngineConst.PROP_TIME_TO_DELIVER);
			if (timeToDeliver != null)
			{
				AS.setJmsTimeToDeliver(sender, message, Long.parseLong(timeToDeliver));
			}
			if (logger.isDebugEnabled())
			{
				logger.debug("sending to " + queueInfo + ": " + props);
			}
			sender.send(message, DeliveryMode.PERSISTENT, (int) priority, Message.DEFAULT_TIME_TO_LIVE);
			// the receiving bean handles a new message once its id is stored with the sender's
			// transaction (JobEngineUtil.bReadyForMessage); a resent one carries the stored id
			if (props.getProperty(JobEngineConst.PROP_LOGICAL_MSGID) == null)
			{
				Environ env = new Environ();
				env.setTransactionRequired();
				try
				{
					JobEngineUtil.recordMsgId(env, message.getJMSMessageID());
				}
				finally
				{
					env.closeConnection();
				}
			}
		}
		catch (CMSException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(JobNotifierBean.class.getName(), ex);
		}
		finally
		{
			if (connection != null)
			{
				try
				{
					connection.close();
				}
				catch (Exception ignore)
				{
				}
			}
		}
	}
}
