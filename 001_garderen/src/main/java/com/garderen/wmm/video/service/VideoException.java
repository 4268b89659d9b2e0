/*
 * Exception for the video service layer that reuses ChainedException's sectioned trace output,
 * with message, cause, or both constructors.
 */
package com.garderen.wmm.video.service;

import com.garderen.wmm.video.util.exception.ChainedException;

public class VideoException extends ChainedException {

    public VideoException(String message) {
        super(message);
    }

    public VideoException(Throwable cause) {
        super(cause);
    }

    public VideoException(String message, Throwable cause) {
        super(message, cause);
    }
}
