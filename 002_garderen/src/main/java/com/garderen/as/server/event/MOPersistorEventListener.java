package com.garderen.as.server.event;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.server.pluggable.IManagementRegistrar;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Consumes AsPostPersistenceEvent objects and forwards them on to the appropriate methods on the
 * IManagementRegistrar.
 * 
 * This listener has a high priority so that it runs before lower-priority listeners.
 */
public class MOPersistorEventListener implements IEventListener
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(MOPersistorEventListener.class);

    /**
     * Default constructor.
     */
    public MOPersistorEventListener()
    {
    }

    /**
     * @see com.garderen.as.server.event.IEventListener#consume(AsEvent)
     */
    public void consume(AsEvent event) throws ApplicationException, AuthorizationException, ValidationException
    {
        // Make sure we actually receive a AsPostPersistenceEvent object
        if ( event.getClass() != AsPostPersistenceEvent.class )
            return;

        // The exact class comparison above skips subclasses of AsPostPersistenceEvent as well as
        // every other event class.
        logger.debug("LOG_BEGIN -- consume");

        // Dispatch is on the type string. Any type other than Create, Update or Delete is consumed
        // with only the begin and end debug lines.
        if (event.getType().equals("PostPersistence.Create"))
            consumePostCreateEvent((AsPostPersistenceEvent) event);
        else if (event.getType().equals("PostPersistence.Update"))
            consumePostUpdateEvent((AsPostPersistenceEvent) event);
        else if (event.getType().equals("PostPersistence.Delete"))
            consumePostDeleteEvent((AsPostPersistenceEvent) event);

        logger.debug("LOG_END -- consume");
    }

    /**
     * The management registrar needs to act before the other listeners.
     */
    public int getPriority()
    {
        // 1000 is well above the 500 returned by the rendering listeners in this package, so this
        // listener ranks ahead of them.
        return 1000;
    }

    /**
     * Forwards the AsPostPersistenceEvent to the management registrar.
     * 
     * @param event
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    private void consumePostCreateEvent(AsPostPersistenceEvent event) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        logger.debug("LOG_BEGIN -- consumePostCreateEvent");

        // Create it
        IManagementRegistrar mr = getManagementRegistrar();
        // When no MANAGEMENT_REGISTRATION implementation is available, the create is skipped
        // without any log entry.
        if ( mr != null )
            mr.createCMSObject(event.getManagedObject());

        logger.debug("LOG_END -- consumePostCreateEvent");
    }

    /**
     * Forwards the AsPostPersistenceEvent to the management registrar.
     * 
     * @param event
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    private void consumePostUpdateEvent(AsPostPersistenceEvent event) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        logger.debug("LOG_BEGIN -- consumePostUpdateEvent");

        // Update it
        IManagementRegistrar mr = getManagementRegistrar();
        // A missing registrar skips the update in the same silent way.
        if ( mr != null )
            mr.updateCMSObject(event.getManagedObject());

        logger.debug("LOG_END -- consumePostUpdateEvent");
    }

    /**
     * Forwards the AsPostPersistenceEvent to the management registrar.
     * 
     * @param event
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    private void consumePostDeleteEvent(AsPostPersistenceEvent event) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        logger.debug("LOG_BEGIN -- consumePostDeleteEvent");

        // Delete it
        IManagementRegistrar mr = getManagementRegistrar();
        // A missing registrar skips the delete in the same silent way.
        if ( mr != null )
            mr.deleteCMSObject(event.getManagedObject());

        logger.debug("LOG_END -- consumePostDeleteEvent");
    }

    // --------------------------------------------------
    // IEventListener Methods
    // --------------------------------------------------
    public void initialize() throws ApplicationException, AuthorizationException, ValidationException
    {
    }

    // --------------------------------------------------
    // Supporting Methods
    // --------------------------------------------------
    /**
     * @return the management registrar for this listener
     */
    private IManagementRegistrar getManagementRegistrar() throws ApplicationException
    {
        // The lookup runs on every event rather than being cached in a field. The cast fails at
        // runtime if the registered implementation is not an IManagementRegistrar.
        return (IManagementRegistrar) PluggableInterfaceFactory.getInterfaceImpl("MANAGEMENT_REGISTRATION");
    }

    /**
     * This listener holds no state, so neither initialize nor cleanup has anything to do.
     */
    public void cleanup() throws ApplicationException, AuthorizationException, ValidationException
    {
    }
}
