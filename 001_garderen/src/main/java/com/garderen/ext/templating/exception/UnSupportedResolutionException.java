package com.garderen.ext.templating.exception;

/**
 * Exception resolving component value while trying to resolve it using resolvers in a component.
 * 
 */
public class UnSupportedResolutionException extends Exception {

  /**
   * Holds the constructor message; stays null for the no-argument constructor.
   */
  private String msg = null;

  public UnSupportedResolutionException() {
    super();
  }

  public UnSupportedResolutionException(String msg) {
    super(msg);
    this.msg = msg;
  }

  public UnSupportedResolutionException(String msg, Throwable cause) {
    super(msg, cause);
    this.msg = msg;
  }

}
