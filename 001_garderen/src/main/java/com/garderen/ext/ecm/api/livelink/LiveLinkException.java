package com.garderen.ext.ecm.api.livelink;

import com.garderen.ext.ecm.api.common.EcmException;

/**
 * Failure of the Content Server (LiveLink) connector.
 */
public class LiveLinkException extends EcmException {

	private static final long serialVersionUID = 1L;

	public LiveLinkException(String message) {
		super(message);
	}
}
