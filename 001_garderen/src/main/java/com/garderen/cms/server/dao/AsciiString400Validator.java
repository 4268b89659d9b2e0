package com.garderen.cms.server.dao;

/*
 *
 * This class contains a static method that validates the size of an
 * AsciiString400 datatype
 *
 */
public class AsciiString400Validator {

  /**
   * Validate an AsciiString400 value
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
    // Counts Java chars; a length of 400 passes and 401 throws. When bNullable is false, a null
    // fails here on x.length().
    if (x.length() > 400) {
      throw new IllegalArgumentException("Value too long for AsciiString400: length="
        + x.length() + " max=" + 400);
    }
  }

}
