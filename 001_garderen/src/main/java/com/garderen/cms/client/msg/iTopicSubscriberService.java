package com.garderen.cms.client.msg;

import javax.jms.JMSException;
import javax.jms.MessageListener;

/**
 * Interface definition of the API for a service allowing subscriptions to JMS topics.
 */
public interface iTopicSubscriberService
{
    /**
     * Registers a listener on the specified topic.
     * <p/>
     * @param topicENC The name of the topic, as defined by ENC.
     * @param listener The listener to associate with the topic.
     * <p/>
     * @return the previously configured subscription, or null if none existed
     */
    public MessageListener subscribe(String topicENC, MessageListener listener) throws JMSException;

    /**
     * Unregisters a listener on the specified topic
     * <p/>
     * @param topicENC The name of the topic, as defined by ENC.
     * @param listener The listener to associate with the topic.
     */
    public void unsubscribe(String topicENC, MessageListener listener) throws JMSException;

    /**
     * Stops All Active Subscriptions
     * @throws JMSException
     */
    public void stop() throws JMSException;

    /**
     * Starts Service
     * @throws JMSException
     */
    public void start() throws JMSException;
}
