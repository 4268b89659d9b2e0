/*
 * Publishes ProgressInfo objects as non-persistent JMS object messages on a topic, each tagged
 * with a ProgressId string property holding this poster's id. Each post opens a new session and
 * publisher and closes both afterward, while the connection, factory and topic are static and
 * shared by every instance. getJMSSession makes up to three attempts, and a failed attempt
 * discards the shared connection, factory and topic so the next attempt repeats the JNDI lookups.
 */
package com.garderen.config.server.mgr;

import com.garderen.config.client.common.IProgressPoster;
import com.garderen.config.client.common.ProgressInfo;
import com.garderen.config.client.component.CSComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.jms.DeliveryMode;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.InitialContext;

public class ProgressPoster implements IProgressPoster
{
	protected static ContextLogger	cat	= LoggingManager.getContextLogger(ProgressPoster.class.getName());
	private String					mID;

	private static TopicConnection	mJmsConnection;
	private static TopicConnectionFactory	mJmsFactory;
	private static Topic			mJmsTopic	= null;

	public ProgressPoster(String progressId)
	{
		mID = progressId;
	}

	public void postProgress(ProgressInfo info)
	{
		// A null id turns posting off completely, so nothing is looked up or sent.
		if (mID == null)
			return;

		TopicSession tSession = null;
		TopicPublisher tPublisher = null;
		try
		{
			tSession = getJMSSession();
			if (tSession == null)
			{
				cat.debug("Failed to post Progress msg. Unable to create JMS Session");
				return;
			}
			// mJmsTopic was set by createJmsConnection inside getJMSSession, so it must follow
			// that call.
			tPublisher = tSession.createPublisher(mJmsTopic);
			ObjectMessage om = tSession.createObjectMessage();
			om.setObject(info);
			om.setStringProperty("ProgressId", mID);
			// The time-to-live of 30000 ms means a progress message that is not delivered within
			// 30 seconds expires.
			tPublisher.publish(om, DeliveryMode.NON_PERSISTENT, Message.DEFAULT_PRIORITY, 30000l);
		}
		catch (Throwable t)
		{
			if (cat.isDebugEnabled())
				cat.debug("Failed to post Progress: " + t);
		}
		finally
		{
			// Each close has its own try block, so a failing publisher close still lets the
			// session close.
			try
			{
				if (tPublisher != null)
					tPublisher.close();

			}
			catch (Throwable tr)
			{}

			try
			{
				if (tSession != null)
					tSession.close();

			}
			catch (Throwable tr)
			{}

		}
	}

	private void destroyJmsConnection()
	{
		try
		{
			if (mJmsConnection != null)
			{
				cat.debug("Closing stale jms connection");
				mJmsConnection.close();
			}
		}
		catch (Throwable t)
		{
			if (cat.isDebugEnabled())
				cat.debug("Exception closing JMS Connection: " + t);
		}
		finally
		{
			// The reset runs even when close throws, so the next createJmsConnection starts over
			// with fresh lookups.
			mJmsConnection = null;

			// Create a new connection factory in case the static cache is
			// holding onto a stale one.
			mJmsFactory = null;
			mJmsTopic = null;
		}
	}

	private synchronized void createJmsConnection() throws Throwable
	{
		// A non-null connection means the factory and topic are already set, so the call returns
		// without doing anything.
		if (mJmsConnection == null)
		{
			InitialContext ic = new InitialContext();
			if (mJmsFactory == null)
			{
				String connFactory = CSComponent.CONFIG_TOPIC_FACTORY_JNDI_NAME;
				if (cat.isDebugEnabled())
					cat.debug("Performing JNDI lookup for TopicConnectionFactory (" + connFactory + ")");
				mJmsFactory = (TopicConnectionFactory) ic.lookup(connFactory);
			}
			if (mJmsTopic == null)
			{
				String topicName = CSComponent.CONFIG_JMS_SYSTEM_TOPIC_NAME;
				if (cat.isDebugEnabled())
					cat.debug("Performing JNDI lookup for JMS Topic (" + topicName + ")");
				mJmsTopic = (Topic) ic.lookup(topicName);
			}
			mJmsConnection = mJmsFactory.createTopicConnection();
			cat.debug("Successfully created topic connection");
		}
		return;
	}

	private TopicSession getJMSSession()
	{
		TopicSession jmsSession = null;
		// After three failed attempts this returns null, and postProgress logs the failure and
		// drops the message.
		for (int i = 0; i < 3; i++)
			try
			{
				createJmsConnection();
				jmsSession = mJmsConnection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
				return jmsSession;
			}
			catch (Throwable t)
			{
				destroyJmsConnection();
				cat.debug("Creating JMSSession failed... retrying...");
			}

		return null;
	}

}
