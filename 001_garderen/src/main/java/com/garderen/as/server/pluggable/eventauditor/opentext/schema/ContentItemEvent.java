/*
 * Empty class that sits between the managed object base and both the content instance and file
 * payloads.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

public class ContentItemEvent extends ManagedObjectEvent
{
}
