/*
 * Declares a single accessor, getNewObjectId, that returns an id string.
 */
package com.garderen.as.client.common.be;

public interface IMainObjectCreator {
	String getNewObjectId();
}
