/*
 * Parses an embed code reply: after the base class checks the status and locates the body, the
 * text of its assetEmbedCode child is kept.
 */
package com.garderen.wmm.video.model.advancedvideo;

import com.garderen.wmm.util.XMLUtil;

import org.w3c.dom.Node;

public class EmbedCodeResponse extends ResponseObject {
  
  String embedCode;
  
  public EmbedCodeResponse( String xml ) throws ParseException {    
    super( xml ) ;
    Node embedNode = XMLUtil.getChildNode( this.body, "assetEmbedCode" ) ;
    this.embedCode = XMLUtil.getNodeValue( embedNode ) ;
  }

  public String getEmbedCode() {
    return embedCode;
  }
  
}
