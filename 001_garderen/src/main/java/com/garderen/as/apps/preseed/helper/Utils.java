package com.garderen.as.apps.preseed.helper;

import com.garderen.as.apps.preseed.PreseedDeliveryStageMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * This utility class provides various methods for use in this app.
 * 
 */
public class Utils {

	/**
	 * constants used in this class
	 */
	private static final int EXITCODE_USAGE = 1;
	/** Number format */
	private static NumberFormat timeUnitFormat = NumberFormat.getInstance();
	private static final ContextLogger logger = LoggingManager.getContextLogger(Utils.class);

	/**
	 * static initializer
	 */
	static {
		// Pads each time unit to at least two digits, e.g. 5 becomes "05".
		timeUnitFormat.setMinimumIntegerDigits(2);
	}

	/**
	 * Get the mandatory properties value of the specified key
	 * 
	 * @param settings
	 *            the properties
	 * @param key
	 *            the key you need the properties value for
	 * @return the properties value
	 */
	public static String getMandatoryPropertiesValue(Properties settings, String key) {
		// A null default tells a missing key apart from a present one. A blank value comes back as
		// "" and does not exit.
		String value = getPropertiesValue(settings, key, null);
		if (value == null) {
			// don't have the key, print the usage screen
			MsgObject mo = PreseedDeliveryStageMsg.getMsgObject("13");
			logDebugAndPrint(logger, mo);
			// Ends the JVM, so callers never receive null from this method.
			System.exit(EXITCODE_USAGE);
		}
		return value;
	}

	/**
	 * Get the optional properties based on the input key
	 * 
	 * @param settings
	 *            the properties
	 * @param key
	 *            the key you need the properties value for
	 * @param defaultValue
	 *            the default value
	 * @return the properties value
	 */
	public static String getPropertiesValue(Properties settings, String key, String defaultValue) {
		// The default value is trimmed too, like a value read from the settings.
		String value = settings.getProperty(key, defaultValue);
		if (value != null) {
			value = value.trim();
		}
		return value;
	}

	/**
	 * The method returns the current date and time based on what was configured
	 * in the resource bundle.
	 * 
	 * @return the current date and time
	 */
	public static String currDateTime() {
		// The pattern comes from message "14", so the format depends on the localized bundle.
		String dateFormat = PreseedDeliveryStageMsg.getMsgObject("14").localize();
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
		Date currentTime = new Date();
		return formatter.format(currentTime);
	}

	/**
	 * Convert a time measured in milliseconds to a time string in the format
	 * 'hh:mm:ss'.
	 * 
	 * @param ms
	 *            the time in milliseconds
	 * @return the time string
	 */
	public static String msToString(long ms) {
		StringBuffer strBuf = new StringBuffer();
		// Rounds to the nearest second, e.g. 1499 ms is 1 s and 1500 ms is 2 s. 3725600 ms gives
		// 3726 s, printed as "01:02:06".
		long sec = (ms / 1000) + (ms % 1000) / 500;
		long min = sec / 60;
		// Hours do not wrap at 24, so 100 hours prints as "100".
		long hour = min / 60;
		min = min % 60;
		sec = sec % 60;
		strBuf.append(timeUnitFormat.format(hour));
		strBuf.append(":").append(timeUnitFormat.format(min));
		strBuf.append(":").append(timeUnitFormat.format(sec));
		return strBuf.toString();
	}

	/**
	 * Log the message and then print it out in debug (console) mode
	 * 
	 * @param logger
	 *            the logger to use
	 * @param mo
	 *            the message
	 */
	public static void logDebugAndPrint(ContextLogger logger, MsgObject mo) {
		logger.debug(mo);
		// The console line is printed whatever the log level, even when debug logging is off.
		System.out.println(mo.localize());
	}

	/**
	 * Log the exception with stack trace if in debug mode. Synchronized because
	 * used in a multithreaded environment.
	 * 
	 * @param logger
	 *            the logger to use
	 * @param e
	 *            the exception
	 */
	public synchronized static void logException(ContextLogger logger, Exception e) {
		// Builds nothing when debug is off, so no stack trace is formatted without need.
		if (logger.isDebugEnabled()) {
			StringWriter writer = new StringWriter();
			e.printStackTrace(new PrintWriter(writer));
			logger.debug(writer.toString());
		}
	}

	/**
	 * Log the exception with stack trace and print it to the console, only if
	 * in debug mode. Synchronized because used in a multithreaded
	 * environment.
	 * 
	 * @param logger
	 *            the logger to use
	 * @param e
	 *            the exception
	 */
	public synchronized static void logAndPrintException(ContextLogger logger, Exception e) {
		if (logger.isDebugEnabled()) {
			StringWriter writer = new StringWriter();
			e.printStackTrace(new PrintWriter(writer));
			// The stack trace is wrapped in message "2" before being logged and printed.
			logDebugAndPrint(logger, getMsgObject(writer.toString()));
		}
	}

	/**
	 * Method called to obfuscate the password string so it has the same number
	 * of characters as the original but shows up as *'s. This is used for
	 * printing the password to the console, etc so someone looking over one's
	 * shoulder can't see the password in plain text.
	 * 
	 * @param password
	 *            the password string
	 * @return the obfuscated password
	 */
	public static String obfuscatedPassword(String password) {
		// Output length equals input length. A null password throws.
		StringBuffer strBuf = new StringBuffer(password.length());
		for (int i = 0; i < password.length(); i++) {
			strBuf.append('*');
		}
		return strBuf.toString();
	}

	/**
	 * Get the message object for the given message string.
	 * 
	 * @param msg
	 *            the message string
	 * @return return the MsgObject so it can be used for debugging
	 */
	public static MsgObject getMsgObject(String msg) {
		return PreseedDeliveryStageMsg.getMsgObject("2", msg);
	}

	/**
	 * Get the msg string associated with this key
	 * 
	 * @param key
	 *            the message key id
	 * @return the message string
	 */
	public static String getMsgString(String key) {
		MsgObject mo = PreseedDeliveryStageMsg.getMsgObject(key);
		return mo.localize();
	}
}
