package com.garderen.http.client;

/**
 * A message destination: host name (or address) and port. toString gives "host:port", which the
 * senders use as the key of their per-destination state.
 */
public class HostPort
{
  private final String mHost;
  private final int mPort;

  public HostPort(String host, int port)
  {
    this.mHost = host;
    this.mPort = port;
  }

  public String getHost()
  {
    return mHost;
  }

  public int getPort()
  {
    return mPort;
  }

  public boolean equals(Object o)
  {
    return (o instanceof HostPort) && toString().equals(o.toString());
  }

  public int hashCode()
  {
    return toString().hashCode();
  }

  public String toString()
  {
    return mHost + ":" + mPort;
  }
}
