package com.garderen.soap.server;

/**
 * JBObjectService is an abstract base class for JB object services.
 */
public abstract class JBObjectService extends ObjectService
{
}
