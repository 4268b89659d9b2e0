/*
 * Role payload for adding or removing a group, with the group's id.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

public class RoleGroupEvent extends RoleEvent
{
	public String roleGroupId;
}
