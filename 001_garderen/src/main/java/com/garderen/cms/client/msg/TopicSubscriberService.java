/*
 * Subscribes message listeners to JMS topics looked up under the topic subcontext, giving each
 * distinct listener on a topic its own session and subscriber. A concurrent map links each topic
 * key to a plain map from listener to Subscriber. A topic's inner map is created while
 * subscribers_ is locked, and after that it is changed only while that inner map is locked.
 * Listeners get messages only after start has started the shared connection, and unsubscribe
 * closes the pair made for one listener.
 */
package com.garderen.cms.client.msg;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.jms.JMSException;
import javax.jms.MessageListener;
import javax.jms.Topic;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Concrete implementation of the iTopicSubscriberService interface.  This service must be instantiated through the Messaging Service Factory
 * static methods.
 */
public class
TopicSubscriberService
extends MessageService
implements iTopicSubscriberService
{
  private final static ContextLogger logger = LoggingManager
    .getContextLogger(TopicSubscriberService.class);

  //not thread safe at the individual map level; meant to be synchronized at the top level in the individual methods
  private final ConcurrentMap<String, Map<MessageListener, Subscriber>> subscribers_ =
                        new ConcurrentHashMap<String, Map<MessageListener, Subscriber>>();

  //invoked by factory only (currently)
  TopicSubscriberService(RubberConnection con, InitialContext ctx)
  {
    super(con, ctx);
  }

  /**
   * @see iTopicSubscriberService#subscribe(String, MessageListener)
   */
  public MessageListener
  subscribe(String topicKey, MessageListener listener) throws JMSException
  {
    if(topicKey == null || listener == null)
    {
      throw new JMSException(getIdentity() + " reports invalid argument ");
    }

    ////////////////////////////////////////////////////////////////
    //              Start Unsynchronized while possible
    ////////////////////////////////////////////////////////////////
    Map<MessageListener, Subscriber> mapSubs = subscribers_.get(topicKey);
    // A topic seen for the first time is set up while subscribers_ is locked, and the map is read
    // again inside the lock so that two threads racing here create only one inner map.
    if(mapSubs == null)
    {
      ////////////////////////////////////////////////////////////
      //                Start synchronized section              //
      ////////////////////////////////////////////////////////////
      synchronized(subscribers_)
      {
        mapSubs = subscribers_.get(topicKey);
        if(mapSubs == null)
        {
          // The first Subscriber is built and its listener set before the new map is put into
          // subscribers_, so other threads never see an empty or half-filled map for this topic;
          // the JNDI lookup and session creation run while the lock is held.
          Subscriber newSub = createSubscriber(topicKey);
          newSub.subscribe(listener);
          Map<MessageListener, Subscriber> newMapSubs =
                  new HashMap<MessageListener, Subscriber>();
          newMapSubs.put(listener, newSub);
          subscribers_.put(topicKey, newMapSubs);
        }
        else
        {
          // Another thread created this topic's map between the first read and taking the lock.
          addSubscriber(mapSubs, listener, topicKey);
        }
      }
      ////////////////////////////////////////////////////////////
      //               End synchronized section                 //
      ////////////////////////////////////////////////////////////
    }
    else
    {
      addSubscriber(mapSubs, listener, topicKey);
    }
    return listener;
  }

  /**
   * @see iTopicSubscriberService#unsubscribe(String, MessageListener)
   */
  public void
  unsubscribe(String topicKey, MessageListener listener ) throws JMSException
  {
    if(topicKey == null || listener == null)
    {
      throw new JMSException(getIdentity() + " reports invalid argument ");
    }
    // An inner map is never removed from subscribers_, even when its last listener leaves, so a
    // topic keeps its entry and later subscribes to it go through addSubscriber.
    Map<MessageListener, Subscriber> mapSubs = subscribers_.get(topicKey);
    if(mapSubs== null)
    {
      throw new JMSException(getIdentity() + " could not find topic: " + topicKey);
    }
    synchronized(mapSubs)
    {
      // Listeners are matched by their equals and hashCode; only the Subscriber made for this
      // listener is closed, and other listeners on the same topic keep receiving.
      Subscriber sub = mapSubs.remove(listener);
      if(sub != null)
      {
        sub.unsubscribe();
        return;
      }
    }
    // Reached only when the listener had no subscription on this topic; the call then logs and
    // returns without throwing.
    if(logger.isWarnEnabled())
    {
      MsgObject mo = CMsgMsg.getMsgObject("10",topicKey, listener);
      logger.error(mo);
    }
  }

  /**
   * @see iTopicSubscriberService#start()
   */
  public void
  start() throws JMSException
  {
    try
    {
      // JMS delivers nothing to asynchronous listeners until the connection is started, so
      // subscriptions made earlier begin receiving here. The NamingException from getConnection is
      // rethrown as a JMSException with the cause linked.
      getConnection().start();
    }
    catch(NamingException e)
    {
      JMSException ex = new JMSException(getIdentity() + " could not start connection");
      ex.setLinkedException(e);
      throw ex;
    }
  }

  /**
   * @see iTopicSubscriberService#stop()
   */
  public void
  stop() throws JMSException
  {
    try
    {
      // Pauses delivery to every listener on this connection; the subscriptions themselves stay in
      // place.
      getConnection().stop();
    }
    catch(NamingException e)
    {
      JMSException ex = new JMSException(getIdentity() + " could not stop connection");
      ex.setLinkedException(e);
      throw ex;
    }
  }

  /**
   * Combination of TopicSession and TopicSubscriber
   */
  protected
  class Subscriber
  {
    private TopicSession ts_ = null;
    private TopicSubscriber tsub_ = null;

    Subscriber(TopicSession ts, TopicSubscriber tsub)
    {
      ts_ = ts;
      tsub_ = tsub;
    }

    void
    subscribe(MessageListener listener) throws JMSException
    {
      tsub_.setMessageListener(listener);
    }

    void
    unsubscribe() throws JMSException
    {
      tsub_.close(); //must be closed (per API), must close ts too as separate resource
      ts_.close();

      tsub_ = null;
      ts_ = null;
    }
  }



  private Subscriber
  createSubscriber(String topicKey) throws JMSException
  {
    Subscriber sub = null;
    try
    {
      String topicStr = getTopicSubcontext() + topicKey;
      if(logger.isInfoEnabled())
      {
        MsgObject mo = CMsgMsg.getMsgObject("12", topicStr);
        logger.info(mo);
      }
      // A name not bound under the subcontext raises NamingException, which is turned below into a
      // JMSException naming the topic.
      Topic dest = (Topic)getContext().lookup(topicStr);
      if(logger.isInfoEnabled())
      {
        MsgObject mo = CMsgMsg.getMsgObject("13", topicStr);
        logger.info(mo);
      }
      TopicSession ts = getConnection().createTopicSession(false,
          TopicSession.AUTO_ACKNOWLEDGE);
      TopicSubscriber tsub;
      try
      {
        tsub = ts.createSubscriber(dest);
      }
      catch(JMSException e)
      {
        // Without this close, the session just created would stay open when the subscriber cannot
        // be made; a failure while closing is swallowed so the caller sees the first error.
        try
        {
          ts.close();
        }
        catch(JMSException ce)
        {
          // keep the original exception
        }
        throw e;
      }
      sub = new Subscriber(ts, tsub);
      if(logger.isDebugEnabled())
      {
        logger.debug("TopicSubscriberService created Subscriber for topic: " + topicKey);
      }
    }
    catch(NamingException e)
    {
      String topicStr = getTopicSubcontext() + topicKey;
      if(logger.isErrorEnabled())
      {
        MsgObject mo = CMsgMsg.getMsgObject("11", topicStr);
        logger.error(mo, e);
      }
      JMSException ex = new JMSException("No such topic: " + getTopicSubcontext() + topicKey);
      ex.setLinkedException(e);
      throw ex;
    }
    return sub;
  }

  private void
  addSubscriber(Map<MessageListener, Subscriber> mapSubs, MessageListener listener, String topicKey) throws JMSException
  {
    //unexpected exceptions here will be allowed to propagate, this method only used internally.
    synchronized(mapSubs)
    {
      // A listener already subscribed to this topic is left as it is, so subscribing it twice
      // opens no second session.
      if(!mapSubs.containsKey(listener))
      {
        Subscriber newSub = createSubscriber(topicKey);
        newSub.subscribe(listener);
        mapSubs.put(listener, newSub);
        return;
      }
    }
    if(logger.isDebugEnabled())
    {
      logger.debug("Did not subscribe because a subscriber for the: " +
          topicKey + "/" + listener + " pair already exists.");
    }
  }

}
