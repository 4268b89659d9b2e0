package com.garderen.cms.server.dao;

/*
 *
 * This class contains a static method that validates the size of an
 * AsciiString32 datatype
 *
 */
public class AsciiString32Validator {

  /**
   * Validate an AsciiString32 value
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
    // Counts Java chars; a length of 32 passes and 33 throws. When bNullable is false, a null
    // fails here on x.length().
    if (x.length() > 32) {
      throw new IllegalArgumentException("Value too long for AsciiString32: length="
        + x.length() + " max=" + 32);
    }
  }

}
