/*
 * Event record for a change to a workflow process, keyed by processId marked as the WORKFLOW
 * identifier. Payload, process, process manager and activity fields are marked as belonging to
 * WORKFLOW. The type, time, requester, state and old/new value fields have no annotation, so they
 * carry no link to that identifier.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.BelongsTo;
import com.opentext.dataagent.api.schema.Identifies;

import java.util.List;

public class WorkflowEvent extends BaseEvent
{
	@Identifies
	(
		"WORKFLOW"
	)
	public String processId;

	public String	eventType	;
	public String	timestamp	;
	public String	timeoutTime	;
	public String	requesterName	;
	public String	oldState	;
	public String	newState	;
	public String	newResourceName	;

	public List<String> oldValues;
	public List<String> newValues;

	@BelongsTo
	(
		"WORKFLOW"
	)
	public List<String> payloadIds;

	@BelongsTo
	(
		"WORKFLOW"
	)
	public String processName;

	@BelongsTo
	(
		"WORKFLOW"
	)
	public String processMgrName;

	@BelongsTo
	(
		"WORKFLOW"
	)
	public String processMgrVersion;

	@BelongsTo
	(
		"WORKFLOW"
	)
	public String processMgrId;

	@BelongsTo
	(
		"WORKFLOW"
	)
	public String activityId;

	@BelongsTo
	(
		"WORKFLOW"
	)
	public String activityName;

	@BelongsTo
	(
		"WORKFLOW"
	)
	public String activityCategory;
}
