/*
 * Supplies the registration data for the virtual action sequence background handler as constants
 * passed to an OmnibusOpHandlerInfo. VirtualActionSequence.runBackgroundOperation looks this
 * handler up by lookupName and builds its operation definition from the op code and lookup name
 * that come back.
 */
package com.garderen.as.client.common.be;

import com.garderen.as.client.common.OmnibusOpHandlerDefinition;
import com.garderen.as.client.common.OmnibusOpHandlerInfo;

/**
 * Configure for the VirtualActionSequenceHandler.
 */
public class VirtualActionSequenceHandlerDefinition extends OmnibusOpHandlerDefinition
{
	public static final String opCode = "VirtualActionSequenceProcessor";
	public static final String lookupName = "VirtualActionSequenceHandler";
	public static final String displayName = "Virtual Action Sequence Processor";
	public static final String handlerClassPath = "com.garderen.cms.server.bm.VirtualActionSequenceHandler";
	public static final String chunkSize = "30";
	public static final String chunkInterval = "2";
	public static final String handlerDescription = "Process a sequence of Virtual Action";
	public static final String opIdDescription = "Internal identifier of the process";
	/**
	 * runBackgroundOperation sets failureThreshold to 0 on each operation it starts, which
	 * supplies this required property.
	 */
	public static final String[][] requiredPropInfo = {{"failureThreshold","Failure Threshold"}};
	public static final String[][] optionalPropInfo = {{},{}};
	public static final String autoprune = "false";

	/**
	 * Returns the handler definition for this implementation.
	 */
	@Override
	public OmnibusOpHandlerInfo getOmnibusOpHandlerInfo()
	{
  		// The arguments are positional, so reordering them changes what the handler is registered
  		// with.
  		return new OmnibusOpHandlerInfo
  		(
		   opCode,
		   lookupName,
		   displayName,
		   handlerClassPath,
		   chunkSize,
		   chunkInterval,
		   handlerDescription,
		   opIdDescription,
		   requiredPropInfo,
		   optionalPropInfo,
		   autoprune
  		);
	}
}
