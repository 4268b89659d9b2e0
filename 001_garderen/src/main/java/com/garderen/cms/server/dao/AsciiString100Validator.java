package com.garderen.cms.server.dao;

/*
 *
 * This class contains a static method that validates the size of an
 * AsciiString100 datatype
 *
 */
public class AsciiString100Validator {

  /**
   * Validate an AsciiString100 value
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
    // Counts Java chars; a length of 100 passes and 101 throws. When bNullable is false, a null
    // fails here on x.length().
    if (x.length() > 100) {
      throw new IllegalArgumentException("Value too long for AsciiString100: length="
        + x.length() + " max=" + 100);
    }
  }

}
