package com.garderen.wmm.video.model.advancedvideo;

/**
 * A reply of the video service that reports a failure or cannot be read.
 */
public class ParseException extends RuntimeException {

  public ParseException( String message ) {
    super( message );
  }

  public ParseException( String message, Throwable cause ) {
    super( message, cause );
  }

}
