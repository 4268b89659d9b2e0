package com.garderen.as.server.event;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.common.auth.AuthorizationManager;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

/**
 * This event listener is responsible for managing all ObjectType
 * Capabilities.  Creating and removing capabilities
 * is done here.  An ObjectType may contain more than one Capability.
 * During an object type create event, all its new capabilities are
 * created.  When removing capabilities, system capabilities are kept
 * and failures are ignored.
 */
public class AsObjectTypeCapabilitiesEventListener implements IEventListener 
{
    /** our ContextLogger for this class. */
    private static final ContextLogger logger =
           LoggingManager.getContextLogger(AsObjectTypeCapabilitiesEventListener.class);

    // system capabilities, never removed together with an object type
    private static Capability SYSTEM_CAPABILITIES[] = new Capability[] {
        new Capability("AUTH", "MANAGE_CAPABILITIES"),
        new Capability("VCM", "OBJECT_TYPE_READ"),
        new Capability("VCM", "OBJECT_TYPE_WRITE"),
        new Capability("VCM", "OBJECT_TYPE_DELETE"),
        new Capability("VCM", "CONTENT_TYPE_WRITE"),
        new Capability("VCM", "CONTENT_TYPE_DELETE") };
    
    /**
     * Consume the event published from the publisher object
     * @param event Event object that is published
     */
    public void consume(AsEvent event)
        throws ApplicationException, AuthorizationException, ValidationException 
    {
        // Other event classes, and object type events other than create and remove, are ignored.
        if (event instanceof AsObjectTypeEvent) 
       {
           if (logger.isDebugEnabled())
           {
                logger.debug("LOG_BEGIN -- consume");
                // Parameter logging runs only when debug is enabled, which spares its cost
                // otherwise.
                DebugUtil.logParam(logger, "consume", "event", event);
           }
           
           if (event.getType().equals(AsObjectTypeEvent.OBJECT_TYPE_CREATE)) 
           {
               consumeCreateEvent((AsObjectTypeEvent) event);
           } 
           else if (event.getType().equals(AsObjectTypeEvent.OBJECT_TYPE_REMOVE))
           {
               consumeRemoveEvent((AsObjectTypeEvent) event);
           }
           
           logger.debug("LOG_END -- consume");
       }
   }

   /**
    * Returns the priority of execution when there are multiple event 
    * listeners listening for the same event.
    *
    * @return priority number
    */
    public int getPriority()
    {
        return 1000;
    }
    
    /**
     * Consume the object type create event and store any capabilities
     * for this object type
     * @param event the AsObjectTypeEvent
     */
    private void consumeCreateEvent(AsObjectTypeEvent event) throws ApplicationException 
    {
        try 
        {
            logger.debug("LOG_BEGIN -- consumeCreateEvent");
            // A null array from the object type would fail on length below and be rethrown as
            // message "6".
            Capability [] capabilities = getCapabilities(event);
            // if no new capabilities to create, then we are done
            if (capabilities.length == 0)
            {
                logger.debug("LOG_END -- consumeCreateEvent");
                return;
            }
                         
            AuthorizationManager ops = new AuthorizationManager();
            ops.createCapabilities(capabilities);
            logger.debug("LOG_END -- consumeCreateEvent");
            return;
        } 
        catch (Exception e) 
        {
            // Every failure here, including from creating capabilities, becomes an
            // ApplicationException with its cause. So a create event fails while a remove event
            // does not.
            MsgObject mo = ServerEventMsg.getMsgObject("6");
            throw ApplicationException.getOne(this.getClass(), mo, e);
        }
    }
   
   /**
    * Consumes the object type remove event and removes the
    * capabilities for this object type.  We do not remove the
    * system capabilities.
    * 
    * @param event the AsObjectTypeEvent
    */
   private void consumeRemoveEvent(AsObjectTypeEvent event) 
   {
      try 
      {
          logger.debug("LOG_BEGIN -- consumeRemoveEvent");
          Capability [] capabilities = getCapabilities(event);
          // System capabilities are dropped first, so removing an object type never deletes them.
          capabilities = removeSystemCapabilities(capabilities);
         
          // if there are no capabilities to remove then we are done
          if (capabilities.length == 0)
          {
                // The finally block still logs the end when returning here.
                return;
          }
           
          AuthorizationManager ops = new AuthorizationManager();
          
          // not much one can do, we want to remove all caps for this object type
          // but if we fail then others types may have used some caps. Might as well 
          // cleanup as many possible and ignore failures.
          ops.deleteCapabilities(capabilities);
        } 
        catch (Exception e) 
        {
            // failures are ignored
        }
        finally
        {
            logger.debug("LOG_END -- consumeRemoveEvent");
        }
    }
    
    /**
     * Helper method to get the Capabilities for an ObjectType
     * @param event the AsObjectTypeEvent
     * @return Capability [] of capabilities, empty if none.
     * @throws ApplicationException on error getting the object type
     */
    private Capability[] getCapabilities(AsObjectTypeEvent event)
        throws ApplicationException 
    {
        // list of capabilities for the object type
        Capability [] caps = new Capability[0];
        
        // The object type reference takes precedence. When both are set, the ManagedObject is not
        // consulted.
        if (event != null)
        {
            // handle the case when event contains ObjectTypeRef
            if (event.hasObjectTypeRef()) 
            {
                ObjectTypeRef ref = event.getObjectTypeRef();
                if (ref != null)
                {
                    ObjectType ot = ref.getObjectType();
                    if (ot != null)
                    {
                        caps = ot.getNewCapabilities();
                    }
                }
            } 
            // handle the case when event contains ManagedObject
            else if (event.hasObject()) 
            {
                ManagedObject object = event.getObject();
                if (object != null)
                {
                    caps = object.getNewCapabilities();
                }
            }
        }
        return caps;
    }
    
    /**
     * Remove the system capabilities from the caps array
     * @param caps array of capabilities coming from an object type
     * @return Capability [] incoming list minus system capabilities and could 
     * be empty.
     */
    private Capability[] removeSystemCapabilities(Capability[] caps)
    {
        // Null or empty input gives a new empty array, never null.
        Capability [] empty = new Capability[0];
        if (caps == null || caps.length == 0)
        {
            return empty;
        }
        ArrayList list = new ArrayList();
        
        for (int i=0; i < caps.length; i++)
        {
            if (!isSystemCapability(caps[i]))
            {
                list.add(caps[i]);
            }
        }
        // Passing an empty array lets toArray allocate a Capability array of the right size. The
        // input order is kept.
        return (Capability[]) list.toArray(empty);
    }
    
    /**
     * Determine if a capability is a system level capability
     * @param cap the Capability to check
     * @return true if system level capability
     */
    private boolean isSystemCapability(Capability cap)
    {
        boolean system = false;
        // Matching relies on Capability.equals against each system entry.
        for (int i=0; i < SYSTEM_CAPABILITIES.length; i++)
        {
            if (SYSTEM_CAPABILITIES[i].equals(cap))
            {
                system = true;
                break;
            }
        }
        return system;
    }
    
    /**
     * cleanup
     * @throws ApplicationException 
     * @throws AuthorizationException
     * @throws ValidationException
     */
    public void cleanup() throws ApplicationException, AuthorizationException, ValidationException 
    {
    }
    
    /**
     * initialize
     * @throws ApplicationException 
     * @throws AuthorizationException
     * @throws ValidationException
     */
    public void initialize() throws ApplicationException, AuthorizationException, ValidationException 
    {
    }
}
