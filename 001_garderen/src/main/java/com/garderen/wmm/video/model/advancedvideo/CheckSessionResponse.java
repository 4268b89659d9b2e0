/*
 * Parses a session reply: after the base class checks the status and locates the body, the text of
 * its session child is kept as a string.
 */
package com.garderen.wmm.video.model.advancedvideo;

import com.garderen.wmm.util.XMLUtil;

import org.w3c.dom.Node;

public class CheckSessionResponse extends ResponseObject {
  
  String session;
  
  public CheckSessionResponse( String xml ) throws ParseException {    
    super( xml ) ;
    Node sessionNode = XMLUtil.getChildNode( this.body, "session" ) ;
    this.session = XMLUtil.getNodeValue( sessionNode ) ;
  }

  public String getSession() {
    return session;
  }
  
}
