package com.garderen.as.client.javabean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.RelationData;

import org.junit.Test;

/**
 * A content instance that no one named (a row attached by ContentScan, a new instance) is named
 * by its default label, which the persistor writes as vgnAsMoMetaData.name.
 */
public class ContentInstanceNameTest
{
  private static AttributeDefinitionData attr(String name, boolean key, boolean label)
  {
    AttributeDefinitionData ad = new AttributeDefinitionData();
    ad.setName(name);
    ad.setColumnSource("note." + name);
    ad.setDataTypeValue(1);
    ad.setKey(key);
    ad.setDefaultLabel(label);
    return ad;
  }

  private static ContentInstance newNote(boolean titleIsLabel) throws Exception
  {
    ContentType ct = new ContentType();
    ct.getData().setName("Note");
    ct.getData().setJavaClassName(ContentInstance.class.getName());
    RelationData top = ct.getData().getTopRelation(true);
    top.setName("Note");
    top.addAttributeDefinition(attr("id", true, false));
    top.addAttributeDefinition(attr("title", false, titleIsLabel));
    return (ContentInstance) ct.newInstance();
  }

  /** The key and default-label columns the persistor loads for an attaching row name it. */
  @Test
  public void anAttachedRowIsNamedByItsDefaultLabel() throws Exception
  {
    ContentInstance ci = newNote(true);
    ci.setAttributes(new AttributeData[] {
      new AttributeData(attr("id", true, false), "row-one", null),
      new AttributeData(attr("title", false, true), "Scanned one", null) });
    assertEquals("Scanned one", ci.getName());
    ci.setName("named");
    assertEquals("named", ci.getName());
  }

  /** A new instance keeps its values in its top relation's row; without a label there is no name. */
  @Test
  public void aNewInstanceIsNamedFromItsRowAndOnlyByALabel() throws Exception
  {
    ContentInstance ci = newNote(true);
    ContentRelationInstance row = new ContentRelationInstance(ci.getObjectTypeRef(), "Note");
    row.setAttribute(new AttributeData(attr("title", false, true), "First article", null));
    ci.setUserDataTopRelation(row);
    assertEquals("First article", ci.getName());

    ContentInstance unlabelled = newNote(false);
    unlabelled.setAttributes(new AttributeData[] { new AttributeData(attr("title", false, false), "Scanned one", null) });
    assertNull(unlabelled.getName());
  }
}
