package com.garderen.cms.client.msg.notification;

import com.garderen.cms.config.component.CMSProduct;

/**
 * Shared constants for publishing and filtering CMS notification messages.
 */
public class NotifyConst {
    // Notifications configuration property
    public static final String NOTIFICATIONS_PROP_NAME = "vgn.notifications";

    // Lookup name of the Notifications JMS Topic
    public static final String NOTIFICATION_TOPIC_REF_NAME =
            CMSProduct.getCMSNotificationsTopic().getENCLookupName();
    /**
     * Uses the same lookup as NOTIFICATION_TOPIC_REF_NAME, so the two always hold equal values.
     * Both are computed when this class first loads. A failure there surfaces as a class
     * initialization error on first use of any constant here.
     */
    public static final String NOTIFICATION_TOPIC_JNDI_NAME =
            CMSProduct.getCMSNotificationsTopic().getENCLookupName();
	
    // non-persistent delivery
    public static final int MSG_DELIVERY = 1;
    // default priority
    public static final int MSG_PRIORITY = 4;
    /**
     * In milliseconds: 30000 gives the 30-second time to live listed on NotifyUtil.
     */
    public static final long MSG_TIME_TO_LIVE = 30000L;
	
    //
    // Notification body constants
    //

    public static final String NOTIFICATION_BODY_NOTICEBATCH = "vgn.notification.body.noticeBatch";

    //
    // Notification message property names
    //

    /**
     * The name of the property holding the the notice action of a CMS notification message.
     * The notification action is one of the values specified by 
     * the NotifyConst.ACTION_* constants.
     *
     * @type String
     * @see com.garderen.cms.client.msg.notification.NotifyConst#ACTION_CREATE
     * @see com.garderen.cms.client.msg.notification.NotifyConst#ACTION_DELETE
     * @see com.garderen.cms.client.msg.notification.NotifyConst#ACTION_MODIFY
     * @see com.garderen.cms.client.msg.notification.NotifyConst#ACTION_ADD
     * @see com.garderen.cms.client.msg.notification.NotifyConst#ACTION_REMOVE
     */
    public static final String NOTIFICATION_PROP_ACTION = "vgnNotificationAction";

    /**
     * The name of the property holding the the notice format of a CMS notification message.
     * The notice format is one of the values specified by
     * the {@link com.garderen.cms.client.msg.notification.NotifyConst#FORMAT_CMSOBJECT_BATCH} constant.
     *
     * @type String
     * @see com.garderen.cms.client.msg.notification.NotifyConst#FORMAT_CMSOBJECT_BATCH
     */
    public static final String NOTIFICATION_PROP_FORMAT = "vgnNotificationFormat";

    /**
     * The name of the property holding the publishing scope of a CMS notification message.
     * The notification scope is one of the values specified by 
     * the PublishScope.ALL_SCOPES constants defined in {@link com.garderen.cms.config.component.PublishScope}.
     * This property can be used to create a selector on the subscription to define the scope.
     *
     * @type String
     * @see com.garderen.cms.config.component.PublishScope#STAGING_SCOPE
     * @see com.garderen.cms.config.component.PublishScope#PREVIEW_SCOPE
     */
    public static final String NOTIFICATION_PROP_SCOPE = "vgnNotificationScope";

    /**
     * This property provides the host address of the JVM that publishes the notification.
     * This is useful when the listener can only handle notifications published by certain JVMs. 
     *
     * @type String
     */
    public static final String NOTIFICATION_PROP_HOSTADDRESS = "vgnNotificationHostAddres";

    /**
     * This property provides the jvmId of the JVM that publishes the notification.
     * It can be used in conjunction with the vgnNotificationHostAddress property
     * for jvm filtering.
     *
     * @type String
     */
    public static final String NOTIFICATION_PROP_JVMID = "vgnNotificationJvmId";

    //
    //   Values for NOTIFICATION_PROP_ACTION
    //

    public static final String ACTION_CREATE = "create";
    /**
     * These values are sent as message properties and may be matched by subscriber selectors.
     * Their exact text is therefore part of what listeners depend on.
     */
    public static final String ACTION_DELETE = "delete";
    public static final String ACTION_MODIFY = "modify";
    public static final String ACTION_ADD = "add";
    public static final String ACTION_REMOVE = "remove";

    //
    //   Values for NOTIFICATION_PROP_FORMAT
    //

    public static final String FORMAT_CMSOBJECT_BATCH = "CMSObjectBatch";
    public static final String FORMAT_WFOBJECT = "WFObject";
}
