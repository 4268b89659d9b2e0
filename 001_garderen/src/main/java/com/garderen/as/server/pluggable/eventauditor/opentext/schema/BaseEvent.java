/*
 * Root payload class that every schema class in this package extends. Its public fields are set
 * directly, with no accessors.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.Event;
import com.opentext.dataagent.api.schema.Transient;

import java.util.Date;

public class BaseEvent implements Event
{
	public String userId;

	public String eventTargetType;
	
	public String eventOperation;
	
	/**
	 * eventDate and eventType carry the Transient marker, unlike the three string fields above.
	 */
	@Transient
	public Date eventDate;
	
	@Transient
	public EventType eventType;
}
