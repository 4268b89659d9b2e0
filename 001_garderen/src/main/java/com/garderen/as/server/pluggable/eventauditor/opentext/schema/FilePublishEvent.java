/*
 * File payload for publish events, adding four unannotated job fields.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

public class FilePublishEvent extends FileEvent
{
	public String jobName;
	public String jobOperation;
	public String jobRequestor;
	public String jobSkip;
}
