package com.garderen.as.client.common;

/**
 * The processor definition for removing orphans.
 * 
 */

public class RemoveOrphansCmdProcessorDef implements IEndpointCmdProcessorDef
{

	/**
	 * Default constructor
	 */
	public RemoveOrphansCmdProcessorDef()
	{
	}

	/**
	 * Returns the name of the endpoint
	 * 
	 * @return the endpoint name
	 */
	@Override
	public String getName()
	{
		// The endpoint name is a fixed literal, so every instance reports the same name.
		return "removeOrphans";
	}
}
