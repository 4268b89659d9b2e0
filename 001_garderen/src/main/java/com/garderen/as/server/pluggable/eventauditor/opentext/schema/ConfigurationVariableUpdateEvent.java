/*
 * Update payload; it inherits value and adds previousValue beside it.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.BelongsTo;

public class ConfigurationVariableUpdateEvent extends ConfigurationVariableCreateEvent
{

	@BelongsTo("CONFIGURATION_VARIABLE")
	public String previousValue;
}
