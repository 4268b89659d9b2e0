/*
 * File version delete payload, adding a count to the version fields.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

public class FileVersionDeleteEvent extends FileVersionEvent
{
	public int numberDeleted;
}
