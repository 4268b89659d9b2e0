package com.garderen.ext.ecm.api.otmm;

import com.garderen.ext.ecm.api.common.EcmException;

/**
 * Failure of the OTMM connector.
 */
public class OtmmException extends EcmException {

	private static final long serialVersionUID = 1L;

	public OtmmException(String message) {
		super(message);
	}
}
