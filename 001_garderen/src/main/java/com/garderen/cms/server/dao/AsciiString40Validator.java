package com.garderen.cms.server.dao;

/*
 *
 * This class contains a static method that validates the size of an
 * AsciiString40 datatype
 *
 */
public class AsciiString40Validator {

  /**
   * Validate an AsciiString40 value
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
    // Counts Java chars; a length of 40 passes and 41 throws. When bNullable is false, a null
    // fails here on x.length().
    if (x.length() > 40) {
      throw new IllegalArgumentException("Value too long for AsciiString40: length="
        + x.length() + " max=" + 40);
    }
  }

}
