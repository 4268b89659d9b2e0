package com.garderen.cms.server.dao;

/*
 *
 * This class contains a static method that validates the size of an
 * AsciiString255 datatype
 *
 */
public class AsciiString255Validator {

  /**
   * Validate an AsciiString255 value
   * 
   * @param x
   *            String value to validate
   * @param bNullable
   *            boolean indicating whether null is acceptable
   */
  public static void validate(String x, boolean bNullable) {
    if (bNullable && x == null) {
      return;
    }
    // Counts Java chars; a length of 255 passes and 256 throws. When bNullable is false, a null
    // fails here on x.length().
    if (x.length() > 255) {
      throw new IllegalArgumentException("Value too long for AsciiString255: length="
        + x.length() + " max=" + 255);
    }
  }

}
