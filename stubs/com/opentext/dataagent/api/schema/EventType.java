// Stand-in for the analytics data agent client library (com.opentext.dataagent), with only the members the event auditor uses.
package com.opentext.dataagent.api.schema;

/** A kind of event; each constant names its event class with @Schema. */
public interface EventType
{
}
