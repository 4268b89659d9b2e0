/*
 * Payload for file approve, create, delete and update, and the base for file publish and version
 * payloads. It mirrors the content instance payload, with list-valued channel and site fields. It
 * has no content type fields and adds a placement path. Every added field names the FILE object
 * type.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.BelongsTo;
import com.opentext.dataagent.api.schema.Identifies;

import java.util.List;

public class FileEvent extends ContentItemEvent
{
	@BelongsTo("FILE")
	public String approvalStatus;

	@BelongsTo("FILE")
	public List<String> channelIds;

	@BelongsTo("FILE")
	public List<String> channelPaths;

	@BelongsTo("FILE")
	public String family;

	@BelongsTo("FILE")
	public String folderPath;

	@BelongsTo("FILE")
	public String name;

	/**
	 * placementPath is the one field that the file payload adds beyond what the content instance
	 * payload has.
	 */
	@BelongsTo("FILE")
	public String placementPath;

	@BelongsTo("FILE")
	public List<String> siteIds;

	@BelongsTo("FILE")
	public List<String> siteNames;

	/**
	 * The identifying field for the file.
	 */
	@Identifies("FILE")
	public String id;
}
