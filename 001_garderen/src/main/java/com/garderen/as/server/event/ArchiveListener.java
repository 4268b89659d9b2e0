/*
 * Sends deployment callbacks for managed objects and files to the pluggable archive index: a
 * create publishes, an update republishes and a delete unpublishes, each passing the event's
 * managed object and properties. It also takes part in transactions by holding one event per
 * instance. start prepares an AsEvent and stores it, commit hands the stored event to consume and
 * then clears it, and rollback clears it without consuming. start must come before commit for
 * commit to do anything.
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

public class ArchiveListener extends AsDeploymentEventListener implements IFaultTolerant, ITransactional {
  
    private static final ContextLogger log =
    LoggingManager.getContextLogger(ArchiveListener.class);

	/**
	 * 
	 * @return ArchiveIndex
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	protected IArchiveIndex getArchiveIndex() 
    throws AuthorizationException, ValidationException, ApplicationException 
  {    
    // The index is fetched from the factory on every call and not cached here.
    return PluggableInterfaceFactory.getArchiveIndex();
  }

	// ///// AsDeploymentEventListener overrides /////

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

	// ///// IFaultTolerant /////

	public boolean runAfter(List<Exception> ignore) {
		// Returns true whatever the list holds, including when it is empty, because the list is
		// never read.
		return true;
	}

	// ///// ITransactional /////

	private AsEvent tx = null;

	/**
	 * 
	 * @param tx
	 */
	protected void setTransaction(AsEvent tx) {
		this.tx = tx;
	}

	/**
	 * 
	 * @return AsEvent transaction
	 */
	public AsEvent getTransaction() {
		return tx;
	}

	/**
	 * Transaction start
	 */
	public void start(Transaction tx) {
		if (log.isDebugEnabled()) {
			log.debug(this + ".start(" + tx + ")");
		}
		// A Transaction that is not an AsEvent leaves the held event unchanged, so a later commit
		// consumes an earlier event or nothing.
		if (tx instanceof AsEvent) {
			AsEvent event = (AsEvent) tx;
			// The event is prepared before it is stored, so commit always consumes a prepared
			// event.
			event.prepare();			
			setTransaction(event);
		}
	}

	/** 
	 * Transaction commit
	 */
	public void commit() {
		try {
			if (log.isDebugEnabled()) {
				log.debug(this + ".commit()");
			}
			if (getTransaction() != null) {
				// If no start stored an event, commit does nothing.
				consume(getTransaction());
			}
		}
		catch (ASException e) {
			// commit declares no checked exceptions, so an ASException from consume is rethrown
			// unchecked.
			throw new VgnRuntimeException(e);
		}
		finally {
			// The event is cleared even when consume fails, so it is never consumed twice.
			setTransaction(null);
		}
	}

	/** 
	 * Transaction rollback
	 */
	public void rollback() {
		if (log.isDebugEnabled()) {
			log.debug(this + ".rollback()");
		}
		// Rollback drops the held event without consuming it, so the index is not called.
		setTransaction(null);
	}

}
