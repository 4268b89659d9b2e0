package com.garderen.cms.server.dao;

/*
 *
 * This class contains a static method that validates the size of an
 * AsciiString1 datatype
 *
 */
public class AsciiString1Validator {

  /**
   * Validate an AsciiString1 value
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
    // Counts Java chars; a length of 1 passes and 2 throws. When bNullable is false, a null fails
    // here on x.length().
    if (x.length() > 1) {
      throw new IllegalArgumentException("Value too long for AsciiString1: length="
        + x.length() + " max=" + 1);
    }
  }

}
