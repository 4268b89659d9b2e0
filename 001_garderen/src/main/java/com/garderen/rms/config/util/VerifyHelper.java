package com.garderen.rms.config.util;

import com.garderen.config.client.common.ConfigException;
import com.garderen.rms.config.message.ExceptionMsg;

/**
 * Checks the names given to new RMS configuration instances. A name becomes part of a config
 * id (spaces turned to underscores), so it may hold letters, digits, spaces and underscores only,
 * plus periods or hyphens where the instance type allows them (server names are host names).
 */
public class VerifyHelper {

	private static final String LABEL = "Instance Name";

	public static void verifyInstanceName(String name) throws ConfigException {
		verifyInstanceName(name, false, false);
	}

	public static void verifyInstanceName(String name, boolean allowPeriods, boolean allowHyphens)
		throws ConfigException {
		if (name == null)
			throw new ConfigException(ExceptionMsg.getMsgObject(ExceptionMsg.NULL_ARG, LABEL));
		if (name.trim().length() == 0)
			throw new ConfigException(ExceptionMsg.getMsgObject(ExceptionMsg.EMPTY_ARG, LABEL));
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!(Character.isLetterOrDigit(c) || c == ' ' || c == '_'
				|| (allowPeriods && c == '.') || (allowHyphens && c == '-')))
				throw new ConfigException(ExceptionMsg.getMsgObject(ExceptionMsg.ALPHA_VAR, LABEL));
		}
	}
}
