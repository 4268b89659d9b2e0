package com.garderen.cms.server.dao;

/*
 *
 * This class contains a static method that validates the size of an
 * AsciiString10 datatype
 *
 */
public class AsciiString10Validator {

  /**
   * Validate an AsciiString10 value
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
    // Counts Java chars; a length of 10 passes and 11 throws. When bNullable is false, a null
    // fails here on x.length().
    if (x.length() > 10) {
      throw new IllegalArgumentException("Value too long for AsciiString10: length="
        + x.length() + " max=" + 10);
    }
  }

}
