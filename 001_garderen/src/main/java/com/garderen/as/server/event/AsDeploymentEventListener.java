/*
 * Abstract base for deployment listeners. It dispatches each event by its class and type string to
 * one of six hook methods that do nothing by default, for subclasses to override. Managed-object
 * events go to the onManagedObject hooks and file events to the onFile hooks. Unmatched types are
 * ignored. Every hook call is made while holding a single static lock shared by all instances of
 * this class and its subclasses, so deployment handling across all these listeners runs one event
 * at a time.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public abstract class AsDeploymentEventListener
  implements IEventListener
{
  private static final ContextLogger log = LoggingManager.getContextLogger(AsDeploymentEventListener.class);

  public void consume(AsEvent event)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    if (log.isTraceEnabled()) {
      log.trace("consume " + event.getType());
    }

    // The type strings compared below are the AsDeploymentEvent constants.
    if ((event instanceof AsManagedObjDeploymentEvent)) {
      if (event.getType().equals("Deployment.ManagedObjectCreate"))
      {
        // Because the lock is static, a slow or blocking hook here delays the hooks of every other
        // deployment listener instance.
        synchronized (lock) {
          onManagedObjectCreate((AsManagedObjDeploymentEvent)event);
        }
      }
      else if (event.getType().equals("Deployment.ManagedObjectUpdate"))
      {
        synchronized (lock) {
          onManagedObjectUpdate((AsManagedObjDeploymentEvent)event);
        }
      }  else if (event.getType().equals("Deployment.ManagedObjectDelete"))
      {
        synchronized (lock) {
          onManagedObjectDelete((AsManagedObjDeploymentEvent)event);
        }

      }

    }
    else if ((event instanceof AsFileDeploymentEvent)) {
      if (event.getType().equals("Deployment.FileCreate"))
      {
        synchronized (lock) {
          onFileCreate((AsFileDeploymentEvent)event);
        }
      }
      else if (event.getType().equals("Deployment.FileUpdate"))
      {
        synchronized (lock) {
          onFileUpdate((AsFileDeploymentEvent)event);
        }
      }  else if (event.getType().equals("Deployment.FileDelete"))
      {
        synchronized (lock) {
          onFileDelete((AsFileDeploymentEvent)event);
        }
      }
    }
  }

  /**
   * The default is a no-op, as it is for all six hooks, so a subclass overrides only the
   * operations it handles.
   */
  protected void onManagedObjectCreate(AsManagedObjDeploymentEvent event) throws AuthorizationException, ValidationException, ApplicationException
  {
  }

  protected void onManagedObjectUpdate(AsManagedObjDeploymentEvent event) throws AuthorizationException, ValidationException, ApplicationException
  {
  }

  protected void onManagedObjectDelete(AsManagedObjDeploymentEvent event) throws AuthorizationException, ValidationException, ApplicationException
  {
  }

  protected void onFileCreate(AsFileDeploymentEvent event) throws AuthorizationException, ValidationException, ApplicationException
  {
  }

  protected void onFileUpdate(AsFileDeploymentEvent event) throws AuthorizationException, ValidationException, ApplicationException
  {
  }

  protected void onFileDelete(AsFileDeploymentEvent event) throws AuthorizationException, ValidationException, ApplicationException
  {
  }

  public int getPriority()
  {
    return 500;
  }

  public void initialize()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Logs the runtime class name, so the trace line shows which subclass was initialized.
    if (log.isTraceEnabled())
      log.trace(getClass().getName() + ".initialize()");
  }

  public void cleanup()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    log.trace("cleanup()");
  }

  /**
   * This is a static field, initialized when the class loads and therefore before any consume
   * call. It is one object shared by every subclass.
   */
  private static Object lock = new Object();
}
