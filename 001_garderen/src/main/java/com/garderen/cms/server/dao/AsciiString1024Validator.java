package com.garderen.cms.server.dao;

/*
 *
 * This class contains a static method that validates the size of an
 * AsciiString1024 datatype
 *
 */
public class AsciiString1024Validator {

  /**
   * Validate an AsciiString1024 value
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
    // Counts Java chars; a length of 1024 passes and 1025 throws. When bNullable is false, a null
    // fails here on x.length().
    if (x.length() > 1024) {
      throw new IllegalArgumentException("Value too long for AsciiString1024: length="
        + x.length() + " max=" + 1024);
    }
  }

}
