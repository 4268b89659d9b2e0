/*
 * Exposes a source object id; update, remove and clone actions implement it.
 */
package com.garderen.as.client.common.be;

public interface ISourceObject {
	String getSourceObjectId();
}
