/*
 * Handles imported XML for objects that carry "attribute" child elements. It registers "attribute"
 * as a nested element, builds an AttributeHandler for each occurrence, and after the base
 * population applies every handler to the target object in document order.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.HashSet;

public class IAttributedObjectHandler extends AsObjectXmlHandler {
  public IAttributedObjectHandler(IImportXMLControl importControl) {
    super(importControl);
  }
  
  /**
   * The superclass names are kept, and "attribute" is added so that its elements are collected for
   * getNestedElementHandler.
   */
  protected void populateNestedElementNames(HashSet elementNames) throws VgnException {
    super.populateNestedElementNames(elementNames);
    elementNames.add("attribute");
  }
  
  protected VgnObjectXmlHandler getNestedElementHandler(String elementName) throws VgnException {
    if (elementName.equals("attribute")) return new AttributeHandler(getImportControl()); 
    return super.getNestedElementHandler(elementName);
  }
  
  public void populateInstance(Object obj) throws VgnException {
    super.populateInstance(obj);
    AttributeHandler[] attributeHandlers;
    // With no "attribute" elements, only the base population runs.
    if (hasElementValue("attribute")) {
      attributeHandlers = (AttributeHandler[])getElementValue("attribute");
      for (int i = 0; i < attributeHandlers.length; i++) {
        AttributeHandler attributeHandler = attributeHandlers[i];
        attributeHandler.populateInstance(obj);
      } 
    } 
  }
}
