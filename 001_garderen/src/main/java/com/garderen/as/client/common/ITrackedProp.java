/*
 * Marker interface with no members, used as the tracked property type.
 */
package com.garderen.as.client.common;

public interface ITrackedProp {
}
