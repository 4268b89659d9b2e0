package com.garderen.as.server.event;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Consumer for persistence events
 */
public class AsPersistenceEventListener implements IEventListener
{
    /** ContextLogger for this class */
    private static final ContextLogger logger =
           LoggingManager.getContextLogger(AsPersistenceEventListener.class);

    /**
     * Consume th e event published from the publisher object
     * @param event Event object that is published
     */
    public void consume(AsEvent event)
        throws ApplicationException, AuthorizationException, ValidationException {
            
        // The exact class is compared, so subclasses of either persistence event are not handled,
        // unlike with instanceof. A null event throws here.
        if (event.getClass() == AsPrePersistenceEvent.class)
        {
            logger.debug("LOG_BEGIN -- consume");
            // Type strings must match exactly. Unknown types produce only the begin and end lines.
            if (event.getType().equals("PrePersistence.Create")) 
            {
                consumePreCreateEvent((AsPrePersistenceEvent) event);
            }
            else if (event.getType().equals("PrePersistence.Update"))
            {
                consumePreUpdateEvent((AsPrePersistenceEvent) event);
            }
            else if (event.getType().equals("PrePersistence.Delete"))
            {
                consumePreDeleteEvent((AsPrePersistenceEvent) event);
            }
            // The pre and post branches are exclusive, because an event has exactly one runtime
            // class.
            logger.debug("LOG_END -- consume");
        }
        else if ( event.getClass() == AsPostPersistenceEvent.class)
        {
            logger.debug("LOG_BEGIN -- consume");
            if (event.getType().equals("PostPersistence.Create")) 
            {
                consumePostCreateEvent((AsPostPersistenceEvent) event);
            }
            else if (event.getType().equals("PostPersistence.Update"))
            {
                consumePostUpdateEvent((AsPostPersistenceEvent) event);
            }
            else if (event.getType().equals("PostPersistence.Delete"))
            {
                consumePostDeleteEvent((AsPostPersistenceEvent) event);
            }
            logger.debug("LOG_END -- consume");
        }
    }
   
    public int getPriority()
    {
        // This is the same priority the job suspend and capabilities listeners report.
        return 1000;
    }
    /**
     * Consume the preCreate event.
     * @param event the AsPersistenceEvent
     */
    private void consumePreCreateEvent(AsPrePersistenceEvent event)
    {
        // Every handler in this class only logs entry and exit. Nothing is read from the event and
        // nothing is changed.
        logger.debug("LOG_BEGIN -- consumePreCreateEvent");
        logger.debug("LOG_END -- consumePreCreateEvent");
    }
    
    /**
     * Consume the preUpdate event.
     * @param event the AsPersistenceEvent
     */
   private void consumePreUpdateEvent(AsPrePersistenceEvent event)
   {
      logger.debug("LOG_BEGIN -- consumePreUpdateEvent");
      logger.debug("LOG_END -- consumePreUpdateEvent");
   }
   
   /**
    * Consume the preDelete event.
    * @param event the AsPersistenceEvent
    */
   private void consumePreDeleteEvent(AsPrePersistenceEvent event)
   {
        logger.debug("LOG_BEGIN -- consumePreDeleteEvent");
        logger.debug("LOG_END -- consumePreDeleteEvent");
   }

   /**
    * Consume the postCreate event.
    * @param event the AsPersistenceEvent
    */
   private void consumePostCreateEvent(AsPostPersistenceEvent event)
   {
        logger.debug("LOG_BEGIN -- consumePostCreateEvent");
        logger.debug("LOG_END -- consumePostCreateEvent");
    }
   
   /**
    * Consume the postUpdate event.
    * @param event the AsPersistenceEvent
    */
   private void consumePostUpdateEvent(AsPostPersistenceEvent event)
   {
       logger.debug("LOG_BEGIN -- consumePostUpdateEvent");
       logger.debug("LOG_END -- consumePostUpdateEvent");
   }
   
   /**
    * Consume the postDelete event.
    * @param event the AsPersistenceEvent
    */
   private void consumePostDeleteEvent(AsPostPersistenceEvent event)
   {
       logger.debug("LOG_BEGIN -- consumePostDeleteEvent");
       logger.debug("LOG_END -- consumePostDeleteEvent");
   }
   
   /**
    * cleanup
    * @throws ApplicationException 
    * @throws AuthorizationException
    * @throws ValidationException
    */
   public void cleanup() throws ApplicationException, AuthorizationException, ValidationException 
   {
       // currently nothing to do.
   }
   
   /**
    * initialize
    * @throws ApplicationException 
    * @throws AuthorizationException
    * @throws ValidationException
    */
   public void initialize() throws ApplicationException, AuthorizationException, ValidationException 
   {
       // currently nothing to do.
   }
   
}
