/*
 * Parses a clip reply, building the AdvancedVideoClip directly from the body node the base class
 * located.
 */
package com.garderen.wmm.video.model.advancedvideo;

public class VideoClipResponse extends ResponseObject {
  
  AdvancedVideoClip clip;

  public VideoClipResponse( String xmlString ) throws ParseException {
    super( xmlString ) ;
    this.clip = new AdvancedVideoClip( this.body ) ;  
  }

  public AdvancedVideoClip getClip() {
    return clip;
  }

}
