/*
 * Defines the endpoint command processor named by the fixed string "removeOrphans".
 */
package com.garderen.as.client.common;

public class RemoveOrphansCmdProcessorDef implements IEndpointCmdProcessorDef{

	@Override
	public String getName() {
		return "removeOrphans";
	}


}
