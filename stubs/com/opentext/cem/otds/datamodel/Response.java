// Stand-in for the directory services REST client library (com.opentext.cem.otds), with only the members the OTDS providers use.
package com.opentext.cem.otds.datamodel;

/** A REST API reply with its HTTP status. */
public class Response
{
  private int httpStatus;

  public int getHttpStatus()
  {
    return httpStatus;
  }

  public void setHttpStatus(int httpStatus)
  {
    this.httpStatus = httpStatus;
  }
}
