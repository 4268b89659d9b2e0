/*
 * Empty intermediate class, extended by the channel, content, label, object type, site and system
 * payloads.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

public class ManagedObjectEvent extends BaseEvent
{
}
