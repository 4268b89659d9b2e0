package com.garderen.cms.server.dao;

/*
 *
 * This class contains a static method that validates the size of an
 * AsciiString50 datatype
 *
 */
public class AsciiString50Validator {

  /**
   * Validate an AsciiString50 value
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
    // Counts Java chars; a length of 50 passes and 51 throws. When bNullable is false, a null
    // fails here on x.length().
    if (x.length() > 50) {
      throw new IllegalArgumentException("Value too long for AsciiString50: length="
        + x.length() + " max=" + 50);
    }
  }

}
