// Stand-in for the directory services REST client library (com.opentext.cem.otds), with only the members the OTDS providers use.
package com.opentext.cem.otds;

/** A failure calling the directory services REST API. */
public class OtdsRestApiException extends Exception
{
  public OtdsRestApiException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
