package com.garderen.cms.client.msg.notification;

import com.garderen.cms.config.component.CMSProduct;

/**
 * <p>
 * Constants set used by system notification and notification listener mainly. There are constant
 * variables pointing to topic destination node, and there are also constants used for notification
 * body format and associated parameters like action or scope. Also there are constants defining
 * default QoS for notification(MSG_DELIVERY, MSG_PRIORITY, MSG_TIME_TO_LIVE).
 * 
 */
public class NotifyConst
{

    /**
     * Name of the notifications configuration property.
     */
    public static final String NOTIFICATIONS_PROP_NAME = "vgn.notifications";

    /**
     * Name of notification topic reference in configuration.
     */
    public static final String NOTIFICATION_TOPIC_REF_NAME = CMSProduct.getCMSNotificationsTopic()
            .getRefName();

    /**
     * JNDI representation of the notification topic name.
     * 
     * @see #NOTIFICATION_TOPIC_REF_NAME
     */
    public static final String NOTIFICATION_TOPIC_JNDI_NAME = CMSProduct
            .getCMSNotificationsTopic().getJNDIName();

    /** Default value for predefined delivery mode (non-persistent). */
    public static final int MSG_DELIVERY = 1;

    /** Default value for priority configured on notification messages. */
    public static final int MSG_PRIORITY = 4;

    /** Default value for time to live(interval before message expire), in milliseconds. */
    public static final long MSG_TIME_TO_LIVE = 30000L;

    //-- notification body's parameter.
    /**
     * Body parameter containing a batch of ObjectNotices located in the message as notification
     * body.
     */
    public static final String NOTIFICATION_BODY_NOTICEBATCH = "vgn.notification.body.noticeBatch";

    //--message's user-defined properties.
    /**
     * Notification message's user-defined property: action. Describes "action" taken on the
     * notification receiver side if message matches it. For the content system usually applied one
     * of actions with "ACTION_" prefix.
     */
    public static final String NOTIFICATION_PROP_ACTION = "vgnNotificationAction";

    /**
     * Notification message's user-defined property: format. Format is used to provide information
     * about notification message body in general. According to the format message receiver side
     * can perform appropriate logic to resolve notification message's body content. See
     * "FORMAT_" prefixed constants for currently supported formats.
     */
    public static final String NOTIFICATION_PROP_FORMAT = "vgnNotificationFormat";

    /**
     * Notification message's user-defined property: scope. It is used as additional criterion for
     * message notation matching.
     */
    public static final String NOTIFICATION_PROP_SCOPE = "vgnNotificationScope";

    /**
     * Notification message's user-defined property: source host address - general host identifier
     * of host source from which this notification go or is configured to go.
     */
    public static final String NOTIFICATION_PROP_HOSTADDRESS = "vgnNotificationHostAddres";

    /**
     * Name of notification message user-defined property: source JVM identifier - general JVM
     * identifier of JVM source from which this notification is or is configured to go.
     */
    public static final String NOTIFICATION_PROP_JVMID = "vgnNotificationJvmId";

    //--action values used in notifications
    /** Notification "action": notify an object creation. */
    public static final String ACTION_CREATE = "create";

    /** Notification "action": notify an object deletion. */
    public static final String ACTION_DELETE = "delete";

    /** Notification "action": notify an object modification. */
    public static final String ACTION_MODIFY = "modify";

    /**
     * Notification "action": notify an item(reference) added to an object (e.g. node added to node,
     * query added to category...).
     */
    public static final String ACTION_ADD = "add";

    /** Notification "action": notify an item removed from an object. */
    public static final String ACTION_REMOVE = "remove";

    //--notification body formats for AS(cms)
    /** Notification message uses CMSObjectBatch(batch of ObjectNotices) as body. */
    public static final String FORMAT_CMSOBJECT_BATCH = "CMSObjectBatch";

    /**
     * Notification message uses WFObject(e.g. lists of ObjectIds) as body.
     */
    public static final String FORMAT_WFOBJECT = "WFObject";

}
