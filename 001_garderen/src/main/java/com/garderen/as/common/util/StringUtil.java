package com.garderen.as.common.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This is a utility class for manipulating Strings.
 * 
 */
public final class StringUtil
{
  /* Loggers + Logger helpers */
  private static ContextLogger logCat = LoggingManager
      .getContextLogger(StringUtil.class);

  public static final String VALID_URL_REGEXP = "^(?://|[a-zA-Z][a-zA-Z\\d\\+\\.\\-]*:)\\S*$";
  static Collator collatorIgnoreCase;

  static Collator collatorCaseSensitive;

  public static Pattern VALID_URL_PATTERN = null;

  private static String specialChars = null;
  static
  {
    // Initialize the locale collators
    Locale defLocale = Locale.getDefault();
    // Both collators use the default locale read once at class loading. A later Locale.setDefault
    // does not change them.
    collatorIgnoreCase = Collator.getInstance(defLocale);
    // PRIMARY strength compares base letters only, so case and, in most locales, accents are
    // ignored. TERTIARY also tells case apart.
    collatorIgnoreCase.setStrength(Collator.PRIMARY);
    collatorCaseSensitive = Collator.getInstance(defLocale);
    collatorCaseSensitive.setStrength(Collator.TERTIARY);
    // Compile the URL regular expression pattern
    VALID_URL_PATTERN = Pattern.compile(VALID_URL_REGEXP);
  }

  /**
   * Validate that the URL is a valid one. Any #anchor portion of the URL is
   * ignored for the validation.
   * 
   * @param url
   *          The url to be validated
   * @return true if the url is valid
   */
  public static boolean isValidURL(String url)
  {
    boolean valid = false;
    
    // isEmpty trims, so null, "" and whitespace-only input are all invalid.
    if (!isEmpty(url))
    {
      // If we have a #anchor deal with it
      int indexOfHash = url.indexOf("#");
      // Everything from the first '#' on is dropped before matching, so whitespace inside a
      // fragment does not fail validation.
      if (indexOfHash > -1)
      {
        // Strip off the anchor
        url = url.substring(0, indexOfHash);
      }
      
      // Build a URL
      Matcher matcher = VALID_URL_PATTERN.matcher(url);
      valid = matcher.matches();
    }

    return valid;
  }

  /**
   * Validates a uri.
   * 
   * @param uri
   *          The uri to be validated
   * @return true if valid, false if invalid.
   */
  public static boolean isValidURI(String uri)
  {
    boolean valid = false;

    if (!isEmpty(uri))
    {
      if (uri.startsWith("/") && !uri.startsWith("//"))
      {
        String url = "http:/" + uri;
        valid = isValidURL(url);
      }
      else
      {
        // The prefix always supplies a valid scheme, so the result depends only on whether the
        // text before any '#' contains whitespace.
        valid = isValidURL("http://" + uri);
      }
    }

    return valid;
  }

  /**
   * Returns a new string resulting from replacing all occurrences of the given
   * pattern with the given value within the given search string but starting
   * at the specified index.
   * 
   * <p>
   * For example,<br/>
   * <code>replace("?='?',?=?,?,?=?", "?", String.valueOf(true))</code>
   * will return the following string<br/>
   * <code>"true='true',true=true,true,true=true"</code>.
   * </p>
   * 
   * @param str
   *          the search string to search thru for the given pattern.
   * @param pat
   *          the pattern string to search for within the search string.
   * @param val
   *          the value to replace the occurrences of the pattern with.
   * @param start
   *          The index at which to being replacing the pattern string.
   * @return a string with the pattern string replaced by the given value.
   */
  public static String replace(String str, String pat, String val, int start)
  {
    // A null value is inserted as the text "null", because String.valueOf(Object) maps null to
    // that string.
    if (val == null)
    {
      val = String.valueOf(val);
    }
    // Occurrences before start are left as they are. str and pat must be non-null.
    int index = str.indexOf(pat, start);
    while ((index >= 0) && (pat.length() > 0))
    {
      // Each match rebuilds the whole string, so cost grows with length times the number of
      // matches.
      StringBuilder buf = new StringBuilder(str.length());
      buf.append(str.substring(0, index));
      buf.append(val);
      buf.append(str.substring(index + pat.length()));

      str = buf.toString();

      // The search resumes after the inserted value, so a replacement is never rescanned.
      // Replacing "a" with "aa" in "a" gives "aa" instead of looping.
      index = str.indexOf(pat, index + val.length());
    }
    return str;
  }

  /**
   * Returns a new string resulting from replacing all occurrences of the given
   * pattern with the given value within the given search string but starting
   * at the specified index.
   * 
   * <p/>
   * <p/>
   * For example,<br/>
   * <code>replace("?='?',?=?,?,?=?", "?", true)
   * </code>
   * <p/>
   * will return the following string<br/>
   * <code>"true='true',true=true,true,true=true"</code>.
   * </p>
   * 
   * @param str
   *          the search string to search thru for the given pattern.
   * @param pat
   *          the pattern string to search for within the search string.
   * @param val
   *          the value to replace the occurrences of the pattern with.
   * @param start
   *          The index at which to being replacing the pattern string.
   * @return a string with the pattern string replaced by the given value.
   */
  public static String replace(String str, String pat, int val, int start)
  {
    return replace(str, pat, String.valueOf(val), start);
  }

  /**
   * Returns a new string resulting from replacing all occurrences of the given
   * pattern with the given value within the given search string.
   * 
   * <p>
   * For example,<br/>
   * <code>replace("?='?',?=?,?,?=?", "?", String.valueOf(true))</code>
   * will return the following string<br/>
   * <code>"true='true',true=true,true,true=true"</code>.
   * </p>
   * 
   * @param str
   *          the search string to search thru for the given pattern.
   * @param pat
   *          the pattern string to search for within the search string.
   * @param val
   *          the value to replace the occurrences of the pattern with.
   * @return a string with the pattern string replaced by the given value.
   */
  public static String replace(String str, String pat, String val)
  {
    return replace(str, pat, val, 0);
  }

  /**
   * Returns a new string resulting from replacing all occurrences of the given
   * pattern with the given value within the given search string.
   * 
   * <p>
   * For example,<br/>
   * 
   * <code>replace("?='?',?=?,?,?=?", "?", true)</code>
   * <p>
   * will return the following string<br/>
   * <code>"true='true',true=true,true,true=true"</code>.
   * </p>
   * </p>
   * 
   * @param str
   *          the search string to search thru for the given pattern.
   * @param pat
   *          the pattern string to search for within the search string.
   * @param val
   *          the value to replace the occurrences of the pattern with.
   * @return a string with the pattern string replaced by the given value.
   */
  public static String replace(String str, String pat, int val)
  {
    return replace(str, pat, String.valueOf(val), 0);
  }

  /**
   * Replace all characters in this string with the specified character.
   * 
   * @param str
   *          The string to replace.
   * @param chr
   *          The replacement character.
   * @return A string filled with the same number of the specified character as
   *         the amount of characters in the given string.
   */
  public static String replace(String str, char chr)
  {
    // Null in, null out. The result has the same length, so an empty string stays empty.
    if (str == null)
    {
      return null;
    }

    int len = str.length();
    char buf[] = new char[len];

    for (int i = 0; i < len; i++)
    {
      buf[i] = chr;
    }
    return new String(buf, 0, len);
  }

  /**
   * Get the count of occurrences of a given character within a String.
   * 
   * @param chr
   *          The character to get the count of.
   * @param str
   *          The String to search thru looking at occurrences of chr.
   * @return The count of the character based on occurrences of chr thru str.
   */
  public static int countOf(char chr, String str)
  {
    int count = 0;
    // Exact, case-sensitive char match. A null str throws.
    char[] chars = str.toCharArray();
    int len = chars.length;
    for (char aChar : chars)
    {
      if (aChar == chr)
      {
        ++count;
      }
    }
    return count;
  }

  /**
   * Return an ordinal number.
   * 
   * <p>
   * For example,<br/>
   * <code>StringUtil.ordString(31)</code>
   * will return the following string<br/>
   * <code>"31st"</code>.
   * </p>
   * 
   * @param i
   *          the number to convert to an ordinal string.
   * @return the ordinal number string value.
   */
  public static String ordString(int i)
  {
    String str = String.valueOf(i);

    // Only the decimal suffix matters: 11, 12, 13, 111 and 112 take "th", while 21, 101 and 122
    // take "st", "st" and "nd". The sign is kept, so -1 gives "-1st".
    String ord = "th";
    if (str.endsWith("1"))
    {

      if (!str.endsWith("11"))
      {
        ord = "st";
      }

    }
    else if (str.endsWith("2"))
    {

      if (!str.endsWith("12"))
      {
        ord = "nd";
      }

    }
    else if (str.endsWith("3"))
    {

      if (!str.endsWith("13"))
      {
        ord = "rd";
      }

    }

    return str + ord;
  }

  /**
   * Left-pads the given value with the pad character up to the given length.
   */
  public static String pad(String val, int length, char c)
  {
    int len = val.length();
    // Never truncates: a value already at or over length comes back unchanged. pad("7", 3, '0')
    // gives "007".
    if (len >= length)
    {
      return val;
    }

    StringBuilder buf = new StringBuilder();
    for (int i = len; i < length; ++i)
    {
      buf.append(c);
    }
    buf.append(val);
    return buf.toString();

  }

  /**
   * Check if this string contains only an integer value.
   * 
   * @param val
   *          The string to check
   * @return False if this string is not an integer. True otherwise.
   */
  public static boolean isInt(String val)
  {
    try
    {
      // Integer.parseInt rejects null, surrounding spaces, decimals and values beyond the int
      // range such as "2147483648" with NumberFormatException, so all of these give false.
      Integer.parseInt(val);
      return true;
    }
    catch (NumberFormatException e)
    {
      return false;
    }
  }

  /**
   * Check if this string contains any special characters excluding
   * '<code>-</code>' or '<code>_</code>'.
   * 
   * @param str
   *          The string to check.
   * @return True if this string contains special characters. False otherwise.
   */
  public static boolean hasSpecialChars(String str)
  {
    int len = str.length();
    for (int i = 0; i < len; ++i)
    {
      char c = str.charAt(i);
      // Letters and digits are judged by Unicode, so accented and other non-ASCII letters are not
      // special, while whitespace is.
      if (c != '-' && c != '_' && !Character.isLetterOrDigit(c))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Get the special characters excluding '<code>-</code>' and '<code>_</code>'.
   * 
   * @return The printable ASCII special characters.
   */
  public static String getSpecialChars()
  {
    // Built once and cached in a static field. Concurrent first calls may each build it, and every
    // build yields the same string.
    if (specialChars == null)
    {
      StringBuilder buf = new StringBuilder(128);
      for (char c = 0; c < ((char) 128); c++)
      {
        // Keeps printable ASCII punctuation and the space. Control characters, including 127,
        // letters, digits, '-' and '_' are left out.
        if (c != '-' && c != '_' && !Character.isLetterOrDigit(c)
            && !Character.isISOControl(c) && c != (char) 127)
        {
          buf.append(c);
        }
      }
      specialChars = buf.toString();
    }
    return specialChars;
  }

  /**
   * Check if this string contains any special characters excluding those in the
   * <code>okStr</code> parameter.
   * 
   * @param str
   *          The string to check.
   * @param okStr
   *          The characters that are okay to have in <code>str</code>.
   * @return True if this string contains special characters. False otherwise.
   */
  public static boolean hasSpecialChars(String str, String okStr)
  {
    int len = str.length();
    if (okStr == null)
    {
      okStr = "";
    }
    for (int i = 0; i < len; ++i)
    {
      char c = str.charAt(i);
      // Unlike the one-argument form, '-' and '_' count as special here unless listed in okStr. A
      // null okStr allows only letters and digits.
      if (!Character.isLetterOrDigit(c) && okStr.indexOf(c) == -1)
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Remove special characters from the String.
   * 
   * @param str
   *          The string to remove special characters from.
   * 
   * @return A String without special characters.
   */
  public static String stripSpecialChars(String str)
  {
    return stripSpecialChars(str, null);
  }

  /**
   * Remove special characters from the String.
   * 
   * @param str
   *          The string to remove special characters from.
   * @param okStr
   *          The characters that are okay to have in <code>str</code>.
   * @return A String without special characters.
   */
  public static String stripSpecialChars(String str, String okStr)
  {
    // A null input comes back as null, not as an empty string.
    if (str != null)
    {
      StringBuilder buffer = new StringBuilder();

      if (okStr == null)
      {
        okStr = "";
      }

      int len = str.length();
      for (int i = 0; i < len; ++i)
      {
        char c = str.charAt(i);
        if (Character.isLetterOrDigit(c) || okStr.indexOf(c) != -1)
        {
          buffer.append(c);
        }
      }

      return buffer.toString();
    }

    return str;
  }

  /**
   * Check if the string is a valid XML token, meaning, the string will work as
   * an XML element. Number digits, dashes, periods are allowd.
   * 
   * @param str
   *          The string to test whether or not it is a valid XML token. Returns
   *          a boolean with the boolean value that determines if the string is
   *          a valie XML element.
   * @return Returns true if the String is a valid XML token.
   */
  public static boolean isValidXmlToken(String str)
  {
    // By default '.', ':', '_' and '-' are allowed after the first character.
    return isValidXmlToken(str, ".:_-");
  }

  /**
   * Check if the string is a valid XML token, meaning, the string will work as
   * an XML element. Number digits are allowed but the string cannot start with
   * a number, and no special characters are allowed except those in the
   * <code>okStr</code> parameter.
   * 
   * @param str
   *          The string to test whether or not it is a valid XML token.
   * @param okStr
   *          The special characters that are okay to have in <code>str</code>.
   * 
   * @return Returns true if the String is a valid XML token, false otherwise.
   */
  public static boolean isValidXmlToken(String str, String okStr)
  {
    if (okStr == null)
    {
      okStr = "";
    }

    if (str == null || str.length() == 0)
    {
      return false;
    }

    // can't start with xml
    if (str.toLowerCase().startsWith("xml"))
    {
      return false;
    }

    // can't start with a digit
    if (Character.isDigit(str.charAt(0)))
    {
      return false;
    }

    // character is not a letter
    if (!Character.isLetter(str.charAt(0)))
    {
      return false;
    }

    // Only the characters after the first can still fail here, since the first is already known to
    // be a letter.
    if (hasSpecialChars(str, okStr))
    {
      // found special character
      if (logCat.isDebugEnabled())
      {
        logCat.debug("String: " + str + " is not a valid XML token");
      }
      return false;
    }

    return true;
  }

  /**
   * Check if the string has any of the characters in <code>checkString</code>
   * string.
   * 
   * @param str
   *          The string to check if it has any characters from
   *          <code>checkString</code>
   * @param checkString
   *          The string to check if any of its characters appear in
   *          <code>str</code>
   * @return Returns <code>true</code> if any of the characters in
   *         <code>checkString</code> exist in <code>str</code>,
   *         <code>false</code> otherwise.
   */
  public static boolean hasChars(String str, String checkString)
  {
    int length = str.length();
    for (int i = 0; i < length; ++i)
    {
      char c = str.charAt(i);
      if (checkString.indexOf(c) != -1)
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Check if this string has any white spaces in it.
   * 
   * @param s
   *          The string to check.
   * @return Returns true if the String contains white space, false otherwise.
   */
  public static boolean hasWhitespace(String s)
  {
    int length = s.length();
    for (int i = 0; i < length; ++i)
    {
      if (Character.isWhitespace(s.charAt(i)))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Convert a byte to a hex string.
   * 
   * @param b
   *          Byte to convert to a hex string.
   * @return A string of two hex characters representing the byte.
   */
  public static String byteToHex(byte b)
  {
    char hexDigit[] =

    {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
        'f'};

    // The mask drops the sign bits the shift copies in for negative bytes: (byte) 0xAF is -81, -81
    // >> 4 is -6, and -6 & 0x0f is 10, so the result is "af".
    char[] array =

    {hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f]};

    return new String(array);
  }

  /**
   * Compares two Strings, handling nulls and empty Strings. Null Strings
   * compare less than empty Strings which compare less than all other Strings
   * based on a character-by-character comparison.
   * 
   * @param sa
   *          The first String to compare
   * @param sb
   *          The second String to compare
   * @param ignoreCase
   *          true if the comparison is case-insensitive, false otherwise
   * @return greater than 0 if sa is greater than sb, 0 if sa is equal to sb or
   *         if both sa and sb are null or empty, and less than 0 if sa is less
   *         than sb.
   */
  public static int compare(String sa, String sb, boolean ignoreCase)
  {
    // come up with a consistent ordering for nulls, even if not
    // locale specific. The number of objects is small enough
    // that this shouldn't hurt performance.
    if (sa == null && sb == null)
    {
      return 0;
    }

    // null sorts before everything, including the empty string.
    if (sa == null)
    {
      return -1;
    }

    if (sb == null)
    {
      return 1;
    }

    // Identical instances skip the comparison. Equal but distinct strings still reach the
    // character comparison.
    if (sa == sb)
    {
      return 0;
    }

    // compare the strings character by character
    if (ignoreCase)
    {
      return sa.compareToIgnoreCase(sb);
    }
    else
    {
      return sa.compareTo(sb);
    }
  }

  /**
   * Compares two Strings, handling nulls and empty Strings. Null Strings
   * compare less than empty Strings which compare less than all other Strings
   * based on locale specific locale-by-locale comparison.
   * 
   * @param sa
   *          The first String to compare
   * @param sb
   *          The second String to compare
   * @param ignoreCase
   *          true if the comparison is case-insensitive, false otherwise
   * @return greater than 0 if sa is greater than sb, 0 if sa is equal to sb or
   *         if both sa and sb are null or empty, and less than 0 if sa is less
   *         than sb.
   */
  public static int compareLocale(String sa, String sb, boolean ignoreCase)
  {
    if (ignoreCase)
    {
      return compare(sa, sb, collatorIgnoreCase);
    }
    else
    {
      return compare(sa, sb, collatorCaseSensitive);
    }
  }

  /**
   * compares two strings (handling nulls and empty strings less than all) using
   * the passed in collator to compare the two strings (locale specific compare)
   * 
   * @param sa
   *          the first string to compare
   * @param sb
   *          the second string to compare
   * @param collator
   *          the locale specific collator to compare the strings, handles the
   *          ignore case comparison
   * @return greater than 0 if sa is greater than sb, 0 if sa is equal to sb or
   *         if both sa and sb are null or empty, and less than 0 if sa is less
   *         than sb.
   */
  public static int compare(String sa, String sb, Collator collator)
  {
    if (sa == null && sb == null)
    {
      return 0;
    }

    if (sa == null)
    {
      return -1;
    }

    if (sb == null)
    {
      return 1;
    }

    if (sa == sb)
    {
      return 0;
    }

    return collator.compare(sa, sb);
  }

  /**
   * Compare for equality two strings, preserving case in the comparison.
   * 
   * @param sa
   *          The first String to compare
   * @param sb
   *          The second String to compare
   * @return true if string are equal, false otherwise
   */
  public static boolean equals(String sa, String sb)
  {
    return compare(sa, sb, false) == 0;
  }

  /**
   * Compare for equality two strings, preserving case in the comparison.
   * 
   * @param sa
   *          The first String to compare
   * @param sb
   *          The second String to compare
   * @param nullEqualsEmpty
   *          true if null is treated as ""
   * @return true if string are equal, false otherwise
   */
  public static boolean equals(String sa, String sb, boolean nullEqualsEmpty)
  {
    // isEmpty trims, so with nullEqualsEmpty set, null, "" and "  " all match each other. Without
    // it, "  " and "" differ.
    return (nullEqualsEmpty && isEmpty(sa) && isEmpty(sb))
        || StringUtil.equals(sa, sb);
  }

  /**
   * Compare a StringBuffer or StringBuilder to a String for equality.
   * 
   * @param strBuf
   *          the string buffer to compare
   * @param str
   *          the String to compare
   * @param ignoreCase
   *          true if the comparison is case-insensitive
   * @return true if both have the same length and are equal, false otherwise.
   *         Appendables that are not CharSequences never compare equal.
   */
  public static boolean equals(Appendable strBuf, String str, boolean ignoreCase)
  {
    // get the length of a StringBuffer or StringBuilder via CharSequence
    int len1 = strBuf instanceof CharSequence ? ((CharSequence) strBuf).length()
        : -1;
    // A non-CharSequence gives -1, which never equals a String length, so such Appendables are
    // never equal. The length test also avoids building a String for plain mismatches.
    int len2 = str.length();
    if (len1 != len2) // different length strings can't be equal
    {
      return false;
    }

    return compare(strBuf.toString(), str, ignoreCase) == 0;
  }

  /**
   * Create a comma separated string value for the array.
   * 
   * @param values
   *          the values to join
   * @return comma separated String.
   */
  public static String valueOf(Object[] values)
  {
    StringBuilder buf = new StringBuilder();
    boolean addSeparator = false;

    for (Object value : values)
    {
      if (addSeparator)
      {
        buf.append(", ");
      }
      else
      {
        addSeparator = true;
      }
      // Each element must be non-null, and an empty array gives "". {1, 2, 3} gives "1, 2, 3".
      buf.append(value.toString());
    }

    return buf.toString();
  }

  /**
   * Locates the index of the first occurrence of the <code>target</code> string
   * in the specified <code>src</code> <code>fromIndex</code> position.
   * 
   * @param src
   *          The source <code>String</code> to perform search.
   * @param target
   *          The target <code>String</code> to be searched.
   * @param fromIndex
   *          The index position to start the search.
   * @param ignoreCase
   *          A boolean flag. If true the <code>src</code> and
   *          <code>target</code> Strings are searched without regard to case.
   * @return The index of the located target or -1 if not found. The return
   *         value will return the same value as the
   *         <code>java.lang.String.IndexOf()</code> method if ignoreCase is set
   *         to <code>false</code>.
   */
  public static int indexOf(String src, String target, int fromIndex,
      boolean ignoreCase)
  {
    if (ignoreCase)
    {
      // simple brute force search, as used in
      // java.lang.String methods
      int srcLength = src.length();
      int targetLength = target.length();
      // A target longer than src makes max negative, so the loop never runs and -1 is returned.
      int max = srcLength - targetLength;

      if (fromIndex < 0)
      {
        fromIndex = 0;
      }
      else if (fromIndex >= srcLength)
      {
        return -1;
      }

      // Characters are folded one at a time with Character.toLowerCase, so matches that need
      // multi-character case mapping are not found.
      nextPosition:
      for (int i = fromIndex; i <= max; i++)
      {
        // Compare the target at the current position
        /* ignore checkstyle */
        for (int n = targetLength, j = i, k = 0; n-- != 0;)
        /* ignore checkstyle */
        {
          // if no match then try next position
          if (Character.toLowerCase(src.charAt(j++)) != Character
              .toLowerCase(target.charAt(k++)))
          {
            continue nextPosition;
          }
        }
        return i;
      }
      return -1; // not found
    }
    else
    {
      // use the java.lang.String method index of
      return src.indexOf(target, fromIndex);
    }
  }

  /**
   * Locates the last occurrence of the <code>target</code> string in the
   * specified <code>src</code> <code>fromIndex</code> position.
   * 
   * @param src
   *          The source <code>String</code> to perform search.
   * @param target
   *          The target <code>String</code> to be searched.
   * @param fromIndex
   *          The index position to start the search.
   * @param ignoreCase
   *          A boolean flag. If true the <code>src</code> and
   *          <code>target</code> Strings are searched without regard to case.
   * @return The index of the located target or -1 if not found. The return
   *         value will return the same value as the
   *         <code>java.lang.String.lastIndexOf()</code> method if ignoreCase is
   *         set to <code>false</code>.
   */
  public static int lastIndexOf(String src, String target, int fromIndex,
      boolean ignoreCase)
  {

    if (ignoreCase)
    {
      // simple brute force search, as used in
      // java.lang.String.lastIndexOf() methods
      int srcLength = src.length();
      int targetLength = target.length();

      if (fromIndex < 0)
      {
        return -1;
      }
      // Clamping to srcLength - targetLength keeps the inner loop inside src. If target is longer
      // than src this goes negative and the search returns -1.
      if (fromIndex >= srcLength - targetLength)
      {
        fromIndex = srcLength - targetLength;
      }

      // Empty string always matches.
      if (targetLength == 0)
      {
        return fromIndex;
      }

      for (int i = fromIndex; i >= 0; i--)
      {
        // Look for target at current location
        /* ignore checkstyle */
        for (int n = targetLength, j = i, k = 0; Character.toLowerCase(src
            .charAt(j++)) == Character.toLowerCase(target.charAt(k++));)
        /* ignore checkstyle */
        {
          // Returns once all targetLength characters have matched. A mismatch ends the inner loop
          // and the next earlier position is tried.
          if (--n <= 0)
          {
            return i;
          }
        }
        // try next location
      }
      return -1;
    }
    else
    {
      // just use the java.lang.String lastIndexOf method
      return src.lastIndexOf(target, fromIndex);
    }
  }

  /**
   * Returns the index within the given String buffer of the first occurrence of
   * the specified character.
   * 
   * If a character with value <code>ch</code> occurs in the character sequence
   * represented by the <code>buf</code> object, then the index of the first
   * such occurrence is returned -- that is, the smallest value <i>k</i> such
   * that:
   * 
   * <pre>
   * this.charAt(k) == ch
   * </pre>
   * 
   * is true. If no such character occurs in this string, then <code>-1</code>
   * is returned.
   * 
   * @param ch
   *          a character.
   * @param buf
   *          the <code>CharSequence</code> to search.
   * @return the index of the first occurrence of the character in the
   *         <code>buf</code> string, or <code>-1</code> if there is no such
   *         occurrence.
   */
  public static int indexOf(char ch, CharSequence buf)
  {
    return indexOf(ch, buf, 0);
  }

  /**
   * Returns the index within the given String buffer of the first occurrence of
   * the specified character.
   * 
   * The integer returned is the smallest value <i>k</i> for which:
   * 
   * <pre>
   * k &gt;= fromIndex &amp;&amp; k &lt; buf.length() &amp;&amp; buf.charAt(k) == ch
   * </pre>
   * 
   * If no such value of <i>k</i> exists, then <code>-1</code> is returned.
   * 
   * @param ch
   *          a character.
   * @param buf
   *          the <code>CharSequence</code> to search.
   * @param fromIndex
   *          the index to start the search from.
   * @return the index of the first occurrence of the character in the character
   *         sequence represented by the <code>buf</code> object that is greater
   *         than or equal to <code>fromIndex</code>, or <code>-1</code> if
   *         there is no such occurrence.
   */
  public static int indexOf(char ch, CharSequence buf, int fromIndex)
  {
    int len = buf.length();
    // A fromIndex at or past the end returns -1 without reading buf.
    for (int i = fromIndex; i < len; ++i)
    {
      if (buf.charAt(i) == ch)
      {
        return i;
      }
    }
    return -1;
  }

  /**
   * Compare two strings for numeric order.
   * 
   * @param sa
   *          the first decimal integer string
   * @param sb
   *          the second decimal integer string
   * @return The value <code>0</code> if the int value of <code>sa</code> is
   *         numerically equal to the int value of <code>sb</code>; a value less
   *         than <code>0</code> if the int value of <code>sa</code> is
   *         numerically less than the int value of <code>sb</code>; a value
   *         greater than <code>0</code> if the int value of <code>sa</code> is
   *         numerically greater than the int value of <code>sb</code>;
   */
  public static int compareInts(String sa, String sb)
  {
    // come up with a consistent ordering for nulls, even if not
    // locale specific. The number of objects is small enough
    // that this shouldn't hurt performance.
    if (sa == null && sb == null)
    {
      return 0;
    }

    if (sa == null)
    {
      return -1;
    }

    if (sb == null)
    {
      return 1;
    }

    // Throws NumberFormatException for text that is not a decimal int, including values outside
    // the int range. Only null gets special ordering.
    int ia = Integer.parseInt(sa, 10);
    int ib = Integer.parseInt(sb, 10);

    // Compared rather than subtracted, because ia - ib overflows for values far apart, such as
    // Integer.MIN_VALUE and 1, and would flip the sign.
    if (ia < ib)
    {
      return -1;
    }

    if (ia > ib)
    {
      return 1;
    }

    return 0;
  }

  /**
   * Get a string version of the given Throwable, including the stack trace.
   * 
   * @param t
   *          the throwable to print
   * @return String with throwable and stack trace.
   */
  public static String toStringWithStackTrace(Throwable t)
  {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    t.printStackTrace(pw);
    // Flushed so buffered output reaches the StringWriter before it is read.
    pw.flush();
    return sw.toString();
  }

  /**
   * Use this method to remove the occurrences of trimChar from the beginning of
   * the input String s.
   * 
   * @param s
   *          the string to trim
   * @param trimChar
   *          the character to remove
   * @return the string without the leading trimChar characters
   */
  public static String trimLeadingChar(String s, char trimChar)
  {
    StringBuilder sb = new StringBuilder(s);
    boolean needToTrim = false;
    int deleteIndex;

    // Stops at the first other character: "00120" with '0' gives "120", and a string made only of
    // trimChar gives "".
    for (deleteIndex = 0; deleteIndex < s.length()
        && sb.charAt(deleteIndex) == trimChar; deleteIndex++)
    {
      needToTrim = true;
    }

    if (needToTrim)
    {
      // Back up the deleteIndex so that it is referencing the first
      // non-space character after the spaces are deleted
      sb = sb.delete(0, deleteIndex--);
    }

    return sb.toString();
  }

  /**
   * Use this method to remove the occurrences of trimChar at the end of the
   * input String s.
   * 
   * @param s
   *          the string to trim
   * @param trimChar
   *          the character to remove
   * @return the string without the trailing trimChar characters
   */
  public static String trimTrailingChar(String s, char trimChar)
  {
    StringBuilder sb = new StringBuilder(s);
    boolean needToTrim = false;
    int deleteIndex;

    // "1.500" with '0' gives "1.5". The loop ends one position before the run, hence the increment
    // below.
    for (deleteIndex = s.length() - 1; deleteIndex >= 0
        && sb.charAt(deleteIndex) == trimChar; deleteIndex--)
    {
      needToTrim = true;
    }

    if (needToTrim)
    {
      // Advance the deleteIndex so that it is referencing the first
      // trimChar of the run of trimChars at the end of the string s.
      ++deleteIndex;
      sb = sb.delete(deleteIndex, s.length());
    }

    return sb.toString();
  }

  public static String removeDuplicateTokens(String tokens)
  {
    // StringTokenizer treats each delimiter character separately, so ", " splits on commas and on
    // spaces alike.
    return removeDuplicateTokens(tokens, ", ");
  }

  public static String removeDuplicateTokens(String tokens, String delim)
  {
    StringTokenizer st = null;
    if (delim != null)
    {
      st = new StringTokenizer(tokens, delim, false);
    }
    else
    {
      // A null delimiter falls back to StringTokenizer's whitespace set.
      st = new StringTokenizer(tokens);
    }

    Set<String> h = new HashSet<String>();
    StringBuilder newTokens = new StringBuilder();

    while (st.hasMoreTokens())
    {
      String name = st.nextToken();
      // Matching is exact and case-sensitive, so "A" and "a" are both kept.
      h.add(name);
    }

    // Output follows HashSet order, not input order, and every token, the last one included, is
    // followed by one space. "a, b, a" yields "a" and "b" in either order.
    for (String s : h)
    {
      newTokens.append(s).append(' ');
    }

    return newTokens.toString();
  }

  public static String[] tokenize(String string)
  {
    return tokenize(string, null);
  }

  public static String[] tokenize(String string, String delim)
  {
    StringTokenizer st = null;
    if (delim != null)
    {
      st = new StringTokenizer(string, delim, false);
    }
    else
    {
      st = new StringTokenizer(string);
    }

    List<String> tokenList = new ArrayList<String>();

    // Runs of delimiters produce no empty tokens: "a,,b" with "," gives {"a", "b"}, and an empty
    // string gives an empty array.
    while (st.hasMoreTokens())
    {
      String token = st.nextToken();
      tokenList.add(token);
    }

    return tokenList.toArray(new String[tokenList.size()]);
  }

  public static String stringTokens(String[] tokens, String op)
  {
    StringBuilder sBuf = new StringBuilder();

    for (String token : tokens)
    {
      // Null and blank tokens are skipped with no separator added for them, and kept tokens are
      // not trimmed. {"a", " ", "b"} with "&" gives "a&b".
      if (token == null || token.trim().length() == 0)
      {
        continue;
      }

      // A separator only goes between kept tokens, so it never leads or trails.
      if (sBuf.length() != 0)
      {
        sBuf.append(op);
      }

      sBuf.append(token);
    }
    return sBuf.toString();
  }

  public static String[] slice(String str, int chunkSize)
  {
    List<String> chunkList = new ArrayList<String>();
    String remainingStr = str;
    // chunkSize must be at least 1. Every chunk but the last has exactly chunkSize characters:
    // "abcdefg" with 3 gives {"abc", "def", "g"}, and an empty string gives one empty chunk.
    while (remainingStr.length() > chunkSize)
    {
      String chunk = remainingStr.substring(0, chunkSize);
      chunkList.add(chunk);
      remainingStr = remainingStr.substring(chunkSize);
    }
    chunkList.add(remainingStr);
    return chunkList.toArray(new String[chunkList.size()]);

  }

  /**
   * Only static members, so no instances are created.
   */
  private StringUtil()
  {
  }

  /**
   * <p>Validate an object name.</p>
   * <p>
   * The object names must start with a letter or digit and end with a letter
   * or digit. In between, letters, digits, space characters and the following
   * punctuation marks are allowed:
   * </p>
   * <p>- ( ) + , = ; ! # @ $ _ %</p>
   * 
   * @param objName
   *          name to validate
   * @return <code>true</code> if name is valid
   */
  public static boolean isValidObjectName(String objName)
  {
    boolean retVal = false;

    // Because length > 0 here, the empty case of hasNonObjNameChar is never reached from this
    // method.
    if (objName != null && objName.length() > 0)
    {
      // A single letter or digit passes, since it is both the first and the last character.
      if (Character.isLetterOrDigit(objName.charAt(0))
          && Character.isLetterOrDigit(objName.charAt(objName.length() - 1)))
      {
        if (!hasNonObjNameChar(objName))
        {
          retVal = true;
        }
      }

    }
    return retVal;
  }

  /**
   * Helper method for isValidObjectName(String). Checks the string for characters other
   * than letters, digits, spaces, plus valid punctuations
   * 
   * @param objName
   *          the string to check
   * @return true if the string is null or empty or contains any character that
   *         is neither a letter or digit or space or valid punctuation
   */
  private static boolean hasNonObjNameChar(String objName)
  {
    boolean retVal = false;
    if (objName != null && objName.length() > 0)
    {
      // valid punctuation for object names
      String validObjectNameChars = "-()+,=;!#@$_%";

      char[] objNameAsCharArray = objName.toCharArray();
      for (char aNameAsCharArray : objNameAsCharArray)
      {
        // isSpaceChar accepts Unicode space separators but not tabs or line breaks, so those make
        // a name invalid.
        if (!Character.isLetterOrDigit(aNameAsCharArray)
            && !Character.isSpaceChar(aNameAsCharArray)
            && !(validObjectNameChars.indexOf(aNameAsCharArray) >= 0))
        {
          retVal = true;
          break;
        }
      }
    }
    else
    {
      // A null or empty string counts as containing an invalid character.
      retVal = true;
    }
    return retVal;
  }

  /**
   * Checks the given String for non US ASCII characters
   * 
   * @param s
   *          the String to check
   * @return true if the String contains any non US ASCII character
   */
  public static boolean hasNonUsAsciiChars(String s)
  {
    int strlen = s.length();
    for (int i = 0; i < strlen; i++)
    {
      char c = s.charAt(i);
      // The NUL character is reported as well, so only values 1 to 127 count as US ASCII here.
      if (c < 1 || c > 127)
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Converts a Java-style constant name to a ''constant'' name. For example,
   * JavaShock becomes JAVA_SHOCK.
   * 
   * @param javaName
   *          the Java-style constant name
   * @return the constant name
   */
  public static String toConstantCase(String javaName)
  {
    String constantName = null;
    if (javaName != null)
    {
      StringBuilder buf = new StringBuilder();
      boolean betweenWords = false;

      // convert each letter or digit to upper case and insert underscores
      // to separate the words. An upper case first character starts no new word.
      char[] chars = javaName.toCharArray();
      int len = chars.length;
      // Each capital after the first character starts a new word, so runs of capitals split letter
      // by letter: "URLPath" gives "U_R_L_PATH". Any other character only marks a boundary and is
      // dropped, so "my-name" gives "MY_NAME" and "_foo" gives "_FOO".
      for (int i = 0; i < len; i++)
      {
        char c = chars[i];
        if (Character.isLetterOrDigit(c))
        {
          if (Character.isUpperCase(c))
          {
            if (i > 0)
            {
              betweenWords = true;
            }
          }
          else
          {
            c = Character.toUpperCase(c);
          }
          if (betweenWords)
          {
            buf.append('_');
          }
          buf.append(c);
          // Cleared after every kept character, so several separators in a row still give one
          // underscore, and trailing separators add none.
          betweenWords = false;
        }
        else
        {
          betweenWords = true;
        }
      }
      constantName = buf.toString();
    }
    return constantName;
  }

  /**
   * <p>
   * Return <code>true</code> if passed in value is <code>null</code>, a
   * String that is blank after trimming, or an object whose string value is
   * empty.
   * </p>
   * 
   * @param obj
   *          the value to check
   * @return <code>true</code> if the value is empty, <code>false</code> otherwise
   * 
   */
  public static boolean isEmpty(Object obj)
  {
    if (obj == null)
    {
      return true;
      
    }
    
    // Only Strings are trimmed. For other objects the untrimmed toString is checked, so a
    // StringBuilder holding "  " is not empty.
    if (obj instanceof String)
    {
      return ((String) obj).trim().length() == 0;
      
    }
    
    return obj.toString().length() == 0;
  }
  
  

}
