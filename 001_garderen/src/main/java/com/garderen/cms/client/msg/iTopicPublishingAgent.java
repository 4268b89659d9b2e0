package com.garderen.cms.client.msg;

import java.io.Serializable;
import java.util.HashMap;

import javax.jms.JMSException;

/**
 * The publishing agent allows efficient publishing of a series of messages to a single destination without
 * having to allocate the resources needed for each message.  These are allocated through the
 * publisher service's pool.
 * 
 * @see iTopicPublisherService#allocatePublisher(String)
 */
public interface iTopicPublishingAgent
{
  /**
   * Publish a message to the destination.  
   * @throws JMSException in case of an underlying JMS problem.
   */
  public boolean publish(Serializable body, HashMap props, int deliveryMode, int priority, long timeToLive) throws JMSException;
  
  /**
   * Invoked in the case of JMSExceptions where the publisher may have been compromised.
   */
  public void retire();
  
  /**
   * Indicates whether or not to attempt to return back to pool.
   */
  public boolean bRecycle();
  
  /**
   * Returns the provider's name for the destination, which need not match getPoolName, the name
   * used for the JNDI lookup. Still answers after retire, since the destination belongs to the
   * pool.
   */
  public
  String getTopicName() throws JMSException;
  
  /**
   * Gets the name of the topic this is connected to in the context of the contextual pool.
   */
  public
  String getPoolName();
  
  /**
   * returns an identifier for this publishing agent that can be used to associate events in the log files.
   */
  public
  String getIdentifier();
}
