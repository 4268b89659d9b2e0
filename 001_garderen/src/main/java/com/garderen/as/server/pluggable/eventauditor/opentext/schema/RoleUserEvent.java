/*
 * Role payload for adding or removing a user, with the user's id.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

public class RoleUserEvent extends RoleEvent
{
	public String roleUserId;
}
