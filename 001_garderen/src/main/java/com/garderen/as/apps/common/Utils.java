package com.garderen.as.apps.common;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class Utils {
	private static final int EXITCODE_USAGE = 1;
	private static NumberFormat timeUnitFormat = NumberFormat.getInstance(); // to format hour,min and sec
	private static final ContextLogger logger = LoggingManager.getContextLogger(Utils.class);
	
	static {
		// Pads each unit to two digits, so 5 minutes prints as "05"; larger hour counts are not
		// cut.
		timeUnitFormat.setMinimumIntegerDigits(2);
	}
	/**
	 * get the value for the specified property name, if the value is null, exit the program.
	 * 
	 * @param settings properties read from the configuration file
	 * @param key key of the value to be retrieved
	 * @return the value for a specified key value in configuration file
	 */
	public static String getMandatoryPropertiesValue(Properties settings, String key) {
		// A null default is what lets a missing key be detected; a key holding only spaces trims
		// to "" and is accepted.
		String value = getPropertiesValue(settings, key, null);
		if (value == null) {
			MsgObject mo = AppsMsg.getMsgObject(AppsMsg.MISSING_MANDATORY_INPUT);
			logDebugAndPrint(logger, mo);
			// Ends the JVM with status 1, so a null value is never returned.
			System.exit(EXITCODE_USAGE);
		}
		return value;
	}
	
	/**
	 * 
	 * @param settings the properties read from configuration file
	 * @param key the key of the value to be retrieved
	 * @param defaultValue default value
	 * @return the value for the specified key value
	 */
	public static String getPropertiesValue(Properties settings, String key, String defaultValue) {
		String value = settings.getProperty(key, defaultValue);
		if (value != null) value = value.trim();
		return value;
	}
	
	public static String currDateTime() {
		// The pattern comes from the message catalog, so the output follows the localized format.
		String dateFormat = AppsMsg.getMsgObject(AppsMsg.DATE_FORMAT).localize();
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
		Date currentTime = new Date();
    	return formatter.format(currentTime);
	}
	
	/**
	 * transform milliseconds to hh:mm:ss format string
	 * 
	 * @param ms time in milliseconds
	 * @return String with format hh:mm:ss
	 */
	public static String msToString(long ms) {
		StringBuffer strBuf = new StringBuffer(16); // initial capacity 16
		// Rounds to the nearest second, half up: 3725600 ms gives 3726 s, printed as "01:02:06".
		long sec = ms/1000 + (ms%1000)/500; // rounded 
		long min = sec / 60;
		long hour = min / 60;
		min = min % 60;
		sec = sec % 60;
		strBuf.append(timeUnitFormat.format(hour)); //hour 
	    strBuf.append(':').append(timeUnitFormat.format(min)); // then min
	    strBuf.append(':').append(timeUnitFormat.format(sec)); // last sec
	    return strBuf.toString();
	}
	
	public static void logDebugAndPrint(ContextLogger logger, MsgObject mo) {
		logger.debug(mo);
		System.out.println(mo.localize());
	}
	
	/**
	 * Synchronized on Utils, so traces from several threads are not interleaved; nothing is built
	 * when debug is off.
	 */
	public static synchronized void logException(ContextLogger logger, Exception e) {
		if (logger.isDebugEnabled()) {
			StringWriter writer = new StringWriter();
			e.printStackTrace(new PrintWriter(writer));
			logger.debug(writer.toString());
		}
	}
	
	public static synchronized void logAndPrintException(ContextLogger logger, Exception e) {
		if (logger.isDebugEnabled()) {
			StringWriter writer = new StringWriter();
			e.printStackTrace(new PrintWriter(writer));
			// The trace is wrapped as a non-translated message so it is both logged and printed;
			// nothing is printed when debug is off.
			logDebugAndPrint(logger, getMsgObject(writer.toString()));
		}
	}
	
	/**
	 * Keeps only the length, e.g. "abc" becomes "***"; a null password throws
	 * NullPointerException.
	 */
	public static String obfuscatedPassword(String password) {
		int length = password.length();
		char[] obfuscated = new char[length];
		
		for (int i = 0; i < length; i++) {
			obfuscated[i] = '*';
		}
		return new String(obfuscated);
	}
	
	 public static MsgObject getMsgObject(String msg)
	  {
	    MsgObject mo = AppsMsg.getMsgObject(AppsMsg.NON_TRANSLATED_MESSAGE, msg);
	    return mo;
	  } 
	 public static String getMsgString(String msgID){
		 MsgObject mo = AppsMsg.getMsgObject(msgID);
		 return mo.localize();
	 }

}
