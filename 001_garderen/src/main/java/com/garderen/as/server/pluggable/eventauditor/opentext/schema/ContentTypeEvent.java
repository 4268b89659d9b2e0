/*
 * Payload for content type approve, create, delete and update, with status, family, folder and
 * name. Every added field names the CONTENT_TYPE object type.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.BelongsTo;
import com.opentext.dataagent.api.schema.Identifies;

public class ContentTypeEvent extends ManagedObjectEvent
{
	@BelongsTo("CONTENT_TYPE")
	public String approvalStatus;

	@BelongsTo("CONTENT_TYPE")
	public String family;

	@BelongsTo("CONTENT_TYPE")
	public String folderPath;

	@BelongsTo("CONTENT_TYPE")
	public String name;

	/**
	 * The identifying field for the content type.
	 */
	@Identifies("CONTENT_TYPE")
	public String id;
}
