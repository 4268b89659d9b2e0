package com.garderen.soap.server;

/**
 * Interface for SOAP services that accept a SOAP context.
 */
public interface ISOAPService
{
	/**
	 * Put a context into place.
	 * 
	 */
	public void setSoapContext( ISOAPContext context );
}
