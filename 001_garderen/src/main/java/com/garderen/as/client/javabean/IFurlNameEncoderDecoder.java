package com.garderen.as.client.javabean;

/**
 * Turns object names into the form they take in friendly URLs, and back. The implementation in
 * use is configured (PluggableInterfaceFactory.getFurlNameEncoderDecoder).
 */
public interface IFurlNameEncoderDecoder
{
  public String encode(String name);

  public String decode(String furlName);
}
