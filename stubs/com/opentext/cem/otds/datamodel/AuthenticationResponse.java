// Stand-in for the directory services REST client library (com.opentext.cem.otds), with only the members the OTDS providers use.
package com.opentext.cem.otds.datamodel;

/** The reply to a sign-in, with the ticket of the session. */
public class AuthenticationResponse extends Response
{
  private String ticket;

  public String getTicket()
  {
    return ticket;
  }

  public void setTicket(String ticket)
  {
    this.ticket = ticket;
  }
}
