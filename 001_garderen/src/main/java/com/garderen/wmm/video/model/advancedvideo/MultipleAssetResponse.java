/*
 * Parses a multi-asset reply, turning each asset child of the body into an AdvancedVideoAsset in
 * list order.
 */
package com.garderen.wmm.video.model.advancedvideo;

import com.garderen.wmm.util.XMLUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public class MultipleAssetResponse extends ResponseObject {
  
  /**
   * Empty when the body has no asset children; getAssets hands out this same list.
   */
  List assets = new ArrayList();

  public MultipleAssetResponse( String xmlString ) throws ParseException {
    super( xmlString ) ;
    
    List assetNodes = XMLUtil.getNamedChildren( this.body, "asset" ) ;
    
    for(int i=0; i < assetNodes.size(); i++) {
      assets.add( new AdvancedVideoAsset( (Node) assetNodes.get(i) ) );
    }  
  }

  public List getAssets() {
    return assets;
  }

}
