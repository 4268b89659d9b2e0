/*
 * Publishes ProgressInfo objects to the configuration system JMS topic, tagged with the progress
 * id given at construction. The topic connection factory and connection are static, shared by
 * every instance and touched only under the ProgressPoster class lock, while each postProgress
 * call opens its own session and publisher and closes them when done. getJMSSession builds the
 * connection on demand through createJmsConnection and, after a failure, tears it down with
 * destroyJmsConnection so the next attempt starts fresh. Failures are only logged at debug level
 * and never reach the caller.
 */
package com.garderen.config.server.mgr;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.appservers.IAppServerSpecifics;
import com.garderen.config.client.common.IProgressPoster;
import com.garderen.config.client.common.ProgressInfo;
import com.garderen.config.client.component.CSComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.jms.DeliveryMode;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

/**
 * Utility class to simplify the posting of progress messages
 */
public class ProgressPoster implements IProgressPoster
{
    protected static ContextLogger cat = LoggingManager.getContextLogger(ProgressPoster.class.getName());

    /**
     * Shared by all instances; read and replaced only inside blocks synchronized on
     * ProgressPoster.class, and reset to null after a failed session attempt.
     */
    private static TopicConnectionFactory mJmsFactory = null;
    private static TopicConnection mJmsConnection = null;

    /**
     * Per-instance topic handle, recreated on every post from the session in use.
     */
    private Topic mJmsTopic = null;

    private String mID = null;

    public ProgressPoster(String progId)
    {
        mID = progId;
    }

    /**
     *
     * @see com.garderen.config.client.common.IProgressPoster#postProgress(com.garderen.config.client.common.ProgressInfo)
     */
    public void postProgress(ProgressInfo progressInfo)
    {
        // Instances built with a null id are silent: every post returns here before any JMS work.
        if (mID == null)
        {
            cat.debug("postProgress detected a null mID");
            return;
        }

        TopicSession tSession = null;
        TopicPublisher tPublisher = null;

        try
        {
            tSession = getJMSSession();
            // getJMSSession returns null only after all three of its attempts have failed.
            if (tSession == null)
            {
                cat.debug("Failed to post Progress msg. Unable to create JMS Session");
                return;
            }
            mJmsTopic = tSession.createTopic(CSComponent.CONFIG_JMS_SYSTEM_TOPIC_NAME);
            tPublisher = tSession.createPublisher(mJmsTopic);
            tPublisher.setDeliveryMode(DeliveryMode.NON_PERSISTENT);

            ObjectMessage om = tSession.createObjectMessage();
            om.setObject(progressInfo);
            // The ProgressId property is what ties a message on the shared system topic to one
            // progress id, since every poster publishes to the same topic name.
            om.setStringProperty("ProgressId", mID);
            // publish the ProgressInfo non-persistently with priority 4 and a time-to-live of 30 seconds
            tPublisher.publish(om, DeliveryMode.NON_PERSISTENT, 4, 30000);
        }
        catch (Throwable t)
        {
            if (cat.isDebugEnabled())
                cat.debug("Failed to post Progress: " + t.getMessage(), t);
        }
        finally
        {
            // Publisher and session are closed on every path, but the shared connection stays open
            // for later posts; errors on close are ignored.
            if (tPublisher != null)
            {
                try
                {
                    tPublisher.close();
                }
                catch (Throwable ignore)
                {
                }
            }

            if (tSession != null)
            {
                try
                {
                    tSession.close();
                }
                catch (Throwable ignore)
                {
                }
            }
        }
    }

    private void destroyJmsConnection()
    {
        try
        {
            if (mJmsConnection != null)
            {
                cat.debug("Closing stale jms connection");
                try
                {
                    mJmsConnection.close();
                }
                catch (Throwable t)
                {
                    if (cat.isDebugEnabled())
                    {
                        cat.debug("Exception closing JMS Connection: " + t.getMessage(), t);
                    }
                }
            }
        }
        finally
        {
            // The finally block clears the fields even if close fails, so the next
            // createJmsConnection asks the app server specifics for a new factory and a new
            // connection.
            mJmsConnection = null;
            mJmsFactory = null;
            mJmsTopic = null;
        }
    }

    /**
     * Builds the factory and connection only when they are absent. start() runs on every call; JMS
     * ignores it on a connection that is already started. The caller holds the ProgressPoster
     * class lock, which guards the shared connection.
     */
    private void createJmsConnection() throws Throwable
    {
        if (mJmsFactory == null)
        {
            cat.debug("createJmsConnection");
            IAppServerSpecifics appServerSpecifics = AppServerSpecificsFactory.getAppServerSpecifics();
            String jmsServerLocalUrl = appServerSpecifics.getJmsServerLocalUrl();
            mJmsFactory = appServerSpecifics.getJmsTopicConnectionFactory(jmsServerLocalUrl, null);
        }
        if (mJmsConnection == null)
        {
            mJmsConnection = mJmsFactory.createTopicConnection();
            cat.debug("Successfully created topic connection");
        }
        mJmsConnection.start();
    }

    private TopicSession getJMSSession()
    {
        // Up to three attempts: numAttemptsLeft is tested before it is decremented, so it reads 2,
        // 1, 0 inside the catch, and the last failure logs the stack trace instead of a retry
        // note.
        int numAttemptsLeft = 3;
        TopicSession tSession = null;
        while (numAttemptsLeft-- > 0)
        {
            try
            {
                synchronized (ProgressPoster.class)
                {
                    createJmsConnection();
                    tSession = mJmsConnection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
                }
                return tSession;
            }
            catch (Throwable t)
            {
                if (numAttemptsLeft > 0)
                {
                    cat.debug("Creating JMSSession failed... retrying " + numAttemptsLeft + " time(s)...");
                }
                else
                {
                    cat.debug("Creating JMSSession failed: " + t.getMessage(), t);
                }
                // Dropping the connection after each failure makes the next loop pass rebuild the
                // factory and connection from scratch rather than reuse a broken one.
                synchronized (ProgressPoster.class)
                {
                    destroyJmsConnection();
                }
            }
        }
        // Reached only after three failures; postProgress treats null as unable to post.
        return null;
    }

}
