package com.garderen.ext.templating.query;

/**
 * The AttrNotFoundException is thrown when the
 * requested attribute is not found in the given context. 
 */
public class AttrNotFoundException extends Exception {

  /**
   * Instantiate an <CODE>AttrNotFoundException</CODE> with
   * a specified message string.
   *
   * @param message Exception message string.
   */
  public AttrNotFoundException (String message) 
  {
    // Only a message is kept; no underlying cause is attached to this exception.
    super(message);
  }

}
