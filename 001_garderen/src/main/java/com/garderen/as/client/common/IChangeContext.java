package com.garderen.as.client.common;

/**
 * Marker interface for a change context.
 */
public interface IChangeContext
{
}
