package com.garderen.ext.templating.query;

/**<P>
 * This Exception is thrown when there is an error while
 * <code>negate</code>ing the <code>Condition</code> object. 
 */
public class CannotNegateException extends Exception {
  /**
   * Instantiate an <CODE>CannotNegateException</CODE> with
   * a specified error message string.
   *
   * @param message Exception message string.
   */
  public CannotNegateException(String message) {
    // Carries only a message; no underlying cause is chained into this exception.
    super(message);
  }
}
