/*
 * Exposes a new object's id; ConcreteCreateAction implements this interface.
 */
package com.garderen.as.client.common.be;

public interface INewObject {
	String getNewObjectId();
}
