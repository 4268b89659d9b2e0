/*
 * Parses an asset reply: after the base class checks the status and locates the body, the body's
 * asset child becomes an AdvancedVideoAsset.
 */
package com.garderen.wmm.video.model.advancedvideo;

import com.garderen.wmm.util.XMLUtil;

import org.w3c.dom.Node;

public class AssetResponse extends ResponseObject {
  
  AdvancedVideoAsset asset;

  public AssetResponse( String xmlString ) throws ParseException {
    super( xmlString ) ;
    Node assetNode = XMLUtil.getChildNode( this.body, "asset" ) ;
    this.asset = new AdvancedVideoAsset( assetNode ) ;
  }

  public AdvancedVideoAsset getAsset() {
    return asset;
  }

}
