package com.garderen.as.ui.common.util;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Consolidates methods used to parse and validate user-entered numeric values. These
 * methods retrieve the appropriate Java numeric type.
 * <p>
 * Most methods accept a Locale object used not only for parsing but also to help
 * determine the user's desired representation for such values.
 * </p>
 */
public class InputValidator
{
    /**
     * Converts the given input to a Number instance of the appropriate type and value.
     * 
     * @param value The user input.
     * @param locale The client locale; used to identify decimal, group/thousand and
     *                minus separators.
     * @return <code>Number</code> instance or <code>null</code> if the input value is
     *         <code>null</code>, the empty string or the string "null".
     * @throws ValidationException If <code>value</code> is not a legal numeric value.
     */

    public static final Number getNumberValue(String value, Locale locale)
        throws ValidationException
    {
        // Null, the empty string and the literal text "null" all mean no value was entered.
        if (value == null || value.length() < 1 || value.equals("null"))
        {
            return null;
        }

        NumberFormat nf = NumberFormat.getInstance(locale);
        Number num = null;

        // Separators come from the locale: for Locale.US the decimal separator is '.' and the
        // grouping separator ','; for Locale.GERMANY the two are swapped.
        DecimalFormatSymbols dSymbols = new DecimalFormatSymbols(locale);
        char decimalSep = dSymbols.getDecimalSeparator();
        char groupSep = dSymbols.getGroupingSeparator();
        char minusSep = dSymbols.getMinusSign();

        // Confirm that there is only one decimal separator.
        int decimalSepIndex = value.indexOf(decimalSep);
        if (decimalSepIndex > -1)
        {
            // Found the decimal separator; look for a second occurrence.
            int decimalSepIndex2 = value.indexOf(decimalSep, decimalSepIndex + 1);
            if (decimalSepIndex2 > -1)
            {
                MsgObject decimalMsg = UtilMsg.getMsgObject("9",
                    String.valueOf(decimalSep));
                throw ValidationException.getOne(ASErrorCode.UNKNOWN, value, decimalMsg);
            }
        }

        // Confirm that there is only one minus sign and, if present, that minus sign is
        // at the beginning or the end of the string.
        int minusSepIndex = value.indexOf(minusSep);
        if (minusSepIndex > -1)
        {
            // Found the minus separator; look for a second occurrence.
            int minusSepIndex2 = value.indexOf(minusSep, minusSepIndex + 1);
            if (minusSepIndex2 > -1)
            {
                MsgObject minusMsg = UtilMsg.getMsgObject("9", String
                    .valueOf(minusSep));
                throw ValidationException.getOne(ASErrorCode.UNKNOWN, value, minusMsg);
            }

            // A minus sign may lead or trail, so "-5" and "5-" pass this check while "5-3" is
            // rejected.
            if (minusSepIndex > 0 && minusSepIndex < value.length() - 1)
            {
                // A minus sign inside the number is not allowed.
                MsgObject illegalPosMsg = UtilMsg.getMsgObject(
                    "13", String.valueOf(minusSep));
                throw ValidationException.getOne(ASErrorCode.UNKNOWN, value, illegalPosMsg);
            }
        }

        // Verify that every character in the input is a digit or an expected separator
        int len = value.length();
        // This pass is needed because NumberFormat.parse stops at the first character it cannot
        // use and returns the leading number, so without it "12abc" would come back as 12.
        for (int i = 0; i < len; i++)
        {
            char currentChar = value.charAt(i);
            // Grouping separators are checked only for being allowed characters, not for their
            // count or position.
            if (!Character.isDigit(currentChar) && decimalSep != currentChar
                && groupSep != currentChar && minusSep != currentChar)
            {
                MsgObject numMsg = UtilMsg.getMsgObject("10",
                    String.valueOf(currentChar));
                throw ValidationException
                    .getOne(ASErrorCode.UNKNOWN, value, numMsg);
            }
        }

        try
        {
            // Let Java parse the user's input into a number.
            String toParse = value;
            if (minusSepIndex > 0 && minusSepIndex == len - 1)
            {
                // Move a trailing minus sign to the front so the format keeps the sign.
                toParse = minusSep + value.substring(0, minusSepIndex);
            }
            num = nf.parse(toParse);
        }
        catch (ParseException e)
        {
            MsgObject msg = UtilMsg.getMsgObject("11", value, e);
            throw ValidationException.getOne(ASErrorCode.UNKNOWN, value, msg);
        }

        // The runtime type is chosen by the format, typically Long for whole values and Double
        // otherwise.
        return num;
    }

    /**
     * Converts the given input String to an Integer of the same value. Accepts a Locale
     * object to parse the user input used to identify decimal, group and minus separators.
     * 
     * @param value The user input.
     * @param locale The client locale; used to identify decimal, group and minus separators.
     * @return Integer instance or <code>null</code> if <code>value</code> was not entered.
     * @throws ValidationException If <code>value</code> is not a legal Integer value.
     */

    public static final Integer getIntegerValue(String value, Locale locale)
        throws ValidationException
    {
        if (value == null || value.length() < 1 || value.equals("null"))
        {
            return null;
        }

        DecimalFormatSymbols dSymbols = new DecimalFormatSymbols(locale);
        char decimalSep = dSymbols.getDecimalSeparator();

        // Confirm that there is no decimal separator.
        int decimalSepIndex = value.indexOf(decimalSep);
        // Any decimal separator is rejected before parsing, so "5.0" fails under Locale.US instead
        // of becoming 5.
        if (decimalSepIndex > -1)
        {
            // Found the decimal separator.
            MsgObject msg = UtilMsg.getMsgObject("12",
                String.valueOf(decimalSep));
            throw ValidationException.getOne(ASErrorCode.UNKNOWN, value, msg);
        }

        // Calls local getNumberValue method to parse user input into a Number.
        Number num = getNumberValue(value, locale);

        if (num == null)
        {
            return null;
        }

        long longVal = num.longValue();
        if (longVal > Integer.MAX_VALUE || longVal < Integer.MIN_VALUE)
        {
            MsgObject rangeMsg = UtilMsg.getMsgObject("11", value,
                new ParseException(value, 0));
            throw ValidationException.getOne(ASErrorCode.UNKNOWN, value, rangeMsg);
        }

        return new Integer(num.intValue());
    }
}
