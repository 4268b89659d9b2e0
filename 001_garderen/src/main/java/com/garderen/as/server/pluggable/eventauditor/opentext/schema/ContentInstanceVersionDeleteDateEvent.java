/*
 * Delete-before-date payload; it extends the instance payload directly, so it has no versionId.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import java.util.Date;

public class ContentInstanceVersionDeleteDateEvent extends ContentInstanceEvent
{
	public Date versionDate;
	public int numberDeleted;
}
