/*
 * Object type delete-before-date payload with a cutoff date and a count.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import java.util.Date;

public class ObjectTypeVersionDeleteDateEvent extends ObjectTypeEvent
{
	public Date versionDate;
	public int numberDeleted;
}
