// Stand-in for the high-performance delivery (HPD) page cache's com.garderen.hpd.api.HPDException.
package com.garderen.hpd.api;

public class HPDException extends Exception
{
  private static final long serialVersionUID = 1L;

  public HPDException(String message)
  {
    super(message);
  }

  public HPDException(Throwable cause)
  {
    super(cause);
  }
}
