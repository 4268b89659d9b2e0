/*
 * Channel payload for publish events, adding four job fields that carry no schema annotations.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

public class ChannelPublishEvent extends ChannelEvent
{
	public String jobName;
	public String jobOperation;
	public String jobRequestor;
	public String jobSkip;
}
