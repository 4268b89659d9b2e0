package com.garderen.as.ui.common.util;

public class JavaScriptUtils
{

    /**
     * Escapes single quote, double quote and back slash characters with a preceding backslash so
     * that the passed in javascript will not stop part way through but will execute
     * correctly. It also translates new line characters into \\n and carriage returns into \\r.
     * User input can be passed through it if it is ever directly used in javascript.
     *  
     * @param js  The javascript that you need escaped.
     * @return  The escaped javascript.
     */
    public static String escape(String js)
    {
        // Null becomes an empty string, so callers can embed the result directly.
        if (js == null)
        {
            return "";
        }
        int origLen = js.length();
        StringBuffer buf = new StringBuffer(origLen << 1); // The length doubled

        for (int i = 0; i < origLen; i++)
        {
            char c = js.charAt(i);

            // Quotes and backslash get a leading backslash: don't becomes don\'t, and a\b becomes
            // a\\b.
            if (c == '\'' || c == '"' || c == '\\')
            {
                buf.append('\\');
                buf.append(c);
            }
            else
            {
                // Raw line breaks would end a JavaScript string literal, so they are written as
                // the two-character escapes \n and \r.
                if (c == '\n')
                {
                    buf.append("\\n");
                }
                else
                {
                    if (c == '\r')
                    {
                        buf.append("\\r");
                    }
                    else
                    {
                        buf.append(c);
                    }
                }
            }
        }
        return buf.toString();
    }

    /**
     * '$' is itself a Java identifier character, so it is always encoded too; otherwise a literal
     * '$' in the input could not be told apart from a marker when decoding.
     */
    private static final char MARKER = '$';
    private static final String MARKER_STR = new Character(MARKER).toString();

    /**
     * Encodes the given String value such that it contains only Java identifier
     * characters; every other character and the marker '$' are replaced by the
     * marker followed by the character's hex value.
     *
     * @param value  the value to encode
     * @return value as a javascript-compatible string with illegal characters encoded
     */
    public static String encodeString(String value)
    {
        if (value == null)
        {
            return null;
        }

        boolean needEncoding = false;
        int length = value.length();

        // first pass to see if we have anything to encode, string manipulation is expensive
        int illegalCharPos = 0;
        // First pass only; illegalCharPos stops at the first character needing encoding, and if
        // none does, the same string is returned without copying.
        for (int i = 0; i < length; i++)
        {
            char currentChar = value.charAt(i);
            if (!Character.isJavaIdentifierPart(currentChar) || currentChar == MARKER)
            {
                needEncoding = true;
                break;
            }
            illegalCharPos++;
        }

        if (!needEncoding)
        {
            return value;
        }

        // For example "a b$" becomes "a$20b$24".
        StringBuffer result = new StringBuffer(length << 1);

        // copy over unencoded portion
        result.append(value.substring(0, illegalCharPos));

        // add the rest of the characters
        for (int i = illegalCharPos; i < length; i++)
        {
            char currentChar = value.charAt(i);
            if (Character.isJavaIdentifierPart(currentChar) && currentChar != MARKER)
            {
                result.append(currentChar);
            }
            else
            {
                result.append(encodeChar(currentChar));
            }
        }
        return result.toString();
    }

    /**
     * Encodes an illegal javascript character into a String of hex digits.
     * The encoded String starts with reserved character '$' for easy detection
     * when decoding.
     *
     * @param theChar  char to encode
     * @return hex, String representation of theChar
     */
    private static String encodeChar(char theChar)
    {
        // Hex digits are lowercase and zero-padded to two, or to four after a 'u' above 0xFF.
        int intVal = theChar;
        String hexVal = Integer.toHexString(intVal);
        if (intVal > 0xFF)
        {
            return MARKER_STR + "u" + "0000".substring(hexVal.length()) + hexVal;
        }
        return MARKER_STR + (hexVal.length() < 2 ? "0" : "") + hexVal;
    }

    /**
     * Used to convert a String encoded using {@link #encodeString(String)}.
     *
     * @param value  the encoded String to decode
     */
    public static String decodeString(String value)
    {
        if (value == null)
        {
            return null;
        }

        // Text before the first marker is copied as is; a string without any marker is returned
        // unchanged.
        int markerIdx = value.indexOf(MARKER);
        if (markerIdx == -1)
        {
            return value;
        }

        int length = value.length();
        StringBuffer result = new StringBuffer(length << 1);

        // copy over unencoded portion
        result.append(value.substring(0, markerIdx));

        // look for encoded chars and decode them
        for (int i = markerIdx; i < length; i++)
        {
            char currentChar = value.charAt(i);
            if (currentChar == MARKER)
            {
                // Each marker is followed by two hex digits, or by 'u' and four hex digits;
                // "a$20b" decodes to "a b".
                int digits = 2;
                int start = i + 1;
                if (start < length && value.charAt(start) == 'u')
                {
                    digits = 4;
                    start++;
                }
                String hexChar = value.substring(start, start + digits);
                char decodedChar = decodeChar(hexChar);
                result.append(decodedChar);
                i = start + digits - 1;
            } else
            {
                result.append(currentChar);
            }
        }
        return result.toString();
    }

    /**
     * Decodes a String of hex digits into its char representation
     *
     * @param theHex hex digits to decode
     * @return char represented by theHex
     */
    private static char decodeChar(String theHex)
    {
        int intVal = Integer.parseInt(theHex, 16);
        return (char) intVal;

    }
}
