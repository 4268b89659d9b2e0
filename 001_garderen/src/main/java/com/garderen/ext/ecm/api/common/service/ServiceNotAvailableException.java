package com.garderen.ext.ecm.api.common.service;

import com.garderen.ext.ecm.api.common.EcmException;

/**
 * Thrown when a named ECM service is not available.
 */
public class ServiceNotAvailableException extends EcmException {

	private static final long serialVersionUID = 1L;

	public ServiceNotAvailableException(String message) {
		super(message);
	}
}
