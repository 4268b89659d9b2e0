package com.garderen.as.client.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExtensibleOrdinalTest
{
  /**
   * An extensible attribute added to an object type (as the console's template sheet adds a content
   * type's vign-viewer-xslt) takes the next value slot: stringVal01 on a type without one, then on.
   */
  @Test
  public void anAddedExtensibleAttributeTakesTheNextValueSlot() throws Exception
  {
    ObjectTypeData type = new ObjectTypeData();
    type.setName("VgnExtContentSelectComponent");
    AttributeDefinitionData first = new AttributeDefinitionData("vign-viewer-xslt", AttributeType.EXTENSIBLE);
    first.setDataType(DataType.STRING);
    type.addExtensibleAttributeDefinition(first);
    assertEquals("vgnAsExtObjAttribs.stringVal01", first.getColumnSource());
    AttributeDefinitionData second = new AttributeDefinitionData("other", AttributeType.EXTENSIBLE);
    second.setDataType(DataType.STRING);
    type.addExtensibleAttributeDefinition(second);
    assertEquals("vgnAsExtObjAttribs.stringVal02", second.getColumnSource());
  }
}
