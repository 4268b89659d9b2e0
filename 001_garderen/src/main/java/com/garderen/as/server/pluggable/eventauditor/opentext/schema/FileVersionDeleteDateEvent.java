/*
 * Delete-before-date payload built directly on the file payload, so it has no versionId.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import java.util.Date;

public class FileVersionDeleteDateEvent extends FileEvent
{
	public Date versionDate;
	public int numberDeleted;
}
