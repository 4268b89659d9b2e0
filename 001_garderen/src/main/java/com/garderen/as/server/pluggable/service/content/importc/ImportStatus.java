package com.garderen.as.server.pluggable.service.content.importc;

import com.garderen.as.server.pluggable.service.content.IStatus;

/**
 * The outcome of importing one item: SUCCESS or FAILED, with the failure's message and cause.
 */
public class ImportStatus implements IStatus {

	private final int status;

	private final String message;

	private final Throwable throwable;

	public ImportStatus(int status, String message, Throwable throwable) {
		this.status = status;
		this.message = message;
		this.throwable = throwable;
	}

	@Override
	public int getStatus() {
		return status;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public Throwable getThrowable() {
		return throwable;
	}

	@Override
	public String toString() {
		return "ImportStatus[status=" + status + ", message=" + message + "]";
	}
}
