/*
 * Login event that adds the user's group ids, each tied to USER, and the login mode.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.BelongsTo;

import java.util.List;

public class UserLoginEvent extends UserEvent
{
	@BelongsTo
	(
		"USER"
	)
	public List<String> groupIds;

	public String	loginMode	;	
}
