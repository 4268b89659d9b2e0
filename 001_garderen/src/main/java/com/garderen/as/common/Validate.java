package com.garderen.as.common;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Static checks that each throw ValidationException with error code INVALID_PARAMETER and Validate
 * as the reporting class. Each returns normally when its check passes.
 */
public class Validate
{

	/**
	 * Throws ValidationException if the object is null
	 * 
	 * @param objectName The name to be used if thrown.
	 * @param obj The object to check for null.
	 * @throws ValidationException If obj is null.
	 */
	public static void notNull(String objectName, Object obj) throws ValidationException
	{
        if (obj != null) return;
		MsgObject mo = ClientCommonMsg.getMsgObject("87", objectName);
		throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, Validate.class, mo);
	}

	/**
	 * Validate that the object is not null and that the string representation
	 * (toString()) has a length of at least 1 character. A ValidationException
	 * will be thrown if this condition fails.
	 * 
	 * @param name The object name to use in the exception.
	 * @param object The object to be validated.
	 * @throws ValidationException If the object is null or its string
	 *             representation (toString()) has 0 length.
	 */
	public static void notEmpty(String name, Object object) throws ValidationException
	{
        // Must run before the length check, because calling toString() on null would throw
        // NullPointerException instead of ValidationException.
        notNull(name, object);
		// Only the string form is measured, so a non-null object whose toString() returns a
		// zero-length string still fails.
		parameter(name, object, object.toString().length() > 0);
	}

	/**
	 * Validates that the length of this object (toString().length()) doesn't
	 * exceed a particular given length. The entire object does *not* have to be
	 * a string. toString() will be called on it, and the length of that string
	 * will be compared to maxLength.
	 * 
	 * @see #notNull(String, Object)
	 * @param fieldName The name of the field
	 * @param object The object whose length is to be compared.
	 * @param maxLength The maximum length that is allowed.
	 * @throws ValidationException If the object has too many characters.
	 */
	public static void maxLength(String fieldName, Object object, int maxLength)
		throws ValidationException
	{
		// object being null doesn't count against the max length
		if (object == null)
			return;

        // The limit is inclusive: with maxLength 5, "abcde" passes and "abcdef" fails.
        if (object.toString().length() <= maxLength)
            return;

    	MsgObject mo = ClientCommonMsg.getMsgObject("115", fieldName, Integer.valueOf(maxLength));
		throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, Validate.class, mo);
	}

	/**
	 * Validates that the object is not null and that it is of the expected class.
	 * Throws a validation exception if it fails the test.
	 *
	 * @param objectName The name of the object to test.
	 * @param object The object to test.
	 * @param expectedClass The class it should be or extend.
	 * @throws ValidationException if the object is null or of the wrong class.
	 */
	public static void assignable(String objectName, Object object, Class expectedClass)
		throws ValidationException
	{
		// Guards the object.getClass() calls below. expectedClass itself must not be null.
		notNull(objectName, object);

        // Passes when the runtime class equals expectedClass, extends it or implements it.
        if (expectedClass.isAssignableFrom(object.getClass()))
        	return;

		MsgObject mo = ClientCommonMsg.getMsgObject("133", object.getClass().getName(), objectName);
		throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, Validate.class, mo);
	}

	/**
	 * Simply creates and throws a ValidationException if "goodParam" is false;
	 * otherwise, simply returns. Typical usage might look like:
	 * <pre>Validate.parameter("length", length, length &gt; 0);</pre>
	 *
	 * @param name The name of the parameter - used in the message of the
	 *        exception; should be meaningful in that context.
	 * @param value The illegal values of the parameter.
	 * @param goodParam Generally, this is going to be a code block which checks
	 *        if the parameter is good; false is bad, but true is acceptable.
	 * @exception ValidationException If the parameter is invalid.
	 *
	 **/
	public static void parameter(String name,
	                             Object value,
	                             boolean goodParam)
	throws ValidationException
	{

		// value is used only to build the message. The caller's goodParam expression is evaluated
		// before this call, even when the check passes.
		if (goodParam)
			return;

		MsgObject mo = ClientCommonMsg.getMsgObject("134", value, name);
		throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, Validate.class, mo);

	}

	/**
	 * Throws an exception if the provided file doesn't exist
	 * 
	 * @param file The file to check.
	 * @throws ValidationException If the file is null or does not exist.
	 */
	public static void exists(File file) throws ValidationException {
		notNull("file", file); //$NON-NLS-1$

		if (file.exists())
			return;

		// The absolute path goes into both the message and the attached FileNotFoundException
		// cause.
		MsgObject mo = ClientCommonMsg.getMsgObject("158", file.getAbsolutePath());
		throw ValidationException.getOne(
				ASErrorCode.INVALID_PARAMETER,
				Validate.class,
				mo,
				new FileNotFoundException(file.getAbsolutePath()));
	}
}
