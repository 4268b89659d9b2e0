package com.garderen.ext.ecm.api.common.util;

import com.garderen.util.VgnException;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Small null/empty, toString and message helpers of the ECM connectors.
 */
public final class Helpers {

	private Helpers() {
	}

	public static boolean isNullOrEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	public static boolean isNullOrEmpty(Object[] values) {
		return values == null || values.length == 0;
	}

	public static boolean isNullOrEmpty(Collection<?> values) {
		return values == null || values.isEmpty();
	}

	public static boolean isNullOrEmpty(Map<?, ?> values) {
		return values == null || values.isEmpty();
	}

	/**
	 * Lists the object's fields, those of its superclasses included.
	 */
	public static String getToString(Object object) {
		return ReflectionToStringBuilder.toString(object, ToStringStyle.SHORT_PREFIX_STYLE);
	}

	/**
	 * The message of a failed import in the given locale; "" when there is no exception.
	 */
	public static String getFailureMessage(Exception exception, Locale locale) {
		if (exception == null) {
			return "";
		}
		String message = exception instanceof VgnException && locale != null
				? ((VgnException) exception).getLocalizedMessage(locale) : exception.getLocalizedMessage();
		return message != null ? message : exception.toString();
	}
}
