/*
 * Receives progress updates over JMS for one registration at a time. Either initialize overload
 * builds a JNDI InitialContext, looks up the topic connection factory and system topic into static
 * fields, and opens a topic connection. registerProgressListener then pauses the connection,
 * creates a session and a subscriber whose selector matches a freshly generated ProgressId, and
 * attaches a MessageListener. That listener unwraps each ObjectMessage as ProgressInfo and
 * forwards it, and the connection is restarted afterwards. unregisterProgressListener closes the
 * subscriber, the session and the connection in that order. An instance holds a single session and
 * subscriber, so a second registration replaces those references.
 */
package com.garderen.config.client.progress;

import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IProgressListener;
import com.garderen.config.client.common.ProgressInfo;
import com.garderen.config.client.component.CSComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.Context;
import javax.naming.InitialContext;

public class ProgressListenerImpl {
    protected static ContextLogger cat = LoggingManager.getContextLogger(ProgressListenerImpl.class.getName());

    /**
     * Publishers must set a string property with this name equal to the registration id, or the
     * selector built in registerProgressListener filters the message out.
     */
    public static final String PROGRESS_ID_PROP = "ProgressId";

    /**
     * One instance is created per registration and wraps the caller's listener.
     */
    class ProgressMessageListener implements MessageListener {
        private IProgressListener mListener;

        public ProgressMessageListener(IProgressListener listener) {
            mListener = listener;
        }

        /**
         * Any failure is logged at debug level and swallowed, so nothing propagates back into the
         * JMS provider: a message that is not an ObjectMessage, a payload that is not
         * ProgressInfo, or an exception thrown by the listener.
         */
        public void onMessage(Message message) {
            try {
                ObjectMessage om = (ObjectMessage) message;
                ProgressInfo info = (ProgressInfo) om.getObject();
                mListener.onProgress(info);
            } catch (Throwable ex) {
                cat.debug(ex);
            }
        }
    }

    /**
     * Takes the JNDI factory class and provider URL from the client instead of the fixed defaults
     * used by the host/port overload.
     */
    public void initialize(AppServerClient client) throws ConfigException {
        try {
            Hashtable env = new Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY, client.getJNDIFactory());
            env.put(Context.PROVIDER_URL, client.getJNDIURL());
            InitialContext context = new InitialContext(env);

            try {
                initializeCommon(context);
            } finally {
                // Closed in finally whether or not setup succeeds; the lookups have finished by
                // this point.
                context.close();
            }
        } catch (Exception ex) {
            // Every failure is wrapped, including the ConfigException already thrown by
            // initializeCommon, so the cause may itself be a ConfigException.
            throw new ConfigException(ex);
        }
    }

    public void initialize(String host, String port) throws ConfigException {
        try {
            Hashtable env = new Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY, AppServerClient.INITIAL_CONTEXT_FACTORY);
            // For host "h" and port "7001" the URL becomes DEFAULT_PROTOCOL followed by
            // "://h:7001".
            env.put(Context.PROVIDER_URL, AppServerClient.DEFAULT_PROTOCOL + "://" + host + ":" + port);
            InitialContext context = new InitialContext(env);

            try {
                initializeCommon(context);
            } finally {
                context.close();
            }
        } catch (Exception ex) {
            throw new ConfigException(ex);
        }
    }

    private void initializeCommon(InitialContext context) throws ConfigException {
        try {
            cat.debug("Performing JNDI lookup for TopicConnectionFactory (" + CSComponent.CONFIG_TOPIC_FACTORY_JNDI_NAME
                    + ")");

            // Both fields are static, so the first successful lookup is shared by every instance;
            // later initialize calls against another server reuse it.
            if (mTopicConnectionFactory == null) {
                mTopicConnectionFactory = (TopicConnectionFactory) context
                        .lookup(CSComponent.CONFIG_TOPIC_FACTORY_JNDI_NAME);
            }

            if (mSystemTopic == null) {
                mSystemTopic = (Topic) context.lookup(CSComponent.CONFIG_JMS_SYSTEM_TOPIC_NAME);
            }

            // The connection is created here but not started; it is started in the finally block
            // of registerProgressListener.
            createJmsConnection();
        } catch (Throwable t) {
            throw new ConfigException(t);
        }
    }

    public ProgressListenerID registerProgressListener(IProgressListener listener) throws ConfigException {
        try {

            // Stop the connection to make changes
            cat.debug("Stopping JMS Connection");
            if (mTopicConnection != null) {
                mTopicConnection.stop();
            }

            ProgressListenerID id = ProgressListenerID.generateNew();
            // For an id whose toString is "abc", the selector is ProgressId='abc'.
            String selector = PROGRESS_ID_PROP + "='" + id.toString() + "'";

            // getJMSSession recreates the connection if an earlier path closed it.
            mSession = getJMSSession();
            // Session could be null
            if (mSession == null) {
                cat.debug("Failed to register Progress Listener. Unable to create JMS Session");
                System.err.println("Failed to register Progress Listener. Unable to create JMS Session");
                // Close the stale jms connection
                destroyJmsConnection();
                // Return a bogus ProgressListerID
                return ProgressListenerID.generateNew();
            }
            // Subscribe only to messages whose ProgressId property matches this id.
            mTopicSubscriber = mSession.createSubscriber(mSystemTopic, selector, true);

            ProgressMessageListener messageListener = new ProgressMessageListener(listener);
            // The subscriber was created with noLocal set to true, so messages published through
            // this same connection are not delivered to it.
            mTopicSubscriber.setMessageListener(messageListener);

            return id;
        } catch (Throwable t) {
            throw new ConfigException(t);
        } finally {
            // Restarts delivery even after a failure; a start error is printed rather than thrown,
            // so it cannot mask the ConfigException.
            if (mTopicConnection != null) {
                try {
                    cat.debug("Starting JMS Connection");
                    mTopicConnection.start();
                } catch (JMSException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Close errors are ignored, and a field is nulled only after its own close succeeds, so a
     * failed close leaves its reference in place.
     */
    public void unregisterProgressListener() throws ConfigException {
        cat.debug("Unregistering progressListener");

        // Stop the connection to make changes
        if (mTopicConnection != null) {
            try {
                cat.debug("Stopping JMS Connection");
                mTopicConnection.stop();
            } catch (JMSException e) {
                e.printStackTrace();
            }
        }

        if (mTopicSubscriber != null) {
            try {
                mTopicSubscriber.close();
                mTopicSubscriber = null;
            } catch (Throwable t) {
            }
        }

        if (mSession != null) {
            try {
                mSession.close();
                mSession = null;
            } catch (Throwable t) {
            }
        }

        if (mTopicConnection != null) {
            try {
                cat.debug("Closing JMS Connection");
                mTopicConnection.close();
                mTopicConnection = null;
                cat.debug("Done closing JMS Connection");
            } catch (JMSException e) {
                e.printStackTrace();
            }
        }

        cat.debug("Done unregistering progressListener");
    }

    /**
     * The connection reference is cleared in finally even if close fails, so the next
     * getJMSSession builds a new connection.
     */
    private void destroyJmsConnection() {
        try {
            if (mTopicConnection != null) {
                cat.debug("Closing stale jms connection");
                mTopicConnection.close();
            }
        } catch (Throwable t) {
            if (cat.isDebugEnabled()) {
                cat.debug("Exception closing JMS Connection: " + t);
            }
        } finally {
            mTopicConnection = null;
        }
    }

    /**
     * Synchronized on the instance so concurrent callers cannot both see null and create two
     * connections.
     */
    private synchronized void createJmsConnection() throws Throwable {
        if (mTopicConnection == null) {
            cat.debug("Creating topic connection...");
            mTopicConnection = mTopicConnectionFactory.createTopicConnection();
            cat.debug("Successfully created topic connection");
        }
    }

    private TopicSession getJMSSession() throws Throwable {
        createJmsConnection();
        // Non-transacted with AUTO_ACKNOWLEDGE, so the session acknowledges each message once
        // onMessage returns.
        TopicSession jmsSession = mTopicConnection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
        return jmsSession;
    }

    private TopicSession mSession;

    private TopicSubscriber mTopicSubscriber;

    private TopicConnection mTopicConnection;

    private static TopicConnectionFactory mTopicConnectionFactory;

    private static Topic mSystemTopic;
}
