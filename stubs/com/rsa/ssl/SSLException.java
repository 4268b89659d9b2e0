// Stand-in for RSA's SSL-J com.rsa.ssl.SSLException: the SSL settings or a connection failed.
package com.rsa.ssl;

import java.io.IOException;

public class SSLException extends IOException
{
    public SSLException(String message)
    {
        super(message);
    }

    public SSLException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
