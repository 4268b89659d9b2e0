/*
 * Serializable contract whose enlist, relist and delist each take a managed object and an
 * AutoPublisher, plus a time-sensitivity query; every method can throw ApplicationException.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;

import java.io.Serializable;

public interface IPublishEnlister extends Serializable {
	public void enlist(ManagedObject mo, AutoPublisher publisher)
			throws ApplicationException;

	public void relist(ManagedObject mo, AutoPublisher publisher)
			throws ApplicationException;

	public void delist(ManagedObject mo, AutoPublisher publisher)
			throws ApplicationException;

	public boolean isTimeSensitive() throws ApplicationException;
}
