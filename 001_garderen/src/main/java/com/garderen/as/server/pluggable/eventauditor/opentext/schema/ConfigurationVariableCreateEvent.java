/*
 * Create payload, adding the variable's new value to the name and path.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.BelongsTo;

public class ConfigurationVariableCreateEvent extends ConfigurationBaseEvent
{

	@BelongsTo("CONFIGURATION_VARIABLE")
	public String value;
}
