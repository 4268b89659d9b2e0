/*
 * Holds the token, code and description read from a failed reply's error element, and renders them
 * as one line for exception messages.
 */
package com.garderen.wmm.video.model.advancedvideo;

import com.garderen.wmm.util.XMLUtil;

import org.w3c.dom.Node;

public class ResponseError {
	  
	  String token;
	  String code;
	  String description;
	  
	  public ResponseError( Node errorNode ) {
	    this.token = XMLUtil.getChildNodeValue( errorNode, "token" );
	    this.code = XMLUtil.getChildNodeValue( errorNode, "code" );
	    this.description = XMLUtil.getChildNodeValue( errorNode, "description" );
	  }
	  
	  public String toString() {
	    // Builds token:T::code:C::description:D, so token abc and code 42 give
	    // token:abc::code:42::description:... and a null field prints as the word null.
	    StringBuilder b = new StringBuilder();
	    b.append( "token" );
	    b.append( ":" );
	    b.append( getToken() );
	    b.append( "::" );
	    b.append( "code" );
	    b.append( ":" );
	    b.append( getCode() );
	    b.append( "::" );
	    b.append( "description" );
	    b.append( ":" );
	    b.append( getDescription() );
	    return b.toString();
	  }

	  public String getToken() {
	    return this.token;
	  }

	  public String getCode() {
	    return this.code;
	  }

	  public String getDescription() {
	    return this.description;
	  }

	}
