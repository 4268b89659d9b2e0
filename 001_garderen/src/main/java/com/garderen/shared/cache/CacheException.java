package com.garderen.shared.cache;

/**
 * A cache could not be built, read or written.
 */
public class CacheException extends Exception
{
    private static final long serialVersionUID = 1L;

    public CacheException(String message)
    {
        super(message);
    }

    public CacheException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public CacheException(Throwable cause)
    {
        super(cause);
    }
}
