/*
 * Adds no behaviour to ManagedObjectHandler; the extensible handlers build on it.
 */
package com.garderen.as.server.persist.json;

public abstract class ExtensibleObjectHandler extends ManagedObjectHandler
{
	public ExtensibleObjectHandler()
	{
		;
	}
}
