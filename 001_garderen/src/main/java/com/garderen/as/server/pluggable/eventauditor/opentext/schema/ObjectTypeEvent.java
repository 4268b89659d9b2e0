/*
 * Payload for object type approve, create, delete and update, and the base for its publish and
 * delete-before-date payloads.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.BelongsTo;
import com.opentext.dataagent.api.schema.Identifies;

public class ObjectTypeEvent extends ManagedObjectEvent
{
	@BelongsTo("OBJECT_TYPE")
	public String approvalStatus;

	@BelongsTo("OBJECT_TYPE")
	public String family;

	@BelongsTo("OBJECT_TYPE")
	public String folderPath;

	@BelongsTo("OBJECT_TYPE")
	public String name;

	/**
	 * The identifying field for the object type.
	 */
	@Identifies("OBJECT_TYPE")
	public String id;

}
