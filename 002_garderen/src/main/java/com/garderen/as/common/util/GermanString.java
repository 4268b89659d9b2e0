package com.garderen.as.common.util;

/**
 * This class is used to get a string such that all characters are German, for
 * test purposes.
 */
public class GermanString
{
// UTF-8 characters
// \u00fc > u:
// \u00d6 > O:
// \u00df Scharfes s
// \u00c4 A:
// \u00dc U:
// \u004f\u0308
// \u0055\u0308

  /**
   * German characters
   */
  public static final String sampleChars = "\u00fc\u00d6\u00df\u00f6\u00e4\u00dc\u00d6\u00c4\u00fc\u00d6";

  /**
   * Returns a German string
   * 
   * @param length
   *            length of the string
   * @return most likely not English
   * 
   */
  public static String getString(int length)
  {
    // Whole copies of sampleChars are appended and then cut to size. For example, length 15 takes
    // two copies (20 chars) and keeps 15. Zero or a negative length returns "".
    StringBuffer b = new StringBuffer();
    int currentLength = 0;

      while (currentLength < length)
      {
        b.append(sampleChars);
        currentLength += sampleChars.length();
      }

      if (b.length() > length)
        b.setLength(length);

      return b.toString();

}

}
