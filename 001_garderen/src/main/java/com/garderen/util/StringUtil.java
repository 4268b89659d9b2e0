package com.garderen.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Useful methods for working with strings.
 */
public final class StringUtil  {

// ----------------------------------------------------------------------------

  private static final String[] EMPTY_STRING_ARRAY = new String[0];

  private static Collator collatorIgnoreCase;
  private static Collator collatorCaseSensitive;

  private static String specialChars;

  static {
    // Both collators use the default locale as it was when the class loaded. Later changes to the
    // default locale do not affect them.
    Locale defLocale = Locale.getDefault();
    collatorIgnoreCase = Collator.getInstance(defLocale);
    // At PRIMARY strength, case differences compare equal; TERTIARY keeps them.
    collatorIgnoreCase.setStrength(Collator.PRIMARY);
    collatorCaseSensitive = Collator.getInstance(defLocale);
    collatorCaseSensitive.setStrength(Collator.TERTIARY);
    specialChars = null;
  }

// ----------------------------------------------------------------------------

  /**
   * Determines if an object is null or has an empty string representation.
   *
   * @param obj the object
   * @return whether the object is null or its string form is empty
   */
  public static boolean isEmpty(Object obj) {
    if (obj == null) {
      return true;
    }
    if (obj instanceof String) {
      return ((String)obj).length() == 0;
    }
    return obj.toString().length() == 0;
  }

  /**
   * Returns the string obtained by replacing, beginning at the specified start
   * position of the string, all occurrences of the specified search string
   * with the specified replacement string.
   *
   * @param str the original string
   * @param pat the String pattern to search for
   * @param val the replacement String
   * @param start the index to start searching at
   *
   * @return this String with replacements made (if any)
   */
  public static String replace(String str,
                               String pat,
                               String val,
                               int start) {
    // A null replacement is inserted as the four characters "null".
    if (val == null) {
      val = String.valueOf(val);
    }

    int index = str.indexOf(pat, start);

    if ((index < 0) || (pat.length() == 0)) {
      return str;
    }

    int patLen = pat.length();
    int valLen = val.length();
    int strLen = str.length();

    StringBuilder buf = new StringBuilder(strLen + valLen);

    // Text before start is copied unchanged, even where it contains the pattern.
    buf.append(str.substring(0, start));

    while (index >= 0) {
      buf.append(str.substring(start, index));
      buf.append(val);
      // Matches do not overlap, because the search resumes after each replaced occurrence.
      // replace("aaa", "aa", "b") gives "ba".
      start = index + patLen;
      index = str.indexOf(pat, start);
    }

    buf.append(str.substring(start, strLen));

    return buf.toString();
  }

  /**
   * Returns the string obtained by replacing, beginning at the specified start
   * position of the string, all occurrences of the specified search string
   * with the specified replacement string.
   *
   * @param str the original string
   * @param pat the String pattern to search for
   * @param val the replacement int
   * @param start the index to start searching at
   *
   * @return this String with replacements made (if any)
   */
  public static String replace(String str,
                               String pat,
                               int val,
                               int start) {
    return replace(str, pat, String.valueOf(val), start);
  }

  /**
   * Returns the string obtained by replacing, beginning at position 0 of the
   * string, all occurrences of the specified search string with the specified
   * replacement string.
   *
   * @param str the original string
   * @param pat the String pattern to search for
   * @param val the replacement String
   *
   * @return this String with replacements made (if any)
   */
  public static String replace(String str,
                               String pat,
                               String val) {
    return replace(str, pat, val, 0);
  }

  /**
   * Returns the string obtained by replacing, beginning at position 0 of the
   * string, all occurrences of the specified search string with the specified
   * replacement string.
   *
   * @param str the original string
   * @param pat the String pattern to search for
   * @param val the replacement int
   *
   * @return this String with replacements made (if any)
   */
  public static String replace(String str,
                               String pat,
                               int val) {
    return replace(str, pat, String.valueOf(val), 0);
  }

  /**
   * Returns the string with the specified character oldChar replaced by the
   * character newChar.
   *
   * @param str the original string
   * @param oldChar the old character
   * @param newChar the new character
   */
  public static String replace(String str, char oldChar, char newChar) {
    int len = str.length();

    StringBuilder bf = new StringBuilder(len);

    for (int i = 0; i < len; i++) {
      char ch = str.charAt(i);
      bf.append((ch == oldChar ? newChar : ch));
    }

    return bf.toString();
  }

  /**
   * Returns a string of the same length as str with every character
   * replaced by the specified char.
   *
   * @param str the original string
   * @param c the replacement char
   */
  public static String replace(String str, char c) {
    int len = str.length();

    StringBuilder bf = new StringBuilder(len);

    for (int i = 0; i < len; i++) {
      bf.append(c);
    }

    return bf.toString();
  }

  /**
   * Returns the number of times the specified char appears in this String.
   *
   * @param c the char to count
   * @return the count of the specified char
   */
  public static int countOf(char c, String str) {
    int count = 0;
    int len = str.length();

    for (int i = 0; i < len; i++) {
      if (str.charAt(i) == c) {
        count++;
      }
    }

    return count;
  }

  public static String ordString(int num) {
    String str = String.valueOf(num);
    String suffix = "th";

    // Endings in 11, 12 and 13 keep "th". 21 gives "21st", 112 gives "112th", and 2 gives "2nd".
    if (str.endsWith("1")) {
      if (!str.endsWith("11"))
        suffix = "st";
    } else if (str.endsWith("2")) {
      if (!str.endsWith("12"))
        suffix = "nd";
    } else if (str.endsWith("3")) {
      if (!str.endsWith("13"))
        suffix = "rd";
    }

    return str + suffix;
  }

  public static String pad(String val, int length, char padChar) {
    int len = val.length();

    if (len >= length) {
      return val;
    }

    // Padding goes on the left. pad("7", 3, '0') gives "007". A value at least length long is
    // returned untruncated.
    StringBuilder buf = new StringBuilder(length + len);

    for (int i = len; i < length; i++) {
      buf.append(padChar);
    }

    buf.append(val);

    return buf.toString();
  }

  public static boolean isInt(String val) {
    try {
      // A null or a blank string, or one with surrounding whitespace, fails to parse, so the
      // result is false.
      Integer.parseInt(val);
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  public static boolean isLong(String val) {
    try {
      Long.parseLong(val);
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * Does not allow chars other than letters, digits, - and _.
   */
  public static boolean hasSpecialChars(String str) {
    int len = str.length();

    for (int i = 0; i < len; i++) {
      char c = str.charAt(i);

      // Character.isLetterOrDigit accepts any Unicode letter or digit, not just ASCII. An empty
      // string has no special characters.
      if (c != '-' && c != '_' && !Character.isLetterOrDigit(c)) {
        return true;
      }
    }

    return false;
  }

  public static String getSpecialChars() {
    // The set is built once and cached. It holds every ASCII character other than letters, digits,
    // '-', '_' and control characters, so it includes the space.
    if (specialChars == null) {
      StringBuilder buf = new StringBuilder(128);

      for (char c = 0; c < 128; c++) {
        if (c != '-' && c != '_' && !Character.isLetterOrDigit(c) &&
            !Character.isISOControl(c) && c != 127) {
          buf.append(c);
        }
      }

      specialChars = buf.toString();
    }

    return specialChars;
  }

  public static boolean hasSpecialChars(String str, String okStr) {
    int len = str.length();

    for (int i = 0; i < len; i++) {
      char c = str.charAt(i);

      // Unlike the one-argument form, '-' and '_' count as special unless they appear in okStr.
      if (!Character.isLetterOrDigit(c) && okStr.indexOf(c) == -1) {
        return true;
      }
    }

    return false;
  }

  public static boolean hasChars(String str, String checkString) {
    int length = str.length();

    for (int i = 0; i < length; i++) {
      char c = str.charAt(i);

      if (checkString.indexOf(c) != -1) {
        return true;
      }
    }

    return false;
  }

  /**
   * Converts the byte to a hex string representation.
   *
   * @param b Byte value to convert
   * @return returns Hex Decimal two character string representation
   */
  public static String byteToHex(byte b) {
    // Returns hex String representation of byte b
    char hexDigit[] = {
      '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
      'a', 'b', 'c', 'd', 'e', 'f'
    };

    // The mask after the shift strips the sign extension of negative bytes. (byte) -1 gives "ff"
    // and 10 gives "0a", always two lowercase digits.
    char[] array = { hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f] };

    return new String(array);
  }

  /**
   * If <br>
   * <code>ignoreCase == false</code> calls
   * <code>sa.compareTo(sb)</code><br>
   * <code>ignoreCase == true</code> calls 
   * <code>sa.compareToIgnoreCase(sb)</code>
   *
   * @param sa First string
   * @param sb Second string
   * @param ignoreCase Whether or not to ignore case.
   * @return Return code of String.compareTo or
   * String.compareToIgnoreCase. Returns 0 if both strings are null,
   * -1 if sa is null, and 1 if sb is null.
   */
  public static int compare(String sa, String sb, boolean ignoreCase) {
    // Null sorts before any string. Two nulls, or the same instance, compare as 0 without calling
    // compareTo.
    if (sa == null && sb == null) {
      return 0;
    } else if (sa == null) {
      return -1;
    } else if (sb == null) {
      return 1;
    } else if (sa == sb) {
      return 0;
    } else if (ignoreCase) {
      return sa.compareToIgnoreCase(sb);
    }

    return sa.compareTo(sb);
  }
  
  /**
   * Compares the strings with a Collator for the default locale. If
   * <code>ignoreCase</code> is true, a primary-strength collator is used,
   * otherwise a tertiary-strength one.
   *
   * @param sa First string
   * @param sb Second string
   * @param ignoreCase Whether or not to ignore case.
   * @return Return value of Collator.compare. Returns 0 if both strings
   * are null, -1 if sa is null, and 1 if sb is null.
   */
  public static int compareLocale(String sa, String sb, boolean ignoreCase) {
    if (ignoreCase) {
      return compare(sa, sb, StringUtil.collatorIgnoreCase);
    } else {
      return compare(sa, sb, StringUtil.collatorCaseSensitive);
    }
  }
  
  /**
   * Using Collator.compare, this method determines what order of emplacement in 
   * relation to one another two strings have. 
   *
   * @param sa First string
   * @param sb Second string
   * @param collator Localized collator to use.
   * @return Return value of Collator.compare. Returns 0 if both strings
   * are null, -1 if sa is null, and 1 if sb is null.
   */
  public static int compare(String sa, String sb, Collator collator) {
    if (sa == null && sb == null) {
      return 0;
    } else if (sa == null) {
      return -1;
    } else if (sb == null) {
      return 1;
    } else if (sa == sb) {
      return 0;
    }
   
    return collator.compare(sa, sb);
    
  }
  
  /**
   * Determines if the two strings have equality, case-sensitive.
   * 
   * @param sa First string
   * @param sb Second string
   * @return return true if the strings have equality
   */
  public static boolean equals(String sa, String sb) {
    return (compare(sa, sb, false) == 0);
  }

  /**
   * Returns whether or not strBuf is equivalent to the specified 
   * String.
   *
   * @param str the String to compare against.
   * @return <code>true</code> if equal, <code>false</code> otherwise
   */
  public static boolean equals(Appendable strBuf, String str, boolean ignoreCase) {
 
    boolean areEqual = false;
    int len1 = (strBuf instanceof CharSequence ? ((CharSequence)strBuf).length() : -1);
    int len2 = str.length();
    
    if (len1 != len2) {
      return false;
    }

    // This is reached only when strBuf is a CharSequence of equal length. Any other Appendable
    // reports length -1 and is never equal.
    if (compare(strBuf.toString(), str, ignoreCase) == 0) {
      areEqual = true;
    }

    return areEqual;
 

  }
  
  /**
   * Convert the specified array of objects to a comma-separated list
   * of strings.
   *
   * @param array Object array to convert
   * @return returns comma-separated list of the objects
   */
  public static String valueOf(Object[] array) {
    StringBuilder buf = new StringBuilder(512);

    String delim = ", ";

    int len = array.length;

    for (Object anArray : array) {
      // A null element makes toString throw.
      buf.append(anArray.toString()).append(delim);
    }

    // The last trailing ", " is removed, so {1, 2} gives "1, 2" and an empty array gives "".
    if (len > 0) {
      int start = (buf.length() - delim.length());
      int end = buf.length();
      buf.delete(start, end);
    }

    return buf.toString();
  }

  /**
   * Returns the index within this string of the first occurrence
   * of the specified substring.  The integer returned is the smallest
   * value <i>k</i> such that:
   * <blockquote><pre>
   * this.startsWith(str, <i>k</i>)
   * </pre></blockquote>
   * is <code>true</code>.
   * 
   * @param   src the original string
   * @param   target the substring to search for.
   * @param   ignoreCase is this search case-insentitive?
   * @return  the index of the first occurrence of the specified substring,
   *          or <code>-1</code> if there is no such occurrence.
   * @exception NullPointerException if <code>str</code> is <code>null</code>.
   */  
  public static int indexOf(String src, String target, int fromIndex, boolean ignoreCase) {
    
    //  If we don't want to do case-insensitive search, just call the indexOf
    // method on the String
    if (!ignoreCase) {
      return src.indexOf(target, fromIndex);
    }    
    
    int srcLength = src.length();
    int targetLength = target.length();

    int max = srcLength - targetLength;

    if (fromIndex < 0) {
        fromIndex = 0;
    } 
    else if (fromIndex >= srcLength) {
      // A start at or past the end returns -1 for any target in the case-insensitive branch.
      return -1;
    }

    outer:
    for (int i = fromIndex; i <= max; i++) {
      
      /* Compare the target against src at position i. */
      int n = targetLength;
      int j = i;
      int k = 0;
      
      while (n-- != 0) {
        // Characters are compared after Character.toLowerCase, one char at a time. A longer target
        // makes max negative, so the loop does not run and the result is -1.
        if (Character.toLowerCase(src.charAt(j++)) != Character.toLowerCase(target.charAt(k++))) {
          continue outer;
        }
      }

      return i;
    }  

    return -1;
  }
  
  /**
   * Returns the index within this string of the last occurrence of the specified substring.
   * 
   * @param   src the original string
   * @param   target the substring to search for.
   * @param   ignoreCase is this search case-insentitive?
   * @return  Returns the index within this string of the last occurrence of the specified
   *          substring, searching backward starting at the specified index. 
   * @exception NullPointerException if <code>str</code> is <code>null</code>.
   */
  public static int lastIndexOf(String src, String target, int fromIndex, boolean ignoreCase) {
    
    //  If we don't want to do case-insensitive search, just call the lastIndexOf
    // method on the String
    if (!ignoreCase) {
      return src.lastIndexOf(target, fromIndex);
    }
    
    int srcLength = src.length();
    int targetLength = target.length();

    // The start is clamped to the last position where target still fits. For a source of length 10
    // and a target of length 3 that is 7.
    if (fromIndex >= srcLength - targetLength) {
        fromIndex = srcLength - targetLength;
    } 
    
    /*
     * Check arguments; return immediately where possible. For
     * consistency, don't check for null str.
     */    
    if (fromIndex < 0) {
        return -1;
    }
    
    /* Empty string always matches. */
    if (targetLength == 0) {
        // An empty target matches at the clamped start.
        return fromIndex;
    }
    
    for (int i = fromIndex; i >= 0; i--) {

      /* Compare the target against src at position i. */
      int n = targetLength;
      int j = i;
      int k = 0;
      
      do {
        if (Character.toLowerCase(src.charAt(j++)) != Character.toLowerCase(target.charAt(k++))) {
          break;
        }
        else if (--n <= 0) {
          return i;
        }
      } while (true);

    }

    return -1;    
  }
  
  /**
   * @return index of the first occurrence of the specified
   * character in buf, or -1 if there is none. 
   */
  public static int indexOf(char c, CharSequence buf) {
    return indexOf(c, buf, 0);
  }

  public static int indexOf(char c, CharSequence buf, int fromIndex) {
    int len = buf.length();

    for (int i = fromIndex; i < len; i++) {
      if (buf.charAt(i) == c) {
        return i;
      }
    }

    return -1;
  }

  /**
   * Return a new String with the specified bytes given
   *
   * @param buffer the array of bytes
   * @param start the start position within the array
   * @param len the length of the new String
   */
  public static String create(byte[] buffer, int start, int len) {
    String result = null;
    
    // The bytes are decoded with the platform default charset.
    result = new String(buffer, start, len);
    
    return result;
  }

  /**
   * Returns a string-representation of the stack trace
   * for the specified throwable object.
   *
   * @param t the Throwable object
   */
  public static String toStringWithStackTrace(Throwable t) {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);

    t.printStackTrace(pw);

    // The flush makes sure everything printed has reached the StringWriter before it is read.
    pw.flush();
    
    return sw.toString();
  }

  //create a string full of numChars copies of ch
  public static final String copies(char ch, int numChars) {
    // A negative numChars makes the StringBuilder constructor throw.
    StringBuilder sb = new StringBuilder(numChars);
    for (int i = 0; i < numChars; i++) {
      sb.append(ch);
    }
    return sb.toString();
  }


  // counts the number of characters in the string that match any characters
  // in the mask string
  // if offset is specified, counts start at offset.
  // example - to count blanks:
  //   String str2 = "blah blah blah"; int countBlanks = StringUtil.countOfCharsInMask(str2, " ", 0);
  public static final int countOfCharsInMask(String aString, String mask, int offset) {
    int count = 0;

    for (int i = offset; i < aString.length(); i++) {
      for (int maskIndex = 0; maskIndex < mask.length(); maskIndex++) {
        // Each mask character is tested separately, so a repeated mask character counts a match
        // more than once. For "aab" with mask "aa", the count is 4.
        if (aString.charAt(i) == mask.charAt(maskIndex)) {
          count++;
        }
      }
    }

    return count;
  }


  // Search beginning at offset, to find the first match of any character *not* in the mask in the string
  // if offset is beyond these constraints, returns -1 (indicating no match found)
  // returns the result as an int
  // Note: does not currently optimize
  public static final int indexOfAnyBut(String aString, String mask, int offset) {

    for (int i = offset; i < aString.length(); i++) {
      boolean hit = false;             //no match found yet
      for (int maskIndex = 0; maskIndex < mask.length(); maskIndex++) {
        if (aString.charAt(i) == mask.charAt(maskIndex)) {
          hit = true;              //found a match, so switch the boolean
        }
      }
      // With an empty mask, the first index at or after offset is returned. An offset at or past
      // the end gives -1.
      if (!hit) {
        return i;
      } //didn't find a match, return i
    }
    return -1;
  }

  // Search beginning at offset, to find the first match of *any* character in the mask in the string
  // if offset is beyond these constraints, returns -1 (indicating no match found)
  // returns the result as an int
  // Note: does not currently optimize
  public static final int indexOfAnyOf(String aString, String mask, int offset) {

    for (int i = offset; i < aString.length(); i++) {
      for (int maskIndex = 0; maskIndex < mask.length(); maskIndex++) {
        if (aString.charAt(i) == mask.charAt(maskIndex)) {
          return i;
        }
      }
    }
    return -1;
  }

    // search for the matching end character marking the end of the string, given
    // the matching start character. This method can handle nested start and end characters
    // can handle embedded quoted strings, and escaped characters
    // The return value is an int. If a match is not found, a -1 is returned.
    // Note: does not currently optimize
    public static final int indexOfMatchingChar(String aString, char opposite,
                                                int offset) 
  {
      // The character at offset is taken as the opener and counts as nesting level 1. Each further
      // opener adds a level and each opposite removes one. For "(a(b)c)" with ')' and offset 0 the
      // result is 6. Without a closing match the result is -1.
      int nest = 1;
      
      // start by moving to position of beginning of respective delimiter
      char    compare = ' ';
      int     index = offset;
      char    match   = aString.charAt(index++);

      // Increment the index beyond the matching start.
      // Search for matches that are not either double quotes or the match/opposite pair
      while ((index < aString.length()) && (nest > 0)) { 
        // String embedded quotes and escaped quotes within a string
        // will mess up the nest counting, so we handle them specially.
      
        compare = aString.charAt(index);        

        // A backslash skips the next character: this index++ plus the one at the loop end. An
        // escaped opener or opposite therefore never changes the nesting.
        if (compare == '\\') {              // handle escapes
          index++;
        } else if (compare == match) {  // nested
          nest++;
        } else if (compare == opposite) {    // possibly done
          nest--;
          if (nest <= 0) {
            return index;
          }
        }
        else if ((compare == '"') &&  // if another quoted section,
                 (match != '"') &&    // and the parameters don't match our
                 (opposite != '"')){  // current quoted section,
          index++;                    // so advance to the end of the quote section
          while ((index < aString.length()) && (nest > 0)) {
            compare = aString.charAt(index);        
            if (compare == '\\') {              // handle escapes
              index++;
            } else if (compare == '"') {    // should exit anyway.
              break;
            }
            index++;
          }
        } else if (compare == '\'' && // if an embedded \'quoted string'\ 
                   match != '\'' && 
                   opposite != '\'') {
          index++;    // advance the next character beyond the quote char ie "\'"
          while ((index < aString.length()) && (nest > 0)) {
            compare = aString.charAt(index);        
            if (compare == '\\') {              // handle any escaped chars "\\"
              index++;
            } else if (compare == '\'') {    // should exit anyway.
              break;
            }
            index++;
          }
        }
        index++;
      }
      // if it passes to here, there was no match.
      return -1;
    }

  /* 
    * remove all occurrences of stripChar from the original string
    */    
  public static final String stripAll(String aString, char stripChar) {
    if ((null == aString) || (0  == aString.length())) {
      // Null, empty, or strings without stripChar are returned as the same instance.
      return aString;
    }
    
    if (-1 == aString.indexOf(stripChar)) {
      return aString;
    }

    char ch = 0x20; // space

    int aStrLength = aString.length();

    StringBuilder stripped = new StringBuilder(aStrLength);
    
    for (int index = 0; index != aStrLength; index++) {
      ch = aString.charAt(index);
      
      if (stripChar != ch) {
        stripped.append(ch);
      }
    }    
    return stripped.toString();
  }

  /* Remove all leading occurrences of stripChar from the original string
     Multiple formats for base and return values are provided below */
  public static final String stripLeading(String aString, char stripChar) {
    if ((null == aString) || (aString.length() == 0)) {
      return aString;
    }
    
    int origStart = 0;
    int index = origStart;
    int length = aString.length();

    for ( ; (index < length) && (stripChar == aString.charAt(index)); index++) {
      // incremented in for more obvious purpose
    }
    
    if (origStart == index) {
      return aString;
    } else if (index == length) {
      // Every character was stripped, so the result is empty.
      return ""; 
    } else {
      return aString.substring(index);
    }    
  }

  /* Remove all leading occurrences of any chars in stripChars from 
     the original string.
     Multiple formats for base and return values are provided below */
  public static final String stripLeading(String aString, String stripChars) {
    if ((null == aString) || (aString.length() == 0)) {
      return aString;
    }
    int origStart = 0;
    int index = origStart;
    int length = aString.length();

    for ( ; (index < length) && 
            (-1 != stripChars.indexOf(aString.charAt(index))); index++) {
      // incremented in for more obvious purpose
    }
    
    if (origStart == index) {
      return aString;
    } else if (index == length) {
      return ""; 
    } else {
      return aString.substring(index);
    }    
  }
  
  // remove all trailing occurrences of stripChar from the original string
  public static final String stripTrailing(String aString, char stripChar) {
    if ((null == aString) || (aString.length() == 0)) {
      return aString;
    }
    
    int origLength = aString.length() - 1; // zero based index
    int length = origLength;

    for ( ; (length >= 0) && (stripChar == aString.charAt(length)); length--) {
      // decremented in for more obvious purpose
    }
    
    if (origLength == length) {
      return aString;
    } else if (length < 0) {
      return ""; 
    } else {
      // Here length is the index of the last kept character. For "ab--" with '-', the result is
      // "ab".
      return aString.substring(0, length + 1);
    }    
  }
  
  //remove all trailing occurrances stripChars from the original string
  public static final String stripTrailing(String aString, String stripChars) {
    if ((null == aString) || (aString.length() == 0)) {
      return aString;
    }
    
    int origLength = aString.length() - 1; // zero based index
    int length = origLength;

    for ( ; (length >= 0) && (-1 != stripChars.indexOf(aString.charAt(length))); 
            length--) {
      // decremented in for more obvious purpose
    }
    
    if (origLength == length) {
      return aString;
    } else if (length < 0) {
      return ""; 
    } else {
      return aString.substring(0, length + 1);
    }    
  }

  /**
   *
   * Escapes a String
   *
   * @param originalString
   * @param specialCharacters
   * @param escapeSequences
   *
   * @return Escaped String
   *
   */
    public static String escape(String originalString,
                              String specialCharacters,
                              String[] escapeSequences) {

        // A null original gives null, not "". The call goes through the StringBuffer overload with
        // a new buffer.
        return (originalString == null ? null :
            escape(null, originalString, specialCharacters,
                   escapeSequences).toString());
    }

    public static StringBuilder escapeBuilder(StringBuilder resultBuffer,
                                              String originalString,
                                              String specialCharacters,
                                              String[] escapeSequences) {

    if (resultBuffer == null) {
      resultBuffer = new StringBuilder((originalString != null ?
                                        originalString.length() :
                                        16));
    }

    // The cast holds because _escape returns the buffer it was given.
    return (StringBuilder) _escape(resultBuffer, originalString,
        specialCharacters, escapeSequences);
  }

    public static StringBuffer escape(StringBuffer resultBuffer,
                                      String originalString,
                                      String specialCharacters,
                                      String[] escapeSequences) {
        if (resultBuffer == null) {
            resultBuffer = new StringBuffer((originalString != null ? originalString.length() : 16));
        }
        return (StringBuffer) _escape(resultBuffer, originalString,
                                      specialCharacters,
                                      escapeSequences);
    }

    private static Appendable _escape(Appendable resultBuffer,
                           String originalString,
                           String specialCharacters,
                           String[] escapeSequences) {

    try {
      if (resultBuffer == null) {
        throw new NullPointerException("resultBuffer is null");
      }

      if (originalString == null) {
        // nothing to append
      }
      else if ((specialCharacters == null) || (specialCharacters.length() == 0)) {
        resultBuffer.append(originalString);
      }
      else {
        if (escapeSequences == null) {
          escapeSequences = EMPTY_STRING_ARRAY;
        }
        // specialCharacters and escapeSequences are parallel. The character at position i is
        // replaced by escapeSequences[i]. For "<&" with {"&lt;", "&amp;"}, "a<b" becomes "a&lt;b".
        int escLen = escapeSequences.length;
        int len = originalString.length();

        for (int i = 0; i < len; i++) {
          char c = originalString.charAt(i);
          // Only the first position of a duplicated special character is used.
          int index = specialCharacters.indexOf(c);
          if (index >= 0) {
            // A special character with no sequence at its index, or a null sequence, is dropped
            // from the output.
            if (index < escLen) {
              String escapeSequence = escapeSequences[index];
              if (escapeSequence != null) {
                resultBuffer.append(escapeSequence);
              }
            }
          }
          else {
            resultBuffer.append(c);
          }
        }
      }

    } catch (IOException ignored) {}
    return resultBuffer;
  }

  /**
   * Specifies that a string should be parsed into
   * substrings delimited by white space and enclosed in quotes.
   *
   * @param str The string to parse.
   * @return String[] The parsed array of strings.
   * @see StringTokenizer#parse(int)
   */
  public static String[] split(String str) {
        StringTokenizer token = new StringTokenizer(str);
        return token.parse(-1);
  }

  /**
   * Split the str on passed char. 
   */ 
  public static String[] split(String str, char c) {
    StringTokenizer token = new StringTokenizer(str, c); 
    return token.parse(-1); 
  }

  /**
   * Specifies that a string should be parsed into
   * substrings delimited by white space and enclosed in quotes.
   * If the str has more tokens than 'count', the last token is the
   * rest of the string.
   *
   * @param str The string to parse.
   * @return String[] The parsed array of strings.
   * @see StringTokenizer#parse(int)
   */
  public static String[] split(String str, int count) {
    StringTokenizer token = new StringTokenizer(str);
    return token.parse(count);
  }


  /**
   * Replaces every non-ASCII char with a Java \\uXXXX escape sequence.
   */
  public static String unescapeJavaUTF8String(String inStr) {
  
    if (inStr == null)
      return null;
    
    StringBuilder buf = new StringBuilder(inStr.length());
    
    for (char c : inStr.toCharArray()) {
      if (c >= 128)
        buf.append("\\u").append(String.format("%04X", (int)c));
      else
        buf.append(c);
    }
    
    return buf.toString();
  }
  
  /**
   * The class holds only static methods and is not instantiated.
   */
  private StringUtil() {}


/*--------------------------------------------------------------------------------------------------------------*/
/*--- Inner Class ------------------------------------------------------------------------------*/
/*--------------------------------------------------------------------------------------------------------------*/


    /**
    * A simple string tokenizer. Tokens are separated by white space, or by a
    * given split character, and may be enclosed in double quotes, single quotes
    * or backquotes. It does not do push backs; it is used by the split()
    * methods through the parse() method.
    */
    public static class StringTokenizer {
        String str;
        int index;
        int length;
        Character split;

        /**
        * Constructor
        */
        public StringTokenizer(String s) {
            str = s;
            index = 0;
            length = s.length();
        }

        /**
         * With a split character, whitespace no longer separates tokens and stays inside them.
         * Quotes are still honored.
         */
        public StringTokenizer(String s, char c) {
          this(s);
          split = c;
        }


        /**
        * Returns true if the given character is white space, or the split
        * character if one was given.
        */
        private boolean isWhitespace(char c) {
          boolean rval;
          // A null split character means any Character.isWhitespace character separates tokens.
          if (split == null) {
            rval = Character.isWhitespace(c);
          }
          else {
            rval = c == split;
          }
          return rval;
        }

        /**
        * Advance index past white space.
        */
        private void skipWhitespace() {
            // A run of separators is skipped as one. split("a,,b", ',') gives {"a", "b"}, with no
            // empty token.
            while (index != length && isWhitespace(str.charAt(index))) {
                index++;
            }
        }


        /**
        *<P>Read a quoted string and escapes. On entry, index points
        * at the quote character.  On exit, index points after the
        * end quote.</P>
        *
        * @param quoteChar the quote character
        * @return the string that is the result.
        */
        private String readQuotedString(char quoteChar) {
          StringBuilder buffer = new StringBuilder();
          
          index++;
      
          while (index != length) {
            char c = str.charAt(index);
            switch (c) {
              case '"':
              case '\'':
              case '`':
                // Quote characters other than the opening one are kept as literal text inside the
                // token.
                if (c == quoteChar) {
                  index++;
                  return buffer.toString();
                }
                // Fall through
              default: {
                buffer.append(c);
                break;
              }
              case '\\': {
                // A backslash is followed by n, r and t as escapes; any other character after it
                // is kept literally. A backslash as the last character is kept itself, because
                // index is not advanced.
                if (index < length - 1) {
                  index++;
                }
                c = str.charAt(index);
                switch (c) {
                    case 'n':
                        c = '\n';
                        break;
                    case 'r':
                        c = '\r';
                        break;
                    case 't':
                        c = '\t';
                        break;
                }
                buffer.append(c);
                break;
              }
            }
            index++;
          }
          
          // An unterminated quote yields the rest of the string as the token.
          return buffer.toString();
    }

  /**
   * Read a string.
   * On entry, index is pointing at the first character of the string.
   * On exit, it is pointing past the last character.
   *
   * @return the string that is the result.
   */
    private String readString() {
        int start = index;
        // Quotes are recognized only at the start of a token. In a"b the quote is plain text.
        while (index != length && !isWhitespace(str.charAt(index))) {
            index++;
        }
        return str.substring(start, index);
    }

    private String readToEol() {
        int start = index;
        index = length;
        // The rest of the string is returned as is, trailing whitespace included.
        return str.substring(start, length);
    }


	/**
    * Returns whether or not we have hit the end of line in the string.
    * Skips any white space before checking.
    *
    * @return whether or not we have reached the end of the line.
    */
	public boolean eol() {
		// This call advances index past whitespace, so it is not free of side effects.
		skipWhitespace();
		return (index == length);

	}


    /**
    * returns the next token from the string.  This token could be
    * a quoted token or a string, or "" at the end of the string.
    *
    * @return the next token from the string
    */
    public String nextToken() {
        String token;
        skipWhitespace();
        // An empty quoted token "" also returns "", so only eol() tells the end of input apart.
        if (index == length) {
            token = "";
        } else {
            char c = str.charAt(index);
            if (c == '"' || c == '\'' || c == '`') {
                token = readQuotedString(c);
            } else {
                token = readString();
            }
        }
        return token;
    }

  /**
   * Reads a string and parses it into tokens.  Watches for quotes
   * and embedded whitespace.  Once count tokens have been read,
   * the remainder of the string is processed as one string and returned.
   *
   * @return the parsed string tokens.
   */
    public String[] parse(int count) {
        List<String> vector = new ArrayList<String>(10);
        int numToks = 0;
        // parse continues from the tokenizer's current index and consumes everything. A second
        // call, or a call after nextToken has reached the end, returns an empty array.
        while (index != length) {
            skipWhitespace();
            if (index == length) {
                break;
            }
            String token;
            // Once count tokens have been read, the rest of the line is one token, quotes and all.
            // split("a b c d", 2) gives {"a", "b", "c d"}. A count of -1 is never reached because
            // numToks starts at 0, so -1 means no limit.
            if (numToks == count) {
                token = readToEol();
            } else {
                char c = str.charAt(index);
                if (c == '"' || c == '\'' || c == '`') {
                    token = readQuotedString(c);
                } else {
                    token = readString();
                }
            }
            vector.add(token);
            numToks++;
        }
        // The list is copied into an array whose length is exactly the number of tokens read.
        String[] args = new String[numToks];
        for (int i = 0; i != numToks; i++) {
            args[i] = vector.get(i);
        }
        return args;
    }
   } // End of Class

  }
