/*
 * Payload for deleting versions, keeping the version id and adding a count.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

public class ContentInstanceVersionDeleteEvent extends ContentInstanceVersionEvent
{
	public int numberDeleted;
}
