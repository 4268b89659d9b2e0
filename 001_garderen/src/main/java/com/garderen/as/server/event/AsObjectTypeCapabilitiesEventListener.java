/*
 * Turns object-type events into changes to the authorization capability store. consume routes
 * "ObjectType.Create" events to consumeCreateEvent and "ObjectType.Remove" events to
 * consumeRemoveEvent. Both read the new capabilities through getCapabilities, which prefers the
 * event's object type reference over its managed object. Create registers every collected
 * capability and wraps any failure in an ApplicationException. Remove first drops the fixed system
 * capabilities, then deletes what is left, and any failure is swallowed.
 */
package com.garderen.as.server.event;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.common.auth.AuthorizationManager;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

public class AsObjectTypeCapabilitiesEventListener implements IEventListener {
  static Class class$com$vignette$as$server$event$AsObjectTypeCapabilitiesEventListener;

  /**
   * The Class is looked up through class$ the first time and then kept in the static field, so the
   * logger is bound to this class.
   */
  private static final ContextLogger logger = LoggingManager.getContextLogger(class$com$vignette$as$server$event$AsObjectTypeCapabilitiesEventListener == null ? (class$com$vignette$as$server$event$AsObjectTypeCapabilitiesEventListener = class$("com.garderen.as.server.event.AsObjectTypeCapabilitiesEventListener")) : class$com$vignette$as$server$event$AsObjectTypeCapabilitiesEventListener);

  /**
   * Capabilities that a remove event never deletes; entries are matched with Capability.equals.
   */
  private static Capability[] SYSTEM_CAPABILITIES = { 
    new Capability("AUTH", "MANAGE_CAPABILITIES"), 
    new Capability("VCM", "OBJECT_TYPE_READ"), 
    new Capability("VCM", "OBJECT_TYPE_WRITE"), 
    new Capability("VCM", "OBJECT_TYPE_DELETE"), 
    new Capability("VCM", "CONTENT_TYPE_WRITE"), 
    new Capability("VCM", "CONTENT_TYPE_DELETE") };

  public void consume(AsEvent event) throws ApplicationException, AuthorizationException, ValidationException {
    // Events of other kinds pass through untouched and are not logged.
    if (event instanceof AsObjectTypeEvent) {
      if (logger.isDebugEnabled()) {
        logger.debug("LOG_BEGIN -- consume");
        DebugUtil.logParam(logger, "consume", "event", event);
      }
      // The type string must match exactly; any other object-type event does nothing but still
      // logs the begin and end lines.
      if (event.getType().equals("ObjectType.Create")) {
        consumeCreateEvent((AsObjectTypeEvent)event);
      } else if (event.getType().equals("ObjectType.Remove")) {
        consumeRemoveEvent((AsObjectTypeEvent)event);
      }
      logger.debug("LOG_END -- consume");
    }
  }

  public int getPriority() {
    return 1000;
  }

  private void consumeCreateEvent(AsObjectTypeEvent event) throws ApplicationException { 
	try { logger.debug("LOG_BEGIN -- consumeCreateEvent"); Capability[] capabilities = getCapabilities(event);

      // With nothing to create, no AuthorizationManager is built.
      if (capabilities.length == 0) {
        logger.debug("LOG_END -- consumeCreateEvent");
        return;
      }
      AuthorizationManager authorizationManager = new AuthorizationManager();
      authorizationManager.createCapabilities(capabilities); logger.debug("LOG_END -- consumeCreateEvent"); return;
    } catch (Exception e) { MsgObject msgObject = ServerEventMsg.getMsgObject("6");
      throw ApplicationException.getOne(getClass(), msgObject, e); }
  }

  private void consumeRemoveEvent(AsObjectTypeEvent event)
  {
    try
    {
    	logger.debug("LOG_BEGIN -- consumeRemoveEvent");
      Capability[] capabilities = getCapabilities(event);

      // Only the remove path filters. A type that lists VCM/OBJECT_TYPE_READ gets it created on
      // create, but removing the type leaves it in place.
      capabilities = removeSystemCapabilities(capabilities);
      if (capabilities.length == 0)
      {
        // This early return still reaches the finally block, so the end line is logged.
        return;
      }
      AuthorizationManager authorizationManager = new AuthorizationManager();
      authorizationManager.deleteCapabilities(capabilities);
    }
    catch (Exception e)
    {
      // failures while removing capabilities are ignored
    }
    finally
    {
    	logger.debug("LOG_END -- consumeRemoveEvent");
    }
  }

  private Capability[] getCapabilities(AsObjectTypeEvent event) throws ApplicationException
  {
    Capability[] capabilities = new Capability[0];

    if (event != null)
    {
      ObjectTypeRef objectTypeRef;
      // When the event has a type reference, the managed object is never consulted, even if the
      // reference or its type is null; the result is then the empty array.
      if (event.hasObjectTypeRef())
      {
        objectTypeRef = event.getObjectTypeRef();
        if (objectTypeRef != null)
        {
          ObjectType objectType = objectTypeRef.getObjectType();
          if (objectType != null)
          {
            capabilities = objectType.getNewCapabilities();
          }
        }
      }
      else if (event.hasObject())
      {
        ManagedObject managedObject = event.getObject();
        if (managedObject != null)
        {
          capabilities = managedObject.getNewCapabilities();
        }
      }
    }
    return capabilities;
  }

  private Capability[] removeSystemCapabilities(Capability[] capabilities)
  {
    Capability[] empty = new Capability[0];

    // A null input is treated the same as an empty one, so the caller's length check is always
    // safe.
    if ((capabilities == null) || (capabilities.length == 0))
    {
      return empty;
    }
    // For example, [VCM/OBJECT_TYPE_READ, X] keeps only [X], and six system entries give back an
    // empty array.
    ArrayList list = new ArrayList();
    for (int i = 0; i < capabilities.length; i++)
    {
      if (!isSystemCapability(capabilities[i]))
      {
        list.add(capabilities[i]);
      }
    }
    // The zero-length array only supplies the element type; toArray returns a new Capability[]
    // sized to the list.
    return (Capability[])list.toArray(empty);
  }

  private boolean isSystemCapability(Capability capability)
  {
    for (int i = 0; i < SYSTEM_CAPABILITIES.length; i++)
    {
      if (SYSTEM_CAPABILITIES[i].equals(capability))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Both lifecycle hooks are empty; the listener keeps no state that needs setup or release.
   */
  public void initialize() 
  throws ApplicationException, AuthorizationException, ValidationException
{
}

public void cleanup() throws ApplicationException, AuthorizationException, ValidationException
{
}

// resolves a class by name for the cached class field
static Class class$(String className)
{
	try
	{
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		// Turns the checked lookup failure into an Error so the static field initializers can call
		// this without a throws clause.
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
