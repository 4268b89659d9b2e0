/*
 * Payload for label create, delete and update, with status, family, name and parent location.
 * Every added field names the LABEL object type.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.BelongsTo;
import com.opentext.dataagent.api.schema.Identifies;

import java.util.List;

public class LabelEvent extends ManagedObjectEvent
{
	@BelongsTo("LABEL")
	public String approvalStatus;

	@BelongsTo("LABEL")
	public String family;

	@BelongsTo("LABEL")
	public String name;

	@BelongsTo("LABEL")
	public String parentId;

	@BelongsTo("LABEL")
	public String parentPath;

	/**
	 * Holds the ids of the label's members as a list, so one event can cover several.
	 */
	@BelongsTo("LABEL")
	public List<String> memberIds;

	@Identifies("LABEL")
	public String id;
}
