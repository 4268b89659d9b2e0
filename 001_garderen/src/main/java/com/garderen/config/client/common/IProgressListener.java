package com.garderen.config.client.common;

/**
 * This interface is used to implement an application that monitors progress events.
 * 
 * @see IProgressPoster
 * 
 */
public interface IProgressListener {

	/**
	 * Receives a progress event. Implementations might respond to progress events
	 * with such actions as updating the user interface.
	 * 
	 * @param pinfo
	 *            Progress event information to process.
	 */
	void onProgress(ProgressInfo pinfo);
}
