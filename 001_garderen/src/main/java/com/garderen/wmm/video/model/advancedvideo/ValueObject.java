/*
 * Fills public fields by reflection: each public field takes the value of the child element with
 * the same name, and each name in the static attributeNames array is copied into a fresh
 * attributes map.
 */
package com.garderen.wmm.video.model.advancedvideo;

import com.garderen.logging.context.ContextLogger;
import com.garderen.wmm.util.XMLUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

public class ValueObject {
  private static final ContextLogger logger =
    ContextLogger.getLogger(ValueObject.class.getName());

  protected static String[] attributeNames;

  public Map attributes;  
  
  public ValueObject( Node xmlNode ) {
    // This runs in the superclass constructor, so a subclass field initializer runs afterwards and
    // replaces whatever was set here.
    Field[] fields = this.getClass().getFields();
    for( int i=0; i < fields.length; i++ ) {
      Field f = fields[ i ];
      setValueForField( f, xmlNode );
    }
    this.attributes = new HashMap();
    if( attributeNames != null ) {
      for( int i=0; i < attributeNames.length; i++ ) {
        String attName = attributeNames[ i ];
        String attValue = XMLUtil.getChildNodeValue( xmlNode, attName );
        getAttributes().put( attName, attValue );
      }
    }
  }
  
  protected void setValueForField( Field field, Node xmlNode ) {
    try {
      String value = XMLUtil.getChildNodeValue( xmlNode, field.getName() ) ;
      if( value != null ) {
        if( String.class.equals( field.getType() ) ) {
          field.set( this, value );
        }
        else if( boolean.class.equals( field.getType() ) ) {
          // Only the exact text true gives true, so TRUE or 1 gives false.
          field.setBoolean( this, "true".equals( value ) );
        }
        else if( int.class.equals( field.getType() ) ) {
          // A non-numeric value throws NumberFormatException out of the constructor; other field
          // types are left untouched.
          field.setInt( this, Integer.parseInt( value ) );
        }
      }
    } catch(IllegalAccessException e) {
      logger.error(e,e);
    }

  }

  
  public Map getAttributes() {
    return attributes;
  }
  public void setAttributes(Map attributes) {
    this.attributes = attributes;
  }
  

}
