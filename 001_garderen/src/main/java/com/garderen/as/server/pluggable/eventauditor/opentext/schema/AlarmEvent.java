/*
 * Payload for the three alarm event types, with the alarm's source as its identifying field and
 * the other three as attributes.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.BelongsTo;
import com.opentext.dataagent.api.schema.Identifies;

public class AlarmEvent extends BaseEvent
{

	@BelongsTo("ALARM")
	public String level;

	@BelongsTo("ALARM")
	public String message;
	
	@BelongsTo("ALARM")
	public int count;
	
	/**
	 * The only field here marked Identifies; the rest are marked BelongsTo.
	 */
	@Identifies("ALARM")
	public String source;
}
