package com.garderen.as.server.persist.xml;

import static org.junit.Assert.assertTrue;

import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.util.XMLFilterWriter;

import java.io.StringWriter;

import org.junit.Test;

/**
 * The relation elements that an object type's export writes.
 */
public class ObjectTypeSerializerTest
{
  @Test
  public void aRelationWithASuppressedBeanPropertyKeepsItsBeanPropertyName() throws Exception
  {
    ObjectType type = new ObjectType();
    RelationData relation = new RelationData();
    relation.setName("public-fruit");
    relation.setBeanPropertyName("fruit");
    relation.setSuppressBeanProperty(true);
    type.getData().addRelation(relation);

    StringWriter out = new StringWriter();
    XMLFilterWriter xfw = new XMLFilterWriter(out);
    new ObjectTypeSerializer().generateBodyXML(type, xfw, null);
    xfw.flush();

    String xml = out.toString();
    assertTrue(xml, xml.contains("<beanPropertyName>fruit</beanPropertyName>"));
    assertTrue(xml, xml.contains("<suppressBeanProperty>true</suppressBeanProperty>"));
  }
}
