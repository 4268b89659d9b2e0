/*
 * Payload for channel approve, create, delete and update events. Every field added here is tied to
 * the CHANNEL object type by its annotation string.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.BelongsTo;
import com.opentext.dataagent.api.schema.Identifies;

public class ChannelEvent extends ManagedObjectEvent
{
	@BelongsTo("CHANNEL")
	public String approvalStatus;

	@BelongsTo("CHANNEL")
	public String family;

	@BelongsTo("CHANNEL")
	public String name;

	@BelongsTo("CHANNEL")
	public String parentId;

	@BelongsTo("CHANNEL")
	public String parentPath;

	@BelongsTo("CHANNEL")
	public String siteId;

	@BelongsTo("CHANNEL")
	public String siteName;

	/**
	 * id is the field that identifies the channel; the others are marked as belonging to it.
	 */
	@Identifies("CHANNEL")
	public String id;
}
