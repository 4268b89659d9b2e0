package com.garderen.cms.server.dao;

/*
 *
 * This class contains a static method that validates the size of an
 * AsciiString4 datatype
 *
 */
public class AsciiString4Validator {

  /**
   * Validate an AsciiString4 value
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
    // Counts Java chars; a length of 4 passes and 5 throws. When bNullable is false, a null fails
    // here on x.length().
    if (x.length() > 4) {
      throw new IllegalArgumentException("Value too long for AsciiString4: length="
        + x.length() + " max=" + 4);
    }
  }

}
