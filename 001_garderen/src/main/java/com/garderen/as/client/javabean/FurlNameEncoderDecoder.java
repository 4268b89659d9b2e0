package com.garderen.as.client.javabean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * The default friendly-URL name encoding: the name URL-encoded as UTF-8.
 */
public class FurlNameEncoderDecoder implements IFurlNameEncoderDecoder
{
  private static final String ENCODING = "UTF-8";

  public String encode(String name)
  {
    try
    {
      return name == null ? null : URLEncoder.encode(name, ENCODING);
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public String decode(String furlName)
  {
    try
    {
      return furlName == null ? null : URLDecoder.decode(furlName, ENCODING);
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
