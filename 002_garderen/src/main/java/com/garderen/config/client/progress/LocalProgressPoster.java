/*
 * Delivers progress updates in-process: postProgress hands each ProgressInfo directly to the
 * IProgressListener currently held, with no queue or transport in between, and setListener can
 * swap that target at any time.
 */
package com.garderen.config.client.progress;

import com.garderen.config.client.common.IProgressListener;
import com.garderen.config.client.common.IProgressPoster;
import com.garderen.config.client.common.ProgressInfo;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class LocalProgressPoster implements IProgressPoster {
    protected static ContextLogger cat = LoggingManager
            .getContextLogger(LocalProgressPoster.class.getName());

    // ------------------------------------------------------------------------
    // PUBLIC
    // ------------------------------------------------------------------------
    public LocalProgressPoster(IProgressListener progressListener) {
        mListener = progressListener;
    }

    // ------------------------------------------------------------------------
    // IProgressPoster Interface Implementation
    // ------------------------------------------------------------------------
    public void postProgress(ProgressInfo info) {
        // Runs synchronously on the poster's thread, so a slow listener delays the caller; a null
        // listener, from the constructor or setListener, makes this throw NullPointerException.
        mListener.onProgress(info);
    }

    // ------------------------------------------------------------------------
    // Public
    // ------------------------------------------------------------------------
    public void setListener(IProgressListener listener) {
        // Affects only posts made after this assignment; earlier posts have already reached the
        // previous listener.
        mListener = listener;
    }

    // ------------------------------------------------------------------------
    // PRIVATE
    // ------------------------------------------------------------------------
    IProgressListener mListener;
}
