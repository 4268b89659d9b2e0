/*
 * Marker interface with no members; DispatchEvent implements it.
 */
package com.garderen.as.server.event;

public abstract interface InternalEvent
{
}
