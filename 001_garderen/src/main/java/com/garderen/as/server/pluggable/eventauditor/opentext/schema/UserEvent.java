/*
 * Event record for a user action, keyed by userId marked as the USER identifier.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.Identifies;

public class UserEvent extends BaseEvent
{
	@Identifies
	(
		"USER"
	)
	public String userId;

	public String	serverName	;
	public String	context	;	
	public String	result	;	
}
