package com.garderen.config.client.progress;

import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IProgressListener;
import com.garderen.config.client.common.ProgressInfo;
import com.garderen.config.client.component.CSComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

public class ProgressListenerImpl
{
  /** A project-wide ContextLogger */
  protected static ContextLogger cat = LoggingManager.getContextLogger(ProgressListenerImpl.class.getName());

  public static final String PROGRESS_ID_PROP = "ProgressId";

  private static TopicConnectionFactory mTopicConnectionFactory = null;

  private static TopicConnection mTopicConnection = null;

  /** number of open sessions on the shared topic connection */
  private static int mSessionCount = 0;

  private TopicSession mSession = null;

  private TopicSubscriber mTopicSubscriber = null;

  private Topic  mSystemTopic = null;

  public ProgressListenerImpl()
  {
  }

  /**
   * initialize topic session and subscriber.
   *
   * @exception   ConfigException    if there is an error during intialization
   */
  public void initialize(AppServerClient asClient) throws ConfigException
  {
    try {
      // try to get JMS connection ahead of time
      getJmsConnectionFactory(asClient);
      // try to get JMS session ahead of time
      TopicSession session = getJMSSession();
          
      // ensure the system topic is available
      getJMSSystemTopic(session);

    } catch (Throwable t) {
      throw (new ConfigException(t));
    }
  }

  /**
   * Method registerProgressListener
   *
   * @param    listener            a  IProgressListener
   *
   * @return  a ProgressListenerID to identify this listener; it is used
   * as a JMS message selector for the progress messages
   *
   * @exception   ConfigException
   *
   */
  public ProgressListenerID registerProgressListener(IProgressListener listener) throws ConfigException
  {
    TopicConnection jmsConn=null;
    try
    {
      jmsConn = getJmsConnection();

      cat.debug("Stopping JMS Connection");
      if (jmsConn != null) {
        jmsConn.stop();
      }

      // Generate a unique Progress Listener ID that can then be set as a JMS Message property
      ProgressListenerID id = com.garderen.config.client.progress.ProgressListenerID.generateNew();

      // Note: you use single quotes in selector syntax for strings
      String selector = PROGRESS_ID_PROP + "='" + id + "'";

      TopicSession session = getJMSSession();

      if (session == null)
      {
        String errMsg = "Failed to register Progress Listener. Unable to create JMS Session";
        cat.debug(errMsg);
        System.err.println(errMsg);

        destroyJmsConnection();

        // return a fake ID
        return ProgressListenerID.generateNew();
      }

      setupSystemTopicSubscriber(session,selector,listener);

      return id;
    }
    catch (Throwable t)
    {
      throw (new ConfigException(t));
    }
    finally {
      if (jmsConn != null) {
        try {
          cat.debug("Starting JMS Connection");
          jmsConn.start();
        } catch (JMSException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Method unregisterProgressListener
   *
   * @exception   ConfigException
   *
   */
  public void unregisterProgressListener() throws ConfigException
  {
    cat.debug("Unregistering progressListener");
    synchronized (ProgressListenerImpl.class) {
    if (mTopicConnection != null) {
      try {
        cat.debug("Stopping JMS Connection");
        mTopicConnection.stop();
      } catch (JMSException e) {
        e.printStackTrace();
      }
    }
    if (mTopicSubscriber != null)
    {
      try { mTopicSubscriber.close(); } catch (Throwable e) {}
      finally { mTopicSubscriber = null; }
    }

    if (mSession != null)
    {
      try { mSession.close(); } catch (Throwable e) {}
      finally { mSession = null; mSessionCount--; }
    }

    if (mSessionCount > 0) {
      // other instances still use the shared connection
      if (mTopicConnection != null) {
        try {
          cat.debug("Starting JMS Connection");
          mTopicConnection.start();
        } catch (JMSException e) {
          e.printStackTrace();
        }
      }
    } else {
    try {
      cat.debug("Closing JMS Connection");
      if (mTopicConnection != null) {
        mTopicConnection.close();
      }
      cat.debug("Done closing JMS Connection");
    } catch (JMSException e) {
      e.printStackTrace();
    }
    finally {
      mTopicConnection = null;
    }
    }
    }
    cat.debug("Done unregistering progressListener");
  }

  private void destroyJmsConnection()
  {
    try {
      if (mTopicConnection != null)
      {
        cat.debug("Closing stale jms connection");
        mTopicConnection.close();
      }
    } catch (Throwable exception) {
      if (cat.isDebugEnabled()) {
        cat.debug("Exception closing JMS Connection: " +
                  exception.getMessage(), exception);
      }
    } finally {
      // don't attempt to close twice
      mTopicConnection = null;
    }
  }

   /**
   * return topic connection factory
   */
  private static synchronized TopicConnectionFactory getJmsConnectionFactory(AppServerClient asClient) throws Throwable
  {
    if (mTopicConnectionFactory == null)
    {
      cat.debug("Getting TopicConnectionFactory");
      mTopicConnectionFactory = asClient.getJmsTopicConnectionFactory();
    }

    return mTopicConnectionFactory;
  }

  /**
   * private method ensures that the topic connection is established
   */
  private static synchronized TopicConnection getJmsConnection()
    throws Throwable
  {
    if (mTopicConnection == null)
    {
      cat.debug("Creating topic connection...");
      mTopicConnection = mTopicConnectionFactory.createTopicConnection();
      mTopicConnection.start();
      cat.debug("Successfully created topic connection");
    }
    return mTopicConnection;
  }

   /**
   * retrieve jms session.
   *
   * @return mSession   TopicSession object
   *
   * @exception         Throwable
   */
  private TopicSession getJMSSession() throws Throwable
  {
    synchronized (ProgressListenerImpl.class) {
    if (mSession == null)
    {
      // ensure JMS Connection is established.
      getJmsConnection();
      mSession = mTopicConnection.createTopicSession(false,TopicSession.AUTO_ACKNOWLEDGE);
      mSessionCount++;
    }
    }

    return mSession;
    
  }

   /**
   * retrieve the well-known system topic
   *
   * @return mSystemTopic Topic object representing the system topic
   *
   * @exception Throwable
   */
  private synchronized Topic getJMSSystemTopic(TopicSession session) throws Throwable
  {
    if (mSystemTopic == null)
    {
      mSystemTopic = session.createTopic(CSComponent.CONFIG_JMS_SYSTEM_TOPIC_NAME);
        
    }
    return mSystemTopic;
  }

  /**
   * create a subscriber on the system topic that forwards progress messages
   * to the given listener
   *
   * @return TopicSubscriber subscribed to the system topic
   *
   * @exception Throwable
   */
  private TopicSubscriber setupSystemTopicSubscriber(TopicSession session,String messageSelector,IProgressListener listener) throws Throwable
    {
        // subscribe to system topic
        Topic systemTopic = getJMSSystemTopic(session);

        mTopicSubscriber = session.createSubscriber(systemTopic,messageSelector,true);

        MessageListener messageListener = new ProgressMessageListener(listener);

        mTopicSubscriber.setMessageListener(messageListener);

        return mTopicSubscriber;
    }

  private class ProgressMessageListener implements MessageListener
  {
    private IProgressListener mListener;

    /**
     * Constructor.
     */
    public ProgressMessageListener(IProgressListener listener)
    {
      mListener = listener;
    }

    /**
     * Method onMessage
     *
     * @param message a Message
     *
     */
    public void onMessage(Message message)
    {
      try
      {
        ObjectMessage om = (ObjectMessage) message;
        ProgressInfo info = (ProgressInfo)om.getObject();

        mListener.onProgress(info);
      }
      catch (Throwable ex)
      {
        cat.debug(ex.getMessage(),ex);
      }
    }
  }
}
