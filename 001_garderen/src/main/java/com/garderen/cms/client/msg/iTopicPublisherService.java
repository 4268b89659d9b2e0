package com.garderen.cms.client.msg;

import java.io.Serializable;
import java.util.HashMap;

import javax.jms.JMSException;

/**
 * The publisher service is responsible for publishing messages to topics.
 * The actual topic must exist prior to an attempt to publish a message to 
 * the topic.
 * 
 * @see TopicSubscriberService
 * @see MessagingServiceFactory
 */
public interface iTopicPublisherService
{    
    /**
     * Publishes a message to the topic using the specified deliveryMode, priority, and timeToLive. 
     * @param topicName The name of the topic to which the message is to be published
     * @param message The message Object.
     * @param header The message header used for topic subscription.
     * @param deliveryMode The message delivery mode.
     * @param priority The message priority within the range [0, 9]
     * @param timeToLive The period of time, in milliseconds, to the message is valid.
     * @throws JMSException
     * @throws MessageServiceException
     */
    public void publish(String topicName, 
    		Serializable message, 
    		HashMap header,
    		int deliveryMode,
    		int priority,
    		long timeToLive)
    throws JMSException, MessageServiceException;
    
    /**
     * Simple form of publish that does not use a user-supplied header. 
     * @see #publish(String, Serializable, java.util.HashMap, int, int, long)
     */
    public void publish(String topicName, 
            Serializable message, 
            int deliveryMode,
            int priority,
            long timeToLive)
    throws JMSException, MessageServiceException;
    
    /**
     * Obtains a publishing agent, typically for a consecutive burst of messages intended to the same
     * topic.  This method has been provided because allocating and de-allocating a publishing agent 
     * each time a message needs to be sent overload the JMS server when messages volumes are high 
     * and allocation occurs a great deal.  Caller must not use the interface after calling releasePublisher, 
     * as the thread-specific resources may be deallocated at that point.
     * <p>
     * Additionally, publishers should:
     * <ul> 
     * <li>will obtain publishing callers from allocatePublisher(), and then must be restricted to a thread-local copy
     * <li>must not be accessible to more than one thread at a time, as the underlying JMS resources are inherently not thread safe.</li>
     * </ul>
     * </p>
     * @param topicName The name of the topic to which messages is intended
     * @return An interface with which the actual messages may be published to a destination
     * @throws JMSException
     * @throws MessageServiceException
     */
    public
    iTopicPublishingAgent allocatePublisher(String topicName) throws MessageServiceException, JMSException;
    
    /**
     * Returns a publishing agent obtained from allocatePublisher back to the underlying resource pool.  Use of this after
     * calling this method may result in unexpected results, as the thread-local resources may be deallocated.
     * <p>
     * This method must be called on a publishing agent before the current thread terminates, unless publish was used, as publish
     * handles the resource management on its own.
     * </p>
     * @param publisher
     * @throws MessageServiceException 
     */
    public 
    void releasePublisher(iTopicPublishingAgent publisher) throws MessageServiceException;
}
