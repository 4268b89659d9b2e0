package com.garderen.as.server.pluggable.service;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.io.File;

/**
 * Performs data validation, re-throwing thrown exceptions as a
 * VgnRuntimeException. Validation exceptions are thrown to allow consumers to
 * react in a meaningful way to the system failure. Runtime exceptions are
 * passed on up to the requester with no meaning being affixed to them.
 */
public class Validate {
	/**
	 * Validates that the object passed in is not null and throws a
	 * VgnRuntimeException if it is.
	 * 
	 * @param name
	 *            Name of the object
	 * @param object
	 *            Object to check against
	 */
	public static void notNull(String name, Object object) {
		// Each wrapper turns the checked ValidationException into an unchecked VgnRuntimeException
		// and keeps its error code and message.
		try {
			com.garderen.as.common.Validate.notNull(name, object);
		} catch (ValidationException e) {
			throw new VgnRuntimeException(e.getErrorCode(), e.getMsgObject());
		}
	}

	/**
	 * Validates that a String or collection of any kind is not empty and throws a
	 * VgnRuntimeException if it is.
	 * 
	 * @param name
	 *            Name of the object
	 * @param object
	 *            Object to check against
	 */
	public static void notEmpty(String name, Object object) {
		try {
			com.garderen.as.common.Validate.notEmpty(name, object);
		} catch (ValidationException e) {
			throw new VgnRuntimeException(e.getErrorCode(), e.getMsgObject());
		}
	}

	/**
	 * Validates the length of a String is <= to the specified maxLength and
	 * throws a VgnRuntimeException if it is not.
	 * 
	 * @param name
	 *            Name of the object
	 * @param object
	 *            Object to check against
	 * @param maxLength
	 *            Maximum number of characters allowed
	 */
	public static void maxLength(String name, Object object, int maxLength) {
		try {
			com.garderen.as.common.Validate.maxLength(name, object, maxLength);
		} catch (ValidationException e) {
			throw new VgnRuntimeException(e.getErrorCode(), e.getMsgObject());
		}
	}

	/**
	 * Validates that the object passed in is an instanceof the specified class
	 * and throws a VgnRuntimeException if it is not.
	 * 
	 * @param name
	 *            Name of the object
	 * @param object
	 *            Object to check against
	 * @param clazz
	 *            Class the object must be assignable to
	 */
	public static void assignable(String name, Object object, Class clazz) {
		try {
			com.garderen.as.common.Validate.assignable(name, object, clazz);
		} catch (ValidationException e) {
			throw new VgnRuntimeException(e.getErrorCode(), e.getMsgObject());
		}
	}

	/**
	 * Validates that the given parameter is true and throws a VgnRuntimeException
	 * if not.
	 * 
	 * @param name
	 *            of the parameter
	 * @param value
	 *            of the parameter
	 * @param test
	 *            validation to ensure must be true
	 */
	public static void parameter(String name, Object value, boolean test) {
		try {
			// Only the caller's test decides the outcome. For example, TTLCache passes ttl > 0 for
			// its ttl argument.
			com.garderen.as.common.Validate.parameter(name, value, test);
		} catch (ValidationException e) {
			throw new VgnRuntimeException(e.getErrorCode(), e.getMsgObject());
		}
	}

	/**
	 * Validates that a file exists.
	 * 
	 * @param file
	 *            File to test
	 */
	public static void exists(File file) {
		try {
			com.garderen.as.common.Validate.exists(file);
		} catch (ValidationException e) {
			throw new VgnRuntimeException(e.getErrorCode(), e.getMsgObject());
		}
	}

	/**
	 * Validates that the test is true. If not a VgnRuntimeException with an
	 * invalid parameter error code is thrown, using the service message.
	 * 
	 * @param test
	 *            to determine if true or false, an exception is thrown if false.
	 * 
	 * @param msg
	 *            for the exception
	 * 
	 * @param params
	 *            to the message used for formatting
	 */
	public static void condition(boolean test, String msg, Object... params) {
		// A passing test returns before any message is looked up or formatted.
		if (test) {
			return;
		}

		// msg is a key into ServiceMsg, formatted with params. For example, TTLCache passes "3"
		// with the provider code.
		MsgObject msgObject = ServiceMsg.getMsgObject(msg, params);
		// The error code is always INVALID_PARAMETER, whatever msg is.
		throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, msgObject);
	}

	/**
	 * Creates a VgnRuntimeException wrapping a ValidationException built from the
	 * service message.
	 * 
	 * @param msg
	 *            for the exception
	 * 
	 * @param params
	 *            to the message used for formatting
	 */
	public static VgnRuntimeException exception(String msg, Object... params) {
		// The exception is returned, not thrown, so the caller must throw it. Unlike condition, it
		// carries ASErrorCode.UNKNOWN inside a wrapped ValidationException.
		MsgObject msgObject = ServiceMsg.getMsgObject(msg, params);
		ValidationException exc = ValidationException.getOne(ASErrorCode.UNKNOWN, Validate.class, msgObject);
		return new VgnRuntimeException(exc);
	}
}
