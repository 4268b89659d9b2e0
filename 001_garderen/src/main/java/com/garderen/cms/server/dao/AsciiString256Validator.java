package com.garderen.cms.server.dao;

/*
 *
 * This class contains a static method that validates the size of an
 * AsciiString256 datatype
 *
 */
public class AsciiString256Validator {

  /**
   * Validate an AsciiString256 value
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
    // Counts Java chars; a length of 256 passes and 257 throws. When bNullable is false, a null
    // fails here on x.length().
    if (x.length() > 256) {
      throw new IllegalArgumentException("Value too long for AsciiString256: length="
        + x.length() + " max=" + 256);
    }
  }

}
