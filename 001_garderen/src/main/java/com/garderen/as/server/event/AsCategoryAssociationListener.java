/*
 * Handles listener events by logging them at debug level. A category-association event has its
 * added, removed, new and old category lists written out, and a taxonomy deployment event logs
 * only the handler call. Other event types are ignored. Any Exception thrown while handling is
 * caught in consume and logged with its stack trace rather than rethrown, so the caller sees
 * consume return normally. initialize and cleanup only log their own call.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AsCategoryAssociationListener implements IEventListener
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(AsCategoryAssociationListener.class);

	/**
	 * Renders the full stack trace into a string by printing it through a PrintWriter over a
	 * StringWriter. Closing the PrintWriter flushes it before the buffer is read.
	 */
	protected static String stackTrace(Throwable e)
	{
		StringWriter sw = new StringWriter();
		PrintWriter spw = new PrintWriter(sw);
		e.printStackTrace(spw);
		spw.close();
		return sw.toString();
	}
	/**
	 * Initialization Code.
	 * 
	 */
	public void initialize() throws ApplicationException, AuthorizationException, ValidationException
	{
		logger.debug("AsCategoryAssociationListener.initialize()");
	}
	/**
	 * Cleanup Code.
	 * 
	 */
	public void cleanup() throws ApplicationException, AuthorizationException, ValidationException
	{
		logger.debug("AsCategoryAssociationListener.cleanup()");
	}
	/**
	 * Define the priority of consumption for the listener.
	 * 
	 */
	public int getPriority()
	{
		return 500;
	}
	/**
	 * The Event Handling Method
	 * 
	 */
	public void consume(AsEvent event) throws ApplicationException, AuthorizationException, ValidationException
	{
		logger.debug("AsCategoryAssociationListener.consume()");

		// Failures in either handler, including a NullPointerException from a null category array,
		// end here and are only logged at debug level.
		try
		{
			if (event instanceof AsCategoryAssociationEvent)
			{
				logger.debug("        Consuming AsCategoryAssociationEvent");
				AsCategoryAssociationEvent categoryEvent = (AsCategoryAssociationEvent)event;
				onCategoryAssociationChange(categoryEvent);
			}
			else if (event instanceof AsTaxonomyDeploymentEvent)
			{
				logger.debug("        Consuming AsTaxonomyDeploymentEvent");
				AsTaxonomyDeploymentEvent taxonomyEvent = (AsTaxonomyDeploymentEvent)event;
				onTaxonomyChange(taxonomyEvent);
			}
		}
		catch (Exception e)
		{
			logger.debug("Failed to Category Association due to unexpected Exception " + e);
			logger.debug("Stack Trace: \n" + stackTrace(e));
		}

	}

	protected void onTaxonomyChange(AsTaxonomyDeploymentEvent event)
	{
		logger.debug("AsCategoryAssociationListener.onTaxonomyChange()");
	}

	protected void onCategoryAssociationChange(AsCategoryAssociationEvent event)
	{
		logger.debug("AsCategoryAssociationListener.onCategoryAssociationChange()");

		// All four arrays are read through .length below, so each must be non-null. A null array
		// throws NullPointerException, which consume catches.
		String[] addedCats = event.getAddedCategories();
		String[] removedCats = event.getRemovedCategories();
		String[] newCats = event.getCategories();
		String[] oldCats = event.getOldCategories();

		logger.debug("    Added Categories:");
		// Each of the four lists is printed the same way: a heading, then one indented line per
		// entry, or a single "(none)" line when the array is empty.
		if (addedCats.length > 0)
		{
			for (int i = 0; i < addedCats.length; i++)
			{
				logger.debug("        " + addedCats[i]);
			}
		}
		else
			logger.debug("        (none)");

		logger.debug("    Removed Categories:");
		if (removedCats.length > 0)
		{
			for (int i = 0; i < removedCats.length; i++)
			{
				logger.debug("        " + removedCats[i]);
			}
		}
		else
			logger.debug("        (none)");

		logger.debug("    New Categories:");
		if (newCats.length > 0)
		{
			for (int i = 0; i < newCats.length; i++)
			{
				logger.debug("        " + newCats[i]);
			}
		}
		else
			logger.debug("        (none)");

		logger.debug("    Old Categories:");
		if (oldCats.length > 0)
		{
			for (int i = 0; i < oldCats.length; i++)
			{
				logger.debug("        " + oldCats[i]);
			}
		}
		else
			logger.debug("        (none)");
}
}
