/*
 * Reacts to channel events by either refusing a move or delete with a ValidationException or
 * telling the CMS that associated objects changed. consume is the single entry point: it sorts the
 * event by class and type string, then hands off to static helpers that take the listener only to
 * pass it into exception factories. Moves and pre-persistence deletes run two vetoes in a fixed
 * order, home channel first and published second, so the first rule that matches decides the
 * message. Creates and updates of existing data pass the changed references to the CMS, and remote
 * failures in the helpers are rewrapped as ApplicationException.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.channel.ServerLogicChannelMsg;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;

public class AsChannelEventListener implements IEventListener {
    /**
     * cachedClass is declared after logger, so it still holds its default null while this
     * initializer runs. The expression therefore calls loadClass, stores the result and gives that
     * class to the logger. The later declaration has no initializer, so it does not reset the
     * stored value.
     */
    private static final Category logger = Category.getInstance(AsChannelEventListener.cachedClass == null ? (AsChannelEventListener.cachedClass = loadClass("com.garderen.as.server.event.AsChannelEventListener")) : AsChannelEventListener.cachedClass);
    static Class cachedClass;

    /**
     * This method allows the passed AsEvent to be consumed.
     * 
     * @param event the AsEvent object
     * 
     * @exception ApplicationException
     * @exception AuthorizationException
     * @exception ValidationException
     */
    public void consume(AsEvent event)
        throws ApplicationException, AuthorizationException, ValidationException {
        // Events of any other class, and channel events whose type is not one of the three strings
        // below, fall through with no logging and no action.
        if (event instanceof AsChannelEvent) {
            logger.debug("LOG_BEGIN -- consume");

            AsChannelEvent channelEvent = (AsChannelEvent) event;
            ChannelRef channelRef = channelEvent.getChannelRef();

            ArrayList changedData = channelEvent.getChangedCIAssocData();

            // A channel event without a channel reference is ignored, even a move.
            if (channelRef != null) {
                String eventType = channelEvent.getType();
                if (eventType.equals("Channel.Move")) {
                    processMoveEvent(channelRef, this);
                } else if (eventType.equals("Channel.Create")) {
                    // isNew is passed on so that brand-new data skips the CMS notification.
                    processCreateEvent(changedData, channelEvent.isNew(), this);
                } else if (eventType.equals("Channel.Update")) {
                    processUpdateEvent(changedData, channelEvent.isNew(), this);
                }
            }

            logger.debug("LOG_END -- consume");
        } else if (event instanceof AsPrePersistenceEvent) {
            logger.debug("LOG_BEGIN -- consume");

            AsPrePersistenceEvent ppEvent = (AsPrePersistenceEvent) event;
            ManagedObject mo = ppEvent.getManagedObject();

            // Pre-persistence events for other managed object types pass through. Only a Channel
            // being deleted is checked, by wrapping it in a new ChannelRef.
            if (mo instanceof Channel) {
                String eventType = ppEvent.getType();

                if (eventType.equals("PrePersistence.Delete")) {
                    processDeleteEvent(new ChannelRef(mo), this);
                }
            }

            logger.debug("LOG_END -- consume");
        }

    }

    /**
     * This method returns the priority of the AsChannelEventListener object.
     * 
     * @return int
     */
    public int getPriority() {
        return 1000;
    }

    /**
     * Converts each changed reference to its object id, keeping list order, and reports them all
     * in one CMS call; three refs give an array of length three, with index 0 taken from the first
     * ref. Every element must be a ManagedObjectVCMRef, or the cast fails with a
     * ClassCastException that none of the catches handle. An empty list sends a zero-length array.
     */
    private static final void objectUpdated(ArrayList changedData,
        boolean checkRefsFrom, boolean checkRefsTo, AsChannelEventListener listener)
        throws ApplicationException {
        try {
            int len = changedData.size();
            ObjectId[] objIdArray = new ObjectId[len];
            for (int i = 0; i < len; i++)
                objIdArray[i] = ((ManagedObjectVCMRef) (changedData.get(i))).getObjectId();
            ConfigUtil.getCMS().objectsUpdated(objIdArray, checkRefsFrom, checkRefsTo);
        } catch (CMSException ce) {
            // CMS and configuration failures are wrapped with the listener passed in, while a
            // remote failure gets message "5" and the class instead.
            throw ApplicationException.getOne(listener, ce);
        } catch (ConfigException ce) {
            throw ApplicationException.getOne(listener, ce);
        } catch (RemoteException re) {
            MsgObject mo = ServerEventMsg.getMsgObject("5");
            throw ApplicationException.getOne(cachedClass == null ? (cachedClass = loadClass("com.garderen.as.server.event.AsChannelEventListener")) : cachedClass,
                mo, re);
        }

    }

    private static final void processCreateEvent(ArrayList changedData,
        boolean isNew, AsChannelEventListener listener) throws ApplicationException {
        logger.debug("LOG_BEGIN -- processCreateEvent");

        // Only data that already existed is reported, with checkRefsFrom true and checkRefsTo
        // false.
        if (!isNew)
            objectUpdated(changedData, true, false, listener);

        logger.debug("LOG_END -- processCreateEvent");
    }


    private static final void processUpdateEvent(ArrayList changedData,
        boolean isNew, AsChannelEventListener listener) throws ApplicationException {
        logger.debug("LOG_BEGIN -- processUpdateEvent");

        // Follows the same rule as create: new data is skipped and existing data is reported.
        if (!isNew)
            objectUpdated(changedData, true, false, listener);

        logger.debug("LOG_END -- processUpdateEvent");
    }


    private static final void processDeleteEvent(ChannelRef channelRef, AsChannelEventListener listener)

        throws ApplicationException, ValidationException {
        logger.debug("LOG_BEGIN -- processDeleteEvent");

        // Delete uses the remove error code with keys "28" and "5". Because the home-channel veto
        // runs first, a home channel that is also published gets the home-channel message.
        vetoIfHomeChannel(channelRef, ASErrorCode.MGD_OBJ_REMOVE_ERROR, "28", listener);
        vetoIfPublished(channelRef, ASErrorCode.MGD_OBJ_REMOVE_ERROR, "5", listener);

        logger.debug("LOG_END -- processDeleteEvent");
    }


    private static final void processMoveEvent(ChannelRef channelRef, AsChannelEventListener listener)

        throws ApplicationException, ValidationException {
        logger.debug("LOG_BEGIN -- processMoveEvent");

        // Move uses the commit error code with keys "27" and "2", and runs the two checks in the
        // same order as delete.
        vetoIfHomeChannel(channelRef, ASErrorCode.MGD_OBJ_COMMIT_ERROR, "27", listener);
        vetoIfPublished(channelRef, ASErrorCode.MGD_OBJ_COMMIT_ERROR, "2", listener);

        logger.debug("LOG_END -- processMoveEvent");
    }


    /**
     * A channel counts as a home channel only when it has no parent channel, has a site reference,
     * and that site can be loaded; the message then carries the channel name and the site name.
     * The ValidationException thrown inside the try escapes, because only RemoteException is
     * caught here.
     */
    private static final void vetoIfHomeChannel(ChannelRef channelRef,
        ASErrorCode errorCode, String errorMsgKey, AsChannelEventListener listener)
        throws ApplicationException, ValidationException {
        try {
            Channel channel = channelRef.getChannel(new RequestParameters(true));
            ChannelData channelData = channel.getData();

            // find the site this channel is attached to
            ChannelRef parentChannelRef = channelData.getParentChannelRef();
            if (parentChannelRef == null) {
                // a channel without a parent channel that is attached
                // to a site is the home channel
                SiteRef parentSiteRef = channelData.getSiteRef();
                if (parentSiteRef != null) {

                    // check for site existence
                    boolean channelBelongsToSite = false;
                    Site parentSite = null;
                    // An ApplicationException while loading the site leaves channelBelongsToSite
                    // false, so a channel whose site cannot be loaded is let through rather than
                    // vetoed.
                    try {
                        parentSite = parentSiteRef.getSite();
                        channelBelongsToSite = true;
                    } catch (ApplicationException e) {
                        // don't do anything here
                    }

                    if (channelBelongsToSite) {
                        // throw an exception if the channel is the home channel
                        MsgObject msg = ServerLogicChannelMsg.getMsgObject(
                                errorMsgKey,
                                new String[] { channelData.getName(),
                                parentSite.getData().getName() });
                        throw ValidationException.getOne(errorCode, listener, msg, null);

                    }
                }
            }
        } catch (RemoteException re) {
            MsgObject mo = ServerEventMsg.getMsgObject("5");
            throw ApplicationException.getOne(cachedClass == null ? (cachedClass = loadClass("com.garderen.as.server.event.AsChannelEventListener")) : cachedClass,
                mo, re);
        }

    }


    /**
     * The publish check runs first. The channel is loaded only when a veto will be thrown, just to
     * put its name into message errorMsgKey.
     */
    private static final void vetoIfPublished(ChannelRef channelRef,
        ASErrorCode errorCode, String errorMsgKey, AsChannelEventListener listener)

        throws ApplicationException, ValidationException {
        // a published channel can't be moved or deleted
        if (isPublished(channelRef)) {
            Channel channel = null;
            try {
                channel = channelRef.getChannel();
            } catch (RemoteException re) {
                MsgObject mo = ServerEventMsg.getMsgObject("5");
                throw ApplicationException.getOne(cachedClass == null ? (cachedClass = loadClass("com.garderen.as.server.event.AsChannelEventListener")) : cachedClass,
                    mo, re);

            }
            ChannelData channelData = channel.getData();
            MsgObject mo = ServerLogicChannelMsg.getMsgObject(errorMsgKey,
                    new String[] { channelData.getName() });
            throw ValidationException.getOne(errorCode, listener, mo, null);
        }
    }


    /**
     * Resolves the channel's VCM object id and leaves the decision to DeploymentUtil. A remote
     * failure while resolving the id becomes an ApplicationException with message "5".
     */
    private static final boolean isPublished(ChannelRef channelRef)
        throws ApplicationException {
        boolean published = false;
        ObjectId vcmRef = null;
        try {
            vcmRef = channelRef.asManagedObjectVCMRef().getObjectId();
        } catch (RemoteException re) {
            MsgObject mo = ServerEventMsg.getMsgObject("5");
            throw ApplicationException.getOne(cachedClass == null ? (cachedClass = loadClass("com.garderen.as.server.event.AsChannelEventListener")) : cachedClass,
                mo, re);

        }
        published = DeploymentUtil.isPublished(vcmRef);
        return published;
    }

    /**
     * The listener has no instance fields, so there is nothing to set up here or to release in
     * cleanup.
     */
    public void initialize()
        throws ApplicationException, AuthorizationException, ValidationException {
        // Unused
    }

    public void cleanup()
        throws ApplicationException, AuthorizationException, ValidationException {
        // Unused
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, because the static
     * initializer of logger calls this method and a static initializer cannot throw checked
     * exceptions.
     */
    static Class loadClass(String className)
	{
	    try
	    {
	      return Class.forName(className);
	    }
	    catch (ClassNotFoundException e)
	    {
	      throw new NoClassDefFoundError(e.getMessage());
	    }    
	}
}
