package com.garderen.rms.config.util;

import com.garderen.config.client.common.ConfigException;
import com.garderen.rms.config.message.ExceptionMsg;

/**
 * This class contains a series of helper methods that are useful for converting
 * data types.
 *<p>Other conversion methods
 *<ul>
 *<li>{@link String#valueOf(boolean)}</li>
 *<li>{@link String#valueOf(char)}</li>
 *<li>{@link String#valueOf(int)}</li>
 *<li>{@link String#valueOf(long)}</li>
 *<li>{@link String#valueOf(float)}</li>
 *<li>{@link String#valueOf(double)}</li>
 *<li>{@link String#valueOf(Object)}</li>
 *</ul>
 *</p>
 */
public class ConversionHelper {
   /**
    * This method can be used to convert a <code>String</code> to a
    * <code>boolean</code>.
    *
    * @param boolStr a <code>String</code> that can be <code>null</code>
    * @return the <code>boolean</code> based on the conversion
    *         <ul>
    *            <li><code>true</code> if the <code>String</code> is
    *            <code>TRUE</code> or <code>YES</code></li>
    *            <li>false otherwise</li>
    *         </ul>
    */
   public static boolean toBoolean(String boolStr) {
      // A null string converts to false instead of throwing.
      if (boolStr == null) {
         return false;
      }

      // A result of 0 means an exact, case-insensitive match: "yes" and "True" give true, while "
      // yes", "Y" and "1" give false since nothing is trimmed.
      if (boolStr.compareToIgnoreCase("YES") == 0
            || boolStr.compareToIgnoreCase("TRUE") == 0) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * This method can be used to convert a <code>String</code> to a
    * <code>Boolean</code>.
    *
    * @param boolStr a <code>String</code> that can be <code>null</code>
    * @return the <code>Boolean</code> object based on the conversion
    *         <ul>
    *            <li><code>true</code> if the <code>String</code> is
    *            <code>TRUE</code> or <code>YES</code></li>
    *            <li>false otherwise</li>
    *         </ul>
    */
   public static Boolean toBooleanObj(String boolStr) {
      // A new instance is made on each call, so compare results with equals, not ==.
      return new Boolean(toBoolean(boolStr));
   }

   /**
    * This method converts a <code>String</code> containing numeric data
    * into an <code>Integer</code> value.
    * This is a convenience wrapper for {@link Integer#Integer(String)}
    *
    * @param intStr string containing numeric data
    * @param varName the name of the variable to use in the exception message
    * @return the <code>int</code> value that has been converted from the string.
    * @throws ConfigException if the <code>String</code> cannot be converted.
    */
   public static int toInteger(String intStr, String varName)
         throws ConfigException {
      //attempt to convert the string to an Integer
      //catch the NumberFormatException and throw ours
      try {
         // Integer(String) parses a signed decimal without trimming. Null, "12.0" and out-of-range
         // values such as "2147483648" all raise NumberFormatException and become ConfigException.
         Integer intObj = new Integer(intStr);
         return intObj.intValue();
      } catch (NumberFormatException ex) {
         //throw a more appropriate ConfigException
         throw new ConfigException(ExceptionMsg.getMsgObject("2", varName));
      }
   }

   /**
    * This method converts a <code>String</code> containing numeric data
    * into a <code>Long</code> value.
    * This is practically a convenience wrapper for {@link Long#Long(String)}
    *
    * @param longStr string containing numeric data
    * @param varName the name of the variable to use in the exception message
    * @return the long value
    * @throws ConfigException if the <code>String</code> cannot be converted.
    */
   public static long toLong(String longStr, String varName)
         throws ConfigException {
      //attempt to convert the string to a Long
      //catch the NumberFormatException and throw ours
      try {
         // Long(String) follows the same rules; "9223372036854775808" is out of range and fails.
         Long longObj = new Long(longStr);
         return longObj.longValue();
      } catch (NumberFormatException ex) {
         //throw a more appropriate ConfigException
         throw new ConfigException(ExceptionMsg.getMsgObject("18", varName));
      }
   }

   /**
    * This method converts a <code>String</code> containing numeric data
    * into a <code>Float</code> value.
    *
    * @param floatStr string containing numeric data
    * @param varName the name of the variable to use in the exception message
    * @return the float value
    * @throws ConfigException if the <code>String</code> cannot be converted.
    */
   public static float toFloat(String floatStr, String varName)
         throws ConfigException {
      //attempt to convert the string to a Float
      //catch the NumberFormatException and throw ours
      try {
         // Float(String) trims whitespace and accepts forms such as "NaN", "Infinity" and "1.5f".
         // Overflow does not throw: "1e40" becomes Infinity. A null string raises
         // NullPointerException, which is not caught here.
         Float floatObj = new Float(floatStr);
         return floatObj.floatValue();
      } catch (NumberFormatException ex) {
         //throw a more appropriate ConfigException
         throw new ConfigException(ExceptionMsg.getMsgObject("19", varName));
      }
   }

   /**
    * This method converts a <code>String</code> containing numeric data
    * into a <code>Double</code> value.
    *
    * @param doubleStr string containing numeric data
    * @param varName the name of the variable to use in the exception message
    * @return the double value
    * @throws ConfigException if the <code>String</code> cannot be converted.
    */
   public static double toDouble(String doubleStr, String varName)
         throws ConfigException {
      //attempt to convert the string to a Double
      //catch the NumberFormatException and throw ours
      try {
         // Double(String) behaves like Float(String): "1e400" becomes Infinity, and null escapes
         // as NullPointerException rather than ConfigException.
         Double doubleObj = new Double(doubleStr);
         return doubleObj.doubleValue();
      } catch (NumberFormatException ex) {
         //throw a more appropriate ConfigException
         throw new ConfigException(ExceptionMsg.getMsgObject("20", varName));
      }
   }
}
