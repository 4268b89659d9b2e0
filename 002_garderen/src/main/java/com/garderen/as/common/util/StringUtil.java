package com.garderen.as.common.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

public final class StringUtil
{
  // Holds the logging category.
  private static ContextLogger logCat = 
    LoggingManager.getContextLogger(StringUtil.class);

  /**
   * Use the default locale's collator - not likely to change, if the default
   * locale changes.
   */
  static Collator collator = Collator.getInstance(Locale.getDefault());

  /**
   * Search through str starting at start and replace every occurrence of pat
   * with val, returning the new String.
   */
  public static String replace(String str, String pat, String val, int start)
  {
    // A null val is inserted as the text "null".
    if (val == null)
     val = String.valueOf(val);

    // The search resumes after the inserted text, so a val containing pat is not matched again.
    // For example, replace("aa", "a", "ab") gives "abab".
    for (int index = str.indexOf(pat, start);
         index >= 0;
         index = str.indexOf(pat, index + val.length()))
    {
      StringBuffer buf = new StringBuffer(str.length());
      buf.append(str.substring(0, index));
      buf.append(val);
      buf.append(str.substring(index + pat.length()));
      str = buf.toString();
    } // for

    return (str);
  } // replace()

  public static String replace(String str, String pat, int val, int start)
  {
    return(replace(str, pat, String.valueOf(val), start));
  }

  public static String replace(String str, String pat, String val)
  {
    return(replace(str, pat, val, 0));
  }

  public static String replace(String str, String pat, int val)
  {
    return(replace(str, pat, String.valueOf(val), 0));
  }

  /**
   * Returns a string of the same length made only of c. For example, "abc" with '*' gives "***".
   */
  public static String replace(String str, char c)
  {
    int len = str.length();
    StringBuffer bf = new StringBuffer(len);
    bf.append(str);

    for (int i = 0; i < len; i++)
      bf.setCharAt(i, c);

    return bf.toString();
  }

  public static int countOf(char c, String str)
  {
    int count = 0;
    char [] chars = str.toCharArray();
    int len = chars.length;

    for (int i = 0; i < len; i++)
    {
      if (chars[i] == c)
      {
        count++;
      }
    } // for i

    return (count);
  }

  /**
   * 11, 12 and 13 end in "th" by checking the last two digits, so 111 gives "111th", 21 gives
   * "21st", and -2 gives "-2nd".
   */
  public static String ordString(int num)
  {
    String str = String.valueOf(num);
    String suffix = "th";

    if (str.endsWith("1"))
    {
      if (!str.endsWith("11"))
        suffix = "st";
    }
    else if (str.endsWith("2"))
    {
      if (!str.endsWith("12"))
        suffix = "nd";
    }
    else if (str.endsWith("3"))
    {
      if (!str.endsWith("13"))
        suffix = "rd";
    }

    return str + suffix;
  } // ordString

  /**
   *  Will not make a val larger than length, only pad and up to length.
   */
  public static String pad(String val, int length, char padChar)
  {
    int len = val.length();
    if (len >= length)
    {
      return val;
    }

    StringBuffer buf = new StringBuffer();
    for (int i = len; i < length; i++)
    {
      buf.append(padChar);
    }

    buf.append(val);

    return buf.toString();
  }

  /**
   * Null, empty and out-of-int-range text all return false, since parseInt throws
   * NumberFormatException for them.
   */
  public static boolean isInt(String val)
  {
    try
    {
      Integer.parseInt(val);
      return (true);
    }
    catch (NumberFormatException e)
    {
      return (false);
    }
  }

  /**
   * Letters, digits, '-' and '_' are allowed, including non-ASCII letters. An empty string returns
   * false.
   */
  public static boolean hasSpecialChars(String str)
  {
    int len = str.length();

    for (int i = 0; i < len; i++)
    {
      char c = str.charAt(i);

      if ((c != '-') && (c != '_') && !Character.isLetterOrDigit(c))
        return (true);
    }

    return (false);
  }

  private static String specialChars = null;

  /**
   * Returns a string of all printable US-ASCII "special" (i.e. not a letter
   * or digit or other acceptable char) characters
   * @see #hasSpecialChars(String, String)
   */
  public static String getSpecialChars()
  {
    // Built once and cached. Contains printable ASCII other than letters, digits, '-' and '_',
    // with space included and control chars and DEL (127) excluded.
    if (specialChars == null)
    {
      StringBuffer buf = new StringBuffer(128);
      for (char c = 0; c < 128; c++)
      {
        if ((c != '-') && (c != '_') && !Character.isLetterOrDigit(c)
            && !Character.isISOControl(c) && (c != (char)127))
        {
          buf.append(c);
        }
      }
      specialChars = buf.toString();
    }
    return specialChars;
  }


  /**
   * Performs pretty much like
   * hasSpecialChars(String), except gives you a chance
   * to pass in any valid non-letter/digit
   * characters you want to allow in the string.
   * For example, to allow domain names, therefore allowing
   * "." and "-" but disallowing other non-letters,
   * do <code>hasSpecialChars(myString, ".-")</code>.<p>
   * Really, this is only useful for allowing a few extra
   * special characters because any letter/digit is allowed by
   * default.
   * @param okStr a String of all ok characters.
   * Null means no alloweds
   */
  public static boolean hasSpecialChars(String str, String okStr)
  {
    // Unlike the one-argument form, '-' and '_' count as special here unless they are in okStr.
    int len = str.length();

    if (okStr == null)
      okStr = "";

    for (int i = 0; i < len; i++)
    {
      char c = str.charAt(i);

      if (!Character.isLetterOrDigit(c) && (okStr.indexOf(c) == -1))
        return (true);
    }

    return (false);
  }

  /**
   * Returns a string with all special chars stripped off of it
   * @see #hasSpecialChars(String)
   */
  public static String stripSpecialChars(String str)
  {
    return stripSpecialChars(str, null);
  }

  /**
   * Returns a string with all special chars stripped off of it
   * except for the allowedChars passed in
   * @see #hasSpecialChars(String)
   */
  public static String stripSpecialChars(String str, String okStr)
  {
    // Null is returned as null. Without okStr, only letters and digits are kept.
    if (str != null)
    {
      StringBuffer buffer = new StringBuffer();

      if (okStr == null)
        okStr = "";

      int len = str.length();
      for (int i = 0; i < len; i++)
      {
        char c = str.charAt(i);
        if (Character.isLetterOrDigit(c) || (okStr.indexOf(c) != -1))
        {
          buffer.append(c);
        }
      }
      return buffer.toString();
    }
    return str;
  }

  /**
   * @param str
   * @return true if the string represents a valid XML token (i.e. - no spaces and no
   *  _specialCharacters_).  In XML, names of tags, properties, etc., must
   *  be a token (according to the XML standard) or a metadata parser
   *  exception will be thrown.
   */
  public static boolean isValidXmlToken(String str)
  {
    return isValidXmlToken(str, ".:_-");
  }

  /**
   * @param str
   * @return true if the string represents a valid XML token (i.e. - no spaces and no
   *  _specialCharacters_).  A special character is any
   *  non-letter or digit that is not a '.', ':', '_', or '-'.
   * In XML, names of tags, properties, etc., must
   *  be a token (according to the XML standard) or a metadata parser
   *  exception will be thrown.
   * Only valid first characters are letters.
   * @param okStr a String of all ok characters.  This string must
   * include '.', ':', '_', and '-' or they will not be allowed
   */
  public static boolean isValidXmlToken(String str, String okStr)
  {
    if (okStr == null)
      okStr = "";

    if ((str == null) || (str.length() == 0))
      return false;

    // XML Token can't begin with XML; xml; XmL; etc.
    if (str.toLowerCase().startsWith("xml"))
      return false;

    if (Character.isDigit(str.charAt(0)))
      return false;

    // The first char must be a letter even when okStr holds '_' or ':'.
    if (!Character.isLetter(str.charAt(0)))
      return false;

    if (hasSpecialChars(str, okStr))
    {
      if (logCat.isDebugEnabled())
      {
        logCat.debug("String: " + str + " is not a valid XML token");
      }
      return false;
    }

    return true;
  }

  /**
   * Checks to see if the string contains any
   * chars from a String of characters like "abcdef" or "$%@"
   * @param str String to check for chars
   * @param checkString String of characters to check for
   * @return true if str has any characters from checkString
   */
  public static boolean hasChars(String str, String checkString)
  {
    int length = str.length();
    for (int i=0; i < length; i=(i+1))
    {
      char c = str.charAt(i);
      if (checkString.indexOf(c) != -1)
        return true;
    }
    return false;
  }

  /**
   * Checks to see if the string contains any whitespace
   * characters (' ', '\n', '\t', etc)
   * @param str String to check for whitespace
   * @return true if str has any whitespace
   */
  public static boolean hasWhitespace(String str)
  {
    int length = str.length();
    for (int i=0; i < length; i=(i+1))
    {
      if (Character.isWhitespace(str.charAt(i)))
        return true;
    }
    return false;
  }

  /**
   *  This methods returns a two character hex representation of a byte.
   */
  public static String byteToHex(byte b)
  {
    char hexDigit[] =
      {
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
      };

    // Masking after the shift drops the sign extension, so (byte)-1 gives "ff" and 10 gives "0a".
    char[] array = { hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f] };
    return new String(array);
  }

  public static int compare(String sa, String sb, boolean ignoreCase)
  {
    int value = 0;

    // Null sorts before any string. The same reference is equal without using the collator.
    if (sa == null && sb == null)
      value = 0;
    else if (sa == null)
      value = -1;
    else if (sb == null)
      value = 1;
    else if (sa == sb)
      value = 0;
    else
    {
      // PRIMARY makes case and accent differences compare equal. TERTIARY tells them apart. The
      // strength is set on the shared static collator.
      synchronized (collator)
      {
        collator.setStrength(ignoreCase ? Collator.PRIMARY : Collator.TERTIARY);
        value = collator.compare(sa, sb);
      }
    }

    return value;
  }

  public static int compare(String sa, String sb, Collator collator)
  {
    int value = 0;
    if (sa == null && sb == null)
      value = 0;
    else if (sa == null)
      value = -1;
    else if (sb == null)
      value = 1;
    else if (sa == sb)
      value = 0;
    else
      value = collator.compare(sa, sb);
    return (value);
  }

  public static boolean equals(String sa, String sb)
  {
    return compare(sa, sb, /*ignoreCase=*/false) == 0;
  }

  public static boolean equals(StringBuffer strBuf, String str
                               ,boolean ignoreCase)
  {
    int len1 = strBuf.length();
    int len2 = str.length();
    // Different lengths are never equal here, even when the collator would treat them as equal.
    if (len1 != len2)
      return false;
    else {
      return compare(strBuf.toString(), str, ignoreCase) == 0;
    }
  }

  /**
   *  This method will return a String representation of the results of valueOf
   *  on given Object array.
   * @param array
   * @return String representation of the results of valueOf  on given Object array.
   */
  public static String valueOf(Object [] array)
  {
    StringBuffer buf = new StringBuffer();

    int len = array.length;
    for (int i = 0; i < len; i++)
    {
      if (i > 0)
        buf.append(", ");
      // A null element throws NullPointerException.
      buf.append(array[i].toString());
    }
    return (buf.toString());
  }

  /**
   * This method will do case insensitive indexOf search and return the index
   * of target string in a source string starting search at starting index.
   * No REGEX here.
   */
  public static int indexOf(String src, String target, int fromIndex
                            ,boolean ignoreCase)
  {
    if (ignoreCase)
    {
      int srcLength = src.length();
      int targetLength = target.length();
      // Last start where target still fits, e.g. 3 for a source of 5 and a target of 2.
      int max = srcLength - targetLength;

      // A negative fromIndex starts at 0. A fromIndex at or past the end gives -1, even for an
      // empty target.
      if (fromIndex < 0) {
        fromIndex = 0;
      } else if (fromIndex >= srcLength) {
        return -1;
      }

      for (int i = fromIndex; i <= max; i++) 
      {
        int n = targetLength;
        int j = i;
        int k = 0;

        while (true)
        {
          if (n-- != 0)
          {
            // Each char is lowered on its own, with no locale rules and no multi-char case
            // mappings.
            if (Character.toLowerCase(src.charAt(j++))
                != Character.toLowerCase(target.charAt(k++)))
            {
              break;
            } 
          }
          else 
          {
            return i;
          }
        }
      }

      return -1;
    } else {
      return src.indexOf(target, fromIndex);
    }
  }

  /**
   * This method will do case insensitive lastIndexOf
   * search and return the index
   * of target string in a source string starting search at ending index.
   * No REGEX here.
   */
  public static int lastIndexOf(String src, String target, int fromIndex
                                ,boolean ignoreCase)
  {
    if (ignoreCase)
    {
      int srcLength = src.length();
      int targetLength = target.length();

      // fromIndex is clamped to the last start where target fits. If target is longer than src,
      // that start is negative and the result is -1.
      if (fromIndex < 0) {
        return -1;
      } else if (fromIndex >= srcLength - targetLength) {
        fromIndex = srcLength - targetLength;
      }

      // An empty target matches at the clamped fromIndex.
      if (targetLength == 0) {
        return fromIndex;
      }

      for (int i = fromIndex; i >= 0; i--) {
        int n = targetLength;
        int j = i;
        int k = 0;

        while (true) {
          if (Character.toLowerCase(src.charAt(j++))
              == Character.toLowerCase(target.charAt(k++))) {
            if (--n <= 0)
              return i;
          } else {
            break;
          }
        }
      }

      return -1;
    } else {
      return src.lastIndexOf(target, fromIndex);
    }
  }

  /**
   * Returns the first occurrence of the specified character in the StringBuffer
   * starting at index 0
   * @param c char to search for
   * @param buf StringBuffer to search in
   * @return returns -1 if the char is not found
   */
  public static int indexOf(char c, StringBuffer buf){
      return indexOf(c, buf, 0);
  }

  /**
   * Returns the first occurrence of the specified character in the StringBuffer
   * starting at fromIndex
   * @param c char to search for
   * @param buf StringBuffer to search in
   * @param fromIndex index to start searching
   * @return returns -1 if the char is not found
   */
  public static int indexOf(char c, StringBuffer buf, int fromIndex){
    int len = buf.length();
    for(int i=fromIndex; i < len; i++){
      if(buf.charAt(i) == c) return i;
    }
    return -1;
  }

  /**
   * Compare two strings whose values are Integers.
   * The values are parsed as decimal integers and compared numerically;
   * null sorts before any value.
   * @param sa  the first String
   * @param sb  the second String
   * @return the value 0 if sa is numerically equal to sb;
   * -1 if sa is less than sb; and 1 if sa is greater than sb.
   */
  public static int compareInts(String sa, String sb)
  {
    if (sa == null && sb == null)
    {
      return 0;
    }
    if (sa == null)
    {
      return (-1);
    }
    if (sb == null)
    {
      return (1);
    }
    // Text that is not a decimal int throws NumberFormatException. The comparison is numeric, so
    // "10" is greater than "9".
    int ia = Integer.parseInt(sa, 10);
    int ib = Integer.parseInt(sb, 10);
    if (ia < ib)
    {
      return (-1);
    }
    if (ia > ib)
    {
      return (1);
    }
    return (0);
  }

  /**
   * Returns a string representation of a Throwable that includes a stack trace
   * (as given as printStackTrace on it
   * @param t throwable to print the stack trace of
   * @return stack trace of the Throwable
   */
  public static String toStringWithStackTrace(Throwable t)
  {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    t.printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }

  /**
   * trims any leading occurences of the char <i>trimChar</i> from the
   * String passed in
   * @param s
   * @param trimChar
   */
  public static String trimLeadingChar(String s, char trimChar)
  {
    // For example, ("007", '0') gives "7". A string made only of trimChar gives "".
    StringBuffer sb = new StringBuffer(s);
    int deleteIndex = 0;
    boolean needToTrim = false;
    while ((deleteIndex < s.length())
           && (sb.charAt(deleteIndex) == trimChar))
    {
      deleteIndex++;
      needToTrim = true;
    }
    if (needToTrim)
    {
      sb = sb.delete(0, deleteIndex);
    }
    
    return sb.toString();
  }
  
  /**
   * trims any trailing occurences of the char <i>trimChar</i> from the
   * String passed in
   * @param s
   * @param trimChar
   */
  public static String trimTrailingChar(String s, char trimChar)
  {
    StringBuffer sb = new StringBuffer(s);
    // For example, ("1.500", '0') gives "1.5". A string made only of trimChar gives "".
    int deleteIndex = s.length() - 1;
    boolean needToTrim = false;
    while ((deleteIndex >= 0)
           && (sb.charAt(deleteIndex) == trimChar))
    {
      deleteIndex--;
      needToTrim = true;
    }
    if (needToTrim)
    {
      sb = sb.delete(deleteIndex + 1,s.length());
    }
    
    return sb.toString();
  }

  /**
   * Removes duplications of tokens that are delimited by commas or spaces.
   * For example, "a, c, b, a, c" would return "a", "b" and "c", each
   * followed by a space, in no particular order.
   * @param tokens the tokens to be run against
   * @return tokens with duplicates removed.
   */
  public static  String removeDuplicateTokens(String tokens)
  {      
     // StringTokenizer treats each char of the delimiter string as a delimiter, so commas and
     // spaces both split.
     return removeDuplicateTokens( tokens, ", ");
  }

  /**
   * Removes duplications of tokens, each returned token followed by a space,
   * in no particular order.
   * @param tokens the tokens to be run against
   * @param delim the delimeter to be used by the tokenizer, if null
   * default tokenizer will be used
   * @return tokens with duplicates removed.
   */
  public static  String removeDuplicateTokens(String tokens, String delim)
  {      
    StringTokenizer st = null;
    
    if (delim != null){
      st = new StringTokenizer(tokens, delim, false);
    } else {
      // Default delimiters are space, tab, newline, carriage return and form feed.
      st = new StringTokenizer(tokens);
    }
      
    // Hashtable keys have no set order, so the output order is unspecified. Each token is followed
    // by a space, including the last. Empty input gives "".
    Hashtable h = new Hashtable();
    StringBuffer newTokens = new StringBuffer();

    while (st.hasMoreTokens()) 
    {
      String name = st.nextToken();
      h.put(name, name);
    }
    
    Enumeration enu = h.keys();
      
    while( enu.hasMoreElements() )
    {
      newTokens.append( ((String)enu.nextElement()) + " " );
    }

    return newTokens.toString();
  }
  
  /**
   * Splits the string into tokens.  Uses only "white space"
   * (tab, newline, return, space) characters as delimiters.
   * @see #tokenize(String, String)
   */
  public static String [] tokenize(String string)
  {
    return tokenize(string, (String) null);
  }

  /**
   * Splits the string into tokens.
   * @param string the string to tokenize
   * @param delim the delimiter to be used by the tokenizer, if null
   * default tokenizer will be used
   * @return a string array of the contained tokens
   * @see StringTokenizer
   */
  public static String [] tokenize(String string, String delim)
  {
    StringTokenizer st = null;
    
    if (delim != null)
      st = new StringTokenizer(string, delim, false);
    else
      st = new StringTokenizer(string);
      
    ArrayList tokenList = new ArrayList();
    
    while (st.hasMoreTokens()) 
    {
      String token = st.nextToken();
      tokenList.add(token);
    }
    
    String [] tokens = (String [])(tokenList.toArray(
      new String [tokenList.size()]));
      
    return tokens;
  }
  
  /**
   * Joins the given tokens together.
   * @param tokens the tokens to join
   * @param op The operator to add between tokens 
   * @return the stringified version of the tokens
   */
  public static String stringTokens(String [] tokens, String op)
  {
    StringBuffer sBuf = new StringBuffer();
    
    for (int i = 0; i < tokens.length; i++)
    {
      // Null and blank tokens are skipped without a doubled op, e.g. {"a", " ", "b"} with ","
      // gives "a,b".
      if (tokens[i] == null || tokens[i].trim().length() == 0)
        continue;
      if (sBuf.length() != 0)
        sBuf.append(op);
      sBuf.append(tokens[i]);
    }
    
    return sBuf.toString();
  }
  
  /**
   * Cuts the passed-in string into 'chunks' that are of length chunkSize.
   * The last 'chunk' may be shorter than chunkSize.
   * There will be exactly <code>(str.length() + (chunkSize - 1)) / chunkSize</code> chunks.
   * @param str the string that will be chunked
   * @param chunkSize the length of each chunk
   */
  public static String [] slice(String str, int chunkSize)
  {
    ArrayList chunkList = new ArrayList();
    
    String remainingStr = str;
    
    // For example, "abcdefg" with 3 gives "abc", "def", "g", and "abcdef" with 3 gives "abc",
    // "def". An empty string gives one empty chunk.
    while (remainingStr.length() > chunkSize)
    {
      String chunk = remainingStr.substring(0, chunkSize);
      chunkList.add(chunk);
      remainingStr = remainingStr.substring(chunkSize);
    }
    
    chunkList.add(remainingStr);
    
    String [] chunks = (String [])(chunkList.toArray(new String [chunkList.size()]));
    
    return chunks;
  }

  /**
   * Private so that no one can create this class
   */
  private StringUtil()
  {
  } // StringUtil()

  /**
   * Returns false if the name contains any (one or more) invalid characters.
   * This is so because the DB only allows alphanumeric in first and last
   * character.
   * @param name
   * @return false if the name contains any (one or more) invalid characters.
   */
  public static boolean isValidObjectName(String name)
  {
    // Null or empty is invalid. The first and last chars must be letters or digits.
    if (null != name && name.length() > 0)
    {
      if (!Character.isLetterOrDigit(name.charAt(0))
          || !Character.isLetterOrDigit(name.charAt(name.length() - 1)))
      {
        return (false);
      }
      if (hasNonObjNameChar(name))
      {
        return (false);
      }
      return (true);
    }
    return (false);
  }

  private static boolean hasNonObjNameChar(String name)
  {
    boolean retVal = false;
    if (null != name && name.length() > 0)
    {
      String validObjectNameChars = "-()+,=;!#@$_%";
      char[] nameAsCharArray = name.toCharArray();
      for (int i = 0; i < nameAsCharArray.length; i++)
      {
        // isSpaceChar accepts Unicode space separators but not tab or newline. Beyond letters,
        // digits and spaces, only the listed symbols are allowed.
        if (!Character.isLetterOrDigit(nameAsCharArray[i])
            && !Character.isSpaceChar(nameAsCharArray[i])
            && validObjectNameChars.indexOf(nameAsCharArray[i]) < 0)
        {
          retVal = true;
          break;
        }
      }
    }
    else
    {
      retVal = true;
    }
    return retVal;
  }

  /**
   * Returns true if the String has non-US-ASCII character(s)
   *
   * @param s text to check for non us ascii
   * @return true if the String has non-US-ASCII character(s)
   */
  public static boolean hasNonUsAsciiChars(String s)
  {
    int strlen = s.length();
    for (int i = 0; i < strlen; i++)
    {
      char c = s.charAt(i);
      // NUL (0) counts as non-US-ASCII here, as does anything above 127.
      if ((c < 1) || (c > 127))
        return true;
    }
    return false;
  }

  /**
   * Splits the string passed in into words and returns the CONSTANT_CASE of the string.
   * <ul>
   * <li>"Test Test" becomes "TEST_TEST"</li>
   * <li>"TestTest" becomes "TEST_TEST"</li>
   * <li>"Test Id" becomes "TEST_ID"</li>
   * </ul>
   * @param s
   * @return the CONSTANT_CASE of the string passed in
   */
  public static String toConstantCase(String s)
  {
    // Every uppercase letter after the first char starts a new word, so "ID" gives "I_D". A run of
    // separators becomes one '_', so "Test  Id" gives "TEST_ID". A leading separator gives a
    // leading '_'. Null returns null.
    String result = null;
    if (s != null)
    {
      StringBuffer buf = new StringBuffer();
      boolean betweenWords = false;

      char[] chars = s.toCharArray();
      int len = chars.length;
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
          betweenWords = false;
        }
        else
        {
          betweenWords = true;
        }
      }

      result = buf.toString();
    }
    return result;
  }

  /**
   * This method checks if the passed in parameter is empty
   *
   * @param obj
   * @return boolean
   */
  public static boolean isEmpty(Object obj)
  {
    if (obj == null)
    {
      return true;
    }
    if (obj instanceof String)
    {
      return ((String) obj).length() == 0;
    }
    // Objects other than String count as empty when their toString() is empty.
    return obj.toString().length() == 0;
  }
}
