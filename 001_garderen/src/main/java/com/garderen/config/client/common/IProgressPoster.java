/*
 * Declares the sending side of progress reporting, handing on a ProgressInfo like the one
 * IProgressListener.onProgress receives.
 */
package com.garderen.config.client.common;

public interface IProgressPoster {
	
	void postProgress (ProgressInfo pInfo);

}
