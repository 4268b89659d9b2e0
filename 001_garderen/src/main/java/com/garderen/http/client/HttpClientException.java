package com.garderen.http.client;

import com.garderen.logging.Priority;
import com.garderen.logging.VgnLoggedException;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

/**
 * Exception thrown by the HTTP client.
 */
public class HttpClientException
    extends VgnLoggedException
{

    /**
     * Returns the cause of the given exception if it is an HttpClientException, or constructs an
     * HttpClientException. If the cause is an HttpClientException and the code is not UNKNOWN,
     * its error code is set to the given code; the parameters caller and msgobj are ignored.
     * @param code The error code.
     * @param caller The object that throws the exception.
     * @param msgobj The message object, that describes the error. The msgobj must correspond
     * to the message catalog HttpClientMsg.
     * @param e The exception from which to construct the HttpClientException, or the
     * HttpClientException itself.
     * @return A HttpClientException
     */
    public static HttpClientException getOne(final HttpClientErrorCode code,
                                             final Object caller,
                                             final MsgObject msgobj,
                                             final Throwable e)
    {
        // Same as the five-argument form, with priority ERROR.
        return getOne(code, caller, msgobj, e, Priority.ERROR);
    }

    /**
     * Returns the cause of the given exception if it is an HttpClientException, or constructs an
     * HttpClientException. If the cause is an HttpClientException and the code is not UNKNOWN,
     * its error code is set to the given code; the parameters caller, msgobj and priority are ignored.
     * @param code The error code.
     * @param caller The object that throws the exception.
     * @param msgobj The message object, that describes the error. The msgobj must correspond
     * to the message catalog HttpClientMsg.
     * @param e The exception from which to construct the HttpClientException, or the
     * HttpClientException itself.
     * @param priority The priority of the exception.
     * @return A HttpClientException
     */
    public static HttpClientException getOne(final HttpClientErrorCode code,
                                             final Object caller,
                                             final MsgObject msgobj,
                                             final Throwable e,
                                             final Priority priority)
    {
        // The result of VgnException.getCause decides the outcome. If it is an
        // HttpClientException, it is reused rather than wrapped a second time.
        final Throwable ee = VgnException.getCause(e);
        if(ee instanceof HttpClientException)
        {
            // UNKNOWN here means "leave the code alone", so a specific code already set is never
            // replaced by the generic one. The reused exception is changed in place, so every
            // holder of it sees the new code.
            if(code != HttpClientErrorCode.UNKNOWN)
            {
                ((HttpClientException)ee).setErrorCode(code);
            }
            return (HttpClientException)ee;
        }
        else
        {
            // Only on this path are caller, msgobj and priority used. The unwrapped ee, not e,
            // becomes the wrapped cause.
            return new HttpClientException(code, caller, msgobj, ee, priority);
        }
    }

    /**
     * Returns the cause of the given exception if it is an HttpClientException, or constructs an
     * HttpClientException. If the cause is an HttpClientException, then it will
     * be returned <I>as is</I>, and the parameters caller and msgobj will be ignored.
     * @param caller The object that throws the exception.
     * @param msgobj The message object, that describes the error. The msgobj must correspond
     * to the message catalog HttpClientMsg.
     * @param e The exception from which to construct the HttpClientException, or the
     * HttpClientException itself.
     * @return A HttpClientException
     */
    public static HttpClientException getOne(final Object caller,
                                             final MsgObject msgobj,
                                             final Throwable e)
    {
        // Same as the four-argument form, with priority ERROR.
        return getOne(caller, msgobj, e, Priority.ERROR);
    }

    /**
     * Returns the cause of the given exception if it is an HttpClientException, or constructs an
     * HttpClientException. If the cause is an HttpClientException, then it will
     * be returned <I>as is</I>, and the parameters caller, msgobj and priority will be ignored.
     * @param caller The object that throws the exception.
     * @param msgobj The message object, that describes the error. The msgobj must correspond
     * to the message catalog HttpClientMsg.
     * @param e The exception from which to construct the HttpClientException, or the
     * HttpClientException itself.
     * @param priority The priority of the exception.
     * @return A HttpClientException
     */
    public static HttpClientException getOne(final Object caller,
                                             final MsgObject msgobj,
                                             final Throwable e,
                                             final Priority priority)
    {
        // Unlike the overloads that take a code, this one never changes the code of a reused
        // exception.
        final Throwable ee = VgnException.getCause(e);
        if(ee instanceof HttpClientException)
        {
            return (HttpClientException)ee;
        }
        else
        {
            // The code passed is null, not UNKNOWN.
            return new HttpClientException(null, caller, msgobj, ee, priority);
        }
    }

    /**
     * Constructs an HttpClientException.
     * @param code The HttpClientException error code.
     * @param caller The object that throws the exception.
     * @param msgobj The message object, that describes the error. The msgobj must correspond
     * to the message catalog HttpClientMsg.
     * @return A HttpClientException
     */
    public static HttpClientException getOne(final HttpClientErrorCode code,
                                             final Object caller,
                                             final MsgObject msgobj)
    {
        return getOne(code, caller, msgobj, Priority.ERROR);
    }

    /**
     * Constructs an HttpClientException.
     * @param code The HttpClientException error code.
     * @param msgobj The message object, that describes the error. The msgobj must correspond
     * to the message catalog HttpClientMsg.
     * @return A HttpClientException
     */
    public static HttpClientException getOne(final HttpClientErrorCode code,
                                             final MsgObject msgobj)
    {
        // No caller is recorded for this exception.
        return getOne(code, null, msgobj, Priority.ERROR);
    }

    /**
     * Constructs an HttpClientException.
     * @param code The HttpClientException error code.
     * @param caller The object that throws the exception.
     * @param msgobj The message object, that describes the error. The msgobj must correspond
     * to the message catalog HttpClientMsg.
     * @param priority The priority of the exception.
     * @return A HttpClientException
     */
    public static HttpClientException getOne(final HttpClientErrorCode code,
                                             final Object caller,
                                             final MsgObject msgobj,
                                             final Priority priority)
    {
        // Always creates a new exception with no wrapped cause. Nothing is unwrapped or reused
        // here.
        return new HttpClientException(code, caller, msgobj, null, priority);
    }

    /**
     * Constructor for HttpClientException.
     * @param code error code.
     * @param caller object that originates the exception.
     * @param msgobj short description of the exception.
     * @param e the exception to be wrapped by this exception.
     * @param priority priority of the exception.
     */
    protected HttpClientException(final HttpClientErrorCode code,
                               final Object caller,
                               final MsgObject msgobj,
                               final Throwable e,
                               final Priority priority)
    {
        super(code, caller, msgobj, e, priority);
    }

    /**
     * Get the 'unknown' error code.
     * @return UNKNOWN error code.
     */
    protected IVgnErrorCode getUnknownErrorCode()
    {
        // UNKNOWN is also the constant that getOne treats as "do not overwrite the existing code".
        return HttpClientErrorCode.UNKNOWN;
    }

}
