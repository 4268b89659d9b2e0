package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

/**
 * Sends JMS map messages carrying timer events. The keys and values arrays pair up by index, so
 * keys[i] names values[i]. The send method waits for the transaction to commit and the publish
 * method does not, so a rolled-back publish may still have been transmitted.
 */
public interface ITimerEventSender
{

    /**
     * The name of the Timer Event Sender EJB Component
     */
    public static final String MAPPED_NAME = "TimerEventSender";

    /**
     * Sends a timer message, delivers it persistently and waits for the transaction to commit
     * before transmission.
     * 
     * @param timerEventId
     *        The JMS Message ID
     * @param timerInfo
     *        The JMS Timer Info
     * @param keys
     *        The Map message keys
     * @param values
     *        The Map message values
     * @param deliveryMode
     *        The JMS delivery mode
     * @throws CMSException
     *         With a CMSReason code CREATE_TIMER_MESSAGE
     */
    void sendMapMessage(String timerEventId,
                        String timerInfo,
                        String[] keys,
                        Object[] values,
                        int deliveryMode)
        throws CMSException;

    /**
     * Publishes a timer message without waiting for the transaction to commit before transmission.
     * 
     * @param timerEventId
     *        The JMS Message ID
     * @param timerInfo
     *        The JMS Timer Info
     * @param keys
     *        The Map message keys
     * @param values
     *        The Map message values
     * @param deliveryMode
     *        The JMS delivery mode
     * @throws CMSException
     *         With a CMSReason code CREATE_TIMER_MESSAGE
     */
    void publishMapMessage(String timerEventId,
                           String timerInfo,
                           String[] keys,
                           Object[] values,
                           int deliveryMode)
        throws CMSException;

}
