/*
 * Payload for content instance approve, create, delete and update, and the base for its publish
 * and version payloads. It records the instance's type, folder, name and status. The channel and
 * site fields are lists, so one instance can be tied to several of each. Every added field names
 * the CONTENT_INSTANCE object type.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.BelongsTo;
import com.opentext.dataagent.api.schema.Identifies;

import java.util.List;

public class ContentInstanceEvent extends ContentItemEvent
{

	@BelongsTo("CONTENT_INSTANCE")
	public String approvalStatus;

	/**
	 * channelIds and channelPaths are separate lists; nothing here ties the order of one to the
	 * other, and the same holds for siteIds and siteNames.
	 */
	@BelongsTo("CONTENT_INSTANCE")
	public List<String> channelIds;

	@BelongsTo("CONTENT_INSTANCE")
	public List<String> channelPaths;

	@BelongsTo("CONTENT_INSTANCE")
	public String contentTypeId;

	@BelongsTo("CONTENT_INSTANCE")
	public String contentTypeName;

	@BelongsTo("CONTENT_INSTANCE")
	public String family;

	@BelongsTo("CONTENT_INSTANCE")
	public String folderPath;

	@BelongsTo("CONTENT_INSTANCE")
	public String name;

	@BelongsTo("CONTENT_INSTANCE")
	public List<String> siteIds;

	@BelongsTo("CONTENT_INSTANCE")
	public List<String> siteNames;

	/**
	 * The identifying field for the content instance.
	 */
	@Identifies("CONTENT_INSTANCE")
	public String id;
}
