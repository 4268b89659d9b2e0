/*
 * Keeps the archive index in step with deployments: create, update and delete events for managed
 * objects and files map to publish, republish and unpublish, passing the event's object and
 * properties. The listener also takes part in a transaction. start prepares the event and holds
 * it, commit hands the held event to consume and then clears it, and rollback clears it without
 * archiving. The held event is a single instance field, so a second start before commit or
 * rollback replaces it.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.server.pluggable.archive.IArchiveIndex;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IFaultTolerant;
import com.garderen.util.ITransactional;
import com.garderen.util.Transaction;
import com.garderen.util.VgnRuntimeException;

import java.util.List;

public class ArchiveListener extends AsDeploymentEventListener
  implements IFaultTolerant, ITransactional
{
  private static final ContextLogger log = LoggingManager.getContextLogger(ArchiveListener.class);

  /**
   * Fetched from the factory on each call rather than kept in a field.
   */
  protected IArchiveIndex getArchiveIndex()
    throws AuthorizationException, ValidationException, ApplicationException
  {
    return PluggableInterfaceFactory.getArchiveIndex();
  }

  protected void onManagedObjectCreate(AsManagedObjDeploymentEvent event)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    getArchiveIndex().publish(event.getManagedObject(), event.getProperties());
  }

  protected void onManagedObjectUpdate(AsManagedObjDeploymentEvent event)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    getArchiveIndex().republish(event.getManagedObject(), event.getProperties());
  }

  protected void onManagedObjectDelete(AsManagedObjDeploymentEvent event)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    getArchiveIndex().unpublish(event.getManagedObject(), event.getProperties());
  }

  protected void onFileCreate(AsFileDeploymentEvent event)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    getArchiveIndex().publish(event.getManagedObject(), event.getProperties());
  }

  protected void onFileUpdate(AsFileDeploymentEvent event)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    getArchiveIndex().republish(event.getManagedObject(), event.getProperties());
  }

  protected void onFileDelete(AsFileDeploymentEvent event)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    getArchiveIndex().unpublish(event.getManagedObject(), event.getProperties());
  }

  /**
   * Returns true regardless of the exceptions passed in.
   */
  public boolean runAfter(List<Exception> ignore)
  {
    return true;
  }

  private AsEvent tx = null;

  protected void setTransaction(AsEvent tx) {
    this.tx = tx;
  }

  public AsEvent getTransaction() {
    return this.tx;
  }

  public void start(Transaction tx) {
    if (log.isDebugEnabled()) {
      log.debug(toString() + ".start(" + tx + ")");
    }
    // Only an AsEvent is prepared and held; any other transaction leaves the held event as it was.
    if ((tx instanceof AsEvent)) {
      AsEvent event = (AsEvent)tx;
      event.prepare();
      setTransaction(event);
    }
  }

  public void commit() {
    try {
      if (log.isDebugEnabled()) {
        log.debug(toString() + ".commit()");
      }
      // A checked ASException from consume is wrapped in VgnRuntimeException, and the finally
      // block clears the held event whether or not consume succeeded.
      if (getTransaction() != null)
        consume(getTransaction());
    }
    catch (ASException e) {
      throw new VgnRuntimeException(e);
    } finally {
      setTransaction(null);
    }
  }

  public void rollback() {
    if (log.isDebugEnabled()) {
      log.debug(toString() + ".rollback()");
    }
    setTransaction(null);
  }
}
