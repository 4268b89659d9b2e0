package com.garderen.ext.ecm.api.batchimport;

import com.garderen.ext.ecm.api.common.EcmException;

/**
 * Failure of a batch import from an external repository.
 */
public class BatchImportException extends EcmException {

	private static final long serialVersionUID = 1L;

	public BatchImportException(String message) {
		super(message);
	}
}
