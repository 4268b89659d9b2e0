/*
 * Payload for system approve, create, delete and update. Next to status, family and name it has a
 * systemType string, all tied to SYSTEM.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.BelongsTo;
import com.opentext.dataagent.api.schema.Identifies;

public class SystemTypeEvent extends ManagedObjectEvent
{

	@BelongsTo("SYSTEM")
	public String approvalStatus;

	@BelongsTo("SYSTEM")
	public String family;

	@BelongsTo("SYSTEM")
	public String name;

	@BelongsTo("SYSTEM")
	public String systemType;

	/**
	 * The identifying field for the system object.
	 */
	@Identifies("SYSTEM")
	public String id;
}
