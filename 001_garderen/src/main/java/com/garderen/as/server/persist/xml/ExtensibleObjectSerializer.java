package com.garderen.as.server.persist.xml;

/**
 * Base class for serializers of AsObjects that extend from the ExtensibleObject.
 */
public abstract class ExtensibleObjectSerializer extends ManagedObjectSerializer
{
	

}
