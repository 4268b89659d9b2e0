/*
 * Mirrors managed object persistence into the CMS layer. After a create, update or delete, it asks
 * the pluggable management registrar to create, update or delete the matching CMS object. Each
 * call runs under the system change context and restores the object's previous context afterward.
 * initialize and cleanup do nothing, and the registrar is looked up afresh on every event.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.ChangeContext;
import com.garderen.as.client.common.IChangeContext;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.server.pluggable.IManagementRegistrar;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class MOPersistorEventListener
  implements IEventListener
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(MOPersistorEventListener.class);

  public void initialize()
    throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  public void cleanup()
    throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  public int getPriority()
  {
    // Same value as IAsEventListener.HIGH_PRIORITY.
    return 1000;
  }

  public void consume(AsEvent event)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // This is an exact class comparison, so subclasses of AsPostPersistenceEvent and all other
    // events are ignored. Post-persistence types other than the three below are ignored too.
    if (event.getClass() == AsPostPersistenceEvent.class)
    {
      // The guard avoids building the string when trace is off.
      if (logger.isTraceEnabled())
      {
        logger.trace("consume " + event.getType());
      }

      if (event.getType().equals("PostPersistence.Create"))
      {
        consumePostCreateEvent((AsPostPersistenceEvent)event);
      }
      else if (event.getType().equals("PostPersistence.Update"))
      {
        consumePostUpdateEvent((AsPostPersistenceEvent)event);
      }
      else if (event.getType().equals("PostPersistence.Delete"))
      {
        consumePostDeleteEvent((AsPostPersistenceEvent)event);
      }
    }
  }

  private void consumePostCreateEvent(AsPostPersistenceEvent event)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    IManagementRegistrar mr = getManagementRegistrar();
    // When no registrar is configured there is nothing to mirror, and the event is silently
    // dropped.
    if (mr != null)
    {
      ManagedObject mo = event.getManagedObject();
      IChangeContext context = mo.getDefaultChangeContext();
      // The object's own context is saved first and restored in finally, so the switch to SYSTEM
      // does not outlast the call even when createCMSObject throws.
      mo.setDefaultChangeContext(ChangeContext.SYSTEM);
      try
      {
        mr.createCMSObject(mo);
      }
      finally
      {
        mo.setDefaultChangeContext(context);
      }
    }
  }

  private void consumePostUpdateEvent(AsPostPersistenceEvent event)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    IManagementRegistrar mr = getManagementRegistrar();
    if (mr != null)
    {
      ManagedObject mo = event.getManagedObject();
      IChangeContext context = mo.getDefaultChangeContext();
      // Same save, switch and restore pattern as the create case.
      mo.setDefaultChangeContext(ChangeContext.SYSTEM);
      try
      {
        mr.updateCMSObject(mo);
      }
      finally
      {
        mo.setDefaultChangeContext(context);
      }
    }
  }

  private void consumePostDeleteEvent(AsPostPersistenceEvent event)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    IManagementRegistrar mr = getManagementRegistrar();
    if (mr != null)
    {
      ManagedObject mo = event.getManagedObject();
      IChangeContext context = mo.getDefaultChangeContext();
      // As in the create case, the original context is restored even if deleteCMSObject throws.
      mo.setDefaultChangeContext(ChangeContext.SYSTEM);
      try
      {
        mr.deleteCMSObject(mo);
      }
      finally
      {
        mo.setDefaultChangeContext(context);
      }
    }
  }

  private IManagementRegistrar getManagementRegistrar()
    throws ApplicationException
  {
    // The lookup may throw ApplicationException, which propagates out of consume.
    return ((IManagementRegistrar)PluggableInterfaceFactory.getInterfaceImpl("MANAGEMENT_REGISTRATION"));
  }
}
