package com.garderen.cms.server.dao;

/*
 *
 * This class contains a static method that validates the size of an
 * AsciiString128 datatype
 *
 */
public class AsciiString128Validator {

  /**
   * Validate an AsciiString128 value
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
    // Counts Java chars; a length of 128 passes and 129 throws. When bNullable is false, a null
    // fails here on x.length().
    if (x.length() > 128) {
      throw new IllegalArgumentException("Value too long for AsciiString128: length="
        + x.length() + " max=" + 128);
    }
  }

}
