/*
 * Sends an event object, through JMS, to the workflow event notify queue. The event travels as the
 * body of a non-persistent ObjectMessage, and subclasses supply process(Environ) to do the actual
 * work. issue and resend both end in send, and resend first sets a flag that travels inside the
 * serialized message. getEnv and assertNotNull are helpers that subclasses share.
 */
package com.garderen.cms.server.common;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.resourceinfo.IResourceFactory;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.io.Serializable;

import javax.jms.DeliveryMode;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;

public abstract class AsynchronousEvent implements Serializable
{
	private static final ContextLogger log = LoggingManager.getContextLogger(AsynchronousEvent.class);

	/**
	 * Looks up the non-XA queue connection factory and the notify queue by their configured names,
	 * then opens a non-transacted, auto-acknowledge session and sends a single message; the env
	 * argument is not read here.
	 */
	public void send(Environ env)
	{
		QueueConnection qConnection = null;
		QueueSession qSession = null;
		QueueSender qSender = null;
		try
		{
			IResourceFactory resource = ConfigUtil.getResourceFactory();
			QueueConnectionFactory factory = (QueueConnectionFactory)resource.lookup(CMSProduct
				.getNonXAQueueConnectionFactory());
			Queue queue = (Queue)resource.lookup(CMSProduct.getWfEventNotifyQueue());
			qConnection = factory.createQueueConnection();
			qSession = qConnection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			ObjectMessage message = qSession.createObjectMessage();
			// The event itself is the payload, so every field of every subclass has to be
			// serializable for setObject to succeed.
			message.setObject(this);
			qSender = qSession.createSender(queue);
			// With NON_PERSISTENT delivery the provider is not required to keep the message if it
			// fails before delivery.
			qSender.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
			qSender.send(message);
		}
		catch (Throwable e)
		{
			CMSException.getOne(this, e);
		}
		finally
		{
			// Closes in the reverse order of creation, each close in its own try, so a failure
			// skips none of the rest; this includes a null reference when setup failed before that
			// object existed.
			try
			{
				qSender.close();
			}
			catch (Throwable ignore)
			{
			}
			try
			{
				qSession.close();
			}
			catch (Throwable ignore)
			{
			}
			try
			{
				qConnection.close();
			}
			catch (Throwable ignore)
			{
			}
		}
	}

	/**
	 * A plain instance field, so its value is serialized along with the event and carried inside
	 * the message.
	 */
	private boolean resend = false;

	protected boolean isResend()
	{
		return resend;
	}

	public void resend(Environ env)
	{
		// The flag must be set before send, or the serialized payload would still carry false.
		resend = true;
		send(env);
	}

	public void issue(Environ env)
	{
		send(env);
	}

	public abstract void process(Environ env);

	/**
	 * Each call builds a new Environ marked as needing a transaction; the caller owns it and must
	 * close its connection, as AutoPublisherNotification.issue does in its finally block.
	 */
	protected static Environ getEnv()
	{
		Environ env = new Environ();
		env.setTransactionRequired();
		return env;
	}

	public String getLoggingContext()
	{
		return "vcm.system";
	}

	protected void assertNotNull(Object o, String name)
	{
		// Returns quietly for non-null values; for null it throws INVALID_PARAMETER, with name as
		// the message argument.
		if (o != null) { return; }
		MsgObject msg = ClientCommonMsg.getMsgObject("87", name);
		throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, msg);
	}
}
