/*
 * Content type payload for publish events, adding four job fields with no annotations.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

public class ContentTypePublishEvent extends ContentTypeEvent
{
	public String jobName;
	public String jobOperation;
	public String jobRequestor;
	public String jobSkip;

}
