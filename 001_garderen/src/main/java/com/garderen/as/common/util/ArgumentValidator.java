package com.garderen.as.common.util;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * Simple utility object for validating arguments and checking conditions.
 */

public final class ArgumentValidator {
    private ArgumentValidator() {
        // prevent instantiation
    }

    /**
     * Check that the passed-in reference argument is not null.
     * <p>
     * <b>Usage</b>
     * <p>
     * In your method that expects an argument <code>foo</code> to be not-<code>null</code>, use in your first lines:
     *
     * <pre>
     * ArgumentValidator.checkNotNull(foo, "foo");
     * </pre>
     *
     * @param arg The argument that must not be null.
     * @param argName The textual name of the argument. If this is <code>null</code>, it will be replaced by the string
     *        "argName"
     *
     * @exception ValidationException if <code>arg</code> is <code>null</code>.
     */
    public static final void checkNotNull(Object arg, String argName) throws ValidationException {
        if (argName == null) {
            MsgObject msgObj = CommonUtilMsg.getMsgObject(CommonUtilMsg.ERR_ARGUMENT_MUST_NOT_BE_NULL, "argName");
            // A null name is itself reported as a missing argument called "argName", and arg is
            // never examined.
            logAndThrowError(msgObj);
        }
        if (arg == null) {
            MsgObject msgObj = CommonUtilMsg.getMsgObject(CommonUtilMsg.ERR_ARGUMENT_MUST_NOT_BE_NULL, argName);
            logAndThrowError(msgObj);
        }
    }

    /**
     * Similar to
     *
     * <pre>
     * public static final void checkNotNull(Object, String)
     * </pre>
     * , in which the value of <code>arg[index]</code> is checked to be not null. The name of <code>arg</code> is
     * passed in as <code>arrayName</code>, and the <code>index</code> will be appended onto it in the construction of
     * the exception text.
     * <p>
     * <b>Usage</b>
     * <p>
     * In your method that expects an array argument <code>foo</code>, whose elements should not be null, use in your
     * first lines:
     *
     * <pre>
     * ArgumentValidator.checkNotNull(foo, &quot;foo&quot;);
     * ArgumentValidator.checkNotNull(foo[i], &quot;foo&quot;, i);
     * </pre>
     *
     * @param arg The argument that must not be null.
     * @param arrayName The textual name of the array argument. If this is <code>null</code>, it will be replaced by the
     *        string "arrayName"
     * @param index the index to append to the name of the object whose nullness is being checked. E.g., if arrayName
     *        is "Foo", and index is 17, a message
     *        <p>
     *        "<i>Foo</i><code>[17]</code> is required"
     *        <p>
     *        will be generated.
     *
     * @exception ValidationException if <code>arg</code> is <code>null</code>.
     */
    public static final void checkNotNull(Object arg, String arrayName, int index) throws ValidationException {
        if (arrayName == null) {
            MsgObject msgObj = CommonUtilMsg.getMsgObject(CommonUtilMsg.ERR_ARGUMENT_MUST_NOT_BE_NULL, "arrayName");
            logAndThrowError(msgObj);
        }
        if (arg == null) {
            // The reported name is arrayName with the index in brackets, e.g. "foo" and 3 give
            // "foo[3]".
            MsgObject msgObj = CommonUtilMsg.getMsgObject(CommonUtilMsg.ERR_ARGUMENT_MUST_NOT_BE_NULL, arrayName + '['
                    + index + ']');
            logAndThrowError(msgObj);
        }
    }

    /**
     * Same as checkNotNull.
     *
     * @param argArray The array to check against being null.
     * @param argName The name of the array to be used in the error message.
     *
     * @exception ValidationException if <code>argArray</code> is <code>null</code>, or if any of its elements are
     *            <code>null</code>.
     */
    public static final void checkArrayNotNull(Object[] argArray, String argName) throws ValidationException {
        // Overload resolution picks checkNotNull(Object[], String) here, because Object[] is more
        // specific than Object. The elements are therefore checked as well as the array.
        ArgumentValidator.checkNotNull(argArray, argName);
    }

    /**
     * Check that the passed-in array argument is not null and does not contain null elements.
     *
     * @param argArray The array to check against being null.
     * @param argName The name of the array to be used in the error message.
     *
     * @exception ValidationException if <code>argArray</code> is <code>null</code>, or if any of its elements are
     *            <code>null</code>.
     */
    public static final void checkNotNull(Object[] argArray, String argName) throws ValidationException {
        if (argName == null) {
            MsgObject msgObj = CommonUtilMsg.getMsgObject(CommonUtilMsg.ERR_ARGUMENT_MUST_NOT_BE_NULL, "argName");
            logAndThrowError(msgObj);
        }
        if (argArray == null) {
            MsgObject msgObj = CommonUtilMsg.getMsgObject(CommonUtilMsg.ERR_ARGUMENT_MUST_NOT_BE_NULL, argName);
            logAndThrowError(msgObj);
        }
        // This is reached only for a non-null array, since the null case has already thrown. An
        // empty array passes. Only the first null element is reported, e.g. {a, null, null} named
        // "arr" reports "arr[1]".
        for (int i = 0; i < argArray.length; i++) {
            if (argArray[i] == null) {
                MsgObject msgObj = CommonUtilMsg.getMsgObject(CommonUtilMsg.ERR_ARGUMENT_MUST_NOT_BE_NULL, argName
                        + '[' + i + ']');
                logAndThrowError(msgObj);
            }
        }
    }

    /**
     * Check that the passed-in reference argument is not null.
     * <p>
     * <b>Usage</b>
     * <p>
     * This method is particularly useful if you want to throw an <code>ValidationException</code> whose message to the
     * user is very elaborate. Example:
     *
     * <pre>
     * MsgObject msgObj = CantBakeCakeMsg.getMsgObject(&quot;Sorry, can't bake a cake with no eggs&quot;);
     * ArgumentValidator.checkNotNull(eggs, msgObj);
     * </pre>
     *
     * @param arg The argument that must not be null.
     * @param errorMsg The error that will be logged to the user, no further construction of this string is done.
     *
     * @exception ValidationException if <code>arg</code> is <code>null</code>, or you pass in a bad reference to
     *            <code>errorMsg</code>.
     */
    public static final void checkNotNull(Object arg, MsgObject errorMsg) throws ValidationException {
        // A null message is reported as a missing "errorMsg" argument before arg is looked at.
        if (errorMsg == null) {
            MsgObject msgObj = CommonUtilMsg.getMsgObject(CommonUtilMsg.ERR_ARGUMENT_MUST_NOT_BE_NULL, "errorMsg");
            logAndThrowError(msgObj);
        }
        if (arg == null) {
            // The caller's message is thrown as given, with no name added.
            logAndThrowError(errorMsg);
        }
    }

    /**
     * Check a boolean condition, throw a <code>ValidationException</code> if false.
     *
     * @param expression A boolean condition that's expected to be true; if not, the ValidationException will get thrown
     * @param argName The textual name of the condition that must be true. If this is <code>null</code>, a
     *        ValidationException is thrown regardless of <code>expression</code>.
     *
     * @exception ValidationException if the condition <code>expression</code> is <code>false</code>.
     */
    public static final void checkCondition(boolean expression, String argName) throws ValidationException {
        // A null name throws even when expression is true.
        if (argName == null) {
            MsgObject msgObj = CommonUtilMsg.getMsgObject(CommonUtilMsg.ERR_ARGUMENT_MUST_NOT_BE_NULL, "argName");
            logAndThrowError(msgObj);
        }
        if (!expression) {
            // A false condition uses the invalid-argument key rather than the must-not-be-null
            // key, with argName as its parameter.
            MsgObject msgObj = CommonUtilMsg.getMsgObject(CommonUtilMsg.ERR_INVALID_ARGUMENT, argName);
            logAndThrowError(msgObj);
        }
    }

    /**
     * Check a boolean condition, throw a <code>ValidationException</code> if false.
     *
     * @param expression A boolean condition that's expected to be true; if not, the ValidationException will get thrown
     * @param errorMsg The error that will be logged to the user if <code>expression</code> is not satisfied, no further
     *        construction of this string is done.
     *
     * @exception ValidationException if the condition <code>expression</code> is <code>false</code>.
     */
    public static final void checkCondition(boolean expression, MsgObject errorMsg) throws ValidationException {
        if (errorMsg == null) {
            MsgObject msgObj = CommonUtilMsg.getMsgObject(CommonUtilMsg.ERR_ARGUMENT_MUST_NOT_BE_NULL, "errorMsg");
            logAndThrowError(msgObj);
        }
        // The caller's message is used unchanged, as in checkNotNull(Object, MsgObject).
        if (!expression) {
            logAndThrowError(errorMsg);
        }
    }

    private static final void logAndThrowError(MsgObject errorMsg) throws ValidationException {
        // The message is logged at error level only when debug logging is on; otherwise the
        // exception is thrown without a log entry.
        if (log.isDebugEnabled()) {
            log.error(errorMsg);
        }
        // Every path through this method ends in a throw. Callers rely on that: the checks after
        // each call are never reached once it has been invoked.
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ArgumentValidator.class, errorMsg);
    }

    private static final ContextLogger log = LoggingManager.getContextLogger(ArgumentValidator.class);
}
