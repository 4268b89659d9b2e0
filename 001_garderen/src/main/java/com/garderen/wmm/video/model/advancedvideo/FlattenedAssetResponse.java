/*
 * Parses an asset reply whose fields sit directly in the body, building the AdvancedVideoAsset
 * from the body node itself.
 */
package com.garderen.wmm.video.model.advancedvideo;

public class FlattenedAssetResponse extends ResponseObject {
  
  AdvancedVideoAsset asset;

  public FlattenedAssetResponse( String xmlString ) throws ParseException {
    super( xmlString ) ;
     this.asset = new AdvancedVideoAsset( this.body ) ;
    
  }

  public AdvancedVideoAsset getAsset() {
    return asset;
  }

}
