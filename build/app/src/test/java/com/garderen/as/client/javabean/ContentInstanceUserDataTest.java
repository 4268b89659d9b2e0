package com.garderen.as.client.javabean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ObjectTypeRef;

import org.junit.Test;

/**
 * The persistor writes a content instance through its top relation's row (validated, its key
 * compared with the instance's reference, updated) and deletes and inserts again the instance's
 * relations, the child rows. A loaded instance (its columns and child rows set on it as
 * ContentInstanceSqlQuery sets them) must give the same shape as a new one.
 */
public class ContentInstanceUserDataTest
{
  private static AttributeDefinitionData attr(String table, String name, boolean key)
  {
    AttributeDefinitionData ad = new AttributeDefinitionData();
    ad.setName(name);
    ad.setColumnSource(table + "." + name);
    ad.setDataTypeValue(1);
    ad.setKey(key);
    return ad;
  }

  private static ContentInstance newMemo() throws Exception
  {
    ContentType ct = new ContentType();
    ct.getData().setName("Memo");
    ct.getData().setJavaClassName(ContentInstance.class.getName());
    RelationData top = ct.getData().getTopRelation(true);
    top.setName("Memo");
    top.addAttributeDefinition(attr("memo", "id", true));
    top.addAttributeDefinition(attr("memo", "title", false));
    AttributeDefinitionData body = attr("memo", "body", false);
    body.setDataType(DataType.CLOB);
    top.addAttributeDefinition(body);
    RelationData tag = new RelationData();
    tag.setName("MemoTag");
    tag.setParentRelation("Memo");
    tag.addAttributeDefinition(attr("memo_tag", "tag", false));
    ct.getData().addRelation(tag);
    return (ContentInstance) ct.newInstance();
  }

  @Test
  public void aLoadedInstanceChangesInItsTopRowAndKeepsItsChildRows() throws Exception
  {
    ContentInstance ci = newMemo();
    ContentRelationInstance tag = new ContentRelationInstance(ci.getObjectTypeRef(), "MemoTag");
    tag.setAttribute(new AttributeData(attr("memo_tag", "tag", false), "garden", null));
    ci.setAttributes(new AttributeData[] {
      new AttributeData(attr("memo", "id", true), "row-one", null),
      new AttributeData(attr("memo", "title", false), "Tagged memo", null) });
    ci.setRelations("MemoTag", new AttributedObject[] { tag });
    ci.clearChanges();

    ci.setAttributeValue("title", "Tagged memo, changed");
    assertTrue(ci.hasDataSourceAttributeChanges());
    ContentRelationInstance row = ci.getUserDataTopRelation();
    assertEquals("row-one", row.getAttributeValue("id"));
    assertEquals("Tagged memo, changed", row.getAttributeValue("title"));
    assertArrayEquals(new String[] { "MemoTag" }, ci.getRelationNames());
    assertSame(tag, row.getRelations("MemoTag")[0]);
  }

  @Test
  public void aNewInstancesChildRowsAreItsTopRowsRelations() throws Exception
  {
    ContentInstance ci = newMemo();
    ContentRelationInstance row = new ContentRelationInstance(ci.getObjectTypeRef(), "Memo");
    row.setAttribute(new AttributeData(attr("memo", "title", false), "Plain memo", null));
    ci.setUserDataTopRelation(row);
    ContentRelationInstance tag = new ContentRelationInstance(ci.getObjectTypeRef(), "MemoTag");
    ci.setRelations("MemoTag", new AttributedObject[] { tag });
    assertSame(tag, row.getRelations("MemoTag")[0]);
    ci.setRelations("MemoTag", null);
    assertFalse(ci.getRelations().containsKey("MemoTag"));
    assertSame(row, ci.getUserDataTopRelation());
  }

  /** The importer (ContentInstanceHandler) sets an instance's relation elements by name, its top row's among them. */
  @Test
  public void anImportedTopRelationRowIsTheTopRow() throws Exception
  {
    ContentInstance ci = newMemo();
    ci.getUserDataTopRelation().setAttribute(new AttributeData(attr("memo", "title", false), "Imported memo", null));
    ContentRelationInstance imported = new ContentRelationInstance(ci.getObjectTypeRef());
    ci.setRelations("Memo", new AttributedObject[] { imported });
    assertSame(imported, ci.getUserDataTopRelation());
    assertEquals("Imported memo", imported.getAttributeValue("title"));
    assertEquals(0, ci.getRelationNames().length);
  }

  /** The content editor's large object widget sets an upload's stream; the persistor writes a stream from a LOBAttributeData only. */
  @Test
  public void anUploadedLargeObjectIsALargeObjectAttribute() throws Exception
  {
    ContentRelationInstance row = new ContentRelationInstance(new ObjectTypeRef(newMemo().getObjectType()), "Memo");
    row.setAttributeValue("body", new StreamOps());
    assertTrue(row.getAttribute("body") instanceof LOBAttributeData);
  }
}
