/*
 * Object types that events can refer to. The strings in the schema classes' BelongsTo and
 * Identifies annotations name these constants.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

public enum ObjectType
  implements com.opentext.dataagent.api.schema.ObjectType
{
  ALARM, CHANNEL, CONFIGURATION_VARIABLE, CONTENT_INSTANCE, CONTENT_TYPE, 
  FILE, LABEL, OBJECT_TYPE, ROLE, SEARCH, SITE, SYSTEM, USER, VERSION, WORKFLOW;
}
