package com.garderen.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.Collator;
import java.util.Locale;
import java.util.Vector;

//~--- classes ----------------------------------------------------------------

/**
 * A collection of general String processing methods.
 *
 *
 */
public final class StringUtil
{
        /**
         * Shared by compare(String, String, boolean), which sets the strength on every call before
         * comparing. The default locale is read once, when the class loads.
         */
        private static Collator collator = Collator.getInstance(Locale.getDefault());
        /**
         * Stands in for a null escapeSequences array, so every special character then has no
         * sequence and is dropped.
         */
        private static final String[] EMPTY_STRING_ARRAY = new String[0];

        /**
         * Returns a true is the string is empty or not.
         *
         * @param  obj  the object to test
         *
         * @return      boolean value
         */
        public static boolean isEmpty(Object obj)
        {
                // null counts as empty. Any other object is empty when its toString() is empty, so
                // an empty StringBuilder gives true and a string of spaces gives false.
                if (obj == null)
                {
                        return true;
                }

                if (obj instanceof String)
                {
                        return(((String) obj).length() == 0);
                }

                return(obj.toString().length() == 0);
        }

        /**
         * replace the specified pattern by the specified value in the input string
         * starting from the specified offset
         *
         * @param inp source string in which replacement has to be done
         * @param pat pattern string
         * @param val replacement string
         * @param offset the offset in the string
         *
         * @return modified string after replacement
         */
        public static String replace(String inp, String pat, String val, int offset)
        {
                // String.valueOf(Object) turns a null replacement into the four-character text
                // "null", which is then inserted literally.
                if (val == null)
                {
                        val = String.valueOf(val);
                }

                // find the position of pattern from offset
                int i = inp.indexOf(pat, offset);

                // if not found then don't do any change
                if ((i < 0) || (pat.length() == 0))
                {
                        // When nothing matches, the same instance is returned, including when
                        // offset is past the end or the pattern is empty.
                        return inp;
                }

                // initialize variables
                int iPatLen  = pat.length();
                int iValLen  = val.length();
                int iInpLen  = inp.length();
                // The capacity fits one replacement, and further matches just grow the builder.
                int iBuffLen = iValLen + iInpLen;

                StringBuilder buf = new StringBuilder(iBuffLen);
                // Text before offset is copied unchanged and never searched. For example,
                // replace("a-b-c", "-", "+", 2) gives "a-b+c".
                buf.append(inp.substring(0, offset));

                // loop to find all the positions of pattern in string  from the offset
                while (i >= 0)
                {
                        buf.append(inp.substring(offset, i));
                        buf.append(val);
                        // The search resumes after the matched pattern, so matches never overlap
                        // and inserted text is never rescanned. Replacing "aa" with "a" in "aaaa"
                        // gives "aa".
                        offset = i + iPatLen;
                        i      = inp.indexOf(pat, offset);
                }

                buf.append(inp.substring(offset, iInpLen));

                return buf.toString();
        }

        /**
         * replace the specified pattern by the specified value in the input string
         * starting from the specified offest
         *
         * @param inp source string in which replacement has to be done
         * @param pat pattern string
         * @param val replacement value
         * @param offset offset in the string
         *
         * @return modified string after replacement
         */
        public static String replace(String inp, String pat, int val, int offset)
        {
                // The int is inserted as its decimal text, so 7 becomes "7".
                return replace(inp, pat, String.valueOf(val), offset);
        }

        /**
         * replace the specified pattern by the specified value in the input string
         *
         * @param inp source string in which replacement has to be done
         * @param pat pattern string
         * @param val replacement string value
         *
         * @return modified string after replacement
         */
        public static String replace(String inp, String pat, String val)
        {
                return replace(inp, pat, val, 0);
        }

        /**
         * replace the specified pattern by the specified value in the input string
         *
         * @param inp source string in which replacement has to be done
         * @param pat pattern string
         * @param val replacement string value
         *
         * @return modified string after replacement
         */
        public static String replace(String inp, String pat, int val)
        {
                return replace(inp, pat, String.valueOf(val), 0);
        }

        /**
         * replace the specified pattern by the specified value in the input string
         *
         * @param str source string in which replacement has to be done
         * @param oldChar
         * @param newChar
         *
         * @return modified string after replacement
         */
        public static String replace(String str, char oldChar, char newChar)
        {
                // This always builds a new string, even when oldChar never occurs.
                int           len = str.length();
                StringBuilder bf  = new StringBuilder(len);

                for (int i = 0; i < len; i++)
                {
                        char ch = str.charAt(i);

                        bf.append((ch != oldChar) ? ch : newChar);
                }

                return (bf.toString());
        }

        /**
         *  create a string of the specified character with the length of the input string
         *
         * @param inp string whose length is used
         * @param c one of the char value
         * @return  string of c
         */
        public static String replace(String inp, char c)
        {
                // Only the length of inp is used, so replace("abc", '*') gives "***".
                int           len = inp.length();
                StringBuilder bf  = new StringBuilder(len);

                for (int i = 0; i < len; i++)
                {
                        bf.append(c);
                }

                return (bf.toString());
        }

        /**
         * Find the count the occurrences of a character in a String
         *
         * @param ch the character to count
         * @param inp the string to count characters in
         * @return  number of occurrences
         */
        public static int countOf(char ch, String inp)
        {
                int iRet = 0;
                int iLen = inp.length();

                for (int i = 0; i < iLen; i++)
                {
                        if (inp.charAt(i) == ch)
                        {
                                iRet++;
                        }
                }

                return iRet;
        }

        /**
         * Convert the number to a string adding the ordinal
         * indicator
         *
         * @param i  non ordinal int
         * @return  string rep of int with ordinal
         */
        public static String ordString(int i)
        {
                // This works on the decimal text, so a sign is kept: 1 gives "1st", 11 "11th", 21
                // "21st", 111 "111th", 112 "112th" and -2 "-2nd".
                String sNum = String.valueOf(i);
                String sExt = "th";

                if (sNum.endsWith("1"))
                {
                        // Numbers whose text ends in 11, 12 or 13 keep "th".
                        if (!sNum.endsWith("11"))
                        {
                                sExt = "st";
                        }
                }
                else if (sNum.endsWith("2"))
                {
                        if (!sNum.endsWith("12"))
                        {
                                sExt = "nd";
                        }
                }
                else if (sNum.endsWith("3"))
                {
                        if (!sNum.endsWith("13"))
                        {
                                sExt = "rd";
                        }
                }

                return (sNum + sExt);
        }

        /**
         * Returns a string using a padding character on the left
         *
         * @param val  value to be padded
         * @param len  padded length of resulting String
         * @param padChar the character to pad the string with
         * @return  the new string
         */
        public static String pad(String val, int len, char padChar)
        {
                int cnt = val.length();

                // There is no truncation, so a value of len chars or longer comes back as is.
                if (cnt >= len)
                {
                        return val;
                }

                StringBuilder buf = new StringBuilder(len + cnt);

                for (int i = cnt; i < len; i++)
                {
                        buf.append(padChar);
                }

                // Padding goes on the left, so pad("7", 3, '0') gives "007".
                buf.append(val);
                return buf.toString();
        }

        /**
         * Checks if the string is an Integer or not
         *
         * @param str  String to be tested
         *
         * @return  true if the String is an Integer;  false otherwise.
         */
        public static boolean isInt(String str)
        {
                try
                {
                        // Any parse failure gives false, including null, empty text, or a value
                        // outside int range such as "2147483648". A leading '+' or '-' is
                        // accepted.
                        Integer.parseInt(str);

                        return true;
                }
                catch (NumberFormatException e)
                {
                        return false;
                }
        }

        /**
         * Checks if the string is an long or not
         *
         * @param str  String to be tested
         *
         * @return  true if the String is an long;  false otherwise.
         */
        public static boolean isLong(String str)
        {
                try
                {
                        // The rules match isInt but with long range, so "2147483648" passes here
                        // and fails isInt.
                        Long.parseLong(str);

                        return true;
                } catch (NumberFormatException e)
                {
                        return false;
                }
        }

        /**
         * Checks the string to see if it contains any special characters.
         * @param str the String to check
         * @return true if any non alphanumeric special chars found, false otherwise
         */
        public static boolean hasSpecialChars(String str)
        {
                int iLength = str.length();

                for (int i = 0; i < iLength; i++)
                {
                        char ch = str.charAt(i);

                        // '-' and '_' are allowed along with letters and digits.
                        // Character.isLetterOrDigit covers all of Unicode, so accented letters are
                        // not special but spaces are. An empty string gives false.
                        if ((ch != '-') && (ch != '_') && !Character.isLetterOrDigit(ch))
                        {
                                return true;
                        }
                }

                return false;
        }

        private static String specialChars = null;

        /**
         * Returns the printable ASCII characters other than letters, digits, '-' and '_'.
         */
        public static String getSpecialChars()
        {
                // Built on first use and then cached in the static field. The result holds space
                // and the ASCII punctuation, which are the ASCII characters the one-argument
                // hasSpecialChars reports.
                if (specialChars == null)
                {
                        StringBuilder buf = new StringBuilder(128);

                        for (char ch = 0; ch < 128; ++ch)
                        {
                                // Control characters are left out so the result stays printable.
                                if ((ch != '-') && (ch != '_') && !Character.isLetterOrDigit(ch) &&
                                        !Character.isISOControl(ch) && (ch != 0x7F))
                                {
                                        buf.append(ch);
                                }
                        }

                        specialChars = buf.toString();
                }

                return specialChars;
        }

        /**
         * Checks the string to see if it contains any special characters.
         * Any characters in skipChars will not be considered specials
         * in addition to the alpha numerics
         * @param str the String object to test
         * @param skipChars characters that are not considered special
         * @return true if any non alphanumeric or non skip special chars found, false otherwise
         */
        public static boolean hasSpecialChars(String str, String skipChars)
        {
                int iLength = str.length();

                for (int i = 0; i < iLength; i++)
                {
                        char ch = str.charAt(i);

                        // Unlike the one-argument form, '-' and '_' count as special here unless
                        // skipChars lists them.
                        if (!Character.isLetterOrDigit(ch) && (skipChars.indexOf(ch) == -1))
                        {
                                return true;
                        }
                }

                return false;
        }

        /**
         * Checks the string for a match against all chars in the checkString string
         * @param str the string to check
         * @param checkString string of chars to check
         * @return true if a character was found
         */
        public static boolean hasChars(String str, String checkString)
        {
                int iLength = str.length();

                for (int i = 0; i < iLength; i++)
                {
                        char ch = str.charAt(i);

                        // Returns true on the first char of str found in checkString. An empty str
                        // or an empty checkString gives false.
                        if (checkString.indexOf(ch) != -1)
                        {
                                return true;
                        }
                }

                return false;
        }

        /**
         * Return the hex string equivalent of byte
         * @param b the byte to convert to a hex string
         * @return the hex string equivalent of byte
         */
        public static String byteToHex(byte b)
        {
                char[] hexDigit =
                        new char[]
                        {
                                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                                'a', 'b', 'c', 'd', 'e', 'f'
                        };
                // The shift sign-extends a negative byte, so the mask keeps only the four wanted
                // bits. (byte) 0xF0 is -16, -16 >> 4 is -1, and & 0x0f gives 15, so the result is
                // "f0". The output is always two lowercase digits.
                char[] array =
                        new char[]
                        {
                                hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f]
                        };
                return new String(array);
        }

        /**
         * Compares two strings lexographically.
         */
        public static int compare(String sa, String sb, boolean bIgnoreCase)
        {
                // please keep this method fast!
                if (sa == null && sb == null)
                {
                        // null sorts before any string, and two nulls compare equal.
                        return 0;
                }
                else if (sa == null)
                {
                        return -1;
                }
                else if (sb == null)
                {
                        return 1;
                }

                else if (sa == sb)
                {
                        // The same reference needs no collation.
                        return 0;
                }

                // PRIMARY ignores case and, under usual locale rules, accent differences too,
                // while TERTIARY tells them apart. The order follows default-locale collation, not
                // char codes.
                synchronized (collator)
                {
                        collator.setStrength(bIgnoreCase ? Collator.PRIMARY : Collator.TERTIARY);
                        return collator.compare(sa, sb);
                }
        }

        /**
         * Compares two strings lexographically.
         * @param sa string A
         * @param sb string B
         * @param col Collation object to use
         * @return 0 if equal, < 0 if sa < sb else > 0
         */
        public static int compare(String sa, String sb, Collator col)
        {
                // please keep this method fast!
                if (sa == null && sb == null)
                {
                        // Uses the same null ordering as the boolean form. col is used as the
                        // caller configured it and must be non-null once both strings are
                        // non-null.
                        return 0;
                }
                else if (sa == null)
                {
                        return -1;
                }
                else if (sb == null)
                {
                        return 1;
                }

                else if (sa == sb)
                {
                        return 0;
                }

                return col.compare(sa, sb);
        }

        /**
         * Compares two strings lexographically, not ignoring case
         * @param sa string A
         * @param sb string B
         * @return true if equal, false otherwise
         */
        public static boolean equals(String sa, String sb)
        {
                // Equality here means default-locale collation at TERTIARY strength, not
                // String.equals. Two nulls are equal.
                return (StringUtil.compare(sa, sb, false) == 0);
        }

        /**
         * Compares a StringBuffer and a String lexographically
         * @param sb string buffer arg
         * @param s string arg
         * @param bIgnoreCase compare ignoring case if true
         * @return true if equal, false otherwise
         */
        public static boolean equals(StringBuffer sb, String s, boolean bIgnoreCase)
        {
                int iLen1 = sb.length();
                int iLen2 = s.length();

                // Unequal lengths return false before any collation, so strings a PRIMARY
                // comparison would treat as equal still fail when their lengths differ.
                if (iLen1 != iLen2)
                {
                        return false;
                }

                return (compare(sb.toString(), s, bIgnoreCase) == 0);
        }

        /**
         * Returns a string representation of an array of objects, separated by ", "
         * @param array an array of Objects
         * @return a string representation of an array of objects, separated by ", "
         */
        public static String valueOf(Object[] array)
        {
                StringBuilder buff  = new StringBuilder(512);
                String        delim = ", ";
                int           size  = array.length;

                for (int i = 0; i < size; i++)
                {
                        // Elements must be non-null. Each one gets ", " after it and the last
                        // delimiter is removed below, so {1, 2} gives "1, 2" and an empty array
                        // gives "".
                        buff.append(array[i].toString()).append(delim);
                }

                if (size > 0)
                {
                        int iStart = buff.length() - delim.length();
                        int iEnd   = buff.length();

                        buff.delete(iStart, iEnd);
                }

                return buff.toString();
        }

        /**
         * Replacement for String.indexOf(String, int, boolean).
         */
        public static int indexOf(String s, String arg, int iFromIndex, boolean bIgnoreCase)
        {
                /**
                 * @param s  return index into this string
                 * @param arg  index of this string within s
                 * @param iFromIndex  offset into s to begin searching
                 * @param bIgnoreCase  if true, a case insensitive search is done
                 */
                if (bIgnoreCase)
                {
                        // Case is folded one char at a time with Character.toLowerCase, without
                        // regard to locale.
                        int sourceCount = s.length (), targetCount = arg.length ();
                        int rightIndex = sourceCount - targetCount;

                        // A negative start counts as 0, as in String.indexOf. A start at or past
                        // the end returns -1 even for an empty arg, where String.indexOf would
                        // return the length.
                        if (iFromIndex < 0)
                        {
                                iFromIndex = 0;
                        }
                        else if (iFromIndex >= sourceCount)
                        {
                                return -1;
                        }

                        // rightIndex is the last start that leaves room for all of arg, which
                        // keeps charAt in bounds, and the loop never runs when arg is longer than
                        // s. For example, indexOf("Hello", "LL", 0, true) is 2.
                        for (int i = iFromIndex; i <= rightIndex; i++)
                        {
                                /*
                                 * Note: Since each string is a char array, its unlikely that comparing an entire
                                 * string to a substring of a second will be faster than the CPU's hand-optimized
                                 * loop to compare two char arrays.
                                 */
                                int i2 = i;

                                for (int k = 0, j = targetCount; ; k++)
                                {
                                        // j counts the chars still to match, and zero means all
                                        // matched, so an empty arg matches at the first start.
                                        if (j-- == 0)
                                        {
                                                return i;
                                        }

                                        if (Character.toLowerCase(s.charAt(i2++)) != Character.toLowerCase(arg.charAt(k)))
                                        {
                                                break;
                                        }
                                }
                        }

                        return -1;
                }

                return s.indexOf(arg, iFromIndex);
        }

        /**
         * Replacement for String.lastIndexOf(String, int, boolean).
         */
        public static int lastIndexOf(String s, String arg, int iFromIndex, boolean bIgnoreCase)
        {
                /**
                 * @param s  return index into this string
                 * @param arg  index of this string within s
                 * @param iFromIndex  offset into s to begin searching
                 * @param bIgnoreCase  if true, a case insensitive search is done
                 */
                if (bIgnoreCase)
                {
                        // Case is folded one char at a time with Character.toLowerCase.
                        int sourceCount = s.length (), targetCount = arg.length ();

                        // A negative start finds nothing, even for an empty arg.
                        if (iFromIndex < 0)
                        {
                                return -1;
                        }

                        // Clamps the start to the last position where arg still fits. If arg is
                        // longer than s this goes negative and the search loop is skipped.
                        if (iFromIndex >= sourceCount - targetCount)
                        {
                                iFromIndex = sourceCount - targetCount;
                        }

                        // Special case for empty target string
                        if (targetCount == 0)
                        {
                                // An empty arg matches at the clamped start, so "abc" with start
                                // 10 gives 3.
                                return iFromIndex;
                        }

                        for (int i = iFromIndex; i >= 0; i--)
                        {
                                /* Note: Since each string is a char array, its unlikely that comparing an entire
                                 *   string to a substring of a second will be faster than the CPU's hand-optimized
                                 *   loop to compare two char arrays.
                                 */
                                int i2 = i;

                                for (int k = 0, j = targetCount; j-- != 0; k++)
                                {
                                        if (Character.toLowerCase(s.charAt(i2++)) != Character.toLowerCase(arg.charAt(k)))
                                        {
                                                break;
                                        }

                                        // This is tested after the char comparison, so j reaching
                                        // zero means the last char of arg matched as well.
                                        // lastIndexOf("abAB", "ab", 3, true) clamps to 2 and
                                        // returns 2.
                                        if (j == 0)
                                        {
                                                return i;
                                        }
                                }
                        }

                        return -1;
                }

                return s.lastIndexOf(arg, iFromIndex);
        }

        /**
         * Replacement for String.indexOf(char).
         */
        public static int indexOf(char c, StringBuffer arg)
        {
                return indexOf(c, arg, 0);
        }

        /**
         * Replacement for String.indexOf(char c, int offset).
         */
        public static int indexOf(char c, StringBuffer arg, int iFromIndex)
        {
                int iLength = arg.length();

                // iFromIndex must not be negative because StringBuffer.charAt throws for that,
                // unlike String.indexOf. A start past the end returns -1.
                for (int j = iFromIndex; j < iLength; j++)
                {
                        if (arg.charAt(j) == c)
                        {
                                return j;
                        }
                }

                return -1;
        }

        /**
         * Create a String by using the bytes passed, decoded with the
         * platform's default charset.
         *
         * @param   buffer          used to create output string from
         * @param   start   start range of bytes
         * @param   len     length of bytes to convert
         *
         * @return  converted string
         */
        public static String create(byte[] buffer, int start, int len)
        {
                String result = null;

                // Uses the platform default charset, so the same bytes can decode differently on
                // JVMs with different defaults. start and len must lie inside buffer.
                result = new String(buffer, start, len);

                return result;
        }

        /**
         * toString with stack trace.
         */
        public static String toStringWithStackTrace(Throwable ex)
        {
                StringWriter sw = new StringWriter();
                PrintWriter  pw = new PrintWriter(sw);

                ex.printStackTrace(pw);
                // Flushing ensures all trace text has reached the StringWriter before it is read.
                pw.flush();
                return sw.toString();
        }

        /**
         * Creates a new String using a char replicated as a specified length
         *
         * @param   ch      char to replicate
         * @param   numChars        number of chars to replicate
         *
         * @return  the replicated string
         */
        public static final String copies(char ch, int numChars)
        {
                // A negative numChars throws from the StringBuilder constructor, and zero gives
                // "".
                StringBuilder sb = new StringBuilder(numChars);

                for (int i = 0; i < numChars; i++)
                {
                        sb.append(ch);
                }

                return sb.toString();
        }

        /**
         * Gets the number of occurrences of any of the chars in mask from within aString,
         * starting at offset
         *
         * @param   aString a to search
         * @param   mask string with all chars to search for
         * @param   offset  location to start search
         *
         * @return  number of instances found
         */
        public static final int countOfCharsInMask(String aString, String mask, int offset)
        {
                int cnt = 0;

                for (int i = offset; i < aString.length(); i++)
                {
                        // An occurrence is counted once per matching mask entry, so a char
                        // repeated in mask is counted more than once. "a,b;c" with mask ",;" gives
                        // 2.
                        for (int maskIndex = 0; maskIndex < mask.length(); maskIndex++)
                        {
                                if (aString.charAt(i) == mask.charAt(maskIndex))
                                {
                                        cnt++;
                                }
                        }
                }

                return cnt;
        }

        /**
         * Gets the index of a char in aString that is not in mask. Starts at offset.
         *
         * @param   aString      String to search
         * @param   mask     mask of chars to look for
         * @param   offset          start location
         *
         * @return  the index of the char not in mask
         */
        public static final int indexOfAnyBut(String aString, String mask, int offset)
        {
                // Returns the first index at or after offset whose char is not in mask, or -1. "
                // x" with mask " " gives 3, and an empty mask gives offset itself when offset is
                // inside the string.
                for (int i = offset; i < aString.length(); i++)
                {
                        boolean hit = false;

                        for (int maskIndex = 0; maskIndex < mask.length(); maskIndex++)
                        {
                                if (aString.charAt(i) == mask.charAt(maskIndex))
                                {
                                        hit = true;
                                }
                        }

                        if (!hit)
                        {
                                return i;
                        }
                }

                return -1;
        }

        /**
         * Gets the index of a char in aString that is in mask. Starts at offset.
         *
         * @param   aString      String to search
         * @param   mask         chars to look for
         * @param   offset       start location
         *
         * @return  the index of the char in mask, or -1 if none found
         */
        public static final int indexOfAnyOf(String aString, String mask, int offset)
        {
                // "key=value" with mask "=:" gives 3.
                for (int i = offset; i < aString.length(); i++)
                {
                        for (int maskIndex = 0; maskIndex < mask.length(); maskIndex++)
                        {
                                if (aString.charAt(i) == mask.charAt(maskIndex))
                                {
                                        return i;
                                }
                        }
                }

                return -1;
        }

        /**
         * Finds index of matching char in str for char at aString[offset]
         *
         * Example:  for("str(nested)", '(') would return 10, and
         *   for("<<<>>>", '<') would  return 5.
         *
         * @param   aString The String to look for nesting in
         * @param   opposite  The character at aString[offset]s complement.  E.g. if aStringP[offset] == '(' then opposite = ')'
         * @param   offset          The position in aString we begin looking for the match
         *
         * @return  int index of match after aString[offset], -1 if not found
         */
        public static final int indexOfMatchingChar(String aString, char opposite, int offset)
        {
                // offset must be a valid index, and the char there is the opener. Each repeat of
                // the opener adds a level and each opposite closes one, so "<<<>>>" from 0 with
                // '>' gives 5.
                char origChar   = aString.charAt(offset);
                int  nestDepth  = 1;
                char currentChar;

                for (int index = offset + 1; index < aString.length() && nestDepth > 0; index++)
                {
                        currentChar = aString.charAt(index);

                        // A backslash skips the char after it, so escaped openers, closers and
                        // quotes are not counted.
                        if (currentChar == '\\')      // Escaped char
                        {
                                index++;              // Skip it!
                        }
                        else if (currentChar == origChar)
                        {
                                nestDepth++;
                        }
                        else if (currentChar == opposite)
                        {
                                nestDepth--;

                                if (nestDepth <= 0)
                                {
                                        return index;
                                }
                        }
                        else if ((currentChar == '"') && (origChar != '"') && (opposite != '"'))
                        {                                                                              // Quoted string
                                // Quoted text is skipped whole unless that quote char is itself
                                // the opener or closer. This steps past the opening quote. The
                                // inner loop stops on the closing quote and the for loop steps
                                // past it. An unclosed quote runs to the end and gives -1.
                                index++;

                                while ((index < aString.length()) && (nestDepth > 0))
                                {
                                        currentChar = aString.charAt(index);

                                        if (currentChar == '\\')
                                        {
                                                index++;              // Skip escaped char
                                        }
                                        else if (currentChar == '"')
                                        {
                                                break;
                                        }

                                        index++;
                                }
                        }
                        else if ((currentChar == '\'') && (origChar != '\'') && (opposite != '\''))
                        {                                                                               // Single-quoted string
                                // Single-quoted text is skipped the same way.
                                index++;

                                while ((index < aString.length()) && (nestDepth > 0))
                                {
                                        currentChar = aString.charAt(index);

                                        if (currentChar == '\\')
                                        {
                                                index++;              // Skip escaped char
                                        }
                                        else if (currentChar == '\'')
                                        {
                                                break;
                                        }

                                        index++;
                                }
                        }
                }

                // Reached when the string ends before the nesting returns to zero.
                return -1;
        }

        /**
         * Returns true if all chars in the aString are alpha or the aString is null
         *
         * @param aString the String to test
         * @return true if all chars in the string are alpha or string is null
         */
        public static final boolean isAllAlpha(String aString)
        {
                // null and the empty string both count as all letters, and Character.isLetter
                // covers all of Unicode.
                if (null == aString)
                {
                        return true;
                }

                for (int i = 0; i < aString.length(); i++)
                {
                        if (!Character.isLetter(aString.charAt(i)))
                        {
                                return false;
                        }
                }

                return true;
        }

        /**
         * Returns true if all chars in the aString are digits or the aString is null
         *
         * @param   aString         the String to test
         *
         * @return  true if all chars in the aString are digits
         */
        public static final boolean isAllDigits(String aString)
        {
                // null and empty both count as all digits. Character.isDigit accepts any Unicode
                // decimal digit, not only '0' to '9', and no sign is allowed, so "-1" gives false.
                if (null == aString)
                {
                        return true;
                }

                for (int i = 0; i < aString.length(); i++)
                {
                        if (!Character.isDigit(aString.charAt(i)))
                        {
                                return false;
                        }
                }

                return true;
        }

        /**
         * A more strict but faster version of the 'Double(String)'
         * constructor.
         *
         * @param   aString         Value to test to see if it is a valid decimal
         *
         * @return  if aString is a valid decimal,  else false.
         */
        public static final boolean isDecimal(String aString)
        {
                // NOTE:  Optimized for speed!
                if ((null == aString) || (0 == aString.length()))
                {
                        return false;             // Null value does not a Double make!
                }
                else
                {
                        int     strLen       = aString.length();
                        int     count        = 0;
                        boolean hasDecimalPt = false;
                        char    ch           = ' ';


                        // First char can be space, null char, +, -, '.' or digit, anything else is
                        // an invalid Double.
                        switch (aString.charAt(count))
                        {
                        // Only the first position may hold a sign, a space or a NUL char. Later
                        // positions accept only digits and one '.', so "+1.5" and " 3" pass while
                        // "1.2.3", "1e3" and "3 " fail.
                        case '0':
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                        case '-':
                        case '+':
                        case ' ':
                        case 0:                               // embedded null char is accepted
                                ++count;
                                break;

                        case '.':
                                // A leading '.' uses up the one allowed decimal point.
                                hasDecimalPt = true;
                                ++count;
                                break;

                        default:
                                return false;   // Failed!
                        }

                        while (count < strLen)
                        {
                                ch = aString.charAt(count);

                                // Character.isDigit covers all of Unicode here as well.
                                if (!Character.isDigit(ch))
                                {
                                        if (('.' == ch) && !hasDecimalPt)
                                        {
                                                hasDecimalPt = true;
                                        }
                                        else
                                        {
                                                return false;      // Failed!
                                        }
                                }

                                ++count;
                        }

                        return true;              // Succeeded!
                }
        }

        /**
         * Strips all occurrences of a given char to be stripped from a string.
         *
         * @param   aString The String to look strip from.
         * @param   stripChar         The char to strip from the string.
         *
         * @return  the string w/o instances of stripChar
         */
        public static final String stripAll(String aString, char stripChar)
        {
                // Returns the same instance when there is nothing to strip. stripAll("a-b-c", '-')
                // gives "abc".
                if ((null == aString) || (0 == aString.length()) || (-1 == aString.indexOf(stripChar)))
                {
                        // Nothing to do: string is null, empty or has no chars to strip
                        return aString;
                }

                char          ch           = ' ';
                int           aStrLength   = aString.length();
                StringBuilder stripped     = new StringBuilder(aStrLength);
                int           index        = 0;

                while (index != aStrLength)
                {
                        ch = aString.charAt(index);

                        if (stripChar != ch)
                        {
                                stripped.append(ch);
                        }

                        index++;
                }

                return stripped.toString();
        }

        /**
         * Strips all occurrences of a given char to be stripped from a string.  Only strips
         * instances near the front of the String.
         *
          * @param   aString The String to look strip from.
         * @param   stripChar         The char to strip from the string.
         *
         * @return  the string w/o instances of stripChar prepended to it
         */
        public static final String stripLeading(String aString, char stripChar)
        {
                if ((null == aString) || (aString.length() == 0))
                {
                        // Nothing to do: string is null or empty
                        return aString;
                }

                int count       = 0;
                int origStart   = count;
                int length      = aString.length();

                while ((count < length) && (stripChar == aString.charAt(count)))
                {
                        count++;
                }

                // The same instance comes back when no leading char matched.
                if (origStart == count)
                {
                        return aString;
                }
                else
                {
                        // stripLeading("0042", '0') gives "42", and "000" gives "".
                        if (count == length)
                        {
                                // Same as "".
                                return "";
                        }
                        else
                        {                                          // count != length
                                return aString.substring(count);
                        }
                }
        }

        /**
         * Strips all occurrences of a given char to be stripped from a string.  Only strips
         * occurrences near the end of a String.
         *
          * @param   aString The String to look strip from.
         * @param   stripChar         The char to strip from the string.
         *
         * @return  the string w/o instances of stripChar stripped from the end
         */
        public static final String stripTrailing(String aString, char stripChar)
        {
                if ((null == aString) || (aString.length() == 0))
                {
                        // Nothing to do: string is null or empty
                        return aString;
                }

                int count       = aString.length() - 1;
                int origCount   = count;

                // The loop never tests index 0, so the first char is checked separately below.
                while ((count > 0) && (stripChar == aString.charAt(count)))
                {
                        count--;
                }

                if ((origCount == count) && ((count > 0) || (stripChar != aString.charAt(0))))
                {
                        return aString;
                }
                else
                {
                        // When stripping reached index 0 and that char matches too, nothing
                        // remains, so "xx" with 'x' gives "". Otherwise count is the last kept
                        // char, so "abc  " with ' ' gives "abc".
                        if ((0 == count) && (stripChar == aString.charAt(0)))
                        {
                                // Same as "".
                                return "";
                        }
                        else
                        {                                   // count is the last kept char
                                return aString.substring(0, count + 1);
                        }
                }
        }

        /**
         *  Returns a string that corresponds to the specified one but with selected characters escaped by character sequences
         *  which are specified for particular characters.
         *
         * @param originalString source string which needs to be processed
         * @param specialCharacters a list of special characters to be escaped
         * @param escapeSequences escape sequences for the corresponding special characters specified in the
         *                        <code>specialCharacters</code>.
         *                        E.g. if <code>specialCharacters = "&amp;<code>" and
         *                        <code>escapeSequences = {"@#38@", "@#34@"}</code>
         *                        then '&amp;' gets replaced by '@#38@' and '<' gets replaced by '@#34@'.
         * @return originalString with special characters escaped by the escape sequences, or null if
         *                        originalString is null.
         */
        public static String escape(String originalString, String specialCharacters, String[] escapeSequences)
        {
                // A null input gives null, not an empty string.
                return(originalString == null) ? null : escape(null, originalString, specialCharacters, escapeSequences).toString();
        }

        /**
         * Returns a string that corresponds to the specified one but with selected characters escaped by character sequences
         * which are specified for particular characters.
         *
         * @param resultBuffer result buffer in which the escaped sequence has to be stored
         * @param originalString source string which needs to be processed
         * @param specialCharacters a list of special characters to be escaped
         * @param escapeSequences escape sequences for the corresponding special characters specified in the
         *                        <code>specialCharacters</code>.
         *                        E.g. if <code>specialCharacters = "&amp;<code>" and
         *                        <code>escapeSequences = {"@#38@", "@#34@"}</code>
         *                        then '&amp;' gets replaced by '@#38@' and '<' gets replaced by '@#34@'.
         * @return the result buffer with originalString appended, special characters escaped by the escape sequences.
         * If resultBuffer argument is null, a new StringBuffer is returned.
         */
        public static StringBuffer escape(StringBuffer resultBuffer, String originalString,
                String specialCharacters, String[] escapeSequences)
        {
                // if result buffer is not passed as an argument to this method,
                // create one with 512 character capacity
                if (resultBuffer == null)
                {
                        resultBuffer = new StringBuffer(512);
                }

                // if the original string is null, return the result buffer as is
                if (originalString == null)
                {
                        return resultBuffer;
                }

                // if the specified special characters string is null or empty,
                // append the original string to the resultBuffer and return it
                if ((specialCharacters == null) || (specialCharacters.length() == 0))
                {
                        resultBuffer.append(originalString);
                        return resultBuffer;
                }

                // if the escape sequence array is not passed, create one with zero elements
                if (escapeSequences == null)
                {
                        escapeSequences = EMPTY_STRING_ARRAY;
                }

                // Fast escape character algorithm
                int escLen = escapeSequences.length;
                int len = originalString.length();

                // Appends to resultBuffer without clearing it. specialCharacters "&<" with
                // sequences {"&amp;", "&lt;"} turns "a<b" into "a&lt;b".
                for (int i = 0; i < len; i++)
                {
                        char c = originalString.charAt(i);
                        int index = specialCharacters.indexOf(c);

                        // Only the first position of c in specialCharacters counts. A special char
                        // with no entry at that position, or a null entry, is dropped from the
                        // output rather than copied.
                        if (index >= 0)
                        {
                                if (index < escLen)
                                {
                                        String escapeSequence = escapeSequences[index];

                                        if (escapeSequence != null)
                                        {
                                                resultBuffer.append(escapeSequence);
                                        }
                                }
                        }
                        else
                                resultBuffer.append(c);
                }

                return resultBuffer;
        }

        /**
         * Splits the argument string into tokens and returns an array
         * of the tokens. The tokens are normal words or quoted strings
         * that are separated by one or more white space characters (space,
         * tab, newline, carriage return, etc.). A quoted string must begin
         * with a double quote (&quot;), single quote ('), or back quote (`)
         * whitespace is treated normally until a closing quote character
         * or end of string is reached.
         *
         * The following escape sequences are translated in the body
         * of quoted strings:
         *
         * <ul>
         *  <li><code>\n</code>         newline
         *  <li><code>\r</code>         carriage return
         *  <li><code>\t</code>         tab
         *  <li><code>\"</code>         double quote character
         *  <li><code>\'</code>         single quote character
         *  <li><code>\`</code>         back quote character
         *  <li><code>\\</code>         backslash character
         * </ul>
         *
         *  During this conversion, the escape sequence translation
         *  removes the driving backslash and converts the
         *  two-character backslash sequence into a single occurrence
         *  of the target character. Unrecognized escape sequences
         *  below are transferred as-is without the backslash. For
         *  example:
         * <ul>
         *  <li><code>\&lt;</code>      transferred as '&lt;'
         *  <li><code>\,</code>         transferred as ','
         *  <li><code>\b</code>         transferred as 'b'
         * </ul>
         *
         * If a string token begins with a quote but there is no
         * terminating quote character, the token returned will not
         * have a terminating quote.
         *
         * @param      str       the string to be tokenized.
         *
         * @return     The argument string as an array of STring tokens.
         */
        public static String[] split(String str)
        {
                // parse(-1) means no limit, since the token count never equals -1.
                StringTokenizer token = new StringTokenizer(str);
                return token.parse(-1);
        }

        /**
         * Behaves like <code>split(String)</code> except the
         * splitting characters are not white space (as defined
         * by <code>Character.isWhitespace()</code>) but
         * exactly the character specified by <code>c</code>.
         * Above line grouping still applies.
         *
         * @param      str the string to be tokenized.
         * @param      c the character to use for token separation.
         * @return an array of String tokens.
         */
        public static String[] split(String str, char c)
        {
                // Runs of c collapse into one separator and leading or trailing c are skipped, so
                // split("a,,b", ',') gives {"a", "b"} with no empty field. Whitespace is ordinary
                // text in this mode.
                StringTokenizer token = new StringTokenizer(str, c);
                return token.parse(-1);
        }

        /**
         * Behaves like <code>split(String)</code> except that it
         * breaks off only <code>max</code> tokens. If
         * there are more tokens than <code>max</code>, they
         * will be included as-is in the last token.
         *
         * @param      str the string to be tokenized.
         * @param      max the number of tokens to break off of the string.
         * @return an array of String tokens.
         */
        public static String[] split(String str, int max)
        {
                StringTokenizer token = new StringTokenizer(str);
                // max tokens are read normally and whatever follows becomes one more raw token
                // with quotes and escapes untouched, so split("a b c d", 2) gives {"a", "b", "c
                // d"}. A max of 0 returns the whole string after leading whitespace as one token.
                return token.parse(max);
        }

        /*
         * Cannot instantiate.
         */
        private StringUtil() {}

//~--- classes ----------------------------------------------------------------

        /**
         * This class lets you extract arguments from a string. The string
         * consists of tokens and quoted strings separated by one or more
         * white space characters (space, tab, carriage return, newline, etc.).
         * A quoted string begins with a double quote, single quote or back quote
         * character and lasts either to the end of the line, or until the same
         * quote character is reached again.
         *
         */
        public static class StringTokenizer
        {
                /**
                 * str and length stay fixed, while index is the next char to read and only moves
                 * forward.
                 */
                String    str;
                int       index;
                int       length;
                /**
                 * null selects whitespace separation, and otherwise only this char separates
                 * tokens.
                 */
                Character split;

                /**
                 * Construct a StringTokenizer that tokenizes the string
                 * <code>s</code>, separating tokens by whitespace.
                 */
                public StringTokenizer(String s)
                {
                        str    = s;
                        index  = 0;
                        length = s.length();
                }

                /**
                 * Construct a StringTokenizer that tokenizes the string
                 * <code>s</code>. Behaves just like the constructor with
                 * one argument except tokens are separated by the "split"
                 * character <code>c</code> instead of whitespace as defined
                 * by <code>Character.isWhitespace()</code>. Quoted strings
                 * still apply.
                 */
                public StringTokenizer(String s, char c)
                {
                        this(s);
                        split = new Character(c);
                }

                /**
                 * Returns true if the character is whitespace, or
                 * if splitting on characters, if the character equals
                 * the split character.
                 */
                private boolean isWhitespace(char ch)
                {
                        boolean rval;

                        if (split == null)
                        {
                                rval = Character.isWhitespace(ch);
                        }
                        else
                        {
                                rval = (ch == split.charValue());
                        }

                        return rval;
                }

                /**
                 * Advance the index past any whitespace
                 */
                private void skipWhitespace()
                {
                        while ((index != length) && isWhitespace(str.charAt(index)))
                        {
                                index++;
                        }
                }

                /**
                 * Read a quoted string. <code>index</code> must be left
                 * pointing at the opening quote (', ", or `).
                 */
                private String readQuotedString(char q)
                {
                        StringBuilder buffer = new StringBuilder();

                        // On return index is past the closing quote, so the next token can start
                        // right after it: 'ab'cd gives "ab" and then "cd".
                        index++;        // move past quote start char.

                        while (index != length)
                        {
                                char ch = str.charAt(index);

                                switch (ch)
                                {
                                case '"':
                                case '\'':
                                case '`':

                                        // Only the quote that opened the string closes it. The
                                        // other two fall through to default and are kept.
                                        if (ch == q)
                                        {
                                                index++;

                                                return buffer.toString();
                                        }

                                        // other quote characters are kept as ordinary characters

                                default:
                                        buffer.append(ch);
                                        break;

                                case '\\':
                                        // A backslash as the very last char is not stepped past,
                                        // so it is kept as itself.
                                        if (index < (length - 1))
                                        {
                                                index++;
                                        }

                                        ch = str.charAt(index);

                                        // Only n, r and t are translated. Any other escaped char,
                                        // including a quote or a backslash, is kept without its
                                        // backslash.
                                        switch (ch)
                                        {
                                        case 'n':
                                                ch = '\n';
                                                break;

                                        case 'r':
                                                ch = '\r';
                                                break;

                                        case 't':
                                                ch = '\t';
                                                break;
                                        }

                                        buffer.append(ch);
                                        break;
                                }

                                // Steps past the char just handled, which for an escape is the
                                // escaped char.
                                index++;
                        }

                        // For an unclosed quote, the text up to the end comes back without a
                        // closing quote.
                        return buffer.toString();
                }

                /**
                 * Read a non quoted token. White space ends this token. A
                 * quoted string immediately in front of white space would
                 * not itself be noticed as being quoted. For example: abc"def
                 * is treated like a regular token instead of abc w/string def.
                 */
                private String readString()
                {
                        int begin = index;

                        // A quote inside the token is ordinary text, and only a separator ends it.
                        while ((index != length) && !(isWhitespace(str.charAt(index))))
                        {
                                index++;
                        }

                        return str.substring(begin, index);
                }

                /**
                 * Read the whole string into a token
                 */
                private String readToEol()
                {
                        int begin = index;

                        // Takes the rest of the string, trailing whitespace included.
                        index = length;

                        return str.substring(begin, length);
                }

                /**
                 * Find out if we've read the whole string.
                 */
                public boolean eol()
                {
                        // Moves index past whitespace as a side effect.
                        skipWhitespace();
                        return (index == length);
                }

                /**
                 * Get the next token
                 */
                public String nextToken()
                {
                        String token;

                        skipWhitespace();

                        if (index == length)
                        {
                                // At the end this returns "", just as an empty quoted token such
                                // as "" does, so eol() is needed to tell them apart.
                                token = "";
                        }
                        else
                        {
                                char ch = str.charAt(index);

                                if ((ch == '"') || (ch == '\'') || (ch == '`'))
                                {
                                        token = readQuotedString(ch);
                                }
                                else
                                {
                                        token = readString();
                                }
                        }

                        return token;
                }

                /**
                 * Get all the tokens. Calls readString and readQuotedString
                 * to do the actual reading.
                 *
                 * For example, using the argument string:
                 *
                 * <code>
                 * this string    '"is odd" "' "\\" ""  abc`def`
                 * </code>
                 *
                 * The arguments are:
                 *
                 * <ol>
                 * <li><code>this</code>            [non-quoted word]
                 * <li><code>string</code>          [non-quoted word]
                 * <li><code>"is odd" "</code>      [single-quoted string]
                 * <li><code>\</code>               [one backslash character]
                 * <li><code></code>                [empty string]
                 * <li><code>abc`def`</code>        [non-quoted word]
                 * </ol>
                 *
                 * @param      count the maximum number of tokens to create
                 * @return an array of String tokens.
                 */
                public String[] parse(int count)
                {
                        Vector vector  = new Vector(10);
                        int    numToks = 0;

                        // Parsing continues from the current index, so tokens already taken by
                        // nextToken are not repeated.
                        while (index != length)
                        {
                                String token;

                                skipWhitespace();

                                if (index == length)
                                {
                                        break;
                                }

                                // Never true when count is -1.
                                if (numToks == count)
                                {
                                        // last allowable token, rest of string to end
                                        token = readToEol();
                                }
                                else
                                {
                                        char ch = str.charAt(index);

                                        if ((ch == '"') || (ch == '\'') || (ch == '`'))
                                        {
                                                token = readQuotedString(ch);
                                        }
                                        else
                                        {
                                                token = readString();
                                        }
                                }

                                vector.addElement(token);

                                numToks++;
                        }

                        String[] args = new String[numToks];

                        for (int i = 0; i != numToks; i++)
                        {
                                args[i] = (String) vector.elementAt(i);
                        }

                        return args;
                }
        }
}
