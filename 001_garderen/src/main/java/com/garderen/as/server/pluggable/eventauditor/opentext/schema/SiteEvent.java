/*
 * Payload for site approve, create, delete and update, with status, family and name under the SITE
 * object type.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.BelongsTo;
import com.opentext.dataagent.api.schema.Identifies;

public class SiteEvent extends ManagedObjectEvent
{

	@BelongsTo("SITE")
	public String approvalStatus;

	@BelongsTo("SITE")
	public String family;

	@BelongsTo("SITE")
	public String name;

	/**
	 * The identifying field for the site.
	 */
	@Identifies("SITE")
	public String id;
}
