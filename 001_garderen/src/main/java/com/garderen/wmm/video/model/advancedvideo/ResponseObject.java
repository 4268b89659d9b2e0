/*
 * Base for this package's reply parsers: parses the XML, throws a ParseException with the error
 * details when the response status is fail, and otherwise keeps the content's body child for
 * subclasses.
 */
package com.garderen.wmm.video.model.advancedvideo;

import com.garderen.wmm.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ResponseObject {
  
  Node body;
  
  public ResponseObject( String xml ) throws ParseException {
    try {
      Document doc = XMLUtil.parse( xml );
      Node resp = XMLUtil.getChildNodeFromDocument( doc, "response" );
      String status = XMLUtil.getAttributeValue( resp, "status" );
      if( "fail".equals( status ) ) {
        Node errorNode = XMLUtil.getChildNodeFromDocument( doc, "error" ) ;
        ResponseError error = new ResponseError( errorNode );
        throw new ParseException( error.toString() );
      }
      Node content = XMLUtil.getChildNodeFromDocument( doc, "content" ) ;
      // With no content element, body stays null for subclasses.
      if( content != null ) {    
        this.body = XMLUtil.getChildNode( content, "body" ) ;
      }
    }
    catch( ParseException e ) {
      // Rethrown unchanged so the fail message is not rewrapped below.
      throw e;
    }
    catch( Exception e ) {
      throw new ParseException( "error parsing repsonse: " + xml, e );
    }    
  }
  
}
