/*
 * Role payload whose extra field lists capability names, tied to ROLE.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.BelongsTo;

import java.util.List;

public class RoleCapabilitiesEvent extends RoleEvent
{

	@BelongsTo("ROLE")
	public List<String> capabilityNames;
}
