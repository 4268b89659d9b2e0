package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.io.Serializable;

/**
 * Publishing request passed to an AutoPublisher. Once construction succeeds, type, enlister,
 * publisher and items are never null.
 */
public class AutoPublisherNotification implements Serializable
{
    public static final String ADVISORY = "Advisory";

    public static final String UNPUBLISH = "Unpublish";

    private String type = null;

    private ObjectId publisher = null;

    private String enlister = null;

    private ObjectId[] items = null;

    /**
     * An AutoPublisherNotification carries a complete set of publishing parameters: the type of
     * the notification, the client that enlisted it, the publisher and the items.
     * 
     * @param type
     *            A String to indicate the action that is being requested of the AutoPublisher
     *            receiving the notification. Possible values UNPUBLISH ADVISORY
     * @param enlister
     *            The String identifier of the client that sent the publish request.
     * @param publisher
     *            The ObjectId of the publisher attribute containing the location where the items
     *            should be published.
     * @param items
     *            An ObjectId[] containing the ObjectId's of the items the client has requested to
     *            be published.
     */
    public AutoPublisherNotification(String type, String enlister, ObjectId publisher,
            ObjectId[] items) throws ValidationException
    {
        // Checks run in the order type, enlister, publisher, items, so only the first null is
        // reported. Each throws INVALID_PARAMETER with message "87" naming that parameter. The
        // type is not checked against ADVISORY or UNPUBLISH, and an empty items array passes.
        if (type == null)
        {
            MsgObject mo = ClientCommonMsg.getMsgObject("87", "type");
            // The class passed to the exception is loaded only when the first check fails and is
            // then cached in autoPublisherNotificationClass.
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    (AutoPublisherNotification.autoPublisherNotificationClass == null ? (AutoPublisherNotification.autoPublisherNotificationClass = AutoPublisherNotification
                            .loadClass("com.garderen.as.client.common.AutoPublisherNotification"))
                            : AutoPublisherNotification.autoPublisherNotificationClass), mo);
        }

        if (enlister == null)
        {
            MsgObject mo = ClientCommonMsg.getMsgObject("87", "enlister");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    (AutoPublisherNotification.autoPublisherNotificationClass == null ? (AutoPublisherNotification.autoPublisherNotificationClass = AutoPublisherNotification
                            .loadClass("com.garderen.as.client.common.AutoPublisherNotification"))
                            : AutoPublisherNotification.autoPublisherNotificationClass), mo);
        }

        if (publisher == null)
        {
            MsgObject mo = ClientCommonMsg.getMsgObject("87", "publisher");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    (AutoPublisherNotification.autoPublisherNotificationClass == null ? (AutoPublisherNotification.autoPublisherNotificationClass = AutoPublisherNotification
                            .loadClass("com.garderen.as.client.common.AutoPublisherNotification"))
                            : AutoPublisherNotification.autoPublisherNotificationClass), mo);
        }

        if (items == null)
        {
            MsgObject mo = ClientCommonMsg.getMsgObject("87", "items");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    (AutoPublisherNotification.autoPublisherNotificationClass == null ? (AutoPublisherNotification.autoPublisherNotificationClass = AutoPublisherNotification
                            .loadClass("com.garderen.as.client.common.AutoPublisherNotification"))
                            : AutoPublisherNotification.autoPublisherNotificationClass), mo);
        }
        // Fields are assigned only after every check passes, so a rejected call never leaves a
        // partly filled instance.
        this.type = type;
        this.enlister = enlister;
        this.publisher = publisher;
        this.items = items;
    }

    /**
     * getType
     * 
     * @returns String containing the type of notification that this instance represents. Valid
     *          values: UNPUBLISH ADVISORY
     * @see AutoPublisherNotification#UNPUBLISH
     * @see AutoPublisherNotification#ADVISORY
     */
    public String getType()
    {
        return type;
    }

    /**
     * getPublisher
     * 
     * @returns ObjectId of the Publisher attribute containing the publish destinations that this
     *          request is being submitted for.
     */
    public ObjectId getPublisher()
    {
        return publisher;
    }

    /**
     * getEnlister
     * 
     * @returns String identifier of the client that initiated this publishing request
     */
    public String getEnlister()
    {
        return enlister;
    }

    /**
     * getItems
     * 
     * @returns ObjectId[] containing the items for which this publishing request was initiated
     */
    public ObjectId[] getItems()
    {
        return items;
    }

    /**
     * Converts ClassNotFoundException to NoClassDefFoundError, so the constructor's throws clause
     * stays limited to ValidationException.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e)
        {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Null until a constructor check first fails, and reused after that.
     */
    static Class autoPublisherNotificationClass;
}
