/*
 * Dispatches deployment events to overridable hook methods, choosing the hook first by the event's
 * class (managed-object or file) and then by an exact, case-sensitive match on its type string.
 * Six empty protected hooks exist, so a subclass overrides only the cases it needs. Events of any
 * other class, or with an unmatched type string, pass through without any call or exception. Every
 * hook call is made while holding one static lock shared by all instances of all subclasses, so
 * only one hook body runs at a time. initialize and cleanup only log.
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
  /**
   * Static, so it is one monitor for every listener built on this class. A slow hook in one
   * subclass delays hooks in all the others.
   */
  private static Object lock = new Object();

  /**
   * An exception thrown by a hook propagates to the caller after the LOG_BEGIN line but before the
   * LOG_END line. In AsEventManager that caller records it as a fault.
   */
  public void consume(AsEvent event)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    if (event instanceof AsManagedObjDeploymentEvent) {
      if (event.getType().equals("Deployment.ManagedObjectCreate")) {
        if (log.isDebugEnabled()) {
          log.debug("LOG_BEGIN -- " + getClass().getName() + ".onManagedObjectCreate()");
        }

        // The lock covers only the hook call and not the debug logging around it, so logging never
        // extends the time the lock is held.
        synchronized (lock) {
          onManagedObjectCreate((AsManagedObjDeploymentEvent)event);
        }
        if (log.isDebugEnabled()) {
          log.debug("LOG_END -- " + getClass().getName() + ".onManagedObjectCreate()");
        }
      }
      else if (event.getType().equals("Deployment.ManagedObjectUpdate")) {
        if (log.isDebugEnabled()) {
          log.debug("LOG_BEGIN -- " + getClass().getName() + ".onManagedObjectUpdate()");
        }

        synchronized (lock) {
          onManagedObjectUpdate((AsManagedObjDeploymentEvent)event);
        }
        if (log.isDebugEnabled()) {
          log.debug("LOG_END -- " + getClass().getName() + ".onManagedObjectUpdate()");
        }
      }
      else if (event.getType().equals("Deployment.ManagedObjectDelete")) {
        if (log.isDebugEnabled()) {
          log.debug("LOG_BEGIN -- " + getClass().getName() + ".onManagedObjectDelete()");
        }

        synchronized (lock) {
          onManagedObjectDelete((AsManagedObjDeploymentEvent)event);
        }
        if (log.isDebugEnabled())
          log.debug("LOG_END -- " + getClass().getName() + ".onManagedObjectDelete()");
      }
    }
    else if (event instanceof AsFileDeploymentEvent)
    {
      log.debug("LOG_BEGIN -- consume AsFileDeploymentEvent");
      if (event.getType().equals("Deployment.FileCreate")) {
        if (log.isDebugEnabled()) {
          log.debug("LOG_BEGIN -- " + getClass().getName() + ".onFileCreate()");
        }

        synchronized (lock) {
          onFileCreate((AsFileDeploymentEvent)event);
        }
        if (log.isDebugEnabled()) {
          log.debug("LOG_END -- " + getClass().getName() + ".onFileCreate()");
        }
      }
      else if (event.getType().equals("Deployment.FileUpdate")) {
        if (log.isDebugEnabled()) {
          log.debug("LOG_BEGIN -- " + getClass().getName() + ".onFileUpdate()");
        }

        synchronized (lock) {
          onFileUpdate((AsFileDeploymentEvent)event);
        }
        if (log.isDebugEnabled()) {
          log.debug("LOG_END -- " + getClass().getName() + ".onFileUpdate()");
        }
      }
      else if (event.getType().equals("Deployment.FileDelete")) {
        if (log.isDebugEnabled()) {
          log.debug("LOG_BEGIN -- " + getClass().getName() + ".onFileDelete()");
        }

        synchronized (lock) {
          onFileDelete((AsFileDeploymentEvent)event);
        }
        if (log.isDebugEnabled())
          log.debug("LOG_END -- " + getClass().getName() + ".onFileDelete()");
      }
    }
  }

  /**
   * Default no-op: an event of this kind with no override is consumed without doing anything.
   */
  protected void onManagedObjectCreate(AsManagedObjDeploymentEvent event)
    throws AuthorizationException, ValidationException, ApplicationException
  {
  }

  protected void onManagedObjectUpdate(AsManagedObjDeploymentEvent event)
    throws AuthorizationException, ValidationException, ApplicationException
  {
  }

  protected void onManagedObjectDelete(AsManagedObjDeploymentEvent event)
    throws AuthorizationException, ValidationException, ApplicationException
  {
  }

  protected void onFileCreate(AsFileDeploymentEvent event)
    throws AuthorizationException, ValidationException, ApplicationException
  {
  }

  protected void onFileUpdate(AsFileDeploymentEvent event)
    throws AuthorizationException, ValidationException, ApplicationException
  {
  }

  protected void onFileDelete(AsFileDeploymentEvent event)
    throws AuthorizationException, ValidationException, ApplicationException
  {
  }

  /**
   * Fixed value that subclasses may override.
   */
  public int getPriority()
  {
    return 500;
  }

  /**
   * AsEventManager.getListener calls this once, right after it creates the instance and before it
   * caches it. If this throws, the listener is neither cached nor used.
   */
  public void initialize()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (log.isDebugEnabled())
      log.debug(getClass().getName() + ".initialize()");
  }

  public void cleanup()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    log.debug("cleanup()");
  }

  /**
   * Being static, this is set when the class initializes, before any instance method runs, so its
   * place after the methods that use it is harmless.
   */
  private static final ContextLogger log = LoggingManager.getContextLogger(AsDeploymentEventListener.class);
}
