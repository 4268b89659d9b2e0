package com.garderen.as.server.persist.xml;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * A snapshot whose extensible attributes table carries a LOB is transformed into one whole record:
 * the ordinary table's field and the extensible attributes both come out, and nothing else.
 */
public class VCMSnapshotXMLTransformerTest
{
  private static final String SNAPSHOT_XML =
    "<root version=\"1\">" +
    "<table name=\"vgnAsExtObjAttribs\"><columns><column name=\"RECORDID\"/><column name=\"STRINGVAL1\"/></columns>" +
    "<row><String>R1</String><Null/></row><lobs><Clob name=\"CLOBVAL1\">abc</Clob></lobs></table>" +
    "<table name=\"vgnAsOrchard\"><columns><column name=\"NAME\"/></columns><row><String>Pear</String></row></table>" +
    "</root>";

  @Test
  public void aSnapshotWithAnExtensibleLobGivesOneWholeRecord() throws Exception
  {
    StringWriter dest = new StringWriter();
    new VCMSnapshotXMLTransformer().transform(new StringReader(SNAPSHOT_XML), dest);

    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
      new ByteArrayInputStream(dest.toString().getBytes("UTF-8")));
    assertEquals("record", doc.getDocumentElement().getNodeName());
    assertEquals(1, doc.getElementsByTagName("field").getLength());
    assertEquals("Pear", doc.getElementsByTagName("field").item(0).getTextContent());
    assertEquals("R1", doc.getElementsByTagName("recordId").item(0).getTextContent());
  }
}
