/*
 * Request parameters whose blob-streaming flag is another name for the inherited lob-streaming
 * flag.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

public class ContentInstanceRequestParameters extends RequestParameters implements Serializable
{  
  public ContentInstanceRequestParameters()
  {
    super();
  }

  /**
   * getStreamBlobs and getStreamLobs read the same inherited value.
   */
  public boolean getStreamBlobs()
  {
    return getStreamLobs();
  }

  public void setStreamBlobs(boolean streamBlobs)
  {
    setStreamLobs(streamBlobs);
  }

  /**
   * Builds a fresh instance and lets the inherited cloneHelper copy the settings into it.
   */
  public Object clone(){
    ContentInstanceRequestParameters parms = new ContentInstanceRequestParameters();
    cloneHelper(parms);
    return parms;
  }
  
  public int hashCode()
  {
    return super.hashCode();
  }
}
