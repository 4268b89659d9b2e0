/*
 * Version payload for create and restore, adding a comment and a label.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.Identifies;

public class ContentInstanceVersionEvent extends ContentInstanceEvent
{
	public String comment;
	public String label;

	/**
	 * Identifies a VERSION object alongside the inherited content instance id.
	 */
	@Identifies("VERSION")
	public String versionId;
}
