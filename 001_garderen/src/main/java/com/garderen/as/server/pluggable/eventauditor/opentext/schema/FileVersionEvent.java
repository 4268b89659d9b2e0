/*
 * File version payload for create and restore, with a label and a comment.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.Identifies;

public class FileVersionEvent extends FileEvent
{
	public String label;
	public String comment;

	/**
	 * Identifies a VERSION object in addition to the inherited file id.
	 */
	@Identifies("VERSION")
	public String versionId;
}
