package com.garderen.as.ui.common.util;

import com.garderen.as.client.exception.ASException;

public class ExceptionUtils
{

    /**
     * Follows the chain of ASException causes to the innermost cause.
     *
     * @param ex The exception to inspect.
     * @return the innermost cause, the exception itself if it has none, or null for null input
     */
    public static Throwable findCausedByException(ASException ex)
    {
        // Only ASException causes are followed; the first cause of another type is returned as is,
        // without walking its getCause chain.
        if (ex == null)
        {
            return null;
        }
        Throwable cause = ex.getCausedByException();
        if (cause == null)
        {
            return ex;
        }
        if (cause instanceof ASException)
        {
            ASException asCause = (ASException) cause;
            return findCausedByException(asCause);
        }
        return cause;
    }

    /**
     * Convenience methods to find if an ASException has a cause or not.
     *
     * @param ex The asexception to test.
     * @return <code>true</code> if the exception has a cause, <code>false</code>  if not
     */
    public static boolean hasCausedByException(ASException ex)
    {
        // Unlike findCausedByException, ex must not be null.
        return ex.getCausedByException() != null;
    }


}
