/*
 * Shared payload for configuration variable events, used as is for delete. It carries a name and
 * the node path.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.BelongsTo;
import com.opentext.dataagent.api.schema.Identifies;

public class ConfigurationBaseEvent extends BaseEvent
{

	@BelongsTo("CONFIGURATION_VARIABLE")
	public String name;

	/**
	 * nodePath, not name, is the identifying field for the variable.
	 */
	@Identifies("CONFIGURATION_VARIABLE")
	public String nodePath;
}
