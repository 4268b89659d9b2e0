package com.garderen.cms.client.msg.notification;

import com.garderen.cms.client.msg.IMsgBody;
import com.garderen.cms.client.msg.MessageServiceException;
import com.garderen.cms.client.msg.MessagingServiceFactory;
import com.garderen.cms.client.msg.iTopicPublisherService;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

/**
 * Provides a facility for sending messages to the Vignette CMS notification topic.  Callers
 * specify the message body to be sent, as well as the execution context in which the message
 * should be issued.  The notification utility encodes standard notification properties and delivery
 * options, then issues the message by consulting the MessagingServiceFactory.  The default options are:
	<ul>
	<li>delivery mode = non-persistent</li>
	<li>message priority = default</li>
	<li>time to live = 30 seconds</li>
	</ul>
 *<blockquote><pre>
 *public final class NotificationEventGenerator
 *{
 *  public static void publishNotificationEvent(String topicName,
 *                                              NotificationEvent event,
 *                                              HashMap props)
 *    throws Throwable
 *  {
 *       TextMsgBody body = new TextMsgBody();
 *       body.setText(NotificationEvent.toString());
 *       NotifyUtil.publish(topicName, body, props);
 *  }
 *}
 * </pre></blockquote>
 *
 * @see com.garderen.cms.client.msg.MessagingServiceFactory
 * @see com.garderen.cms.client.msg.iTopicPublisherService
 */
public class NotifyUtil {
	
    /**
     * Issue a notification to the notification topic using the default topic connection factory,
     * topic, and constants controlling delivery options.
     *
	 * @param topicName The name of a topic defined by the topic service in the configuration repository.
     * @param body The notification body.
     * @param props The notification properties.
 	 * @exception com.garderen.cms.client.msg.MessageServiceException An error occurred
	 * issuing the message.
     */
    public static void publish(String topicName, IMsgBody body, HashMap props) throws Throwable {
        // The guard only saves the call; logDebug checks the level again itself.
        if (logger.isDebugEnabled()) {
            // Logged before the publish, so "Notification sent" appears even when the publish then
            // throws.
            logDebug(topicName, body, props);
        }
        // Delivery mode, priority and time to live always come from NotifyConst. Callers of these
        // overloads cannot change them.
        getPubService().publish(topicName, body, props, NotifyConst.MSG_DELIVERY, NotifyConst.MSG_PRIORITY,
                NotifyConst.MSG_TIME_TO_LIVE);
    }

    /**
     * Issue a notification to the notification topic using the indicated topic connection factory,
     * and constants controlling delivery options.
     *
     * @param _factory The logical factory (connection factory) used to generate the connection.
     * @param topicName The name of a topic defined by the topic service in the configuration repository.
     * @param body The notification body.
     * @param props The notification properties.
 	 * @exception com.garderen.cms.client.msg.MessageServiceException An error occurred
	 * issuing the message.
     */
    public static void publish(String _factory, String topicName, IMsgBody body, HashMap props) throws Throwable {
        if (logger.isDebugEnabled()) {
            logDebug(_factory, topicName, body, props);
        }
        // Same as the default-factory form, but the publisher service comes from the named
        // connection factory.
        getPubService(_factory).publish(topicName, body, props, NotifyConst.MSG_DELIVERY, NotifyConst.MSG_PRIORITY,
                NotifyConst.MSG_TIME_TO_LIVE);
    }

    /**
     * Issue a notification to the notification topic using the indicated factory, no notification properties,
     * and constants controlling delivery options.
     *
     * @param _factory The logical queue connection factory used to generate the connection.
     * @param topicName The name of a topic defined by the topic service in the configuration repository.
     * @param body The notification body.
 	 * @exception com.garderen.cms.client.msg.MessageServiceException
     */
    public static void publish(String _factory, String topicName, IMsgBody body) throws Throwable {
        if (logger.isDebugEnabled()) {
            // Null props make the log line read props=no.
            logDebug(_factory, topicName, body, null);
        }
        // Calls the service overload that takes no props at all, rather than passing null.
        getPubService(_factory).publish(topicName, body, NotifyConst.MSG_DELIVERY, NotifyConst.MSG_PRIORITY,
                NotifyConst.MSG_TIME_TO_LIVE);
    }

    /**
     * Obtain a topic publisher service from the MessagingServiceFactory
     *
     * @return An iTopicPublisherService.
     * @exception com.garderen.cms.client.msg.MessageServiceException
     */
    private static iTopicPublisherService getPubService() throws MessageServiceException {
        // Looked up again on every publish rather than cached. The false flag is passed through
        // unchanged.
        return MessagingServiceFactory.getTopicPublisherService(false);
    }

    /**
     * Obtain a topic publisher service from the MessagingServiceFactory using the indicated factory.
     *
     * @param _factory Identifies the topic connection factory from which to obtain a service.
     * @return An iTopicPublisherService.
     * @exception com.garderen.cms.client.msg.MessageServiceException
     * @see com.garderen.cms.client.msg.MessagingServiceFactory
     */
    private static iTopicPublisherService getPubService(String _factory) throws MessageServiceException {
        return MessagingServiceFactory.getTopicPublisherService(_factory, false);
    }

    /**
     * Static fields are initialized before any static method can run, so declaring the logger
     * below its users is harmless.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(NotifyUtil.class);
    
    protected static void logDebug(String msg) {
        if (logger.isDebugEnabled()) {
            logger.debug(msg);
        }
    }

    /**
     * Logs only the body's class name and whether props were given, not their contents. The body
     * must not be null: getClass() would throw NullPointerException before the publish is
     * attempted.
     */
    protected static void logDebug(String topicName, IMsgBody body, HashMap props) {
        if (logger.isDebugEnabled()) {
            logger.debug("Notification sent: topicName=" + topicName +
                         " body=" + body.getClass().getName() +
                         " props=" + ((props != null) ? "yes" : "no"));
        }
    }
    
    protected static void logDebug(String factoryName, String topicName, IMsgBody body, HashMap props) {
        if (logger.isDebugEnabled()) {
            logger.debug("Notification sent: factory=" + factoryName +
                         " topicName=" + topicName +
                         " body=" + body.getClass().getName() +
                         " props=" + ((props != null) ? "yes" : "no"));
        }
    }
}
