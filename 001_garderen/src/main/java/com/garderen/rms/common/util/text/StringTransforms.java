package com.garderen.rms.common.util.text;

import java.util.HashMap;

/**
 * Some useful string transformation methods.
 * 
 */
public class StringTransforms {
  /**
   * A map containing titleCase strings.
   */
  private static HashMap m_titleCases = new HashMap();

  /**
   * We don't want anyone instantiating this class.
   */
  private StringTransforms() {

  }

  /**
   * Suffix as string with suffix if exists or get rid of suffix on input string.
   * 
   * @param str Input string.
   * @param suffix String suffix.
   * @param shouldExist true if suffix should exist.
   * @return String where suffix has been ensured to be str.
   */
  public static String suffix(final String str, final String suffix, final boolean shouldExist) {
    if (shouldExist) {
      if (str.endsWith(suffix)) {
        return str;
      }

      return str + suffix;
    }

    if (str.endsWith(suffix)) {
      // Removes only one occurrence: "a.txt.txt" with ".txt" becomes "a.txt". A null str or suffix
      // throws NullPointerException.
      return str.substring(0, str.length() - suffix.length());
    }

    return str;
  }

  /**
   * Prefix as string with prefix if exists or get rid of prefix on input string.
   * 
   * @param str Input string.
   * @param prefix String prefix.
   * @param shouldExist true if prefix should exist.
   * @return String where prefix has been ensured to be str.
   */
  public static String prefix(final String str, final String prefix, final boolean shouldExist) {
    if (shouldExist) {
      if (str.startsWith(prefix)) {
        return str;
      }

      return prefix + str;
    }

    if (str.startsWith(prefix)) {
      // Removes a single leading occurrence only; "--x" with "-" becomes "-x".
      return str.substring(prefix.length());
    }

    return str;
  }

  /**
   * Converts a string to title case where the first letter in all words are capitalized.
   * 
   * @param str The string to convert.
   * @return String a title cased string.
   */
  public static String toTitleCase(final String str) {
    // Returned early because substring(0, 1) would fail on an empty string. A null str throws
    // NullPointerException.
    if (str.length() == 0) {
      return str;
    }

    // Cached by exact input; entries are never removed, so every distinct string is kept for the
    // life of the class.
    synchronized (m_titleCases) {
      if (m_titleCases.containsKey(str)) {
        return (String) m_titleCases.get(str);
      }
    }

    String orig = str;
    String titleCase = str;

    // Lowercases everything after the first character: "hELLO wORLD" becomes "Hello World", and
    // "NASA" becomes "Nasa".
    titleCase = titleCase.substring(0, 1).toUpperCase() + titleCase.substring(1).toLowerCase();

    int pos = titleCase.indexOf(" ");

    // Only spaces start a word, not tabs or hyphens. The bound skips a trailing space that has no
    // following character.
    while (pos != -1 && pos < titleCase.length() - 1) {
      titleCase =
          titleCase.substring(0, pos + 1) + titleCase.substring(pos + 1, pos + 2).toUpperCase()
              + titleCase.substring(pos + 2);

      pos = titleCase.indexOf(" ", pos + 1);
    }

    synchronized (m_titleCases) {
      m_titleCases.put(orig, titleCase);
    }

    return titleCase;
  }
}
