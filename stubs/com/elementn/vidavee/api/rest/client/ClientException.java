// Stand-in for Vidavee's com.elementn.vidavee.api.rest.client.ClientException: a call to the
// video service failed.
package com.elementn.vidavee.api.rest.client;

public class ClientException extends Exception
{
    public ClientException(String message)
    {
        super(message);
    }

    public ClientException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
