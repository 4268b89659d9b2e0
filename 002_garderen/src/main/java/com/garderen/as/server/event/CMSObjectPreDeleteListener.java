package com.garderen.as.server.event;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * CMS objects have could have related objects on the AS side. In Platform, the
 * unique identification key for the CMS object is ObjectId. This makes it
 * difficult to write listeners for Delete events fired off from CMS. This
 * listener is an abstract class that provides two pre and post delete events
 * containing ObjectIds. Subclasses are require to provide an override for
 * {@link #consumePreDeleteEvent(CMSObjectEvent)} and for
 * {@link #consumePostDeleteEvent(CMSObjectEvent)}.
 * 
 */
public abstract class CMSObjectPreDeleteListener implements IEventListener {

    /** context specific logger */
    private static final ContextLogger logger = LoggingManager
            .getContextLogger(CMSObjectPreDeleteListener.class);

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.garderen.as.server.event.IEventListener#consume(com.garderen.as.server
     * .event.AsEvent)
     */
    public void consume(AsEvent event) throws ApplicationException,
            AuthorizationException, ValidationException {
        // event.getType() must not be null. Types other than the two delete constants are ignored.
        logger.debug("LOG_BEGIN -- consume");

        // The cast is unchecked. An event carrying a delete type that is not a CMSObjectEvent
        // throws ClassCastException.
        if (event.getType().equals(CMSObjectEvent.PRE_DELETE)) {
            consumePreDeleteEvent((CMSObjectEvent) event);
        } else if (event.getType().equals(CMSObjectEvent.POST_DELETE)) {
            // consumePostDeleteEvent declares no checked exceptions, so implementations must
            // handle their own failures here.
            consumePostDeleteEvent((CMSObjectEvent) event);
        }

        logger.debug("LOG_END -- consume");
    }

    /**
     * subclasses that provide an implementation of this method will be called
     * typecast {@link AsEvent} to {@link CMSObjectEvent} and process pre delete
     * events. The objectIds associated to the pre delete event are available
     * through the {@code CMSObjectEvent}. At this point CMS is unaware of the
     * impending delete and therefore still expects the object matching the
     * objectId to be alive in CMS database.
     * 
     * @param event
     * @throws ValidationException
     */
    public abstract void consumePreDeleteEvent(CMSObjectEvent event)
            throws ValidationException;

    /**
     * subclasses that provide an implementation of this method will be called
     * typecast {@link AsEvent} to {@link CMSObjectEvent} and process post delete
     * events. The objectIds associated to the post delete event are available
     * through the {@code CMSObjectEvent}. At this point the delete should have
     * been processed by CMS. listeners reacting to this event may want to clean
     * up any records indexed against this object types.
     * 
     * @param event
     */
    public abstract void consumePostDeleteEvent(CMSObjectEvent event);

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.garderen.as.server.event.IEventListener#initialize()
     */
    public void initialize() throws ApplicationException, AuthorizationException, ValidationException {
        // no need to override
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.garderen.as.server.event.IEventListener#cleanup()
     */
    public void cleanup() throws ApplicationException, AuthorizationException, ValidationException {
        // no need to override
    }
}
