/*
 * Base role payload, in which the role's name is its identifying field.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.Identifies;

public class RoleEvent extends BaseEvent
{

	@Identifies("ROLE")
	public String name;
}
