package com.garderen.as.client.common;

import java.io.Serializable;

public class ContentInstanceRequestParameters extends RequestParameters
   implements Serializable
{
   /**
   * retrieves the flag indicating blobs should be streamed.
   *
   * output - stream blobs flag
   */
   public boolean getStreamBlobs ()
   {
      // Blob streaming is stored in the general LOB streaming flag, so the two setters change the
      // same state.
      return getStreamLobs();
   }

   /**
   * sets the flag indicating blobs should be streamed.
   *
   * param streamBlobs - stream blobs flag
   */
   public void setStreamBlobs (boolean streamBlobs)
   {
      setStreamLobs(streamBlobs);
   }

   /**
    * @see com.garderen.as.client.common.RequestParameters#clone()
    */
   public ContentInstanceRequestParameters clone()
   {
      // Builds a new instance and copies state through cloneHelper instead of calling
      // Object.clone. The return type narrows to this class.
      ContentInstanceRequestParameters parms =
         new ContentInstanceRequestParameters();
      cloneHelper(parms);
      return parms;
   }

   /**
    * @see com.garderen.as.client.common.RequestParameters#hashCode()
    */
   public int hashCode()
   {
      return super.hashCode();
   }
}
