/*
 * Lets content supply its thumbnail as an input stream.
 */
package com.garderen.as.server.pluggable.service.content;

import java.io.InputStream;

public interface Thumbnailable
{
  public InputStream getThumbnailInputStream();
}
