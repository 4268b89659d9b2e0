package com.garderen.as.server.pluggable.service.content;

/**
 * getStatus returns SUCCESS (0) or FAILED (1). The message and throwable describe a failure.
 */
public interface IStatus {

	/**
	 * Status for signifying a completion of task.
	 */
	public static final int SUCCESS = 0;

	/**
	 * Status for signifying a error
	 */
	public static final int FAILED = 1;

	/**
	 * @return status - 0 for {@link IStatus#SUCCESS} and 1 for {@link IStatus#FAILED}
	 */
	int getStatus();

	/**
	 * @return Message on encountered error while performing an operation.
	 */
	String getMessage();

	/**
	 * @return Throwable on encountered error while performing an operation.
	 */
	Throwable getThrowable();

}
